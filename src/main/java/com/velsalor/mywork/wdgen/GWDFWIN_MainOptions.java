package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * WIN_MainOptions (menu Settings of WIN_Actions): the settings a user sets, read with
 * fWD_getSetting and saved with fWD_saveSetting: the web-service location (type 1, used from the
 * next call on) and the user's sync and ticket settings (type 2, also put in the session).
 */
public class GWDFWIN_MainOptions extends WDFenetre
{
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_MainOptions;
		}
	}

	public WDObjet vWD_TicketInEdit_UseCategory;
	public WDObjet vWD_TicketInEdit_AutoSave;
	public WDObjet vWD_TicketInEdit_AutoSync;
	public GWDEDT_LocationWebservice mWD_EDT_LocationWebservice;
	public GWDEDT_HoursPastSyncToAutoSync mWD_EDT_HoursPastSyncToAutoSync;
	public GWDEDT_PhoneCall_PreText mWD_EDT_PhoneCall_PreText;
	public GWDBTN_TicketInEdit_UseCategory mWD_BTN_TicketInEdit_UseCategory;
	public GWDBTN_TicketInEdit_AutoSave mWD_BTN_TicketInEdit_AutoSave;
	public GWDBTN_TicketInEdit_AutoSync mWD_BTN_TicketInEdit_AutoSync;
	public GWDBTN_Save mWD_BTN_Save;

	private static GWDCSessionStruct fWD_session()
	{
		return GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class);
	}

	// A setting of the logged-in user (type 2)
	private static WDObjet fWD_userSetting(String vWD_Name)
	{
		return GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures", "fWD_getSetting", new WDEntier(2), new WDChaineA(vWD_Name), fWD_session().mWD_ID__BoUserID);
	}

	private static void fWD_saveUserSetting(String vWD_Name, WDObjet vWD_Value)
	{
		GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures", "fWD_saveSetting", new WDEntier(2), new WDChaineA(vWD_Name), vWD_Value, fWD_session().mWD_ID__BoUserID);
	}

	// Caption of a yes/no button, e.g. "Ticket by categories: yes"
	String fWD_yesNoCaption(String caption, WDObjet value)
	{
		return caption + ": " + (value.getBoolean() ? WDChaineMultilangue.getString("yes", "ja") : WDChaineMultilangue.getString("no", "nee"));
	}

	/**
	 * Procedure : HostOfLocation. The host[:port] of a web-service location, as the web-service
	 * procedures use it (vWD_WebserviceHost), e.g. "https://crm.example:8443/X/Y.awws?wsdl" gives
	 * "crm.example:8443".
	 */
	public static WDObjet fWD_hostOfLocation(WDObjet vWD_Location)
	{
		String vWD_Host = vWD_Location.getString().trim();
		if (vWD_Host.indexOf("://") >= 0)
		{
			vWD_Host = vWD_Host.substring(vWD_Host.indexOf("://") + 3);
		}
		if (vWD_Host.indexOf('/') >= 0)
		{
			vWD_Host = vWD_Host.substring(0, vWD_Host.indexOf('/'));
		}
		return new WDChaineA(vWD_Host);
	}

	/**
	 * Procedure : SaveSettings. Saves the values shown, puts the user's settings in the session and
	 * the web-service host in vWD_WebserviceHost.
	 */
	public void fWD_saveSettings()
	{
		GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures", "fWD_saveSetting", new WDEntier(1), new WDChaineA("LocationWebservice"), new WDChaineA(mWD_EDT_LocationWebservice.getString()));
		GWDPMyWork.vWD_WebserviceHost.setValeur(fWD_hostOfLocation(mWD_EDT_LocationWebservice.getValeur()));
		fWD_saveUserSetting("HoursPastSyncToAutoSync", new WDEntier(mWD_EDT_HoursPastSyncToAutoSync.getValeur().getInt()));
		fWD_session().mWD_HoursPastSyncToAutoSync.setValeur(mWD_EDT_HoursPastSyncToAutoSync.getValeur().getInt());
		fWD_saveUserSetting("PhoneCall_PreText", new WDChaineA(mWD_EDT_PhoneCall_PreText.getString()));
		fWD_session().mWD_PhoneCall_PreText.setValeur(mWD_EDT_PhoneCall_PreText.getString());
		fWD_saveUserSetting("TicketInEdit_UseCategory", vWD_TicketInEdit_UseCategory);
		fWD_session().mWD_TicketInEdit_UseCategory.setValeur(vWD_TicketInEdit_UseCategory);
		fWD_saveUserSetting("TicketInEdit_AutoSave", vWD_TicketInEdit_AutoSave);
		fWD_session().mWD_TicketInEdit_AutoSave.setValeur(vWD_TicketInEdit_AutoSave);
		fWD_saveUserSetting("TicketInEdit_AutoSync", vWD_TicketInEdit_AutoSync);
		fWD_session().mWD_TicketInEdit_AutoSync.setValeur(vWD_TicketInEdit_AutoSync);
	}

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
		vWD_TicketInEdit_UseCategory = new WDBooleen(fWD_userSetting("TicketInEdit_UseCategory").getBoolean());
		super.ajouterVariableGlobale("TicketInEdit_UseCategory", vWD_TicketInEdit_UseCategory);
		vWD_TicketInEdit_AutoSave = new WDBooleen(fWD_userSetting("TicketInEdit_AutoSave").getBoolean());
		super.ajouterVariableGlobale("TicketInEdit_AutoSave", vWD_TicketInEdit_AutoSave);
		vWD_TicketInEdit_AutoSync = new WDBooleen(fWD_userSetting("TicketInEdit_AutoSync").getBoolean());
		super.ajouterVariableGlobale("TicketInEdit_AutoSync", vWD_TicketInEdit_AutoSync);
	}

	// The controls show the saved settings
	@Override
	public void init()
	{
		super.init();
		mWD_EDT_LocationWebservice.setValeur(GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures", "fWD_getSetting", new WDEntier(1), new WDChaineA("LocationWebservice")));
		mWD_EDT_HoursPastSyncToAutoSync.setValeur(fWD_userSetting("HoursPastSyncToAutoSync"));
		mWD_EDT_PhoneCall_PreText.setValeur(fWD_userSetting("PhoneCall_PreText"));
		mWD_BTN_TicketInEdit_UseCategory.setLibelle(fWD_yesNoCaption(WDChaineMultilangue.getString("Ticket by categories", "Ticket per categorie"), vWD_TicketInEdit_UseCategory));
		mWD_BTN_TicketInEdit_AutoSave.setLibelle(fWD_yesNoCaption(WDChaineMultilangue.getString("Save tickets automatically", "Tickets automatisch opslaan"), vWD_TicketInEdit_AutoSave));
		mWD_BTN_TicketInEdit_AutoSync.setLibelle(fWD_yesNoCaption(WDChaineMultilangue.getString("Sync tickets automatically", "Tickets automatisch synchroniseren"), vWD_TicketInEdit_AutoSync));
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_EDT_LocationWebservice = new GWDEDT_LocationWebservice();
		mWD_EDT_HoursPastSyncToAutoSync = new GWDEDT_HoursPastSyncToAutoSync();
		mWD_EDT_PhoneCall_PreText = new GWDEDT_PhoneCall_PreText();
		mWD_BTN_TicketInEdit_UseCategory = new GWDBTN_TicketInEdit_UseCategory();
		mWD_BTN_TicketInEdit_AutoSave = new GWDBTN_TicketInEdit_AutoSave();
		mWD_BTN_TicketInEdit_AutoSync = new GWDBTN_TicketInEdit_AutoSync();
		mWD_BTN_Save = new GWDBTN_Save();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("WIN_MainOptions");
		super.setType(1);
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 399);
		super.setTitre(WDChaineMultilangue.getString(" Settings", " Instellingen"));
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_EDT_LocationWebservice.initialiserObjet();
		super.ajouter("EDT_LocationWebservice", mWD_EDT_LocationWebservice);
		mWD_EDT_HoursPastSyncToAutoSync.initialiserObjet();
		super.ajouter("EDT_HoursPastSyncToAutoSync", mWD_EDT_HoursPastSyncToAutoSync);
		mWD_EDT_PhoneCall_PreText.initialiserObjet();
		super.ajouter("EDT_PhoneCall_PreText", mWD_EDT_PhoneCall_PreText);
		mWD_BTN_TicketInEdit_UseCategory.initialiserObjet();
		super.ajouter("BTN_TicketInEdit_UseCategory", mWD_BTN_TicketInEdit_UseCategory);
		mWD_BTN_TicketInEdit_AutoSave.initialiserObjet();
		super.ajouter("BTN_TicketInEdit_AutoSave", mWD_BTN_TicketInEdit_AutoSave);
		mWD_BTN_TicketInEdit_AutoSync.initialiserObjet();
		super.ajouter("BTN_TicketInEdit_AutoSync", mWD_BTN_TicketInEdit_AutoSync);
		mWD_BTN_Save.initialiserObjet();
		super.ajouter("BTN_Save", mWD_BTN_Save);
		super.terminerInitialisation();
	}

	class GWDEDT_LocationWebservice extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_MainOptions.this.getWDFenetreThis());
			super.setNom("EDT_LocationWebservice");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Web service location", "Locatie webservice"));
			super.setPositionInitiale(8, 4);
			super.setTailleInitiale(304, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_HoursPastSyncToAutoSync extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_MainOptions.this.getWDFenetreThis());
			super.setNom("EDT_HoursPastSyncToAutoSync");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Hours before an automatic sync", "Uren tot automatische sync"));
			super.setPositionInitiale(8, 60);
			super.setTailleInitiale(304, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_PhoneCall_PreText extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_MainOptions.this.getWDFenetreThis());
			super.setNom("EDT_PhoneCall_PreText");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Prefix of phone numbers", "Voorloop van telefoonnummers"));
			super.setPositionInitiale(8, 116);
			super.setTailleInitiale(304, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDBTN_TicketInEdit_UseCategory extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_MainOptions.this.getWDFenetreThis());
			super.setNom("BTN_TicketInEdit_UseCategory");
			super.setType(4);
			super.setLibelle("");
			super.setPositionInitiale(8, 172);
			super.setTailleInitiale(304, 44);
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

		// TicketInEdit_UseCategory yes/no
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			vWD_TicketInEdit_UseCategory.setValeur(!vWD_TicketInEdit_UseCategory.getBoolean());
			setLibelle(fWD_yesNoCaption(WDChaineMultilangue.getString("Ticket by categories", "Ticket per categorie"), vWD_TicketInEdit_UseCategory));
		}
	}

	class GWDBTN_TicketInEdit_AutoSave extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_MainOptions.this.getWDFenetreThis());
			super.setNom("BTN_TicketInEdit_AutoSave");
			super.setType(4);
			super.setLibelle("");
			super.setPositionInitiale(8, 220);
			super.setTailleInitiale(304, 44);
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

		// TicketInEdit_AutoSave yes/no
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			vWD_TicketInEdit_AutoSave.setValeur(!vWD_TicketInEdit_AutoSave.getBoolean());
			setLibelle(fWD_yesNoCaption(WDChaineMultilangue.getString("Save tickets automatically", "Tickets automatisch opslaan"), vWD_TicketInEdit_AutoSave));
		}
	}

	class GWDBTN_TicketInEdit_AutoSync extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_MainOptions.this.getWDFenetreThis());
			super.setNom("BTN_TicketInEdit_AutoSync");
			super.setType(4);
			super.setLibelle("");
			super.setPositionInitiale(8, 268);
			super.setTailleInitiale(304, 44);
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

		// TicketInEdit_AutoSync yes/no
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			vWD_TicketInEdit_AutoSync.setValeur(!vWD_TicketInEdit_AutoSync.getBoolean());
			setLibelle(fWD_yesNoCaption(WDChaineMultilangue.getString("Sync tickets automatically", "Tickets automatisch synchroniseren"), vWD_TicketInEdit_AutoSync));
		}
	}

	class GWDBTN_Save extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_MainOptions.this.getWDFenetreThis());
			super.setNom("BTN_Save");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Save", "Opslaan"));
			super.setPositionInitiale(80, 324);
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

		// Saves the settings, puts them in the session and closes the window
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			fWD_saveSettings();
			WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_MainOptions);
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
