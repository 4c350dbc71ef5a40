package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;

public class WDAPIChaineTest {

	private static String s(fr.pcsoft.wdjava.core.WDObjet o) {
		return o.getString();
	}

	@Test
	public void extraitChaineDonneLaPartieOuLaFinDeChaine() {
		WDChaineA hote = new WDChaineA("host:8443");
		assertEquals("host", s(WDAPIChaine.extraitChaine(hote, 1, new WDChaineA(":"))));
		assertEquals("8443", s(WDAPIChaine.extraitChaine(hote, 2, new WDChaineA(":"))));
		// past the last part: the end-of-list marker; an empty part stays empty
		assertEquals("\u0004", s(WDAPIChaine.extraitChaine(new WDChaineA("host"), 2, new WDChaineA(":"))));
		assertEquals("", s(WDAPIChaine.extraitChaine(new WDChaineA("a,,c"), 2, new WDChaineA(","))));
		// 1 counts from the end
		assertEquals("c", s(WDAPIChaine.extraitChaine(new WDChaineA("a<b<c"), 1, new WDChaineA("<"), 1)));
	}

	@Test
	public void completeEtCompleteRep() {
		assertEquals("9001  ", s(WDAPIChaine.complete(new WDEntier(9001), 6, " ")));
		assertEquals("Devi", s(WDAPIChaine.complete(new WDChaineA("DeviceType"), 4)));
		assertEquals("/sdcard/MyWork/", s(WDAPIChaine.completeRep("/sdcard/MyWork")));
		assertEquals("/sdcard/MyWork/", s(WDAPIChaine.completeRep("/sdcard/MyWork/")));
	}

	@Test
	public void chaineConstruitAvecPlusOuMoinsDeParametres() {
		WDChaineA format = new WDChaineA("token '%1' for user %2!");
		assertEquals("token 'x' for user 7!", s(WDAPIChaine.chaineConstruit(format, new String[] {"x", "7", "extra"})));
		assertEquals("token 'x' for user !", s(WDAPIChaine.chaineConstruit(format, new WDChaineA("x"))));
		// the inserted text is not read again, and %0A is no marker
		assertEquals("%2 %0A", s(WDAPIChaine.chaineConstruit(new WDChaineA("%1 %0A"), new WDChaineA("%2"))));
	}

	@Test
	public void valDuTexte() {
		assertEquals(42, WDAPIChaine.val(new WDChaineA("42")).getInt());
		assertEquals(4.5, WDAPIChaine.val(new WDChaineA(" 4.5")).getDouble(), 0);
		assertEquals(12, WDAPIChaine.val(new WDChaineA("12abc")).getInt());
		assertEquals(0, WDAPIChaine.val(new WDChaineA("")).getInt());
		assertEquals(0, WDAPIChaine.val(new WDChaineA("/Date(1537794603043+0200)/")).getInt());
	}

	@Test
	public void positionsDepuisUn() {
		WDChaineA dt = new WDChaineA("20261214130545000");
		assertEquals("20261214", s(WDAPIChaine.gauche(dt, 8)));
		assertEquals("130545", s(WDAPIChaine.milieu(dt, 9, 6)));
		assertEquals("000", s(WDAPIChaine.droite(dt, 3)));
		assertEquals("", s(WDAPIChaine.gauche(dt, -1)));
	}
}
