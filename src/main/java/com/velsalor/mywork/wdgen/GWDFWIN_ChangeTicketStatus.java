/*
 * Lets the user pick a new status for the ticket held in GWDPMyWork.vWD_CurrentTicketInEdit. init
 * fills COMBO_StatusTypeID with a placeholder and the session company's unblocked users. It fills
 * COMBO_StatusSubChoice with one entry per sub-code group from the global sub-code description
 * array, then preselects the group holding the ticket's current status and runs that combo's event
 * while InitBusy is still true. Selecting a group reloads the looper from the TicketsStatus table.
 * Selecting a looper row once InitBusy is false shows the Set button, refreshes the two summary
 * labels through fWD_setChoosenStatusValues and records the row's status ID. Clicking Set writes
 * that ID, and a chosen user ID if there is one, into the current ticket, marks the ticket as
 * changed, refreshes the details window's status pane when it is shown and closes this window.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Window object whose controls are the inner classes below; creerChamps builds them,
 * initialiserObjet configures and registers them, and declarerGlobale and init set up the window's
 * variables and content.
 */
public class GWDFWIN_ChangeTicketStatus extends WDFenetre
{

public GWDACTB_ActionBar mWD_ACTB_ActionBar;
/**
 * Starts hidden; in this window's code it is shown only from the looper's selection handler.
 */
public GWDBTN_SetStatus mWD_BTN_SetStatus;
/**
 * Each entry's stored value is a comma-separated list of sub-codes, such as "1,2", which is split
 * to query the looper's rows.
 */
public GWDCOMBO_StatusSubChoice mWD_COMBO_StatusSubChoice;
/**
 * Row 1 is a placeholder and later rows carry a user ID as their stored value; its visibility
 * follows the type of the status shown.
 */
public GWDCOMBO_StatusTypeID mWD_COMBO_StatusTypeID;
/**
 * Looper whose rows are the TicketsStatus records of the selected sub-code group; it is rebuilt
 * from scratch on each COMBO_StatusSubChoice selection.
 */
public GWDLOOP_AvailableStatusses mWD_LOOP_AvailableStatusses;
public GWDSTC_ChoosenStatusDescr mWD_STC_ChoosenStatusDescr;
public GWDSTC_Choosen_StatusSubCode mWD_STC_Choosen_StatusSubCode;

/**
 * Refreshes the two summary labels for a status: the description label gets StatusName, and for
 * StatusType 1 that label is then passed to chaineConstruit as the format with the type ID value
 * as argument; the sub-code label gets the text and colour stored at SubCodeNum in the global
 * sub-code arrays. Called from init with the ticket's own values and from both selection handlers
 * with the chosen row's values.
 */
public void fWD_setChoosenStatusValues(WDObjet vWD_StatusName, WDObjet vWD_ToSet_SubCodeNum, WDObjet vWD_ToSet_StatusType, WDObjet vWD_ToSet_StatusTypeIDValue)
{
   // Paired with finExecProcLocale, which the finally block runs even when a step throws.
   initExecProcLocale("SetChoosenStatusValues");
  try
  {
    // Each argument passes through the framework's parameter handling, keyed by its 1-based
    // position.
    vWD_StatusName = WDParametre.traiterParametre(vWD_StatusName,1, true, 0);
    vWD_ToSet_SubCodeNum = WDParametre.traiterParametre(vWD_ToSet_SubCodeNum,2, true, 0);
    vWD_ToSet_StatusType = WDParametre.traiterParametre(vWD_ToSet_StatusType,3, true, 0);
    vWD_ToSet_StatusTypeIDValue = WDParametre.traiterParametre(vWD_ToSet_StatusTypeIDValue,4, true, 0);
    
    // Visibility of the user combo follows the status type: it is shown only for type 1, so
    // choosing a status of any other type hides it again.
    if (vWD_ToSet_StatusType.opEgal(1))
    {
      mWD_COMBO_StatusTypeID.setVisible(true);
    } else{ 
      mWD_COMBO_StatusTypeID.setVisible(false);
    } 
    mWD_STC_ChoosenStatusDescr.setValeur((vWD_StatusName));
    if (vWD_ToSet_StatusType.opEgal(1))
    {
      // Runs after the plain name has been set, so the format given to chaineConstruit is the
      // status name itself.
      mWD_STC_ChoosenStatusDescr.setValeur(WDAPIChaine.chaineConstruit(mWD_STC_ChoosenStatusDescr, (vWD_ToSet_StatusTypeIDValue)));
    } 
    // Both global arrays are indexed by the same sub-code number, which keeps text and colour
    // matched; the colour is read as an int.
    mWD_STC_Choosen_StatusSubCode.setValeur((GWDPMyWork.vWD_TicketStatusSubCodeDescr.get((vWD_ToSet_SubCodeNum))));
    mWD_STC_Choosen_StatusSubCode.setCouleur((GWDPMyWork.vWD_TicketStatusSubCodeColors.get((vWD_ToSet_SubCodeNum))).getInt());
  } finally {
    finExecProcLocale();
  } 
} 
/**
 * Creates the window-level variables and registers them by name with the window. InitBusy starts
 * true so the looper's selection handler ignores selections made while init is still filling
 * controls.
 */
public void declarerGlobale(WDObjet[] WD_tabParam)
{
  super.declarerGlobale(WD_tabParam);
  if (WD_tabParam != null) {
      int nbParam = WD_tabParam.length;
  }
  vWD_InitBusy = new WDBooleen();
  vWD_InitBusy.setValeur(true);
  super.ajouterVariableGlobale("InitBusy", vWD_InitBusy);
  // Holds the TicketsStatus ID of the last looper row the user chose; BTN_SetStatus copies it into
  // the ticket.
  vWD_Choosen_TicketsLink_ID__TicketsStatusID = new WDEntier();
  super.ajouterVariableGlobale("Choosen_TicketsLink_ID__TicketsStatusID", vWD_Choosen_TicketsLink_ID__TicketsStatusID);
}
/**
 * Fills both combos, shows the ticket's current status in the labels, preselects the sub-code
 * group of that status and then clears InitBusy. The order matters: the user combo must be filled
 * before one of its rows can be selected, and the sub-choice combo must be filled before the
 * search for the ticket's group walks its rows.
 */
public void init()
{ 
  super.init();
  WDObjet vWD_ToSelectComboNum = new WDEntier();
  WDObjet vWD_AvailableUsers_DS = new WDSourceDonnees();
  WDObjet vWD_SqlText = WDVarNonAllouee.ref;
  WDObjet vWD_SubNum = new WDEntier();
  WDObjet vWD_SubcodesAdded = WDVarNonAllouee.ref;
  WDObjet vWD_SubCodeDescr = WDVarNonAllouee.ref;
  WDObjet vWD_SubCode = WDVarNonAllouee.ref;
  WDObjet vWD_ToSelectStatusSubnumRow = new WDEntier();
  WDObjet vWD_SubNumValue = WDVarNonAllouee.ref;
  WDObjet vWD_i = WDVarNonAllouee.ref;
  
  // The placeholder becomes row 1, so user rows start at row 2, and BTN_SetStatus treats a combo
  // value above 1 as a real user.
  WDAPIListe.listeAjoute(mWD_COMBO_StatusTypeID, WDChaineMultilangue.getString("<choose>", "<kies>"));
  ((WDSourceDonnees) vWD_AvailableUsers_DS).setNomSource("AvailableUsers_DS");
  vWD_SqlText = new WDChaineA("SELECT * FROM BoUser WHERE Blocked = 0 AND ID__BoCompanyID = ");
  // Lists the session company's users that are not blocked, sorted by name; if the query fails an
  // error is shown and the combo keeps only the placeholder.
  if (! (WDAPIHF.hExecuteRequeteSQL(vWD_AvailableUsers_DS, (vWD_SqlText.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus(" ORDER BY UserName ASC")).getString()).getBoolean()))
  {
    WDAPIDialogue.erreur((new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
  } else {
    WDAPIHF.hLitPremier(vWD_AvailableUsers_DS);
    while (!(WDAPIHF.hEnDehors(vWD_AvailableUsers_DS).getBoolean()))
    {
      // The visible text is the upper-cased user name, and gLien attaches the user ID as the
      // entry's stored value, which BTN_SetStatus later reads back.
      WDAPIListe.listeAjoute(mWD_COMBO_StatusTypeID, (WDAPIChaine.majuscule(GWDCPGlobalProcedures.fWD_dB_ReadSave(vWD_AvailableUsers_DS.get("UserName"))).opPlus(WDAPIDessin.gLien(vWD_AvailableUsers_DS.get("ID__BoUserID").getString())).getString()));
      // Right after an add, the row count is the new row's index; for example, the placeholder
      // plus two users added before the session user gives index 4.
      if (vWD_AvailableUsers_DS.get("ID__BoUserID").opEgal(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID))
      {
        vWD_ToSelectComboNum.setValeur(mWD_COMBO_StatusTypeID.getOccurrence());
      } 
      WDAPIHF.hLitSuivant(vWD_AvailableUsers_DS);
    } 
  } 
  // Zero means the session user was not found or the query failed, so the placeholder row 1 is
  // selected instead.
  if (vWD_ToSelectComboNum.opSup(0))
  {
    WDAPIListe.listeSelectPlus(mWD_COMBO_StatusTypeID, new int[] {vWD_ToSelectComboNum.getInt()} );
  } else {
    WDAPIListe.listeSelectPlus(mWD_COMBO_StatusTypeID, new int[] {1});
  } 
  // Records which group keys have already produced a combo entry, so several sub-codes that map to
  // one group add only one row.
  vWD_SubcodesAdded = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
  IWDParcours WD_parcours2 = null;
  try
  {
    vWD_SubCodeDescr = WDParcoursFactory.creerVariableParcours(GWDPMyWork.vWD_TicketStatusSubCodeDescr);
    vWD_SubCode = new WDChaineA();
    // Walks the global sub-code description array, putting each element in SubCodeDescr and its
    // key in SubCode; a group's entry text is the description of the first of its codes reached in
    // the walk, and keys other than 0, 1 to 4 and 99 add nothing.
    WD_parcours2 = WDParcoursFactory.pourTout(GWDPMyWork.vWD_TicketStatusSubCodeDescr, vWD_SubCodeDescr, vWD_SubCode, null, null, 0, 2);
    while (WD_parcours2.testParcours())
    {
      // Sub-codes 1/2 and 3/4 share a single combo entry; each entry is added once
      if (vWD_SubCode.opEgal(0))
      {
        if (vWD_SubcodesAdded.get("0").opEgal(false))
        {
          // The stored value attached by gLien is the group key, which both the combo's selection
          // handler and the search below split on commas.
          WDAPIListe.listeAjoute(mWD_COMBO_StatusSubChoice, WD_parcours2.getVariableParcours().opPlus(WDAPIDessin.gLien((new WDChaineA("0")).getString())).getString());
          vWD_SubcodesAdded.get("0").setValeur(true);
        } 
      }
      else if (vWD_SubCode.opEgal(1) || vWD_SubCode.opEgal(2))
      {
        if (vWD_SubcodesAdded.get("1,2").opEgal(false))
        {
          WDAPIListe.listeAjoute(mWD_COMBO_StatusSubChoice, WD_parcours2.getVariableParcours().opPlus(WDAPIDessin.gLien((new WDChaineA("1,2")).getString())).getString());
          vWD_SubcodesAdded.get("1,2").setValeur(true);
        } 
      }
      else if (vWD_SubCode.opEgal(3) || vWD_SubCode.opEgal(4))
      {
        if (vWD_SubcodesAdded.get("3,4").opEgal(false))
        {
          WDAPIListe.listeAjoute(mWD_COMBO_StatusSubChoice, WD_parcours2.getVariableParcours().opPlus(WDAPIDessin.gLien((new WDChaineA("3,4")).getString())).getString());
          vWD_SubcodesAdded.get("3,4").setValeur(true);
        } 
      }
      else if (vWD_SubCode.opEgal(99))
      {
        if (vWD_SubcodesAdded.get("99").opEgal(false))
        {
          WDAPIListe.listeAjoute(mWD_COMBO_StatusSubChoice, WD_parcours2.getVariableParcours().opPlus(WDAPIDessin.gLien((new WDChaineA("99")).getString())).getString());
          vWD_SubcodesAdded.get("99").setValeur(true);
        } 
      }
    } 
  } finally {
    if (WD_parcours2 != null) {
      // Ends the walk even if adding an entry throws.
      WD_parcours2.finParcours();
    }
  } 
  // Shows the ticket's current status name, sub-code and type ID in the labels before any
  // selection is made.
  fWD_setChoosenStatusValues((GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class)).mWD_StatusDescription, (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class)).mWD_StatusSubCode, (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class)).mWD_TicketstatusType, (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class)).mWD_TicketsLink_TicketStatusTypeID);
  // Maps the ticket's current status ID to its sub-code number, which is the value searched for
  // among the combo's groups.
  vWD_SubNum.setValeur(GWDPMyWork.vWD_TicketStatusToSubCode.get(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsStatusID));
  // Row 1 is the fallback when no group contains the sub-code.
  vWD_ToSelectStatusSubnumRow.setValeur(1);
  vWD_i = new WDEntier(1);
  // Scans rows from 1 up to the row count and splits each stored value on commas; with rows "0",
  // "1,2", "3,4", "99" and sub-code 4, row 3 yields tokens 3 and 4 and is chosen.
  while (vWD_i.opInfEgal(new WDEntier(mWD_COMBO_StatusSubChoice.getOccurrence())))
  { 
    vWD_SubNumValue = new WDChaineA();
    IWDParcours WD_parcours3 = null;
    try
    {
      WD_parcours3 = WDParcoursSousChaine.pourTout(vWD_SubNumValue, null, null, mWD_COMBO_StatusSubChoice.get(vWD_i).getValeurMemorisee(), ",", 2);
      while (WD_parcours3.testParcours())
      {
        // Empty tokens, such as those from a trailing comma, are skipped.
        if (! (WD_parcours3.getVariableParcours().opEgal("")))
        {
          if (WDAPIChaine.val(WD_parcours3.getVariableParcours()).opEgal(vWD_SubNum))
          {
            vWD_ToSelectStatusSubnumRow.setValeur(vWD_i);
            // Leaves only the token walk; the row test below ends the outer scan.
            break;
          } 
        } 
      } 
    } finally {
      if (WD_parcours3 != null) {
        WD_parcours3.finParcours();
      }
    } 
    // A match in row 1 can't be told apart from the fallback, so the scan goes on; a later match
    // would then win, and otherwise 1 stays.
    if (vWD_ToSelectStatusSubnumRow.opSup(1))
    {
      break;
    } 
    vWD_i.opInc();
  } 
  // Sets both the combo's value and its selection to the row found.
  mWD_COMBO_StatusSubChoice.setValeur(vWD_ToSelectStatusSubnumRow);
  WDAPIListe.listeSelectPlus(mWD_COMBO_StatusSubChoice, new int[] {vWD_ToSelectStatusSubnumRow.getInt()} );
  // Runs the combo's event number 33 directly; this happens while InitBusy is still true, so any
  // looper selection made during it is ignored by the looper's handler, which neither shows
  // BTN_SetStatus nor sets the chosen status ID.
  WDAPIVM.executeTraitement(mWD_COMBO_StatusSubChoice, 33);
  // From here on, looper selections are acted on.
  vWD_InitBusy.setValeur(false);
}
/**
 * No listeners are registered on the window itself.
 */
