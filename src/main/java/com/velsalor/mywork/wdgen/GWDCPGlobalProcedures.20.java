package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHash;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCPGlobalProcedures extends WDCollProcAndroid
{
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
}
