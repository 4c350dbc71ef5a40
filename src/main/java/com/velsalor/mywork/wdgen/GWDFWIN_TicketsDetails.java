package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterneExt;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

public class GWDFWIN_TicketsDetails extends WDFenetre
{
	// Déclaration des champs
	public GWDIW_TD mWD_IW_TD;
	public GWDM_Menu mWD__Menu;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	// Zone de déclaration des variables globales
	public WDObjet vWD_TicketNum_ = WDVarNonAllouee.ref; // Variable globale
	public WDObjet vWD_StartCaptionString = WDVarNonAllouee.ref; // Variable globale
	public WDObjet vWD__Caption_Main = WDVarNonAllouee.ref; // Variable globale
	public WDObjet vWD__Caption_Account = WDVarNonAllouee.ref; // Variable globale
	public WDObjet vWD__Caption_LinkedGroups = WDVarNonAllouee.ref; // Variable globale
	public WDObjet vWD__Caption_LinkedUsers = WDVarNonAllouee.ref; // Variable globale
	public WDObjet vWD__Caption_Events = WDVarNonAllouee.ref; // Variable globale
	public WDObjet vWD__Caption_WorkHours = WDVarNonAllouee.ref; // Variable globale
	public WDObjet vWD__Caption_Contracts = WDVarNonAllouee.ref; // Variable globale
	public WDObjet vWD__Caption_Status = WDVarNonAllouee.ref; // Variable globale
	public WDObjet vWD_Available_IwPages = WDVarNonAllouee.ref; // Variable globale

	/**
	 * Runs when the window's globals are declared. It builds the ticket captions, picks the
	 * available pages from the swipe setting and fills IW_TD's page list. It reads the ticket
	 * being edited and the swipe settings from the project globals, so those must be set before
	 * the window opens.
	 */
	@Override
	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		if (WD_tabParam != null) {
			int nbParam = WD_tabParam.length;
		}

		// ajout d'une variable globale de la fenêtre
		vWD_TicketNum_ = new WDChaineA();
		vWD_TicketNum_.setValeur("");
		super.ajouterVariableGlobale("TicketNum_", vWD_TicketNum_);

