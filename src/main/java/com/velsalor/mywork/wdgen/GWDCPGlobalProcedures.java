package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIFtp;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHash;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPINotificationPush;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPITel;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.api.WDAPIWiFi;
import fr.pcsoft.wdjava.api.WDAPIZip;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.FichierHF;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.notification.WDNotification;

/**
 * Global procedures of the project. Each one wraps its body in initExecProcGlobale and
 * finExecProcGlobale.
 */
@SuppressWarnings("all")
class GWDCPGlobalProcedures extends WDCollProcAndroid
{
	// procédure logout
	public static void fWD_logout()
	{
		// Clears the remembered password and resets the session, first-action flag, ticket being
		// edited and remembered values.
		initExecProcGlobale("Logout");
		try {


			// # Clear variables
			// vWD_RememberedPassword = ""
			GWDPMyWork.vWD_RememberedPassword.setValeur("");

			// # Initialise the session
			// vWD_BoSession..mWD_ValidLogin = False
			GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ValidLogin.setValeur(false);

			// VariableRAZ(vWD_BoSession)
			WDAPIVM.variableRAZ(GWDPMyWork.vWD_BoSession);

			// VariableRAZ(vWD_ActionFirstDone)
			WDAPIVM.variableRAZ(GWDPMyWork.vWD_ActionFirstDone);

			// VariableRAZ(vWD_CurrentTicketInEdit)
			WDAPIVM.variableRAZ(GWDPMyWork.vWD_CurrentTicketInEdit);

			// VariableRAZ(vWD_RememberedValues)
			WDAPIVM.variableRAZ(GWDPMyWork.vWD_RememberedValues);
		} finally {
			// In finally, so every initExecProcGlobale is matched even when a reset throws.
			finExecProcGlobale();
		}
	}


