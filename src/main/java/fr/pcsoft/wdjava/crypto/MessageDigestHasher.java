package fr.pcsoft.wdjava.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Algorithme de hachage utilisant un {@link MessageDigest}.
 */
public class MessageDigestHasher extends Hasher {
	/**
	 * Instance du MessageDigest.
	 */
	private MessageDigest digest     = null;

	/**
	 * Constructeur de classe.
	 * @param algo algorithme à implémenter.
	 * @exception NoSuchAlgorithmException si l'algorithme demandé n'existe pas.
	 */
	public MessageDigestHasher(String algo) throws NoSuchAlgorithmException {
		super(algo);
		digest = MessageDigest.getInstance(algo);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] digest(byte[] buffer) {
		digest.reset();
		return digest.digest(buffer);
	}
}
