/*
 * Passes the typed text through StringUtils.replace, so "a&b" gives "a1b". A null text skips the
 * call and is returned as is, and neither the action code nor the field affects the result.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Cette classe remplace le caractère '&' saisi par l'utilisateur par '1'.
 */
class AmpersandReplaceFilter implements MaskFilter {

    final InputMask inputMask;

    AmpersandReplaceFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String filter(String text, int filterAction, final EditField champ) {
        if (text != null) {
            text = StringUtils.replace(text, "&", "1");
        }
        return text;
    }

}
