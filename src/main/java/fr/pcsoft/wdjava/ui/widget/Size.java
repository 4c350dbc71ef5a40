/*
 * Holds a width and height in public, mutable fields and formats them as the width, a separator
 * decoded at class load, then the height.
 */
package fr.pcsoft.wdjava.ui.widget;

public class Size {

	/**
	 * Decoded once at class load with this class's own five-key XOR.
	 */
	private final static String separator = decode(prepareChars(""));

	public int width = 0;

	public int height = 0;

	public Size(final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * XORs each char in place with keys that cycle every five positions and returns the interned
	 * result.
	 */
	private static String decode(char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 60;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 71;
					break;
				case 3:
					key = 46;
					break;
				default:
					key = 41;
			}
			// Effectue l'opération 'Xor' de déchiffrement et caste directement en caractère
			chars[i] = (char) ((int) chars[i] ^ key);
		}
		// Initialise et retourne la chaine de caractères correspondante
		return new String(chars).intern();
	}

	/**
	 * Arrays shorter than two chars have their first char XORed with 41 before decode runs.
	 */
	private static char[] prepareChars(String chars) {
		final char[] aChars = chars.toCharArray();
		if (aChars.length < 2) {
			aChars[0] ^= 41;
		}
		return aChars;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public String toString() {
		return "" + width + separator + height;
	}
}
