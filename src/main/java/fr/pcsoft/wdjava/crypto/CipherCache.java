/*
 * Maps an instruction code to a hash algorithm, then hashes the buffer with a plain digest or a
 * keyed HMAC. The last hasher built is kept in one static field, so later calls with the same
 * algorithm reuse it. Keyed codes (256 and 272 to 275) reuse an existing HmacHasher of the same
 * algorithm and only reset its key. Unkeyed codes (0 and 16 to 19) reuse a matching
 * MessageDigestHasher as it is. Any other code throws TextHolder. All callers share the field, so
 * each call may replace the hasher the previous call left.
 */
package fr.pcsoft.wdjava.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

/**
 * Maintient un hasher actif et le reutilise si l'algorithme demande est
 * identique.
 */
public class CipherCache {

	/**
	 * Null until the first call, and replaced whenever the requested kind of hasher or its
	 * algorithm differs from the current one.
	 */
	private static Hasher activeTransform = null;

	/**
	 * Returns the digest of buffer. The key is read only for keyed codes; for example, calling
	 * code 273 twice with different keys builds one HmacHasher and then only calls setKey on the
	 * second call.
	 */
	public static byte[] transform( byte[] buffer, int instructionNumber, byte[] key ) throws TextHolder  {
		String algorithm = null;
		boolean isKeyed = false;
		switch( instructionNumber ) {
			case 0:
				algorithm = strings[3];
				break;
			case 16:
				algorithm = strings[6];
				break;
			case 17:
				algorithm = strings[9];
				break;
			case 18:
				algorithm = strings[10];
				break;
			case 19:
				algorithm = strings[11];
				break;
			case 256:
				algorithm = strings[8];
				isKeyed = true;
				break;
			case 272:
				algorithm = strings[2];
				isKeyed = true;
				break;
			case 273:
				algorithm = strings[1];
				isKeyed = true;
				break;
			case 274:
				algorithm = strings[0];
				isKeyed = true;
				break;
			case 275:
				algorithm = strings[7];
				isKeyed = true;
				break;
			default:
				throw new TextHolder( MessageBundle.getParamFreeMessage(strings[12]));
		}
		if( isKeyed ) {
			try {
				// Reuse needs both the HmacHasher type and an equal algorithm name, so a
				// MessageDigestHasher that happens to have the same name is replaced rather than
				// reused.
				if( activeTransform != null && activeTransform instanceof HmacHasher && activeTransform.getAlgorithm().equals(algorithm) ) {
					((HmacHasher)activeTransform).setKey(key);
				} else {
					activeTransform = new HmacHasher(algorithm, key);
				}
			} catch (NoSuchAlgorithmException noSuchAlgo) {
				// An unavailable HMAC algorithm is reported with a message that takes a system
				// property value as its argument.
				throw new TextHolder( MessageBundle.getAltMessageWithArg(strings[4], System.getProperty(strings[5])) );
			} catch (InvalidKeyException e) {
				throw new TextHolder( e.getMessage() );
			}
		} else {
			if( activeTransform == null || !(activeTransform instanceof MessageDigestHasher) || !activeTransform.getAlgorithm().equals(algorithm) ) {
				try {
					activeTransform = new MessageDigestHasher(algorithm);
				} catch (NoSuchAlgorithmException e) {
					// For plain digests, an unavailable algorithm reports the same message as an
					// unknown instruction code.
					throw new TextHolder( MessageBundle.getParamFreeMessage(strings[12]) );
				}
			}
		}
		// Hashes with whichever hasher the branch above left in the shared field.
		return activeTransform.digest(buffer);
	}

	private static final String[] strings = new String[]{decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
							decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
							decode(prepare("")), decode(prepare("")),decode(prepare(""))};

	/**
	 * XORs each character in place with a key that repeats every five positions, then returns the
	 * interned string; for example, index 7 uses the index-2 value 34.
	 */
	private static String decode(char[] value) {
		for( int i = 0, no = value.length; no > i; ++i ) {
			char newChar= 0;
			switch( i%5 ) {
			case 0:
				newChar = 35;
				break;
			case 1:
				newChar = 17;
				break;
			case 2:
				newChar = 34;
				break;
			case 3:
				newChar = 96;
				break;
			case 4:
				newChar = 95;
				break;
			}
			value[i] = (char)(newChar ^ value[i]);
		}
		return new String(value).intern();
	}

	private static char[] prepare(String value) {
		char[] result = value.toCharArray();
		if( result.length < 2 ) {
			result[0] = (char)(95 ^ result[0]);
		}
		return result;
	}

}
