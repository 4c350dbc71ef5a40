/*
 * Displays the status of the ticket in edit in two read-only labels and offers a button that opens
 * the status-change window. declarerGlobale reads StatusSubCode from CurrentTicketInEdit and turns
 * it into text through the shared vWD_TicketStatusSubCodeDescr lookup. It shows the ticket's
 * StatusDescription below that. The page never writes to the ticket itself; the fields and
 * declarerGlobale depend on creerChamps having run first.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * IW_TD_Status: the status of the ticket in edit; BTN_ChangeStatus opens WIN_ChangeTicketStatus,
 * which sets the new status and loads this page again.
 */
public class GWDFIIW_TD_Status extends WDFenetreInterne
{
	public GWDSTC_StatusSubCode mWD_STC_StatusSubCode;
	/**
	 * Starts empty; declarerGlobale sets it to the text found for the sub code, never to the code
	 * itself.
	 */
	class GWDSTC_StatusSubCode extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Status.this.getWDFenetreInterneThis());
			setNom("STC_StatusSubCode");
			setType(3);
			setLibelle("");
			setPositionInitiale(8, 8);
			setTailleInitiale(304, 24);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Arial", -9.000000, 1), 3, 0, 8421504);
			terminerInitialisation();
		}
	}

	public GWDSTC_StatusDescription mWD_STC_StatusDescription;
	/**
	 * Shows StatusDescription exactly as stored in the ticket, with no lookup.
	 */
	class GWDSTC_StatusDescription extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Status.this.getWDFenetreInterneThis());
			setNom("STC_StatusDescription");
			setType(3);
			setLibelle("");
			setPositionInitiale(8, 40);
			setTailleInitiale(304, 48);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 0), 3, 0, 8421504);
			terminerInitialisation();
		}
	}

	public GWDBTN_ChangeStatus mWD_BTN_ChangeStatus;
	class GWDBTN_ChangeStatus extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Status.this.getWDFenetreInterneThis());
			setNom("BTN_ChangeStatus");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Change status", "Wijzig status"));
			setPositionInitiale(80, 100);
			setTailleInitiale(160, 48);
			setVisibleInitial(true);
			setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.000000, 0), 0, 8421504);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			terminerInitialisation();
		}

		// Opens WIN_ChangeTicketStatus
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The labels are not refreshed by this click; they change only when declarerGlobale
			// runs again.
			WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_ChangeTicketStatus);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	public GWDFIIW_TD_Status()
	{
	}

	@Override
	public void declarerGlobale(final WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// The sub code is the key into vWD_TicketStatusSubCodeDescr, and the label shows whatever
		// that lookup returns for it.
		mWD_STC_StatusSubCode.setValeur(GWDPMyWork.vWD_TicketStatusSubCodeDescr.get(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusSubCode));
		mWD_STC_StatusDescription.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusDescription);
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_STC_StatusSubCode = new GWDSTC_StatusSubCode();
		mWD_STC_StatusDescription = new GWDSTC_StatusDescription();
		mWD_BTN_ChangeStatus = new GWDBTN_ChangeStatus();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("IW_TD_Status");
		super.setTailleInitiale(320, 436);
		super.setCouleurFond(-1);
		activerEcoute();
		mWD_STC_StatusSubCode.initialiserObjet();
		super.ajouter("STC_StatusSubCode", mWD_STC_StatusSubCode);
		mWD_STC_StatusDescription.initialiserObjet();
		super.ajouter("STC_StatusDescription", mWD_STC_StatusDescription);
		mWD_BTN_ChangeStatus.initialiserObjet();
		super.ajouter("BTN_ChangeStatus", mWD_BTN_ChangeStatus);
		super.terminerInitialisation();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
}
