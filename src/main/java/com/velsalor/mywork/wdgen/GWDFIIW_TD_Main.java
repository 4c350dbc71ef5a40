/*
 * Edits three texts of the ticket held in GWDPMyWork.vWD_CurrentTicketInEdit. declarerGlobale
 * copies the summary, the main description and the status note into the three edit fields, and the
 * Set button copies them back. Typing changes only the fields; only a click on Set changes the
 * shared ticket, and that click also raises the change flags the ticket carries. The fields must
 * exist (creerChamps) before declarerGlobale fills them. The ticket in edit must hold a
 * GWDCTicketStruct, because checkType is applied on every access.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * IW_TD_Main: the main page of WIN_TicketsDetails: summary, description and status note of the
 * ticket in edit; BTN_Set puts them in CurrentTicketInEdit, which the window saves when it closes.
 */
public class GWDFIIW_TD_Main extends WDFenetreInterne
{
	public GWDEDT_Summary mWD_EDT_Summary;
	class GWDEDT_Summary extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Main.this.getWDFenetreInterneThis());
			setNom("EDT_Summary");
			setType(2);
			setLibelle(WDChaineMultilangue.getString("Summary", "Samenvatting"));
			setPositionInitiale(8, 8);
			setTailleInitiale(304, 52);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9.000000, 0), 3, 0, 0);
			terminerInitialisation();
		}
	}

	/**
	 * Its value is compared with the ticket's stored description on Set, to decide whether the
	 * description counts as changed.
	 */
	public GWDEDT_MainDescription mWD_EDT_MainDescription;
	class GWDEDT_MainDescription extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Main.this.getWDFenetreInterneThis());
			setNom("EDT_MainDescription");
			setType(2);
			setLibelle(WDChaineMultilangue.getString("Description", "Omschrijving"));
			setPositionInitiale(8, 68);
			setTailleInitiale(304, 52);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9.000000, 0), 3, 0, 0);
			terminerInitialisation();
		}
	}

	public GWDEDT_StatusNote mWD_EDT_StatusNote;
	class GWDEDT_StatusNote extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Main.this.getWDFenetreInterneThis());
			setNom("EDT_StatusNote");
			setType(2);
			setLibelle(WDChaineMultilangue.getString("Status note", "Status notitie"));
			setPositionInitiale(8, 128);
			setTailleInitiale(304, 52);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9.000000, 0), 3, 0, 0);
			terminerInitialisation();
		}
	}

	public GWDBTN_Set mWD_BTN_Set;
	class GWDBTN_Set extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Main.this.getWDFenetreInterneThis());
			setNom("BTN_Set");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Set", "Instellen"));
			setPositionInitiale(80, 192);
			setTailleInitiale(160, 48);
			setVisibleInitial(true);
			setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.000000, 0), 0, 8421504);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			terminerInitialisation();
		}

		// The texts typed go into the ticket in edit, marked as changed
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// A new main description is flagged, so saveTicket writes it
			if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MainDescription.opDiff(mWD_EDT_MainDescription.getValeur()))
			{
				// Nothing in this page ever sets this flag back to false, so a later Set that
				// restores the old text leaves it true.
				GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MainDescription_CHANGED.setValeur(true);
			}
			// The summary and the status note get no flag of their own; they are copied whether or
			// not they differ from the stored values.
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_Summary.setValeur(mWD_EDT_Summary.getValeur());
			// Written only after the comparison above; if this step came first, the comparison
			// would always find the values equal and the description flag would never be set.
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MainDescription.setValeur(mWD_EDT_MainDescription.getValeur());
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusNote.setValeur(mWD_EDT_StatusNote.getValeur());
			// Both general flags are raised on every click, even when no text differs from the
			// stored values, so a Set with no edits still marks the ticket as changed.
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged.setValeur(true);
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged_Main.setValeur(true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	public GWDFIIW_TD_Main()
	{
	}

	@Override
	public void declarerGlobale(final WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// Loads the stored values; text typed but never applied with Set exists only in these
		// fields and is not kept in the ticket.
		mWD_EDT_Summary.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_Summary);
		mWD_EDT_MainDescription.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MainDescription);
		mWD_EDT_StatusNote.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusNote);
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_EDT_Summary = new GWDEDT_Summary();
		mWD_EDT_MainDescription = new GWDEDT_MainDescription();
		mWD_EDT_StatusNote = new GWDEDT_StatusNote();
		mWD_BTN_Set = new GWDBTN_Set();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("IW_TD_Main");
		super.setTailleInitiale(320, 436);
		super.setCouleurFond(-1);
		activerEcoute();
		mWD_EDT_Summary.initialiserObjet();
		super.ajouter("EDT_Summary", mWD_EDT_Summary);
		mWD_EDT_MainDescription.initialiserObjet();
		super.ajouter("EDT_MainDescription", mWD_EDT_MainDescription);
		mWD_EDT_StatusNote.initialiserObjet();
		super.ajouter("EDT_StatusNote", mWD_EDT_StatusNote);
		mWD_BTN_Set.initialiserObjet();
		super.ajouter("BTN_Set", mWD_BTN_Set);
		super.terminerInitialisation();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
}
