/*
 * When a single digit is typed as the eighth character of the field's displayed text, appends the
 * check character that StringUtils.computeCheckDigit returns for all eight characters. It then
 * records selection offsets in the static InputMask.selectionOffsets array, which InputMask and
 * the other filters share. Any other input is returned unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class CheckDigitAppendAltFilter implements MaskFilter {

    final InputMask inputMask;

    CheckDigitAppendAltFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String filter(String text, int filterAction, final EditField champ) {
        char c;
        if (text.length() == 1) {
            if (Character.isDigit(c = text.charAt(0))) {
                int length;
                String texteAffiche;
                // Au huitième chiffre saisi, ajoute le caractère de contrôle
                if ((length = (texteAffiche = champ.getTexteAffiche()).length()) == 7
                        && c > '/' && c < ':') {
                    text += StringUtils.computeCheckDigit(texteAffiche + text);
                    // For a seven-char text the offsets become 8 and 9, which cover the appended
                    // character.
                    InputMask.selectionOffsets[0] = length + 1;
                    InputMask.selectionOffsets[1] = length + 2;
                }
            }
        }
        return text;
    }

}
