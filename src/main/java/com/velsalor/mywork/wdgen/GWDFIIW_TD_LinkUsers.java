/*
 * Shows, in one multi-line label, the user names for the IDs listed in the ticket in edit, and
 * offers a button that opens the window for changing that list. declarerGlobale walks the
 * comma-separated ID string of CurrentTicketInEdit and looks each ID up in the bouser file. It
 * builds one upper-case name per line and then puts the whole text into STC_Linked at once.
 * creerChamps must have built the label and the button before declarerGlobale runs, because it
 * writes into mWD_STC_Linked.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * IW_TD_LinkUsers: the users linked to the ticket in edit; BTN_Change opens
 * WIN_ChangeLinkedUsers.
 */
public class GWDFIIW_TD_LinkUsers extends WDFenetreInterne
{
	public GWDSTC_Linked mWD_STC_Linked;
	/**
	 * Label that holds the whole name list; it starts empty and gets its text only from
	 * declarerGlobale.
	 */
	class GWDSTC_Linked extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_LinkUsers.this.getWDFenetreInterneThis());
			setNom("STC_Linked");
			setType(3);
			setLibelle("");
			setPositionInitiale(8, 8);
			setTailleInitiale(304, 300);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 0), 3, 0, 8421504);
			terminerInitialisation();
		}
	}

	public GWDBTN_Change mWD_BTN_Change;
	class GWDBTN_Change extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_LinkUsers.this.getWDFenetreInterneThis());
			setNom("BTN_Change");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Change", "Wijzigen"));
			setPositionInitiale(80, 320);
			setTailleInitiale(160, 48);
			setVisibleInitial(true);
			setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.000000, 0), 0, 8421504);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			terminerInitialisation();
		}

		// Opens WIN_ChangeLinkedUsers, which writes the new list and loads this page again
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_ChangeLinkedUsers);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	public GWDFIIW_TD_LinkUsers()
	{
	}

	@Override
	public void declarerGlobale(final WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// One line per user ID of the ticket's list ("id,id")
		WDObjet vWD_Names = new WDChaineA();
		// Declared outside the try so the finally block can end the walk even if a lookup throws;
		// it stays null if pourTout itself fails, and the null check covers that case.
		IWDParcours parcoursLinkedIDs = null;
		try
		{
			WDObjet vWD_LinkedID = new WDChaineA();
			parcoursLinkedIDs = WDParcoursSousChaine.pourTout(vWD_LinkedID, null, null, GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__BoUserID_Values, ",", 2);
			while (parcoursLinkedIDs.testParcours())
			{
				// An entry whose numeric value is 0 gives no line at all; for example "12,0,7"
				// yields lines for 12 and 7 only.
				if ((WDAPIChaine.val(parcoursLinkedIDs.getVariableParcours())).opDiff(0))
				{
					WDObjet vWD_Name = new WDChaineA();
					// Reads the bouser record whose id__bouserid equals the ID; only when that
					// record is found is the username read, passed through fWD_dB_ReadSave and
					// upper-cased.
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("bouser"), WDAPIHF.getRubriqueSansCasseNiAccent("id__bouserid"), WDAPIChaine.val(parcoursLinkedIDs.getVariableParcours()), 524288L).opEgal(true))
					{
						vWD_Name.setValeur(WDAPIChaine.majuscule(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username"))));
					}
					// Covers both a missing record and a found record with an empty username, so
					// every non-zero ID still gives a line, e.g. "Unknown user with ID 7"; the ID
					// is appended as the raw entry text.
					if (vWD_Name.opEgal(""))
					{
						vWD_Name.setValeur(new WDChaineA(WDChaineMultilangue.getString("Unknown user with ID ", "Onbekende gebruiker met ID ")).opPlus(parcoursLinkedIDs.getVariableParcours()));
					}
					// Each name ends with CR LF, including the last one, so the text ends with a
					// line break whenever at least one ID was counted.
					vWD_Names.setValeur(vWD_Names.opPlus(vWD_Name).opPlus("\r\n"));
				}
			}
		}
		finally
		{
			if (parcoursLinkedIDs != null)
			{
				parcoursLinkedIDs.finParcours();
			}
		}
		// Set once after the loop and after the walk has ended; when there are no non-zero IDs,
		// the label becomes empty.
		mWD_STC_Linked.setValeur(vWD_Names);
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_STC_Linked = new GWDSTC_Linked();
		mWD_BTN_Change = new GWDBTN_Change();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("IW_TD_LinkUsers");
		super.setTailleInitiale(320, 436);
		super.setCouleurFond(-1);
		activerEcoute();
		mWD_STC_Linked.initialiserObjet();
		super.ajouter("STC_Linked", mWD_STC_Linked);
		mWD_BTN_Change.initialiserObjet();
		super.ajouter("BTN_Change", mWD_BTN_Change);
		super.terminerInitialisation();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
}
