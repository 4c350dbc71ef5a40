/*
 * Runs account jobs end to end from WIN_Actions: each test calls action, which logs in through
 * Connexion.ouvrirWinActions, taps a row of the actions looper and returns the Intent that the tap
 * started. The test then builds that window's activity and drives its controls. A Repondeur
 * catches the messages raised along the way, so a test can print them on failure or require that
 * there were none. The server's answers are read back from looper rows, HTML controls and the
 * local accountnotes file, and Connexion.donneesDuServeur shows what the server stored. The projet
 * field is set by action and used by every step after it. @After closes every open window and
 * clears the session, so each test starts from an empty state.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

/**
 * Account jobs from WIN_Actions against the back-office stand-in (bash stubs/run.sh): account
 * search, edit and save, sales with filters, serial/PLU look-up. The seed user anna of company 1
 * logs in through WIN_Login.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsAccountsTest
{
	/**
	 * Null until action runs; chercher and the tests read windows from it afterwards.
	 */
	private GWDPMyWork projet;

	@After
	public void oublierLaSession()
	{
		// The windows left open would take the next test's looper rows by their name
		Repondeur repondeur = new Repondeur();
		// Closing may raise messages, so the loop runs inside a Repondeur and the test does not
		// stop on them.
		for (WDFenetre fenetre : WDFenetre.getFenetresOuvertes())
		{
			fenetre.fermer();
		}
		repondeur.arreter();
		// The login stores the session in a static field; clearing it keeps one test's login out
		// of the next.
		WDAPIVM.variableRAZ(GWDPMyWork.vWD_BoSession);
	}

	// Starts the program pointed at the stand-in, logs in on WIN_Login and taps row n of WIN_Actions
	private Intent action(int n)
	{
		projet = Connexion.ouvrirWinActions();
		((ViewGroup) projet.mWD_WIN_Actions.mWD_LOOP_Content.getVueLignes()).getChildAt(n - 1).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// Action 4: WIN_AccountSearch asks the server for the accounts of a name
	private GWDFWIN_AccountSearch chercher(String nom)
	{
		// Action 4 opens WIN_AccountSearch, and its activity is built from the Intent the tap
		// started.
		Robolectric.buildActivity(GWDFWIN_AccountSearch.WDActiviteFenetre.class, action(4)).setup();
		GWDFWIN_AccountSearch recherche = projet.mWD_WIN_AccountSearch;
		((TextView) recherche.mWD_EDT_ToSearch.getVue()).setText(nom);
		Repondeur repondeur = new Repondeur();
		recherche.mWD_BTN_SearchNow.getVue().performClick();
		repondeur.arreter();
		// Exactly one account must come back for the name, and the caught messages are printed if
		// not.
		assertEquals(repondeur.m_messages.toString(), 1, recherche.mWD_LOOP_Accounts.getOccurrence().getInt());
		return recherche;
	}

	@Test
	public void laRechercheMontreLeCompteDuServeur()
	{
		GWDFWIN_AccountSearch recherche = chercher("Slagerij");
		// Looper rows are read 1-based by attribute name.
		assertEquals(101, recherche.mWD_LOOP_Accounts.get(1).get("ID__AccountsID").getInt());
		assertEquals("Slagerij Van Dijk", recherche.mWD_LOOP_Accounts.get(1).get("Name").getString());
		// Its address lines without the empty ones, with no separator in front
		assertEquals("Noorderstraat 4\r\n1015 NJ Amsterdam", recherche.mWD_LOOP_Accounts.get(1).get("Address").getString());
	}

	// The found account opens on its pages; an address, a contact and a new note are edited and
	// saved (fWD_saveAccount), the next sync sends the note (fWD_syncAccounts) and the server stores it
	@Test
	public void unCompteModifieEtSynchroniseEnvoieSaNote() throws Exception
	{
		GWDFWIN_AccountSearch recherche = chercher("Bakkerij");
		Repondeur repondeur = new Repondeur();
		((ViewGroup) recherche.mWD_LOOP_Accounts.getVueLignes()).getChildAt(0).performClick();
		// A failure here prints the messages raised while the account was opening.
		assertEquals(repondeur.m_messages.toString(), "Bakkerij De Korenbloem", projet.getIW_AD_Main().mWD_EDT_Name.getString());
		projet.getIW_AD_Main().mWD_BTN_Addresses.clicSurBoutonGauche();
		// The first address is selected before editing, so the change goes to that existing row.
		projet.getIW_AD_Addresses().mWD_LOOP_Addresses.clicLigne(1);
		projet.getIW_AD_Addresses().mWD_EDT_AddressLine1.setValeur(new WDChaineA("Oudegracht 14"));
		projet.getIW_AD_Addresses().mWD_BTN_Save.clicSurBoutonGauche();
		// Page 3 of the account holds the contacts and page 4 the notes, as the windows fetched
		// after each call show.
		projet.getIW_AD_Main().fWD_openPage(new WDEntier(3));
		projet.getIW_AD_Contacts().mWD_LOOP_Contacts.clicLigne(1);
		projet.getIW_AD_Contacts().mWD_EDT_Phone.setValeur(new WDChaineA("0307654321"));
		projet.getIW_AD_Contacts().mWD_BTN_Save.clicSurBoutonGauche();
		projet.getIW_AD_Main().fWD_openPage(new WDEntier(4));
		GWDFIIW_AD_Notes notes = projet.getIW_AD_Notes();
		notes.mWD_BTN_New.clicSurBoutonGauche();
		notes.mWD_EDT_Note.setValeur(new WDChaineA("Oven serviced"));
		notes.mWD_BTN_Save.clicSurBoutonGauche();
		// Back in WIN_Actions, the routes' sync (action 1) first sends the pending account notes
		((ViewGroup) projet.mWD_WIN_Actions.mWD_LOOP_Content.getVueLignes()).getChildAt(0).performClick();
		repondeur.arreter();

		// The local note has the server's ID; the stand-in's stored data holds it
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("note"), new WDChaineA("Oven serviced"), 0L).getBoolean());
		// The note's local ID must now be above 400, the ID it holds after the sync.
		assertTrue(repondeur.m_messages.toString(), WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid").getInt() > 400);
		// The server's stored data must contain the note's text in a Note element.
		assertTrue(Connexion.donneesDuServeur().contains("<Note>Oven serviced</Note>"));
		// The whole flow, from opening the account to the sync, must raise no message at all.
		assertTrue(repondeur.m_messages.toString(), repondeur.m_messages.isEmpty());
	}

	// The found account's sales page: its filters (WIN_GetSales_Filters) ask for orders too, then
	// the page loads the server's order and invoice of the account (GetSales)
	@Test
	public void lesVentesDuCompteSeChargentAvecLesFiltres()
	{
		GWDFWIN_AccountSearch recherche = chercher("Bakkerij");
		Repondeur repondeur = new Repondeur();
		((ViewGroup) recherche.mWD_LOOP_Accounts.getVueLignes()).getChildAt(0).performClick();
		projet.getIW_AD_Main().mWD_BTN_Sales.clicSurBoutonGauche();
		projet.getIW_AD_Sales().mWD_BTN_OrderFilter.clicSurBoutonGauche();
		// One tap asks for orders as well, before OK writes the filters back.
		projet.getWIN_GetSales_Filters().mWD_BTN_GetOrders.clicSurBoutonGauche();
		projet.getWIN_GetSales_Filters().mWD_BTN_OK.clicSurBoutonGauche();
		// The search loads the account's sales with the filters chosen above.
		projet.getIW_AD_Sales().mWD_BTN_SearchNow.clicSurBoutonGauche();
		repondeur.arreter();
		assertTrue(repondeur.m_messages.toString(), projet.getIW_AD_Sales().mWD_HTML_Orders.getString().contains("Order #: 800"));
		assertTrue(repondeur.m_messages.toString(), projet.getIW_AD_Sales().mWD_HTML_Invoices.getString().contains("2026-0412"));
		// Each shows its rows' description and prices, the invoice its beneficiary
		String commandes = projet.getIW_AD_Sales().mWD_HTML_Orders.getString();
		// The order HTML must show its row's description and both price amounts.
		assertTrue(commandes, commandes.contains("Heating element 2 kW") && commandes.contains("149.50") && commandes.contains("180.90"));
		String factures = projet.getIW_AD_Sales().mWD_HTML_Invoices.getString();
		assertTrue(factures, factures.contains("Bakkerij De Korenbloem") && factures.contains("Proofing cabinet installed"));
		// The invoice HTML must show both of its amounts as well.
		assertTrue(factures, factures.contains("1850.00") && factures.contains("2238.50"));
	}

	// Action 6: WIN_SerialOrPluInfo shows the server's record of a serial number, and "Nothing
	// found" for an unknown one
	@Test
	public void unNumeroDeSerieMontreSaFiche()
	{
		// Row 5: action 5 (last ticket) is listed only once a ticket was opened
		Robolectric.buildActivity(GWDFWIN_SerialOrPluInfo.WDActiviteFenetre.class, action(5)).setup();
		GWDFWIN_SerialOrPluInfo info = projet.getWIN_SerialOrPluInfo();
		Repondeur repondeur = new Repondeur();
		((TextView) info.mWD_EDT_ToSearch.getVue()).setText("BM-4411");
		info.mWD_BTN_SearchSerial.getVue().performClick();
		// The result shows the serial followed by its server description.
		assertTrue(repondeur.m_messages.toString(), info.mWD_STC_Result.getString().contains("BM-4411 - Bakemaster deck oven"));
		((TextView) info.mWD_EDT_ToSearch.getVue()).setText("XX-0000");
		// A second search in the same window replaces the earlier result.
		info.mWD_BTN_SearchSerial.getVue().performClick();
		repondeur.arreter();
		// An unknown serial gives the fixed "Nothing found" text, the same one fWD_answerText
		// returns for False.
		assertEquals("Nothing found", info.mWD_STC_Result.getString());
	}
}
