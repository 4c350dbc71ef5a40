/*
 * Pins down the value rules of the language's types. Covered are exact string equality, the
 * ordering of strings by code and of numbers by value, lenient reading of numbers from text,
 * number formatting, and concatenation. It also covers the optional separator, integer overflow,
 * booleans from text, and the digit forms and arithmetic of dates, times and durations. Last come
 * variants that follow their content and text chosen by the device language.
 */
package fr.pcsoft.wdjava.core.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Locale;

import org.junit.Test;

/**
 * Rules of the language's values that the app rests on.
 */
public class ValeursTest {

	@Test
	public void egaliteDeChainesExacte() {
		assertTrue(new WDChaineA("abc").opEgal("abc"));
		assertFalse(new WDChaineA("abc").opEgal("ABC"));
		assertFalse(new WDChaineA("abc").opEgal("abc "));
	}

	@Test
	public void ordreDeChainesParCodeEtNombresParValeur() {
		// Uppercase B sorts before lowercase a because strings compare by character code.
		assertTrue(new WDChaineA("B").opInf("a"));
		// Between two strings the comparison is textual, so "10" comes before "9".
		assertTrue(new WDChaineA("10").opInf("9"));
		// With a number on the right the comparison is numeric, so 10 > 9.
		assertTrue(new WDChaineA("10").opSup(9));
		assertTrue(new WDEntier(1).opInf(new WDReel(1.5)));
	}

	@Test
	public void chaineVersNombre() {
		assertEquals(42, new WDChaineA("42").getInt());
		assertEquals(4.5, new WDChaineA(" 4.5").getDouble(), 0);
		assertEquals(0, new WDChaineA("").getInt());
		// Digits are read up to the first non-digit, so "12abc" gives 12.
		assertEquals(12, new WDChaineA("12abc").getInt());
		// A 17-digit value beyond the int range is read exactly as a long.
		assertEquals(19700101010101000L, new WDChaineA("19700101010101000").getLong());
		// With an integer on the left, + converts the text, so 5 + "3" is 8, unlike "3" + 5 below.
		assertEquals(8, new WDEntier(5).opPlus("3").getInt());
	}

	@Test
	public void nombreVersChaine() {
		assertEquals("4.5", new WDReel(4.5).getString());
		assertEquals("3", new WDReel(3.0).getString());
		// The sum 0.1 + 0.2 prints as 0.3, with no binary floating-point digits left over.
		assertEquals("0.3", new WDReel(0.1).opPlus(new WDReel(0.2)).getString());
		assertEquals("-7", new WDEntier(-7).getString());
	}

	@Test
	public void concatenation() {
		WDObjet s = new WDChaineA("n=").opPlus(new WDEntier(42)).opPlus(" ").opPlus(new WDReel(4.5)).opPlus(" ")
				.opPlus(new WDBooleen(true)).opPlus(" ").opPlus(new WDDate("20240131"));
		// The boolean prints as 1 and the date in its 8-digit form.
		assertEquals("n=42 4.5 1 20240131", s.getString());
		// With a string on the left, + concatenates, so "3" + 5 gives "35".
		assertEquals("35", new WDChaineA("3").opPlus(5).getString());
	}

	@Test
	public void chaineOptionnelle() {
		WDObjet s = new WDChaineA("");
		// The separator is kept only when both sides are non-empty, so the first append gives 3
		// and the second gives 3,7.
		s.setValeur(s.opPlus(new WDChaineOptionnelle(",").opPlus(new WDEntier(3))));
		s.setValeur(s.opPlus(new WDChaineOptionnelle(",").opPlus(new WDEntier(7))));
		assertEquals("3,7", s.getString());
		// an empty right-hand side, in both groupings: a + [s] + "" + [s] + c and a + ([s] + "")
		assertEquals("a, c", new WDChaineA("a").opPlus(new WDChaineOptionnelle(", ")).opPlus("")
				.opPlus(new WDChaineOptionnelle(", ")).opPlus("c").getString());
		// Inside the parentheses the right side is empty, so the separator is dropped and a stays
		// as it was.
		assertEquals("a", new WDChaineA("a").opPlus(new WDChaineOptionnelle(",").opPlus("")).getString());
		// the separator already there, at the end of a or the start of b
		assertEquals("a,b", new WDChaineA("a,").opPlus(new WDChaineOptionnelle(",").opPlus("b")).getString());
		// The right side already starts with the comma, so the separator is not doubled.
		assertEquals("a,b", new WDChaineA("a").opPlus(new WDChaineOptionnelle(",")).opPlus(",b").getString());
	}

