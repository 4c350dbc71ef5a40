package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.notification.WDNotification;

class GWDCPGlobalProcedures extends WDCollProcAndroid {

  public static WDObjet fWD_syncAccounts(WDObjet syncAccountParam, WDObjet syncAccountNotesParam) {
    String lCodeLambdaMethode = "SyncAccounts";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      WDObjet vWD_ResultBool = new WDBooleen();
      WDObjet vWD_SyncAccount = WDParametre.traiterParametre(syncAccountParam, 1, true, 0);
      WDObjet vWD_SyncAccountNotes = WDParametre.traiterParametre(syncAccountNotesParam, 2, true, 0);
      fWD_showProgress(new WDEntier(0),
          new WDChaineU(WDChaineMultilangue.getString("Sync", "Sync")),
          new WDChaineU(WDChaineMultilangue.getString("Sync account(s)...", "Account(s) synchroniseren...")));
      vWD_ResultBool.setValeur(true);
      {
        if (vWD_SyncAccount.opEgal(true)) {

        }
        {
          // Synchronisation des notes
          if (vWD_SyncAccountNotes.opEgal(true)) {
            if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey
                .opEgal("")) {
              GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
            }
            if (GWDCPGlobalProcedures_Webservice.fWD_syncRecordByType(new WDChaineA("AccountNotes")).opEgal(false)) {
              // Problème lors de la synchronisation des notes
              vWD_ResultBool.setValeur(false);
              fWD_addDebugText(GWDPMyWork.ms_Project.vWD_ErrorBuildstring, new WDBooleen(true),
                  new WDBooleen(true), new WDBooleen(false), new WDEntier(999),
                  new WDChaineA("SyncRecordByType"));
            }
          }
          fWD_showProgress(new WDEntier(99),
              new WDChaineU(WDChaineMultilangue.getString("Sync", "Sync")),
              new WDChaineU(WDChaineMultilangue.getString("Done...", "Klaar...")));
        }
      }
      return (vWD_ResultBool);
    } finally {
      finExecProcGlobale();
    }
  }

  public static void fWD_joey_WordWrap(WDObjet linesArrayParam, WDObjet orgStringParam, WDObjet stringLengthPerRowParam) {
    String lCodeLambdaMethode = "Robin_WordWrap";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      WDObjet vWD_Splitted_DESCR = new WDChaineA();
      WDObjet vWD_LinesArray = WDParametre.traiterParametreTableau(linesArrayParam, 1, false, new int[]{0}, 19, null);
      WDObjet vWD_OrgString = WDParametre.traiterParametre(orgStringParam, 2, true, 0);
      WDObjet vWD_StringLengthPerRow = WDParametre.traiterParametre(stringLengthPerRowParam, 3, true, 0);
      WDObjet vWD_ORG_DESCR_String = new WDChaineA();
      WDObjet vWD_NewNbOfChars = new WDEntier();
      WDObjet vWD_SpaceNotFound = new WDBooleen();
      vWD_ORG_DESCR_String.setValeur(vWD_OrgString);
      while (WDAPIChaine.sansEspace(vWD_ORG_DESCR_String).opDiff("")) {
        vWD_NewNbOfChars.setValeur(vWD_StringLengthPerRow.opPlus(1));
        vWD_SpaceNotFound.setValeur(true);
        vWD_Splitted_DESCR.setValeur(WDAPIChaine.gauche(vWD_ORG_DESCR_String, vWD_NewNbOfChars.getInt()));
        {
          if (WDAPIChaine.taille(WDAPIChaine.sansEspace(vWD_ORG_DESCR_String)).opSup(vWD_StringLengthPerRow)) {
            while (vWD_SpaceNotFound.opEgal(true) && !vWD_NewNbOfChars.opInf(1)
                && !WDAPIChaine.sansEspace(vWD_Splitted_DESCR).opEgal("")) {
              vWD_NewNbOfChars.setValeur(vWD_NewNbOfChars.opMoins(1));
              {
                if (WDAPIChaine.droite(vWD_Splitted_DESCR, 1).opEgal(" ")) {
                  vWD_SpaceNotFound.setValeur(false);
                } else {
                  vWD_Splitted_DESCR
                      .setValeur(WDAPIChaine.gauche(vWD_Splitted_DESCR, vWD_NewNbOfChars.getInt()));
                }
              }
            }
            {
              // Geen lege spaties gevonden --> knip op aantal karakters
              if (vWD_SpaceNotFound.opEgal(true)) {
                vWD_NewNbOfChars.setValeur(vWD_StringLengthPerRow);
              }
            }
          } else {
            // Laatste regel gevonden
            vWD_NewNbOfChars.setValeur(vWD_StringLengthPerRow);
            vWD_Splitted_DESCR.setValeur(WDAPIChaine.gauche(vWD_Splitted_DESCR, vWD_NewNbOfChars.getInt()));
          }
        }
        vWD_ORG_DESCR_String.setValeur(WDAPIChaine.droite(vWD_ORG_DESCR_String, WDAPIChaine
            .taille(vWD_ORG_DESCR_String).opMoins(vWD_NewNbOfChars).getInt()));
        vWD_ORG_DESCR_String.setValeur(WDAPIChaine.sansEspace(vWD_ORG_DESCR_String));
        vWD_Splitted_DESCR.setValeur(WDAPIChaine.sansEspace(vWD_Splitted_DESCR));
        if (vWD_Splitted_DESCR.opEgal("\u0004")) {
          return;
        } else {
          if (WDAPIChaine.sansEspace(vWD_Splitted_DESCR).opEgal("")) {
            return;
          } else {
            if (WDAPIChaine.sansEspace(WDAPIChaine.remplace(vWD_Splitted_DESCR, new WDChaineA("  "),
                new WDChaineA(" "))).opEgal(" ")) {
              return;
            }
          }
        }
        WDAPITableau.tableauAjoute(vWD_LinesArray, vWD_Splitted_DESCR);
      }
    } finally {
      finExecProcGlobale();
    }
  }

  public static void fWD_joey_WordWrap(WDObjet linesArrayParam, WDObjet orgStringParam) {
    fWD_joey_WordWrap(linesArrayParam, orgStringParam, new WDEntier(19));
  }

  public static void fWD_setDefault_GetSales_FilterOptions() {
    String lCodeLambdaMethode = "SetDefault_GetSales_FilterOptions";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateFrom
          .setValeur(WDAPIDate.dateSys());
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateFrom
          .opDecProp(EWDPropriete.PROP_ANNEE, new WDEntier(10));
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateFrom
          .opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(1));
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateFrom
          .opDecProp(EWDPropriete.PROP_MOIS, new WDEntier(1));
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateTill
          .setValeur("20990101");
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__FilterLimitFromTo
          .setValeur(30);
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_GetOrders
          .setValeur(false);
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_GetInvoices
          .setValeur(true);
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_Search_OrderRowName
          .setValeur("");
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_OrderFields_cOrder
          .setValeur("cOrder.ID__cOrderID DESC");
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_Search_InvoiceTransactionRowsDescription
          .setValeur("");
      GWDPMyWork.ms_Project.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_OrderFields_Invoices
          .setValeur("Invoices.ID__InvoicesID DESC");
      GWDPMyWork.ms_Project.vWD_FunctionsDone.get("SetDefault_GetSales_FilterOptions")
          .setValeur(true);
    } finally {
      finExecProcGlobale();
    }
  }

  public static void fWD_pushNotif_Register(WDObjet tokenParam, WDObjet notifErrorParam) {
    String lCodeLambdaMethode = "PushNotif_Register";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      WDObjet vWD_Token = WDParametre.traiterParametre(tokenParam, 1, false, 30);
      WDObjet vWD_NotifError = WDParametre.traiterParametre(notifErrorParam, 2, false, 19);
      // Store settings
      if (WDAPIChaine.taille(vWD_Token).opSup(0)) {
        fWD_saveSetting(new WDEntier(2),
            new WDChaineA("Pushnotif_token[#_NF_#]")
                .opPlus(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID), vWD_Token,
            GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
        { // Notify our API
          // Register this token for the current user and de-register the tokens
          // stored for other users
          {
            WDObjet vWD_Settings_DS = new WDSourceDonnees("Settings_DS");
            WDObjet vWD_QueryString = new WDChaineA();
            vWD_QueryString
                .setValeur("SELECT * FROM Settings WHERE SettingName LIKE '%Pushnotif_token[#_NF_#]%' ");
            if (WDAPIHF.hExecuteRequeteSQL(vWD_Settings_DS, vWD_QueryString.getString()).getBoolean() == false) {
              fWD_addDebugText(new WDChaineA("Error while initializing the query:\r\n")
                  .opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(false), new WDBooleen(true),
                  new WDBooleen(true), new WDBooleen(false));
            } else {
              WDAPIHF.hLitPremier(vWD_Settings_DS);
              while (!WDAPIHF.hEnDehors(vWD_Settings_DS).getBoolean()) {
                {
                  if (vWD_Settings_DS.get("ID__BoUserID").opDiff(GWDPMyWork.ms_Project.vWD_BoSession
                      .checkType(GWDCSessionStruct.class).mWD_ID__BoUserID)) {
                    if (GWDCPGlobalProcedures_Webservice.fWD_notifRegister(vWD_Settings_DS.get("SettingValue"), new WDEntier(2),
                        vWD_Settings_DS.get("ID__BoUserID")).opEgal(false)) {
                      fWD_addDebugText(
                          WDAPIChaine.chaineConstruit(
                              new WDChaineA(
                                  "Failed to de-register token '%1' for user with ID %2!"),
                              new String[]{vWD_Settings_DS.get("SettingValue").getString(),
                                  vWD_Settings_DS.get("ID__BoUserID").getString()}),
                          new WDBooleen(true), new WDBooleen(true),
                          new WDBooleen(true), new WDEntier(983),
                          new WDChaineA("NotifRegister"));
                    }
                  } else {
                    if (GWDCPGlobalProcedures_Webservice.fWD_notifRegister(vWD_Token, new WDEntier(1),
                        vWD_Settings_DS.get("ID__BoUserID")).opEgal(false)) {
                      fWD_addDebugText(
                          WDAPIChaine.chaineConstruit(
                              new WDChaineA(
                                  "Failed to register token '%1' for user with ID %2!"),
                              new String[]{vWD_Token.getString(),
                                  vWD_Settings_DS.get("ID__BoUserID").getString()}),
                          new WDBooleen(true), new WDBooleen(true),
                          new WDBooleen(true), new WDEntier(983),
                          new WDChaineA("NotifRegister"));
                    }
                  }
                }
                WDAPIHF.hLitSuivant(vWD_Settings_DS);
              }
            }
          }
        }
      } else {
        fWD_addDebugText(
            new WDChaineA("Registration for notification error: ").opPlus(vWD_NotifError),
            new WDBooleen(true), new WDBooleen(true),
            new WDBooleen(true), new WDEntier(982),
            new WDChaineA("NotifRegister"));
      }
    } finally {
      finExecProcGlobale();
    }
  }

  public static void fWD_pushNotif_Disable(WDObjet notifErrorParam) {
    String lCodeLambdaMethode = "PushNotif_Disable";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      WDObjet vWD_NotifError = WDParametre.traiterParametre(notifErrorParam, 1, false, 19);
      if (vWD_NotifError.opDiff("")) {
        fWD_addDebugText(
            new WDChaineA("Error disableling notifications!\r\n").opPlus(vWD_NotifError),
            new WDBooleen(true), new WDBooleen(true),
            new WDBooleen(false), new WDEntier(999),
            new WDChaineA("PushNotif_Disable"));
      } else {
        {
          {
            // Loop through all registered tokens & de-register them from our API
            {
              WDObjet vWD_Settings_DS = new WDSourceDonnees("Settings_DS");
              WDObjet vWD_QueryString = new WDChaineA();
              vWD_QueryString
                  .setValeur(
                      new WDChaineA(
                          "SELECT * FROM Settings WHERE SettingName = 'Pushnotif_token[#_NF_#]")
                              .opPlus(GWDPMyWork.ms_Project.vWD_BoSession
                                  .checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID)
                              .opPlus("'  AND ID__BoUserID = ").opPlus(GWDPMyWork.ms_Project.vWD_BoSession
                                  .checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
              if (WDAPIHF.hExecuteRequeteSQL(vWD_Settings_DS, vWD_QueryString.getString()).getBoolean() == false) {
                fWD_addDebugText(new WDChaineA("Error while initializing the query:\r\n")
                    .opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(false), new WDBooleen(true),
                    new WDBooleen(true), new WDBooleen(false));
              } else {
                WDAPIHF.hLitPremier(vWD_Settings_DS);
                while (!WDAPIHF.hEnDehors(vWD_Settings_DS).getBoolean()) {
                  {
                    if (GWDCPGlobalProcedures_Webservice.fWD_notifRegister(vWD_Settings_DS.get("SettingValue"), new WDEntier(2),
                        GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID)
                        .opEgal(false)) {
                      fWD_addDebugText(
                          WDAPIChaine.chaineConstruit(new WDChaineA(
                              "Failed to de-register token '%1' for user with ID %2!"),
                              new String[]{vWD_Settings_DS.get("SettingValue").getString(),
                                  vWD_Settings_DS.get("ID__BoUserID").getString()}),
                          new WDBooleen(true), new WDBooleen(true),
                          new WDBooleen(true), new WDEntier(983),
                          new WDChaineA("NotifRegister"));
                    }
                  }
                  WDAPIHF.hLitSuivant(vWD_Settings_DS);
                }
              }
            }
          }
        }
      }
    } finally {
      finExecProcGlobale();
    }
  }

  public static void fWD_pushNotif_Receive(WDObjet receivedNotifParam) {
    String lCodeLambdaMethode = "PushNotif_Receive";
    initExecProcGlobale(lCodeLambdaMethode);
    try {
      WDObjet vWD_NotifEvent = WDParametre.traiterParametreClasse(receivedNotifParam, 1, false, WDNotification.class, 0x6f);
      WDObjet vWD_NotifContentString = new WDChaineA();
      WDObjet vWD_NotifData = new WDVariant();
      try {
        // Wait until the notification handler is no longer busy
        while (GWDPMyWork.ms_Project.vWD_FunctionsBusy.get("PushNotif_Handle").opEgal(true)) {
          WDAPIVM.multitache(-10);
        }
        vWD_NotifContentString
            .setValeur(vWD_NotifEvent.getProp(EWDPropriete.PROP_CONTENU));
        vWD_NotifData.setValeur(WDAPIVariant.jsonVersVariant(vWD_NotifContentString));
        WDAPITableau.tableauAjoute(GWDPMyWork.ms_Project.vWD_Notifications_Data, vWD_NotifData);
      } catch (WDException e) {
        fWD_addDebugText(new WDChaineA("EXCEPTION: ").opPlus(WDAPIVM.exceptionInfo()),
            new WDBooleen(true), new WDBooleen(true),
            new WDBooleen(false), new WDEntier(9001),
            new WDChaineA("PushNotif_Receive"));
      }
    } finally {
      finExecProcGlobale();
    }
  }

}
