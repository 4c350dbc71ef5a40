package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

/**
 * Global procedures of the project, gathered in one collection class.
 */
class GWDCPGlobalProcedures extends WDCollProcAndroid
{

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
						// each nonzero one with a leading comma. For example, values 3 and 7 in
						// slots 1 and 4 give ",3,7". All zero slots leave the string empty.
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

}
