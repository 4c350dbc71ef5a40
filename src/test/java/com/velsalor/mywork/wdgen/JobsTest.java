/*
 * Tests the app's first steps: logging in with a good and a wrong password, the tickets overview
 * filled by a sync with its groups and counts, and a new ticket saved locally then sent. Unlike
 * the other test classes, login builds a fresh GWDPMyWork itself and passes it to
 * Connexion.seConnecter. That call returns the Repondeur whose recorded dialogs serve as failure
 * messages. Login only queues WIN_Actions as an intent, so tests that use its controls first build
 * that activity from the next started intent. The session global is reset after every test.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

/**
 * The app's jobs from the start against the back-office stand-in (bash stubs/run.sh, with the
 * trust store and hosts file the test JVM gets from pom.xml): a seed user of
 * stubs/data/backoffice.xml logs in through WIN_Login, then works from WIN_Actions.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	/**
	 * Program object created by login; its mWD_ fields reach the windows.
	 */
	private GWDPMyWork projet;

	@After
	public void oublierLaSession()
	{
		WDAPIVM.variableRAZ(GWDPMyWork.vWD_BoSession);
	}

	// Starts the program pointed at the stand-in and logs in on WIN_Login
	private Repondeur login(String motDePasse)
	{
		// Each test starts from a new program instance, so its window fields begin unset.
		projet = new GWDPMyWork();
		return Connexion.seConnecter(projet, motDePasse);
	}

	@Test
	public void unUtilisateurDuServeurSeConnecteEtWinActionsSOuvre()
	{
		Repondeur repondeur = login("anna-pass");
		// The first intent started after login must be WIN_Actions.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// A null intent means login opened no window; the recorded dialogs then show why.
		assertTrue(repondeur.m_messages.toString(), intent != null);
		assertEquals(GWDFWIN_Actions.WDActiviteFenetre.class.getName(), intent.getComponent().getClassName());
		// The seed user's ID 5 comes back in the session after login.
		assertEquals(5, ((GWDCSessionStruct) GWDPMyWork.vWD_BoSession).mWD_ID__BoUserID.getInt());
	}

	@Test
	public void unMauvaisMotDePasseMontreLErreurEtResteSurWinLogin()
	{
		Repondeur repondeur = login("wrong");
		// The last dialog is checked, since others may come before it; it must start with Login
		// failed.
		assertTrue(repondeur.m_messages.toString(), repondeur.m_messages.get(repondeur.m_messages.size() - 1).startsWith("Login failed"));
		// WIN_Login's state is 1, the same value JobsSessionTest expects when WIN_Login shows
		// again after log-out.
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_Login).getInt());
	}

	@Test
	public void laSyncDesTicketsMontreLesGroupesDuServeurDansLApercu()
	{
		login("anna-pass");
		Robolectric.buildActivity(GWDFWIN_Actions.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		// A period of 10 years back from now (the default till date is in 2050): solved ticket 1003 is in it
		GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackType.setValeur(4);
		GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum.setValeur(10);
		// Action 2 (tickets) syncs the tickets and opens WIN_TicketsOverview
		Repondeur repondeur = Connexion.action(projet, 2, GWDFWIN_TicketsOverview.WDActiviteFenetre.class);

		GWDFWIN_TicketsOverview.GWDLOOP_Content boucle = projet.mWD_WIN_TicketsOverview.mWD_LOOP_Content;
		// The stand-in's 13 overview groups with their counts (Breakdowns: its seed ticket 1001)
		assertEquals(13, boucle.getOccurrence().getInt());
		assertEquals("My open tickets", boucle.get(1).get("GroupName").getString());
		assertEquals("Breakdowns", boucle.get(5).get("GroupName").getString());
		// One ticket is counted under Breakdowns.
		assertEquals(1, boucle.get(5).get("TotalTickets").getInt());
		assertEquals("Solved", boucle.get(10).get("GroupName").getString());
		assertEquals(1, boucle.get(10).get("TotalTickets").getInt());

		// Tapping Breakdowns opens WIN_TicketsList with its ticket 1001
		repondeur = new Repondeur();
		((ViewGroup) boucle.getVueLignes()).getChildAt(4).performClick();
		// getChildAt counts from 0, so the child 4 tapped above is looper row 5, Breakdowns.
		repondeur.arreter();
		// Building the started WIN_TicketsList fills its looper before its rows are counted.
		Robolectric.buildActivity(GWDFWIN_TicketsList.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		assertEquals(repondeur.m_messages.toString(), 1, projet.mWD_WIN_TicketsList.mWD_LOOP_Content.getOccurrence().getInt());
		assertEquals("[1001] Oven 2 does not heat", projet.mWD_WIN_TicketsList.mWD_LOOP_Content.get(1).get("Summary").getString());
	}

	@Test
	public void unNouveauTicketEnregistreEtEnvoyeRecoitLIdDuServeur()
	{
		login("anna-pass");
		Robolectric.buildActivity(GWDFWIN_Actions.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		// Action 3 (new ticket) starts an empty ticket; it is given a summary, saved and sent
		((ViewGroup) projet.mWD_WIN_Actions.mWD_LOOP_Content.getVueLignes()).getChildAt(2).performClick();
		// The new ticket is the global ticket in edit, so changes to this struct are what the save
		// writes.
		GWDCTicketStruct ticket = GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class);
		ticket.mWD_Summary.setValeur("Mixer makes noise");
		ticket.mWD_DataChanged.setValeur(true);
		// Both changed flags are set because the summary is written into the struct directly, not
		// through a control.
		ticket.mWD_DataChanged_Main.setValeur(true);
		Repondeur repondeur = new Repondeur();
		// SaveTicket gives False (no save error) and marks the ticket as saved
		GWDCPGlobalProcedures.fWD_saveTicket();
		assertTrue(repondeur.m_messages.toString(), ticket.mWD_TicketHasbeenSaved.getBoolean());
		// Sends the Tickets records; the call must give true.
		assertTrue(repondeur.m_messages.toString(), GWDCPGlobalProcedures_Webservice.fWD_syncRecordByType(new WDChaineA("Tickets")).getBoolean());
		repondeur.arreter();

		// Finds the saved ticket by its summary and leaves it current.
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("summary"), new WDChaineA("Mixer makes noise"), 0L).getBoolean());
		// Its ID is above 1003, so it is none of the tickets 1001 to 1003 used in these tests.
		assertTrue(repondeur.m_messages.toString(), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid").getInt() > 1003);
	}
}
