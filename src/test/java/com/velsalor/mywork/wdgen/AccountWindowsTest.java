/*
 * Robolectric tests that drive the account and settings windows as their callers open them, over
 * local data files kept in a temporary folder. setUp starts the project and clears the flag
 * recording that the sales page set its defaults. It then points every data file at the folder and
 * adds one account, one address and one contact, linked by account id 100. Each test opens a
 * window, acts on its controls, and checks what the windows show and what the data files or
 * settings hold afterwards.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account windows opened as their callers open them, on an account of the local files.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountWindowsTest
{
	/**
	 * A new empty folder for each test, so records added in one test never reach the next.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private GWDPMyWork projet;

	// Adds a record: item name, value, item name, value...
	private static void ajouter(String fichier, Object... valeurs)
	{
		// The file's record buffer is reset before the items are set, so items not listed keep
		// nothing from an earlier add.
		WDObjet f = WDAPIHF.getFichierSansCasseNiAccent(fichier);
		WDAPIHF.hRaz(f);
		// Values come in pairs: index i holds the item name and i + 1 its value. Integers are set
		// as numbers; any other value is turned into text through fWD_dB_WriteSave.
		for (int i = 0; i < valeurs.length; i += 2)
		{
			WDObjet rubrique = WDAPIHF.getFichierSansCasseNiAccent(fichier).getRubriqueSansCasseNiAccent((String) valeurs[i]);
			if (valeurs[i + 1] instanceof Integer)
			{
				rubrique.setValeur((int) (Integer) valeurs[i + 1]);
			}
			else
			{
				rubrique.setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave(new WDChaineA((String) valeurs[i + 1])));
			}
		}
		// The error info is the assertion message, so a failed add shows why it failed.
		assertTrue(WDAPIHF.hErreurInfo().getString(), WDAPIHF.hAjoute(f).getBoolean());
	}

	@Before
	public void setUp()
	{
		projet = new GWDPMyWork();
		projet.initProjet();
		// As on a fresh start: the sales page sets its default filters once (an earlier test may have done it)
		WDAPIVM.variableRAZ(GWDPMyWork.vWD_FunctionsDone);
		// "*" applies the folder to every data file, so all files of this test live in the
		// temporary folder.
		WDAPIHF.hChangeRep(new WDChaineA("*"), dossier.getRoot().getPath());
		ajouter("accounts", "id__accountsid", 100, "name", "Bakery Jansen");
		ajouter("addresses", "id__addressesid", 200, "id__accountsid", 100, "addressline1", "Dorpsstraat 1", "postalcode", "1234 AB", "city", "Sampletown");
		ajouter("contacts", "id__contactsid", 300, "id__accountsid", 100, "firstname", "Els", "lastname", "Jansen");
	}

	// Action 4 of WIN_Actions opens the search; a found account (a row as fWD_searchAccounts adds
	// it) opens on its main page; its pages show its addresses and contacts; a new note is saved
	@Test
	public void unCompteTrouveSOuvreEtSesPagesSeModifient()
	{
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_AccountSearch);
		// Columns are passed in the order the search fills them: account id, name, address,
		// contact and an empty last column.
		WDAPIZoneRepetee.zoneRepeteeAjouteLigne(new WDChaineA("WIN_AccountSearch.LOOP_Accounts"), new WDEntier(100), new WDChaineA("Bakery Jansen"),
			new WDChaineA("Dorpsstraat 1"), new WDChaineA("Els Jansen"), new WDChaineA(""));
		assertEquals("Els Jansen", projet.mWD_WIN_AccountSearch.mWD_LOOP_Accounts.get(1).get("ContactName").getString());

		// Tapping row 1 must open the edit window on its main page, filled from account 100.
		projet.mWD_WIN_AccountSearch.mWD_LOOP_Accounts.clicLigne(1);
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_AccountEdit).getInt());
		assertEquals("IW_AD_Main", projet.getWIN_AccountEdit().mWD_IWC_CurrentEdit_IW.getFenetreSource().getString());
		assertEquals("Bakery Jansen", projet.getIW_AD_Main().mWD_EDT_Name.getString());

		projet.getIW_AD_Main().mWD_BTN_Addresses.clicSurBoutonGauche();
		assertEquals("IW_AD_Addresses", projet.getWIN_AccountEdit().mWD_IWC_CurrentEdit_IW.getFenetreSource().getString());
		// The caption joins the address line, a comma, then the postal code and city of the record
		// added in setUp.
		assertEquals("Dorpsstraat 1, 1234 AB Sampletown", projet.getIW_AD_Addresses().mWD_LOOP_Addresses.get(1).get("Caption").getString());
		projet.getIW_AD_Addresses().mWD_LOOP_Addresses.clicLigne(1);
		assertEquals("Sampletown", projet.getIW_AD_Addresses().mWD_EDT_City.getString());

		// Pages are chosen by number: 3 opens the contacts, 4 the notes, 5 the sales, as the
		// checks after each call confirm.
		projet.getIW_AD_Main().fWD_openPage(new WDEntier(3));
		assertEquals("Els Jansen", projet.getIW_AD_Contacts().mWD_LOOP_Contacts.get(1).get("Caption").getString());

		projet.getIW_AD_Main().fWD_openPage(new WDEntier(4));
		GWDFIIW_AD_Notes notes = projet.getIW_AD_Notes();
		notes.mWD_BTN_New.clicSurBoutonGauche();
		notes.mWD_EDT_Note.setValeur(new WDChaineA("Oven serviced"));
		notes.mWD_BTN_Save.clicSurBoutonGauche();
		// The saved note is found in the notes file by account id 100, which shows it was linked
		// to the open account.
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), new WDEntier(100), 524288L).getBoolean());
		assertEquals("Oven serviced", WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("note").getString());

		// The sales page opens its filters
		projet.getIW_AD_Main().fWD_openPage(new WDEntier(5));
		projet.getIW_AD_Sales().mWD_BTN_OrderFilter.clicSurBoutonGauche();
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_GetSales_Filters).getInt());
		// The filter window shows its default limit; it is set here because setUp cleared
		// vWD_FunctionsDone.
		assertEquals("30", projet.getWIN_GetSales_Filters().mWD_EDT_LimitFromTo.getString());
	}

	// The menu Settings of WIN_Actions opens the settings; a new web-service location is saved and
	// gives the host of the next web-service call
	@Test
	public void lesReglagesSEnregistrent()
	{
		// Default settings are written first, so the location field starts from its default value.
		GWDCPGlobalProcedures.fWD_createDBdefaults();
		WDAPIFenetre.ouvreFille(projet.mWD_WIN_MainOptions);
		GWDFWIN_MainOptions options = projet.getWIN_MainOptions();
		assertEquals("https://soap.example/CRM_SOAPSERVER_WEB/awws/CRM_SoapServer.awws?wsdl", options.mWD_EDT_LocationWebservice.getString());

		// After saving, the host part of the new location, without scheme or path, becomes
		// vWD_WebserviceHost: here localhost:8443.
		options.mWD_EDT_LocationWebservice.setValeur(new WDChaineA("https://localhost:8443/CRM_SOAPSERVER_WEB/awws/CRM_SoapServer.awws"));
		options.mWD_EDT_HoursPastSyncToAutoSync.setValeur(new WDEntier(4));
		options.mWD_BTN_Save.clicSurBoutonGauche();
		assertEquals("https://localhost:8443/CRM_SOAPSERVER_WEB/awws/CRM_SoapServer.awws", GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(1), new WDChaineA("LocationWebservice")).getString());
		assertEquals("localhost:8443", GWDPMyWork.vWD_WebserviceHost.getString());
		// Setting 2 is read with default 0, so getting 4 proves the saved value was read, not the
		// default.
		assertEquals(4, GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("HoursPastSyncToAutoSync"), new WDEntier(0)).getInt());
		assertEquals(8, WDAPIFenetre.fenEtat(projet.mWD_WIN_MainOptions).getInt());
	}
}
