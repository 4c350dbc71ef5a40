package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * WIN_AccountSearch (action 4 of WIN_Actions): the user types a name and searches; the accounts
 * the back office finds (fWD_searchAccounts, which also stores them locally) fill the looper.
 * A tap on an account loads it (fWD_loadAccountStructure) and opens WIN_AccountEdit.
 */
public class GWDFWIN_AccountSearch extends WDFenetre
{
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_AccountSearch;
		}
	}

	public GWDEDT_ToSearch mWD_EDT_ToSearch;
	public GWDBTN_SearchNow mWD_BTN_SearchNow;
	public GWDLOOP_Accounts mWD_LOOP_Accounts;

	/**
	 * Procedure : SearchNow. Empties the looper and fills it with the accounts whose name
	 * contains the text typed (at most 50).
	 */
	public void fWD_searchNow()
	{
		WDObjet vWD_Filter = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 19);
		vWD_Filter.get("NAME").setValeur(mWD_EDT_ToSearch.getString());
		vWD_Filter.get("LIMIT_RECORDS").setValeur(50);
		WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_Accounts);
		GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures_Webservice", "fWD_searchAccounts", vWD_Filter, new WDChaineA("WIN_AccountSearch.LOOP_Accounts"));
		GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures", "fWD_showProgress", new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_EDT_ToSearch = new GWDEDT_ToSearch();
		mWD_BTN_SearchNow = new GWDBTN_SearchNow();
		mWD_LOOP_Accounts = new GWDLOOP_Accounts();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("WIN_AccountSearch");
		super.setType(1);
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 399);
		super.setTitre(WDChaineMultilangue.getString(" Search accounts", " Accounts zoeken"));
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_EDT_ToSearch.initialiserObjet();
		super.ajouter("EDT_ToSearch", mWD_EDT_ToSearch);
		mWD_BTN_SearchNow.initialiserObjet();
		super.ajouter("BTN_SearchNow", mWD_BTN_SearchNow);
		mWD_LOOP_Accounts.initialiserObjet();
		super.ajouter("LOOP_Accounts", mWD_LOOP_Accounts);
		super.terminerInitialisation();
	}

	class GWDEDT_ToSearch extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AccountSearch.this.getWDFenetreThis());
			super.setNom("EDT_ToSearch");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Name of the account", "Naam van de account"));
			super.setPositionInitiale(8, 4);
			super.setTailleInitiale(304, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDBTN_SearchNow extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AccountSearch.this.getWDFenetreThis());
			super.setNom("BTN_SearchNow");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Search", "Zoeken"));
			super.setPositionInitiale(80, 60);
			super.setTailleInitiale(160, 44);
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

		// Asks the back office for the accounts of this name; they fill the looper
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			fWD_searchNow();
		}
	}

	class GWDLOOP_Accounts extends WDZoneRepetee
	{
		@Override
		public void initialiserSousObjets()
		{
			// The attributes are in the order of the values of each added row
			super.initialiserSousObjets();
			mWD_ID__AccountsID.initialiserObjet();
			super.ajouterAttributZR(mWD_ID__AccountsID);
			mWD_Name.initialiserObjet();
			super.ajouterAttributZR(mWD_Name);
			mWD_Address.initialiserObjet();
			super.ajouterAttributZR(mWD_Address);
			mWD_ContactName.initialiserObjet();
			super.ajouterAttributZR(mWD_ContactName);
			mWD_Phones.initialiserObjet();
			super.ajouterAttributZR(mWD_Phones);
			mWD_STC_Name.initialiserObjet();
			super.ajouterChamp("STC_Name", mWD_STC_Name);
			mWD_STC_Address.initialiserObjet();
			super.ajouterChamp("STC_Address", mWD_STC_Address);
			mWD_STC_ContactName.initialiserObjet();
			super.ajouterChamp("STC_ContactName", mWD_STC_ContactName);
			mWD_STC_Phones.initialiserObjet();
			super.ajouterChamp("STC_Phones", mWD_STC_Phones);
			creerAttributAuto();
		}
		public GWDID__AccountsID mWD_ID__AccountsID = new GWDID__AccountsID();

		class GWDID__AccountsID extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("ID__AccountsID");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Accounts.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDName mWD_Name = new GWDName();

		class GWDName extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Name");
				setChampAssocie(GWDLOOP_Accounts.this.mWD_STC_Name);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Accounts.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDAddress mWD_Address = new GWDAddress();

		class GWDAddress extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Address");
				setChampAssocie(GWDLOOP_Accounts.this.mWD_STC_Address);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Accounts.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDContactName mWD_ContactName = new GWDContactName();

		class GWDContactName extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("ContactName");
				setChampAssocie(GWDLOOP_Accounts.this.mWD_STC_ContactName);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Accounts.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDPhones mWD_Phones = new GWDPhones();

		class GWDPhones extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Phones");
				setChampAssocie(GWDLOOP_Accounts.this.mWD_STC_Phones);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Accounts.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDSTC_Name mWD_STC_Name = new GWDSTC_Name();

		class GWDSTC_Name extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_AccountSearch.this.getWDFenetreThis());
				setNom("STC_Name");
				setType(3);
				setLibelle("");
				setPositionInitiale(4, 2);
				setTailleInitiale(310, 20);
				setVisibleInitial(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.00, 1), 3, 0, 8421504);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		public GWDSTC_Address mWD_STC_Address = new GWDSTC_Address();

		class GWDSTC_Address extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_AccountSearch.this.getWDFenetreThis());
				setNom("STC_Address");
				setType(3);
				setLibelle("");
				setPositionInitiale(4, 22);
				setTailleInitiale(310, 18);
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

		public GWDSTC_ContactName mWD_STC_ContactName = new GWDSTC_ContactName();

		class GWDSTC_ContactName extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_AccountSearch.this.getWDFenetreThis());
				setNom("STC_ContactName");
				setType(3);
				setLibelle("");
				setPositionInitiale(4, 40);
				setTailleInitiale(310, 18);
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

		public GWDSTC_Phones mWD_STC_Phones = new GWDSTC_Phones();

		class GWDSTC_Phones extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_AccountSearch.this.getWDFenetreThis());
				setNom("STC_Phones");
				setType(3);
				setLibelle("");
				setPositionInitiale(4, 58);
				setTailleInitiale(310, 18);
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
			setFenetre(GWDFWIN_AccountSearch.this.getWDFenetreThis());
			setRectCompPrincipal(1, 1, 319, 78);
			setNom("LOOP_Accounts");
			setType(30);
			setLibelle("");
			setPositionInitiale(0, 110);
			setTailleInitiale(320, 289);
			setVisibleInitial(true);
			setModeAscenseur(1, 1);
			setModeSelection(99);
			setParamAffichage(0, 1, 319, 78);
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

		// Loads the account of the row in CurrentAccountInEdit and opens it on its main page
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			GWDPMyWork.vWD_AccountDetails_ID__AccountsID.setValeur(mWD_ID__AccountsID);
			GWDPMyWork.vWD_AccountDetails_HH_ID__AccountsID.setValeur(0);
			GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures", "fWD_loadAccountStructure", GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit, new WDEntier(mWD_ID__AccountsID.getInt()));
			GWDPMyWork.vWD_WIN_AccountDetails_Current_IwNum.setValeur(1);
			WDAPIFenetre.ouvreSoeur(new WDChaineA("WIN_AccountEdit"));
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
