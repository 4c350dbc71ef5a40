package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCPGlobalProcedures extends WDCollProcAndroid  
{

	/**
	 * Looks up a ticket status by id and returns "solved#subcode#description#type"; optionally
	 * copies the values into the current ticket and refreshes the status pane.
	 */
	public static WDObjet fWD_load_TicketStatusDetails(WDObjet vWD_ToUseID__TicketsStatusID, WDObjet vWD_SetStructure, WDObjet vWD_LoadType)
	{
		initExecProcGlobale("Load_TicketStatusDetails");
		WDObjet vWD_ResultString;
		try {
			WDObjet vWD___StatusIsSolved = new WDBooleen();
			WDObjet vWD___TicketStatusSubCode = new WDEntier();
			WDObjet vWD___StatusDescription = new WDChaineA();
			WDObjet vWD___TicketstatusType = new WDEntier();
			// Valeur a retourner par la procedure
			vWD_ResultString = new WDChaineA();
			vWD_ToUseID__TicketsStatusID = WDParametre.traiterParametre(vWD_ToUseID__TicketsStatusID, 1, true, 0);
			vWD_SetStructure = WDParametre.traiterParametre(vWD_SetStructure, 2, true, 0);
			vWD_LoadType = WDParametre.traiterParametre(vWD_LoadType, 3, true, 0);
			// Defaults stay in place when the status record is not found, so the result string is
			// still built from them.
			vWD___StatusIsSolved.setValeur(false);
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsstatusid"), vWD_ToUseID__TicketsStatusID, 524288L).opEgal(true)) {
				vWD___TicketStatusSubCode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statussubcode"));
				// Subcodes 3, 4 and 99 count as solved; the non-short-circuit | evaluates all
				// three tests, which is harmless here.
				if (vWD___TicketStatusSubCode.opEgal(3) | vWD___TicketStatusSubCode.opEgal(4) | vWD___TicketStatusSubCode.opEgal(99)) {
					vWD___StatusIsSolved.setValeur(true);
				}
				if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language.opEgal(2)) {
					// English
					vWD___StatusDescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statusname_en"));
				}
				else {
					vWD___StatusDescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statusname"));
				}
				vWD___TicketstatusType.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("ticketstatustype"));
				// The user is looked up from the ticket currently in edit, not from the status
				// record, so that ticket must already be set.
				if (vWD___TicketstatusType.opEgal(1)) {
					// Append the linked user's name in upper case
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("bouser"), WDAPIHF.getRubriqueSansCasseNiAccent("id__bouserid"), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_TicketStatusTypeID, 524288L).opEgal(true)) {
						vWD___StatusDescription.setValeur(WDAPIChaine.chaineConstruit(vWD___StatusDescription, WDAPIChaine.majuscule(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username")))));
					}
				}
				// Only then is the shared ticket structure overwritten; the one-argument overload
				// always passes false.
				if (vWD_SetStructure.opEgal(true)) {
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusDescription.setValeur(vWD___StatusDescription);
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketstatusType.setValeur(vWD___TicketstatusType);
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusSubCode.setValeur(vWD___TicketStatusSubCode);
					GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_StatusIsSolved.setValeur(vWD___StatusIsSolved);
				}
				// The shorter overloads pass an empty load type, so this refresh runs only when a
				// caller names this pane.
				if (vWD_LoadType.opEgal("WIN_TicketsDetails.IW_TD_Status")) {
					if (GWDPMyWork.ms_Project.getWIN_TicketsDetails().mWD_IW_TD.getFenetreSource().opEgal("IW_TD_Status")) {
						WDAPIFenetreInterne.changeFenetreSource(GWDPMyWork.ms_Project.getWIN_TicketsDetails().mWD_IW_TD, new WDChaineA("IW_TD_Status"));
					}
				}
			}
			// Result: solved#subcode#description#type
			vWD_ResultString.setValeur(vWD___StatusIsSolved);
			vWD_ResultString.setValeur(vWD_ResultString.opPlus(new WDChaineA("#").opPlus(vWD___TicketStatusSubCode)));
			vWD_ResultString.setValeur(vWD_ResultString.opPlus(new WDChaineA("#").opPlus(vWD___StatusDescription)));
			vWD_ResultString.setValeur(vWD_ResultString.opPlus(new WDChaineA("#").opPlus(vWD___TicketstatusType)));
		} finally {
			// Runs even on an exception, pairing with the initExecProcGlobale call above.
			finExecProcGlobale();
		}
		return vWD_ResultString;
	}

	public static WDObjet fWD_load_TicketStatusDetails(WDObjet vWD_ToUseID__TicketsStatusID, WDObjet vWD_SetStructure)
	{
		return fWD_load_TicketStatusDetails(vWD_ToUseID__TicketsStatusID, vWD_SetStructure, new WDChaineA(""));
	}

	public static WDObjet fWD_load_TicketStatusDetails(WDObjet vWD_ToUseID__TicketsStatusID)
	{
		return fWD_load_TicketStatusDetails(vWD_ToUseID__TicketsStatusID, new WDBooleen(false), new WDChaineA(""));
	}

}
