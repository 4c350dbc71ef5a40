package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

/**
 * Global procedures of the project, exposed as static methods; each call runs between
 * initExecProcGlobale and finExecProcGlobale.
 */
class GWDCPGlobalProcedures extends WDCollProcAndroid
{
    /**
     * Procédure LoadAccountStructure : charge un compte avec ses adresses, contacts, notes et contrats de maintenance valides
     * <p>
     * @param vWD_TmpAccountsStruct {GWDCAccountsStruct} structure à remplir
     * <p>
     * @param vWD_ToLoadID_AccountsID identifiant du compte à charger
     * <p>
     */
    public static void fWD_loadAccountStructure(WDObjet vWD_TmpAccountsStruct, WDObjet vWD_ToLoadID_AccountsID)
    {
        // Opens the global procedure context; the outer finally always closes it with
        // finExecProcGlobale, on normal return or on an exception, so any early exit added later
        // must stay inside this try.
        initExecProcGlobale("LoadAccountStructure");
        try {
            // Holds only the contact mobile number before it goes through fWD_dB_ReadSave; it is
            // overwritten for every contact and never read after the contact loop.
            WDObjet vWD_tmpBuffer = new WDBuffer();

            // The structure argument is rebound to the processed parameter and checked against
            // GWDCAccountsStruct; every later write goes to this processed value.
            vWD_TmpAccountsStruct = WDParametre.traiterParametreClasse(vWD_TmpAccountsStruct, 0x1, false, GWDCAccountsStruct.class, 0x24);
            // The account id is likewise rebound; the same processed id is used for the account
            // search, the three child browses and the maintenance contract query.
            vWD_ToLoadID_AccountsID = WDParametre.traiterParametre(vWD_ToLoadID_AccountsID, 0x2, true, 0x0);
            
            // Resets the structure first, so an id that is not found returns a reset structure and
            // not the data of a previous load.
            WDAPIVM.variableRAZ(vWD_TmpAccountsStruct);
            // The four child arrays are emptied one by one after the reset, so every later
            // tableauAjoute starts from an empty array; without this, rows from an earlier call
            // would stay in front of the new ones.
            WDAPITableau.tableauSupprimeTout(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_AddressesArray);
            WDAPITableau.tableauSupprimeTout(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ContactsArray);
            WDAPITableau.tableauSupprimeTout(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray);
            WDAPITableau.tableauSupprimeTout(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_MaintenanceContractsArray);
            // One temporary structure per child kind, created once and reused for every row; each
            // loop resets it before filling, so a field left empty in one row never keeps the
            // value of the row before it.
            WDObjet vWD_TmpAddressesStruct = new GWDCAddressesStruct();
            WDObjet vWD_TmpContactsStruct = new GWDCContactsStruct();
            WDObjet vWD_TmpAccountNotesStruct = new GWDCAccountNotesStruct();
            WDObjet vWD_TmpMaintenanceContractStruct = new GWDCMaintenanceContractStruct();
            // Looks up the account by id__accountsid; when no record matches, the whole body is
            // skipped and the caller gets the reset structure with four empty arrays and no error.
            if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_ToLoadID_AccountsID, 0x80000L).opEgal(true))
            {
                // Reset again after a successful search; only fields set below carry values.
                WDAPIVM.variableRAZ(vWD_TmpAccountsStruct);
                // The id comes from the parameter, not from the record, so it is the exact value
                // the caller passed.
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID.setValeur(vWD_ToLoadID_AccountsID);
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ID__BoCompanyID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__bocompanyid"));
                // Only some text fields go through fWD_dB_ReadSave (name, name2, phone, phoneext,
                // fax, email, language_code); the rest are copied as read, so a new field must
                // make the same choice.
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Name.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Name2.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name2")));
                // The account creation date is copied as read, even when empty; unlike addresses,
                // contacts and notes, it gets no current-time fallback.
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_CreateDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("createdatetime"));
                // A modify date whose numeric value is 0 counts as empty and is replaced by a
                // fallback.
                if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("modifydatetime")).opEgal(0))
                {
                    // Fallback order is modify date, then creation date, then the current system
                    // date plus time. With modify 0 and create non-zero, ModifyDatetime gets the
                    // creation value; with both 0 it gets now.
                    if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                    {
                        // With both dates empty, the value changes on every call, so loading the
                        // same account twice gives two different ModifyDatetime values.
                        vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                    } // fin de si
                    else
                    {
                        vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("createdatetime"));
                    } // fin de sinon
                } // fin de si
                else
                {
                    vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("modifydatetime"));
                } // fin de sinon
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_SearchCode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("searchcode"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Phone.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phone")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_PhoneExt.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phoneext")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Fax.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("fax")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Email.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("email")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_HomePage.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("homepage"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsSupplier.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("issupplier"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_CanDropship.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("candropship"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsBlocked.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isblocked"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsReseller.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isreseller"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsSales.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("issales"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsPurchase.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("ispurchase"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsMailing.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("ismailing"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsCompetitor.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("iscompetitor"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_VatNumber.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("vatnumber"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_VATliability.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("vatliability"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ChamberOfCommerce.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("chamberofcommerce"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_InvoicingMethod.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("invoicingmethod"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Code.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("code"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Status.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("status"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Language_Code.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("language_code")));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Discount_SalesPercentage.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("discount_salespercentage"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Discount_PurchasePercentage.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("discount_purchasepercentage"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_IsDeleted.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isdeleted"));
                vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_Openinghours.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("openinghours"));
                // The browse handle is kept outside the try so the finally block can end it; it
                // stays null if pourTout throws, hence the null check there.
                IWDParcours parcours = null;
                try {
                    // Walks every address whose id__accountsid equals the loaded id; an account
                    // without addresses leaves AddressesArray empty.
                    parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("addresses"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_ToLoadID_AccountsID, 0x1, 
                        true);
                    while(parcours.testParcours()) {
                        // Reset per row because the same temporary structure serves every address.
                        WDAPIVM.variableRAZ(vWD_TmpAddressesStruct);
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ID__AddressesID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ID__BoCompanyID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__bocompanyid"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Type.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("type"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_IsInvoiceAddress.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isinvoiceaddress"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_IsDeliveryAddress.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isdeliveryaddress"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_IsVisitAddress.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isvisitaddress"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_IsPostAddress.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("ispostaddress"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_AddressLine1.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_AddressLine2.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_AddressLine3.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_PostalCode.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_City.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_CountryCode.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Phone.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("phone")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Fax.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("fax")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Contact.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contact"));
                        // An address with an empty creation date gets the current date and time
                        // instead, unlike the account record itself.
                        if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                        {
                            vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_CreateDateTime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                        } // fin de si
                        else
                        {
                            vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_CreateDateTime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("createdatetime"));
                        } // fin de sinon
                        // Same three-step fallback as the account: modify date, then creation
                        // date, then now. The inner test reads the record field again, not the
                        // value just put into the structure.
                        if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("modifydatetime")).opEgal(0))
                        {
                            if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                            {
                                vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Modifydatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                            } // fin de si
                            else
                            {
                                vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Modifydatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("createdatetime"));
                            } // fin de sinon
                        } // fin de si
                        else
                        {
                            vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_Modifydatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("modifydatetime"));
                        } // fin de sinon
                        // Deleted addresses are not skipped here; they are added with their
                        // isdeleted flag, and callers must filter them themselves.
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_IsDeleted.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isdeleted"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ID_.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id_"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_StateCode.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("statecode")));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ContactNumber.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contactnumber"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ContactID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contactid"));
                        vWD_TmpAddressesStruct.checkType(GWDCAddressesStruct.class).mWD_ID__ContactsID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__contactsid"));
                        // Adds the filled structure as the next element, in the order the browse
                        // returns the records.
                        WDAPITableau.tableauAjoute(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_AddressesArray, vWD_TmpAddressesStruct);
                    }
                }
                finally
                {
                    if (parcours != null)
                    {
                        // Ends the browse on every path, also when a field read throws inside the
                        // loop.
                        parcours.finParcours();
                    }
                }
                // Cleared before the next browse, so if the next pourTout throws, its finally sees
                // null and does not end the address browse a second time.
                parcours = null;
                try {
                    // Walks every contact of the account by id__accountsid; no contacts leaves
                    // ContactsArray empty.
                    parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("contacts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_ToLoadID_AccountsID, 0x1, 
                        true);
                    while(parcours.testParcours()) {
                        WDAPIVM.variableRAZ(vWD_TmpContactsStruct);
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ID__ContactsID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ID__BoCompanyID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__bocompanyid"));
                        // Empty creation date falls back to the current date and time.
                        if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                        {
                            vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_CreateDatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                        } // fin de si
                        else
                        {
                            vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_CreateDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("createdatetime"));
                        } // fin de sinon
                        // Modify date fallback: modify date, then creation date, then now.
                        if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("modifydatetime")).opEgal(0))
                        {
                            if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                            {
                                vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                            } // fin de si
                            else
                            {
                                vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("createdatetime"));
                            } // fin de sinon
                        } // fin de si
                        else
                        {
                            vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ModifyDatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("modifydatetime"));
                        } // fin de sinon
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Gender.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("gender")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_FirstName.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("firstname")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_MiddleName.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("middlename")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_LastName.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("lastname")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_BirthName.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthname")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_BirthNamePrefix.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthnameprefix")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Initials.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("initials")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_PartnerNamePrefix.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("partnernameprefix")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_PartnerName.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("partnername")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_LanguageCode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("languagecode"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Phone.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phone")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_PhoneExt.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phoneext")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Fax.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("fax")));
                        // Mobile alone is read through the shared buffer before fWD_dB_ReadSave;
                        // all other contact text fields are passed to it straight from the record.
                        vWD_tmpBuffer.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("mobile"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Mobile.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(vWD_tmpBuffer));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Email.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("email")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_BirthPlace.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthplace")));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_IsMailingExcluded.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("ismailingexcluded"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Job_1.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_1"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Job_2.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_2"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Job_3.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_3"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Job_4.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_4"));
                        // Deleted contacts are kept as well, with their isdeleted flag copied.
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_IsDeleted.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("isdeleted"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ContactNumber.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("contactnumber"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_Default_.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("default_"));
                        vWD_TmpContactsStruct.checkType(GWDCContactsStruct.class).mWD_ID_.setValeur(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id_"));
                        WDAPITableau.tableauAjoute(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_ContactsArray, vWD_TmpContactsStruct);
                    }
                }
                finally
                {
                    if (parcours != null)
                    {
                        parcours.finParcours();
                    }
                }
                // Cleared for the same reason as before the contact browse.
                parcours = null;
                try {
                    // Walks every note of the account by id__accountsid.
                    parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_ToLoadID_AccountsID, 0x1, 
                        true);
                    while(parcours.testParcours()) {
                        // Unlike addresses and contacts, notes flagged isdeleted are skipped
                        // entirely, so AccountNotesArray holds only notes whose flag is not true.
                        if (!WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("isdeleted").opEgal(true))
                        {
                            WDAPIVM.variableRAZ(vWD_TmpAccountNotesStruct);
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_ID__AccountNotesID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid"));
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_HH_ID__AccountNotesID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"));
                            // Empty creation date falls back to the current date and time.
                            if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                            {
                                vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_CreateDateTime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                            } // fin de si
                            else
                            {
                                vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_CreateDateTime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime"));
                            } // fin de sinon
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_ModifiedBy_ID__BoUserID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdby_id__bouserid"));
                            // Modify date fallback: modify date, then creation date, then now.
                            if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifydatetime")).opEgal(0))
                            {
                                if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime")).opEgal(0))
                                {
                                    vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_Modifydatetime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
                                } // fin de si
                                else
                                {
                                    vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_Modifydatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime"));
                                } // fin de sinon
                            } // fin de si
                            else
                            {
                                vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_Modifydatetime.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifydatetime"));
                            } // fin de sinon
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_ModifiedBy_ID__BoUserID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifiedby_id__bouserid"));
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_NoteType.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notetype"));
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_NoteDescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notedescription"));
                            vWD_TmpAccountNotesStruct.checkType(GWDCAccountNotesStruct.class).mWD_Note.setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("note"));
                            // Only reached for notes that are not deleted.
                            WDAPITableau.tableauAjoute(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray, vWD_TmpAccountNotesStruct);
                        } // fin de si
                    }
                }
                finally
                {
                    if (parcours != null)
                    {
                        parcours.finParcours();
                    }
                }
                // The maintenance contracts come from an SQL query into a named data source
                // instead of a browse on a file.
                WDObjet vWD_ValidMaintenanceContracts_DS = new WDSourceDonnees("ValidMaintenanceContracts_DS");
                // Selects the account's contracts that either have AutoRenew = 1, whatever their
                // dates, or whose FromDate to TillDate range contains today's system date,
                // inclusive at both ends, newest FromDate first. A contract with AutoRenew 0 whose
                // TillDate is before today is left out.
                if (!WDAPIHF.hExecuteRequeteSQL(vWD_ValidMaintenanceContracts_DS, new WDChaineA("SELECT * FROM CRM_MaintenanceContract WHERE ID__AccountsID = ").opPlus(vWD_ToLoadID_AccountsID).opPlus(" AND (AutoRenew = 1 OR  (FromDate <= '").opPlus(WDAPIDate.dateSys()).opPlus("' AND TillDate >= '").opPlus(WDAPIDate.dateSys()).opPlus("')  ) ORDER BY FromDate DESC").getString()).getBoolean())
                {
                    // A failing query only shows an error dialog with the HFSQL error text and
                    // then returns normally; the account, addresses, contacts and notes are
                    // already filled, and only MaintenanceContractsArray stays empty.
                    WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                } // fin de si
                else
                {
                    // Reads from the first row; with no rows, hEnDehors is true at once and the
                    // loop body never runs.
                    WDAPIHF.hLitPremier(vWD_ValidMaintenanceContracts_DS);
                    while (!WDAPIHF.hEnDehors(vWD_ValidMaintenanceContracts_DS).getBoolean())
                    {
                        // Reset per row because the same temporary structure serves every
                        // contract.
                        WDAPIVM.variableRAZ(vWD_TmpMaintenanceContractStruct);
                        vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_ID__CRM_MaintenanceContractID.setValeur(vWD_ValidMaintenanceContracts_DS.get("ID__CRM_MaintenanceContractID"));
                        vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_ContractNumber.setValeur(vWD_ValidMaintenanceContracts_DS.get("ContractNumber"));
                        vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_Reference.setValeur(vWD_ValidMaintenanceContracts_DS.get("Reference"));
                        vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_Description.setValeur(vWD_ValidMaintenanceContracts_DS.get("Description"));
                        // A FromDate whose numeric value is 0 is stored as the fixed string
                        // 19700101, so FromDate is never left empty in the structure.
                        if (WDAPIChaine.val(vWD_ValidMaintenanceContracts_DS.get("FromDate")).opEgal(0))
                        {
                            vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_FromDate.setValeur("19700101");
                        } // fin de si
                        else
                        {
                            vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_FromDate.setValeur(vWD_ValidMaintenanceContracts_DS.get("FromDate"));
                        } // fin de sinon
                        // Same rule for TillDate: 0 becomes 19700101.
                        if (WDAPIChaine.val(vWD_ValidMaintenanceContracts_DS.get("TillDate")).opEgal(0))
                        {
                            vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_TillDate.setValeur("19700101");
                        } // fin de si
                        else
                        {
                            vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_TillDate.setValeur(vWD_ValidMaintenanceContracts_DS.get("TillDate"));
                        } // fin de sinon
                        vWD_TmpMaintenanceContractStruct.checkType(GWDCMaintenanceContractStruct.class).mWD_AutoRenew.setValeur(vWD_ValidMaintenanceContracts_DS.get("AutoRenew"));
                        // Contracts are added in query order, so the first element has the latest
                        // FromDate.
                        WDAPITableau.tableauAjoute(vWD_TmpAccountsStruct.checkType(GWDCAccountsStruct.class).mWD_MaintenanceContractsArray, vWD_TmpMaintenanceContractStruct);
                        // Moves to the next row; it must stay the last step of the loop body,
                        // because without it hEnDehors never turns true and the loop never ends.
                        WDAPIHF.hLitSuivant(vWD_ValidMaintenanceContracts_DS);
                    }
                }
            } // fin de si
        } // fin de initExecProcGlobale
        finally {finExecProcGlobale();}
    }

}
