package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIBatterie;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid {
	public static WDObjet fWD_getRoutes(WDObjet vWD__FILTER_RoutesFromDate, WDObjet vWD__FILTER_RoutesTillDate, WDObjet vWD_DontSyncToServerFirst) {
		try {
			initExecProcGlobale("GetRoutes");
			try {
				WDObjet vWD_Last_Server_ModDateTime_ROUTE = new WDChaineA();
				WDObjet vWD_PostData = new WDChaineA();
				WDObjet vWD_FromDate = WDParametre.traiterParametre(vWD__FILTER_RoutesFromDate, 1, true, 24);
				WDObjet vWD_TillDate = WDParametre.traiterParametre(vWD__FILTER_RoutesTillDate, 2, true, 24);
				WDObjet vWD_DontSync = WDParametre.traiterParametre(vWD_DontSyncToServerFirst, 3, true, 0);
				if (!WDAPIVM.enModeTest().getBoolean()) {
					// The device is kept awake during the exchange; every return path after this,
					// apart from the offline return, restores normal sleep.
					WDAPIBatterie.sysMiseEnVeille(1, 0);
				}
				// Local changes are pushed before downloading so that the download does not
				// overwrite unsent edits; passing true skips this step.
				if (vWD_DontSync.opEgal(false)) {
					WDObjet vWD_TmpQuestionString = new WDChaineA();
					vWD_TmpQuestionString.setValeur(WDChaineMultilangue.getString("Sync to server (%1) failed! Do you want to override the changes of you device with the one of the server?", "Sync naar de server (%1) mislukt! Wilt u de wijzigingen van uw apparaat overschrijven met die van de server?"));
					// When the user keeps the device's changes, stop without downloading
					if (fWD_syncRecordByType(new WDChaineA("PlannedRoutes")).opEgal(false)) {
						vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRoute")));
						// A "no" keeps the device's data and returns true without downloading; a
						// "yes" continues and lets the server data overwrite local records.
						if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
							if (!WDAPIVM.enModeTest().getBoolean()) {
								WDAPIBatterie.sysMiseEnVeille(1, 1);
							}
							return new WDBooleen(true);
						}
					} else if (fWD_syncRecordByType(new WDChaineA("PlannedRoutesLinks")).opEgal(false)) {
						vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRouteLinks")));
						if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
							if (!WDAPIVM.enModeTest().getBoolean()) {
								WDAPIBatterie.sysMiseEnVeille(1, 1);
							}
							return new WDBooleen(true);
						}
						if (fWD_syncRecordByType(new WDChaineA("Tickets")).opEgal(false)) {
							vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Tickets")));
							if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
								if (!WDAPIVM.enModeTest().getBoolean()) {
									WDAPIBatterie.sysMiseEnVeille(1, 1);
								}
								return new WDBooleen(true);
							}
						} else if (fWD_syncRecordByType(new WDChaineA("WorkHours")).opEgal(false)) {
							vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, GWDPMyWork.vWD_DatabaseNameToHumanName.get("WorkHours")));
							if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
								if (!WDAPIVM.enModeTest().getBoolean()) {
									WDAPIBatterie.sysMiseEnVeille(1, 1);
								}
								return new WDBooleen(true);
							}
						} else if (fWD_syncRecordByType(new WDChaineA("TicketEvent")).opEgal(false)) {
							vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, GWDPMyWork.vWD_DatabaseNameToHumanName.get("TicketEvent")));
							if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
								if (!WDAPIVM.enModeTest().getBoolean()) {
									WDAPIBatterie.sysMiseEnVeille(1, 1);
								}
								return new WDBooleen(true);
							}
						}
					}
				}
				// The stored cursor is per company and per user; it is sent as
				// FILTER_Search_FromModifyDateTime so the server returns only records changed
				// since the previous successful import.
				vWD_Last_Server_ModDateTime_ROUTE.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("Server_ModDateTime_ROUTE_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
				if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseCachedTicketsOnline.getBoolean()) {
					// With cached online tickets the cursor is cleared, so the request asks for
					// every route in the date range instead of only the changes.
					vWD_Last_Server_ModDateTime_ROUTE.setValeur("");
				}
				vWD_PostData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:ExampleCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:GetRoutes>\r\n<GetRoutesData>\r\n<ID__BoCompanyID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n<SessionKey>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey).opPlus("</SessionKey>\r\n<ID__BoUserID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opPlus("</ID__BoUserID>\r\n<Language>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n<FILTER_FromDate>").opPlus(WDAPIDate.dateVersChaine(vWD_FromDate, new WDChaineA("yyyy-mm-dd").getString())).opPlus("</FILTER_FromDate>\r\n<FILTER_TillDate>").opPlus(WDAPIDate.dateVersChaine(vWD_TillDate, new WDChaineA("yyyy-mm-dd").getString())).opPlus("</FILTER_TillDate>\r\n<FILTER_Search_FromModifyDateTime>").opPlus(vWD_Last_Server_ModDateTime_ROUTE).opPlus("</FILTER_Search_FromModifyDateTime>\r\n<FILTER_WithPackingSlips>true</FILTER_WithPackingSlips>\r\n</GetRoutesData>\r\n</urn:GetRoutes>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
				GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
				GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Receiving route data", "Route data ontvangen"));
				WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
				vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("GetRoutes")));
				// In offline mode the call reports success without reading the response, so
				// nothing is imported and the cursor stays.
				if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true)) {
					return new WDBooleen(true);
				}
				// A non-zero ErrorCode stops the import before any local record is changed.
				if (WDAPIChaine.val(vWD_ResultDoc.get("GetRoutesResult").get("ErrorCode")).opDiff(0)) {
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					// Code 899 is treated as an expired session: only a toast is shown and no
					// debug entry is written.
					if (vWD_ResultDoc.get("GetRoutesResult").get("ErrorCode").opEgal(899)) {
						WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Session expired...", "Sessie verlopen..."), 0, 1, 1);
						if (!WDAPIVM.enModeTest().getBoolean()) {
							WDAPIBatterie.sysMiseEnVeille(1, 1);
						}
						return new WDBooleen(false);
					}
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetRoutes: ").
							opPlus(vWD_ResultDoc.get("GetRoutesResult").get("ErrorDescription")).
							opPlus(" (code ").
							opPlus(vWD_ResultDoc.get("GetRoutesResult").get("ErrorCode")).
							opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetRoutes"));
					if (!WDAPIVM.enModeTest().getBoolean()) {
						WDAPIBatterie.sysMiseEnVeille(1, 1);
					}
					return new WDBooleen(false);
				}
				// A SOAP fault or an internal error is reported the same way as a server error
				// code and also returns false before any import.
				if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff("")) {
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetRoutes: ").
							opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).
							opPlus(" (code ").
							opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).
							opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetRoutes"));
					if (!WDAPIVM.enModeTest().getBoolean()) {
						WDAPIBatterie.sysMiseEnVeille(1, 1);
					}
					return new WDBooleen(false);
				}
				if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff("")) {
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetRoutes: ").
							opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).
							opPlus(" (code ").
							opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).
							opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetRoutes"));
					if (!WDAPIVM.enModeTest().getBoolean()) {
						WDAPIBatterie.sysMiseEnVeille(1, 1);
					}
					return new WDBooleen(false);
				}
				WDObjet vWD_ErrorShowedOfTable = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
				WDObjet vWD_RecordFound = new WDBooleen();
				WDObjet vWD_SaveOk = new WDBooleen();
				WDObjet vWD_RouteNode = new WDInstance(new WDXMLNoeud(null));
				WDObjet vWD_ToSearch_ID__CRM_PlannedRouteID = new WDEntier();
				WDObjet vWD_ToSearch_ID__CRM_PlannedRouteLinksID = new WDEntier();
				WDObjet vWD_Added_ID__CRM_PlannedRouteIDs = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
				WDObjet vWD_cOrder_DATA_AA = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
				WDObjet vWD_sCOrder_DATA_STRING = new WDChaineA();
				vWD_sCOrder_DATA_STRING.setValeur("");
				WDObjet vWD_tmp_XmlBuffer = new WDChaineA();
				WDObjet vWD_ToSyncTicketIds = new WDTableauSimple(1, new int[]{0}, 0, 8);
				IWDParcours parcRoutes = null;
				try {
					parcRoutes = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetRoutesResult"), vWD_RouteNode, null, null, new WDChaineA("PlannedRoutesArray"), 0, 2);
					while (parcRoutes.testParcours()) {
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import route with ID ", "Importeer route met ID ")).opPlus(parcRoutes.getVariableParcours().get("ID__CRM_PlannedRouteID")));
						// The ID is recorded before the save is attempted; the deletion pass after
						// the loop keeps every route listed here.
						vWD_Added_ID__CRM_PlannedRouteIDs.get(parcRoutes.getVariableParcours().get("ID__CRM_PlannedRouteID")).setValeur(true);
						vWD_ToSearch_ID__CRM_PlannedRouteID.setValeur(parcRoutes.getVariableParcours().get("ID__CRM_PlannedRouteID"));
						// Drop the local links of this route; they are rebuilt from the server data below
						IWDParcours parcRouteLinks = null;
						try {
							// Matching is on id__crm_plannedrouteid equal to the server route ID,
							// so links of a route created locally under another ID are not touched
							// here.
							parcRouteLinks = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), vWD_ToSearch_ID__CRM_PlannedRouteID, 1, true);
							while (parcRouteLinks.testParcours()) {
								WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"));
							}
						} finally {
							if (parcRouteLinks != null) {
								parcRouteLinks.finParcours();
							}
						}
						vWD_RecordFound.setValeur(false);
						vWD_SaveOk.setValeur(false);
						// The flag 524288L is passed unchanged to hLitRecherche; a found record is
						// updated in place, otherwise the buffer is reset and the server ID is set
						// for an insert.
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), parcRoutes.getVariableParcours().get("ID__CRM_PlannedRouteID"), 524288L).opEgal(true)) {
							vWD_RecordFound.setValeur(true);
						} else {
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"));
							WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid").setValeur(parcRoutes.getVariableParcours().get("ID__CRM_PlannedRouteID"));
						}
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(parcRoutes.getVariableParcours().get("ID__BoUserID"));
						// The server sends the date with dashes; removing them gives a plain digit
						// string, so 2024-03-07 becomes 20240307.
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("planneddate").setValeur(WDAPIChaine.remplace(parcRoutes.getVariableParcours().get("PlannedDate"), new WDChaineA("-"), new WDChaineA("")));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("routedescription").setValeur(parcRoutes.getVariableParcours().get("RouteDescription"));
						GWDPMyWork.vWD_TmpString.setValeur(parcRoutes.getVariableParcours().get("RouteHandled"));
						// Boolean fields arrive as XML text and go through fWD_xmlBoolToBool
						// before being stored.
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("routehandled").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
						GWDPMyWork.vWD_TmpString.setValeur(parcRoutes.getVariableParcours().get("IsDeleted"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(parcRoutes.getVariableParcours().get("ID__BoUserID"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("numberoftickets").setValeur(parcRoutes.getVariableParcours().get("NumberOfTickets"));
						GWDPMyWork.vWD_TmpString.setValeur(parcRoutes.getVariableParcours().get("CreateDateTime"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
						GWDPMyWork.vWD_TmpString.setValeur(parcRoutes.getVariableParcours().get("Modifydatetime"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
						if (vWD_RecordFound.opEgal(true)) {
							if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute")).opEgal(false)) {
								// Each table's error dialog is shown once per call; later failures
								// on the same table are silent.
								if (vWD_ErrorShowedOfTable.get("CRM_PlannedRoute").opEgal(false)) {
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRoute")));
									WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
									vWD_ErrorShowedOfTable.get("CRM_PlannedRoute").setValeur(true);
								}
							} else {
								vWD_SaveOk.setValeur(true);
							}
						} else {
							// A new local row gets the current highest HH_ID__CRM_PlannedRouteID
							// plus one; with a maximum of 41 the row receives 42.
							WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("CRM_PlannedRoute"), new WDChaineA("HH_ID__CRM_PlannedRouteID")).opPlus(1));
							if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute")).opEgal(false)) {
								if (vWD_ErrorShowedOfTable.get("CRM_PlannedRoute").opEgal(false)) {
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRoute")));
									WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
									vWD_ErrorShowedOfTable.get("CRM_PlannedRoute").setValeur(true);
								}
							} else {
								vWD_SaveOk.setValeur(true);
							}
						}
						// When the route record could not be written, its links are skipped, so no
						// link is stored pointing at a route missing from the local file.
						if (!vWD_SaveOk.opEgal(true)) {
							continue;
						}
						WDObjet vWD_RouteLinksNode = new WDInstance(new WDXMLNoeud(null));
						IWDParcours parcRouteLinksNode = null;
						try {
							parcRouteLinksNode = WDParcoursFactory.pourTout(parcRoutes.getVariableParcours(), vWD_RouteLinksNode, null, null, new WDChaineA("PlannedRoutesLinksArray"), 0, 2);
							while (parcRouteLinksNode.testParcours()) {
								vWD_ToSearch_ID__CRM_PlannedRouteLinksID.setValeur(parcRouteLinksNode.getVariableParcours().get("Links_ID__CRM_PlannedRouteLinksID"));
								IWDParcours parcSyncTableLinks = null;
								try {
									// Sync-table entries for this link are dropped before the link
									// is overwritten, so a pending local change to it is not
									// pushed back over the server version.
									parcSyncTableLinks = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), null, new WDChaineA("TableName = 'CRM_PlannedRouteLinks' AND LocalRecID = ").opPlus(vWD_ToSearch_ID__CRM_PlannedRouteLinksID).getString(), true);
									while (parcSyncTableLinks.testParcours()) {
										WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"));
									}
								} finally {
									if (parcSyncTableLinks != null) {
										parcSyncTableLinks.finParcours();
									}
								}
								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import route link with ID ", "Importeer route link met ID ")).opPlus(parcRouteLinksNode.getVariableParcours().get("Links_ID__CRM_PlannedRouteLinksID")));
								vWD_RecordFound.setValeur(false);
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), parcRouteLinksNode.getVariableParcours().get("Links_ID__CRM_PlannedRouteLinksID"), 524288L).opEgal(true)) {
									vWD_RecordFound.setValeur(true);
								} else {
									WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"));
									WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid").setValeur(parcRouteLinksNode.getVariableParcours().get("Links_ID__CRM_PlannedRouteLinksID"));
								}
								// The parent ID is copied from the route record still loaded in
								// the buffer, which is the route just written in this iteration.
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"));
								GWDPMyWork.vWD_TmpString.setValeur(parcRouteLinksNode.getVariableParcours().get("Links_CreateDateTime"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
								GWDPMyWork.vWD_TmpString.setValeur(parcRouteLinksNode.getVariableParcours().get("Links_ModifyDateTime"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(parcRouteLinksNode.getVariableParcours().get("Links_ID__TicketsID"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("linkedbyid__bouserid").setValeur(parcRouteLinksNode.getVariableParcours().get("Links_LinkedByID__BoUserID"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").setValeur(parcRouteLinksNode.getVariableParcours().get("Links_OrderNum"));
								WDAPITableau.tableauAjoute(vWD_ToSyncTicketIds, parcRouteLinksNode.getVariableParcours().get("Links_ID__TicketsID"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__corderid").setValeur(parcRouteLinksNode.getVariableParcours().get("Links_ID__cOrderID"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("corder_data").setValeur("");
								// Order data is read only when the link carries a positive order
								// ID; otherwise corder_data stays cleared from the line above.
								if (parcRouteLinksNode.getVariableParcours().get("Links_ID__cOrderID").opSup(0)) {
									try {
										vWD_tmp_XmlBuffer.setValeur(parcRouteLinksNode.getVariableParcours().get("cOrder_DATA"));
										WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("corder_data").setValeur(vWD_tmp_XmlBuffer);
									} catch (WDException exception2) {
										WDAPIVM.variableRAZ(vWD_cOrder_DATA_AA);
									} finally {
										WDException.reset();
									}
								}
								if (vWD_RecordFound.opEgal(true)) {
									if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(false)) {
										if (vWD_ErrorShowedOfTable.get("CRM_PlannedRouteLinks").opEgal(false)) {
											GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
											GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRouteLinks")));
											WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
											vWD_ErrorShowedOfTable.get("CRM_PlannedRouteLinks").setValeur(true);
										}
									} else {
										vWD_SaveOk.setValeur(true);
									}
								} else {
									// As for routes, the local link key is the current maximum
									// plus one, read again before every insert.
									WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedroutelinksid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("CRM_PlannedRouteLinks"), new WDChaineA("HH_ID__CRM_PlannedRouteLinksID")).opPlus(1));
									if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(false)) {
										if (vWD_ErrorShowedOfTable.get("CRM_PlannedRouteLinks").opEgal(false)) {
											GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
											GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRouteLinks")));
											WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
											vWD_ErrorShowedOfTable.get("CRM_PlannedRouteLinks").setValeur(true);
										}
									} else {
										vWD_SaveOk.setValeur(true);
									}
								}
							}
						} finally {
							if (parcRouteLinksNode != null) {
								parcRouteLinksNode.finParcours();
							}
						}
					}
				} finally {
					if (parcRoutes != null) {
						parcRoutes.finParcours();
					}
				}
				WDAPITableau.tableauVersChaine(vWD_ToSyncTicketIds, new WDChaineA().getString());
				// Delete the user's local routes that the server no longer returned
				IWDParcours parcToDel = null;
				try {
					// This deletion pass relies on vWD_Added_ID__CRM_PlannedRouteIDs holding every
					// route ID from this response, including routes whose save failed, so a failed
					// save never deletes an existing local route.
					parcToDel = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("id__bouserid"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID, 1, true);
					while (parcToDel.testParcours()) {
						// A route of this user that the response did not contain is removed, so a
						// delta response (non-empty cursor) that returns only changed routes also
						// removes the user's unchanged local routes.
						if (vWD_Added_ID__CRM_PlannedRouteIDs.get(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid")).opEgal(false)) {
							WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"));
						}
					}
				} finally {
					if (parcToDel != null) {
						parcToDel.finParcours();
					}
				}
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import tickets", "Tickets importeren")));
				WDObjet vWD_TicketsNode = new WDInstance(new WDXMLNoeud(null));
				IWDParcours parcTickets = null;
				try {
					// Tickets and their events and work hours are imported after the routes, since
					// each route link only stores the ticket ID.
					parcTickets = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetRoutesResult").get("TicketsCollection"), vWD_TicketsNode, null, null, new WDChaineA("TicketsArray"), 0, 2);
					while (parcTickets.testParcours()) {
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import ticket with ID ", "Importeer ticket met ID ")).opPlus(parcTickets.getVariableParcours().get("ID__TicketsID")));
						fWD_import_Ticket(parcTickets.getVariableParcours(), vWD_ErrorShowedOfTable);
						WDObjet vWD_EventsNode = new WDInstance(new WDXMLNoeud(null));
						IWDParcours parcEvents = null;
						try {
							parcEvents = WDParcoursFactory.pourTout(parcTickets.getVariableParcours(), vWD_EventsNode, null, null, new WDChaineA("EventsArray"), 0, 2);
							while (parcEvents.testParcours()) {
								// Event and work-hour entries without a positive ID are skipped;
								// they stand for absent records.
								if (parcEvents.getVariableParcours().get("ID__TicketEventID").opSup(0)) {
									fWD_import_Events(parcTickets.getVariableParcours().get("ID__TicketsID"), parcEvents.getVariableParcours(), vWD_ErrorShowedOfTable);
								}
							}
						} finally {
							if (parcEvents != null) {
								parcEvents.finParcours();
							}
						}
						WDObjet vWD_WorkHoursNode = new WDInstance(new WDXMLNoeud(null));
						IWDParcours parcWorkHours = null;
						try {
							parcWorkHours = WDParcoursFactory.pourTout(parcTickets.getVariableParcours(), vWD_WorkHoursNode, null, null, new WDChaineA("WorkHoursArray"), 0, 2);
							while (parcWorkHours.testParcours()) {
								if (parcWorkHours.getVariableParcours().get("ID__WorkHoursID").opSup(0)) {
									fWD_import_WorkHours(parcTickets.getVariableParcours().get("ID__TicketsID"), parcWorkHours.getVariableParcours(), vWD_ErrorShowedOfTable);
								}
							}
						} finally {
							if (parcWorkHours != null) {
								parcWorkHours.finParcours();
							}
						}
					}
				} finally {
					if (parcTickets != null) {
						parcTickets.finParcours();
					}
				}
				WDObjet vWD_AccountsNode = new WDInstance(new WDXMLNoeud(null));
				IWDParcours parcAccounts = null;
				try {
					// Accounts come from the same TicketsCollection node; entries with an ID of
					// zero or less are skipped.
					parcAccounts = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetRoutesResult").get("TicketsCollection"), vWD_AccountsNode, null, null, new WDChaineA("AccountsArray"), 0, 2);
					while (parcAccounts.testParcours()) {
						if (parcAccounts.getVariableParcours().get("ID__AccountsID").opSup(0)) {
							fWD_import_Accounts(parcAccounts.getVariableParcours(), vWD_ErrorShowedOfTable);
						}
					}
				} finally {
					if (parcAccounts != null) {
						parcAccounts.finParcours();
					}
				}
				WDObjet vWD_CRM_SyncTableNode = new WDInstance(new WDXMLNoeud(null));
				IWDParcours parcSync = null;
				try {
					parcSync = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetRoutesResult").get("TicketsCollection"), vWD_CRM_SyncTableNode, null, null, new WDChaineA("CRM_SyncTableArray"), 0, 2);
					while (parcSync.testParcours()) {
						// Empty sync-table entries are skipped so that no empty row is imported.
						if (!parcSync.getVariableParcours().isNull()) {
							fWD_import_CRM_SyncTable(parcSync.getVariableParcours(), vWD_ErrorShowedOfTable);
						}
					}
				} finally {
					if (parcSync != null) {
						parcSync.finParcours();
					}
				}
				// The cursor is advanced only here, after every import loop has run; any earlier
				// return leaves the old value, so the next call asks for the same changes again.
				GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("Server_ModDateTime_ROUTE_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID), vWD_ResultDoc.get("GetRoutesResult").get("TicketsCollection").get("Server_ModDateTime"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
				if (!WDAPIVM.enModeTest().getBoolean()) {
					WDAPIBatterie.sysMiseEnVeille(1, 1);
				}
				return new WDBooleen(true);
			} finally {
				// This runs on every exit, including the early returns, so the procedure frame
				// opened by initExecProcGlobale is always closed.
				finExecProcGlobale();
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
}