public void activerEcoute()
{
}
/**
 * Only creates the control objects; initialiserObjet configures each one and adds it to the
 * window.
 */
protected void creerChamps()
{
mWD_LOOP_AvailableStatusses = new GWDLOOP_AvailableStatusses();
mWD_COMBO_StatusTypeID = new GWDCOMBO_StatusTypeID();
mWD_BTN_SetStatus = new GWDBTN_SetStatus();
mWD_STC_ChoosenStatusDescr = new GWDSTC_ChoosenStatusDescr();
mWD_STC_Choosen_StatusSubCode = new GWDSTC_Choosen_StatusSubCode();
mWD_COMBO_StatusSubChoice = new GWDCOMBO_StatusSubChoice();
mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
}
/**
 * Sets the window's fixed properties, then initialises each control and registers it under its
 * name; the action bar is attached separately through ajouterActionBar, and terminerInitialisation
 * comes last.
 */
public void initialiserObjet()
{
super.setQuid(2540713420559419327L);
super.setChecksum("806669741");
super.setNom("WIN_ChangeTicketStatus");
super.setType(1);
super.setMenuContextuelSysteme();
super.setNote("", WDChaineMultilangue.getString("", ""));
super.setCouleur(0);
super.setCouleurFond(16777215);
super.setPositionInitiale(0, 0);
super.setTailleInitiale(320, 488);
super.setTitre(WDChaineMultilangue.getString(" Change status", " Wijzig status"));
super.setTailleMin(-1, -1);
super.setTailleMax(20000, 20000);
super.setVisibleInitial(true);
super.setPersistant(true);
super.setGFI(true);
super.setAnimationFenetre(-1);
super.setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
super.setCouleurTexteAutomatique(-201326592);
super.setCouleurBarreSysteme(-16777215);
activerEcoute();
mWD_LOOP_AvailableStatusses.initialiserObjet();
super.ajouter("LOOP_AvailableStatusses", mWD_LOOP_AvailableStatusses);
mWD_COMBO_StatusTypeID.initialiserObjet();
super.ajouter("COMBO_StatusTypeID", mWD_COMBO_StatusTypeID);
mWD_BTN_SetStatus.initialiserObjet();
super.ajouter("BTN_SetStatus", mWD_BTN_SetStatus);
mWD_STC_ChoosenStatusDescr.initialiserObjet();
super.ajouter("STC_ChoosenStatusDescr", mWD_STC_ChoosenStatusDescr);
mWD_STC_Choosen_StatusSubCode.initialiserObjet();
super.ajouter("STC_Choosen_StatusSubCode", mWD_STC_Choosen_StatusSubCode);
mWD_COMBO_StatusSubChoice.initialiserObjet();
super.ajouter("COMBO_StatusSubChoice", mWD_COMBO_StatusSubChoice);
mWD_ACTB_ActionBar.initialiserObjet();
super.ajouterActionBar(mWD_ACTB_ActionBar);
super.terminerInitialisation();
}
/**
 * This method and the ones that follow return fixed answers that the framework queries for this
 * window's display; none of them depends on state.
 */
