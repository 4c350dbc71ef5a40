package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIFtp;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

// This file shows part of a larger class. This part holds the global procedures that
// send the configuration log, set the hourglass cursor and write the various-info file.
class GWDCPGlobalProcedures extends WDCollProcAndroid {

    /**
     * Builds a backup zip, uploads it by FTP to the log folder and announces it by Telegram.
     * Returns true only if the FTP upload succeeded. Both parameters default to false through the
     * overloads below.
     */
    public static WDObjet fWD_sendConfig(WDObjet vWD_SendDbAlso, WDObjet vWD_NoQuestionIfNeedToSendToPOS) {
        initExecProcGlobale("SendConfig");
        WDObjet vWD_LogSendByFTPSucceed;
        try {
            vWD_LogSendByFTPSucceed = new WDBooleen();
            WDObjet vWD_ZipFileName_ = new WDChaineA();
            WDObjet vWD_ProceedFtp = new WDBooleen();
            WDObjet vWD_SendDbAlsoValue = WDParametre.traiterParametre(vWD_SendDbAlso, 1, true, 0);
            WDObjet vWD_NoQuestionValue = WDParametre.traiterParametre(vWD_NoQuestionIfNeedToSendToPOS, 2, true, 0);
            try {
                fWD_addDebugText(new WDChaineA("Send config (Send database also: ").opPlus(vWD_SendDbAlsoValue).opPlus(") initiated"),
                        new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(100),
                        new WDChaineA("VARIOUS"));
                GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur(WDChaineMultilangue.getString("Send configuration",
                        "Configuratie zenden"));
                GWDPMyWork mWD_Project_2 = GWDPMyWork.ms_Project;
                GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Creating backup...",
                        "Backup maken..."));
                WDEntier vWD_ProgressStart = new WDEntier(0);
                GWDPMyWork mWD_Project_3 = GWDPMyWork.ms_Project;
                WDObjet vWD_ToShowProgress_HEADER = GWDPMyWork.vWD_ToShowProgress_HEADER;
                GWDPMyWork mWD_Project_4 = GWDPMyWork.ms_Project;
                fWD_showProgress(vWD_ProgressStart, vWD_ToShowProgress_HEADER, GWDPMyWork.vWD_ToShowProgress_INFO,
                        new WDEntier(-999), new WDEntier(0));
                // Runs before the backup is built, so the various-info file is rewritten first.
                fWD_updateVariousInfo();
                vWD_LogSendByFTPSucceed.setValeur(false);
                vWD_ProceedFtp.setValeur(false);
                vWD_ZipFileName_.setValeur(fWD_createDataBackup(new WDChaineA("MW1_Backup"), vWD_SendDbAlsoValue));
                // fWD_createDataBackup signals failure with the string "-1". In that case there is
                // no FTP attempt and no file to delete, and the procedure still reaches the
                // closing progress call and returns false.
                if (vWD_ZipFileName_.opDiff("-1")) {
                    WDAPIVM.multitache(-1);
                    WDEntier vWD_ProgressConnect = new WDEntier(0);
                    GWDPMyWork mWD_Project_5 = GWDPMyWork.ms_Project;
                    fWD_showProgress(vWD_ProgressConnect, GWDPMyWork.vWD_ToShowProgress_HEADER,
                            new WDChaineU(WDChaineMultilangue.getString("Connecting to ftp...", "Verbinden met ftp...")),
                            new WDEntier(-999), new WDEntier(0));
                    WDObjet vWD_Connection = new WDEntier();
                    // ftpConnecte returns -1 on failure, and the whole upload block is then
                    // skipped.
                    vWD_Connection.setValeur(WDAPIFtp.ftpConnecte(new WDChaineA("ftp.example").getString(),
                            new WDChaineA("FTP_USER_PLACEHOLDER").getString(), new WDChaineA("FTP_PASSWORD_PLACEHOLDER").getString(),
                            60101, new WDBooleen(true).getInt(), 20));
                    if (vWD_Connection.opDiff(-1)) {
                        WDObjet vWD_DatabaseSubPath = new WDChaineA();
                        // The sub path is still empty here, so the result is just the fixed folder
                        // "/UNITOUCH_PROG_LOG/_MW1_LOG_BACKUP/", which keeps its trailing slash.
                        vWD_DatabaseSubPath.setValeur(new WDChaineA("/UNITOUCH_PROG_LOG/_MW1_LOG_BACKUP/")
                                .opPlus(vWD_DatabaseSubPath));
                        WDObjet vWD_AttDir = new WDChaineA();
                        vWD_AttDir.setValeur(WDAPIFtp.ftpAttribut(vWD_Connection.getInt(),
                                vWD_DatabaseSubPath.getString()));
                        // ftpAttribut must answer "D" for an existing directory. Any other answer
                        // means the folder is created first, and the upload only proceeds if that
                        // creation returns true.
                        if (vWD_AttDir.opDiff("D")) {
                            if (WDAPIFtp.ftpRepCree(vWD_Connection.getInt(), vWD_DatabaseSubPath.getString())
                                    .opEgal(true)) {
                                vWD_ProceedFtp.setValeur(true);
                            }
                        } else {
                            vWD_ProceedFtp.setValeur(true);
                        }
                        // ProceedFtp is true only when the remote folder already existed or was
                        // just created. Otherwise control falls to the folder-creation error
                        // below.
                        if (vWD_ProceedFtp.opEgal(true)) {
                            // The remote name is the folder plus the backup file name taken from
                            // the local zip path.
                            if (WDAPIFtp.ftpEnvoie(vWD_Connection.getInt(), vWD_ZipFileName_.getString(),
                                    vWD_DatabaseSubPath.opPlus("/")
                                    .opPlus(WDAPIFichier.fExtraitChemin(vWD_ZipFileName_.getString(), 12)).getString(),
                                    new WDChaineA("ShowFtpTransfer"), 0).opEgal(false)) {
                                fWD_addDebugText(new WDChaineU(WDChaineMultilangue.getString("The transfer failed!",
                                        "Het ftp verzenden is mislukt!")).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()),
                                        new WDBooleen(true), new WDBooleen(true), new WDBooleen(false),
                                        new WDEntier(900), new WDChaineA("VARIOUS"));
                            } else {
                                WDObjet vWD_AppUser = new WDChaineA();
                                GWDPMyWork mWD_Project_6 = GWDPMyWork.ms_Project;
                                vWD_AppUser.setValeur(WDAPIChaine.majuscule(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UserName));
                                // An empty session user name falls back to the stored
                                // "LastBo_UserName" setting.
                                if (vWD_AppUser.opEgal("")) {
                                    vWD_AppUser.setValeur(fWD_getSetting(new WDEntier(1),
                                            new WDChaineA("LastBo_UserName")));
                                }
                                WDObjet vWD_TelegramText = new WDChaineA();
                                vWD_TelegramText.setValeur("<b>A log is send by the MyWork program.</b>");
                                // The "[*Date_Time_EN_*]" token is sent as literal text; this
                                // procedure does not replace it.
                                vWD_TelegramText.setValeur(vWD_TelegramText.opPlus("\r\nServer date / time is [*Date_Time_EN_*]"));
                                vWD_TelegramText.setValeur(vWD_TelegramText.opPlus(new WDChaineA("\r\n<code>Logged in user          : ")
                                        .opPlus(vWD_AppUser)));
                                vWD_TelegramText.setValeur(vWD_TelegramText.opPlus(new WDChaineA("\r\nName of Backup          : ")
                                        .opPlus(WDAPIFichier.fExtraitChemin(vWD_ZipFileName_.getString(), 12))
                                        .opPlus("</code>")));
                                // Parse mode "HTML" is what lets the <b> and <code> tags above
                                // format the message.
                                GWDCPGlobalProcedures_Webservice.fWD_sendTelegramMessage(vWD_TelegramText,
                                        new WDEntier(0), new WDEntier(0), new WDChaineA("Send_Log_MW1"),
                                        new WDChaineA("HTML"), new WDBooleen(true), new WDChaineA(""));
                                // The return value becomes true only after a successful upload.
                                // The result of the Telegram call is not checked, so it does not
                                // affect the return value.
                                vWD_LogSendByFTPSucceed.setValeur(true);
                                vWD_DatabaseSubPath.setValeur(vWD_DatabaseSubPath.opPlus(new WDChaineA("/")
                                        .opPlus(WDAPIFichier.fExtraitChemin(vWD_ZipFileName_.getString(), 12))));
                                GWDPMyWork mWD_Project_7 = GWDPMyWork.ms_Project;
                                // The hourglass is switched off only when the global flag says it
                                // is on, so the flag and the cursor stay in step.
                                if (GWDPMyWork.vWD_HourGlass_TRUE.opEgal(true)) {
                                    fWD_setHourGlass(new WDBooleen(false));
                                }
                                // NoQuestionIfNeedToSendToPOS only changes the third argument
                                // passed to fWD_addDebugText: false when it is true, true
                                // otherwise.
                                if (vWD_NoQuestionValue.opEgal(true)) {
                                    fWD_addDebugText(new WDChaineU(WDChaineMultilangue.getString("Log send...",
                                            "Log verzonden...")), new WDBooleen(true), new WDBooleen(false),
                                            new WDBooleen(false), new WDEntier(100), new WDChaineA("VARIOUS"));
                                } else {
                                    fWD_addDebugText(new WDChaineU(WDChaineMultilangue.getString("Log send...",
                                            "Log verzonden...")), new WDBooleen(true), new WDBooleen(true),
                                            new WDBooleen(false), new WDEntier(100), new WDChaineA("VARIOUS"));
                                }
                            }
                        } else {
                            fWD_addDebugText(new WDChaineU(WDChaineMultilangue.getString("Error creating folder on log backup server!",
                                    "Fout met aanmaken map op log backup server!")).opPlus(WDAPIVM.erreurInfo(1)),
                                    new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(900),
                                    new WDChaineA("VARIOUS"));
                        }
                    }
                    // The local zip is deleted after any FTP outcome, whether the connection
                    // failed, the upload failed or it succeeded. It is not deleted if a
                    // WDException jumps to the catch block.
                    WDAPIFichier.fSupprime(vWD_ZipFileName_.getString());
                }
                fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
                WDAPIVM.multitache(-10);
            } catch (WDException e) {
                // Errors are logged with code 9001 and not rethrown. The caller gets the success
                // flag as it stood when the error happened.
                fWD_addDebugText(new WDChaineA("EXCEPTION: \r\n").opPlus(WDAPIVM.exceptionInfo())
                        .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo())
                        .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true),
                        new WDBooleen(false), new WDBooleen(false), new WDEntier(9001),
                        new WDChaineA("PROCESS_SocketType2_DATA2"));
                // Mirrors the normal exit path: progress closed, hourglass reset if on, multitask
                // call.
                fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
                GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                if (GWDPMyWork.vWD_HourGlass_TRUE.opEgal(true)) {
                    fWD_setHourGlass(new WDBooleen(false));
                }
                WDAPIVM.multitache(-10);
                return vWD_LogSendByFTPSucceed;
            }
        } finally {
            finExecProcGlobale();
        }
        return vWD_LogSendByFTPSucceed;
    }

    public static WDObjet fWD_sendConfig() {
        return fWD_sendConfig(new WDBooleen(false), new WDBooleen(false));
    }

    public static WDObjet fWD_sendConfig(WDObjet vWD_SendDbAlso) {
        return fWD_sendConfig(vWD_SendDbAlso, new WDBooleen(false));
    }

    /**
     * Shows or hides the hourglass and keeps GWDPMyWork.vWD_HourGlass_TRUE equal to the cursor
     * state. Only a value equal to false hides it.
     */
    public static void fWD_setHourGlass(WDObjet vWD_HourGlassValue, WDObjet vWD_Ignore_WinOnTopState) {
        initExecProcGlobale("SetHourGlass");
        try {
            if (vWD_HourGlassValue.opEgal(false)) {
                GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                GWDPMyWork.vWD_HourGlass_TRUE.setValeur(false);
                WDAPIDivers.sablier(false);
            } else {
                WDObjet vWD_Show_HourGlass = new WDBooleen();
                vWD_Show_HourGlass.setValeur(true);
                vWD_Ignore_WinOnTopState.setValeur("");
                // Show_HourGlass was just set to true, so this branch is always taken.
                if (vWD_Show_HourGlass.opEgal(true)) {
                    GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                    GWDPMyWork.vWD_HourGlass_TRUE.setValeur(true);
                    WDAPIDivers.sablier(true);
                } else {
                    GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                    GWDPMyWork.vWD_HourGlass_TRUE.setValeur(false);
                }
            }
        } catch (WDException e) {
            fWD_addDebugText(new WDChaineA("EXCEPTION: \r\n").opPlus(WDAPIVM.exceptionInfo())
                    .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo())
                    .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true),
                    new WDBooleen(false), new WDBooleen(false), new WDEntier(9001), new WDChaineA("SetHourGlass"));
        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Called with no argument, it turns the hourglass on.
     */
    public static void fWD_setHourGlass() {
        fWD_setHourGlass(new WDBooleen(true), new WDChaineA(""));
    }

    public static void fWD_setHourGlass(WDObjet vWD_HourGlassValue) {
        fWD_setHourGlass(vWD_HourGlassValue, new WDChaineA(""));
    }

    /**
     * Rewrites "_INFO_.txt" under RootSDPath with aligned "label : value" rows for device type,
     * DPI, root path and MAC, plus Android version rows outside test mode.
     */
    public static void fWD_updateVariousInfo() {
        initExecProcGlobale("UpdateVariousInfo");
        try {
            WDObjet vWD_VariousDateLogFile = new WDChaineA();
            WDObjet vWD_NewFileData = new WDChaineA();
            WDObjet vWD_NewRowData = new WDChaineA();
            WDVarNonAllouee vWD_FlagNeedToUpdate_VariousDate = WDVarNonAllouee.ref;
            WDObjet vWD_DpiString = new WDChaineA();
            WDObjet vWD_MACaddress = new WDChaineA();
            try {
                GWDPMyWork mWD_Project = GWDPMyWork.ms_Project;
                // RootSDPath is joined with no separator, so it must already end with one.
                vWD_VariousDateLogFile.setValeur(GWDPMyWork.vWD_RootSDPath.opPlus("_INFO_.txt"));
                // The array starts empty, so the 23 added next is element 1, the label width used
                // by every row.
                WDObjet vWD_ColumnCharWidths = new WDTableauSimple(1, new int[]{0}, 0, 8);
                WDAPITableau.tableauAjoute(vWD_ColumnCharWidths, new WDEntier(23));
                GWDPMyWork mWD_Project_2 = GWDPMyWork.ms_Project;
                // complete pads each label to 23 characters so the colons line up. For example,
                // "MAC" gets 20 padding characters before " : ".
                vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("DeviceType"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(GWDPMyWork.vWD_DeviceType));
                vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                GWDPMyWork mWD_Project_3 = GWDPMyWork.ms_Project;
                vWD_DpiString.setValeur(GWDPMyWork.vWD_CurrentDpi);
                GWDPMyWork mWD_Project_4 = GWDPMyWork.ms_Project;
                WDObjet vWD_CurrDpi = GWDPMyWork.vWD_CurrentDpi;
                // Maps the DPI ratio to the Android density bucket, so 1.5 becomes "1.5 - hdpi".
                // Ratios outside the six listed values get no suffix.
                if (vWD_CurrDpi.opEgal(0.75)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - ldpi"));
                } else if (vWD_CurrDpi.opEgal(1)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - mdpi"));
                } else if (vWD_CurrDpi.opEgal(1.5)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - hdpi"));
                } else if (vWD_CurrDpi.opEgal(2)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - xhdpi"));
                } else if (vWD_CurrDpi.opEgal(3)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - xxhdpi"));
                } else if (vWD_CurrDpi.opEgal(4)) {
                    vWD_DpiString.setValeur(vWD_DpiString.opPlus(" - xxxhdpi"));
                }
                vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("CurrentDpi"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(vWD_DpiString));
                vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                GWDPMyWork mWD_Project_5 = GWDPMyWork.ms_Project;
                vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("CurrentDpi_Ratio"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(GWDPMyWork.vWD_CurrentDpi_Ratio));
                vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                GWDPMyWork mWD_Project_6 = GWDPMyWork.ms_Project;
                vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("RootSDPath"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(GWDPMyWork.vWD_RootSDPath));
                vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                vWD_MACaddress.setValeur(fWD_getMacAddress());
                // Colons are stripped and letters uppercased, so "aa:bb:cc:dd:ee:ff" becomes
                // "AABBCCDDEEFF".
                vWD_MACaddress.setValeur(WDAPIChaine.majuscule(WDAPIChaine.remplace(vWD_MACaddress, new WDChaineA(":"), new WDChaineA(""))));
                vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("MAC"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(vWD_MACaddress));
                vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                // The Android version rows are written only when not running in test mode.
                if (!WDAPIVM.enModeTest().getBoolean()) {
                    vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("API level"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(WDAPISys.sysVersionAndroid(6)));
                    vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                    vWD_NewRowData.setValeur(WDAPIChaine.complete(new WDChaineA("Version number"), vWD_ColumnCharWidths.get(1).getInt()).opPlus(" : ").opPlus(WDAPISys.sysVersionAndroid(1)).opPlus(" [name: '").opPlus(WDAPISys.sysVersionAndroid(3)).opPlus("'] "));
                    vWD_NewFileData.setValeur(vWD_NewFileData.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_NewRowData)));
                }
                // The whole text is written in one call; each run rebuilds the content from
                // scratch rather than appending.
                WDAPIFichier.fSauveTexte(vWD_VariousDateLogFile.getString(), vWD_NewFileData);
            } catch (WDException e) {
                // A failure here is logged with code 9001 and swallowed, so fWD_sendConfig carries
                // on with the backup.
                fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo())
                        .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo())
                        .opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()),
                        new WDBooleen(true), new WDBooleen(false), new WDBooleen(false),
                        new WDEntier(9001), new WDChaineA("UpdateVariousInfo"));
            }
        } finally {
            finExecProcGlobale();
        }
    }

}
