package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDIndirection;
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
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

// Builds the record lists for synchronising local table data with the web service,
// reads the results back, and updates the local sync table.
class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
	public static WDObjet fWD_syncRecordByType(WDObjet vWD_Type, WDObjet vWD_ForceUpdate, WDObjet vWD_UpdateFilter, WDObjet vWD_RecordIdsFilter)
	{
		initExecProcGlobale("SyncRecordByType");
		try
		{
			WDObjet vWD_ImportOk_ = new WDBooleen();
			WDObjet vWD_RecordForForceRequested = new WDBooleen();
			WDObjet vWD_PostDataTemplate = new WDChaineA();
			WDObjet vWD_RecordString = new WDChaineA();
			WDObjet vWD_RecordFieldsString = new WDChaineA();
			WDObjet vWD_RecordsString = new WDChaineA();
			WDObjet vWD_RecIDstring = new WDChaineA();
			WDObjet vWD_ModifyID = new WDEntier();
			WDObjet vWD_RecordIsNew = new WDBooleen();
			WDObjet vWD_RecordFound = new WDBooleen();
			WDObjet vWD_LinkRecordFound = new WDBooleen();
			WDObjet vWD_FieldValue = new WDChaineA();
			WDObjet vWD_ForceUpdate_ThisRecord = new WDBooleen();
			WDObjet vWD_TableName_ = new WDChaineA();
			WDObjet vWD_QueryString = new WDChaineA();
			WDObjet vWD_ToSyncRecordsFound = new WDBooleen();
			WDObjet vWD_ErrorsWithSync = new WDChaineA();
			vWD_Type = WDParametre.traiterParametre(vWD_Type, 1, true, 0);
			vWD_ForceUpdate = WDParametre.traiterParametre(vWD_ForceUpdate, 2, true, 0);
			vWD_UpdateFilter = WDParametre.traiterParametre(vWD_UpdateFilter, 3, true, 0);
			vWD_RecordIdsFilter = WDParametre.traiterParametre(vWD_RecordIdsFilter, 4, true, 0);
			// The shared error string is used briefly to build the progress text and is cleared
			// right after. Afterwards only AccountNotes errors are collected in it.
			GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Sync the modified %1 records...","De gewijzigde %1 records syncen..."));
			GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get(vWD_Type)));
			GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineU(WDChaineMultilangue.getString("Sync","Sync")), GWDPMyWork.vWD_ErrorBuildstring);
			GWDPMyWork.vWD_ErrorBuildstring.setValeur("");
			vWD_ImportOk_.setValeur(false);
			// The record ID filter is only honoured for cWorkOrder. For every other type it is
			// cleared so it cannot skip records.
			if (vWD_Type.opDiff("cWorkOrder"))
			{
				vWD_RecordIdsFilter.setValeur("");
			}
			// Field name -> field type (2: text escaped for XML, 9: encoded with crypte)
			WDObjet vWD_BuildTableFields = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
			// The TicketsLink fields carry a "TicketsLink_" prefix, so they do not clash with the
			// Tickets field names in the same request. They are mapped back to columns below.
			WDObjet vWD_BuildLinkTableFields = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
			// The type name doubles as the table name, except for the two planned route types,
			// whose tables are named differently.
			vWD_TableName_.setValeur(vWD_Type);
			if (vWD_Type.opEgal("PlannedRoutes"))
			{
				vWD_TableName_.setValeur("CRM_PlannedRoute");
			}
			else
			{
				if (vWD_Type.opEgal("PlannedRoutesLinks"))
				{
					vWD_TableName_.setValeur("CRM_PlannedRouteLinks");
				}
			}
			// Only sync rows flagged for upload for this table are selected. The table name is the
			// mapped one, for example "PlannedRoutes" becomes CRM_PlannedRoute.
			vWD_QueryString.setValeur(new WDChaineA("UpdateToServer = 1 AND TableName = '").opPlus(vWD_TableName_).opPlus("' "));
			if (vWD_Type.opEgal("Tickets"))
			{
				if (vWD_UpdateFilter.opEgal(true))
				{
				}
				vWD_BuildTableFields.get("AccountContactName").setValeur(2);
				vWD_BuildTableFields.get("AccountName").setValeur(2);
				vWD_BuildTableFields.get("AccountPhone").setValeur(2);
				vWD_BuildTableFields.get("ID__AccountsID").setValeur(0);
				vWD_BuildTableFields.get("ID__BoCompanyID").setValeur(0);
				vWD_BuildTableFields.get("ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsID").setValeur(0);
				vWD_BuildTableFields.get("MainDescription").setValeur(2);
				vWD_BuildTableFields.get("Summary").setValeur(2);
				vWD_BuildTableFields.get("StatusNote").setValeur(2);
				vWD_BuildLinkTableFields.get("TicketsLink_CreateDateTime").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ID__AccountsID").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ID__BoCompanyID").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ID__BoUserID_Values").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ID__TicketsGroupID_Values").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ID__TicketsStatusID").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ModifyDatetime").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_TicketStatusTypeID").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_SendInvoice").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_IsMaintenanceContract").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_DontSentInvoice").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_InvoiceOrNotUnknown").setValeur(0);
				vWD_BuildLinkTableFields.get("Ticketslink_ID__CRM_MaintenanceContractID").setValeur(0);
			}
			else if (vWD_Type.opEgal("WorkHours"))
			{
				vWD_BuildTableFields.get("Description").setValeur(2);
				vWD_BuildTableFields.get("EndDateTime").setValeur(0);
				vWD_BuildTableFields.get("ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("ID__BoCompanyID").setValeur(0);
				vWD_BuildTableFields.get("ID__HourStatusID").setValeur(0);
				vWD_BuildTableFields.get("ID__HourTypeID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsID").setValeur(0);
				vWD_BuildTableFields.get("ID__WorkHoursID").setValeur(0);
				vWD_BuildTableFields.get("IsDeleted").setValeur(0);
				vWD_BuildTableFields.get("NoEndTimeGiven").setValeur(0);
				vWD_BuildTableFields.get("StartDateTime").setValeur(0);
			}
			else if (vWD_Type.opEgal("TicketEvent"))
			{
				vWD_BuildTableFields.get("EventDateTime").setValeur(0);
				vWD_BuildTableFields.get("EventDescription").setValeur(2);
				vWD_BuildTableFields.get("ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketEventID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsEventStatusID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsID").setValeur(0);
				vWD_BuildTableFields.get("IsDeleted").setValeur(0);
			}
			else if (vWD_Type.opEgal("PlannedRoutes"))
			{
				vWD_BuildTableFields.get("ID__CRM_PlannedRouteID").setValeur(0);
				vWD_BuildTableFields.get("ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("IsDeleted").setValeur(0);
				vWD_BuildTableFields.get("NumberOfTickets").setValeur(0);
				vWD_BuildTableFields.get("PlannedDate").setValeur(0);
				vWD_BuildTableFields.get("RouteDescription").setValeur(2);
				vWD_BuildTableFields.get("RouteHandled").setValeur(0);
			}
			else if (vWD_Type.opEgal("PlannedRoutesLinks"))
			{
				vWD_BuildTableFields.get("CreateDateTime").setValeur(0);
				vWD_BuildTableFields.get("ID__CRM_PlannedRouteLinksID").setValeur(0);
				vWD_BuildTableFields.get("ID__CRM_PlannedRouteID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsID").setValeur(0);
				vWD_BuildTableFields.get("LinkedByID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("OrderNum").setValeur(0);
				vWD_BuildTableFields.get("TicketDone").setValeur(0);
			}
			else if (vWD_Type.opEgal("AccountNotes"))
			{
				vWD_BuildTableFields.get("ID__AccountNotesID").setValeur(0);
				vWD_BuildTableFields.get("ID__AccountsID").setValeur(0);
				vWD_BuildTableFields.get("CreateDateTime").setValeur(0);
				vWD_BuildTableFields.get("CreatedBy_ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("Modifydatetime").setValeur(0);
				vWD_BuildTableFields.get("ModifiedBy_ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("IsDeleted").setValeur(0);
				vWD_BuildTableFields.get("NoteDescription").setValeur(2);
				vWD_BuildTableFields.get("Note").setValeur(2);
				vWD_BuildTableFields.get("NoteType").setValeur(0);
				vWD_BuildTableFields.get("IsCurrent").setValeur(0);
				vWD_BuildTableFields.get("IsModificationOfID").setValeur(0);
			}
			else if (vWD_Type.opEgal("cWorkOrder"))
			{
				vWD_BuildTableFields.get("ID__cWorkOrderDataID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsID").setValeur(0);
				vWD_BuildTableFields.get("FixedRate").setValeur(0);
				vWD_BuildTableFields.get("HourlyRate").setValeur(0);
				vWD_BuildTableFields.get("HourlyRateRush").setValeur(0);
				vWD_BuildTableFields.get("ResearchCosts").setValeur(0);
				vWD_BuildTableFields.get("NewCallDescription").setValeur(2);
				vWD_BuildTableFields.get("NeededMaterialsAndSupplies").setValeur(2);
				vWD_BuildTableFields.get("InvoiceDataType").setValeur(0);
				vWD_BuildTableFields.get("FailureCompletelyFixed").setValeur(0);
				vWD_BuildTableFields.get("IsDeleted").setValeur(0);
				vWD_BuildTableFields.get("SingedByName").setValeur(0);
				vWD_BuildTableFields.get("SignedImage").setValeur(9);
				vWD_BuildTableFields.get("CreatedBy_ID__BoUserID").setValeur(0);
			}
			vWD_ToSyncRecordsFound.setValeur(false);
			{
				IWDParcours parcoursCRM_SyncTable = null;
				try
				{
					parcoursCRM_SyncTable = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), null, vWD_QueryString.getString(), true);
					while (parcoursCRM_SyncTable.testParcours())
					{
						vWD_ToSyncRecordsFound.setValeur(true);
						// A local ID of 0 marks a record created on the device that the server has
						// not numbered yet. It is sent as new with ModifyID 0 and looked up by its
						// hh_ ID instead.
						if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0))
						{
							vWD_ModifyID.setValeur(0);
							vWD_RecordIsNew.setValeur(true);
						}
						else
						{
							vWD_ModifyID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"));
							vWD_RecordIsNew.setValeur(false);
						}
						// Returned by the server as Type_LocalRecID_SyncTableID (plus _LinkSyncTableID for tickets)
						vWD_RecIDstring.setValeur(vWD_Type.opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")));
						// Once set to true, this flag is not cleared inside the loop, so it stays
						// true for the rows read after it in the same call.
						if (vWD_ForceUpdate_ThisRecord.opEgal(false))
						{
							vWD_ForceUpdate_ThisRecord.setValeur(vWD_ForceUpdate);
						}
						// A force requested earlier on the row itself (set after a 591 answer)
						// also makes the server overwrite its newer version.
						if (vWD_ForceUpdate_ThisRecord.opEgal(false) && WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("forceupdate").opEgal(true))
						{
							vWD_ForceUpdate_ThisRecord.setValeur(true);
						}
						if (vWD_Type.opEgal("Tickets"))
						{
							vWD_RecordFound.setValeur(false);
							// A positive local ID is looked up by server ID, and 0 by the
							// device-only hh_ ID. The same rule applies to every type.
							if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
							{
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
								{
									vWD_RecordFound.setValeur(true);
								}
							}
							else
							{
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
								{
									vWD_RecordFound.setValeur(true);
								}
							}
							if (vWD_RecordFound.opEgal(true))
							{
								vWD_RecordFieldsString.setValeur("");
								{
									IWDParcours parcoursRecordFields = null;
									try
									{
										WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
										WDChaineA vWD_ColumnName = new WDChaineA();
										parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
										while (parcoursRecordFields.testParcours())
										{
											try
											{
												// Indirection reads the column from the record just
												// loaded by hLitRecherche. The lookup must succeed
												// first, or the values of another record would be
												// sent.
												vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("Tickets.").opPlus(vWD_ColumnName).getString()));
												if (parcoursRecordFields.getVariableParcours().opEgal(2))
												{
													vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
												}
												// Each field becomes one SyncRecordFieldsArray block
												// of type, name and data.
												vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
											}
											catch (WDException e)
											{
												// A field that cannot be read is reported and
												// skipped, so the record is still sent without it.
												WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
											}
											finally
											{
												WDException.reset();
											}
										}
									}
									finally
									{
										if (parcoursRecordFields != null)
										{
											parcoursRecordFields.finParcours();
										}
									}
								}
							}
							else
							{
								// The record is still sent with the field blocks of the previous
								// row, because the field string is only cleared when a record is
								// found.
								WDAPIDialogue.erreur(new WDChaineA("Tickets record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
							}
							// The link record is looked up separately. A ticket created on the
							// device may have its link found by the server ID or by its hh_ ID.
							vWD_LinkRecordFound.setValeur(false);
							if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
							{
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
								{
									vWD_LinkRecordFound.setValeur(true);
								}
								else
								{
									if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid").opSup(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
									{
										vWD_LinkRecordFound.setValeur(true);
									}
								}
							}
							else
							{
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
								{
									vWD_LinkRecordFound.setValeur(true);
								}
							}
							// Tickets append the TicketsLink sync row ID as a fourth part, because
							// one ticket result updates two sync rows.
							vWD_RecIDstring.setValeur(vWD_RecIDstring.opPlus(new WDChaineA("_").opPlus(GWDCPGlobalProcedures.fWD_getCRM_SyncTable_ID(new WDChaineA("TicketsLink"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")))));
							if (vWD_LinkRecordFound.opEgal(true))
							{
								{
									IWDParcours parcoursRecordFields = null;
									try
									{
										WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildLinkTableFields);
										WDChaineA vWD_ColumnName = new WDChaineA();
										parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildLinkTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
										while (parcoursRecordFields.testParcours())
										{
											try
											{
												vWD_FieldValue.setValeur("");
												// The user IDs live in ten numbered columns and are
												// sent as one list. Zeros are skipped and each value
												// is preceded by a comma. For example, 5, 0, 7 gives
												// ",5,7".
												if (vWD_ColumnName.opEgal("TicketsLink_ID__BoUserID_Values"))
												{
													{
														WDObjet vWD_i = new WDEntier(1);
														while (vWD_i.opInfEgal(10))
														{
															if (WDIndirection.get(new WDChaineA("TicketsLink.ID__BoUserID_").opPlus(vWD_i).getString()).opDiff(0))
															{
																vWD_FieldValue.setValeur(vWD_FieldValue.opPlus(new WDChaineOptionnelle(",").opPlus(WDIndirection.get(new WDChaineA("TicketsLink.ID__BoUserID_").opPlus(vWD_i).getString()))));
															}
															vWD_i.opInc();
														}
													}
												}
												else
												{
													// The same applies to five numbered group columns,
													// for example 3, 0, 0, 8, 0 gives ",3,8".
													if (vWD_ColumnName.opEgal("TicketsLink_ID__TicketsGroupID_Values"))
													{
														{
															WDObjet vWD_i = new WDEntier(1);
															while (vWD_i.opInfEgal(5))
															{
																if (WDIndirection.get(new WDChaineA("TicketsLink.ID__TicketsGroupID_").opPlus(vWD_i).getString()).opDiff(0))
																{
																	vWD_FieldValue.setValeur(vWD_FieldValue.opPlus(new WDChaineOptionnelle(",").opPlus(WDIndirection.get(new WDChaineA("TicketsLink.ID__TicketsGroupID_").opPlus(vWD_i).getString()))));
																}
																vWD_i.opInc();
															}
														}
													}
													else
													{
														// Columns whose names differ from the prefixed key
														// are read explicitly. Any other key falls through
														// to indirection on TicketsLink.
														if (vWD_ColumnName.opEgal("TicketsLink_CreateDateTime"))
														{
															vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("createdatetime"));
														}
														else
														{
															if (vWD_ColumnName.opEgal("TicketsLink_ID__AccountsID"))
															{
																vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__accountsid"));
															}
															else
															{
																if (vWD_ColumnName.opEgal("TicketsLink_ID__BoCompanyID"))
																{
																	vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bocompanyid"));
																}
																else
																{
																	if (vWD_ColumnName.opEgal("TicketsLink_ID__TicketsStatusID"))
																	{
																		vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid"));
																	}
																	else
																	{
																		if (vWD_ColumnName.opEgal("TicketsLink_ModifyDatetime"))
																		{
																			vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("modifydatetime"));
																		}
																		else
																		{
																			if (vWD_ColumnName.opEgal("TicketsLink_TicketStatusTypeID"))
																			{
																				vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ticketstatustypeid"));
																			}
																			else
																			{
																				if (vWD_ColumnName.opEgal("TicketsLink_SendInvoice"))
																				{
																					vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("sendinvoice"));
																				}
																				else
																				{
																					if (vWD_ColumnName.opEgal("TicketsLink_IsMaintenanceContract"))
																					{
																						// The column name here is spelled differently from
																						// the key and must match the file definition as
																						// written.
																						vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ismaintanancecontract"));
																					}
																					else
																					{
																						if (vWD_ColumnName.opEgal("TicketsLink_DontSentInvoice"))
																						{
																							vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("dontsentinvoice"));
																						}
																						else
																						{
																							if (vWD_ColumnName.opEgal("TicketsLink_InvoiceOrNotUnknown"))
																							{
																								vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("invoiceornotunknown"));
																							}
																							else
																							{
																								if (vWD_ColumnName.opEgal("Ticketslink_ID__CRM_MaintenanceContractID"))
																								{
																									vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid"));
																								}
																								else
																								{
																									vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("TicketsLink.").opPlus(vWD_ColumnName).getString()));
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
												if (parcoursRecordFields.getVariableParcours().opEgal(2))
												{
													vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
												}
												vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
											}
											catch (WDException e)
											{
												WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
											}
											finally
											{
												WDException.reset();
											}
										}
									}
									finally
									{
										if (parcoursRecordFields != null)
										{
											parcoursRecordFields.finParcours();
										}
									}
								}
							}
							else
							{
								WDAPIDialogue.erreur(new WDChaineA("Tickets record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
							}
						}
						else
						{
							if (vWD_Type.opEgal("WorkHours"))
							{
								vWD_RecordFound.setValeur(false);
								if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
								{
									if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("id__workhoursid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
									{
										vWD_RecordFound.setValeur(true);
									}
								}
								else
								{
									if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__workhoursid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
									{
										vWD_RecordFound.setValeur(true);
									}
								}
								if (vWD_RecordFound.opEgal(true))
								{
									vWD_RecordFieldsString.setValeur("");
									{
										IWDParcours parcoursRecordFields = null;
										try
										{
											WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
											WDChaineA vWD_ColumnName = new WDChaineA();
											parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
											while (parcoursRecordFields.testParcours())
											{
												try
												{
													if (vWD_ColumnName.opEgal("StartDateTime"))
													{
														vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("WorkHours.").opPlus(vWD_ColumnName).getString()));
													}
													else
													{
														if (vWD_ColumnName.opEgal("EndDateTime"))
														{
															vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("WorkHours.").opPlus(vWD_ColumnName).getString()));
														}
														else
														{
															vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("WorkHours.").opPlus(vWD_ColumnName).getString()));
														}
													}
													if (parcoursRecordFields.getVariableParcours().opEgal(2))
													{
														vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
													}
													vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
												}
												catch (WDException e)
												{
													WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
												}
												finally
												{
													WDException.reset();
												}
											}
										}
										finally
										{
											if (parcoursRecordFields != null)
											{
												parcoursRecordFields.finParcours();
											}
										}
									}
								}
								else
								{
									WDAPIDialogue.erreur(new WDChaineA("WorkHours record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
								}
							}
							else
							{
								if (vWD_Type.opEgal("TicketEvent"))
								{
									vWD_RecordFound.setValeur(false);
									if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
									{
										if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketeventid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
										{
											vWD_RecordFound.setValeur(true);
										}
									}
									else
									{
										if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketeventid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
										{
											vWD_RecordFound.setValeur(true);
										}
									}
									if (vWD_RecordFound.opEgal(true))
									{
										vWD_RecordFieldsString.setValeur("");
										{
											IWDParcours parcoursRecordFields = null;
											try
											{
												WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
												WDChaineA vWD_ColumnName = new WDChaineA();
												parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
												while (parcoursRecordFields.testParcours())
												{
													try
													{
														if (vWD_ColumnName.opEgal("EventDateTime"))
														{
															vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("TicketEvent.").opPlus(vWD_ColumnName).getString()));
														}
														else
														{
															vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("TicketEvent.").opPlus(vWD_ColumnName).getString()));
														}
														if (parcoursRecordFields.getVariableParcours().opEgal(2))
														{
															vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
														}
														vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
													}
													catch (WDException e)
													{
														WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
													}
													finally
													{
														WDException.reset();
													}
												}
											}
											finally
											{
												if (parcoursRecordFields != null)
												{
													parcoursRecordFields.finParcours();
												}
											}
										}
									}
									else
									{
										WDAPIDialogue.erreur(new WDChaineA("TicketEvent record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
									}
								}
								else
								{
									if (vWD_Type.opEgal("PlannedRoutes"))
									{
										vWD_RecordFound.setValeur(false);
										if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
										{
											if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
											{
												vWD_RecordFound.setValeur(true);
											}
										}
										else
										{
											if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
											{
												vWD_RecordFound.setValeur(true);
											}
										}
										if (vWD_RecordFound.opEgal(true))
										{
											vWD_RecordFieldsString.setValeur("");
											{
												IWDParcours parcoursRecordFields = null;
												try
												{
													WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
													WDChaineA vWD_ColumnName = new WDChaineA();
													parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
													while (parcoursRecordFields.testParcours())
													{
														try
														{
															vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("CRM_PlannedRoute.").opPlus(vWD_ColumnName).getString()));
															if (parcoursRecordFields.getVariableParcours().opEgal(2))
															{
																vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
															}
															vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
														}
														catch (WDException e)
														{
															WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
														}
														finally
														{
															WDException.reset();
														}
													}
												}
												finally
												{
													if (parcoursRecordFields != null)
													{
														parcoursRecordFields.finParcours();
													}
												}
											}
										}
										else
										{
											WDAPIDialogue.erreur(new WDChaineA("PlannedRoutes record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
										}
									}
									else
									{
										if (vWD_Type.opEgal("PlannedRoutesLinks"))
										{
											vWD_RecordFound.setValeur(false);
											if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
											{
												if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
												{
													vWD_RecordFound.setValeur(true);
												}
											}
											else
											{
												if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__crm_plannedroutelinksid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
												{
													vWD_RecordFound.setValeur(true);
												}
											}
											if (vWD_RecordFound.opEgal(true))
											{
												vWD_RecordFieldsString.setValeur("");
												{
													IWDParcours parcoursRecordFields = null;
													try
													{
														WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
														WDChaineA vWD_ColumnName = new WDChaineA();
														parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
														while (parcoursRecordFields.testParcours())
														{
															try
															{
																vWD_FieldValue.setValeur("");
																if (vWD_ColumnName.opEgal("CreateDateTime"))
																{
																	vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("CRM_PlannedRouteLinks.").opPlus(vWD_ColumnName).getString()));
																}
																else
																{
																	vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("CRM_PlannedRouteLinks.").opPlus(vWD_ColumnName).getString()));
																}
																if (parcoursRecordFields.getVariableParcours().opEgal(2))
																{
																	vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
																}
																vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
															}
															catch (WDException e)
															{
																WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
															}
															finally
															{
																WDException.reset();
															}
														}
													}
													finally
													{
														if (parcoursRecordFields != null)
														{
															parcoursRecordFields.finParcours();
														}
													}
												}
											}
											else
											{
												WDAPIDialogue.erreur(new WDChaineA("CRM_PlannedRouteLinks record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
											}
										}
										else
										{
											if (vWD_Type.opEgal("AccountNotes"))
											{
												vWD_RecordFound.setValeur(false);
												if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
												{
													if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountnotesid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
													{
														vWD_RecordFound.setValeur(true);
													}
												}
												else
												{
													if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__accountnotesid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
													{
														vWD_RecordFound.setValeur(true);
													}
												}
												// Notes created offline for an account created offline get the account's server ID
												if (WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").opEgal(0) & WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountsid").opSup(0))
												{
													if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__accountsid"), WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountsid"), 524288L).opEgal(true))
													{
														WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"));
													}
												}
												if (vWD_RecordFound.opEgal(true))
												{
													vWD_RecordFieldsString.setValeur("");
													{
														IWDParcours parcoursRecordFields = null;
														try
														{
															WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
															WDChaineA vWD_ColumnName = new WDChaineA();
															parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
															while (parcoursRecordFields.testParcours())
															{
																try
																{
																	vWD_FieldValue.setValeur("");
																	if (vWD_ColumnName.opEgal("CreateDateTime"))
																	{
																		vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("AccountNotes.").opPlus(vWD_ColumnName).getString()));
																	}
																	else
																	{
																		vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("AccountNotes.").opPlus(vWD_ColumnName).getString()));
																	}
																	if (parcoursRecordFields.getVariableParcours().opEgal(2))
																	{
																		vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
																	}
																	else
																	{
																		// Fields of type 9 are passed through crypte before
																		// sending. Type 2 text is escaped for XML instead,
																		// and other types are sent as read.
																		if (parcoursRecordFields.getVariableParcours().opEgal(9))
																		{
																			vWD_FieldValue.setValeur(WDAPICrypt.crypte(vWD_FieldValue, new WDChaineA("").getString(), 0, true));
																		}
																	}
																	vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
																}
																catch (WDException e)
																{
																	GWDPMyWork.vWD_ErrorBuildstring.setValeur(GWDPMyWork.vWD_ErrorBuildstring.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()))));
																	WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
																}
																finally
																{
																	WDException.reset();
																}
															}
														}
														finally
														{
															if (parcoursRecordFields != null)
															{
																parcoursRecordFields.finParcours();
															}
														}
													}
												}
												else
												{
													// This replaces the shared error text instead of
													// appending to it.
													GWDPMyWork.vWD_ErrorBuildstring.setValeur(new WDChaineOptionnelle("\r\n").opPlus("AccountNotes record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!"));
													WDAPIDialogue.erreur(new WDChaineA("AccountNotes record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
												}
											}
											else
											{
												if (vWD_Type.opEgal("cWorkOrder"))
												{
													vWD_RecordFound.setValeur(false);
													if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
													{
														if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("id__cworkorderid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
														{
															vWD_RecordFound.setValeur(true);
														}
													}
													else
													{
														if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__cworkorderid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
														{
															vWD_RecordFound.setValeur(true);
														}
													}
													if (vWD_RecordFound.opEgal(true))
													{
														vWD_RecordFieldsString.setValeur("");
														// Filter has the form "ColumnName[#_NF_#]Value"
														if (vWD_UpdateFilter.opEgal(true) && vWD_RecordIdsFilter.opDiff(""))
														{
															WDObjet vWD_ColumnFilter = new WDChaineA();
															// The first part before the separator is the column
															// and the second part is the value. For example,
															// "ID__TicketsID[#_NF_#]42" keeps only work orders
															// of ticket 42.
															vWD_ColumnFilter.setValeur(WDAPIChaine.extraitChaine(vWD_RecordIdsFilter, 1, new WDChaineA("[#_NF_#]")));
															if (vWD_ColumnFilter.opEgal("ID__TicketsID") && WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__ticketsid").opDiff(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_RecordIdsFilter, 2, new WDChaineA("[#_NF_#]")))))
															{
																// Skipping here leaves this sync row out of the
																// request entirely, so only work orders for the
																// ticket named in the filter are sent. Their
																// UpdateToServer flag stays set for a later sync.
																continue;
															}
														}
														{
															IWDParcours parcoursRecordFields = null;
															try
															{
																WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
																WDChaineA vWD_ColumnName = new WDChaineA();
																parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
																while (parcoursRecordFields.testParcours())
																{
																	try
																	{
																		vWD_FieldValue.setValeur("");
																		if (vWD_ColumnName.opEgal("CreateDateTime"))
																		{
																			vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("cWorkOrder.").opPlus(vWD_ColumnName).getString()));
																		}
																		else
																		{
																			vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("cWorkOrder.").opPlus(vWD_ColumnName).getString()));
																		}
																		if (parcoursRecordFields.getVariableParcours().opEgal(2))
																		{
																			vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
																		}
																		else
																		{
																			if (parcoursRecordFields.getVariableParcours().opEgal(9))
																			{
																				vWD_FieldValue.setValeur(WDAPICrypt.crypte(vWD_FieldValue, new WDChaineA("").getString(), 0, true));
																			}
																		}
																		vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
																	}
																	catch (WDException e)
																	{
																		WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
																	}
																	finally
																	{
																		WDException.reset();
																	}
																}
															}
															finally
															{
																if (parcoursRecordFields != null)
																{
																	parcoursRecordFields.finParcours();
																}
															}
														}
													}
													else
													{
														WDAPIDialogue.erreur(new WDChaineA("CRM_PlannedRouteLinks record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
													}
												}
												else
												{
													if (vWD_Type.opEgal("bla bla"))
													{
													}
												}
											}
										}
									}
								}
							}
						}
						// %1 receives all field blocks for this record, and every record is sent
						// as its own RecordsArray. DeleteRecord is taken from the sync row's
						// IsDeleted.
						vWD_RecordString.setValeur(new WDChaineA("<RecordsArray>\r\n<DatabaseName></DatabaseName>\r\n<TableName>").opPlus(vWD_TableName_).opPlus("</TableName>\r\n<!--1 or more repetitions:-->\r\n<SyncRecordArray>\r\n<RecordIsNew>").opPlus(fWD_boolToXmlBool(vWD_RecordIsNew)).opPlus("</RecordIsNew>\r\n<DeleteRecord>").opPlus(fWD_boolToXmlBool(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("isdeleted"))).opPlus("</DeleteRecord>\r\n<ForceOverWrite>").opPlus(fWD_boolToXmlBool(vWD_ForceUpdate_ThisRecord)).opPlus("</ForceOverWrite>\r\n<ModifyID>").opPlus(vWD_ModifyID).opPlus("</ModifyID>\r\n<FieldReturnID>").opPlus(vWD_RecIDstring).opPlus("</FieldReturnID>\r\n<VersionNumber>").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber")).opPlus("</VersionNumber>\r\n<!--1 or more repetitions:-->\r\n%1\r\n</SyncRecordArray>\r\n</RecordsArray>"));
						vWD_RecordString.setValeur(WDAPIChaine.chaineConstruit(vWD_RecordString, vWD_RecordFieldsString));
						// Records are joined with a leading CR LF. With no records this string
						// stays empty, but then no request is sent at all.
						vWD_RecordsString.setValeur(vWD_RecordsString.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_RecordString)));
					}
				}
				finally
				{
					if (parcoursCRM_SyncTable != null)
					{
						parcoursCRM_SyncTable.finParcours();
					}
				}
			}
			vWD_ErrorsWithSync.setValeur("");
			// With nothing marked for upload, no web service call is made and the type counts as
			// synced.
			if (vWD_ToSyncRecordsFound.opEgal(true))
			{
				// An empty session key means there is no session yet, so one is requested before
				// the body is built.
				if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal(""))
				{
					fWD_getSessionKey();
				}
				// The session key is filled in at %1, so the request can be rebuilt with a fresh key
				vWD_PostDataTemplate.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:SyncRecord>\r\n<SyncRecordData>\r\n<ID__BoCompanyID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n<SessionKey>%1</SessionKey>\r\n<Language>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n<!--1 or more repetitions:-->").opPlus(vWD_RecordsString).opPlus("</SyncRecordData>\r\n</urn:SyncRecord>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
				GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
				GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(vWD_Type.opPlus(WDChaineMultilangue.getString(" sync...", " syncen...")));
				WDObjet vWD_PostData = new WDChaineA();
				vWD_PostData.setValeur(WDAPIChaine.chaineConstruit(vWD_PostDataTemplate, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey));
				WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
				// Error 899 gets exactly one retry with a fresh key. A second 899 falls through to
				// the generic error handling below.
				vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("SyncRecord")));
				// 899: session expired, get a new key and retry once
				if (vWD_ResultDoc.get("SyncRecordResult").get("ErrorCode").opEgal(899))
				{
					fWD_getSessionKey();
					vWD_PostData.setValeur(WDAPIChaine.chaineConstruit(vWD_PostDataTemplate, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey));
					vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("SyncRecord")));
				}
				// In offline mode the call counts as successful whatever the result document
				// holds, and no sync rows are updated.
				if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
				{
					vWD_ImportOk_.setValeur(true);
				}
				else
				{
					// Errors are checked in order: first the SyncRecordResult error code, then a
					// SOAP fault, then an internal error. Results are only processed when all
					// three are empty.
					if (WDAPIChaine.val(vWD_ResultDoc.get("SyncRecordResult").get("ErrorCode")).opDiff(0))
					{
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SyncRecord: ").opPlus(vWD_ResultDoc.get("SyncRecordResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("SyncRecordResult").get("ErrorCode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("SyncRecordByType"));
						vWD_ImportOk_.setValeur(false);
					}
					else
					{
						if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
						{
							GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
							GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SyncRecord: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("SyncRecordByType"));
							vWD_ImportOk_.setValeur(false);
						}
						else
						{
							if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
							{
								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
								GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SyncRecord: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("SyncRecordByType"));
								vWD_ImportOk_.setValeur(false);
							}
							else
							{
								WDObjet vWD_FieldReturnID = new WDChaineA();
								vWD_ImportOk_.setValeur(true);
								WDObjet vWD_SyncTableID = new WDEntier();
								// Progress restarts at 0 for handling the results, while the
								// request phase shows 99.
								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Sync","Sync")), new WDChaineU(WDChaineMultilangue.getString("Progress the sync results...","Sync resultaten verwerken...")));
								WDObjet vWD_SyncRecordImportResultsNode = new WDInstance(new WDXMLNoeud(null));
								{
									IWDParcours parcoursSyncRecordResults = null;
									try
									{
										// Each SyncRecordImportResultsArray node answers one
										// RecordsArray sent in the request.
										parcoursSyncRecordResults = WDParcoursFactory.pourTout(vWD_ResultDoc.get("SyncRecordResult"), vWD_SyncRecordImportResultsNode, null, null, new WDChaineA("SyncRecordImportResultsArray"), 0, 2);
										while (parcoursSyncRecordResults.testParcours())
										{
											vWD_FieldReturnID.setValeur(parcoursSyncRecordResults.getVariableParcours().get("FieldReturnID"));
											// The third "_"-separated part of FieldReturnID is the
											// CRM_SyncTable ID. For example, "WorkHours_12_345"
											// gives 345. This only works while the type name
											// contains no "_", otherwise every position shifts.
											vWD_SyncTableID.setValeur(WDAPIChaine.extraitChaine(vWD_FieldReturnID, 3, new WDChaineA("_")));
											if (WDAPIChaine.val(parcoursSyncRecordResults.getVariableParcours().get("ErrorCode")).opEgal(0))
											{
												if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), WDAPIHF.getRubriqueSansCasseNiAccent("crm_synctableid"), vWD_SyncTableID, 524288L).opEgal(true))
												{
													// A result without an error clears UpdateToServer
													// and ForceUpdate and stores the server's version.
													// This stops the row from being selected by the next
													// sync query.
													WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewVersion"));
													WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("forceupdate").setValeur(false);
													WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").setValeur(false);
													// A failed save is collected in the error text
													// instead of stopping the loop, so the remaining
													// results still get processed.
													if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
													{
														vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
													}
													if (vWD_Type.opEgal("Tickets"))
													{
														// A record created on the device gets the server's
														// NewID. The sync row's local ID is then updated
														// too, so the next sync sends it as a modification
														// instead of a new record. The order matters: the
														// sync row is only updated if saving the ticket
														// succeeded.
														if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
														{
															WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
															if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false))
															{
																vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new ticket ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
															}
															else
															{
																WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																{
																	vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																}
																// Point the ticket's events and work hours at the new server ticket ID
																{
																	IWDParcours parcoursTicketEvents = null;
																	try
																	{
																		parcoursTicketEvents = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), 1, true);
																		while (parcoursTicketEvents.testParcours())
																		{
																			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid"));
																			WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"));
																		}
																	}
																	finally
																	{
																		if (parcoursTicketEvents != null)
																		{
																			parcoursTicketEvents.finParcours();
																		}
																	}
																}
																{
																	IWDParcours parcoursWorkHours = null;
																	try
																	{
																		parcoursWorkHours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), 1, true);
																		while (parcoursWorkHours.testParcours())
																		{
																			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid"));
																			WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("workhours"));
																		}
																	}
																	finally
																	{
																		if (parcoursWorkHours != null)
																		{
																			parcoursWorkHours.finParcours();
																		}
																	}
																}
															}
														}
														vWD_FieldReturnID.setValeur(parcoursSyncRecordResults.getVariableParcours().get("FieldReturnID"));
														// Ticket results carry a fourth part, the
														// TicketsLink sync row ID. For example,
														// "Tickets_12_345_346" gives 346, so the link sync
														// row is updated separately from the ticket row.
														vWD_SyncTableID.setValeur(WDAPIChaine.extraitChaine(vWD_FieldReturnID, 4, new WDChaineA("_")));
														if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), WDAPIHF.getRubriqueSansCasseNiAccent("crm_synctableid"), vWD_SyncTableID, 524288L).opEgal(true))
														{
															WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewLinkVersion"));
															WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("forceupdate").setValeur(false);
															WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").setValeur(false);
															if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
															{
																vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
															}
															// The link record follows the same rule as the
															// ticket: only a link created on the device gets
															// NewLinkID and has it copied into its sync row.
															if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
															{
																WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketslinkid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewLinkID"));
																if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(false))
																{
																	vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new ticket ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																}
																else
																{
																	WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewLinkID"));
																	if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																	{
																		vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																	}
																}
															}
														}
													}
													else
													{
														if (vWD_Type.opEgal("PlannedRoutes"))
														{
															if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
															{
																WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute")).opEgal(false))
																{
																	vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new planned route ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																}
																else
																{
																	WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																	if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																	{
																		vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																	}
																}
															}
														}
														else
														{
															if (vWD_Type.opEgal("PlannedRoutesLinks"))
															{
																if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__crm_plannedroutelinksid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
																{
																	WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																	if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(false))
																	{
																		vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new planned route link ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																	}
																	else
																	{
																		WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																		if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																		{
																			vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																		}
																	}
																}
															}
															else
															{
																if (vWD_Type.opEgal("WorkHours"))
																{
																	if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__workhoursid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
																	{
																		WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__workhoursid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																		if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("workhours")).opEgal(false))
																		{
																			vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new workhour ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																		}
																		else
																		{
																			WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																			if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																			{
																				vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																			}
																		}
																	}
																}
																else
																{
																	if (vWD_Type.opEgal("TicketEvent"))
																	{
																		if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketeventid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
																		{
																			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketeventid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																			if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketevent")).opEgal(false))
																			{
																				vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new event ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																			}
																			else
																			{
																				WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																				{
																					vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																				}
																			}
																		}
																	}
																	else
																	{
																		if (vWD_Type.opEgal("AccountNotes"))
																		{
																			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__accountnotesid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
																			{
																				// The note's previous ID is kept in
																				// IsModificationOfID before being replaced by the
																				// server's NewID. Unlike the other types, this runs
																				// whether or not the local ID was 0.
																				WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("ismodificationofid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid"));
																				WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("accountnotes")).opEgal(false))
																				{
																					vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new event ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																				}
																				else
																				{
																					WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																					{
																						vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																					}
																				}
																			}
																		}
																		else
																		{
																			if (vWD_Type.opEgal(WDAPIHF.getFichierSansCasseNiAccent("cworkorder")) && WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__cworkorderid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
																			{
																				WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("cworkorder")).opEgal(false))
																				{
																					vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new workorder ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																				}
																				else
																				{
																					WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																					{
																						vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
											else
											{
												// One failed record makes the whole call return
												// false, while the other records in the same answer
												// are still processed.
												vWD_ImportOk_.setValeur(false);
												vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Sync error [").opPlus(parcoursSyncRecordResults.getVariableParcours().get("ErrorCode")).opPlus("]: ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("ErrorDescription")))));
												// The error code is read before the dialog, so the
												// user is only asked about code 591.
												WDObjet vWD_ErrorCode = parcoursSyncRecordResults.getVariableParcours().get("ErrorCode");
												// Only 591 (record newer on server) offers to force the update
												if (!vWD_ErrorCode.opEgal(504) && !vWD_ErrorCode.opEgal(580) && !vWD_ErrorCode.opEgal(581) && !vWD_ErrorCode.opEgal(585) && !vWD_ErrorCode.opEgal(586) && !vWD_ErrorCode.opEgal(590) && vWD_ErrorCode.opEgal(591))
												{
													WDEntier ouiNonDefault = new WDEntier(0);
													String[] ouiNonMessage = new String[1];
													ouiNonMessage[0] = new WDChaineA("'").opPlus(GWDPMyWork.vWD_DatabaseNameToHumanName.get(vWD_TableName_)).opPlus(WDChaineMultilangue.getString("Record was newer on server! Do you want to force this record to update this to the server?","' record was nieuwer op de server! Wilt u dit record forceren om toch te updaten naar de server?")).getString();
													// The force flag is only written if the user agrees
													// and the sync row from this result's FieldReturnID
													// can still be found.
													if (WDAPIDialogue.ouiNon(ouiNonDefault, ouiNonMessage).opEgal(true) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), WDAPIHF.getRubriqueSansCasseNiAccent("crm_synctableid"), vWD_SyncTableID, 524288L).opEgal(true))
													{
														WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("forceupdate").setValeur(true);
														if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(true))
														{
															vWD_RecordForForceRequested.setValeur(true);
														}
													}
												}
											}
										}
									}
									finally
									{
										if (parcoursSyncRecordResults != null)
										{
											parcoursSyncRecordResults.finParcours();
										}
									}
								}
							}
						}
					}
				}
			}
			else
			{
				vWD_ImportOk_.setValeur(true);
			}
			if (vWD_RecordForForceRequested.opEgal(true))
			{
				// After a force was requested, the whole type is synced again. Only the type is
				// passed, and the rows now carry ForceUpdate. This can repeat for as long as the
				// user keeps confirming forces.
				vWD_ImportOk_.setValeur(fWD_syncRecordByType(vWD_Type));
			}
			else
			{
				// Collected save and result errors are only logged when no forced re-sync follows,
				// since that call reports its own errors.
				if (vWD_ErrorsWithSync.opDiff(""))
				{
					GWDCPGlobalProcedures.fWD_addDebugText(vWD_ErrorsWithSync, new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("SyncRecordByType"));
				}
			}
			// True when there was nothing to send, in offline mode, or when all results came back
			// without an error code.
			return vWD_ImportOk_;
		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