public boolean isUniteAffichageLogique()
{
return false ;
}
public int getModeActionBar()
{
return 1;
}
public boolean isMaximisee()
{
return true ;
}
public boolean isAvecBarreDeTitre()
{
return true ;
}
public int getModeBarreSysteme()
{
return 1;
}
public boolean isAvecAscenseurAuto()
{
return false ;
}
public boolean isThemeDark()
{
return false ;
}
public boolean isMasquageAutomatiqueActionBar()
{
return true ;
}
/**
 * Names the style template that the image paths of the controls below belong to.
 */
public String getNomGabarit()
{
return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
}
/**
 * Activity that hosts the window; it returns the single window instance kept on the project object
 * instead of creating one.
 */
public static class WDActiviteFenetre
 extends WDActivite

{
protected WDFenetre getFenetre()
{
return GWDPMyWork.ms_Project.mWD_WIN_ChangeTicketStatus;
}
}
/**
 * Action bar with the left button enabled and the right button disabled.
 */
class GWDACTB_ActionBar extends WDActionBar
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setFenetre(GWDFWIN_ChangeTicketStatus.this.getWDFenetreThis());
super.setNom("ACTB_ActionBar");
super.setNote("", WDChaineMultilangue.getString("", ""));
super.setParamBoutonGauche(true,1, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
super.setParamBoutonDroit(false,0, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
super.setStyleActionBar(0, 15717253, false);
super.setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4"));
super.terminerInitialisation();
}
}
/**
 * Summary label for the chosen sub-code; in this window its text and colour are set only by
 * fWD_setChoosenStatusValues.
 */
