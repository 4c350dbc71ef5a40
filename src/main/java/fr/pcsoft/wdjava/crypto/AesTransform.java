/*
 * Byte arrays are enciphered and returned as Base64 text, and decrypt reverses both steps; files
 * are enciphered as raw bytes without Base64, so the two pairs do not read each other's output.
 * Each operation builds its own Cipher from the single key.
 */
package fr.pcsoft.wdjava.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.util.StringUtils;

/**
 * AES encryption with a key made of the password's first 16 bytes (completed with zeros).
 */
public class AesTransform extends CipherTransform {

	private final SecretKeySpec key;

	public AesTransform(String password) {
		// Copies the UTF-8 bytes into exactly 16: a 6-byte password gets 10 zero bytes, a 20-byte
		// one loses its last 4.
		key = new SecretKeySpec(Arrays.copyOf(password.getBytes(StandardCharsets.UTF_8), 16), "AES");
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, key);
		return cipher;
	}

	// copies a stream into another, both closed at the end
	private static void copy(InputStream in, OutputStream out) throws Exception {
		// Closing the cipher stream is what writes or reads the final padded block, so the output
		// is complete only once this block ends.
		try (InputStream i = in; OutputStream o = out) {
			byte[] buf = new byte[1024];
			for (int n; (n = i.read(buf)) >= 0; ) {
				o.write(buf, 0, n);
			}
		}
	}

	@Override
	public byte[] encrypt(byte[] content) throws Exception {
		return StringUtils.encode(cipher(Cipher.ENCRYPT_MODE).doFinal(content));
	}

	@Override
	public byte[] decrypt(byte[] content) throws Exception {
		return cipher(Cipher.DECRYPT_MODE).doFinal(StringUtils.decode(content));
	}

	@Override
	public void encryptFile(File sourceFile, File targetFile) throws Exception {
		copy(new FileInputStream(sourceFile), new CipherOutputStream(new FileOutputStream(targetFile), cipher(Cipher.ENCRYPT_MODE)));
	}

	@Override
	public void decryptFile(File sourceFile, File targetFile) throws Exception {
		copy(new CipherInputStream(new FileInputStream(sourceFile), cipher(Cipher.DECRYPT_MODE)), new FileOutputStream(targetFile));
	}
}
