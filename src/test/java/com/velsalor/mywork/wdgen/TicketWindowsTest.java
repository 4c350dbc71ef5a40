package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ticket and route windows opened as their callers open them, on records of the local files.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketWindowsTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private GWDPMyWork projet;

	// Adds a record: item name, value, item name, value...
	private static void ajouter(String fichier, Object... valeurs)
	{
		WDObjet f = WDAPIHF.getFichierSansCasseNiAccent(fichier);
		WDAPIHF.hRaz(f);
		for (int i = 0; i < valeurs.length; i += 2)
		{
			WDObjet rubrique = WDAPIHF.getFichierSansCasseNiAccent(fichier).getRubriqueSansCasseNiAccent((String) valeurs[i]);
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
		assertTrue(WDAPIHF.hErreurInfo().getString(), WDAPIHF.hAjoute(f).getBoolean());
	}

	private static String chiffre(String texte)
	{
		return GWDCPGlobalProcedures.fWD_dB_WriteSave(new WDChaineA(texte)).getString();
	}

	private static GWDCTicketStruct ticket()
	{
		return GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class);
	}

	@Before
	public void setUp()
	{
		projet = new GWDPMyWork();
		projet.initProjet();
		WDAPIHF.hChangeRep(new WDChaineA("*"), dossier.getRoot().getPath());
		ajouter("tickets", "id__ticketsid", 10, "summary", "Printer jam", "accountname", chiffre("ACME"));
		ajouter("ticketslink", "id__ticketsid", 10, "id__ticketsstatusid", 4, "id__ticketsgroupid_1", 5, "id__bouserid_1", 7);
		ajouter("tickets", "id__ticketsid", 11, "summary", "No power", "accountname", chiffre("Globex"));
		ajouter("ticketslink", "id__ticketsid", 11, "id__ticketsstatusid", 1);
	}

	@Test
	public void overviewListsTheGroupsAndATapOpensTheTicket()
	{
		ajouter("ticketgroup", "id__ticketgroupid", 1, "groupname", "Open tickets", "totaltickets", 2);
		ajouter("ticketgroup", "id__ticketgroupid", 2, "groupname", "", "totaltickets", 0);
		ajouter("grouplinks", "id__ticketgroupid", 1, "id__ticketsid", 11);
		ajouter("grouplinks", "id__ticketgroupid", 1, "id__ticketsid", 10);
		// Action 2 of WIN_Actions
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_TicketsOverview);
		GWDFWIN_TicketsOverview overview = projet.mWD_WIN_TicketsOverview;
		assertEquals(1, overview.mWD_LOOP_Content.getOccurrence().getInt());
		assertEquals("Open tickets", overview.mWD_LOOP_Content.get(1).get("GroupName").getString());
		assertEquals("2", overview.mWD_LOOP_Content.get(1).get("TotalTickets").getString());

		overview.mWD_LOOP_Content.clicLigne(1);
		GWDFWIN_TicketsList liste = projet.getWIN_TicketsList();
		assertEquals(1, GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1.getInt());
		assertEquals(2, liste.mWD_LOOP_Content.getOccurrence().getInt());
		assertEquals("[10] Printer jam", liste.mWD_LOOP_Content.get(1).get("Summary").getString());
		assertEquals("ACME", liste.mWD_LOOP_Content.get(1).get("Info").getString());
		assertEquals(4, liste.mWD_LOOP_Content.get(1).get("TicketsLink_ID__TicketsStatusID").getInt());

		liste.mWD_LOOP_Content.clicLigne(2);
		assertEquals("No power", ticket().mWD_Summary.getString());
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_TicketsDetails).getInt());
		assertEquals("IW_TD_Main", projet.getWIN_TicketsDetails().mWD_IW_TD.getFenetreSource().getString());
		assertEquals("No power", projet.mWD_IW_TD_Main.mWD_EDT_Summary.getString());
	}

	@Test
	public void routeListsItsTicketsInOrderAndOpensTheManageList()
	{
		ajouter("crm_plannedroute", "id__crm_plannedrouteid", 30, "planneddate", "20261214", "routedescription", "North", "numberoftickets", 2, "isdeleted", false);
		ajouter("crm_plannedroutelinks", "id__crm_plannedroutelinksid", 1, "id__crm_plannedrouteid", 30, "id__ticketsid", 10, "ordernum", 2);
		ajouter("crm_plannedroutelinks", "id__crm_plannedroutelinksid", 2, "id__crm_plannedrouteid", 30, "id__ticketsid", 11, "ordernum", 1);
		// Action 1 of WIN_Actions
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_Routes);
		GWDFWIN_Routes routes = projet.mWD_WIN_Routes;
		assertEquals("14-12-2026 North", routes.mWD_LOOP_Content.get(1).get("RouteDescription").getString());

		routes.mWD_LOOP_Content.clicLigne(1);
		GWDFWIN_TicketsList liste = projet.getWIN_TicketsList();
		assertEquals(30, GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1.getInt());
		assertEquals(11, liste.mWD_LOOP_Content.get(1).get("_ID__TicketsID").getInt());
		assertEquals(2, liste.mWD_LOOP_Content.get(2).get("OrderNum").getInt());

		// The second ticket goes up in the route through WIN_RouteManageList
		liste.mWD_LOOP_Content.selectionner(2);
		liste.mWD_BTN_ManageInRoute.clicSurBoutonGauche();
		assertEquals(2, projet.mWD_WIN_RouteManageList.vWD_CurrentLoopNum.getInt());
		projet.mWD_WIN_RouteManageList.mWD_BTN_TicketUp.clicSurBoutonGauche();
		assertEquals(10, liste.mWD_LOOP_Content.get(1).get("_ID__TicketsID").getInt());
	}
}
