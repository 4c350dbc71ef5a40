/*
 * Encrypts and decrypts byte arrays with AES, DES or Triple DES through javax.crypto.Cipher. The
 * Cipher is built from a "name/mode/padding" transformation string made from three integer
 * selectors. Keys are cut or zero-filled to the length the algorithm needs. In CBC, encrypt puts
 * the IV that Cipher generated in front of the output, and decrypt splits that prefix off, so both
 * calls must use the same selectors. Without padding, encrypt zero-fills the input to a whole
 * block, and decrypt returns those zeros with the data.
 */
package fr.pcsoft.wdjava.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

/**
 * Implementation du chiffrement symetrique (AES, DES, Triple DES) dans
 * differents modes (ECB, CBC) et avec differents paddings (NONE, PKCS5).
 */
public class SymmetricCipher {

	/**
	 * Selector values for encrypt and decrypt. keyLength and algorithmName both reject any other
	 * algorithm value.
	 */
	public static final int ALGORITHM_AES = 1;
	public static final int ALGORITHM_DES = 2;
	public static final int ALGORITHM_TRIPLE_DES = 3;

	public static final int MODE_ECB = 1;
	public static final int MODE_CBC = 2;

	public static final int PADDING_NONE = 1;
	public static final int PADDING_PKCS5 = 2;