	@Test
	public void depassementEntierEtEntier8() {
		WDObjet i = new WDEntier(Integer.MAX_VALUE);
		// WDEntier wraps on overflow like a Java int.
		i.opInc();
		assertEquals(Integer.MIN_VALUE, i.getInt());
		// WDEntier8 holds 64 bits, so the same increment goes past the int maximum.
		WDObjet l = new WDEntier8(Integer.MAX_VALUE);
		l.opInc();
		assertEquals(2147483648L, l.getLong());
		// The result of + keeps the full sum instead of wrapping.
		assertEquals(2147483648L, new WDEntier(Integer.MAX_VALUE).opPlus(1).getLong());
		WDObjet j = new WDEntier();
		j.setValeur(3000000000L);
		// Assigning a long keeps the low 32 bits: 3000000000 - 4294967296 = -1294967296.
		assertEquals(-1294967296, j.getInt());
	}

	@Test
	public void booleensDepuisTexte() {
		WDObjet b = new WDBooleen();
		b.setValeur("1");
		assertTrue(b.getBoolean());
		b.setValeur("0");
		assertFalse(b.getBoolean());
		// The text True also reads as true.
		b.setValeur("True");
		assertTrue(b.getBoolean());
		// Empty text reads as false.
		b.setValeur("");
		assertFalse(b.getBoolean());
		assertTrue(new WDBooleen(true).opEgal(true));
	}

	@Test
	public void formesTexteDesDatesEtHeures() {
		assertEquals("20240131", new WDDate("20240131").getString());
		assertEquals("13450012", new WDHeure("13450012").getString());
		assertEquals("20240131134500123", new WDDateHeure("20240131134500123").getString());
		// Text with only a date gives midnight and zero milliseconds.
		assertEquals("20240131000000000", new WDDateHeure("20240131").getString());
		// 90061010 ms is 1 day, 1 h, 1 min, 1 s and 1 hundredth, written as 7 digits of days, then
		// two digits each for hours, minutes, seconds and hundredths.
		assertEquals("000000101010101", new WDDuree(90061010L).getString());
	}

	@Test
	public void calculsDeDates() {
		// A date plus a time gives a date-time.
		WDObjet dh = new WDDate("20240131").opPlus(new WDHeure("13450000"));
		assertTrue(dh instanceof WDDateHeure);
		assertEquals("20240131134500000", dh.getString());
		WDObjet d = new WDDateHeure("20240201150000000").opMoins(dh);
		assertTrue(d instanceof WDDuree);
		// From 13:45 to 15:00 the next day is 24 h + 75 min = 1515 minutes.
		assertEquals(1515.0, ((WDDuree) d).getEnMinutes().getDouble(), 0);
		// Adding 90 minutes moves 13:45 to 15:15 on the same day.
		assertEquals("20240131151500000", dh.opPlus(new WDDuree(90 * 60000L)).getString());
		WDDate jour = new WDDate("20240301");
		// Taking one day off the first of March in a leap year lands on 29 February.
		jour.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
		assertEquals("20240229", jour.getString());
		// Adding an integer to a date adds days across the month end, so 29 February + 5 is 5
		// March.
		assertEquals("20240305", new WDDate("20240229").opPlus(5).getString());
		WDObjet fin = new WDDate("20240410");
		// Day 31 in a 30-day month is clamped to the last day, 30.
		fin.setJour(31);
		assertEquals("20240430", fin.getString());
	}

	@Test
	public void varianteSuitLeTypeDeSaValeur() {
		WDObjet v = new WDVariant();
		// A new variant is null until it is assigned.
		assertTrue(v.isNull());
		v.setValeur(41);
		// Holding 41, the variant increments as an integer and gives 42.
		v.opInc();
		assertTrue(v.opEgal(42));
		v.setValeur("x");
		// Holding text, the variant concatenates, so "x" + 1 gives "x1".
		assertEquals("x1", v.opPlus(1).getString());
	}

	@Test
	public void texteSelonLaLangueDeLAppareil() {
		Locale avant = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("nl", "NL"));
			// Under an nl locale the second text is returned, and under a French one the first.
			assertEquals("Importeren", WDChaineMultilangue.getString("Import", "Importeren"));
			Locale.setDefault(Locale.FRANCE);
			assertEquals("Import", WDChaineMultilangue.getString("Import", "Importeren"));
		} finally {
			// Restores the default locale so other tests do not run under the changed one.
			Locale.setDefault(avant);
		}
	}
}
