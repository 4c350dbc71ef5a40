/*
 * Robolectric tests that open the ticket, route and work-order windows the way the app's own
 * actions open them, then check what the windows show and write back. Each test starts from a new
 * project whose data files are redirected into a JUnit temporary folder, so records added with
 * ajouter exist only for that test. setUp seeds two tickets with their link records. Text items
 * that the app saves in converted form are written through chiffre, so the windows read them back
 * as the plain text the assertions expect. ticket() gives typed access to the global ticket in
 * edit, which the windows read and update.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ticket and route windows opened as their callers open them, on records of the local files.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketWindowsTest
{
	/**
	 * A new folder for each test, deleted by JUnit afterwards, so no data file carries over from
	 * one test to the next.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Created anew in setUp for every test.
	 */
	private GWDPMyWork projet;

	// Adds a record: item name, value, item name, value...
	private static void ajouter(String fichier, Object... valeurs)
	{
		// The lookup ignores case and accents, so lowercase file and item names match the file
		// descriptions.
		WDObjet f = WDAPIHF.getFichierSansCasseNiAccent(fichier);
		// Clears the file's current record buffer, so items not named in valeurs take their
		// defaults instead of keeping values from the previously added record.
		WDAPIHF.hRaz(f);
		// valeurs must hold name-value pairs, so its length is even.
		for (int i = 0; i < valeurs.length; i += 2)
		{
			WDObjet rubrique = WDAPIHF.getFichierSansCasseNiAccent(fichier).getRubriqueSansCasseNiAccent((String) valeurs[i]);
			// Integers and booleans use the typed setValeur overloads. Any other value is cast to
			// String, so dates and date-times are passed as their digit text.
			if (valeurs[i + 1] instanceof Integer)
			{
				rubrique.setValeur((int) (Integer) valeurs[i + 1]);
			}
			else if (valeurs[i + 1] instanceof Boolean)
			{
				rubrique.setValeur((boolean) (Boolean) valeurs[i + 1]);
			}
			else
			{
				rubrique.setValeur((String) valeurs[i + 1]);
			}
		}
		// hAjoute writes the buffer as a new record. If it fails, the text from hErreurInfo
		// becomes the assertion message.
		assertTrue(WDAPIHF.hErreurInfo().getString(), WDAPIHF.hAjoute(f).getBoolean());
	}

	private static String chiffre(String texte)
	{
		// Runs the text through the app's own fWD_dB_WriteSave procedure. The account name "ACME"
		// stored this way is shown as "ACME" by the list window.
		return GWDCPGlobalProcedures.fWD_dB_WriteSave(new WDChaineA(texte)).getString();
	}

	// Texts of the text views of a window, in order
	private static void textes(View vue, List<String> textes)
	{
		// Depth-first with the parent before its children, so the texts come out in the order of
		// the view tree.
		if (vue instanceof TextView)
		{
			textes.add(((TextView) vue).getText().toString());
		}
		// The condition lets only view groups loop over children, so any other view ends the
		// recursion.
		for (int i = 0; vue instanceof ViewGroup && i < ((ViewGroup) vue).getChildCount(); i++)
		{
			textes(((ViewGroup) vue).getChildAt(i), textes);
		}
	}

	private static GWDCTicketStruct ticket()
	{
		// Returns null if the global holds another structure type.
		return GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class);
	}

	@Before
	public void setUp()
	{
		projet = new GWDPMyWork();
		projet.initProjet();
		// With "*" the folder change applies to every data file, so all reads and writes go to the
		// temporary folder.
		WDAPIHF.hChangeRep(new WDChaineA("*"), dossier.getRoot().getPath());
		ajouter("tickets", "id__ticketsid", 10, "summary", "Printer jam", "accountname", chiffre("ACME"));
		// Ticket 10 gets status 4, group 5 and user 7, which the page test later resolves through
		// the group names, the status descriptions and the bouser record with id 7.
		ajouter("ticketslink", "id__ticketsid", 10, "id__ticketsstatusid", 4, "id__ticketsgroupid_1", 5, "id__bouserid_1", 7);
		ajouter("tickets", "id__ticketsid", 11, "summary", "No power", "accountname", chiffre("Globex"));
		ajouter("ticketslink", "id__ticketsid", 11, "id__ticketsstatusid", 1);
	}

	@Test
	public void overviewListsTheGroupsAndATapOpensTheTicket()
	{
		ajouter("ticketgroup", "id__ticketgroupid", 1, "groupname", "Open tickets", "totaltickets", 2);
		ajouter("ticketgroup", "id__ticketgroupid", 2, "groupname", "", "totaltickets", 0);
		// The links are added for ticket 11 first, yet ticket 10 becomes row 1 of the list, so the
		// list order does not follow link insertion.
		ajouter("grouplinks", "id__ticketgroupid", 1, "id__ticketsid", 11);
		ajouter("grouplinks", "id__ticketgroupid", 1, "id__ticketsid", 10);
		// Action 2 of WIN_Actions
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_TicketsOverview);
		GWDFWIN_TicketsOverview overview = projet.mWD_WIN_TicketsOverview;
		assertEquals(1, overview.mWD_LOOP_Content.getOccurrence().getInt());
		assertEquals("Open tickets", overview.mWD_LOOP_Content.get(1).get("GroupName").getString());
		// The total is read back as text.
		assertEquals("2", overview.mWD_LOOP_Content.get(1).get("TotalTickets").getString());

		overview.mWD_LOOP_Content.clicLigne(1);
		GWDFWIN_TicketsList liste = projet.getWIN_TicketsList();
		// Tapping a group leaves its id in this global, which the list window reads.
		assertEquals(1, GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1.getInt());
		assertEquals(2, liste.mWD_LOOP_Content.getOccurrence().getInt());
		assertEquals("[10] Printer jam", liste.mWD_LOOP_Content.get(1).get("Summary").getString());
		// Info shows the account name in plain text, although it was stored through chiffre.
		assertEquals("ACME", liste.mWD_LOOP_Content.get(1).get("Info").getString());
		assertEquals(4, liste.mWD_LOOP_Content.get(1).get("TicketsLink_ID__TicketsStatusID").getInt());
		// Its activity shows the rows
		Intent intent = null;
		// Drains the queue of started activities and keeps the last intent, the list window's,
		// since earlier window openings queued their own intents too.
		for (Intent suivante; (suivante = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
		{
			intent = suivante;
		}
		// Launching with that intent builds the real views, so the text check covers what the loop
		// renders and not only its data.
		Activity activite = Robolectric.buildActivity(GWDFWIN_TicketsList.WDActiviteFenetre.class, intent).setup().get();
		List<String> textes = new ArrayList<String>();
		textes(activite.getWindow().getDecorView(), textes);
		// containsAll ignores order and any other texts on screen.
		assertTrue(textes.toString(), textes.containsAll(List.of("[10] Printer jam", "Globex")));

		// Row 2 is ticket 11. Tapping it loads that ticket as the ticket in edit and opens the
		// details window.
		liste.mWD_LOOP_Content.clicLigne(2);
		assertEquals("No power", ticket().mWD_Summary.getString());
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_TicketsDetails).getInt());
		// getFenetreSource names the page currently loaded into the internal window.
		assertEquals("IW_TD_Main", projet.getWIN_TicketsDetails().mWD_IW_TD.getFenetreSource().getString());
		assertEquals("No power", projet.mWD_IW_TD_Main.mWD_EDT_Summary.getString());
	}

	@Test
	public void routeListsItsTicketsInOrderAndOpensTheManageList()
	{
		ajouter("crm_plannedroute", "id__crm_plannedrouteid", 30, "planneddate", "20261214", "routedescription", "North", "numberoftickets", 2, "isdeleted", false);
		// Route 31 carries a different bouser id. Only one route row is expected, so it is left
		// out.
		ajouter("crm_plannedroute", "id__crm_plannedrouteid", 31, "id__bouserid", 99, "planneddate", "20261214", "routedescription", "Other user", "isdeleted", false);
		ajouter("crm_plannedroutelinks", "id__crm_plannedroutelinksid", 1, "id__crm_plannedrouteid", 30, "id__ticketsid", 10, "ordernum", 2);
		// The order numbers run opposite to the insertion order. Ticket 11, with order 1, is row 1
		// of the list, so the list follows OrderNum.
		ajouter("crm_plannedroutelinks", "id__crm_plannedroutelinksid", 2, "id__crm_plannedrouteid", 30, "id__ticketsid", 11, "ordernum", 1);
		// Action 1 of WIN_Actions
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_Routes);
		GWDFWIN_Routes routes = projet.mWD_WIN_Routes;
		assertEquals(1, routes.mWD_LOOP_Content.getOccurrence().getInt());
		// The description is prefixed with the planned date written day-month-year.
		assertEquals("14-12-2026 North", routes.mWD_LOOP_Content.get(1).get("RouteDescription").getString());

		routes.mWD_LOOP_Content.clicLigne(1);
		GWDFWIN_TicketsList liste = projet.getWIN_TicketsList();
		// For a route, the same global holds the route id rather than a group id.
		assertEquals(30, GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1.getInt());
		assertEquals(11, liste.mWD_LOOP_Content.get(1).get("_ID__TicketsID").getInt());
		assertEquals(2, liste.mWD_LOOP_Content.get(2).get("OrderNum").getInt());

		// The second ticket goes up in the route through WIN_RouteManageList
		liste.mWD_LOOP_Content.selectionner(2);
		liste.mWD_BTN_ManageInRoute.clicSurBoutonGauche();
		assertEquals(2, projet.mWD_WIN_RouteManageList.vWD_CurrentLoopNum.getInt());
		// Moving the ticket up swaps the order, and the list window's loop reflects it: ticket 10
		// becomes row 1.
		projet.mWD_WIN_RouteManageList.mWD_BTN_TicketUp.clicSurBoutonGauche();
		assertEquals(10, liste.mWD_LOOP_Content.get(1).get("_ID__TicketsID").getInt());
	}

	// Loads a page of WIN_TicketsDetails by its name, as the Change windows reload them
	private void page(String nom)
	{
		// Replaces the page in the internal window IW_TD with the named one.
		WDAPIFenetreInterne.changeFenetreSource(projet.getWIN_TicketsDetails().mWD_IW_TD, new WDChaineA(nom));
	}

	@Test
	public void eachPageShowsItsPartOfTheTicket()
	{
		ajouter("bouser", "id__bouserid", 7, "username", chiffre("JOHN"));
		ajouter("ticketevent", "id__ticketeventid", 100, "id__ticketsid", 10, "eventdatetime", "20261214093000000", "eventdescription", "Called", "isdeleted", false);
		ajouter("workhours", "id__workhoursid", 200, "id__ticketsid", 10, "startdatetime", "20261214100000000", "enddatetime", "20261214113000000", "description", "Repair", "isdeleted", false);
		// Lookup tables keyed by id as text give group 5 and status 4 of ticket 10 the names the
		// pages print.
		projet.vWD_TicketGroupsNames.get("5").setValeur("Service");
		GWDPMyWork.vWD_TicketStatusSubCodeDescr.get("4").setValeur("Solved");
		// Only the id is set. The load procedure fills the rest of the global ticket from the
		// files, including the event read back as row 1 on the events page.
		ticket().mWD_ID__TicketsID.setValeur(10);
		GWDCPGlobalProcedures.fWD_load_InEditTicketStructure();
		// Set after the load, so the load does not overwrite them.
		ticket().mWD_StatusSubCode.setValeur(4);
		ticket().mWD_StatusDescription.setValeur("Done by John");
		// WIN_TicketMain's row 1 (no swipe): only the main page
		GWDPMyWork.vWD_WIN_TicketsDetails_AllowSwipe.setValeur(false);
		GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(1);
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_TicketsDetails);

		projet.mWD_IW_TD_Main.mWD_EDT_Summary.setValeur("Printer jam fixed");
		// The button copies the edited summary into the global ticket and sets its main-part
		// changed flag.
		projet.mWD_IW_TD_Main.mWD_BTN_Set.clicSurBoutonGauche();
		assertEquals("Printer jam fixed", ticket().mWD_Summary.getString());
		assertTrue(ticket().mWD_DataChanged_Main.getBoolean());
		page("IW_TD_Account");
		assertEquals("ACME", projet.mWD_IW_TD_Account.mWD_STC_AccountName.getString());
		page("IW_TD_LinkGroups");
		// Each linked name is followed by CR LF, so one linked group gives its name plus "\r\n".
		assertEquals("Service\r\n", projet.mWD_IW_TD_LinkGroups.mWD_STC_Linked.getString());
		projet.mWD_IW_TD_LinkGroups.mWD_BTN_Change.clicSurBoutonGauche();
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_ChangeLinkedGroups).getInt());
		page("IW_TD_LinkUsers");
		assertEquals("JOHN\r\n", projet.mWD_IW_TD_LinkUsers.mWD_STC_Linked.getString());
		projet.mWD_IW_TD_LinkUsers.mWD_BTN_Change.clicSurBoutonGauche();
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_ChangeLinkedUsers).getInt());
		page("IW_TD_Events");
		// The event date-time is shown as day-month-year followed by hours and minutes.
		assertEquals("14-12-2026 09:30", projet.mWD_IW_TD_Events.mWD_LOOP_Events.get(1).get("EventDateTime").getString());
		projet.mWD_IW_TD_Events.mWD_EDT_NewEvent.setValeur("Visited");
		projet.mWD_IW_TD_Events.mWD_BTN_AddEvent.clicSurBoutonGauche();
		// The new event is element 2, after the one loaded from the file.
		assertEquals("Visited", ticket().mWD_EventsArray.get(2).checkType(GWDCTicketEventStruct.class).mWD_EventDescription.getString());
		page("IW_TD_WorkHours");
		// The period joins start and end with " - ".
		assertEquals("14-12-2026 10:00 - 14-12-2026 11:30", projet.mWD_IW_TD_WorkHours.mWD_LOOP_WorkHours.get(1).get("Period").getString());
		page("IW_TD_Contracts");
		// No contract records were added, so the loop is empty.
		assertEquals(0, projet.mWD_IW_TD_Contracts.mWD_LOOP_Contracts.getOccurrence().getInt());
		page("IW_TD_Status");
		assertEquals("Solved", projet.mWD_IW_TD_Status.mWD_STC_StatusSubCode.getString());
		// WIN_ChangeTicketStatus reports the error of its first-commit query (ORDER BY TicketsStatusID): answered
		Repondeur repondeur = new Repondeur();
		projet.mWD_IW_TD_Status.mWD_BTN_ChangeStatus.clicSurBoutonGauche();
		repondeur.arreter();
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_ChangeTicketStatus).getInt());
	}

	@Test
	public void workOrderShowsItsRecordAndSavesItWithTheSignature()
	{
		ajouter("cworkorder", "id__cworkorderid", 50, "id__ticketsid", 10, "singedbyname", "J. Doe");
		ticket().mWD_ID__TicketsID.setValeur(10);
		// WIN_TicketMain's row 7
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_WorkOrder, new WDObjet[] {new WDBooleen(true)});
		GWDFWIN_WorkOrder workOrder = projet.getWIN_WorkOrder();
		assertEquals("J. Doe", workOrder.mWD_EDT_SingedByName.getString());
		// The signature pad records which window hosts it.
		assertEquals("WIN_WorkOrder", projet.mWD_IW_Sign.vWD_SourceWindow.getString());

		// A touch on the signature pad marks the work order as changed
		projet.mWD_IW_Sign.mWD_IMG_SIGNATURE.appuiSurBoutonGauche();
		assertTrue(workOrder.vWD_SomethingChanged.getBoolean());
		workOrder.mWD_EDT_NewCallDescription.setValeur("Replace drum");
		workOrder.mWD_BTN_Save.clicSurBoutonGauche();
		// Reads record 50 back from the file after the save, so the next two assertions check
		// stored values rather than the window's fields.
		assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("id__cworkorderid"), new fr.pcsoft.wdjava.core.types.WDEntier(50), 524288L).getBoolean());
		assertEquals("Replace drum", WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("newcalldescription").getString());
		// After the touch on the pad, the saved signature image is not empty.
		assertTrue(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("signedimage").getDonneeBinaire().length > 0);
	}
}
