package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCPGlobalProcedures extends WDCollProcAndroid
{
	// Déclaration de la Procédure
	public static WDObjet fWD_saveTicketsLink()
	{
		// Every exit path, including the early returns, reaches finExecProcGlobale in the finally
		// block.
		initExecProcGlobale("SaveTicketsLink") ;
		try
		{
			// Déclaration des variables locales
			WDObjet vWD_RecordFound = new WDBooleen() ;
			WDObjet vWD_GroupNum = new WDEntier() ;
			WDObjet vWD_UsersNum = new WDEntier() ;

			vWD_RecordFound.setValeur(false) ;

			if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opSup(0)) {
				// The ID__TicketsID lookup runs only for a positive ID. If that search fails, the
				// HH_ID__TicketsID lookup is tried only when that ID is also positive. Otherwise
				// RecordFound stays false and a new record is built.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID, 524288L).opEgal(true)) {
					vWD_RecordFound.setValeur(true) ;
				} else if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.opSup(0)) {
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID, 524288L).opEgal(true)) {
						vWD_RecordFound.setValeur(true) ;
					}
				}
			} else {
				// Without a positive ID__TicketsID, the lookup goes by HH_ID__TicketsID alone.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID, 524288L).opEgal(true)) {
					vWD_RecordFound.setValeur(true) ;
				}
			}

			// A successful search leaves the found record in the ticketslink buffer, so the
			// assignments below edit it in place. hRaz clears the buffer only when nothing was
			// found, so no values from an earlier read leak into the new record.
			if (vWD_RecordFound.opEgal(false)) {
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")) ;
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID) ;
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID) ;
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID) ;
				// Creation time and year are set only for a new record. Modification time below is
				// set on every save.
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("createdatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys())) ;

				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("year").setValeur(WDAPIDate.anneeEnCours()) ;
			}

			// **************************************************************************
			// * Attribuer un nouvel identifiant HH (max + 1) si ticketslink n'en a pas
			// **************************************************************************

			if (WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketslinkid").opEgal(0)) {
				// A zero HH id gets the current maximum plus one, e.g. max 41 gives 42. A record
				// that already has an HH id keeps it.
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketslinkid").setValeur(fWD_findMaxID(new WDChaineA("TicketsLink"), new WDChaineA("HH_ID__TicketsLinkID")).opPlus(1)) ;
			}

			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys())) ;

			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsStatusID) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ticketstatustypeid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_TicketStatusTypeID) ;

			// All five group slots are reset first so that values from the found record do not
			// survive a shorter list. For example "7,12" fills slots 1 and 2, and slots 3 to 5
			// stay 0.
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsgroupid_1").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsgroupid_2").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsgroupid_3").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsgroupid_4").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsgroupid_5").setValeur(0) ;

			vWD_GroupNum.setValeur(1) ;
			IWDParcours par1 = null ;
			try {
				par1 = WDParcoursSousChaine.pourTout(new WDChaineA(), null, null, GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsGroupID_Values, ",", 2) ;
				while (par1.testParcours()) {
					// The field name is built at run time, e.g. GroupNum 3 gives
					// "TicketsLink.ID__TicketsGroupID_3". It must match the five slot names
					// cleared above.
					WDIndirection.get(new WDChaineA("TicketsLink.ID__TicketsGroupID_").opPlus(vWD_GroupNum).getString()).setValeur(par1.getVariableParcours()) ;
					// The check comes before the increment, so at most five values are stored. A
					// sixth value and any after it are dropped.
					if (vWD_GroupNum.opEgal(5))
					break ;
					vWD_GroupNum.opInc() ;
				}
			} finally {
				// Ending the iteration in finally releases it after a break or an exception as
				// well.
				if (par1 != null) {
					par1.finParcours() ;
				}
			}

			// The same reset applies to the ten user slots, for the same reason as the group
			// slots.
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_1").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_2").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_3").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_4").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_5").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_6").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_7").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_8").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_9").setValeur(0) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bouserid_10").setValeur(0) ;
			vWD_UsersNum.setValeur(1) ;
			IWDParcours par2 = null ;
			try {
				par2 = WDParcoursSousChaine.pourTout(new WDChaineA(), null, null, GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__BoUserID_Values, ",", 2) ;
				while (par2.testParcours()) {
					WDIndirection.get(new WDChaineA("TicketsLink.ID__BoUserID_").opPlus(vWD_UsersNum).getString()).setValeur(par2.getVariableParcours()) ;
					// Ten user slots exist (id__bouserid_1 .. id__bouserid_10)
					if (vWD_UsersNum.opEgal(10))
					break ;
					vWD_UsersNum.opInc() ;
				}
			} finally {
				if (par2 != null) {
					par2.finParcours() ;
				}
			}

			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("sendinvoice").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_SendInvoice) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ismaintanancecontract").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_IsMaintananceContract) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("dontsentinvoice").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_DontSentInvoice) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("invoiceornotunknown").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_InvoiceOrNotUnknown) ;
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid").setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__CRM_MaintenanceContractID) ;

			// RecordFound, set by the searches above, decides between adding and modifying.
			if (vWD_RecordFound.opEgal(false)) {
				// New record added

				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(false)) {
					WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error saving the tickets link!","Fout bij opslaan van de tickets link!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString()) ;
					// On failure the sync table is not touched and the ticket struct keeps its old
					// link id.
					return new WDBooleen(false) ;
				} else {
					// The fourth argument is true here and false after hModifie. That flag is the
					// only difference between the two sync calls.
					fWD_setSyncTable(new WDChaineA("TicketsLink"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(true), new WDBooleen(false)) ;
					// The HH link id, possibly just assigned above, is copied back into the ticket
					// in edit.
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_HH_ID__TicketsLinkID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketslinkid")) ;
				}
			} else {
				// Existing record

				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(false)) {
					WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error saving the ticket!","Fout bij opslaan van de ticket!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString()) ;
					return new WDBooleen(false) ;
				} else {
					// Add synchronization table id
					fWD_setSyncTable(new WDChaineA("TicketsLink"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), new WDBooleen(false), new WDBooleen(false)) ;

				}
			}

			return new WDBooleen(true) ;
		}
		finally
		{
			finExecProcGlobale() ;
		}
	}

}
