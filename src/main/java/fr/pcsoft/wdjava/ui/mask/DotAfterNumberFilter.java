/*
 * Appends a '.' to a single typed digit when the caret is collapsed at the end of the displayed
 * text and the character before it is a digit. It then sets both entries of the static
 * InputMask.selectionOffsets array past the inserted pair.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class DotAfterNumberFilter implements MaskFilter {

    final InputMask inputMask;

    DotAfterNumberFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String filter(String text, int filterAction, final EditField champ) {
        if (text.length() == 1) {
            String texteAffiche = champ.getTexteAffiche();
            // Ajoute un point après un chiffre saisi à la suite d'un autre chiffre en fin de texte
            if (champ.getDebutSelection() == champ.getFinSelection()
                    && filterAction >= 1 && filterAction == texteAffiche.length()
                    && Character.isDigit(texteAffiche.charAt(filterAction - 1))
                    && Character.isDigit(text.charAt(0))
                    && texteAffiche.length() + 1 < 14) {
                text += '.';
                // Example: displayed "12", caret at 2 and typed "3" return "3.", and both offsets
                // become 4.
                InputMask.selectionOffsets[0] = champ.getDebutSelection() + 2;
                InputMask.selectionOffsets[1] = champ.getDebutSelection() + 2;
            }
        }
        return text;
    }

}
