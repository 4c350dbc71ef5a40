package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIBatterie;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.i;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

// Web service procedures. GetWorkOrder calls the SOAP service, checks the returned
// error fields and imports the returned work orders and their data into the local tables.
class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
	
		/**
		 * Fetches work orders for one ticket or account from the SOAP service and imports them
		 * into cWorkOrder and cWorkOrderData. Returns true on success, when offline mode is on, or
		 * when the user declines to go on after a failed sync. Returns false when the service
		 * reports an error.
		 */
		public static WDObjet fWD_getWorkOrder(WDObjet vWD_ToRequest_ID__TicketsID, WDObjet vWD_ToRequest_ID__AccountsID, WDObjet vWD_DontSyncToServerFirst)
		{
			// Paired with finExecProcGlobale in the outer finally, so every return path below
			// closes the procedure context.
			initExecProcGlobale("GetWorkOrder");
			try {
				// Initialisation des variables
				WDObjet vWD_PostData1 = new WDChaineA();
				WDObjet vWD_PostData = new WDChaineA();
				
				// The sync-first step runs only when DontSyncToServerFirst evaluates to false. Any
				// other value skips straight to the offline check.
				if (WDParametre.traiterParametre(vWD_DontSyncToServerFirst, 3, true, 0).opEgal(false))
				{
					// Initialisation des variables
					WDObjet vWD_TmpQuestionString = new WDChaineA();
					vWD_TmpQuestionString.setValeur(WDChaineMultilangue.getString("Sync to server (%1) failed! Do you want to override the changes of you device with the one of the server?", "Sync naar de server (%1) mislukt! Wilt u de wijzigingen van uw apparaat overschrijven met die van de server?"));
					WDObjet vWD_RecordFilter = new WDChaineA();
						
					// A positive ticket ID limits the pre-sync to that ticket's work orders. An
					// account ID alone leaves the filter empty, and so does neither ID being
					// positive.
					if (vWD_ToRequest_ID__TicketsID.opSup(0))
					{
						vWD_RecordFilter.setValeur(new WDChaineA("ID__TicketsID[#_NF_#]").opPlus(vWD_ToRequest_ID__TicketsID));
					}
					else if (vWD_ToRequest_ID__AccountsID.opSup(0))
					{
						vWD_RecordFilter.setValeur("");
					}
					
					// When the pre-sync fails, the user is asked whether to let the server data
					// overwrite the local changes.
					if (fWD_syncRecordByType(new WDChaineA("cWorkOrder"), new WDBooleen(false), new WDBooleen(true), vWD_RecordFilter).opEgal(false))
					{
						vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, new WDChaineU(WDChaineMultilangue.getString("work orders", "werkbonnen"))));
						// Answering No ends the procedure with true and fetches nothing, so
						// unsynced local edits are kept.
						if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false))
						{
							// The device is put into standby only outside test mode.
							if (!WDAPIVM.enModeTest().getBoolean())
							{
								WDAPIBatterie.sysMiseEnVeille(1, 1);
							}
							return new WDBooleen(true);
						}
					}
				}
				
				// In offline mode no request is built or sent, and the caller sees success.
				if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
				{
					return new WDBooleen(true);
				}
				
				WDChaineA vWD_tmpSOAP1 = new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:GetWorkOrder>\r\n<GetWorkOrderData>\r\n<ID__BoCompanyID>");
				// The SessionKey element keeps the %1 placeholder. The key is substituted later,
				// so PostData1 can be reused with a fresh key if the session expires.
				i vTmpResult = vWD_tmpSOAP1.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n<SessionKey>%1</SessionKey>\r\n<Language>");
				vWD_PostData1.setValeur(vTmpResult.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n<ID__TicketsID>").opPlus(vWD_ToRequest_ID__TicketsID).opPlus("</ID__TicketsID>\r\n<ID__AccountsID>").opPlus(vWD_ToRequest_ID__AccountsID).opPlus("</ID__AccountsID>\r\n</GetWorkOrderData>\r\n</urn:GetWorkOrder>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
					
				// These globals are what fWD_showProgress is later given as its progress text.
				GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
				GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Fetching work order", "Werk order ophalen"));
					
				// A session key is requested only when none is stored yet.
				if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal(""))
				{
					fWD_getSessionKey();
				}
				
				// Fills %1 in the envelope with the current session key.
				vWD_PostData.setValeur(WDAPIChaine.chaineConstruit(vWD_PostData1, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey));
				
				WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
				
				vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("GetWorkOrder")));
					
				// Session expired: fetch a new session key and call again
				if (vWD_ResultDoc.get("GetWorkOrderResult").get("ErrorCode").opEgal(899))
				{
					// The retry happens once only. If the second call also returns 899, it is
					// handled below as an error, and the user sees the "Session expired" toast.
					fWD_getSessionKey();
					vWD_PostData.setValeur(WDAPIChaine.chaineConstruit(vWD_PostData1, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey));
					vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("GetWorkOrder")));
				}
				
				// Offline mode is checked again after the call. If it is set by then, the import
				// is skipped and true is returned.
				if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
				{
					return new WDBooleen(true);
				}
				
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), GWDPMyWork.vWD_ToShowProgress_INFO, new WDChaineA("..."));
					
				// Any non-zero ErrorCode in the result clears the progress display and returns
				// false before anything is written locally.
				if (WDAPIChaine.val(vWD_ResultDoc.get("GetWorkOrderResult").get("ErrorCode")).opDiff(0))
				{
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					// Code 899 only shows a toast. Every other code is written to the debug log
					// with its description.
					if (vWD_ResultDoc.get("GetWorkOrderResult").get("ErrorCode").opEgal(899))
					{
						WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Session expired...", "Sessie verlopen..."), 0, 1, 1);
					}
					else
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetWorkOrder: ").opPlus(vWD_ResultDoc.get("GetWorkOrderResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetWorkOrderResult").get("ErrorCode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetWorkOrder"));
					}
					
					return new WDBooleen(false);
				}
				
				// A second error shape: a SOAP fault reported under WINDEVFAULT with faultcode and
				// faultstring.
				if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
				{
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetWorkOrder: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetWorkOrder"));
					return new WDBooleen(false);
				}
					
				// A third error shape: INTERNAL_ERROR with ERROR_CODE and ERROR_MSG. Each error
				// branch clears the progress display and returns false.
				if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
				{
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetWorkOrder: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetWorkOrder"));
					return new WDBooleen(false);
				}
				
				// Initialisation des variables
				WDObjet vWD_RecordFound = new WDBooleen();
				
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import work order", "Werkbon importeren")));
				
				// Initialisation des variables
				WDObjet vWD_WorkOrderNode = new WDInstance(new WDXMLNoeud(null));
				
				// Boucle de parcours de tous les enregistrements
				IWDParcours ParcoursWorkOrderArray = null;
				try
				{
					// Walks every WorkOrderArray child of GetWorkOrderResult. Each node carries
					// both the work order fields and the fields of its data record prefixed with
					// DATAREC_.
					ParcoursWorkOrderArray = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetWorkOrderResult"), vWD_WorkOrderNode, null, null, new WDChaineA("WorkOrderArray"), 0, 2);
					// Each iteration either updates or adds one cWorkOrder record, then optionally
					// one cWorkOrderData record.
					while (ParcoursWorkOrderArray.testParcours())
					{
						// Initialisation des variables
						vWD_RecordFound.setValeur(false);
						
						// Search (case insensitive)
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("id__cworkorderid"), ParcoursWorkOrderArray.getVariableParcours().get("ID__cWorkOrderID"), 524288L).opEgal(true))
						{
							// The record found by the server ID stays loaded in the buffer, so the
							// assignments below update it in place.
							vWD_RecordFound.setValeur(true);
						}
						else
						{
							// For a new record the buffer is cleared first, so no values from the
							// previous record carry over. The ID and the creation fields are set
							// only here, which keeps the original creation info on updates.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("ID__cWorkOrderID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("createdatetime").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("CreateDateTime"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("createdby_id__bouserid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("CreatedBy_ID__BoUserID"));
						}
						
						// The fields from here on are overwritten for both found and new records.
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Modifydatetime"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("modifiedby_id__bouserid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("ModifiedBy_ID__BoUserID"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("ID__TicketsID"));
						
						// Boolean fields arrive as XML text and are converted through
						// fWD_xmlStructBooleanToBoolean. FixedRate, ResearchCosts,
						// FailureCompletelyFixed and ProcessedByAdministration are all handled
						// this way.
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("fixedrate").setValeur(fWD_xmlStructBooleanToBoolean(ParcoursWorkOrderArray.getVariableParcours().get("FixedRate").getProp(EWDPropriete.PROP_TEXTE)));
						
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hourlyrate").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("HourlyRate"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hourlyraterush").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("HourlyRateRush"));
						
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("researchcosts").setValeur(fWD_xmlStructBooleanToBoolean(ParcoursWorkOrderArray.getVariableParcours().get("ResearchCosts").getProp(EWDPropriete.PROP_TEXTE)));
						
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("newcalldescription").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("NewCallDescription"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("neededmaterialsandsupplies").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("NeededMaterialsAndSupplies"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("invoicedatatype").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("InvoiceDataType"));
					
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("failurecompletelyfixed").setValeur(fWD_xmlStructBooleanToBoolean(ParcoursWorkOrderArray.getVariableParcours().get("FailureCompletelyFixed").getProp(EWDPropriete.PROP_TEXTE)));
					
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("singedbyname").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("SingedByName"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("signedimage").setValeur(WDAPICrypt.decrypte(ParcoursWorkOrderArray.getVariableParcours().get("SignedImage"), new WDChaineA("").getString(), 0, true));
					
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("processedbyadministration").setValeur(fWD_xmlStructBooleanToBoolean(ParcoursWorkOrderArray.getVariableParcours().get("ProcessedByAdministration").getProp(EWDPropriete.PROP_TEXTE)));
					
						
						// Initialisation des variables
						WDObjet vWD_SaveOk = new WDBooleen();
						vWD_SaveOk.setValeur(true);
						
						// SaveOk stays true unless hModifie or hAjoute reports failure. The data
						// record is processed only when the work order saved.
						if (vWD_RecordFound.opEgal(true))
						{
							if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("cworkorder")).opEgal(false))
							{
								vWD_SaveOk.setValeur(false);
							}
							
						}
						else
						{
							// Add
							WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("cWorkOrder"), new WDChaineA("HH_ID__cWorkOrderID")).opPlus(1));
							// A new local record gets HH_ID__cWorkOrderID set to one more than the
							// current maximum, for example 42 when the highest is 41.
							if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("cworkorder")).opEgal(false))
							{
								vWD_SaveOk.setValeur(false);
							}
							
						}
						
						
						// Extended work order data
						if (vWD_SaveOk.opEgal(true) & ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_ID__cWorkOrderDataID").opSup(0))
						{
							// Initialisation des variables
							WDObjet vWD_cWorkOrderDataFound = new WDBooleen();
							vWD_cWorkOrderDataFound.setValeur(false);
							
							// The existing data records are searched by the work order's server
							// ID, and only when that ID is positive.
							if (WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid").opSup(0))
							{
								// Look for the first non-deleted data record of this work order
								IWDParcours ParcoursFilesToUpload = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata"), WDAPIHF.getRubriqueSansCasseNiAccent("id__cworkorderid"), WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid"), 1, true);
								try
								{
									// Deleted data records are skipped. The first record that is
									// not deleted is kept loaded in the cworkorderdata buffer for
									// the update below.
									while (ParcoursFilesToUpload.testParcours())
									{
										if (WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("isdeleted").opEgal(true))
										{
											continue;
										}
										vWD_cWorkOrderDataFound.setValeur(true);
										break;
									}
								}
								finally
								{
									// The scan is always closed, including after the break.
									ParcoursFilesToUpload.finParcours();
								}
							}
							
							// A second search runs only when the first found nothing and the work
							// order has a positive local ID.
							if (vWD_cWorkOrderDataFound.opEgal(false) & WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").opSup(0))
							{
								IWDParcours ParcoursFilesToUpload2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata"), WDAPIHF.getRubriqueSansCasseNiAccent("id__cworkorderid"), WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid"), 1, true);
								try
								{
									while (ParcoursFilesToUpload2.testParcours())
									{
										if (WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("isdeleted").opEgal(true))
										{
											continue;
										}
										vWD_cWorkOrderDataFound.setValeur(true);
										break;
									}
								}
								finally
								{
									ParcoursFilesToUpload2.finParcours();
								}
								
							}
							
							// Check if we need to perform an Add or an Update
							if (vWD_cWorkOrderDataFound.opEgal(false))
							{
								// Add
								WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata"));
								// A new data record is linked to its work order through both the
								// server ID and the local ID.
								WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("id__cworkorderid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid"));
								WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid"));
							}
							else
							{
								// An existing data record is realigned to the work order's current
								// local ID when the two differ.
								if (WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").opDiff(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid")))
								{
									WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid"));
								}
							}
							
							
							// Transfer the data to the corresponding column
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("id__cworkorderdataid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_ID__cWorkOrderDataID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("createdatetime").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_CreateDateTime"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("createdby_id__bouserid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_CreatedBy_ID__BoUserID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_Modifydatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("modifiedby_id__bouserid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_ModifiedBy_ID__BoUserID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("ID__AccountsID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("account_id__addressesid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Account_ID__AddressesID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_name").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_Name"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_address").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_Address"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_zipcode").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_ZipCode"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_city").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_City"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_phone").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_Phone"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("machine_type").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Machine_Type"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("machine_typename").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Machine_TypeName"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("machine_brand").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Machine_Brand"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("machine_typedescr").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Machine_TypeDescr"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("machine_serial").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Machine_Serial"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("failuredescription").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("FailureDescription"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("ref_contactperson").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Ref_Contactperson"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("ref_ordernumberofcustomer").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Ref_OrderNumberOfCustomer"));
							// Separators are stripped before storing. A date in the form
							// YYYY-MM-DD becomes YYYYMMDD.
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("worktime_date").setValeur(WDAPIChaine.remplace(ParcoursWorkOrderArray.getVariableParcours().get("WorkTime_Date"), new WDChaineA("-"), new WDChaineA("")));
							// Times lose their colons, so HH:MM becomes HHMM. The end time is
							// treated the same way.
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("worktime_timeofarrival").setValeur(WDAPIChaine.remplace(ParcoursWorkOrderArray.getVariableParcours().get("WorkTime_TimeOfArrival"), new WDChaineA(":"), new WDChaineA("")));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("worktime_endtime").setValeur(WDAPIChaine.remplace(ParcoursWorkOrderArray.getVariableParcours().get("WorkTime_EndTime"), new WDChaineA(":"), new WDChaineA("")));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("worktime_coffeebreak").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("WorkTime_CoffeeBreak"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("counters_old").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Counters_Old"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("counters_new").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Counters_New"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("counters_current").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Counters_Current"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_workdescription").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_WorkDescription"));
							
							if (vWD_cWorkOrderDataFound.opEgal(false))
							{
								// Add
								WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("cWorkOrderData"), new WDChaineA("HH_ID__cWorkOrderID")).opPlus(1));
								// A failed add or update of the data record does not stop the loop
								// and does not change the return value.
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata")).opEgal(false))
								{
									// A failed add is ignored
								}
								
							}
							else
							{
								// Update
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata")).opEgal(false))
								{
									// A failed update is ignored
								}
								
							}
							
							
						}
						
						
					}
				}
				finally
				{
					// The null check covers the case where pourTout throws before the loop
					// variable is assigned.
					if (ParcoursWorkOrderArray != null)
					{
						ParcoursWorkOrderArray.finParcours();
					}
				}
				
				// True is returned even if some individual work order or data record failed to
				// save.
				return new WDBooleen(true);
			}
			finally
			{
				// Runs on every exit, including the early returns and any exceptions.
				finExecProcGlobale();
			}
		}

}
