package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * IW_AD_Main: main page of WIN_AccountEdit. Shows and edits the main data of the account in edit
 * (vWD_CurrentAccountInEdit), saves it with fWD_saveAccount and opens the other pages.
 */
public class GWDFIIW_AD_Main extends WDFenetreInterne
{
	public GWDEDT_Name mWD_EDT_Name;
	public GWDEDT_Name2 mWD_EDT_Name2;
	public GWDEDT_Phone mWD_EDT_Phone;
	public GWDEDT_Email mWD_EDT_Email;
	public GWDBTN_Addresses mWD_BTN_Addresses;
	public GWDBTN_Contacts mWD_BTN_Contacts;
	public GWDBTN_Notes mWD_BTN_Notes;
	public GWDBTN_Sales mWD_BTN_Sales;
	public GWDBTN_Save mWD_BTN_Save;

	/**
	 * Procedure : OpenPage. Opens WIN_AccountEdit again on page n (2 addresses, 3 contacts,
	 * 4 notes, 5 sales).
	 */
	public void fWD_openPage(WDObjet vWD_PageNum)
	{
		GWDPMyWork.vWD_WIN_AccountDetails_Current_IwNum.setValeur(vWD_PageNum);
		WDAPIFenetre.ferme(new WDChaineA("WIN_AccountEdit"));
		WDAPIFenetre.ouvreSoeur(new WDChaineA("WIN_AccountEdit"));
	}

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
	}

	@Override
	public void init()
	{
		super.init();
		// The fields show the account in edit
		mWD_EDT_Name.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_Name);
		mWD_EDT_Name2.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_Name2);
		mWD_EDT_Phone.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_Phone);
		mWD_EDT_Email.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_Email);
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_EDT_Name = new GWDEDT_Name();
		mWD_EDT_Name2 = new GWDEDT_Name2();
		mWD_EDT_Phone = new GWDEDT_Phone();
		mWD_EDT_Email = new GWDEDT_Email();
		mWD_BTN_Addresses = new GWDBTN_Addresses();
		mWD_BTN_Contacts = new GWDBTN_Contacts();
		mWD_BTN_Notes = new GWDBTN_Notes();
		mWD_BTN_Sales = new GWDBTN_Sales();
		mWD_BTN_Save = new GWDBTN_Save();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("IW_AD_Main");
		super.setTailleInitiale(316, 395);
		super.setCouleurFond(-1);
		activerEcoute();
		mWD_EDT_Name.initialiserObjet();
		super.ajouter("EDT_Name", mWD_EDT_Name);
		mWD_EDT_Name2.initialiserObjet();
		super.ajouter("EDT_Name2", mWD_EDT_Name2);
		mWD_EDT_Phone.initialiserObjet();
		super.ajouter("EDT_Phone", mWD_EDT_Phone);
		mWD_EDT_Email.initialiserObjet();
		super.ajouter("EDT_Email", mWD_EDT_Email);
		mWD_BTN_Addresses.initialiserObjet();
		super.ajouter("BTN_Addresses", mWD_BTN_Addresses);
		mWD_BTN_Contacts.initialiserObjet();
		super.ajouter("BTN_Contacts", mWD_BTN_Contacts);
		mWD_BTN_Notes.initialiserObjet();
		super.ajouter("BTN_Notes", mWD_BTN_Notes);
		mWD_BTN_Sales.initialiserObjet();
		super.ajouter("BTN_Sales", mWD_BTN_Sales);
		mWD_BTN_Save.initialiserObjet();
		super.ajouter("BTN_Save", mWD_BTN_Save);
		super.terminerInitialisation();
	}

	class GWDEDT_Name extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Main.this.getWDFenetreInterneThis());
			super.setNom("EDT_Name");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Name", "Naam"));
			super.setPositionInitiale(8, 4);
			super.setTailleInitiale(300, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_Name2 extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Main.this.getWDFenetreInterneThis());
			super.setNom("EDT_Name2");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Name 2", "Naam 2"));
			super.setPositionInitiale(8, 60);
			super.setTailleInitiale(300, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_Phone extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Main.this.getWDFenetreInterneThis());
			super.setNom("EDT_Phone");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Phone", "Telefoon"));
			super.setPositionInitiale(8, 116);
			super.setTailleInitiale(300, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_Email extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Main.this.getWDFenetreInterneThis());
			super.setNom("EDT_Email");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("E-mail", "E-mail"));
			super.setPositionInitiale(8, 172);
			super.setTailleInitiale(300, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDBTN_Addresses extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Main.this.getWDFenetreInterneThis());
			super.setNom("BTN_Addresses");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Addresses", "Adressen"));
			super.setPositionInitiale(8, 234);
			super.setTailleInitiale(146, 44);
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

		// Opens the account on its addresses page
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			fWD_openPage(new WDEntier(2));
		}
	}

	class GWDBTN_Contacts extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Main.this.getWDFenetreInterneThis());
			super.setNom("BTN_Contacts");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Contacts", "Contacten"));
			super.setPositionInitiale(162, 234);
			super.setTailleInitiale(146, 44);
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

		// Opens the account on its contacts page
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			fWD_openPage(new WDEntier(3));
		}
	}

	class GWDBTN_Notes extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Main.this.getWDFenetreInterneThis());
			super.setNom("BTN_Notes");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Notes", "Notities"));
			super.setPositionInitiale(8, 282);
			super.setTailleInitiale(146, 44);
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

		// Opens the account on its notes page
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			fWD_openPage(new WDEntier(4));
		}
	}

	class GWDBTN_Sales extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Main.this.getWDFenetreInterneThis());
			super.setNom("BTN_Sales");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Sales", "Verkopen"));
			super.setPositionInitiale(162, 282);
			super.setTailleInitiale(146, 44);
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

		// Opens the account on its sales page
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			fWD_openPage(new WDEntier(5));
		}
	}

	class GWDBTN_Save extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Main.this.getWDFenetreInterneThis());
			super.setNom("BTN_Save");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Save", "Opslaan"));
			super.setPositionInitiale(8, 334);
			super.setTailleInitiale(300, 44);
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

		// Puts the values typed in the account in edit and saves it (fWD_saveAccount)
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_Name.setValeur(mWD_EDT_Name.getString());
			GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_Name2.setValeur(mWD_EDT_Name2.getString());
			GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_Phone.setValeur(mWD_EDT_Phone.getString());
			GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_Email.setValeur(mWD_EDT_Email.getString());
			GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_DataChanged_Main.setValeur(true);
			GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures", "fWD_saveAccount");
		}
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
}