	/**
	 * Key sizes in bytes: 16 for AES (128 bits), 8 for DES and 24 for Triple DES.
	 */
	private static final int keyLength(int algorithm) throws TextHolder {
		int nbBytes = 0;
		switch (algorithm) {
		case ALGORITHM_AES:
			nbBytes = 16;
			break;
		case ALGORITHM_DES:
			nbBytes = 8;
			break;
		case ALGORITHM_TRIPLE_DES:
			nbBytes = 24;
			break;
		default:
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[3]));
		}
		return nbBytes;
	}

	/**
	 * Joins the algorithm name, a mode part and a padding part with slashes, in that order. A
	 * transformation the provider lacks is mapped to the algorithm message or the padding message.
	 */
	private static final Cipher createCipher(int algorithm, int mode, int paddingType) throws TextHolder {
		final StringBuilder algo = new StringBuilder();
		algo.append(algorithmName(algorithm)).append('/');
		switch (mode) {
		case MODE_CBC:
			algo.append(strings[5]);
			break;
		case MODE_ECB:
			algo.append(strings[9]);
			break;
		default:
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[4]));
		}
		algo.append('/');
		switch (paddingType) {
		case PADDING_NONE:
			algo.append(strings[6]);
			break;
		case PADDING_PKCS5:
			algo.append(strings[7]);
			break;
		default:
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[8]));
		}
		try {
			return Cipher.getInstance(algo.toString());
		} catch (NoSuchAlgorithmException e) {
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[3]), e.getMessage());
		} catch (NoSuchPaddingException e) {
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[8]), e.getMessage());
		}
	}

	/**
	 * A shorter key is zero-filled and a longer one is cut. For AES, a 10-byte key becomes 16
	 * bytes with the last 6 set to zero, and a 32-byte key keeps its first 16 bytes. A key of
	 * exactly the right length is used without copying.
	 */
	private static final SecretKey buildKey(byte[] key, int algorithm) throws TextHolder {
		final int nbBytes = keyLength(algorithm);
		final int n = key.length;
		byte[] usedLength = key;
		if (n != nbBytes) {
			usedLength = new byte[nbBytes];
			System.arraycopy(key, 0, usedLength, 0, Math.min(nbBytes, n));
		}
		return new SecretKeySpec(usedLength, algorithmName(algorithm));
	}

	public static final byte[] decrypt(byte[] buffer, byte[] key, int algorithm, int mode, int paddingType) throws TextHolder {
		final Cipher cipher = createCipher(algorithm, mode, paddingType);
		try {
			// Only CBC reaches this branch, because createCipher rejects other modes. The first
			// block of the input is taken as the IV.
			if (mode != MODE_ECB) {
				// On a un IV en entree : on le lit
				final int blockSize = cipher.getBlockSize();
				// The input must be longer than one block, so a 16-byte AES input, which could
				// hold only an IV, is refused.
				if (blockSize >= buffer.length) {
					throw new TextHolder(MessageBundle.getParamFreeMessage(strings[2]));
				}
				byte[] iv = new byte[blockSize];
				byte[] realData = new byte[buffer.length - blockSize];
				System.arraycopy(buffer, 0, iv, 0, blockSize);
				System.arraycopy(buffer, blockSize, realData, 0, realData.length);
				final IvParameterSpec ivSpec = new IvParameterSpec(iv);
				cipher.init(Cipher.DECRYPT_MODE, buildKey(key, algorithm), ivSpec);
				buffer = realData;
			} else {
				cipher.init(Cipher.DECRYPT_MODE, buildKey(key, algorithm));
			}
			// In ECB the whole buffer is ciphertext; in CBC it is the part after the IV.
			return cipher.doFinal(buffer);
		} catch (final InvalidKeyException e) {
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[0]), e.getMessage());
		} catch (final Exception e) {
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[1]), e.getMessage());
		}
	}

	private static final String algorithmName(int algorithm) throws TextHolder {
		String name = null;
		switch (algorithm) {
		case ALGORITHM_AES:
			name = strings[11];
			break;
		case ALGORITHM_DES:
			name = strings[10];
			break;
		case ALGORITHM_TRIPLE_DES:
			name = strings[12];
			break;
		default:
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[3]));
		}
		return name;
	}

	public static final byte[] encrypt(byte[] buffer, byte[] key, int algorithm, int mode, int paddingType) throws TextHolder {
		final Cipher cipher = createCipher(algorithm, mode, paddingType);
		try {
			// No IV is passed in, so in CBC the Cipher generates a random one, which is read back
			// after doFinal.
			cipher.init(Cipher.ENCRYPT_MODE, buildKey(key, algorithm));
			if (paddingType == PADDING_NONE) {
				// Complete le buffer par des zeros jusqu'a un multiple de la taille de bloc.
				final int blockSize = cipher.getBlockSize();
				final int l = buffer.length;
				// For example, 20 bytes with a 16-byte AES block gives ceil(20/16) = 2, so the
				// input becomes 32 bytes with the last 12 set to zero. A length that is already a
				// multiple of the block size, including 0, is left untouched.
				if (l % blockSize != 0) {
					final byte[] res = new byte[(Double.valueOf(Math.ceil(l/Integer.valueOf(blockSize).doubleValue())).intValue() * blockSize)];
					System.arraycopy(buffer, 0, res, 0, l);
					buffer = res;
				}
			}
			byte[] res = cipher.doFinal(buffer);
			// In ECB, getIV gives null; the mode check also keeps any IV out of ECB output.
			final byte[] iv = cipher.getIV();
			if (iv != null && mode != MODE_ECB) {
				// Avec un vecteur d'initialisation, on prefixe le buffer de donnees par celui-ci.
				final byte[] realResult = new byte[res.length + iv.length];
				System.arraycopy(iv, 0, realResult, 0, iv.length);
				System.arraycopy(res, 0, realResult, iv.length, res.length);
				res = realResult;
			}
			return res;
		} catch (final InvalidKeyException e) {
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[0]), e.getMessage());
		} catch (final Exception e) {
			throw new TextHolder(MessageBundle.getParamFreeMessage(strings[13]), e.getMessage());
		}
	}

	private static final String[] strings = new String[]{decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), 
							decode(prepare("")),decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), 
							decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare(""))};

	/**
	 * Uses the same position-keyed XOR scheme as the other classes, with its own five values.
	 */
	private static String decode(char[] value) {
		for( int i = 0, no = value.length; no > i; ++i ) {
			char newChar= 0;
			switch( i%5 ) {
			case 0:
				newChar = 91;
				break;
			case 1:
				newChar = 81;
				break;
			case 2:
				newChar = 62;
				break;
			case 3:
				newChar = 36;
				break;
			case 4:
				newChar = 45;
				break;
			}
			value[i] = (char)(newChar ^ value[i]);
		}
		return new String(value).intern();
	}

	private static char[] prepare(String value) {
		char[] result = value.toCharArray();
		if( result.length < 2 ) {
			result[0] = (char)(45 ^ result[0]);
		}
		return result;
	}

}
