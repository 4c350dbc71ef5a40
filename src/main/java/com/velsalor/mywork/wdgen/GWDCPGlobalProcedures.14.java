package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFichier;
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
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCPGlobalProcedures extends WDCollProcAndroid
{

  //---
  /**
   * Adds a debug text, using the current log identifier and a default of 3000.
   */
  public static void fWD_addDebugText(WDObjet vWD_ToWriteData, WDObjet vWD_WriteToLogFile, WDObjet vWD_Verbose, WDObjet vWD_UseToast, WDObjet vWD_LogCode)
  {
    fWD_addDebugText(vWD_ToWriteData, vWD_WriteToLogFile, vWD_Verbose, vWD_UseToast, vWD_LogCode, GWDPMyWork.ms_Project.vWD_Current_LogIdentifier, new WDEntier(3000));
  }

  //---
  public static void fWD_addDebugText(WDObjet vWD_ToWriteData, WDObjet vWD_WriteToLogFile, WDObjet vWD_Verbose, WDObjet vWD_UseToast, WDObjet vWD_LogCode, WDObjet vWD_Identifier)
  {
    fWD_addDebugText(vWD_ToWriteData, vWD_WriteToLogFile, vWD_Verbose, vWD_UseToast, vWD_LogCode, vWD_Identifier, new WDEntier(3000));
  }

  /**
   * Appends a line (date, time, log code, identifier and text) to today's log text file.
   */
  public static void fWD_writeLog(WDObjet vWD_ToWriteData_P, WDObjet vWD_LogCode_P, WDObjet vWD_Identifier, WDObjet vWD_WriteToLogTextFile_P)
  {
      initExecProcGlobale("WriteLog");
      try
      {
        WDObjet vWD_WriteToLogTextFileBecauseDbError = new WDBooleen();
        WDObjet vWD_ToWriteData = WDParametre.traiterParametre(vWD_ToWriteData_P, 1, true, 0);
        WDObjet vWD_LogCode = WDParametre.traiterParametre(vWD_LogCode_P, 2, true, 0);
        WDObjet vWD_WriteToLogTextFile = WDParametre.traiterParametre(vWD_WriteToLogTextFile_P, 4, true, 0);
        
        try
        {
            vWD_WriteToLogTextFileBecauseDbError.setValeur(false);
            // the text file is always written, whatever the caller passed
            vWD_WriteToLogTextFile.setValeur(true);
            
            if (vWD_WriteToLogTextFile.opEgal(false)) {
            }
            
            if (vWD_WriteToLogTextFileBecauseDbError.opEgal(true) | vWD_WriteToLogTextFile.opEgal(true)) {
                WDObjet vWD_FileID = new WDEntier();
                // The name is the log dir, then the date as yyyy-mm-dd, then
                // "_LOG_UnitouchHH.txt". cleanLogFiles finds the files by this suffix and reads
                // the date back from this prefix, so all three must change together.
                vWD_FileID.setValeur(WDAPIFichier.fOuvre(GWDPMyWork.ms_Project.vWD_LogFilesDir
                        .opPlus(WDAPIDate.dateVersChaine(WDAPIDate.dateSys(), new WDChaineA("yyyy-mm-dd").getString()))
                        .opPlus("_LOG_UnitouchHH.txt").getString(),
                    2307));
                
                // When the open fails, the line is dropped without any error logged.
                if(vWD_FileID.opDiff(-1)) {// if file open was successful...
                     // Build Date-Time string
                     WDObjet vWD_ToWriteLine = new WDChaineA();
                     // The line uses dd-mm-yyyy, unlike the yyyy-mm-dd in the file name.
                     vWD_ToWriteLine.setValeur(
                            WDAPIDate.dateVersChaine(WDAPIDate.dateSys(), new WDChaineA("dd-mm-yyyy").getString())
                                .opPlus(" ")
                                .opPlus(WDAPIDate.heureVersChaine(WDAPIDate.heureSys(), new WDChaineA("HH:MM:SS.CC").getString())) // current time in HH:MM:SS.CC format
                                .opPlus(" => "));
     
                     // perform file Write action
                     WDObjet vWD_ResWrite = new WDBooleen();
                     vWD_ResWrite.setValeur(true);
                     
                     if (vWD_WriteToLogTextFileBecauseDbError.opEgal(true)) {
                         vWD_ResWrite.setValeur(WDAPIFichier.fEcritLigne(
                             vWD_FileID.getInt(),
                             vWD_ToWriteLine // date and time
                                 // pad the code to 6 characters
                                 .opPlus(WDAPIChaine.complete(new WDEntier(9001), 6, new WDChaineA(" ").getString()))
                                 .opPlus(": ")
                                 .opPlus("Error creating db log: ")
                                 .opPlus(WDAPIHF.hErreurInfo()).getString()));
                     }
                     
                     // The result starts as true, so the data line is written unless a write just
                     // before it returned false. Layout: "dd-mm-yyyy HH:MM:SS.CC => " + code
                     // padded to 6 + ":  [" + identifier + "] " + text. For example, code 100
                     // gives "100   :  [id] text".
                     if (!vWD_ResWrite.opEgal(false)) {
                         // datetime, identifier, text data to write
                         vWD_ResWrite.setValeur(WDAPIFichier.fEcritLigne(
                             vWD_FileID.getInt(),
                             vWD_ToWriteLine // date and time
                                 // pad the code to 6 characters
                                 .opPlus(WDAPIChaine.complete(vWD_LogCode, 6, new WDChaineA(" ").getString()))
                                 .opPlus(": ")
                                 .opPlus(" [")
                                 .opPlus(vWD_Identifier)
                                 .opPlus("] ")
                                 .opPlus(vWD_ToWriteData).getString()));
                     }
     
                     // Close file
                     WDAPIFichier.fFerme(vWD_FileID.getInt());
                }
            }
     
        } catch (WDException except)
        {
            // Failures are reported with code 9001 and the identifier "WriteLog".
            GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus((new WDChaineOptionnelle("\r\n"))).opPlus(WDAPIVM.erreurInfo()).opPlus((new WDChaineOptionnelle("\r\n"))).opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(false), new WDBooleen(true), new WDBooleen(false), new WDEntier(9001), new WDChaineA("WriteLog"));
        }
      
      } finally {
        // Paired with initExecProcGlobale and runs on every exit, including after the handler
        // above.
        finExecProcGlobale();
      }
  }

  //---
  public static void fWD_writeLog(WDObjet vWD_ToWriteData)
  {
    // Defaults are code 100 and the current log identifier.
    fWD_writeLog(vWD_ToWriteData, new WDEntier(100), GWDPMyWork.ms_Project.vWD_Current_LogIdentifier, new WDBooleen(false));
  }

  //---
  public static void fWD_writeLog(WDObjet vWD_ToWriteData, WDObjet vWD_LogCode)
  {
    fWD_writeLog(vWD_ToWriteData, vWD_LogCode, GWDPMyWork.ms_Project.vWD_Current_LogIdentifier, new WDBooleen(false));
  }

  //---
  public static void fWD_writeLog(WDObjet vWD_ToWriteData, WDObjet vWD_LogCode, WDObjet vWD_Identifier)
  {
    fWD_writeLog(vWD_ToWriteData, vWD_LogCode, vWD_Identifier, new WDBooleen(false));
  }

  
  /**
   * Deletes log files older than 14 days, but keeps enough of the old ones
   * to reach a total of 14 log files.
   */
  public static void fWD_cleanLogFiles()
  {
    // Used both as the age limit in days and as the total number of log files to end up with.
    final int nMaxFilesToSave = 14;
    try
    {
      initExecProcGlobale("CleanLogFiles");
      try
      {
        WDObjet vWD_FileList = new WDChaineA(); // List contents
        WDObjet vWD_ToCheckFiles = WDVarNonAllouee.ref;
        WDObjet vWD_ToCheckFileName = new WDChaineA(); // filename to check
        WDObjet vWD_FileDate = new WDDate();
        WDObjet vWD_NbOfLogFiles = new WDEntier(); // # of files found
        WDObjet vWD_LogDateDuration = new WDDuree();
        WDObjet vWD_DateTimeNow = new WDDate();
        WDObjet vWD_ToDeleteFiles = WDVarNonAllouee.ref;
        WDObjet vWD_DateOfToDeleteFile = WDVarNonAllouee.ref;
        WDObjet vWD_OldFileAddedToArray = new WDBooleen();
        
        try
        {
          // Save filelist in string
          vWD_FileList.setValeur(WDAPIFichier.fListeFichier(
              GWDPMyWork.ms_Project.vWD_LogFilesDir.opPlus("*_LOG_UnitouchHH.txt").getString(),
              new WDEntier(2)));
          // Starts empty. Empty lines from the split, e.g. after a trailing CRLF or from an empty
          // listing, are skipped in the loop.
          vWD_ToCheckFiles = new WDTableauSimple(1, new int[]{0}, 0, 19);
          
          // Split string to array of strings
          WDAPITableau.chaineVersTableau(
              vWD_FileList,
              vWD_ToCheckFiles,
              new WDChaineA("\r\n").getString());
          
          vWD_NbOfLogFiles.setValeur(0);
          // Taken once, so every file is aged against the same date.
          vWD_DateTimeNow.setValeur(WDAPIDate.dateSys());
          vWD_ToDeleteFiles = new WDTableauSimple(1, new int[]{0}, 0, 19);
          vWD_DateOfToDeleteFile = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 24);
          
          // iterate all collected log files
          IWDParcours start_Each = null;
          try
          {
            WDObjet vWD_ToCheckFile = WDParcoursFactory.creerVariableParcours(vWD_ToCheckFiles);
            start_Each = WDParcoursFactory.pourTout(vWD_ToCheckFiles, vWD_ToCheckFile, null, null, null, 0, 2);
            while (start_Each.testParcours()) {
              // empty lines are skipped
              if (!start_Each.getVariableParcours().opEgal("")) {
                // found one item more...
                vWD_NbOfLogFiles.opInc();
                // The count was already raised, whether or not the name's date can be parsed
                // below.
                GWDCPGlobalProcedures.fWD_writeLog(new WDChaineA("Checking log file '")
                    .opPlus(start_Each.getVariableParcours())
                    .opPlus("'..."),
                    new WDEntier(100),
                    new WDChaineA("CheckOldLogFiels"),
                    new WDBooleen(false));
                // Save path 'name'
                vWD_ToCheckFileName.setValeur(WDAPIFichier.fExtraitChemin(start_Each.getVariableParcours().getString(), 4));
                // and extract its date
                try {
                    // The date is the part of the name before "_LOG_UnitouchHH", e.g.
                    // "YYYY-MM-DD_LOG_UnitouchHH.txt" gives "YYYY-MM-DD". Any exception here is
                    // logged below and the file stays out of the delete list.
                    vWD_FileDate.setValeur(
                        WDAPIDate.chaineVersDate(
                            WDAPIChaine.extraitChaine(vWD_ToCheckFileName, 1, new WDChaineA("_LOG_UnitouchHH")).getString(),
                            new WDChaineA("yyyy-mm-dd").getString()));
                    // determine current delta in days
                    vWD_LogDateDuration.setValeur(vWD_DateTimeNow.opMoins(vWD_FileDate));
                    
                    // Strictly more than 14 days, so a file exactly 14 days old is never a
                    // candidate.
                    if (vWD_LogDateDuration.getEnJours().opSup(nMaxFilesToSave)) {
                        // Ok, it's a good candidate, and it should be removed...
                        vWD_DateOfToDeleteFile.get(vWD_ToCheckFileName).setValeur(vWD_FileDate);
                        // Add it to deletelist
                        vWD_OldFileAddedToArray.setValeur(false);
                        WDObjet vWD_LastIndex = new WDEntier(vWD_ToDeleteFiles.getOccurrence());
                        WDObjet vWD_i = new WDEntier(1);
                        // A file is inserted ahead of the first entry whose stored date is not
                        // later than its own. Ties go in front of the existing entry.
                        while (vWD_i.opInfEgal(vWD_LastIndex)) {
                            // if file is not older than the compared one
                            if (vWD_FileDate.opSupEgal(vWD_DateOfToDeleteFile.get(vWD_ToDeleteFiles.get(vWD_i)))) {
                                // insert it...
                                WDAPITableau.tableauInsere(vWD_ToDeleteFiles, vWD_i, start_Each.getVariableParcours());
                                vWD_OldFileAddedToArray.setValeur(true);
                                // Leave after one insert. Otherwise the entry shifted to i+1 would
                                // compare the same way and the file would be inserted again.
                                break;
                            }
                            vWD_i.opInc();
                        }
                        // not inserted yet: append it at the end
                        if (vWD_OldFileAddedToArray.opEgal(false)) {
                            // Also reached on the first old file, when the list is still empty and
                            // the loop above does not run.
                            WDAPITableau.tableauAjoute(vWD_ToDeleteFiles, start_Each.getVariableParcours());
                        }
                    }
                }
                catch(WDException except)
                {
                    GWDCPGlobalProcedures.fWD_writeLog(new WDChaineA("EXCEPTION testing file '")
                        .opPlus(vWD_ToCheckFileName)
                        .opPlus("'!")
                        .opPlus("\r\n")
                        .opPlus(WDAPIVM.exceptionInfo())
                        .opPlus((new WDChaineOptionnelle("\r\n")))
                        .opPlus(WDAPIVM.erreurInfo()),
                        new WDEntier(9001),
                        new WDChaineA("CheckOldLogFiels"));
                }
                finally
                {
                    // Runs for every file, failed or not, before the next one is checked.
                    WDException.reset();
                }
              }
            }
          }
          finally
          {
            // Null when pourTout itself threw, so there is nothing to end.
            if (start_Each != null) {
              start_Each.finParcours();
            }
          }

          // check if delete array has entries
          if(vWD_ToDeleteFiles.getOccurrence().opSup(0)) {
              WDObjet vWD_ToKeepOldFiles = new WDEntier(); // number of old files kept to reach 'nMaxFilesToSave'
              vWD_ToKeepOldFiles.setValeur(0);
              // Files not old enough to delete count as recent. Example: 20 files found and 10 old
              // gives 10 recent, so 14 - 10 = 4 old files are kept. With 14 or more recent files
              // none are kept. Names whose date failed to parse were still counted, so they count
              // as recent here.
              if (vWD_NbOfLogFiles.opMoins(vWD_ToDeleteFiles.getOccurrence()).opInf(nMaxFilesToSave)) {
                  vWD_ToKeepOldFiles.setValeur(new WDEntier(nMaxFilesToSave).opMoins(vWD_NbOfLogFiles.opMoins(vWD_ToDeleteFiles.getOccurrence())));
                  GWDCPGlobalProcedures.fWD_writeLog(new WDChaineA("Keeping ")
                      .opPlus(vWD_ToKeepOldFiles)
                      .opPlus(" old files to get a total of ")
                      .opPlus(nMaxFilesToSave)
                      .opPlus(" files..."),
                      new WDEntier(100),
                      new WDChaineA("CheckOldLogFiels"),
                      new WDBooleen(false));
              }
              
              WDObjet vWD_LastIndex = new WDEntier(vWD_ToDeleteFiles.getOccurrence());
              // The first ToKeepOldFiles entries of the delete list are kept and the rest are
              // deleted. If ToKeepOldFiles is not below the list size (e.g. 5 files, all old,
              // gives 14), the loop does not run.
              WDObjet vWD_i = new WDEntier(vWD_ToKeepOldFiles.opPlus(1));
              while (vWD_i.opInfEgal(vWD_LastIndex)) {
                  // Delete file
                  GWDCPGlobalProcedures.fWD_writeLog(new WDChaineA("Deleting old log file: '")
                      .opPlus(vWD_ToDeleteFiles.get(vWD_i))
                      .opPlus("'..."),
                      new WDEntier(100),
                      new WDChaineA("CheckOldLogFiels"),
                      new WDBooleen(false));
                  // The entries hold the paths exactly as the listing returned them.
                  WDAPIFichier.fSupprime(vWD_ToDeleteFiles.get(vWD_i).getString());
                  vWD_i.opInc();
              }
          }
        }
        catch(WDException except)
        {
          // Failures are reported with code 9001 and the identifier "CleanLogFiles".
          GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("EXCEPTION: \r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus((new WDChaineOptionnelle("\r\n"))).opPlus(WDAPIVM.erreurInfo()).opPlus((new WDChaineOptionnelle("\r\n"))).opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(9001), new WDChaineA("CleanLogFiles"));
        }
      
      } finally {
        finExecProcGlobale();
      }
    }
    catch (Throwable undeclared$)
    {
      // rethrows the throwable unchanged
      throw rethrow$(undeclared$);
    }
  }

}
