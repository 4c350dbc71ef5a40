/*
 * Implements the language's password encryption (Crypte/Decrypte) and standard block-cipher
 * encryption (CrypteStandard/DecrypteStandard) over the bytes of a value. Crypte checks the mode
 * and password with verifier, hands the bytes to one of three transforms and returns ASCII text;
 * Decrypte makes the same choice in reverse. The standard pair builds a JCE cipher name from three
 * 1-based codes, fits the key to the algorithm's size and, in CBC, carries the IV in front of the
 * data. Every failure other than a WDException is rewrapped as a WDException that names the
 * function.
 */
package fr.pcsoft.wdjava.api;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.crypto.AesTransform;
import fr.pcsoft.wdjava.crypto.EncodingTransform;

/**
 * Encryption functions of the language. Crypte/Decrypte give and take text (Base64); modes: 0 no encryption
 * ({@link EncodingTransform}), 1 AES on the password ({@link AesTransform}), 2 password-based encryption.
 */
public class WDAPICrypt {

	/**
	 * The only valid modes; verifier rejects anything outside 0 to 2.
	 */
	private static final int CRYPTE_AUCUN = 0;
	private static final int CRYPTE_RAPIDE = 1;
	private static final int CRYPTE_SECURISE = 2;

	// fixed salt and PbeTransform's 19 iterations: the same text and password always give the same result (the app compares encrypted values)
	private static final byte[] SEL = new byte[8];
	private static final int ITERATIONS = 19;

	// CrypteStandard: algorithms 1 AES, 2 DES, 3 triple DES with their key sizes; modes 1 ECB, 2 CBC; paddings 1 zeros, 2 PKCS5
	private static final String[] ALGORITHMES = {"AES", "DES", "DESede"};
	private static final int[] TAILLES_CLE = {16, 8, 24};
	private static final int MODE_ECB = 1;
	private static final int PADDING_ZERO = 1;

