package fr.pcsoft.wdjava.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Implémenter le décodeur Base64.
 */
class Base64Decoder {

  private static final char PAD_CHAR = '=';

	private static final String decodedMessage= decodeChars(toKeyChars(""));

	/**
	 * Décode un symbole encodé en Base64 en sa valeur entière associée.
	 *
	 * @param c
	 *            the character to decode.
	 * @return the code point for the character, 65 for the padding character, or -1 if this is not a valid character in the Base64 alphabet.
	 */
	static final int decodeSymbol(int c) {
		if (c >= 'A' && c <= 'Z') {
			return c - 'A';
		} else if (c >= 'a' && c <= 'z') {
			return c - 'a' + 26;
		} else if (c >= '0' && c <= '9') {
			return c - '0' + 52;
		} else {
			switch (c) {
				case '+' :return 62;
				case '/' :return 63;
				case PAD_CHAR :return 65;
				default : {
					return -1;
				}
			}
		}
	}

	/**
	 * Décompresser 2 octet encodé en Base64 de manière à obtenir le caractère.
	 *
	 * @param c2byte
	 *            an array containing encoded Base64 point values.
	 * @param sp
	 *            an offset location in the array where the decoding should start.
	 * @return the decoded code point for the given Base64-encoded character.
	 */
	private static final int unpackFirstByte(byte c2byte[], int sp) {
		return ((c2byte[sp] & 0x3f) << 2) | ((c2byte[sp + 1] & 0x30) >>> 4);
	}

	/**
	 * Décode une chaîne encodé en utilisant le MimeEncoding Base64 en sa valeur binaire associée.
	 *
	 * @param i
	 *            an array containing the encoded point values.
	 * @return the fully decoded version of the data given by the arguments.
	 * @throws IOException
	 *             if the input stream reaches the end of the line before it the decoding is finished.
	 */
	public static byte[] decode(byte i[]) throws IOException {
		ByteArrayInputStream i2 = new ByteArrayInputStream(i);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] decode = null;
		int c, c2;
		try {
			int i3 = 0;
			byte[] buffer = new byte[512];
			byte data[] = new byte[4];
			// Read the input stream.
			readLoop:
			for (;;) {
				int ni = i2.read(buffer);
				if (ni <= 0) {
					break;
				}
				int j = 0;
				while (j < ni) {
					// Get a symbol from the input stream.
					while (i3 < 4) {
						if (j >= ni) {
							// Le groupe de quatre symboles continue dans le bloc suivant.
							continue readLoop;
						}
						int symbol = decodeSymbol(buffer[j]);
						if (symbol >= 0) {
							data[i3++] = (byte) symbol;
						}
						j++;
					}
					// We now have four bytes. 65 is the value of the padding symbol.
					c = data[2];
					if (c == 65) {
						// The input stream is finished. Decode the bytes.
						o.write(unpackFirstByte(data, 0));
						decode = o.toByteArray();
						return decode;
					} else {
						c2 = data[3];
						if (c2 == 65) {
							// The input stream is finished. Decode the bytes.
							o.write(unpackFirstByte(data, 0));
							o.write(unpackSecondByte(data, 0));
							decode = o.toByteArray();
							return decode;
						} else {
							o.write(unpackFirstByte(data, 0));
							o.write(unpackSecondByte(data, 0));
							o.write(unpackThirdByte(data, 0));
							i3 = 0;
						}
					}
				}
			}
			// The end of the input stream has been reached without an end marker.
			if (i3 != 0) {
				throw new IOException(decodedMessage);
			}
			o.flush();
			decode = o.toByteArray();
		} finally {
			if (i2 != null) {
				i2.close();
			}
			if (o != null) {
				o.close();
			}
		}
		return decode;
	}

	/**
	 * Décompresser 2 octet encodé en Base64 de manière à obtenir le caractère.
	 *
	 * @param c2byte
	 *            an array containing encoded Base64 point values.
	 * @param sp
	 *            an offset location in the array where the decoding should start.
	 * @return the decoded code point for the given Base64-encoded character.
	 */
	private static final int unpackSecondByte(byte c2byte[], int sp) {
		return ((c2byte[sp + 1] & 0xf) << 4) | ((c2byte[sp + 2] & 0x3c) >>> 2);
	}

	/**
	 * Décompresser 2 octet encodé en Base64 de manière à obtenir le caractère.
	 *
	 * @param c2byte
	 *            an array containing encoded Base64 point values.
	 * @param sp
	 *            an offset location in the array where the decoding should start.
	 * @return the decoded code point for the given Base64-encoded character.
	 */
	private static final int unpackThirdByte(byte c2byte[], int sp) {
		return ((c2byte[sp + 2] & 0x3) << 6) | (c2byte[sp + 3] & 0x3f);
	}

	private static String decodeChars(char[] chars) {
		for(int i=0, length=chars.length;length>i;i++)  {
			switch (i %  5)	{
				case 0 :
					chars[i] = (char)(chars[i] ^ 98);
					break;
				case 1 :
					chars[i] = (char)(chars[i] ^ 100);
					break;
				case 2 :
					chars[i] = (char)(chars[i] ^ 7);
					break;
				case 3 :
					chars[i] = (char)(chars[i] ^ 54);
					break;
				default :
					chars[i] = (char)(chars[i] ^ 92);
			}
		}
		return new String(chars).intern();
	}

	private static char[] toKeyChars(String key) {
		char[] keyChars= key.toCharArray();
		if(keyChars.length<2)
			keyChars[0]=(char)(keyChars[0] ^ 92);
		return keyChars;
	}
}
