/*
 * Drives a small window that works on one row of the tickets list window's loop. The row number
 * arrives as the window's only parameter and is kept in vWD_CurrentLoopNum. On opening, init looks
 * up the company's first status with StatusSubCode 4, shows its name and sub-code, and keeps its
 * ID in the Done_ globals. BTN_SetTicketState writes that status into the row's ticketslink
 * record. BTN_TicketUp and BTN_TicketDown swap the OrderNum of the row's crm_plannedroutelinks
 * record with the neighbouring row's. After a successful save each handler writes sync entries
 * through fWD_setSyncTable, reloads the tickets list and closes the window.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Window class holding three buttons, three labels and an action bar as inner classes. The inner
 * classes reach the shared row number and Done values through GWDFWIN_RouteManageList.this, so
 * they work only on this window instance.
 */
public class GWDFWIN_RouteManageList
	extends WDFenetre
{
	/**
	 * The control fields are filled in creerChamps. declarerGlobale and init then change their
	 * state, value, colour or visibility, so those methods need the fields to be non-null when
	 * they run.
	 */
	public GWDBTN_TicketUp mWD_BTN_TicketUp;

	public GWDBTN_TicketDown mWD_BTN_TicketDown;

	public GWDBTN_SetTicketState mWD_BTN_SetTicketState;

	public GWDSTC_Status mWD_STC_Status;

	public GWDSTC_Choosen_StatusSubCode mWD_STC_Choosen_StatusSubCode;

	public GWDSTC_ChoosenStatusDescr mWD_STC_ChoosenStatusDescr;

	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	/**
	 * Row number in the tickets list loop that this window works on. It is 1-based, as the
	 * comparison with 1 and with getOccurrence shows. It starts unallocated and is set in
	 * declarerGlobale. All three click handlers index the loop with it and with its neighbours,
	 * plus or minus 1.
	 */
	public WDObjet vWD_CurrentLoopNum = WDVarNonAllouee.ref;
	/**
	 * ID of the status that BTN_SetTicketState writes into ticketslink.id__ticketsstatusid. init
	 * fills it from the first matching TicketsStatus row and also compares it with the current
	 * row's status to decide whether the status controls stay usable.
	 */
	public WDObjet vWD_Done_Ticketslink_ID__TicketsStatusID = WDVarNonAllouee.ref;
	/**
	 * Value that BTN_SetTicketState writes into ticketslink.ticketstatustypeid. init sets it to
	 * the session user's ID only when the chosen status has TicketstatusType 1. Otherwise it keeps
	 * the value it was created with in declarerGlobale.
	 */
	public WDObjet vWD_Done_Ticketslink_TicketStatusTypeID = WDVarNonAllouee.ref;

	/**
	 * Binds the window parameter and creates the window globals. The first argument becomes
	 * vWD_CurrentLoopNum. With no argument the field is set to null and
	 * erreurPassageParametreFenetre is called with the received count and 1. The row number is
	 * registered as global CurrentLoopNum and then passed through traiterParametre before any
	 * comparison uses it.
	 */
	@Override
	public void declarerGlobale(WDObjet[] p)
	{
		super.declarerGlobale(p);
		// A null array counts as zero arguments, so the else branch handles both a null array and
		// an empty one.
		int taille = p == null ? 0 : p.length;
		if(taille > 0)
			vWD_CurrentLoopNum = p[0];
		else
		{
			vWD_CurrentLoopNum = null;
			erreurPassageParametreFenetre(taille, 1);
		}
		super.ajouterVariableGlobale("CurrentLoopNum", vWD_CurrentLoopNum);
		vWD_CurrentLoopNum = WDParametre.traiterParametre(vWD_CurrentLoopNum, 1, true, 0);
		// Both Done_ globals start as fresh integers registered under their own names. init
		// overwrites them only when its query returns a row.
		vWD_Done_Ticketslink_ID__TicketsStatusID = new WDEntier();
		super.ajouterVariableGlobale("Done_Ticketslink_ID__TicketsStatusID", vWD_Done_Ticketslink_ID__TicketsStatusID);
		vWD_Done_Ticketslink_TicketStatusTypeID = new WDEntier();
		super.ajouterVariableGlobale("Done_Ticketslink_TicketStatusTypeID", vWD_Done_Ticketslink_TicketStatusTypeID);
		// The first row has no row above it, so the up button is put in state 4. Its click handler
		// also does nothing when CurrentLoopNum equals 1.
		if(vWD_CurrentLoopNum.opEgal(1))
			mWD_BTN_TicketUp.setEtat(4);
		// At or past the loop's occurrence count there is no row below. For example, with 5 rows
		// and CurrentLoopNum 5 the down button is put in state 4, which matches the guard in its
		// click handler.
		if(vWD_CurrentLoopNum.opSupEgal(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.getOccurrence()))
			mWD_BTN_TicketDown.setEtat(4);
	}

	/**
	 * Loads the status that the status button will apply and shows it in the two labels. It runs
	 * an SQL query, reads only the first row, builds the description and sub-code display, and
	 * finally checks the current row's status against the found ID.
	 */
	@Override
	public void init()
	{
		super.init();
		WDObjet vWD_bRecordFound = new WDBooleen();
		WDObjet vWD_QueryString = new WDChaineA();
		WDObjet vWD_TicketStatus_DS = new WDSourceDonnees();

		vWD_bRecordFound.setValeur(false);

		// Set the start Done ID
		vWD_QueryString.setValeur(new WDChaineA("SELECT * FROM TicketsStatus WHERE ID__BoCompanyID = ").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus(" AND StatusSubCode = 4 ORDER BY ID__TicketsStatusID ASC"));
		((WDSourceDonnees) vWD_TicketStatus_DS).setNomSource("TicketStatus_DS");
		// The query selects this company's rows with StatusSubCode 4, lowest ID__TicketsStatusID
		// first, into the data source TicketStatus_DS. If execution fails, an error dialog shows
		// hErreurInfo, the Done globals keep their initial values, and the row check after this
		// block still runs.
		if(WDAPIHF.hExecuteRequeteSQL(vWD_TicketStatus_DS, vWD_QueryString.getString()).getBoolean() == false)
		{
			//Error while initializing the query
			WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
		}
		else
		{
			// Only the first row is read. hEnDehors is true when the result is empty; in that case
			// nothing below is set and the labels keep their '...' captions.
			WDAPIHF.hLitPremier(vWD_TicketStatus_DS);
			if(WDAPIHF.hEnDehors(vWD_TicketStatus_DS).getBoolean() == false)
			{
				// This ID is the one BTN_SetTicketState later stores in the ticket link, and the
				// one compared with the row's status at the end of init.
				vWD_Done_Ticketslink_ID__TicketsStatusID.setValeur(vWD_TicketStatus_DS.get("ID__TicketsStatusID"));
				
				WDObjet vWD___StatusDescription = new WDChaineA();
				// A session language of 2 selects the StatusName_EN column; any other language
				// value falls back to StatusName.
				if(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language.opEgal(2))
					vWD___StatusDescription.setValeur(vWD_TicketStatus_DS.get("StatusName_EN"));
				else
					vWD___StatusDescription.setValeur(vWD_TicketStatus_DS.get("StatusName"));
				
				WDObjet vWD___TicketstatusType = new WDEntier();
				vWD___TicketstatusType.setValeur(vWD_TicketStatus_DS.get("TicketstatusType"));
				// Only a status of type 1 records who acted. The session user's ID goes into the
				// type global. When the bouser record is found, its upper-cased username is passed
				// with the status name to chaineConstruit. If the user lookup fails, the
				// description stays the plain status name but the user ID is still stored.
				if(vWD___TicketstatusType.opEgal(1))
				{
					// Add who set the ticket to this status
					vWD_Done_Ticketslink_TicketStatusTypeID.setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
					if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("bouser"), WDAPIHF.getRubriqueSansCasseNiAccent("id__bouserid"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID, 524288L).opEgal(true))
					{
						// The username is read from the found bouser record through
						// fWD_dB_ReadSave and upper-cased with majuscule before being combined
						// with the description.
						vWD___StatusDescription.setValeur(WDAPIChaine.chaineConstruit(vWD___StatusDescription, WDAPIChaine.majuscule(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username")))));
					}
				}
				// The description label is set whether or not the username was added, so the user
				// always sees the status name.
				mWD_STC_ChoosenStatusDescr.setValeur(vWD___StatusDescription);
				// The row's StatusSubCode is the key for two project-wide collections, one giving
				// the label text and one giving the colour passed to setCouleur as an int.
				mWD_STC_Choosen_StatusSubCode.setValeur(GWDPMyWork.vWD_TicketStatusSubCodeDescr.get(vWD_TicketStatus_DS.get("StatusSubCode")));
				mWD_STC_Choosen_StatusSubCode.setCouleur(GWDPMyWork.vWD_TicketStatusSubCodeColors.get(vWD_TicketStatus_DS.get("StatusSubCode")).getInt());
			}
		}
		// Reads the TicketsLink_ID__TicketsStatusID column of the current loop row. If it already
		// equals the Done ID, the status button goes to state 4 and the 'Set status to done' label
		// is hidden. If no status was found, the comparison uses the Done global's initial value.
		if(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(vWD_CurrentLoopNum).get("TicketsLink_ID__TicketsStatusID").opEgal(vWD_Done_Ticketslink_ID__TicketsStatusID))
		{
			mWD_BTN_SetTicketState.setEtat(4);
			mWD_STC_Status.setVisible(false);
		}
	}

	/**
	 * The window itself registers no listeners; each button registers its own click listener in
	 * its activerEcoute.
	 */
	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Only constructs the control objects. Their properties are applied later in initialiserObjet,
	 * and declarerGlobale, init and the handlers all dereference these fields.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_BTN_TicketUp = new GWDBTN_TicketUp();
		mWD_BTN_TicketDown = new GWDBTN_TicketDown();
		mWD_BTN_SetTicketState = new GWDBTN_SetTicketState();
		mWD_STC_Status = new GWDSTC_Status();
		mWD_STC_Choosen_StatusSubCode = new GWDSTC_Choosen_StatusSubCode();
		mWD_STC_ChoosenStatusDescr = new GWDSTC_ChoosenStatusDescr();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}

	/**
	 * Sets the window's fixed properties, such as name, initial size 320 by 488, title and
	 * colours. Then, for each control, it calls initialiserObjet before adding the control under
	 * its name, so each control is fully configured when attached. The action bar goes through
	 * ajouterActionBar instead of ajouter, and terminerInitialisation comes last, once every child
	 * is in place.
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(2543712691771674159L);
		super.setChecksum("1867545583");
		super.setNom("WIN_RouteManageList");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 488);
		super.setTitre(WDChaineMultilangue.getString("Route ticket", "Route ticket"));
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(-1);
		super.setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		// Runs before the children are initialised; for the window it registers nothing.
		this.activerEcoute();
		mWD_BTN_TicketUp.initialiserObjet();
		super.ajouter("BTN_TicketUp", mWD_BTN_TicketUp);
		mWD_BTN_TicketDown.initialiserObjet();
		super.ajouter("BTN_TicketDown", mWD_BTN_TicketDown);
		mWD_BTN_SetTicketState.initialiserObjet();
		super.ajouter("BTN_SetTicketState", mWD_BTN_SetTicketState);
		mWD_STC_Status.initialiserObjet();
		super.ajouter("STC_Status", mWD_STC_Status);
		mWD_STC_Choosen_StatusSubCode.initialiserObjet();
		super.ajouter("STC_Choosen_StatusSubCode", mWD_STC_Choosen_StatusSubCode);
		mWD_STC_ChoosenStatusDescr.initialiserObjet();
		super.ajouter("STC_ChoosenStatusDescr", mWD_STC_ChoosenStatusDescr);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}

	/**
	 * Fixed display settings returned to the framework: no logical display units, action bar mode
	 * 1, maximised window, title bar present.
	 */
	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public int getModeActionBar()
	{
		return 1;
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	/**
	 * System bar mode 1, automatic scrollbars, no dark theme, and automatic hiding of the action
	 * bar.
	 */
	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}

	@Override
	public boolean isThemeDark()
	{
		return false;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return true;
	}

	/**
	 * Names the style template. The buttons' and action bar's background images come from the same
	 * template set.
	 */
	@Override
	public String getNomGabarit()
	{
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}

	/**
	 * Activity wrapper that hosts this window. It returns the project's shared instance
	 * mWD_WIN_RouteManageList, the same object the click handlers pass to ferme.
	 */
	public static class WDActiviteFenetre
		extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_RouteManageList;
		}
	}

	/**
	 * Caption label reading 'Set status to done:'. init hides it when the row already carries the
	 * Done status.
	 */
	class GWDSTC_Status
		extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the label to the enclosing window before its other properties are applied;
			// every inner control does this first.
			super.setFenetre(GWDFWIN_RouteManageList.this.getWDFenetreThis());
			super.setQuid(2543714688947660307L);
			super.setChecksum("1878540915");
			super.setNom("STC_Status");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			super.setLibelle(WDChaineMultilangue.getString("Set status to done:", "Zet status op afgerond:"));
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setEtatInitial(0);
			super.setPositionInitiale(12, 188);
			super.setTailleInitiale(306, 27);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setEllipse(0);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0, -1, this.creerPolice_GEN("Droid Sans", -9.0, 0), 3, 0, 8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Button that moves the current row one place up in the planned route by swapping OrderNum
	 * values with the row above.
	 */
	class GWDBTN_TicketUp
		extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Links the button to this window instance so later state changes and clicks act on
			// the right window.
			super.setFenetre(GWDFWIN_RouteManageList.this.getWDFenetreThis());
			super.setQuid(2543713447694876391L);
			super.setChecksum("1871305710");
			super.setNom("BTN_TicketUp");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Ticket order up", "Ticket volgorde omhoog"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(21, 17);
			super.setTailleInitiale(279, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(4, 1000, 1000, 500, 1000);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(4);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\_ProjectFiles\\Current\\include_icons\\Up.png", "E:\\My Mobile Projects\\V22\\MyWork\\_ProjectFiles\\Current\\include_icons\\Up.png"), 0, 2, 1, null, null, null);
			super.setStyleLibelleRepos(0, this.creerPolice_GEN("Droid Sans", -9.0, 0), 0, 8421504);
			super.setStyleLibelleSurvol(0, this.creerPolice_GEN("Droid Sans", -9.0, 0), 0, 8421504);
			super.setStyleLibelleEnfonce(0, this.creerPolice_GEN("Droid Sans", -9.0, 0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setImageFond9Images(new int[] {
				1, 4, 1, 2, 2, 2, 1, 4, 1
			}, 10, 10, 6, 9);
			super.setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10", "##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Swaps the current row with the one above it. Both rows' ticket IDs and HH IDs are read
		 * from the loop before any write, and this row's new order number is taken from the row
		 * above. Worked example: CurrentLoopNum 3 and row 2 with OrderNum 5 give this row's link
		 * OrderNum 5 and row 2's link 5 + 1 = 6, so the rows trade places when their numbers were
		 * consecutive.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			// The inherited click handling runs before the move logic.
			super.clicSurBoutonGauche();
			WDObjet vWD_OtherID = new WDEntier();
			WDObjet vWD_HH_OtherID = new WDEntier();
			WDObjet vWD_ThisID = new WDEntier();
			WDObjet vWD_HH_ThisID = new WDEntier();
			WDObjet vWD_ThisNewOrderNum = new WDEntier();
			// Left unallocated until the guards pass; a two-element array is created for it inside
			// the inner block only.
			WDObjet vWD_ResultID_AND_HHID= WDVarNonAllouee.ref;
			WDObjet vWD_SaveOk1 = new WDBooleen();
			WDObjet vWD_SaveOk2 = new WDBooleen();
			// If the cursor is already on the first line don't do anything
			if((GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum.opEgal(1)) == false)
			{
				// When the tickets list window's state equals 8, nothing is read or written and
				// this window stays open.
				if((WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketsList).opEgal(8)) == false)
				{
					// Row CurrentLoopNum - 1 is the row above; its ID and HH ID identify the
					// second link to update.
					vWD_OtherID.setValeur(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum.opMoins(1)).get("_ID__TicketsID"));
					vWD_HH_OtherID.setValeur(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum.opMoins(1)).get("_HH_ID__TicketsID"));
					vWD_ThisID.setValeur(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum).get("_ID__TicketsID"));
					vWD_HH_ThisID.setValeur(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum).get("_HH_ID__TicketsID"));
					// The new order number comes from the loop as last loaded, not from the
					// database, so later edits made elsewhere are not seen here.
					vWD_ThisNewOrderNum.setValeur(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum.opMoins(1)).get("OrderNum"));
					// GetIdsOfRecords Functie
					vWD_ResultID_AND_HHID = new WDTableauSimple(1, new int[] { 2 }, 0, 19);
					
					// 1st : This routeline OrderNum -1
					vWD_SaveOk1.setValeur(false);
					// The link is found by the ticket's ID when that ID is positive, else by its
					// HH ID. When neither is positive this step is skipped and vWD_SaveOk1 stays
					// false.
					if(vWD_ThisID.opSup(0))
					{
						IWDParcours parcours = null;
						try
						{
							// Filters crm_plannedroutelinks on the route ID held in
							// vWD_WIN_TicketsList_TicketTypeValue1 and on the ticket ID. The body
							// below runs at most once, so only the first matching link is changed.
							parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), null, (new WDChaineA("ID__CRM_PlannedRouteID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).opPlus(" AND ID__TicketsID = ").opPlus(vWD_ThisID)).getString(), true);
							if(parcours.testParcours())
							{
								// The new OrderNum is set in the file's current record and saved
								// with hModifie. A failed save shows the error with hErreurInfo
								// and leaves vWD_SaveOk1 false.
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").setValeur(vWD_ThisNewOrderNum);
                                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(true))
                                {
                                    // Save SyncTable CRM_PlannedRoute
                                    GWDCPGlobalProcedures.fWD_getIdsOfRecord(vWD_ResultID_AND_HHID, new WDChaineA("CRM_PlannedRoute"), new WDChaineA("ID__CRM_PlannedRouteID"), new WDChaineA("ID__CRM_PlannedRouteID"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"));
                                    // After a successful save, the route's ID and HH ID are
                                    // gathered into the two-element array, and its elements 1 and
                                    // 2 are passed to fWD_setSyncTable for CRM_PlannedRoute.
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRoute"), vWD_ResultID_AND_HHID.get(1), vWD_ResultID_AND_HHID.get(2), new WDBooleen(false), new WDBooleen(false));
                                    // The link's own sync entry uses its ID. In this ID branch 0
                                    // is passed as the HH ID, while the HH branch passes the
                                    // link's hh_id__crm_plannedroutelinksid.
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRouteLinks"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), new WDEntier(0), new WDBooleen(false), new WDBooleen(false));
                                    // End Save SyncTables
                                    vWD_SaveOk1.setValeur(true);
                                }
                                else
                                {
                                    // Error modifying the order!
                                    WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error modifying the order!", "Fout met aanpassen volgorde!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                                }
							}
						}
						finally
						{
							// The traversal is ended in finally, so it is closed whether the body
							// saves, fails or throws.
							if(parcours != null)
								parcours.finParcours();
						}
					}
					else if(vWD_HH_ThisID.opSup(0))
					{
						// HH-ID variant for a ticket that has no positive ID. It uses the same
						// route filter, the same new order number and the same error handling.
						IWDParcours parcours = null;
						try
						{
							// The filter swaps ID__TicketsID for HH_ID__TicketsID but keeps the
							// route ID, so the link must belong to the same planned route.
							parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), null, (new WDChaineA("ID__CRM_PlannedRouteID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).opPlus(" AND HH_ID__TicketsID = ").opPlus(vWD_HH_ThisID)).getString(), true);
							if(parcours.testParcours())
							{
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").setValeur(vWD_ThisNewOrderNum);
                                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(true))
                                {
                                    // Save SyncTable CRM_PlannedRoute
                                    GWDCPGlobalProcedures.fWD_getIdsOfRecord(vWD_ResultID_AND_HHID, new WDChaineA("CRM_PlannedRoute"), new WDChaineA("ID__CRM_PlannedRouteID"), new WDChaineA("ID__CRM_PlannedRouteID"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"));
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRoute"), vWD_ResultID_AND_HHID.get(1), vWD_ResultID_AND_HHID.get(2), new WDBooleen(false), new WDBooleen(false));
                                    // Here both the link's ID and its HH ID are passed to the
                                    // link's sync entry.
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRouteLinks"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedroutelinksid"), new WDBooleen(false), new WDBooleen(false));
                                    // End Save SyncTables
                                    vWD_SaveOk1.setValeur(true);
                                }
                                else
                                {
                                    // Error modifying the order!
                                    WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error modifying the order!", "Fout met aanpassen volgorde!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                                }
							}
						}
						finally
						{
							// Closes this traversal in every case, as in the ID branch.
							if(parcours != null)
								parcours.finParcours();
						}
					}
					// This routeling done up
					vWD_SaveOk2.setValeur(false);
					
					// 2nd : The routeline above : OrderNum +1
					if(vWD_OtherID.opSup(0))
					{
						// Second step: the row above, found by ID when positive else by HH ID. It
						// runs even if the first step saved nothing, so a partial swap is
						// possible.
						IWDParcours parcours = null;
						try
						{
							// Same route filter as the first step, now matching the ticket of the
							// row above.
							parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), null, (new WDChaineA("ID__CRM_PlannedRouteID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).opPlus(" AND ID__TicketsID = ").opPlus(vWD_OtherID)).getString(), true);
							if(parcours.testParcours())
							{
								// The row above gets this row's new order plus one, placing it
								// right after this row.
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").setValeur((vWD_ThisNewOrderNum).opPlus(1));
                                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(true))
                                {
                                    // Save SyncTable CRM_PlannedRoute ---> Only if 1st was not OK
                                    if(vWD_SaveOk1.opEgal(false))
                                    {
                                        // The route's sync entry is written here only when the
                                        // first step did not save. Both links are filtered on the
                                        // same route ID, so one route entry covers both changes.
                                        GWDCPGlobalProcedures.fWD_getIdsOfRecord(vWD_ResultID_AND_HHID, new WDChaineA("CRM_PlannedRoute"), new WDChaineA("ID__CRM_PlannedRouteID"), new WDChaineA("ID__CRM_PlannedRouteID"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"));
                                        GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRoute"), vWD_ResultID_AND_HHID.get(1), vWD_ResultID_AND_HHID.get(2), new WDBooleen(false), new WDBooleen(false));
                                    }
                                    // The link's own sync entry is written after every successful
                                    // save in this step, even when the route entry was skipped.
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRouteLinks"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), new WDEntier(0), new WDBooleen(false), new WDBooleen(false));
                                    // End Save SyncTables
                                    vWD_SaveOk2.setValeur(true);
                                }
                                else
                                {
                                    // Error modifying the order!
                                    WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error modifying the order!", "Fout met aanpassen volgorde!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                                }
							}
						}
						finally
						{
							// Ends the traversal of the ID-based search for the row above.
							if(parcours != null)
								parcours.finParcours();
						}
					}
					else if(vWD_HH_OtherID.opSup(0))
					{
						// HH-ID search for the row above. It applies the same OrderNum + 1 and the
						// same route-entry rule.
						IWDParcours parcours = null;
						try
						{
							// Filter on the route ID and the HH ticket ID of the row above.
							parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), null, (new WDChaineA("ID__CRM_PlannedRouteID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).opPlus(" AND HH_ID__TicketsID = ").opPlus(vWD_HH_OtherID)).getString(), true);
							if(parcours.testParcours())
							{
								// Same value as the ID branch: the new order of this row plus one.
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").setValeur((vWD_ThisNewOrderNum).opPlus(1));
                                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(true))
                                {
                                    // Save SyncTable CRM_PlannedRoute ---> Only if 1st was not OK
                                    if(vWD_SaveOk1.opEgal(false))
                                    {
                                        // Skipped when the first step already wrote the route's
                                        // sync entry.
                                        GWDCPGlobalProcedures.fWD_getIdsOfRecord(vWD_ResultID_AND_HHID, new WDChaineA("CRM_PlannedRoute"), new WDChaineA("ID__CRM_PlannedRouteID"), new WDChaineA("ID__CRM_PlannedRouteID"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"));
                                        GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRoute"), vWD_ResultID_AND_HHID.get(1), vWD_ResultID_AND_HHID.get(2), new WDBooleen(false), new WDBooleen(false));
                                    }
                                    // Passes both the link's ID and its HH ID to the link's sync
                                    // entry.
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRouteLinks"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedroutelinksid"), new WDBooleen(false), new WDBooleen(false));
                                    // End Save SyncTables
                                    vWD_SaveOk2.setValeur(true);				
                                }
                                else
                                {
                                    // Error modifying the order!
                                    WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error modifying the order!", "Fout met aanpassen volgorde!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                                }
							}
						}
						finally
						{
							// Closes the HH-ID traversal in every case.
							if(parcours != null)
								parcours.finParcours();
						}
					}
					// The list is reloaded when either link was saved, so a change made by only
					// one of the two steps is still shown.
					if((vWD_SaveOk1.opEgal(true)) | (vWD_SaveOk2.opEgal(true)))
						GWDPMyWork.ms_Project.getWIN_TicketsList().fWD_initTicketsList();
					// Once the guards pass, the window closes whether or not anything was saved;
					// error dialogs have already been shown by then.
					WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_RouteManageList);
				}
			}
		}

		/**
		 * Registers the click listener that routes taps to clicSurBoutonGauche; initialiserObjet
		 * calls this before terminerInitialisation.
		 */
		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	/**
	 * Mirror of BTN_TicketUp that moves the current row one place down by swapping OrderNum values
	 * with the row below.
	 */
	class GWDBTN_TicketDown
		extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the button to the enclosing window instance.
			super.setFenetre(GWDFWIN_RouteManageList.this.getWDFenetreThis());
			super.setQuid(2543714508554470113L);
			super.setChecksum("1873977567");
			super.setNom("BTN_TicketDown");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Ticket order down", "Ticket volgorde omlaag"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(21, 87);
			super.setTailleInitiale(279, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(4, 1000, 1000, 500, 1000);
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(4);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\_ProjectFiles\\Current\\include_icons\\Down.png", "E:\\My Mobile Projects\\V22\\MyWork\\_ProjectFiles\\Current\\include_icons\\Down.png"), 0, 2, 1, null, null, null);
			super.setStyleLibelleRepos(0, this.creerPolice_GEN("Droid Sans", -9.0, 0), 0, 8421504);
			super.setStyleLibelleSurvol(0, this.creerPolice_GEN("Droid Sans", -9.0, 0), 0, 8421504);
			super.setStyleLibelleEnfonce(0, this.creerPolice_GEN("Droid Sans", -9.0, 0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setImageFond9Images(new int[] {
				1, 4, 1, 2, 2, 2, 1, 4, 1
			}, 10, 10, 6, 9);
			super.setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10", "##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Swaps the current row with the one below it. Worked example: CurrentLoopNum 3 and row 4
		 * with OrderNum 7 give this row's link OrderNum 7 and row 4's link 7 - 1 = 6. All IDs are
		 * read from the loop before any write.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			// The inherited click handling runs before the move logic.
			super.clicSurBoutonGauche();
			WDObjet vWD_OtherID = new WDEntier();
			WDObjet vWD_HH_OtherID = new WDEntier();
			WDObjet vWD_ThisID = new WDEntier();
			WDObjet vWD_HH_ThisID = new WDEntier();
			WDObjet vWD_ThisNewOrderNum = new WDEntier();
			WDObjet vWD_ResultID_AND_HHID= WDVarNonAllouee.ref;
			WDObjet vWD_SaveOk1 = new WDBooleen();
			WDObjet vWD_SaveOk2 = new WDBooleen();
			// If the cursor is already on the last line don't do anything
			if(((GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum.opSupEgal(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.getOccurrence()))) == false)
			{
				// As in the up handler, when the tickets list window's state equals 8 the handler
				// does nothing and this window stays open.
				if((WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketsList).opEgal(8)) == false)
				{
					// Row CurrentLoopNum + 1 is the row below. The guard above keeps
					// CurrentLoopNum under getOccurrence, so this row exists in the loop.
					vWD_OtherID.setValeur(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum.opPlus(1)).get("_ID__TicketsID"));
					vWD_HH_OtherID.setValeur(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum.opPlus(1)).get("_HH_ID__TicketsID"));
					vWD_ThisID.setValeur(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum).get("_ID__TicketsID"));
					vWD_HH_ThisID.setValeur(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum).get("_HH_ID__TicketsID"));
					// This row's new order number is the OrderNum of the row below, as the loop
					// last showed it.
					vWD_ThisNewOrderNum.setValeur(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum.opPlus(1)).get("OrderNum"));
					// GetIdsOfRecords Functie
					vWD_ResultID_AND_HHID = new WDTableauSimple(1, new int[] { 2 }, 0, 19);
					
					// 1st : This routeline OrderNum +1
					vWD_SaveOk1.setValeur(false);
					// First step: this row's link, found by ticket ID when positive, else by HH
					// ID. When neither is positive vWD_SaveOk1 stays false.
					if(vWD_ThisID.opSup(0))
					{
						IWDParcours parcours = null;
						try
						{
							// Limits the search to the planned route held in
							// vWD_WIN_TicketsList_TicketTypeValue1, and only the first match is
							// modified.
							parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), null, (new WDChaineA("ID__CRM_PlannedRouteID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).opPlus(" AND ID__TicketsID = ").opPlus(vWD_ThisID)).getString(), true);
							if(parcours.testParcours())
							{
								// Writes the new order into the current record, which hModifie
								// then saves.
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").setValeur(vWD_ThisNewOrderNum);
                                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(true))
                                {
                                    // Save SyncTable CRM_PlannedRoute
                                    GWDCPGlobalProcedures.fWD_getIdsOfRecord(vWD_ResultID_AND_HHID, new WDChaineA("CRM_PlannedRoute"), new WDChaineA("ID__CRM_PlannedRouteID"), new WDChaineA("ID__CRM_PlannedRouteID"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"));
                                    // Route sync entry from the IDs gathered into the two-element
                                    // array; it is written once here after a successful first
                                    // step.
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRoute"), vWD_ResultID_AND_HHID.get(1), vWD_ResultID_AND_HHID.get(2), new WDBooleen(false), new WDBooleen(false));
                                    // Link sync entry with 0 as the HH ID in this ID branch.
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRouteLinks"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), new WDEntier(0), new WDBooleen(false), new WDBooleen(false));
                                    // End Save SyncTables
                                    vWD_SaveOk1.setValeur(true);
                                }
                                else
                                {
                                    // Error modifying the order!
                                    WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error modifying the order!", "Fout met aanpassen volgorde!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                                }
							}
						}
						finally
						{
							// Ends the traversal in every case.
							if(parcours != null)
								parcours.finParcours();
						}
					}
					else if(vWD_HH_ThisID.opSup(0))
					{
						// HH-ID variant of the first step for a ticket without a positive ID.
						IWDParcours parcours = null;
						try
						{
							// Filter on the route ID and the row's HH ticket ID.
							parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), null, (new WDChaineA("ID__CRM_PlannedRouteID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).opPlus(" AND HH_ID__TicketsID = ").opPlus(vWD_HH_ThisID)).getString(), true);
							if(parcours.testParcours())
							{
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").setValeur(vWD_ThisNewOrderNum);
                                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(true))
                                {
                                    // Save SyncTable CRM_PlannedRoute
                                    GWDCPGlobalProcedures.fWD_getIdsOfRecord(vWD_ResultID_AND_HHID, new WDChaineA("CRM_PlannedRoute"), new WDChaineA("ID__CRM_PlannedRouteID"), new WDChaineA("ID__CRM_PlannedRouteID"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"));
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRoute"), vWD_ResultID_AND_HHID.get(1), vWD_ResultID_AND_HHID.get(2), new WDBooleen(false), new WDBooleen(false));
                                    // In the HH branch the link's HH ID is also passed to its sync
                                    // entry.
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRouteLinks"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedroutelinksid"), new WDBooleen(false), new WDBooleen(false));
                                    // End Save SyncTables
                                    vWD_SaveOk1.setValeur(true);
                                }
                                else
                                {
                                    // Error modifying the order!
                                    WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error modifying the order!", "Fout met aanpassen volgorde!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                                }
							}
						}
						finally
						{
							// Ends the HH-ID traversal in every case.
							if(parcours != null)
								parcours.finParcours();
						}
					}
					// The routeline done down
					vWD_SaveOk2.setValeur(false);
					
					// 2nd : The routeline below : OrderNum -1
					if(vWD_OtherID.opSup(0))
					{
						// Second step: the row below. It runs independently of the first step's
						// result.
						IWDParcours parcours = null;
						try
						{
							// Same route filter, now matching the ticket of the row below.
							parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), null, (new WDChaineA("ID__CRM_PlannedRouteID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).opPlus(" AND ID__TicketsID = ").opPlus(vWD_OtherID)).getString(), true);
							if(parcours.testParcours())
							{
								// The row below gets the new order minus one, placing it right
								// before this row.
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").setValeur((vWD_ThisNewOrderNum).opMoins(1));
                                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(true))
                                {
                                    // Save SyncTable CRM_PlannedRoute ---> Only if 1st was not OK
                                    if(vWD_SaveOk1.opEgal(false))
                                    {
                                        // Written only when the first step did not save, so the
                                        // route gets a single sync entry for the swap.
                                        GWDCPGlobalProcedures.fWD_getIdsOfRecord(vWD_ResultID_AND_HHID, new WDChaineA("CRM_PlannedRoute"), new WDChaineA("ID__CRM_PlannedRouteID"), new WDChaineA("ID__CRM_PlannedRouteID"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"));
                                        GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRoute"), vWD_ResultID_AND_HHID.get(1), vWD_ResultID_AND_HHID.get(2), new WDBooleen(false), new WDBooleen(false));
                                    }
                                    // Link sync entry for the row below, with 0 as the HH ID in
                                    // this ID branch.
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRouteLinks"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), new WDEntier(0), new WDBooleen(false), new WDBooleen(false));
                                    // End Save SyncTables
                                    vWD_SaveOk2.setValeur(true);
                                }
                                else
                                {
                                    // Error modifying the order!
                                    WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error modifying the order!", "Fout met aanpassen volgorde!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                                }
							}
						}
						finally
						{
							// Ends the traversal for the row below in every case.
							if(parcours != null)
								parcours.finParcours();
						}
					}
					else if(vWD_HH_OtherID.opSup(0))
					{
						IWDParcours parcours = null;
						try
						{
							// HH-ID search for the row below, using the same route filter.
							parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), null, (new WDChaineA("ID__CRM_PlannedRouteID = ").opPlus(GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1).opPlus(" AND HH_ID__TicketsID = ").opPlus(vWD_HH_OtherID)).getString(), true);
							if(parcours.testParcours())
							{
								// Same value as the ID branch: the new order minus one.
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").setValeur((vWD_ThisNewOrderNum).opMoins(1));
                                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(true))
                                {
                                    // Save SyncTable CRM_PlannedRoute ---> Only if 1st was not OK
                                    if(vWD_SaveOk1.opEgal(false))
                                    {
                                        // Route entry again written only when the first step did
                                        // not save.
                                        GWDCPGlobalProcedures.fWD_getIdsOfRecord(vWD_ResultID_AND_HHID, new WDChaineA("CRM_PlannedRoute"), new WDChaineA("ID__CRM_PlannedRouteID"), new WDChaineA("ID__CRM_PlannedRouteID"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"));
                                        GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRoute"), vWD_ResultID_AND_HHID.get(1), vWD_ResultID_AND_HHID.get(2), new WDBooleen(false), new WDBooleen(false));
                                    }
                                    // Passes both the link's ID and its HH ID to the sync entry.
                                    GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("CRM_PlannedRouteLinks"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedroutelinksid"), new WDBooleen(false), new WDBooleen(false));
                                    // End Save SyncTables
                                    vWD_SaveOk2.setValeur(true);
                                }
                                else
                                {
                                    // Error modifying the order!
                                    WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error modifying the order!", "Fout met aanpassen volgorde!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                                }
							}
						}
						finally
						{
							// Ends the HH-ID traversal for the row below.
							if(parcours != null)
								parcours.finParcours();
						}
					}
					// Reloads the tickets list when at least one of the two links was saved.
					if((vWD_SaveOk1.opEgal(true)) | (vWD_SaveOk2.opEgal(true)))
						GWDPMyWork.ms_Project.getWIN_TicketsList().fWD_initTicketsList();
					// Closes the window once the guards pass, whether or not anything was saved.
					WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_RouteManageList);
				}
			}
		}
		
		@Override
		public void activerEcoute()
		{
			// Registers the click listener so taps reach clicSurBoutonGauche.
			super.activerEcouteurClic();
		}
	}

	/**
	 * Button that gives the current row's ticket link the Done status found in init.
	 */
	class GWDBTN_SetTicketState
		extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the button to the enclosing window instance.
			super.setFenetre(GWDFWIN_RouteManageList.this.getWDFenetreThis());
			super.setQuid(2543714658879605617L);
			super.setChecksum("1875257746");
			super.setNom("BTN_SetTicketState");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Set status", "Status instellen"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(81, 295);
			super.setTailleInitiale(160, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(4, 1000, 1000, 500, 1000);
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("", ""), 0, 2, 1, null, null, null);
			super.setStyleLibelleRepos(0, this.creerPolice_GEN("Droid Sans", -9.0, 0), 0, 8421504);
			super.setStyleLibelleSurvol(0, this.creerPolice_GEN("Droid Sans", -9.0, 0), 0, 8421504);
			super.setStyleLibelleEnfonce(0, this.creerPolice_GEN("Droid Sans", -9.0, 0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setImageFond9Images(new int[] {
				1, 4, 1, 2, 2, 2, 1, 4, 1
			}, 10, 10, 6, 9);
			super.setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10", "##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Finds the ticketslink record for the current row and stores the Done status ID and the
		 * type value in it. It then saves the record, writes sync entries for the link and its
		 * ticket, and on success refreshes the list and closes the window.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet vWD_RecordFound = new WDBooleen();			
			// When the tickets list window's state equals 8, no lookup or write happens.
			if((WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketsList).opEgal(8)) == false)
			{
				vWD_RecordFound.setValeur(false);
				vWD_RecordFound.setValeur(true);
				if(vWD_RecordFound.opEgal(true))
				{
					// From here the flag records only whether the hLitRecherche below finds a
					// link.
					vWD_RecordFound.setValeur(false);
					// Look up the ticket link by ID, else by HH ID
					if(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum).get("_ID__TicketsID").opSup(0))
					{
						// Searches ticketslink by id__ticketsid with the row's ticket ID, using
						// option 524288L as the other lookups do. The found record becomes the
						// file's current record that the assignments below modify.
						if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum).get("_ID__TicketsID"), 524288L).opEgal(true))
						{
							vWD_RecordFound.setValeur(true);
						}
					}
					else if(GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum).get("_HH_ID__TicketsID").opSup(0))
					{
						// Used only when the row's ticket ID is not positive; searches ticketslink
						// by hh_id__ticketsid instead.
						if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), GWDPMyWork.ms_Project.getWIN_TicketsList().mWD_LOOP_Content.get(GWDFWIN_RouteManageList.this.vWD_CurrentLoopNum).get("_HH_ID__TicketsID"), 524288L).opEgal(true))
						{
							vWD_RecordFound.setValeur(true);
						}
					}
					// Nothing is written when the row has neither a positive ID nor a positive HH
					// ID, or when no link is found. The window then stays open without any
					// message.
					if(vWD_RecordFound.opEgal(true))
					{
						// Set true only after hModifie succeeds; it decides whether the list is
						// refreshed and the window closed.
						WDObjet vWD_SaveOk = new WDBooleen();
						vWD_SaveOk.setValeur(false);
						// Is Found
						WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid").setValeur(GWDFWIN_RouteManageList.this.vWD_Done_Ticketslink_ID__TicketsStatusID);
						WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ticketstatustypeid").setValeur(GWDFWIN_RouteManageList.this.vWD_Done_Ticketslink_TicketStatusTypeID);
						
						// Saves the modified link. On failure an error dialog shows hErreurInfo
						// and no sync entries are written.
						if(WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(true))
						{
							// The link's sync entry is written first, keyed by its ticket's IDs. The
							// parent ticket's sync entry is written after it, using the IDs held in
							// the ticketslink record.
							GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("TicketsLink"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(false), new WDBooleen(false));
							// Update Ticket sync
							if(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid").opSup(0))
							{
								// The Ticket with this ID is found
								if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid"), 524288L).opEgal(true))
								{
									// The ticket's sync entry combines the link's id__ticketsid
									// with the found tickets record's own hh_id__ticketsid.
									GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("Tickets"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(false), new WDBooleen(false));
								}
							}
							else if(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid").opSup(0))
							{
								// The Ticket with this ID is found
								if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), 524288L).opEgal(true))
								{
									// Same call as in the ID branch, made after the ticket has
									// been found by its HH ID.
									GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("Tickets"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(false), new WDBooleen(false));
								}
							}
							// End of Update Ticket
							vWD_SaveOk.setValeur(true);
						}
						else
						{
							// Error saving ticket status!
							WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error saving ticket status!", "Fout bij aanpassen van de ticket status!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						}
						
						// Only after a successful save is the list refreshed and the window
						// closed. After an error dialog the window stays open.
						if(vWD_SaveOk.opEgal(true))
						{
							// The tickets list window's state is checked again before the refresh,
							// using the same value 8 as the guard at the top.
							if(WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketsList).opDiff(8))
							{
								// Refresh the tickets list
								GWDPMyWork.ms_Project.getWIN_TicketsList().fWD_initTicketsList();
							}
							// Closes the shared window instance.
							WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_RouteManageList);
						}
					}
				}
			}
		}

		@Override
		public void activerEcoute()
		{
			// Registers the click listener so taps reach clicSurBoutonGauche.
			super.activerEcouteurClic();
		}
	}

	/**
	 * Action bar of this window. The left button is set with true and 1, the right button with
	 * false and 0, and all their captions are empty.
	 */
	class GWDACTB_ActionBar
		extends WDActionBar
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the action bar to this window before its style and background image are
			// set.
			super.setFenetre(GWDFWIN_RouteManageList.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setParamBoutonGauche(true, 1, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			super.setParamBoutonDroit(false, 0, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			super.setStyleActionBar(0, 15717253, false);
			super.setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4"));
			super.terminerInitialisation();
		}
	}

	/**
	 * Label that init fills with the sub-code description and colour looked up by the status's
	 * StatusSubCode. It shows '...' until then.
	 */
	class GWDSTC_Choosen_StatusSubCode
		extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the label to the enclosing window instance.
			super.setFenetre(GWDFWIN_RouteManageList.this.getWDFenetreThis());
			super.setQuid(2543714886520265487L);
			super.setChecksum("1882650525");
			super.setNom("STC_Choosen_StatusSubCode");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			super.setLibelle(WDChaineMultilangue.getString("...", "..."));
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setEtatInitial(0);
			super.setPositionInitiale(12, 217);
			super.setTailleInitiale(306, 35);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			super.setEllipse(32768);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0, -1, this.creerPolice_GEN("Arial", -8.0, 1), 3, 0, 8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Display-only label, so no listeners are registered.
		 */
		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Label for the status name, with the upper-cased username added for type-1 statuses, as set
	 * in init.
	 */
	class GWDSTC_ChoosenStatusDescr
		extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the label to the enclosing window instance.
			super.setFenetre(GWDFWIN_RouteManageList.this.getWDFenetreThis());
			super.setQuid(2543714886520396559L);
			super.setChecksum("1882781597");
			super.setNom("STC_ChoosenStatusDescr");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			super.setLibelle(WDChaineMultilangue.getString("...", "..."));
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setEtatInitial(0);
			super.setPositionInitiale(12, 254);
			super.setTailleInitiale(306, 39);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			super.setEllipse(0);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0, -1, this.creerPolice_GEN("Droid Sans", -9.0, 0), 3, 0, 8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Display-only label, so no listeners are registered.
		 */
		@Override
		public void activerEcoute()
		{
		}
	}
}
