/*
 * Derives a key from the password given at construction, the salt and the iteration count, then
 * encrypts or decrypts either byte buffers or files with a Cipher named after that key. Every
 * method rebuilds the key and the Cipher, so the instance keeps only the password between calls.
 * Buffer results pass through StringUtils.encode and decrypt decodes first, while the file methods
 * stream raw cipher bytes, so the two forms don't mix.
 */
package fr.pcsoft.wdjava.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import fr.pcsoft.wdjava.core.util.StringUtils;

/**
 * Cryptage utilisant un mot de passe.
 */
class PbeTransform extends CipherTransform {

	/**
	 * Resolved once at class load through prepareChars then decodeChars; it names the key factory
	 * and, through the derived key, the cipher.
	 */
	private final static String keyAlgorithm = decodeChars(prepareChars(""));
	/**
	 * Evaluates to 19 and feeds both the key spec and the parameter spec in every method.
	 */
	private final static int    iterations = 49 - 30;
	private final static byte[] salt = new byte[] {};

	/**
	 * Mot de passe/mot de clef utilisé pour le cryptage.
	 */
	private final String        password;

	/**
	 * Kept as given and only read when a key is derived, so a null password fails at the first
	 * call, not here.
	 */
	PbeTransform(String targetKey) {
		password = targetKey;
	}

	/**
	 * XORs each char in place with one of five masks picked by its index modulo 5, then returns
	 * the interned string.
	 */
	private static String decodeChars(char[] chars) {
		int len = chars.length;
		char c, mask;
		for(int i=0; len>i; i++) {
			c=chars[i];
			mask = switch (i%5) {
				case 0 -> (char) 0x64;
				case 1 -> (char) 0x57;
				case 2 -> (char) 0x7F;
				case 3 -> (char) 0x52;
				default -> (char) 0x16;
			};
			chars[i]= (char) (c^mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Arrays shorter than two chars get their first char XORed once more; the array is changed in
	 * place and returned.
	 */
	private static char[] prepareChars(String val) {
		var chars = val.toCharArray();
		if(chars.length<2) {
			chars[0]^=(char)0x16;
		}
		return chars;
	}

	@Override
	public void encryptFile(File sourceFile, File targetFile) throws Exception {
		// decryptFile must derive the key from the same password, salt and count to reverse this.
		var keySpec = new PBEKeySpec(this.password.toCharArray(), salt, iterations);
		var secretKeyFactory = SecretKeyFactory.getInstance(keyAlgorithm);
		var secretKey = secretKeyFactory.generateSecret(keySpec);

		var cipher = Cipher.getInstance(secretKey.getAlgorithm());
		var parameterSpec = new PBEParameterSpec(salt, iterations);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec);

		CipherOutputStream out = null;
		FileInputStream in = null;

		try {
			in = new FileInputStream(sourceFile);
			out = new CipherOutputStream(new FileOutputStream(targetFile), cipher);

			// Read input, encrypt and write to output:
			byte[] buf = new byte[1024];
			int read;
			// read returns -1 at end of file; each chunk is written with its actual length.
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

			// Closing the CipherOutputStream finishes the cipher and writes its last block;
			// skipping it would truncate the target file.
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
		var keySpec = new PBEKeySpec(this.password.toCharArray(), salt, iterations);
		var secretKeyFactory = SecretKeyFactory.getInstance(keyAlgorithm);
		var secretKey = secretKeyFactory.generateSecret(keySpec);

		var cipher = Cipher.getInstance(secretKey.getAlgorithm());
		var parameterSpec = new PBEParameterSpec(salt, iterations);
		cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);

		CipherInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new CipherInputStream(new FileInputStream(sourceFile), cipher);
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
		var keySpec = new PBEKeySpec(this.password.toCharArray(), salt, iterations);
		var secretKeyFactory = SecretKeyFactory.getInstance(keyAlgorithm);
		var secretKey = secretKeyFactory.generateSecret(keySpec);

		var cipher = Cipher.getInstance(secretKey.getAlgorithm());
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, new PBEParameterSpec(salt, iterations));

		return StringUtils.encode(cipher.doFinal(content));
	}

	@Override
	public byte[] decrypt(byte[] content) throws Exception {
		var keySpec = new PBEKeySpec(this.password.toCharArray(), salt, iterations);
		var secretKeyFactory = SecretKeyFactory.getInstance(keyAlgorithm);
		var secretKey = secretKeyFactory.generateSecret(keySpec);

		// Decoding comes first, so the input must come from encrypt, not from encryptFile.
		var encrypted = StringUtils.decode(content);

		var cipher = Cipher.getInstance(secretKey.getAlgorithm());
		cipher.init(Cipher.DECRYPT_MODE, secretKey, new PBEParameterSpec(salt, iterations));
		return cipher.doFinal(encrypted);
	}
}
