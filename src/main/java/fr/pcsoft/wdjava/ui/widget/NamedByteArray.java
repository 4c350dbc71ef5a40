/*
 * A ByteSequence that also carries a name, returned by toString, and an extension. The constructor
 * is private, so the four empty constants are the only instances; their names and extensions are
 * decoded at class load. Each construction raises the static maxLength to the longest data array
 * seen, so with four empty arrays it stays 0.
 */
package fr.pcsoft.wdjava.ui.widget;

import fr.pcsoft.wdjava.file.ByteSequence;

final class NamedByteArray extends ByteSequence {

	/**
	 * Declared before the constants so its initializer runs first; placed after them, it would
	 * reset whatever the constructors had recorded.
	 */
	private static int maxLength = 0;

	public final static NamedByteArray EMPTY_FIRST = new NamedByteArray(new byte[] {}, decode(prepareChars("")), decode(prepareChars("")));

	public final static NamedByteArray EMPTY_SECOND = new NamedByteArray(new byte[] {}, decode(prepareChars("")), decode(prepareChars("")));
	public final static NamedByteArray EMPTY_THIRD = new NamedByteArray(new byte[] {}, decode(prepareChars("")), decode(prepareChars("")));
	public final static NamedByteArray EMPTY_FOURTH = new NamedByteArray(new byte[] {}, decode(prepareChars("")), decode(prepareChars("")));
	private String name;

	private String extension;

	private NamedByteArray(final byte[] data, final String name, final String extension) {
		super(data);
		maxLength = Math.max(maxLength, data.length);
		this.name = name;
		this.extension = extension;
	}

	public final static int getMaxLength() {
		return maxLength;
	}

	/**
	 * Uses the same cycling five-key XOR scheme as the other decode methods, with its own keys,
	 * and overwrites the array passed in.
	 */
	private static String decode(char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 94;
					break;
				default:
					key = 21;
			}
			// Effectue l'opération 'Xor' de déchiffrement et caste directement en caractère
			chars[i] = (char) ((int) chars[i] ^ key);
		}
		// Initialise et retourne la chaine de caractères correspondante
		return new String(chars).intern();
	}

	/**
	 * Arrays shorter than two chars have their first char XORed with 21 before decode runs.
	 */
	private static char[] prepareChars(String chars) {
		final char[] aChars = chars.toCharArray();
		if (aChars.length < 2) {
			aChars[0] ^= 21;
		}
		return aChars;
	}

	public String getExtension() {
		return extension;
	}

	@Override
	public String toString() {
		return name;
	}
}
