package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITel;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCPGlobalProcedures extends WDCollProcAndroid
{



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

}
