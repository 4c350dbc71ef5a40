package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

// Global web service procedures: import work hours and ticket events into the local database,
// updating existing records or adding new ones and reporting errors once per table.
class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{

	/**
	 * Upserts one work-hour record from an XML node: updates the row whose ID__WorkHoursID
	 * matches, otherwise adds it. The ticket ID comes from the caller, not from the node.
	 */
	public static void fWD_import_WorkHours(WDObjet vWD_ToUseID__TicketsID, WDObjet vWD_WorkHoursNode, WDObjet vWD_ErrorShowedOfTable)
	{
		initExecProcGlobale("Import_WorkHours");
		try {
			WDObjet vWD_RecordFound = new WDBooleen();
			WDObjet ticketsID = WDParametre.traiterParametre(vWD_ToUseID__TicketsID, 1, true, 0);
			WDObjet workHoursNode = WDParametre.traiterParametreClasse(vWD_WorkHoursNode, 2, false, WDXMLNoeud.class, 111);
			WDObjet errorShowedOfTable = WDParametre.traiterParametreTableauAssociatif(vWD_ErrorShowedOfTable, 3, false, 1, null);
			// Progress text is the translated label, a line break, the record ID and another line
			// break.
			GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), (new WDChaineU(WDChaineMultilangue.getString("Import workhour with ID ","Importeer werk uur met ID "))).opPlus("\r\n").opPlus(workHoursNode.get("ID__WorkHoursID")).opPlus("\r\n"));
			vWD_RecordFound.setValeur(false);
			// 524288L: search option flags passed to hLitRecherche
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("id__workhoursid"), workHoursNode.get("ID__WorkHoursID"), 524288L).opEgal(true)) {
				vWD_RecordFound.setValeur(true);
			}
			else {
				// hRaz clears the buffer so fields not set below do not carry values over from a
				// previously read record into the new row.
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("workhours"));
				// The key is only set for new records; for a found record the buffer already holds
				// the same ID.
				WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__workhoursid").setValeur(workHoursNode.get("ID__WorkHoursID"));
			}
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(ticketsID);
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(workHoursNode.get("ID__BoUserID"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(workHoursNode.get("ID__BoCompanyID"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__hourtypeid").setValeur(workHoursNode.get("ID__HourTypeID"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__hourstatusid").setValeur(workHoursNode.get("ID__HourStatusID"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("description").setValeur(workHoursNode.get("Description"));
			// The shared global vWD_TmpString is reused for every conversion, so each value must
			// be read into it right before its conversion call.
			GWDPMyWork.vWD_TmpString.setValeur(workHoursNode.get("NoEndTimeGiven"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("noendtimegiven").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
			GWDPMyWork.vWD_TmpString.setValeur(workHoursNode.get("IsDeleted"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
			GWDPMyWork.vWD_TmpString.setValeur(workHoursNode.get("StartDateTime"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("startdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
			GWDPMyWork.vWD_TmpString.setValeur(workHoursNode.get("EndDateTime"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("enddatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
			// The error is shown only while the table's flag in errorShowedOfTable is false and
			// then set to true, so across a batch sharing this array each table reports at most
			// one failure. Later failures stay silent.
			if ((vWD_RecordFound.opEgal(true))) {
				// hModifie runs on every update even if an error was already shown; only the
				// dialog is suppressed by the flag.
				if ((WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("workhours")).opEgal(false)) && (errorShowedOfTable.get("WorkHours").opEgal(false))) {
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!","Fout bij het aanpassen van een record in de %1 tabel!"));
					GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("WorkHours"))));
					// hErreurInfo is appended so the dialog shows the database error detail under
					// the translated message.
					WDAPIDialogue.erreur((GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
					errorShowedOfTable.get("WorkHours").setValeur(true);
				}
			}
			else {
				if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("workhours")).opEgal(false)) && (errorShowedOfTable.get("WorkHours").opEgal(false))) {
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!","Fout bij toevoegen van een record aan de  %1 tabel!"));
					GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("WorkHours"))));
					WDAPIDialogue.erreur((GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
					errorShowedOfTable.get("WorkHours").setValeur(true);
				}
			}
		}
		finally {
			// finExecProcGlobale runs in finally so it also follows the early return and any
			// exception.
			finExecProcGlobale();
		}
	}

	/**
	 * Upserts one ticket event from an XML node, like Import_WorkHours, but returns without
	 * writing when an existing record already matches on date, description and deleted flag.
	 */
	public static void fWD_import_Events(WDObjet vWD_ToUseID__TicketsID, WDObjet vWD_EventsNode, WDObjet vWD_ErrorShowedOfTable)
	{
		initExecProcGlobale("Import_Events");
		try {
			WDObjet vWD_RecordFound = new WDBooleen();
			WDObjet ticketsID = WDParametre.traiterParametre(vWD_ToUseID__TicketsID, 1, true, 0);
			WDObjet eventsNode = WDParametre.traiterParametreClasse(vWD_EventsNode, 2, false, WDXMLNoeud.class, 111);
			WDObjet errorShowedOfTable = WDParametre.traiterParametreTableauAssociatif(vWD_ErrorShowedOfTable, 3, false, 1, null);
			GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), (new WDChaineU(WDChaineMultilangue.getString("Import event with ID ","Importeer gebeurtenis met ID "))).opPlus("\r\n").opPlus(eventsNode.get("ID__TicketEventID")).opPlus("\r\n"));
			vWD_RecordFound.setValeur(false);
			// 524288L: search option flags passed to hLitRecherche
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketeventid"), eventsNode.get("ID__TicketEventID"), 524288L).opEgal(true)) {
				vWD_RecordFound.setValeur(true);
				// The node's date is converted first so it is compared as a date-time, not as the
				// raw XML text.
				GWDPMyWork.vWD_TmpString.setValeur(eventsNode.get("EventDateTime"));
				WDObjet vWD_EventDt = new WDDateHeure();
				vWD_EventDt.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
				// Nothing to update when date, description and deleted flag are unchanged
				if ((WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdatetime").opEgal(vWD_EventDt)) && (WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdescription").opEgal(eventsNode.get("EventDescription")))) {
					GWDPMyWork.vWD_TmpString.setValeur(eventsNode.get("IsDeleted"));
					WDObjet vWD_DetetedBool = new WDBooleen();
					vWD_DetetedBool.setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
					if (WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("isdeleted").opEgal(vWD_DetetedBool)) {
						// Returning here skips the whole write, so fields other than date,
						// description and deleted flag (user, status) are not refreshed when only
						// those changed.
						return ;
					}
				}
			}
			else {
				// New record: the buffer is cleared and only the key is set before the shared
				// field assignments below.
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"));
				WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketeventid").setValeur(eventsNode.get("ID__TicketEventID"));
			}
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(ticketsID);
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(eventsNode.get("ID__BoUserID"));
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketseventstatusid").setValeur(eventsNode.get("ID__TicketsEventStatusID"));
			// The date is converted again here because the found-record branch is not always
			// taken.
			GWDPMyWork.vWD_TmpString.setValeur(eventsNode.get("EventDateTime"));
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdescription").setValeur(eventsNode.get("EventDescription"));
			GWDPMyWork.vWD_TmpString.setValeur(eventsNode.get("IsDeleted"));
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
			// Error reporting follows the same once-per-table rule as in Import_WorkHours, keyed
			// on "TicketEvent".
			if ((vWD_RecordFound.opEgal(true))) {
				if ((WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketevent")).opEgal(false)) && (errorShowedOfTable.get("TicketEvent").opEgal(false))) {
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!","Fout bij het aanpassen van een record in de %1 tabel!"));
					GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("TicketEvent"))));
					WDAPIDialogue.erreur((GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
					errorShowedOfTable.get("TicketEvent").setValeur(true);
				}
			}
			else {
				if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ticketevent")).opEgal(false)) && (errorShowedOfTable.get("TicketEvent").opEgal(false))) {
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!","Fout bij toevoegen van een record aan de  %1 tabel!"));
					GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("TicketEvent"))));
					WDAPIDialogue.erreur((GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
					errorShowedOfTable.get("TicketEvent").setValeur(true);
				}
			}
		}
		finally {
			finExecProcGlobale();
		}
	}

}
