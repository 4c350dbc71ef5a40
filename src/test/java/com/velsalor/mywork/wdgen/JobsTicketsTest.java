/*
 * Works through a ticket's screens as a user would, from the route's ticket list to WIN_TicketMain
 * and the pages of WIN_TicketsDetails. It then checks the local data files and the back office's
 * stored data. Helpers keep each step short: taper and cliquer run inside repondre, which answers
 * dialogs and appends their texts to messages. montrer takes the next started intent, checks its
 * class and builds the activity. Every window must be built before its controls are used, so each
 * tap that opens one is followed by montrer. surLeServeur searches the stored server data as text
 * for one record.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

/**
 * A ticket's jobs from WIN_TicketsOverview against the back-office stand-in (bash stubs/run.sh):
 * its list and pages, an edit, its status, linked groups and users, its work order. The seed
 * user anna of company 1 logs in through WIN_Login.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTicketsTest
{
	/**
	 * Program object from Connexion.ouvrirWinActions, set in ouvrirLaRoute.
	 */
	private GWDPMyWork projet;
	// The messages of the dialogs answered during the test
	private final List<String> messages = new ArrayList<String>();

	@After
	public void oublierLaSession()
	{
		WDAPIVM.variableRAZ(GWDPMyWork.vWD_BoSession);
	}

	// Shows the activity of the window opened last
	private void montrer(Class<?> classe)
	{
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// A missing intent compares as null, so the failure names the expected class instead of
		// throwing.
		assertEquals(classe.getName(), intent == null ? null : intent.getComponent().getClassName());
		// asSubclass fails at once if the class given is not an Activity.
		Robolectric.buildActivity(classe.asSubclass(android.app.Activity.class), intent).setup();
	}

	// A user's action, its dialogs answered with their first button
	private void repondre(Runnable action)
	{
		// Created before the action so any dialog it raises is answered; arreter stops it before
		// its texts are kept.
		Repondeur repondeur = new Repondeur();
		action.run();
		repondeur.arreter();
		// Texts gather over the whole test, so an assert on an empty list covers every step.
		messages.addAll(repondeur.m_messages);
	}

	private void taper(WDZoneRepetee boucle, int ligne)
	{
		// Rows count from 1 but child views from 0: row 3 taps child 2.
		repondre(() -> ((ViewGroup) boucle.getVueLignes()).getChildAt(ligne - 1).performClick());
	}

	private void cliquer(WDChamp bouton)
	{
		repondre(() -> bouton.getVue().performClick());
	}

	// The row of a looper whose attribute has this value
	private static int ligne(WDZoneRepetee boucle, String attribut, String valeur)
	{
		// Compares attribute text, so IDs are passed as strings such as "1001"; on duplicates the
		// first matching row wins.
		for (int i = 1; i <= boucle.getOccurrence().getInt(); i++)
		{
			if (boucle.get(i).get(attribut).getString().equals(valeur))
			{
				return i;
			}
		}
		// 0 when no row matches, a number no looper row has.
		return 0;
	}

	// Starts the program pointed at the stand-in, logs in, syncs the routes (action 1) and taps the server's route
	private GWDFWIN_TicketsList.GWDLOOP_Content ouvrirLaRoute()
	{
		projet = Connexion.ouvrirWinActions();
		// Row 1 of WIN_Actions is the routes action, and row 1 of WIN_Routes the single route.
		taper(projet.mWD_WIN_Actions.mWD_LOOP_Content, 1);
		montrer(GWDFWIN_Routes.WDActiviteFenetre.class);
		taper(projet.mWD_WIN_Routes.mWD_LOOP_Content, 1);
		montrer(GWDFWIN_TicketsList.WDActiviteFenetre.class);
		return projet.mWD_WIN_TicketsList.mWD_LOOP_Content;
	}

	// Taps the ticket in the route's list, then the row of WIN_TicketMain
	private void ouvrirLeTicket(int id, int ligne)
	{
		GWDFWIN_TicketsList.GWDLOOP_Content liste = ouvrirLaRoute();
		// Finds the ticket's row by its ID, so the list's order does not matter.
		taper(liste, ligne(liste, "_ID__TicketsID", String.valueOf(id)));
		montrer(GWDFWIN_TicketMain.WDActiviteFenetre.class);
		// The row of WIN_TicketMain picks the page: in the tests below 1 is main, 3 groups, 4
		// users and 9 status.
		page(ligne);
	}

	// Taps a row of WIN_TicketMain, which opens WIN_TicketsDetails on that page
	private void page(int ligne)
	{
		taper(projet.mWD_WIN_TicketMain.mWD_LOOP_Content, ligne);
		montrer(GWDFWIN_TicketsDetails.WDActiviteFenetre.class);
	}

	// Back from the ticket's page, then from WIN_TicketMain, which saves the ticket and sends it
	private void fermerLeTicket()
	{
		fermer(projet.mWD_WIN_TicketsDetails);
		// WIN_TicketsDetails closes first, and closing WIN_TicketMain afterwards saves and sends
		// the ticket.
		fermer(projet.mWD_WIN_TicketMain);
	}

	private void fermer(WDFenetre fenetre)
	{
		// Closing may ask questions, so it runs inside repondre too.
		repondre(() -> WDAPIFenetre.ferme(fenetre));
	}

	// The record of a table that the stand-in stored (stubs/target/backoffice.xml) with this value of the field
	private static String surLeServeur(String table, String champ, String valeur) throws Exception
	{
		// Splitting on the closing tag leaves each record at the end of its block, after whatever
		// came before it.
		for (String bloc : Connexion.donneesDuServeur().split("</" + table + ">"))
		{
			// The opening tag carries attributes, hence the trailing space; Math.max turns a
			// missing tag, -1, into the whole block, which the next check then rejects.
			String record = bloc.substring(Math.max(0, bloc.lastIndexOf("<" + table + " ")));
			// Example: for Tickets and ID__TicketsID 1002, only the Tickets record holding
			// <ID__TicketsID>1002</ID__TicketsID> is returned.
			if (record.startsWith("<" + table + " ") && record.contains("<" + champ + ">" + valeur + "</" + champ + ">"))
			{
				return record;
			}
		}
		// An empty string when nothing matches, so every contains check on it fails.
		return "";
	}

	@Test
	public void laListeMontreLesTicketsDuServeurEtUnTicketSesPages()
	{
		GWDFWIN_TicketsList.GWDLOOP_Content liste = ouvrirLaRoute();
		int ligne = ligne(liste, "_ID__TicketsID", "1001");
		// The gathered messages are printed if the ticket is missing from the list.
		assertTrue(messages.toString(), ligne > 0);
		assertEquals("[1001] Oven 2 does not heat", liste.get(ligne).get("Summary").getString());
		taper(liste, ligne);
		montrer(GWDFWIN_TicketMain.WDActiviteFenetre.class);
		page(1);
		// Page 1 of WIN_TicketsDetails shows the ticket's main description.
		assertEquals("Oven 2 stays cold since this morning.", projet.mWD_IW_TD_Main.mWD_EDT_MainDescription.getString());
	}

	@Test
	public void unTicketModifieEstEnregistreEtEnvoye() throws Exception
	{
		// Ticket 1002, its summary changed on the main page
		ouvrirLeTicket(1002, 1);
		projet.mWD_IW_TD_Main.mWD_EDT_Summary.setValeur("Cooling cell checked");
		// Set applies the edit before the close that saves and sends.
		cliquer(projet.mWD_IW_TD_Main.mWD_BTN_Set);
		fermerLeTicket();

		// Finds ticket 1002 and leaves it current, so the next line reads its saved summary.
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), new WDEntier(1002), 0L).getBoolean());
		assertEquals("Cooling cell checked", WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("summary").getString());
		// The server's Tickets record 1002 must carry the new summary.
		assertTrue(messages.toString(), surLeServeur("Tickets", "ID__TicketsID", "1002").contains("<Summary>Cooling cell checked</Summary>"));
	}

	@Test
	public void unAutreStatutEstEnregistreEtEnvoye() throws Exception
	{
		// Ticket 1002 (Nieuw), its status page; WIN_ChangeTicketStatus lists Nieuw and In behandeling
		ouvrirLeTicket(1002, 9);
		cliquer(projet.mWD_IW_TD_Status.mWD_BTN_ChangeStatus);
		montrer(GWDFWIN_ChangeTicketStatus.WDActiviteFenetre.class);
		GWDFWIN_ChangeTicketStatus fenetre = projet.mWD_WIN_ChangeTicketStatus;
		// Picks the status row by its name, not its place.
		taper(fenetre.mWD_LOOP_AvailableStatusses, ligne(fenetre.mWD_LOOP_AvailableStatusses, "StatusName", "In behandeling"));
		cliquer(fenetre.mWD_BTN_SetStatus);
		fermerLeTicket();

		// No dialog: the saved ticket keeps its account fields encrypted, as the sync stores them
		assertEquals("[]", messages.toString());
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), new WDEntier(1002), 0L).getBoolean());
		// The found link of ticket 1002 holds status 2 after the change.
		assertEquals(2, WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid").getInt());
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), new WDEntier(1002), 0L).getBoolean());
		// dB_ReadSave turns the stored account name back into clear text for the compare.
		assertEquals("SLAGERIJ VAN DIJK", GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountname")).getString());
		// The server gets the status and the account name in clear text
		String ticket = surLeServeur("Tickets", "ID__TicketsID", "1002");
		assertTrue(ticket, ticket.contains("<TicketsLink_ID__TicketsStatusID>2</TicketsLink_ID__TicketsStatusID>"));
		assertTrue(ticket, ticket.contains("<AccountName>SLAGERIJ VAN DIJK</AccountName>"));
	}

	@Test
	public void dAutresGroupesEtUtilisateursLiesSontEnregistresEtEnvoyes() throws Exception
	{
		// Ticket 1002 (Onderhoud; bert and anna) gets Installatie and loses bert
		ouvrirLeTicket(1002, 3);
		cliquer(projet.mWD_IW_TD_LinkGroups.mWD_BTN_Change);
		montrer(GWDFWIN_ChangeLinkedGroups.WDActiviteFenetre.class);
		taper(projet.mWD_WIN_ChangeLinkedGroups.mWD_LOOP_Content, ligne(projet.mWD_WIN_ChangeLinkedGroups.mWD_LOOP_Content, "Name", "Installatie"));
		cliquer(projet.mWD_WIN_ChangeLinkedGroups.mWD_BTN_SetLinkedGroups);
		// Only WIN_TicketsDetails closes, back to WIN_TicketMain, so page 4 opens before the
		// ticket is saved.
		fermer(projet.mWD_WIN_TicketsDetails);
		page(4);
		cliquer(projet.mWD_IW_TD_LinkUsers.mWD_BTN_Change);
		montrer(GWDFWIN_ChangeLinkedUsers.WDActiviteFenetre.class);
		taper(projet.mWD_WIN_ChangeLinkedUsers.mWD_LOOP_Content, ligne(projet.mWD_WIN_ChangeLinkedUsers.mWD_LOOP_Content, "Name", "BERT"));
		cliquer(projet.mWD_WIN_ChangeLinkedUsers.mWD_BTN_SetLinkedUsers);
		fermerLeTicket();

		String ticket = surLeServeur("Tickets", "ID__TicketsID", "1002");
		assertEquals("[]", messages.toString());
		// Groups are sent as a comma list of IDs, here 3 and 2.
		assertTrue(ticket, ticket.contains("<TicketsLink_ID__TicketsGroupID_Values>3,2</TicketsLink_ID__TicketsGroupID_Values>"));
		// Only user 5 is left linked after the tap on the other user's row.
		assertTrue(ticket, ticket.contains("<TicketsLink_ID__BoUserID_Values>5</TicketsLink_ID__BoUserID_Values>"));
	}

	@Test
	public void unGroupeEtUnUtilisateurInconnusRestentLies()
	{
		// Ticket 1002 is also linked to group 9 and user 9, which this device's lists lack; Set leaves them linked
		ouvrirLeTicket(1002, 3);
		GWDCTicketStruct ticket = GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class);
		// opPlus appends ",9" to each comma list, linking IDs that the device's lists do not show.
		ticket.mWD_TicketsLink_ID__TicketsGroupID_Values.setValeur(ticket.mWD_TicketsLink_ID__TicketsGroupID_Values.opPlus(",9"));
		ticket.mWD_TicketsLink_ID__BoUserID_Values.setValeur(ticket.mWD_TicketsLink_ID__BoUserID_Values.opPlus(",9"));
		cliquer(projet.mWD_IW_TD_LinkGroups.mWD_BTN_Change);
		montrer(GWDFWIN_ChangeLinkedGroups.WDActiviteFenetre.class);
		// Set with no row tapped must keep every link, the unknown 9 included.
		cliquer(projet.mWD_WIN_ChangeLinkedGroups.mWD_BTN_SetLinkedGroups);
		fermer(projet.mWD_WIN_TicketsDetails);
		page(4);
		cliquer(projet.mWD_IW_TD_LinkUsers.mWD_BTN_Change);
		montrer(GWDFWIN_ChangeLinkedUsers.WDActiviteFenetre.class);
		cliquer(projet.mWD_WIN_ChangeLinkedUsers.mWD_BTN_SetLinkedUsers);

		assertEquals("[]", messages.toString());
		assertEquals("2,9", ticket.mWD_TicketsLink_ID__TicketsGroupID_Values.getString());
		// The users keep 5 and 7 and the added 9.
		assertEquals("5,7,9", ticket.mWD_TicketsLink_ID__BoUserID_Values.getString());
	}

	@Test
	public void sansCategorieNextVaJusquAuStatutEtFermerSansEnregistrerGardeLeTicket()
	{
		// Categories off (WIN_MainOptions): a tap in the route's list opens WIN_TicketsDetails, its eight pages swiped
		// from the first, as at the program's start
		GWDFWIN_TicketsList.GWDLOOP_Content liste = ouvrirLaRoute();
		// The three globals are set before the tap so WIN_TicketsDetails opens on page 1 with
		// swiping on.
		GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_UseCategory.setValeur(false);
		GWDPMyWork.vWD_WIN_TicketsDetails_AllowSwipe.setValeur(true);
		GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(1);
		taper(liste, ligne(liste, "_ID__TicketsID", "1002"));
		montrer(GWDFWIN_TicketsDetails.WDActiviteFenetre.class);
		projet.mWD_IW_TD_Main.mWD_EDT_Summary.setValeur("Cooling cell checked");
		cliquer(projet.mWD_IW_TD_Main.mWD_BTN_Set);
		// Seven Next steps take page 1 to page 8, the last.
		for (int i = 1; i < 8; i++)
		{
			projet.mWD_WIN_TicketsDetails.mWD__Menu.mWD_OPT_Next.selectionOptionMenu();
		}
		assertEquals("IW_TD_Status", projet.mWD_WIN_TicketsDetails.mWD_IW_TD.getFenetreSource().getString());

		// Back, and "close without saving?" answered yes: no other question, the stored ticket is unchanged
		repondre(() -> projet.mWD_WIN_TicketsDetails.mWD_ACTB_ActionBar.clicSurBoutonGauche());
		// One message only: the close-without-saving question.
		assertEquals(1, messages.size());
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), new WDEntier(1002), 0L).getBoolean());
		// The stored summary is unchanged, although Set was clicked with a new one.
		assertEquals("Yearly check of the cooling cell", WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("summary").getString());
	}

	private static void toucher(View vue, int action, int x, int y)
	{
		// Each event uses the same time as its down time and event time.
		long t = SystemClock.uptimeMillis();
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * NATIVE graphics mode makes drawing on the signature image run on real bitmaps.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void unBonDeTravailSigneEstEnregistreEtEnvoye() throws Exception
	{
		// Ticket 1002 has no work order yet: row 7 of WIN_TicketMain opens WIN_WorkOrder
		GWDFWIN_TicketsList.GWDLOOP_Content liste = ouvrirLaRoute();
		taper(liste, ligne(liste, "_ID__TicketsID", "1002"));
		montrer(GWDFWIN_TicketMain.WDActiviteFenetre.class);
		taper(projet.mWD_WIN_TicketMain.mWD_LOOP_Content, 7);
		montrer(GWDFWIN_WorkOrder.WDActiviteFenetre.class);
		GWDFWIN_WorkOrder bon = projet.mWD_WIN_WorkOrder;
		bon.mWD_EDT_SingedByName.setValeur("Piet van Dijk");
		bon.mWD_EDT_NeededMaterialsAndSupplies.setValeur("Door seal");
		View image = projet.mWD_IW_Sign.mWD_IMG_SIGNATURE.getVue();
		// Down, a move 180 pixels right, and up draw one horizontal stroke on the signature.
		toucher(image, MotionEvent.ACTION_DOWN, 20, 50);
		toucher(image, MotionEvent.ACTION_MOVE, 200, 50);
		toucher(image, MotionEvent.ACTION_UP, 200, 50);
		// Save stores the work order locally; the sync below sends it.
		cliquer(bon.mWD_BTN_Save);
		// Sync this ticket: the work order is sent before the ticket's work order is read back
		repondre(() -> projet.mWD_WIN_TicketMain.mWD__Menu.mWD_OPT_Sync.selectionOptionMenu());

		// The server's work order record for ticket 1002.
		String serveur = surLeServeur("cWorkOrder", "ID__TicketsID", "1002");
		assertTrue(messages + serveur, serveur.contains("<SingedByName>Piet van Dijk</SingedByName>"));
		// (?s) lets .* span line breaks; at least 100 characters with no '<' show that a signature
		// image was sent.
		assertTrue(serveur, serveur.matches("(?s).*<SignedImage>[^<]{100,}</SignedImage>.*"));
		// The local work order got the server's new ID
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__cworkorderid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_HH_ID__cWorkOrderID, 0L).getBoolean());
		// The ID read from that record must equal the one the server stored.
		assertTrue(serveur, serveur.contains("<ID__cWorkOrderID>" + WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid").getString() + "</ID__cWorkOrderID>"));
	}
}
