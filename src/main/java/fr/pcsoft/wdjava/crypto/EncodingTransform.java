package fr.pcsoft.wdjava.crypto;

import java.io.File;

import fr.pcsoft.wdjava.core.util.StringUtils;

/**
 * Transformateur fonctionnant par encodage du flux.
 */
public class EncodingTransform extends CipherTransform {
	@Override
	public byte[] encrypt(byte[] content) throws Exception {
		return StringUtils.encode(content);
	}

	@Override
	public byte[] decrypt(byte[] content) throws Exception {
		return StringUtils.decode(content);
	}

	@Override
	public void encryptFile(File sourceFile, File targetFile) throws Exception {
		// Sans effet sur les fichiers.
	}

	@Override
	public void decryptFile(File sourceFile, File targetFile) throws Exception {
		// Sans effet sur les fichiers.
	}
}
