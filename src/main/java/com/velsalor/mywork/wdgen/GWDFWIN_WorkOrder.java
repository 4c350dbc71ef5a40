/*
 * Edits the work order held in CurrentTicketInEdit.WorkOrder. declarerGlobale takes the Editable
 * parameter and loads the cworkorder record into the structure the first time. It then copies the
 * three texts into the edit fields and sets their state, and BTN_EraseSign's visibility, from
 * Editable. init tells IW_Sign which window it draws for and whether drawing is allowed. BTN_Save
 * copies the fields into the structure, adds or modifies the record located by
 * fWD_findWorkOrderRecord, copies its IDs back, queues it with fWD_setSyncTable and closes the
 * window. SomethingChanged, set by the pad and by BTN_EraseSign, decides whether the signature
 * image is written.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterneExt;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * WIN_WorkOrder(Editable): the work order of the ticket in edit (CurrentTicketInEdit.WorkOrder),
 * its texts and the signature drawn in IW_Sign; BTN_Save keeps them in the structure and in the
 * work order file. IW_Sign sets SomethingChanged when something is drawn.
 */
public class GWDFWIN_WorkOrder extends WDFenetre
{
	/**
	 * Shows WorkOrder.SingedByName; like the two edit fields below it, it is filled by
	 * declarerGlobale and read back only by BTN_Save.
	 */
	public GWDEDT_SingedByName mWD_EDT_SingedByName;
	class GWDEDT_SingedByName extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("EDT_SingedByName");
			setType(2);
			setLibelle(WDChaineMultilangue.getString("Signed by", "Getekend door"));
			setPositionInitiale(8, 8);
			setTailleInitiale(304, 52);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9.000000, 0), 3, 0, 0);
			terminerInitialisation();
		}
	}

	public GWDEDT_NewCallDescription mWD_EDT_NewCallDescription;
	class GWDEDT_NewCallDescription extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("EDT_NewCallDescription");
			setType(2);
			setLibelle(WDChaineMultilangue.getString("New call", "Nieuwe oproep"));
			setPositionInitiale(8, 66);
			setTailleInitiale(304, 52);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9.000000, 0), 3, 0, 0);
			terminerInitialisation();
		}
	}

	public GWDEDT_NeededMaterialsAndSupplies mWD_EDT_NeededMaterialsAndSupplies;
	class GWDEDT_NeededMaterialsAndSupplies extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("EDT_NeededMaterialsAndSupplies");
			setType(2);
			setLibelle(WDChaineMultilangue.getString("Needed materials and supplies", "Benodigde materialen"));
			setPositionInitiale(8, 124);
			setTailleInitiale(304, 52);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9.000000, 0), 3, 0, 0);
			terminerInitialisation();
		}
	}

	public GWDSTC_Signature mWD_STC_Signature;
	class GWDSTC_Signature extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("STC_Signature");
			setType(3);
			setLibelle(WDChaineMultilangue.getString("Signature", "Handtekening"));
			setPositionInitiale(8, 182);
			setTailleInitiale(304, 20);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 0), 3, 0, 8421504);
			terminerInitialisation();
		}
	}

	/**
	 * Hosts the IW_Sign pad; BTN_EraseSign, BTN_Save and init reach that pad through the project's
	 * mWD_IW_Sign rather than through this control.
	 */
	public GWDIW_Signature mWD_IW_Signature;
	class GWDIW_Signature extends WDChampFenetreInterneExt
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("IW_Signature");
			setType(31);
			setPositionInitiale(37, 204);
			setTailleInitiale(246, 119);
			setVisibleInitial(true);
			// The signature pad
			setFenetreInterne("IW_Sign");
			terminerInitialisation();
		}
	}

	public GWDBTN_EraseSign mWD_BTN_EraseSign;
	class GWDBTN_EraseSign extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("BTN_EraseSign");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Erase", "Wissen"));
			setPositionInitiale(8, 329);
			setTailleInitiale(148, 44);
			setVisibleInitial(true);
			setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.000000, 0), 0, 8421504);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			terminerInitialisation();
		}

		// Clears the signature pad
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			GWDPMyWork.ms_Project.mWD_IW_Sign.fWD_signatureErase();
			// Marks the signature as changed so that BTN_Save saves the blank pad into the buffer
			// and into signedimage; without it the old signature would stay in the record.
			vWD_SomethingChanged.setValeur(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	public GWDBTN_Save mWD_BTN_Save;
	class GWDBTN_Save extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("BTN_Save");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Save", "Opslaan"));
			setPositionInitiale(164, 329);
			setTailleInitiale(148, 44);
			setVisibleInitial(true);
			setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.000000, 0), 0, 8421504);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			terminerInitialisation();
		}

		// Puts the texts (and a new signature) in the work order of the ticket, writes its record and queues it for the server
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// A read-only window only closes: nothing is copied to the structure and nothing is
			// written to the file.
			if (vWD_Editable.opEgal(false))
			{
				WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_WorkOrder);
				return;
			}
			// The texts go into the structure before the file write, so even when the write below
			// fails the structure already holds the new values.
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_SingedByName.setValeur(mWD_EDT_SingedByName.getValeur());
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_NewCallDescription.setValeur(mWD_EDT_NewCallDescription.getValeur());
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_NeededMaterialsAndSupplies.setValeur(mWD_EDT_NeededMaterialsAndSupplies.getValeur());
			// A signature drawn in IW_Sign (it sets SomethingChanged) goes into the work order as PNG
			if (vWD_SomethingChanged.opEgal(true))
			{
				// Fills WorkOrder.PNG_SignBuffer, which is written to signedimage further down;
				// when nothing was drawn or erased the buffer is left as it was.
				GWDPMyWork.ms_Project.mWD_IW_Sign.fWD_signatureSave(new WDChaineA("BUF"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_PNG_SignBuffer);
			}
			// The work order record of the ticket: found by its HH_ID or ID, else added with a new HH_ID
			WDObjet vWD_IsNew = new WDBooleen();
			// The search also reads the matching record into the cworkorder buffer, and the field
			// writes and hModifie below work on that record, so no other read of this file may
			// come between them.
			vWD_IsNew.setValeur(!fWD_findWorkOrderRecord().getBoolean());
			if (vWD_IsNew.opEgal(true))
			{
				// Clears the buffer so that a new record starts from default values rather than
				// from whatever the failed search left in it.
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"));
				// The new HH_ID is one more than the highest existing one, so a maximum of 41
				// gives 42.
				WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("cWorkOrder"), new WDChaineA("HH_ID__cWorkOrderID")).opPlus(1));
				WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);
				WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID);
				// Date and time are joined as text with no separator; modifydatetime below is
				// built the same way.
				WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("createdatetime").setValeur(WDAPIDate.dateSys().getString() + WDAPIDate.heureSys().getString());
				WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("createdby_id__bouserid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
			}
			// These three fields are written for both new and existing records.
			WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("singedbyname").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_SingedByName);
			WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("newcalldescription").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_NewCallDescription);
			WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("neededmaterialsandsupplies").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_NeededMaterialsAndSupplies);
			// The image is written only when SomethingChanged is true, so on a modify an untouched
			// pad keeps the stored signature.
			if (vWD_SomethingChanged.opEgal(true))
			{
				WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("signedimage").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_PNG_SignBuffer);
			}
			WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(WDAPIDate.dateSys().getString() + WDAPIDate.heureSys().getString());
			WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("modifiedby_id__bouserid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
			// Uses hAjoute for a new record and hModifie for the record read by the search.
			WDObjet vWD_Saved = vWD_IsNew.opEgal(true) ? WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("cworkorder")) : WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"));
			// On failure the message and hErreurInfo are shown and the window stays open;
			// SomethingChanged stays true, so pressing Save again writes the signature again.
			if (vWD_Saved.opEgal(false))
			{
				WDAPIDialogue.erreur(new WDChaineA(WDChaineMultilangue.getString("The work order could not be saved\r\n", "De werkbon kon niet worden opgeslagen\r\n")).opPlus(WDAPIHF.hErreurInfo()).getString());
				return;
			}
			// Copying the record's IDs back lets the next save find this record by its HH_ID in
			// the first step of fWD_findWorkOrderRecord instead of adding a duplicate.
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_ID__cWorkOrderID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid"));
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_HH_ID__cWorkOrderID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid"));
			// Queued for the upload to the server
			GWDCPGlobalProcedures.fWD_setSyncTable(new WDChaineA("cWorkOrder"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_ID__cWorkOrderID, GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_HH_ID__cWorkOrderID, vWD_IsNew);
			// Cleared only after a successful save, so a later save from this window does not
			// rewrite the image unless the pad changes again.
			vWD_SomethingChanged.setValeur(false);
			// Closing is the last step, reached only when the record was written.
			WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_WorkOrder);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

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
	 * Both stay unallocated until declarerGlobale: Editable comes from parameter 1 and
	 * SomethingChanged is created there.
	 */
	public WDObjet vWD_Editable = WDVarNonAllouee.ref;
	public WDObjet vWD_SomethingChanged = WDVarNonAllouee.ref;

	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			// Returns the instance of this window held by the project.
			return GWDPMyWork.ms_Project.mWD_WIN_WorkOrder;
		}
	}

	// fWD_findWorkOrderRecord: reads the work order record of the ticket (by the work order's HH_ID or ID, else by the ticket's)
	public WDObjet fWD_findWorkOrderRecord()
	{
		// Work order keys are tried before ticket keys. A key of 0 or less is skipped, and a key
		// that is set but not found falls through to the next step.
		if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_HH_ID__cWorkOrderID.opSup(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__cworkorderid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_HH_ID__cWorkOrderID, 524288L).opEgal(true))
		{
			return new WDBooleen(true);
		}
		if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_ID__cWorkOrderID.opSup(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("id__cworkorderid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_ID__cWorkOrderID, 524288L).opEgal(true))
		{
			return new WDBooleen(true);
		}
		// A ticket ID above 0 ends the search with its own result, found or not. The
		// hh_id__ticketsid search below runs only when that ID is 0 or less, so a ticket with ID 0
		// and HH_ID 7 is looked up by hh_id__ticketsid 7.
		if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opSup(0))
		{
			return WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID, 524288L);
		}
		return WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID, 524288L);
	}

	/**
	 * Parameter 1 = Editable. The work order is read from its file the first time.
	 */
	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// A missing parameter leaves Editable null and is reported by
		// erreurPassageParametreFenetre, which is told that 1 parameter is expected.
		int nbParam = WD_tabParam == null ? 0 : WD_tabParam.length;
		if (nbParam > 0)
		{
			vWD_Editable = WD_tabParam[0];
		}
		else
		{
			vWD_Editable = null;
			erreurPassageParametreFenetre(nbParam, 1);
		}
		super.ajouterVariableGlobale("Editable", vWD_Editable);
		vWD_Editable = WDParametre.traiterParametre(vWD_Editable, 1, true, 0);
		// A new SomethingChanged flag is made each time the window opens, before IW_Sign can set
		// it.
		vWD_SomethingChanged = new WDBooleen();
		super.ajouterVariableGlobale("SomethingChanged", vWD_SomethingChanged);

		// The file is read only while RecordLoaded is false. After that the structure is the
		// source, so reopening the window shows the values last kept by BTN_Save rather than what
		// is in the file.
		if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_RecordLoaded.opEgal(false))
		{
			// When no record is found the structure keeps its values, but RecordLoaded is still
			// set, so the search is not repeated on the next opening.
			if (fWD_findWorkOrderRecord().opEgal(true))
			{
				GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_ID__cWorkOrderID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid"));
				GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_HH_ID__cWorkOrderID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid"));
				GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_SingedByName.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("singedbyname"));
				GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_NewCallDescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("newcalldescription"));
				GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_NeededMaterialsAndSupplies.setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("neededmaterialsandsupplies"));
			}
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_RecordLoaded.setValeur(true);
		}
		// Each field takes its value from the structure and its state from Editable (0 when
		// editable, 4 otherwise); BTN_EraseSign is visible only when editable.
		mWD_EDT_SingedByName.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_SingedByName);
		mWD_EDT_SingedByName.setEtat(vWD_Editable.opEgal(true) ? 0 : 4);
		mWD_EDT_NewCallDescription.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_NewCallDescription);
		mWD_EDT_NewCallDescription.setEtat(vWD_Editable.opEgal(true) ? 0 : 4);
		mWD_EDT_NeededMaterialsAndSupplies.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_NeededMaterialsAndSupplies);
		mWD_EDT_NeededMaterialsAndSupplies.setEtat(vWD_Editable.opEgal(true) ? 0 : 4);
		mWD_BTN_EraseSign.setVisible(vWD_Editable.opEgal(true));
	}

	// IW_Sign flags this window when something is drawn
	public void init()
	{
		super.init();
		GWDPMyWork.ms_Project.mWD_IW_Sign.vWD_SourceWindow.setValeur("WIN_WorkOrder");
		// DoNotDraw is the inverse of Editable, so a read-only work order cannot be drawn on; this
		// depends on Editable already being set from parameter 1 in declarerGlobale.
		GWDPMyWork.ms_Project.mWD_IW_Sign.vWD_DoNotDraw.setValeur(vWD_Editable.opEgal(false));
	}

	public void activerEcoute()
	{
	}

	/**
	 * Creates the controls; initialiserObjet then initialises and adds them in this same order,
	 * which runs from the top of the layout to the bottom.
	 */
	protected void creerChamps()
	{
		mWD_EDT_SingedByName = new GWDEDT_SingedByName();
		mWD_EDT_NewCallDescription = new GWDEDT_NewCallDescription();
		mWD_EDT_NeededMaterialsAndSupplies = new GWDEDT_NeededMaterialsAndSupplies();
		mWD_STC_Signature = new GWDSTC_Signature();
		mWD_IW_Signature = new GWDIW_Signature();
		mWD_BTN_EraseSign = new GWDBTN_EraseSign();
		mWD_BTN_Save = new GWDBTN_Save();
		mWD_ActionBar = new GWDActionBar();
	}

	public void initialiserObjet()
	{
		setNom("WIN_WorkOrder");
		setType(1);
		setCouleur(0);
		setCouleurFond(16777215);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 488);
		setTitre(WDChaineMultilangue.getString("Work order", "Werkbon"));
		setVisibleInitial(true);
		activerEcoute();
		mWD_EDT_SingedByName.initialiserObjet();
		super.ajouter("EDT_SingedByName", mWD_EDT_SingedByName);
		mWD_EDT_NewCallDescription.initialiserObjet();
		super.ajouter("EDT_NewCallDescription", mWD_EDT_NewCallDescription);
		mWD_EDT_NeededMaterialsAndSupplies.initialiserObjet();
		super.ajouter("EDT_NeededMaterialsAndSupplies", mWD_EDT_NeededMaterialsAndSupplies);
		mWD_STC_Signature.initialiserObjet();
		super.ajouter("STC_Signature", mWD_STC_Signature);
		mWD_IW_Signature.initialiserObjet();
		super.ajouter("IW_Signature", mWD_IW_Signature);
		mWD_BTN_EraseSign.initialiserObjet();
		super.ajouter("BTN_EraseSign", mWD_BTN_EraseSign);
		mWD_BTN_Save.initialiserObjet();
		super.ajouter("BTN_Save", mWD_BTN_Save);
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
