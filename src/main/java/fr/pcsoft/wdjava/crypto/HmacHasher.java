package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Algorithme de hachage utilisant une clé.
 */
class HmacHasher extends Hasher {

	private final static String errorKey = decodeChars(prepareChars(""));

	/**
	 * Instance de du hasher de MAC.
	 */
	private Mac mac				= null;
	/**
	 * Buffer de la clef.
	 */
	private byte[] keyBytes	    = null;

	/**
	 * Constructeur privé de classe.
	 * @param algo algorithme à implémenter.
	 * @exception NoSuchAlgorithmException si l'algorithme n'existe pas
	 */
	private HmacHasher(String algo) throws NoSuchAlgorithmException {
		super(algo);
		mac = Mac.getInstance(algo);
	}
	/**
	 * Constructeur de classe.
	 * @param key buffer de la clef à utiliser
	 * @param algo algorithme à implémenter.
	 * @exception NoSuchAlgorithmException si l'algorithme n'existe pas
	 * @exception InvalidKeyException si la clef pose un problème.
	 */
	public HmacHasher(String algo, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
		this(algo);
		setKey(key);
	}

	private static String decodeChars(char[] chars) {
		int len = chars.length;
		char c, mask;
		for(int i=0; len>i; i++) {
			c=chars[i];
			mask = switch (i%5) {
				case 0 -> (char) 0x3B;
				case 1 -> (char) 0x14;
				case 2 -> (char) 0x63;
				case 3 -> (char) 0x65;
				default -> (char) 0x75;
			};
			chars[i]= (char) (c^mask);
		}
		return new String(chars).intern();
	}

	private static char[] prepareChars(String val) {
		var chars = val.toCharArray();
		if(chars.length<2) {
			chars[0]^=(char)0x75;
		}
		return chars;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] digest(byte[] buffer) {
		mac.reset();
		return mac.doFinal(buffer);
	}

	/**
	 * Assignation de la clef à utiliser pour le hachage.
	 * @param key Buffer contenant la clef.
	 * @exception InvalidKeyException si la clef contenue dans
	 * le buffer n'est pas valide.
	 */
	public void setKey(byte[] key) throws InvalidKeyException {
		// L'initialisation de la clef n'est réalisé que lorsque celle-ci diffère
		// de la clef en cours d'utilisation ...
		if(key==null || this.keyBytes==null || !Arrays.equals(key,this.keyBytes)) {
			if(key==null || key.length==0) {
				WDErreurManager.signalError(MessageBundle.getMessage(errorKey));
			}
			this.keyBytes = key;
			mac.init(new SecretKeySpec(key,super.getAlgorithm()));
		}
	}
}