class GWDSTC_Choosen_StatusSubCode extends WDLibelle
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setFenetre(GWDFWIN_ChangeTicketStatus.this.getWDFenetreThis());
super.setQuid(2540725240664033372L);
super.setChecksum("1156089305");
super.setNom("STC_Choosen_StatusSubCode");
super.setType(3);
super.setTypeSaisie(0);
super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
super.setLibelle(WDChaineMultilangue.getString("...", "..."));
super.setNote("", WDChaineMultilangue.getString("", ""));
super.setEtatInitial(0);
super.setPositionInitiale(2, 52);
super.setTailleInitiale(315, 35);
super.setPlan(0);
super.setCadrageHorizontal(0);
super.setCadrageVertical(0);
super.setTailleMin(0, 0);
super.setTailleMax(2147483647, 2147483647);
super.setVisibleInitial(true);
super.setAltitude(5);
super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
super.setEllipse(32768);
super.setTauxParallaxe(0, 0);
super.setPresenceLibelle(true);
super.setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.,1), 3, 0, 8421504);
super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
activerEcoute();
super.terminerInitialisation();
}
public void activerEcoute()
{
}
}
/**
 * Summary label for the chosen status name; fWD_setChoosenStatusValues appends the user name to it
 * for type 1 statuses.
 */
class GWDSTC_ChoosenStatusDescr extends WDLibelle
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setFenetre(GWDFWIN_ChangeTicketStatus.this.getWDFenetreThis());
super.setQuid(2540723621438833715L);
super.setChecksum("1133559863");
super.setNom("STC_ChoosenStatusDescr");
super.setType(3);
super.setTypeSaisie(0);
super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
super.setLibelle(WDChaineMultilangue.getString("...", "..."));
super.setNote("", WDChaineMultilangue.getString("", ""));
super.setEtatInitial(0);
super.setPositionInitiale(2, 88);
super.setTailleInitiale(316, 39);
super.setPlan(0);
super.setCadrageHorizontal(0);
super.setCadrageVertical(0);
super.setTailleMin(0, 0);
super.setTailleMax(2147483647, 2147483647);
super.setVisibleInitial(true);
super.setAltitude(4);
super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
super.setEllipse(0);
super.setTauxParallaxe(0, 0);
super.setPresenceLibelle(true);
super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9.,0), 3, 0, 8421504);
super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
activerEcoute();
super.terminerInitialisation();
}
public void activerEcoute()
{
}
}
/**
 * Apply button; it starts hidden, and this window shows it only from the looper's selection
 * handler, after which vWD_Choosen_TicketsLink_ID__TicketsStatusID holds the selected row's status
 * ID.
 */