		// Ticket number: the ID if set, otherwise the HH_ID
		if (GWDPMyWork.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opSup(0)) {
			vWD_TicketNum_.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);
		} else {
			if (GWDPMyWork.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.opSup(0)) {
				vWD_TicketNum_.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID);
			}
		}

		vWD_StartCaptionString = new WDChaineA();
		// The %1 marker in this template is filled later by chaineConstruit. A translation must
		// keep the marker or the ticket number will not appear.
		vWD_StartCaptionString.setValeur(WDChaineMultilangue.getString(" Ticket%1: ",
				" Ticket%1: "));
		super.ajouterVariableGlobale("StartCaptionString", vWD_StartCaptionString);

		// Wrap a non-empty number in brackets so the caption reads " Ticket [42]: "; an empty
		// number leaves %1 blank and gives " Ticket: ".
		if (vWD_TicketNum_.opDiff("")) {
			vWD_TicketNum_.setValeur(new WDChaineA(" [").opPlus(vWD_TicketNum_).opPlus("]"));
		}

		// Fill the %1 placeholder with the ticket number
		vWD_StartCaptionString.setValeur(WDAPIChaine.chaineConstruit(vWD_StartCaptionString, vWD_TicketNum_));

		vWD__Caption_Main = new WDChaineA();
		vWD__Caption_Main.setValeur(vWD_StartCaptionString.opPlus(WDChaineMultilangue.getString("main",
				"algemeen")));
		super.ajouterVariableGlobale("_Caption_Main", vWD__Caption_Main);

		vWD__Caption_Account = new WDChaineA();
		vWD__Caption_Account.setValeur(vWD_StartCaptionString.opPlus(WDChaineMultilangue.getString("account",
				"account")));
		super.ajouterVariableGlobale("_Caption_Account", vWD__Caption_Account);

		vWD__Caption_LinkedGroups = new WDChaineA();
		vWD__Caption_LinkedGroups.setValeur(vWD_StartCaptionString.opPlus(WDChaineMultilangue.getString("groups",
				"groepen")));
		super.ajouterVariableGlobale("_Caption_LinkedGroups", vWD__Caption_LinkedGroups);

		vWD__Caption_LinkedUsers = new WDChaineA();
		vWD__Caption_LinkedUsers.setValeur(vWD_StartCaptionString.opPlus(WDChaineMultilangue.getString("users",
				"gebruikers")));
		super.ajouterVariableGlobale("_Caption_LinkedUsers", vWD__Caption_LinkedUsers);

		vWD__Caption_Events = new WDChaineA();
		vWD__Caption_Events.setValeur(vWD_StartCaptionString.opPlus(WDChaineMultilangue.getString("events",
				"gebeurtenissen")));
		super.ajouterVariableGlobale("_Caption_Events", vWD__Caption_Events);

		vWD__Caption_WorkHours = new WDChaineA();
		vWD__Caption_WorkHours.setValeur(vWD_StartCaptionString.opPlus(WDChaineMultilangue.getString("work hours",
				"werkuren")));
		super.ajouterVariableGlobale("_Caption_WorkHours", vWD__Caption_WorkHours);

		vWD__Caption_Contracts = new WDChaineA();
		vWD__Caption_Contracts.setValeur(vWD_StartCaptionString.opPlus(WDChaineMultilangue.getString("contracts",
				"contracten")));
		super.ajouterVariableGlobale("_Caption_Contracts", vWD__Caption_Contracts);

		vWD__Caption_Status = new WDChaineA();
		vWD__Caption_Status.setValeur(vWD_StartCaptionString.opPlus(WDChaineMultilangue.getString("status",
				"status")));
		super.ajouterVariableGlobale("_Caption_Status", vWD__Caption_Status);

		// Internal window pages shown in IW_TD, keyed by page number
		vWD_Available_IwPages = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
		super.ajouterVariableGlobale("Available_IwPages", vWD_Available_IwPages);

		// When swiping is off, only one page is loaded, always at key 1, whatever page number was
		// requested. The page number is then reset to 1 so that init() finds that page.
		if (GWDPMyWork.vWD_WIN_TicketsDetails_AllowSwipe.opEgal(false)) {
			// No swiping: only the requested page is available
			mWD__Menu.mWD_OPT_Previous.setVisible(false);

			mWD__Menu.mWD_OPT_Next.setVisible(false);

			WDObjet _WDExpSelon0 = GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum;

			// Page numbers 1 to 8 match the order used in the swipe branch below. A number outside
			// 1 to 8 leaves the table empty, but the page number is still reset to 1.
			if (_WDExpSelon0.opEgal(1)) {
				{
					vWD_Available_IwPages.get(1).setValeur("IW_TD_Main");

					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_Main.getString());
				}
			}
			else if (_WDExpSelon0.opEgal(2)) {
				{
					vWD_Available_IwPages.get(1).setValeur("IW_TD_Account");

					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_Account.getString());
				}
			}
			else if (_WDExpSelon0.opEgal(3)) {
				{
					vWD_Available_IwPages.get(1).setValeur("IW_TD_LinkGroups");

					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_LinkedGroups.getString());
				}
			}
			else if (_WDExpSelon0.opEgal(4)) {
				{
					vWD_Available_IwPages.get(1).setValeur("IW_TD_LinkUsers");

					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_LinkedUsers.getString());
				}
			}
			else if (_WDExpSelon0.opEgal(5)) {
				{
					vWD_Available_IwPages.get(1).setValeur("IW_TD_Events");

					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_Events.getString());
				}
			}
			else if (_WDExpSelon0.opEgal(6)) {
				{
					vWD_Available_IwPages.get(1).setValeur("IW_TD_WorkHours");

					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_WorkHours.getString());
				}
			}
			else if (_WDExpSelon0.opEgal(7)) {
				{
					vWD_Available_IwPages.get(1).setValeur("IW_TD_Contracts");

					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_Contracts.getString());
				}
			}
			else if (_WDExpSelon0.opEgal(8)) {
				{
					vWD_Available_IwPages.get(1).setValeur("IW_TD_Status");

					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_Status.getString());
				}
			}
			// The single page is now page 1
			GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(1);
		} else {
			// Swiping allowed: all pages are available
			vWD_Available_IwPages.get(1).setValeur("IW_TD_Main");

			vWD_Available_IwPages.get(2).setValeur("IW_TD_Account");

			vWD_Available_IwPages.get(3).setValeur("IW_TD_LinkGroups");

			vWD_Available_IwPages.get(4).setValeur("IW_TD_LinkUsers");

			vWD_Available_IwPages.get(5).setValeur("IW_TD_Events");

			vWD_Available_IwPages.get(6).setValeur("IW_TD_WorkHours");

			vWD_Available_IwPages.get(7).setValeur("IW_TD_Contracts");

			vWD_Available_IwPages.get(8).setValeur("IW_TD_Status");

			// This title assumes the main page is shown first. It does not use the requested page
			// or the ticket number.
			GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(WDChaineMultilangue.getString(" Ticket: main",
					" Ticket: algemeen"));
		}
		{
			// Déclaration d'un parcours sur le tableau: Available_IwPages
			IWDParcours WD_parcours_1 = null;
			try {
				WDObjet wd_varParcours_1 = WDParcoursFactory.creerVariableParcours(vWD_Available_IwPages);
				WD_parcours_1 = WDParcoursFactory.pourTout(vWD_Available_IwPages, wd_varParcours_1, null, null,
						null, 0, 2);
				while(WD_parcours_1.testParcours()) {
					// Add each available page to the internal window list
					WDAPIFenetreInterne.fiListeAjoute(mWD_IW_TD, WD_parcours_1.getVariableParcours());
				}
			} finally {
				if (WD_parcours_1!=null) {
					WD_parcours_1.finParcours();
				}
			}
		}
	}

	/**
	 * Runs after the globals have been declared, so the page table and the current page number are
	 * already final here.
	 */
	@Override
	public void init()
	{
		super.init();
		// Show the current page if it is not already the source window
		if (mWD_IW_TD.getFenetreSource().opDiff(vWD_Available_IwPages.get(GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum))) {
			WDAPIFenetreInterne.changeFenetreSource(mWD_IW_TD, vWD_Available_IwPages.get(GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum));
		}
	}

	/**
	 * Runs on every close, including the close started by the action bar's left button. When the
	 * ticket is changed and has no category, it either saves it or asks whether to save.
	 */
	@Override
	public void fermetureFenetre()
	{
		super.fermetureFenetre();
		// Unsaved changes on a ticket without category: save automatically or ask
		boolean vWD_bTemp1 = GWDPMyWork.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_DataChanged.opEgal(true);
		if ((vWD_bTemp1) & (GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_TicketInEdit_UseCategory.opEgal(false))) {
			// With auto-save on, the ticket is saved without asking.
			if (GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_TicketInEdit_AutoSave.opEgal(true)) {
				GWDCPGlobalProcedures.fWD_saveTicket();
			} else {
				// The first argument of ouiNon here is 1, while the close button's question uses
				// 0. Only a "yes" answer saves the ticket.
				if (WDAPIDialogue.ouiNon(new WDEntier(1), new String[]{WDChaineMultilangue.getString("You chang"+
						"ed the ticket, do you want to save?",
						"U heeft de ticket aangepast, wilt u deze opslaan?")}).opEgal(true)) {
					GWDCPGlobalProcedures.fWD_saveTicket();
				}
			}
		}

		// Runs whether or not the ticket was saved.
		GWDCPGlobalProcedures.fWD_restorePreviousWinAtClose();
	}

	/**
	 * The fields are created here, before initialiserObjet() initialises and adds them to the
	 * window.
	 */
	@Override
	protected void creerChamps()
	{
		// création des champs
		mWD_IW_TD = new GWDIW_TD();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD__Menu = new GWDM_Menu();
	}

	/**
	 * Initialisation de la fenêtre.<br>
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(2539649686590327299L);
		super.setChecksum("1387530363");
		super.setNom("WIN_TicketsDetails");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", WDChaineMultilangue.getString(
			"",
			""));
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 488);
		super.setTitre(WDChaineMultilangue.getString(
			" Ticket",
			" Ticket"));
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		// This window is persistent, while IW_TD sets setPersistant(false).
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(-1);
		super.setImageFond(WDChaineMultilangue.getString(
			"",
			""), 4, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		activerEcoute();
		mWD_IW_TD.initialiserObjet();
		super.ajouter("IW_TD", mWD_IW_TD);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD__Menu.initialiserObjet();
		ajouterMenuPrincipal(mWD__Menu);
		super.terminerInitialisation();
	}

	@Override
	public void activerEcoute()
	{
	}

	// Menu principal (_Menu)
	class GWDM_Menu extends WDMenuPrincipal
	{
		public GWDMOPT_Previous mWD_OPT_Previous = new GWDMOPT_Previous(true);
		public GWDMOPT_Next mWD_OPT_Next = new GWDMOPT_Next(true);

		class GWDMOPT_Previous extends WDOptionMenu
		{
			public GWDMOPT_Previous(boolean creerToucheRaccourci)
			{
				super(creerToucheRaccourci, true);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(2540695205423698953L);
				super.setNom("OPT_Previous");
				super.setType(40001);
				super.setLibelle(WDChaineMultilangue.getString(
					"Previous",
					"Vorige"));
				super.setEtat(0);
				// This image path is an absolute path on the build machine.
				super.setImage("E:\\My Mobile Projects\\V22\\MyWork\\Exe\\Previous.png");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(1);
				super.setAffichageDansActionBar(true);
				super.setIconePredefinie(-1);
				activerEcoute();
			}

			// Callback associée à une option de menu (GWDMOPT_Previous).
			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				// Go to the previous page if not on the first one
				if(GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum.opSup(1)) {
					// The number is changed before the list moves, so both change in one step.
					GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum.opMoins(1));
					WDAPIFenetreInterne.fiListePrecedent(mWD_IW_TD);
				}
			}

			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}
		};

		class GWDMOPT_Next extends WDOptionMenu
		{
			public GWDMOPT_Next(boolean creerToucheRaccourci)
			{
				super(creerToucheRaccourci, true);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(2540695454532252590L);
				super.setNom("OPT_Next");
				super.setType(40001);
				super.setLibelle(WDChaineMultilangue.getString(
					"Next",
					"Volgende"));
				super.setEtat(0);
				super.setImage("E:\\My Mobile Projects\\V22\\MyWork\\Exe\\Next.png");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(2);
				super.setAffichageDansActionBar(true);
				super.setIconePredefinie(-1);
				activerEcoute();
			}

			// Callback associée à une option de menu (GWDMOPT_Next).
			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				// Go to the next page while below the page count
				if(GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum.opInf(WDAPITableau.tableauOccurrence(vWD_Available_IwPages))) {
					GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(GWDPMyWork.vWD_WIN_TicketsDetails_Current_IwNum.opPlus(1));
					WDAPIFenetreInterne.fiListeSuivant(mWD_IW_TD);
				}
			}

			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}
		};

		@Override
		public void initialiserSousObjets()
		{
			mWD_OPT_Previous.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Previous);
			mWD_OPT_Next.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Next);
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setQuid(3036839747143306216L);
			super.setNom("_Menu");
			super.setType(40001);
			// Both the resting style and the hover style use the same colours and font.
			super.setStyleOptionRepos(-150994944, -16777215, creerPolice_GEN("Tahoma", -11.000000, 0));
			super.setStyleOptionSurvol(-150994944, -16777215, creerPolice_GEN("Tahoma", -11.000000, 0));
			GWDFWIN_TicketsDetails.this.activerEcoute();
			initialiserSousObjets();
		}
	}

	// Barre d'action (ACTB_ActionBar)
	class GWDACTB_ActionBar extends WDActionBar
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("", WDChaineMultilangue.getString(
				"",
				""));
			super.setParamBoutonGauche(true, 1, WDChaineMultilangue.getString(
				"",
				""), WDChaineMultilangue.getString(
				"",
				""));
			super.setParamBoutonDroit(false, 0, WDChaineMultilangue.getString(
				"",
				""), WDChaineMultilangue.getString(
				"",
				""));
			super.setStyleActionBar(0, 15717253, false);
			super.setImageFond(WDChaineMultilangue.getString(
				"E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4",
				"E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4"));
			super.terminerInitialisation();
		}

		// Callback associée à un clic sur le bouton gauche de la barre d'action.
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// This flag starts false, so the window only closes on an explicit "yes" or when there
			// is nothing to ask about.
			WDObjet vWD_Proceed = new WDBooleen();
			vWD_Proceed.setValeur(false);
			// Unsaved changes on a ticket without category: ask before closing
			boolean vWD_bTemp1 = GWDPMyWork.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_DataChanged.opEgal(true);
			if ((vWD_bTemp1) & (GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_TicketInEdit_UseCategory.opEgal(false))) {
				// A "yes" here means close without saving. The changed flag is cleared so that
				// fermetureFenetre neither saves nor asks again.
				if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{WDChaineMultilangue.getString(
						"You changed the ticket, do you want to close without saving?",
						"U heeft de ticket aangepast, wilt u afsluiten zonder op te slaan?")}).opEgal(true)) {
					GWDPMyWork.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_DataChanged.setValeur(false);
					vWD_Proceed.setValeur(true);
				}
			} else {
				vWD_Proceed.setValeur(true);
			}
			if (vWD_Proceed.opEgal(true)) {
				WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
			}
		}
	}

	// Champ fenêtre interne (IW_TD)
	class GWDIW_TD extends WDChampFenetreInterneExt
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setQuid(2539656175576684317L);
			super.setChecksum("673118763");
			super.setNom("IW_TD");
			super.setType(31);
			super.setLibelle(WDChaineMultilangue.getString(
				"",
				""));
			super.setNote("", WDChaineMultilangue.getString(
				"",
				""));
			super.setPositionInitiale(2, 2);
			super.setTailleInitiale(316, 486);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
			super.setVisibleInitial(true);
			super.setNumTab(1);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000);
			super.setPersistant(false);
			super.setFenetreInterne("");
			// At most 5 internal windows are kept before they are reused. The page list can hold 8
			// pages.
			super.setNbFenetreAvantRecyclage(5);
			super.setTauxParallaxe(0, 0);
			super.setCouleurTexteAutomatique(-16777215);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		// Callback associée à la sélection d'une page de la fenêtre interne (IW_TD).
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			try {
				// Update the window title for the selected page
				WDObjet _WDExpSelon0 = getFenetreSource();
				
				// Only the pages named here change the title. Selecting any other page keeps the
				// previous title.
				if (_WDExpSelon0.opEgal("IW_TD_Main")) {
					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_Main.getString());
				} else if (_WDExpSelon0.opEgal("IW_TD_Account")) {
					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_Account.getString());
				} else if (_WDExpSelon0.opEgal("IW_TD_Events")) {
					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_Events.getString());
				} else if (_WDExpSelon0.opEgal("IW_TD_WorkHours")) {
					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_WorkHours.getString());
				} else if (_WDExpSelon0.opEgal("IW_TD_Status")) {
					GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails.setLibelle(vWD__Caption_Status.getString());
				}
			}
			catch (WDException e){
				// Error with setting caption!
				WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString(
					"Error with setting caption!",
					"Fout met titel instellen!")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
			}
			finally{
				// The WD error state is cleared on every path, so a failure here does not carry
				// over to later calls.
				WDException.reset();
			}
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}

		/**
		 * Indique si les cadres de la fenêtre interne peuvent défiler.<br>
		 * @return Indique si les cadres de la fenêtre interne peuvent défiler <br>
		 */
		@Override
		protected boolean isAvecAscenseurAuto()
		{
			return(true);
		}

		/**
		 * Indique le type de balayage des cadres de la fenêtre interne.<br>
		 * @return Indique si les écrans successifs de la fenêtre interne sont balayés verticalement <br>
		 */
		@Override
		protected boolean isBalayageVertical()
		{
			// False means the pages are swiped horizontally.
			return(false);
		}
	}

	/**
	 * Activité associée à la fenêtre.<br>
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		/**
		 * Ties the activity to the single project-wide instance of this window.
		 */
		@Override
		protected WDFenetre getFenetre()
		{
			return(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
		}
	}

	/**
	 * Renvoie si l'unité d'affichage utilisée est le pixel logique.<br>
	 * @return Booléen indiquant si l'unité d'affichage utilisée est le pixel logique <br>
	 */
	@Override
	public boolean isUniteAffichageLogique()
	{
		return(false);
	}

	/**
	 * Cette propriété indique le mode d'affichage et de comportement de la barre d'action.<br>
	 * @return Mode d'affichage de la barre d'action <br>
	 */
	@Override
	public int getModeActionBar()
	{
		return(1);
	}

	/**
	 * Cette propriété indique si la fenêtre est maximisée.<br>
	 * @return Indique si la fenêtre est maximisée <br>
	 */
	@Override
	public boolean isMaximisee()
	{
		return(true);
	}

	/**
	 * Cette propriété indique si la fenêtre possède une barre de titre.<br>
	 * @return Indique si la fenêtre possède une barre de titre <br>
	 */
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return(true);
	}

	/**
	 * Cette propriété indique comment la barre système du téléphone est affichée lorsque cette fenêtre est ouverte.<br>
	 * @return Mode d'affichage de la barre système <br>
	 */
	@Override
	public int getModeBarreSysteme()
	{
		return(1);
	}

	/**
	 * Cette propriété indique si les cadres de la fenêtre peuvent défiler.<br>
	 * @return Indique si les cadres de la fenêtre peuvent défiler <br>
	 */
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return(true);
	}

	/**
	 * Détermine si les contrôles utilisent le thème sombre.<br>
	 * @return Booléen indiquant si les contrôles utilisent le thème sombre <br>
	 */
	@Override
	public boolean isThemeDark()
	{
		return(false);
	}

	/**
	 * Indique si l'action bar doit être masquée automatiquement.<br>
	 * @return Booléen indiquant si l'action bar doit être masquée automatiquement <br>
	 */
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return(false);
	}

	/**
	 * Nom du gabarit de fenêtre à utiliser pour ce champ.<br>
	 * @return Nom du gabarit de fenêtre <br>
	 */
	@Override
	public String getNomGabarit()
	{
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}
}
