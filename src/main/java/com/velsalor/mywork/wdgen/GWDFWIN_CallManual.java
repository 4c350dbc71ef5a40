/*
 * Gives the user a second chance to call a number, with a fixed explanation, a phone-number field
 * and a Dial button. The Dial click passes the field's text to the phone dialler. On success the
 * window closes; on failure an error message appears and the window stays open with the number
 * still in the field, so it can be edited and tried again. The window object is the one held by
 * GWDPMyWork.ms_Project, which the activity class also returns.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPITel;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * WIN_CallManual: opened by fWD_doPhoneCall when dialling failed, with the number filled in;
 * the user corrects it and dials again.
 */
public class GWDFWIN_CallManual extends WDFenetre
{
	/**
	 * Ties the activity to the project's single WIN_CallManual instance, the same object that
	 * other code reaches through ms_Project.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_CallManual;
		}
	}

	public GWDSTC_Explain mWD_STC_Explain;
	public GWDEDT_ManualPhoneNumber mWD_EDT_ManualPhoneNumber;
	public GWDBTN_Dial mWD_BTN_Dial;

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_STC_Explain = new GWDSTC_Explain();
		mWD_EDT_ManualPhoneNumber = new GWDEDT_ManualPhoneNumber();
		mWD_BTN_Dial = new GWDBTN_Dial();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("WIN_CallManual");
		super.setType(1);
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 240);
		super.setTitre(WDChaineMultilangue.getString(" Call", " Bellen"));
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_STC_Explain.initialiserObjet();
		super.ajouter("STC_Explain", mWD_STC_Explain);
		mWD_EDT_ManualPhoneNumber.initialiserObjet();
		super.ajouter("EDT_ManualPhoneNumber", mWD_EDT_ManualPhoneNumber);
		mWD_BTN_Dial.initialiserObjet();
		super.ajouter("BTN_Dial", mWD_BTN_Dial);
		super.terminerInitialisation();
	}

	class GWDSTC_Explain extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_CallManual.this.getWDFenetreThis());
			super.setNom("STC_Explain");
			super.setType(3);
			// The explanation is fixed text and does not include the number, which appears only in
			// the edit field.
			super.setLibelle(WDChaineMultilangue.getString("The number could not be called. Check it and dial again:", "Het nummer kon niet gebeld worden. Controleer het en bel opnieuw:"));
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(304, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -8., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_ManualPhoneNumber extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_CallManual.this.getWDFenetreThis());
			super.setNom("EDT_ManualPhoneNumber");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Phone number", "Telefoonnummer"));
			super.setPositionInitiale(8, 64);
			super.setTailleInitiale(304, 52);
			super.setVisibleInitial(true);
			// Sets the field up for phone-number input; its text is read with getString only when
			// Dial is clicked.
			super.setSaisieTelephone(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDBTN_Dial extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_CallManual.this.getWDFenetreThis());
			super.setNom("BTN_Dial");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Dial", "Bellen"));
			super.setPositionInitiale(80, 128);
			super.setTailleInitiale(160, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9., 0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		// The dialler opens with the number; the window closes once it did
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// telDialerAffiche gets the field text unchanged, so any spaces or other characters
			// the user typed go to the dialler as they are; only a true result counts as success.
			if (WDAPITel.telDialerAffiche(mWD_EDT_ManualPhoneNumber.getString()).opEgal(true))
			{
				// Called with no argument, it closes the window that runs this code.
				WDAPIFenetre.ferme();
			}
			else
			{
				// Nothing is cleared on failure, so the user can correct the number and click Dial
				// again.
				WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error calling this number!", "Fout met bellen naar dit nummer!"));
			}
		}
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}
}