	// procédure createDBdefaults
	public static void fWD_createDBdefaults()
	{
		// Each default is added only when the lookup finds nothing, so repeated calls add no
		// duplicate rows and leave existing values as they are.
		initExecProcGlobale("CreateDBdefaults");
		try {
			// # Default settings
			// HLitRecherchePremier(mainsettings, settingname, "LocationWebservice")
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), new WDChaineA("LocationWebservice"), 524288L).opEgal(false))
			{
				// mainsettings..settingname = "LocationWebservice"
				// mainsettings..settingvalue = "https://soap.example/CRM_SOAPSERVER_WEB/awws/CRM_SoapServer.awws?wsdl"
				// HAjoute(mainsettings)
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"));

				// hRaz comes first so that values left from the earlier read are not saved into
				// the new record.
				WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingname").setValeur("LocationWebservice");

				WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingvalue").setValeur("https://soap.example/CRM_SOAPSERVER_WEB/awws/CRM_SoapServer.awws?wsdl");

				WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"));
			}


			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), new WDChaineA("Touse_ID__BoCompanyID"), 524288L).opEgal(false))
			{
				// mainsettings..settingname = "Touse_ID__BoCompanyID"
				// mainsettings..settingvalue = 1
				// HAjoute(mainsettings)
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"));

				WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingname").setValeur("Touse_ID__BoCompanyID");

				WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingvalue").setValeur(1);

				WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"));

			}


			// # Enum
			// POUR vWD_i = 1 A 13
			WDObjet vWD_i = new WDEntier(1);
			// Ensures ticket group ids 1 through 13 inclusive exist. Ids that already exist are
			// skipped.
			while (vWD_i.opInfEgal(13))
			{
				// Si HLitRecherchePremier(ticketgroup,id__ticketgroupid,vWD_i) = Faux
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketgroupid"), vWD_i, 524288L).opEgal(false))
				{
					// # Ticket group Enum not found so add it in DB
					// ticketgroup..id__ticketgroupid = vWD_i
					// HAjoute(ticketgroup)
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"));

					WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("id__ticketgroupid").setValeur(vWD_i);

					WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"));

				}


				// The increment sits outside the if so that every id is checked, whether or not it
				// was just added.
				vWD_i.opInc();
			}

		} finally {
			finExecProcGlobale();
		}
	}


	// procédure getSetting
	public static WDObjet fWD_getSetting(WDObjet vWD_SettingType,WDObjet vWD_ToUseSettingName,WDObjet vWD_ToUseID__BoUserID)
	{
		// Type 1 looks up mainsettings by name and ignores the user id. Type 2 reads the first
		// settings row matching both name and user. Any other type, or no match, returns the empty
		// string set below.
		initExecProcGlobale("GetSetting");
		WDObjet vWD_ResultString;
		try {
			// The result starts empty, so an unknown type or a missing setting returns an empty
			// string.
			vWD_ResultString = new WDChaineA();


			vWD_SettingType = WDParametre.traiterParametre(vWD_SettingType, 1, true, 0);
			vWD_ToUseSettingName = WDParametre.traiterParametre(vWD_ToUseSettingName, 2, true, 0);
			vWD_ToUseID__BoUserID = WDParametre.traiterParametre(vWD_ToUseID__BoUserID, 3, true, 0);



			// vWD_ResultString = ""
			vWD_ResultString.setValeur("");

			// SI vWD_SettingType = 1 ALORS
			if (vWD_SettingType.opEgal(1))
			{
				// SI HLitRecherchePremier(mainsettings, settingname, vWD_ToUseSettingName) = Vrai ALORS
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), vWD_ToUseSettingName, 524288L).opEgal(true))
				{
					// vWD_ResultString = mainsettings..settingvalue
					vWD_ResultString.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingvalue"));

				}


			}
			// SINON SI vWD_SettingType = 2 ALORS
			else if (vWD_SettingType.opEgal(2))
			{
				// # Query settings file, first match only
				IWDParcours EndPourTout1 = null;
				try {
					// Only the first matching row is read, because testParcours is checked once in
					// an if and not in a loop.
					EndPourTout1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("settings") , null , new WDChaineA("SettingName = '" + filterText(vWD_ToUseSettingName) + "' AND ID__BoUserID = " + filterNumber(vWD_ToUseID__BoUserID)).getString(), true);
					if (EndPourTout1.testParcours())
					{
					// vWD_ResultString = settings..settingvalue
					vWD_ResultString.setValeur(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue"));

					}
				} finally {
					// finParcours runs in finally, so the iteration is ended even when reading the
					// value throws.
					if (EndPourTout1 != null) EndPourTout1.finParcours();
				}
			}
		} finally {
			finExecProcGlobale();
		}
		return vWD_ResultString;
	}


	// procédure getSetting
	public static WDObjet fWD_getSetting(WDObjet vWD_SettingType,WDObjet vWD_ToUseSettingName)
	{
		// Without a user id, 0 is used.
		return fWD_getSetting(vWD_SettingType,vWD_ToUseSettingName,new WDEntier(0));
	}



	// procédure saveSetting
	public static WDObjet fWD_saveSetting(WDObjet vWD_SettingType,WDObjet vWD_ToUseSettingName,WDObjet vWD_ToSetSettingValue,WDObjet vWD_ToUseID__BoUserID)
	{
		// Returns true only if the final modify or add succeeded. Type 1 updates the named
		// mainsettings row or adds it when missing. Type 2 works on settings per user: -999
		// updates every user's row and never adds, and any other id updates that user's row or
		// adds one. Other types change nothing and return false.
		initExecProcGlobale("SaveSetting");
		WDObjet vWD_resultBool;
		try {
			// The result stays false unless a modify or add below succeeds. With -999 one success
			// is enough, even if a later row fails.
			vWD_resultBool = new WDBooleen();


			vWD_SettingType = WDParametre.traiterParametre(vWD_SettingType, 1, true, 0);
			vWD_ToUseSettingName = WDParametre.traiterParametre(vWD_ToUseSettingName, 2, true, 0);
			vWD_ToSetSettingValue = WDParametre.traiterParametre(vWD_ToSetSettingValue, 3, true, 0);
			vWD_ToUseID__BoUserID = WDParametre.traiterParametre(vWD_ToUseID__BoUserID, 4, true, 0);



			// vWD_resultBool = Faux
			vWD_resultBool.setValeur(false);

			// SI vWD_SettingType = 1 ALORS
			if (vWD_SettingType.opEgal(1))
			{
				// SI HLitRecherchePremier(mainsettings, settingname, vWD_ToUseSettingName) = Vrai ALORS
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), vWD_ToUseSettingName, 524288L).opEgal(true))
				{
					// mainsettings..settingvalue = vWD_ToSetSettingValue
					WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingvalue").setValeur(vWD_ToSetSettingValue);

					// SI HModifie(mainsettings) = Vrai ALORS
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("mainsettings")).opEgal(true))
					{
						// vWD_resultBool = Vrai
						vWD_resultBool.setValeur(true);

					}


				}
				// SINON
				else
				{
					// HRaz(mainsettings)
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"));

					// mainsettings..settingname = vWD_ToUseSettingName
					WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingname").setValeur(vWD_ToUseSettingName);

					// mainsettings..settingvalue = vWD_ToSetSettingValue
					WDAPIHF.getFichierSansCasseNiAccent("mainsettings").getRubriqueSansCasseNiAccent("settingvalue").setValeur(vWD_ToSetSettingValue);

					// SI HAjoute(mainsettings) = Vrai ALORS
					if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("mainsettings")).opEgal(true))
					{
						// vWD_resultBool = Vrai
						vWD_resultBool.setValeur(true);

					}


				}


			}
			// SINON SI vWD_SettingType = 2 ALORS
			else if (vWD_SettingType.opEgal(2))
			{
				// vWD_SettingFound = Faux
				WDObjet vWD_SettingFound = new WDBooleen();
				vWD_SettingFound.setValeur(false);

				// vWD_QryString = ""
				WDObjet vWD_QryString = new WDChaineA();
				vWD_QryString.setValeur("");

				// ### -999 selects the setting for all users, otherwise restrict to one user
				// SI vWD_ToUseID__BoUserID <> -999 ALORS
				if (!vWD_ToUseID__BoUserID.opEgal(-999))
				{
					// vWD_QryString = " AND ID__BoUserID = " + vWD_ToUseID__BoUserID
					vWD_QryString.setValeur(new WDChaineA(" AND ID__BoUserID = " + filterNumber(vWD_ToUseID__BoUserID)));

				}


				// # See if Setting exists; only all-user updates go past the first match
				// POUR TOUT settings ..
				IWDParcours EndPourTout1 = null;
				try {
					// With name "Theme" and user 5 the filter is "SettingName = 'Theme'  AND
					// ID__BoUserID = 5". With user -999 it is just "SettingName = 'Theme' ".
					EndPourTout1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("settings") , null , new WDChaineA("SettingName = '" + filterText(vWD_ToUseSettingName) + "' ").opPlus(vWD_QryString).getString(), true);
					// The loop condition holds only while the user id is -999, so for a single
					// user the body runs at most once and only the first match is changed. For
					// -999 every row with this name is updated across all users.
					do {
						// With no matching row the body never runs, so vWD_SettingFound stays
						// false and the add branch below can run.
						if (!(EndPourTout1.testParcours()))
							break;
					{
						// settings..settingvalue = vWD_ToSetSettingValue
						WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue").setValeur(vWD_ToSetSettingValue);

						// SI HModifie(settings) = Vrai ALORS
						if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("settings")).opEgal(true))
						{
							// vWD_resultBool = Vrai
							vWD_resultBool.setValeur(true);

						}
						// Setting found
						// vWD_SettingFound = Vrai
						vWD_SettingFound.setValeur(true);

					}
					} while (!vWD_ToUseID__BoUserID.opDiff(-999));
				} finally {
					if (EndPourTout1 != null) EndPourTout1.finParcours();
				}

				// # We are only processing one id__bouserid so if not found we need to add new setting name/value and id__bouserid
				// SI vWD_SettingFound = Faux et vWD_ToUseID__BoUserID # -999 ALORS
				if (vWD_SettingFound.opEgal(false) & vWD_ToUseID__BoUserID.opDiff(-999))
				{
					// HRaz(mainsettings)
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mainsettings"));

					// settings..settingname = vWD_ToUseSettingName
					WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingname").setValeur(vWD_ToUseSettingName);

					// settings..id__bouserid = vWD_ToUseID__BoUserID
					WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(vWD_ToUseID__BoUserID);

					// settings..settingvalue = vWD_ToSetSettingValue
					WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue").setValeur(vWD_ToSetSettingValue);

					// SI HAjoute(settings) = Vrai ALORS
					if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("settings")).opEgal(true))
					{
						// vWD_resultBool = Vrai
						vWD_resultBool.setValeur(true);

					}


				}


			}
		} finally {
			finExecProcGlobale();
		}
		return vWD_resultBool;
	}


	// procédure saveSetting
	public static WDObjet fWD_saveSetting(WDObjet vWD_SettingType,WDObjet vWD_ToUseSettingName,WDObjet vWD_ToSetSettingValue)
	{
		// Without a user id, 0 is used. Unlike -999, this updates or adds a single row for user 0.
		return fWD_saveSetting(vWD_SettingType,vWD_ToUseSettingName,vWD_ToSetSettingValue,new WDEntier(0));
	}



	// procédure showProgress
	public static void fWD_showProgress(WDObjet vWD_ShowHideType,WDObjet vWD_HeaderText,WDObjet vWD_StatusText,WDObjet vWD_ProgressMax,WDObjet vWD_ProgressValue,WDObjet vWD_FontSize,WDObjet vWD_FontColor,WDObjet vWD_FontAlign)
	{
		// Type 99 closes the window and any other type opens or updates it. A max of -1 hides the
		// bar instead of setting it. Errors while filling the window are logged by the inner
		// handler, so MultiTache(-1) still runs afterwards.
		initExecProcGlobale("ShowProgress");
		try {
			vWD_ShowHideType = WDParametre.traiterParametre(vWD_ShowHideType, 1, true, 0);
			vWD_HeaderText = WDParametre.traiterParametre(vWD_HeaderText, 2, true, 0);
			vWD_StatusText = WDParametre.traiterParametre(vWD_StatusText, 3, true, 0);
			vWD_ProgressMax = WDParametre.traiterParametre(vWD_ProgressMax, 4, true, 0);
			vWD_ProgressValue = WDParametre.traiterParametre(vWD_ProgressValue, 5, true, 0);
			vWD_FontSize = WDParametre.traiterParametre(vWD_FontSize, 6, true, 0);
			vWD_FontColor = WDParametre.traiterParametre(vWD_FontColor, 7, true, 0);
			vWD_FontAlign = WDParametre.traiterParametre(vWD_FontAlign, 8, true, 0);



			// # Show progress
			// EXCEPTION
			try {
				// SI vWD_ShowHideType <> 99 ALORS
				if (!vWD_ShowHideType.opEgal(99))
				{
					// ## Show progress window
					// open the progress window when its state is 8
					if (WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_Progress).opEgal(8))
					{
						// Opened as a child window. The next line continues with the window's
						// controls.
						WDAPIFenetre.ouvreFille(GWDPMyWork.ms_Project.mWD_WIN_Progress);
					}



					// EXCEPTION
					try {
						// SI vWD_ProgressMax # -1 ALORS
						if (vWD_ProgressMax.opDiff(-1))
						{
							// ### Show progress
							// Progress.PROGBAR_Progress.BorneMax = vWD_ProgressMax
							GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setBorneMax(vWD_ProgressMax);

							// Progress.PROGBAR_Progress = vWD_ProgressValue
							GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setValeur(vWD_ProgressValue);

							// Progress.PROGBAR_Progress.Visible = Vrai
							GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setVisible(true);

						}
						// SINON
						else
						{
							// ### Hide progress bar
							// Progress.PROGBAR_Progress.Visible = Faux
							GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setVisible(false);

						}


						// Progress.STC_Hdr = vWD_HeaderText
						GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Hdr.setValeur(vWD_HeaderText);

						// Progress.STC_Info = vWD_StatusText
						GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setValeur(vWD_StatusText);

						// # Custom display settings
						// Progress.STC_Info.PoliceTaille = vWD_FontSize
						GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setPoliceTaille(vWD_FontSize.getInt());

						// Progress.STC_Info.Couleur = vWD_FontColor
						GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setCouleur(vWD_FontColor.getInt());

						// SI vWD_FontAlign = "LEFT" ALORS
						if (vWD_FontAlign.opEgal("LEFT"))
						{
							// Progress.STC_Info.CadrageHorizontal = 0
							GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setCadrageHorizontal(0);

						}
						// SINON SI vWD_FontAlign = "CENTER" ALORS
						else if (vWD_FontAlign.opEgal("CENTER"))
						{
							// Progress.STC_Info.CadrageHorizontal = 1
							GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setCadrageHorizontal(1);

						}
						// SINON SI vWD_FontAlign = "RIGHT" ALORS
						else if (vWD_FontAlign.opEgal("RIGHT"))
						{
							// Progress.STC_Info.CadrageHorizontal = 2
							GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setCadrageHorizontal(2);

						}
					}
					// Exception
					catch(WDException expt)
					{
						// fAddDebugText("EXCEPTION:" + CR + ExceptionInfo() + CR + ErreurInfo() + CR + HErreurInfo(), Vrai, Faux, Faux, 9001, "ShowProgress")
						fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(9001), new WDChaineA("ShowProgress"));
					}
					finally
					{
						// Runs in finally, so the exception state is reset whether or not the
						// catch above ran.
						WDException.reset();
					}


					// MultiTache(-1)
					WDAPIVM.multitache(-1);

				}
				// SINON
				else
				{
					// ### Hide progress window
					// close the progress window unless its state is 8
					if (WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_Progress).opDiff(8))
					{
						WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_Progress);
					}
					// MultiTache(-1)
					WDAPIVM.multitache(-1);

				}


			}
			// Exception
			catch(WDException expt)
			{
				// fAddDebugText("EXCEPTION:" + CR + ExceptionInfo() + CR + ErreurInfo() + CR + HErreurInfo(), Vrai, Vrai, Faux, 9001, "ShowProgress")
				fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(9001), new WDChaineA("ShowProgress"));
			}


		} finally {
			finExecProcGlobale();
		}
	}


	// procédure showProgress
	public static void fWD_showProgress(WDObjet vWD_ShowHideType,WDObjet vWD_HeaderText,WDObjet vWD_StatusText)
	{
		// Defaults are max -1 (bar hidden), value 0, font size 6 and black. The empty alignment
		// matches none of LEFT, CENTER or RIGHT, so the current alignment is kept.
		fWD_showProgress(vWD_ShowHideType,vWD_HeaderText,vWD_StatusText,new WDEntier(-1),new WDEntier(0),new WDEntier(6),WDAPIDessin.rvb(0,0,0),new WDChaineA(""));
	}


	// procédure showProgress
	public static void fWD_showProgress(WDObjet vWD_ShowHideType,WDObjet vWD_HeaderText,WDObjet vWD_StatusText,WDObjet vWD_ProgressMax)
	{
		fWD_showProgress(vWD_ShowHideType,vWD_HeaderText,vWD_StatusText,vWD_ProgressMax,new WDEntier(0),new WDEntier(6),WDAPIDessin.rvb(0,0,0),new WDChaineA(""));
	}


	// procédure showProgress
	public static void fWD_showProgress(WDObjet vWD_ShowHideType,WDObjet vWD_HeaderText,WDObjet vWD_StatusText,WDObjet vWD_ProgressMax,WDObjet vWD_ProgressValue)
	{
		fWD_showProgress(vWD_ShowHideType,vWD_HeaderText,vWD_StatusText,vWD_ProgressMax,vWD_ProgressValue,new WDEntier(6),WDAPIDessin.rvb(0,0,0),new WDChaineA(""));
	}


	// procédure showProgress
	public static void fWD_showProgress(WDObjet vWD_ShowHideType,WDObjet vWD_HeaderText,WDObjet vWD_StatusText,WDObjet vWD_ProgressMax,WDObjet vWD_ProgressValue,WDObjet vWD_FontSize)
	{
		fWD_showProgress(vWD_ShowHideType,vWD_HeaderText,vWD_StatusText,vWD_ProgressMax,vWD_ProgressValue,vWD_FontSize,WDAPIDessin.rvb(0,0,0),new WDChaineA(""));
	}


	// procédure showProgress
	public static void fWD_showProgress(WDObjet vWD_ShowHideType,WDObjet vWD_HeaderText,WDObjet vWD_StatusText,WDObjet vWD_ProgressMax,WDObjet vWD_ProgressValue,WDObjet vWD_FontSize,WDObjet vWD_FontColor)
	{
		fWD_showProgress(vWD_ShowHideType,vWD_HeaderText,vWD_StatusText,vWD_ProgressMax,vWD_ProgressValue,vWD_FontSize,vWD_FontColor,new WDChaineA(""));
	}



	// procédure hashToHashReadable
	public static WDObjet fWD_hashToHashReadable(WDObjet vWD_Hash_)
	{
		// Each character becomes its code in uppercase hex, padded to at least two digits. Codes
		// 10 and 255 give "0AFF". Codes above 255 give more than two digits and are not cut, and
		// an empty input returns an empty string.
		initExecProcGlobale("HashToHashReadable");
		WDObjet vWD_HashReadable;
		try {
			// Positions are 1-based, and the loop runs up to and including the last character.
			WDObjet vWD_i = new WDEntier();
			vWD_HashReadable = new WDChaineA();
			WDObjet vWD_tmpChar = new WDChaineA();


			vWD_Hash_ = WDParametre.traiterParametre(vWD_Hash_, 1, true, 0);



			// vWD_i = 1
			vWD_i.setValeur(1);

			// vWD_HashReadable = ""
			vWD_HashReadable.setValeur("");

			// vWD_tmpChar = ""
			vWD_tmpChar.setValeur("");

			// TANTQUE vWD_i <= Taille(vWD_Hash)
			while (vWD_i.opInfEgal(WDAPIChaine.taille(vWD_Hash_)))
			{
				// vWD_tmpChar = NumériqueVersChaîne(ASC(vWD_Hash[[vWD_i]]), "%X")
				vWD_tmpChar.setValeur(WDAPINum.numeriqueVersChaine(WDAPIChaine.asc(vWD_Hash_.extraireChaine(vWD_i.getInt())), new WDChaineA("%X").getString()));

				// SI Taille(vWD_tmpChar) = 1 ALORS
				if (WDAPIChaine.taille(vWD_tmpChar).opEgal(1))
				{
					// vWD_tmpChar = "0" + vWD_tmpChar
					vWD_tmpChar.setValeur(new WDChaineA("0").opPlus(vWD_tmpChar));

				}


				// vWD_HashReadable = vWD_HashReadable + vWD_tmpChar
				vWD_HashReadable.setValeur(vWD_HashReadable.opPlus(vWD_tmpChar));

				// vWD_i++
				vWD_i.opInc();

			}
		} finally {
			finExecProcGlobale();
		}
		return vWD_HashReadable;
	}


	// string value for a quoted filter condition literal
	private static String filterText(WDObjet vWD_Value)
	{
		// Backslashes are doubled before quotes are escaped, so the backslash added in front of a
		// quote is not doubled again. For example O'Brien becomes O\'Brien and a\b becomes a\\b.
		return vWD_Value.getString().replace("\\", "\\\\").replace("'", "\\'");
	}


	// numeric value for a filter condition
	private static String filterNumber(WDObjet vWD_Value)
	{
		// Parsing as a long and printing it back means only an integer reaches the filter: " 42 "
		// becomes "42". Text such as "4.5" throws NumberFormatException, which ends the calling
		// procedure.
		return String.valueOf(Long.parseLong(vWD_Value.getString().trim()));
	}




	/**
	 * Checks the given credentials against the bouser records of one company and returns true only
	 * if at least one record matches. A match also fills the session and stores default settings.
	 * The loop does not stop at a match, so later matching records run the same steps again.
	 */
	public static WDObjet fWD_loginNow(WDObjet vWD_ToUseCompanyID_PARAM, WDObjet vWD_ToUseUserName_PARAM, WDObjet vWD_ToUseLoginPass_PARAM)
	{
		WDObjet vWD_resultBool = null; 
		IWDParcours WD_PARCP;
		initExecProcGlobale("LoginNow");
		try
		{
			vWD_resultBool = new WDBooleen();
			WDObjet vWD_DbUserName = null;
			vWD_DbUserName = new WDBuffer();
			WDObjet vWD_ToUseCompanyID = null;
			vWD_ToUseCompanyID = WDParametre.traiterParametre(vWD_ToUseCompanyID_PARAM,1, true,0);
			WDObjet vWD_ToUseUserName = null;
			vWD_ToUseUserName = WDParametre.traiterParametre(vWD_ToUseUserName_PARAM,2, true,0);
			WDObjet vWD_ToUseLoginPass = null;
			vWD_ToUseLoginPass = WDParametre.traiterParametre(vWD_ToUseLoginPass_PARAM,3, true,0);
			// The result stays false unless a non-blocked record with a matching name and password
			// is found.
			vWD_resultBool.setValeur(false);
			// The user name is uppercased before fWD_dB_WriteSave, so it only matches stored names
			// whose saved form came from the uppercased name.
			vWD_DbUserName.setValeur(fWD_dB_WriteSave((WDAPIChaine.majuscule(vWD_ToUseUserName)),new WDBooleen(true)));
			// Set to null before the try so that the finally block only ends a scan that pourTout
			// actually opened.
			WD_PARCP = null;
			try
			{
				// The scan is limited to the given company. The ID goes into the filter as its
				// long value, so company 42 gives "ID__BoCompanyID = 42".
				WD_PARCP = fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("bouser"),null, (new WDChaineA("ID__BoCompanyID = ").opPlus(String.valueOf(vWD_ToUseCompanyID.getLong()))).getString(),true);
				while(WD_PARCP.testParcours())
				{
					// only the record of the requested user name
					if(!WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username").opEgal(vWD_DbUserName))
					{
						continue;
					}
					// blocked or usage restrictions?
					if(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("blocked").opEgal(true))
					{
						// A blocked user gets an error and the record is skipped. The result stays
						// false unless another record matches.
						WDAPIDialogue.erreur(WDChaineMultilangue.getString("User blocked!", "Gebruiker is geblokkeerd!"));
						continue;
					}
					// valid login?
					if(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("password").opEgal(fWD_dB_WriteSave(vWD_ToUseLoginPass,new WDBooleen(true))))
					{
						// if we reach this part then user has logged in with correct credentials
						vWD_resultBool.setValeur(true);
						// Store values in session structure for later use
						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ValidLogin.setValeur(true);
						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bouserid"));
						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bocompanyid"));
						// FullUsername holds the read-back name in upper case, while UserName
						// below keeps it as fWD_dB_ReadSave returns it.
						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FullUsername.setValeur(WDAPIChaine.majuscule(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username"),new WDBooleen(true))));

						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UserName.setValeur(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username"),new WDBooleen(true)));


						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Password.setValeur(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("password"),new WDBooleen(true)));
						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language.setValeur(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("language"));

						// **** Optional systemwide settings ****
						// Store the current UserName as lastknown
						fWD_saveSetting(new WDEntier(1),new WDChaineA("LastBo_UserName"),WDAPIChaine.majuscule(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UserName));
						// Take the Webserices settings from User table
						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketTable_LIMIT.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("TicketTable_LIMIT"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
						// A stored value of 0 is treated as unset and falls back to 15.
						if(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketTable_LIMIT.opEgal(0))
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketTable_LIMIT.setValeur(15);
						}
						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_PhoneCall_PreText.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("PhoneCall_PreText"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
						// Default to Online ON for the Tickets
						GWDPMyWork.vWD_TmpString.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("UseCachedTicketsOnline")));
						// An empty string means the setting was never saved. The default is then
						// written to both the session and the settings store, so the next login
						// reads it back.
						if(GWDPMyWork.vWD_TmpString.opEgal(""))
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseCachedTicketsOnline.setValeur(true);// set default ON in session
							fWD_saveSetting(new WDEntier(2),new WDChaineA("UseCachedTicketsOnline"),new WDBooleen(true));// save default to DB
						}
						else
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseCachedTicketsOnline.setValeur(GWDPMyWork.vWD_TmpString);// default setting found
						}
						// Receive notifications: set ON when the setting does not exist yet
						if(fWD_getSetting(new WDEntier(2),new WDChaineA("ReceiveNotifications"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opEgal(""))
						{
							fWD_saveSetting(new WDEntier(2),new WDChaineA("ReceiveNotifications"),new WDBooleen(true),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
						}
						
						// --- sync filters:
						// Periods from BO
						WDObjet vWD_FILTER_PeriodBackTypeValue = new WDChaineA();
						vWD_FILTER_PeriodBackTypeValue.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("PeriodBackType"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
						WDObjet vWD_FILTER_PeriodBackTypeNum = new WDChaineA();
						vWD_FILTER_PeriodBackTypeNum.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("PeriodBackTypeNum"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
						WDObjet vWD_FILTER_TicketsTillDateTime = new WDChaineA();
						vWD_FILTER_TicketsTillDateTime.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("TicketsTillDateTime"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));

						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackType.setValeur(vWD_FILTER_PeriodBackTypeValue);
						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum.setValeur(vWD_FILTER_PeriodBackTypeNum);
						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime.setValeur(vWD_FILTER_TicketsTillDateTime);


						// A period type of 0 is treated as unset and becomes type 2.
						if(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackType.opEgal(0))
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackType.setValeur(2);// ***** For every user this must be Ticket table default 3 weeks ******
						}
						// The period count is filled from the type only when it is 0. Type 1 gives
						// 30, type 2 gives 3 and type 3 gives 1. Any other type leaves it at 0.
						if(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum.opEgal(0))
						{
							{
								WDObjet _WDExpSelon0 = GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackType;
								if(_WDExpSelon0.opEgal(1))
								{
									GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum.setValeur(30);
								}
								else if(_WDExpSelon0.opEgal(2))
								{
									GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum.setValeur(3);
								}
								else if(_WDExpSelon0.opEgal(3))
								{
									GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum.setValeur(1);
								}
							}
						}
						if(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime.opEgal(""))
						{
							// With no stored till value, a far-future date-time string is used as
							// the upper bound.
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime.setValeur("20500101000000000");// // User settings for Period and showing tickets till DateTime
						}

						WDObjet vWD_DaysbackOfRoute = new WDEntier();
						vWD_DaysbackOfRoute.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("DaysbackOfRoute"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
						// A stored value of 0 is treated as unset and falls back to 32 days.
						if(vWD_DaysbackOfRoute.opEgal(0))
						{
							vWD_DaysbackOfRoute.setValeur(32);// default 32 back for each user
						}

						// Set route table defaults:
						WDObjet vWD_DayNow = new WDDate();
						vWD_DayNow.setValeur(WDAPIDate.dateSys());
						// The days are subtracted from today's date. With the default of 32, the
						// route filter starts 32 days before today.
						vWD_DayNow.opDecProp(EWDPropriete.PROP_JOUR,vWD_DaysbackOfRoute);
						WDObjet vWD__FILTER_RoutesFromDate = new WDChaineA();
						// Nine zeros are appended to the 8-digit date to form the same 17-digit
						// date-time layout as the other filter values, at midnight.
						vWD__FILTER_RoutesFromDate.setValeur(vWD_DayNow.opPlus("000000000"));
						WDObjet vWD__FILTER_RoutesTillDate = new WDChaineA();
						vWD__FILTER_RoutesTillDate.setValeur("20990101000000000");

						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_RoutesFromDate.setValeur(vWD__FILTER_RoutesFromDate);
						GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_RoutesTillDate.setValeur(vWD__FILTER_RoutesTillDate);

						if(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_RoutesFromDate.opEgal(""))
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_RoutesFromDate.setValeur("20140101000000000");// // User settings for Period and showing Routes till DateTime
						}
						if(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_RoutesTillDate.opEgal(""))
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_RoutesTillDate.setValeur("20150101000000000");// User settings for Period and showing Routes till DateTime
						}

						// -----------------------------------------------------
						// // load custom ticket preferences from bouser table
						if(fWD_getSetting(new WDEntier(2),new WDChaineA("TicketInEdit_UseCategory"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opEgal(""))
						{
							fWD_saveSetting(new WDEntier(2),new WDChaineA("TicketInEdit_UseCategory"),new WDBooleen(true),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_UseCategory.setValeur(true);// // This sets the category setting to true if the setting does not exist in DB
						}
						else
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_UseCategory.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("TicketInEdit_UseCategory"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));// // TicketInEdit_UseCategory from Bouser table
						}
						// // AutoSave local and App sync
						// ----------------------------------------------------- Start
						if(fWD_getSetting(new WDEntier(2),new WDChaineA("TicketInEdit_AutoSave"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opEgal(""))
						{
							fWD_saveSetting(new WDEntier(2),new WDChaineA("TicketInEdit_AutoSave"),new WDBooleen(true),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_AutoSave.setValeur(true);// // This sets the saving setting to true if the setting does not exist in DB
						}
						else
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_AutoSave.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("TicketInEdit_AutoSave"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));// // TicketInEdit_AutoSave from Bouser table
						}
						if(fWD_getSetting(new WDEntier(2),new WDChaineA("TicketInEdit_AutoSync"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opEgal(""))
						{
							fWD_saveSetting(new WDEntier(2),new WDChaineA("TicketInEdit_AutoSync"),new WDBooleen(true),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_AutoSync.setValeur(true);// // This sets the saving setting to true if the setting does not exist in DB
						}
						else
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_AutoSync.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("TicketInEdit_AutoSync"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));// // TicketInEdit_AutoSync from Bouser table
						}
						if(fWD_getSetting(new WDEntier(2),new WDChaineA("HoursPastSyncToAutoSync"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opEgal(""))
						{
							// When missing, the sync interval is saved and set to 1.
							fWD_saveSetting(new WDEntier(2),new WDChaineA("HoursPastSyncToAutoSync"),new WDEntier(1),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_HoursPastSyncToAutoSync.setValeur(1);// // Do a background sync every X hours
						}
						else
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_HoursPastSyncToAutoSync.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("HoursPastSyncToAutoSync"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));// // XX hours past will trigger sync on Tickettable
						}
						// last successful sync per type
						if(fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicketsSync"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opEgal(""))
						{
							fWD_saveSetting(new WDEntier(2),new WDChaineA("LastTicketsSync"),new WDChaineA("19700101010101000"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
						}
						// last successful sync per type
						if(fWD_getSetting(new WDEntier(2),new WDChaineA("LastRoutesSync"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opEgal(""))
						{
							fWD_saveSetting(new WDEntier(2),new WDChaineA("LastRoutesSync"),new WDChaineA("19700101010101000"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
						}
						// Activate the webservice cache system
						if(fWD_getSetting(new WDEntier(2),new WDChaineA("UseWebserviceCacheSystem"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opEgal(""))
						{
							// turn on default
							fWD_saveSetting(new WDEntier(2),new WDChaineA("UseWebserviceCacheSystem"),new WDBooleen(true),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseWebserviceCacheSystem.setValeur(true);// Set session boolean ON by default
						}
						else
						{
							GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseWebserviceCacheSystem.setValeur(fWD_getSetting(new WDEntier(2),new WDChaineA("UseWebserviceCacheSystem"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
						}
						// Default the last tickets collection update of this company to the year 1970
						if(fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicketsCollection_UpdateDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opEgal(""))
						{
							WDObjet vWD_WaybackDateTime = new WDDateHeure();
							vWD_WaybackDateTime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
							// The current date and time with the year replaced by 1970.
							vWD_WaybackDateTime.setAnnee(1970);
							fWD_saveSetting(new WDEntier(2),new WDChaineA("LastTicketsCollection_UpdateDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID),vWD_WaybackDateTime,GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
						}
						// Store current login ID in registry
						fWD_saveSetting(new WDEntier(1),new WDChaineA("LastLoggedInUserID"),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
						// Set the last focus time.
						fWD_saveSetting(new WDEntier(1),new WDChaineA("LastLostFocusTime"),(WDAPIDate.dateSys()).opPlus(WDAPIDate.heureSys()));
						// Load CRM Lookup values and set up the push notifications
						fWD_load_CRM_Values();
						// The callback is named by string, so renaming PushNotif_Register in
						// GlobalProcedures breaks registration without a compile error.
						WDAPINotificationPush.notifPushActive(new WDChaineA("GlobalProcedures.PushNotif_Register"));
						// In test mode a token is built from the current date and time and passed
						// straight to fWD_pushNotif_Register with an empty second argument.
						if(WDAPIVM.enModeTest().getBoolean()==true)
						{
							fWD_pushNotif_Register((new WDChaineA("test_token_").opPlus(WDAPIDate.dateSys())).opPlus(WDAPIDate.heureSys()),new WDChaineA(""));
						}
					}
				}
			}
			finally
			{
				if(WD_PARCP != null)
				{
					// Ends the file scan even when the loop exits through an exception.
					WD_PARCP.finParcours();
				}
			}
		}
		finally
		{
			// Always paired with initExecProcGlobale above, whatever path the procedure takes.
			finExecProcGlobale();
		}
		// Returns the WDBooleen created at entry, which is false unless a matching record set it
		// to true.
		return vWD_resultBool;
	}


	static public void fWD_updateProgramFromOnline(WDObjet vWD_FtpPath,WDObjet vWD_ExecutableName,WDObjet vWD_UpdateVersion)
	{
		initExecProcGlobale("UpdateProgramFromOnline");

		//Déclarations des variables locales
		try
		{
			WDObjet vWD_Resultat=new WDBooleen();
			WDObjet vWD_exedir=new WDChaineA();
			WDObjet vWD_TMP_LocalFile=new WDChaineA();
			WDObjet vWD_ID_ftp=new WDEntier();
			
			//Récupération/contrôle des arguments
			WDObjet	vWD_FTP_FullPath = WDParametre.traiterParametre(vWD_FtpPath, 1, true, 0);
			WDObjet	vWD_FinalEXEName = WDParametre.traiterParametre(vWD_ExecutableName, 2, true, 0);
			WDObjet	vWD_InfoVersion = WDParametre.traiterParametre(vWD_UpdateVersion, 3, true, 0);
			
			//Initiates variable
			vWD_InfoVersion.setValeur("");
			vWD_Resultat.setValeur(false);
			
			//Creates the ProgUpdate directory in the shared storage
			vWD_exedir.setValeur(WDAPIChaine.completeRep(GWDPMyWork.vWD_AndroidSDDataLocation.getString()).opPlus("ProgUpdate/"));
			if ((WDAPIFichier.fRepCree(vWD_exedir.getString())).opEgal(false))
			{
				WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error making temp folder ", "Fout bij aanmaken van de tijdelijke map ")).opPlus(vWD_exedir).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
				return;
			}
			
			//Downloads the new version of the program
			vWD_ID_ftp.setValeur(WDAPIFtp.ftpConnecte(WDAPIChaine.extraitChaine(GWDPMyWork.vWD_WebserviceHost,1,new WDChaineA(":")).getString(),new WDChaineA("ftp_user").getString(),new WDChaineA("FTP_PASSWORD").getString(),60100,new WDBooleen(true).getInt(),20));
			if (vWD_ID_ftp.opDiff(-1))
			{
				if ((WDAPIVM.enModeSimulateur()).getBoolean() == false)	WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Downloading the new program version from server...", "Nieuwe versie downloaden van de server..."), 1 /*Toast.LENGTH_LONG*/);
				
				//Shows progress window while downloading the file
				fWD_showProgress(new WDEntier(0),new WDChaineU(WDChaineMultilangue.getString("Downloading", "Downloaden")),new WDChaineU(WDChaineMultilangue.getString("Downloading the new program version...", "Bezig met downloaden van de nieuwe versie...")),new WDEntier(100),new WDEntier(10));
				
				vWD_TMP_LocalFile.setValeur(vWD_exedir.opPlus(WDAPIFichier.fExtraitChemin(vWD_FTP_FullPath.getString(),(int) 12)));
				if ((WDAPIFtp.ftpRecupere(vWD_ID_ftp.getInt(),vWD_FTP_FullPath.getString(),vWD_TMP_LocalFile.getString(),new WDChaineA("ManageDownload"),0)).opEgal(true))
				{
					vWD_Resultat.setValeur(true);
				}
				else
				{
					WDAPIDialogue.erreur(new WDChaineA("Error downloading file from  ftp!\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
				}
				
				if ((WDAPIFtp.ftpDeconnecte(vWD_ID_ftp.getInt())).opEgal(false))
				{
					WDAPIDialogue.erreur(new WDChaineA("Error disconnecting ftp!\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
					vWD_Resultat.setValeur(false);
				}
			}
			else
			{
				WDAPIDialogue.erreur(new WDChaineA("Ftp error: ").opPlus(WDAPIVM.erreurInfo()).getString());
			}
			
			//Now unzipping the downloaded APK and running it.
			if (vWD_Resultat.opEgal(true))
			{
				//We don't need the old APK anymore
				WDAPIFichier.fSupprime(WDAPIChaine.completeRep(vWD_exedir.getString()).opPlus("*.apk").getString());
				
				WDObjet vWD_DecompResult=new WDEntier();
				vWD_DecompResult.setValeur(WDAPIZip.zipOuvre(new WDChaineA("ApkZip").getString(),vWD_TMP_LocalFile.getString()));
				if ((vWD_DecompResult.opEgal(0)))
				{
					WDObjet vWD_ResultZip=new WDEntier();
					vWD_ResultZip.setValeur(WDAPIZip.zipExtraitTout(new WDChaineA("ApkZip").getString(),vWD_exedir));
					if ((vWD_ResultZip.opEgal(0)))
					{
						//Close the zip and remove the zip file
						WDAPIZip.zipFerme(new WDChaineA("ApkZip").getString());
						WDAPIFichier.fSupprime(vWD_TMP_LocalFile.getString());
						
						//Looks up the extracted APK file and renames it to the final executable name
						WDObjet vWD_APKFileName=new WDChaineA();
						vWD_APKFileName.setValeur(WDAPIFichier.fRep(WDAPIChaine.completeRep(vWD_exedir.getString()).opPlus("*.apk").getString(),39));
						if ((vWD_APKFileName.opDiff("")) && WDAPIFichier.fRenomme(WDAPIChaine.completeRep(vWD_exedir.getString()).opPlus(vWD_APKFileName).getString(),WDAPIChaine.completeRep(vWD_exedir.getString()).opPlus(vWD_FinalEXEName).getString()).opEgal(true))
						{
							//Sets the progress to 99 before installing the APK
							fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
							
							//Opens the APK with its associated application and ends this program if that succeeded
							if ((WDAPIDiversSTD.lanceAppliAssociee(WDAPIChaine.completeRep(vWD_exedir.getString()).opPlus(vWD_FinalEXEName).getString())).opEgal(true)) 
							{
								WDAPIVM.finProgramme();
							}
						}
					}
					else
					{
						//If this fails, stop
						WDAPIDialogue.erreur((WDAPIZip.zipMsgErreur(vWD_ResultZip.getInt())).getString());
						WDAPIZip.zipFerme(new WDChaineA("ApkZip").getString());
					}
				}
				else
				{
					WDAPIDialogue.erreur((WDAPIZip.zipMsgErreur(vWD_DecompResult.getInt())).getString());
				}
			}
			
			//Sets the progress to 99 also when one of the steps above failed
			fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	static public WDObjet fWD_manageDownload(WDObjet vWD_nTotalSize,WDObjet vWD_nTransferedSize)
	{
		initExecProcGlobale("ManageDownload");

		//Déclarations des variables locales
		try
		{
			WDObjet vWD_Pourcent=new WDEntier();
			WDObjet vWD_TransferedSizeKo=new WDEntier();
			WDObjet vWD_TotalSizeKo=new WDEntier();
			
			//Récupération/contrôle des arguments
			WDObjet	vWD_TotalSize = WDParametre.traiterParametre(vWD_nTotalSize, 1, false, 8);
			WDObjet	vWD_TransferedSize = WDParametre.traiterParametre(vWD_nTransferedSize, 2, false, 8);
			
			if ((vWD_TotalSize).opInf(0))
			{
				(vWD_TotalSize).setValeur((vWD_TotalSize).opMult(-1));
			}
			
			vWD_TransferedSizeKo.setValeur((vWD_TransferedSize).opDiv(1000));
			vWD_TotalSizeKo.setValeur((vWD_TotalSize).opDiv(1000));
			vWD_Pourcent.setValeur(((vWD_TransferedSize).opMult(100)).opDiv(vWD_TotalSize));

			//Opens the progress window when needed
			if ((WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_Progress)).opEgal(8))
			{
				WDAPIFenetre.ouvreFille(GWDPMyWork.ms_Project.mWD_WIN_Progress);
			}
			
			GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setBorneMax(vWD_TotalSize);
			GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setValeur(vWD_TransferedSize);
			
			//Lets the window refresh
			WDAPIVM.multitache(-5);
			
			GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setValeur(((((vWD_Pourcent.opPlus("% download  -->  ")).opPlus(vWD_TransferedSizeKo)).opPlus("kb /")).opPlus(vWD_TotalSizeKo)).opPlus(" kb"));
			
			//Lets the window refresh
			WDAPIVM.multitache(-1);
			
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	static public void fWD_logError(WDObjet vWD_ErrorText,WDObjet vWD_ErrorCode,WDObjet vWD_Verbose,WDObjet vWD_WriteToLocalLog,WDObjet vWD_WriteToWsLog)
	{
		initExecProcGlobale("LogError");

		//Déclarations des variables locales
		try
		{		
			//Récupération/contrôle des arguments
			WDObjet	vWD_error = WDParametre.traiterParametre(vWD_ErrorText, 1, true, 0);
			WDObjet	vWD_Code = WDParametre.traiterParametre(vWD_ErrorCode, 2, true, 0);
			WDObjet	vWD_ShowText = WDParametre.traiterParametre(vWD_Verbose, 3, true, 0);
			WDObjet	vWD_WriteLog = WDParametre.traiterParametre(vWD_WriteToLocalLog, 4, true, 0);
			WDObjet	vWD_WsLog = WDParametre.traiterParametre(vWD_WriteToWsLog, 5, true, 0);
			
			if ((vWD_ShowText).opEgal(true))
			{
				WDAPIDialogue.erreur(vWD_error.getString());
			}
			
			if ((vWD_WriteLog).opEgal(true))
			{
				vWD_Code.setValeur(0);
			}
			
			(vWD_WsLog).opEgal(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	static public void fWD_logError(WDObjet vWD_ErrorText)
	{
		fWD_logError(vWD_ErrorText,new WDEntier(999),new WDBooleen(true),new WDBooleen(false),new WDBooleen(false));
	}

	static public void fWD_logError(WDObjet vWD_ErrorText,WDObjet vWD_ErrorCode)
	{
		fWD_logError(vWD_ErrorText,vWD_ErrorCode,new WDBooleen(true),new WDBooleen(false),new WDBooleen(false));
	}

	static public void fWD_logError(WDObjet vWD_ErrorText,WDObjet vWD_ErrorCode,WDObjet vWD_Verbose)
	{
		fWD_logError(vWD_ErrorText,vWD_ErrorCode,vWD_Verbose,new WDBooleen(false),new WDBooleen(false));
	}

	static public void fWD_logError(WDObjet vWD_ErrorText,WDObjet vWD_ErrorCode,WDObjet vWD_Verbose,WDObjet vWD_WriteToLocalLog)
	{
		fWD_logError(vWD_ErrorText,vWD_ErrorCode,vWD_Verbose,vWD_WriteToLocalLog,new WDBooleen(false));
	}

	static public void fWD_setDbConnections()
	{
		initExecProcGlobale("SetDbConnections");

		//Déclarations des variables locales
		try
		{
			WDObjet vWD_TMP_DbPath=new WDChaineA();
			WDObjet vWD_TMP_DbFileNames=new WDTableauSimple(1,new int[]{0},0,19);
			
			vWD_TMP_DbPath.setValeur(WDAPIChaine.completeRep(WDAPIChaine.completeRep(GWDPMyWork.vWD_AndroidSDDataLocation.getString()).opPlus("Database").getString()));
			if ((WDAPIFichier.fRepCree(vWD_TMP_DbPath.getString()).opEgal(true)))
			{
				IWDParcours parcoursDbFileNames = null;
				try
				{
					WDObjet vWD_DbFileName = WDParcoursFactory.creerVariableParcours(GWDPMyWork.vWD_DbFileNames);
					parcoursDbFileNames = WDParcoursFactory.pourTout(GWDPMyWork.vWD_DbFileNames,vWD_DbFileName,null,null,null,0,2);
					while (parcoursDbFileNames.testParcours())
					{
						if (WDAPIHF.hChangeRep(parcoursDbFileNames.getVariableParcours(),vWD_TMP_DbPath.getString()).opEgal(false))
						{
							WDAPIDialogue.erreur(new WDChaineA("Error moving database ").opPlus(parcoursDbFileNames.getVariableParcours()).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
						}
						
						WDAPITableau.tableauSupprimeTout(vWD_TMP_DbFileNames);
						WDAPITableau.tableauAjoute(vWD_TMP_DbFileNames,parcoursDbFileNames.getVariableParcours());
						WDAPIHF.hFerme(parcoursDbFileNames.getVariableParcours());
						fWD_checkStructures(vWD_TMP_DbFileNames);
						
						//Creates the database if it does not exist yet; on failure offers to delete the remains of an old one
						try
						{
							WDAPIHF.hCreationSiInexistant(parcoursDbFileNames.getVariableParcours());
						}
						catch(WDException e)
						{
							WDAPIDialogue.erreur((new WDChaineU(WDChaineMultilangue.getString("Error with creating database '", "Fout met aanmaken van de database '"))).opPlus(GWDPMyWork.vWD_DatabaseNameToHumanName.get(parcoursDbFileNames.getVariableParcours())).opPlus("'! ").opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
							if ((WDAPIDialogue.ouiNon(new WDEntier(0),new String[]{WDChaineMultilangue.getString("Sometimes the database cannot be created because there are 'remains' of an old database, do you want to delete these?", "Soms kan de database niet aangemaakt worden wegens 'resten' van een oude database, deze verwijderen?")}).opEgal(true)))
							{
								fWD_deleteDatabase(parcoursDbFileNames.getVariableParcours(),new WDBooleen(false));
							}
						}
						finally
						{
							WDException.reset();
						}
					}
				}
				finally
				{
					if (parcoursDbFileNames != null) parcoursDbFileNames.finParcours();
				}

			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	static public void fWD_checkStructures(WDObjet vWD_ToCheckDbFileNames)
	{
		initExecProcGlobale("CheckStructures");

		//Déclarations des variables locales
		try
		{
			WDObjet vWD_ResultString=new WDChaineA();
			
			IWDParcours parcoursToCheck = null;
			try
			{
				WDObjet vWD_DBFileName = WDParcoursFactory.creerVariableParcours(vWD_ToCheckDbFileNames);
				parcoursToCheck = WDParcoursFactory.pourTout(vWD_ToCheckDbFileNames,vWD_DBFileName,null,null,null,0,2);
				while (parcoursToCheck.testParcours())
				{
					//Skips empty names
					if (!(parcoursToCheck.getVariableParcours().opEgal("")))
					{
						try
						{
							if (WDAPIHF.hModifieStructure(parcoursToCheck.getVariableParcours(),2).opEgal(false))
							{
								vWD_ResultString.setValeur((new WDChaineU(WDChaineMultilangue.getString("Error modifying structures!", "Fout bij updaten van database structuren!"))).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()));
							}
						}
						catch(WDException e)
						{
							fWD_logError(new WDChaineA("Error with updating database structures: \r\n").opPlus(WDAPIVM.exceptionInfo()),new WDEntier(999),new WDBooleen(true),new WDBooleen(true),new WDBooleen(true));
							
							WDObjet vWD_syntableDetected=new WDBooleen();
							vWD_syntableDetected.setValeur(false);
							//Checks whether CRM_SyncTable has a record for this table with UpdateToServer set
							if ((parcoursToCheck.getVariableParcours().opDiff("CRM_SyncTable")))
							{
								IWDParcours parcoursSyncTable = null;
								try
								{
									parcoursSyncTable = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),WDAPIHF.getRubriqueSansCasseNiAccent("tablename"),parcoursToCheck.getVariableParcours(),1,true);
									while (parcoursSyncTable.testParcours())
									{
										if ((WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").opEgal(true)))
										{
											vWD_syntableDetected.setValeur(true);
											break;
										}
									}
								}
								finally
								{
									if (parcoursSyncTable != null) parcoursSyncTable.finParcours();
								}

							}
							
							if ((vWD_syntableDetected.opEgal(false)))
							{
								//No such record: deletes the database
								fWD_deleteDatabase(parcoursToCheck.getVariableParcours(),new WDBooleen(true));
							}
							else
							{
								//Otherwise asks the user whether the database has to be deleted
								if ((WDAPIDialogue.ouiNon(new WDEntier(0),new String[]{new WDChaineA("Wegens bug kan de database structuur niet geupdate worden, wilt u de database wissen en wijzigingen op de handheld kwijtraken? De database zal dan opnieuw aangemaakt worden.").getString()})).opEgal(true))
								{
									fWD_deleteDatabase(parcoursToCheck.getVariableParcours(),new WDBooleen(false));
								}
							}
						}
						finally
						{
							WDException.reset();
						}
					}
				}
			}
			finally
			{
				if (parcoursToCheck != null) parcoursToCheck.finParcours();
			}

			
			if ((vWD_ResultString).opDiff(""))
			{
				WDAPIDialogue.erreur(vWD_ResultString.getString());
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}


	public static void fWD_deleteDatabase(WDObjet vWD_DataBaseName, WDObjet vWD_AskQuestion)
		{
		// Every procedure pairs initExecProcGlobale with finExecProcGlobale in a finally block, so
		// early returns and exceptions still close the call.
		initExecProcGlobale("DeleteDatabase");
		try
			{
			WDObjet vWD_Proceed = new WDBooleen();

			// declaration des parametres
			WDObjet pWD_DataBaseName = WDParametre.traiterParametre(vWD_DataBaseName, 1, true, 0);
			WDObjet pWD_AskQuestion = WDParametre.traiterParametre(vWD_AskQuestion, 2, true, 0);

			// Code de la procedure


			if (pWD_AskQuestion.opEgal(true))
				{
				GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Do you want to delete the %1 database?", "Wilt u de %1 database wissen?"));
				// %1 is replaced by the human-readable name looked up from the database name.
				GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring, GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get(pWD_DataBaseName)));

				// Only an explicit yes sets Proceed; no leaves it false and the procedure does
				// nothing.
				if (WDAPIDialogue.ouiNon(GWDPMyWork.ms_Project.vWD_ErrorBuildstring.getString()).opEgal(true))
					{
					vWD_Proceed.setValeur(true);
					}
				}
			else
				{
				vWD_Proceed.setValeur(true);
				}

			if (vWD_Proceed.opEgal(true))
				{
				// Files are deleted only when the database closed successfully; otherwise only the
				// error is shown and nothing is removed.
				if (WDAPIHF.hFerme(pWD_DataBaseName).opEgal(true))
					{
					WDObjet vWD_AndroidSDDataDatabseLocation = new WDChaineA();
					// completeRep appends a trailing separator when it is missing, e.g.
					// "/data/MyWork" becomes "/data/MyWork/Database/".
					vWD_AndroidSDDataDatabseLocation.setValeur(WDAPIChaine.completeRep(WDAPIChaine.completeRep(GWDPMyWork.ms_Project.vWD_AndroidSDDataLocation.getString()).opPlus("Database").getString()));

					// fWD_sYNC sets entries 1 and 2 of this after a successful download; resetting
					// it here clears those flags together with the deleted data.
					WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_ActionFirstDone);

					// Delete every file in the database folder whose name starts with the database name
					WDObjet vWD_ToDeleteFiles = new WDChaineA();
					// The pattern is the name, a dot and any extension, e.g. "Tickets.*" matches
					// "Tickets.fic" and "Tickets.ndx". The list comes back separated by CR+LF,
					// which is how the loop below splits it.
					vWD_ToDeleteFiles.setValeur(WDAPIFichier.fListeFichier(vWD_AndroidSDDataDatabseLocation.opPlus(pWD_DataBaseName).opPlus(".*").getString()));

					IWDParcours i = null;
					try
						{
						WDObjet vWD_ToDeletfile = new WDChaineA();
						i = WDParcoursSousChaine.pourTout(vWD_ToDeletfile, null, null, vWD_ToDeleteFiles, "\r\n", 2);
						while (i.testParcours())
							{
							if (WDAPIFichier.fSupprime(i.getVariableParcours().getString()).opEgal(false))
								{
								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
								WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error deleting database!", "Fout bij verwijderen database!")).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
								// A failed file skips the setting write and moves on to the next
								// file instead of stopping the deletion.
								continue;
								}
							// Runs only after a file was deleted, once per deleted file, writing 0
							// to a setting keyed by database name, e.g.
							// "CurrentDbPasswordsType_Tickets".
							GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(1), new WDChaineA("CurrentDbPasswordsType_").opPlus(pWD_DataBaseName), new WDEntier(0));
							}
						}
					finally
						{
						// Ends the iteration even when a delete or a dialog inside the loop
						// throws.
						if (i != null)
							{
							i.finParcours();
							}
						}
					}
				else
					{
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error deleting database!", "Fout bij verwijderen database!"));
					}
				}
			}
		finally
			{
			finExecProcGlobale();
			}
		}


	/**
	 * Overload that always asks for confirmation.
	 */
	public static void fWD_deleteDatabase(WDObjet vWD_DataBaseName)
		{
		fWD_deleteDatabase(vWD_DataBaseName, new WDBooleen(true));
		}


	public static WDObjet fWD_sYNC(WDObjet vWD_SyncType, WDObjet vWD_SendData, WDObjet vWD_ReceiveData, WDObjet vWD_CheckOfflineMode)
		{
		WDObjet vWD_ResultBool;
		initExecProcGlobale("SYNC");
		try
			{
			vWD_ResultBool = new WDBooleen();

			// declaration des parametres
			WDObjet pWD_SyncType = WDParametre.traiterParametre(vWD_SyncType, 1, true, 0);
			WDObjet pWD_SendData = WDParametre.traiterParametre(vWD_SendData, 2, true, 0);
			WDObjet pWD_ReceiveData = WDParametre.traiterParametre(vWD_ReceiveData, 3, true, 0);
			WDObjet pWD_CheckOfflineMode = WDParametre.traiterParametre(vWD_CheckOfflineMode, 4, true, 0);

			// Code de la procedure

			vWD_ResultBool.setValeur(false);

			// In offline mode the procedure returns true without syncing, either when no check is
			// requested or when the user stays offline. These early returns also skip
			// fWD_load_CRM_Values.
			if (GWDPMyWork.ms_Project.vWD_UseOfflineMode.opEgal(true))
				{
				if (pWD_CheckOfflineMode.opEgal(true))
					{
					if (WDAPIDialogue.ouiNon(new WDEntier(1), new String[]{WDChaineMultilangue.getString("You are in offline modus. Do you want to go online?", "U bent nu in de offline mode. Wilt u online gaan?")}).opEgal(true))
						{
						GWDPMyWork.ms_Project.vWD_UseOfflineMode.setValeur(false);
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
						}
					else
						{
						vWD_ResultBool = new WDBooleen(true);
						return vWD_ResultBool;
						}
					}
				else
					{
					vWD_ResultBool = new WDBooleen(true);
					return vWD_ResultBool;
					}
				}

			// Without a session key, fetch one before syncing
			if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal(""))
				{
				// The result of fetching the key is not checked; a failed fetch shows up later as
				// failed calls below.
				GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
				}

			// Keep sending the accounts until it succeeds or the user gives up
			if ((pWD_SendData.opEgal(true)) && (pWD_SyncType.opEgal(4)))
				{
				// The loop ends with true both when the accounts were sent and when the user
				// declines to retry, so a true result for type 4 does not prove the send
				// succeeded. Type 4 has no receive branch, so this value is what the caller gets.
				vWD_ResultBool.setValeur(false);
				while (vWD_ResultBool.opEgal(false))
					{
					if (GWDCPGlobalProcedures.fWD_syncAccounts(new WDBooleen(false), new WDBooleen(true)).opEgal(false))
						{
						WDObjet vWD_TmpQuestionString = new WDChaineA();
						vWD_TmpQuestionString.setValeur(WDChaineMultilangue.getString("Sync to server (%1) ihas failed! Do you want to retry?", "Sync naar server (%1) is mislukt, wilt u opnieuw proberen?"));
						vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, new WDChaineA("Accounts")));
						if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false))
							{
							vWD_ResultBool.setValeur(true);
							}
						}
					else
						{
						vWD_ResultBool.setValeur(true);
						}
					}
				}


			// On failure each download is retried once with a fresh session key
			if (pWD_ReceiveData.opEgal(true))
				{
				if (pWD_SyncType.opEgal(1))
					{
					if ((GWDCPGlobalProcedures_Webservice.fWD_getRoutes().opEgal(false)))
						{
						// A second failure only shows the error; the result stays false and entry
						// 1 of ActionFirstDone stays unset.
						GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
						if ((GWDCPGlobalProcedures_Webservice.fWD_getRoutes().opEgal(false)))
							{
							WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error receiving tickets!", "Fout bij ophalen van de tickets!"));
							}
						else
							{
							vWD_ResultBool.setValeur(true);
							GWDPMyWork.ms_Project.vWD_ActionFirstDone.get(1).setValeur(true);
							}
						}
					else
						{
						vWD_ResultBool.setValeur(true);
						GWDPMyWork.ms_Project.vWD_ActionFirstDone.get(1).setValeur(true);
						}
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					}
				else if (pWD_SyncType.opEgal(2))
					{
					WDObjet vWD_GetTicketsResult = new WDBooleen();

					// The session decides between cached and direct ticket download
					if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseCachedTicketsOnline.opEgal(true))
						{
						vWD_GetTicketsResult.setValeur(GWDCPGlobalProcedures_Webservice.fWD_getTicketsCached(new WDChaineA("BuildCache"), new WDChaineA(""), new WDChaineA("")));
						}
					else
						{
						vWD_GetTicketsResult.setValeur(GWDCPGlobalProcedures_Webservice.fWD_getTickets());
						}

					if ((vWD_GetTicketsResult.opEgal(false)))
						{
						GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
						// The cache flag is read again after the key refresh rather than reused,
						// so a value changed by the refresh takes effect on the retry.
						if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseCachedTicketsOnline.opEgal(true))
							{
							vWD_GetTicketsResult.setValeur(GWDCPGlobalProcedures_Webservice.fWD_getTicketsCached(new WDChaineA("BuildCache"), new WDChaineA(""), new WDChaineA("")));
							}
						else
							{
							vWD_GetTicketsResult.setValeur(GWDCPGlobalProcedures_Webservice.fWD_getTickets());
							}

						if ((vWD_GetTicketsResult.opEgal(false)))
							{
							WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error receiving tickets!", "Fout bij ophalen van de tickets!"));
							}
						else
							{
							vWD_ResultBool.setValeur(true);
							GWDPMyWork.ms_Project.vWD_ActionFirstDone.get(2).setValeur(true);
							}
						}
					else
						{
						vWD_ResultBool.setValeur(true);
						GWDPMyWork.ms_Project.vWD_ActionFirstDone.get(2).setValeur(true);
						}

					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					}
				else if (pWD_SyncType.opEgal(3))
					{
					if (GWDCPGlobalProcedures_Webservice.fWD_getVariousInfo().opEgal(false))
						{
						GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
						if (GWDCPGlobalProcedures_Webservice.fWD_getVariousInfo().opEgal(false))
							{
							WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error importing the ticket status records!", "Fout met importeren van de ticket status records!"));
							}
						else
							{
							vWD_ResultBool.setValeur(true);
							}
						}
					else
						{
						vWD_ResultBool.setValeur(true);
						}
					}
				else if (pWD_SyncType.opEgal(5))
					{
					// Download the work order of the ticket currently in edit
					if ((GWDCPGlobalProcedures_Webservice.fWD_getWorkOrder(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID, new WDEntier(-1))).opEgal(false))
						{
						GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
						if ((GWDCPGlobalProcedures_Webservice.fWD_getWorkOrder(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID, new WDEntier(-1))).opEgal(false))
							{
							WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error importing the work order!", "Fout met importeren van de werkbon!"));
							}
						else
							{
							vWD_ResultBool.setValeur(true);
							}
						}
					else
						{
						vWD_ResultBool.setValeur(true);
						}
					}
				}
			// Runs after every sync that passes the offline check, whether or not the downloads
			// above succeeded.
			fWD_load_CRM_Values();
		}
		finally
			{
			finExecProcGlobale();
			}
		return vWD_ResultBool;
		}


	/**
	 * Overload that sends and receives without the offline-mode question.
	 */
	public static WDObjet fWD_sYNC(WDObjet vWD_SyncType)
		{
		return (fWD_sYNC(vWD_SyncType, new WDBooleen(true), new WDBooleen(true), new WDBooleen(false)));
		}


	public static WDObjet fWD_sYNC(WDObjet vWD_SyncType, WDObjet vWD_SendData)
		{
		return (fWD_sYNC(vWD_SyncType, vWD_SendData, new WDBooleen(true), new WDBooleen(false)));
		}


	public static WDObjet fWD_sYNC(WDObjet vWD_SyncType, WDObjet vWD_SendData, WDObjet vWD_ReceiveData)
		{
		return (fWD_sYNC(vWD_SyncType, vWD_SendData, vWD_ReceiveData, new WDBooleen(false)));
		}


	public static void fWD_load_CRM_Values()
		{
		initExecProcGlobale("Load_CRM_Values");
		try
			{
			// Indexed by status sub code: 1 and 2 share a label, as do 3 and 4, and 99 marks
			// deleted. Codes 5 to 98 are not filled here. The labels do not depend on the session
			// language.
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeDescr.get(0).setValeur("[NIEUW]");
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeDescr.get(1).setValeur("[OPEN]");
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeDescr.get(2).setValeur("[OPEN]");
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeDescr.get(3).setValeur("[OPGELOST]");
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeDescr.get(4).setValeur("[OPGELOST]");
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeDescr.get(99).setValeur("[GEWIST]");

			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeColors.get(0).setValeur(WDAPIDessin.rvb(120, 167, 255));
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeColors.get(1).setValeur(WDAPIDessin.rvb(250, 145, 10));
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeColors.get(2).setValeur(WDAPIDessin.rvb(250, 145, 10));
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeColors.get(3).setValeur(WDAPIDessin.rvb(55, 195, 60 ));
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeColors.get(4).setValeur(WDAPIDessin.rvb(55, 195, 60 ));
			GWDPMyWork.ms_Project.vWD_TicketStatusSubCodeColors.get(99).setValeur(WDAPIDessin.rvb(255, 0, 0  ));

			// Cleared before refilling so statuses removed from the file do not keep old entries.
			WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_TicketStatusToSubCode);
			IWDParcours i = null;
			try
				{
				i = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus"), null, true);
				while (i.testParcours())
					{
					// Maps each status id to its sub code, so the description and colour arrays
					// above can be looked up by status id.
					GWDPMyWork.ms_Project.vWD_TicketStatusToSubCode.get(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("id__ticketsstatusid")).setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statussubcode"));
					}
				}
			finally
				{
				if (i != null)
					{
					i.finParcours();
					}
				}

			WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_TicketGroupsNames);
			IWDParcours i1 = null;
			try
				{
				FichierHF vWD_Stc = WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup");
				HFItem vWD_Rub = WDAPIHF.getRubriqueSansCasseNiAccent("id__bocompanyid");
				// Only groups whose id__bocompanyid equals the session's company are loaded.
				i1 = WDParcoursFichier.pourTout(vWD_Stc, vWD_Rub, GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID, 1, true);
				while (i1.testParcours())
					{
					// Group name in the session's language: 2 is English, anything else the default name
					selectGroupName : 
						{ 
						WDObjet vWD_Language = GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language;
						// Language 1 and the fallback both use ticketgroupname; the labelled block
						// lets the fallback run only when no language matched.
						if (vWD_Language.opEgal(1))
							{
							GWDPMyWork.ms_Project.vWD_TicketGroupsNames.get(WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("id__ticketsgroupid")).setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("ticketgroupname"));
							break selectGroupName;
							}
						if (vWD_Language.opEgal(2))
							{
							GWDPMyWork.ms_Project.vWD_TicketGroupsNames.get(WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("id__ticketsgroupid")).setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("ticketgroupname_en"));
							break selectGroupName;
							}
						GWDPMyWork.ms_Project.vWD_TicketGroupsNames.get(WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("id__ticketsgroupid")).setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("ticketgroupname"));
						}
					}
				}
			finally
				{
				if (i1 != null)
					{
					i1.finParcours();
					}
				}

			GWDCPGlobalProcedures.fWD_loadTicketStatusValues();
			}
		finally
			{
			finExecProcGlobale();
			}
		}

/**
 * Global procedures of the project, gathered in one collection class.
 */

	/* Procédure globale : Load_InEditTicketStructure */
	public static void fWD_load_InEditTicketStructure() {
		// Loads vWD_CurrentTicketInEdit for editing. A new ticket gets a fresh buffer. An existing
		// one gets its ticket fields, link fields, events, work hours and linked contracts from
		// the database.
		initExecProcGlobale("Load_InEditTicketStructure");
		try {

			// An ID of -1 marks a new ticket. Nothing is read or written here: both record buffers
			// are reset, and only the company and user are prefilled from the current session.
			if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opEgal(-1)) {


				/* Insert */
				/*Initialize the table*/
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tickets"));
				// Both buffers are reset so no values from a previously read record remain on the
				// new ticket.
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"));

				/*Initialize the data*/
				WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
				WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);

			} else {

				/* Read */
				WDObjet vWD_TMP_EventsStruct = WDVarNonAllouee.ref;
				WDObjet vWD_TMP_WorkHoursStruct = WDVarNonAllouee.ref;

				WDObjet vWD_RecordFound = new WDBooleen();

				vWD_RecordFound.setValeur(false);

				/*Initialize data*/
				if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opSup(0)) {

					/*Query find ticket with this ID*/
                    if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID, 524288L).opEgal(true)) {
                        vWD_RecordFound.setValeur(true);
                    }

				} else {

					/*Query find ticket with this HH temp ID*/
                    if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID, 524288L).opEgal(true)) {
                        vWD_RecordFound.setValeur(true);
                    }

				}

				/*If found*/
				if (vWD_RecordFound.opEgal(true)) {

					/*Set to RAM*/
					/*Ticket*/
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"));
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__BoUserID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bouserid"));
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_Summary.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("summary"));
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MainDescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("maindescription"));
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusNote.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("statusnote"));
					// Only the three account fields go through fWD_dB_ReadSave; the other ticket
					// fields are copied as stored.
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountName.setValeur(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountname")));
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountContactName.setValeur(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountcontactname")));
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountPhone.setValeur(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountphone")));

					// The flag is reused for the ticketslink lookup. It must be cleared first, or
					// the earlier ticket hit would count as a link hit.
					vWD_RecordFound.setValeur(false);
                    if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID, 524288L).opEgal(true)) {
                        vWD_RecordFound.setValeur(true);
                    }

					// The HH ID lookup runs only when the server ID lookup missed and the HH ID is
					// positive. With both missing, the TicketsLink fields keep their previous
					// values.
					if (vWD_RecordFound.opEgal(false)) {
						if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.opSup(0)) {
							/*Find ticket link via HH temp ID*/
                            if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID, 524288L).opEgal(true)) {
                                vWD_RecordFound.setValeur(true);
                            }
						}
					}


					if (vWD_RecordFound.opEgal(true)) {
						/*TicketsLink*/
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsLinkID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketslinkid"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsStatusID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_TicketStatusTypeID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ticketstatustypeid"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__accountsid"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_CreateDateTime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("createdatetime"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ModifyDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("modifydatetime"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_Year.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("year"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_SendInvoice.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("sendinvoice"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_IsMaintananceContract.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ismaintanancecontract"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_DontSentInvoice.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("dontsentinvoice"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_InvoiceOrNotUnknown.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("invoiceornotunknown"));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__CRM_MaintenanceContractID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid"));

						/*Populate comma separated values*/
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsGroupID_Values.setValeur("");
						// Reads slots TicketsLink.ID__TicketsGroupID_1 to _5 by name and appends
						// each nonzero one, comma-separated. For example, values 3 and 7 in
						// slots 1 and 4 give "3,7". All zero slots leave the string empty.
						WDObjet vWD_i = new WDEntier(1);
						while (vWD_i.opInfEgal(5)) {
							if (WDIndirection.get(new WDChaineA("TicketsLink.ID__TicketsGroupID_").opPlus(vWD_i).getString()).opDiff(0)) {
								GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsGroupID_Values.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsGroupID_Values.opPlus(new WDChaineOptionnelle(",").opPlus(WDIndirection.get(new WDChaineA("TicketsLink.ID__TicketsGroupID_").opPlus(vWD_i).getString()))));
							}
							vWD_i.opInc();
						}
				
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__BoUserID_Values.setValeur("");
						// The same counter is restarted at 1, this time for the ten BoUserID
						// slots, which build the list the same way.
						vWD_i.setValeur(1);
						while (vWD_i.opInfEgal(10)) {
							if (WDIndirection.get(new WDChaineA("TicketsLink.ID__BoUserID_").opPlus(vWD_i).getString()).opDiff(0)) {
								GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__BoUserID_Values.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__BoUserID_Values.opPlus(new WDChaineOptionnelle(",").opPlus(WDIndirection.get(new WDChaineA("TicketsLink.ID__BoUserID_").opPlus(vWD_i).getString()))));
							}
							vWD_i.opInc();
						}
				
						/*Load the ticket status details*/
						fWD_load_TicketStatusDetails(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsStatusID, new WDBooleen(true));
				
					}

					/*TicketEvents*/
					vWD_TMP_EventsStruct = new GWDCTicketEventStruct();
				
					vWD_RecordFound.setValeur(false);
					{
						WDObjet TicketEvents_DS = new WDSourceDonnees("TicketEvents_DS");
						// Only events with IsDeleted = 0 are loaded. Rows are appended to
						// EventsArray, which is not cleared in this procedure. If the query fails,
						// the error dialog includes hErreurInfo and the array stays unchanged.
						if(!WDAPIHF.hExecuteRequeteSQL(TicketEvents_DS,new WDChaineA("SELECT * FROM TicketEvent WHERE ID__TicketsID = ").opPlus(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID).opPlus(" AND IsDeleted = 0").getString()).getBoolean())
						{
							WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						}
						else
						{
							// An empty result is out of range at once, so the body never runs.
							for(WDAPIHF.hLitPremier(TicketEvents_DS); !(WDAPIHF.hEnDehors(TicketEvents_DS).getBoolean()); WDAPIHF.hLitSuivant(TicketEvents_DS))
							{
								WDAPIVM.variableRAZ(vWD_TMP_EventsStruct);
								vWD_TMP_EventsStruct.checkType(GWDCTicketEventStruct.class).mWD_ID__TicketEventID.setValeur(TicketEvents_DS.get("ID__TicketEventID"));
								vWD_TMP_EventsStruct.checkType(GWDCTicketEventStruct.class).mWD_HH_ID__TicketEventID.setValeur(TicketEvents_DS.get("HH_ID__TicketEventID"));
								vWD_TMP_EventsStruct.checkType(GWDCTicketEventStruct.class).mWD_ID__BoUserID.setValeur(TicketEvents_DS.get("ID__BoUserID"));
								vWD_TMP_EventsStruct.checkType(GWDCTicketEventStruct.class).mWD_ID__TicketsEventStatusID.setValeur(TicketEvents_DS.get("ID__TicketsEventStatusID"));
								vWD_TMP_EventsStruct.checkType(GWDCTicketEventStruct.class).mWD_EventDateTime.setValeur(TicketEvents_DS.get("EventDateTime"));
								vWD_TMP_EventsStruct.checkType(GWDCTicketEventStruct.class).mWD_EventDescription.setValeur(TicketEvents_DS.get("EventDescription"));
								vWD_TMP_EventsStruct.checkType(GWDCTicketEventStruct.class).mWD_IsDeleted.setValeur(TicketEvents_DS.get("IsDeleted"));
								WDAPITableau.tableauAjoute(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray, vWD_TMP_EventsStruct);
							}
						}
					}

					/*WorkHours*/
					vWD_TMP_WorkHoursStruct = new GWDCTicketWorkHoursStruct();
				
					vWD_RecordFound.setValeur(false);
					{
						WDObjet WorkHours_DS = new WDSourceDonnees("WorkHours_DS");
						// Same pattern as the events: non-deleted work hours are appended to
						// WorkHoursArray, and a failed query only shows an error.
						if(!WDAPIHF.hExecuteRequeteSQL(WorkHours_DS,new WDChaineA("SELECT * FROM WorkHours WHERE ID__TicketsID = ").opPlus(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID).opPlus(" AND IsDeleted = 0").getString()).getBoolean())
						{
							WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						}
						else
						{
							for(WDAPIHF.hLitPremier(WorkHours_DS); !(WDAPIHF.hEnDehors(WorkHours_DS).getBoolean()); WDAPIHF.hLitSuivant(WorkHours_DS))
							{
								WDAPIVM.variableRAZ(vWD_TMP_WorkHoursStruct);
								vWD_TMP_WorkHoursStruct.checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__WorkHoursID.setValeur(WorkHours_DS.get("ID__WorkHoursID"));
								vWD_TMP_WorkHoursStruct.checkType(GWDCTicketWorkHoursStruct.class).mWD_HH_ID__WorkHoursID.setValeur(WorkHours_DS.get("HH_ID__WorkHoursID"));
								vWD_TMP_WorkHoursStruct.checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__BoUserID.setValeur(WorkHours_DS.get("ID__BoUserID"));
								vWD_TMP_WorkHoursStruct.checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__HourTypeID.setValeur(WorkHours_DS.get("ID__HourTypeID"));
								vWD_TMP_WorkHoursStruct.checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__HourStatusID.setValeur(WorkHours_DS.get("ID__HourStatusID"));
								vWD_TMP_WorkHoursStruct.checkType(GWDCTicketWorkHoursStruct.class).mWD_Description.setValeur(WorkHours_DS.get("Description"));
								vWD_TMP_WorkHoursStruct.checkType(GWDCTicketWorkHoursStruct.class).mWD_NoEndTimeGiven.setValeur(WorkHours_DS.get("NoEndTimeGiven"));
								vWD_TMP_WorkHoursStruct.checkType(GWDCTicketWorkHoursStruct.class).mWD_IsDeleted.setValeur(WorkHours_DS.get("IsDeleted"));
								vWD_TMP_WorkHoursStruct.checkType(GWDCTicketWorkHoursStruct.class).mWD_StartDateTime.setValeur(WorkHours_DS.get("StartDateTime"));
								vWD_TMP_WorkHoursStruct.checkType(GWDCTicketWorkHoursStruct.class).mWD_EndDateTime.setValeur(WorkHours_DS.get("EndDateTime"));
								WDAPITableau.tableauAjoute(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray, vWD_TMP_WorkHoursStruct);
							}
						}
					}

					/*Linked Account Contracts*/
					fWD_load_IneditTicket_LinkedAccountContracts();

				} else {

					/*Ticket not found: show error*/
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Ticket with ID %1 not found (anymore)!","Ticket met ID %1 niet (meer) gevonden!"));
					// %1 in the English or Dutch template is replaced by the ticket ID that was
					// searched for.
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID));
					WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.getString());

				}


			}
		} finally {
			// Pairs with initExecProcGlobale on every exit, including exceptions thrown by the HF
			// calls.
			finExecProcGlobale();
		}
	}



	/**
	 * Looks up a ticket status by id and returns "solved#subcode#description#type"; optionally
	 * copies the values into the current ticket and refreshes the status pane.
	 */
	public static WDObjet fWD_load_TicketStatusDetails(WDObjet vWD_ToUseID__TicketsStatusID, WDObjet vWD_SetStructure, WDObjet vWD_LoadType)
	{
		initExecProcGlobale("Load_TicketStatusDetails");
		WDObjet vWD_ResultString;
		try {
			WDObjet vWD___StatusIsSolved = new WDBooleen();
			WDObjet vWD___TicketStatusSubCode = new WDEntier();
			WDObjet vWD___StatusDescription = new WDChaineA();
			WDObjet vWD___TicketstatusType = new WDEntier();
			// Valeur a retourner par la procedure
			vWD_ResultString = new WDChaineA();
			vWD_ToUseID__TicketsStatusID = WDParametre.traiterParametre(vWD_ToUseID__TicketsStatusID, 1, true, 0);
			vWD_SetStructure = WDParametre.traiterParametre(vWD_SetStructure, 2, true, 0);
			vWD_LoadType = WDParametre.traiterParametre(vWD_LoadType, 3, true, 0);
			// Defaults stay in place when the status record is not found, so the result string is
			// still built from them.
			vWD___StatusIsSolved.setValeur(false);
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsstatusid"), vWD_ToUseID__TicketsStatusID, 524288L).opEgal(true)) {
				vWD___TicketStatusSubCode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statussubcode"));
				// Subcodes 3, 4 and 99 count as solved; the non-short-circuit | evaluates all
				// three tests, which is harmless here.
				if (vWD___TicketStatusSubCode.opEgal(3) | vWD___TicketStatusSubCode.opEgal(4) | vWD___TicketStatusSubCode.opEgal(99)) {
					vWD___StatusIsSolved.setValeur(true);
				}
				if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language.opEgal(2)) {
					// English
					vWD___StatusDescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statusname_en"));
				}
				else {
					vWD___StatusDescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statusname"));
				}
				vWD___TicketstatusType.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("ticketstatustype"));
				// The user is looked up from the ticket currently in edit, not from the status
				// record, so that ticket must already be set.
				if (vWD___TicketstatusType.opEgal(1)) {
					// Append the linked user's name in upper case
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("bouser"), WDAPIHF.getRubriqueSansCasseNiAccent("id__bouserid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_TicketStatusTypeID, 524288L).opEgal(true)) {
						vWD___StatusDescription.setValeur(WDAPIChaine.chaineConstruit(vWD___StatusDescription, WDAPIChaine.majuscule(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username")))));
					}
				}
				// Only then is the shared ticket structure overwritten; the one-argument overload
				// always passes false.
				if (vWD_SetStructure.opEgal(true)) {
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusDescription.setValeur(vWD___StatusDescription);
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketstatusType.setValeur(vWD___TicketstatusType);
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusSubCode.setValeur(vWD___TicketStatusSubCode);
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusIsSolved.setValeur(vWD___StatusIsSolved);
				}
				// The shorter overloads pass an empty load type, so this refresh runs only when a
				// caller names this pane.
				if (vWD_LoadType.opEgal("WIN_TicketsDetails.IW_TD_Status")) {
					if (GWDPMyWork.ms_Project.getWIN_TicketsDetails().mWD_IW_TD.getFenetreSource().opEgal("IW_TD_Status")) {
						WDAPIFenetreInterne.changeFenetreSource(GWDPMyWork.ms_Project.getWIN_TicketsDetails().mWD_IW_TD, new WDChaineA("IW_TD_Status"));
					}
				}
			}
			// Result: solved#subcode#description#type
			vWD_ResultString.setValeur(vWD___StatusIsSolved);
			vWD_ResultString.setValeur(vWD_ResultString.opPlus(new WDChaineA("#").opPlus(vWD___TicketStatusSubCode)));
			vWD_ResultString.setValeur(vWD_ResultString.opPlus(new WDChaineA("#").opPlus(vWD___StatusDescription)));
			vWD_ResultString.setValeur(vWD_ResultString.opPlus(new WDChaineA("#").opPlus(vWD___TicketstatusType)));
		} finally {
			// Runs even on an exception, pairing with the initExecProcGlobale call above.
			finExecProcGlobale();
		}
		return vWD_ResultString;
	}

	public static WDObjet fWD_load_TicketStatusDetails(WDObjet vWD_ToUseID__TicketsStatusID, WDObjet vWD_SetStructure)
	{
		return fWD_load_TicketStatusDetails(vWD_ToUseID__TicketsStatusID, vWD_SetStructure, new WDChaineA(""));
	}

	public static WDObjet fWD_load_TicketStatusDetails(WDObjet vWD_ToUseID__TicketsStatusID)
	{
		return fWD_load_TicketStatusDetails(vWD_ToUseID__TicketsStatusID, new WDBooleen(false), new WDChaineA(""));
	}


// Global procedures: saving a ticket together with its events and work hours to the database.
// Members used here, declared in other parts:
//   public static WDObjet fWD_saveTicketsLink()
//   public static void fWD_setSyncTable(WDObjet vWD_ToSetTableName, WDObjet vWD_IDnum, WDObjet vWD_HH_IDnum, WDObjet vWD_IsNew, WDObjet vWD_IsDeleted)
//   public static void fWD_setSyncTable(WDObjet vWD_ToSetTableName, WDObjet vWD_IDnum, WDObjet vWD_HH_IDnum)
//   public static void fWD_setSyncTable(WDObjet vWD_ToSetTableName, WDObjet vWD_IDnum, WDObjet vWD_HH_IDnum, WDObjet vWD_IsNew)
//   public static WDObjet fWD_findMaxID(WDObjet vWD_DatabaseName, WDObjet vWD_Column)
	/**
	 * Saves the ticket in edit, then every changed event and work hour, then the ticket's event
	 * count. Each record is looked up by ID, then by HH ID. If neither finds it, the record is
	 * inserted and registered in the sync table as new; otherwise it is modified and registered as
	 * not new. A failed write shows an error and sets the error flag, but later records are still
	 * processed.
	 */
	public static WDObjet fWD_saveTicket()
	{
		// This call pairs with finExecProcGlobale in the outer finally, which also runs on the
		// early return.
		initExecProcGlobale("SaveTicket");
		try
		{
			final 	WDObjet vWD_RecordFound=new WDBooleen();
			        WDObjet vWD_SaveErrorOccured=new WDBooleen();
			final   WDObjet vWD_SaveOfTicketsSucceeded=new WDBooleen();
			final   WDObjet vWD_TicketNotLoaded=new WDBooleen();
			// NbOfEvents ends as the events inserted successfully here, whether deleted or not,
			// plus changed existing events and unchanged events whose isdeleted is false. A
			// changed existing event is counted before its hModifie, so it counts even if that
			// write fails. The total reaches the ticket only when some event was written.
			final   WDObjet vWD_NbOfEvents=new WDEntier();
			final   WDObjet vWD_A_TicketEventHasChanged=new WDBooleen();
			
			vWD_RecordFound.setValeur(false);
			vWD_SaveErrorOccured.setValeur(false);
			vWD_SaveOfTicketsSucceeded.setValeur(false);
			vWD_TicketNotLoaded.setValeur(true);

				// When the ticket itself has not changed, its row is neither read nor written
				// here.
				if  (  	   GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged_Main.opEgal(true)   ) 
				{
							
					// An ID of -1 skips both lookups and the not-found prompt, so the ticket goes
					// straight to insertion.
					if  (  	  GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opEgal(-1) == false  ) 
					{
						// Only positive IDs are searched by ID; 0 and other non-positive values
						// fall through to the HH ID search.
						if  (  GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opSup(0)  )
						{
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"),
									GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID,524288l).opEgal(true) == true)
							{
								/* Record found under this ID*/
								vWD_TicketNotLoaded.setValeur(false);
								vWD_RecordFound.setValeur(true);							
							}
						}
					
						// Fallback for a row not found by ID; it is searched by HH ID only when
						// that HH ID is positive.
						if  (  	   vWD_RecordFound.opEgal(false) && GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.opSup(0)   ) 
						{
							
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"),
									GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID,524288l).opEgal(true) == true)
							{
								/* Record found under this HH ID*/

								vWD_TicketNotLoaded.setValeur(false);
								vWD_RecordFound.setValeur(true);							
							}
							
						}
					
						if (vWD_RecordFound.opEgal(false)==true)
						{
							 GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Ticket with ID %1 not found (anymore)!", "Ticket met ID %1 niet (meer) gevonden!" )); 
							 GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring,GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID ));	
							 WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.getString() );
								
							if (		WDAPIDialogue.ouiNon(WDChaineMultilangue.getString("Do you want to save the ticket as new?", "Wilt u de ticket als nieuw opslaan?"	)).opEgal	(false)== true)
							{
								// Declining returns false without writing the ticket, its events
								// or its work hours; false is also what a successful save returns.
								vWD_SaveErrorOccured=new WDBooleen(false);
								return vWD_SaveErrorOccured;						
							}
						}
					}
					
					if (vWD_RecordFound.opEgal(false)==true)
					{
						
						// The buffer is cleared before a new ticket so values from an earlier read
						// do not carry into the insert. Company and user then come from the
						// session.
						WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tickets"));				
						
						WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID );
						WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID );
							
					}	

					// This runs for inserted and found rows alike. Whenever the row's HH ID is 0,
					// it gets one above what fWD_findMaxID returns for HH_ID__TicketsID, so 41
					// gives 42. The in-memory ticket is updated to match, so later lookups and
					// child rows use the same value.
					if (  WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid").opEgal( 0) == true   ) 
					{
						WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur(fWD_findMaxID( new WDChaineA ("Tickets" ), new WDChaineA ( "HH_ID__TicketsID" )).opPlus( 1));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid") );
					}

										
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountname").setValeur(fWD_dB_WriteSave(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountName));
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountcontactname").setValeur(fWD_dB_WriteSave(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountContactName));
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountphone").setValeur(fWD_dB_WriteSave(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountPhone));
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("summary").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_Summary );
					
					// The main description is written only when flagged as changed, so a found row
					// otherwise keeps its stored text.
					if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MainDescription_CHANGED.opEgal(true)	== true)
					{
						WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("maindescription").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MainDescription );
					}
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("statusnote").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusNote );
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__accountsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID);
				

					if (  vWD_RecordFound.opEgal(false) == true   ) 
					{
						// A ticket whose HH ID is still -1 is inserted with id__ticketsid 0.
						if (  GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.opEgal(-1) == true //this is a new ticket
						   )
						{
							WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur( 0);
						}
						
						/* Indien niet aanwezig...*/
						if (  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false) == true   ) 
						{
							/* Fout bij opslaan van de ticket!*/
							 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error saving the ticket!", "Fout bij opslaan van de ticket!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());

							 vWD_SaveErrorOccured.setValeur(true);	
						}
						else
						{
							
							vWD_SaveOfTicketsSucceeded.setValeur(true);	 
							vWD_TicketNotLoaded.setValeur(false);   //Record has been inserted...
							// After an insert the in-memory ID is reset to 0 and the HH ID is
							// taken from the new row. Events and work hours written below
							// therefore carry 0 in id__ticketsid and reach this ticket through
							// hh_id__ticketsid.
							GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.setValeur( 0);
							GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid") );
							/*Register the new record in the sync table*/
						
							fWD_setSyncTable(new WDChaineA ("Tickets" ), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(true), new WDBooleen(false));
							
							/*Link the ticket to its group*/
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"));
							
							/*Set the group id to the fixed group*/
							WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketgroupid").setValeur( 4);	
							WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur( WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"));	
							if (  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("grouplinks")).opEgal(false)   ) 
							{
								
								 GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
								 GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring , GWDPMyWork.vWD_DatabaseNameToHumanName.get("GroupLinks")) );	
								 WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());
							}
							else
							{
								/*Increase the total number of tickets.. plus 1 ! */
								IWDParcours vWD_Parcours1 = null;
								try
								{
									// This scans ticketgroup rows until ID 4 and adds one to its
									// totaltickets. If no such row exists, nothing is counted. The
									// finally ends the traversal after the break and on an
									// exception.
									vWD_Parcours1=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"),null,true);
									while(vWD_Parcours1.testParcours())
									{
										if (WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("id__ticketgroupid").opEgal( 4) == true) 
										{
											 /* Add one ticket*/
											WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").opPlus( 1));	
											WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"));
											break;
										}
									}
								}
								finally
								{
									if(vWD_Parcours1!=null)
									{
										vWD_Parcours1.finParcours();
									}
								}
								
							}
						}
					
					}
					else
					{
					
						if  (  	   WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false) == true   ) 
						{
							 /* Fout bij opslaan van de ticket!*/
							 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error saving the ticket!", "Fout bij opslaan van de ticket!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());							 
							 vWD_SaveErrorOccured.setValeur(true);	
						}
						else
						{
							fWD_setSyncTable(new WDChaineA ("Tickets" ), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(false), new WDBooleen(false));
							vWD_SaveOfTicketsSucceeded.setValeur(true);						
						}
						
					}
					
					// Links are saved even when the ticket write above failed. DataChanged_Main is
					// cleared only when fWD_saveTicketsLink returns true; otherwise the save
					// counts as failed.
					if  (   fWD_saveTicketsLink().opEgal(true) == true  ) 
					{
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged_Main.setValeur( false);	
						
					}
					else
					{
						vWD_SaveErrorOccured.setValeur(true);
						vWD_SaveOfTicketsSucceeded.setValeur(false);
					}
						
				}
				else
				{
					// An unchanged ticket counts as saved; its events and work hours are still
					// checked below.
					vWD_SaveOfTicketsSucceeded.setValeur(true);
					
				}
				

				/* Check events next!*/
				final 	WDEntier vWD_i=new WDEntier();
				// The loop is 1-based and includes the last occurrence; an empty array runs no
				// iteration.
				for (vWD_i.setValeur(1);  vWD_i.opInfEgal(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.getOccurrence())==true  ;vWD_i.opInc())
				{
				  if  (  	   GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_DataChanged.opEgal(true) == true   ) 
					{
						
					    // RecordFound is shared with the ticket section and with earlier rows, so
					    // it must be reset for each event before the two lookups.
					    vWD_RecordFound.setValeur(false);

					  if  (  	  GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_ID__TicketEventID.opSup(0) ) 
					  {
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketeventid"),
								GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_ID__TicketEventID,524288l).opEgal(true) == true)
						{
							/* Record found under this ID*/
							vWD_RecordFound.setValeur(true);							
						}						
					  }
					
					  if  (  	   vWD_RecordFound.opEgal(false) && GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_HH_ID__TicketEventID.opSup(0)   ) 
					  {						
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketeventid"),
								GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_HH_ID__TicketEventID,524288l).opEgal(true) == true)
						{
							/* Record found under this HH ID*/
							vWD_RecordFound.setValeur(true);							
						}						
					  }
					// A new event gets a cleared buffer, tied to the ticket by both ID and HH ID;
					// the user ID set here is overwritten from the event further down.
					if (vWD_RecordFound.opEgal(false)==true)
					{	
						/* Nieuwe toevoegen...*/
						/* Faire le rset*/

						WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"));	
						WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__bouserid").setValeur( GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);							
						WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);	
						WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID);										
					}

					  // Same rule as for the ticket: a 0 HH ID in the event buffer, new or found,
					  // becomes one above fWD_findMaxID for HH_ID__TicketEventID, and the value is
					  // copied back into the event.
					  if (  WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid").opEgal( 0) == true   ) 
					  {
						WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid").setValeur(fWD_findMaxID( new WDChaineA ("TicketEvent" ), new WDChaineA ( "HH_ID__TicketEventID" )).opPlus( 1));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_HH_ID__TicketEventID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid") );
					  }

					/* Velden maar vullen...*/
					WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);
					WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdatetime").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_EventDateTime);						
					WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdescription").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_EventDescription);	
					WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__bouserid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_ID__BoUserID);	
					WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("isdeleted").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_IsDeleted);	
					


					if (vWD_RecordFound.opEgal(false)==true)
					{
						/* Bewaar de nieuwe ticketevent met als parent ID, d.m.v. HHID ...*/
						if  (  	  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ticketevent")).opEgal(false) == true   ) 
						{
							 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error with saving the event!", "Fout bij opslaan van de gebeurtenis!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());
							
							 vWD_SaveErrorOccured.setValeur(true);	
						}
						else
						{
							vWD_NbOfEvents.opInc(); /* Inc the nbofevents. Corresponds to the total number of events added to a ticket*/
							vWD_A_TicketEventHasChanged.setValeur(true);
							/*Register the new record in the sync table*/
							fWD_setSyncTable(new WDChaineA ("TicketEvent" ), WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketeventid"), WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid"), new WDBooleen(true), new WDBooleen(false));
							 // Clearing the flag and copying the HH ID back lets a later save find
							 // this row by HH ID instead of inserting it again.
							 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_DataChanged.setValeur( false);	
							 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_HH_ID__TicketEventID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid") );
							
						}
						
					}
					else
					{
						// isdeleted here is the buffer value just copied from the event.
						if (	WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("isdeleted").opEgal(false) == true	)
						{
							vWD_NbOfEvents.opInc();
						}
							
						if  (  	  WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketevent")).opEgal(false) == true   ) 
						{
							 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error with saving the event!", "Fout bij opslaan van de gebeurtenis!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());													 
							 vWD_SaveErrorOccured.setValeur(true);	
						}
						else
						{
							vWD_A_TicketEventHasChanged.setValeur(true);	
							fWD_setSyncTable(new WDChaineA ("TicketEvent" ), WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketeventid"), WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid"), new WDBooleen(false), new WDBooleen(false));
							 // The change flag is cleared only after a successful write, so a
							 // failed event stays marked as changed for the next save.
							 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_DataChanged.setValeur( false);	
						}
						

					}
					
					
					}
					else
					{
						// Unchanged events are not written, but they still count when not deleted.
						if  (  	   GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_IsDeleted.opEgal(false) == true   ) 
						{
							vWD_NbOfEvents.opInc();
						}					
					}

				}
				
				/* Check work hours next!*/
				final 	WDEntier vWD_i1=new WDEntier();
				for (vWD_i1.setValeur(1);  vWD_i1.opInfEgal(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.getOccurrence())==true  ;vWD_i1.opInc())
				{
				  if  (  	   GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_DataChanged.opEgal(true) == true   ) 
					{
						
					    // This is the same per-row reset as for events, since RecordFound still
					    // holds the last event's result.
					    vWD_RecordFound.setValeur(false);

					  if  (  	  GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__WorkHoursID.opSup(0) ) 
					  {
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("id__workhoursid"),
								GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__WorkHoursID,524288l).opEgal(true) == true)
						{
							/* Record found under this ID*/
							vWD_RecordFound.setValeur(true);							
						}						
					  }
					
					  if  (  	   vWD_RecordFound.opEgal(false) && GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_HH_ID__WorkHoursID.opSup(0)   ) 
					  {						
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__workhoursid"),
								GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_HH_ID__WorkHoursID,524288l).opEgal(true) == true)
						{
							/* Record found under this HH ID*/
							vWD_RecordFound.setValeur(true);							
						}						
					  }
					
					// A new work hour is stamped with the session's company and user and tied to
					// the ticket by both ID and HH ID.
					if (vWD_RecordFound.opEgal(false)==true)
					{	
						/* Nieuwe toevoegen...*/
						/* Faire le rset*/

						WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("workhours"));	
						WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur( GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
						WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__bouserid").setValeur( GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
						WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);	
						WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID);						
										
					}

					  // A 0 HH ID becomes one above fWD_findMaxID for HH_ID__WorkHoursID, and it
					  // is copied back into the in-memory item.
					  if (  WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid").opEgal( 0) == true   ) 
					  {
						WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid").setValeur(fWD_findMaxID( new WDChaineA ("WorkHours" ), new WDChaineA ( "HH_ID__WorkHoursID" )).opPlus( 1));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_HH_ID__WorkHoursID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid") );
					  }
					  

					  /* Velden maar vullen...*/
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("description").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_Description);						
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("enddatetime").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_EndDateTime);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__bouserid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__BoUserID);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__hourstatusid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__HourStatusID);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__hourtypeid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__HourTypeID);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__workhoursid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__WorkHoursID);		
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("isdeleted").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_IsDeleted);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("noendtimegiven").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_NoEndTimeGiven);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("startdatetime").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_StartDateTime);	
										
					if (vWD_RecordFound.opEgal(false)==true)
					{
						/* Bewaar de nieuwe hours met als parent ID, d.m.v. HHID ...*/
						if  (  	  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("workhours")).opEgal(false) == true   ) 
						{
							 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error saving the work hour!", "Fout bij het opslaan van het werkuur!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());							 
							 vWD_SaveErrorOccured.setValeur(true);	
						}
						else
						{
							/*Register the new record in the sync table*/
							fWD_setSyncTable(new WDChaineA ("WorkHours" ), WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__workhoursid"), WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid"), new WDBooleen(true), new WDBooleen(false));
							 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_DataChanged.setValeur( false);	
							 // Copying the new HH ID back lets the next save find this row by HH
							 // ID instead of inserting it again.
							 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_HH_ID__WorkHoursID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid") );
							
						}						
					}
					else
					{	  
					  if  (  	   WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("workhours")).opEgal(false) == true  )
					{
						 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error saving the work hour!", "Fout bij het opslaan van het werkuur!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());													 
						 vWD_SaveErrorOccured.setValeur(true);	
					}
					else
					{
						fWD_setSyncTable(new WDChaineA ("WorkHours" ), WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__workhoursid"), WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid"), new WDBooleen(false), new WDBooleen(false));
						 // As with events, the flag stays set when the write fails.
						 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_DataChanged.setValeur( false);	
						
					}
										
					}
				

				}
				}				
								
					
					/* Update the nb of events in the ticket*/
					if  (  	   vWD_A_TicketEventHasChanged.opEgal(true) == true   ) 
					{
						// The tickets buffer holds this ticket only if it was found or inserted
						// above. Otherwise it is read by HH ID first, so nbofevents is written to
						// the right row.
						if  (  	   vWD_TicketNotLoaded.opEgal(true) == true   ) 
						{
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"),
									GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID,524288l).opEgal(true))
							{
								vWD_TicketNotLoaded.setValeur(false);
							}
							
						}
						
						// The count is written only when it differs from the stored value, which
						// avoids a modify with no change.
						if  (  	   vWD_TicketNotLoaded.opEgal(false) && ( WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("nbofevents").opDiff(vWD_NbOfEvents))   ) 
						{
						
							WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("nbofevents").setValeur(vWD_NbOfEvents);							
							if  (  	  WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false) == true   ) 
							{
							}
						
						}
						
					}
		
		// This block runs only when no write failed. It clears the ticket's change flag, refreshes
		// the tickets list unless fenEtat returns 8, marks the ticket as saved and shows a toast.
		if (  vWD_SaveErrorOccured.opEgal(false) == true   ) 
		{
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged.setValeur( false);	
			// Refresh the tickets list depending on the state of its window
			if (WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketsList).opDiff(8))
			{			
				
				GWDPMyWork.ms_Project.getWIN_TicketsList().fWD_initTicketsList();
				
			}
			
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketHasbeenSaved.setValeur( true);
			WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Ticket saved...", "Ticket opgeslagen..." ), 0, 2, 1);			
				
		}
		
		// True means at least one write failed. False means everything was saved, or the user
		// declined to save a missing ticket as new.
		return vWD_SaveErrorOccured;
		}	finally	{	finExecProcGlobale(); }
	}

	// Déclaration de la Procédure
	public static WDObjet fWD_saveTicketsLink()
	{
		// Every exit path, including the early returns, reaches finExecProcGlobale in the finally
		// block.
		initExecProcGlobale("SaveTicketsLink") ;
		try
		{
			// Déclaration des variables locales
			WDObjet vWD_RecordFound = new WDBooleen() ;
			WDObjet vWD_GroupNum = new WDEntier() ;
			WDObjet vWD_UsersNum = new WDEntier() ;

			vWD_RecordFound.setValeur(false) ;

			if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opSup(0)) {
				// The ID__TicketsID lookup runs only for a positive ID. If that search fails, the
				// HH_ID__TicketsID lookup is tried only when that ID is also positive. Otherwise
				// RecordFound stays false and a new record is built.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID, 524288L).opEgal(true)) {
					vWD_RecordFound.setValeur(true) ;
				} else if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.opSup(0)) {
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID, 524288L).opEgal(true)) {
						vWD_RecordFound.setValeur(true) ;
					}
				}
			} else {
				// Without a positive ID__TicketsID, the lookup goes by HH_ID__TicketsID alone.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID, 524288L).opEgal(true)) {
					vWD_RecordFound.setValeur(true) ;
				}
			}

			// A successful search leaves the found record in the ticketslink buffer, so the
			// assignments below edit it in place. hRaz clears the buffer only when nothing was
			// found, so no values from an earlier read leak into the new record.
			if (vWD_RecordFound.opEgal(false)) {
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")) ;
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID) ;
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID) ;
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID) ;
				// Creation time and year are set only for a new record. Modification time below is
				// set on every save.
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("createdatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys())) ;

				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("year").setValeur(WDAPIDate.anneeEnCours()) ;
			}

			// **************************************************************************
			// * Attribuer un nouvel identifiant HH (max + 1) si ticketslink n'en a pas
			// **************************************************************************

			if (WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketslinkid").opEgal(0)) {
				// A zero HH id gets the current maximum plus one, e.g. max 41 gives 42. A record
				// that already has an HH id keeps it.
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketslinkid").setValeur(fWD_findMaxID(new WDChaineA("TicketsLink"), new WDChaineA("HH_ID__TicketsLinkID")).opPlus(1)) ;
			}

			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys())) ;

			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsStatusID) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ticketstatustypeid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_TicketStatusTypeID) ;

			// All five group slots are reset first so that values from the found record do not
			// survive a shorter list. For example "7,12" fills slots 1 and 2, and slots 3 to 5
			// stay 0.
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsgroupid_1").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsgroupid_2").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsgroupid_3").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsgroupid_4").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsgroupid_5").setValeur(0) ;

			vWD_GroupNum.setValeur(1) ;
			IWDParcours par1 = null ;
			try {
				par1 = WDParcoursSousChaine.pourTout(new WDChaineA(), null, null, GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsGroupID_Values, ",", 2) ;
				while (par1.testParcours()) {
					// The field name is built at run time, e.g. GroupNum 3 gives
					// "TicketsLink.ID__TicketsGroupID_3". It must match the five slot names
					// cleared above.
					WDIndirection.get(new WDChaineA("TicketsLink.ID__TicketsGroupID_").opPlus(vWD_GroupNum).getString()).setValeur(par1.getVariableParcours()) ;
					// The check comes before the increment, so at most five values are stored. A
					// sixth value and any after it are dropped.
					if (vWD_GroupNum.opEgal(5))
					break ;
					vWD_GroupNum.opInc() ;
				}
			} finally {
				// Ending the iteration in finally releases it after a break or an exception as
				// well.
				if (par1 != null) {
					par1.finParcours() ;
				}
			}

			// The same reset applies to the ten user slots, for the same reason as the group
			// slots.
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_1").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_2").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_3").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_4").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_5").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_6").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_7").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_8").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_9").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_10").setValeur(0) ;
			vWD_UsersNum.setValeur(1) ;
			IWDParcours par2 = null ;
			try {
				par2 = WDParcoursSousChaine.pourTout(new WDChaineA(), null, null, GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__BoUserID_Values, ",", 2) ;
				while (par2.testParcours()) {
					WDIndirection.get(new WDChaineA("TicketsLink.ID__BoUserID_").opPlus(vWD_UsersNum).getString()).setValeur(par2.getVariableParcours()) ;
					// Ten user slots exist (id__bouserid_1 .. id__bouserid_10)
					if (vWD_UsersNum.opEgal(10))
					break ;
					vWD_UsersNum.opInc() ;
				}
			} finally {
				if (par2 != null) {
					par2.finParcours() ;
				}
			}

			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("sendinvoice").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_SendInvoice) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ismaintanancecontract").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_IsMaintananceContract) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("dontsentinvoice").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_DontSentInvoice) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("invoiceornotunknown").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_InvoiceOrNotUnknown) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__CRM_MaintenanceContractID) ;

			// RecordFound, set by the searches above, decides between adding and modifying.
			if (vWD_RecordFound.opEgal(false)) {
				// New record added

				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(false)) {
					WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error saving the tickets link!","Fout bij opslaan van de tickets link!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString()) ;
					// On failure the sync table is not touched and the ticket struct keeps its old
					// link id.
					return new WDBooleen(false) ;
				} else {
					// The fourth argument is true here and false after hModifie. That flag is the
					// only difference between the two sync calls.
					fWD_setSyncTable(new WDChaineA("TicketsLink"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(true), new WDBooleen(false)) ;
					// The HH link id, possibly just assigned above, is copied back into the ticket
					// in edit.
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_HH_ID__TicketsLinkID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketslinkid")) ;
				}
			} else {
				// Existing record

				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(false)) {
					WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error saving the ticket!","Fout bij opslaan van de ticket!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString()) ;
					return new WDBooleen(false) ;
				} else {
					// Add synchronization table id
					fWD_setSyncTable(new WDChaineA("TicketsLink"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(false), new WDBooleen(false)) ;

				}
			}

			return new WDBooleen(true) ;
		}
		finally
		{
			finExecProcGlobale() ;
		}
	}


  			
  			public static void fWD_setSyncTable(WDObjet p_WDvWD_ToSetTableName,WDObjet p_WDvWD_IDnum,WDObjet p_WDvWD_HH_IDnum,WDObjet p_WDvWD_IsNew,WDObjet p_WDvWD_IsDeleted)
  			{
  				initExecProcGlobale("SetSyncTable");
  				try
  				{
  					WDObjet p_WDvWD_QueryString=new WDChaineA();
  					WDObjet p_WDvWD_RecordFound=new WDBooleen();
  					WDEntier p_WDvWD_Method__1=new WDEntier();
  					WDObjet p_WDvWD_ToSetTableName2=WDParametre.traiterParametre(p_WDvWD_ToSetTableName,1,true,0);
  					WDObjet p_WDvWD_IDnum3=WDParametre.traiterParametre(p_WDvWD_IDnum,2,true,8);
  					WDObjet p_WDvWD_HH_IDnum4=WDParametre.traiterParametre(p_WDvWD_HH_IDnum,3,true,8);
  					WDObjet p_WDvWD_IsNew5=WDParametre.traiterParametre(p_WDvWD_IsNew,4,true,0);
  					WDObjet p_WDvWD_IsDeleted6=WDParametre.traiterParametre(p_WDvWD_IsDeleted,5,true,0);
  					try
  					{
  						p_WDvWD_QueryString.setValeur("");
  						p_WDvWD_RecordFound.setValeur(false);
  						// With IsNew true no lookup is done, so RecordFound stays false and a new
  						// row is always added unless IsDeleted is also set.
  						if((p_WDvWD_IsNew5.opEgal(true))) {
  							if((p_WDvWD_ToSetTableName2.opEgal("Tickets"))
  								|| (p_WDvWD_ToSetTableName2.opEgal("TicketsLink"))
  								|| (p_WDvWD_ToSetTableName2.opEgal("TicketEvent"))) {
  								} else
  							{
  								} 
  						} else
  						{
  							// Lookup method: 1 scans the file, 2 runs an SQL query
  							p_WDvWD_Method__1.setValeur(2);
  							// An IDnum of 0 means there is no local ID, so the record is matched
  							// on HH_LocalRecID instead.
  							if((p_WDvWD_IDnum3.opEgal(0))) {
  								p_WDvWD_QueryString.setValeur(new WDChaineA(" AND HH_LocalRecID = ").opPlus(p_WDvWD_HH_IDnum4));
  							} else
  							{
  								p_WDvWD_QueryString.setValeur(new WDChaineA(" AND LocalRecID = ").opPlus(p_WDvWD_IDnum3));
  							} 
  							if((p_WDvWD_Method__1.opEgal(1))) {
  								// The table filter goes in front of the ID clause, for example
  								// "TableName = 'Tickets'  AND HH_LocalRecID = 7".
  								p_WDvWD_QueryString.setValeur(new WDChaineA("TableName = '").opPlus(p_WDvWD_ToSetTableName2).opPlus("' ").opPlus(p_WDvWD_QueryString));
  								IWDParcours wdParcours1=null;
  								try
  								{
  									wdParcours1=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),null,p_WDvWD_QueryString.getString(),true);
  									if(wdParcours1.testParcours())
  									{
  										p_WDvWD_RecordFound.setValeur(true);
  									} 
  								} finally
  								{
  									if(wdParcours1!=null) {
  										wdParcours1.finParcours();
  									} 
  								} 
  								// The second scan by HH_LocalRecID runs only when the first scan
  								// found nothing and an HH ID above 0 was given.
  								if((p_WDvWD_RecordFound.opEgal(false)
  									& p_WDvWD_HH_IDnum4.opSup(0))) {
  									if((p_WDvWD_HH_IDnum4.opSup(0))) {
  										IWDParcours wdParcours2=null;
  										try
  										{
  											wdParcours2=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),null,new WDChaineA("TableName = '").opPlus(p_WDvWD_ToSetTableName2).opPlus("' AND HH_LocalRecID = ").opPlus(p_WDvWD_HH_IDnum4).getString(),true);
  											while(wdParcours2.testParcours())
  											{
  												p_WDvWD_RecordFound.setValeur(true);
  											} 
  										} finally
  										{
  											if(wdParcours2!=null) {
  												wdParcours2.finParcours();
  											} 
  										} 
  									} 
  								} 
  							} else
  							{
  								if((p_WDvWD_Method__1.opEgal(2))) {
  									WDObjet p_WDvWD_FUCK_DS=new WDSourceDonnees("FUCK_DS");
  									// Example query: "SELECT * FROM CRM_SyncTable WHERE  TableName
  									// = 'Tickets'  AND LocalRecID = 12 LIMIT 1".
  									if(! WDAPIHF.hExecuteRequeteSQL(p_WDvWD_FUCK_DS,new WDChaineA("SELECT * FROM CRM_SyncTable WHERE  TableName = '").opPlus(p_WDvWD_ToSetTableName2).opPlus("' ").opPlus(p_WDvWD_QueryString).opPlus(" LIMIT 1").getString()).getBoolean()) {
  										WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
  									} else
  									{
  										WDAPIHF.hLitPremier(p_WDvWD_FUCK_DS);
  										if(! WDAPIHF.hEnDehors(p_WDvWD_FUCK_DS).getBoolean()) {
  											// The query only supplies the CRM_SyncTableID. Reading
  											// that ID again with hLitRecherche loads the row into
  											// the crm_synctable file buffer, and the later field
  											// writes and hModifie act on that buffer.
  											if((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),WDAPIHF.getRubriqueSansCasseNiAccent("crm_synctableid"),p_WDvWD_FUCK_DS.get("CRM_SyncTableID"),524288L).opEgal(true))) {
  												p_WDvWD_RecordFound.setValeur(true);
  											} 
  										} 
  									} 
  									// If the lookup by LocalRecID finds nothing, it is retried by
  									// HH_LocalRecID using the same data source.
  									if((p_WDvWD_RecordFound.opEgal(false))) {
  										p_WDvWD_QueryString.setValeur(new WDChaineA(" AND HH_LocalRecID = ").opPlus(p_WDvWD_HH_IDnum4));
  										if(! WDAPIHF.hExecuteRequeteSQL(p_WDvWD_FUCK_DS,new WDChaineA("SELECT * FROM CRM_SyncTable WHERE  TableName = '").opPlus(p_WDvWD_ToSetTableName2).opPlus("' ").opPlus(p_WDvWD_QueryString).opPlus(" LIMIT 1").getString()).getBoolean()) {
  											WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
  										} else
  										{
  											WDAPIHF.hLitPremier(p_WDvWD_FUCK_DS);
  											if(! WDAPIHF.hEnDehors(p_WDvWD_FUCK_DS).getBoolean()) {
  												if((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),WDAPIHF.getRubriqueSansCasseNiAccent("crm_synctableid"),p_WDvWD_FUCK_DS.get("CRM_SyncTableID"),524288L).opEgal(true))) {
  													p_WDvWD_RecordFound.setValeur(true);
  												} 
  											} 
  										} 
  									} 
  								} 
  							} 
  						} 
  						// A missing record with IsDeleted set returns without writing anything, so
  						// deleting a record that was never tracked leaves no sync row behind.
  						if(p_WDvWD_RecordFound.opEgal(false)) {
  							if((p_WDvWD_IsDeleted6.opEgal(true))) {
  								return;
  							} 
  							// The buffer is cleared so that no field from a previously read row is
  							// carried into the new record.
  							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"));
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(p_WDvWD_IDnum3);
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid").setValeur(p_WDvWD_HH_IDnum4);
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("databasename").setValeur(GWDPMyWork.ms_Project.vWD_DefaultCRM_SyncTableDataBaseName);
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("tablename").setValeur(p_WDvWD_ToSetTableName2);
  							// The caller expected an existing row here, but a new one is still
  							// created after this warning.
  							if((p_WDvWD_IsNew5.opEgal(false))) {
  								WDAPIToast.toastAffiche(new WDChaineA("SetSyncTable: RECORD NOT FOUND!?").getString(),0,2,1);
  							} 
  						} else
  						{
  							if((p_WDvWD_IsDeleted6.opEgal(true))) {
  								// A deletion only sets the flag; the sync row itself is kept and
  								// written back.
  								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("isdeleted").setValeur(true);
  							} 
  						} 
  						// The version is bumped only when no upload is pending. For example,
  						// version 4 with updatetoserver false becomes 5 and true; another call
  						// before the upload resets that flag and keeps 5.
  						if((WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").opEgal(false))) {
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").setValeur(true);
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").opPlus(1));
  						} 
  						// The timestamp is refreshed on every call, even when the version number
  						// stays the same.
  						WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumberdatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
  						if((p_WDvWD_RecordFound.opEgal(false))) {
  							if((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))) {
  								WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error with saving sync version record! Some changes will not be synced!","Fout bij opslaan van sync versie record! Sommige wijzigingen zullen niet gesynct worden!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
  							} 
  						} else
  						{
  							if((WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))) {
  								WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error with saving sync version record! Some changes will not be synced!","Fout bij opslaan van sync versie record! Sommige wijzigingen zullen niet gesynct worden!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
  							} 
  						} 
  					} catch(WDException e)
  					{
  						// Exceptions are logged with code 9001 and not rethrown, so the caller
  						// cannot tell the save failed.
  						fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(9001),new WDChaineA("SetSyncTable"));
  					} 
  				} finally
  				{
  					finExecProcGlobale();
  				} 
  			}
  		

  			
  			/**
  			 * IsNew and IsDeleted both default to false.
  			 */
  			public static void fWD_setSyncTable(WDObjet p_WDvWD_ToSetTableName,WDObjet p_WDvWD_IDnum,WDObjet p_WDvWD_HH_IDnum)
  			{
  				fWD_setSyncTable(p_WDvWD_ToSetTableName,p_WDvWD_IDnum,p_WDvWD_HH_IDnum,new WDBooleen(false),new WDBooleen(false));
  			}
		

  			
  			/**
  			 * IsDeleted defaults to false.
  			 */
  			public static void fWD_setSyncTable(WDObjet p_WDvWD_ToSetTableName,WDObjet p_WDvWD_IDnum,WDObjet p_WDvWD_HH_IDnum,WDObjet p_WDvWD_IsNew)
  			{
  				fWD_setSyncTable(p_WDvWD_ToSetTableName,p_WDvWD_IDnum,p_WDvWD_HH_IDnum,p_WDvWD_IsNew,new WDBooleen(false));
  			}
		
  			
  			/**
  			 * The first parameter goes into the FROM clause and the second inside MAX(). The
  			 * result is 0 if the query fails or returns no row.
  			 */
  			public static WDObjet fWD_findMaxID(WDObjet p_WDvWD_DatabaseName,WDObjet p_WDvWD_Column)
  			{
  				initExecProcGlobale("FindMaxID");
  				try
  				{
  					WDObjet p_WDvWD_MaxID=new WDEntier();
  					WDObjet p_WDvWD_Qry_FindRecord=new WDSourceDonnees();
  					WDObjet p_WDvWD_DatabaseName2=WDParametre.traiterParametre(p_WDvWD_DatabaseName,1,true,0);
  					WDObjet p_WDvWD_Column3=WDParametre.traiterParametre(p_WDvWD_Column,2,true,0);
  					
  					((WDSourceDonnees) p_WDvWD_Qry_FindRecord).setNomSource("Qry_FindRecord");
  					if(! WDAPIHF.hExecuteRequeteSQL(p_WDvWD_Qry_FindRecord,new WDChaineA("SELECT MAX(").opPlus(p_WDvWD_Column3).opPlus(") AS MaxColumnValue FROM ").opPlus(p_WDvWD_DatabaseName2).getString()).getBoolean()) {
  						WDAPIDialogue.erreur(new WDChaineA("Error initializing the query: ").opPlus(WDAPIHF.hErreurInfo()).getString());
  					} else
  					{
  						WDAPIHF.hLitPremier(p_WDvWD_Qry_FindRecord);
  						if(! WDAPIHF.hEnDehors(p_WDvWD_Qry_FindRecord).getBoolean()) {
  							p_WDvWD_MaxID.setValeur(p_WDvWD_Qry_FindRecord.get("MaxColumnValue"));
  						} 
  						// The query is released only when it ran; on failure there is nothing to
  						// cancel.
  						WDAPIHF.hAnnuleDeclaration(p_WDvWD_Qry_FindRecord);
  					} 
  					return (p_WDvWD_MaxID);
  				} finally
  				{
  					finExecProcGlobale();
  				} 
  			}
  		

  			
  			public static void fWD_sendBackup(WDObjet p_WDvWD_NotificationID)
  			{
  				initExecProcGlobale("SendBackup");
  				try
  				{
  					WDObjet p_WDvWD_NotificationID2=WDParametre.traiterParametre(p_WDvWD_NotificationID,1,true,0);
  					
  					GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Are you sure you want to send the database? You need a internet connection. You only need to send the database if it's requested! Please notify that you send the database with this code: %1","Weet u zeker dat u de database wilt zenden? U heeft internet verbinding nodig. U hoeft alleen de database te zenden als hier om gevraagd wordt! Wilt u alstublieft de volgende code doorgeven als de database is verzonden: %1"));
  					// %1 in the message is replaced with the notification ID.
  					GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring,p_WDvWD_NotificationID2));
  					if((WDAPIDialogue.ouiNon(new WDEntier(0),new String[]{GWDPMyWork.ms_Project.vWD_ErrorBuildstring.getString()}).opEgal(true))) {
  						// The upload is named "_DB_" followed by the notification ID, for example
  						// "_DB_A17", so the sent database can be matched to the code the user
  						// reports.
  						fWD_sendDatabaseToServer(new WDChaineA("_DB_").opPlus(p_WDvWD_NotificationID2));
  					} 
  				} finally
  				{
  					finExecProcGlobale();
  				} 
  			}
  		


										///////////////////////////////////////
										//	SendDatabaseToServer
	public static WDObjet fWD_sendDatabaseToServer(WDObjet vWD_DatabaseFolder)
	{
		initExecProcGlobale("SendDatabaseToServer"); //$NON-NLS-1$
		try
		{
			// Déclaration des variables et paramètres locaux
			WDObjet vWD_SendFileFromFtp=new WDBooleen();
			WDObjet vWD_FtpHost=new WDChaineA();
			WDObjet vWD_FtpId=new WDEntier();
			WDObjet v_pDatabaseFolder=WDParametre.traiterParametre(vWD_DatabaseFolder,1,true,0);

			
			vWD_FtpHost .setValeur(WDAPIChaine.extraitChaine(GWDPMyWork.ms_Project.vWD_WebserviceHost,1,new WDChaineA(":"))); //$NON-NLS-1$
			
			vWD_FtpId.setValeur(	WDAPIFtp.ftpConnecte(
												vWD_FtpHost.getString(), 
												new WDChaineA("ftp_user").getString(), //$NON-NLS-1$
												new WDChaineA("FTP_PASSWORD_PLACEHOLDER").getString(), //$NON-NLS-1$
												60100, 
												new WDBooleen(true).getInt(), 
												20));
			
			if(vWD_FtpId.opDiff(-1))
			{
				WDObjet vWD_DestFolder=new WDChaineA();
				WDObjet vWD_DestFile=new WDChaineA();
				WDObjet vWD_DirectoryOK=new WDBooleen();
				WDObjet vWD_Errors=new WDChaineA();
				WDObjet vWD_NbofErrors=new WDEntier();
				
				vWD_DestFolder.setValeur(WDAPIChaine.completeRep(new WDChaineA("/DB_BACKUP/").opPlus(v_pDatabaseFolder).getString())); //$NON-NLS-1$
				vWD_DestFolder.setValeur(WDAPIChaine.remplace(vWD_DestFolder,new WDChaineA("\\"),new WDChaineA("/"))); //$NON-NLS-1$ //$NON-NLS-2$

				//Create directory on the server if it doesn't yet exist
				vWD_DirectoryOK.setValeur(false);
				if(WDAPIFtp.ftpAttribut(vWD_FtpId.getInt(),vWD_DestFolder.getString()).opEgal("D")) //$NON-NLS-1$
					vWD_DirectoryOK.setValeur(true);
				else if(WDAPIFtp.ftpRepCree(vWD_FtpId.getInt(),vWD_DestFolder.getString()).opEgal(true))
					vWD_DirectoryOK.setValeur(true);
				
				vWD_Errors.setValeur(""); //$NON-NLS-1$
				vWD_NbofErrors.setValeur(0);
				//Send the files to the server
				if(vWD_DirectoryOK.opEgal(true))
				{
					WDObjet vWD_CurrDateTime=new WDDateHeure();
					vWD_CurrDateTime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
					vWD_SendFileFromFtp.setValeur(true); // no errors
					WDObjet vWD_DbFolderFiles=new WDChaineA();
					vWD_DbFolderFiles.setValeur(WDAPIFichier.fListeFichier(WDAPIChaine.completeRep(GWDPMyWork.ms_Project.vWD_AndroidSDDataLocation.getString()).opPlus("*.*").getString(),new WDEntier(4))); //$NON-NLS-1$
					IWDParcours parcours = null ;
					try
					{
						WDObjet vWD_FileName=new WDChaineA(); 
						parcours = WDParcoursSousChaine.pourTout(vWD_FileName, null, null, vWD_DbFolderFiles, "\r\n", 2); //$NON-NLS-1$
						while(parcours.testParcours())
						{
							// The following filters out the .APK and .ZIP extensions
							WDObjet vWD_ext=new WDChaineA();
							vWD_ext.setValeur(WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin(parcours.getVariableParcours().getString(),8)));
							if(!(vWD_ext.opEgal(".APK") || vWD_ext.opEgal(".ZIP"))) //$NON-NLS-1$ //$NON-NLS-2$

							{
								GWDPMyWork.ms_Project.vWD_CurrentUploadDownloadFile.setValeur(WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin(parcours.getVariableParcours().getString(),12)));
								vWD_DestFile.setValeur(vWD_DestFolder.opPlus(vWD_CurrDateTime).opPlus("_").opPlus(WDAPIFichier.fExtraitChemin(parcours.getVariableParcours().getString(),12)));
								if(!WDAPIFtp.ftpEnvoie(vWD_FtpId.getInt(),parcours.getVariableParcours().getString(), vWD_DestFile.getString(),new WDChaineA("ManageUpload"),0).getBoolean()) //$NON-NLS-1$
								{
									vWD_Errors.setValeur(vWD_Errors.opPlus(new WDChaineOptionnelle("\r\n").opPlus(WDAPIFichier.fExtraitChemin(parcours.getVariableParcours().getString(),12).opPlus(": ").opPlus("\r\n").opPlus(WDAPIVM.erreurInfo(1))))); //$NON-NLS-1$ //$NON-NLS-2$
									vWD_NbofErrors.opInc();
									vWD_SendFileFromFtp.setValeur(false); // an upload error occured
								}
							}
						}
					}
					finally
					{
						if(parcours != null)
							parcours.finParcours();
					}
					
					//Disconnecting
					if(WDAPIFtp.ftpDeconnecte(vWD_FtpId.getInt()).opEgal(false))
						WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error disconnecting ftp!","Fout met de verbinding verbreken van de FTP!")).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()).getString()); //$NON-NLS-1$ //$NON-NLS-2$
					
					//Progressbar
					fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA("")); //$NON-NLS-1$ //$NON-NLS-2$
					GWDPMyWork.ms_Project.vWD_CurrentUploadDownloadFile.setValeur(""); //$NON-NLS-1$ 

					if(vWD_Errors.opDiff("")) //$NON-NLS-1$ 
					{
						WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error uploading file to ftp!","Fout met uploaden naar de ftp!")).opPlus("\r\n").opPlus(vWD_NbofErrors).opPlus(WDChaineMultilangue.getString(" errors:"," fouten:")).opPlus("\r\n").opPlus(vWD_Errors).getString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						return new WDBooleen(false); 
					}
					else
					{
						WDAPIDialogue.info(WDChaineMultilangue.getString("Database send to ftp server.","Database verzonden naar de ftp server.")); //$NON-NLS-1$ //$NON-NLS-2$
						return new WDBooleen(true);
					}
				}
				else
				{
					WDAPIDialogue.erreur(// Erreur création répertoire
								(new WDChaineU(WDChaineMultilangue.getString("Error creating directory ","Fout met aanmaken van de map ")).opPlus(vWD_DestFolder)).opPlus("!").opPlus("\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					//Progressbar
					fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA("")); //$NON-NLS-1$ //$NON-NLS-2$
					return new WDBooleen(false);
				}
			}
			else
			{
				WDAPIDialogue.erreur(WDChaineMultilangue.getString("Couldn't connect to ftp server!","Kon geen verbinding met de ftp server maken!")); //$NON-NLS-1$ //$NON-NLS-2$
				//Progressbar
				fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA("")); //$NON-NLS-1$ //$NON-NLS-2$
				return new WDBooleen(false);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}




										///////////////////////////////////////
										//	ManageUpload
	public static WDObjet fWD_manageUpload(WDObjet vWD_nTotalSize, WDObjet vWD_nTransferedSize)
	{
		initExecProcGlobale("ManageUpload"); //$NON-NLS-1$
		try
		{
			// Déclaration des variables et paramètres locaux
			WDObjet vWD_nPercentage=new WDEntier();
			WDObjet vWD_nTransferredSizeInKB=new WDEntier();
			WDObjet vWD_nTotalSizeInKB=new WDEntier();
			WDObjet v_pTotalSize=WDParametre.traiterParametre(vWD_nTotalSize,1,false,8);
			WDObjet v_pTransferedSize=WDParametre.traiterParametre(vWD_nTransferedSize,2,false,8);

			
			// A negative total size is made positive
			if(v_pTotalSize.opInf(0))
				v_pTotalSize.setValeur(v_pTotalSize.opMult(-1));
			
			vWD_nTransferredSizeInKB.setValeur(v_pTransferedSize.opDiv(1000));
			vWD_nTotalSizeInKB.setValeur(v_pTotalSize.opDiv(1000));
			
			vWD_nPercentage.setValeur(((v_pTransferedSize.opMult(100)).opDiv(v_pTotalSize)));
			
			if(WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_Progress).opEgal(8))
				WDAPIFenetre.ouvreFille(GWDPMyWork.ms_Project.mWD_WIN_Progress);
			
			GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setBorneMax(v_pTotalSize);
			GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setValeur(v_pTransferedSize);
			
			WDAPIVM.multitache(-5);
			
			if(GWDPMyWork.ms_Project.vWD_CurrentUploadDownloadFile.opDiff("")) //$NON-NLS-1$ 
				GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setValeur(GWDPMyWork.ms_Project.vWD_CurrentUploadDownloadFile.opPlus(": ").opPlus("\r\n").opPlus(vWD_nPercentage).opPlus("% upload  -->  ").opPlus(vWD_nTransferredSizeInKB).opPlus("kb /").opPlus(vWD_nTotalSizeInKB).opPlus(" kb")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			else
				GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setValeur(vWD_nPercentage.opPlus("% upload  -->  ").opPlus(vWD_nTransferredSizeInKB).opPlus("kb /").opPlus(vWD_nTotalSizeInKB).opPlus(" kb")); //$NON-NLS-1$ //$NON-NLS-2$
			
			WDAPIVM.multitache(-1);
			
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}




										///////////////////////////////////////
										//	GetCRM_SyncTable_ID
	/**
	 * Tries to obtain the ID of a record origination from the Handheld (or a NormalDB)
	 */
	public static WDObjet fWD_getCRM_SyncTable_ID(WDObjet vWD_ToSetTableName, WDObjet vWD_LocalRecID, WDObjet vWD_HH_IDnum)
	{
		initExecProcGlobale("GetCRM_SyncTable_ID"); //$NON-NLS-1$
		try
		{
			// Déclaration des variables et paramètres locaux
			WDObjet vWD_Result_ID__CRM_SyncTableID=new WDEntier();
			WDObjet vWD_QueryString=new WDChaineA();
			WDObjet vWD_RecordFound=new WDBooleen();
			WDObjet vWD_Method=new WDEntier();
			WDObjet v_pTableName=WDParametre.traiterParametre(vWD_ToSetTableName,1,true,0);
			WDObjet v_pLocalRecID=WDParametre.traiterParametre(vWD_LocalRecID,2,true,0);
			WDObjet v_pHH_IDnum=WDParametre.traiterParametre(vWD_HH_IDnum,3,true,0);

			
			vWD_QueryString.setValeur("");  //$NON-NLS-1$
			//Find the CRM_SyncTable record corresponding to the sender record
			if(v_pLocalRecID.opEgal(0)) // LocalRecID = 0: search on HH_LocalRecID, else on LocalRecID
				vWD_QueryString.setValeur((new WDChaineA(" AND HH_LocalRecID = ")).opPlus(v_pHH_IDnum));  //$NON-NLS-1$
			else
				vWD_QueryString.setValeur((new WDChaineA(" AND LocalRecID = ")).opPlus(v_pLocalRecID));  //$NON-NLS-1$
			
			vWD_Method.setValeur(2);
			if(vWD_Method.opEgal(1))
			{
				vWD_QueryString.setValeur((new WDChaineA("TableName = '")).opPlus(v_pTableName).opPlus("' ").opPlus(vWD_QueryString));  //$NON-NLS-1$ //$NON-NLS-2$
				IWDParcours parcoursExistence = null;
				try
				{
					parcoursExistence = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), null, vWD_QueryString.getString(), true); //$NON-NLS-1$
					if(parcoursExistence.testParcours())
						vWD_RecordFound.setValeur(true);
				}
				finally
				{
					if(parcoursExistence != null)
						parcoursExistence.finParcours();
				}
				
				//If the LocalRecID didn't lead to a result, then try looking for the HH_LocalRecID
				if((vWD_RecordFound.opEgal(false) & v_pHH_IDnum.opSup(0)) && v_pHH_IDnum.opSup(0))
				{	
					IWDParcours parcoursHH = null;
					try
					{
						parcoursHH = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), null, ((new WDChaineA("TableName = '")).opPlus(v_pTableName).opPlus("' AND HH_LocalRecID = ")).opPlus(v_pHH_IDnum).getString(), true); //$NON-NLS-1$ //$NON-NLS-2$
						while(parcoursHH.testParcours())
							vWD_RecordFound.setValeur(true);
					}
					finally
					{
						if(parcoursHH != null)
							parcoursHH.finParcours();
					}
				}
			}
			else if(vWD_Method.opEgal(2))
			{		
				//SQL query method
				WDObjet vWD_FUCK_DS=new WDSourceDonnees("FUCK_DS");//$NON-NLS-1$
				if(!WDAPIHF.hExecuteRequeteSQL(vWD_FUCK_DS, (((((new WDChaineA("SELECT * FROM CRM_SyncTable WHERE  TableName = '")).opPlus(v_pTableName)).opPlus("' ")).opPlus(vWD_QueryString)).opPlus(" LIMIT 1")).getString()).getBoolean()) //$NON-NLS-1$ //$NON-NLS-2$ 
					WDAPIDialogue.erreur((new WDChaineA("Error while initializing the query\r\n")).opPlus(WDAPIHF.hErreurInfo()).getString());  //$NON-NLS-1$
				else
				{		
					WDAPIHF.hLitPremier(vWD_FUCK_DS);
					if(!WDAPIHF.hEnDehors(vWD_FUCK_DS).getBoolean())
					{
						//Record exists: keep its ID
						vWD_Result_ID__CRM_SyncTableID.setValeur(vWD_FUCK_DS.get("CRM_SyncTableID"));  //$NON-NLS-1$
						
						vWD_RecordFound.setValeur(true);  
					}
				}
				
				//If the LocalRecID didn't lead to a result, then try looking for the HH_LocalRecID
				if(vWD_RecordFound.opEgal(false))
				{
					vWD_QueryString.setValeur((new WDChaineA(" AND HH_LocalRecID = ")).opPlus(v_pHH_IDnum));  //$NON-NLS-1$
					
					if(!WDAPIHF.hExecuteRequeteSQL(vWD_FUCK_DS, (((((new WDChaineA("SELECT * FROM CRM_SyncTable WHERE  TableName = '")).opPlus(v_pTableName)).opPlus("' ")).opPlus(vWD_QueryString)).opPlus(" LIMIT 1")).getString()).getBoolean()) //$NON-NLS-1$ //$NON-NLS-2$ 
						WDAPIDialogue.erreur((new WDChaineA("Error while initializing the query\r\n")).opPlus(WDAPIHF.hErreurInfo()).getString());  //$NON-NLS-1$
					else
					{		
						WDAPIHF.hLitPremier(vWD_FUCK_DS);
						if(!WDAPIHF.hEnDehors(vWD_FUCK_DS).getBoolean())
						{
							//Record exists: keep its ID
							vWD_Result_ID__CRM_SyncTableID.setValeur(vWD_FUCK_DS.get("CRM_SyncTableID"));  //$NON-NLS-1$
						}
					}
				}
			}
			
			return vWD_Result_ID__CRM_SyncTableID;
		}
		finally
		{
			finExecProcGlobale();
		}
	}




										///////////////////////////////////////
										//	LoadTicketStatusValues
	public static void fWD_loadTicketStatusValues()
	{
		initExecProcGlobale("LoadTicketStatusValues"); //$NON-NLS-1$
		try
		{
			WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_ID__TicketsStatusID_TO_StatusSubCode);
			IWDParcours parcours = null ;
			try
			{
				parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus"), WDAPIHF.getRubriqueSansCasseNiAccent("id__bocompanyid"), GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID, 1, true); //$NON-NLS-1$ //$NON-NLS-2$
				while(parcours.testParcours())
					GWDPMyWork.ms_Project.vWD_ID__TicketsStatusID_TO_StatusSubCode.get(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("id__ticketsstatusid")).setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statussubcode"));  //$NON-NLS-1$ //$NON-NLS-2$
			}
			finally
			{
				if(parcours != null)
					parcours.finParcours();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}




										///////////////////////////////////////
										//	GetIdsOfRecord
	/**
	 * @return result array
	 */
	public static WDObjet fWD_getIdsOfRecord(WDObjet vWD_ResultID_AND_HHID, WDObjet vWD_ToSearchTableName, WDObjet vWD_ToSearchFieldName, WDObjet vWD_ToRetreiveFieldName, WDObjet vWD_RecIDnum, WDObjet vWD_HH_IDnum)
	{
		initExecProcGlobale("GetIdsOfRecord"); //$NON-NLS-1$
		try
		{
			// Déclaration des variables et paramètres locaux
			WDObjet vWD_QueryString=new WDChaineA();
			WDObjet vWD_GetID_DS=new WDSourceDonnees();
			WDObjet v_pResultID_AND_HHID=WDParametre.traiterParametreTableau(vWD_ResultID_AND_HHID,1,false,new int[]{2},19,null);
			WDObjet v_pTableName=WDParametre.traiterParametre(vWD_ToSearchTableName,2,true,0);
			WDObjet v_pSearchFieldName=WDParametre.traiterParametre(vWD_ToSearchFieldName,3,true,0);
			WDObjet v_pRetreiveFieldName=WDParametre.traiterParametre(vWD_ToRetreiveFieldName,4,true,0);
			WDObjet v_pRecIDnum=WDParametre.traiterParametre(vWD_RecIDnum,5,true,0);
			WDObjet v_pHH_IDnum=WDParametre.traiterParametre(vWD_HH_IDnum,6,true,0);

			
			
			vWD_QueryString.setValeur(""); //$NON-NLS-1$
			
			//Search on the HH_ field when no record ID is given
			if(v_pRecIDnum.opEgal(0))
				vWD_QueryString.setValeur((new WDChaineA("HH_")).opPlus(v_pSearchFieldName).opPlus(" = ").opPlus(v_pHH_IDnum)); //$NON-NLS-1$ //$NON-NLS-2$
			else
				vWD_QueryString.setValeur(v_pSearchFieldName.opPlus(" = ").opPlus(v_pRecIDnum)); //$NON-NLS-1$

			((WDSourceDonnees)vWD_GetID_DS).setNomSource("GetID_DS"); //$NON-NLS-1$
			if(!WDAPIHF.hExecuteRequeteSQL(vWD_GetID_DS, (((((new WDChaineA("SELECT * FROM ")).opPlus(v_pTableName)).opPlus(" WHERE  ")).opPlus(vWD_QueryString)).opPlus(" LIMIT 1")).getString()).getBoolean()) //$NON-NLS-1$ //$NON-NLS-2$ 
				WDAPIDialogue.erreur((new WDChaineA("Error while initializing the query\r\n")).opPlus(WDAPIHF.hErreurInfo()).getString());  //$NON-NLS-1$
			else
			{	
				WDAPIHF.hLitPremier(vWD_GetID_DS);
				
				if(!WDAPIHF.hEnDehors(vWD_GetID_DS).getBoolean())
				{
					try
					{
						v_pResultID_AND_HHID.get(1).setValeur(WDIndirection.get((new WDChaineA("GetID_DS.")).opPlus(v_pRetreiveFieldName).getString()));  //$NON-NLS-1$
						v_pResultID_AND_HHID.get(2).setValeur(WDIndirection.get((new WDChaineA("GetID_DS.HH_")).opPlus(v_pRetreiveFieldName).getString()));  //$NON-NLS-1$
					}
					catch(WDException exception)
					{
						// Getting the ID failed!
						// Quiet error handling
					}
					finally
					{
						WDException.reset();
					}
				}
			}
			
			return v_pResultID_AND_HHID;
		}
		finally
		{
			finExecProcGlobale();
		}
	}





// Global procedures: loading of account details into a result table and loading of the
// maintenance contracts linked to the account of the ticket being edited.
	public static WDObjet fWD_loadAccountDetails(WDObjet vWD_ToUseID__AccountsID) {
		initExecProcGlobale("LoadAccountDetails");
		try {
			WDVarNonAllouee ref = WDVarNonAllouee.ref;

			{
				vWD_ToUseID__AccountsID = WDParametre.traiterParametre(vWD_ToUseID__AccountsID, 1, true, 8);
				WDObjet vWD_ResultString = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
				// If no account matches the ID, no key is filled and the table is returned empty.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_ToUseID__AccountsID, 524288L).opEgal(true)) {
					// MAIN is assigned, not appended.
					vWD_ResultString.get("MAIN").setValeur(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name")));
					if (WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name2").opDiff("")) {
						// Example: name "Shop" and name2 "Branch" give "Shop [Branch]".
						vWD_ResultString.get("MAIN").setValeur(vWD_ResultString.get("MAIN").opPlus(new WDChaineA(" [").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name2"))).opPlus("]")));
					}
					if (WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phone").opDiff("")) {
						// The entries in PHONES, CONTACTS and ADDRESSES are separated by "\r\n",
						// e.g. phone "123" then "456" gives "123\r\n456".
						vWD_ResultString.get("PHONES").setValeur(vWD_ResultString.get("PHONES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phone")))));
					}
					if (WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phoneext").opDiff("")) {
						vWD_ResultString.get("PHONES").setValeur(vWD_ResultString.get("PHONES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phoneext")))));
					}
					{
						IWDParcours vWD_ParcsInfosContact = null;
						try {
							// Walks only the contacts whose account ID equals the ID of the
							// account record just read.
							vWD_ParcsInfosContact = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("contacts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"), 1, true);
							while (vWD_ParcsInfosContact.testParcours()) {
								// A contact line is added when any one name part is set; the
								// parts are separated by one space, e.g. "Ann Lee".
								if ((WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("firstname").opDiff("") | WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("middlename").opDiff("") | WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("lastname").opDiff(""))) {
									vWD_ResultString.get("CONTACTS").setValeur(vWD_ResultString.get("CONTACTS").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("firstname")).opPlus(new WDChaineOptionnelle(" ")).opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("middlename"))).opPlus(new WDChaineOptionnelle(" ")).opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("lastname"))))));
								}
								if (WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phone").opDiff("")) {
									vWD_ResultString.get("PHONES").setValeur(vWD_ResultString.get("PHONES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phone")))));
								}
								if (WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phoneext").opDiff("")) {
									vWD_ResultString.get("PHONES").setValeur(vWD_ResultString.get("PHONES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phoneext")))));
								}
							}
						} finally {
							// Ends the walk even when the loop throws, so the contacts browse is
							// always released.
							if (vWD_ParcsInfosContact != null) {
								vWD_ParcsInfosContact.finParcours();
							}
						}
					}
					{
						IWDParcours vWD_ParcsAddresses = null;
						try {
							boolean vWD_AddressDataFound;
							vWD_ParcsAddresses = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("addresses"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"), 1, true);
							// Stops at the first address that holds address lines, postal code or city
							do {
								// Ends the loop when the addresses run out; if no address has
								// line, postal code or city data, every address phone is still
								// collected and ADDRESSES may stay empty.
								if (!vWD_ParcsAddresses.testParcours())
									break;
								// Reset per record, so an address holding only a phone adds that
								// phone and the loop moves on to the next address.
								vWD_AddressDataFound = false;
								if ((WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1").opDiff("") | WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2").opDiff("") | WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3").opDiff(""))) {
									vWD_ResultString.get("ADDRESSES").setValeur(vWD_ResultString.get("ADDRESSES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1")).opPlus(new WDChaineOptionnelle(" ")).opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2"))).opPlus(new WDChaineOptionnelle(" ")).opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3"))))));
									vWD_AddressDataFound = true;
								}
								if ((WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode").opDiff("") | WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city").opDiff(""))) {
									vWD_ResultString.get("ADDRESSES").setValeur(vWD_ResultString.get("ADDRESSES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode")).opPlus(new WDChaineOptionnelle(" ")).opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city"))))));
									vWD_AddressDataFound = true;
								}
								if (WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("phone").opDiff("")) {
									vWD_ResultString.get("PHONES").setValeur(vWD_ResultString.get("PHONES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("phone")))));
								}
							} while (!vWD_AddressDataFound);
						} finally {
							if (vWD_ParcsAddresses != null) {
								vWD_ParcsAddresses.finParcours();
							}
						}
					}
				}
				// Returned whether or not the account was found; callers get the keys that were
				// filled.
				return vWD_ResultString;
			}
		} finally {
			// Paired with initExecProcGlobale and runs on every exit path, including exceptions.
			finExecProcGlobale();
		}
	}


	public static void fWD_load_IneditTicket_LinkedAccountContracts() {
		initExecProcGlobale("Load_IneditTicket_LinkedAccountContracts");
		try {
			WDVarNonAllouee ref = WDVarNonAllouee.ref;

			{
				WDObjet vWD_TMP_MaintenanceContractStruct = new GWDCMaintenanceContractStruct();
				// Cleared first, so the array ends empty when the ticket has no linked account or
				// the query fails, and never keeps contracts from an earlier load.
				WDAPITableau.tableauSupprimeTout(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray);
				// Only positive account IDs are looked up; zero or negative means no linked
				// account.
				if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID.opSup(0)) {
					WDObjet vWD_ValidMaintenanceContracts_DS = new WDSourceDonnees("ValidMaintenanceContracts_DS");
					WDObjet vWD_QueryString = new WDChaineA();
					// A contract counts as valid when AutoRenew is 1 or today lies between
					// FromDate and TillDate, both ends inclusive; newest FromDate comes first and
					// the array keeps that order.
					vWD_QueryString.setValeur(new WDChaineA("SELECT * FROM CRM_MaintenanceContract WHERE ID__AccountsID = ").opPlus(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID).opPlus(" AND (AutoRenew = 1 OR  (FromDate <= '").opPlus(WDAPIDate.dateSys()).opPlus("' AND TillDate >= '").opPlus(WDAPIDate.dateSys()).opPlus("')  ) ORDER BY FromDate DESC"));
					// On failure the error text from hErreurInfo is shown and the array stays
					// empty.
					if (!WDAPIHF.hExecuteRequeteSQL(vWD_ValidMaintenanceContracts_DS, vWD_QueryString.getString()).getBoolean()) {
						WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
					} else {
						WDAPIHF.hLitPremier(vWD_ValidMaintenanceContracts_DS);
						while (!WDAPIHF.hEnDehors(vWD_ValidMaintenanceContracts_DS).getBoolean()) {
							// Reset for each row, so no field from the previous contract remains
							// in the struct before it is added.
							WDAPIVM.variableRAZ(vWD_TMP_MaintenanceContractStruct);
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_ID__CRM_MaintenanceContractID.setValeur(vWD_ValidMaintenanceContracts_DS.get("ID__CRM_MaintenanceContractID"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_ContractNumber.setValeur(vWD_ValidMaintenanceContracts_DS.get("ContractNumber"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_Reference.setValeur(vWD_ValidMaintenanceContracts_DS.get("Reference"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_Description.setValeur(vWD_ValidMaintenanceContracts_DS.get("Description"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_FromDate.setValeur(vWD_ValidMaintenanceContracts_DS.get("FromDate"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_TillDate.setValeur(vWD_ValidMaintenanceContracts_DS.get("TillDate"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_AutoRenew.setValeur(vWD_ValidMaintenanceContracts_DS.get("AutoRenew"));
							WDAPITableau.tableauAjoute(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray, vWD_TMP_MaintenanceContractStruct);
							// Without this advance hEnDehors never turns true and the loop does
							// not end.
							WDAPIHF.hLitSuivant(vWD_ValidMaintenanceContracts_DS);
						}
					}
				}
			}
		} finally {
			// Runs on every exit path, matching initExecProcGlobale above.
			finExecProcGlobale();
		}
	}

/**
 * Global procedures of the project, exposed as static methods; each call runs between
 * initExecProcGlobale and finExecProcGlobale.
 */
    /**
     * Procédure LoadAccountStructure : charge un compte avec ses adresses, contacts, notes et contrats de maintenance valides
     * <p>
     * @param vWD_TmpAccountsStruct {GWDCAccountsStruct} structure à remplir
     * <p>
     * @param vWD_ToLoadID_AccountsID identifiant du compte à charger
     * <p>
     */
    public static void fWD_loadAccountStructure(WDObjet vWD_TmpAccountsStruct, WDObjet vWD_ToLoadID_AccountsID)
    {
        // Opens the global procedure context; the outer finally always closes it with
        // finExecProcGlobale, on normal return or on an exception, so any early exit added later
        // must stay inside this try.
        initExecProcGlobale("LoadAccountStructure");
        try {
            // Holds only the contact mobile number before it goes through fWD_dB_ReadSave; it is
            // overwritten for every contact and never read after the contact loop.
            WDObjet vWD_tmpBuffer = new WDBuffer();

            // The structure argument is rebound to the processed parameter and checked against
            // GWDCAccountsStruct; every later write goes to this processed value.
            vWD_TmpAccountsStruct = WDParametre.traiterParametreClasse(vWD_TmpAccountsStruct, 0x1, false, GWDCAccountsStruct.class, 0x24);
            // The account id is likewise rebound; the same processed id is used for the account
            // search, the three child browses and the maintenance contract query.
            vWD_ToLoadID_AccountsID = WDParametre.traiterParametre(vWD_ToLoadID_AccountsID, 0x2, true, 0x0);
            
            // Resets the structure first, so an id that is not found returns a reset structure and
            // not the data of a previous load.
            WDAPIVM.variableRAZ(vWD_TmpAccountsStruct);
            // The four child arrays are emptied one by one after the reset, so every later
            // tableauAjoute starts from an empty array; without this, rows from an earlier call
            // would stay in front of the new ones.
            WDAPITableau.tableauSupprimeTout(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_AddressesArray);
            WDAPITableau.tableauSupprimeTout(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ContactsArray);
            WDAPITableau.tableauSupprimeTout(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray);
            WDAPITableau.tableauSupprimeTout(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_MaintenanceContractsArray);
            // One temporary structure per child kind, created once and reused for every row; each
            // loop resets it before filling, so a field left empty in one row never keeps the
            // value of the row before it.
            WDObjet vWD_TmpAddressesStruct = new GWDCAddressesStruct();
            WDObjet vWD_TmpContactsStruct = new GWDCContactsStruct();
            WDObjet vWD_TmpAccountNotesStruct = new GWDCAccountNotesStruct();
            WDObjet vWD_TmpMaintenanceContractStruct = new GWDCMaintenanceContractStruct();
            // Looks up the account by id__accountsid; when no record matches, the whole body is
            // skipped and the caller gets the reset structure with four empty arrays and no error.
            if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_ToLoadID_AccountsID, 0x80000L).opEgal(true))
            {
                // Reset again after a successful search; only fields set below carry values.
                WDAPIVM.variableRAZ(vWD_TmpAccountsStruct);
                // The id comes from the parameter, not from the record, so it is the exact value
                // the caller passed.
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID.setValeur(vWD_ToLoadID_AccountsID);
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ID__BoCompanyID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__bocompanyid"));
                // Only some text fields go through fWD_dB_ReadSave (name, name2, phone, phoneext,
                // fax, email); the rest are copied as read, so a new field must
                // make the same choice.
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Name.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Name2.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name2")));
                // The account creation date is copied as read, even when empty; unlike addresses,
                // contacts and notes, it gets no current-time fallback.
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_CreateDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("createdatetime"));
                // A modify date whose numeric value is 0 counts as empty and is replaced by a
                // fallback.
                if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("modifydatetime")).opEgal(0))
                {
                    // Fallback order is modify date, then creation date, then the current system
                    // date plus time. With modify 0 and create non-zero, ModifyDatetime gets the
                    // creation value; with both 0 it gets now.
                    if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                    {
                        // With both dates empty, the value changes on every call, so loading the
                        // same account twice gives two different ModifyDatetime values.
                        vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                    } // fin de si
                    else
                    {
                        vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("createdatetime"));
                    } // fin de sinon
                } // fin de si
                else
                {
                    vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("modifydatetime"));
                } // fin de sinon
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_SearchCode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("searchcode"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Phone.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phone")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_PhoneExt.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phoneext")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Fax.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("fax")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Email.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("email")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_HomePage.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("homepage"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsSupplier.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("issupplier"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_CanDropship.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("candropship"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsBlocked.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isblocked"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsReseller.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isreseller"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsSales.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("issales"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsPurchase.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("ispurchase"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsMailing.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("ismailing"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsCompetitor.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("iscompetitor"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_VatNumber.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("vatnumber"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_VATliability.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("vatliability"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ChamberOfCommerce.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("chamberofcommerce"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_InvoicingMethod.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("invoicingmethod"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Code.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("code"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Status.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("status"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Language_Code.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("language_code"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Discount_SalesPercentage.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("discount_salespercentage"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Discount_PurchasePercentage.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("discount_purchasepercentage"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsDeleted.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isdeleted"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Openinghours.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("openinghours"));
                // The browse handle is kept outside the try so the finally block can end it; it
                // stays null if pourTout throws, hence the null check there.
                IWDParcours parcours = null;
                try {
                    // Walks every address whose id__accountsid equals the loaded id; an account
                    // without addresses leaves AddressesArray empty.
                    parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("addresses"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_ToLoadID_AccountsID, 0x1, 
                        true);
                    while(parcours.testParcours()) {
                        // Reset per row because the same temporary structure serves every address.
                        WDAPIVM.variableRAZ(vWD_TmpAddressesStruct);
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ID__AddressesID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ID__BoCompanyID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__bocompanyid"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Type.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("type"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_IsInvoiceAddress.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isinvoiceaddress"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_IsDeliveryAddress.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isdeliveryaddress"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_IsVisitAddress.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isvisitaddress"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_IsPostAddress.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("ispostaddress"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_AddressLine1.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_AddressLine2.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_AddressLine3.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_PostalCode.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_City.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_CountryCode.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Phone.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("phone")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Fax.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("fax")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Contact.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contact"));
                        // An address with an empty creation date gets the current date and time
                        // instead, unlike the account record itself.
                        if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                        {
                            vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_CreateDateTime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                        } // fin de si
                        else
                        {
                            vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_CreateDateTime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("createdatetime"));
                        } // fin de sinon
                        // Same three-step fallback as the account: modify date, then creation
                        // date, then now. The inner test reads the record field again, not the
                        // value just put into the structure.
                        if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("modifydatetime")).opEgal(0))
                        {
                            if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                            {
                                vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Modifydatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                            } // fin de si
                            else
                            {
                                vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Modifydatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("createdatetime"));
                            } // fin de sinon
                        } // fin de si
                        else
                        {
                            vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Modifydatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("modifydatetime"));
                        } // fin de sinon
                        // Deleted addresses are not skipped here; they are added with their
                        // isdeleted flag, and callers must filter them themselves.
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_IsDeleted.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isdeleted"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ID_.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id_"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_StateCode.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("statecode")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ContactNumber.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contactnumber"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ContactID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contactid"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ID__ContactsID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__contactsid"));
                        // Adds the filled structure as the next element, in the order the browse
                        // returns the records.
                        WDAPITableau.tableauAjoute(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_AddressesArray, vWD_TmpAddressesStruct);
                    }
                }
                finally
                {
                    if (parcours != null)
                    {
                        // Ends the browse on every path, also when a field read throws inside the
                        // loop.
                        parcours.finParcours();
                    }
                }
                // Cleared before the next browse, so if the next pourTout throws, its finally sees
                // null and does not end the address browse a second time.
                parcours = null;
                try {
                    // Walks every contact of the account by id__accountsid; no contacts leaves
                    // ContactsArray empty.
                    parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("contacts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_ToLoadID_AccountsID, 0x1, 
                        true);
                    while(parcours.testParcours()) {
                        WDAPIVM.variableRAZ(vWD_TmpContactsStruct);
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ID__ContactsID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ID__BoCompanyID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__bocompanyid"));
                        // Empty creation date falls back to the current date and time.
                        if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                        {
                            vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_CreateDatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                        } // fin de si
                        else
                        {
                            vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_CreateDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("createdatetime"));
                        } // fin de sinon
                        // Modify date fallback: modify date, then creation date, then now.
                        if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("modifydatetime")).opEgal(0))
                        {
                            if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                            {
                                vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                            } // fin de si
                            else
                            {
                                vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("createdatetime"));
                            } // fin de sinon
                        } // fin de si
                        else
                        {
                            vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("modifydatetime"));
                        } // fin de sinon
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Gender.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("gender")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_FirstName.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("firstname")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_MiddleName.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("middlename")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_LastName.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("lastname")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_BirthName.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthname")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_BirthNamePrefix.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthnameprefix")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Initials.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("initials")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_PartnerNamePrefix.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("partnernameprefix")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_PartnerName.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("partnername")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_LanguageCode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("languagecode"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Phone.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phone")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_PhoneExt.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phoneext")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Fax.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("fax")));
                        // Mobile alone is read through the shared buffer before fWD_dB_ReadSave;
                        // all other contact text fields are passed to it straight from the record.
                        vWD_tmpBuffer.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("mobile"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Mobile.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(vWD_tmpBuffer));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Email.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("email")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_BirthPlace.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthplace")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_IsMailingExcluded.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("ismailingexcluded"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Job_1.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_1"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Job_2.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_2"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Job_3.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_3"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Job_4.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_4"));
                        // Deleted contacts are kept as well, with their isdeleted flag copied.
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_IsDeleted.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("isdeleted"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ContactNumber.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("contactnumber"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Default_.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("default_"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ID_.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id_"));
                        WDAPITableau.tableauAjoute(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ContactsArray, vWD_TmpContactsStruct);
                    }
                }
                finally
                {
                    if (parcours != null)
                    {
                        parcours.finParcours();
                    }
                }
                // Cleared for the same reason as before the contact browse.
                parcours = null;
                try {
                    // Walks every note of the account by id__accountsid.
                    parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_ToLoadID_AccountsID, 0x1, 
                        true);
                    while(parcours.testParcours()) {
                        // Unlike addresses and contacts, notes flagged isdeleted are skipped
                        // entirely, so AccountNotesArray holds only notes whose flag is not true.
                        if (!WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("isdeleted").opEgal(true))
                        {
                            WDAPIVM.variableRAZ(vWD_TmpAccountNotesStruct);
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_ID__AccountNotesID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid"));
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_HH_ID__AccountNotesID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"));
                            // Empty creation date falls back to the current date and time.
                            if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                            {
                                vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_CreateDateTime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                            } // fin de si
                            else
                            {
                                vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_CreateDateTime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime"));
                            } // fin de sinon
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_ModifiedBy_ID__BoUserID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdby_id__bouserid"));
                            // Modify date fallback: modify date, then creation date, then now.
                            if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifydatetime")).opEgal(0))
                            {
                                if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                                {
                                    vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_Modifydatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                                } // fin de si
                                else
                                {
                                    vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_Modifydatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime"));
                                } // fin de sinon
                            } // fin de si
                            else
                            {
                                vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_Modifydatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifydatetime"));
                            } // fin de sinon
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_ModifiedBy_ID__BoUserID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifiedby_id__bouserid"));
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_NoteType.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notetype"));
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_NoteDescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notedescription"));
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_Note.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("note"));
                            // Only reached for notes that are not deleted.
                            WDAPITableau.tableauAjoute(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray, vWD_TmpAccountNotesStruct);
                        } // fin de si
                    }
                }
                finally
                {
                    if (parcours != null)
                    {
                        parcours.finParcours();
                    }
                }
                // The maintenance contracts come from an SQL query into a named data source
                // instead of a browse on a file.
                WDObjet vWD_ValidMaintenanceContracts_DS = new WDSourceDonnees("ValidMaintenanceContracts_DS");
                // Selects the account's contracts that either have AutoRenew = 1, whatever their
                // dates, or whose FromDate to TillDate range contains today's system date,
                // inclusive at both ends, newest FromDate first. A contract with AutoRenew 0 whose
                // TillDate is before today is left out.
                if (!WDAPIHF.hExecuteRequeteSQL(vWD_ValidMaintenanceContracts_DS, new WDChaineA("SELECT * FROM CRM_MaintenanceContract WHERE ID__AccountsID = ").opPlus(vWD_ToLoadID_AccountsID).opPlus(" AND (AutoRenew = 1 OR  (FromDate <= '").opPlus(WDAPIDate.dateSys()).opPlus("' AND TillDate >= '").opPlus(WDAPIDate.dateSys()).opPlus("')  ) ORDER BY FromDate DESC").getString()).getBoolean())
                {
                    // A failing query only shows an error dialog with the HFSQL error text and
                    // then returns normally; the account, addresses, contacts and notes are
                    // already filled, and only MaintenanceContractsArray stays empty.
                    WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                } // fin de si
                else
                {
                    // Reads from the first row; with no rows, hEnDehors is true at once and the
                    // loop body never runs.
                    WDAPIHF.hLitPremier(vWD_ValidMaintenanceContracts_DS);
                    while (!WDAPIHF.hEnDehors(vWD_ValidMaintenanceContracts_DS).getBoolean())
                    {
                        // Reset per row because the same temporary structure serves every
                        // contract.
                        WDAPIVM.variableRAZ(vWD_TmpMaintenanceContractStruct);
                        vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_ID__CRM_MaintenanceContractID.setValeur(vWD_ValidMaintenanceContracts_DS.get("ID__CRM_MaintenanceContractID"));
                        vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_ContractNumber.setValeur(vWD_ValidMaintenanceContracts_DS.get("ContractNumber"));
                        vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_Reference.setValeur(vWD_ValidMaintenanceContracts_DS.get("Reference"));
                        vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_Description.setValeur(vWD_ValidMaintenanceContracts_DS.get("Description"));
                        // A FromDate whose numeric value is 0 is stored as the fixed string
                        // 19700101, so FromDate is never left empty in the structure.
                        if (WDAPIChaine.val(vWD_ValidMaintenanceContracts_DS.get("FromDate")).opEgal(0))
                        {
                            vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_FromDate.setValeur("19700101");
                        } // fin de si
                        else
                        {
                            vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_FromDate.setValeur(vWD_ValidMaintenanceContracts_DS.get("FromDate"));
                        } // fin de sinon
                        // Same rule for TillDate: 0 becomes 19700101.
                        if (WDAPIChaine.val(vWD_ValidMaintenanceContracts_DS.get("TillDate")).opEgal(0))
                        {
                            vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_TillDate.setValeur("19700101");
                        } // fin de si
                        else
                        {
                            vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_TillDate.setValeur(vWD_ValidMaintenanceContracts_DS.get("TillDate"));
                        } // fin de sinon
                        vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_AutoRenew.setValeur(vWD_ValidMaintenanceContracts_DS.get("AutoRenew"));
                        // Contracts are added in query order, so the first element has the latest
                        // FromDate.
                        WDAPITableau.tableauAjoute(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_MaintenanceContractsArray, vWD_TmpMaintenanceContractStruct);
                        // Moves to the next row; it must stay the last step of the loop body,
                        // because without it hEnDehors never turns true and the loop never ends.
                        WDAPIHF.hLitSuivant(vWD_ValidMaintenanceContracts_DS);
                    }
                }
            } // fin de si
        } // fin de initExecProcGlobale
        finally {finExecProcGlobale();}
    }





	public static WDObjet fWD_checkEmailAddress(WDObjet vWD_ToCheckAddress)
	{		
		initExecProcGlobale("CheckEmailAddress"); 
		try
		{

			vWD_ToCheckAddress = WDParametre.traiterParametre(vWD_ToCheckAddress, 1, true, 0);
							
			WDObjet vWD_ForATString = new WDChaineA(); 
			WDObjet vWD_AfterATString = new WDChaineA(); 
			
			// An empty address is rejected before any counting, so later steps can assume there is
			// text to split on "@".
			if (vWD_ToCheckAddress.opEgal(""))
			{
				return new WDBooleen(false);
			}else
			{
				if (WDAPIChaine.chaineOccurrence(vWD_ToCheckAddress, new WDChaineA("@"), 4).opDiff(1))
				{
					return new WDBooleen(false);
				}else
				{
					vWD_ForATString.setValeur(WDAPIChaine.extraitChaine(vWD_ToCheckAddress, 1, new WDChaineA("@"))); 
					vWD_AfterATString.setValeur(WDAPIChaine.remplace(vWD_ToCheckAddress, vWD_ForATString, new WDChaineA(""))); 
				
					// The domain side needs at least one dot: "@mail.nl" passes, "@localhost"
					// fails. Nothing else in the address is checked.
					if (WDAPIChaine.chaineOccurrence(vWD_AfterATString, new WDChaineA("."), 4).opInf(1))
					{
						return new WDBooleen(false);
					}else
					{
						return new WDBooleen(true);
					}
				}
			}
			
		}finally
		{
			finExecProcGlobale();
		}
	}


	public static void fWD_autoSyncIfNeeded(WDObjet vWD_SyncType)
	{		
		initExecProcGlobale("AutoSyncIfNeeded"); 
		try
		{
		
			vWD_SyncType = WDParametre.traiterParametre(vWD_SyncType, 1, true, 0);	
			
			WDObjet vWD_LastSyncDateTimeString = new WDChaineA() ;
			WDObjet vWD_SyncNeeded;
			WDObjet vWD_QueryString;
			WDObjet vWD_SyncOfAccountsNeeded;
			
			// Pending account notes are pushed for every sync type except 4 (Users). This happens
			// even when the timed sync below turns out not to be needed.
			if (vWD_SyncType.opDiff(4)) 
			{
				//First sync the account notes if any records need updating
				vWD_QueryString = new WDChaineA() ;
				vWD_QueryString.setValeur("UpdateToServer = 1 AND TableName = \'AccountNotes\' ") ;
				
				vWD_SyncOfAccountsNeeded = new WDBooleen() ;
				IWDParcours syncTableIteration = null;
				try
				{
					 // Only the first matching row is tested, because one pending record is enough
					 // to trigger the account sync.
					 syncTableIteration = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), null , vWD_QueryString.getString(), true) ;
					if (syncTableIteration.testParcours())
					{ 
						vWD_SyncOfAccountsNeeded.setValeur(true) ;
					}
				}finally
				{
					// The finally block closes the iteration even if the query throws.
					if (syncTableIteration != null)
					{
						syncTableIteration.finParcours() ;
					}
				}


				if (vWD_SyncOfAccountsNeeded.opEgal(true))
				{
					if (com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_syncAccounts(new WDBooleen(false), new WDBooleen(true)).opEgal(false))
					{
						fWD_writeLog( new WDChaineA("Error syncing one ore more account records!"), new WDEntier(999), new WDChaineA("SyncAccounts"), new WDBooleen(false));
					}
				}
			}

			vWD_SyncNeeded = new WDBooleen() ;
			vWD_SyncNeeded.setValeur(false);
			
			
			// A sync type outside 1 to 4 reads no setting. The empty string then marks a sync as
			// needed, but no branch below runs it.
			if (vWD_SyncType.opEgal(1))//Routes
			{
				//Get last sync date and time:
				vWD_LastSyncDateTimeString.setValeur(com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("LastRoutesSync"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID) );
			}else if (vWD_SyncType.opEgal(2))//Tickets
			{
				//Get last sync date and time:
				vWD_LastSyncDateTimeString.setValeur(com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("LastTicketsSync"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID) );
			}else if (vWD_SyncType.opEgal(3))//Various data
			{
				//Get last sync date and time:
				vWD_LastSyncDateTimeString.setValeur(com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("LastVariousSync"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID) );
			}else if (vWD_SyncType.opEgal(4))//Users
			{
				//Get last sync date and time:
				vWD_LastSyncDateTimeString.setValeur(com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("LastUsersSync"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID) );
			}
			
			// The stored value is read as a date in its first 8 characters and a time in the 6
			// characters from position 9. An empty, unknown or malformed setting forces a sync.
			if (WDAPIDate.dateValide(WDAPIChaine.gauche(vWD_LastSyncDateTimeString, 8)).opEgal(true))
			{
				if (WDAPIDate.heureValide(WDAPIChaine.milieu(vWD_LastSyncDateTimeString, 9, 6)).opEgal(false)) //If time is not valid
				{
					vWD_SyncNeeded.setValeur(true);
				}
			}else
			{
				vWD_SyncNeeded.setValeur(true);
			}
			
			
			//Sync not needed yet, check if the last sync is older than the configured number of hours:
			if (vWD_SyncNeeded.opEgal(false))
			{
				//temp vars:
				WDObjet vWD_LastSyncDateTime;
				WDObjet vWD_CurrentDateTime;
				WDObjet vWD_LastSyncDuration;
								
				vWD_LastSyncDateTime = new WDDateHeure() ;
				vWD_LastSyncDateTime.setValeur(vWD_LastSyncDateTimeString);
				
				vWD_CurrentDateTime = new WDDateHeure() ;
				vWD_CurrentDateTime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));

				vWD_LastSyncDuration = new WDDuree() ;
				// The duration is device time now minus the stored time. A stored time in the
				// future gives a negative duration and no sync.
				vWD_LastSyncDuration.setValeur(vWD_CurrentDateTime.opMoins(vWD_LastSyncDateTime));
				
				//If more than BoSession.HoursPastSyncToAutoSync hours past then sync needed
				if (vWD_LastSyncDuration.getEnHeures().opSup(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_HoursPastSyncToAutoSync))
				{
					vWD_SyncNeeded.setValeur(true);
				}
			}
			
			
			if (vWD_SyncNeeded.opEgal(true))
			{
				//Do the sync, which type?
				if (vWD_SyncType.opEgal(1))//Routes
				{
					// A session key is requested only when none is held, before the sync call that
					// needs it.
					if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal("")) 
					{
						com.velsalor.mywork.wdgen.GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
					}
				
					if (com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_sYNC(new WDEntier(1), new WDBooleen(true), new WDBooleen(true)).opEgal(true))
					{
						// The timestamp is saved only when the sync reports success. After a
						// failure the next call tries again instead of waiting the full interval.
						com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("LastRoutesSync"), WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
					}
					
				}else if (vWD_SyncType.opEgal(2))//Tickets
				{
					if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal("")) 
					{
						com.velsalor.mywork.wdgen.GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
					}
						
					if (com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_sYNC(new WDEntier(2), new WDBooleen(true), new WDBooleen(true)).opEgal(true))
					{
						com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("LastTicketsSync"), WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
					}
					
				}else if (vWD_SyncType.opEgal(3))//Various data
				{
					if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal("")) 
					{
						com.velsalor.mywork.wdgen.GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
					}
					
					if (com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_sYNC(new WDEntier(3), new WDBooleen(true), new WDBooleen(true)).opEgal(true))
					{
						com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("LastVariousSync"), WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
					}
					
				}else if (vWD_SyncType.opEgal(4))//Users
				{
					// Sync for Users: the server date and time is retrieved first, after that the users are updated.
					if (com.velsalor.mywork.wdgen.GWDCPGlobalProcedures_Webservice.fWD_getServerDateTime().opEgal(true))
					{
						if (com.velsalor.mywork.wdgen.GWDCPGlobalProcedures_Webservice.fWD_update_Users().opEgal(true))
						{
							com.velsalor.mywork.wdgen.GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("LastUsersSync"), WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
						}
					}
				}
			}
			
	    }finally
	    {
		   finExecProcGlobale();
	    }
	}


	public static void fWD_doPhoneCall(WDObjet vWD_PhoneNumber, WDObjet vWD_Directcall, WDObjet vWD_ShowCallWindows)
	{		
		initExecProcGlobale("DoPhoneCall"); 
		try
		{
		
			vWD_PhoneNumber = WDParametre.traiterParametre(vWD_PhoneNumber, 1, true, 0);
			vWD_Directcall = WDParametre.traiterParametre(vWD_Directcall, 2, true, 0);
			vWD_ShowCallWindows = WDParametre.traiterParametre(vWD_ShowCallWindows, 3, true, 0);
						
			// A blank or whitespace-only number returns before the session prefix is added, so the
			// dialer is never opened with only a prefix.
			if (WDAPIChaine.sansEspace(vWD_PhoneNumber).opEgal(""))
			{
				return;
			}
			
			//Add prefix from the session
			vWD_PhoneNumber.setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_PhoneCall_PreText.opPlus(vWD_PhoneNumber));
			
			//Remove spaces, dashes and dots from the phone number
			vWD_PhoneNumber.setValeur(WDAPIChaine.remplace(WDAPIChaine.sansEspace(vWD_PhoneNumber), new WDChaineA(" "), new WDChaineA("")));
			vWD_PhoneNumber.setValeur(WDAPIChaine.remplace(vWD_PhoneNumber, new WDChaineA("-"), new WDChaineA("")));
			vWD_PhoneNumber.setValeur(WDAPIChaine.remplace(vWD_PhoneNumber, new WDChaineA("."), new WDChaineA("")));
			
			// When Directcall is false the dialer is shown for the user to confirm. When it is
			// true the number is composed directly.
			if (vWD_Directcall.opEgal(false))
			{
				if (WDAPITel.telDialerAffiche(vWD_PhoneNumber.getString()).opEgal(false))
				{
					// The error text is read straight after the failed dialer call, while that
					// call's error details are still current.
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(new WDChaineU(WDChaineMultilangue.getString("Error calling to number '%1'!", "Fout met bellen naar nummer '%1'!")).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()));
					// The %1 in the message is filled with the cleaned number, prefix included.
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, vWD_PhoneNumber));
					
					WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.getString());
					
					if (vWD_ShowCallWindows.opEgal(true))
					{
						// The manual call window opens only after the error dialog is closed, and
						// it is pre-filled with the same cleaned number.
						WDAPIFenetre.ouvreFille(GWDPMyWork.ms_Project.mWD_WIN_CallManual);
						GWDPMyWork.ms_Project.getWIN_CallManual().mWD_EDT_ManualPhoneNumber.setValeur(vWD_PhoneNumber);
					}					
				}else
				{
					WDAPIToast.toastAffiche(((new WDChaineA("Bellen: ")).opPlus(vWD_PhoneNumber)).getString(), 0, 2, 1) ;
				}
			}else
			{
				if (WDAPITel.telDialerCompose(vWD_PhoneNumber.getString()).opEgal(false))
				{
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(new WDChaineU(WDChaineMultilangue.getString("Error calling to number '%1'!", "Fout met bellen naar nummer '%1'!")).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()));
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, vWD_PhoneNumber));
					
					WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.getString());
					
					if (vWD_ShowCallWindows.opEgal(true))
					{
						WDAPIFenetre.ouvreFille(GWDPMyWork.ms_Project.mWD_WIN_CallManual);
						GWDPMyWork.ms_Project.getWIN_CallManual().mWD_EDT_ManualPhoneNumber.setValeur(vWD_PhoneNumber);
					}					
				}else 
				{
					WDAPIToast.toastAffiche(((new WDChaineA("Bellen: ")).opPlus(vWD_PhoneNumber)).getString(), 0, 2, 1) ;
				}
			}
			
	    }finally
	    {
		   finExecProcGlobale();
	    }
	}
	/**
	 * Defaults: the dialer is shown rather than composed, and the manual call window opens if that
	 * fails.
	 */
	public static void fWD_doPhoneCall(WDObjet vWD_PhoneNumber)
	{
		fWD_doPhoneCall(vWD_PhoneNumber, 
						new WDBooleen(false), 
						new WDBooleen(true));
	}
	/**
	 * Defaults to opening the manual call window if the call fails.
	 */
	public static void fWD_doPhoneCall(WDObjet vWD_PhoneNumber, WDObjet vWD_Directcall)
	{
		fWD_doPhoneCall(vWD_PhoneNumber, 
						vWD_Directcall, 
						new WDBooleen(true));
	}


	public static void fWD_addDebugText(WDObjet vWD_ToWriteData, WDObjet vWD_WriteToLogFile, WDObjet vWD_Verbose, WDObjet vWD_UseToast, WDObjet vWD_LogCode, WDObjet vWD_Identifier, WDObjet vWD_ToastDuration)
	{		
		initExecProcGlobale("AddDebugText"); 
		try
		{
		
			vWD_ToWriteData = WDParametre.traiterParametre(vWD_ToWriteData, 1, true, 0);
			vWD_WriteToLogFile = WDParametre.traiterParametre(vWD_WriteToLogFile, 2, true, 0);
			vWD_Verbose = WDParametre.traiterParametre(vWD_Verbose, 3, true, 0);
			vWD_UseToast = WDParametre.traiterParametre(vWD_UseToast, 4, true, 0);
			vWD_LogCode = WDParametre.traiterParametre(vWD_LogCode, 5, true, 0);
			vWD_ToastDuration = WDParametre.traiterParametre(vWD_ToastDuration, 7, true, 8);
			
			WDObjet vWD_ShowProgress = new WDBooleen() ;
			vWD_ShowProgress.setValeur(false);
			WDObjet vWD_ShowDebugMsg = new WDBooleen() ;
			vWD_ShowDebugMsg.setValeur(false);
			
			
			if ((vWD_Verbose.opEgal(true)) | (vWD_ShowDebugMsg.opEgal(true)) | (vWD_ShowProgress.opEgal(true)))
			{
				// Any progress display is closed first, so it does not sit over the dialog or
				// toast shown below.
				fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
				//Close the Progress window if it is still open
				if (WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_Progress).opDiff(8)) 
				{
					WDAPIFenetre.ferme(new WDChaineA("WIN_Progress"));
				}
			}
			
			if (vWD_ShowDebugMsg.opEgal(true)) 
			{
				// The identifier and log code go ahead of the text, so several messages can be
				// told apart on screen.
				WDAPIDialogue.info(new WDChaineA("LogCode: ").opPlus(vWD_LogCode).opPlus(", Identifier: '").opPlus(vWD_Identifier).opPlus("' ").opPlus("\r\n").opPlus(vWD_ToWriteData).getString());
			}else if (vWD_ShowDebugMsg.opEgal(true))
			{
				if (vWD_LogCode.opEgal(9001))
				{
				 	WDAPIDialogue.info(new WDChaineA("LogCode: ").opPlus(vWD_LogCode).opPlus(", Identifier: '").opPlus(vWD_Identifier).opPlus("' ").opPlus("\r\n").opPlus(vWD_ToWriteData).getString());
				}
			}
			
			
			if (vWD_Verbose.opEgal(true))
			{
				if (vWD_UseToast.opEgal(true)) 
				{
					vWD_ToastDuration.setValeur(-1);
					if (vWD_ToastDuration.opInfEgal(3000)) 
					{
						WDAPIToast.toastAffiche(vWD_ToWriteData.getString(), 0, 2, 1) ;
					}else
					{
						WDAPIToast.toastAffiche(vWD_ToWriteData.getString(), 1, 2, 1) ;
					}
				}else
				{
					WDAPIDialogue.info(vWD_ToWriteData.getString());
				}
			}
			
			// Writing to the log is independent of Verbose, so a message can be logged without
			// being shown.
			if (vWD_WriteToLogFile.opEgal(true))
			{
				fWD_writeLog(vWD_ToWriteData, vWD_LogCode, vWD_Identifier, new WDBooleen(true));
			}
		
	    }finally
	    {
		   finExecProcGlobale();
	    }
	}
	/**
	 * Defaults: shown as a dialog, not logged, log code 100, the current global log identifier,
	 * toast duration 3000.
	 */
	public static void fWD_addDebugText(WDObjet vWD_ToWriteData)
	{
		fWD_addDebugText(vWD_ToWriteData, 
						new WDBooleen(false), 
						new WDBooleen(true), 
						new WDBooleen(false), 
						new WDEntier(100), 
						GWDPMyWork.vWD_Current_LogIdentifier, 
						new WDEntier(3000));
	}
	/**
	 * Same defaults as the one-argument form, with the log choice given by the caller.
	 */
	public static void fWD_addDebugText(WDObjet vWD_ToWriteData, WDObjet vWD_WriteToLogFile)
	{
		fWD_addDebugText(vWD_ToWriteData, 
						vWD_WriteToLogFile, 
						new WDBooleen(true), 
						new WDBooleen(false), 
						new WDEntier(100), 
						GWDPMyWork.vWD_Current_LogIdentifier, 
						new WDEntier(3000));
	}
	public static void fWD_addDebugText(WDObjet vWD_ToWriteData, WDObjet vWD_WriteToLogFile, WDObjet vWD_Verbose)
	{
		fWD_addDebugText(vWD_ToWriteData, 
						vWD_WriteToLogFile, 
						vWD_Verbose, 
						new WDBooleen(false), 
						new WDEntier(100), 
						GWDPMyWork.vWD_Current_LogIdentifier, 
						new WDEntier(3000));
	}
	public static void fWD_addDebugText(WDObjet vWD_ToWriteData, WDObjet vWD_WriteToLogFile, WDObjet vWD_Verbose, WDObjet vWD_UseToast)
	{
		fWD_addDebugText(vWD_ToWriteData, 
						vWD_WriteToLogFile, 
						vWD_Verbose, 
						vWD_UseToast, 
						new WDEntier(100), 
						GWDPMyWork.vWD_Current_LogIdentifier, 
						new WDEntier(3000));
	}



  //---
  /**
   * Adds a debug text, using the current log identifier and a default of 3000.
   */
  public static void fWD_addDebugText(WDObjet vWD_ToWriteData, WDObjet vWD_WriteToLogFile, WDObjet vWD_Verbose, WDObjet vWD_UseToast, WDObjet vWD_LogCode)
  {
    fWD_addDebugText(vWD_ToWriteData, vWD_WriteToLogFile, vWD_Verbose, vWD_UseToast, vWD_LogCode, GWDPMyWork.ms_Project.vWD_Current_LogIdentifier, new WDEntier(3000));
  }

  //---
  public static void fWD_addDebugText(WDObjet vWD_ToWriteData, WDObjet vWD_WriteToLogFile, WDObjet vWD_Verbose, WDObjet vWD_UseToast, WDObjet vWD_LogCode, WDObjet vWD_Identifier)
  {
    fWD_addDebugText(vWD_ToWriteData, vWD_WriteToLogFile, vWD_Verbose, vWD_UseToast, vWD_LogCode, vWD_Identifier, new WDEntier(3000));
  }

  /**
   * Appends a line (date, time, log code, identifier and text) to today's log text file.
   */
  public static void fWD_writeLog(WDObjet vWD_ToWriteData_P, WDObjet vWD_LogCode_P, WDObjet vWD_Identifier, WDObjet vWD_WriteToLogTextFile_P)
  {
      initExecProcGlobale("WriteLog");
      try
      {
        WDObjet vWD_WriteToLogTextFileBecauseDbError = new WDBooleen();
        WDObjet vWD_ToWriteData = WDParametre.traiterParametre(vWD_ToWriteData_P, 1, true, 0);
        WDObjet vWD_LogCode = WDParametre.traiterParametre(vWD_LogCode_P, 2, true, 0);
        WDObjet vWD_WriteToLogTextFile = WDParametre.traiterParametre(vWD_WriteToLogTextFile_P, 4, true, 0);
        
        try
        {
            vWD_WriteToLogTextFileBecauseDbError.setValeur(false);
            // the text file is always written, whatever the caller passed
            vWD_WriteToLogTextFile.setValeur(true);
            
            if (vWD_WriteToLogTextFile.opEgal(false)) {
            }
            
            if (vWD_WriteToLogTextFileBecauseDbError.opEgal(true) | vWD_WriteToLogTextFile.opEgal(true)) {
                WDObjet vWD_FileID = new WDEntier();
                // The name is the log dir, then the date as yyyy-mm-dd, then
                // "_LOG_UnitouchHH.txt". cleanLogFiles finds the files by this suffix and reads
                // the date back from this prefix, so all three must change together.
                vWD_FileID.setValeur(WDAPIFichier.fOuvre(GWDPMyWork.ms_Project.vWD_LogFilesDir
                        .opPlus(WDAPIDate.dateVersChaine(WDAPIDate.dateSys(), new WDChaineA("yyyy-mm-dd").getString()))
                        .opPlus("_LOG_UnitouchHH.txt").getString(),
                    2307));
                
                // When the open fails, the line is dropped without any error logged.
                if(vWD_FileID.opDiff(-1)) {// if file open was successful...
                     // Build Date-Time string
                     WDObjet vWD_ToWriteLine = new WDChaineA();
                     // The line uses dd-mm-yyyy, unlike the yyyy-mm-dd in the file name.
                     vWD_ToWriteLine.setValeur(
                            WDAPIDate.dateVersChaine(WDAPIDate.dateSys(), new WDChaineA("dd-mm-yyyy").getString())
                                .opPlus(" ")
                                .opPlus(WDAPIDate.heureVersChaine(WDAPIDate.heureSys(), new WDChaineA("HH:MM:SS.CC").getString())) // current time in HH:MM:SS.CC format
                                .opPlus(" => "));
     
                     // perform file Write action
                     WDObjet vWD_ResWrite = new WDBooleen();
                     vWD_ResWrite.setValeur(true);
                     
                     if (vWD_WriteToLogTextFileBecauseDbError.opEgal(true)) {
                         vWD_ResWrite.setValeur(WDAPIFichier.fEcritLigne(
                             vWD_FileID.getInt(),
                             vWD_ToWriteLine // date and time
                                 // pad the code to 6 characters
                                 .opPlus(WDAPIChaine.complete(new WDEntier(9001), 6, new WDChaineA(" ").getString()))
                                 .opPlus(": ")
                                 .opPlus("Error creating db log: ")
                                 .opPlus(WDAPIHF.hErreurInfo()).getString()));
                     }
                     
                     // The result starts as true, so the data line is written unless a write just
                     // before it returned false. Layout: "dd-mm-yyyy HH:MM:SS.CC => " + code
                     // padded to 6 + ":  [" + identifier + "] " + text. For example, code 100
                     // gives "100   :  [id] text".
                     if (!vWD_ResWrite.opEgal(false)) {
                         // datetime, identifier, text data to write
                         vWD_ResWrite.setValeur(WDAPIFichier.fEcritLigne(
                             vWD_FileID.getInt(),
                             vWD_ToWriteLine // date and time
                                 // pad the code to 6 characters
                                 .opPlus(WDAPIChaine.complete(vWD_LogCode, 6, new WDChaineA(" ").getString()))
                                 .opPlus(": ")
                                 .opPlus(" [")
                                 .opPlus(vWD_Identifier)
                                 .opPlus("] ")
                                 .opPlus(vWD_ToWriteData).getString()));
                     }
     
                     // Close file
                     WDAPIFichier.fFerme(vWD_FileID.getInt());
                }
            }
     
        } catch (WDException except)
        {
            // Failures are reported with code 9001 and the identifier "WriteLog".
            GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus((new WDChaineOptionnelle("\r\n"))).opPlus(WDAPIVM.erreurInfo()).opPlus((new WDChaineOptionnelle("\r\n"))).opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(false), new WDBooleen(true), new WDBooleen(false), new WDEntier(9001), new WDChaineA("WriteLog"));
        }
      
      } finally {
        // Paired with initExecProcGlobale and runs on every exit, including after the handler
        // above.
        finExecProcGlobale();
      }
  }

  //---
  public static void fWD_writeLog(WDObjet vWD_ToWriteData)
  {
    // Defaults are code 100 and the current log identifier.
    fWD_writeLog(vWD_ToWriteData, new WDEntier(100), GWDPMyWork.ms_Project.vWD_Current_LogIdentifier, new WDBooleen(false));
  }

  //---
  public static void fWD_writeLog(WDObjet vWD_ToWriteData, WDObjet vWD_LogCode)
  {
    fWD_writeLog(vWD_ToWriteData, vWD_LogCode, GWDPMyWork.ms_Project.vWD_Current_LogIdentifier, new WDBooleen(false));
  }

  //---
  public static void fWD_writeLog(WDObjet vWD_ToWriteData, WDObjet vWD_LogCode, WDObjet vWD_Identifier)
  {
    fWD_writeLog(vWD_ToWriteData, vWD_LogCode, vWD_Identifier, new WDBooleen(false));
  }

  
  /**
   * Deletes log files older than 14 days, but keeps enough of the old ones
   * to reach a total of 14 log files.
   */
  public static void fWD_cleanLogFiles()
  {
    // Used both as the age limit in days and as the total number of log files to end up with.
    final int nMaxFilesToSave = 14;
    try
    {
      initExecProcGlobale("CleanLogFiles");
      try
      {
        WDObjet vWD_FileList = new WDChaineA(); // List contents
        WDObjet vWD_ToCheckFiles = WDVarNonAllouee.ref;
        WDObjet vWD_ToCheckFileName = new WDChaineA(); // filename to check
        WDObjet vWD_FileDate = new WDDate();
        WDObjet vWD_NbOfLogFiles = new WDEntier(); // # of files found
        WDObjet vWD_LogDateDuration = new WDDuree();
        WDObjet vWD_DateTimeNow = new WDDate();
        WDObjet vWD_ToDeleteFiles = WDVarNonAllouee.ref;
        WDObjet vWD_DateOfToDeleteFile = WDVarNonAllouee.ref;
        WDObjet vWD_OldFileAddedToArray = new WDBooleen();
        
        try
        {
          // Save filelist in string
          vWD_FileList.setValeur(WDAPIFichier.fListeFichier(
              GWDPMyWork.ms_Project.vWD_LogFilesDir.opPlus("*_LOG_UnitouchHH.txt").getString(),
              new WDEntier(2)));
          // Starts empty. Empty lines from the split, e.g. after a trailing CRLF or from an empty
          // listing, are skipped in the loop.
          vWD_ToCheckFiles = new WDTableauSimple(1, new int[]{0}, 0, 19);
          
          // Split string to array of strings
          WDAPITableau.chaineVersTableau(
              vWD_FileList,
              vWD_ToCheckFiles,
              new WDChaineA("\r\n").getString());
          
          vWD_NbOfLogFiles.setValeur(0);
          // Taken once, so every file is aged against the same date.
          vWD_DateTimeNow.setValeur(WDAPIDate.dateSys());
          vWD_ToDeleteFiles = new WDTableauSimple(1, new int[]{0}, 0, 19);
          vWD_DateOfToDeleteFile = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 24);
          
          // iterate all collected log files
          IWDParcours start_Each = null;
          try
          {
            WDObjet vWD_ToCheckFile = WDParcoursFactory.creerVariableParcours(vWD_ToCheckFiles);
            start_Each = WDParcoursFactory.pourTout(vWD_ToCheckFiles, vWD_ToCheckFile, null, null, null, 0, 2);
            while (start_Each.testParcours()) {
              // empty lines are skipped
              if (!start_Each.getVariableParcours().opEgal("")) {
                // found one item more...
                vWD_NbOfLogFiles.opInc();
                // The count was already raised, whether or not the name's date can be parsed
                // below.
                GWDCPGlobalProcedures.fWD_writeLog(new WDChaineA("Checking log file '")
                    .opPlus(start_Each.getVariableParcours())
                    .opPlus("'..."),
                    new WDEntier(100),
                    new WDChaineA("CheckOldLogFiels"),
                    new WDBooleen(false));
                // Save path 'name'
                vWD_ToCheckFileName.setValeur(WDAPIFichier.fExtraitChemin(start_Each.getVariableParcours().getString(), 4));
                // and extract its date
                try {
                    // The date is the part of the name before "_LOG_UnitouchHH", e.g.
                    // "YYYY-MM-DD_LOG_UnitouchHH.txt" gives "YYYY-MM-DD". Any exception here is
                    // logged below and the file stays out of the delete list.
                    vWD_FileDate.setValeur(
                        WDAPIDate.chaineVersDate(
                            WDAPIChaine.extraitChaine(vWD_ToCheckFileName, 1, new WDChaineA("_LOG_UnitouchHH")).getString(),
                            new WDChaineA("yyyy-mm-dd").getString()));
                    // determine current delta in days
                    vWD_LogDateDuration.setValeur(vWD_DateTimeNow.opMoins(vWD_FileDate));
                    
                    // Strictly more than 14 days, so a file exactly 14 days old is never a
                    // candidate.
                    if (vWD_LogDateDuration.getEnJours().opSup(nMaxFilesToSave)) {
                        // Ok, it's a good candidate, and it should be removed...
                        vWD_DateOfToDeleteFile.get(vWD_ToCheckFileName).setValeur(vWD_FileDate);
                        // Add it to deletelist
                        vWD_OldFileAddedToArray.setValeur(false);
                        WDObjet vWD_LastIndex = new WDEntier(vWD_ToDeleteFiles.getOccurrence());
                        WDObjet vWD_i = new WDEntier(1);
                        // A file is inserted ahead of the first entry whose stored date is not
                        // later than its own. Ties go in front of the existing entry.
                        while (vWD_i.opInfEgal(vWD_LastIndex)) {
                            // if file is not older than the compared one
                            if (vWD_FileDate.opSupEgal(vWD_DateOfToDeleteFile.get(vWD_ToDeleteFiles.get(vWD_i)))) {
                                // insert it...
                                WDAPITableau.tableauInsere(vWD_ToDeleteFiles, vWD_i, start_Each.getVariableParcours());
                                vWD_OldFileAddedToArray.setValeur(true);
                                // Leave after one insert. Otherwise the entry shifted to i+1 would
                                // compare the same way and the file would be inserted again.
                                break;
                            }
                            vWD_i.opInc();
                        }
                        // not inserted yet: append it at the end
                        if (vWD_OldFileAddedToArray.opEgal(false)) {
                            // Also reached on the first old file, when the list is still empty and
                            // the loop above does not run.
                            WDAPITableau.tableauAjoute(vWD_ToDeleteFiles, start_Each.getVariableParcours());
                        }
                    }
                }
                catch(WDException except)
                {
                    GWDCPGlobalProcedures.fWD_writeLog(new WDChaineA("EXCEPTION testing file '")
                        .opPlus(vWD_ToCheckFileName)
                        .opPlus("'!")
                        .opPlus("\r\n")
                        .opPlus(WDAPIVM.exceptionInfo())
                        .opPlus((new WDChaineOptionnelle("\r\n")))
                        .opPlus(WDAPIVM.erreurInfo()),
                        new WDEntier(9001),
                        new WDChaineA("CheckOldLogFiels"));
                }
                finally
                {
                    // Runs for every file, failed or not, before the next one is checked.
                    WDException.reset();
                }
              }
            }
          }
          finally
          {
            // Null when pourTout itself threw, so there is nothing to end.
            if (start_Each != null) {
              start_Each.finParcours();
            }
          }

          // check if delete array has entries
          if(vWD_ToDeleteFiles.getOccurrence().opSup(0)) {
              WDObjet vWD_ToKeepOldFiles = new WDEntier(); // number of old files kept to reach 'nMaxFilesToSave'
              vWD_ToKeepOldFiles.setValeur(0);
              // Files not old enough to delete count as recent. Example: 20 files found and 10 old
              // gives 10 recent, so 14 - 10 = 4 old files are kept. With 14 or more recent files
              // none are kept. Names whose date failed to parse were still counted, so they count
              // as recent here.
              if (vWD_NbOfLogFiles.opMoins(vWD_ToDeleteFiles.getOccurrence()).opInf(nMaxFilesToSave)) {
                  vWD_ToKeepOldFiles.setValeur(new WDEntier(nMaxFilesToSave).opMoins(vWD_NbOfLogFiles.opMoins(vWD_ToDeleteFiles.getOccurrence())));
                  GWDCPGlobalProcedures.fWD_writeLog(new WDChaineA("Keeping ")
                      .opPlus(vWD_ToKeepOldFiles)
                      .opPlus(" old files to get a total of ")
                      .opPlus(nMaxFilesToSave)
                      .opPlus(" files..."),
                      new WDEntier(100),
                      new WDChaineA("CheckOldLogFiels"),
                      new WDBooleen(false));
              }
              
              WDObjet vWD_LastIndex = new WDEntier(vWD_ToDeleteFiles.getOccurrence());
              // The first ToKeepOldFiles entries of the delete list are kept and the rest are
              // deleted. If ToKeepOldFiles is not below the list size (e.g. 5 files, all old,
              // gives 14), the loop does not run.
              WDObjet vWD_i = new WDEntier(vWD_ToKeepOldFiles.opPlus(1));
              while (vWD_i.opInfEgal(vWD_LastIndex)) {
                  // Delete file
                  GWDCPGlobalProcedures.fWD_writeLog(new WDChaineA("Deleting old log file: '")
                      .opPlus(vWD_ToDeleteFiles.get(vWD_i))
                      .opPlus("'..."),
                      new WDEntier(100),
                      new WDChaineA("CheckOldLogFiels"),
                      new WDBooleen(false));
                  // The entries hold the paths exactly as the listing returned them.
                  WDAPIFichier.fSupprime(vWD_ToDeleteFiles.get(vWD_i).getString());
                  vWD_i.opInc();
              }
          }
        }
        catch(WDException except)
        {
          // Failures are reported with code 9001 and the identifier "CleanLogFiles".
          GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("EXCEPTION: \r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus((new WDChaineOptionnelle("\r\n"))).opPlus(WDAPIVM.erreurInfo()).opPlus((new WDChaineOptionnelle("\r\n"))).opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(9001), new WDChaineA("CleanLogFiles"));
        }
      
      } finally {
        finExecProcGlobale();
      }
    }
    catch (Throwable undeclared$)
    {
      // rethrows the throwable unchanged
      throw rethrow$(undeclared$);
    }
  }


