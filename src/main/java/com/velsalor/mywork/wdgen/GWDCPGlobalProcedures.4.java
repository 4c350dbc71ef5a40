package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.q;
import fr.pcsoft.wdjava.database.hf.r;

class GWDCPGlobalProcedures extends WDCollProcAndroid
	{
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
				q vWD_Stc = WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup");
				r vWD_Rub = WDAPIHF.getRubriqueSansCasseNiAccent("id__bocompanyid");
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
	}
