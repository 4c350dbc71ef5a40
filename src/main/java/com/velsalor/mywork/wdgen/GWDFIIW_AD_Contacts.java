package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * IW_AD_Contacts: contacts page of WIN_AccountEdit. Lists the contacts of the account in edit; a tap
 * shows one in the fields, Save puts the values typed in it and saves the account (fWD_saveAccount).
 */
public class GWDFIIW_AD_Contacts extends WDFenetreInterne
{
	// Number of the entry shown in the fields (0: none)
	public WDObjet vWD_CurrentNum = new WDEntier();
	public GWDLOOP_Contacts mWD_LOOP_Contacts;
	public GWDEDT_FirstName mWD_EDT_FirstName;
	public GWDEDT_LastName mWD_EDT_LastName;
	public GWDEDT_Phone mWD_EDT_Phone;
	public GWDEDT_Mobile mWD_EDT_Mobile;
	public GWDEDT_Email mWD_EDT_Email;
	public GWDBTN_Save mWD_BTN_Save;

	/**
	 * Procedure : Caption. The text of entry n in the looper.
	 */
	public WDObjet fWD_caption(WDObjet vWD_Num)
	{
		return new WDChaineA(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_Num.getInt()).checkType(GWDCContactsStruct.class).mWD_FirstName.getString() + " " + GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_Num.getInt()).checkType(GWDCContactsStruct.class).mWD_LastName.getString());
	}

	/**
	 * Procedure : FillLooper. One row per entry of the account in edit.
	 */
	public void fWD_fillLooper()
	{
		WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_Contacts);
		for (int vWD_i = 1; vWD_i <= GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.getOccurrence().getInt(); vWD_i++)
		{
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Contacts, new WDEntier(vWD_i), fWD_caption(new WDEntier(vWD_i)));
		}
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
		vWD_CurrentNum.setValeur(0);
		fWD_fillLooper();
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_LOOP_Contacts = new GWDLOOP_Contacts();
		mWD_EDT_FirstName = new GWDEDT_FirstName();
		mWD_EDT_LastName = new GWDEDT_LastName();
		mWD_EDT_Phone = new GWDEDT_Phone();
		mWD_EDT_Mobile = new GWDEDT_Mobile();
		mWD_EDT_Email = new GWDEDT_Email();
		mWD_BTN_Save = new GWDBTN_Save();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("IW_AD_Contacts");
		super.setTailleInitiale(316, 395);
		super.setCouleurFond(-1);
		activerEcoute();
		mWD_LOOP_Contacts.initialiserObjet();
		super.ajouter("LOOP_Contacts", mWD_LOOP_Contacts);
		mWD_EDT_FirstName.initialiserObjet();
		super.ajouter("EDT_FirstName", mWD_EDT_FirstName);
		mWD_EDT_LastName.initialiserObjet();
		super.ajouter("EDT_LastName", mWD_EDT_LastName);
		mWD_EDT_Phone.initialiserObjet();
		super.ajouter("EDT_Phone", mWD_EDT_Phone);
		mWD_EDT_Mobile.initialiserObjet();
		super.ajouter("EDT_Mobile", mWD_EDT_Mobile);
		mWD_EDT_Email.initialiserObjet();
		super.ajouter("EDT_Email", mWD_EDT_Email);
		mWD_BTN_Save.initialiserObjet();
		super.ajouter("BTN_Save", mWD_BTN_Save);
		super.terminerInitialisation();
	}

	class GWDLOOP_Contacts extends WDZoneRepetee
	{
		@Override
		public void initialiserSousObjets()
		{
			// The attributes are in the order of the values of each added row
			super.initialiserSousObjets();
			mWD_Num.initialiserObjet();
			super.ajouterAttributZR(mWD_Num);
			mWD_Caption.initialiserObjet();
			super.ajouterAttributZR(mWD_Caption);
			mWD_STC_Caption.initialiserObjet();
			super.ajouterChamp("STC_Caption", mWD_STC_Caption);
			creerAttributAuto();
		}
		public GWDNum mWD_Num = new GWDNum();

		class GWDNum extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Num");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Contacts.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDCaption mWD_Caption = new GWDCaption();

		class GWDCaption extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Caption");
				setChampAssocie(GWDLOOP_Contacts.this.mWD_STC_Caption);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Contacts.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDSTC_Caption mWD_STC_Caption = new GWDSTC_Caption();

		class GWDSTC_Caption extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_AD_Contacts.this.getWDFenetreInterneThis());
				setNom("STC_Caption");
				setType(3);
				setLibelle("");
				setPositionInitiale(4, 2);
				setTailleInitiale(306, 36);
				setVisibleInitial(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.00, 0), 3, 0, 8421504);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_AD_Contacts.this.getWDFenetreInterneThis());
			setRectCompPrincipal(1, 1, 315, 40);
			setNom("LOOP_Contacts");
			setType(30);
			setLibelle("");
			setPositionInitiale(0, 0);
			setTailleInitiale(316, 120);
			setVisibleInitial(true);
			setModeAscenseur(1, 1);
			setModeSelection(99);
			setParamAffichage(0, 1, 315, 40);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(16119285, 16777215, 0, 15717253);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}

		// The values of the row's entry go to the fields
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			vWD_CurrentNum.setValeur(mWD_Num);
			mWD_EDT_FirstName.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_CurrentNum.getInt()).checkType(GWDCContactsStruct.class).mWD_FirstName);
			mWD_EDT_LastName.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_CurrentNum.getInt()).checkType(GWDCContactsStruct.class).mWD_LastName);
			mWD_EDT_Phone.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_CurrentNum.getInt()).checkType(GWDCContactsStruct.class).mWD_Phone);
			mWD_EDT_Mobile.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_CurrentNum.getInt()).checkType(GWDCContactsStruct.class).mWD_Mobile);
			mWD_EDT_Email.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_CurrentNum.getInt()).checkType(GWDCContactsStruct.class).mWD_Email);
		}
	}

	class GWDEDT_FirstName extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Contacts.this.getWDFenetreInterneThis());
			super.setNom("EDT_FirstName");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("First name", "Voornaam"));
			super.setPositionInitiale(8, 124);
			super.setTailleInitiale(300, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_LastName extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Contacts.this.getWDFenetreInterneThis());
			super.setNom("EDT_LastName");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Last name", "Achternaam"));
			super.setPositionInitiale(8, 170);
			super.setTailleInitiale(300, 44);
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
			super.setFenetreInterne(GWDFIIW_AD_Contacts.this.getWDFenetreInterneThis());
			super.setNom("EDT_Phone");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Phone", "Telefoon"));
			super.setPositionInitiale(8, 216);
			super.setTailleInitiale(300, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_Mobile extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Contacts.this.getWDFenetreInterneThis());
			super.setNom("EDT_Mobile");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Mobile", "Mobiel"));
			super.setPositionInitiale(8, 262);
			super.setTailleInitiale(300, 44);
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
			super.setFenetreInterne(GWDFIIW_AD_Contacts.this.getWDFenetreInterneThis());
			super.setNom("EDT_Email");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("E-mail", "E-mail"));
			super.setPositionInitiale(8, 308);
			super.setTailleInitiale(300, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDBTN_Save extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Contacts.this.getWDFenetreInterneThis());
			super.setNom("BTN_Save");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Save", "Opslaan"));
			super.setPositionInitiale(8, 358);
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
			if (vWD_CurrentNum.opSup(0))
			{
				GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_CurrentNum.getInt()).checkType(GWDCContactsStruct.class).mWD_FirstName.setValeur(mWD_EDT_FirstName.getString());
				GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_CurrentNum.getInt()).checkType(GWDCContactsStruct.class).mWD_LastName.setValeur(mWD_EDT_LastName.getString());
				GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_CurrentNum.getInt()).checkType(GWDCContactsStruct.class).mWD_Phone.setValeur(mWD_EDT_Phone.getString());
				GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_CurrentNum.getInt()).checkType(GWDCContactsStruct.class).mWD_Mobile.setValeur(mWD_EDT_Mobile.getString());
				GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ContactsArray.get(vWD_CurrentNum.getInt()).checkType(GWDCContactsStruct.class).mWD_Email.setValeur(mWD_EDT_Email.getString());
				GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_DataChanged_Main.setValeur(true);
				mWD_LOOP_Contacts.get(vWD_CurrentNum.getInt()).get("Caption").setValeur(fWD_caption(vWD_CurrentNum));
			}
			GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures", "fWD_saveAccount");
		}
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
}
