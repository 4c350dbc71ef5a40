/*
 * Shows the tickets linked to one route or one ticket group, read from the local files, and turns
 * a tap into loading that ticket for editing. declarerGlobale reads the type parameter, shows
 * BTN_ManageInRoute only for routes and calls fWD_initTicketsList. That method clears the looper
 * and walks crm_plannedroutelinks or grouplinks, filtered on the shared
 * GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1. Each link goes through fWD_addTicketRow, which
 * finds the ticket by server ID or device ID, reads its status from ticketslink and adds one
 * six-value row. For groups with cached online tickets, linked IDs not yet stored locally are
 * first requested through the web service.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * WIN_TicketsList(TicketType): the tickets of a planned route (TicketType 1) or of a ticket
 * group (TicketType 2); the route or group ID is GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1.
 * A tap loads the ticket and opens it; in a route, BTN_ManageInRoute opens WIN_RouteManageList
 * for the selected row.
 */
public class GWDFWIN_TicketsList extends WDFenetre
{
	/**
	 * The tickets: their IDs, their place in the route and their status are read by
	 * WIN_RouteManageList; Summary and Info are shown.
	 */
	class GWDLOOP_Content extends WDZoneRepetee
	{
		/**
		 * Hidden attribute holding the ticket's server ID; when it is not above 0 the row's ticket
		 * is identified by its HH ID.
		 */
		public GWD_ID__TicketsID mWD__ID__TicketsID = new GWD_ID__TicketsID();
		class GWD_ID__TicketsID extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("_ID__TicketsID");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		/**
		 * Hidden attribute holding the HH ticket ID, used to find the ticket when the server ID is
		 * not above 0.
		 */
		public GWD_HH_ID__TicketsID mWD__HH_ID__TicketsID = new GWD_HH_ID__TicketsID();
		class GWD_HH_ID__TicketsID extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("_HH_ID__TicketsID");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		/**
		 * Position in the route, copied from crm_plannedroutelinks; always 0 for group rows.
		 */
		public GWDOrderNum mWD_OrderNum = new GWDOrderNum();
		class GWDOrderNum extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("OrderNum");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		/**
		 * Status ID from the matching ticketslink record, or the initial value of a fresh WDEntier
		 * when there is none.
		 */
		public GWDTicketsLink_ID__TicketsStatusID mWD_TicketsLink_ID__TicketsStatusID = new GWDTicketsLink_ID__TicketsStatusID();
		class GWDTicketsLink_ID__TicketsStatusID extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("TicketsLink_ID__TicketsStatusID");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDSummary mWD_Summary = new GWDSummary();
		class GWDSummary extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Summary");
				setChampAssocie(mWD_STC_Summary);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDInfo mWD_Info = new GWDInfo();
		class GWDInfo extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Info");
				setChampAssocie(mWD_STC_Info);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDSTC_Summary mWD_STC_Summary = new GWDSTC_Summary();
		class GWDSTC_Summary extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				setNom("STC_Summary");
				setType(3);
				setLibelle("");
				setPositionInitiale(5, 4);
				setTailleInitiale(310, 20);
				setVisibleInitial(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 1), 3, 0, 8421504);
				terminerInitialisation();
			}
		}

		public GWDSTC_Info mWD_STC_Info = new GWDSTC_Info();
		class GWDSTC_Info extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				setNom("STC_Info");
				setType(3);
				setLibelle("");
				setPositionInitiale(5, 26);
				setTailleInitiale(310, 18);
				setVisibleInitial(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -7.000000, 0), 3, 0, 8421504);
				terminerInitialisation();
			}
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(1, 1, 319, 48);
			setNom("LOOP_Content");
			setType(30);
			setLibelle("");
			setPositionInitiale(0, 52);
			setTailleInitiale(320, 386);
			setVisibleInitial(true);
			setAncrageInitial(10, 1000, 1000, 1000, 1000);
			setCouleurCellule(16777215, 16777215, 0, 15717253);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// Attributes in the order of the values of a row (fWD_initTicketsList)
			mWD__ID__TicketsID.initialiserObjet();
			super.ajouterAttributZR(mWD__ID__TicketsID);
			mWD__HH_ID__TicketsID.initialiserObjet();
			super.ajouterAttributZR(mWD__HH_ID__TicketsID);
			mWD_OrderNum.initialiserObjet();
			super.ajouterAttributZR(mWD_OrderNum);
			mWD_TicketsLink_ID__TicketsStatusID.initialiserObjet();
			super.ajouterAttributZR(mWD_TicketsLink_ID__TicketsStatusID);
			mWD_Summary.initialiserObjet();
			super.ajouterAttributZR(mWD_Summary);
			mWD_Info.initialiserObjet();
			super.ajouterAttributZR(mWD_Info);
			mWD_STC_Summary.initialiserObjet();
			super.ajouterChamp("STC_Summary", mWD_STC_Summary);
			mWD_STC_Info.initialiserObjet();
			super.ajouterChamp("STC_Info", mWD_STC_Info);
			creerAttributAuto();
		}

		/**
		 * A tap loads the ticket of the row into CurrentTicketInEdit and opens it, as WIN_Actions
		 * does for the last ticket.
		 */
		public void selectionLigne()
		{
			super.selectionLigne();
			// The arrays and the work order nested in the shared CurrentTicketInEdit are emptied
			// one by one, and then the whole structure is reset, before this row's IDs are
			// written.
			WDAPITableau.tableauSupprimeTout(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray);
			WDAPITableau.tableauSupprimeTout(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray);
			WDAPITableau.tableauSupprimeTout(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray);
			WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder);
			WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit);
			// The ID is set after the reset; a ticket made on this device has only its HH_ID
			GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.setValeur(mWD__ID__TicketsID);
			GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.setValeur(mWD__HH_ID__TicketsID);
			// When the load runs, the two IDs just set are the only values this row has placed in
			// the structure.
			GWDCPGlobalProcedures.fWD_load_InEditTicketStructure();
			// The session flag TicketInEdit_UseCategory picks the window: true opens
			// WIN_TicketMain, anything else opens WIN_TicketsDetails.
			if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_UseCategory.opEgal(true))
			{
				WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketMain);
			}
			else
			{
				WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
			}
		}

		public void activerEcoute()
		{
			// Only selection events are enabled, which is how a tap reaches selectionLigne.
			super.activerEcouteurSelection();
		}
	}

	public GWDLOOP_Content mWD_LOOP_Content;

	/**
	 * Route lists only: opens WIN_RouteManageList for the selected row (move it up or down in
	 * the route, or set it done).
	 */
	class GWDBTN_ManageInRoute extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("BTN_ManageInRoute");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Route order / done", "Volgorde / klaar"));
			setPositionInitiale(60, 440);
			setTailleInitiale(200, 44);
			// Starts hidden; declarerGlobale shows it only when TicketType is 1.
			setVisibleInitial(false);
			setAncrageInitial(4, 1000, 1000, 500, 1000);
			setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.000000, 0), 0, 8421504);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			terminerInitialisation();
		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The row tapped last stays selected when the ticket is closed
			if (mWD_LOOP_Content.getValeur().opSup(0))
			{
				// The looper value is the selected row number, for example 3 for the third ticket,
				// and it is passed to WIN_RouteManageList as its only parameter.
				WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_RouteManageList, new WDObjet[] {new WDEntier(mWD_LOOP_Content.getInt())});
			}
			else
			{
				// When the looper value is not above 0, no row is selected, so a message is shown
				// and nothing opens.
				fr.pcsoft.wdjava.api.WDAPIDialogue.info(WDChaineMultilangue.getString("Tap a ticket of the route first.", "Tik eerst op een ticket van de route."));
			}
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	public GWDBTN_ManageInRoute mWD_BTN_ManageInRoute;

	class GWDActionBar extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("ActionBar");
			setParamBoutonGauche(true, 1, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			setParamBoutonDroit(false, 0, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			setStyleActionBar(0, 15717253, false);
			terminerInitialisation();
		}
	}

	public GWDActionBar mWD_ActionBar;

	/**
	 * The TicketType parameter; it holds the unallocated reference until declarerGlobale assigns
	 * it.
	 */
	public WDObjet vWD_TicketType = WDVarNonAllouee.ref;

	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_TicketsList;
		}
	}

	// fWD_initTicketsList: (re)fills LOOP_Content with the tickets of the route or group
	public void fWD_initTicketsList()
	{
		// Registers the local procedure name with the runtime; finExecProcLocale in the outer
		// finally always pairs with it, even when the body throws.
		initExecProcLocale("initTicketsList");
		try
		{
			// The looper is emptied first, so each call rebuilds the list instead of adding to it.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_Content);
			IWDParcours parcoursLinks = null;
			try
			{
				// Only 1 selects route links; any other value is handled as a ticket group.
				if (vWD_TicketType.opEgal(1))
				{
					// The route's tickets in their order
					parcoursLinks = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("ordernum"), new WDChaineA("ID__CRM_PlannedRouteID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).getString(), true);
					while (parcoursLinks.testParcours())
					{
						fWD_addTicketRow(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum"));
					}
				}
				else
				{
					// With cached tickets online the sync keeps only the group's links: its tickets not stored yet are fetched first
					if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseCachedTicketsOnline.getBoolean())
					{
						// Collects the linked ticket IDs that have no record in the tickets file.
						WDObjet vWD_MissingIds = new WDTableauSimple(1, new int[] {0}, 0, 8);
						parcoursLinks = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), new WDChaineA("ID__TicketGroupID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).getString(), true);
						while (parcoursLinks.testParcours())
						{
							// Only IDs above 0 are checked, so a link without a server ID is never
							// put on the fetch list.
							if (WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid").opSup(0) && !WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"), 524288L).getBoolean())
							{
								WDAPITableau.tableauAjoute(vWD_MissingIds, WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"));
							}
						}
						// The first walk is ended here because parcoursLinks is reassigned just
						// below, and the finally block ends only the walk the variable holds last.
						parcoursLinks.finParcours();
						if (vWD_MissingIds.getOccurrence().opSup(0))
						{
							// Runs only when at least one ID is missing; the IDs go as one
							// comma-separated string, for example "101,102".
							GWDCPGlobalProcedures_Webservice.fWD_getTicketsCached(new WDChaineA("Tickets_and_Accounts"), new WDChaineA("TicketsList"), WDAPITableau.tableauVersChaine(vWD_MissingIds, ","));
						}
					}
					// The group's tickets
					parcoursLinks = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), new WDChaineA("ID__TicketGroupID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).getString(), true);
					while (parcoursLinks.testParcours())
					{
						// Group rows get OrderNum 0 because grouplinks has no route position.
						fWD_addTicketRow(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDEntier(0));
					}
				}
			}
			finally
			{
				if (parcoursLinks != null)
				{
					parcoursLinks.finParcours();
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	// fWD_addTicketRow: adds the ticket (by its ID, else its HH_ID) with its status; a ticket not in the local files is left out
	public void fWD_addTicketRow(WDObjet vWD_ID__TicketsID, WDObjet vWD_HH_ID__TicketsID, WDObjet vWD_OrderNum)
	{
		// The three arguments are turned into integers before use; the status starts as a fresh
		// WDEntier and changes only if a ticketslink record is found.
		WDObjet vWD_ID = new WDEntier();
		vWD_ID.setValeur(vWD_ID__TicketsID);
		WDObjet vWD_HH_ID = new WDEntier();
		vWD_HH_ID.setValeur(vWD_HH_ID__TicketsID);
		WDObjet vWD_Order = new WDEntier();
		vWD_Order.setValeur(vWD_OrderNum);
		WDObjet vWD_StatusID = new WDEntier();
		// A server ID above 0 is used for both lookups; otherwise the device HH ID is used.
		if (vWD_ID.opSup(0))
		{
			// A successful read leaves the ticket in the tickets buffer that the field reads below
			// use; a failed read leaves the ticket out of the list.
			if (!WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), vWD_ID, 524288L).getBoolean())
			{
				return;
			}
			// A missing ticketslink record does not drop the row; the status just keeps its
			// initial value.
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), vWD_ID, 524288L).getBoolean())
			{
				vWD_StatusID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid"));
			}
		}
		else
		{
			if (!WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), vWD_HH_ID, 524288L).getBoolean())
			{
				return;
			}
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), vWD_HH_ID, 524288L).getBoolean())
			{
				vWD_StatusID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid"));
			}
		}
		// Both IDs as the ticket file has them
		vWD_ID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid"));
		vWD_HH_ID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"));
		WDObjet vWD_Summary = new WDChaineA();
		// A server ticket gives "[123] " plus its summary. When the ID is not above 0, HH ID 45
		// gives "[HH45] " plus the summary.
		vWD_Summary.setValeur(new WDChaineA("[").opPlus(vWD_ID.opSup(0) ? vWD_ID : new WDChaineA("HH").opPlus(vWD_HH_ID)).opPlus("] ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("summary")));
		WDObjet vWD_Info = new WDChaineA();
		// The Info line is the account name passed through fWD_dB_ReadSave.
		vWD_Info.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountname")));
		// The six values follow the order in which initialiserSousObjets registers the attributes.
		WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new WDObjet[] {vWD_ID, vWD_HH_ID, vWD_Order, vWD_StatusID, vWD_Summary, vWD_Info});
	}

	/**
	 * Parameter 1 = TicketType (1 route, 2 ticket group).
	 */
	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// A null parameter array counts as zero parameters.
		int nbParam = WD_tabParam == null ? 0 : WD_tabParam.length;
		if (nbParam > 0)
		{
			vWD_TicketType = WD_tabParam[0];
		}
		else
		{
			// Without a parameter the type is null, and erreurPassageParametreFenetre receives the
			// count given and the one expected.
			vWD_TicketType = null;
			erreurPassageParametreFenetre(nbParam, 1);
		}
		super.ajouterVariableGlobale("TicketType", vWD_TicketType);
		vWD_TicketType = WDParametre.traiterParametre(vWD_TicketType, 1, true, 0);
		// The manage button is shown only for routes, and this is decided before the list is
		// filled.
		mWD_BTN_ManageInRoute.setVisible(vWD_TicketType.opEgal(1));
		// The list is filled as soon as the type is known, using the route or group ID that the
		// calling window put in the shared variable.
		fWD_initTicketsList();
	}

	public void activerEcoute()
	{
	}

	protected void creerChamps()
	{
		mWD_LOOP_Content = new GWDLOOP_Content();
		mWD_BTN_ManageInRoute = new GWDBTN_ManageInRoute();
		mWD_ActionBar = new GWDActionBar();
	}

	public void initialiserObjet()
	{
		setNom("WIN_TicketsList");
		setType(1);
		setCouleur(0);
		setCouleurFond(16777215);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 488);
		setTitre(WDChaineMultilangue.getString("Tickets", "Tickets"));
		setVisibleInitial(true);
		setPersistant(true);
		activerEcoute();
		mWD_LOOP_Content.initialiserObjet();
		super.ajouter("LOOP_Content", mWD_LOOP_Content);
		mWD_BTN_ManageInRoute.initialiserObjet();
		super.ajouter("BTN_ManageInRoute", mWD_BTN_ManageInRoute);
		mWD_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ActionBar);
		super.terminerInitialisation();
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 1;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public String getNomGabarit()
	{
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}
}
