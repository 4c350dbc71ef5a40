/*
 * Checks the settings procedures against the local mainsettings file once initProjet has connected
 * the database. The helper lignes scans that file from its first record to past its last and
 * counts the rows whose settingname equals a given string exactly. One test runs the defaults
 * creation a second time and expects each default row only once. The other saves, overwrites and
 * reads back settings, both in the four-argument form and in the three-argument form.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings procedures on the local database that the project's initialisation connects.
 */
@RunWith(RobolectricTestRunner.class)
public class GWDCPGlobalProceduresTest
{
	// Rows of mainsettings named nom
	private static int lignes(String nom)
	{
		// The same file object is passed to every read below, so the loop walks one cursor over
		// the file.
		WDObjet fichier = WDAPIHF.getFichierSansCasseNiAccent("mainsettings");
		int n = 0;
		// Reading starts at the first record; on an empty file hEnDehors is already true and the
		// count stays 0.
		WDAPIHF.hLitPremier(fichier);
		while (!WDAPIHF.hEnDehors(fichier).getBoolean())
		{
			// String.equals is exact and case-sensitive, so a row named "locationwebservice" would
			// not be counted for "LocationWebservice".
			if (fichier.get("settingname").getString().equals(nom))
			{
				n++;
			}
			// Without this step the loop would test the same record forever.
			WDAPIHF.hLitSuivant(fichier);
		}
		return n;
	}

	@Test
	public void lesValeursParDefautNeSontAjouteesQuUneFois()
	{
		// initProjet runs fWD_createDBdefaults once; a second run adds no row
		new GWDPMyWork().initProjet();
		GWDCPGlobalProcedures.fWD_createDBdefaults();
		// A count of 2 would mean the second call inserted a duplicate, and 0 would mean the
		// defaults were never written.
		assertEquals(1, lignes("LocationWebservice"));
		assertEquals(1, lignes("Touse_ID__BoCompanyID"));
	}

	@Test
	public void unReglageEnregistreSeRelitPourSonUtilisateur()
	{
		new GWDPMyWork().initProjet();
		GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("PhoneCall_PreText"), new WDChaineA("0031"), new WDEntier(5));
		// Same first argument, name and fourth argument as the line above, so this save must
		// replace "0031" rather than add a second row.
		GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("PhoneCall_PreText"), new WDChaineA("0032"), new WDEntier(5));
		assertEquals("0032", GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("PhoneCall_PreText"), new WDEntier(5)).getString());
		// Only the fourth argument differs (7 instead of 5), and the result is an empty string, so
		// a saved value is found only under the same fourth argument.
		assertEquals("", GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("PhoneCall_PreText"), new WDEntier(7)).getString());
		// The three-argument save pairs with the two-argument read on the next line.
		GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(1), new WDChaineA("LastBo_UserName"), new WDChaineA("ANNA"));
		assertEquals("ANNA", GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(1), new WDChaineA("LastBo_UserName")).getString());
	}
}
