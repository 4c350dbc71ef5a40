package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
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
 * IW_AD_Notes: notes page of WIN_AccountEdit. Lists the notes of the account in edit; a tap shows one
 * in the fields, New adds a note, Save puts the values typed in it and saves the account and its
 * changed notes (fWD_saveAccount).
 */
public class GWDFIIW_AD_Notes extends WDFenetreInterne
{
	// Number of the entry shown in the fields (0: none)
	public WDObjet vWD_CurrentNum = new WDEntier();
	public GWDLOOP_Notes mWD_LOOP_Notes;
	public GWDEDT_NoteDescription mWD_EDT_NoteDescription;
	public GWDEDT_Note mWD_EDT_Note;
	public GWDBTN_New mWD_BTN_New;
	public GWDBTN_Save mWD_BTN_Save;

	/**
	 * Procedure : Caption. The text of entry n in the looper.
	 */
	public WDObjet fWD_caption(WDObjet vWD_Num)
	{
		return GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_Num.getInt()).checkType(GWDCAccountNotesStruct.class).mWD_NoteDescription;
	}

	/**
	 * Procedure : FillLooper. One row per entry of the account in edit.
	 */
	public void fWD_fillLooper()
	{
		WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_Notes);
		for (int vWD_i = 1; vWD_i <= GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.getOccurrence().getInt(); vWD_i++)
		{
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Notes, new WDEntier(vWD_i), fWD_caption(new WDEntier(vWD_i)));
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
		mWD_LOOP_Notes = new GWDLOOP_Notes();
		mWD_EDT_NoteDescription = new GWDEDT_NoteDescription();
		mWD_EDT_Note = new GWDEDT_Note();
		mWD_BTN_New = new GWDBTN_New();
		mWD_BTN_Save = new GWDBTN_Save();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("IW_AD_Notes");
		super.setTailleInitiale(316, 395);
		super.setCouleurFond(-1);
		activerEcoute();
		mWD_LOOP_Notes.initialiserObjet();
		super.ajouter("LOOP_Notes", mWD_LOOP_Notes);
		mWD_EDT_NoteDescription.initialiserObjet();
		super.ajouter("EDT_NoteDescription", mWD_EDT_NoteDescription);
		mWD_EDT_Note.initialiserObjet();
		super.ajouter("EDT_Note", mWD_EDT_Note);
		mWD_BTN_New.initialiserObjet();
		super.ajouter("BTN_New", mWD_BTN_New);
		mWD_BTN_Save.initialiserObjet();
		super.ajouter("BTN_Save", mWD_BTN_Save);
		super.terminerInitialisation();
	}

	class GWDLOOP_Notes extends WDZoneRepetee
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
				GWDLOOP_Notes.this.activerEcoute();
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
				setChampAssocie(GWDLOOP_Notes.this.mWD_STC_Caption);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Notes.this.activerEcoute();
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
				setFenetreInterne(GWDFIIW_AD_Notes.this.getWDFenetreInterneThis());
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
			setFenetreInterne(GWDFIIW_AD_Notes.this.getWDFenetreInterneThis());
			setRectCompPrincipal(1, 1, 315, 40);
			setNom("LOOP_Notes");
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
			mWD_EDT_NoteDescription.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_CurrentNum.getInt()).checkType(GWDCAccountNotesStruct.class).mWD_NoteDescription);
			mWD_EDT_Note.setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_CurrentNum.getInt()).checkType(GWDCAccountNotesStruct.class).mWD_Note);
		}
	}

	class GWDEDT_NoteDescription extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Notes.this.getWDFenetreInterneThis());
			super.setNom("EDT_NoteDescription");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Subject", "Onderwerp"));
			super.setPositionInitiale(8, 124);
			super.setTailleInitiale(300, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_Note extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Notes.this.getWDFenetreInterneThis());
			super.setNom("EDT_Note");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Note", "Notitie"));
			super.setPositionInitiale(8, 170);
			super.setTailleInitiale(300, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDBTN_New extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Notes.this.getWDFenetreInterneThis());
			super.setNom("BTN_New");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("New", "Nieuw"));
			super.setPositionInitiale(8, 220);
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

		// Adds an empty note of the user and shows it in the fields
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet vWD_NewNote = new GWDCAccountNotesStruct();
			vWD_NewNote.checkType(GWDCAccountNotesStruct.class).mWD_CreatedBy_ID__BoUserID.setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
			vWD_NewNote.checkType(GWDCAccountNotesStruct.class).mWD_NoteDescription.setValeur(WDChaineMultilangue.getString("New note", "Nieuwe notitie"));
			WDAPITableau.tableauAjoute(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray, vWD_NewNote);
			fWD_fillLooper();
			WDAPIZoneRepetee.zoneRepeteeSelectPlus(mWD_LOOP_Notes, new int[]{mWD_LOOP_Notes.getOccurrence().getInt()});
			mWD_LOOP_Notes.selectionLigne();
		}
	}

	class GWDBTN_Save extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Notes.this.getWDFenetreInterneThis());
			super.setNom("BTN_Save");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Save", "Opslaan"));
			super.setPositionInitiale(162, 220);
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

		// Puts the values typed in the account in edit and saves it (fWD_saveAccount)
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			if (vWD_CurrentNum.opSup(0))
			{
				GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_CurrentNum.getInt()).checkType(GWDCAccountNotesStruct.class).mWD_NoteDescription.setValeur(mWD_EDT_NoteDescription.getString());
				GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_CurrentNum.getInt()).checkType(GWDCAccountNotesStruct.class).mWD_Note.setValeur(mWD_EDT_Note.getString());
				GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_CurrentNum.getInt()).checkType(GWDCAccountNotesStruct.class).mWD_DataChanged.setValeur(true);
				GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_CurrentNum.getInt()).checkType(GWDCAccountNotesStruct.class).mWD_Modifydatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
				mWD_LOOP_Notes.get(vWD_CurrentNum.getInt()).get("Caption").setValeur(fWD_caption(vWD_CurrentNum));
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
