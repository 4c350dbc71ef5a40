package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Procedures globales "GlobalProcedures".<br>
 *
 */
@SuppressWarnings({"UnusedAssignment","UnusedVariable","RedundantCast",
  "WeakerAccess","UnnecessaryInterfaceModifier",
  "RedundantSuppression", "RedundantStringEscape", 
  "UnnecessaryUnicodeEscape",
})
 class GWDCPGlobalProcedures extends WDCollProcAndroid
{

  /**
   * Procedure globale "SaveAccount".
   * <br>
   * <b>Valeurs retournées possibles :</b><br>
   * <ul>
   * <li>vVrai	: <code>fr.pcsoft.wdjava.core.types.WDBooleen</code> (an error occurred while saving)</li>
   * <li>vFaux	: <code>fr.pcsoft.wdjava.core.types.WDBooleen</code></li>
   * </ul>
   *
   * @return vVrai : <code>fr.pcsoft.wdjava.core.types.WDBooleen</code><br>
   * ou <br>
   * @return vFaux : <code>fr.pcsoft.wdjava.core.types.WDBooleen</code><br>
   */
  public static WDObjet fWD_saveAccount(  )
  {
    // Saves the account being edited and then each of its changed notes. A record is looked up
    // first by ID__ (only when it is above 0), then by HH_ID__ (only when it is above 0). If
    // neither lookup finds it, the buffer is cleared with hRaz, filled and added with hAjoute.
    // Otherwise the record just read is changed with hModifie. A new HH_ID__ is the current
    // maximum plus one, so a maximum of 41 gives 42. fSetSyncTable receives Vrai after an add and
    // Faux after a modify. The result is declared outside the try so the return after the finally
    // block can read it.
    WDObjet vWD_SaveErrorOccured = null;
  
    // This call is paired with finExecProcGlobale in the finally block. Every exit, including the
    // early return and any exception, goes through that call, so a new return path needs no extra
    // cleanup.
    initExecProcGlobale("SaveAccount");
    try
    {
      // This single flag serves the account lookup and then every note in turn. The note loop sets
      // it back to Faux before each changed note, so one note's lookup result never carries into
      // the next.
      WDObjet vWD_RecordFound = null;
      
    
      // DEBUT PROCEDURE "SaveAccount".
    
      vWD_RecordFound=new WDBooleen();
      // Both flags start at Faux. SaveErrorOccured is only ever set to Vrai after this point and
      // is never reset. One failed hAjoute or hModifie therefore makes the whole call return Vrai,
      // while the remaining notes are still attempted.
      vWD_SaveErrorOccured=new WDBooleen();
      
      // RecordFound = Faux
      vWD_RecordFound.setValeur(false);
      // SaveErrorOccured = Faux
      vWD_SaveErrorOccured.setValeur(false);
      // 'MyWork'.CurrentAccountInEdit.DataChanged_Main = Faux
      GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_DataChanged_Main.setValeur(false);
      // si 'MyWork'.CurrentAccountInEdit.DataChanged_Main = Vrai alors
      if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_DataChanged_Main.opEgal(true))
      {
        // si 'MyWork'.CurrentAccountInEdit.ID__AccountsID <> -1 alors
        if (!GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID.opEgal(-1))
        {
          // si 'MyWork'.CurrentAccountInEdit.ID__AccountsID > 0 alors
          if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID.opSup(0))
          {
            // si hLitRecherche(Accounts;Accounts.ID__AccountsID;'MyWork'.CurrentAccountInEdit.ID__AccountsID)=Vrai alors
            if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID,524288l).opEgal(true))
            {
              // RecordFound = Vrai
              vWD_RecordFound.setValeur(true);
            }
          }
          
