/*
 * Encrypts and decrypts byte buffers and files with a SecretKeySpec built from the stored key
 * string and the cipher name resolved at class load. Each call creates and initialises a new
 * Cipher, so only the key string is shared between calls. Buffer output goes through
 * StringUtils.encode and decrypt decodes before deciphering, while the file methods stream raw
 * cipher bytes.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.util.StringUtils;

/**
 * Transformateur fonctionnant par cryptage à clef secrète.
 */
class SecretKeyTransform extends CipherTransform {

	/**
	 * Resolved once at class load; used as both the key algorithm and the Cipher transformation in
	 * all four methods.
	 */
	private final static String cipherName = decodeChars(prepareChars(""));

	/**
	 * Mot de passe/mot de clef utilisé pour le cryptage.
	 */
	private final String key;

	/**
	 * A 20-char key keeps its first 16 chars, a 10-char key stays whole; a null key fails here on
	 * length().
	 */
	SecretKeyTransform(String targetKey) {
		// On n'utilise que 16 caractères pour cette clef.
		key = targetKey.length()>16 ? targetKey.substring(0, 16) : targetKey;
	}

	/**
	 * XORs each char in place with one of five masks cycled by index modulo 5, then interns the
	 * result.
	 */
	private static String decodeChars(char[] chars) {
		int len = chars.length;
		char c, mask;
		for(int i=0; len>i; i++) {
			c=chars[i];
			mask = switch (i%5) {
				case 0 -> (char) 0x04;
				case 1 -> (char) 0x5B;
				case 2 -> (char) 0x61;
				case 3 -> (char) 0x45;
				default -> (char) 0x18;
			};
			chars[i]= (char) (c^mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Arrays shorter than two chars get their first char XORed again before decoding.
	 */
	private static char[] prepareChars(String val) {
		var chars = val.toCharArray();
		if(chars.length<2) {
			chars[0]^=(char)0x18;
		}
		return chars;
	}

	@Override
	public void encryptFile(File sourceFile, File targetFile) throws Exception {
		var algorithm = cipherName;
		// StringHelper.toBytes converts the possibly truncated key; the same conversion in
		// decryptFile must give the same bytes for decryption to succeed.
		var secretKeySpec = new SecretKeySpec(StringHelper.toBytes(this.key), algorithm);
		var encryptCipher = Cipher.getInstance(algorithm);
		encryptCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

		CipherOutputStream out = null;
		FileInputStream in = null;

		try {
			in = new FileInputStream(sourceFile);
			// Encryption happens as bytes are written through this wrapping stream.
			out = new CipherOutputStream(new FileOutputStream(targetFile), encryptCipher);

			// Read input, encrypt and write to output:
			byte[] buf = new byte[1024];
			int read;
			while ((read = in.read(buf)) >= 0) {
				out.write(buf, 0, read);
			}

		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ioe) {
					throw ioe;
				}
			}

			// Closing the CipherOutputStream finishes the cipher and flushes its last block into
			// the target file.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ioe) {
					throw ioe;
				}
			}
		}
	}

	@Override
	public void decryptFile(File sourceFile, File targetFile) throws Exception {
		var algorithm = cipherName;
		var secretKeySpec = new SecretKeySpec(StringHelper.toBytes(this.key), algorithm);

		var decryptCipher = Cipher.getInstance(algorithm);
		decryptCipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

		CipherInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new CipherInputStream(new FileInputStream(sourceFile), decryptCipher);
			out = new FileOutputStream(targetFile);
			// Read from cis and write to fos:
			byte[] buf = new byte[1024];
			int read;
			while ((read = in.read(buf)) >= 0) {
				out.write(buf, 0, read);
			}
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ioe) {
					throw ioe;
				}
			}

			if (out != null) {
				try {
					out.close();
				} catch (IOException ioe) {
					throw ioe;
				}
			}
		}
	}

	@Override
	public byte[] encrypt(byte[] content) throws Exception {
		var secretKeySpec = new SecretKeySpec(StringHelper.toBytes(this.key), cipherName);
		var encryptCipher = Cipher.getInstance(cipherName);
		encryptCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
		// decrypt expects this encoded form, not raw cipher bytes.
		return StringUtils.encode(encryptCipher.doFinal(content));
	}

	@Override
	public byte[] decrypt(byte[] content) throws Exception {
		var secretKeySpec = new SecretKeySpec(StringHelper.toBytes(this.key), cipherName);
		// Decoding reverses the StringUtils.encode step of encrypt before deciphering.
		var encrypted = StringUtils.decode(content);
		var decryptCipher = Cipher.getInstance(cipherName);
		decryptCipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
		return decryptCipher.doFinal(encrypted);
	}

}
