package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

// Global procedures: saving a ticket together with its events and work hours to the database.
// Members used here, declared in other parts:
//   public static WDObjet fWD_saveTicketsLink()
//   public static void fWD_setSyncTable(WDObjet vWD_ToSetTableName, WDObjet vWD_IDnum, WDObjet vWD_HH_IDnum, WDObjet vWD_IsNew, WDObjet vWD_IsDeleted)
//   public static void fWD_setSyncTable(WDObjet vWD_ToSetTableName, WDObjet vWD_IDnum, WDObjet vWD_HH_IDnum)
//   public static void fWD_setSyncTable(WDObjet vWD_ToSetTableName, WDObjet vWD_IDnum, WDObjet vWD_HH_IDnum, WDObjet vWD_IsNew)
//   public static WDObjet fWD_findMaxID(WDObjet vWD_DatabaseName, WDObjet vWD_Column)
class GWDCPGlobalProcedures extends WDCollProcAndroid
{
	/**
	 * Saves the ticket in edit, then every changed event and work hour, then the ticket's event
	 * count. Each record is looked up by ID, then by HH ID. If neither finds it, the record is
	 * inserted and registered in the sync table as new; otherwise it is modified and registered as
	 * not new. A failed write shows an error and sets the error flag, but later records are still
	 * processed.
	 */
	public static WDObjet fWD_saveTicket()
	{
		// This call pairs with finExecProcGlobale in the outer finally, which also runs on the
		// early return.
		initExecProcGlobale("SaveTicket");
		try
		{
			final 	WDObjet vWD_RecordFound=new WDBooleen();
			        WDObjet vWD_SaveErrorOccured=new WDBooleen();
			final   WDObjet vWD_SaveOfTicketsSucceeded=new WDBooleen();
			final   WDObjet vWD_TicketNotLoaded=new WDBooleen();
			// NbOfEvents ends as the events inserted successfully here, whether deleted or not,
			// plus changed existing events and unchanged events whose isdeleted is false. A
			// changed existing event is counted before its hModifie, so it counts even if that
			// write fails. The total reaches the ticket only when some event was written.
			final   WDObjet vWD_NbOfEvents=new WDEntier();
			final   WDObjet vWD_A_TicketEventHasChanged=new WDBooleen();
			
			vWD_RecordFound.setValeur(false);
			vWD_SaveErrorOccured.setValeur(false);
			vWD_SaveOfTicketsSucceeded.setValeur(false);
			vWD_TicketNotLoaded.setValeur(true);

				// When the ticket itself has not changed, its row is neither read nor written
				// here.
				if  (  	   GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged_Main.opEgal(true)   ) 
				{
							
					// An ID of -1 skips both lookups and the not-found prompt, so the ticket goes
					// straight to insertion.
					if  (  	  GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opEgal(-1) == false  ) 
					{
						// Only positive IDs are searched by ID; 0 and other non-positive values
						// fall through to the HH ID search.
						if  (  GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opSup(0)  )
						{
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"),
									GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID,524288l).opEgal(true) == true)
							{
								/* Record found under this ID*/
								vWD_TicketNotLoaded.setValeur(false);
								vWD_RecordFound.setValeur(true);							
							}
						}
					
						// Fallback for a row not found by ID; it is searched by HH ID only when
						// that HH ID is positive.
						if  (  	   vWD_RecordFound.opEgal(false) && GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.opSup(0)   ) 
						{
							
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"),
									GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID,524288l).opEgal(true) == true)
							{
								/* Record found under this HH ID*/

								vWD_TicketNotLoaded.setValeur(false);
								vWD_RecordFound.setValeur(true);							
							}
							
						}
					
