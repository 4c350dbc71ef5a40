/*
 * Exercises the local database layer WDAPIHF as the app's procedures call it. Every test first
 * points all files to a fresh temporary folder, then adds rows through the current-record buffers
 * and reads them back by key, in key order, through a filter, through a SQL query and inside a
 * transaction. Files and items are looked up by name without regard to case or accents, so each
 * buffer is state shared by every lookup, and hRaz clears it before a new row is filled.
 * hErreurInfo is checked after a duplicate key and after an unknown item.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local database through WDAPIHF, called as the app's procedures call it.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIHFTest
{
	/**
	 * A new folder for each test, so rows added by one test are never seen by another.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Before
	public void setUp()
	{
		// With "*" the folder applies to every file, as the check that MainSettings.fic is created
		// there shows.
		WDAPIHF.hChangeRep(new WDChaineA("*"), dossier.getRoot().getPath());
	}

	// Adds a settings row (name, user, value)
	private static void ajouterSetting(String nom, int user, String valeur)
	{
		// The buffer is cleared first so values from the previous row do not carry into this one.
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("settings"));
		WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingname").setValeur(nom);
		WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(user);
		WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue").setValeur(valeur);
		// The test fails at once if an add is refused.
		assertTrue(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("settings")).getBoolean());
	}

	private static WDObjet valeur()
	{
		// Returns the item itself, not a copy of its value, so each getString reads whatever
		// record is current at that moment.
		return WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue");
	}

	@Test
	public void ajoutPuisLectureParCleDansLeRepertoireChoisi()
	{
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"));
		WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingname").setValeur("LocationWebservice");
		WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingvalue").setValeur("https://localhost/ws");
		// opEgal(true) compares the returned object with True.
		assertTrue(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("mainsettings")).opEgal(true));
		// Clearing the buffer after the add means the value read below can only come from the
		// file.
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"));

		// With the option 524288L the search is exact, as rechercheExacteEtGenerique shows.
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), new WDChaineA("LocationWebservice"), 524288L).opEgal(true));
		assertEquals("https://localhost/ws", WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingvalue").getString());
		// The same item reached through a "File.Item" indirection string must resolve to the same
		// buffer.
		assertEquals("https://localhost/ws", WDIndirection.get("MainSettings.SettingValue").getString());
		// The data file keeps the casing of the file's name, with the .fic extension.
		assertTrue(new File(dossier.getRoot(), "MainSettings.fic").isFile());
	}

	@Test
	public void rechercheExacteEtGenerique()
	{
		ajouterSetting("LastTicketsSync", 1, "x");
		WDObjet settings = WDAPIHF.getFichierSansCasseNiAccent("settings");
		// With 524288L a value that only starts a key finds nothing and leaves the file out of
		// range, so hEnDehors is True.
		assertFalse(WDAPIHF.hLitRecherche(settings, WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), new WDChaineA("LastTickets"), 524288L).getBoolean());
		assertTrue(WDAPIHF.hEnDehors(settings).getBoolean());
		// With 0L the same text finds the row whose name begins with it.
		assertTrue(WDAPIHF.hLitRecherche(settings, WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), new WDChaineA("LastTickets"), 0L).getBoolean());
		// get reads an item by name on the file object, giving the same buffer value as
		// getRubriqueSansCasseNiAccent.
		assertEquals("LastTicketsSync", settings.get("settingname").getString());
	}

	@Test
	public void parcoursDansLOrdreDeLaCle()
	{
		// Rows are added as b, c, a, and reading must follow the name order, which gives the
		// values 1, 2 and 3.
		ajouterSetting("b", 1, "2");
		ajouterSetting("c", 1, "3");
		ajouterSetting("a", 1, "1");
		WDObjet settings = WDAPIHF.getFichierSansCasseNiAccent("settings");
		StringBuilder lu = new StringBuilder();
		// hLitPremier moves to the first row, and hLitSuivant past the last row makes hEnDehors
		// True, which ends the loop.
		for (WDAPIHF.hLitPremier(settings); !WDAPIHF.hEnDehors(settings).getBoolean(); WDAPIHF.hLitSuivant(settings))
		{
			lu.append(valeur().getString());
		}
		assertEquals("123", lu.toString());
	}

	@Test
	public void modificationEtSuppressionDeLEnregistrementCourant()
	{
		ajouterSetting("Theme", 1, "dark");
		WDObjet settings = WDAPIHF.getFichierSansCasseNiAccent("settings");
		// The search makes the found row current, and hModifie writes the edited buffer back to
		// that row.
		WDAPIHF.hLitRecherche(settings, WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), new WDChaineA("Theme"), 524288L);
		valeur().setValeur("light");
		assertTrue(WDAPIHF.hModifie(settings).opEgal(true));
		// The buffer is cleared and the row searched again, so the check reads the file, not the
		// edited buffer.
		WDAPIHF.hRaz(settings);
		WDAPIHF.hLitRecherche(settings, WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), new WDChaineA("Theme"), 524288L);
		assertEquals("light", valeur().getString());

		// hSupprime removes the current row, after which the exact search no longer finds it.
		assertTrue(WDAPIHF.hSupprime(settings).getBoolean());
		assertFalse(WDAPIHF.hLitRecherche(settings, WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), new WDChaineA("Theme"), 524288L).getBoolean());
	}

	@Test
	public void filtreAvecUnNombreEtUnTexteEntreQuotes()
	{
		// Two rows share the name and differ by user, and a third has that user with another name,
		// so only one row matches both conditions.
		ajouterSetting("O'Brien", 5, "yes");
		ajouterSetting("O'Brien", 6, "no");
		ajouterSetting("Other", 5, "no");
		// The quote inside the name is escaped with a backslash in the filter text, and the user
		// item is named with its file prefix while the name item is not.
		IWDParcours parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("settings"), null, "SettingName = 'O\\'Brien' AND Settings.ID__BoUserID = 5", true);
		StringBuilder lu = new StringBuilder();
		// The loop body never moves, so each testParcours call advances to the next matching row
		// and returns False when none are left; finParcours then ends the traversal.
		while (parcours.testParcours())
		{
			lu.append(valeur().getString());
		}
		parcours.finParcours();
		assertEquals("yes", lu.toString());
	}

	@Test
	public void requeteSqlParcourueAvecHLitPremier()
	{
		ajouterSetting("x", 2, "B");
		ajouterSetting("y", 1, "A");
		// The data source is named by a string, which the indirection below uses to reach its
		// columns.
		WDObjet ds = new WDSourceDonnees("Settings_DS");
		assertTrue(WDAPIHF.hExecuteRequeteSQL(ds, "SELECT SettingValue FROM Settings ORDER BY ID__BoUserID").getBoolean());
		// Right after the query, the first row sorted by user id is already current, so the value
		// is A before any hLitPremier.
		assertEquals("A", WDIndirection.get("Settings_DS.SettingValue").getString());
		StringBuilder lu = new StringBuilder();
		// hLitPremier starts again at the first row, so the loop reads A then B.
		for (WDAPIHF.hLitPremier(ds); !WDAPIHF.hEnDehors(ds).getBoolean(); WDAPIHF.hLitSuivant(ds))
		{
			lu.append(ds.get("SettingValue").getString());
		}
		assertEquals("AB", lu.toString());
	}

	@Test
	public void transactionAnnuleeNeLaissePasDeLigne()
	{
		// The files listed after the log path, separated by commas, take part in the transaction,
		// and its log goes into the temporary folder.
		assertTrue(WDAPIHF.hTransactionDebut(new File(dossier.getRoot(), "Transaction.trs").getPath(), "TicketGroup,GroupLinks").getBoolean());
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"));
		WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("id__ticketgroupid").setValeur(4);
		WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"));
		// Cancelling undoes the add made inside the transaction, so key 4 is not found afterwards.
		WDAPIHF.hTransactionAnnule();

		assertFalse(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketgroupid"), new WDEntier(4), 524288L).getBoolean());
	}

	@Test
	public void lesErreursRenseignentHErreurInfo()
	{
		WDObjet groupe = WDAPIHF.getFichierSansCasseNiAccent("ticketgroup");
		// The same key 7 is added twice: the first add succeeds and the second is refused, so this
		// key does not accept duplicates.
		for (int i = 0; i < 2; i++)
		{
			WDAPIHF.hRaz(groupe);
			groupe.get("id__ticketgroupid").setValeur(7);
			assertEquals(i == 0, WDAPIHF.hAjoute(groupe).getBoolean());
		}
		// The refused add leaves a message in hErreurInfo.
		assertFalse(WDAPIHF.hErreurInfo().getString().isEmpty());

		WDAPIHF.hRaz(groupe);
		// hRaz clears that message as well as the buffer.
		assertTrue(WDAPIHF.hErreurInfo().getString().isEmpty());
		try
		{
			// An unknown item name throws WDException, and the message names the item.
			WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("nosuchitem");
			fail();
		}
		catch (WDException e)
		{
			assertTrue(WDAPIHF.hErreurInfo().getString().contains("nosuchitem"));
		}
	}
}
