package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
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

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
  public static WDObjet fWD_searchAccounts(WDObjet vWD_FilterArray) {
    return fWD_searchAccounts(vWD_FilterArray, new WDChaineA(""));
  }

  public static WDObjet fWD_searchAccounts(WDObjet vWD_FilterArray, WDObjet vWD_LooperControlToLoad) { initExecProcGlobale("SearchAccounts"); try {
      WDObjet vWD_PostData = new WDChaineA();
      WDVarNonAllouee vSouvenir_1 = WDVarNonAllouee.ref;
      WDObjet vWD_SearchAccountsFilter = WDParametre.traiterParametreTableauAssociatif(vWD_FilterArray, 1, false, 19, null);

      if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal(""))
      {
        fWD_getSessionKey();
      }

      vWD_PostData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:SearchAccounts>\r\n<SearchAccountsData>\r\n<ID__BoCompanyID>")
          .opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID)
          .opPlus("</ID__BoCompanyID>\r\n<SessionKey>")
          .opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey)
          .opPlus("</SessionKey>\r\n<Language>")
          .opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language)
          .opPlus("</Language>\r\n\r\n<AccountFiltersArray>\r\n<FilterName>FROM_MODIFY_DATETIME</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("FROM_MODIFY_DATETIME"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>SpecificID__Account_IDs</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("SpecificID__Account_IDs"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>LIMIT_RECORDS</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("LIMIT_RECORDS"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>EXT_CODE</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("EXT_CODE"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>FROM_MODIFY_DATETIME</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("FROM_MODIFY_DATETIME"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>NAME</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("NAME"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>SEARCH_IN_CONTACTS</FilterName>\r\n<FilterValue>")
          .opPlus(WDAPIChaine.val(vWD_SearchAccountsFilter.get("SEARCH_IN_CONTACTS")))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>SEARCH_IN_ADDRESSES</FilterName>\r\n<FilterValue>")
          .opPlus(WDAPIChaine.val(vWD_SearchAccountsFilter.get("SEARCH_IN_ADDRESSES")))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>ADDRESS</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("ADDRESS"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>CITY</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("CITY"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>POSTALCODE</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("POSTALCODE"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>PHONE</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("PHONE"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>CustomOrder_ACCOUNT</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("CustomOrder_ACCOUNT"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>SEARCH_ONLY_SUSPECT_PROSPECT</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("SEARCH_ONLY_SUSPECT_PROSPECT"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>LoadOpeninhours</FilterName>\r\n<FilterValue>1</FilterValue>\r\n</AccountFiltersArray>\r\n</SearchAccountsData>\r\n</urn:SearchAccounts>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));

      GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
      GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Search for accounts","Accounts zoeken"));

      WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
      vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("SearchAccounts")));

      if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
        return new WDBooleen(true);

      if (WDAPIChaine.val(vWD_ResultDoc.get("SearchAccountsResult").get("ErrorCode")).opDiff(0))
      {
          GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
          GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SearchAccounts: ").opPlus(vWD_ResultDoc.get("SearchAccountsResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("SearchAccountsResult").get("ErrorCode")).opPlus(")"),
          new WDBooleen(true),
          new WDBooleen(true),
          new WDBooleen(false),
          new WDEntier(999),
          new WDChaineA("SearchAccounts"));
        return new WDBooleen(false);
      }
      else
        if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
      {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
        GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SearchAccounts: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"),
        new WDBooleen(true),
        new WDBooleen(true),
        new WDBooleen(false),
        new WDEntier(999),
        new WDChaineA("SearchAccounts"));
        return new WDBooleen(false);
      }
      else
        if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
      {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
        GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SearchAccounts: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"),
        new WDBooleen(true),
        new WDBooleen(true),
        new WDBooleen(false),
        new WDEntier(999),
        new WDChaineA("SearchAccounts"));
        return new WDBooleen(false);
      }

      vSouvenir_1 = WDVarNonAllouee.ref;
      WDObjet vWD_ErrorShowedOfTable = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);

      GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Receiving","Ontvangen")), new WDChaineU(WDChaineMultilangue.getString("Receive accounts and save","Accounts ontvangen en opslaan")));

      WDObjet vWD_ToUseID__AccountsID = new WDEntier();
      WDObjet vWD__Address = new WDChaineA();
      WDObjet vWD__ContactName = new WDChaineA();
      WDObjet vWD__Phones = new WDChaineA();

      vSouvenir_1 = WDVarNonAllouee.ref;
      WDObjet vWD_AccountsNode = new WDInstance(new WDXMLNoeud(null));

      // Walk every AccountsArray node of the result, importing each account
      IWDParcours vSouvenir_2 = null;
      try
      {
        vSouvenir_2 = WDParcoursFactory.pourTout(
        vWD_ResultDoc.get("SearchAccountsResult"),
        vWD_AccountsNode,
        null,
        null,
        new WDChaineA("AccountsArray"),
        0,
        2);
        while(vSouvenir_2.testParcours())
        {
          if ((!vSouvenir_2.getVariableParcours().isNull() && vSouvenir_2.getVariableParcours().get("ID__AccountsID").opSup(0)))
          {
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Receiving","Ontvangen")), new WDChaineA("Ontvangen van account '").opPlus(vSouvenir_2.getVariableParcours().get("Name")).opPlus("' "));

            fWD_import_Accounts(vSouvenir_2.getVariableParcours(), vWD_ErrorShowedOfTable);
            if (vWD_LooperControlToLoad.opDiff(""))
            {
              vWD__Address.setValeur("");
              vWD__Phones.setValeur("");
              vWD__ContactName.setValeur("");
              vWD_ToUseID__AccountsID.setValeur(vSouvenir_2.getVariableParcours().get("ID__AccountsID"));

              vSouvenir_1 = WDVarNonAllouee.ref;
              WDObjet vWD_AccountDataResult_ = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
              vWD_AccountDataResult_.setValeur(GWDCPGlobalProcedures.fWD_loadAccountDetails(vWD_ToUseID__AccountsID));

              if (vWD_AccountDataResult_.get("CONTACTS").opDiff(""))
                vWD__ContactName.setValeur(vWD__ContactName.opPlus(new WDChaineOptionnelle(",").opPlus(vWD_AccountDataResult_.get("CONTACTS"))));
              if (vWD_AccountDataResult_.get("PHONES").opDiff(""))
                vWD__Phones.setValeur(vWD__Phones.opPlus(new WDChaineOptionnelle(",").opPlus(vWD_AccountDataResult_.get("PHONES"))));
              if (vWD_AccountDataResult_.get("ADDRESSES").opDiff(""))
                vWD__Address.setValeur(vWD__Address.opPlus(new WDChaineOptionnelle(",").opPlus(vWD_AccountDataResult_.get("ADDRESSES"))));

              WDAPIZoneRepetee.zoneRepeteeAjouteLigne(vWD_LooperControlToLoad, new WDObjet[]{
              vSouvenir_2.getVariableParcours().get("ID__AccountsID"),
              vSouvenir_2.getVariableParcours().get("Name"),
              vWD__Address,
              vWD__ContactName,
              vWD__Phones});
            }
          }
        }
      }
      finally
      {
        if (vSouvenir_2 != null)
        {
          vSouvenir_2.finParcours();
        }
      }

      return new WDBooleen(true);
    } finally { finExecProcGlobale(); }
  }

  public static WDObjet fWD_xmlBoolToBool(WDObjet vWD_Value) { initExecProcGlobale("XmlBoolToBool"); try {
      vWD_Value = WDParametre.traiterParametre(vWD_Value, 1, true, 19);

      if (WDAPIChaine.majuscule(vWD_Value).opEgal("TRUE")|vWD_Value.opEgal("1"))
        return new WDBooleen(true);
      else
        return new WDBooleen(false);
    } finally { finExecProcGlobale(); }
  }
}
