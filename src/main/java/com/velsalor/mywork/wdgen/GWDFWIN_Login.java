/*
 * Builds the login screen: a title, three entry fields and a button whose click does all the work.
 * The click first writes the entered company into the session and refreshes the user list from the
 * server, then checks the three entered values. Only a successful check runs the version check and
 * opens WIN_Actions. A failed check shows an error and leaves this window open for another try.
 * The framework sets up the controls with creerChamps and then initialiserObjet, in that order.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * WIN_Login: the first window. The user gives the company, the user name and the password;
 * the button fetches the users from the server (fWD_update_Users), then checks the login
 * (fWD_loginNow): on success the update check runs (fWD_getCurrentVersion) and WIN_Actions opens,
 * on failure an error says so.
 */
public class GWDFWIN_Login extends WDFenetre
{
	/**
	 * Gives the framework the project's single WIN_Login instance.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_Login;
		}
	}

	public GWDSTC_Title mWD_STC_Title;
	public GWDEDT_CompanyID mWD_EDT_CompanyID;
	public GWDEDT_UserName mWD_EDT_UserName;
	public GWDEDT_Password mWD_EDT_Password;
	public GWDBTN_Login mWD_BTN_Login;

	/**
	 * The window itself listens to nothing; only BTN_Login registers a click listener.
	 */
	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_STC_Title = new GWDSTC_Title();
		mWD_EDT_CompanyID = new GWDEDT_CompanyID();
		mWD_EDT_UserName = new GWDEDT_UserName();
		mWD_EDT_Password = new GWDEDT_Password();
		mWD_BTN_Login = new GWDBTN_Login();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("WIN_Login");
		super.setType(1);
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 399);
		super.setTitre(WDChaineMultilangue.getString(" Log in", " Inloggen"));
		super.setVisibleInitial(true);
		activerEcoute();
		// Each control is initialised before it is added under its name, and
		// terminerInitialisation runs only once all five have been added.
		mWD_STC_Title.initialiserObjet();
		super.ajouter("STC_Title", mWD_STC_Title);
		mWD_EDT_CompanyID.initialiserObjet();
		super.ajouter("EDT_CompanyID", mWD_EDT_CompanyID);
		mWD_EDT_UserName.initialiserObjet();
		super.ajouter("EDT_UserName", mWD_EDT_UserName);
		mWD_EDT_Password.initialiserObjet();
		super.ajouter("EDT_Password", mWD_EDT_Password);
		mWD_BTN_Login.initialiserObjet();
		super.ajouter("BTN_Login", mWD_BTN_Login);
		super.terminerInitialisation();
	}

	class GWDSTC_Title extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			super.setNom("STC_Title");
			super.setType(3);
			// Fixed title text that does not go through WDChaineMultilangue, so it reads the same
			// in every language.
			super.setLibelle("MyWork");
			super.setPositionInitiale(8, 16);
			super.setTailleInitiale(304, 40);
			super.setVisibleInitial(true);
			super.setCadrageHorizontal(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -14., 1), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_CompanyID extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			super.setNom("EDT_CompanyID");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Company", "Bedrijf"));
			// The entry fields are 52 high and start 60 apart (72, 132, 192), which leaves an
			// 8-pixel gap; the button follows at 264.
			super.setPositionInitiale(8, 72);
			super.setTailleInitiale(304, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_UserName extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			super.setNom("EDT_UserName");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("User name", "Gebruikersnaam"));
			super.setPositionInitiale(8, 132);
			super.setTailleInitiale(304, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_Password extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			super.setNom("EDT_Password");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Password", "Wachtwoord"));
			super.setPositionInitiale(8, 192);
			super.setTailleInitiale(304, 52);
			super.setVisibleInitial(true);
			super.setMotDePasse(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDBTN_Login extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			super.setNom("BTN_Login");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Log in", "Inloggen"));
			super.setPositionInitiale(80, 264);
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

		// The users are fetched from the server first, then the login is checked against them
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// GetUsers asks for the users of the session's company: the one given here
			GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID.setValeur(mWD_EDT_CompanyID.getValeur());
			GWDCPGlobalProcedures_Webservice.fWD_update_Users();
			// The company is passed here as text, while the session received the field's raw
			// value; only a result equal to true counts as a successful login.
			if (GWDCPGlobalProcedures.fWD_loginNow(new WDChaineA(mWD_EDT_CompanyID.getString()), new WDChaineA(mWD_EDT_UserName.getString()), new WDChaineA(mWD_EDT_Password.getString())).opEgal(true))
			{
				// The server is asked whether a newer version of the program is out
				GWDCPGlobalProcedures_Webservice.fWD_getCurrentVersion();
				// WIN_Actions opens only after the version check call has returned.
				WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_Actions);
			}
			else
			{
				// After a failure the window stays open, but the company ID written to the session
				// and the users fetched above are kept.
				WDAPIDialogue.erreur(WDChaineMultilangue.getString("Login failed: check the company, the user name and the password.", "Inloggen mislukt: controleer het bedrijf, de gebruikersnaam en het wachtwoord."));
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
