/*
 * Drives the routes screens end to end under Robolectric. Each test logs in through Connexion,
 * keeps the returned program in projet, then taps through the windows. It then checks the loopers,
 * the local data files read through WDAPIHF and the saved settings. A tap that opens a window only
 * queues an intent on the shadow application, so a test takes that intent and builds its activity
 * before using the window's controls. The session global is cleared after each test, so the next
 * login starts without the previous one.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

/**
 * Jobs from WIN_Actions against the back-office stand-in (bash stubs/run.sh): log out, routes,
 * a route's list and the settings. The seed user anna of company 1 logs in through WIN_Login.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsRoutesTest
{
	/**
	 * The program object; its mWD_ fields reach every window and control, and each test replaces
	 * it through login.
	 */
	private GWDPMyWork projet;

	@After
	public void oublierLaSession()
	{
		// The session lives in a static field of GWDPMyWork, so without this reset a later test in
		// the same JVM would begin with this test's session.
		WDAPIVM.variableRAZ(GWDPMyWork.vWD_BoSession);
	}

	// Starts the program pointed at the stand-in, logs in on WIN_Login and shows WIN_Actions
	private void login()
	{
		projet = Connexion.ouvrirWinActions();
	}

	// Action 1 (routes) syncs the routes and opens WIN_Routes
	private GWDFWIN_Routes.GWDLOOP_Content ouvrirLesRoutes()
	{
		Connexion.action(projet, 1, GWDFWIN_Routes.WDActiviteFenetre.class);
		// The looper is read from the program object rather than from the activity, since the
		// windows hang off projet.
		return projet.mWD_WIN_Routes.mWD_LOOP_Content;
	}

	@Test
	public void laSyncDesRoutesListeLaRouteDuServeurEtUnTapOuvreSesTickets()
	{
		login();
		GWDFWIN_Routes.GWDLOOP_Content boucle = ouvrirLesRoutes();
		// Looper rows count from 1; an occurrence of 1 means exactly one route came down, read at
		// row 1 below.
		assertEquals(1, boucle.getOccurrence().getInt());
		assertEquals(600, boucle.get(1).get("ID").getInt());
		assertEquals("15-12-2026 Utrecht and Amsterdam", boucle.get(1).get("RouteDescription").getString());
		assertEquals("2", boucle.get(1).get("NumberOfTickets").getString());
		((ViewGroup) boucle.getVueLignes()).getChildAt(0).performClick();
		// The tap only queued WIN_TicketsList's intent; it is taken here without building the
		// activity, which this test does not need.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GWDFWIN_TicketsList.WDActiviteFenetre.class.getName(), intent.getComponent().getClassName());
		// The tapped route's ID, 600, reaches WIN_TicketsList through this global parameter rather
		// than through the intent.
		assertEquals(600, GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1.getInt());
	}
	@Test
	public void dansLaRouteUnTicketDescendEtUnEstFaitDansLesFichiersEtLaSyncTable()
	{
		login();
		((ViewGroup) ouvrirLesRoutes().getVueLignes()).getChildAt(0).performClick();
		// Building WIN_TicketsList from the queued intent creates the looper that the next lines
		// select in.
		Robolectric.buildActivity(GWDFWIN_TicketsList.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		// The first ticket of the route (1001) is chosen and managed in WIN_RouteManageList
		projet.mWD_WIN_TicketsList.mWD_LOOP_Content.setValeur(1);
		projet.mWD_WIN_TicketsList.mWD_BTN_ManageInRoute.getVue().performClick();
		Robolectric.buildActivity(GWDFWIN_RouteManageList.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		// Created before the two buttons so that their dialogs are answered and their texts
		// recorded until arreter.
		Repondeur repondeur = new Repondeur();
		projet.mWD_WIN_RouteManageList.mWD_BTN_TicketDown.getVue().performClick();
		projet.mWD_WIN_RouteManageList.mWD_BTN_SetTicketState.getVue().performClick();
		repondeur.arreter();

		// A successful hLitRecherche leaves the found link current, so the next line reads that
		// record's ordernum.
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), new WDEntier(1001), 0L).getBoolean());
		// Ticket 1001 was first in the route; one step down gives order 2. The recorded dialog
		// texts serve as the failure message.
		assertEquals(repondeur.m_messages.toString(), 2, WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").getInt());
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), WDAPIHF.getRubriqueSansCasseNiAccent("tablename"), new WDChaineA("CRM_PlannedRouteLinks"), 0L).getBoolean());
		assertTrue(repondeur.m_messages.toString(), WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), WDAPIHF.getRubriqueSansCasseNiAccent("tablename"), new WDChaineA("TicketsLink"), 0L).getBoolean());
		// The done link is flagged under its ticket's ID, as every TicketsLink sync entry
		assertEquals(1001, WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").getInt());
		assertFalse(ShadowToast.showedToast("SetSyncTable: RECORD NOT FOUND!?"));
	}

	@Test
	public void lAdresseDuServiceDesReglagesSertALaSyncSuivante()
	{
		login();
		projet.mWD_WIN_Actions.mWD__Menu.mWD_OPT_Settings.selectionOptionMenu();
		Robolectric.buildActivity(GWDFWIN_MainOptions.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		Repondeur repondeur = new Repondeur();
		// A host under .invalid never resolves, so a failing getRoutes proves the saved address,
		// not an earlier one, is used.
		projet.mWD_WIN_MainOptions.mWD_EDT_LocationWebservice.setValeur(new WDChaineA("nohost.invalid:8443"));
		projet.mWD_WIN_MainOptions.mWD_BTN_Save.getVue().performClick();
		assertFalse(GWDCPGlobalProcedures_Webservice.fWD_getRoutes().getBoolean());
		// Saving a reachable address again must make the very next sync succeed.
		projet.mWD_WIN_MainOptions.mWD_EDT_LocationWebservice.setValeur(new WDChaineA("soap.example:8443"));
		projet.mWD_WIN_MainOptions.mWD_BTN_Save.getVue().performClick();
		assertTrue(repondeur.m_messages.toString(), GWDCPGlobalProcedures_Webservice.fWD_getRoutes().getBoolean());
		repondeur.arreter();
		// The address is stored, not only held by the window, since it is read back through
		// fWD_getSetting.
		assertEquals("soap.example:8443", GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(1), new WDChaineA("LocationWebservice")).getString());
	}
}