class GWDBTN_SetStatus extends WDBouton
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setFenetre(GWDFWIN_ChangeTicketStatus.this.getWDFenetreThis());
super.setQuid(2540713738392840250L);
super.setChecksum("807312649");
super.setNom("BTN_SetStatus");
super.setType(4);
super.setLibelle(WDChaineMultilangue.getString("Set", "Toepassen"));
super.setMenuContextuelSysteme();
super.setNote("", WDChaineMultilangue.getString("", ""));
super.setNavigable(true);
super.setEtatInitial(0);
super.setPositionInitiale(80, 2);
super.setTailleInitiale(160, 48);
super.setPlan(0);
super.setImageEtat(1);
super.setImageFondEtat(5);
super.setTailleMin(0, 0);
super.setTailleMax(2147483647, 2147483647);
super.setVisibleInitial(false);
super.setAltitude(3);
super.setAncrageInitial(4, 1000, 1000, 500, 1000);
super.setNumTab(3);
super.setLettreAppel(65535);
super.setTypeBouton(0);
super.setTypeActionPredefinie(0);
super.setBoutonOnOff(false);
super.setTauxParallaxe(0, 0);
super.setLibelleVAlign(1);
super.setLibelleHAlign(1);
super.setPresenceLibelle(true);
super.setImage(WDChaineMultilangue.getString("", ""), 0, 2, 1, null, null, null);
super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.,0), 0, 8421504);
super.setStyleLibelleSurvol(0, creerPolice_GEN("Droid Sans", -9.,0), 0, 8421504);
super.setStyleLibelleEnfonce(0, creerPolice_GEN("Droid Sans", -9.,0), 0, 8421504);
super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
super.setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
super.setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10", "##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
activerEcoute();
super.terminerInitialisation();
}
/**
 * Writes the chosen status ID into the current ticket, copies the selected user's stored ID into
 * the ticket only for a real user row, and sets both changed flags on the ticket.
 */
public void clicSurBoutonGauche()
{
// Lets the base control handle the click before the ticket is updated.
super.clicSurBoutonGauche();
(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class)).mWD_TicketsLink_ID__TicketsStatusID.setValeur(GWDFWIN_ChangeTicketStatus.this.vWD_Choosen_TicketsLink_ID__TicketsStatusID);
// The ticket's status type ID is changed only when the combo's value is above 1 (a user row);
// otherwise the previous value is kept.
if (GWDFWIN_ChangeTicketStatus.this.mWD_COMBO_StatusTypeID.opSup(1))
{
(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class)).mWD_TicketsLink_TicketStatusTypeID.setValeur(GWDFWIN_ChangeTicketStatus.this.mWD_COMBO_StatusTypeID.get(GWDFWIN_ChangeTicketStatus.this.mWD_COMBO_StatusTypeID).getValeurMemorisee());
} 
(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class)).mWD_DataChanged.setValeur(true);
(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class)).mWD_DataChanged_Main.setValeur(true);
// The status pane is reloaded only when fenEtat for the details window differs from 8 and its
// internal window currently shows IW_TD_Status; otherwise the pane is left as it is.
if ((WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails).opDiff(8) && GWDPMyWork.ms_Project.getWIN_TicketsDetails().mWD_IW_TD.getFenetreSource().opEgal("IW_TD_Status")))
{
// Reloads the pane from the newly written status ID, targeting it by its full name
// WIN_TicketsDetails.IW_TD_Status.
GWDCPGlobalProcedures.fWD_load_TicketStatusDetails((GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class)).mWD_TicketsLink_ID__TicketsStatusID, new WDBooleen(true), new WDChaineA("WIN_TicketsDetails.IW_TD_Status"));
} 
// Closes the window through the project's instance, the same one that WDActiviteFenetre returns.
WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_ChangeTicketStatus);
}
/**
 * Registers the click listener so that clicSurBoutonGauche is called.
 */
public void activerEcoute()
{
super.activerEcouteurClic();
}
}
/**
 * User combo; it starts hidden, and fWD_setChoosenStatusValues and the sub-choice handler change
 * its visibility.
 */
class GWDCOMBO_StatusTypeID extends WDCombo
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setFenetre(GWDFWIN_ChangeTicketStatus.this.getWDFenetreThis());
super.setRectLibelle(0, 2, 2, 48);
super.setRectCompPrincipal(2, 2, 314, 48);
super.setNom("COMBO_StatusTypeID");
super.setType(10002);
super.setLibelle(WDChaineMultilangue.getString("", ""));
super.setMenuContextuelSysteme();
super.setNote("", WDChaineMultilangue.getString("", ""));
super.setNavigable(true);
super.setEtatInitial(0);
super.setPositionInitiale(2, 197);
super.setTailleInitiale(316, 52);
super.setValeurInitiale(WDChaineMultilangue.getString("", ""));
super.setPlan(0);
super.setCadrageHorizontal(0);
super.setContenuInitial(WDChaineMultilangue.getString("", ""));
super.setTriee(false);
super.setTailleMin(0, 0);
super.setTailleMax(2147483647, 2147483647);
super.setVisibleInitial(false);
super.setAltitude(2);
super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
super.setNumTab(2);
super.setLettreAppel(65535);
super.setRetourneValeurProgrammation(false);
super.setPersistant(false);
super.setTauxParallaxe(0, 0);
super.setPresenceLibelle(true);
super.setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.,0), -2, 0, 8421504);
super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
super.setCadreInterne(WDCadreFactory.creerCadre_GEN("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Combo.png?E5_3NP_36_1_46_8", new int[] {1,2,1,2,2,2,1,2,1}, new int[] {8,46,1,36}, -1, 5, 5));
super.setStyleElement(0, -1, creerPolice_GEN("Droid Sans", -9.,0), 48);
super.setStyleSelection(0, 15717253, creerPolice_GEN("Droid Sans", -9.,0));
super.setStyleBouton(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), -1);
activerEcoute();
super.terminerInitialisation();
}
/**
 * When a user is picked, re-renders the summary from the looper's current row and the combo's
 * displayed text, so the new user name is appended for a type 1 status; this handler has no
 * InitBusy check.
 */
