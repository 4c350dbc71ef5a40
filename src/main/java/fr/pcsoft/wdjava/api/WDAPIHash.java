/*
 * Computes HashChaine digests. Only algorithm 0 is accepted, and it hashes the value's binary data
 * with MD5 into a WDBuffer. Any other algorithm number throws a WDException.
 */
package fr.pcsoft.wdjava.api;

import java.security.NoSuchAlgorithmException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.crypto.MessageDigestHasher;

/**
 * Hash functions of the language.
 */
public class WDAPIHash {

	/** Algorithm 0 of HashChaine: MD5 on 128 bits (the only one the app uses). */
	private static final int HA_MD5_128 = 0;

	// HashChaine: the binary digest of the value's bytes
	public static WDObjet hashChaine(int algorithme, WDObjet chaine) {
		if (algorithme != HA_MD5_128) {
			throw new WDException("HashChaine: unknown algorithm " + algorithme);
		}
		try {
			// A new hasher for each call, so calls share no digest state.
			return new WDBuffer(new MessageDigestHasher("MD5").digest(chaine.getDonneeBinaire()));
		} catch (NoSuchAlgorithmException e) {
			throw new WDException(e.getMessage());
		}
	}
}