	// PbeTransform cannot load (its algorithm name is hidden): AES with a key and IV derived from the password
	private static Cipher securise(int sens, String motDePasse) throws Exception {
		// Derives 256 bits, that is 32 bytes, from the password; the first 16 become the AES-128
		// key and the last 16 the IV, so one password fixes both.
		byte[] k = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(motDePasse.toCharArray(), SEL, ITERATIONS, 256)).getEncoded();
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(sens, new SecretKeySpec(k, 0, 16, "AES"), new IvParameterSpec(k, 16, 16));
		return cipher;
	}

	// Crypte: the value encrypted with the password, as text; the app always asks for text (encodage true)
	public static WDObjet crypte(WDObjet source, String motDePasse, int mode, boolean encodage) {
		byte[] donnees = source.getDonneeBinaire();
		// Checked before the empty case, so a wrong mode or a missing password throws even for
		// empty data.
		verifier(motDePasse, mode);
		// Empty input gives an empty string without encrypting anything.
		if (donnees.length == 0) {
			return new WDChaineA("");
		}
		try {
			byte[] r;
			if (mode == CRYPTE_AUCUN) {
				r = new EncodingTransform().encrypt(donnees);
			} else if (mode == CRYPTE_RAPIDE) {
				r = new AesTransform(motDePasse).encrypt(donnees);
			} else {
				// Mode 2 produces raw cipher bytes, so StringUtils.encode turns them into text;
				// decrypte decodes them again before decrypting.
				r = StringUtils.encode(securise(Cipher.ENCRYPT_MODE, motDePasse).doFinal(donnees));
			}
			return new WDChaineA(new String(r, StandardCharsets.US_ASCII));
		} catch (Exception e) {
			// Any failure becomes a WDException whose message is prefixed with the function name.
			throw new WDException("Crypte: " + e.getMessage());
		}
	}

	// Decrypte: the bytes that Crypte encrypted with the same password and mode; an error for a wrong password or text
	public static WDObjet decrypte(WDObjet source, String motDePasse, int mode, boolean encodage) {
		byte[] donnees = source.getDonneeBinaire();
		verifier(motDePasse, mode);
		// Empty input gives an empty buffer.
		if (donnees.length == 0) {
			return new WDBuffer(donnees);
		}
		try {
			if (mode == CRYPTE_AUCUN) {
				return new WDBuffer(new EncodingTransform().decrypt(donnees));
			} else if (mode == CRYPTE_RAPIDE) {
				return new WDBuffer(new AesTransform(motDePasse).decrypt(donnees));
			}
			// A wrong password usually ends in a padding failure from doFinal, which is reported
			// as a WDException below.
			return new WDBuffer(securise(Cipher.DECRYPT_MODE, motDePasse).doFinal(StringUtils.decode(donnees)));
		} catch (Exception e) {
			throw new WDException("Decrypte: " + e.getMessage());
		}
	}

	// as FileCipher: a known mode, and a password unless nothing is encrypted
	private static void verifier(String motDePasse, int mode) {
		if (mode < CRYPTE_AUCUN || mode > CRYPTE_SECURISE) {
			throw new WDException("Crypte: unknown mode " + mode);
		}
		// Only mode 0 accepts an empty password.
		if (mode != CRYPTE_AUCUN && motDePasse.isEmpty()) {
			throw new WDException("Crypte: a password is needed");
		}
	}

	// the cipher of CrypteStandard/DecrypteStandard (SymmetricCipher cannot load: its names are hidden)
	private static Cipher standard(int algorithme, int mode, int padding) throws Exception {
		// Checked before Cipher.getInstance so that an unknown code gives this message, which the
		// callers rethrow unchanged.
		if (algorithme < 1 || algorithme > ALGORITHMES.length || mode < 1 || mode > 2 || padding < 1 || padding > 2) {
			throw new WDException("CrypteStandard: unknown algorithm, mode or padding");
		}
		// For example, the codes (1, 2, 2) build "AES/CBC/PKCS5Padding".
		return Cipher.getInstance(ALGORITHMES[algorithme - 1] + (mode == MODE_ECB ? "/ECB/" : "/CBC/") + (padding == PADDING_ZERO ? "NoPadding" : "PKCS5Padding"));
	}

	private static SecretKeySpec cle(WDObjet cle, int algorithme) {
		// Arrays.copyOf cuts a longer key or zero-fills a shorter one to 16, 8 or 24 bytes: a
		// 10-byte AES key gets 6 zero bytes appended.
		return new SecretKeySpec(Arrays.copyOf(cle.getDonneeBinaire(), TAILLES_CLE[algorithme - 1]), ALGORITHMES[algorithme - 1]);
	}

	// CrypteStandard: the encrypted bytes, preceded by the random IV in CBC mode; zero padding completes to a block
	public static WDObjet crypteStandard(WDObjet source, WDObjet cle, int algorithme, int mode, int padding) {
		try {
			Cipher cipher = standard(algorithme, mode, padding);
			// No IV is given, so in CBC mode the cipher makes a random one, which is read back
			// below.
			cipher.init(Cipher.ENCRYPT_MODE, cle(cle, algorithme));
			byte[] donnees = source.getDonneeBinaire();
			int bloc = cipher.getBlockSize();
			// NoPadding needs whole blocks: with AES's 16-byte block, 20 bytes are zero-filled to
			// 32.
			if (padding == PADDING_ZERO && donnees.length % bloc != 0) {
				donnees = Arrays.copyOf(donnees, (donnees.length / bloc + 1) * bloc);
			}
			byte[] r = cipher.doFinal(donnees);
			// In CBC the IV goes first: 16 IV bytes plus 32 encrypted bytes give a 48-byte result.
			if (mode != MODE_ECB) {
				byte[] iv = cipher.getIV();
				byte[] avecIv = Arrays.copyOf(iv, iv.length + r.length);
				System.arraycopy(r, 0, avecIv, iv.length, r.length);
				r = avecIv;
			}
			return new WDBuffer(r);
		} catch (WDException e) {
			throw e;
		} catch (Exception e) {
			throw new WDException("CrypteStandard: " + e.getMessage());
		}
	}

	// DecrypteStandard: the bytes CrypteStandard encrypted with the same key, algorithm, mode and padding (zero padding stays)
	public static WDObjet decrypteStandard(WDObjet source, WDObjet cle, int algorithme, int mode, int padding) {
		try {
			Cipher cipher = standard(algorithme, mode, padding);
			byte[] donnees = source.getDonneeBinaire();
			// ECB uses no IV, so the whole input is cipher text.
			if (mode == MODE_ECB) {
				cipher.init(Cipher.DECRYPT_MODE, cle(cle, algorithme));
				return new WDBuffer(cipher.doFinal(donnees));
			}
			int bloc = cipher.getBlockSize();
			// CBC input must hold the IV block plus at least one byte.
			if (donnees.length <= bloc) {
				throw new WDException("DecrypteStandard: data too short");
			}
			// The first block is the IV that crypteStandard put in front; only the rest is
			// decrypted.
			cipher.init(Cipher.DECRYPT_MODE, cle(cle, algorithme), new IvParameterSpec(donnees, 0, bloc));
			return new WDBuffer(cipher.doFinal(donnees, bloc, donnees.length - bloc));
		} catch (WDException e) {
			throw e;
		} catch (Exception e) {
			throw new WDException("DecrypteStandard: " + e.getMessage());
		}
	}
}