public void selectionLigne()
{
super.selectionLigne();
// The looper row used is the one at the looper's current value; StatusName, StatusSubNum and
// StatusType are attribute names declared in GWDLOOP_AvailableStatusses.
GWDFWIN_ChangeTicketStatus.this.fWD_setChoosenStatusValues(GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses.get(GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses).get("StatusName"), GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses.get(GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses).get("StatusSubNum"), GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses.get(GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses).get("StatusType"), getValeurAffichee());
}
public void activerEcoute()
{
// Registers the selection listener so that selectionLigne runs.
super.activerEcouteurSelection();
}
}
/**
 * Looper listing the statuses of one sub-code group; each row carries six attributes, and three of
 * them are bound to the row's two labels.
 */
class GWDLOOP_AvailableStatusses extends WDZoneRepetee
{

public GWDID__TicketsStatusID mWD_ID__TicketsStatusID = new GWDID__TicketsStatusID();
public GWDStatusName mWD_StatusName = new GWDStatusName();
public GWDSubCodeName mWD_SubCodeName = new GWDSubCodeName();
public GWDSubCodeColor mWD_SubCodeColor = new GWDSubCodeColor();
public GWDStatusType mWD_StatusType = new GWDStatusType();
public GWDStatusSubNum mWD_StatusSubNum = new GWDStatusSubNum();
public GWDSTC_StatusSubCode mWD_STC_StatusSubCode = new GWDSTC_StatusSubCode();
public GWDSTC_StatusName mWD_STC_StatusName = new GWDSTC_StatusName();
/**
 * Values passed to zoneRepeteeAjouteLigne in COMBO_StatusSubChoice follow this attribute order:
 * ID, name, sub-code text, sub-code colour, type, sub-code number. Attributes with no associated
 * control, namely the ID, the type and the sub-code number, only carry data.
 */
public void initialiserSousObjets()
{
super.initialiserSousObjets();
mWD_ID__TicketsStatusID.initialiserObjet();
super.ajouterAttributZR(mWD_ID__TicketsStatusID);
mWD_StatusName.initialiserObjet();
super.ajouterAttributZR(mWD_StatusName);
mWD_SubCodeName.initialiserObjet();
super.ajouterAttributZR(mWD_SubCodeName);
mWD_SubCodeColor.initialiserObjet();
super.ajouterAttributZR(mWD_SubCodeColor);
mWD_StatusType.initialiserObjet();
super.ajouterAttributZR(mWD_StatusType);
mWD_StatusSubNum.initialiserObjet();
super.ajouterAttributZR(mWD_StatusSubNum);
mWD_STC_StatusSubCode.initialiserObjet();
super.ajouterChamp("STC_StatusSubCode", mWD_STC_StatusSubCode);
mWD_STC_StatusName.initialiserObjet();
super.ajouterChamp("STC_StatusName", mWD_STC_StatusName);
creerAttributAuto();
}
/**
 * Configures the looper's position, size, styles and behaviour, then builds its attributes and
 * label controls through initialiserSousObjets before finishing.
 */
public void initialiserObjet()
{
super.initialiserObjet();
super.setFenetre(GWDFWIN_ChangeTicketStatus.this.getWDFenetreThis());
super.setRectCompPrincipal(1, 1, 315, 71);
super.setQuid(2540713618129206148L);
super.setChecksum("802774663");
super.setNom("LOOP_AvailableStatusses");
super.setType(30);
super.setLibelle(WDChaineMultilangue.getString("", ""));
super.setMenuContextuelSysteme();
super.setNote("", WDChaineMultilangue.getString("", ""));
super.setNavigable(true);
super.setEtatInitial(0);
super.setPositionInitiale(2, 251);
super.setTailleInitiale(316, 230);
super.setValeurInitiale("");
super.setPlan(0);
super.setTailleMin(0, 0);
super.setTailleMax(2147483647, 2147483647);
super.setVisibleInitial(true);
super.setAltitude(1);
super.setAncrageInitial(10, 1000, 1000, 1000, 1000);
super.setNumTab(1);
super.setModeAscenseur(1, 1);
super.setModeSelection(99);
super.setSaisieEnCascade(false);
super.setLettreAppel(65535);
super.setEnregistrementSortieLigne(true);
super.setPersistant(false);
super.setParamAffichage(0, 1, 314, 71);
super.setBtnEnrouleDeroule(true);
super.setScrollRapide(false, null);
super.setDeplacementParDnd(0);
super.setSwipe(0, "", false, false, "", false, false);
super.setRecyclageChamp(false);
super.setTauxParallaxe(0, 0);
super.setPresenceLibelle(false);
super.setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.,0), -1, 0, 8421504);
super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
super.setStyleSeparateurVerticaux(true, 14540253);
super.setStyleSeparateurHorizontaux(3, 16777215);
super.setDessinerLigneVide(false);
super.setCadreCelluleSelection(WDCadreFactory.creerCadre_GEN("E:\\My Mobile Projects\\v22\\MyWork\\ActivAndroid 4-HoloLight_Select.png?E5_3NP_4_4_4_4", new int[] {1,4,1,2,2,2,1,4,1}, new int[] {4,4,4,4}, 15717253, 1, 5));
super.setCouleurCellule(16119285, 16777215, 0, 15717253);
super.setCadreFondLigne(WDCadreFactory.creerCadre_GEN("", new int[] {1,4,1,2,2,2,1,4,1}, new int[] {4,4,4,4}, -1, 0, 5));
super.setImagePlusMoins("");
activerEcoute();
initialiserSousObjets();
super.terminerInitialisation();
}
/**
 * Ignores selections while InitBusy is true. After that, each pick shows Set, refreshes the
 * summary from the row's attributes and the user combo's displayed text, and stores the row's
 * status ID for the Set button.
 */
