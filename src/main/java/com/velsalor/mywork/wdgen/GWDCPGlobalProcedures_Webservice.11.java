package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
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
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

/**
 * Global procedures for the webservice import. The HF record buffers of accounts, addresses,
 * contacts, accountnotes, crm_synctable and crm_maintenancecontract are shared state, so each step
 * reads or resets a buffer right before filling it.
 */
class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid {

	/**
	 * Imports one account node with its AddressesArray, ContactsArray, AccountNotesArray and
	 * MaintenanceContractsArray children. Addresses, contacts and notes stored for this account
	 * but absent from the node are deleted afterwards. ErrorShowedOfTable is an associative array
	 * keyed by table name. Once a key is true, later errors for that table in this call show no
	 * dialog.
	 */
	public static void fWD_import_Accounts( WDObjet vWD_AccountsNode,
			WDObjet vWD_ErrorShowedOfTable ) {
		// Paired with finExecProcGlobale in the outer finally, so it runs even when an import step
		// throws.
		initExecProcGlobale( "Import_Accounts" );
		try {
			WDObjet vWD_NoUpdateNeeded = new WDBooleen();
			WDObjet vWD_RecordFound = new WDBooleen();
			WDObjet vWD_AccountsNode_ID__AccountsID = new WDEntier();
			WDObjet vWD_tmpNodeString = new WDChaineA();
			WDObjet vWD_SaveOk = new WDBooleen();
			WDObjet vWD_CRM_SyncTable_RecordFound = new WDBooleen();
			WDObjet vWD_Node = WDParametre.traiterParametreClasse( vWD_AccountsNode,1,false,WDXMLNoeud.class,111 );
			// Error flags are read and set through this array under the keys "Accounts",
			// "Addresses", "Contacts", "AccountNotes" and "CRM_MaintenanceContract".
			WDObjet vWD_Errorshowed = WDParametre.traiterParametreTableauAssociatif( vWD_ErrorShowedOfTable,2,false,1,null );

			GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import account with ID", "Importeer account met ID ")).opPlus("\r\n").opPlus(vWD_Node.get("ID__AccountsID")).opPlus("\r\n") );

			// Get the account, if it exists
			vWD_RecordFound.setValeur(false);
			// On success the accounts buffer holds the stored row, and hModifie later writes this
			// same buffer back. On failure the buffer content is undefined until hRaz below.
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_Node.get("ID__AccountsID"), 524288L ).opEgal(true))
			{
				vWD_RecordFound.setValeur(true);
				// Only update if the ModifyDateTime is different!
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("ModifyDatetime"));
				WDObjet vWD_ModifyDt = new WDDateHeure();
				vWD_ModifyDt.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
				// The stored modify time equals the incoming one, so the account fields are not
				// rewritten. The child loops below still run for this account either way.
				if (WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("modifydatetime").opEgal(vWD_ModifyDt))
				{
					vWD_NoUpdateNeeded.setValeur(true);

					GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import account with ID", "Importeer account met ID ")).opPlus("\r\n").opPlus(vWD_Node.get("ID__AccountsID")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("Nothing changed", "Niets veranderd")) );
				}
			}
			else
			{
				// Clears whatever an earlier read left in the buffer, so a new account starts
				// empty except for its ID.
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("accounts"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(vWD_Node.get("ID__AccountsID"));
			}
			// Save the ID, we need this local variable several times
			vWD_AccountsNode_ID__AccountsID.setValeur(vWD_Node.get("ID__AccountsID"));

			// Reached for new accounts and for changed existing ones alike. RecordFound then picks
			// hModifie or hAjoute.
			if (vWD_NoUpdateNeeded.opEgal(false))
			{
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(vWD_Node.get("ID__BoCompanyID"));

				// Datetime
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("CreateDatetime"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("Modifydatetime"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));

				// Strings
				vWD_tmpNodeString.setValeur(vWD_Node.get("Name"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				vWD_tmpNodeString.setValeur(vWD_Node.get("Name2"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name2").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				vWD_tmpNodeString.setValeur(vWD_Node.get("Phone"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phone").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				vWD_tmpNodeString.setValeur(vWD_Node.get("PhoneExt"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phoneext").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				vWD_tmpNodeString.setValeur(vWD_Node.get("Fax"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("fax").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				vWD_tmpNodeString.setValeur(vWD_Node.get("Email"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("email").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("homepage").setValeur(vWD_Node.get("HomePage"));

				// Boolean
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsSupplier"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("issupplier").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsBlocked"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isblocked").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsReseller"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isreseller").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsSales"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("issales").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsPurchase"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("ispurchase").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsDeleted"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));

				// Others
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("code").setValeur(vWD_Node.get("Code"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("status").setValeur(vWD_Node.get("Status"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("issales").setValeur(vWD_Node.get("IsSales"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("language_code").setValeur(vWD_Node.get("Language_Code"));
				// Openinghours
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("openinghours").setValeur(vWD_Node.get("AccountOpeningHours_TEXT"));

				if (vWD_RecordFound.opEgal(true))
				{
					// An existing account without an HH id (below 1) gets the next free one before
					// saving. For example, a highest HH_ID__AccountsID of 41 gives 42.
					if (WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid").opInf(1))
					{
						WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("Accounts"), new WDChaineA("HH_ID__AccountsID")).opPlus(1));
					}
					// A failed modify shows a dialog only while the "Accounts" flag is still
					// false. The flag is then set, so a later failure in this table shows no
					// further dialog.
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("accounts")).opEgal(false) && vWD_Errorshowed.get("Accounts").opEgal(false))
					{
						GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
						GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Accounts")));
						WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
						vWD_Errorshowed.get("Accounts").setValeur(true);
					}
				}
				else
				{
					// Next HH id: highest existing one plus one
					WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("Accounts"), new WDChaineA("HH_ID__AccountsID")).opPlus(1));
					// New accounts always receive a fresh HH id, taken just before the insert.
					if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("accounts")).opEgal(false) && vWD_Errorshowed.get("Accounts").opEgal(false))
					{
						GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
						GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Accounts")));
						WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
						vWD_Errorshowed.get("Accounts").setValeur(true);
					}
				}
			}

			// Address update/insert variables
			WDObjet vWD_ID__AddressesIDsLoaded = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
			// Contact update/insert variables
			WDObjet vWD_ID__ContactsIDsLoaded = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
			// AccountNote update/insert variables
			WDObjet vWD_ID__AccountNotesIDsLoaded = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);

			// Addresses
			WDObjet vWD_AddressesNode = new WDInstance(new WDXMLNoeud(null));
			IWDParcours vWD_Parcours = null;
			try
			{
				// Walks the "AddressesArray" children of the account node, one element per pass.
				vWD_Parcours = WDParcoursFactory.pourTout(vWD_Node,vWD_AddressesNode,null,null,new WDChaineA("AddressesArray"),0,2);
				while (vWD_Parcours.testParcours())
				{
					// Elements with an empty ID are skipped and never marked, so a stored address
					// with no matching marked element is deleted in the pass below.
					if (!vWD_Parcours.getVariableParcours().get("ID__AddressesID").opEgal(""))
					{
						// Reset per element. These flags are shared with the account step and with
						// the previous element.
						vWD_NoUpdateNeeded.setValeur(false);

						// Check if address exists
						vWD_RecordFound.setValeur(false);
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("addresses"), WDAPIHF.getRubriqueSansCasseNiAccent("id__addressesid"), vWD_Parcours.getVariableParcours().get("ID__AddressesID"), 524288L ).opEgal(true))
						{
							vWD_RecordFound.setValeur(true);
							// Only update if modifydatetime has changed
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("Modifydatetime"));
							WDObjet vWD_ModifyDt = new WDDateHeure();
							vWD_ModifyDt.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							if (WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("modifydatetime").opEgal(vWD_ModifyDt))
							{
								// Unchanged addresses must still be marked, or the delete pass
								// would remove them.
								vWD_NoUpdateNeeded.setValeur(true);

								// Set the entry in the lookuptable to true, since this is normal (record exists and did not change)
								vWD_ID__AddressesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid")).setValeur(true);

								GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import account with ID", "Importeer account met ID ")).opPlus("\r\n").opPlus(vWD_Node.get("ID__AccountsID")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("Nothing changed", "Niets veranderd")).opPlus(WDChaineMultilangue.getString(" (address)", " (adres)")) );
							}
						}
						else
						{
							// A new address starts from an empty buffer, so no fields leak from
							// the previous address read.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("addresses"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid").setValeur(vWD_Parcours.getVariableParcours().get("ID__AddressesID"));
						}

						if (vWD_NoUpdateNeeded.opEgal(false))
						{
							// Copy common data from the account
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(vWD_Node.get("ID__AccountsID"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(vWD_Parcours.getVariableParcours().get("ID__BoCompanyID"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("type").setValeur(vWD_Parcours.getVariableParcours().get("Type"));
							// Boolean
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsInvoiceAddress"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isinvoiceaddress").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsDeliveryAddress"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isdeliveryaddress").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsVisitAddress"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isvisitaddress").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsPostAddress"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("ispostaddress").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							// Strings
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("AddressLine1"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("AddressLine2"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("AddressLine3"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("PostalCode"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("City"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("CountryCode"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Phone"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("phone").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Fax"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("fax").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Contact"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contact").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));

							// Datetime
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("CreateDateTime"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("Modifydatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));

							// Some booleans and strings
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsDeleted"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id_").setValeur(vWD_Parcours.getVariableParcours().get("ID_"));

							// StateCode is stored in upper case before going through
							// fWD_dB_WriteSave.
							vWD_tmpNodeString.setValeur(WDAPIChaine.majuscule(vWD_Parcours.getVariableParcours().get("StateCode")));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("statecode").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));

							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contactnumber").setValeur(vWD_Parcours.getVariableParcours().get("ContactNumber"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contactid").setValeur(vWD_Parcours.getVariableParcours().get("ContactID"));

							// Only a successful save marks the address. After a failed hModifie or
							// hAjoute the ID stays unmarked, so the delete pass removes a stored
							// address with that ID.
							if (vWD_RecordFound.opEgal(true))
							{
								// Modification of existing record
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("addresses")).opEgal(false))
								{
									if (vWD_Errorshowed.get("Addresses").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Addresses")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("Addresses").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__AddressesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid")).setValeur(true);
								}
							}
							else
							{
								// Adding new record
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("addresses")).opEgal(false))
								{
									if (vWD_Errorshowed.get("Addresses").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Addresses")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("Addresses").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__AddressesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid")).setValeur(true);
								}
							}
						}
					} // Addresses elements
				} // Parcours
			}
			finally
			{
				// Ends the traversal on every exit, including exceptions thrown inside the loop.
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}


			// Delete the addresses not updated or inserted
			vWD_Parcours = null;
			try
			{
				// Visits only addresses whose id__accountsid equals the imported account ID.
				// Addresses of other accounts are never touched.
				vWD_Parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("addresses"),WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),vWD_AccountsNode_ID__AccountsID,1,true);
				while (vWD_Parcours.testParcours())
				{
					// Delete this address if it is not in the update/insert table
					if (vWD_ID__AddressesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid")).opEgal(false))
					{
						WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("addresses"));
					}
				}
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}


			// Contacts
			WDObjet vWD_ContactsNode = new WDInstance(new WDXMLNoeud(null));
			vWD_Parcours = null;
			try
			{
				// Same pattern as the addresses: update or insert each contact element, mark its
				// ID, then delete the unmarked stored ones.
				vWD_Parcours = WDParcoursFactory.pourTout(vWD_Node,vWD_ContactsNode,null,null,new WDChaineA("ContactsArray"),0,2);
				while (vWD_Parcours.testParcours())
				{
					// Contacts with an empty ID are skipped and left unmarked.
					if (!vWD_Parcours.getVariableParcours().get("ID__ContactsID").opEgal(""))
					{
						// Reset per contact, since the flags carry over from the previous element.
						vWD_NoUpdateNeeded.setValeur(false);

						// Check if contact exists
						vWD_RecordFound.setValeur(false);
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("contacts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__contactsid"), vWD_Parcours.getVariableParcours().get("ID__ContactsID"), 524288L ).opEgal(true))
						{
							vWD_RecordFound.setValeur(true);
							// Only update if modifydatetime has changed
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("ModifyDatetime"));
							WDObjet vWD_ModifyDt = new WDDateHeure();
							vWD_ModifyDt.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							if (WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("modifydatetime").opEgal(vWD_ModifyDt))
							{
								// Unchanged contacts are marked here, because the save branch
								// below does not run for them.
								vWD_NoUpdateNeeded.setValeur(true);

								// Set the entry in the lookuptable to true, since this is normal (record exists and did not change)
								vWD_ID__ContactsIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid")).setValeur(true);

								GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import account with ID", "Importeer account met ID ")).opPlus("\r\n").opPlus(vWD_Node.get("ID__AccountsID")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("Nothing changed", "Niets veranderd")).opPlus(WDChaineMultilangue.getString(" (contact)", " (contact)")) );
							}
						}
						else
						{
							// A new contact starts from a cleared buffer holding only its ID.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("contacts"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid").setValeur(vWD_Parcours.getVariableParcours().get("ID__ContactsID"));
						}

						if (vWD_NoUpdateNeeded.opEgal(false))
						{
							// Copy common data from the account
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(vWD_Node.get("ID__AccountsID"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(vWD_Parcours.getVariableParcours().get("ID__BoCompanyID"));
							// Datetime
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("CreateDatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("ModifyDatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							// Strings
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Gender"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("gender").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("FirstName"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("firstname").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("MiddleName"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("middlename").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("LastName"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("lastname").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("BirthName"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthname").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("BirthNamePrefix"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthnameprefix").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Initials"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("initials").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("PartnerNamePrefix"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("partnernameprefix").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("PartnerName"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("partnername").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));

							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("LanguageCode"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("languagecode").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));

							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Phone"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phone").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("PhoneExt"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phoneext").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Fax"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("fax").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Mobile"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("mobile").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Email"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("email").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("BirthPlace"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthplace").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));

							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("ismailingexcluded").setValeur(vWD_Parcours.getVariableParcours().get("IsMailingExcluded"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_1").setValeur(vWD_Parcours.getVariableParcours().get("Job_1"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_2").setValeur(vWD_Parcours.getVariableParcours().get("Job_2"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_3").setValeur(vWD_Parcours.getVariableParcours().get("Job_3"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_4").setValeur(vWD_Parcours.getVariableParcours().get("Job_4"));

							// Boolean
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsDeleted"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));

							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("contactnumber").setValeur(vWD_Parcours.getVariableParcours().get("ContactNumber"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("default_").setValeur(vWD_Parcours.getVariableParcours().get("Default_"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id_").setValeur(vWD_Parcours.getVariableParcours().get("ID_"));

							// As with addresses, only a successful save marks the contact. A
							// contact whose save fails is deleted in the pass below if it is
							// stored.
							if (vWD_RecordFound.opEgal(true))
							{
								// Modification of existing record
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("contacts")).opEgal(false))
								{
									if (vWD_Errorshowed.get("Contacts").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Contacts")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("Contacts").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__ContactsIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid")).setValeur(true);
								}
							}
							else
							{
								// Adding new record
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("contacts")).opEgal(false))
								{
									if (vWD_Errorshowed.get("Contacts").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Contacts")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("Contacts").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__ContactsIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid")).setValeur(true);
								}
							}
						}
					} // Contacts elements
				} // Parcours
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}

			// Delete the contacts not updated or inserted
			vWD_Parcours = null;
			try
			{
				// Deletes only contacts of this account whose ID was not marked above.
				vWD_Parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("contacts"),WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),vWD_AccountsNode_ID__AccountsID,1,true);
				while (vWD_Parcours.testParcours())
				{
					// Delete this contact if it is not in the update/insert table
					if (vWD_ID__ContactsIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid")).opEgal(false))
					{
						WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("contacts"));
					}
				}
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}

			// AccountNotes
			WDObjet vWD_AccountNotesNode = new WDInstance(new WDXMLNoeud(null));
			vWD_Parcours = null;
			try
			{
				// Notes follow the same update, mark and delete pattern, plus a version check
				// against crm_synctable.
				vWD_Parcours = WDParcoursFactory.pourTout(vWD_Node,vWD_AccountNotesNode,null,null,new WDChaineA("AccountNotesArray"),0,2);
				while (vWD_Parcours.testParcours())
				{
					// Elements with an empty ID or with IsCurrent equal to 0 are skipped. A stored
					// note with no marked current element is removed by the delete pass.
					if (!vWD_Parcours.getVariableParcours().get("ID__AccountNotesID").opEgal("") && !vWD_Parcours.getVariableParcours().get("IsCurrent").opEgal(0))
					{
						// All three flags are per note. SaveOk and the sync-record flag decide the
						// sync table step after the save.
						vWD_NoUpdateNeeded.setValeur(false);
						vWD_CRM_SyncTable_RecordFound.setValeur(false);
						vWD_SaveOk.setValeur(false);

						// Check if accountnote exists
						vWD_RecordFound.setValeur(false);
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountnotesid"), vWD_Parcours.getVariableParcours().get("ID__AccountNotesID"), 524288L ).opEgal(true))
						{
							// An existing note is marked as soon as it is found, before any save.
							// A stored note present in the node is therefore kept even if its
							// update fails.
							vWD_ID__AccountNotesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid")).setValeur(true);

							vWD_RecordFound.setValeur(true);
							// Only update if modifydatetime has changed
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("Modifydatetime"));
							WDObjet vWD_ModifyDt = new WDDateHeure();
							vWD_ModifyDt.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							if (WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifydatetime").opEgal(vWD_ModifyDt))
							{
								vWD_NoUpdateNeeded.setValeur(true);
							}
						}
						else
						{
							// HH ids are assigned only in the insert branch, after the other
							// fields are copied.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid").setValeur(vWD_Parcours.getVariableParcours().get("ID__AccountNotesID"));
							// HH_ID should be saved later
						}

						// A different version number in the sync table forces an update
						IWDParcours vWD_SyncParcours = null;
						// The ID goes through an integer variable before being appended into the
						// query text. Only the numeric value ends up in the filter.
						WDObjet vWD_SyncLocalRecID = new WDEntier();
						vWD_SyncLocalRecID.setValeur(vWD_Parcours.getVariableParcours().get("ID__AccountNotesID"));
						try
						{
							// Selects the sync row for this note by TableName and LocalRecID. Only
							// the first matching row is read.
							vWD_SyncParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),null,new WDChaineA("TableName = 'AccountNotes' AND CRM_SyncTable.LocalRecID = ").opPlus(vWD_SyncLocalRecID).getString(),true);
							if (vWD_SyncParcours.testParcours())
							{
								// A version number differing from the node's value forces an
								// update, even when the modify times match.
								if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").opDiff(vWD_Parcours.getVariableParcours().get("CRM_SyncTable_VersionNumber")))
								{
									vWD_NoUpdateNeeded.setValeur(false);
								}
								// When no sync row exists this stays false, and a new sync row is
								// created after the save step.
								vWD_CRM_SyncTable_RecordFound.setValeur(true);
							}
						}
						finally
						{
							if (vWD_SyncParcours != null)
							{
								vWD_SyncParcours.finParcours();
							}
						}

						if (vWD_NoUpdateNeeded.opEgal(true))
						{
							GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import account with ID", "Importeer account met ID ")).opPlus("\r\n").opPlus(vWD_Node.get("ID__AccountsID")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("Nothing changed", "Niets veranderd")).opPlus(WDChaineMultilangue.getString(" (notes)", " (notities)")) );
						}

						// Covers new notes, changed notes and notes whose sync version differs.
						if (vWD_NoUpdateNeeded.opEgal(false))
						{
							// Copy common data from the account
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(vWD_Node.get("ID__AccountsID"));
							// Datetime
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("CreateDatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("Modifydatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notetype").setValeur(vWD_Parcours.getVariableParcours().get("NoteType"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notedescription").setValeur(vWD_Parcours.getVariableParcours().get("NoteDescription"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("note").setValeur(vWD_Parcours.getVariableParcours().get("Note"));
							// Boolean
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsDeleted"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("iscurrent").setValeur(vWD_Parcours.getVariableParcours().get("IsCurrent"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("ismodificationofid").setValeur(vWD_Parcours.getVariableParcours().get("IsModificationOfID"));

							if (vWD_RecordFound.opEgal(true))
							{
								// Modification of existing record
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("accountnotes")).opEgal(false))
								{
									if (vWD_Errorshowed.get("AccountNotes").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Contacts")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("AccountNotes").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__AccountNotesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid")).setValeur(true);
									// We may sync
									vWD_SaveOk.setValeur(true);
								}
							}
							else
							{
								// Next HH id: highest existing one plus one
								WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("AccountNotes"), new WDChaineA("HH_ID__AccountNotesID")).opPlus(1));
								// Copy the HH id of the account to the note
								if (WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").opSup(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid"), 524288L ).opEgal(true))
								{
									WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid"));
								}
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("accountnotes")).opEgal(false))
								{
									if (vWD_Errorshowed.get("AccountNotes").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Contacts")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("AccountNotes").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__AccountNotesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid")).setValeur(true);
									// We may sync
									vWD_SaveOk.setValeur(true);
								}
							}
						} // Accountnotes update

						// Update the sync table after a save, or create its record when there is none yet
						if (vWD_SaveOk.opEgal(true) | vWD_CRM_SyncTable_RecordFound.opEgal(false))
						{
							// Save the new version number
							WDObjet vWD_VersioNumber = new WDEntier();
							vWD_VersioNumber.setValeur(vWD_Parcours.getVariableParcours().get("CRM_SyncTable_VersionNumber"));
							// Sync-row failures are only logged through fWD_addDebugText and do
							// not set the error flags.
							if (vWD_CRM_SyncTable_RecordFound.opEgal(true))
							{
								// Update the record
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(vWD_VersioNumber);
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
								{
									GWDCPGlobalProcedures.fWD_addDebugText( new WDChaineA("Error updating the sync version number record!\r\n").opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("Import_Accounts.AccountNotes") );
								}
							}
							else
							{
								// Save a new record
								WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"));
								// Both IDs come from the accountnotes buffer. This holds either
								// the found note or the one just filled for insert.
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("databasename").setValeur(GWDPMyWork.vWD_DefaultCRM_SyncTableDataBaseName);
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("tablename").setValeur("AccountNotes");
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(vWD_VersioNumber);
								// The version timestamp is the device's current date plus current
								// time.
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumberdatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
								{
									GWDCPGlobalProcedures.fWD_addDebugText( new WDChaineA("Error creating the sync version number record!\r\n").opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("Import_Accounts.AccountNotes") );
								}
							}
						}
					} // accountnotes elements
				} // Parcours
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}

			// Delete the accountnotes not updated or inserted
			vWD_Parcours = null;
			try
			{
				// Deletes only this account's notes whose IDs were not marked above.
				vWD_Parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"),WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),vWD_AccountsNode_ID__AccountsID,1,true);
				while (vWD_Parcours.testParcours())
				{
					// Delete this accountnote if it is not in the update/insert table
					if (vWD_ID__AccountNotesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid")).opEgal(false))
					{
						WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"));
					}
				}
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}


			// Import maintenancecontracts of this account
			WDObjet vWD_MaintenanceContractNode = new WDInstance(new WDXMLNoeud(null));
			vWD_Parcours = null;
			try
			{
				// Maintenance contracts are updated or inserted only. No modify-time check and no
				// delete pass exist for them.
				vWD_Parcours = WDParcoursFactory.pourTout(vWD_Node,vWD_MaintenanceContractNode,null,null,new WDChaineA("MaintenanceContractsArray"),0,2);
				while (vWD_Parcours.testParcours())
				{
					// Contracts with an empty ID are skipped.
					if (!vWD_Parcours.getVariableParcours().get("ID__CRM_MaintenanceContractID").opEgal(""))
					{

						GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import maintenance contract with ID ", "Importeer onderhoudscontract met ID ")).opPlus("\r\n").opPlus(vWD_Parcours.getVariableParcours().get("ID__CRM_MaintenanceContractID")).opPlus("\r\n") );

						vWD_RecordFound.setValeur(false);
						// An existing contract keeps its stored account ID. Only new contracts get
						// the account ID from the node.
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid"), vWD_Parcours.getVariableParcours().get("ID__CRM_MaintenanceContractID"), 524288L ).opEgal(true))
						{
							vWD_RecordFound.setValeur(true);
						}
						else
						{
							// The buffer is cleared first, so a new contract carries only the
							// account ID and contract ID plus the fields set below.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract"));
							WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(vWD_Node.get("ID__AccountsID"));
							WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid").setValeur(vWD_Parcours.getVariableParcours().get("ID__CRM_MaintenanceContractID"));
						}
						// The company ID comes from the current session, not from the contract
						// element. Both new and existing contracts get it.
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);

						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("contractnumber").setValeur(vWD_Parcours.getVariableParcours().get("ContractNumber"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("reference").setValeur(vWD_Parcours.getVariableParcours().get("Reference"));
						GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("Description"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("description").setValeur(GWDPMyWork.vWD_TmpString);

						// Date: strip the dashes
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("fromdate").setValeur(WDAPIChaine.remplace(vWD_Parcours.getVariableParcours().get("FromDate"), new WDChaineA("-"), new WDChaineA("")));
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("tilldate").setValeur(WDAPIChaine.remplace(vWD_Parcours.getVariableParcours().get("TillDate"), new WDChaineA("-"), new WDChaineA("")));

						// Boolean
						GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("AutoRenew"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("autorenew").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));

						// A failed save shows a dialog only while the "CRM_MaintenanceContract"
						// flag is false.
						if (vWD_RecordFound.opEgal(true))
						{
							// Modification of existing record
							if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract")).opEgal(false))
							{
								if (vWD_Errorshowed.get("CRM_MaintenanceContract").opEgal(false))
								{
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_MaintenanceContract")));
									WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
									vWD_Errorshowed.get("CRM_MaintenanceContract").setValeur(true);
								}
							}
						}
						else
						{
							// Adding new record
							if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract")).opEgal(false))
							{
								if (vWD_Errorshowed.get("CRM_MaintenanceContract").opEgal(false))
								{
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_MaintenanceContract")));
									WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
									vWD_Errorshowed.get("CRM_MaintenanceContract").setValeur(true);
								}
							}
						}

					} // ID_ not empty
				} // Parcours
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}
		}
		finally
		{
			// Always runs, balancing initExecProcGlobale.
			finExecProcGlobale();
		}
	} // Import_Accounts

}
