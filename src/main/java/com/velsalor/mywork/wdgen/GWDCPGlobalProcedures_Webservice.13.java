package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.database.b;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

/**
 * Global procedures that copy ticket data received from the web service into the local "tickets"
 * and "ticketslink" tables.
 */
class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
	/**
	 * Réceptionne un ticket et sa struct de lien et l'ajoute à la table "tickets" et "ticketsLink".
	 * 
	 * ATTENTION!
	 * Cette procédure est commune pour chaque cache qui reçoit des données d'un ticket, 
	 * le type de cache décide si les champs NbOfEvents et NbOfHours sont repris.
	 */
	public static void fWD_import_Ticket(final WDObjet vWD_TicketsNode, final WDObjet vWD_ErrorShowedOfTable, 
											final WDObjet vWD_Cache_GetType)
	{
		// Paired with finExecProcGlobale in the finally block, so the pairing holds even when the
		// procedure returns early after the modification-date check.
		initExecProcGlobale("Import_Ticket");
		try
		{

				final WDObjet vWD_Tickets_MainDescription = new WDChaineA();
			
			final WDObjet vWD_RecordFound = new WDBooleen();
			
			final WDObjet vWD_RecordFound_LINK = new WDBooleen();
					
			final WDObjet vWD_tmpNodeString = new WDChaineA();
			
			// Procedure XML to Tables
			
			// Paramètre
			final WDObjet ticketNode = WDParametre.traiterParametreClasse( vWD_TicketsNode,
					1, false,
					WDXMLNoeud.class,
					111 );
			
			// Paramètre
			final WDObjet errorShowedTable = WDParametre.traiterParametreTableauAssociatif( vWD_ErrorShowedOfTable,
					2, false,
					1,
					null );
			
			// These two flags decide later whether each table gets hModifie or hAjoute, so they
			// must start false for every call.
			vWD_RecordFound.setValeur(false);
			vWD_RecordFound_LINK.setValeur(false);
			
			// ------------------------------------------------------------------------------------
			// Eerste stap kijken in de 'TicketsLink' tabel of op dit linkID het record wel reeds besta.
			if(((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketslinkid"), ticketNode.get( "TicketsLink_ID__TicketsLinkID" ), 524288L)).opEgal(true)))
			{
				// The link record exists, so its buffer now holds the stored values, including the
				// stored modifydatetime compared just below.
				vWD_RecordFound_LINK.setValeur(true);
				// (Cet champ est converti en Date)
				GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_ModifyDatetime" ));
				// On vérifie la date de modification pour savoir si oui ou non il faut l'insérer dans le cache.
				final WDObjet vWD_ModifyDt = new WDDateHeure();
				// The incoming modification date is converted the same way as when it is written
				// at the end of this procedure, so an unchanged ticket compares equal here.
				vWD_ModifyDt.setValeur(fWD_xmlDateTimeToDateTime( GWDPMyWork.ms_Project.vWD_TmpString ));
				
				// Equal dates mean the cached link is already up to date. Outside test mode the
				// whole import stops here, and the tickets row is not touched either. In test mode
				// every ticket is rewritten, so writes can be exercised with unchanged data.
				if((WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("modifydatetime")).opEgal(vWD_ModifyDt))
				{
					if(!WDAPIVM.enModeTest().getBoolean())
					{
						return;
					}
				}
			}
			else
			{
				// Wis de recordbuffer:
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"));
				// Zet ook de ID:
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketslinkid")
				.setValeur(ticketNode.get( "TicketsLink_ID__TicketsLinkID" ));
			}
			// ------------------------------------------------------------------------------------
			
			if(((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), ticketNode.get( "ID__TicketsID" ), 524288L)).opEgal(true)))
			{
				// The tickets buffer now holds the stored row. Fields not assigned below keep
				// their stored values. On the add path, hRaz has cleared them instead.
				vWD_RecordFound.setValeur(true);
			}
			else
			{
				// Wis de recordbuffer:
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tickets"));
				// Zet ook de ID:
				WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid")
					.setValeur(ticketNode.get( "ID__TicketsID" ));			
			}
			
			// The company comes from the current session, not from the XML node.
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bocompanyid")
				.setValeur(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
			// Set the requested values:
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("summary")
				.setValeur(ticketNode.get( "Summary" ));
			
			
			// ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
			
			vWD_Tickets_MainDescription.setValeur(ticketNode.get( "MainDescription" ));
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("maindescription")
				.setValeur(vWD_Tickets_MainDescription);
									
			
			// The account fields are uppercased before fWD_dB_WriteSave, so stored names and phone
			// numbers are always in upper case.
			vWD_tmpNodeString.setValeur(ticketNode.get( "AccountName" ));
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountname")
				.setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( WDAPIChaine.majuscule(vWD_tmpNodeString) ));
			
			vWD_tmpNodeString.setValeur(ticketNode.get( "AccountContactName" ));
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountcontactname")
				.setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( WDAPIChaine.majuscule(vWD_tmpNodeString) ));
				
			vWD_tmpNodeString.setValeur(ticketNode.get( "AccountPhone" ));
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountphone")
				.setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( WDAPIChaine.majuscule(vWD_tmpNodeString) ));

			
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bouserid")
				.setValeur(ticketNode.get( "ID__BoUserID" ));
			
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__accountsid")
				.setValeur(ticketNode.get( "TicketsLink_ID__AccountsID" ));
			// ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
			
			
			// Alleen de lijstcaches leveren NbOfEvents en NbOfHours mee.
			if (vWD_Cache_GetType.opEgal("TicketsList") | vWD_Cache_GetType.opEgal("TicketsList_DET"))
			{
				WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("nbofevents")
					.setValeur(ticketNode.get( "NbOfEvents" ));
				WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("nbofworkhours")
					.setValeur(ticketNode.get( "NbOfHours" ));
			}
			
			// vWD_TmpString is a shared project-wide scratch value. It is overwritten several
			// times below, so read it only right after it is set.
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "StatusNote" ));
			
			
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("statusnote")
				.setValeur(GWDPMyWork.ms_Project.vWD_TmpString);
			
		
			
			if (vWD_RecordFound.opEgal(true))
			{
				// A failed write does not stop the import. The link record is still written
				// afterwards.
				if( WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false))
				{
					// errorShowedTable is shared across calls for one batch. Each table's error
					// dialog is shown at most once, and later failures for that table stay silent.
					if ( errorShowedTable.get( "Tickets" ).opEgal(false))
					{	
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring
							.setValeur(WDAPIChaine.chaineConstruit( GWDPMyWork.ms_Project.vWD_ErrorBuildstring, GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get( "Tickets" ) ));
						WDAPIDialogue.erreur( GWDPMyWork.ms_Project.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						errorShowedTable.get( "Tickets" ).setValeur(true);
					}
				}
			}
			else
			{
				// The new local key is the current maximum plus one. For example, a maximum of 41
				// gives 42. It must be set before hAjoute and before it is copied into the link at
				// the end.
				WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("Tickets"), new WDChaineA("HH_ID__TicketsID")).opPlus(1));
				if(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false))
				{
					if ( errorShowedTable.get( "Tickets" ).opEgal(false))
					{
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring
							.setValeur(WDAPIChaine.chaineConstruit( GWDPMyWork.ms_Project.vWD_ErrorBuildstring, GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get( "Tickets" ) ));
						WDAPIDialogue.erreur( GWDPMyWork.ms_Project.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						errorShowedTable.get( "Tickets" ).setValeur(true);
					}
				}
			}
			
			// Toevoegen aan cache 'TicketsLink'
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
			
			// The link points to its ticket by the same server ID used to search the tickets
			// table.
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(ticketNode.get( "ID__TicketsID" ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(ticketNode.get( "TicketsLink_ID__AccountsID" ));

			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid").setValeur(ticketNode.get( "TicketsLink_ID__TicketsStatusID" ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ticketstatustypeid").setValeur(ticketNode.get( "TicketsLink_TicketStatusTypeID" ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("year").setValeur(ticketNode.get( "TicketsLink_Year" ));
			
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_CreateDateTime" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("createdatetime")
				.setValeur(fWD_xmlDateTimeToDateTime( GWDPMyWork.ms_Project.vWD_TmpString ));
			
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_ModifyDatetime" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("modifydatetime")
				.setValeur(fWD_xmlDateTimeToDateTime( GWDPMyWork.ms_Project.vWD_TmpString ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("rushlevel").setValeur(ticketNode.get( "TicketsLink_RushLevel" ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__regionid").setValeur(ticketNode.get( "TicketsLink_ID__RegionID" ));
			
			
			
			// The XML booleans arrive as text and go through fWD_xmlBoolToBool before they are
			// stored.
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_DontSentInvoice" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("dontsentinvoice")
				.setValeur(fWD_xmlBoolToBool( GWDPMyWork.ms_Project.vWD_TmpString ));
					
			
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_SendInvoice" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("sendinvoice")
				.setValeur(fWD_xmlBoolToBool( GWDPMyWork.ms_Project.vWD_TmpString ));
			
			
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_InvoiceOrNotUnknown" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("invoiceornotunknown")
				.setValeur(fWD_xmlBoolToBool( GWDPMyWork.ms_Project.vWD_TmpString ));
					
			
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_IsMaintananceContract" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ismaintanancecontract")
				.setValeur(fWD_xmlBoolToBool( GWDPMyWork.ms_Project.vWD_TmpString ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid").setValeur(ticketNode.get( "Ticketslink_ID__CRM_MaintenanceContractID" ));
			
			
			//  Extra velden:
			//-----------------------------------------------------------------------
			// Deel 1 ID__BoUserID_1 - ID__BoUserID_10
			// Deel 2 ID__TicketsGroupID_1 - ID__TicketsGroupID_5
			WDObjet vWD_i = new WDEntier(1);
			
			// Fills TicketsLink.ID__BoUserID_1 through _10 from one comma-separated value, by
			// position. For example, "5,7,9" puts 5 in _1, 7 in _2 and 9 in _3. The fields are
			// addressed by name through indirection, so renaming them breaks this loop silently.
			while(vWD_i.opInfEgal(10))
			{
					// Sla de waarde op
					WDIndirection.get(new WDChaineA("TicketsLink.ID__BoUserID_").opPlus( vWD_i ).getString()).
						setValeur(WDAPIChaine.extraitChaine(ticketNode.get( "TicketsLink_ID__BoUserID_Values" ), vWD_i.getInt(), new WDChaineA(",")));	
				
					vWD_i.opInc();
			}
			
			WDObjet vWD_i1 = new WDEntier(1);
			
			// Fills TicketsLink.ID__TicketsGroupID_1 through _5 the same way, from a second
			// comma-separated value.
			while(vWD_i1.opInfEgal(5))
			{
					// Sla de waarde op
					WDIndirection.get(new WDChaineA("TicketsLink.ID__TicketsGroupID_").opPlus(vWD_i1).getString()).
						setValeur(WDAPIChaine.extraitChaine(ticketNode.get( "TicketsLink_ID__TicketsGroupID_Values" ), vWD_i1.getInt(), new WDChaineA(",")));	
				
					vWD_i1.opInc();
			}
			
			// Copies the local ticket key from the tickets buffer. This must run after the tickets
			// row has been modified or added, so that a newly assigned key is the one copied.
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur(
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"));
			
			// The choice between hModifie and hAjoute uses the result of the first search on the
			// link ID, made before any fields were changed.
			if(vWD_RecordFound_LINK.opEgal(true))
			{
				if( WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(false))
				{
					if ( errorShowedTable.get( "TicketsLink" ).opEgal(false))
					{						
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring
							.setValeur(WDAPIChaine.chaineConstruit( GWDPMyWork.ms_Project.vWD_ErrorBuildstring, GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get( "TicketsLink" ) ));
						WDAPIDialogue.erreur( GWDPMyWork.ms_Project.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						errorShowedTable.get( "TicketsLink" ).setValeur(true);
					}
				}
			}
			else
			{
				// The new link key is its own maximum plus one, independent of the ticket key.
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketslinkid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("TicketsLink"), new WDChaineA("HH_ID__TicketsLinkID")).opPlus(1));
				if(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(false))
				{
					if ( errorShowedTable.get( "TicketsLink" ).opEgal(false))
					{							
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring
							.setValeur(WDAPIChaine.chaineConstruit( GWDPMyWork.ms_Project.vWD_ErrorBuildstring, GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get( "TicketsLink" ) ));
						WDAPIDialogue.erreur( GWDPMyWork.ms_Project.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						errorShowedTable.get( "TicketsLink" ).setValeur(true);
					}
				}
			}
			// Only ticketslink is closed here, and only on the full path. The tickets file is left
			// open.
			WDAPIHF.hFerme(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"));
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	
}