public void selectionLigne()
{
super.selectionLigne();
if (! (GWDFWIN_ChangeTicketStatus.this.vWD_InitBusy.opEgal(true)))
{
GWDFWIN_ChangeTicketStatus.this.mWD_BTN_SetStatus.setVisible(true);
GWDFWIN_ChangeTicketStatus.this.fWD_setChoosenStatusValues(mWD_StatusName, mWD_StatusSubNum, mWD_StatusType, GWDFWIN_ChangeTicketStatus.this.mWD_COMBO_StatusTypeID.getValeurAffichee());
GWDFWIN_ChangeTicketStatus.this.vWD_Choosen_TicketsLink_ID__TicketsStatusID.setValeur(mWD_ID__TicketsStatusID);
} 
}
public void activerEcoute()
{
super.activerEcouteurSelection();
}
/**
 * Row attribute holding the TicketsStatus ID, which is read when the user selects a row.
 */
class GWDID__TicketsStatusID extends WDAttributZR
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setNom("ID__TicketsStatusID");
super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
GWDLOOP_AvailableStatusses.this.activerEcoute();
super.terminerInitialisation();
}
}
class GWDStatusName extends WDAttributZR
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setNom("StatusName");
super.setChampAssocie(GWDLOOP_AvailableStatusses.this.mWD_STC_StatusName);
super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
GWDLOOP_AvailableStatusses.this.activerEcoute();
super.terminerInitialisation();
}
}
class GWDSubCodeName extends WDAttributZR
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setNom("SubCodeName");
super.setChampAssocie(GWDLOOP_AvailableStatusses.this.mWD_STC_StatusSubCode);
super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
GWDLOOP_AvailableStatusses.this.activerEcoute();
super.terminerInitialisation();
}
}
/**
 * Bound to the colour property of the same label that SubCodeName fills, so the sub-code text
 * shows in its own colour.
 */
class GWDSubCodeColor extends WDAttributZR
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setNom("SubCodeColor");
super.setChampAssocie(GWDLOOP_AvailableStatusses.this.mWD_STC_StatusSubCode);
super.setProprieteAssocie(EWDPropriete.PROP_COULEUR);
GWDLOOP_AvailableStatusses.this.activerEcoute();
super.terminerInitialisation();
}
}
class GWDStatusType extends WDAttributZR
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setNom("StatusType");
super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
GWDLOOP_AvailableStatusses.this.activerEcoute();
super.terminerInitialisation();
}
}
class GWDStatusSubNum extends WDAttributZR
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setNom("StatusSubNum");
super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
GWDLOOP_AvailableStatusses.this.activerEcoute();
super.terminerInitialisation();
}
}
/**
 * Row label that shows the sub-code text and colour through the SubCodeName and SubCodeColor
 * attributes.
 */
class GWDSTC_StatusSubCode extends WDLibelle
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setFenetre(GWDFWIN_ChangeTicketStatus.this.getWDFenetreThis());
super.setQuid(2540713618129664900L);
super.setChecksum("803221103");
super.setNom("STC_StatusSubCode");
super.setType(3);
super.setTypeSaisie(0);
super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
super.setLibelle(WDChaineMultilangue.getString("...", "..."));
super.setNote("", WDChaineMultilangue.getString("", ""));
super.setEtatInitial(0);
super.setPositionInitiale(2, 2);
super.setTailleInitiale(316, 35);
super.setPlan(0);
super.setCadrageHorizontal(0);
super.setCadrageVertical(0);
super.setTailleMin(0, 0);
super.setTailleMax(2147483647, 2147483647);
super.setVisibleInitial(true);
super.setAltitude(1);
super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
super.setEllipse(32768);
super.setTauxParallaxe(0, 0);
super.setPresenceLibelle(true);
super.setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.,1), 3, 0, 8421504);
super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
activerEcoute();
super.terminerInitialisation();
}
public void activerEcoute()
{
}
}
/**
 * Row label that shows the status name through the StatusName attribute.
 */
class GWDSTC_StatusName extends WDLibelle
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setFenetre(GWDFWIN_ChangeTicketStatus.this.getWDFenetreThis());
super.setQuid(2540713618129533828L);
super.setChecksum("803090031");
super.setNom("STC_StatusName");
super.setType(3);
super.setTypeSaisie(0);
super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
super.setLibelle(WDChaineMultilangue.getString("...", "..."));
super.setNote("", WDChaineMultilangue.getString("", ""));
super.setEtatInitial(0);
super.setPositionInitiale(2, 34);
super.setTailleInitiale(316, 35);
super.setPlan(0);
super.setCadrageHorizontal(0);
super.setCadrageVertical(0);
super.setTailleMin(0, 0);
super.setTailleMax(2147483647, 2147483647);
super.setVisibleInitial(true);
super.setAltitude(2);
super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
super.setEllipse(32768);
super.setTauxParallaxe(0, 0);
super.setPresenceLibelle(true);
super.setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.,1), 3, 0, 8421504);
super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
activerEcoute();
super.terminerInitialisation();
}
public void activerEcoute()
{
}
}
}
/**
 * Sub-code group combo; init adds its entries, each with a comma-separated list of sub-codes as
 * its stored value.
 */
