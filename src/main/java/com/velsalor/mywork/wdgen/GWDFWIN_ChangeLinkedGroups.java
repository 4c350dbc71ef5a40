/*
 * Lets the user choose which ticket groups are linked to the ticket being edited, shown as a
 * maximized list of groups where each selected row shows a checkmark. When its globals are
 * declared, the window splits the ticket's comma-separated group ID list into an associative array
 * of flags. It then fills the LOOP_Content looper from a TicketsGroup query sorted on the session
 * language's name column, and adds rows for flagged IDs that the query did not return. Tapping a
 * row flips its Selected attribute, which drives the checkmark's visibility, and the InitBusy flag
 * blocks that toggle while loading runs. The Set button writes the selected IDs back to the
 * ticket, marks the ticket as changed, reloads the ticket details page when it shows linked
 * groups, and closes the window.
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

public class GWDFWIN_ChangeLinkedGroups extends WDFenetre {

	/**
	 * Looper whose rows each carry three attributes (ID, Name, Selected) plus a label and an
	 * image; rows are added only by declarerGlobale, positionally in that attribute order.
	 */
	class GWDLOOP_Content extends WDZoneRepetee {
		/**
		 * Holds the group ID of each row. It has no associated control, so the ID is stored per
		 * row but never displayed; clicking Set reads it back.
		 */
		public GWDID mWD_ID = new GWDID();
		
		class GWDID extends WDAttributZR {
			
			public void initialiserObjet() {
				super.initialiserObjet();
				
				setNom("ID");

			    setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				
				activerEcoute();
				
				terminerInitialisation();
			}
			
		};
		
		public GWDName mWD_Name = new GWDName();
		
		class GWDName extends WDAttributZR {
			
			public void initialiserObjet() {
				super.initialiserObjet();
				
				setNom("Name");

			    // The label field is already constructed when this runs, because Java runs all
			    // field initializers before initialiserObjet can be called, even though the
			    // label's own initialisation comes later in initialiserSousObjets.
			    setChampAssocie(mWD_STC_Static);
			    setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				
				activerEcoute();
				
				terminerInitialisation();
			}
			
		};
		
		public GWDSelected mWD_Selected = new GWDSelected();
		
		/**
		 * Stores each row's linked flag. Through the checkmark's visible property, a true value
		 * shows the checkmark and false hides it, so this attribute is the only selection state
		 * the Set button reads.
		 */
		class GWDSelected extends WDAttributZR {
			
			public void initialiserObjet() {
				super.initialiserObjet();
				
				setNom("Selected");

			    setChampAssocie(mWD_IMG_Checkmark);
			    setProprieteAssocie(EWDPropriete.PROP_VISIBLE);
				
				activerEcoute();
				
				terminerInitialisation();
			}
			
		};
		
		public GWDSTC_Static mWD_STC_Static = new GWDSTC_Static();
		
		class GWDSTC_Static extends WDLibelle {
			
			public void initialiserObjet() {
				super.initialiserObjet();
				
				setFenetre(getWDFenetreThis());
				
				setQuid(2541465637132597394L);
				setChecksum("1097570162");
				
				setNom("STC_Static");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("Static", "Statische benaming"));
				setNote("", WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(5, 13);
				setTailleInitiale(286, 20);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setAncrageInitial(8, 1000, 1000, 1000, 1000);
				setEllipse(32768);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 1), 3, 0, 8421504);
				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
				
				activerEcoute();
				
				terminerInitialisation();
			}
			
			public void activerEcoute() {
			}
			
		};
		
		public GWDIMG_Checkmark mWD_IMG_Checkmark = new GWDIMG_Checkmark();
		
		/**
		 * Checkmark image at the right edge of each row; its visibility is driven entirely by the
		 * Selected attribute rather than by its own code.
		 */
		class GWDIMG_Checkmark extends WDChampImage {
			
			public void initialiserObjet() {
				super.initialiserObjet();
				
				setFenetre(getWDFenetreThis());
				
				setQuid(2541465637132728466L);
				setChecksum("1097703514");
				
				setNom("IMG_Checkmark");
				setType(8);
				setLibelle(WDChaineMultilangue.getString("", ""));
				setMenuContextuelSysteme();
				setNote("", WDChaineMultilangue.getString("", ""));
				setNavigable(false);
				setEtatInitial(0);
				setPositionInitiale(290, 2);
				setTailleInitiale(20, 43);
				setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\iOS_ZR_Check.png", "E:\\My Mobile Projects\\V22\\MyWork\\iOS_ZR_Check.png"));
				setPlan(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setAncrageInitial(6, 1000, 1000, 1000, 1000);
				setTransparence(1);
				setParamImage(2097162, 0, true, 100);
				setSymetrie(0);
				setZoneClicage(false);
				setPCodeMultitouch(false);
				setChargementEnTacheDeFond(false);
				setOrientationExif(false);
				setParamAnimation(1, 1, false, 300, true, false);
				setAnimationInitiale(false);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(false);
				setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.000000, 0), -1, 0, 8421504);
				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 0, 1), 0, 0, 0, 0);
				
				activerEcoute();
				
				terminerInitialisation();
			}
			
			public void activerEcoute() {
			}
			
		};
		
		/**
		 * Sets up the looper's layout and style, then initialises its attributes and child
		 * controls before finishing, so the looper is complete by the time the window adds it.
		 */
		public void initialiserObjet() {
			super.initialiserObjet();
			
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(1, 1, 319, 45);
			
			setQuid(2541465637132531858L);
			setChecksum("1097516938");
			
			setNom("LOOP_Content");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote("", WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 52);
			setTailleInitiale(320, 436);
			setValeurInitiale("");
			setPlan(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setAncrageInitial(10, 1000, 1000, 1000, 1000);
			setNumTab(1);
			setModeAscenseur(1, 1);
			setModeSelection(99);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 315, 45);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0, "", false, false, "", false, false);
			setRecyclageChamp(false);
			setTauxParallaxe(0, 0);
			setPresenceLibelle(false);
			setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.000000, 0), -1, 0, 8421504);
			setCadreExterieur(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			setStyleSeparateurVerticaux(true, 14540253);
			setStyleSeparateurHorizontaux(3, 16777215);
			setDessinerLigneVide(false);
			setCadreCelluleSelection(WDCadreFactory.creerCadre_GEN("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Select.png?E5_3NP_4_4_4_4", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, 15717253, 1, 5));
			setCouleurCellule(16777215, 16777215, 0, 15717253);
			setCadreFondLigne(WDCadreFactory.creerCadre_GEN("", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, -1, 0, 5));
			setImagePlusMoins("");
			
			activerEcoute();
			
			initialiserSousObjets();
			
			terminerInitialisation();
		}

		/**
		 * Attributes must be registered in the order ID, Name, Selected, because
		 * zoneRepeteeAjouteLigne in declarerGlobale passes row values positionally in that order.
		 */
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			mWD_ID.initialiserObjet();
			super.ajouterAttributZR(mWD_ID);
			
			mWD_Name.initialiserObjet();
			super.ajouterAttributZR(mWD_Name);
			
			mWD_Selected.initialiserObjet();
			super.ajouterAttributZR(mWD_Selected);
			
			mWD_STC_Static.initialiserObjet();
			super.ajouterChamp("STC_Static", mWD_STC_Static);
			
			mWD_IMG_Checkmark.initialiserObjet();
			super.ajouterChamp("IMG_Checkmark", mWD_IMG_Checkmark);
			
			// Called after all explicit attributes and controls are registered, so it runs against
			// the complete set.
			creerAttributAuto();
		}

		/**
		 * Toggles the tapped row's Selected flag once the framework's own row selection has run.
		 * Example: a row showing the checkmark (true) becomes false and the checkmark hides;
		 * tapping again sets it back to true. Any value other than false is treated as selected
		 * and cleared.
		 */
		public void selectionLigne() {
			super.selectionLigne();
			
			// While InitBusy is true, which holds from the start of declarerGlobale until its last
			// step, selection leaves the flag untouched, so loading rows cannot flip their linked
			// state.
			if (!vWD_InitBusy.opEgal(true)) {
				if (get(this).get("Selected").opEgal(false)) {
					get(this).get("Selected").setValeur(true);
				}
				else {
					get(this).get("Selected").setValeur(false);
				}
			}
		}
		/**
		 * Registers for row-selection events so that selectionLigne is called.
		 */
		public void activerEcoute() {
			super.activerEcouteurSelection();
		}

		
	}
	
	public GWDLOOP_Content mWD_LOOP_Content;
	/**
	 * Button that saves the user's choice back onto the ticket held in the project's
	 * current-ticket variable.
	 */
	class GWDBTN_SetLinkedGroups extends WDBouton {
		
		public void initialiserObjet() {
			super.initialiserObjet();
			
			setFenetre(getWDFenetreThis());
			
			setQuid(2541466663650270584L);
			setChecksum("1118060303");
			
			setNom("BTN_SetLinkedGroups");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Set", "Instellen"));
			setMenuContextuelSysteme();
			setNote("", WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(80, 2);
			setTailleInitiale(160, 48);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setAncrageInitial(4, 1000, 1000, 500, 1000);
			setNumTab(2);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0, 0);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			
			setImage(WDChaineMultilangue.getString("", ""), 0, 2, 1, null, null, null);
			setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.000000, 0), 0, 8421504);
			setStyleLibelleSurvol(0, creerPolice_GEN("Droid Sans", -9.000000, 0), 0, 8421504);
			setStyleLibelleEnfonce(0, creerPolice_GEN("Droid Sans", -9.000000, 0), 0, 8421504);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10", "##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			
			activerEcoute();
			
			terminerInitialisation();
		}
		/**
		 * Builds the linked-ID string from every row whose Selected flag is true, stores it on the
		 * current ticket, refreshes the ticket details page if needed, and closes this window.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();

			WDObjet vWD_LinkedGroupsString = new WDChaineA();
			
			// Both changed flags are set before building the list, even when the selection is
			// unchanged, so pressing Set always marks the ticket as modified.
			GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged.setValeur(true);
			GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged_Main.setValeur(true);
			
			// Starting from an empty string and putting a comma before every ID makes the stored
			// value begin with a comma. For example, IDs 3, 7 and 9 produce ",3,7,9". When the
			// list is read back in declarerGlobale, each piece is tested with val against 0 before
			// it is flagged.
			vWD_LinkedGroupsString.setValeur("");
			// Walks rows 1 to the row count inclusive; with zero rows the loop body never runs and
			// an empty string is saved.
			for(WDObjet vWD_RowCount=new WDEntier(mWD_LOOP_Content.getOccurrence()), vWD_i=new WDEntier(1); 
				vWD_i.opInfEgal(vWD_RowCount); 
				vWD_i.opInc()) {
				if (mWD_LOOP_Content.get(vWD_i).get("Selected").opEgal(true)) {
					// Each selected ID is appended after a comma, so three selected IDs 3,
					// 7 and 9 give "3,7,9".
					vWD_LinkedGroupsString.setValeur(vWD_LinkedGroupsString.opPlus((new WDChaineOptionnelle(",")).opPlus(mWD_LOOP_Content.get(vWD_i).get("ID"))));
				}
			}
			
			// Overwrites the ticket's whole linked-group list, so IDs that were unselected here
			// are dropped from it.
			GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsGroupID_Values.setValeur(vWD_LinkedGroupsString);
			
			// Reload the linked-groups page if it is currently shown in the ticket details window
			if (WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails).opDiff(8) && GWDPMyWork.ms_Project.getWIN_TicketsDetails().mWD_IW_TD.getFenetreSource().opEgal("IW_TD_LinkGroups")) {
				// Setting the internal window's source to the same page it already shows reloads
				// it, so it is rebuilt after the ticket's linked-group value has changed.
				WDAPIFenetreInterne.changeFenetreSource(GWDPMyWork.ms_Project.getWIN_TicketsDetails().mWD_IW_TD,new WDChaineA("IW_TD_LinkGroups"));
			}
			
			// Closes this window through the project's reference to it, after the ticket has been
			// updated.
			WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_ChangeLinkedGroups);
		}
		
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	
	public GWDBTN_SetLinkedGroups mWD_BTN_SetLinkedGroups;
	/**
	 * Action bar with only the left button enabled; the right button is turned off.
	 */
	class GWDActionBar extends WDActionBar {
		
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("ActionBar");
			setNote("", WDChaineMultilangue.getString("", ""));
			setParamBoutonGauche(true, 1, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			setParamBoutonDroit(false, 0, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			setStyleActionBar(0, 15717253, false);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4"));
		
			terminerInitialisation();
			}
	}
	
	public GWDActionBar mWD_ActionBar;
	
	/**
	 * True while declarerGlobale fills the looper; selectionLigne checks it and only toggles rows
	 * after it becomes false.
	 */
	public WDObjet vWD_InitBusy = WDVarNonAllouee.ref;
	
	/**
	 * Scratch variable reused for each group row's display name, including the deleted suffix when
	 * one applies.
	 */
	public WDObjet vWD_TicketsGroupName = WDVarNonAllouee.ref;
	
	/**
	 * Name of the TicketsGroup column used both to sort the query and, through the same language
	 * test, to pick the displayed name.
	 */
	public WDObjet vWD_SortField = WDVarNonAllouee.ref;
	
	/**
	 * Maps a group ID string to a flag. After loading, a true entry means the ID was in the
	 * ticket's list but matched no query row.
	 */
	public WDObjet vWD_LinkedGroupsArray = WDVarNonAllouee.ref;
	
	/**
	 * Data source filled by the TicketsGroup query and read row by row while the looper is filled.
	 */
	public WDObjet vWD_LinkedGroups_DS = WDVarNonAllouee.ref;
	
	/**
	 * Activity that resolves its window through the project-wide instance, so it always shows the
	 * same window object the project tracks.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPMyWork.ms_Project.mWD_WIN_ChangeLinkedGroups;
			}
		}
	
	
	/**
	 * Loads the window's state. It marks the ticket's linked IDs, adds one looper row per
	 * TicketsGroup record, then adds rows for leftover IDs, and only then clears InitBusy. The
	 * three phases depend on this order, because the last pass relies on the query loop having
	 * reset matched IDs to false.
	 */
	public void declarerGlobale(WDObjet[] WD_tabParam) {
	    vWD_InitBusy = new WDBooleen();
	    vWD_InitBusy.setValeur(true);
	    super.ajouterVariableGlobale("InitBusy", vWD_InitBusy);
	    vWD_TicketsGroupName = new WDChaineA();
	    super.ajouterVariableGlobale("TicketsGroupName", vWD_TicketsGroupName);
	    vWD_SortField = new WDChaineA();
	    super.ajouterVariableGlobale("SortField", vWD_SortField);
	    // Language value 2 selects the _EN column, and every other value selects the default
	    // column. The same test is repeated when each row's name is read.
	    if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language.opEgal(2)) 	{
	      vWD_SortField.setValeur("TicketGroupName_EN");
	    } else 	{
	      vWD_SortField.setValeur("TicketGroupName");
	    }
	    
	    vWD_LinkedGroupsArray = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
	    super.ajouterVariableGlobale("LinkedGroupsArray", vWD_LinkedGroupsArray);
	    
	    // Flag every group ID currently linked to the ticket
	    IWDParcours parcoursLinkedIDs = null;
	    try {
	      WDObjet vWD_LinkedGroupID = new WDChaineA();
	      // Iterates the comma-separated pieces of the ticket's stored list; with the ",3,7"
	      // format written by Set, the first piece is empty.
	      parcoursLinkedIDs = WDParcoursSousChaine.pourTout(vWD_LinkedGroupID, null, null, GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__TicketsGroupID_Values, ",", 2);
	      while (parcoursLinkedIDs.testParcours()) {
	        // Only pieces whose numeric value is non-zero are flagged, so an empty piece, or a
	        // piece that val reads as 0, adds no key.
	        if ((WDAPIChaine.val(parcoursLinkedIDs.getVariableParcours())).opDiff(0)) {
		  vWD_LinkedGroupsArray.get(parcoursLinkedIDs.getVariableParcours()).setValeur(true);
	        }
	      }
	    } finally {
	      if (parcoursLinkedIDs != null) {
	        parcoursLinkedIDs.finParcours();
	      }
	    }
	    
	    vWD_LinkedGroups_DS = new WDSourceDonnees("LinkedGroups_DS");
	    super.ajouterVariableGlobale("LinkedGroups_DS", vWD_LinkedGroups_DS);
	    // The column name is concatenated into the SQL text, and it can only be one of the two
	    // fixed names chosen above. If the query fails, an error dialog shows the HFSQL error
	    // details and the looper stays empty. The final pass still runs, so every linked ID is
	    // then listed as an unknown group.
	    if (!WDAPIHF.hExecuteRequeteSQL(vWD_LinkedGroups_DS, new WDChaineA("SELECT * FROM TicketsGroup ORDER BY ").opPlus(vWD_SortField).opPlus(" ASC").getString()).getBoolean()) 	{
	      WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
	    } else 	{
	      // Standard HFSQL read loop: read the first record, then read the next one until
	      // hEnDehors reports that the data source has moved past its end.
	      WDAPIHF.hLitPremier(vWD_LinkedGroups_DS);
	      while (!(WDAPIHF.hEnDehors(vWD_LinkedGroups_DS)).getBoolean()) 		{
	    	  if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language.opEgal(2)) 			{
		    	  vWD_TicketsGroupName.setValeur(vWD_LinkedGroups_DS.get("TicketGroupName_EN"));
		    	} else 			{
		    	  vWD_TicketsGroupName.setValeur(vWD_LinkedGroups_DS.get("TicketGroupName"));
		    	}
		    	// Deleted groups are still listed, with a localised suffix, so a ticket can still
		    	// show or unlink a group that has been deleted.
		    	if ((vWD_LinkedGroups_DS.get("IsDeleted")).opEgal(true)) 			{
		    		vWD_TicketsGroupName.setValeur(vWD_TicketsGroupName.opPlus(WDChaineMultilangue.getString(" [deleted]", " [gewist]")));
		    	}
	        // Values go in the attribute order ID, Name, Selected; the Selected value is the
	        // group's array entry, true when the ticket already links that ID.
	        WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content,new WDObjet[] {vWD_LinkedGroups_DS.get("Id__TicketsGroupID"), vWD_TicketsGroupName, vWD_LinkedGroupsArray.get(vWD_LinkedGroups_DS.get("Id__TicketsGroupID"))});
	        
                // Resets the matched ID's flag after its row is added, so the later pass over the
                // array skips it and only reports IDs that no TicketsGroup row matched.
                vWD_LinkedGroupsArray.get(vWD_LinkedGroups_DS.get("Id__TicketsGroupID")).setValeur(false);
                
		        WDAPIHF.hLitSuivant(vWD_LinkedGroups_DS);
			}
		}
	    
	    // IDs still flagged were not found in TicketsGroup
	    IWDParcours parcoursRemaining = null;
	    try {
	      WDObjet vWD_Value = WDParcoursFactory.creerVariableParcours(vWD_LinkedGroupsArray);
	      WDChaineA vWD_IDNum = new WDChaineA();
	      // Iterates every array entry, binding its value to vWD_Value and its key (the ID string)
	      // to vWD_IDNum.
	      parcoursRemaining = WDParcoursFactory.pourTout(vWD_LinkedGroupsArray, vWD_Value, vWD_IDNum, null, null, 0, 2);
	      while (parcoursRemaining.testParcours()) {
	        // Only entries still true here come from the ticket's stored list and had no matching
	        // TicketsGroup row, so they are shown as unknown groups. Those rows pass ID, Name and
	        // the true flag as Selected, so they start selected.
	        if ((parcoursRemaining.getVariableParcours()).opEgal(true)) {
	          WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new WDObjet[] { vWD_IDNum, new WDChaineU(WDChaineMultilangue.getString("Unknown group with ID ", "Onbekende groep met ID ")).opPlus(vWD_IDNum), parcoursRemaining.getVariableParcours() });
	        }
	      }
	    } finally {
	      if (parcoursRemaining != null) {
	        parcoursRemaining.finParcours();
	      }
	    }
	    // Loading is finished, so from here on taps on a row toggle its Selected flag.
	    vWD_InitBusy.setValeur(false);
	    
	}
	
	public void activerEcoute() {
	}
	
	/**
	 * Only constructs the three controls; each one is initialised later, in initialiserObjet.
	 */
	protected void creerChamps() {
		mWD_LOOP_Content = new GWDLOOP_Content();
		mWD_BTN_SetLinkedGroups = new GWDBTN_SetLinkedGroups();
		mWD_ActionBar = new GWDActionBar();
	}
	
	/**
	 * Configures the window, then initialises and registers the looper, the Set button and the
	 * action bar in that order before finishing initialisation. All three fields must already have
	 * been created by creerChamps, because they are dereferenced here.
	 */
	public void initialiserObjet() {
		setQuid(2541465637132466322L);
		setChecksum("1102637731");

		setNom("WIN_ChangeLinkedGroups");
		setType(1);
		setMenuContextuelSysteme();
		setNote("", WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(16777215);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 488);
		setTitre(WDChaineMultilangue.getString("Change linked groups", "Wijzig gelinkte groepen"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(-1);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		setCouleurTexteAutomatique(-201326592);
		setCouleurBarreSysteme(-16777215);
		activerEcoute();
		
		mWD_LOOP_Content.initialiserObjet();
		super.ajouter("LOOP_Content", mWD_LOOP_Content);
		mWD_BTN_SetLinkedGroups.initialiserObjet();
		super.ajouter("BTN_SetLinkedGroups", mWD_BTN_SetLinkedGroups);
		mWD_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ActionBar);
		
		super.terminerInitialisation();
	}
	/**
	 * These fixed overrides report window traits to the framework: physical display units, action
	 * bar mode 1, maximized with a title bar, no automatic scrollbar, light theme, an action bar
	 * that hides automatically, and the named template.
	 */
	public boolean isUniteAffichageLogique() {
		return false;
	}
	
	public int getModeActionBar() {
		return 1;
	}
	
	public boolean isMaximisee() {
		return true;
	}
	
	public boolean isAvecBarreDeTitre() {
		return true;
	}
	
	public int getModeBarreSysteme() {
		return 1;
	}
	
	public boolean isAvecAscenseurAuto() {
		return false;
	}
	
	public boolean isThemeDark() {
		return false;
	}
	
	public boolean isMasquageAutomatiqueActionBar() {
		return true;
	}
	
	public String getNomGabarit() {
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}
	
}
