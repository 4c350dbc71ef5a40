/*
 * Tests array functions on a one-dimensional simple array filled by splitting text at commas, and
 * on an associative array keyed by text. Indices start at 1: reading index 0, or deleting or
 * inserting beyond the end, throws WDException, while assigning just past the end grows the array
 * by one.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

import org.junit.Test;

/**
 * Array functions: add, insert, delete, find, text conversions, out-of-range errors, and
 * associative arrays by key.
 */
public class WDAPITableauTest {

	private static WDObjet tableau(String s) {
		WDObjet t = new WDTableauSimple(1, new int[] { 0 }, 0, 19);
		// The text is split at each comma, and each part becomes one element in order.
		WDAPITableau.chaineVersTableau(new WDChaineA(s), t, ",");
		return t;
	}

	@Test
	public void ajouteInsereSupprimeCherche() {
		WDObjet t = tableau("a,c");
		WDAPITableau.tableauAjoute(t, new WDChaineA("d"));
		// Inserting at index 2 moves c and d up one place.
		WDAPITableau.tableauInsere(t, new WDEntier(2), new WDChaineA("b"));
		assertEquals("a,b,c,d", WDAPITableau.tableauVersChaine(t, ",").getString());
		WDAPITableau.tableauSupprime(t, new WDEntier(1));
		assertEquals("b,c,d", WDAPITableau.tableauVersChaine(t, ",").getString());
		assertEquals(3, WDAPITableau.tableauOccurrence(t).getInt());
		assertEquals(3, new WDVariant(t).getOccurrence().getInt());
		// The search gives the 1-based index of the first match, here 2 for c in b,c,d, or -1 when
		// nothing matches.
		assertEquals(2, WDAPITableau.tableauCherche(t, 2, new WDObjet[] { new WDChaineA("c") }).getInt());
		assertEquals(-1, WDAPITableau.tableauCherche(t, 2, new WDObjet[] { new WDChaineA("x") }).getInt());
		WDAPITableau.tableauSupprimeTout(t);
		assertEquals(0, WDAPITableau.tableauOccurrence(t).getInt());
	}

	@Test
	public void indiceHorsBornes() {
		WDObjet t = tableau("a,b");
		// Index 0 is below the first element, 3 is past the last of two, and inserting at 4 would
		// leave a gap.
		for (Runnable r : new Runnable[] {
				() -> t.get(0),
				() -> WDAPITableau.tableauSupprime(t, new WDEntier(3)),
				() -> WDAPITableau.tableauInsere(t, new WDEntier(4), new WDChaineA("x")) }) {
			try {
				r.run();
				fail();
			} catch (WDException e) {
				// expected
			}
		}
		// Assigning index 3 on a two-element array adds one element instead of throwing.
		t.get(3).setValeur("c");
		assertEquals("a,b,c", WDAPITableau.tableauVersChaine(t, ",").getString());
	}

	@Test
	public void tableauAssociatifParCle() {
		WDObjet t = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 1);
		// Reading a missing key gives False and also adds that key, so with b and a the array ends
		// up holding 3 keys.
		assertEquals(false, t.get("absent").getBoolean());
		t.get("b").setValeur(true);
		t.get("a").setValeur(false);
		t.get("b").setValeur(false);
		// Assigning to an existing key replaces its value and adds no key.
		t.get("b").setValeur(true);
		assertEquals(true, t.get("b").getBoolean());
		assertEquals(3, WDAPITableau.tableauOccurrence(t).getInt());
	}
}