class GWDCOMBO_StatusSubChoice extends WDCombo
{
public void initialiserObjet()
{
super.initialiserObjet();
super.setFenetre(GWDFWIN_ChangeTicketStatus.this.getWDFenetreThis());
super.setRectCompPrincipal(0, 2, 316, 48);
super.setNom("COMBO_StatusSubChoice");
super.setType(10002);
super.setLibelle(WDChaineMultilangue.getString("", ""));
super.setMenuContextuelSysteme();
super.setNote("", WDChaineMultilangue.getString("", ""));
super.setNavigable(true);
super.setEtatInitial(0);
super.setPositionInitiale(2, 143);
super.setTailleInitiale(316, 52);
super.setValeurInitiale(WDChaineMultilangue.getString("", ""));
super.setPlan(0);
super.setCadrageHorizontal(0);
super.setContenuInitial(WDChaineMultilangue.getString("", ""));
super.setTriee(false);
super.setTailleMin(0, 0);
super.setTailleMax(2147483647, 2147483647);
super.setVisibleInitial(true);
super.setAltitude(6);
super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
super.setNumTab(4);
super.setLettreAppel(65535);
super.setRetourneValeurProgrammation(false);
super.setPersistant(false);
super.setTauxParallaxe(0, 0);
super.setPresenceLibelle(true);
super.setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.,0), -2, 0, 8421504);
super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
super.setCadreInterne(WDCadreFactory.creerCadre_GEN("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Combo.png?E5_3NP_36_1_46_8", new int[] {1,2,1,2,2,2,1,2,1}, new int[] {8,46,1,36}, -1, 5, 5));
super.setStyleElement(0, -1, creerPolice_GEN("Droid Sans", -9.,0), 48);
super.setStyleSelection(0, 15717253, creerPolice_GEN("Droid Sans", -9.,0));
super.setStyleBouton(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), -1);
activerEcoute();
super.terminerInitialisation();
}
/**
 * Rebuilds the looper for the selected group: it clears the looper, runs one TicketsStatus query
 * per sub-code in the group's stored value and adds a row for each status that is not deleted.
 */
public void selectionLigne()
{
super.selectionLigne();
WDObjet vWD_SelectedSubNums = new WDChaineA();
vWD_SelectedSubNums.setValeur(get(this).getValeurMemorisee());
// Clearing first means rows from the previous group never remain.
WDAPIZoneRepetee.zoneRepeteeSupprimeTout(GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses);
IWDParcours WD_parcours1 = null;
try
{
WDObjet vWD_SelectedSubNum = new WDChaineA();
// For example, the stored value "1,2" yields the tokens "1" and then "2", so rows of sub-code 1
// come before those of sub-code 2.
WD_parcours1 = WDParcoursSousChaine.pourTout(vWD_SelectedSubNum, null, null, vWD_SelectedSubNums, ",", 2);
while (WD_parcours1.testParcours())
{
WDObjet vWD_TickstsStatus_DS = new WDSourceDonnees("TickstsStatus_DS");
// val turns the token into a number before it is appended to the SQL text; within one query all
// rows share the sub-code, so they are ordered by ID.
if (! ((WDAPIHF.hExecuteRequeteSQL(vWD_TickstsStatus_DS, ((new WDChaineA("SELECT * FROM TicketsStatus WHERE IsDeleted = 0 AND StatusSubCode = ")).opPlus(WDAPIChaine.val(WD_parcours1.getVariableParcours()))).opPlus(" ORDER BY StatusSubCode ASC, ID__TicketsStatusID ASC").getString()).getBoolean())))
{
// A failing query shows an error and skips only that sub-code; the walk continues with the next
// token.
WDAPIDialogue.erreur((new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
} else {
WDObjet vWD_StatusDescr = new WDChaineA();
WDAPIHF.hLitPremier(vWD_TickstsStatus_DS);
while (!(WDAPIHF.hEnDehors(vWD_TickstsStatus_DS).getBoolean()))
{
// Session language 2 uses the StatusName_EN column; any other value uses StatusName.
if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language.opEgal(2))
{
vWD_StatusDescr.setValeur(vWD_TickstsStatus_DS.get("StatusName_EN"));
} else {
vWD_StatusDescr.setValeur(vWD_TickstsStatus_DS.get("StatusName"));
} 
// Sub-code text and colour are looked up in the global arrays by the row's StatusSubCode, the same
// arrays that fWD_setChoosenStatusValues reads.
WDAPIZoneRepetee.zoneRepeteeAjouteLigne(GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses, new WDObjet[] {vWD_TickstsStatus_DS.get("ID__TicketsStatusID"), vWD_StatusDescr, GWDPMyWork.vWD_TicketStatusSubCodeDescr.get(vWD_TickstsStatus_DS.get("StatusSubCode")), GWDPMyWork.vWD_TicketStatusSubCodeColors.get(vWD_TickstsStatus_DS.get("StatusSubCode")), vWD_TickstsStatus_DS.get("TicketstatusType"), vWD_TickstsStatus_DS.get("StatusSubCode")} );
// The row matching the ticket's current status is selected; because it was just added, the
// looper's row count is its index. If this selection from code fires the looper's handler during
// init, InitBusy makes that handler do nothing.
if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsStatusID.opEgal(vWD_TickstsStatus_DS.get("ID__TicketsStatusID")))
{
WDAPIZoneRepetee.zoneRepeteeSelectPlus(GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses, new int[] {GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses.getOccurrence().getInt()} );
GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses.setValeur(GWDFWIN_ChangeTicketStatus.this.mWD_LOOP_AvailableStatusses.getOccurrence());
} 
WDAPIHF.hLitSuivant(vWD_TickstsStatus_DS);
} 
} 
} 
} finally {
if (WD_parcours1 != null) {
WD_parcours1.finParcours();
}
} 
// For the "0" group the stored value is below 1, so the user combo is hidden; other groups leave
// its visibility as fWD_setChoosenStatusValues set it.
if (get(this).getValeurMemorisee().opInf(1))
{
GWDFWIN_ChangeTicketStatus.this.mWD_COMBO_StatusTypeID.setVisible(false);
} 
}
/**
 * Registers the selection listener so that selectionLigne runs.
 */
public void activerEcoute()
{
super.activerEcouteurSelection();
}
}
/**
 * Window-level flag, unallocated until declarerGlobale replaces it with a boolean set to true;
 * init sets it to false at its end.
 */
public WDObjet vWD_InitBusy = WDVarNonAllouee.ref;
/**
 * Replaced by an integer in declarerGlobale; in this window only the looper's selection handler
 * writes it and only BTN_SetStatus reads it.
 */
public WDObjet vWD_Choosen_TicketsLink_ID__TicketsStatusID = WDVarNonAllouee.ref;
}