						if (vWD_RecordFound.opEgal(false)==true)
						{
							 GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Ticket with ID %1 not found (anymore)!", "Ticket met ID %1 niet (meer) gevonden!" )); 
							 GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring,GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID ));	
							 WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.getString() );
								
							if (		WDAPIDialogue.ouiNon(WDChaineMultilangue.getString("Do you want to save the ticket as new?", "Wilt u de ticket als nieuw opslaan?"	)).opEgal	(false)== true)
							{
								// Declining returns false without writing the ticket, its events
								// or its work hours; false is also what a successful save returns.
								vWD_SaveErrorOccured=new WDBooleen(false);
								return vWD_SaveErrorOccured;						
							}
						}
					}
					
					if (vWD_RecordFound.opEgal(false)==true)
					{
						
						// The buffer is cleared before a new ticket so values from an earlier read
						// do not carry into the insert. Company and user then come from the
						// session.
						WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tickets"));				
						
						WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID );
						WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID );
							
					}	

					// This runs for inserted and found rows alike. Whenever the row's HH ID is 0,
					// it gets one above what fWD_findMaxID returns for HH_ID__TicketsID, so 41
					// gives 42. The in-memory ticket is updated to match, so later lookups and
					// child rows use the same value.
					if (  WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid").opEgal( 0) == true   ) 
					{
						WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur(fWD_findMaxID( new WDChaineA ("Tickets" ), new WDChaineA ( "HH_ID__TicketsID" )).opPlus( 1));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid") );
					}

										
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountname").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountName );
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountcontactname").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountContactName );
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountphone").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountPhone );
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("summary").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_Summary );
					
					// The main description is written only when flagged as changed, so a found row
					// otherwise keeps its stored text.
					if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MainDescription_CHANGED.opEgal(true)	== true)
					{
						WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("maindescription").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MainDescription );
					}
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("statusnote").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusNote );
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__accountsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID);
				

					if (  vWD_RecordFound.opEgal(false) == true   ) 
					{
						// A ticket whose HH ID is still -1 is inserted with id__ticketsid 0.
						if (  GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.opEgal(-1) == true //this is a new ticket
						   )
						{
							WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur( 0);
						}
						
						/* Indien niet aanwezig...*/
						if (  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false) == true   ) 
						{
							/* Fout bij opslaan van de ticket!*/
							 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error saving the ticket!", "Fout bij opslaan van de ticket!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());

							 vWD_SaveErrorOccured.setValeur(true);	
						}
						else
						{
							
							vWD_SaveOfTicketsSucceeded.setValeur(true);	 
							vWD_TicketNotLoaded.setValeur(false);   //Record has been inserted...
							// After an insert the in-memory ID is reset to 0 and the HH ID is
							// taken from the new row. Events and work hours written below
							// therefore carry 0 in id__ticketsid and reach this ticket through
							// hh_id__ticketsid.
							GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.setValeur( 0);
							GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid") );
							/*Register the new record in the sync table*/
						
							fWD_setSyncTable(new WDChaineA ("Tickets" ), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(true), new WDBooleen(false));
							
							/*Link the ticket to its group*/
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"));
							
							/*Set the group id to the fixed group*/
							WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketgroupid").setValeur( 4);	
							WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur( WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"));	
							if (  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("grouplinks")).opEgal(false)   ) 
							{
								
								 GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
								 GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring , GWDPMyWork.vWD_DatabaseNameToHumanName.get("GroupLinks")) );	
								 WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());
							}
							else
							{
								/*Increase the total number of tickets.. plus 1 ! */
								IWDParcours vWD_Parcours1 = null;
								try
								{
									// This scans ticketgroup rows until ID 4 and adds one to its
									// totaltickets. If no such row exists, nothing is counted. The
									// finally ends the traversal after the break and on an
									// exception.
									vWD_Parcours1=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"),null,true);
									while(vWD_Parcours1.testParcours())
									{
										if (WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("id__ticketgroupid").opEgal( 4) == true) 
										{
											 /* Add one ticket*/
											WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").opPlus( 1));	
											WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"));
											break;
										}
									}
								}
								finally
								{
									if(vWD_Parcours1!=null)
									{
										vWD_Parcours1.finParcours();
									}
								}
								
							}
						}
					
					}
					else
					{
					
						if  (  	   WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false) == true   ) 
						{
							 /* Fout bij opslaan van de ticket!*/
							 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error saving the ticket!", "Fout bij opslaan van de ticket!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());							 
							 vWD_SaveErrorOccured.setValeur(true);	
						}
						else
						{
							fWD_setSyncTable(new WDChaineA ("Tickets" ), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(false), new WDBooleen(false));
							vWD_SaveOfTicketsSucceeded.setValeur(true);						
						}
						
					}
					
					// Links are saved even when the ticket write above failed. DataChanged_Main is
					// cleared only when fWD_saveTicketsLink returns true; otherwise the save
					// counts as failed.
					if  (   fWD_saveTicketsLink().opEgal(true) == true  ) 
					{
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged_Main.setValeur( false);	
						
					}
					else
					{
						vWD_SaveErrorOccured.setValeur(true);
						vWD_SaveOfTicketsSucceeded.setValeur(false);
					}
						
				}
				else
				{
					// An unchanged ticket counts as saved; its events and work hours are still
					// checked below.
					vWD_SaveOfTicketsSucceeded.setValeur(true);
					
				}
				

				/* Check events next!*/
				final 	WDEntier vWD_i=new WDEntier();
				// The loop is 1-based and includes the last occurrence; an empty array runs no
				// iteration.
				for (vWD_i.setValeur(1);  vWD_i.opInfEgal(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.getOccurrence())==true  ;vWD_i.opInc())
				{
				  if  (  	   GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_DataChanged.opEgal(true) == true   ) 
					{
						
					    // RecordFound is shared with the ticket section and with earlier rows, so
					    // it must be reset for each event before the two lookups.
					    vWD_RecordFound.setValeur(false);

					  if  (  	  GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_ID__TicketEventID.opSup(0) ) 
					  {
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketeventid"),
								GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_ID__TicketEventID,524288l).opEgal(true) == true)
						{
							/* Record found under this ID*/
							vWD_RecordFound.setValeur(true);							
						}						
					  }
					
					  if  (  	   vWD_RecordFound.opEgal(false) && GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_HH_ID__TicketEventID.opSup(0)   ) 
					  {						
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketeventid"),
								GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_HH_ID__TicketEventID,524288l).opEgal(true) == true)
						{
							/* Record found under this HH ID*/
							vWD_RecordFound.setValeur(true);							
						}						
					  }
					// A new event gets a cleared buffer, tied to the ticket by both ID and HH ID;
					// the user ID set here is overwritten from the event further down.
					if (vWD_RecordFound.opEgal(false)==true)
					{	
						/* Nieuwe toevoegen...*/
						/* Faire le rset*/

						WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"));	
						WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__bouserid").setValeur( GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);							
						WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);	
						WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID);										
					}

					  // Same rule as for the ticket: a 0 HH ID in the event buffer, new or found,
					  // becomes one above fWD_findMaxID for HH_ID__TicketEventID, and the value is
					  // copied back into the event.
					  if (  WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid").opEgal( 0) == true   ) 
					  {
						WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid").setValeur(fWD_findMaxID( new WDChaineA ("TicketEvent" ), new WDChaineA ( "HH_ID__TicketEventID" )).opPlus( 1));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_HH_ID__TicketEventID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid") );
					  }

					/* Velden maar vullen...*/
					WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);
					WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdatetime").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_EventDateTime);						
					WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdescription").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_EventDescription);	
					WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__bouserid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_ID__BoUserID);	
					WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("isdeleted").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_IsDeleted);	
					


					if (vWD_RecordFound.opEgal(false)==true)
					{
						/* Bewaar de nieuwe ticketevent met als parent ID, d.m.v. HHID ...*/
						if  (  	  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ticketevent")).opEgal(false) == true   ) 
						{
							 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error with saving the event!", "Fout bij opslaan van de gebeurtenis!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());
							
							 vWD_SaveErrorOccured.setValeur(true);	
						}
						else
						{
							vWD_NbOfEvents.opInc(); /* Inc the nbofevents. Corresponds to the total number of events added to a ticket*/
							vWD_A_TicketEventHasChanged.setValeur(true);
							/*Register the new record in the sync table*/
							fWD_setSyncTable(new WDChaineA ("TicketEvent" ), WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketeventid"), WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid"), new WDBooleen(true), new WDBooleen(false));
							 // Clearing the flag and copying the HH ID back lets a later save find
							 // this row by HH ID instead of inserting it again.
							 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_DataChanged.setValeur( false);	
							 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_HH_ID__TicketEventID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid") );
							
						}
						
					}
					else
					{
						// isdeleted here is the buffer value just copied from the event.
						if (	WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("isdeleted").opEgal(false) == true	)
						{
							vWD_NbOfEvents.opInc();
						}
							
						if  (  	  WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketevent")).opEgal(false) == true   ) 
						{
							 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error with saving the event!", "Fout bij opslaan van de gebeurtenis!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());													 
							 vWD_SaveErrorOccured.setValeur(true);	
						}
						else
						{
							vWD_A_TicketEventHasChanged.setValeur(true);	
							fWD_setSyncTable(new WDChaineA ("TicketEvent" ), WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketeventid"), WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("hh_id__ticketeventid"), new WDBooleen(false), new WDBooleen(false));
							 // The change flag is cleared only after a successful write, so a
							 // failed event stays marked as changed for the next save.
							 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_DataChanged.setValeur( false);	
						}
						

					}
					
					
					}
					else
					{
						// Unchanged events are not written, but they still count when not deleted.
						if  (  	   GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_IsDeleted.opEgal(false) == true   ) 
						{
							vWD_NbOfEvents.opInc();
						}					
					}

				}
				
				/* Check work hours next!*/
				final 	WDEntier vWD_i1=new WDEntier();
				for (vWD_i1.setValeur(1);  vWD_i1.opInfEgal(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.getOccurrence())==true  ;vWD_i1.opInc())
				{
				  if  (  	   GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_DataChanged.opEgal(true) == true   ) 
					{
						
					    // This is the same per-row reset as for events, since RecordFound still
					    // holds the last event's result.
					    vWD_RecordFound.setValeur(false);

					  if  (  	  GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__WorkHoursID.opSup(0) ) 
					  {
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("id__workhoursid"),
								GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__WorkHoursID,524288l).opEgal(true) == true)
						{
							/* Record found under this ID*/
							vWD_RecordFound.setValeur(true);							
						}						
					  }
					
					  if  (  	   vWD_RecordFound.opEgal(false) && GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_HH_ID__WorkHoursID.opSup(0)   ) 
					  {						
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__workhoursid"),
								GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_HH_ID__WorkHoursID,524288l).opEgal(true) == true)
						{
							/* Record found under this HH ID*/
							vWD_RecordFound.setValeur(true);							
						}						
					  }
					
					// A new work hour is stamped with the session's company and user and tied to
					// the ticket by both ID and HH ID.
					if (vWD_RecordFound.opEgal(false)==true)
					{	
						/* Nieuwe toevoegen...*/
						/* Faire le rset*/

						WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("workhours"));	
						WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur( GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
						WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__bouserid").setValeur( GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
						WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);	
						WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID);						
										
					}

					  // A 0 HH ID becomes one above fWD_findMaxID for HH_ID__WorkHoursID, and it
					  // is copied back into the in-memory item.
					  if (  WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid").opEgal( 0) == true   ) 
					  {
						WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid").setValeur(fWD_findMaxID( new WDChaineA ("WorkHours" ), new WDChaineA ( "HH_ID__WorkHoursID" )).opPlus( 1));
						GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_HH_ID__WorkHoursID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid") );
					  }
					  

					  /* Velden maar vullen...*/
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("description").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_Description);						
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("enddatetime").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_EndDateTime);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__bouserid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__BoUserID);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__hourstatusid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__HourStatusID);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__hourtypeid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__HourTypeID);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__workhoursid").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_ID__WorkHoursID);		
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("isdeleted").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_IsDeleted);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("noendtimegiven").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_NoEndTimeGiven);	
					WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("startdatetime").setValeur( GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_StartDateTime);	
										
					if (vWD_RecordFound.opEgal(false)==true)
					{
						/* Bewaar de nieuwe hours met als parent ID, d.m.v. HHID ...*/
						if  (  	  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("workhours")).opEgal(false) == true   ) 
						{
							 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error saving the work hour!", "Fout bij het opslaan van het werkuur!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());							 
							 vWD_SaveErrorOccured.setValeur(true);	
						}
						else
						{
							/*Register the new record in the sync table*/
							fWD_setSyncTable(new WDChaineA ("WorkHours" ), WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__workhoursid"), WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid"), new WDBooleen(true), new WDBooleen(false));
							 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_DataChanged.setValeur( false);	
							 // Copying the new HH ID back lets the next save find this row by HH
							 // ID instead of inserting it again.
							 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_HH_ID__WorkHoursID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid") );
							
						}						
					}
					else
					{	  
					  if  (  	   WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("workhours")).opEgal(false) == true  )
					{
						 WDAPIDialogue.erreur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("Error saving the work hour!", "Fout bij het opslaan van het werkuur!"	))).opPlus("\r\n" ).opPlus( WDAPIHF.hErreurInfo()).getString());													 
						 vWD_SaveErrorOccured.setValeur(true);	
					}
					else
					{
						fWD_setSyncTable(new WDChaineA ("WorkHours" ), WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__workhoursid"), WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("hh_id__workhoursid"), new WDBooleen(false), new WDBooleen(false));
						 // As with events, the flag stays set when the write fails.
						 GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i1).checkType(GWDCTicketWorkHoursStruct.class).mWD_DataChanged.setValeur( false);	
						
					}
										
					}
				

				}
				}				
								
					
					/* Update the nb of events in the ticket*/
					if  (  	   vWD_A_TicketEventHasChanged.opEgal(true) == true   ) 
					{
						// The tickets buffer holds this ticket only if it was found or inserted
						// above. Otherwise it is read by HH ID first, so nbofevents is written to
						// the right row.
						if  (  	   vWD_TicketNotLoaded.opEgal(true) == true   ) 
						{
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"),
									GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID,524288l).opEgal(true))
							{
								vWD_TicketNotLoaded.setValeur(false);
							}
							
						}
						
						// The count is written only when it differs from the stored value, which
						// avoids a modify with no change.
						if  (  	   vWD_TicketNotLoaded.opEgal(false) && ( WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("nbofevents").opDiff(vWD_NbOfEvents))   ) 
						{
						
							WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("nbofevents").setValeur(vWD_NbOfEvents);							
							if  (  	  WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false) == true   ) 
							{
							}
						
						}
						
					}
		
		// This block runs only when no write failed. It clears the ticket's change flag, refreshes
		// the tickets list unless fenEtat returns 8, marks the ticket as saved and shows a toast.
		if (  vWD_SaveErrorOccured.opEgal(false) == true   ) 
		{
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged.setValeur( false);	
			// Refresh the tickets list depending on the state of its window
			if (WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketsList).opDiff(8))
			{			
				
				GWDPMyWork.ms_Project.getWIN_TicketsList().fWD_initTicketsList();
				
			}
			
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketHasbeenSaved.setValeur( true);
			WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Ticket saved...", "Ticket opgeslagen..." ), 0, 2, 1);			
				
		}
		
		// True means at least one write failed. False means everything was saved, or the user
		// declined to save a missing ticket as new.
		return vWD_SaveErrorOccured;
		}	finally	{	finExecProcGlobale(); }
	}
}
