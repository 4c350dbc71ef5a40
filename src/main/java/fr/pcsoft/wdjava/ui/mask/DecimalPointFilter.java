/*
 * Drops a '.' keystroke when the field already ends with '.' and the caret sits at the very end
 * with no selection. Every other input, including digits and multi-character text, is returned
 * unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class DecimalPointFilter implements MaskFilter {

	final InputMask inputMask;

	DecimalPointFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String filter(String text, int filterAction, final EditField champ) {
		if (text.length() == 1) {
			final char c;
			if ((Character
								.isDigit(c = text.charAt(0))
					|| c == '.')) {
				final String texteAffiche;
				int len;
				// Ignore un second point saisi juste après un point en fin de texte
				if (c == '.'
						&& (len = (texteAffiche = champ.getTexteAffiche()).length()) > 0
						&& texteAffiche.charAt(len - 1) == '.'
						&& champ.getDebutSelection() == champ.getFinSelection()
						&& champ.getFinSelection() == len) {
					// Example: displayed "12.", selection 3 to 3 and typed "." return "", so the
					// second point is never inserted.
					text = "";
				}
			}
		}
		return text;
	}

}
