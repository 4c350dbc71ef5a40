package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Global procedures of the project. Each one wraps its body in initExecProcGlobale and
 * finExecProcGlobale.
 */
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



}
