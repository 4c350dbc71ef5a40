/*
 * Checks hashing and both encryption APIs without Android. It compares an MD5 digest with the
 * known value for "abc", round-trips text through three crypte modes with one key, decrypts with
 * another key, and round-trips crypteStandard with a key made by hashing.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;

import org.junit.Test;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineA;

public class WDAPIHashCryptTest {

	@Test
	public void hashChaineMd5() {
		byte[] md5 = WDAPIHash.hashChaine(0, new WDChaineA("abc")).getDonneeBinaire();
		// Signum 1 reads the bytes as a positive number, and %032x pads to 32 hex digits so
		// leading zero bytes are kept.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", String.format("%032x", new BigInteger(1, md5)));
	}

	@Test
	public void crypteDecrypteAvecLaMemeCle() {
		WDChaineA texte = new WDChaineA("JANSEN & ZN");
		// Modes 0, 1 and 2 are each round-tripped, and the encrypted text must differ from the
		// plain text.
		for (int mode = 0; mode <= 2; mode++) {
			WDObjet crypte = WDAPICrypt.crypte(texte, "cle", mode, true);
			assertNotEquals(texte.getString(), crypte.getString());
			assertEquals(texte.getString(), WDAPICrypt.decrypte(crypte, "cle", mode, true).getString());
		}
		// the app compares encrypted values: the same input gives the same text
		assertEquals(WDAPICrypt.crypte(texte, "cle", 2, true).getString(), WDAPICrypt.crypte(texte, "cle", 2, true).getString());
	}

	@Test
	public void uneAutreCleNeRendPasLeTexte() {
		WDObjet crypte = WDAPICrypt.crypte(new WDChaineA("JANSEN & ZN"), "cle", 2, true);
		String rendu;
		// A wrong key may throw or give other text; both pass, and only getting the original text
		// back fails the test.
		try {
			rendu = WDAPICrypt.decrypte(crypte, "autre", 2, true).getString();
		} catch (WDException e) {
			rendu = null;
		}
		assertNotEquals("JANSEN & ZN", rendu);
	}

	@Test
	public void crypteStandardAllerRetour() {
		// Hash mode 0, which the first test shows to be MD5, gives a 16-byte key.
		WDObjet cle = WDAPIHash.hashChaine(0, new WDChaineA("k"));
		WDObjet donnees = WDAPIChaine.chaineVersUTF8(new WDChaineA("0123456789abcdef"));
		WDObjet crypte = WDAPICrypt.crypteStandard(donnees, cle, 1, 2, 1);
		// The 16-byte input comes out as 32 bytes with the options 1, 2 and 1 passed here.
		assertEquals(32, crypte.getDonneeBinaire().length);
		// Decrypting with the same key and options restores the bytes, which are all ASCII and so
		// read back as the same text.
		assertEquals("0123456789abcdef", new String(WDAPICrypt.decrypteStandard(crypte, cle, 1, 2, 1).getDonneeBinaire()));
	}
}
