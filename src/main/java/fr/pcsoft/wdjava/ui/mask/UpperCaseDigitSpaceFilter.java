/*
 * Upper-cases every typed text. When a single digit or space completes a group of four non-space
 * characters in the field, it appends a space and moves both InputMask.selectionOffsets entries
 * past it.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class UpperCaseDigitSpaceFilter implements MaskFilter {

	final InputMask inputMask;

	UpperCaseDigitSpaceFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String filter(final String text, int filterAction, final EditField champ) {
		String text1;
		if ((text1 = text.toUpperCase()).length() == 1) {
			final char c;
			if (Character.isDigit(c = text1.charAt(0)) || c == ' ') {
				final String texteAffiche;
				final String sansEspaces;
				// Ajoute un espace après chaque groupe de quatre caractères
				if ((sansEspaces = StringUtils.replace(texteAffiche = champ.getTexteAffiche(), " ",
						"")).length() % 4 == 3 && sansEspaces.length() < 42) {
					text1 += ' ';
					InputMask.selectionOffsets[0] = texteAffiche.length() + 2;
					InputMask.selectionOffsets[1] = texteAffiche.length() + 2;
				}
			}
		}
		return text1;
	}

}
