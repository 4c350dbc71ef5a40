package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPINotificationPush;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;

@SuppressWarnings("all")
class GWDCPGlobalProcedures extends WDCollProcAndroid
{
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

}