// This file shows part of a larger class. This part holds the global procedures that
// send the configuration log, set the hourglass cursor and write the various-info file.

    /**
     * Builds a backup zip, uploads it by FTP to the log folder and announces it by Telegram.
     * Returns true only if the FTP upload succeeded. Both parameters default to false through the
     * overloads below.
     */
    public static WDObjet fWD_sendConfig(WDObjet vWD_SendDbAlso, WDObjet vWD_NoQuestionIfNeedToSendToPOS) {
        initExecProcGlobale("SendConfig");
        WDObjet vWD_LogSendByFTPSucceed;
        try {
            vWD_LogSendByFTPSucceed = new WDBooleen();
            WDObjet vWD_ZipFileName_ = new WDChaineA();
            WDObjet vWD_ProceedFtp = new WDBooleen();
            WDObjet vWD_SendDbAlsoValue = WDParametre.traiterParametre(vWD_SendDbAlso, 1, true, 0);
            WDObjet vWD_NoQuestionValue = WDParametre.traiterParametre(vWD_NoQuestionIfNeedToSendToPOS, 2, true, 0);
            try {
                fWD_addDebugText(new WDChaineA("Send config (Send database also: ").opPlus(vWD_SendDbAlsoValue).opPlus(") initiated"),
                        new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(100),
                        new WDChaineA("VARIOUS"));
                GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur(WDChaineMultilangue.getString("Send configuration",
                        "Configuratie zenden"));
                GWDPMyWork mWD_Project_2 = GWDPMyWork.ms_Project;
                GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Creating backup...",
                        "Backup maken..."));
                WDEntier vWD_ProgressStart = new WDEntier(0);
                GWDPMyWork mWD_Project_3 = GWDPMyWork.ms_Project;
                WDObjet vWD_ToShowProgress_HEADER = GWDPMyWork.vWD_ToShowProgress_HEADER;
                GWDPMyWork mWD_Project_4 = GWDPMyWork.ms_Project;
                fWD_showProgress(vWD_ProgressStart, vWD_ToShowProgress_HEADER, GWDPMyWork.vWD_ToShowProgress_INFO,
                        new WDEntier(-999), new WDEntier(0));
                // Runs before the backup is built, so the various-info file is rewritten first.
                fWD_updateVariousInfo();
                vWD_LogSendByFTPSucceed.setValeur(false);
                vWD_ProceedFtp.setValeur(false);
                vWD_ZipFileName_.setValeur(fWD_createDataBackup(new WDChaineA("MW1_Backup"), vWD_SendDbAlsoValue));
                // fWD_createDataBackup signals failure with the string "-1". In that case there is
                // no FTP attempt and no file to delete, and the procedure still reaches the
                // closing progress call and returns false.
                if (vWD_ZipFileName_.opDiff("-1")) {
                    WDAPIVM.multitache(-1);
                    WDEntier vWD_ProgressConnect = new WDEntier(0);
                    GWDPMyWork mWD_Project_5 = GWDPMyWork.ms_Project;
                    fWD_showProgress(vWD_ProgressConnect, GWDPMyWork.vWD_ToShowProgress_HEADER,
                            new WDChaineU(WDChaineMultilangue.getString("Connecting to ftp...", "Verbinden met ftp...")),
                            new WDEntier(-999), new WDEntier(0));
                    WDObjet vWD_Connection = new WDEntier();
                    // ftpConnecte returns -1 on failure, and the whole upload block is then
                    // skipped.
                    vWD_Connection.setValeur(WDAPIFtp.ftpConnecte(new WDChaineA("ftp.example").getString(),
                            new WDChaineA("FTP_USER_PLACEHOLDER").getString(), new WDChaineA("FTP_PASSWORD_PLACEHOLDER").getString(),
                            60101, new WDBooleen(true).getInt(), 20));
                    if (vWD_Connection.opDiff(-1)) {
                        WDObjet vWD_DatabaseSubPath = new WDChaineA();
                        // The sub path is still empty here, so the result is just the fixed folder
                        // "/UNITOUCH_PROG_LOG/_MW1_LOG_BACKUP/", which keeps its trailing slash.
                        vWD_DatabaseSubPath.setValeur(new WDChaineA("/UNITOUCH_PROG_LOG/_MW1_LOG_BACKUP/")
                                .opPlus(vWD_DatabaseSubPath));
                        WDObjet vWD_AttDir = new WDChaineA();
                        vWD_AttDir.setValeur(WDAPIFtp.ftpAttribut(vWD_Connection.getInt(),
                                vWD_DatabaseSubPath.getString()));
                        // ftpAttribut must answer "D" for an existing directory. Any other answer
                        // means the folder is created first, and the upload only proceeds if that
                        // creation returns true.
                        if (vWD_AttDir.opDiff("D")) {
                            if (WDAPIFtp.ftpRepCree(vWD_Connection.getInt(), vWD_DatabaseSubPath.getString())
                                    .opEgal(true)) {
                                vWD_ProceedFtp.setValeur(true);
                            }
                        } else {
                            vWD_ProceedFtp.setValeur(true);
                        }
                        // ProceedFtp is true only when the remote folder already existed or was
                        // just created. Otherwise control falls to the folder-creation error
                        // below.
                        if (vWD_ProceedFtp.opEgal(true)) {
                            // The remote name is the folder plus the backup file name taken from
                            // the local zip path.
                            if (WDAPIFtp.ftpEnvoie(vWD_Connection.getInt(), vWD_ZipFileName_.getString(),
                                    vWD_DatabaseSubPath.opPlus("/")
                                    .opPlus(WDAPIFichier.fExtraitChemin(vWD_ZipFileName_.getString(), 12)).getString(),
                                    new WDChaineA("ShowFtpTransfer"), 0).opEgal(false)) {
                                fWD_addDebugText(new WDChaineU(WDChaineMultilangue.getString("The transfer failed!",
                                        "Het ftp verzenden is mislukt!")).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()),
                                        new WDBooleen(true), new WDBooleen(true), new WDBooleen(false),
                                        new WDEntier(900), new WDChaineA("VARIOUS"));
                            } else {
                                WDObjet vWD_AppUser = new WDChaineA();
                                GWDPMyWork mWD_Project_6 = GWDPMyWork.ms_Project;
                                vWD_AppUser.setValeur(WDAPIChaine.majuscule(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UserName));
                                // An empty session user name falls back to the stored
                                // "LastBo_UserName" setting.
                                if (vWD_AppUser.opEgal("")) {
                                    vWD_AppUser.setValeur(fWD_getSetting(new WDEntier(1),
                                            new WDChaineA("LastBo_UserName")));
                                }
                                WDObjet vWD_TelegramText = new WDChaineA();
                                vWD_TelegramText.setValeur("<b>A log is send by the MyWork program.</b>");
                                // The "[*Date_Time_EN_*]" token is sent as literal text; this
                                // procedure does not replace it.
                                vWD_TelegramText.setValeur(vWD_TelegramText.opPlus("\r\nServer date / time is [*Date_Time_EN_*]"));
                                vWD_TelegramText.setValeur(vWD_TelegramText.opPlus(new WDChaineA("\r\n<code>Logged in user          : ")
                                        .opPlus(vWD_AppUser)));
                                vWD_TelegramText.setValeur(vWD_TelegramText.opPlus(new WDChaineA("\r\nName of Backup          : ")
                                        .opPlus(WDAPIFichier.fExtraitChemin(vWD_ZipFileName_.getString(), 12))
                                        .opPlus("</code>")));
                                // Parse mode "HTML" is what lets the <b> and <code> tags above
                                // format the message.
                                GWDCPGlobalProcedures_Webservice.fWD_sendTelegramMessage(vWD_TelegramText,
                                        new WDEntier(0), new WDEntier(0), new WDChaineA("Send_Log_MW1"),
                                        new WDChaineA("HTML"), new WDBooleen(true), new WDChaineA(""));
                                // The return value becomes true only after a successful upload.
                                // The result of the Telegram call is not checked, so it does not
                                // affect the return value.
                                vWD_LogSendByFTPSucceed.setValeur(true);
                                vWD_DatabaseSubPath.setValeur(vWD_DatabaseSubPath.opPlus(new WDChaineA("/")
                                        .opPlus(WDAPIFichier.fExtraitChemin(vWD_ZipFileName_.getString(), 12))));
                                GWDPMyWork mWD_Project_7 = GWDPMyWork.ms_Project;
                                // The hourglass is switched off only when the global flag says it
                                // is on, so the flag and the cursor stay in step.
                                if (GWDPMyWork.vWD_HourGlass_TRUE.opEgal(true)) {
                                    fWD_setHourGlass(new WDBooleen(false));
                                }
                                // NoQuestionIfNeedToSendToPOS only changes the third argument
                                // passed to fWD_addDebugText: false when it is true, true
                                // otherwise.
                                if (vWD_NoQuestionValue.opEgal(true)) {
                                    fWD_addDebugText(new WDChaineU(WDChaineMultilangue.getString("Log send...",
                                            "Log verzonden...")), new WDBooleen(true), new WDBooleen(false),
                                            new WDBooleen(false), new WDEntier(100), new WDChaineA("VARIOUS"));
                                } else {
                                    fWD_addDebugText(new WDChaineU(WDChaineMultilangue.getString("Log send...",
                                            "Log verzonden...")), new WDBooleen(true), new WDBooleen(true),
                                            new WDBooleen(false), new WDEntier(100), new WDChaineA("VARIOUS"));
                                }
                            }
                        } else {
                            fWD_addDebugText(new WDChaineU(WDChaineMultilangue.getString("Error creating folder on log backup server!",
                                    "Fout met aanmaken map op log backup server!")).opPlus(WDAPIVM.erreurInfo(1)),
                                    new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(900),
                                    new WDChaineA("VARIOUS"));
                        }
                    }
                    // The local zip is deleted after any FTP outcome, whether the connection
                    // failed, the upload failed or it succeeded. It is not deleted if a
                    // WDException jumps to the catch block.
                    WDAPIFichier.fSupprime(vWD_ZipFileName_.getString());
                }
                fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
                WDAPIVM.multitache(-10);
            } catch (WDException e) {
                // Errors are logged with code 9001 and not rethrown. The caller gets the success
                // flag as it stood when the error happened.
                fWD_addDebugText(new WDChaineA("EXCEPTION: \r\n").opPlus(WDAPIVM.exceptionInfo())
                        .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo())
                        .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true),
                        new WDBooleen(false), new WDBooleen(false), new WDEntier(9001),
                        new WDChaineA("PROCESS_SocketType2_DATA2"));
                // Mirrors the normal exit path: progress closed, hourglass reset if on, multitask
                // call.
                fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
                GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                if (GWDPMyWork.vWD_HourGlass_TRUE.opEgal(true)) {
                    fWD_setHourGlass(new WDBooleen(false));
                }
                WDAPIVM.multitache(-10);
                return vWD_LogSendByFTPSucceed;
            }
        } finally {
            finExecProcGlobale();
        }
        return vWD_LogSendByFTPSucceed;
    }

    public static WDObjet fWD_sendConfig() {
        return fWD_sendConfig(new WDBooleen(false), new WDBooleen(false));
    }

    public static WDObjet fWD_sendConfig(WDObjet vWD_SendDbAlso) {
        return fWD_sendConfig(vWD_SendDbAlso, new WDBooleen(false));
    }

    /**
     * Shows or hides the hourglass and keeps GWDPMyWork.vWD_HourGlass_TRUE equal to the cursor
     * state. Only a value equal to false hides it.
     */
    public static void fWD_setHourGlass(WDObjet vWD_HourGlassValue, WDObjet vWD_Ignore_WinOnTopState) {
        initExecProcGlobale("SetHourGlass");
        try {
            if (vWD_HourGlassValue.opEgal(false)) {
                GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                GWDPMyWork.vWD_HourGlass_TRUE.setValeur(false);
                WDAPIDivers.sablier(false);
            } else {
                WDObjet vWD_Show_HourGlass = new WDBooleen();
                vWD_Show_HourGlass.setValeur(true);
                vWD_Ignore_WinOnTopState.setValeur("");
                // Show_HourGlass was just set to true, so this branch is always taken.
                if (vWD_Show_HourGlass.opEgal(true)) {
                    GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                    GWDPMyWork.vWD_HourGlass_TRUE.setValeur(true);
                    WDAPIDivers.sablier(true);
                } else {
                    GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                    GWDPMyWork.vWD_HourGlass_TRUE.setValeur(false);
                }
            }
        } catch (WDException e) {
            fWD_addDebugText(new WDChaineA("EXCEPTION: \r\n").opPlus(WDAPIVM.exceptionInfo())
                    .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo())
                    .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true),
                    new WDBooleen(false), new WDBooleen(false), new WDEntier(9001), new WDChaineA("SetHourGlass"));
        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Called with no argument, it turns the hourglass on.
     */
    public static void fWD_setHourGlass() {
        fWD_setHourGlass(new WDBooleen(true), new WDChaineA(""));
    }

    public static void fWD_setHourGlass(WDObjet vWD_HourGlassValue) {
        fWD_setHourGlass(vWD_HourGlassValue, new WDChaineA(""));
    }

    /**
     * Rewrites "_INFO_.txt" under RootSDPath with aligned "label : value" rows for device type,
     * DPI, root path and MAC, plus Android version rows outside test mode.
     */
    public static void fWD_updateVariousInfo() {
        initExecProcGlobale("UpdateVariousInfo");
        try {
            WDObjet vWD_VariousDateLogFile = new WDChaineA();
            WDObjet vWD_NewFileData = new WDChaineA();
            WDObjet vWD_NewRowData = new WDChaineA();
            WDVarNonAllouee vWD_FlagNeedToUpdate_VariousDate = WDVarNonAllouee.ref;
            WDObjet vWD_DpiString = new WDChaineA();
            WDObjet vWD_MACaddress = new WDChaineA();
            try {
                GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                // RootSDPath is joined with no separator, so it must already end with one.
                vWD_VariousDateLogFile.setValeur(GWDPMyWork.vWD_RootSDPath.opPlus("_INFO_.txt"));
                // The array starts empty, so the 23 added next is element 1, the label width used
                // by every row.
                WDObjet vWD_ColumnCharWidths = new WDTableauSimple(1, new int[]{0}, 0, 8);
                WDAPITableau.tableauAjoute(vWD_ColumnCharWidths, new WDEntier(23));
                GWDPMyWork mWD_Project_2 = GWDPMyWork.ms_Project;
                // complete pads each label to 23 characters so the colons line up. For example,
                // "MAC" gets 20 padding characters before " : ".
                vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("DeviceType"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(GWDPMyWork.vWD_DeviceType));
                vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                GWDPMyWork mWD_Project_3 = GWDPMyWork.ms_Project;
                vWD_DpiString.setValeur(GWDPMyWork.vWD_CurrentDpi);
                GWDPMyWork mWD_Project_4 = GWDPMyWork.ms_Project;
                WDObjet vWD_CurrDpi = GWDPMyWork.vWD_CurrentDpi;
                // Maps the DPI ratio to the Android density bucket, so 1.5 becomes "1.5 - hdpi".
                // Ratios outside the six listed values get no suffix.
                if (vWD_CurrDpi.opEgal(0.75)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - ldpi"));
                } else if (vWD_CurrDpi.opEgal(1)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - mdpi"));
                } else if (vWD_CurrDpi.opEgal(1.5)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - hdpi"));
                } else if (vWD_CurrDpi.opEgal(2)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - xhdpi"));
                } else if (vWD_CurrDpi.opEgal(3)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - xxhdpi"));
                } else if (vWD_CurrDpi.opEgal(4)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - xxxhdpi"));
                }
                vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("CurrentDpi"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(vWD_DpiString));
                vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                GWDPMyWork mWD_Project_5 = GWDPMyWork.ms_Project;
                vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("CurrentDpi_Ratio"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(GWDPMyWork.vWD_CurrentDpi_Ratio));
                vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                GWDPMyWork mWD_Project_6 = GWDPMyWork.ms_Project;
                vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("RootSDPath"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(GWDPMyWork.vWD_RootSDPath));
                vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                vWD_MACaddress.setValeur(fWD_getMacAddress());
                // Colons are stripped and letters uppercased, so "aa:bb:cc:dd:ee:ff" becomes
                // "AABBCCDDEEFF".
                vWD_MACaddress.setValeur(WDAPIChaine.majuscule(WDAPIChaine.remplace(vWD_MACaddress, new WDChaineA(":"), new WDChaineA(""))));
                vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("MAC"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(vWD_MACaddress));
                vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                // The Android version rows are written only when not running in test mode.
                if (!WDAPIVM.enModeTest().getBoolean()) {
                    vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("API level"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(WDAPISys.sysVersionAndroid(6)));
                    vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                    vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("Version number"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(WDAPISys.sysVersionAndroid(1)).opPlus(" [name: '").opPlus(WDAPISys.sysVersionAndroid(3)).opPlus("'] "));
                    vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                }
                // The whole text is written in one call; each run rebuilds the content from
                // scratch rather than appending.
                WDAPIFichier.fSauveTexte(vWD_VariousDateLogFile.getString(), vWD_NewFileData);
            } catch (WDException e) {
                // A failure here is logged with code 9001 and swallowed, so fWD_sendConfig carries
                // on with the backup.
                fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo())
                        .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo())
                        .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()),
                        new WDBooleen(true), new WDBooleen(false), new WDBooleen(false),
                        new WDEntier(9001), new WDChaineA("UpdateVariousInfo"));
            }
        } finally {
            finExecProcGlobale();
        }
    }


	public static WDObjet fWD_createDataBackup(WDObjet vWD_ZipName, WDObjet vWD_SendDbAlso)
	{
		initExecProcGlobale("CreateDataBackup");
		try
		{
			WDObjet vWD_ZipFileName_ = new WDChaineA();
			WDObjet vWD_DBFileList = new WDChaineA();
			WDObjet vWD_ZipToFolder = new WDChaineA();
			WDObjet vWD_ResAddDir = new WDEntier();
			WDObjet vWD_ResCreateZip = new WDEntier();

			vWD_ZipName = WDParametre.traiterParametre(vWD_ZipName,1,true,19);
			vWD_SendDbAlso = WDParametre.traiterParametre(vWD_SendDbAlso,2,true,0);

			try {
				fWD_addDebugText((new WDChaineA("Database/files backup (Send database also: ")).opPlus(vWD_SendDbAlso).opPlus(") initiated"), (new WDBooleen(true)), (new WDBooleen(false)), (new WDBooleen(false)), (new WDEntier(100)), (new WDChaineA("VARIOUS")));

				vWD_ZipFileName_.setValeur("-1");
				if (GWDPMyWork.ms_Project.vWD_HourGlass_TRUE.opEgal(false)){
					fWD_setHourGlass((new WDBooleen(true)));
				}
				// Close all open data files before archiving
				vWD_DBFileList.setValeur(WDAPIHF.hListeFichier((new WDEntier(256))));
				IWDParcours parcours26 = null;
				try {
					WDObjet vWD_File = new WDChaineA();
					parcours26 = WDParcoursSousChaine.pourTout(vWD_File,null, null,vWD_DBFileList,"\r\n",2);
					while (parcours26.testParcours()){
						WDAPIHF.hFerme((WDObjet)parcours26.getVariableParcours());
					}
				} finally {
					if (parcours26 != null) parcours26.finParcours();
				}
				vWD_ZipToFolder.setValeur(WDAPIChaine.completeRep(GWDPMyWork.ms_Project.vWD_RootSDPath.opPlus((new WDChaineA("Backups"))).getString()));
				WDAPIFichier.fRepCree((vWD_ZipToFolder).getString());
				// For MW1_Backup, the MAC address and the license user name are put into the file name
				if (vWD_ZipName.opEgal("MW1_Backup")){
					WDObjet vWD_File_LIcenseName = new WDChaineA();
					vWD_File_LIcenseName.setValeur(WDAPIChaine.majuscule(GWDPMyWork.ms_Project.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_UserName));
					if (vWD_File_LIcenseName.opEgal("")){
						vWD_File_LIcenseName.setValeur(fWD_getSetting((new WDEntier(1)), (new WDChaineA("LastBo_UserName"))));
					}
					//Set Mac-Address to the file name
					vWD_ZipFileName_.setValeur(vWD_ZipToFolder.opPlus(vWD_ZipName).opPlus("_").opPlus(WDAPIDate.dateSys()).opPlus(WDAPIChaine.gauche(WDAPIDate.heureSys(),8)).opPlus("__").opPlus(WDAPIChaine.majuscule(WDAPIChaine.remplace(fWD_getMacAddress(),(new WDChaineA(":")),(new WDChaineA(""))))).opPlus((new WDChaineOptionnelle(" "))).opPlus(vWD_File_LIcenseName).opPlus(".zip"));
				} else{
					vWD_ZipFileName_.setValeur(vWD_ZipToFolder.opPlus(vWD_ZipName).opPlus("_").opPlus(WDAPIDate.dateSys()).opPlus(WDAPIChaine.gauche(WDAPIDate.heureSys(),8)).opPlus(".zip"));
				}
				vWD_ResCreateZip.setValeur(WDAPIZip.zipCree((vWD_ZipName).getString(),(vWD_ZipFileName_).getString()));
				if (vWD_ResCreateZip.opEgal(0)){
					WDObjet vWD_AndroidSDDataDatabseLocation_SETTINGS = new WDChaineA();
					WDObjet vWD_AndroidSDDataDatabseLocation = new WDChaineA();
					WDObjet vWD_FileList = new WDChaineA();
					WDObjet vWD_ToBackupFiles = new WDChaineA();
					WDObjet vWD_STRUCT_BoSessionFile = new WDChaineA();
					WDObjet vWD_STRUCT_BoSessionData = new WDBuffer();
					// Add the db files and the log files to the archive, not the apk
					vWD_AndroidSDDataDatabseLocation_SETTINGS.setValeur(GWDPMyWork.ms_Project.vWD_RootSDPath); //Location of _INFO_.txt
					vWD_AndroidSDDataDatabseLocation.setValeur(WDAPIChaine.completeRep(WDAPIChaine.completeRep(GWDPMyWork.ms_Project.vWD_AndroidSDDataLocation.getString()).opPlus((new WDChaineA("Database"))).getString()));
					vWD_FileList.setValeur(vWD_FileList.opPlus((new WDChaineOptionnelle("\r\n")).opPlus(GWDPMyWork.ms_Project.vWD_RootSDPath.opPlus((new WDChaineA("_INFO_.txt"))))));

					IWDParcours parcours27 = null;
					try {
						WDObjet vWD_DbName = WDParcoursFactory.creerVariableParcours(GWDPMyWork.ms_Project.vWD_DbFileNames);
						parcours27 = WDParcoursFactory.pourTout(GWDPMyWork.ms_Project.vWD_DbFileNames,vWD_DbName,null,null,null,0,2);
						while (parcours27.testParcours()){
							WDObjet selectorValue = null;
							// MainSettings and Settings are located in the root SD path
							selectorValue = parcours27.getVariableParcours();
							if (selectorValue.opEgal("MainSettings") || selectorValue.opEgal("Settings")){
								vWD_ToBackupFiles.setValeur(WDAPIFichier.fListeFichier((vWD_AndroidSDDataDatabseLocation_SETTINGS.opPlus(parcours27.getVariableParcours()).opPlus((new WDChaineA(".*")))).getString()));
							} else{
								vWD_ToBackupFiles.setValeur(WDAPIFichier.fListeFichier((vWD_AndroidSDDataDatabseLocation.opPlus(parcours27.getVariableParcours()).opPlus((new WDChaineA(".*")))).getString()));
							}
							IWDParcours parcours28 = null;
							try {
								WDObjet vWD_ToBackupfile = new WDChaineA();
								parcours28 = WDParcoursSousChaine.pourTout(vWD_ToBackupfile,null, null,vWD_ToBackupFiles,"\r\n",2);
								while (parcours28.testParcours()){
									if (!vWD_FileList.opEgal("") && !WDAPIFichier.fExtraitChemin((parcours28.getVariableParcours()).getString(),12).opEgal("Settings.png")){
										vWD_FileList.setValeur(vWD_FileList.opPlus((new WDChaineOptionnelle("\r\n")).opPlus(parcours28.getVariableParcours())));
									}
								}
							} finally {
								if (parcours28 != null) parcours28.finParcours();
							}
						}
					} finally {
						if (parcours27 != null) parcours27.finParcours();
					}
					try {
						vWD_STRUCT_BoSessionFile.setValeur(GWDPMyWork.ms_Project.vWD_RootSDPath.opPlus((new WDChaineA("STRUCT_BoSession.xml"))));
						WDAPISerialise.serialise(GWDPMyWork.ms_Project.vWD_BoSession,vWD_STRUCT_BoSessionData, 512);
						WDAPIFichier.fSauveTexte((vWD_STRUCT_BoSessionFile).getString(),(vWD_STRUCT_BoSessionData));
						vWD_FileList.setValeur(vWD_FileList.<WDObjet>opPlus((new WDChaineA("\r\n")).opPlus(vWD_STRUCT_BoSessionFile)));
					} catch (WDException e) {
						fWD_addDebugText(((((new WDChaineA("Error with STRUCT_BoSession.xml!\r\n")).opPlus(WDAPIVM.exceptionInfo())).opPlus((new WDChaineOptionnelle("\r\n")))).opPlus(WDAPIVM.erreurInfo())), (new WDBooleen(true)), (new WDBooleen(true)), (new WDBooleen(false)), (new WDEntier(9001)), (new WDChaineA("CreateDataBackup")));
					} finally {
						WDException.reset();
					}
					WDObjet vWD_ToZipFiles = new WDTableauSimple(1,new int[]{0},0,19);
					WDAPITableau.chaineVersTableau((vWD_FileList), (vWD_ToZipFiles), (new WDChaineA("\r\n")).getString());

					WDObjet vWD_FilesAlreadyAdded = new WDTableauAssociatif(0,(new WDChaineU("")),19,0,1);
					IWDParcours parcours29 = null;
					try {
						WDObjet vWD_ToZipFile = WDParcoursFactory.creerVariableParcours(vWD_ToZipFiles);
						parcours29 = WDParcoursFactory.pourTout(vWD_ToZipFiles,vWD_ToZipFile,null,null,null,0,2);
						while (parcours29.testParcours()){
							if (!vWD_FilesAlreadyAdded.get((WDObjet)parcours29.getVariableParcours()).opEgal(true) && !(parcours29.getVariableParcours().opEgal("") | parcours29.getVariableParcours().opEgal("\u0004"))){

								if (!WDAPIChaine.chaineFinitPar((parcours29.getVariableParcours()),(new WDChaineA("MyWork.apk"))).getBoolean() && (!vWD_SendDbAlso.opEgal(false) || (!WDAPIChaine.chaineFinitPar((parcours29.getVariableParcours()),(new WDChaineA(".fic"))).getBoolean() && !WDAPIChaine.chaineFinitPar((parcours29.getVariableParcours()),(new WDChaineA(".ndx"))).getBoolean() && !WDAPIChaine.chaineFinitPar((parcours29.getVariableParcours()),(new WDChaineA(".mmo"))).getBoolean()))){
									if (WDAPIFichier.fFichierExiste((parcours29.getVariableParcours()).getString()).opEgal(true)){
										if (WDAPITableau.tableauCherche(GWDPMyWork.ms_Project.vWD_DbFileNames,2,new WDObjet[]{WDAPIFichier.fExtraitChemin((parcours29.getVariableParcours()).getString(),4)}).opDiff(-1)){
											if (WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin((parcours29.getVariableParcours()).getString(),8)).opEgal(".FIC")){
												vWD_ResAddDir.setValeur(WDAPIZip.zipAjouteFichier((vWD_ZipName).getString(),(parcours29.getVariableParcours()).getString(),(new WDEntier(0))));	// Add the file to the zip archive without storing the pathname
											} else if (WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin((parcours29.getVariableParcours()).getString(),8)).opEgal(".NDX")){
												vWD_ResAddDir.setValeur(WDAPIZip.zipAjouteFichier((vWD_ZipName).getString(),(parcours29.getVariableParcours()).getString(),(new WDEntier(0))));	// Add the file to the zip archive without storing the pathname
											} else if (WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin((parcours29.getVariableParcours()).getString(),8)).opEgal(".MMO")){
												vWD_ResAddDir.setValeur(WDAPIZip.zipAjouteFichier((vWD_ZipName).getString(),(parcours29.getVariableParcours()).getString(),(new WDEntier(0))));	// Add the file to the zip archive without storing the pathname
											} else{
												vWD_ResAddDir.setValeur(WDAPIZip.zipAjouteFichier((vWD_ZipName).getString(),(parcours29.getVariableParcours()).getString(),WDAPIFichier.fRepParent(GWDPMyWork.ms_Project.vWD_RootSDPath.getString())));	// Add the file to the zip archive storing the pathname
											}
										} else{
											vWD_ResAddDir.setValeur(WDAPIZip.zipAjouteFichier((vWD_ZipName).getString(),(parcours29.getVariableParcours()).getString(),WDAPIFichier.fRepParent(GWDPMyWork.ms_Project.vWD_RootSDPath.getString())));	// Add the file to the zip archive storing the pathname
										}
										if (vWD_ResAddDir.opEgal(0)){
											vWD_FilesAlreadyAdded.get(parcours29.getVariableParcours()).setValeur((new WDBooleen(true)));
										}
									} else{
										fWD_addDebugText(((((new WDChaineA("Error adding '")).opPlus(parcours29.getVariableParcours())).opPlus("', the file doesn't exist!")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo())).opPlus((new WDChaineOptionnelle("\r\n"))).opPlus(WDAPIVM.erreurInfo()), (new WDBooleen(true)), (new WDBooleen(false)), (new WDBooleen(false)), (new WDEntier(9001)), (new WDChaineA("CreateDataBackup")));
									}
									WDAPIVM.multitache(-1);
								}
							}
						}
					} finally {
						if (parcours29 != null) parcours29.finParcours();
					}
					WDAPIZip.zipAjouteRepertoire((vWD_ZipName).getString(),(GWDPMyWork.ms_Project.vWD_LogFilesDir).getString(),WDAPIFichier.fRepParent(WDAPIFichier.fRepDonnees().getString()).getBoolean());
				} else{
					fWD_addDebugText(((new WDChaineA("Error with creating backup!\r\n")).opPlus(WDAPIZip.zipMsgErreur((vWD_ResCreateZip).getInt()))), (new WDBooleen(true)), (new WDBooleen(true)), (new WDBooleen(false)), (new WDEntier(999)), (new WDChaineA("CreateDataBackup")));
				}
				if (vWD_ResAddDir.opDiff(0)){
					WDAPIDialogue.erreur((WDAPIZip.zipMsgErreur((vWD_ResAddDir).getInt())).getString());
					fWD_writeLog((new WDChaineA("Backup error: ")).opPlus(WDAPIZip.zipMsgErreur((vWD_ResAddDir).getInt())), (new WDEntier(900)));
					vWD_ZipFileName_.setValeur("-1");
				}
				try {
					WDAPIZip.zipFerme((vWD_ZipName).getString());
				} catch (WDException e) {
					fWD_addDebugText(((((new WDChaineA("Error with creating backup!\r\n")).opPlus(WDAPIVM.exceptionInfo())).opPlus((new WDChaineOptionnelle("\r\n")))).opPlus(WDAPIVM.erreurInfo())), (new WDBooleen(true)), (new WDBooleen(true)), (new WDBooleen(false)), (new WDEntier(9001)), (new WDChaineA("CreateDataBackup")));
					if (GWDPMyWork.ms_Project.vWD_HourGlass_TRUE.opEgal(true)){
						fWD_setHourGlass((new WDBooleen(false)));
					}
					return vWD_ZipFileName_;
				} finally {
					WDException.reset();
				}
				fWD_addDebugText((new WDChaineA("Database/files backup (Send database also: ")).opPlus(vWD_SendDbAlso).opPlus(") done..."), (new WDBooleen(true)), (new WDBooleen(false)), (new WDBooleen(false)), (new WDEntier(100)), (new WDChaineA("CreateDataBackup")));
				if (GWDPMyWork.ms_Project.vWD_HourGlass_TRUE.opEgal(true)){
					fWD_setHourGlass((new WDBooleen(false)));
				}
				return vWD_ZipFileName_;
			} catch (WDException e) {
				fWD_addDebugText(((((new WDChaineA("Error with creating backup!\r\n")).opPlus(WDAPIVM.exceptionInfo())).opPlus((new WDChaineOptionnelle("\r\n")))).opPlus(WDAPIVM.erreurInfo())), (new WDBooleen(true)), (new WDBooleen(true)), (new WDBooleen(false)), (new WDEntier(9001)), (new WDChaineA("CreateDataBackup")));
				WDAPIZip.zipFerme((vWD_ZipName).getString());
				if (GWDPMyWork.ms_Project.vWD_HourGlass_TRUE.opEgal(true)){
					fWD_setHourGlass((new WDBooleen(false)));
				}
				vWD_ZipFileName_.setValeur("-1");
				return vWD_ZipFileName_;
			}
		} finally {
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_createDataBackup()
	{
		return fWD_createDataBackup(new WDChaineA("MW1_Backup"), new WDBooleen(false));
	}
	public static WDObjet fWD_createDataBackup(WDObjet vWD_ZipName)
	{
		return fWD_createDataBackup(vWD_ZipName, new WDBooleen(false));
	}


	public static WDObjet fWD_getMacAddress()
	{
		initExecProcGlobale("GetMacAddress");

		try
		{
			// fixed address in test mode
			if (WDAPIVM.enModeTest().getBoolean()) {
				return (new WDChaineA("001122334455"));
			}   	
			
			// Android API level 23 and later
			if (WDAPIChaine.val(WDAPISys.sysVersionAndroid(6)).opSupEgal(23))
			{   		
				WDObjet vWD_ResultString = new WDChaineA();
				vWD_ResultString.setValeur(GWDCPGlobalProcedures_JAVA.GetMacAddress_lv23());     	

				// The helper signals failure with the literal "ERROR"; this is reported and turned
				// into an empty string.
				if (vWD_ResultString.opEgal("ERROR"))
				{
					fWD_addDebugText(new WDChaineA("GetMacAddress_lv23 result is ERROR!!!"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(902),new WDChaineA("GetMacAddress"));
					return (new WDChaineA(""));
				}
				else
				{
					// Colons are stripped before uppercasing, e.g. "aa:bb:cc:dd:ee:ff" becomes
					// "AABBCCDDEEFF", the same 12-character form as the test value.
					vWD_ResultString.setValeur(WDAPIChaine.remplace(vWD_ResultString,new WDChaineA(":"),new WDChaineA("")));					
					return WDAPIChaine.majuscule(vWD_ResultString);
				}
			}
			else
			{     		
				WDObjet vWD_ResultString = new WDChaineA();
				vWD_ResultString.setValeur(WDAPIWiFi.wifiInfoConnexion(8));  				
				return WDAPIChaine.majuscule(vWD_ResultString);
			}
		}
		catch(WDException e_p)
		{
			{
				WDObjet exceptionMessage = new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo())
				.opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo())
				.opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo());
				fWD_addDebugText(exceptionMessage,new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(9001),new WDChaineA("GetMacAddress"));
			}
			// Exceptions give the same empty string as the "ERROR" case, so callers test one
			// failure value.
			return (new WDChaineA(""));
		}
		finally
		{
			// Pairs with initExecProcGlobale on every return and exception path.
			finExecProcGlobale();
		}
	} 



	public static WDObjet fWD_showFtpTransfer(WDObjet vWD_TotalSize,WDObjet vWD_TransferedSize)
	{
		initExecProcGlobale("ShowFtpTransfer");

		try
		{
			WDObjet vWD_PercentageSend = new WDReel();

			try
			{
				// Computed as 100 / total × transferred, e.g. total 200, transferred 50 gives 0.5
				// × 50 = 25 percent.
				vWD_PercentageSend.setValeur(new WDEntier(100).opDiv(vWD_TotalSize).opMult(vWD_TransferedSize));		    

				GWDPMyWork.ms_Project.vWD_MessageBuildString.setValeur(new WDChaineU(WDChaineMultilangue.getString("FTP transfer: ", "FTP communicatie: "))
				.opPlus(WDAPIChaine.tailleVersChaine(vWD_TransferedSize.getLong(),2))
				.opPlus(" / ")
				.opPlus(WDAPIChaine.tailleVersChaine(vWD_TotalSize.getLong(),2))
				.opPlus(" (")
				.opPlus(WDAPIMath.arrondi(vWD_PercentageSend,2))
				.opPlus(" %)"));

				GWDPMyWork.ms_Project.vWD_MessageBuildString.setValeur(new WDChaineU(WDChaineMultilangue.getString("FTP transfer: ","FTP communicatie: "))
				.opPlus("\r\n")
				.opPlus(WDAPIChaine.tailleVersChaine(vWD_TransferedSize.getLong(),2))
				.opPlus(" / ")
				.opPlus(WDAPIChaine.tailleVersChaine(vWD_TotalSize.getLong(),2))
				.opPlus(" (")
				.opPlus(WDAPIMath.arrondi(vWD_PercentageSend,2))
				.opPlus(" %)"));			

				// Errors from updating the progress window are swallowed, and the reset in finally
				// clears the error state, so they never reach the outer handler.
				try
				{
					GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setBorneMax(vWD_TotalSize);
					GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setValeur(vWD_TransferedSize);
					GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setVisible(true);
					GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setValeur(GWDPMyWork.ms_Project.vWD_MessageBuildString);		    
				}
				catch(WDException vWE_Ex)		
				{}
				finally
				{
					WDException.reset();
				}

				// let pending UI events be processed
				WDAPIVM.multitache(-1);  
				return (new WDBooleen(true));
			}
			catch(WDException e_p)
			{
				{
					WDObjet exceptionMessage = new WDChaineA("EXCEPTION: \r\n").opPlus(WDAPIVM.exceptionInfo())
					.opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo())
					.opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo());
					fWD_addDebugText(exceptionMessage,new WDBooleen(true),new WDBooleen(false),new WDBooleen(false),new WDEntier(9001),new WDChaineA("ShowFtpTransfer"));
				}
				// Both paths return true; a failure here is only logged.
				return (new WDBooleen(true));
			}

		}
		finally
		{
			finExecProcGlobale();
		}
	} 

	/**
	 * Only registers entry and exit of the global procedure; it has no body.
	 */
	public static void fWD_restorePreviousWinAtClose()
	{
		initExecProcGlobale("RestorePreviousWinAtClose");
		finExecProcGlobale();
	}