          // si RecordFound = Faux alors
          if (vWD_RecordFound.opEgal(false))
          {
            // si 'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID > 0 alors
            if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID.opSup(0))
            {
              // si hLitRecherche(Accounts;Accounts.HH_ID__AccountsID;'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID)=Vrai alors
              if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__accountsid"),GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID,524288l).opEgal(true))
              {
                // RecordFound = Vrai
                vWD_RecordFound.setValeur(true);
              }
            }
          }
          
          // si RecordFound = Faux alors
          if (vWD_RecordFound.opEgal(false))
          {
            // %ErrorBuildstring% = Traduire("Account met ID %1 niet (meer) gevonden!")
            GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Account with ID %1 not found (anymore)!","Account met ID %1 niet (meer) gevonden!"));
            // %ErrorBuildstring% = ChaîneConstruit( %ErrorBuildstring% ;'MyWork'.CurrentAccountInEdit.ID__AccountsID)
            GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring,GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID));
            // Erreur(%ErrorBuildstring%)
            fr.pcsoft.wdjava.api.WDAPIDialogue.erreur(GWDPMyWork.ms_Project.vWD_ErrorBuildstring.getString());
            // si OuiNon(Traduire("Wilt u de account opslaan?")) = Faux alors
            if (fr.pcsoft.wdjava.api.WDAPIDialogue.ouiNon(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Do you want to save the account?","Wilt u de account opslaan?")).opEgal(false))
            {
              // Sortir en retournant vFaux
              vWD_SaveErrorOccured=new fr.pcsoft.wdjava.core.types.WDBooleen(false);
              // This runs when the user answers No after the account was not found. It returns
              // Faux before the note loop and before the toast. The finally block still runs
              // finExecProcGlobale on this path.
              return vWD_SaveErrorOccured;
            }
          }
        }
        
        // si RecordFound = Faux alors
        if (vWD_RecordFound.opEgal(false))
        {
          // hRaz(Accounts)
          fr.pcsoft.wdjava.api.WDAPIHF.hRaz(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts"));
          // Accounts.id__bocompanyid = 'MyWork'.BoSession.ID__BoCompanyID
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
        }
        
        // si Accounts.HH_ID__AccountsID = 0 alors
        if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid").opEgal(0))
        {
          // Accounts.HH_ID__AccountsID = fFindMaxID("Accounts";"HH_ID__AccountsID")+1
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid").setValeur(fWD_findMaxID(new WDChaineA("Accounts"), new WDChaineA("HH_ID__AccountsID")).opPlus(1));
          // 'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID = Accounts.HH_ID__AccountsID
          GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid"));
        }
    
        // si RecordFound = Faux alors
        if (vWD_RecordFound.opEgal(false))
        {
          // si 'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID = -1 alors
          if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID.opEgal(-1))
          {
            // Accounts.ID__AccountsID = 0
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(0);
          }
          
          // si hAjoute(Accounts)=Faux alors
          if (fr.pcsoft.wdjava.api.WDAPIHF.hAjoute(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts")).opEgal(false))
          {
            // Erreur(Traduire("Fout bij opslaan van de account!")+Retour+hErreurInfo())
            fr.pcsoft.wdjava.api.WDAPIDialogue.erreur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error saving the account!","Fout bij opslaan van de account!"))).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo()).getString());
            // SaveErrorOccured = Vrai
            vWD_SaveErrorOccured.setValeur(true);
            
            // SINON
          } else {
            // 'MyWork'.CurrentAccountInEdit.ID__AccountsID = 0
            GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID.setValeur(0);
            // 'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID = Accounts.HH_ID__AccountsID
            GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid"));
            // fSetSyncTable("Accounts";Accounts.ID__AccountsID;Accounts.HH_ID__AccountsID;Vrai;Faux)
            fWD_setSyncTable(new WDChaineA("Accounts"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid"),new fr.pcsoft.wdjava.core.types.WDBooleen(true),new fr.pcsoft.wdjava.core.types.WDBooleen(false));
          }
          
          // SINON
        } else {
          // si hModifie(Accounts)=Faux alors
          if (fr.pcsoft.wdjava.api.WDAPIHF.hModifie(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts")).opEgal(false))
          {
            // Erreur(Traduire("Fout bij opslaan van de account!")+Retour+hErreurInfo())
            fr.pcsoft.wdjava.api.WDAPIDialogue.erreur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error saving the account!","Fout bij opslaan van de account!"))).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo()).getString());
            // SaveErrorOccured = Vrai
            vWD_SaveErrorOccured.setValeur(true);
            
            // SINON
          } else {
            // fSetSyncTable("Accounts";Accounts.ID__AccountsID;Accounts.HH_ID__AccountsID;Faux;Faux)
            fWD_setSyncTable(new WDChaineA("Accounts"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid"),new fr.pcsoft.wdjava.core.types.WDBooleen(false),new fr.pcsoft.wdjava.core.types.WDBooleen(false));
          }
        }
      }
      
      // pour indice = 1 à 'MyWork'.CurrentAccountInEdit.AccountNotesArray.Occurrence
      WDObjet wdExpBorneMax592 = new WDEntier(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.getOccurrence());
      // Notes are indexed from 1 up to and including Occurrence, so 3 notes give i = 1, 2, 3. The
      // bound is taken once before the loop, so notes added to the array during the loop are not
      // visited. An empty array gives a bound of 0, and the loop body never runs.
      WDObjet vWD_i = new WDEntier(1);
      // Each changed note is handled on its own. A failed add or modify sets SaveErrorOccured and
      // leaves that note's DataChanged at Vrai. The loop does not stop, so the following notes are
      // still saved. DataChanged is cleared only after a successful hAjoute or hModifie, which
      // lets a later call retry exactly the notes that failed.
      while (vWD_i.opInfEgal(wdExpBorneMax592))
      {
        // si 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].DataChanged = Vrai alors
        if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_DataChanged.opEgal(true))
        {
          // RecordFound = Faux
          vWD_RecordFound.setValeur(false);
          // si 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].ID__AccountNotesID > 0 alors
          if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_ID__AccountNotesID.opSup(0))
          {
            // si hLitRecherche(AccountNotes;AccountNotes.ID__AccountNotesID;'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].ID__AccountNotesID)=Vrai alors
            if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__accountnotesid"),GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_ID__AccountNotesID,524288l).opEgal(true))
            {
              // RecordFound = Vrai
              vWD_RecordFound.setValeur(true);
            }
          }
          
          // si RecordFound = Faux alors
          if (vWD_RecordFound.opEgal(false))
          {
            // si 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].HH_ID__AccountNotesID > 0 alors
            if (GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_HH_ID__AccountNotesID.opSup(0))
            {
              // si hLitRecherche(AccountNotes;AccountNotes.HH_ID__AccountNotesID;'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].HH_ID__AccountNotesID)=Vrai alors
              if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__accountnotesid"),GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_HH_ID__AccountNotesID,524288l).opEgal(true))
              {
                // RecordFound = Vrai
                vWD_RecordFound.setValeur(true);
              }
            }
          }
  
          // si RecordFound = Faux alors
          if (vWD_RecordFound.opEgal(false))
          {
            // hRaz(AccountNotes)
            fr.pcsoft.wdjava.api.WDAPIHF.hRaz(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes"));
            // AccountNotes.id__accountsid = 'MyWork'.CurrentAccountInEdit.ID__AccountsID
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID);
  
            // AccountNotes.hh_id__accountsid = 'MyWork'.CurrentAccountInEdit.HH_ID__AccountsID
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountsid").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_HH_ID__AccountsID);
            // AccountNotes.notetype = 1
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notetype").setValeur(1);
            // AccountNotes.iscurrent = 1
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("iscurrent").setValeur(1);
            // si val('MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].CreateDateTime) = 0 alors
            if (fr.pcsoft.wdjava.api.WDAPIChaine.val(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_CreateDateTime).opEgal(0))
            {
              // AccountNotes.createdatetime = DateSys()+HeureSys()
              fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fr.pcsoft.wdjava.api.WDAPIDate.dateSys().opPlus(fr.pcsoft.wdjava.api.WDAPIDate.heureSys()));
              // SINON
            } else {
              // AccountNotes.createdatetime = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].CreateDateTime
              fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_CreateDateTime);
            }
  
            // AccountNotes.createdby_id__bouserid = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].CreatedBy_ID__BoUserID
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdby_id__bouserid").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_CreatedBy_ID__BoUserID);
          }
  
          // si AccountNotes.hh_id__accountnotesid = 0 alors
          if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid").opEgal(0))
          {
            // AccountNotes.HH_ID__AccountNotesID = fFindMaxID("AccountNotes";"HH_ID__AccountNotesID")+1
            fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid").setValeur(fWD_findMaxID(new WDChaineA("AccountNotes"), new WDChaineA("HH_ID__AccountNotesID")).opPlus(1));
            // 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].HH_ID__AccountNotesID = AccountNotes.HH_ID__AccountNotesID
            GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_HH_ID__AccountNotesID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"));
          }
          
          // AccountNotes.id__accountsid = 'MyWork'.CurrentAccountInEdit.ID__AccountsID
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_ID__AccountsID);
          // AccountNotes.ModifyDateTime = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].Modifydatetime
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_Modifydatetime);
          // AccountNotes.modifiedby_id__bouserid = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].CreatedBy_ID__BoUserID
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifiedby_id__bouserid").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_CreatedBy_ID__BoUserID);
          // AccountNotes.NoteDescription = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].NoteDescription
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notedescription").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_NoteDescription);
          // AccountNotes.Note = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].Note
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("note").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_Note);
          // AccountNotes.isdeleted = 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].IsDeleted
          fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("isdeleted").setValeur(GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_IsDeleted);
          
          // si RecordFound = Faux alors
          if (vWD_RecordFound.opEgal(false))
          {
            
            // si hAjoute(AccountNotes)=Faux alors
            if (fr.pcsoft.wdjava.api.WDAPIHF.hAjoute(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes")).opEgal(false))
            {
              // Erreur(Traduire("Fout bij opslaan van de account notitie!")+Retour+hErreurInfo())
              fr.pcsoft.wdjava.api.WDAPIDialogue.erreur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error saving the account note!","Fout bij opslaan van de account notitie!"))).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo()).getString());
              // SaveErrorOccured = Vrai
              vWD_SaveErrorOccured.setValeur(true);
              
              // SINON
            } else {
              // fSetSyncTable("AccountNotes";AccountNotes.ID__AccountNotesID;AccountNotes.HH_ID__AccountNotesID;Vrai;Faux)
              fWD_setSyncTable(new WDChaineA("AccountNotes"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"),new fr.pcsoft.wdjava.core.types.WDBooleen(true),new fr.pcsoft.wdjava.core.types.WDBooleen(false));
              // 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].DataChanged = Faux
              GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_DataChanged.setValeur(false);
              // 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].HH_ID__AccountNotesID = AccountNotes.HH_ID__AccountNotesID
              GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_HH_ID__AccountNotesID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"));
            }
            // SINON
          } else {
            // si hModifie(AccountNotes)=Faux alors
            if (fr.pcsoft.wdjava.api.WDAPIHF.hModifie(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes")).opEgal(false))
            {
              // Erreur(Traduire("Fout bij opslaan van de gebeurtenis!")+Retour+hErreurInfo())
              fr.pcsoft.wdjava.api.WDAPIDialogue.erreur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error with saving the event!","Fout bij opslaan van de gebeurtenis!"))).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo()).getString());
              // SaveErrorOccured = Vrai
              vWD_SaveErrorOccured.setValeur(true);
              
              // SINON
            } else {
              // fSetSyncTable("AccountNotes";AccountNotes.ID__AccountNotesID;AccountNotes.HH_ID__AccountNotesID;Faux;Faux)
              fWD_setSyncTable(new WDChaineA("AccountNotes"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"),new fr.pcsoft.wdjava.core.types.WDBooleen(false),new fr.pcsoft.wdjava.core.types.WDBooleen(false));
              // 'MyWork'.CurrentAccountInEdit.AccountNotesArray[indice].DataChanged = Faux
              GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_AccountNotesArray.get(vWD_i).checkType(GWDCAccountNotesStruct.class).mWD_DataChanged.setValeur(false);
            }
          }
        }
        // The increment sits at the end of the loop body and runs for every index, including notes
        // whose DataChanged is Faux. Moving it inside the DataChanged branch would make the loop
        // spin forever on the first unchanged note.
        vWD_i.opInc();
      }
      
      // si SaveErrorOccured = Faux alors
      if (vWD_SaveErrorOccured.opEgal(false))
      {
        // 'MyWork'.CurrentAccountInEdit.DataChanged_Main = Faux
        GWDPMyWork.ms_Project.vWD_CurrentAccountInEdit.checkType(GWDCAccountsStruct.class).mWD_DataChanged_Main.setValeur(false);
        // ToastAffiche(Traduire("Account notities opgeslagen...");0;2;1)
        fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Saven account notes...","Account notities opgeslagen..."), 0, 2, 1);
      }
    
    }
    finally
    {
      // This runs on normal completion, on the early return and on any exception, keeping
      // initExecProcGlobale and finExecProcGlobale balanced.
      finExecProcGlobale();
    }
    // Returns Vrai when at least one account or note add or modify failed, and Faux otherwise.
    // DataChanged_Main is cleared and the toast is shown only on the Faux path. A failed save
    // keeps the account marked as changed.
    return vWD_SaveErrorOccured;
  }

}
