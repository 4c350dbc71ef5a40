/*
 * Translates typed text with StringUtils.translateChars, using two tables that the static block
 * decodes once per class load, strings[0] first and strings[1] second. The field and the action
 * code are not used, so the output depends only on the input text and the tables.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ValueTranslationFilter implements MaskFilter {

	private static final String[] strings;
	static {
		strings = new String[] {
			decode(
					toChars("")),
			decode(
					toChars("")) };
	}
	// Déchiffre une chaîne par XOR avec une clé cyclique
	private static String decode(final char[] c) {
		for (int i = 0, len = c.length; len > i; i++) {
			// The key cycles by i % 5; index 3 uses 57 and index 4 uses 93.
			c[i] = (char) (c[i] ^ ((i % 5 == 0) ? 52
					: ((i % 5 == 1) ? 62 : ((i % 5 == 2) ? 111 : ((i % 5 == 3) ? 57 : 93)))));
		}
		return (new String(c)).intern();
	}
	private static char[] toChars(final String s) {
		char[] c = s.toCharArray();
		if (c.length < 2) {
			// A single char gets 93 here and 52 in decode, a combined XOR of 105.
			c[0] ^= 93;
		}
		return c;
	}

	final InputMask inputMask;

	ValueTranslationFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String filter(String text, int filterAction, final EditField champ) {
		return StringUtils.translateChars(text, strings[0], strings[1]);
	}

}