/**
 * Procedures globales "GlobalProcedures".<br>
 *
 */

  /**
   * Procedure globale "SaveAccount".
   * <br>
   * <b>Valeurs retournées possibles :</b><br>
   * <ul>
   * <li>vVrai	: <code>fr.pcsoft.wdjava.core.types.WDBooleen</code> (an error occurred while saving)</li>
   * <li>vFaux	: <code>fr.pcsoft.wdjava.core.types.WDBooleen</code></li>
   * </ul>
   *
   * @return vVrai : <code>fr.pcsoft.wdjava.core.types.WDBooleen</code><br>
   * ou <br>
   * @return vFaux : <code>fr.pcsoft.wdjava.core.types.WDBooleen</code><br>
   */
@SuppressWarnings({"UnusedAssignment","UnusedVariable","RedundantCast",
  "WeakerAccess","UnnecessaryInterfaceModifier",
  "RedundantSuppression", "RedundantStringEscape", 
  "UnnecessaryUnicodeEscape",
})
  public static WDObjet fWD_saveAccount(  )
  {
    // Saves the account being edited and then each of its changed notes. A record is looked up
    // first by ID__ (only when it is above 0), then by HH_ID__ (only when it is above 0). If
    // neither lookup finds it, the buffer is cleared with hRaz, filled and added with hAjoute.
    // Otherwise the record just read is changed with hModifie. A new HH_ID__ is the current
    // maximum plus one, so a maximum of 41 gives 42. fSetSyncTable receives Vrai after an add and
    // Faux after a modify. The result is declared outside the try so the return after the finally
    // block can read it.
    WDObjet vWD_SaveErrorOccured = null;
  
    // This call is paired with finExecProcGlobale in the finally block. Every exit, including the
    // early return and any exception, goes through that call, so a new return path needs no extra
    // cleanup.
    initExecProcGlobale("SaveAccount");
    try
    {
      // This single flag serves the account lookup and then every note in turn. The note loop sets
      // it back to Faux before each changed note, so one note's lookup result never carries into
      // the next.
      WDObjet vWD_RecordFound = null;
      
    
      // DEBUT PROCEDURE "SaveAccount".
    
      vWD_RecordFound=new WDBooleen();
      // Both flags start at Faux. SaveErrorOccured is only ever set to Vrai after this point and
      // is never reset. One failed hAjoute or hModifie therefore makes the whole call return Vrai,
      // while the remaining notes are still attempted.
      vWD_SaveErrorOccured=new WDBooleen();
      
      // RecordFound = Faux
      vWD_RecordFound.setValeur(false);
      // SaveErrorOccured = Faux
      vWD_SaveErrorOccured.setValeur(false);
      // 'MyWork'.CurrentAccountInEdit.DataChanged_Main = Faux
      GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_DataChanged_Main.setValeur(false);
      // si 'MyWork'.CurrentAccountInEdit.DataChanged_Main = Vrai alors
      if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_DataChanged_Main.opEgal(true))
      {
        // si 'MyWork'.CurrentAccountInEdit.ID__AccountsID <> -1 alors
        if (!GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID.opEgal(-1))
        {
          // si 'MyWork'.CurrentAccountInEdit.ID__AccountsID > 0 alors
          if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID.opSup(0))
          {
            // si hLitRecherche(Accounts;Accounts.ID__AccountsID;'MyWork'.CurrentAccountInEdit.ID__AccountsID)=Vrai alors
            if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID,524288l).opEgal(true))
            {
              // RecordFound = Vrai
              vWD_RecordFound.setValeur(true);
            }
          }
          
          // si RecordFound = Faux alors
          if (vWD_RecordFound.opEgal(false))
          {
            // si 'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID > 0 alors
            if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID.opSup(0))
            {
              // si hLitRecherche(Accounts;Accounts.HH_ID__AccountsID;'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID)=Vrai alors
              if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__accountsid"),GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID,524288l).opEgal(true))
              {
                // RecordFound = Vrai
                vWD_RecordFound.setValeur(true);
              }
            }
          }
          
          // si RecordFound = Faux alors
          if (vWD_RecordFound.opEgal(false))
          {
            // %ErrorBuildstring% = Traduire("Account met ID %1 niet (meer) gevonden!")
            GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Account with ID %1 not found (anymore)!","Account met ID %1 niet (meer) gevonden!"));
            // %ErrorBuildstring% = ChaîneConstruit( %ErrorBuildstring% ;'MyWork'.CurrentAccountInEdit.ID__AccountsID)
            GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring,GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID));
            // Erreur(%ErrorBuildstring%)
            fr.pcsoft.wdjava.api.WDAPIDialogue.erreur(GWDPMyWork.ms_Project.vWD_ErrorBuildstring.getString());
            // si OuiNon(Traduire("Wilt u de account opslaan?")) = Faux alors
            if (fr.pcsoft.wdjava.api.WDAPIDialogue.ouiNon(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Do you want to save the account?","Wilt u de account opslaan?")).opEgal(false))
            {
              // Sortir en retournant vFaux
              vWD_SaveErrorOccured=new fr.pcsoft.wdjava.core.types.WDBooleen(false);
              // This runs when the user answers No after the account was not found. It returns
              // Faux before the note loop and before the toast. The finally block still runs
              // finExecProcGlobale on this path.
              return vWD_SaveErrorOccured;
            }
          }
        }
        
        // si RecordFound = Faux alors
        if (vWD_RecordFound.opEgal(false))
        {
          // hRaz(Accounts)
          fr.pcsoft.wdjava.api.WDAPIHF.hRaz(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts"));
          // Accounts.id__bocompanyid = 'MyWork'.BoSession.ID__BoCompanyID
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
        }
        
        // si Accounts.HH_ID__AccountsID = 0 alors
        if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid").opEgal(0))
        {
          // Accounts.HH_ID__AccountsID = fFindMaxID("Accounts";"HH_ID__AccountsID")+1
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid").setValeur(fWD_findMaxID(new WDChaineA("Accounts"), new WDChaineA("HH_ID__AccountsID")).opPlus(1));
          // 'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID = Accounts.HH_ID__AccountsID
          GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid"));
        }
    
        // si RecordFound = Faux alors
        if (vWD_RecordFound.opEgal(false))
        {
          // si 'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID = -1 alors
          if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID.opEgal(-1))
          {
            // Accounts.ID__AccountsID = 0
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(0);
          }
          
          // si hAjoute(Accounts)=Faux alors
          if (fr.pcsoft.wdjava.api.WDAPIHF.hAjoute(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts")).opEgal(false))
          {
            // Erreur(Traduire("Fout bij opslaan van de account!")+Retour+hErreurInfo())
            fr.pcsoft.wdjava.api.WDAPIDialogue.erreur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error saving the account!","Fout bij opslaan van de account!"))).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo()).getString());
            // SaveErrorOccured = Vrai
            vWD_SaveErrorOccured.setValeur(true);
            
            // SINON
          } else {
            // 'MyWork'.CurrentAccountInEdit.ID__AccountsID = 0
            GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID.setValeur(0);
            // 'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID = Accounts.HH_ID__AccountsID
            GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid"));
            // fSetSyncTable("Accounts";Accounts.ID__AccountsID;Accounts.HH_ID__AccountsID;Vrai;Faux)
            fWD_setSyncTable(new WDChaineA("Accounts"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid"),new fr.pcsoft.wdjava.core.types.WDBooleen(true),new fr.pcsoft.wdjava.core.types.WDBooleen(false));
          }
          
          // SINON
        } else {
          // si hModifie(Accounts)=Faux alors
          if (fr.pcsoft.wdjava.api.WDAPIHF.hModifie(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts")).opEgal(false))
          {
            // Erreur(Traduire("Fout bij opslaan van de account!")+Retour+hErreurInfo())
            fr.pcsoft.wdjava.api.WDAPIDialogue.erreur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error saving the account!","Fout bij opslaan van de account!"))).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo()).getString());
            // SaveErrorOccured = Vrai
            vWD_SaveErrorOccured.setValeur(true);
            
            // SINON
          } else {
            // fSetSyncTable("Accounts";Accounts.ID__AccountsID;Accounts.HH_ID__AccountsID;Faux;Faux)
            fWD_setSyncTable(new WDChaineA("Accounts"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid"),new fr.pcsoft.wdjava.core.types.WDBooleen(false),new fr.pcsoft.wdjava.core.types.WDBooleen(false));
          }
        }
      }
      
      // pour indice = 1 à 'MyWork'.CurrentAccountInEdit.AccountNotesArray.Occurrence
      WDObjet wdExpBorneMax592 = new WDEntier(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.getOccurrence());
      // Notes are indexed from 1 up to and including Occurrence, so 3 notes give i = 1, 2, 3. The
      // bound is taken once before the loop, so notes added to the array during the loop are not
      // visited. An empty array gives a bound of 0, and the loop body never runs.
      WDObjet vWD_i = new WDEntier(1);
      // Each changed note is handled on its own. A failed add or modify sets SaveErrorOccured and
      // leaves that note's DataChanged at Vrai. The loop does not stop, so the following notes are
      // still saved. DataChanged is cleared only after a successful hAjoute or hModifie, which
      // lets a later call retry exactly the notes that failed.
      while (vWD_i.opInfEgal(wdExpBorneMax592))
      {
        // si 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].DataChanged = Vrai alors
        if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_DataChanged.opEgal(true))
        {
          // RecordFound = Faux
          vWD_RecordFound.setValeur(false);
          // si 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].ID__AccountNotesID > 0 alors
          if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_ID__AccountNotesID.opSup(0))
          {
            // si hLitRecherche(AccountNotes;AccountNotes.ID__AccountNotesID;'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].ID__AccountNotesID)=Vrai alors
            if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__accountnotesid"),GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_ID__AccountNotesID,524288l).opEgal(true))
            {
              // RecordFound = Vrai
              vWD_RecordFound.setValeur(true);
            }
          }
          
          // si RecordFound = Faux alors
          if (vWD_RecordFound.opEgal(false))
          {
            // si 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].HH_ID__AccountNotesID > 0 alors
            if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_HH_ID__AccountNotesID.opSup(0))
            {
              // si hLitRecherche(AccountNotes;AccountNotes.HH_ID__AccountNotesID;'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].HH_ID__AccountNotesID)=Vrai alors
              if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__accountnotesid"),GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_HH_ID__AccountNotesID,524288l).opEgal(true))
              {
                // RecordFound = Vrai
                vWD_RecordFound.setValeur(true);
              }
            }
          }
  
          // si RecordFound = Faux alors
          if (vWD_RecordFound.opEgal(false))
          {
            // hRaz(AccountNotes)
            fr.pcsoft.wdjava.api.WDAPIHF.hRaz(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes"));
            // AccountNotes.id__accountsid = 'MyWork'.CurrentAccountInEdit.ID__AccountsID
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID);
  
            // AccountNotes.hh_id__accountsid = 'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountsid").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID);
            // AccountNotes.notetype = 1
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notetype").setValeur(1);
            // AccountNotes.iscurrent = 1
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("iscurrent").setValeur(1);
            // si val('MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].CreateDateTime) = 0 alors
            if (fr.pcsoft.wdjava.api.WDAPIChaine.val(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_CreateDateTime).opEgal(0))
            {
              // AccountNotes.createdatetime = DateSys()+HeureSys()
              fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fr.pcsoft.wdjava.api.WDAPIDate.dateSys().opPlus(fr.pcsoft.wdjava.api.WDAPIDate.heureSys()));
              // SINON
            } else {
              // AccountNotes.createdatetime = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].CreateDateTime
              fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_CreateDateTime);
            }
  
            // AccountNotes.createdby_id__bouserid = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].CreatedBy_ID__BoUserID
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdby_id__bouserid").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_CreatedBy_ID__BoUserID);
          }
  
          // si AccountNotes.hh_id__accountnotesid = 0 alors
          if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid").opEgal(0))
          {
            // AccountNotes.HH_ID__AccountNotesID = fFindMaxID("AccountNotes";"HH_ID__AccountNotesID")+1
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid").setValeur(fWD_findMaxID(new WDChaineA("AccountNotes"), new WDChaineA("HH_ID__AccountNotesID")).opPlus(1));
            // 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].HH_ID__AccountNotesID = AccountNotes.HH_ID__AccountNotesID
            GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_HH_ID__AccountNotesID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"));
          }
          
          // AccountNotes.id__accountsid = 'MyWork'.CurrentAccountInEdit.ID__AccountsID
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID);
          // AccountNotes.ModifyDateTime = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].Modifydatetime
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_Modifydatetime);
          // AccountNotes.modifiedby_id__bouserid = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].CreatedBy_ID__BoUserID
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifiedby_id__bouserid").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_CreatedBy_ID__BoUserID);
          // AccountNotes.NoteDescription = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].NoteDescription
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notedescription").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_NoteDescription);
          // AccountNotes.Note = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].Note
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("note").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_Note);
          // AccountNotes.isdeleted = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].IsDeleted
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("isdeleted").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_IsDeleted);
          
          // si RecordFound = Faux alors
          if (vWD_RecordFound.opEgal(false))
          {
            
            // si hAjoute(AccountNotes)=Faux alors
            if (fr.pcsoft.wdjava.api.WDAPIHF.hAjoute(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes")).opEgal(false))
            {
              // Erreur(Traduire("Fout bij opslaan van de account notitie!")+Retour+hErreurInfo())
              fr.pcsoft.wdjava.api.WDAPIDialogue.erreur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error saving the account note!","Fout bij opslaan van de account notitie!"))).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo()).getString());
              // SaveErrorOccured = Vrai
              vWD_SaveErrorOccured.setValeur(true);
              
              // SINON
            } else {
              // fSetSyncTable("AccountNotes";AccountNotes.ID__AccountNotesID;AccountNotes.HH_ID__AccountNotesID;Vrai;Faux)
              fWD_setSyncTable(new WDChaineA("AccountNotes"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"),new fr.pcsoft.wdjava.core.types.WDBooleen(true),new fr.pcsoft.wdjava.core.types.WDBooleen(false));
              // 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].DataChanged = Faux
              GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_DataChanged.setValeur(false);
              // 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].HH_ID__AccountNotesID = AccountNotes.HH_ID__AccountNotesID
              GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_HH_ID__AccountNotesID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"));
            }
            // SINON
          } else {
            // si hModifie(AccountNotes)=Faux alors
            if (fr.pcsoft.wdjava.api.WDAPIHF.hModifie(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes")).opEgal(false))
            {
              // Erreur(Traduire("Fout bij opslaan van de gebeurtenis!")+Retour+hErreurInfo())
              fr.pcsoft.wdjava.api.WDAPIDialogue.erreur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error with saving the event!","Fout bij opslaan van de gebeurtenis!"))).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo()).getString());
              // SaveErrorOccured = Vrai
              vWD_SaveErrorOccured.setValeur(true);
              
              // SINON
            } else {
              // fSetSyncTable("AccountNotes";AccountNotes.ID__AccountNotesID;AccountNotes.HH_ID__AccountNotesID;Faux;Faux)
              fWD_setSyncTable(new WDChaineA("AccountNotes"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"),new fr.pcsoft.wdjava.core.types.WDBooleen(false),new fr.pcsoft.wdjava.core.types.WDBooleen(false));
              // 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].DataChanged = Faux
              GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_DataChanged.setValeur(false);
            }
          }
        }
        // The increment sits at the end of the loop body and runs for every index, including notes
        // whose DataChanged is Faux. Moving it inside the DataChanged branch would make the loop
        // spin forever on the first unchanged note.
        vWD_i.opInc();
      }
      
      // si SaveErrorOccured = Faux alors
      if (vWD_SaveErrorOccured.opEgal(false))
      {
        // 'MyWork'.CurrentAccountInEdit.DataChanged_Main = Faux
        GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_DataChanged_Main.setValeur(false);
        // ToastAffiche(Traduire("Account notities opgeslagen...");0;2;1)
        fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Saven account notes...","Account notities opgeslagen..."), 0, 2, 1);
      }
    
    }
    finally
    {
      // This runs on normal completion, on the early return and on any exception, keeping
      // initExecProcGlobale and finExecProcGlobale balanced.
      finExecProcGlobale();
    }
    // Returns Vrai when at least one account or note add or modify failed, and Faux otherwise.
    // DataChanged_Main is cleared and the toast is shown only on the Faux path. A failed save
    // keeps the account marked as changed.
    return vWD_SaveErrorOccured;
  }



  public static WDObjet fWD_syncAccounts(WDObjet syncAccountParam, WDObjet syncAccountNotesParam) {
    String lCodeLambdaMethode = "SyncAccounts";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      WDObjet vWD_ResultBool = new WDBooleen();
      WDObjet vWD_SyncAccount = WDParametre.traiterParametre(syncAccountParam, 1, true, 0);
      WDObjet vWD_SyncAccountNotes = WDParametre.traiterParametre(syncAccountNotesParam, 2, true, 0);
      fWD_showProgress(new WDEntier(0),
          new WDChaineU(WDChaineMultilangue.getString("Sync", "Sync")),
          new WDChaineU(WDChaineMultilangue.getString("Sync account(s)...", "Account(s) synchroniseren...")));
      vWD_ResultBool.setValeur(true);
      {
        if (vWD_SyncAccount.opEgal(true)) {

        }
        {
          // Synchronisation des notes
          if (vWD_SyncAccountNotes.opEgal(true)) {
            if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey
                .opEgal("")) {
              GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
            }
            if (GWDCPGlobalProcedures_Webservice.fWD_syncRecordByType(new WDChaineA("AccountNotes")).opEgal(false)) {
              // Problème lors de la synchronisation des notes
              vWD_ResultBool.setValeur(false);
              fWD_addDebugText(GWDPMyWork.ms_Project.vWD_ErrorBuildstring, new WDBooleen(true),
                  new WDBooleen(true), new WDBooleen(false), new WDEntier(999),
                  new WDChaineA("SyncRecordByType"));
            }
          }
          fWD_showProgress(new WDEntier(99),
              new WDChaineU(WDChaineMultilangue.getString("Sync", "Sync")),
              new WDChaineU(WDChaineMultilangue.getString("Done...", "Klaar...")));
        }
      }
      return (vWD_ResultBool);
    } finally {
      finExecProcGlobale();
    }
  }

  public static void fWD_joey_WordWrap(WDObjet linesArrayParam, WDObjet orgStringParam, WDObjet stringLengthPerRowParam) {
    String lCodeLambdaMethode = "Robin_WordWrap";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      WDObjet vWD_Splitted_DESCR = new WDChaineA();
      WDObjet vWD_LinesArray = WDParametre.traiterParametreTableau(linesArrayParam, 1, false, new int[]{0}, 19, null);
      WDObjet vWD_OrgString = WDParametre.traiterParametre(orgStringParam, 2, true, 0);
      WDObjet vWD_StringLengthPerRow = WDParametre.traiterParametre(stringLengthPerRowParam, 3, true, 0);
      WDObjet vWD_ORG_DESCR_String = new WDChaineA();
      WDObjet vWD_NewNbOfChars = new WDEntier();
      WDObjet vWD_SpaceNotFound = new WDBooleen();
      vWD_ORG_DESCR_String.setValeur(vWD_OrgString);
      while (WDAPIChaine.sansEspace(vWD_ORG_DESCR_String).opDiff("")) {
        vWD_NewNbOfChars.setValeur(vWD_StringLengthPerRow.opPlus(1));
        vWD_SpaceNotFound.setValeur(true);
        vWD_Splitted_DESCR.setValeur(WDAPIChaine.gauche(vWD_ORG_DESCR_String, vWD_NewNbOfChars.getInt()));
        {
          if (WDAPIChaine.taille(WDAPIChaine.sansEspace(vWD_ORG_DESCR_String)).opSup(vWD_StringLengthPerRow)) {
            while (vWD_SpaceNotFound.opEgal(true) && !vWD_NewNbOfChars.opInf(1)
                && !WDAPIChaine.sansEspace(vWD_Splitted_DESCR).opEgal("")) {
              vWD_NewNbOfChars.setValeur(vWD_NewNbOfChars.opMoins(1));
              {
                if (WDAPIChaine.droite(vWD_Splitted_DESCR, 1).opEgal(" ")) {
                  vWD_SpaceNotFound.setValeur(false);
                } else {
                  vWD_Splitted_DESCR
                      .setValeur(WDAPIChaine.gauche(vWD_Splitted_DESCR, vWD_NewNbOfChars.getInt()));
                }
              }
            }
            {
              // Geen lege spaties gevonden --> knip op aantal karakters
              if (vWD_SpaceNotFound.opEgal(true)) {
                vWD_NewNbOfChars.setValeur(vWD_StringLengthPerRow);
              }
            }
          } else {
            // Laatste regel gevonden
            vWD_NewNbOfChars.setValeur(vWD_StringLengthPerRow);
            vWD_Splitted_DESCR.setValeur(WDAPIChaine.gauche(vWD_Splitted_DESCR, vWD_NewNbOfChars.getInt()));
          }
        }
        vWD_ORG_DESCR_String.setValeur(WDAPIChaine.droite(vWD_ORG_DESCR_String, WDAPIChaine
            .taille(vWD_ORG_DESCR_String).opMoins(vWD_NewNbOfChars).getInt()));
        vWD_ORG_DESCR_String.setValeur(WDAPIChaine.sansEspace(vWD_ORG_DESCR_String));
        vWD_Splitted_DESCR.setValeur(WDAPIChaine.sansEspace(vWD_Splitted_DESCR));
        if (vWD_Splitted_DESCR.opEgal("\u0004")) {
          return;
        } else {
          if (WDAPIChaine.sansEspace(vWD_Splitted_DESCR).opEgal("")) {
            return;
          } else {
            if (WDAPIChaine.sansEspace(WDAPIChaine.remplace(vWD_Splitted_DESCR, new WDChaineA("  "),
                new WDChaineA(" "))).opEgal(" ")) {
              return;
            }
          }
        }
        WDAPITableau.tableauAjoute(vWD_LinesArray, vWD_Splitted_DESCR);
      }
    } finally {
      finExecProcGlobale();
    }
  }

  public static void fWD_joey_WordWrap(WDObjet linesArrayParam, WDObjet orgStringParam) {
    fWD_joey_WordWrap(linesArrayParam, orgStringParam, new WDEntier(19));
  }

  public static void fWD_setDefault_GetSales_FilterOptions() {
    String lCodeLambdaMethode = "SetDefault_GetSales_FilterOptions";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateFrom
          .setValeur(WDAPIDate.dateSys());
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateFrom
          .opDecProp(EWDPropriete.PROP_ANNEE, new WDEntier(10));
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateFrom
          .opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateFrom
          .opDecProp(EWDPropriete.PROP_MOIS, new WDEntier(1));
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateTill
          .setValeur("20990101");
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__FilterLimitFromTo
          .setValeur(30);
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_GetOrders
          .setValeur(false);
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_GetInvoices
          .setValeur(true);
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_Search_OrderRowName
          .setValeur("");
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_OrderFields_cOrder
          .setValeur("cOrder.ID__cOrderID DESC");
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_Search_InvoiceTransactionRowsDescription
          .setValeur("");
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_OrderFields_Invoices
          .setValeur("Invoices.ID__InvoicesID DESC");
      GWDPMyWork.ms_Project.vWD_FunctionsDone.get("SetDefault_GetSales_FilterOptions")
          .setValeur(true);
    } finally {
      finExecProcGlobale();
    }
  }

  public static void fWD_pushNotif_Register(WDObjet tokenParam, WDObjet notifErrorParam) {
    String lCodeLambdaMethode = "PushNotif_Register";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      WDObjet vWD_Token = WDParametre.traiterParametre(tokenParam, 1, false, 30);
      WDObjet vWD_NotifError = WDParametre.traiterParametre(notifErrorParam, 2, false, 19);
      // Store settings
      if (WDAPIChaine.taille(vWD_Token).opSup(0)) {
        fWD_saveSetting(new WDEntier(2),
            new WDChaineA("Pushnotif_token[#_NF_#]")
                .opPlus(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID), vWD_Token,
            GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
        { // Notify our API
          // Register this token for the current user and de-register the tokens
          // stored for other users
          {
            WDObjet vWD_Settings_DS = new WDSourceDonnees("Settings_DS");
            WDObjet vWD_QueryString = new WDChaineA();
            vWD_QueryString
                .setValeur("SELECT * FROM Settings WHERE SettingName LIKE '%Pushnotif_token[#_NF_#]%' ");
            if (WDAPIHF.hExecuteRequeteSQL(vWD_Settings_DS, vWD_QueryString.getString()).getBoolean() == false) {
              fWD_addDebugText(new WDChaineA("Error while initializing the query:\r\n")
                  .opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(false), new WDBooleen(true),
                  new WDBooleen(true), new WDBooleen(false));
            } else {
              WDAPIHF.hLitPremier(vWD_Settings_DS);
              while (!WDAPIHF.hEnDehors(vWD_Settings_DS).getBoolean()) {
                {
                  if (vWD_Settings_DS.get("ID__BoUserID").opDiff(GWDPMyWork.ms_Project.vWD_BoSession
                      .checkType(GWDCSessionStruct.class).mWD_ID__BoUserID)) {
                    if (GWDCPGlobalProcedures_Webservice.fWD_notifRegister(vWD_Settings_DS.get("SettingValue"), new WDEntier(2),
                        vWD_Settings_DS.get("ID__BoUserID")).opEgal(false)) {
                      fWD_addDebugText(
                          WDAPIChaine.chaineConstruit(
                              new WDChaineA(
                                  "Failed to de-register token '%1' for user with ID %2!"),
                              new String[]{vWD_Settings_DS.get("SettingValue").getString(),
                                  vWD_Settings_DS.get("ID__BoUserID").getString()}),
                          new WDBooleen(true), new WDBooleen(true),
                          new WDBooleen(true), new WDEntier(983),
                          new WDChaineA("NotifRegister"));
                    }
                  } else {
                    if (GWDCPGlobalProcedures_Webservice.fWD_notifRegister(vWD_Token, new WDEntier(1),
                        vWD_Settings_DS.get("ID__BoUserID")).opEgal(false)) {
                      fWD_addDebugText(
                          WDAPIChaine.chaineConstruit(
                              new WDChaineA(
                                  "Failed to register token '%1' for user with ID %2!"),
                              new String[]{vWD_Token.getString(),
                                  vWD_Settings_DS.get("ID__BoUserID").getString()}),
                          new WDBooleen(true), new WDBooleen(true),
                          new WDBooleen(true), new WDEntier(983),
                          new WDChaineA("NotifRegister"));
                    }
                  }
                }
                WDAPIHF.hLitSuivant(vWD_Settings_DS);
              }
            }
          }
        }
      } else {
        fWD_addDebugText(
            new WDChaineA("Registration for notification error: ").opPlus(vWD_NotifError),
            new WDBooleen(true), new WDBooleen(true),
            new WDBooleen(true), new WDEntier(982),
            new WDChaineA("NotifRegister"));
      }
    } finally {
      finExecProcGlobale();
    }
  }

  public static void fWD_pushNotif_Disable(WDObjet notifErrorParam) {
    String lCodeLambdaMethode = "PushNotif_Disable";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      WDObjet vWD_NotifError = WDParametre.traiterParametre(notifErrorParam, 1, false, 19);
      if (vWD_NotifError.opDiff("")) {
        fWD_addDebugText(
            new WDChaineA("Error disableling notifications!\r\n").opPlus(vWD_NotifError),
            new WDBooleen(true), new WDBooleen(true),
            new WDBooleen(false), new WDEntier(999),
            new WDChaineA("PushNotif_Disable"));
      } else {
        {
          {
            // Loop through all registered tokens & de-register them from our API
            {
              WDObjet vWD_Settings_DS = new WDSourceDonnees("Settings_DS");
              WDObjet vWD_QueryString = new WDChaineA();
              vWD_QueryString
                  .setValeur(
                      new WDChaineA(
                          "SELECT * FROM Settings WHERE SettingName = 'Pushnotif_token[#_NF_#]")
                              .opPlus(GWDPMyWork.ms_Project.vWD_BoSession
                                  .checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID)
                              .opPlus("'  AND ID__BoUserID = ").opPlus(GWDPMyWork.ms_Project.vWD_BoSession
                                  .checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
              if (WDAPIHF.hExecuteRequeteSQL(vWD_Settings_DS, vWD_QueryString.getString()).getBoolean() == false) {
                fWD_addDebugText(new WDChaineA("Error while initializing the query:\r\n")
                    .opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(false), new WDBooleen(true),
                    new WDBooleen(true), new WDBooleen(false));
              } else {
                WDAPIHF.hLitPremier(vWD_Settings_DS);
                while (!WDAPIHF.hEnDehors(vWD_Settings_DS).getBoolean()) {
                  {
                    if (GWDCPGlobalProcedures_Webservice.fWD_notifRegister(vWD_Settings_DS.get("SettingValue"), new WDEntier(2),
                        GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID)
                        .opEgal(false)) {
                      fWD_addDebugText(
                          WDAPIChaine.chaineConstruit(new WDChaineA(
                              "Failed to de-register token '%1' for user with ID %2!"),
                              new String[]{vWD_Settings_DS.get("SettingValue").getString(),
                                  vWD_Settings_DS.get("ID__BoUserID").getString()}),
                          new WDBooleen(true), new WDBooleen(true),
                          new WDBooleen(true), new WDEntier(983),
                          new WDChaineA("NotifRegister"));
                    }
                  }
                  WDAPIHF.hLitSuivant(vWD_Settings_DS);
                }
              }
            }
          }
        }
      }
    } finally {
      finExecProcGlobale();
    }
  }

  public static void fWD_pushNotif_Receive(WDObjet receivedNotifParam) {
    String lCodeLambdaMethode = "PushNotif_Receive";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      WDObjet vWD_NotifEvent = WDParametre.traiterParametreClasse(receivedNotifParam, 1, false, WDNotification.class, 0x6f);
      WDObjet vWD_NotifContentString = new WDChaineA();
      WDObjet vWD_NotifData = new WDVariant();
      try {
        // Wait until the notification handler is no longer busy
        while (GWDPMyWork.ms_Project.vWD_FunctionsBusy.get("PushNotif_Handle").opEgal(true)) {
          WDAPIVM.multitache(-10);
        }
        vWD_NotifContentString
            .setValeur(vWD_NotifEvent.getProp(EWDPropriete.PROP_CONTENU));
        vWD_NotifData.setValeur(WDAPIVariant.jsonVersVariant(vWD_NotifContentString));
        WDAPITableau.tableauAjoute(GWDPMyWork.ms_Project.vWD_Notifications_Data, vWD_NotifData);
      } catch (WDException e) {
        fWD_addDebugText(new WDChaineA("EXCEPTION: ").opPlus(WDAPIVM.exceptionInfo()),
            new WDBooleen(true), new WDBooleen(true),
            new WDBooleen(false), new WDEntier(9001),
            new WDChaineA("PushNotif_Receive"));
      }
    } finally {
      finExecProcGlobale();
    }
  }


	// Runs PushNotif_Handle as an automatic procedure through the timer executor.
	public static void fWD_pushNotif_Handle()
	{
		WDProcExecutorTimer.getInstance().initExecAutoProcedure_GEN("PushNotif_Handle", 0, 100L, 0, 1);
	}

	/**
	 * Every early exit leaves vWD_Notifications_Data untouched, so pending notifications are
	 * handled on a later run.
	 */
	public static void fWD_pushNotif_Handle_autoWX()
	{
		// Paired with finExecProcGlobale in the finally block, so it runs on every return,
		// including the early ones.
		initExecProcGlobale("PushNotif_Handle");
		try {
			try {
				// Nothing to do without pending notifications, focus or a finished app init
				if (
					GWDPMyWork.vWD_Notifications_Data.getOccurrence().opEgal(0)
					) {
					return;
				}
				
				if (
					GWDPMyWork.vWD_GotFocus.opEgal(false)
					) {
					return;
				}
				
				if (
					GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_InitOfAppDone.opEgal(false)
					) {
					return;
				}
				
				// Also wait while WIN_Actions_INIT is marked busy. The notifications stay queued.
				if (
					GWDPMyWork.vWD_FunctionsBusy.get("WIN_Actions_INIT")
					.opEgal(true)
					) {
					return;
				}
				
				// Skip while a previous run is still busy
				if (
					!GWDPMyWork.vWD_FunctionsBusy.get("PushNotif_Handle")
					.opEgal(true)
					) {
					
					// The busy flag must be cleared on every exit from here. Both the normal end
					// and the WDException handler reset it.
					GWDPMyWork.vWD_FunctionsBusy.get("PushNotif_Handle")
					.setValeur(true);
					
					WDObjet vWD_TMP_Notifictions_Variant = new WDTableauSimple(1, new int[] {0}, 0, 31);
					vWD_TMP_Notifictions_Variant.setValeur(GWDPMyWork.vWD_Notifications_Data);
					
					// Indexes of the notifications handled in this run
					WDObjet vWD_HandeldIds = new WDTableauSimple(1, new int[] {0}, 0, 8);
					
					WDObjet upperBound0 = new WDEntier(vWD_TMP_Notifictions_Variant.getOccurrence());
					
					WDObjet vWD_i = new WDEntier(1);
					// Indexes are 1-based and the bound is inclusive, so a list of 3 gives i = 1,
					// 2, 3.
					for (; vWD_i.opInfEgal(upperBound0); vWD_i.opInc()) {
						
						// Only notifications for the current user or for every user (-1)
						if (
							!(vWD_TMP_Notifictions_Variant.get(vWD_i)
							.get("ID__BoUserID")
							.opDiff(GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_ID__BoUserID) &
							vWD_TMP_Notifictions_Variant.get(vWD_i)
							.get("ID__BoUserID")
							.opDiff(-1))
							) {
							
							if (
								vWD_TMP_Notifictions_Variant.get(vWD_i)
								.get("TypeMessage")
								.opEgal("TicketUpdate")
								) {
								fWD_addDebugText(
									new WDChaineA("Need to show a ticket (TicketUpdate), ID ")
									.opPlus(vWD_TMP_Notifictions_Variant.get(vWD_i)
									.get("ID__TicketsID"))
									.opPlus(", reason ")
									.opPlus(vWD_TMP_Notifictions_Variant.get(vWD_i)
									.get("Reason")),
									new WDBooleen(true),
									new WDBooleen(false),
									new WDBooleen(false),
									new WDEntier(100),
									new WDChaineA("PushNotif_Handle"));
								fWD_showProgress(
									new WDEntier(0),
									new WDChaineU(WDChaineMultilangue.getString(
									"Open ticket from notification",
									"Ticket via notificatie openen")),
									new WDChaineU(WDChaineMultilangue.getString(
									"One moment please...",
									"Een moment geduld aub...")));
								
								// Close the ticket window that is still open before reopening it
								if (
									GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_TicketInEdit_UseCategory
									.opEgal(true)
									) {
									
									if (
										WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketMain)
										.opDiff(8)
										) {
										WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_TicketMain);
									}
								}
								else {
									
									if (
										WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails)
										.opDiff(8)
										) {
										WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
									}
								}
								
								// Action type 1 is the only type PushNotif_Action handles, and it
								// opens the given ticket.
								fWD_pushNotif_Action(
									new WDEntier(1),
									vWD_TMP_Notifictions_Variant.get(vWD_i)
									.get("ID__TicketsID"));
								fWD_showProgress(
									new WDEntier(99),
									new WDChaineA(""),
									new WDChaineA(""));
							}
							else {
								
								fWD_addDebugText(
									new WDChaineA("TypeMessage '")
									.opPlus(vWD_TMP_Notifictions_Variant.get(vWD_i)
									.get("TypeMessage"))
									.opPlus("' unknown!"),
									new WDBooleen(true),
									new WDBooleen(true),
									new WDBooleen(false),
									new WDEntier(954),
									new WDChaineA("PushNotif_Handle"));
							}
							
							// Every notification for this user is marked handled, including
							// unknown types, so it is removed and not reported again.
							// Notifications for other users are never added here and stay in the
							// list.
							WDAPITableau.tableauAjoute(vWD_HandeldIds, vWD_i);
						}
						
					}
					
					// Remove the handled notifications, last index first
					WDObjet upperBound2 = new WDEntier(1);
					WDObjet vWD_i1 = new WDEntier(vWD_HandeldIds.getOccurrence());
					
					// Indexes in vWD_HandeldIds are in ascending order, so deleting from the
					// highest one keeps the lower indexes valid. For handled {2, 5}, deleting 2
					// first would shift entry 5 to 4, and the wrong element would be removed.
					for (; vWD_i1.opSupEgal(upperBound2); vWD_i1.setValeur(vWD_i1.opPlus(-1))) {
						WDAPITableau.tableauSupprime(GWDPMyWork.vWD_Notifications_Data, vWD_HandeldIds.get(vWD_i1));
					}
					
					GWDPMyWork.vWD_FunctionsBusy.get("PushNotif_Handle")
					.setValeur(false);
					return;
				}
				
			}
			catch(final WDException e) {
				
				GWDPMyWork.vWD_FunctionsBusy.get("PushNotif_Handle")
				.setValeur(false);
				
				fWD_addDebugText(
					new WDChaineA("EXCEPTION: ")
					.opPlus(WDAPIVM.exceptionInfo()),
					new WDBooleen(true),
					new WDBooleen(true),
					new WDBooleen(false),
					new WDEntier(9001),
					new WDChaineA("PushNotif_Handle"));
				return;
			}
			
		}
		finally {
			finExecProcGlobale();
		}
		
	}
	/**
	 * Only action type 1, open a ticket, is handled. Any other type does nothing apart from the
	 * init/end bookkeeping.
	 */
	public static void fWD_pushNotif_Action(WDObjet vWD_ActionType, WDObjet vWD_ActionData)
	{
		initExecProcGlobale("PushNotif_Action");
		try {
			// Action 1: open the ticket given in the action data
			if (
				vWD_ActionType
				.opEgal(1)
				) {
				
				WDObjet vWD__ID__TicketsID = new WDEntier();
				vWD__ID__TicketsID.setValeur(vWD_ActionData);
				
				WDObjet vWD_CurrentCachedTicketsArrString = new WDChaineA();
				// The setting holds the cached ticket IDs as one comma-separated string per user
				// ID. It is written back with the same key and user ID once a fetch succeeds.
				vWD_CurrentCachedTicketsArrString.setValeur(fWD_getSetting(
					new WDEntier(2),
					new WDChaineA("CurrentCachedTickets"),
					GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
				
				WDObjet vWD_CurrentCachedTickets = new WDTableauSimple(1, new int[] {0}, 0, 8);
				WDAPITableau.chaineVersTableau(vWD_CurrentCachedTicketsArrString, vWD_CurrentCachedTickets, new WDChaineA(",").getString());
				
				// An empty session key is fetched before the first ticket request.
				if (
					GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey
					.opEgal("")
					) {
					GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
				}
				
				WDObjet vWD_FetchWasOk = new WDBooleen();
				vWD_FetchWasOk
				.setValeur(false);
				
				// On a failed fetch, renew the session key and try once more
				if (
					GWDCPGlobalProcedures_Webservice.fWD_getTicketsCached(
					new WDChaineA("Tickets_and_Accounts"),
					new WDChaineA("TicketsList_DET"),
					vWD__ID__TicketsID).opEgal(false)
					) {
					
					GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
					
					if (
						GWDCPGlobalProcedures_Webservice.fWD_getTicketsCached(
						new WDChaineA("Tickets_and_Accounts"),
						new WDChaineA("TicketsList_DET"),
						vWD__ID__TicketsID).opEgal(false)
						) {
						// Only the cached-ticket list update depends on the fetch result. The
						// reset, load and window opening below run either way.
						WDAPIDialogue.erreur("Fout bij ophalen van de ticket!");
					}
					else {
						vWD_FetchWasOk
						.setValeur(true);
					}
					
				}
				else {
					vWD_FetchWasOk
					.setValeur(true);
				}
				
				if (
					vWD_FetchWasOk
					.opEgal(true)
					) {
					
					WDAPITableau.tableauAjoute(vWD_CurrentCachedTickets, vWD__ID__TicketsID);
					
					fWD_saveSetting(
						new WDEntier(2),
						new WDChaineA("CurrentCachedTickets"),
						WDAPITableau.tableauVersChaine(vWD_CurrentCachedTickets, new WDChaineA(",").getString()),
						GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
				}
				
				// Reset the ticket in edit before loading the new one
				WDAPITableau.tableauSupprimeTout(
					GWDPMyWork.vWD_CurrentTicketInEdit
					.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_EventsArray);
				WDAPITableau.tableauSupprimeTout(
					GWDPMyWork.vWD_CurrentTicketInEdit
					.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_WorkHoursArray);
				WDAPITableau.tableauSupprimeTout(
					GWDPMyWork.vWD_CurrentTicketInEdit
					.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray);
				
				WDAPIVM.variableRAZ(
					GWDPMyWork.vWD_CurrentTicketInEdit
					.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_WorkOrder);
				
				// The whole structure is reset after its arrays and work order are cleared. The
				// ticket ID is set only after this reset, because the reset would wipe it.
				WDAPIVM.variableRAZ(GWDPMyWork.vWD_CurrentTicketInEdit);
				GWDPMyWork.vWD_CurrentTicketInEdit
				.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_ID__TicketsID
				.setValeur(vWD__ID__TicketsID);
				
				GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_JumpToWorkHourID
				.setValeur(0);
				
				GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_JumpToWorkHourHH_ID
				.setValeur(0);
				
				// The structure is loaded before the window opens, so the window starts from the
				// new ticket's data.
				fWD_load_InEditTicketStructure();
				
				if (
					GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_TicketInEdit_UseCategory
					.opEgal(true)
					) {
					// This picks the same window, by mTicketInEdit_UseCategory, that
					// PushNotif_Handle closed before calling this.
					WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketMain);
				}
				else {
					WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
				}
				
				fWD_showProgress(
					new WDEntier(99),
					new WDChaineA(""),
					new WDChaineA(""));
				
			}
			
		}
		catch(final WDException e) {
			
			fWD_addDebugText(
				new WDChaineA("EXCEPTION: \r\n")
				.opPlus(WDAPIVM.exceptionInfo())
				.opPlus(new WDChaineOptionnelle("\r\n"))
				.opPlus(WDAPIVM.erreurInfo())
				.opPlus(new WDChaineOptionnelle("\r\n"))
				.opPlus(WDAPIHF.hErreurInfo()),
				new WDBooleen(true),
				new WDBooleen(true),
				new WDBooleen(false),
				new WDEntier(9001),
				new WDChaineA("PushNotif_Action"));
			
			fWD_showProgress(
				new WDEntier(99),
				new WDChaineA(""),
				new WDChaineA(""));
		}
		finally {
			finExecProcGlobale();
		}
		
	}
	/**
	 * The body is empty. Calling it only runs the init/end bookkeeping.
	 */
	public static void fWD_trigger_GDPR_BEFORE()
	{
		initExecProcGlobale("Trigger_GDPR_BEFORE");
		try {
		}
		finally {
			finExecProcGlobale();
		}
		
	}
	/**
	 * Encrypts a string for storage. Empty input returns an empty string without touching the key.
	 * vWD_OldCrypt picks between the two encryption paths, and the value must later be read back
	 * with the same choice.
	 */
	public static WDObjet fWD_dB_WriteSave(
			WDObjet vWD_DecryptedString,
			WDObjet vWD_OldCrypt)
	{
		initExecProcGlobale("DB_WriteSave");
		WDObjet vWD_EncryptedValue;
		// Unlike DB_ReadSave, this has no WDException handler, so errors reach the caller.
		try {
			
			WDObjet vWD_PasswordString = new WDChaineA();
			
			WDObjet vWD_bufKey = new WDBuffer();
			
			vWD_EncryptedValue = new WDBuffer();
			
			vWD_DecryptedString = WDParametre.traiterParametre(vWD_DecryptedString, 
				1, 
				true, 
				30);
			vWD_OldCrypt = WDParametre.traiterParametre(vWD_OldCrypt,
				2, 
				true, 
				0);
			
			if (
				vWD_DecryptedString
				.opEgal("")
				) {
				vWD_EncryptedValue = new WDChaineA("");
				return vWD_EncryptedValue;
			}
			
			// The key is a hash of the password string
			vWD_PasswordString
			.setValeur("<DB_PASSWORD>");
			vWD_bufKey
			.setValeur(WDAPIHash.hashChaine(0, vWD_PasswordString));
			
			if (
				vWD_OldCrypt
				.opEgal(true)
				) {
				
				vWD_EncryptedValue
				.setValeur(WDAPICrypt.crypte(
					vWD_DecryptedString,
					vWD_bufKey.getString(),
					2,
					true));
			}
			else {
				
				// Standard encryption of the UTF-8 text, then encoded with crypte()
				vWD_EncryptedValue
				.setValeur(WDAPICrypt.crypte(
					WDAPICrypt.crypteStandard(
					WDAPIChaine.chaineVersUTF8(vWD_DecryptedString),
					vWD_bufKey,
					1,
					2,
					1),
					new WDChaineA("").getString(),
					0,
					true));
			}
			
		}
		finally {
			finExecProcGlobale();
		}
		return vWD_EncryptedValue;
	}
	
	public static WDObjet fWD_dB_WriteSave(
			WDObjet vWD_DecryptedString)
	{
		// Without the second argument, the old encryption path is used.
		return fWD_dB_WriteSave(vWD_DecryptedString, new WDBooleen(true));
	}
	/**
	 * Reverse of DB_WriteSave. vWD_OldCrypt must match the value used when writing. For example,
	 * text written with false must be read with false.
	 */
	public static WDObjet fWD_dB_ReadSave(
			WDObjet vWD_EncryptedValue,
			WDObjet vWD_OldCrypt)
	{
		initExecProcGlobale("DB_ReadSave");
		WDObjet vWD_DecryptedString;
		try {
			
			WDObjet vWD_PasswordString = new WDChaineA();
			
			WDObjet vWD_bufKey = new WDBuffer();
			
			vWD_DecryptedString = new WDBuffer();
			
			vWD_EncryptedValue = WDParametre.traiterParametre(vWD_EncryptedValue, 
				1, 
				true, 
				30);
			vWD_OldCrypt = WDParametre.traiterParametre(vWD_OldCrypt,
				2, 
				true, 
				0);
			
			try {
				
				if (
					vWD_EncryptedValue
					.opEgal("")
					) {
					// The finally block still runs finExecProcGlobale on this early return.
					return new WDChaineA("");
				}
				
				// The key is a hash of the password string
				vWD_PasswordString
				.setValeur("<DB_PASSWORD>");
				vWD_bufKey
				.setValeur(WDAPIHash.hashChaine(0, vWD_PasswordString));
				
				if (
					vWD_OldCrypt
					.opEgal(true)
					) {
					
					vWD_DecryptedString
					.setValeur(WDAPICrypt.decrypte(
						vWD_EncryptedValue,
						vWD_bufKey.getString(),
						2,
						true));
				}
				else {
					
					// Decode with decrypte(), then standard decryption
					vWD_DecryptedString
					.setValeur(WDAPICrypt.decrypte(
						WDAPICrypt.decrypteStandard(
						WDAPIChaine.chaineVersUTF8(vWD_EncryptedValue),
						vWD_bufKey,
						1,
						2,
						1),
						new WDChaineA("").getString(),
						0,
						true));
				}
				
			}
			catch(final WDException e) {
				
				fWD_addDebugText(
					new WDChaineA("EXCEPTION:\r\n")
					.opPlus(WDAPIVM.exceptionInfo())
					.opPlus(new WDChaineOptionnelle("\r\n"))
					.opPlus(WDAPIVM.erreurInfo())
					.opPlus(new WDChaineOptionnelle("\r\n"))
					.opPlus(WDAPIHF.hErreurInfo()),
					new WDBooleen(true),
					new WDBooleen(true),
					new WDBooleen(false),
					new WDEntier(9001),
					new WDChaineA("DB_ReadSave"));
				// A failed decryption returns a void value, which differs from the empty-string
				// result for empty input.
				return new WDVoid("fWD_dB_ReadSave");
			}
			
		}
		finally {
			finExecProcGlobale();
		}
		return vWD_DecryptedString;
	}
	
	public static WDObjet fWD_dB_ReadSave(
			WDObjet vWD_EncryptedValue)
	{
		// Without the second argument, the old decryption path is used, matching the one-argument
		// DB_WriteSave.
		return fWD_dB_ReadSave(vWD_EncryptedValue, new WDBooleen(true));
	}

/**
 * Each global procedure brackets its body with initExecProcGlobale and finExecProcGlobale in a
 * try/finally.
 */
  // Déclaration de la procédure globale DB_SetDbPasswords_NOTWORKING_WITH_HYPERFILE_CLASSIC
  // CETTE PROCÉDURE NE FONCTIONNE PAS!
  // Sets a password on the given database file, or on all main database files when none is given.
  // Only runs in test mode.
  public static void fWD_dB_SetDbPasswords_NOTWORKING_WITH_HYPERFILE_CLASSIC(
          WDObjet vWD_DataBaseName) {
    initExecProcGlobale("DB_SetDbPasswords_NOTWORKING_WITH_HYPERFILE_CLASSIC");
    try {
      WDVarNonAllouee ref = WDVarNonAllouee.ref;
      WDObjet vWD_CurrentDbPasswordsType = new WDEntier();
      vWD_DataBaseName = WDParametre.traiterParametre(vWD_DataBaseName, 1, true, 0);

      // Outside test mode nothing is changed. The outer finally still runs, so finExecProcGlobale
      // stays paired with initExecProcGlobale on this early return.
      if (!WDAPIVM.enModeTest().getBoolean()) {
        return;
      }

      WDObjet vWD_DbFilesArr =
          new WDTableauSimple(1, new int[]{0}, 0,
              19);
      // An empty name selects the fixed list of main files below. The parameterless overload
      // passes an empty name.
      if (vWD_DataBaseName.opDiff("")) {
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, vWD_DataBaseName);
      } else { // add all dbFiles
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("BoUser"));
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("Tickets"));
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("cWorkOrder"));
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("Accounts"));
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("Addresses"));
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("Contacts"));
      }
      IWDParcours vWD_DbFilesParcours = null;
      try {
        WDObjet vWD_DbFile =
            WDParcoursFactory.creerVariableParcours(vWD_DbFilesArr);
        vWD_DbFilesParcours =
            WDParcoursFactory.pourTout(vWD_DbFilesArr, vWD_DbFile, null, null,
                                       null, 0, 2);
        while (vWD_DbFilesParcours.testParcours()) {
          // The state is kept per file under the key "CurrentDbPasswordsType_" plus the file name,
          // for example "CurrentDbPasswordsType_Tickets". Type 0 means the password is changed and
          // then supplied. Type 1 means it is only supplied with hPasse.
          vWD_CurrentDbPasswordsType.setValeur(fWD_getSetting(new WDEntier(1),
              new WDChaineA("CurrentDbPasswordsType_").opPlus(vWD_DbFilesParcours.
              getVariableParcours())));
          // Type of passwords in current database:
          // 0: no password set yet, 1: password already set
          if (vWD_CurrentDbPasswordsType.opEgal(0)) {
            if (new WDEntier(1).opEgal(1)) {
              if (WDAPIHF.hChangeMotDePasse(vWD_DbFilesParcours.
                                            getVariableParcours(),
                                            new WDChaineA("DB_PASSWORD_PLACEHOLDER").
                                            getString()).
                  opEgal(true)) {
                if (WDAPIHF.hPasse(vWD_DbFilesParcours.getVariableParcours(),
                                   new WDChaineA("DB_PASSWORD_PLACEHOLDER").getString()).
                    opEgal(false)) {
                  fWD_addDebugText(new WDChaineA("Error encrypting database!").
                                   opPlus(new WDChaineOptionnelle("\r\n")).
                                   opPlus(WDAPIHF.hErreurInfo()).
                                   opPlus(new WDChaineOptionnelle("\r\n")).
                                   opPlus(WDAPIVM.erreurInfo()),
                                   new WDBooleen(true), new WDBooleen(true),
                                   new WDBooleen(false),
                                   new WDEntier(999),
                                   new WDChaineA("DB_SetDbPasswords"));
                } else { // db encrypted OK
                  // Only a successful change followed by a successful hPasse records type 1. If
                  // hPasse fails after the change, the setting stays 0, and the next run takes the
                  // change branch again.
                  fWD_saveSetting(new WDEntier(1),
                                  new WDChaineA("CurrentDbPasswordsType_").opPlus(
                      vWD_DbFilesParcours.getVariableParcours()),
                                  new WDEntier(1)); // set type 1 as current for this dbFile
                }
              }
            }
          } else if (vWD_CurrentDbPasswordsType.opEgal(1)) {
            if (WDAPIHF.hPasse(vWD_DbFilesParcours.getVariableParcours(),
                               new WDChaineA("DB_PASSWORD_PLACEHOLDER").getString()).opEgal(false)) {
              fWD_addDebugText(new WDChaineA("Error encrypting database!").
                               opPlus(new WDChaineOptionnelle("\r\n")).
                               opPlus(WDAPIHF.hErreurInfo()).
                               opPlus(new WDChaineOptionnelle("\r\n")).
                               opPlus(WDAPIVM.erreurInfo()),
                               new WDBooleen(true), new WDBooleen(true),
                               new WDBooleen(false),
                               new WDEntier(999),
                               new WDChaineA("DB_SetDbPasswords"));
            }
          }
        }
      } finally {
        // Ending the iteration in finally releases it even when an HF call throws.
        if (vWD_DbFilesParcours != null) {
          vWD_DbFilesParcours.finParcours();
        }
      }
    } finally {
      // This runs on every exit, including the test-mode return.
      finExecProcGlobale();
    }
  }

  /**
   * The parameterless overload runs the procedure on all the listed main files.
   */
  public static void fWD_dB_SetDbPasswords_NOTWORKING_WITH_HYPERFILE_CLASSIC() {
    fWD_dB_SetDbPasswords_NOTWORKING_WITH_HYPERFILE_CLASSIC(new WDChaineA(""));
  }

  // Déclaration de la procédure globale UpgradeVersion
  public static WDObjet fWD_upgradeVersion() {
    // Runs each version's upgrade step at most once, then records the executable's version in
    // VersionAsUpdated. The result is false when nothing needed doing or an exception occurred.
    initExecProcGlobale("UpgradeVersion");
    try {
      WDObjet vWD_LastVersion = new WDChaineA();
      WDObjet vWD_VersionUpdateActionsDone_S = new WDChaineA();
      WDVarNonAllouee ref = WDVarNonAllouee.ref;
      WDObjet vWD_UpgradeSucceed = new WDBooleen();
      WDVarNonAllouee ref1 = WDVarNonAllouee.ref;
      WDObjet vWD_CURR_ToHandleVersion = new WDChaineA();
      WDObjet retour;

      try {
        vWD_LastVersion.setValeur(fWD_getSetting(new WDEntier(1), new WDChaineA("VersionAsUpdated")));
        vWD_VersionUpdateActionsDone_S.setValeur(fWD_getSetting(new WDEntier(1), new WDChaineA("VersionUpdateActionsDone")));
        WDObjet vWD_VersionUpdateActionsDone = new WDTableauAssociatif(0, new WDChaineU(""), 19,
                                                                       0, 1);

        // Get updateActionsDone from settings in sub tableau
        WDObjet vWD_VersionDone = new WDChaineA();
        IWDParcours vWD_VersionParcours = null;
        try {
          // This splits the comma-separated done list into map keys set to true. For example,
          // "1.1.220,1.1.259" gives two keys.
          vWD_VersionParcours =
              WDParcoursSousChaine.pourTout(vWD_VersionDone, null, null,
                                            vWD_VersionUpdateActionsDone_S,
                                            ",", 2);
          while (vWD_VersionParcours.testParcours()) {
            vWD_VersionUpdateActionsDone.get(vWD_VersionParcours.getVariableParcours()).
                setValeur(true);
          }
        } finally {
          if (vWD_VersionParcours != null) {
            vWD_VersionParcours.finParcours();
          }
        }

        if (vWD_LastVersion.opEgal("")) {
          vWD_LastVersion.setValeur("0.0.0.0");
        } else { // already updated to the current version -> nothing to do
          if (vWD_LastVersion.
              opEgal(WDAPIExe.exeInfo(new WDChaineA("VERSION").getString()))) {
            retour = new WDBooleen(false);
            return retour;
          }
        }

        // Only failed record deletions clear this flag, and one failure keeps VersionAsUpdated
        // from advancing.
        vWD_UpgradeSucceed.setValeur(true); // will be set false if any of the upgrades fail!
        WDObjet vWD_UpgradeSucceedPerVersion = new WDTableauAssociatif(0, new WDChaineU(""), 19,
          0, 1);
        // Versions to be updated- add new versions here !!!
        vWD_CURR_ToHandleVersion.setValeur("1.1.220");
        // A step runs only when its version is newer than the last recorded version and it is not
        // in the done list. Both conditions are needed so that a step that already succeeded is
        // not repeated after a partial upgrade.
        if (fWD_isVersionNewer(vWD_CURR_ToHandleVersion,
          vWD_LastVersion).opEgal(true) & vWD_VersionUpdateActionsDone.get(
                                      vWD_CURR_ToHandleVersion).
            opEgal(false)) {
          vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).setValeur(true);
          // Delete all accounts, addresses and contacts
          IWDParcours vWD_AccountsParcours = null;
          try {
            vWD_AccountsParcours =
                WDParcoursFichier.pourTout(WDAPIHF.
                                           getFichierSansCasseNiAccent("accounts"),
                                           null,
                                           true);
            // Each iteration deletes the current record. A failed deletion does not stop the loop.
            // It clears both the overall flag and this version's flag.
            while (vWD_AccountsParcours.testParcours()) {
              if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("accounts")).
                  opEgal(false)) {
                vWD_UpgradeSucceed.setValeur(false);
                vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).setValeur(false);
              }
            }
          } finally {
            if (vWD_AccountsParcours != null) {
              vWD_AccountsParcours.finParcours();
            }
          }

          IWDParcours vWD_AddressesParcours = null;
          try {
            vWD_AddressesParcours =
                WDParcoursFichier.pourTout(WDAPIHF.
                                           getFichierSansCasseNiAccent("addresses"),
                                           null,
                                           true);
            while (vWD_AddressesParcours.testParcours()) {
              if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("addresses")).
                  opEgal(false)) {
                vWD_UpgradeSucceed.setValeur(false);
                vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).setValeur(false);
              }
            }
          } finally {
            if (vWD_AddressesParcours != null) {
              vWD_AddressesParcours.finParcours();
            }
          }

          IWDParcours vWD_ContactsParcours = null;
          try {
            vWD_ContactsParcours =
                WDParcoursFichier.pourTout(WDAPIHF.
                                           getFichierSansCasseNiAccent("contacts"),
                                           null,
                                           true);
            while (vWD_ContactsParcours.testParcours()) {
              if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("contacts")).
                  opEgal(false)) {
                vWD_UpgradeSucceed.setValeur(false);
                vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).setValeur(false);
              }
            }
          } finally {
            if (vWD_ContactsParcours != null) {
              vWD_ContactsParcours.finParcours();
            }
          }

          // Set version update as done
          if (vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).
              opEgal(true)) {
            // The version is appended to the done list only when this step fully succeeded.
            // Otherwise the step runs again on the next call.
            fWD_saveSetting(new WDEntier(1),
                            new WDChaineA("VersionUpdateActionsDone"),
                            vWD_VersionUpdateActionsDone_S.opPlus(new
                              WDChaineOptionnelle(",")).
                            opPlus(vWD_CURR_ToHandleVersion));
            // This project-wide flag is what the procedure returns, so a step that succeeds in
            // this run makes the result true.
            GWDPMyWork.ms_Project.vWD_SomeUpdateSucceeded.setValeur(true);
          }
        }

        vWD_CURR_ToHandleVersion.setValeur("1.1.259");
        if (fWD_isVersionNewer(vWD_CURR_ToHandleVersion,
                               vWD_LastVersion).opEgal(true) &
            vWD_VersionUpdateActionsDone.get(vWD_CURR_ToHandleVersion).
            opEgal(false)) {
          vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).setValeur(true);

          // A) delete all normally updated dbFiles
          WDObjet vWD_NrOfDatabases = new WDEntier();
          vWD_NrOfDatabases.setValeur(GWDPMyWork.ms_Project.vWD_DbFileNames.getOccurrence().opMoins(2));
          // Settings and MainSettings are not deleted
          WDObjet vWD_i = new WDEntier();
          WDObjet vWD_DeleteDbCounter = new WDEntier();
          IWDParcours vWD_DbFileNamesParcours = null;
          try {
            WDObjet vWD_DbFileName =
                WDParcoursFactory.creerVariableParcours(GWDPMyWork.ms_Project.vWD_DbFileNames);
            vWD_DbFileNamesParcours =
                WDParcoursFactory.pourTout(GWDPMyWork.ms_Project.vWD_DbFileNames,
                                           vWD_DbFileName, null, null, null, 0, 2);
            while (vWD_DbFileNamesParcours.testParcours()) {
              // MainSettings and Settings are kept, because they hold the state that this
              // procedure reads and writes.
              if (!vWD_DbFileNamesParcours.getVariableParcours().opEgal("MainSettings") &&
                  !vWD_DbFileNamesParcours.getVariableParcours().opEgal("Settings")) {
                vWD_DeleteDbCounter.opInc();
                GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.
                  getString("Deleting %1...", "%1 wissen..."));

                // chaineConstruit replaces %1 with the human-readable name of the file, for
                // example "Deleting %1..." becomes "Deleting Tickets...".
                GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDAPIChaine.
                  chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring,
                                  GWDPMyWork.ms_Project.
                                  vWD_DatabaseNameToHumanName.get(vWD_DbFileNamesParcours.
                                                                  getVariableParcours())));
                fWD_deleteDatabase(vWD_DbFileNamesParcours.getVariableParcours(),
                                   new WDBooleen(false));
              }
            }
          } finally {
            if (vWD_DbFileNamesParcours != null) {
              vWD_DbFileNamesParcours.finParcours();
            }
          }

          // B) Remove relevant local settings
          IWDParcours vWD_SettingsParcours = null;
          try {
            vWD_SettingsParcours =
                WDParcoursFichier.pourTout(WDAPIHF.
                                           getFichierSansCasseNiAccent("settings"),
                                           WDAPIHF.
                                           getRubriqueSansCasseNiAccent("settingname"),
                                           new WDChaineA(
                                               "LastTicketsCollection_UpdateDateTime_"),
                                           2, true);
            // Failed deletions here are not checked and do not affect the success flags.
            while (vWD_SettingsParcours.testParcours()) {
              WDAPIHF.hSupprime(WDAPIHF.
                                getFichierSansCasseNiAccent("settings"));
            }
          } finally {
            if (vWD_SettingsParcours != null) {
              vWD_SettingsParcours.finParcours();
            }
          }

          // Datafiles may have changed, so redo:
          fWD_setDbConnections();
          fWD_createDBdefaults();

          // reset all stored sync timestamps:
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("Server_ModDateTime_").opPlus(
                              GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).
                              mWD_ID__BoCompanyID),
                          new WDChaineA(""),
                          new WDEntier(-999));
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("Server_ModDateTime_ROUTE_").opPlus(
                              GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).
                              mWD_ID__BoCompanyID),
                          new WDChaineA(""),
                          new WDEntier(-999));
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("LastRoutesSync"),
                          new WDChaineA(""),
                          new WDEntier(-999));
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("LastTicketsSync"),
                          new WDChaineA(""),
                          new WDEntier(-999));
          vWD_i.setValeur(1);
          // i runs from 1 to 13 inclusive, which clears 26 keys. Examples are
          // "Last_HashOfGroupTicketIds_GRP_1" and "TicketGroup_1_CashedPages".
          while (vWD_i.opInfEgal(13)) {
            fWD_saveSetting(new WDEntier(2),
                            new WDChaineA(
                "Last_HashOfGroupTicketIds_GRP_").opPlus(vWD_i),
                            new WDChaineA(""),
                            GWDPMyWork.ms_Project.vWD_BoSession.
                            checkType(GWDCSessionStruct.class).
                            mWD_ID__BoUserID);
            fWD_saveSetting(new WDEntier(2),
                            new WDChaineA("TicketGroup_").opPlus(
                                vWD_i).opPlus("_CashedPages"),
                            new WDChaineA(""),
                            GWDPMyWork.ms_Project.vWD_BoSession.
                            checkType(GWDCSessionStruct.class).
                            mWD_ID__BoUserID);
            vWD_i.opInc();
          }
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("LastVariousSync"),
                          new WDChaineA(""),
                          new WDEntier(-999));
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("LastUsersSync"),
                          new WDChaineA(""),
                          new WDEntier(-999));

          // Set version update as done
          if (vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).
              opEgal(true)) {
            fWD_saveSetting(new WDEntier(1),
                            new WDChaineA("VersionUpdateActionsDone"),
                            vWD_VersionUpdateActionsDone_S.opPlus(new
                              WDChaineOptionnelle(",")).
                            opPlus(vWD_CURR_ToHandleVersion));
            GWDPMyWork.ms_Project.vWD_SomeUpdateSucceeded.setValeur(true);
          }

        }

        // VersionAsUpdated advances only when every step in this run succeeded. After a failure it
        // keeps its old value, and the done list stops completed steps from running again.
        if (vWD_UpgradeSucceed.opEgal(true) &&
            fWD_isVersionNewer(WDAPIExe.exeInfo(new WDChaineA("VERSION").getString()),
                               vWD_LastVersion).getBoolean()) {
          fWD_saveSetting(new WDEntier(1),
                          new WDChaineA("VersionAsUpdated"),
                          WDAPIExe.exeInfo(new WDChaineA("VERSION").getString()));
          GWDPMyWork.ms_Project.vWD_SomeUpdateSucceeded.setValeur(true);
        }

        // The project flag is returned as it stands, so it can also reflect a value set before
        // this call.
        retour = GWDPMyWork.ms_Project.vWD_SomeUpdateSucceeded;
      } catch (WDException e) { // Update failed somewhere

        fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo()).
                         opPlus(new WDChaineOptionnelle("\r\n")).
                         opPlus(WDAPIVM.erreurInfo()).
                         opPlus(new WDChaineOptionnelle("\r\n")).
                         opPlus(WDAPIHF.hErreurInfo()),
                         new WDBooleen(true), new WDBooleen(true), new WDBooleen(false),
                         new WDEntier(9001),
                         new WDChaineA("UpgradeVersion"));
        retour = new WDBooleen(false);
      }
      return retour;

    } finally {
      finExecProcGlobale();
    }

  }



  /*
   * Compare new version with current app version
   */
  public static WDObjet fWD_isVersionNewer( WDObjet vWD_sToCompareVersion, WDObjet vWD_sInitialVersion ) {
    /* Initialisation de la collection des procedures globales */
    initExecProcGlobale("IsVersionNewer");

    try {
      /* Declaration et initialisation des variables */
      WDObjet vWD_fIsOnlineNewVersion = new WDBooleen();
      WDObjet vWD_aVersionLocal = new WDTableauSimple(1,new int[]{0},0,8);
      WDObjet vWD_aVersionOnline = new WDTableauSimple(1,new int[]{0},0,8);
      WDObjet vWD_nIndex = new WDEntier();
  
      /* Initialisations */
      WDAPITableau.chaineVersTableau(vWD_sInitialVersion,vWD_aVersionLocal,new WDChaineA(".").getString());
      WDAPITableau.chaineVersTableau(vWD_sToCompareVersion,vWD_aVersionOnline,new WDChaineA(".").getString());
      
      /* Complète le tableau AVersionLocal par des zéros */
      vWD_nIndex.setValeur(0);
      // Padding starts at the current part count and appends a zero while the index is at most 8.
      // For example, "1.2" gets seven zeros, giving 9 parts, so versions with fewer parts compare
      // as if the missing parts were 0.
      vWD_nIndex.setValeur(WDAPITableau.tableauOccurrence(vWD_aVersionLocal));
      while (vWD_nIndex.opInfEgal(8)){
        WDAPITableau.tableauAjoute(vWD_aVersionLocal,new WDEntier(0));
        vWD_nIndex.opInc();
      }
      
      
      /* Complète le tableau AVersionOnline par des zéros */
      vWD_nIndex.setValeur(0);
      vWD_nIndex.setValeur(WDAPITableau.tableauOccurrence(vWD_aVersionOnline));
      while (vWD_nIndex.opInfEgal(8)){
        WDAPITableau.tableauAjoute(vWD_aVersionOnline,new WDEntier(0));
        vWD_nIndex.opInc();
      }
      
      /* Comparaison des versions */
      WDObjet vWD_nMax = new WDEntier(WDAPITableau.tableauOccurrence(vWD_aVersionOnline));
      // Array elements are addressed from 1. The first differing part decides, so "2.1" against
      // "1.9" stops at part 1 with true.
      vWD_nIndex.setValeur(1);
      while (vWD_nIndex.opInfEgal(vWD_nMax)){
        if (vWD_aVersionOnline.get(vWD_nIndex).opSup(vWD_aVersionLocal.get(vWD_nIndex))){
        // La version distante est plus grande
          vWD_fIsOnlineNewVersion.setValeur(true);
          break;
        } else {
          if (vWD_aVersionOnline.get(vWD_nIndex).opInf(vWD_aVersionLocal.get(vWD_nIndex))){
          // La version distante est plus pétite
            vWD_fIsOnlineNewVersion.setValeur(false);
            break;
          }
        }
        vWD_nIndex.opInc();
      }
    
      // If every compared part is equal, neither branch sets the flag, so its initial value is
      // returned.
      return vWD_fIsOnlineNewVersion;
    } finally {
      /* Fin d'execution d'une procedure globale */
      finExecProcGlobale();
    }
  }

  /* Rethrows any throwable without declaring it */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The generic cast is erased, so any throwable, checked ones included, is thrown as is.
    throw (T) thrown;
  }
}
