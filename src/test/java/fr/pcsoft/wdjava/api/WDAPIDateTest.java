/*
 * Checks WDAPIDate's conversions between compact date or time values and formatted text, along
 * with its validity checks and its system clock readers. Each test calls the static functions
 * directly, with no Android runtime, and compares the string or boolean of the returned object.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;

public class WDAPIDateTest {

	@Test
	public void dateEtHeureVersTexte() {
		assertEquals("14-12-2026", WDAPIDate.dateVersChaine(new WDDate("20261214"), "dd-mm-yyyy").getString());
		// Passing a WDChaineA instead of a WDDate shows that dateVersChaine also reads the compact
		// text form and formats it the same way.
		assertEquals("2026-12-14", WDAPIDate.dateVersChaine(new WDChaineA("20261214"), "yyyy-mm-dd").getString());
		// The eight digits split into hours, minutes, seconds and hundredths, and the CC part of
		// the mask puts the hundredths after the dot.
		assertEquals("13:05:45.09", WDAPIDate.heureVersChaine(new WDHeure("13054509"), "HH:MM:SS.CC").getString());
		// A mask with only HH and MM drops the seconds of the six-digit input.
		assertEquals("13:05", WDAPIDate.heureVersChaine(new WDChaineA("130545"), "HH:MM").getString());
	}

	@Test
	public void texteVersDate() {
		assertEquals("20261214", WDAPIDate.chaineVersDate("2026-12-14", "yyyy-mm-dd").getString());
		// An impossible day in February gives an empty string, not a date rolled over into the
		// next month.
		assertEquals("", WDAPIDate.chaineVersDate("2026-02-30", "yyyy-mm-dd").getString());
	}

	@Test
	public void validite() {
		assertTrue(WDAPIDate.dateValide(new WDChaineA("20240229")).getBoolean());
		// The 29th of February is accepted in a leap year and refused in the year after.
		assertFalse(WDAPIDate.dateValide(new WDChaineA("20230229")).getBoolean());
		assertTrue(WDAPIDate.heureValide(new WDChaineA("235959")).getBoolean());
		// Both the hour 24 and the minute 60 lie outside the allowed ranges, so the value is
		// refused.
		assertFalse(WDAPIDate.heureValide(new WDChaineA("246000")).getBoolean());
	}

	@Test
	public void dateSysEtHeureSysSontDesValeursValides() {
		// The system values go through text into the validity checks, so dateSys and heureSys must
		// return the compact form that those checks read.
		assertTrue(WDAPIDate.dateValide(new WDChaineA(WDAPIDate.dateSys().getString())).getBoolean());
		assertTrue(WDAPIDate.heureValide(new WDChaineA(WDAPIDate.heureSys().getString())).getBoolean());
	}
}
