/*
 * Completes an eight-digit entry: when one digit is typed into a field showing seven characters,
 * the result of StringUtils.computeCheckDigit over those eight digits is appended to the returned
 * text. It also writes the static InputMask.selectionOffsets array that the other filters share.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class CheckDigitAppendFilter implements MaskFilter {

	final InputMask inputMask;

	CheckDigitAppendFilter(InputMask inputMask) {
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
				String texteAffiche;
				// Au huitième chiffre saisi, ajoute le caractère de contrôle
				if ((texteAffiche = champ.getTexteAffiche()).length() == 7 && c > '/' && c < ':') {
					text += StringUtils.computeCheckDigit(texteAffiche + text);
					// With seven displayed characters the offsets are 8 and 9, covering the
					// appended character.
					InputMask.selectionOffsets[0] = texteAffiche.length() + 1;
					InputMask.selectionOffsets[1] = texteAffiche.length() + 2;
				}
			}
		}
		return text;
	}

}
