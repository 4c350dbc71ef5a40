/*
 * Covers the session around WIN_Actions under Robolectric: logging out, the automatic sync when
 * WIN_Actions opens, syncing one ticket from WIN_TicketMain, offline mode when the shadow
 * connectivity manager reports no network, and a push message that opens its ticket. Started
 * windows wait as intents in the shadow application's queue, which empties only as they are taken,
 * so helpers drain it before an action to see just what that action starts. Each action runs
 * inside a Repondeur, whose recorded dialog texts also serve as failure messages. The session and
 * the offline flag are static globals, reset after each test.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.notification.NotifPushReceiver;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

/**
 * Session jobs against the back-office stand-in (bash stubs/run.sh): log out, the sync the user
 * starts and the automatic one, offline mode without network, and push notifications. The seed
 * user anna of company 1 logs in through WIN_Login, then works from WIN_Actions.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsSessionTest
{
	/**
	 * Program object from login; its mWD_ fields reach the windows and their controls.
	 */
	private GWDPMyWork projet;

	@After
	public void oublierLaSession()
	{
		WDAPIVM.variableRAZ(GWDPMyWork.vWD_BoSession);
		// Turned on by the offline test; reset so later tests in the same JVM start with it off.
		GWDPMyWork.vWD_UseOfflineMode.setValeur(false);
	}

	// Starts the program pointed at the stand-in, logs in on WIN_Login and shows WIN_Actions
	private void login()
	{
		projet = Connexion.ouvrirWinActions();
	}

	// Windows started since the last call, in order
	private static List<String> fenetresOuvertes()
	{
		List<String> fenetres = new ArrayList<String>();
		// getNextStartedActivity removes the intent it returns and gives null when none is left,
		// so this loop both lists and empties the queue.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
		{
			fenetres.add(intent.getComponent().getClassName());
		}
		return fenetres;
	}

	private static boolean trouve(String fichier, String rubrique, int valeur)
	{
		// Seeks the first record whose item equals valeur; on success that record stays current,
		// so its other items can be read next.
		return WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent(fichier), WDAPIHF.getRubriqueSansCasseNiAccent(rubrique), new WDEntier(valeur), 0L).getBoolean();
	}

	@Test
	public void seDeconnecterOublieLaSessionEtRouvreWinLogin()
	{
		login();
		// WIN_Progress (started by WIN_Actions' own various-info sync, before the log-out) is not looked at
		List<String> avant = fenetresOuvertes();
		Repondeur repondeur = new Repondeur();
		projet.mWD_WIN_Actions.mWD__Menu.mWD_MNU_Logout.selectionOptionMenu();
		repondeur.arreter();
		// The first recorded dialog is the confirmation, which the Repondeur answers so the
		// log-out goes on.
		assertEquals(repondeur.m_messages.toString(), "Are you sure you want to log out?", repondeur.m_messages.get(0));
		assertFalse(((GWDCSessionStruct) GWDPMyWork.vWD_BoSession).mWD_ValidLogin.getBoolean());
		// ValidLogin false and user ID 0 show the session itself was reset, not only that a window
		// closed.
		assertEquals(0, ((GWDCSessionStruct) GWDPMyWork.vWD_BoSession).mWD_ID__BoUserID.getInt());
		// WIN_Actions closes; WIN_Login, still open beneath it, shows again (it is not opened a second time)
		assertEquals(8, WDAPIFenetre.fenEtat(projet.mWD_WIN_Actions).getInt());
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_Login).getInt());
		// An empty list proves WIN_Login was not started again; the windows drained earlier are
		// printed if it fails.
		assertEquals(avant.toString(), List.of(), fenetresOuvertes());
	}
	@Test
	public void winActionsSynchroniseLesInfosDiversesQuandCEstDu()
	{
		// Never synced before: opening WIN_Actions (autoSyncIfNeeded 3) brings the server's statuses and groups
		login();
		// Status 5 and group 3 are looked up by their server IDs in the local files.
		assertTrue(trouve("ticketsstatus", "id__ticketsstatusid", 5));
		assertTrue(trouve("ticketsgroup", "id__ticketsgroupid", 3));
		String derniere = GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("LastVariousSync"), new WDEntier(5)).getString();
		// The stamp must begin with today's local date as yyyyMMdd, so a stamp left from an
		// earlier day fails.
		assertTrue(derniere, derniere.startsWith(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())));
	}

	@Test
	public void laSyncDuTicketRameneSonBonDeTravail() throws Exception
	{
		login();
		// Routes, the route's tickets, a tap on ticket 1001: WIN_TicketMain
		Connexion.ouvrirLeTicketDeLaRoute(projet);
		// Several windows were started on the way, so the last WIN_TicketMain intent is picked
		// rather than the next one.
		Robolectric.buildActivity(GWDFWIN_TicketMain.WDActiviteFenetre.class, dernierIntent(GWDFWIN_TicketMain.WDActiviteFenetre.class)).setup();
		assertEquals(1001, GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.getInt());
		// Checked absent first, so the later find proves that this ticket's sync brought work
		// order 900.
		assertFalse(trouve("cworkorder", "id__cworkorderid", 900));
		// Menu "Sync this ticket": sync 2 (tickets) then 5 (its work order)
		Repondeur repondeur = new Repondeur();
		projet.mWD_WIN_TicketMain.mWD__Menu.mWD_OPT_Sync.selectionOptionMenu();
		repondeur.arreter();
		assertTrue(repondeur.m_messages.toString(), trouve("cworkorder", "id__cworkorderid", 900));
		// The find above left work order 900 current; it must belong to ticket 1001.
		assertEquals(1001, WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__ticketsid").getInt());
		// Two edits of it (row 7, WIN_WorkOrder), each saved and sent by "Sync this ticket": the sync
		// gave the work order the server's version, so neither a toast nor a question shows
		for (String materiaux : new String[] { "Heating element 2 kW, 2x", "Heating element 2 kW, 3x" })
		{
			// Each pass opens WIN_WorkOrder anew from row 7 and builds a fresh activity for it.
			projet.mWD_WIN_TicketMain.mWD_LOOP_Content.clicLigne(7);
			Robolectric.buildActivity(GWDFWIN_WorkOrder.WDActiviteFenetre.class, dernierIntent(GWDFWIN_WorkOrder.WDActiviteFenetre.class)).setup();
			repondeur = new Repondeur();
			projet.mWD_WIN_WorkOrder.mWD_EDT_NeededMaterialsAndSupplies.setValeur(materiaux);
			projet.mWD_WIN_WorkOrder.mWD_BTN_Save.clicSurBoutonGauche();
			projet.mWD_WIN_TicketMain.mWD__Menu.mWD_OPT_Sync.selectionOptionMenu();
			repondeur.arreter();
			// An empty list means no dialog at all, neither a question nor an error.
			assertEquals("[]", repondeur.m_messages.toString());
			assertFalse(ShadowToast.showedToast("SetSyncTable: RECORD NOT FOUND!?"));
			// The server data must hold this pass's text, first 2x then 3x, so the second send
			// replaced the first.
			assertTrue(Connexion.donneesDuServeur().contains("<NeededMaterialsAndSupplies>" + materiaux + "</NeededMaterialsAndSupplies>"));
		}
	}

	// The last window of the given class started since the last call
	private static Intent dernierIntent(Class<?> classe)
	{
		// Keeps the last intent of the class while draining the whole queue, and fails the test,
		// naming the class, when none matched.
		Intent trouve = null;
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
		{
			trouve = intent.getComponent().getClassName().equals(classe.getName()) ? intent : trouve;
		}
		assertTrue(classe.getName(), trouve != null);
		return trouve;
	}

	@Test
	public void sansReseauLAppliPasseHorsLigne()
	{
		login();
		Context context = RuntimeEnvironment.getApplication();
		// A null active network makes the app see no connection, although the login before it
		// succeeded.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Drains the queue so dernierIntent below sees only windows started by the tap.
		fenetresOuvertes();
		// Action 2 (tickets): its sync finds no network and offers the offline mode, which is taken
		Repondeur repondeur = new Repondeur();
		((ViewGroup) projet.mWD_WIN_Actions.mWD_LOOP_Content.getVueLignes()).getChildAt(1).performClick();
		repondeur.arreter();
		// The first dialog is the offline question; the Repondeur's answer takes offline mode, as
		// the next line checks.
		assertEquals("Internet not available! Do you want to work offline (active for 5 minutes)?", repondeur.m_messages.get(0));
		assertTrue(GWDPMyWork.vWD_UseOfflineMode.getBoolean());
		Robolectric.buildActivity(GWDFWIN_TicketsOverview.WDActiviteFenetre.class, dernierIntent(GWDFWIN_TicketsOverview.WDActiviteFenetre.class)).setup();
		// No other message; the overview, which only the server fills, opens empty
		assertEquals(repondeur.m_messages.toString(), 1, repondeur.m_messages.size());
		// No rows, since offline nothing was fetched for the overview.
		assertEquals(0, projet.mWD_WIN_TicketsOverview.mWD_LOOP_Content.getOccurrence().getInt());
	}

	@Test
	public void uneNotificationPushRecueOuvreSonTicket() throws Exception
	{
		login();
		Context context = RuntimeEnvironment.getApplication();
		// Runs every task pending on the main looper, so work queued during login is done before
		// the server data is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Registered: the stand-in keeps this installation's token for anna
		assertTrue(Connexion.donneesDuServeur().contains("<Token>" + NotifPushReceiver.getToken(context) + "</Token>"));
		// Drains earlier windows so the ticket's window is found among the new ones.
		fenetresOuvertes();
		// Received: the message for every user (-1) about ticket 1003, solved before the period of
		// the sync, opens it on the next tick of PushNotif_Handle
		context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(context, NotifPushReceiver.class)
			.putExtra("body", "{\"TypeMessage\":\"TicketUpdate\",\"ID__BoUserID\":-1,\"ID__TicketsID\":1003}"));
		// Delivers the broadcast to NotifPushReceiver on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// Moves the shadow clock on two seconds so delayed tasks, such as the next tick of
		// PushNotif_Handle, become due.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		// The tasks due by then run one by one (a dialog would be answered)
		Repondeur repondeur = new Repondeur();
		// runOneTask runs one task per call; twenty bounds the loop, and the Repondeur answers any
		// dialog these tasks raise.
		for (int i = 0; i < 20; i++)
		{
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		repondeur.arreter();
		// The push opened WIN_TicketMain; its intent is built into an activity only after the
		// ticket checks.
		Intent fenetre = dernierIntent(GWDFWIN_TicketMain.WDActiviteFenetre.class);
		// The ticket in edit is now 1003, the one named in the message body.
		assertEquals(repondeur.m_messages.toString(), 1003, GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.getInt());
		assertEquals("Install new proofing cabinet", GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_Summary.getString());
		// "Sync this ticket" brings its event and work hours
		Robolectric.buildActivity(GWDFWIN_TicketMain.WDActiviteFenetre.class, fenetre).setup();
		repondeur = new Repondeur();
		projet.mWD_WIN_TicketMain.mWD__Menu.mWD_OPT_Sync.selectionOptionMenu();
		repondeur.arreter();
		// Event 3003 and work hours 4002 are looked for in the local files after the ticket's
		// sync.
		assertTrue(repondeur.m_messages.toString(), trouve("ticketevent", "id__ticketeventid", 3003));
		assertTrue(trouve("workhours", "id__workhoursid", 4002));
	}
}
