/*
 * Checks FOR EACH loops through IWDParcours. testParcours moves to the next element and returns
 * false at the end, the loop variable holds the current element, and finParcours ends the walk.
 * String splitting keeps empty pieces. An array walked by reference is written back, while one
 * walked by value is not. Associative arrays are walked in first-insertion order.
 */
package fr.pcsoft.wdjava.core.parcours;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

import org.junit.Test;

/**
 * FOR EACH over strings, arrays and associative arrays.
 */
public class WDParcoursTest {

	// The pieces of a FOR EACH STRING, joined by |
	private static String morceaux(String s) {
		WDObjet var = new WDChaineA();
		// Splits s on the comma and writes each piece into var.
		IWDParcours p = WDParcoursSousChaine.pourTout(var, null, null, new WDChaineA(s), ",", 2);
		StringBuilder sb = new StringBuilder();
		while (p.testParcours()) {
			sb.append(var.getString()).append('|');
		}
		p.finParcours();
		return sb.toString();
	}

	@Test
	public void chaineAvecSeparateur() {
		// Two adjacent commas yield an empty middle piece.
		assertEquals("a||b|", morceaux("a,,b"));
		// A trailing comma yields an empty last piece.
		assertEquals("a|b||", morceaux("a,b,"));
		// Empty input yields no piece at all, not one empty piece.
		assertEquals("", morceaux(""));
	}

	@Test
	public void tableauParReferenceOuParValeur() {
		WDObjet t = new WDTableauSimple(1, new int[] { 0 }, 0, 19);
		WDAPITableau.chaineVersTableau(new WDChaineA("a,b"), t, ",");

		// The variable from creerVariableParcours refers to each element in turn, so appending 1
		// changes the array itself.
		IWDParcours p = WDParcoursFactory.pourTout(t, WDParcoursFactory.creerVariableParcours(t), null, null, null, 0, 2);
		while (p.testParcours()) {
			p.getVariableParcours().setValeur(p.getVariableParcours().getString() + "1");
		}
		p.finParcours();
		assertEquals("a1,b1", WDAPITableau.tableauVersChaine(t, ",").getString());

		// With PARCOURS_PAR_VALEUR the variable gets a copy, so writing x leaves the array
		// unchanged.
		p = WDParcoursFactory.pourTout(t, WDParcoursFactory.creerVariableParcours(t), null, null, null, 0, WDParcoursFactory.PARCOURS_PAR_VALEUR);
		while (p.testParcours()) {
			p.getVariableParcours().setValeur("x");
		}
		p.finParcours();
		assertEquals("a1,b1", WDAPITableau.tableauVersChaine(t, ",").getString());
	}

	@Test
	public void tableauAssociatifDansLOrdreDAjout() {
		WDObjet t = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
		t.get("z").setValeur("1");
		t.get("a").setValeur("2");
		// Writing z again changes its value but not its place, which stays first.
		t.get("z").setValeur("3");
		WDObjet cle = new WDChaineA();
		// cle receives each key while the loop variable receives its value.
		IWDParcours p = WDParcoursFactory.pourTout(t, WDParcoursFactory.creerVariableParcours(t), cle, null, null, 0, 2);
		StringBuilder sb = new StringBuilder();
		while (p.testParcours()) {
			sb.append(cle.getString()).append('=').append(p.getVariableParcours().getString()).append(' ');
		}
		p.finParcours();
		assertEquals("z=3 a=2 ", sb.toString());
	}
}
