/*
 * Builds an account-edit window on the WinDev Mobile Java runtime. The window contains one
 * internal-window field, an action bar and a menu whose single option rotates the screen.
 * declarerGlobale builds caption strings from account ids held on the project object. It then uses
 * the project's current page number to pick one internal-window page name and one caption, sets
 * that caption as the window's label, and adds the page name to the field's list. creerChamps only
 * instantiates the three children, and initialiserObjet configures the window and then initializes
 * and registers each child. Because declarerGlobale reads mWD_IWC_CurrentEdit_IW, that field must
 * already have been created by creerChamps.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterneExt;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;

/**
 *  Window definition : WIN_AccountEdit
 */
public class GWDFWIN_AccountEdit extends WDFenetre
{
/**
 * Window-global string that ends up as the bracketed account reference, such as " [42]"; it stays
 * unallocated until declarerGlobale replaces it.
 */
public WDObjet vWD_AccountNum_ = WDVarNonAllouee.ref;
public WDObjet vWD_CaptionText = WDVarNonAllouee.ref;
public WDObjet vWD__Caption_Main = WDVarNonAllouee.ref;
public WDObjet vWD__Caption_Addresses = WDVarNonAllouee.ref;
public WDObjet vWD__Caption_Contacts = WDVarNonAllouee.ref;
public WDObjet vWD__Caption_Notes = WDVarNonAllouee.ref;
public WDObjet vWD__Caption_Sales = WDVarNonAllouee.ref;
/**
 * Associative array of page names; declarerGlobale only ever fills key 1, so it holds at most one
 * entry.
 */
public WDObjet vWD_Available_IwPages = WDVarNonAllouee.ref;
/**
 * Created in creerChamps and configured in initialiserObjet; the fields on the next two lines
 * follow the same path.
 */
public GWDIWC_CurrentEdit_IW mWD_IWC_CurrentEdit_IW;
public GWDACTB_ActionBar mWD_ACTB_ActionBar;
public GWDM_Menu mWD__Menu;

