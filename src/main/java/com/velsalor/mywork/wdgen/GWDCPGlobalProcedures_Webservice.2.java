package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHash;
import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{

  public static WDObjet fWD_cALL_webservice(WDObjet vWD_PostData,WDObjet vWD_PostType)
  {
    return fWD_cALL_webservice(vWD_PostData,vWD_PostType,new WDEntier(2));
  }

  
  public static WDObjet fWD_cREATE_WebServiceSocket(WDObjet vWD_TimeOut,WDObjet vWD_WebserviceSocketName,WDObjet vWD_CallType)
  {
      initExecProcGlobale("CREATE_WebServiceSocket");
      try
      {
        vWD_TimeOut = WDParametre.traiterParametre(vWD_TimeOut,1,true,0);
        vWD_WebserviceSocketName = WDParametre.traiterParametre(vWD_WebserviceSocketName,2,true,0);
        vWD_CallType = WDParametre.traiterParametre(vWD_CallType,3,true,0);

        if (vWD_CallType.opEgal(2) )
        {
          return new WDBooleen(true);
        }

        if (WDAPISocket.socketExiste(vWD_WebserviceSocketName.getString()).opEgal(false) )
        {
          WDObjet vWD_ToUseHost = new WDChaineA();
          vWD_ToUseHost.setValeur(GWDPMyWork.vWD_WebserviceHost);
          WDObjet vWD_Port = new WDEntier();
          vWD_Port.setValeur(80);
          if (WDAPIChaine.val(WDAPIChaine.extraitChaine(GWDPMyWork.vWD_WebserviceHost, 2, new WDChaineA(":"))).opSup(0) )
          {
            vWD_ToUseHost.setValeur(WDAPIChaine.extraitChaine(GWDPMyWork.vWD_WebserviceHost, 1, new WDChaineA(":")));
            vWD_Port.setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(GWDPMyWork.vWD_WebserviceHost, 2, new WDChaineA(":"))));
          }

          if (WDAPISocket.socketConnecte(vWD_WebserviceSocketName.getString(),vWD_Port.getInt(),vWD_ToUseHost.getString(),vWD_TimeOut.getInt()).opEgal(false) )
          {
            GWDPMyWork.vWD_WebServiceSocketConnected.get(
              vWD_WebserviceSocketName).setValeur(false);
            return new WDBooleen(false);
          }
          GWDPMyWork.vWD_WebServiceSocketConnected.get(
            vWD_WebserviceSocketName).setValeur(true);
        }
        return new WDBooleen(true);

      }
      finally
      {
        finExecProcGlobale();
      }
  }

  
  public static WDObjet fWD_cREATE_WebServiceSocket()
  {
    return fWD_cREATE_WebServiceSocket(new WDEntier(10000),new WDChaineA("WebServiceSocket"),new WDEntier(2));
  }

  public static WDObjet fWD_cREATE_WebServiceSocket(WDObjet vWD_TimeOut)
  {
    return fWD_cREATE_WebServiceSocket(vWD_TimeOut,new WDChaineA("WebServiceSocket"),new WDEntier(2));
  }

  public static WDObjet fWD_cREATE_WebServiceSocket(WDObjet vWD_TimeOut,WDObjet vWD_WebserviceSocketName)
  {
    return fWD_cREATE_WebServiceSocket(vWD_TimeOut,vWD_WebserviceSocketName,new WDEntier(2));
  }

  
  public static WDObjet fWD_update_Users()
  {
      initExecProcGlobale("Update_Users");
      try
      {
        WDObjet vWD_ValidationKey_ = new WDChaineA();
        WDObjet vWD_Valid_ValidationKey = new WDBuffer();
        WDObjet vWD_PostData = new WDChaineA();
        WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
        WDObjet vWD_RecordFound = new WDBooleen();
        WDObjet vWD_BOUserRecord = WDVarNonAllouee.ref;
        WDObjet vWD_Found_ID__BoUsersID = new WDTableauAssociatif(0,new WDChaineU(""),19,0,1);
        WDObjet vWD_GetBoUserResultData = new WDInstance(new WDXMLNoeud(null));
        WDObjet vWD_tmpNodeString = new WDChaineA();


        vWD_ValidationKey_.setValeur(WDAPIChaine.gauche(GWDPMyWork.vWD_LastUpdatedServerDateTime, 14).opPlus("#"));
        vWD_ValidationKey_.setValeur(vWD_ValidationKey_.opPlus("PASSWORD_PLACEHOLDER#"));
        vWD_ValidationKey_.setValeur(vWD_ValidationKey_.opPlus("_VALIDATION_KEY_PLACEHOLDER#"));

        vWD_Valid_ValidationKey.setValeur(GWDCPGlobalProcedures.fWD_hashToHashReadable(WDAPIHash.hashChaine(0, vWD_ValidationKey_)));

        vWD_PostData
          .setValeur(new WDChaineA(""+
                                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:AcmeSales_SoapServer\">\r\n"+
                                "<soapenv:Header/>\r\n"+
                                "<soapenv:Body>\r\n"+
                                "<urn:GetUsers>\r\n"+
                                "<GetUsersData>\r\n"+
                                "<Language>1</Language>\r\n"+
                                "<VersionOfMyWork>")
          .opPlus(WDAPIExe.exeInfo(new WDChaineA("VERSION").getString()))
          .opPlus("</VersionOfMyWork>\r\n"+
                  "<ID__BoCompanyID>")
          .opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID)
          .opPlus("</ID__BoCompanyID>\r\n"+
                  "<DateTimeForSession>")
          .opPlus(fWD_dateTimeToXmlDateTime(GWDPMyWork.vWD_LastUpdatedServerDateTime))
          .opPlus("</DateTimeForSession>\r\n"+
                  "<ValidationKey>")
          .opPlus(vWD_Valid_ValidationKey)
          .opPlus("</ValidationKey>\r\n"+
                  "<Password>PASSWORD_PLACEHOLDER</Password>\r\n"+
                  "</GetUsersData>\r\n"+
                  "</urn:GetUsers>\r\n"+
                  "</soapenv:Body>\r\n"+
                  "</soapenv:Envelope>"));
          GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
          GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Update users...", "Gebruikers updaten..."));

          vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData,new WDChaineA("GetUsers")));
          if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true) )
          {
            return new WDBooleen(true);
          }

          // still alive, so let's continue
          if (WDAPIChaine.val(vWD_ResultDoc.get("GetUsersResult").get("ErrorCode")).opDiff(0) )
          {
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
            if ( vWD_ResultDoc.get("GetUsersResult").get("ErrorCode").opEgal(1999) )
            {
              GWDPMyWork.vWD_NoProceed_Explanation_HTML.setValeur(vWD_ResultDoc.get("GetUsersResult").get("ErrorDescription"));
        	  // reset the last users sync time
        	  GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("LastUsersSync"), new WDEntier8(19700101010101000L), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
                  GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetUsers: ").opPlus(vWD_ResultDoc.get("GetUsersResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetUsersResult").get("ErrorCode")).opPlus(")"),new WDBooleen(true),new WDBooleen(false),new WDBooleen(false),new WDEntier(999),new WDChaineA("Update_Users"));
            } else {
            GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetUsers: ").opPlus(vWD_ResultDoc.get("GetUsersResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetUsersResult").get("ErrorCode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("Update_Users"));
          }
          return new WDBooleen(false);
          }


          if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff("") )
          {
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
            GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetUsers: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("Update_Users"));
            return new WDBooleen(false);
          }


          if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff("") )
          {
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
            GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetUsers: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("Update_Users"));
            return new WDBooleen(false);
          }

          IWDParcours parcours1 = null;
          try
          {
            parcours1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("bouser"),null,new WDChaineA("ID__BoCompanyID <> ").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).getString(),true);
            while(parcours1.testParcours())
            {
              WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("bouser"));
            }
          }
          finally
          {
            if (parcours1 != null)
            {
              parcours1.finParcours();
            }
          }


          IWDParcours parcours2 = null;
          try
          {
            parcours2 = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetUsersResult"),vWD_GetBoUserResultData,null,null,new WDChaineA("UsersArray"),0,2);
            while (parcours2.testParcours())
            {
              vWD_Found_ID__BoUsersID.get(
                  parcours2.getVariableParcours().get("ID__BoUserID"))
                  .setValeur(true);
              vWD_RecordFound.setValeur(false);
              if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("bouser"),WDAPIHF.getRubriqueSansCasseNiAccent("id__bouserid"),parcours2.getVariableParcours().get("ID__BoUserID"),524288L).opEgal(true) )
              {
                vWD_RecordFound.setValeur(true);
              }
              else {
                WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("bouser"));
                WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(parcours2.getVariableParcours().get("ID__BoUserID"));
              }
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(parcours2.getVariableParcours().get("ID__BoUserID"));
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(parcours2.getVariableParcours().get("ID__BoCompanyID"));
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("blocked").setValeur(parcours2.getVariableParcours().get("Blocked"));
              vWD_tmpNodeString.setValeur(parcours2.getVariableParcours().get("UserName"));
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave(WDAPIChaine.majuscule(vWD_tmpNodeString),new WDBooleen(true)));
              vWD_tmpNodeString.setValeur(parcours2.getVariableParcours().get("Password"));
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("password").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave(vWD_tmpNodeString,new WDBooleen(true)));
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("emailaddress1").setValeur(parcours2.getVariableParcours().get("EmailAddress1"));
              if ( vWD_RecordFound.opEgal(true) )
              {
                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("bouser")).opEgal(false) )
                {
                  WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error updating user!", "Fout met updaten van gebruiker!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                }
              }
              else
              {
               if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("bouser")).opEgal(false) )
                {
                  WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error updating user!", "Fout met updaten van gebruiker!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                }
              }
            } // while all records processed

          }
          finally
          {
            if (parcours2 != null)
            {
              parcours2.finParcours();
            }
          }


          IWDParcours parcours3 = null;
          try
          {
            parcours3 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("bouser"),null,true);
            while(parcours3.testParcours())
            {
              if (vWD_Found_ID__BoUsersID.get(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bouserid")).opEgal(false) )
              {
                WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("bouser"));
              }
            }
          }
          finally
          {
            if (parcours3 != null)
            {
              parcours3.finParcours();
            }
          }

          return new WDBooleen(true);



      }
      finally
      {
        finExecProcGlobale();
      }

  }
}
