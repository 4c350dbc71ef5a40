/*
 * Shows a checklist of the users in the session's company so that the ticket being edited can have
 * its linked users changed, and writes the choice back to that ticket. On open, declarerGlobale
 * splits the ticket's comma-separated user ID list into LinkedUsersArray, queries the company's
 * users, and adds one LOOP_Content row per user with Selected taken from that array. It then adds
 * checked rows for listed IDs that no queried user matched. Tapping a row toggles its Selected
 * attribute, which drives the checkmark's visibility, but only after InitBusy is cleared at the
 * end of loading. The Set button joins the IDs of the selected rows back into the ticket field,
 * flags the ticket as changed, refreshes the details pane if it is showing, and closes the window.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * The four global variables start unallocated and get real values only in declarerGlobale, which
 * the row selection handler and the Set button then read and write.
 */
public class GWDFWIN_ChangeLinkedUsers extends WDFenetre
{
 // Déclaration des champs du WIN_ChangeLinkedUsers
 public GWDLOOP_Content mWD_LOOP_Content;
 /**
  * Guards selectionLigne: it is true from the first step of declarerGlobale until its last line,
  * so row toggles are ignored while the list is being filled.
  */
 public WDObjet vWD_InitBusy=WDVarNonAllouee.ref;
 public WDObjet vWD_UserName_=WDVarNonAllouee.ref;
 /**
  * Keyed by user ID text. True means the ID is linked to the ticket but not yet matched by a
  * queried user; once loading ends, only unmatched IDs are still true.
  */
 public WDObjet vWD_LinkedUsersArray=WDVarNonAllouee.ref;
 /**
  * Holds the result of the user query that fills the rows.
  */
 public WDObjet vWD_LinkedUsers_DS=WDVarNonAllouee.ref;
 public GWDBTN_SetLinkedUsers mWD_BTN_SetLinkedUsers;
 public GWDActionBar mWD_ActionBar;
 
