package fr.pcsoft.wdjava.crypto;

import java.io.File;

/**
 * Interface de la classe de manipulation des algorithmes de cryptage et/ou encodage.
 */
abstract class CipherTransform {
	/**
	 * Chiffrement du buffer fourni.
	 * @param content Le contenu à chiffrer
	 * @return Le contenu chiffré.
	 * @throws Exception en cas problème
	 */
	public abstract byte[] encrypt(byte[] content) throws Exception;

	/**
	 * Déchiffrement du buffer fourni.
	 * @param content Le contenu à déchiffrer
	 * @return Le contenu déchiffré.
	 * @throws Exception en cas problème
	 */
	public abstract byte[] decrypt(byte[] content) throws Exception;

	/**
	 * Chiffrement du fichier fourni.
	 * @param sourceFile Le fichier source à chiffrer
	 * @param targetFile Le fichier où il faut stocker le résultat du chiffrement
	 * @throws Exception en cas problème
	 */
	public abstract void encryptFile(File sourceFile, File targetFile) throws Exception;

	/**
	 * Déchiffrement du fichier fourni.
	 * @param sourceFile Le fichier source à déchiffrer
	 * @param targetFile Le fichier où il faut stocker le résultat du déchiffrement
	 * @throws Exception en cas problème
	 */
	public abstract void decryptFile(File sourceFile, File targetFile) throws Exception;
}
