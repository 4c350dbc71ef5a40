package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

// Global procedures: loading of account details into a result table and loading of the
// maintenance contracts linked to the account of the ticket being edited.
class GWDCPGlobalProcedures extends WDCollProcAndroid
{
	public static WDObjet fWD_loadAccountDetails(WDObjet vWD_ToUseID__AccountsID) {
		initExecProcGlobale("LoadAccountDetails");
		try {
			WDVarNonAllouee ref = WDVarNonAllouee.ref;

			{
				vWD_ToUseID__AccountsID = WDParametre.traiterParametre(vWD_ToUseID__AccountsID, 1, true, 8);
				WDObjet vWD_ResultString = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
				// If no account matches the ID, no key is filled and the table is returned empty.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_ToUseID__AccountsID, 524288L).opEgal(true)) {
					// MAIN is assigned, not appended, and is the only key set without a leading
					// line break.
					vWD_ResultString.get("MAIN").setValeur(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name")));
					if (WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name2").opDiff("")) {
						// Example: name "Shop" and name2 "Branch" give "Shop [Branch]".
						vWD_ResultString.get("MAIN").setValeur(vWD_ResultString.get("MAIN").opPlus(new WDChaineA(" [").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name2"))).opPlus("]")));
					}
					if (WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phone").opDiff("")) {
						// Every entry in PHONES, CONTACTS and ADDRESSES is prefixed with "\r\n",
						// so a non-empty value always starts with a line break, e.g. phone "123"
						// then "456" gives "\r\n123\r\n456".
						vWD_ResultString.get("PHONES").setValeur(vWD_ResultString.get("PHONES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phone")))));
					}
					if (WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phoneext").opDiff("")) {
						vWD_ResultString.get("PHONES").setValeur(vWD_ResultString.get("PHONES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phoneext")))));
					}
					{
						IWDParcours vWD_ParcsInfosContact = null;
						try {
							// Walks only the contacts whose account ID equals the ID of the
							// account record just read.
							vWD_ParcsInfosContact = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("contacts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"), 1, true);
							while (vWD_ParcsInfosContact.testParcours()) {
								// A contact line is added when any one name part is set, so
								// missing parts leave extra spaces, e.g. "Ann  Lee".
								if ((WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("firstname").opDiff("") | WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("middlename").opDiff("") | WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("lastname").opDiff(""))) {
									vWD_ResultString.get("CONTACTS").setValeur(vWD_ResultString.get("CONTACTS").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("firstname")).opPlus(new WDChaineOptionnelle(" ")).opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("middlename"))).opPlus(new WDChaineOptionnelle(" ")).opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("lastname"))))));
								}
								if (WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phone").opDiff("")) {
									vWD_ResultString.get("PHONES").setValeur(vWD_ResultString.get("PHONES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phone")))));
								}
								if (WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phoneext").opDiff("")) {
									vWD_ResultString.get("PHONES").setValeur(vWD_ResultString.get("PHONES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phoneext")))));
								}
							}
						} finally {
							// Ends the walk even when the loop throws, so the contacts browse is
							// always released.
							if (vWD_ParcsInfosContact != null) {
								vWD_ParcsInfosContact.finParcours();
							}
						}
					}
					{
						IWDParcours vWD_ParcsAddresses = null;
						try {
							boolean vWD_AddressDataFound;
							vWD_ParcsAddresses = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("addresses"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"), 1, true);
							// Stops at the first address that holds address lines, postal code or city
							do {
								// Ends the loop when the addresses run out; if no address has
								// line, postal code or city data, every address phone is still
								// collected and ADDRESSES may stay empty.
								if (!vWD_ParcsAddresses.testParcours())
									break;
								// Reset per record, so an address holding only a phone adds that
								// phone and the loop moves on to the next address.
								vWD_AddressDataFound = false;
								if ((WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1").opDiff("") | WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2").opDiff("") | WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3").opDiff(""))) {
									vWD_ResultString.get("ADDRESSES").setValeur(vWD_ResultString.get("ADDRESSES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1")).opPlus(new WDChaineOptionnelle(" ")).opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2"))).opPlus(new WDChaineOptionnelle(" ")).opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3"))))));
									vWD_AddressDataFound = true;
								}
								if ((WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode").opDiff("") | WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city").opDiff(""))) {
									vWD_ResultString.get("ADDRESSES").setValeur(vWD_ResultString.get("ADDRESSES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode")).opPlus(new WDChaineOptionnelle(" ")).opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city"))))));
									vWD_AddressDataFound = true;
								}
								if (WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("phone").opDiff("")) {
									vWD_ResultString.get("PHONES").setValeur(vWD_ResultString.get("PHONES").opPlus(new WDChaineOptionnelle("\r\n").opPlus(fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("phone")))));
								}
							} while (!vWD_AddressDataFound);
						} finally {
							if (vWD_ParcsAddresses != null) {
								vWD_ParcsAddresses.finParcours();
							}
						}
					}
				}
				// Returned whether or not the account was found; callers get the keys that were
				// filled.
				return vWD_ResultString;
			}
		} finally {
			// Paired with initExecProcGlobale and runs on every exit path, including exceptions.
			finExecProcGlobale();
		}
	}


	public static void fWD_load_IneditTicket_LinkedAccountContracts() {
		initExecProcGlobale("Load_IneditTicket_LinkedAccountContracts");
		try {
			WDVarNonAllouee ref = WDVarNonAllouee.ref;

			{
				WDObjet vWD_TMP_MaintenanceContractStruct = new GWDCMaintenanceContractStruct();
				// Cleared first, so the array ends empty when the ticket has no linked account or
				// the query fails, and never keeps contracts from an earlier load.
				WDAPITableau.tableauSupprimeTout(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray);
				// Only positive account IDs are looked up; zero or negative means no linked
				// account.
				if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID.opSup(0)) {
					WDObjet vWD_ValidMaintenanceContracts_DS = new WDSourceDonnees("ValidMaintenanceContracts_DS");
					WDObjet vWD_QueryString = new WDChaineA();
					// A contract counts as valid when AutoRenew is 1 or today lies between
					// FromDate and TillDate, both ends inclusive; newest FromDate comes first and
					// the array keeps that order.
					vWD_QueryString.setValeur(new WDChaineA("SELECT * FROM CRM_MaintenanceContract WHERE ID__AccountsID = ").opPlus(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID).opPlus(" AND (AutoRenew = 1 OR  (FromDate <= '").opPlus(WDAPIDate.dateSys()).opPlus("' AND TillDate >= '").opPlus(WDAPIDate.dateSys()).opPlus("')  ) ORDER BY FromDate DESC"));
					// On failure the error text from hErreurInfo is shown and the array stays
					// empty.
					if (!WDAPIHF.hExecuteRequeteSQL(vWD_ValidMaintenanceContracts_DS, vWD_QueryString.getString()).getBoolean()) {
						WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
					} else {
						WDAPIHF.hLitPremier(vWD_ValidMaintenanceContracts_DS);
						while (!WDAPIHF.hEnDehors(vWD_ValidMaintenanceContracts_DS).getBoolean()) {
							// Reset for each row, so no field from the previous contract remains
							// in the struct before it is added.
							WDAPIVM.variableRAZ(vWD_TMP_MaintenanceContractStruct);
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_ID__CRM_MaintenanceContractID.setValeur(vWD_ValidMaintenanceContracts_DS.get("ID__CRM_MaintenanceContractID"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_ContractNumber.setValeur(vWD_ValidMaintenanceContracts_DS.get("ContractNumber"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_Reference.setValeur(vWD_ValidMaintenanceContracts_DS.get("Reference"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_Description.setValeur(vWD_ValidMaintenanceContracts_DS.get("Description"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_FromDate.setValeur(vWD_ValidMaintenanceContracts_DS.get("FromDate"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_TillDate.setValeur(vWD_ValidMaintenanceContracts_DS.get("TillDate"));
							vWD_TMP_MaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_AutoRenew.setValeur(vWD_ValidMaintenanceContracts_DS.get("AutoRenew"));
							WDAPITableau.tableauAjoute(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray, vWD_TMP_MaintenanceContractStruct);
							// Without this advance hEnDehors never turns true and the loop does
							// not end.
							WDAPIHF.hLitSuivant(vWD_ValidMaintenanceContracts_DS);
						}
					}
				}
			}
		} finally {
			// Runs on every exit path, matching initExecProcGlobale above.
			finExecProcGlobale();
		}
	}
}
