package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIBatterie;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
	// Fetches the cached tickets from the web service and imports them, with their groups,
	// group links, events, work hours, accounts and CRM sync records, into the local database.
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues, WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum, WDObjet vWD_TicketsTillDateTime, WDObjet vWD__FILTER_TooOldDaysBack, WDObjet vWD_DontSyncToServerFirst)
	{
		try {initExecProcGlobale("GetTicketsCached");
			// The ordinals passed to traiterParametre run 1 to 6 and then 8. The seventh
			// parameter, the too-old-days filter, is never normalised and is placed into the
			// request exactly as it was received.
			WDObjet filterType = WDParametre.traiterParametre(vWD_FilterType, 1, true, 0);
			WDObjet cacheGetType = WDParametre.traiterParametre(vWD_Cache_GetType, 2, true, 0);
			WDObjet ticketsListIds = WDParametre.traiterParametre(vWD_GetTypeValues, 3, true, 0);
			WDObjet periodBackType = WDParametre.traiterParametre(vWD__FILTER_PeriodBackType, 4, true, 0);
			WDObjet periodBackNum = WDParametre.traiterParametre(vWD__FILTER_PeriodBackTypeNum, 5, true, 0);
			WDObjet TicketsTillDateTime = WDParametre.traiterParametre(vWD_TicketsTillDateTime, 6, true, 19);
			WDObjet DontSyncToServerFirst = WDParametre.traiterParametre(vWD_DontSyncToServerFirst, 8, true, 0);

			WDObjet ResultDoc = new WDInstance(new WDXMLDocument());

			WDObjet CashedPagesString = new WDChaineA();
			WDObjet DateTime_And_ID_Values_STR = new WDChaineA();
			WDObjet Last_HashOfGroupTicketIds_OfGroup = new WDChaineA();
			WDObjet Current_HashOfGroupTicketIds_OfGroup = new WDChaineA();


			// Every return path below re-enables standby with sysMiseEnVeille(1,1). Any new early
			// return must do the same, or the device stays prevented from sleeping after this
			// call.
			if (!WDAPIVM.enModeTest().getBoolean())
			{
				WDAPIBatterie.sysMiseEnVeille(1,0);

			}



			if (DontSyncToServerFirst.opEgal(false))
			{
				WDObjet vWD_TmpQuestionString = new WDChaineA();

				vWD_TmpQuestionString.setValeur((WDChaineMultilangue.getString("Sync to server (%1) failed! Do you want to override the changes of you device with the one of the server?","Sync naar de server (%1) mislukt! Wilt u de wijzigingen van uw apparaat overschrijven met die van de server?")));
				// The three record types are synced one at a time, and a later type is tried only
				// when the earlier one succeeded. The first failure decides the question text, and
				// no further types are synced after it.
				if(fWD_syncRecordByType(new WDChaineA("Tickets")).opEgal(false))
				{
					vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString,new WDChaineA("Tickets")));
					// Answering "no" stops the whole refresh with a true result, so the device
					// keeps its unsynced changes. Answering "yes" goes on and lets the server data
					// overwrite them.
					if(WDAPIDialogue.ouiNon(new WDEntier(0) , new String[]{vWD_TmpQuestionString.getString()}).opEgal(false))
					{
						if (!WDAPIVM.enModeTest().getBoolean())
						{
							WDAPIBatterie.sysMiseEnVeille(1,1);

						}


						WDObjet vWD_Result = new WDBooleen(true); return vWD_Result ;
					}

				}
				else
				{
					if(fWD_syncRecordByType(new WDChaineA("WorkHours")).opEgal(false))
					{
						vWD_TmpQuestionString.setValeur((WDAPIChaine.chaineConstruit(vWD_TmpQuestionString,new WDChaineU(WDChaineMultilangue.getString("Work hours","Werkuren")))));
						if(WDAPIDialogue.ouiNon(new WDEntier(0) , new String[]{vWD_TmpQuestionString.getString()}).opEgal(false))
						{
							if (!WDAPIVM.enModeTest().getBoolean())
							{
								WDAPIBatterie.sysMiseEnVeille(1,1);

							}


							WDObjet vWD_Result = new WDBooleen(true); return vWD_Result ;
						}

					}
					else
					{
						if(fWD_syncRecordByType(new WDChaineA("TicketEvent")).opEgal(false))
						{
							vWD_TmpQuestionString.setValeur((WDAPIChaine.chaineConstruit(vWD_TmpQuestionString,new WDChaineU(WDChaineMultilangue.getString("Events","Gebeurtenissen")))));
							if(WDAPIDialogue.ouiNon(new WDEntier(0) , new String[]{vWD_TmpQuestionString.getString()}).opEgal(false))
							{
								if (!WDAPIVM.enModeTest().getBoolean())
								{
									WDAPIBatterie.sysMiseEnVeille(1,1);

								}


								WDObjet vWD_Result = new WDBooleen(true); return vWD_Result ;
							}

						}

					}

				}

			}

			WDObjet vWD__FILTER_TicketsTillDateTime = new WDDateHeure();
			vWD__FILTER_TicketsTillDateTime.setValeur(TicketsTillDateTime);

			WDObjet vWD_LastTicketsCollection_UpdateDateTime = new WDChaineA();
			vWD_LastTicketsCollection_UpdateDateTime.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicketsCollection_UpdateDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));

			WDObjet vWD_UseWebserviceCacheSystem_ = new WDBooleen();
			vWD_UseWebserviceCacheSystem_.setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseWebserviceCacheSystem);
			if (vWD_UseWebserviceCacheSystem_.opEgal(true))
			{
			}


			WDObjet vWD_ExtraFiltersString = new WDChaineA();

			WDObjet vWD_RenewCache_VALUE = new WDChaineA();
			// RenewCache is "0" unless the filter type is "BuildCache". Only that branch asks the
			// server to rebuild its cache.
			vWD_RenewCache_VALUE.setValeur("0");


			{
				boolean bcase_0 = false;
				WDObjet expression_switch_0 = filterType;
				// This is a single-case switch written as an if chain. A filter type other than
				// the two listed adds no extra filters, and that includes "GetGroupsCache", which
				// is still handled by the group import below.
				if(false
					 || (bcase_0=expression_switch_0.opEgal("BuildCache"))
				) {
					vWD_RenewCache_VALUE.setValeur("1");
					vWD_ExtraFiltersString.setValeur(vWD_ExtraFiltersString.opPlus("\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>PeriodFilter_UseModifyDateTime</FilterName>\r\n"
					 + "<FilterValue>0</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"
					 + "\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>FetchCompactStructure</FilterName>\r\n"
					 + "<FilterValue>1</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"
					 + "\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>DontLoadWorkHours</FilterName>\r\n"
					 + "<FilterValue>1</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"
					 + "\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>OnlyCountEvents</FilterName>\r\n"
					 + "<FilterValue>1</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"
					 + "\r\n"
					 + "\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>OrderByFieldsAndDirection</FilterName>\r\n"
					 + "<FilterValue>CreateDateTime DESC</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"));
				}
				else if(false
					 || (bcase_0=expression_switch_0.opEgal("Tickets_and_Accounts"))
				) {
					vWD_ExtraFiltersString.setValeur(vWD_ExtraFiltersString.opPlus(new WDChaineA("\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>Cache_GetType</FilterName>\r\n"
					 + "<FilterValue>").opPlus(cacheGetType).opPlus("</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"
					 + "\r\n"
					 + "\r\n")));
					// "TicketsList" asks for the compact structure with no work hours, event
					// counts only and no sync records. "TicketsList_DET" sets all four of those
					// flags to 0 and gets full detail. Any other value sends only the
					// Cache_GetType filter.
					if (cacheGetType.opEgal("TicketsList"))
					{
						vWD_ExtraFiltersString.setValeur(vWD_ExtraFiltersString.opPlus(new WDChaineA("\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>TicketsListIds</FilterName>\r\n"
						 + "<FilterValue>").opPlus(ticketsListIds).opPlus("</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>FetchCompactStructure</FilterName>\r\n"
						 + "<FilterValue>1</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>DontLoadWorkHours</FilterName>\r\n"
						 + "<FilterValue>1</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>OnlyCountEvents</FilterName>\r\n"
						 + "<FilterValue>1</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>NoSyncRecords</FilterName>\r\n"
						 + "<FilterValue>1</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n")));
					}
					else	if (cacheGetType.opEgal("TicketsList_DET"))
					{
						vWD_ExtraFiltersString.setValeur(vWD_ExtraFiltersString.opPlus(new WDChaineA("\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>TicketsListIds</FilterName>\r\n"
						 + "<FilterValue>").opPlus(ticketsListIds).opPlus("</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>FetchCompactStructure</FilterName>\r\n"
						 + "<FilterValue>0</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>DontLoadWorkHours</FilterName>\r\n"
						 + "<FilterValue>0</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>OnlyCountEvents</FilterName>\r\n"
						 + "<FilterValue>0</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>NoSyncRecords</FilterName>\r\n"
						 + "<FilterValue>0</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n")));
					}

				}

			}

			WDObjet vWD_PostData = new WDChaineA();
			// The request is built by plain string concatenation with no XML escaping. Session
			// fields, filter values and the ticket-id list must therefore hold no markup
			// characters, or the envelope becomes malformed.
			vWD_PostData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n"
			 + "<soapenv:Header/>\r\n"
			 + "<soapenv:Body>\r\n"
			 + "<urn:GetTicketsCached>\r\n"
			 + "<GetTicketsCachedData>\r\n"
			 + "<ID__BoCompanyID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n"
			 + "<ID__BoUserID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opPlus("</ID__BoUserID>\r\n"
			 + "<SessionKey>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey).opPlus("</SessionKey>\r\n"
			 + "<Language>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n"
			 + "<Filter_PeriodBackType>").opPlus(periodBackType).opPlus("</Filter_PeriodBackType>\r\n"
			 + "<Filter_PeriodBackNum>").opPlus(periodBackNum).opPlus("</Filter_PeriodBackNum>\r\n"
			 + "<Filter_TooOldDaysBack>").opPlus(vWD__FILTER_TooOldDaysBack).opPlus("</Filter_TooOldDaysBack>\r\n"
			 + "<TicketsTillDate>").opPlus(fWD_dateTimeToXmlDateTime(vWD__FILTER_TicketsTillDateTime)).opPlus("</TicketsTillDate>\r\n"
			 + "\r\n"
			 + "<TicketFiltersArray>\r\n"
			 + "<FilterName>UseWebserviceCacheSystem</FilterName>\r\n"
			 + "<FilterValue>").opPlus(vWD_UseWebserviceCacheSystem_).opPlus("</FilterValue>\r\n"
			 + "</TicketFiltersArray>\r\n"
			 + "<TicketFiltersArray>\r\n"
			 + "<FilterName>LastTicketsCollection_UpdateDateTime</FilterName>\r\n"
			 + "<FilterValue>").opPlus(vWD_LastTicketsCollection_UpdateDateTime).opPlus("</FilterValue>\r\n"
			 + "</TicketFiltersArray>\r\n"
			 + "\r\n"
			 + "<TicketFiltersArray>\r\n"
			 + "<FilterName>RenewCache</FilterName>\r\n"
			 + "<FilterValue>").opPlus(vWD_RenewCache_VALUE).opPlus("</FilterValue>\r\n"
			 + "</TicketFiltersArray>\r\n"
			 + "\r\n").opPlus(vWD_ExtraFiltersString).opPlus("\r\n"
			 + "\r\n"
			 + "<TicketFiltersArray>\r\n"
			 + "<FilterName>CREATE_SELECTION</FilterName>\r\n"
			 + "<FilterValue>1</FilterValue>\r\n"
			 + "</TicketFiltersArray>\r\n"
			 + "\r\n"
			 + "\r\n"
			 + "\r\n"
			 + "\r\n"
			 + "</GetTicketsCachedData>\r\n"
			 + "</urn:GetTicketsCached>\r\n"
			 + "</soapenv:Body>\r\n"
			 + "</soapenv:Envelope>"));
			GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
			GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(new WDChaineU(WDChaineMultilangue.getString("Receive tickets","Tickets ontvangen")).opPlus(" (cached)"));

			// The reply is read only after the offline-mode check below, so in offline mode any
			// result or error it holds is ignored and the call still reports success.
			ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData,new WDChaineA("GetTicketsCached")));

			if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
			{
				if (!WDAPIVM.enModeTest().getBoolean())
				{
					WDAPIBatterie.sysMiseEnVeille(1,1);

				}


				WDObjet vWD_Result = new WDBooleen(true); return vWD_Result ;
			}
			else	if (WDAPIChaine.val(ResultDoc.get("GetTicketsCachedResult").get("ErrorCode")).opDiff(0))
			{
				// Code 899 means the session expired. A new session key is requested, but this
				// call still returns false, so the caller has to retry to get the tickets.
				if (ResultDoc.get("GetTicketsCachedResult").get("ErrorCode").opEgal(899))
				{
					WDAPIToast.toastAffiche((WDChaineMultilangue.getString("Session expired...","Sessie verlopen...")),0,1,1);
					fWD_getSessionKey();

					if (!WDAPIVM.enModeTest().getBoolean())
					{
						WDAPIBatterie.sysMiseEnVeille(1,1);

					}


					WDObjet vWD_Result = new WDBooleen(false); return vWD_Result ;
				}
				else
				{
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(ResultDoc.get("GetTicketsCachedResult").get("ErrorDescription")).opPlus(" (code ").opPlus(ResultDoc.get("GetTicketsCachedResult").get("ErrorCode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTickets"));

					if (!WDAPIVM.enModeTest().getBoolean())
					{
						WDAPIBatterie.sysMiseEnVeille(1,1);

					}


					WDObjet vWD_Result = new WDBooleen(false); return vWD_Result ;
				}

			}
			else	if (ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
			{
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99) , new WDChaineA("") , new WDChaineA(""));

				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTickets"));

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					WDAPIBatterie.sysMiseEnVeille(1,1);

				}


				WDObjet vWD_Result = new WDBooleen(false); return vWD_Result ;
			}

			else	if (ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
			{
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99) , new WDChaineA("") , new WDChaineA(""));

				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTickets"));

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					WDAPIBatterie.sysMiseEnVeille(1,1);

				}


				WDObjet vWD_Result = new WDBooleen(false); return vWD_Result ;
			}

			// The keys are table names. The map makes sure each table's add or modify error dialog
			// appears at most once per run, instead of once per failing record.
			WDObjet vWD_ErrorShowedOfTABLE = new WDTableauAssociatif(0, new WDChaineU("") , 19, 0, 1);

			if (!WDAPIVM.enModeTest().getBoolean())
			{
				// Any transaction left open by an earlier, interrupted run is cancelled first, so
				// that the hTransactionDebut calls below start cleanly.
				WDAPIHF.hTransactionAnnule();
			}
			if (filterType.opEgal("BuildCache") | filterType.opEgal("GetGroupsCache"))
			{
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Importing ticket groups","Ticket groepen importeren")).opPlus("\r\n") , new WDEntier(-1) , new WDEntier(0) , new WDEntier(6) , WDAPIDessin.rvb(0,0,0) , new WDChaineA("LEFT"));

				WDObjet GroupTicketIds = new WDChaineA();
				WDObjet vWD_TicketIdsOfGroup = new WDTableauAssociatif(0, new WDChaineU("") , 19, 0, 1);
				WDObjet vWD_ExistingTicketIdsOfGroup = new WDTableauAssociatif(0, new WDChaineU("") , 19, 0, 1);
				WDObjet vWD_LinksAdded = new WDEntier();
				vWD_LinksAdded.setValeur(0);


				// CurrentCachedTickets is cleared before the groups are processed. If the import
				// fails part of the way through, no stale list is left behind.
				GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2),new WDChaineA("CurrentCachedTickets"),new WDChaineA(""),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					// The transaction covers only TicketGroup and GroupLinks. If it fails to
					// start, the failure is only logged and the import goes on without transaction
					// protection.
					if (WDAPIHF.hTransactionDebut(GWDPMyWork.vWD_TempDir.opPlus("Transaction.trs").getString(),new WDChaineA("TicketGroup,GroupLinks").getString()).opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionStart ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[0]"));
					}
				}

				WDObjet vWD_i = new WDEntier();
				// Group ids are fixed at 1 to 13. Each one maps to the response node
				// TicketsByGroup_<i>, and a group beyond 13 would need both this bound and the two
				// switches below to be extended.
				for(vWD_i.setValeur(1); vWD_i.opInfEgal(13); vWD_i.opInc()){

					Last_HashOfGroupTicketIds_OfGroup.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("Last_HashOfGroupTicketIds_GRP_").opPlus(vWD_i),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
					{
						boolean bcase_3 = false;
						WDObjet expression_switch_3 = vWD_i;
						if(false
							 || (bcase_3=expression_switch_3.opEgal(1))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(2))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(3))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(4))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(5))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(6))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(7))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(8))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(9))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(10))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(11))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(12))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(13))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("HashOfGroupTicketIds"));
						}

					}

					// Group unchanged since the last import: only reset its cached pages
					if (Current_HashOfGroupTicketIds_OfGroup.opEgal(Last_HashOfGroupTicketIds_OfGroup) & Last_HashOfGroupTicketIds_OfGroup.opDiff("") & Current_HashOfGroupTicketIds_OfGroup.opDiff("") && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"),WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketgroupid"),vWD_i,524288L).opEgal(true) && WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").opDiff(""))
					{
						// Skipped groups still have their cached-page setting cleared, just like
						// the groups that are reimported.
						CashedPagesString.setValeur(GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2),new WDChaineA("TicketGroup_").opPlus(vWD_i).opPlus("_CashedPages"),new WDChaineA(""),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));

					}
					else
					{
						try 
						{
							// This read positions the ticketgroup record, and the hModifie further
							// down writes that record back. Nothing between this read and hModifie
							// may read ticketgroup again.
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"),WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketgroupid"),vWD_i,524288L).opEgal(true))
							{
								GroupTicketIds.setValeur("");

								CashedPagesString.setValeur(GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2),new WDChaineA("TicketGroup_").opPlus(vWD_i).opPlus("_CashedPages"),new WDChaineA(""),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));

								{
									boolean bcase_4 = false;
									WDObjet expression_switch_4 = vWD_i;
									if(false
										 || (bcase_4=expression_switch_4.opEgal(1))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(2))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(3))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(4))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(5))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(6))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(7))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(8))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(9))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(10))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(11))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(12))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(13))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("DateTime_And_ID_Values"));
									}

								}

								GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2),new WDChaineA("DateTime_And_ID_Array_").opPlus(vWD_i).opPlus("_CashedPages"),DateTime_And_ID_Values_STR,GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);

								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Import group-ticket links","Groep-ticket links importeren")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")));

								IWDParcours vWD_importgroupticketlinksVINIT = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"),null,new WDChaineA("ID__TicketGroupID = ").opPlus(vWD_i).getString()	, true);
								try
								 {
									// The keys have the form "<group>_<ticketId>", for example
									// "3_1207". Because the group id is part of the key, one map
									// can hold the links of every group without ids from different
									// groups clashing.
									while (vWD_importgroupticketlinksVINIT.testParcours())
									{
										vWD_ExistingTicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"))).setValeur(true);

									}

								}
								finally {
									vWD_importgroupticketlinksVINIT.finParcours();
								}
								// The counter is reset for each group, so the progress text shows
								// only the links added to the current group.
								vWD_LinksAdded.setValeur(0);

								IWDParcours vWD_export_id__tickets_idsVINIT = null;
								WDObjet vWD_ToUseID__TicketID = new WDChaineA();
								// GroupTicketIds is a comma-separated list of ticket ids. A link
								// is added only for ids that have no existing GroupLinks row for
								// this group, so a duplicate id in the list still gets just one
								// stored link.
								vWD_export_id__tickets_idsVINIT = WDParcoursSousChaine.pourTout(vWD_ToUseID__TicketID,null,null,GroupTicketIds,",",2);
								try
								 {
									while (vWD_export_id__tickets_idsVINIT.testParcours())
									{
										vWD_TicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(vWD_export_id__tickets_idsVINIT.getVariableParcours())).setValeur(true);

										// A key that is not present reads as false here, so any id
										// not found by the scan above counts as a new link.
										if (vWD_ExistingTicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(vWD_export_id__tickets_idsVINIT.getVariableParcours())).opEgal(false))
										{
											vWD_LinksAdded.opInc();

											GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Import group-ticket links","Groep-ticket links importeren")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")).opPlus(" -> ").opPlus(vWD_LinksAdded));

											WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"));
											WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketgroupid").setValeur(vWD_i);
											WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(vWD_export_id__tickets_idsVINIT.getVariableParcours());
											// If hAjoute fails after the first error dialog, the
											// failure is silent. The loop goes on with the
											// remaining ids either way.
											if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("grouplinks")).opEgal(false) && vWD_ErrorShowedOfTABLE.get("GroupLinks").opEgal(false))
											{
												GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDChaineMultilangue.getString("Error with adding a record to the %1 table!","Fout bij toevoegen van een record aan de  %1 tabel!")));
												GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring,GWDPMyWork.vWD_DatabaseNameToHumanName.get("GroupLinks")));
												WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
												vWD_ErrorShowedOfTABLE.get("GroupLinks").setValeur(true);
											}

										}

									}

								}
								finally {
									vWD_export_id__tickets_idsVINIT.finParcours();
								}
								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Group-ticket link verwijderen","Group-ticket link verwijderen")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")));

								// This second pass deletes every stored link of the group whose
								// ticket id is missing from the server list. The server's list
								// therefore fully replaces the local links. An empty list would
								// remove all of the group's links.
								IWDParcours vWD_unlinkticketgroupVINIT = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"),null,new WDChaineA("ID__TicketGroupID = ").opPlus(vWD_i).getString()	, true);
								try
								 {
									while (vWD_unlinkticketgroupVINIT.testParcours())
									{
										if (vWD_TicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"))).opEgal(false))
										{
											GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Group-ticket link verwijderen","Group-ticket link verwijderen")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")).opPlus(" -> ID ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid")));

											if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("grouplinks")).opEgal(false))
											{
												GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDChaineMultilangue.getString("Error with deleting a group link record!","Fout bij het verwijderen van een groep link record!")));
												WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
												// A delete failure always shows its dialog, even
												// when the GroupLinks flag is already set. The flag
												// is set here but is not checked before the dialog.
												vWD_ErrorShowedOfTABLE.get("GroupLinks").setValeur(true);
											}

										}

									}

								}
								finally {
									vWD_unlinkticketgroupVINIT.finParcours();
								}
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup")).opEgal(false) && vWD_ErrorShowedOfTABLE.get("TicketGroup").opEgal(false))
								{
									GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDChaineMultilangue.getString("Error modifying a record of the %1 table!","Fout bij het aanpassen van een record in de %1 tabel!")));
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring,GWDPMyWork.vWD_DatabaseNameToHumanName.get("TicketGroup")));
									WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
									vWD_ErrorShowedOfTABLE.get("TicketGroup").setValeur(true);
								}

							}
							else
							{
								GWDCPGlobalProcedures.fWD_logError(new WDChaineA("Ticket group with ID ").opPlus(vWD_i).opPlus(" not found!"));
							}

							// The new hash is saved even when the group record was not found or
							// some links failed. The next run will then treat the group as
							// unchanged and skip it.
							GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2),new WDChaineA("Last_HashOfGroupTicketIds_GRP_").opPlus(vWD_i),Current_HashOfGroupTicketIds_OfGroup,GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);

						}
						catch (WDException __wd_Exception)
						{
							GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("Error handling group!\r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(false),new WDBooleen(false),new WDEntier(9001),new WDChaineA("GetTicketsCached"));
						}
						finally {
							// This clears the recorded exception so the loop moves on to the next
							// group. A failure in one group affects only that group.
							WDException.reset();
						}

					}

				}

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					if (WDAPIHF.hTransactionFin().opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionEnd ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[0]"));
					}
				}

			}

			if (filterType.opEgal("Tickets_and_Accounts"))
			{
				WDObjet vWD_TicketsNode = new WDInstance(new WDXMLNoeud(null));

				WDObjet vWD_NbOfEvents = new WDEntier();
				vWD_NbOfEvents.setValeur(-1);

				WDObjet vWD_AccountsNode = new WDInstance(new WDXMLNoeud(null));

				WDObjet vWD_CRM_SyncTableNode = new WDInstance(new WDXMLNoeud(null));


				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Import tickets","Tickets importeren")).opPlus("\r\n"));

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					if (WDAPIHF.hTransactionDebut(GWDPMyWork.vWD_TempDir.opPlus("Transaction.trs").getString(),new WDChaineA("Tickets,TicketsLink,TicketEvent,WorkHours").getString()).opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionStart ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[1]"));
					}
				}

				IWDParcours vWD_offlineimportticketsetc_LOOPVINIT = null;
				// Each ticket node carries its own EventsArray and WorkHoursArray. They are
				// imported inside this loop, so they stay tied to that ticket's ID__TicketsID.
				vWD_offlineimportticketsetc_LOOPVINIT = WDParcoursFactory.pourTout(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection"),vWD_TicketsNode,null,null,new WDChaineA("TicketsArray"),0,2);
				try
				 {
					while (vWD_offlineimportticketsetc_LOOPVINIT.testParcours())
					{
						// In detail mode the ticket itself is imported after its events instead of
						// before, so that NbOfEvents can first be corrected with the counted
						// value.
						if (cacheGetType.opDiff("TicketsList_DET"))
						{
							GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Import ticket with ID ","Importeer ticket met ID ")).opPlus("\r\n").opPlus(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("ID__TicketsID")).opPlus("\r\n"));

							fWD_import_Ticket(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE, cacheGetType);
						}

						// The count starts at -1 and is incremented once per live event. For
						// example, three events that are not deleted give 2. That value replaces
						// NbOfEvents in detail mode.
						vWD_NbOfEvents.setValeur(-1);

						WDObjet vWD_EventsNode = new WDInstance(new WDXMLNoeud(null));

						IWDParcours vWD_events_1_loop_VINIT = null;
						vWD_events_1_loop_VINIT = WDParcoursFactory.pourTout(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours(),vWD_EventsNode,null,null,new WDChaineA("EventsArray"),0,2);
						try
						 {
							while (vWD_events_1_loop_VINIT.testParcours())
							{
								// Entries with a non-positive id are skipped. Deleted events are
								// still passed to the import, but they do not increase the count.
								if (vWD_events_1_loop_VINIT.getVariableParcours().get("ID__TicketEventID").opSup(0))
								{
									if (vWD_events_1_loop_VINIT.getVariableParcours().get("IsDeleted").opEgal(0))
									{
										vWD_NbOfEvents.opInc();

									}

									fWD_import_Events(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("ID__TicketsID"),vWD_events_1_loop_VINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE);

								}

							}

						}
						finally {
							vWD_events_1_loop_VINIT.finParcours();
						}
						WDObjet vWD_WorkHoursNode = new WDInstance(new WDXMLNoeud(null));

						IWDParcours vWD_workhours_LOOPVINIT = null;
						vWD_workhours_LOOPVINIT = WDParcoursFactory.pourTout(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours(),vWD_WorkHoursNode,null,null,new WDChaineA("WorkHoursArray"),0,2);
						try
						 {
							while (vWD_workhours_LOOPVINIT.testParcours())
							{
								if (vWD_workhours_LOOPVINIT.getVariableParcours().get("ID__WorkHoursID").opSup(0))
								{
									fWD_import_WorkHours(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("ID__TicketsID"),vWD_workhours_LOOPVINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE);

								}

							}

						}
						finally {
							vWD_workhours_LOOPVINIT.finParcours();
						}
						if (cacheGetType.opEgal("TicketsList_DET"))
						{
							if (vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("NbOfEvents").opDiff(vWD_NbOfEvents))
							{
								vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("NbOfEvents").setValeur(vWD_NbOfEvents);

							}

							GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Import ticket with ID ","Importeer ticket met ID ")).opPlus("\r\n").opPlus(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("ID__TicketsID")).opPlus("\r\n"));

							fWD_import_Ticket(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE, cacheGetType);

						}

					}

				}
				finally {
					vWD_offlineimportticketsetc_LOOPVINIT.finParcours();
				}
				if (!WDAPIVM.enModeTest().getBoolean())
				{
					if (WDAPIHF.hTransactionFin().opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionEnd ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[1]"));
					}
				}

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					// Accounts, together with the related tables listed, run in a transaction of
					// their own that is separate from the ticket import. A failure in one of them
					// does not roll back the other.
					if (WDAPIHF.hTransactionDebut(GWDPMyWork.vWD_TempDir.opPlus("Transaction.trs").getString(),new WDChaineA("Accounts,Addresses,Contacts,AccountNotes,CRM_SyncTable,CRM_MaintenanceContract").getString()).opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionStart ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[2]"));
					}
				}

				IWDParcours vWD_offlineimportaccounts_LOOPVINIT = null;
				vWD_offlineimportaccounts_LOOPVINIT = WDParcoursFactory.pourTout(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection"),vWD_AccountsNode,null,null,new WDChaineA("AccountsArray"),0,2);
				try
				 {
					while (vWD_offlineimportaccounts_LOOPVINIT.testParcours())
					{
						if (vWD_offlineimportaccounts_LOOPVINIT.getVariableParcours().get("ID__AccountsID").opSup(0))
						{
							fWD_import_Accounts(vWD_offlineimportaccounts_LOOPVINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE);

						}

					}

				}
				finally {
					vWD_offlineimportaccounts_LOOPVINIT.finParcours();
				}
				if (!WDAPIVM.enModeTest().getBoolean())
				{
					if (WDAPIHF.hTransactionFin().opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionEnd ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[2]"));
					}
				}

				// The CRM sync transaction is opened only when the response contains at least one
				// CRM_SyncTableArray entry.
				if (ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("CRM_SyncTableArray").getProp(EWDPropriete.PROP_OCCURRENCE).opSup(0))
				{
					if (!WDAPIVM.enModeTest().getBoolean())
					{
						if (WDAPIHF.hTransactionDebut(GWDPMyWork.vWD_TempDir.opPlus("Transaction.trs").getString(),new WDChaineA("CRM_SyncTable").getString()).opEgal(false))
						{
							GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionStart ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[3]"));
						}
					}

					IWDParcours vWD_offlineimportcrm_synctable_LOOPVINIT = null;
					vWD_offlineimportcrm_synctable_LOOPVINIT = WDParcoursFactory.pourTout(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection"),vWD_CRM_SyncTableNode,null,null,new WDChaineA("CRM_SyncTableArray"),0,2);
					try
					 {
						while (vWD_offlineimportcrm_synctable_LOOPVINIT.testParcours())
						{
							fWD_import_CRM_SyncTable(vWD_offlineimportcrm_synctable_LOOPVINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE);

						}

					}
					finally {
						vWD_offlineimportcrm_synctable_LOOPVINIT.finParcours();
					}
					if (!WDAPIVM.enModeTest().getBoolean())
					{
						if (WDAPIHF.hTransactionFin().opEgal(false))
						{
							GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionEnd ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[3]"));
						}
					}

				}

				// This repeats the filter-type check of the enclosing block and is always true at
				// this point.
				if (filterType.opEgal("Tickets_and_Accounts"))
				{
					{
						boolean bcase_5 = false;
						WDObjet expression_switch_5 = cacheGetType;
						if(false
							 || (bcase_5=expression_switch_5.opEgal("TicketsList_DET"))
						) {
							GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0),
					 new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")),
					 new WDChaineU(WDChaineMultilangue.getString("Search missing accounts","Missende accounts zoeken")).opPlus("\r\n"));
							WDObjet vWD_MissingAccountsIDs = new WDTableauSimple(1,new int[]{0},0,8);
							// The data source name begins with an accented "Á". It must stay
							// exactly as written wherever this query result is referred to.
							WDObjet vWD_AccountsOfTickets_DS = new WDSourceDonnees("ÁccountsOfTickets_DS");
							// Every distinct positive account id used by a local ticket is checked
							// against the Accounts table. Ids with no local account are then
							// fetched from the server in a single request.
							if (WDAPIHF.hExecuteRequeteSQL(vWD_AccountsOfTickets_DS,new WDChaineA("SELECT ID__AccountsID FROM Tickets WHERE ID__AccountsID > 0 GROUP BY ID__AccountsID").getString()).opEgal(false))
							{
								GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0),
						 new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")),
						 new WDChaineU(WDChaineMultilangue.getString("Error searching missing accounts!","Fout met zoeken missende accounts!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()));
							}
							else
							{
								WDAPIHF.hLitPremier(vWD_AccountsOfTickets_DS);
								while (!WDAPIHF.hEnDehors(vWD_AccountsOfTickets_DS).getBoolean())
								{
									if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"),WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),vWD_AccountsOfTickets_DS.get("ID__AccountsID"),524288L).opEgal(false))
									{
										WDAPITableau.tableauAjoute(vWD_MissingAccountsIDs,vWD_AccountsOfTickets_DS.get("ID__AccountsID"));
									}
									WDAPIHF.hLitSuivant(vWD_AccountsOfTickets_DS);
								}
								// The query result is released only on the success path, and it is
								// released before the missing-ids list is used.
								WDAPIHF.hAnnuleDeclaration(vWD_AccountsOfTickets_DS);
							}
							if (vWD_MissingAccountsIDs.getOccurrence().opSup(0))
							{
								WDObjet vWD_FilterArray = new WDTableauAssociatif(0, new WDChaineA("") , 19, 0, 19);
								// The missing ids are sent as one comma-separated string, for
								// example "12,45,78".
								vWD_FilterArray.get("SpecificID__Account_IDs").setValeur(WDAPITableau.tableauVersChaine(vWD_MissingAccountsIDs,new WDChaineA(",").getString()));
								vWD_FilterArray.get("SEARCH_ONLY_SUSPECT_PROSPECT").setValeur(-998);
								fWD_searchAccounts(vWD_FilterArray,new WDChaineA(""));
							}
							else
							{
								GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0),
						 new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")),
						 new WDChaineU(WDChaineMultilangue.getString("No missing accounts found...","Geen missende accounts gevonden...")).opPlus("\r\n"));
							}
						}

					}

				}

			}

			if (!WDAPIVM.enModeTest().getBoolean())
			{
				WDAPIBatterie.sysMiseEnVeille(1,1);

			}


			WDObjet vWD_Result = new WDBooleen(true); return vWD_Result ;
		}finally{finExecProcGlobale();}
	}
}
