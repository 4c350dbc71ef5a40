package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIBatterie;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid {
  public static WDObjet fWD_getTickets( WDObjet vWD__FILTER_PeriodBackType , WDObjet vWD__FILTER_PeriodBackTypeNum , WDObjet vWD_TicketsTillDateTime , WDObjet vWD__FILTER_TooOldDaysBack , WDObjet vWD_DontSyncToServerFirst ) {
    initExecProcGlobale("GetTickets");
    try {
      vWD__FILTER_PeriodBackType = WDParametre.traiterParametre(vWD__FILTER_PeriodBackType, 1, true, 0) ;
      vWD__FILTER_PeriodBackTypeNum = WDParametre.traiterParametre(vWD__FILTER_PeriodBackTypeNum, 2, true, 0) ;
      vWD_TicketsTillDateTime = WDParametre.traiterParametre(vWD_TicketsTillDateTime, 3, true, 19) ;
      vWD_DontSyncToServerFirst = WDParametre.traiterParametre(vWD_DontSyncToServerFirst, 5, true, 0) ;

      WDObjet vWD__FILTER_TicketsTillDateTime = new WDDateHeure();
      WDObjet vWD_LastTicketsCollection_UpdateDateTime = new WDChaineA();
      WDObjet vWD_Last_Server_ModDateTime = new WDChaineA();
      WDObjet vWD_LastServerModTimeFilterString = new WDChaineA();
      WDObjet vWD_PostData = new WDChaineA();
      // Standby handling is changed only outside test mode. Every return path below restores it
      // with sysMiseEnVeille(1, 1) before leaving.
      if (!WDAPIVM.enModeTest().getBoolean()) {
        WDAPIBatterie.sysMiseEnVeille(1, 0);
      }
      // Local changes are pushed before any download, in the order Tickets, WorkHours,
      // TicketEvent. Only the first failing type is reported. Answering no to the question aborts
      // the download and returns true. Answering yes goes on and lets server data overwrite local
      // changes.
      if (vWD_DontSyncToServerFirst.opEgal(false)) {
        WDObjet vWD_TmpQuestionString = new WDChaineA();
        // %1 is filled with the name of the record type whose sync failed.
        vWD_TmpQuestionString.setValeur(WDChaineMultilangue.getString("Sync to server (%1) failed! Do you want to override the changes of you device with the one of the server?","Sync naar de server (%1) mislukt! Wilt u de wijzigingen van uw apparaat overschrijven met die van de server?"));
        if (fWD_syncRecordByType(new WDChaineA("Tickets")).opEgal(false)) {
          vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, new WDChaineA("Tickets")));
          if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
            if (!WDAPIVM.enModeTest().getBoolean()) {
              WDAPIBatterie.sysMiseEnVeille(1, 1);
            }
            return new WDBooleen(true);
          }
        }
        else if (fWD_syncRecordByType(new WDChaineA("WorkHours")).opEgal(false)) {
          vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, new WDChaineU(WDChaineMultilangue.getString("Work hours","Werkuren"))));
          if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
            if (!WDAPIVM.enModeTest().getBoolean()) {
              WDAPIBatterie.sysMiseEnVeille(1, 1);
            }
            return new WDBooleen(true);
          }
        }
        else if (fWD_syncRecordByType(new WDChaineA("TicketEvent")).opEgal(false)) {
          vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, new WDChaineU(WDChaineMultilangue.getString("Events","Gebeurtenissen"))));
          if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
            if (!WDAPIVM.enModeTest().getBoolean()) {
              WDAPIBatterie.sysMiseEnVeille(1, 1);
            }
            return new WDBooleen(true);
          }
        }
      }
      vWD__FILTER_TicketsTillDateTime.setValeur(vWD_TicketsTillDateTime);
      vWD_LastTicketsCollection_UpdateDateTime.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicketsCollection_UpdateDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
      vWD_Last_Server_ModDateTime.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("Server_ModDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
      // The modify-date filter is added only when a previous run stored a server time. On a first
      // run the request carries no such filter.
      if (vWD_Last_Server_ModDateTime.opDiff("")) {
        vWD_LastServerModTimeFilterString.setValeur(new WDChaineA("<TicketFiltersArray>\r\n<FilterName>Search_FromModifyDateTime</FilterName>\r\n<FilterValue>").opPlus(vWD_Last_Server_ModDateTime).opPlus("</FilterValue>\r\n</TicketFiltersArray>\r\n"));
      }
      WDObjet vWD_UseWebserviceCacheSystem_ = new WDBooleen();
      vWD_UseWebserviceCacheSystem_.setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseWebserviceCacheSystem);
      if (vWD_UseWebserviceCacheSystem_.opEgal(true)) {
      }
      // The session identity, the filters and both sync markers are sent in the GetTickets
      // envelope. The until-date goes through fWD_dateTimeToXmlDateTime.
      vWD_PostData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:GetTickets>\r\n<GetTicketsData>\r\n<ID__BoCompanyID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n<ID__BoUserID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opPlus("</ID__BoUserID>\r\n<SessionKey>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey).opPlus("</SessionKey>\r\n<Language>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n<Filter_PeriodBackType>").opPlus(vWD__FILTER_PeriodBackType).opPlus("</Filter_PeriodBackType>\r\n<Filter_PeriodBackNum>").opPlus(vWD__FILTER_PeriodBackTypeNum).opPlus("</Filter_PeriodBackNum>\r\n<Filter_TooOldDaysBack>").opPlus(vWD__FILTER_TooOldDaysBack).opPlus("</Filter_TooOldDaysBack>\r\n<TicketsTillDate>").opPlus(fWD_dateTimeToXmlDateTime(vWD__FILTER_TicketsTillDateTime)).opPlus("</TicketsTillDate>\r\n\r\n<TicketFiltersArray>\r\n<FilterName>UseWebserviceCacheSystem</FilterName>\r\n<FilterValue>").opPlus(vWD_UseWebserviceCacheSystem_).opPlus("</FilterValue>\r\n</TicketFiltersArray>\r\n<TicketFiltersArray>\r\n<FilterName>LastTicketsCollection_UpdateDateTime</FilterName>\r\n<FilterValue>").opPlus(vWD_LastTicketsCollection_UpdateDateTime).opPlus("</FilterValue>\r\n</TicketFiltersArray>\r\n").opPlus(vWD_LastServerModTimeFilterString).opPlus("</GetTicketsData>\r\n</urn:GetTickets>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
      GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
      GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Receive tickets","Tickets ontvangen"));
      WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
      vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("GetTickets")));
      // In offline mode the response is not inspected and the call counts as successful.
      if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true)) {
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(true);
      }
      // Any non-zero ErrorCode is a failure. Code 899 reports an expired session: a new session
      // key is requested and false is returned, so the caller has to call again.
      if (WDAPIChaine.val(vWD_ResultDoc.get("GetTicketsResult").get("ErrorCode")).opDiff(0)) {
        if (vWD_ResultDoc.get("GetTicketsResult").get("ErrorCode").opEgal(899)) {
          WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Session expired...","Sessie verlopen..."), 0, 1, 1);
          fWD_getSessionKey();
          if (!WDAPIVM.enModeTest().getBoolean()) {
            WDAPIBatterie.sysMiseEnVeille(1, 1);
          }
          return new WDBooleen(false);
        }
        GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(vWD_ResultDoc.get("GetTicketsResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetTicketsResult").get("ErrorCode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetTickets"));
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(false);
      }
      // SOAP faults and internal errors are checked after the result code. Each is logged and
      // returns false before any local data changes.
      if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff("")) {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
        GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetTickets"));
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(false);
      }
      if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff("")) {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
        GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetTickets"));
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(false);
      }
      WDObjet vWD_TicketsCollection_LastCachedDateTimeString__String = new WDChaineA();
      vWD_TicketsCollection_LastCachedDateTimeString__String.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("LastCachedDateTimeString"));
      // An empty name for the first group means the response holds no ticket data. Whether that is
      // a cached "still up to date" reply or a truly empty result, the call returns true with
      // nothing imported and the stored markers unchanged.
      if (vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("GroupName").opEgal("")) {
        GWDPMyWork.vWD_TmpString.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("IsCachedDaTa"));
        WDObjet vWD_IsCachedDataBool = new WDBooleen();
        vWD_IsCachedDataBool.setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
        if (vWD_IsCachedDataBool.opEgal(true)) {
          WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Tickets are still up-to-date","Ticket zijn nog up-to-date"), 0, 0, 1);
        }
        else {
          WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Received empty result...","Leeg result gekregen..."), 0, 0, 1);
        }
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(true);
      }
      // When the stored collection timestamp equals the one the server reports, nothing has
      // changed since the last import, so the whole import is skipped and true is returned.
      if (vWD_LastTicketsCollection_UpdateDateTime.opEgal(vWD_TicketsCollection_LastCachedDateTimeString__String)) {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Tickets are still up-to-date","Ticket zijn nog up-to-date")));
        // The cached timestamp is read as a date in characters 1 to 8 and a time in the 6
        // characters from position 9, so "YYYYMMDDhhmmss" gives "YYYYMMDD" and "hhmmss". The toast
        // is shown only when both parts parse; otherwise the progress text alone reports it.
        if (WDAPIDate.dateValide(WDAPIChaine.gauche(vWD_TicketsCollection_LastCachedDateTimeString__String,8)).opEgal(true)&WDAPIDate.heureValide(WDAPIChaine.milieu(vWD_TicketsCollection_LastCachedDateTimeString__String,9,6)).opEgal(true)) {
          WDAPIToast.toastAffiche(new WDChaineU(WDChaineMultilangue.getString("Tickets are still up-to-date (from ","Tickets zijn nog up-to-date (van ")).opPlus(WDAPIDate.dateVersChaine(WDAPIChaine.gauche(vWD_TicketsCollection_LastCachedDateTimeString__String,8),WDChaineMultilangue.getString("yyyy-mm-dd","dd-mm-yyyy"))).opPlus(" ").opPlus(WDAPIDate.heureVersChaine(WDAPIChaine.milieu(vWD_TicketsCollection_LastCachedDateTimeString__String,9,6),new WDChaineA("HH:MM:SS").getString())).getString(), 0, 0, 1);
        }
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(true);
      }
      WDObjet vWD_ErrorShowedOfTable = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
      GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Importing ticket groups","Ticket groepen importeren")).opPlus("\r\n"), new WDEntier(-1), new WDEntier(0), new WDEntier(6), WDAPIDessin.rvb(0, 0, 0), new WDChaineA("LEFT"));
      WDObjet vWD_GroupTicketIds = new WDChaineA();
      WDObjet vWD_TicketIdsOfGroup = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
      WDObjet vWD_ExistingTicketIdsOfGroup = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
      WDObjet vWD_i = new WDEntier(1);
      // Groups are fixed at IDs 1 to 13, each matched to the TicketsByGroup_N node with the same
      // number. A group missing from the local ticketgroup file is only logged, and the server
      // data for it is ignored.
      while (vWD_i.opInfEgal(13)) {
        // A WDException while handling one ticket group skips only that group
        try {
          if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"),WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketgroupid"),vWD_i,524288L).opEgal(true)) {
            vWD_GroupTicketIds.setValeur("");
            WDObjet selector_1 = vWD_i;
            if (selector_1.opEgal(1)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(2)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(3)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(4)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(5)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(6)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(7)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(8)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(9)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(10)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(11)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(12)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(13)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("ID__TicketsIDs_Values"));
            }
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import group-ticket links","Groep-ticket links importeren")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")));
            {
              IWDParcours parcours1 = null;
              try {
                parcours1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"), null, new WDChaineA("ID__TicketGroupID = ").opPlus(vWD_i).getString(), true);
                while(parcours1.testParcours()) {
                  // Keys combine the group ID and the ticket ID, so group 3 with ticket 1042 gives
                  // "3_1042". This keeps entries from different groups apart in the maps shared
                  // across the loop.
                  vWD_ExistingTicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"))).setValeur(true);
                }
              }
              finally {
                if (parcours1 != null) {
                  parcours1.finParcours();
                }
              }
            }
            WDObjet vWD_LinkCounter = new WDEntier();
            vWD_LinkCounter.setValeur(0);
            {
              IWDParcours parcours2 = null;
              try {
                WDObjet vWD_ToUseID__TicketID = new WDChaineA();
                // The group's ticket IDs arrive as one comma-separated string, and each piece
                // becomes a candidate link. A link is added only when the map of existing links
                // has no entry for it.
                parcours2 = WDParcoursSousChaine.pourTout(vWD_ToUseID__TicketID,null,null,vWD_GroupTicketIds,",",2);
                while(parcours2.testParcours()) {
                  vWD_TicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(parcours2.getVariableParcours())).setValeur(true);
                  // A link already in grouplinks is never added again, so running the import twice
                  // creates no duplicate rows.
                  if (vWD_ExistingTicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(parcours2.getVariableParcours())).opEgal(false)) {
                    vWD_LinkCounter.opInc();
                    GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import group-ticket links","Groep-ticket links importeren")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")).opPlus(" -> ").opPlus(vWD_LinkCounter));
                    WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"));
                    WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketgroupid").setValeur(vWD_i);
                    WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(parcours2.getVariableParcours());
                    // vWD_ErrorShowedOfTable keeps one error dialog per table for the whole run,
                    // so a failing table does not raise a dialog for every record.
                    if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("grouplinks")).opEgal(false)&&vWD_ErrorShowedOfTable.get("GroupLinks").opEgal(false)) {
                      GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!","Fout bij toevoegen van een record aan de  %1 tabel!"));
                      GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring,GWDPMyWork.vWD_DatabaseNameToHumanName.get("GroupLinks")));
                      WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                      vWD_ErrorShowedOfTable.get("GroupLinks").setValeur(true);
                    }
                  }
                }
              }
              finally {
                if (parcours2 != null) {
                  parcours2.finParcours();
                }
              }
            }
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Group-ticket link verwijderen","Group-ticket link verwijderen")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")));
            {
              IWDParcours parcours3 = null;
              try {
                // This second pass over the group's stored links deletes every link whose key the
                // server list did not set. The server list is the complete membership of the
                // group.
                parcours3 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"), null, new WDChaineA("ID__TicketGroupID = ").opPlus(vWD_i).getString(), true);
                while(parcours3.testParcours()) {
                  if (vWD_TicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"))).opEgal(false)) {
                    GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Group-ticket link verwijderen","Group-ticket link verwijderen")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")).opPlus(" -> ID ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid")));
                    // A failed delete always shows a dialog here, whatever the flag says, and then
                    // sets the flag that limits later add errors.
                    if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("grouplinks")).opEgal(false)) {
                      GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with deleting a group link record!","Fout bij het verwijderen van een groep link record!"));
                      WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                      vWD_ErrorShowedOfTable.get("GroupLinks").setValeur(true);
                    }
                  }
                }
              }
              finally {
                if (parcours3 != null) {
                  parcours3.finParcours();
                }
              }
            }
            // The group record loaded by the search above is saved with the new name and total
            // only after its links have been synced. A failed save shows its dialog once per run,
            // because vWD_ErrorShowedOfTable["TicketGroup"] is then set.
            if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup")).opEgal(false)&&vWD_ErrorShowedOfTable.get("TicketGroup").opEgal(false)) {
              GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!","Fout bij het aanpassen van een record in de %1 tabel!"));
              GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring,GWDPMyWork.vWD_DatabaseNameToHumanName.get("TicketGroup")));
              WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
              vWD_ErrorShowedOfTable.get("TicketGroup").setValeur(true);
            }
          }
          else {
            GWDCPGlobalProcedures.fWD_logError(new WDChaineA("Ticket group with ID ").opPlus(vWD_i).opPlus(" not found!"));
          }
        }
        catch (WDException e) {
          // the group is skipped, the next one is handled
        }
        finally {
          // The exception state is reset after each group, so an error in one group does not carry
          // over into the next.
          WDException.reset();
        }
        vWD_i.opInc();
      }
      GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import tickets","Tickets importeren")).opPlus("\r\n"));
      WDObjet vWD_TicketsNode = new WDInstance(new WDXMLNoeud(null));
      {
        IWDParcours parcours4 = null;
        try {
          parcours4 = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection"),vWD_TicketsNode,null,null,new WDChaineA("TicketsArray"),0,2);
          while(parcours4.testParcours()) {
            WDObjet vWD_NbOfEvents = new WDEntier();
            WDObjet vWD_EventsNode = new WDInstance(new WDXMLNoeud(null));
            {
              IWDParcours parcours5 = null;
              try {
                parcours5 = WDParcoursFactory.pourTout(parcours4.getVariableParcours(),vWD_EventsNode,null,null,new WDChaineA("EventsArray"),0,2);
                while(parcours5.testParcours()) {
                  // Entries with an ID of 0 or less are skipped. Deleted events are still passed
                  // to the import so the local copy can follow them, but only events with
                  // IsDeleted = 0 are counted.
                  if (parcours5.getVariableParcours().get("ID__TicketEventID").opSup(0)) {
                    if (parcours5.getVariableParcours().get("IsDeleted").opEgal(0)) {
                      vWD_NbOfEvents.opInc();
                    }
                    fWD_import_Events(parcours4.getVariableParcours().get("ID__TicketsID"), parcours5.getVariableParcours(), vWD_ErrorShowedOfTable);
                  }
                }
              }
              finally {
                if (parcours5 != null) {
                  parcours5.finParcours();
                }
              }
            }
            WDObjet vWD_WorkHoursNode = new WDInstance(new WDXMLNoeud(null));
            {
              IWDParcours parcours6 = null;
              try {
                parcours6 = WDParcoursFactory.pourTout(parcours4.getVariableParcours(),vWD_WorkHoursNode,null,null,new WDChaineA("WorkHoursArray"),0,2);
                while(parcours6.testParcours()) {
                  if (parcours6.getVariableParcours().get("ID__WorkHoursID").opSup(0)) {
                    fWD_import_WorkHours(parcours4.getVariableParcours().get("ID__TicketsID"), parcours6.getVariableParcours(), vWD_ErrorShowedOfTable);
                  }
                }
              }
              finally {
                if (parcours6 != null) {
                  parcours6.finParcours();
                }
              }
            }
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import ticket with ID ","Importeer ticket met ID ")).opPlus("\r\n").opPlus(parcours4.getVariableParcours().get("ID__TicketsID")).opPlus("\r\n"));
            // The ticket's NbOfEvents is overwritten with the count of non-deleted events found in
            // its EventsArray before the ticket is stored. The event and work hour imports run
            // before the ticket itself.
            if (parcours4.getVariableParcours().get("NbOfEvents").opDiff(vWD_NbOfEvents)) {
              parcours4.getVariableParcours().get("NbOfEvents").setValeur(vWD_NbOfEvents);
            }
            fWD_import_Ticket(parcours4.getVariableParcours(), vWD_ErrorShowedOfTable);
          }
        }
        finally {
          if (parcours4 != null) {
            parcours4.finParcours();
          }
        }
      }
      WDObjet vWD_AccountsNode = new WDInstance(new WDXMLNoeud(null));
      {
        IWDParcours parcours7 = null;
        try {
          parcours7 = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection"),vWD_AccountsNode,null,null,new WDChaineA("AccountsArray"),0,2);
          while(parcours7.testParcours()) {
            if (parcours7.getVariableParcours().get("ID__AccountsID").opSup(0)) {
              fWD_import_Accounts(parcours7.getVariableParcours(), vWD_ErrorShowedOfTable);
            }
          }
        }
        finally {
          if (parcours7 != null) {
            parcours7.finParcours();
          }
        }
      }
      WDObjet vWD_CRM_SyncTableNode = new WDInstance(new WDXMLNoeud(null));
      // The sync table is browsed only when the response holds at least one CRM_SyncTableArray
      // element.
      if (vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("CRM_SyncTableArray").getProp(EWDPropriete.PROP_OCCURRENCE).opSup(0)) {
        IWDParcours parcours8 = null;
        try {
          parcours8 = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection"),vWD_CRM_SyncTableNode,null,null,new WDChaineA("CRM_SyncTableArray"),0,2);
          while(parcours8.testParcours()) {
            fWD_import_CRM_SyncTable(parcours8.getVariableParcours(), vWD_ErrorShowedOfTable);
          }
        }
        finally {
          if (parcours8 != null) {
            parcours8.finParcours();
          }
        }
      }
      // Both sync markers are saved only after every import step has run. An early return leaves
      // the old markers, so the next call asks for the same data again. The first marker makes the
      // next call skip if the collection did not change. The second becomes the
      // Search_FromModifyDateTime filter.
      GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("LastTicketsCollection_UpdateDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID), vWD_TicketsCollection_LastCachedDateTimeString__String, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
      GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("Server_ModDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID), vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("Server_ModDateTime"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
      GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Search missing accounts","Missende accounts zoeken")).opPlus("\r\n"));
      WDObjet vWD_MissingAccountsIDs = new WDTableauSimple(1,new int[]{0},0, 8);
      WDObjet vWD_AccountsOfTickets_DS = new WDSourceDonnees("ÁccountsOfTickets_DS");
      // The accounts referenced by tickets are compared with the local accounts file. IDs with no
      // local record are fetched in one search, as a comma-joined ID list such as "12,57".
      if (WDAPIHF.hExecuteRequeteSQL(vWD_AccountsOfTickets_DS, new WDChaineA("SELECT ID__AccountsID FROM Tickets WHERE ID__AccountsID > 0 GROUP BY ID__AccountsID").getString()).opEgal(false)) {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Error searching missing accounts!","Fout met zoeken missende accounts!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()));
      }
      else {
        WDAPIHF.hLitPremier(vWD_AccountsOfTickets_DS);
        while(!WDAPIHF.hEnDehors(vWD_AccountsOfTickets_DS).getBoolean()) {
          if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"),WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),vWD_AccountsOfTickets_DS.get("ID__AccountsID"),524288L).opEgal(false)) {
            WDAPITableau.tableauAjoute(vWD_MissingAccountsIDs, vWD_AccountsOfTickets_DS.get("ID__AccountsID"));
          }
          WDAPIHF.hLitSuivant(vWD_AccountsOfTickets_DS);
        }
        // The query data source is freed once the missing IDs have been collected.
        WDAPIHF.hAnnuleDeclaration(vWD_AccountsOfTickets_DS);
      }
      if (vWD_MissingAccountsIDs.getOccurrence().opSup(0)) {
        WDObjet vWD_FilterArray = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
        vWD_FilterArray.get("SpecificID__Account_IDs").setValeur(WDAPITableau.tableauVersChaine(vWD_MissingAccountsIDs,new WDChaineA(",").getString()));
        // The account search is limited to the missing IDs. -998 is passed as given for the
        // SEARCH_ONLY_SUSPECT_PROSPECT filter.
        vWD_FilterArray.get("SEARCH_ONLY_SUSPECT_PROSPECT").setValeur(-998);
        fWD_searchAccounts(vWD_FilterArray, new WDChaineA(""));
      }
      else {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("No missing accounts found...","Geen missende accounts gevonden...")).opPlus("\r\n"));
      }
      if (!WDAPIVM.enModeTest().getBoolean()) {
        WDAPIBatterie.sysMiseEnVeille(1, 1);
      }
      return new WDBooleen(true);
    }
    finally {
      // The global procedure context is always closed, on every return and on any exception.
      finExecProcGlobale();
    }
  }
}