 @Override
 public void declarerGlobale(WDObjet[] WD_tabParam)
 {
  // Déclaration des variables globales de WIN_ChangeLinkedUsers
  vWD_InitBusy = new WDBooleen();
  // Set before any row is added and cleared only after both fill passes have finished.
  vWD_InitBusy.setValeur(true);
  super.ajouterVariableGlobale("InitBusy",vWD_InitBusy);
  vWD_UserName_ = new WDChaineA();
  super.ajouterVariableGlobale("UserName_",vWD_UserName_);
  vWD_LinkedUsersArray = new WDTableauAssociatif(0, new WDChaineU(""), 19,0,1);
  super.ajouterVariableGlobale("LinkedUsersArray",vWD_LinkedUsersArray);
  {
   IWDParcours WD_IDParcoursContent = null;
   try
   {
    // Initialisation des valeurs des indices
    WDObjet vWD_LinkedGroupID = new WDChaineA();
    // Splits the ticket's stored ID list on commas, and each piece becomes the loop variable; for
    // example, "12,0,7" yields "12", "0" and "7" in turn.
    WD_IDParcoursContent=WDParcoursSousChaine.pourTout(
       vWD_LinkedGroupID,
       null,
       null,
       GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__BoUserID_Values,
       ",",
       2
      );
    while (WD_IDParcoursContent.testParcours())
    {
     // Contenu boucle
     if (WDAPIChaine.val(WD_IDParcoursContent.getVariableParcours()).opDiff(0))
     {
      vWD_LinkedUsersArray.get(WD_IDParcoursContent.getVariableParcours()).setValeur(true);
     }
    }
   }
   finally
   {
    // Ends the iteration even when the loop body throws, because it sits in the finally block.
    if (WD_IDParcoursContent!=null)
    {
     WD_IDParcoursContent.finParcours();
    }
   }
  }
  vWD_LinkedUsers_DS = new WDSourceDonnees("LinkedUsers_DS");
  super.ajouterVariableGlobale("LinkedUsers_DS",vWD_LinkedUsers_DS);
  // Lists the users of the session's company in UserName order, with the company ID appended to
  // the SQL text as it stands.
  if (!WDAPIHF.hExecuteRequeteSQL(vWD_LinkedUsers_DS, new WDChaineA("SELECT * FROM BoUser WHERE ID__BoCompanyID = ").opPlus(GWDPMyWork.ms_Project.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus(" ORDER BY UserName ASC").getString()).getBoolean())
  {
   // On failure no user rows are added, but the unmatched-ID pass below still runs, so every
   // linked ID then appears as an "Unknown user" row.
   WDAPIDialogue.erreur((new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
  }
  else
  {
   // Starts at the first record; the loop stops once the read position falls outside the result.
   WDAPIHF.hLitPremier(vWD_LinkedUsers_DS);
   while (!WDAPIHF.hEnDehors(vWD_LinkedUsers_DS).getBoolean())
   {
    // The stored user name goes through fWD_dB_ReadSave and is then uppercased for display.
    vWD_UserName_.setValeur(WDAPIChaine.majuscule(GWDCPGlobalProcedures.fWD_dB_ReadSave(vWD_LinkedUsers_DS.get("UserName"))));
    if (vWD_LinkedUsers_DS.get("Blocked").opEgal(true))
    {
     // The blocked suffix is added in the current display language.
     vWD_UserName_.setValeur(vWD_UserName_.opPlus(WDChaineMultilangue.getString(" [blocked]"," [geblokeerd]")));
    }
    // Values fill the row attributes in the order ID, Name, Selected. Selected is this ID's entry
    // in LinkedUsersArray, so users already listed on the ticket start checked.
    WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content,
       vWD_LinkedUsers_DS.get("ID__BoUserID"),
       vWD_UserName_,
       vWD_LinkedUsersArray.get(vWD_LinkedUsers_DS.get("ID__BoUserID"))
    );
    // Marks this ID as matched. For example, with ticket list "3,5" and users 3 and 4, only key
    // "5" is still true after this loop, and it is the one shown as unknown below.
    vWD_LinkedUsersArray.get(vWD_LinkedUsers_DS.get("ID__BoUserID")).setValeur(false);
    // Without this advance, hEnDehors would never turn true and the loop would not end.
    WDAPIHF.hLitSuivant(vWD_LinkedUsers_DS);
   }
  }
  {
   IWDParcours WD_ID_BoUserID = null;
   try
   {
    // Initialisation des valeurs des indices
    WDObjet vWD_Value = WDParcoursFactory.creerVariableParcours(vWD_LinkedUsersArray);
    WDChaineA vWD_IDNum = new WDChaineA();
    // Walks every array entry, putting the value in vWD_Value and the key in vWD_IDNum, which then
    // becomes the row ID and part of the label.
    WD_ID_BoUserID=WDParcoursFactory.pourTout(vWD_LinkedUsersArray,vWD_Value,vWD_IDNum,null,null,0,2);
    while (WD_ID_BoUserID.testParcours())
    {
     // Contenu boucle
     if (WD_ID_BoUserID.getVariableParcours().opEgal(true))
     {
      // Keeps such IDs in the list as "unknown" rows so that pressing Set does not silently drop
      // them; they start checked.
      WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content,
         vWD_IDNum,
         (new WDChaineU(WDChaineMultilangue.getString("Unknown user with ID ","Onbekende gebruiker met ID "))).opPlus(vWD_IDNum),
         new WDBooleen(true)
      );
     }
    }
   }
   finally
   {
    if (WD_ID_BoUserID!=null)
    {
     WD_ID_BoUserID.finParcours();
    }
   }
  }
  // From here on, tapping a row toggles its check mark.
  vWD_InitBusy.setValeur(false);
 }
 
 @Override
 protected void creerChamps()
 {
  // initialiserObjet below calls initialiserObjet on these three fields, so they must be created
  // first.
  mWD_LOOP_Content=new GWDLOOP_Content();
  mWD_BTN_SetLinkedUsers=new GWDBTN_SetLinkedUsers();
  mWD_ActionBar=new GWDActionBar();
 }
 
 @Override
 public void activerEcoute()
 {
 }
 
 @Override
 public void initialiserObjet()
 {
  super.setQuid(2541465817525918799L);
  super.setChecksum("1107463818");
  super.setNom("WIN_ChangeLinkedUsers");
  super.setType(1);
  super.setMenuContextuelSysteme();
  super.setNote("",WDChaineMultilangue.getString("",""));
  super.setCouleur(0);
  super.setCouleurFond(16777215);
  super.setPositionInitiale(0,0);
  // The height of 488 equals LOOP_Content's top of 52 plus its height of 436, so the list fills
  // the window below the Set button.
  super.setTailleInitiale(320,488);
  super.setTitre(WDChaineMultilangue.getString("Change linked users","Wijzig gelinkte gebruikers"));
  super.setTailleMin(-1,-1);
  super.setTailleMax(20000,20000);
  super.setVisibleInitial(true);
  super.setPersistant(true);
  super.setGFI(true);
  super.setAnimationFenetre(-1);
  super.setImageFond(WDChaineMultilangue.getString("",""),4,0,1);
  super.setCouleurTexteAutomatique(-201326592);
  super.setCouleurBarreSysteme(-16777215);
  activerEcoute();
  // Each control is configured before it is added; the action bar is attached through
  // ajouterActionBar instead of ajouter.
  mWD_LOOP_Content.initialiserObjet();
  super.ajouter("LOOP_Content",mWD_LOOP_Content);
  mWD_BTN_SetLinkedUsers.initialiserObjet();
  super.ajouter("BTN_SetLinkedUsers",mWD_BTN_SetLinkedUsers);
  mWD_ActionBar.initialiserObjet();
  super.ajouterActionBar(mWD_ActionBar);
  // Runs after every child control has been added.
  super.terminerInitialisation();
 }
 
 /**
  * These overrides up to getNomGabarit return fixed settings that do not depend on any window
  * state.
  */
 @Override
 public boolean isUniteAffichageLogique()
 {
  return false;
 }
 
 @Override
 public int getModeActionBar()
 {
  return 1;
 }
 
 @Override
 public boolean isMaximisee()
 {
  return true;
 }
 
 @Override
 public boolean isAvecBarreDeTitre()
 {
  return true;
 }
 
 @Override
 public int getModeBarreSysteme()
 {
  return 1;
 }
 
 @Override
 public boolean isAvecAscenseurAuto()
 {
  return false;
 }
 
 @Override
 public boolean isThemeDark()
 {
  return false;
 }
 
 @Override
 public boolean isMasquageAutomatiqueActionBar()
 {
  return true;
 }
 
 @Override
 public String getNomGabarit()
 {
  return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
 }
 
 public static class WDActiviteFenetre extends WDActivite
 {
  @Override
  protected WDFenetre getFenetre()
  {
   // Resolves to the same project-wide window instance that the Set button closes.
   return GWDPMyWork.ms_Project.mWD_WIN_ChangeLinkedUsers;
  }
 }
 
 class GWDLOOP_Content extends WDZoneRepetee
 {
  // Déclaration des champs du LOOP_Content
  public GWDID mWD_ID=new GWDID();
  public GWDName mWD_Name=new GWDName();
  public GWDSelected mWD_Selected=new GWDSelected();
  public GWDSTC_Static mWD_STC_Static=new GWDSTC_Static();
  public GWDIMG_Checkmark mWD_IMG_Checkmark=new GWDIMG_Checkmark();
  
  class GWDID extends WDAttributZR
  {
   @Override
   public void initialiserObjet()
   {
    super.initialiserObjet();
    super.setNom("ID");
    // ID has a value property but no bound control, so it is stored per row only and read back by
    // the Set button.
    super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
    GWDLOOP_Content.this.activerEcoute();
    super.terminerInitialisation();
   }
  }
  
  class GWDName extends WDAttributZR
  {
   @Override
   public void initialiserObjet()
   {
    super.initialiserObjet();
    super.setNom("Name");
    // Name writes into the label's value, so the text passed for each row becomes what the label
    // shows.
    super.setChampAssocie(GWDLOOP_Content.this.mWD_STC_Static);
    super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
    GWDLOOP_Content.this.activerEcoute();
    super.terminerInitialisation();
   }
  }
  
  class GWDSelected extends WDAttributZR
  {
   @Override
   public void initialiserObjet()
   {
    super.initialiserObjet();
    super.setNom("Selected");
    super.setChampAssocie(GWDLOOP_Content.this.mWD_IMG_Checkmark);
    // Selected drives the checkmark's visibility: a row with Selected true shows the image and a
    // row with false hides it.
    super.setProprieteAssocie(EWDPropriete.PROP_VISIBLE);
    GWDLOOP_Content.this.activerEcoute();
    super.terminerInitialisation();
   }
  }
  
  @Override
  public void initialiserSousObjets()
  {
   super.initialiserSousObjets();
   // Attributes are added in the order ID, Name, Selected, which is the order of the values passed
   // to zoneRepeteeAjouteLigne in declarerGlobale.
   mWD_ID.initialiserObjet();
   super.ajouterAttributZR(mWD_ID);
   mWD_Name.initialiserObjet();
   super.ajouterAttributZR(mWD_Name);
   mWD_Selected.initialiserObjet();
   super.ajouterAttributZR(mWD_Selected);
   mWD_STC_Static.initialiserObjet();
   super.ajouterChamp("STC_Static",mWD_STC_Static);
   mWD_IMG_Checkmark.initialiserObjet();
   super.ajouterChamp("IMG_Checkmark",mWD_IMG_Checkmark);
   // Runs after the explicit attributes and controls are registered.
   creerAttributAuto();
  }
  
  class GWDSTC_Static extends WDLibelle
  {
   @Override
   public void initialiserObjet()
   {
    super.initialiserObjet();
    super.setFenetre(GWDFWIN_ChangeLinkedUsers.this.getWDFenetreThis());
    super.setQuid(2541465817526049871L);
    super.setChecksum("1102396249");
    super.setNom("STC_Static");
    super.setType(3);
    super.setTypeSaisie(0);
    super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
    super.setLibelle(WDChaineMultilangue.getString("Static","Statische benaming"));
    super.setNote("",WDChaineMultilangue.getString("",""));
    super.setEtatInitial(0);
    super.setPositionInitiale(5,13);
    super.setTailleInitiale(287,20);
    super.setPlan(0);
    super.setCadrageHorizontal(0);
    super.setCadrageVertical(0);
    super.setTailleMin(0,0);
    super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
    super.setVisibleInitial(true);
    super.setAltitude(1);
    super.setAncrageInitial(8,1000,1000,1000,1000);
    super.setEllipse(32768);
    super.setTauxParallaxe(0,0);
    super.setPresenceLibelle(true);
    super.setStyleLibelle(0,-1,creerPolice_GEN("Arial",-8.0,1),3,0,8421504);
    super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14540253,6118749,-1,4,4,1,1),0,0,0,0);
    activerEcoute();
    super.terminerInitialisation();
   }
   
   @Override
   public void activerEcoute()
   {
   }
  }
  
