package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Each global procedure brackets its body with initExecProcGlobale and finExecProcGlobale in a
 * try/finally.
 */
class GWDCPGlobalProcedures extends WDCollProcAndroid
{
  // Déclaration de la procédure globale DB_SetDbPasswords_NOTWORKING_WITH_HYPERFILE_CLASSIC
  // CETTE PROCÉDURE NE FONCTIONNE PAS!
  // Sets a password on the given database file, or on all main database files when none is given.
  // Only runs in test mode.
  public static void fWD_dB_SetDbPasswords_NOTWORKING_WITH_HYPERFILE_CLASSIC(
          WDObjet vWD_DataBaseName) {
    initExecProcGlobale("DB_SetDbPasswords_NOTWORKING_WITH_HYPERFILE_CLASSIC");
    try {
      WDVarNonAllouee ref = WDVarNonAllouee.ref;
      WDObjet vWD_CurrentDbPasswordsType = new WDEntier();
      vWD_DataBaseName = WDParametre.traiterParametre(vWD_DataBaseName, 1, true, 0);

      // Outside test mode nothing is changed. The outer finally still runs, so finExecProcGlobale
      // stays paired with initExecProcGlobale on this early return.
      if (!WDAPIVM.enModeTest().getBoolean()) {
        return;
      }

      WDObjet vWD_DbFilesArr =
          new WDTableauSimple(1, new int[]{0}, 0,
              19);
      // An empty name selects the fixed list of main files below. The parameterless overload
      // passes an empty name.
      if (vWD_DataBaseName.opDiff("")) {
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, vWD_DataBaseName);
      } else { // add all dbFiles
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("BoUser"));
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("Tickets"));
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("cWorkOrder"));
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("Accounts"));
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("Addresses"));
        WDAPITableau.tableauAjoute(vWD_DbFilesArr, new WDChaineA("Contacts"));
      }
      IWDParcours vWD_DbFilesParcours = null;
      try {
        WDObjet vWD_DbFile =
            WDParcoursFactory.creerVariableParcours(vWD_DbFilesArr);
        vWD_DbFilesParcours =
            WDParcoursFactory.pourTout(vWD_DbFilesArr, vWD_DbFile, null, null,
                                       null, 0, 2);
        while (vWD_DbFilesParcours.testParcours()) {
          // The state is kept per file under the key "CurrentDbPasswordsType_" plus the file name,
          // for example "CurrentDbPasswordsType_Tickets". Type 0 means the password is changed and
          // then supplied. Type 1 means it is only supplied with hPasse.
          vWD_CurrentDbPasswordsType.setValeur(fWD_getSetting(new WDEntier(1),
              new WDChaineA("CurrentDbPasswordsType_").opPlus(vWD_DbFilesParcours.
              getVariableParcours())));
          // Type of passwords in current database:
          // 0: no password set yet, 1: password already set
          if (vWD_CurrentDbPasswordsType.opEgal(0)) {
            if (new WDEntier(1).opEgal(1)) {
              if (WDAPIHF.hChangeMotDePasse(vWD_DbFilesParcours.
                                            getVariableParcours(),
                                            new WDChaineA("DB_PASSWORD_PLACEHOLDER").
                                            getString()).
                  opEgal(true)) {
                if (WDAPIHF.hPasse(vWD_DbFilesParcours.getVariableParcours(),
                                   new WDChaineA("DB_PASSWORD_PLACEHOLDER").getString()).
                    opEgal(false)) {
                  fWD_addDebugText(new WDChaineA("Error encrypting database!").
                                   opPlus(new WDChaineOptionnelle("\r\n")).
                                   opPlus(WDAPIHF.hErreurInfo()).
                                   opPlus(new WDChaineOptionnelle("\r\n")).
                                   opPlus(WDAPIVM.erreurInfo()),
                                   new WDBooleen(true), new WDBooleen(true),
                                   new WDBooleen(false),
                                   new WDEntier(999),
                                   new WDChaineA("DB_SetDbPasswords"));
                } else { // db encrypted OK
                  // Only a successful change followed by a successful hPasse records type 1. If
                  // hPasse fails after the change, the setting stays 0, and the next run takes the
                  // change branch again.
                  fWD_saveSetting(new WDEntier(1),
                                  new WDChaineA("CurrentDbPasswordsType_").opPlus(
                      vWD_DbFilesParcours.getVariableParcours()),
                                  new WDEntier(1)); // set type 1 as current for this dbFile
                }
              }
            }
          } else if (vWD_CurrentDbPasswordsType.opEgal(1)) {
            if (WDAPIHF.hPasse(vWD_DbFilesParcours.getVariableParcours(),
                               new WDChaineA("DB_PASSWORD_PLACEHOLDER").getString()).opEgal(false)) {
              fWD_addDebugText(new WDChaineA("Error encrypting database!").
                               opPlus(new WDChaineOptionnelle("\r\n")).
                               opPlus(WDAPIHF.hErreurInfo()).
                               opPlus(new WDChaineOptionnelle("\r\n")).
                               opPlus(WDAPIVM.erreurInfo()),
                               new WDBooleen(true), new WDBooleen(true),
                               new WDBooleen(false),
                               new WDEntier(999),
                               new WDChaineA("DB_SetDbPasswords"));
            }
          }
        }
      } finally {
        // Ending the iteration in finally releases it even when an HF call throws.
        if (vWD_DbFilesParcours != null) {
          vWD_DbFilesParcours.finParcours();
        }
      }
    } finally {
      // This runs on every exit, including the test-mode return.
      finExecProcGlobale();
    }
  }

  /**
   * The parameterless overload runs the procedure on all the listed main files.
   */
  public static void fWD_dB_SetDbPasswords_NOTWORKING_WITH_HYPERFILE_CLASSIC() {
    fWD_dB_SetDbPasswords_NOTWORKING_WITH_HYPERFILE_CLASSIC(new WDChaineA(""));
  }

  // Déclaration de la procédure globale UpgradeVersion
  public static WDObjet fWD_upgradeVersion() {
    // Runs each version's upgrade step at most once, then records the executable's version in
    // VersionAsUpdated. The result is false when nothing needed doing or an exception occurred.
    initExecProcGlobale("UpgradeVersion");
    try {
      WDObjet vWD_LastVersion = new WDChaineA();
      WDObjet vWD_VersionUpdateActionsDone_S = new WDChaineA();
      WDVarNonAllouee ref = WDVarNonAllouee.ref;
      WDObjet vWD_UpgradeSucceed = new WDBooleen();
      WDVarNonAllouee ref1 = WDVarNonAllouee.ref;
      WDObjet vWD_CURR_ToHandleVersion = new WDChaineA();
      WDObjet retour;

      try {
        vWD_LastVersion.setValeur(fWD_getSetting(new WDEntier(1), new WDChaineA("VersionAsUpdated")));
        vWD_VersionUpdateActionsDone_S.setValeur(fWD_getSetting(new WDEntier(1), new WDChaineA("VersionUpdateActionsDone")));
        WDObjet vWD_VersionUpdateActionsDone = new WDTableauAssociatif(0, new WDChaineU(""), 19,
                                                                       0, 1);

        // Get updateActionsDone from settings in sub tableau
        WDObjet vWD_VersionDone = new WDChaineA();
        IWDParcours vWD_VersionParcours = null;
        try {
          // This splits the comma-separated done list into map keys set to true. For example,
          // "1.1.220,1.1.259" gives two keys. A leading comma, which the append below produces
          // when the stored list is empty, only adds an empty key.
          vWD_VersionParcours =
              WDParcoursSousChaine.pourTout(vWD_VersionDone, null, null,
                                            vWD_VersionUpdateActionsDone_S,
                                            ",", 2);
          while (vWD_VersionParcours.testParcours()) {
            vWD_VersionUpdateActionsDone.get(vWD_VersionParcours.getVariableParcours()).
                setValeur(true);
          }
        } finally {
          if (vWD_VersionParcours != null) {
            vWD_VersionParcours.finParcours();
          }
        }

        if (vWD_LastVersion.opEgal("")) {
          vWD_LastVersion.setValeur("0.0.0.0");
        } else { // already updated to the current version -> nothing to do
          if (vWD_LastVersion.
              opEgal(WDAPIExe.exeInfo(new WDChaineA("VERSION").getString()))) {
            retour = new WDBooleen(false);
            return retour;
          }
        }

        // Only failed record deletions clear this flag, and one failure keeps VersionAsUpdated
        // from advancing.
        vWD_UpgradeSucceed.setValeur(true); // will be set false if any of the upgrades fail!
        WDObjet vWD_UpgradeSucceedPerVersion = new WDTableauAssociatif(0, new WDChaineU(""), 19,
          0, 1);
        // Versions to be updated- add new versions here !!!
        vWD_CURR_ToHandleVersion.setValeur("1.1.220");
        // A step runs only when its version is newer than the last recorded version and it is not
        // in the done list. Both conditions are needed so that a step that already succeeded is
        // not repeated after a partial upgrade.
        if (fWD_isVersionNewer(vWD_CURR_ToHandleVersion,
          vWD_LastVersion).opEgal(true) & vWD_VersionUpdateActionsDone.get(
                                      vWD_CURR_ToHandleVersion).
            opEgal(false)) {
          vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).setValeur(true);
          // Delete all accounts, addresses and contacts
          IWDParcours vWD_AccountsParcours = null;
          try {
            vWD_AccountsParcours =
                WDParcoursFichier.pourTout(WDAPIHF.
                                           getFichierSansCasseNiAccent("accounts"),
                                           null,
                                           true);
            // Each iteration deletes the current record. A failed deletion does not stop the loop.
            // It clears both the overall flag and this version's flag.
            while (vWD_AccountsParcours.testParcours()) {
              if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("accounts")).
                  opEgal(false)) {
                vWD_UpgradeSucceed.setValeur(false);
                vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).setValeur(false);
              }
            }
          } finally {
            if (vWD_AccountsParcours != null) {
              vWD_AccountsParcours.finParcours();
            }
          }

          IWDParcours vWD_AddressesParcours = null;
          try {
            vWD_AddressesParcours =
                WDParcoursFichier.pourTout(WDAPIHF.
                                           getFichierSansCasseNiAccent("addresses"),
                                           null,
                                           true);
            while (vWD_AddressesParcours.testParcours()) {
              if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("addresses")).
                  opEgal(false)) {
                vWD_UpgradeSucceed.setValeur(false);
                vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).setValeur(false);
              }
            }
          } finally {
            if (vWD_AddressesParcours != null) {
              vWD_AddressesParcours.finParcours();
            }
          }

          IWDParcours vWD_ContactsParcours = null;
          try {
            vWD_ContactsParcours =
                WDParcoursFichier.pourTout(WDAPIHF.
                                           getFichierSansCasseNiAccent("contacts"),
                                           null,
                                           true);
            while (vWD_ContactsParcours.testParcours()) {
              if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("contacts")).
                  opEgal(false)) {
                vWD_UpgradeSucceed.setValeur(false);
                vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).setValeur(false);
              }
            }
          } finally {
            if (vWD_ContactsParcours != null) {
              vWD_ContactsParcours.finParcours();
            }
          }

          // Set version update as done
          if (vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).
              opEgal(true)) {
            // The version is appended to the done list only when this step fully succeeded.
            // Otherwise the step runs again on the next call.
            fWD_saveSetting(new WDEntier(1),
                            new WDChaineA("VersionUpdateActionsDone"),
                            vWD_VersionUpdateActionsDone_S.opPlus(new
                              WDChaineOptionnelle(",")).
                            opPlus(vWD_CURR_ToHandleVersion));
            // This project-wide flag is what the procedure returns, so a step that succeeds in
            // this run makes the result true.
            GWDPMyWork.ms_Project.vWD_SomeUpdateSucceeded.setValeur(true);
          }
        }

        vWD_CURR_ToHandleVersion.setValeur("1.1.259");
        if (fWD_isVersionNewer(vWD_CURR_ToHandleVersion,
                               vWD_LastVersion).opEgal(true) &
            vWD_VersionUpdateActionsDone.get(vWD_CURR_ToHandleVersion).
            opEgal(false)) {
          vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).setValeur(true);

          // A) delete all normally updated dbFiles
          WDObjet vWD_NrOfDatabases = new WDEntier();
          vWD_NrOfDatabases.setValeur(GWDPMyWork.ms_Project.vWD_DbFileNames.getOccurrence().opMoins(2));
          // Settings and MainSettings are not deleted
          WDObjet vWD_i = new WDEntier();
          WDObjet vWD_DeleteDbCounter = new WDEntier();
          IWDParcours vWD_DbFileNamesParcours = null;
          try {
            WDObjet vWD_DbFileName =
                WDParcoursFactory.creerVariableParcours(GWDPMyWork.ms_Project.vWD_DbFileNames);
            vWD_DbFileNamesParcours =
                WDParcoursFactory.pourTout(GWDPMyWork.ms_Project.vWD_DbFileNames,
                                           vWD_DbFileName, null, null, null, 0, 2);
            while (vWD_DbFileNamesParcours.testParcours()) {
              // MainSettings and Settings are kept, because they hold the state that this
              // procedure reads and writes.
              if (!vWD_DbFileNamesParcours.getVariableParcours().opEgal("MainSettings") &&
                  !vWD_DbFileNamesParcours.getVariableParcours().opEgal("Settings")) {
                vWD_DeleteDbCounter.opInc();
                GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.
                  getString("Deleting %1...", "%1 wissen..."));

                // chaineConstruit replaces %1 with the human-readable name of the file, for
                // example "Deleting %1..." becomes "Deleting Tickets...".
                GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDAPIChaine.
                  chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring,
                                  GWDPMyWork.ms_Project.
                                  vWD_DatabaseNameToHumanName.get(vWD_DbFileNamesParcours.
                                                                  getVariableParcours())));
                fWD_deleteDatabase(vWD_DbFileNamesParcours.getVariableParcours(),
                                   new WDBooleen(false));
              }
            }
          } finally {
            if (vWD_DbFileNamesParcours != null) {
              vWD_DbFileNamesParcours.finParcours();
            }
          }

          // B) Remove relevant local settings
          IWDParcours vWD_SettingsParcours = null;
          try {
            vWD_SettingsParcours =
                WDParcoursFichier.pourTout(WDAPIHF.
                                           getFichierSansCasseNiAccent("settings"),
                                           WDAPIHF.
                                           getRubriqueSansCasseNiAccent("settingname"),
                                           new WDChaineA(
                                               "LastTicketsCollection_UpdateDateTime_"),
                                           2, true);
            // Failed deletions here are not checked and do not affect the success flags.
            while (vWD_SettingsParcours.testParcours()) {
              WDAPIHF.hSupprime(WDAPIHF.
                                getFichierSansCasseNiAccent("settings"));
            }
          } finally {
            if (vWD_SettingsParcours != null) {
              vWD_SettingsParcours.finParcours();
            }
          }

          // Datafiles may have changed, so redo:
          fWD_setDbConnections();
          fWD_createDBdefaults();

          // reset all stored sync timestamps:
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("Server_ModDateTime_").opPlus(
                              GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).
                              mWD_ID__BoCompanyID),
                          new WDChaineA(""),
                          new WDEntier(-999));
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("Server_ModDateTime_ROUTE_").opPlus(
                              GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).
                              mWD_ID__BoCompanyID),
                          new WDChaineA(""),
                          new WDEntier(-999));
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("LastRoutesSync"),
                          new WDChaineA(""),
                          new WDEntier(-999));
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("LastTicketsSync"),
                          new WDChaineA(""),
                          new WDEntier(-999));
          vWD_i.setValeur(1);
          // i runs from 1 to 13 inclusive, which clears 26 keys. Examples are
          // "Last_HashOfGroupTicketIds_GRP_1" and "TicketGroup_1_CashedPages".
          while (vWD_i.opInfEgal(13)) {
            fWD_saveSetting(new WDEntier(2),
                            new WDChaineA(
                "Last_HashOfGroupTicketIds_GRP_").opPlus(vWD_i),
                            new WDChaineA(""),
                            GWDPMyWork.ms_Project.vWD_BoSession.
                            checkType(GWDCSessionStruct.class).
                            mWD_ID__BoUserID);
            fWD_saveSetting(new WDEntier(2),
                            new WDChaineA("TicketGroup_").opPlus(
                                vWD_i).opPlus("_CashedPages"),
                            new WDChaineA(""),
                            GWDPMyWork.ms_Project.vWD_BoSession.
                            checkType(GWDCSessionStruct.class).
                            mWD_ID__BoUserID);
            vWD_i.opInc();
          }
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("LastVariousSync"),
                          new WDChaineA(""),
                          new WDEntier(-999));
          fWD_saveSetting(new WDEntier(2),
                          new WDChaineA("LastUsersSync"),
                          new WDChaineA(""),
                          new WDEntier(-999));

          // Set version update as done
          if (vWD_UpgradeSucceedPerVersion.get(vWD_CURR_ToHandleVersion).
              opEgal(true)) {
            fWD_saveSetting(new WDEntier(1),
                            new WDChaineA("VersionUpdateActionsDone"),
                            vWD_VersionUpdateActionsDone_S.opPlus(new
                              WDChaineOptionnelle(",")).
                            opPlus(vWD_CURR_ToHandleVersion));
            GWDPMyWork.ms_Project.vWD_SomeUpdateSucceeded.setValeur(true);
          }

        }

        // VersionAsUpdated advances only when every step in this run succeeded. After a failure it
        // keeps its old value, and the done list stops completed steps from running again.
        if (vWD_UpgradeSucceed.opEgal(true) &&
            fWD_isVersionNewer(WDAPIExe.exeInfo(new WDChaineA("VERSION").getString()),
                               vWD_LastVersion).getBoolean()) {
          fWD_saveSetting(new WDEntier(1),
                          new WDChaineA("VersionAsUpdated"),
                          WDAPIExe.exeInfo(new WDChaineA("VERSION").getString()));
          GWDPMyWork.ms_Project.vWD_SomeUpdateSucceeded.setValeur(true);
        }

        // The project flag is returned as it stands, so it can also reflect a value set before
        // this call.
        retour = GWDPMyWork.ms_Project.vWD_SomeUpdateSucceeded;
      } catch (WDException e) { // Update failed somewhere

        fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo()).
                         opPlus(new WDChaineOptionnelle("\r\n")).
                         opPlus(WDAPIVM.erreurInfo()).
                         opPlus(new WDChaineOptionnelle("\r\n")).
                         opPlus(WDAPIHF.hErreurInfo()),
                         new WDBooleen(true), new WDBooleen(true), new WDBooleen(false),
                         new WDEntier(9001),
                         new WDChaineA("UpgradeVersion"));
        retour = new WDBooleen(false);
      }
      return retour;

    } finally {
      finExecProcGlobale();
    }

  }

}