 /**
 * Procedure : GetSalesNow_TIMED
 */
public void fWD_getSalesNow_TIMED()
 {
   // Opens the runtime's local-procedure context; the outer finally always closes it with
   // finExecProcLocale, even when an error escapes.
   initExecProcLocale("GetSalesNow_TIMED");

  try
  {
		try
		{
			// Refreshes sales through the sales internal window held by the project object rather
			// than through this window.
			GWDPMyWork.ms_Project.getIW_AD_Sales().fWD_getSalesNow();
		}
		// WLanguage errors of the sales refresh are ignored
		catch (WDException __WDExeption)
		{
		}
		finally
		{
			// Runs on success and failure alike, so any error state left by the refresh is cleared
			// before the procedure returns.
			WDException.reset();
		}
  }
 finally
 {
  finExecProcLocale();
 }
 }
/**
 *  The window definition
 */
public void declarerGlobale( WDObjet[] param)
{
	super.declarerGlobale(param);
	if (param != null)
	{
		int len = param.length;
	}
// Each global is created, given a value, then registered under its WLanguage name with
// ajouterVariableGlobale.
vWD_AccountNum_ = new WDChaineA();
vWD_AccountNum_.setValeur("");
super.ajouterVariableGlobale("AccountNum_",vWD_AccountNum_);
// opSup is strictly greater, so an id of 0 falls through. Example: an AccountsID of 0 with a
// household id of 42 gives "HH42"; if both are 0, the multilingual "*new*" text is used.
if (GWDPMyWork.vWD_AccountDetails_ID__AccountsID.opSup(0))
{
	vWD_AccountNum_.setValeur(GWDPMyWork.vWD_AccountDetails_ID__AccountsID);
}
else if (GWDPMyWork.vWD_AccountDetails_HH_ID__AccountsID.opSup(0))
{
	vWD_AccountNum_.setValeur(new WDChaineA("HH").opPlus(GWDPMyWork.vWD_AccountDetails_HH_ID__AccountsID));
}
else 
{
	vWD_AccountNum_.setValeur(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("*new*", "*nieuw*"));
}
vWD_CaptionText = new WDChaineA();
// The %1 placeholder is filled later by chaineConstruit once the account reference is bracketed.
vWD_CaptionText.setValeur(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString(" Account %1 - ", " Account %1 - "));
super.ajouterVariableGlobale("CaptionText",vWD_CaptionText);
// Brackets are added only when the reference is non-empty. Example: "42" becomes " [42]", and the
// "*new*" text becomes " [*new*]".
if (vWD_AccountNum_.opDiff(""))
{
	vWD_AccountNum_.setValeur(new WDChaineA(" [").opPlus(vWD_AccountNum_).opPlus("]"));
}
// chaineConstruit puts the reference into %1, so " Account %1 - " with " [42]" becomes " Account
// [42] - ", with two spaces because both parts carry one.
vWD_CaptionText.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(vWD_CaptionText,vWD_AccountNum_));
vWD__Caption_Main = new WDChaineA();
// Each section caption is the shared prefix plus a language-specific word, e.g. " Account  [42] -
// main".
vWD__Caption_Main.setValeur(vWD_CaptionText.opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("main", "algemeen")));
super.ajouterVariableGlobale("_Caption_Main",vWD__Caption_Main);
vWD__Caption_Addresses = new WDChaineA();
vWD__Caption_Addresses.setValeur(vWD_CaptionText.opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Addresses", "Adressen")));
super.ajouterVariableGlobale("_Caption_Addresses",vWD__Caption_Addresses);
vWD__Caption_Contacts = new WDChaineA();
vWD__Caption_Contacts.setValeur(vWD_CaptionText.opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Contacts", "Contacten")));
super.ajouterVariableGlobale("_Caption_Contacts",vWD__Caption_Contacts);
vWD__Caption_Notes = new WDChaineA();
vWD__Caption_Notes.setValeur(vWD_CaptionText.opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Notes", "Notities")));
super.ajouterVariableGlobale("_Caption_Notes",vWD__Caption_Notes);
vWD__Caption_Sales = new WDChaineA();
vWD__Caption_Sales.setValeur(vWD_CaptionText.opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Sales", "Verkopen")));
super.ajouterVariableGlobale("_Caption_Sales",vWD__Caption_Sales);
// Starts empty; at most one entry is added below, depending on the current page number.
vWD_Available_IwPages = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0 , 19);
super.ajouterVariableGlobale("Available_IwPages",vWD_Available_IwPages);
// Page numbers 1 to 5 map to Main, Addresses, Contacts, Notes and Sales. Any other value leaves
// the array empty and the label unchanged, so the loop below adds nothing.
if(GWDPMyWork.vWD_WIN_AccountDetails_Current_IwNum.opEgal(1))
{
	vWD_Available_IwPages.get(1).setValeur("IW_AD_Main");
	// The label is set on the window instance held by the project, not through this.
	GWDPMyWork.ms_Project.mWD_WIN_AccountEdit.setLibelle(vWD__Caption_Main.getString());
}
else if (GWDPMyWork.vWD_WIN_AccountDetails_Current_IwNum.opEgal(2))
{
	vWD_Available_IwPages.get(1).setValeur("IW_AD_Addresses");
	GWDPMyWork.ms_Project.mWD_WIN_AccountEdit.setLibelle(vWD__Caption_Addresses.getString());
}
else if (GWDPMyWork.vWD_WIN_AccountDetails_Current_IwNum.opEgal(3))
{
	vWD_Available_IwPages.get(1).setValeur("IW_AD_Contacts");
	GWDPMyWork.ms_Project.mWD_WIN_AccountEdit.setLibelle(vWD__Caption_Contacts.getString());
}
else if (GWDPMyWork.vWD_WIN_AccountDetails_Current_IwNum.opEgal(4))
{
	vWD_Available_IwPages.get(1).setValeur("IW_AD_Notes");
	GWDPMyWork.ms_Project.mWD_WIN_AccountEdit.setLibelle(vWD__Caption_Notes.getString());
}
else if (GWDPMyWork.vWD_WIN_AccountDetails_Current_IwNum.opEgal(5))
{
	vWD_Available_IwPages.get(1).setValeur("IW_AD_Sales");
	GWDPMyWork.ms_Project.mWD_WIN_AccountEdit.setLibelle(vWD__Caption_Sales.getString());
}
	// Declared outside the try so the finally block can end the iteration.
	IWDParcours pagesParcours = null;
try
{
	// The loop variable is created from the array, and pourTout binds it to each element in turn.
	WDObjet vWD_IwPageName = WDParcoursFactory.creerVariableParcours(vWD_Available_IwPages);
	pagesParcours = WDParcoursFactory.pourTout(vWD_Available_IwPages, vWD_IwPageName,null, null, null , 0, 2);
	while (pagesParcours.testParcours()) 
	{
			// Each page name is appended to the internal-window field's list of pages.
			WDAPIFenetreInterne.fiListeAjoute(mWD_IWC_CurrentEdit_IW, pagesParcours.getVariableParcours());
	}
}
 finally
 {
	// If creating the iterator threw, pagesParcours is still null and there is nothing to end.
	if (pagesParcours != null)
	{
		pagesParcours.finParcours();
	}
 }

}
/**
 *  Activation of the events.
 */
public void activerEcoute()
{
}

/**
 * Constructor <br>
 */
public GWDFWIN_AccountEdit()
{
	super();
}

/**
 * Déclaration of the champs.
 */
protected void creerChamps()
{
		// Only instantiation happens here; initialiserObjet reads these fields, so it needs them
		// created first.
		mWD_IWC_CurrentEdit_IW = new GWDIWC_CurrentEdit_IW();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD__Menu = new GWDM_Menu();
}
/**
 * <i>Internal.</i><br>
 * Initialisation of an item of type Window and of its associated items.
 */
 @ Override 
public void initialiserObjet()
{
		setQuid(2557835041825635564L);
		setChecksum("1238450768");
		setNom("WIN_AccountEdit");
		setType(1);
		setMenuContextuelSysteme();
		setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(0xffffff);
		setPositionInitiale(0, 0);
		// The 320 by 399 size matches the internal-window field at 2,2 sized 316 by 395, leaving a
		// 2-pixel margin on every side.
		setTailleInitiale(320, 399);
		setTitre(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Account details", "Account details"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(-1);
		setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""),4,0,1);
		setCouleurTexteAutomatique(0xf4000000);
		setCouleurBarreSysteme(0xff000001);
		// The window's activerEcoute is empty, so no window-level listeners are attached.
		activerEcoute();
// Each child is initialized before it is added, and terminerInitialisation comes last, after all
// three are registered.
mWD_IWC_CurrentEdit_IW.initialiserObjet();
super.ajouter("IWC_CurrentEdit_IW",mWD_IWC_CurrentEdit_IW);
mWD_ACTB_ActionBar.initialiserObjet();
super.ajouterActionBar(mWD_ACTB_ActionBar);
mWD__Menu.initialiserObjet();
ajouterMenuPrincipal(mWD__Menu);
super.terminerInitialisation();
}
/**
* Indicates if the coordinates are in window logical unit.<br>
*
* @return  <code>faux</code> if the coordinates are in device pixels.
*/
 @ Override 
public boolean isUniteAffichageLogique()
{
	return false;
}
/**
* Mode of management of the window system bar.
*
* @return	Mode of barre systeme
*/
 @ Override 
public int getModeBarreSysteme()
{
	return 1;
}
/**
* Indicates whether automatic scrollbars are enabled.
*
* @return	<code>true</code> if automatic scrollbars are enabled, otherwise <code>false</code>.
*/
 @ Override 
public boolean isAvecAscenseurAuto()
{
	return true;
}
/**
* Indicates if the full screen mode is enable.
*
* @return	<code>true</code> if the full screen mode is enable, otherwise <code>false</code>.
*/
 @ Override 
public boolean isMaximisee()
{
	return true;
}
/**
* Specifies whether the main window is "dark themed" or "light" themed.
*
* @return	<code>true</code> if "dark themed", <code>false</code> otherwise.
*/
 @ Override 
public boolean isThemeDark()
{
	return false;
}
/**
* Indicates whether the action bar of the window is hidden automatically.
*
* @return	<code>true</code> if the action bar is hidden automatically, otherwise <code>false</code>.
*/
 @ Override 
public boolean isMasquageAutomatiqueActionBar()
{
	return true;
}
/**
* Indicates if the main window has a title bar.
*
* @return	<code>true</code> if the main window has a title bar, otherwise <code>false</code>.
*/
 @ Override 
public boolean isAvecBarreDeTitre()
{
	return true;
}
/**
* Indicates how the action bar of the main window is managed.
*
* @return	Mode of the action bar.
*/
 @ Override 
public int getModeActionBar()
{
	return 1;
}
/**
* Gets the template window class name.
*
* @return Template class name of the window, or empty string if there is not.
*/
 @ Override 
public String getNomGabarit()
{
	return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
}
 		/**
 		 * Activity of the window.
 		 *
 		 */
 		public static class WDActiviteFenetre extends WDActivite { 
 			protected WDFenetre getFenetre() {
 				// Every activity of this class returns the single window instance owned by the
 				// project object.
 				return GWDPMyWork.ms_Project.mWD_WIN_AccountEdit;
 			}
 		}
		/**
		 *  Menu : _Menu
		 */
		class GWDM_Menu extends WDMenuPrincipal
		{
public GWDMOPT_Rotate mWD_OPT_Rotate;
 		/**
 		 *  Menu option : OPT_Rotate
 		 */
 		class GWDMOPT_Rotate extends fr.pcsoft.wdjava.ui.menu.WDOptionMenu
 		{
 			public GWDMOPT_Rotate(boolean initObjet)
 			{
 				// The initObjet flag is passed on unchanged to WDOptionMenu.
 				super(initObjet, true);
 			}
 			 @ Override 
 			public void initialiserObjet()
 			{
 				super.initialiserObjet();
 				// Links the option to the enclosing window instance and to its menu container
 				// before the option's own settings are applied.
 				setFenetre(GWDFWIN_AccountEdit.this.getWDFenetreThis());
 				setConteneurMenu(GWDM_Menu.this);
 				setQuid(3039806259773677333L);
 				setNom("OPT_Rotate");
 				setType(40001);
 				setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Rotate", "Draaien"));
 				setEtat(0);
 				setImage("E:\\My Mobile Projects\\V22\\MyWork\\orientation.png");
 				// The option is created hidden and unchecked.
 				setVisible(false);
 				setCochee(false);
 				setNumero(1);
 				setAffichageDansActionBar(true);
 				setIconePredefinie(-1);
 				activerEcoute();
 			}
 			 @ Override 
 			public void selectionOptionMenu()
 			{
 				super.selectionOptionMenu();
 				// In test mode the selection does nothing beyond the base handling.
 				if (! WDAPIVM.enModeTest().getBoolean())
 				{
 				 // Toggles the orientation: a current value of 1 becomes 2, and any other value
 				 // becomes 1.
 				 if(WDAPIFenetre.fenOrientation().opEgal(1))
 				 {
 				 	WDAPIFenetre.fenOrientation(2);
 				 }
 				 else
 				 {
 				 	WDAPIFenetre.fenOrientation(1);
 				 }
 				}
 			}
 			public void activerEcoute() 			{
 				// Registers the selection listener; without it, selectionOptionMenu would not be
 				// reached.
 				activerEcouteurSelectionMenu();
 			}
 		}
			public GWDM_Menu()
			{
    			super();
				// The option is built here but configured in initialiserSousObjets, which
				// initialiserObjet calls as its last step.
				mWD_OPT_Rotate = new GWDMOPT_Rotate(true);
			}
			 @ Override 
			public void initialiserSousObjets()
			{
				mWD_OPT_Rotate.initialiserObjet();
				super.ajouterMenu(mWD_OPT_Rotate);
			}
			 @ Override 
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_AccountEdit.this.getWDFenetreThis());
				setQuid(3036839747143306216L);
				setNom("_Menu");
				setType(40001);
				setStyleOptionRepos(0xf7000000,0xff000001,GWDFWIN_AccountEdit.this.creerPolice_GEN("Tahoma",-11.0,0)); 
				setStyleOptionSurvol(0xf7000000,0xff000001,GWDFWIN_AccountEdit.this.creerPolice_GEN("Tahoma",-11.0,0)); 
				// Calls the window's activerEcoute, which has an empty body.
				GWDFWIN_AccountEdit.this.activerEcoute();
				initialiserSousObjets();
			}
		}
 		/**
 		 * Action bar of the window : ACTB_ActionBar
 		 */
 		class GWDACTB_ActionBar extends WDActionBar
 		{ 			 @ Override 
 			public void initialiserObjet()
 			{
 				// The base initialization runs first, then the window link, name and styling, and
 				// terminerInitialisation closes the setup.
 				super.initialiserObjet();
 				setFenetre(GWDFWIN_AccountEdit.this.getWDFenetreThis());
 				setNom("ACTB_ActionBar");
 				setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
 				setParamBoutonGauche(true,1,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","") ,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
 				setParamBoutonDroit(false,0,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","") ,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
 				setStyleActionBar((2960685), (15717253), false);
 				setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4"));
 				terminerInitialisation();
 			}
 		}
 		/**
 		 * InternalWindow object : IWC_CurrentEdit_IW
 		 */
 		class GWDIWC_CurrentEdit_IW extends WDChampFenetreInterneExt
 		{
 			public GWDIWC_CurrentEdit_IW()
 			{
    			super();
 			}
 			 @ Override 
 			public void initialiserObjet()
 			{
 				super.initialiserObjet();
 				setFenetre(GWDFWIN_AccountEdit.this.getWDFenetreThis());
 				setQuid(2557835776279042268L);
 				setChecksum("1248154154");
 				setNom("IWC_CurrentEdit_IW");
 				setType(31);
 				setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
 				setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
 				setPositionInitiale(2, 2);
 				// Together with the position of 2,2, this fills the window interior while leaving
 				// a 2-pixel border.
 				setTailleInitiale(316, 395);
 				setValeurInitiale("");
 				setPlan(0);
 				setTailleMin(0, 0);
 				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
 				setVisibleInitial(true);
 				setNumTab(1);
 				setAltitude(1);
 				setAncrageInitial(10,1000,1000,1000,1000);
 				setPersistant(false);
 				// No page is preset; pages come from the names added in declarerGlobale.
 				setFenetreInterne("");
 				setNbFenetreAvantRecyclage(5);
 				setTauxParallaxe(0, 0);
 				setCouleurTexteAutomatique((0xff000001));
 				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,(0xf1000000),(0xf3000000),(0xffffffff),4,4,1,1),0,0,0,0);
 				activerEcoute();
 				terminerInitialisation();
 			}
 			 @ Override 
 			public void activerEcoute()
 			{
 			}
 			 @ Override 
 			protected boolean isAvecAscenseurAuto()
 			{
 				// The field turns off automatic scrollbars even though the window enables them.
 				return false;
 			}
 			 @ Override 
 			protected boolean isBalayageVertical()
 			{
 				// Vertical swiping is disabled for this field.
 				return false;
 			}
 		}
}