  class GWDIMG_Checkmark extends WDChampImage
  {
   @Override
   public void initialiserObjet()
   {
    super.initialiserObjet();
    super.setFenetre(GWDFWIN_ChangeLinkedUsers.this.getWDFenetreThis());
    super.setQuid(2541465817526180943L);
    super.setChecksum("1102529601");
    super.setNom("IMG_Checkmark");
    super.setType(8);
    super.setLibelle(WDChaineMultilangue.getString("",""));
    super.setMenuContextuelSysteme();
    super.setNote("",WDChaineMultilangue.getString("",""));
    super.setNavigable(false);
    super.setEtatInitial(0);
    super.setPositionInitiale(290,2);
    super.setTailleInitiale(20,43);
    // The image itself never changes per row; only its visibility follows Selected.
    super.setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\iOS_ZR_Check.png","E:\\My Mobile Projects\\V22\\MyWork\\iOS_ZR_Check.png"));
    super.setPlan(0);
    super.setTailleMin(0,0);
    super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
    super.setVisibleInitial(true);
    super.setAltitude(2);
    super.setAncrageInitial(6,1000,1000,1000,1000);
    super.setTransparence(1);
    super.setParamImage(2097162,0,true,100);
    super.setSymetrie(0);
    super.setZoneClicage(false);
    super.setPCodeMultitouch(false);
    super.setChargementEnTacheDeFond(false);
    super.setOrientationExif(false);
    super.setParamAnimation(1,1,false,300,true,false);
    super.setAnimationInitiale(false);
    super.setTauxParallaxe(0,0);
    super.setPresenceLibelle(false);
    super.setStyleLibelle(0,creerPolice_GEN("Droid Sans",-9.0,0),-1,0,8421504);
    super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14540253,6118749,-1,4,4,0,1),0,0,0,0);
    activerEcoute();
    super.terminerInitialisation();
   }
   
   @Override
   public void activerEcoute()
   {
   }
  }
  
  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   super.setFenetre(GWDFWIN_ChangeLinkedUsers.this.getWDFenetreThis());
   super.setRectCompPrincipal(1,1,319,45);
   super.setQuid(2541465817525984335L);
   super.setChecksum("1102343025");
   super.setNom("LOOP_Content");
   super.setType(30);
   super.setLibelle(WDChaineMultilangue.getString("",""));
   super.setMenuContextuelSysteme();
   super.setNote("",WDChaineMultilangue.getString("",""));
   super.setNavigable(true);
   super.setEtatInitial(0);
   // The top of 52 sits just below the Set button, which spans 2 to 50.
   super.setPositionInitiale(0,52);
   super.setTailleInitiale(320,436);
   super.setValeurInitiale("");
   super.setPlan(0);
   super.setTailleMin(0,0);
   super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
   super.setVisibleInitial(true);
   super.setAltitude(1);
   super.setAncrageInitial(10,1000,1000,1000,1000);
   super.setNumTab(1);
   super.setModeAscenseur(1,1);
   super.setModeSelection(99);
   super.setSaisieEnCascade(false);
   super.setLettreAppel(65535);
   super.setEnregistrementSortieLigne(true);
   super.setPersistant(false);
   super.setParamAffichage(0,1,315,45);
   super.setBtnEnrouleDeroule(true);
   super.setScrollRapide(false,null);
   super.setDeplacementParDnd(0);
   super.setSwipe(0,"",false,false,"",false,false);
   super.setRecyclageChamp(false);
   super.setTauxParallaxe(0,0);
   super.setPresenceLibelle(false);
   super.setStyleLibelle(0,creerPolice_GEN("Droid Sans",-9.0,0),-1,0,8421504);
   super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(2,14540253,6118749,-1,4,4,1,1),0,0,0,0);
   super.setStyleSeparateurVerticaux(true,14540253);
   super.setStyleSeparateurHorizontaux(3,16777215);
   super.setDessinerLigneVide(false);
   super.setCadreCelluleSelection(WDCadreFactory.creerCadre_GEN("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Select.png?E5_3NP_4_4_4_4",new int[] {1,4,1,2,2,2,1,4,1},new int[] {4,4,4,4},15717253,1,5));
   super.setCouleurCellule(16777215,16777215,0,15717253);
   super.setCadreFondLigne(WDCadreFactory.creerCadre_GEN("",new int[] {1,4,1,2,2,2,1,4,1},new int[] {4,4,4,4},-1,0,5));
   super.setImagePlusMoins("");
   activerEcoute();
   initialiserSousObjets();
   super.terminerInitialisation();
  }
  
  @Override
  public void selectionLigne()
  {
   // The base selection handling runs before the toggle.
   super.selectionLigne();
   // Toggles the row's check mark, except while the window is still filling the list
   if (!vWD_InitBusy.opEgal(true))
   {
    // Inverts the row's Selected value: false becomes true, and anything else becomes false.
    if (get(this).get("Selected").opEgal(false))
    {
     get(this).get("Selected").setValeur(true);
    }
    else
    {
     get(this).get("Selected").setValeur(false);
    }
   }
  }
  
  @Override
  public void activerEcoute()
  {
   super.activerEcouteurSelection();
  }
 }
 
 class GWDBTN_SetLinkedUsers extends WDBouton
 {
  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   super.setFenetre(GWDFWIN_ChangeLinkedUsers.this.getWDFenetreThis());
   super.setQuid(2541466852633332391L);
   super.setChecksum("1122561130");
   super.setNom("BTN_SetLinkedUsers");
   super.setType(4);
   super.setLibelle(WDChaineMultilangue.getString("Set","Instellen"));
   super.setMenuContextuelSysteme();
   super.setNote("",WDChaineMultilangue.getString("",""));
   super.setNavigable(true);
   super.setEtatInitial(0);
   super.setPositionInitiale(80,2);
   super.setTailleInitiale(160,48);
   super.setPlan(0);
   super.setImageEtat(1);
   super.setImageFondEtat(5);
   super.setTailleMin(0,0);
   super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
   super.setVisibleInitial(true);
   super.setAltitude(2);
   super.setAncrageInitial(4,1000,1000,500,1000);
   super.setNumTab(2);
   super.setLettreAppel(65535);
   super.setTypeBouton(0);
   super.setTypeActionPredefinie(0);
   super.setBoutonOnOff(false);
   super.setTauxParallaxe(0,0);
   super.setLibelleVAlign(1);
   super.setLibelleHAlign(1);
   super.setPresenceLibelle(true);
   super.setImage(WDChaineMultilangue.getString("",""),0,2,1,null,null,null);
   super.setStyleLibelleRepos(0,creerPolice_GEN("Droid Sans",-9.0,0),0,8421504);
   super.setStyleLibelleSurvol(0,creerPolice_GEN("Droid Sans",-9.0,0),0,8421504);
   super.setStyleLibelleEnfonce(0,creerPolice_GEN("Droid Sans",-9.0,0),0,8421504);
   super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,14540253,6118749,15132390,4,4,1,1));
   super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,14540253,6118749,15132390,4,4,1,1));
   super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,14540253,6118749,15132390,4,4,1,1));
   super.setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1},10,10,6,9);
   super.setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
   activerEcoute();
   super.terminerInitialisation();
  }
  
  @Override
  public void activerEcoute()
  {
   super.activerEcouteurClic();
  }
  
  @Override
  public void clicSurBoutonGauche()
  {
   // The base click handling runs before the ticket is updated.
   super.clicSurBoutonGauche();
   // Déclaration des variables locales de BTN_SetLinkedUsers
   WDObjet vWD_LinkedUsersString = new WDChaineA();
   // Lignes de Code
   GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_DataChanged.setValeur(true);
   GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_DataChanged_Main.setValeur(true);
   vWD_LinkedUsersString.setValeur("");
   // The row count is read once before the loop; rows are numbered from 1 to that count.
   WDObjet _WDExpBorneMax0=new WDEntier(mWD_LOOP_Content.getOccurrence());
   WDObjet vWD_i=new WDEntier(1);
   while (vWD_i.opInfEgal(_WDExpBorneMax0))
   {
    // For example, rows with IDs 4, 7 and 9 where 4 and 9 are selected give "4,9"; with no row
    // selected, the field ends up as an empty string.
    if (mWD_LOOP_Content.get(vWD_i).get("Selected").opEgal(true))
    {
     // The optional-string separator goes between IDs only, so the result has no leading or
     // trailing comma.
     vWD_LinkedUsersString.setValeur(vWD_LinkedUsersString.opPlus((new WDChaineOptionnelle(",")).opPlus(mWD_LOOP_Content.get(vWD_i).get("ID"))));
    }
    // Without this increment the loop would never reach its bound.
    vWD_i.opInc();
   }
   // Stored in the same comma-separated form that declarerGlobale splits, so reopening the window
   // shows the same checks. Unknown-ID rows that are left checked are kept, and unchecked ones are
   // dropped.
   GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.<GWDCTicketStruct>checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__BoUserID_Values.setValeur(vWD_LinkedUsersString);
   // Reloads the linked users pane of the ticket details window if it is currently shown
   if ((WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails)).opDiff(8) && (GWDPMyWork.ms_Project.getWIN_TicketsDetails().mWD_IW_TD.getFenetreSource()).opEgal("IW_TD_LinkUsers"))
   {
    WDAPIFenetreInterne.changeFenetreSource(GWDPMyWork.ms_Project.getWIN_TicketsDetails().mWD_IW_TD, new WDChaineA("IW_TD_LinkUsers"));
   }
   // Closing comes last, after the ticket field and the details pane have been updated.
   WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_ChangeLinkedUsers);
  }
 }
 
 class GWDActionBar extends WDActionBar
 {
  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   super.setFenetre(GWDFWIN_ChangeLinkedUsers.this.getWDFenetreThis());
   super.setNom("ActionBar");
   super.setNote("",WDChaineMultilangue.getString("",""));
   // Only the left action bar button is passed true as its first argument; the right one is passed
   // false.
   super.setParamBoutonGauche(true,1,WDChaineMultilangue.getString("",""),WDChaineMultilangue.getString("",""));
   super.setParamBoutonDroit(false,0,WDChaineMultilangue.getString("",""),WDChaineMultilangue.getString("",""));
   super.setStyleActionBar(0,15717253,false);
   super.setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4"));
   super.terminerInitialisation();
  }
 }
}
