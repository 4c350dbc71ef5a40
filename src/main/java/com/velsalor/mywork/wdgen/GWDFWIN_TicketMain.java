/*
 * Builds an Android ticket screen: a window with an action bar, a one-option menu and a looper
 * whose rows are the sections of the ticket being edited. declarerGlobale registers the window
 * variables and then calls fWD_initTicketMain. That method sets the caption from the project's
 * shared current-ticket struct, refills the looper rows and fills in missing work order IDs from
 * the local cworkorder file. Tapping a row runs selectionLigne, which either stores a detail page
 * number in a project variable and opens a sibling window, or builds an address string and opens
 * the map window. The sync menu option syncs and rebuilds the rows, and closing the window saves
 * and syncs according to the session flags before restoring the previous window.
 */
package com.velsalor.mywork.wdgen;

/**
 * The window class. Its three child controls are constructed in creerChamps and initialised and
 * attached in initialiserObjet. Its two window variables are allocated in declarerGlobale. All
 * ticket data comes from GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit, and all session flags come
 * from vWD_BoSession; neither is owned by this class.
 */
public class GWDFWIN_TicketMain extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre {
	
	/**
	 * Action bar of the window. It has no behaviour of its own; it only sets its look and attaches
	 * itself to the enclosing window.
	 */
	class GWDActionBar extends fr.pcsoft.wdjava.ui.actionbar.WDActionBar {
		
		
		public GWDActionBar() {
			super();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Binds the control to the enclosing window instance. Every control in this file does
			// this first, before setting any other property.
			setFenetre(GWDFWIN_TicketMain.this.getWDFenetreThis());
			setNom("ActionBar");
			setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
			setParamBoutonGauche(true, 1, fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""), fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
			setParamBoutonDroit(false, 0, fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""), fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
			setStyleActionBar(0, 15717253, false);
			setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4"));
			terminerInitialisation();
		}
	}
	
	/**
	 * Main menu of the window. It holds a single option, OPT_Sync. initialiserObjet sets the
	 * menu's styles and then adds the option through initialiserSousObjets.
	 */
	class GWDM_Menu extends fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal {
		/**
		 * Built together with the menu because the option is an inner class that needs the
		 * enclosing menu and window instances. It is initialised later, in initialiserSousObjets.
		 */
		public GWDMOPT_Sync mWD_OPT_Sync = new GWDMOPT_Sync(true);
		
		class GWDMOPT_Sync extends fr.pcsoft.wdjava.ui.menu.WDOptionMenu {
			
			
			public GWDMOPT_Sync(boolean isTagEnabled) {
				super(isTagEnabled, true);
			}

			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				setFenetre(GWDFWIN_TicketMain.this.getWDFenetreThis());
				// Links the option to the menu that owns it, in addition to the window set on the
				// line above.
				setConteneurMenu(GWDM_Menu.this);
				setQuid(2543345677134866552L);
				setNom("OPT_Sync");
				setType(40001);
				// Each text in this file is given as an English and a Dutch variant, and
				// WDChaineMultilangue picks one of them at run time.
				setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Sync this ticket", "Sync deze ticket"));
				setEtat(0);
				setImage("E:\\My Mobile Projects\\V22\\MyWork\\_ProjectFiles\\Current\\include_icons\\Refresh.png");
				setVisible(true);
				setCochee(false);
				setNumero(1);
				// Shows the option in the action bar as well as in the menu, with the refresh icon
				// set above.
				setAffichageDansActionBar(true);
				setIconePredefinie(-1);
				// Without this call the option gets no selection listener, and selectionOptionMenu
				// never runs when the option is tapped.
				activerEcoute();
			}
			
			@Override
			public void selectionOptionMenu() {
				super.selectionOptionMenu();
				// The first fWD_sYNC call always runs. Its integer argument picks what the global
				// procedure syncs, and the same three true flags are passed to both calls.
				GWDCPGlobalProcedures.fWD_sYNC(new fr.pcsoft.wdjava.core.types.WDEntier(2), 
					new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
					new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
					new fr.pcsoft.wdjava.core.types.WDBooleen(true));
				// The second sync, with argument 5, runs only when the current ticket's
				// ID__TicketsID is above 0. A ticket that is new or has only an HH ID skips it.
				if (GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opSup(0)) {
					GWDCPGlobalProcedures.fWD_sYNC(new fr.pcsoft.wdjava.core.types.WDEntier(5), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true));
				}
				// Rebuilds the caption and the looper rows. Any row selection made before the sync
				// is lost, because fWD_initTicketMain clears all rows.
				GWDFWIN_TicketMain.this.fWD_initTicketMain();
			}
			/**
			 * Registers the selection listener. This is called from initialiserObjet, and its
			 * registration is what makes selectionOptionMenu reachable.
			 */
			public void activerEcoute() {
				activerEcouteurSelectionMenu();
			}
		}

		/**
		 * The option must be initialised before ajouterMenu adds it, so that it is added with its
		 * label, icon and listener already set.
		 */
		@Override
		public void initialiserSousObjets() {
			mWD_OPT_Sync.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Sync);
		}

		
		public GWDM_Menu() {
			super();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_TicketMain.this.getWDFenetreThis());
			setQuid(3036839747143306216L);
			setNom("_Menu");
			setType(40001);
			// The resting and hover styles use the same colours and font, so hovering does not
			// change how the option looks.
			setStyleOptionRepos(-150994944, -16777215, GWDFWIN_TicketMain.this.creerPolice_GEN("Tahoma", -11.0, 0));
			setStyleOptionSurvol(-150994944, -16777215, GWDFWIN_TicketMain.this.creerPolice_GEN("Tahoma", -11.0, 0));
			GWDFWIN_TicketMain.this.activerEcoute();
			initialiserSousObjets();
		}
	}
	
	/**
	 * Looper listing the ticket sections. Each row carries three attribute values: an icon file
	 * name, a title and a description. Those values drive the thumbnail and the two labels, and
	 * the bullet arrow is a fixed image.
	 */
	class GWDLOOP_Content extends fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee {
		/**
		 * These seven controls are created when the looper is constructed. The attribute objects
		 * hold references to the label and image fields before those fields are initialised, which
		 * is why the fields must exist from construction.
		 */
		public GWDIMG mWD_IMG = new GWDIMG();
		public GWDTicketActionDescr mWD_TicketActionDescr = new GWDTicketActionDescr();
		public GWDTicketActionInfo mWD_TicketActionInfo = new GWDTicketActionInfo();
		public GWDSTC_Static mWD_STC_Static = new GWDSTC_Static();
		public GWDSTC_SubCaption mWD_STC_SubCaption = new GWDSTC_SubCaption();
		public GWDIMG_Thumbnail mWD_IMG_Thumbnail = new GWDIMG_Thumbnail();
		public GWDIMG_Bullet mWD_IMG_Bullet = new GWDIMG_Bullet();
		
		/**
		 * Arrow image shown at the right edge of every row. Its image is set once in
		 * initialiserObjet and is not bound to any attribute, so every row shows the same arrow.
		 */
		class GWDIMG_Bullet extends fr.pcsoft.wdjava.ui.champs.image.WDChampImage {
			
			
			public GWDIMG_Bullet() {
				super();
			}

			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				setFenetre(GWDFWIN_TicketMain.this.getWDFenetreThis());
				setQuid(2540694634186885892L);
				setChecksum("615888275");
				setNom("IMG_Bullet");
				setType(8);
				setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
				setMenuContextuelSysteme();
				setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
				setNavigable(false);
				setEtatInitial(0);
				// With x 299 and width 10, the arrow ends at pixel 309. That is inside the
				// 319-pixel row set on the looper by setRectCompPrincipal.
				setPositionInitiale(299, 1);
				setTailleInitiale(10, 52);
				setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\iOS_ZR_Arrow.png", "E:\\My Mobile Projects\\V22\\MyWork\\iOS_ZR_Arrow.png"));
				setPlan(0);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(4);
				setAncrageInitial(6, 1000, 1000, 1000, 1000);
				setTransparence(1);
				setParamImage(2097162, 0, true, 100);
				setSymetrie(0);
				setZoneClicage(false);
				setPCodeMultitouch(false);
				setChargementEnTacheDeFond(false);
				setOrientationExif(false);
				// The same animation settings are passed to both image fields in this looper.
				setParamAnimation(1, 1, false, 300, true, false);
				setAnimationInitiale(false);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(false);
				setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.0, 0), -1, 0, 8421504);
				setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute() {
			}
		}
		

		/**
		 * Image at the left of each row. It has no initial value; its picture comes from the IMG
		 * attribute, which receives the icon file name given for each row.
		 */
		class GWDIMG_Thumbnail extends fr.pcsoft.wdjava.ui.champs.image.WDChampImage {
			
			
			public GWDIMG_Thumbnail() {
				super();
			}

			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				setFenetre(GWDFWIN_TicketMain.this.getWDFenetreThis());
				setQuid(2540694634186754820L);
				setChecksum("615757203");
				setNom("IMG_Thumbnail");
				setType(8);
				setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
				setMenuContextuelSysteme();
				setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
				setNavigable(false);
				setEtatInitial(0);
				setPositionInitiale(1, 1);
				// The image is 55 pixels wide, from x 1 to x 56. The two labels start at x 62,
				// which leaves a 6-pixel gap after it.
				setTailleInitiale(55, 62);
				setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
				setPlan(0);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(3);
				setAncrageInitial(2, 1000, 1000, 1000, 1000);
				setTransparence(1);
				setParamImage(2, 0, true, 100);
				setSymetrie(0);
				setZoneClicage(false);
				setPCodeMultitouch(false);
				// This image loads in the background, while the bullet loads directly. Each row
				// has a different icon file, whereas the bullet's arrow is the same on every row.
				setChargementEnTacheDeFond(true);
				setOrientationExif(false);
				setParamAnimation(1, 1, false, 300, true, false);
				setAnimationInitiale(false);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(false);
				setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.0, 0), -1, 0, 8421504);
				setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute() {
			}
		}
		

		/**
		 * Lower text line of a row. Its value is written by the TicketActionInfo attribute, which
		 * receives the third element of each row array, the description.
		 */
		class GWDSTC_SubCaption extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle {
			
			
			public GWDSTC_SubCaption() {
				super();
			}

			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				setFenetre(GWDFWIN_TicketMain.this.getWDFenetreThis());
				setQuid(2540694634186623748L);
				setChecksum("615623851");
				setNom("STC_SubCaption");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0", "0")));
				setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("...", "..."));
				setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				// STC_Static starts at y 7 and is 20 pixels high, so it ends at 27, exactly where
				// this label starts. The two labels stack with no gap, and their combined height
				// of 46 fits within the 55-pixel row.
				setPositionInitiale(62, 27);
				setTailleInitiale(235, 26);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setAncrageInitial(10, 1000, 1000, 1000, 1000);
				setEllipse(32768);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(true);
				// A smaller font size than STC_Static, -7 instead of -8, keeps the description
				// visually below the title.
				setStyleLibelle(12632256, -1, creerPolice_GEN("Arial", -7.0, 0), 3, 0, 8421504);
				setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute() {
			}
		}
		

		/**
		 * Upper text line of a row. Its value is written by the TicketActionDescr attribute, which
		 * receives the second element of each row array, the title.
		 */
		class GWDSTC_Static extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle {
			
			
			public GWDSTC_Static() {
				super();
			}

			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				setFenetre(GWDFWIN_TicketMain.this.getWDFenetreThis());
				setQuid(2540694634186492676L);
				setChecksum("615492779");
				setNom("STC_Static");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0", "0")));
				setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("...", "..."));
				setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(62, 7);
				setTailleInitiale(235, 20);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setTailleMin(0, 0);
				setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setAncrageInitial(8, 1000, 1000, 1000, 1000);
				setEllipse(32768);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.0, 1), 3, 0, 8421504);
				setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute() {
			}
		}
		

		/**
		 * Attribute that carries the row description. Writing it sets the value of STC_SubCaption.
		 */
		class GWDTicketActionInfo extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR {
			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				setNom("TicketActionInfo");
				// Holds a reference to the field before the looper has called that field's
				// initialiserObjet. This works because the field object was already created in the
				// looper's field initialisers.
				setChampAssocie(GWDLOOP_Content.this.mWD_STC_SubCaption);
				setProprieteAssocie(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR);
				GWDLOOP_Content.this.activerEcoute();
				terminerInitialisation();
			}
		}
		

		/**
		 * Attribute that carries the row title. Writing it sets the value of STC_Static.
		 */
		class GWDTicketActionDescr extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR {
			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				setNom("TicketActionDescr");
				setChampAssocie(GWDLOOP_Content.this.mWD_STC_Static);
				setProprieteAssocie(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR);
				GWDLOOP_Content.this.activerEcoute();
				terminerInitialisation();
			}
		}
		

		/**
		 * Attribute that carries the icon file name. Writing it sets the value of IMG_Thumbnail,
		 * which makes the thumbnail load that image.
		 */
		class GWDIMG extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR {
			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				setNom("IMG");
				setChampAssocie(GWDLOOP_Content.this.mWD_IMG_Thumbnail);
				setProprieteAssocie(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR);
				GWDLOOP_Content.this.activerEcoute();
				terminerInitialisation();
			}
		}
		

		/**
		 * The attributes are added first, in the order IMG, TicketActionDescr, TicketActionInfo.
		 * The arrays passed to zoneRepeteeAjouteLigne in fWD_initTicketMain list icon, title and
		 * description in that same order. Reordering either list would send values to the wrong
		 * field.
		 */
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			mWD_IMG.initialiserObjet();
			super.ajouterAttributZR(mWD_IMG);
			mWD_TicketActionDescr.initialiserObjet();
			super.ajouterAttributZR(mWD_TicketActionDescr);
			mWD_TicketActionInfo.initialiserObjet();
			super.ajouterAttributZR(mWD_TicketActionInfo);
			mWD_STC_Static.initialiserObjet();
			// Each field is registered under its control name after being initialised, so the
			// looper holds fully set-up fields.
			super.ajouterChamp("STC_Static", mWD_STC_Static);
			mWD_STC_SubCaption.initialiserObjet();
			super.ajouterChamp("STC_SubCaption", mWD_STC_SubCaption);
			mWD_IMG_Thumbnail.initialiserObjet();
			super.ajouterChamp("IMG_Thumbnail", mWD_IMG_Thumbnail);
			mWD_IMG_Bullet.initialiserObjet();
			super.ajouterChamp("IMG_Bullet", mWD_IMG_Bullet);
			// Called last, after every explicit attribute and field has been added.
			creerAttributAuto();
		}

		
		public GWDLOOP_Content() {
			super();
		}

		/**
		 * Sets the looper's own properties, registers its listener and only then builds its
		 * sub-objects, before terminerInitialisation closes the setup.
		 */
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_TicketMain.this.getWDFenetreThis());
			// The row component is a 319 by 55 rectangle at (1,1) within the 320-pixel looper
			// width. The row-based positions in the image and label classes are laid out inside
			// it.
			setRectCompPrincipal(1, 1, 319, 55);
			setQuid(2540694634186427140L);
			setChecksum("615439555");
			setNom("LOOP_Content");
			setType(30);
			setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 0);
			// Same size as the window (320 by 488) at position (0,0), so the looper fills the
			// screen.
			setTailleInitiale(320, 488);
			setValeurInitiale("");
			setPlan(0);
			setTailleMin(0, 0);
			setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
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
			// The display parameters repeat a row height of 55, matching the main row rectangle
			// above.
			setParamAffichage(0, 1, 315, 55);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0, "", false, false, "", false, false);
			setRecyclageChamp(false);
			setTauxParallaxe(0, 0);
			setPresenceLibelle(false);
			setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.0, 0), -1, 0, 8421504);
			setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			setStyleSeparateurVerticaux(true, 14540253);
			setStyleSeparateurHorizontaux(3, 16777215);
			setDessinerLigneVide(false);
			setCadreCelluleSelection(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN("E:\\My Mobile Projects\\v22\\MyWork\\ActivAndroid 4-HoloLight_Select.png?E5_3NP_4_4_4_4", new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[] {4, 4, 4, 4}, 15717253, 1, 5));
			setCouleurCellule(16119285, 16777215, 0, 15717253);
			setCadreFondLigne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN("", new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[] {4, 4, 4, 4}, -1, 0, 5));
			setImagePlusMoins("");
			// The listener must be active before the sub-objects are built, because the attribute
			// classes call this looper's activerEcoute again during their own initialisation.
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}
		
		@Override
		public void selectionLigne() {
			super.selectionLigne();
			// This runs for every row, before the branch on the row number, so any detail window
			// opened below starts with the AllowSwipe flag off.
			GWDPMyWork.ms_Project.vWD_WIN_TicketsDetails_AllowSwipe.setValeur(false);
			// opEgal compares the looper value with a row number. For rows 1 to 6, the details
			// page number equals the row number.
			if (opEgal(1)) {
				GWDPMyWork.ms_Project.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(1);
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
			}
			else if (opEgal(2)) {
				GWDPMyWork.ms_Project.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(2);
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
			}
			else if (opEgal(3)) {
				GWDPMyWork.ms_Project.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(3);
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
			}
			else if (opEgal(4)) {
				GWDPMyWork.ms_Project.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(4);
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
			}
			else if (opEgal(5)) {
				GWDPMyWork.ms_Project.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(5);
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
			}
			else if (opEgal(6)) {
				GWDPMyWork.ms_Project.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(6);
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
			}
			else if (opEgal(7)) {
				// The work order row opens its own window and passes true as the only parameter,
				// instead of going through the details window.
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_WorkOrder, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDBooleen(true)});
			}
			else if (opEgal(8)) {
				// Because the work order has its own window, the details page numbers shift by one
				// from here on: row 8 (Contracts) uses page 7 and row 9 (Status) uses page 8.
				GWDPMyWork.ms_Project.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(7);
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
			}
			else if (opEgal(9)) {
				GWDPMyWork.ms_Project.vWD_WIN_TicketsDetails_Current_IwNum.setValeur(8);
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
			}
			else if (opEgal(10)) {
				// Row 10 looks up the ticket's account in the local accounts file by
				// id__accountsid. When the read succeeds, that account becomes the current record,
				// and the address passes below match addresses against its id__accountsid.
				if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts"), fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID, 524288L).opEgal(true)) {
					
					{
						// Prefer a visit address, then a delivery address, then a postal address, then any address
						fr.pcsoft.wdjava.core.WDObjet vWD_AddressFound = new fr.pcsoft.wdjava.core.types.WDBooleen();
						// Set to true by whichever pass first produces a usable string. Each later
						// pass is skipped once it is true.
						vWD_AddressFound.setValeur(false);
						fr.pcsoft.wdjava.core.WDObjet vWD_AddressString = new fr.pcsoft.wdjava.core.types.WDChaineA();
						// Starts as null so that the finally block can tell whether pourTout ever
						// returned a traversal to close.
						fr.pcsoft.wdjava.core.parcours.IWDParcours parcoursInitial7 = null;
						try {
							// Walks the addresses whose id__accountsid equals the id__accountsid
							// of the account record read above. The same traversal is repeated in
							// the three fallback passes, and only the flag tested inside the loop
							// changes.
							parcoursInitial7 = fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses"), fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"), 1, true);
							while (parcoursInitial7.testParcours()) {
								// First preference: only records flagged as visit addresses are
								// used. Other records of the same account are stepped over without
								// changing the string.
								if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isvisitaddress").getBoolean()) {
									// Each record appends its non-empty lines separated by ", ",
									// then ",postal", ",city" and ",country" when those fields are not
									// empty. For example: "Main 1,1234AB,Town,NL".
									vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1")).opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ")).opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2"))).opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ")).opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3"))))));
									// The postal code, city and country code are tested directly
									// on the record field, and only a non-empty value adds its ","
									// segment. A missing city therefore adds nothing, not an empty
									// segment.
									if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode").opDiff("")) {
										vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode")))));
									}
									if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city").opDiff("")) {
										vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city")))));
									}
									if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode").opDiff("")) {
										vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode")))));
									}
									// The first matching record that adds any text ends the
									// search; one with no address data leaves the string blank
									// and the search goes on.
									if (fr.pcsoft.wdjava.api.WDAPIChaine.sansEspace(vWD_AddressString).opDiff("")) {
										vWD_AddressFound.setValeur(true);
										break;
									}
								}
							}
						}
						finally {
							// Ends the traversal even when the loop leaves through break or an
							// exception, so the addresses file is not left mid-traversal before
							// the next pass opens a new one.
							if (parcoursInitial7 != null) {
								parcoursInitial7.finParcours();
							}
						}
						// Second pass, run only when the visit-address pass found nothing. It uses
						// the delivery-address flag instead.
						if (vWD_AddressFound.opEgal(false)) {
							
							{
								fr.pcsoft.wdjava.core.parcours.IWDParcours parcoursInitial8 = null;
								try {
									parcoursInitial8 = fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses"), fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"), 1, true);
									while (parcoursInitial8.testParcours()) {
										if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isdeliveryaddress").getBoolean()) {
											// The lines come back through fWD_dB_ReadSave and are
											// joined with ", " separators between them, plus one
											// leading ", ". For example, lines "Main 1", "" and ""
											// with postal code "1234AB", city "Town" and country
											// "NL" give ", Main 1, , ,1234AB,Town,NL".
											vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1")).opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ")).opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2"))).opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ")).opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3"))))));
											if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode").opDiff("")) {
												vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode")))));
											}
											if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city").opDiff("")) {
												vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city")))));
											}
											if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode").opDiff("")) {
												vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode")))));
											}
											// sansEspace trims surrounding spaces before the test,
											// so a string made only of spaces does not count as a
											// found address.
											if (fr.pcsoft.wdjava.api.WDAPIChaine.sansEspace(vWD_AddressString).opDiff("")) {
												vWD_AddressFound.setValeur(true);
												break;
											}
										}
									}
								}
								finally {
									if (parcoursInitial8 != null) {
										parcoursInitial8.finParcours();
									}
								}
							}
						}
						// Third pass, run only when neither a visit nor a delivery address was
						// found. It uses the post-address flag.
						if (vWD_AddressFound.opEgal(false)) {
							
							{
								fr.pcsoft.wdjava.core.parcours.IWDParcours parcoursInitial9 = null;
								try {
									parcoursInitial9 = fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses"), fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"), 1, true);
									while (parcoursInitial9.testParcours()) {
										if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("ispostaddress").getBoolean()) {
											vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1")).opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ")).opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2"))).opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ")).opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3"))))));
											if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode").opDiff("")) {
												vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode")))));
											}
											if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city").opDiff("")) {
												vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city")))));
											}
											if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode").opDiff("")) {
												vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode")))));
											}
											if (fr.pcsoft.wdjava.api.WDAPIChaine.sansEspace(vWD_AddressString).opDiff("")) {
												vWD_AddressFound.setValeur(true);
												break;
											}
										}
									}
								}
								finally {
									if (parcoursInitial9 != null) {
										parcoursInitial9.finParcours();
									}
								}
							}
						}
						// Last pass: no flag is tested, so the first address record of the account
						// that yields a non-blank string is used.
						if (vWD_AddressFound.opEgal(false)) {
							
							{
								fr.pcsoft.wdjava.core.parcours.IWDParcours parcoursInitial10 = null;
								try {
									parcoursInitial10 = fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses"), fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"), 1, true);
									while (parcoursInitial10.testParcours()) {
										// The same concatenation as in the earlier passes. Here it
										// applies to every address record of the account in turn
										// until the blank test ends the loop.
										vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1")).opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ")).opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2"))).opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(", ")).opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3"))))));
										if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode").opDiff("")) {
											vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode")))));
										}
										if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city").opDiff("")) {
											vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city")))));
										}
										if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode").opDiff("")) {
											vWD_AddressString.setValeur(vWD_AddressString.opPlus(new fr.pcsoft.wdjava.core.types.WDChaineOptionnelle(",").opPlus(GWDCPGlobalProcedures.fWD_dB_ReadSave(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode")))));
										}
										if (fr.pcsoft.wdjava.api.WDAPIChaine.sansEspace(vWD_AddressString).opDiff("")) {
											vWD_AddressFound.setValeur(true);
											break;
										}
									}
								}
								finally {
									if (parcoursInitial10 != null) {
										parcoursInitial10.finParcours();
									}
								}
							}
						}
						// The map window is opened only with a string produced by one of the four
						// passes. Otherwise a toast reports that no address was found.
						if (vWD_AddressFound.opEgal(true)) {
							// Shows a "Loading map..." progress indicator before the map window
							// opens. The built address string is the map window's only parameter.
							GWDCPGlobalProcedures.fWD_showProgress(new fr.pcsoft.wdjava.core.types.WDEntier(0), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Loading map...", "Kaart laden...")), new fr.pcsoft.wdjava.core.types.WDChaineA(""));
							fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_Maps, new fr.pcsoft.wdjava.core.WDObjet[] {vWD_AddressString});
						}
						else {
							fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("No address found!", "Geen adres gevonden!"));
						}
					}
				}
				else {
					// Reached when the account ID stored on the ticket has no record in the local
					// accounts file. The project-wide vWD_ErrorBuildstring is used as a scratch
					// buffer for the message.
					GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Account with ID %1 not found (anymore)!", "Account met ID %1 niet (meer) gevonden!"));
					// chaineConstruit puts the account ID in place of %1. For example, ID 42 gives
					// "Account with ID 42 not found (anymore)!".
					GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring, GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID));
					fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche(GWDPMyWork.ms_Project.vWD_ErrorBuildstring.getString());
				}
			}
		}
		/**
		 * Registers the row selection listener. Without it, selectionLigne does not run when a row
		 * is tapped.
		 */
		@Override
		public void activerEcoute() {
			super.activerEcouteurSelection();
		}
	}
	

	/**
	 * Row number of the "Work hours" line, recorded by fWD_initTicketMain. declarerGlobale uses it
	 * to select that row when the session asks to jump to a work hour. Until declarerGlobale
	 * allocates it, it refers to the unallocated-variable object.
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_WorkHourLooperNum = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	/**
	 * Set to true by fWD_initTicketMain when the ticket has neither an ID nor an HH ID. It hides
	 * the map row and skips the work order lookup. fWD_initTicketMain never sets it back to false.
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_TicketIsNew = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	public GWDM_Menu mWD__Menu;
	public GWDActionBar mWD_ActionBar;
	public GWDLOOP_Content mWD_LOOP_Content;
	/**
	 * Rebuilds the window title and the looper rows from the current ticket struct. It then, if
	 * needed, copies the work order IDs from the cworkorder file into that struct. It is called
	 * from declarerGlobale on open and again after the sync menu option.
	 */
	public void fWD_initTicketMain() {
		{
			// The matching finExecProcLocale sits in the finally block, so the local procedure
			// context is closed even if a step below throws.
			initExecProcLocale("InitTicketMain");
			try {
									
				{
					fr.pcsoft.wdjava.core.WDObjet vWD_TicketNum_ = new fr.pcsoft.wdjava.core.types.WDChaineA();
					fr.pcsoft.wdjava.core.WDObjet vWD_CaptionText = new fr.pcsoft.wdjava.core.types.WDChaineA();
					vWD_TicketNum_.setValeur("");
					// Picks the number shown in the caption. The server ID is preferred, then the
					// HH ID with an "HH" prefix. A ticket with neither gets the "*new*" text and
					// is marked as new.
					if (GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opSup(0)) {
						vWD_TicketNum_.setValeur(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID);
					}
					else if (GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.opSup(0)) {
						// For example, HH ID 45 gives "HH45".
						vWD_TicketNum_.setValeur(new fr.pcsoft.wdjava.core.types.WDChaineA("HH").opPlus(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID));
					}
					else {
						vWD_TicketNum_.setValeur(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("*new*", "*nieuw*"));
						vWD_TicketIsNew.setValeur(true);
					}
					// The template's %1 is filled by chaineConstruit below.
					vWD_CaptionText.setValeur(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString(" Ticket %1 - main screen", " Ticket %1 - hoofdscherm"));
					if (vWD_TicketNum_.opDiff("")) {
						// Wraps the number with a leading space. For example, "123" becomes "
						// [123]".
						vWD_TicketNum_.setValeur(new fr.pcsoft.wdjava.core.types.WDChaineA(" [").opPlus(vWD_TicketNum_).opPlus("]"));
					}
					// For example, with number " [123]" the caption becomes " Ticket  [123] - main
					// screen", with two spaces because both the template and the wrapped number
					// supply one.
					vWD_CaptionText.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(vWD_CaptionText, vWD_TicketNum_));
					// Sets the label of the project's shared instance of this window, not of a
					// separate copy.
					GWDPMyWork.ms_Project.mWD_WIN_TicketMain.setLibelle(vWD_CaptionText.getString());
					// Clears all rows first, so each call to this method rebuilds the list from
					// scratch instead of appending to an earlier build.
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_Content);
					// Each row is an array of icon file name, title and description, in the same
					// order as the looper's attributes.
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDChaineA("Edit.png"), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Main", "Algemeen")), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("The description", "De meldings tekst"))});
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDChaineA("Account.png"), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Account", "Account")), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Customer / supplier / dealer", "Klant / leverancier / dealer"))});
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDChaineA("Link.png"), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Groups", "Groepen")), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Link to groups", "Koppel aan groepen"))});
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDChaineA("Link.png"), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Users", "Gebruikers")), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Link to users", "Koppel aan gebruikers"))});
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDChaineA("Event.png"), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Events", "Gebeurtenissen")), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Events on another time then creation", "Gebeurtenissen op ander tijdstip dan aanmaak"))});
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDChaineA("WorkHours.png"), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Work hours", "Werkuren")), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Hours registration", "Uren registratie"))});
					// At this point six rows have been added, so the recorded value is 6. The jump
					// in declarerGlobale relies on this number pointing at "Work hours". Inserting
					// rows above this line changes it.
					vWD_WorkHourLooperNum.setValeur(mWD_LOOP_Content.getOccurrence());
					// Row 7. selectionLigne opens the work order window for this row number.
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDChaineA("WorkOrder.png"), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Work order", "Werkbon")), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Work order data at site", "Werkbon gegevens ter plekke"))});
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDChaineA("Contract.png"), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Contracts", "Contracten")), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Maintenance contracts", "Onderhoudscontracten"))});
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDChaineA("Status.png"), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Status", "Status")), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Current status", "De huidige status"))});
					// For a new ticket, the looper ends at row 9 (Status).
					if (vWD_TicketIsNew.opEgal(false)) {
						if (GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketsLink_ID__AccountsID.opSup(0)) {
							// Added as row 10, which selectionLigne handles by looking up the
							// account address. It is shown only when the ticket links to an
							// account ID above 0.
							fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new fr.pcsoft.wdjava.core.WDObjet[] {new fr.pcsoft.wdjava.core.types.WDChaineA("Maps.png"), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Map", "Kaart")), new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("If possible locate the visit address on the map", "Zo mogelijk het bezoekadres tonen op kaart"))});
						}
						// Runs only when the ticket's work order has no HH ID yet, that is when
						// the ID is below 1. A work order already loaded into the struct is not
						// overwritten.
						if (GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_HH_ID__cWorkOrderID.opInf(1)) {
							
							{
								fr.pcsoft.wdjava.core.WDObjet vWD_WorkOrderRecFound = new fr.pcsoft.wdjava.core.types.WDBooleen();
								vWD_WorkOrderRecFound.setValeur(false);
								// The first lookup is by the ticket's HH ID, and only when that ID
								// is above 0.
								if (GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.opSup(0)) {
									
									{
										fr.pcsoft.wdjava.core.parcours.IWDParcours parcoursInitial5 = null;
										try {
											// Traverses cworkorder records whose hh_id__ticketsid
											// equals the ticket's HH ID.
											parcoursInitial5 = fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID, 1, true);
											// Only the first matching record is used. Its HH and
											// server work order IDs are copied into the shared
											// ticket struct, so other windows see them too.
											if (parcoursInitial5.testParcours()) {
												GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_HH_ID__cWorkOrderID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid"));
												GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_ID__cWorkOrderID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid"));
												vWD_WorkOrderRecFound.setValeur(true);
											}
										}
										finally {
											if (parcoursInitial5 != null) {
												parcoursInitial5.finParcours();
											}
										}
									}
								}
								// Fallback lookup by the ticket's server ID, run only when the
								// HH-based lookup did not find a record and the server ID is above
								// 0.
								if (vWD_WorkOrderRecFound.opEgal(false) & GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.opSup(0)) {
									
									{
										fr.pcsoft.wdjava.core.parcours.IWDParcours parcoursInitial6 = null;
										try {
											// Same traversal as above, but keyed on id__ticketsid.
											parcoursInitial6 = fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID, 1, true);
											if (parcoursInitial6.testParcours()) {
												GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_HH_ID__cWorkOrderID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid"));
												GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder.checkType(GWDCWorkOrderStruct.class).mWD_ID__cWorkOrderID.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid"));
												vWD_WorkOrderRecFound.setValeur(true);
											}
										}
										finally {
											if (parcoursInitial6 != null) {
												parcoursInitial6.finParcours();
											}
										}
									}
								}
							}
						}
					}
				}
			}
			finally {
				// Pairs with initExecProcLocale at the start of the method.
				finExecProcLocale();
			}
		}
	}
	@Override
	public void declarerGlobale(fr.pcsoft.wdjava.core.WDObjet[] WD_tabParam) {
		super.declarerGlobale(WD_tabParam);
		if (WD_tabParam != null) {
			int length = WD_tabParam.length;
		}
		// Both variables must be allocated before fWD_initTicketMain, which writes to them. Before
		// this point they refer to the unallocated-variable object.
		vWD_WorkHourLooperNum = new fr.pcsoft.wdjava.core.types.WDEntier();
		super.ajouterVariableGlobale("WorkHourLooperNum", vWD_WorkHourLooperNum);
		vWD_TicketIsNew = new fr.pcsoft.wdjava.core.types.WDEntier();
		super.ajouterVariableGlobale("TicketIsNew", vWD_TicketIsNew);
		// Must run after the registrations above. It also sets vWD_WorkHourLooperNum, which the
		// jump code below reads.
		fWD_initTicketMain();
		// When the session asks to jump to a work hour, select the work hours line and run its selection code
		if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_JumpToWorkHourID.opSup(0)) {
			// The jump happens only if the work hour with the session's ID exists in the local
			// workhours file. Otherwise the window opens with no row selected.
			if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("workhours"), fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("id__workhoursid"), GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_JumpToWorkHourID, 524288L).opEgal(true)) {
				// Selects row vWD_WorkHourLooperNum, which is 6 (Work hours). The next line runs
				// processing 33 on the looper, whose effect this file does not show.
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSelectPlus(mWD_LOOP_Content, new int[] {vWD_WorkHourLooperNum.getInt()});
				fr.pcsoft.wdjava.api.WDAPIVM.executeTraitement(mWD_LOOP_Content, 33);
			}
		}
		else if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_JumpToWorkHourHH_ID.opSup(0)) {
			// Fallback on the HH work hour ID. It is checked only when the session's server work
			// hour ID is 0 or less.
			if (fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("workhours"), fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__workhoursid"), GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_JumpToWorkHourHH_ID, 524288L).opEgal(true)) {
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSelectPlus(mWD_LOOP_Content, new int[] {vWD_WorkHourLooperNum.getInt()});
				fr.pcsoft.wdjava.api.WDAPIVM.executeTraitement(mWD_LOOP_Content, 33);
			}
		}
	}
	@Override
	public void fermetureFenetre() {
		super.fermetureFenetre();
		// Nothing is saved when the ticket struct's DataChanged flag is not set.
		if (GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged.opEgal(true)) {
			// With auto-save on, the ticket is saved without asking. The result of fWD_saveTicket
			// is tested but nothing is done with it.
			if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_AutoSave.opEgal(true)) {
				if (GWDCPGlobalProcedures.fWD_saveTicket().opEgal(true)) {
				}
			}
			else {
				// Without auto-save, the user is asked with a yes/no dialog, and the ticket is
				// saved only on yes.
				if (fr.pcsoft.wdjava.api.WDAPIDialogue.ouiNon(new fr.pcsoft.wdjava.core.types.WDEntier(1), new java.lang.String[] {fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("You changed the ticket, do you want to save?", "U heeft de ticket aangepast, wilt u deze opslaan?")}).opEgal(true)) {
					GWDCPGlobalProcedures.fWD_saveTicket();
				}
			}
		}
		// Syncing depends on TicketHasbeenSaved, not on the save calls above. A ticket whose flag
		// was set before this close is therefore synced too.
		if (GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_TicketHasbeenSaved.opEgal(true)) {
			if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_AutoSync.opEgal(true)) {
				// Requests a session key first when none is stored, before any record sync runs.
				if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal("")) {
					GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
				}
				// Each record type is synced separately. A failure only writes the same debug text
				// and does not stop the following syncs.
				if (GWDCPGlobalProcedures_Webservice.fWD_syncRecordByType(new fr.pcsoft.wdjava.core.types.WDChaineA("Tickets")).opEgal(false)) {
					GWDCPGlobalProcedures.fWD_addDebugText(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error syncing ticket!", "Fout met synchroniseren van ticket naar de server!")), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(false), 
						new fr.pcsoft.wdjava.core.types.WDEntier(999), 
						new fr.pcsoft.wdjava.core.types.WDChaineA("TicketInEdit_AutoSync"));
				}
				if (GWDCPGlobalProcedures_Webservice.fWD_syncRecordByType(new fr.pcsoft.wdjava.core.types.WDChaineA("TicketEvent")).opEgal(false)) {
					GWDCPGlobalProcedures.fWD_addDebugText(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error syncing ticket!", "Fout met synchroniseren van ticket naar de server!")), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(false), 
						new fr.pcsoft.wdjava.core.types.WDEntier(999), 
						new fr.pcsoft.wdjava.core.types.WDChaineA("TicketInEdit_AutoSync"));
				}
				if (GWDCPGlobalProcedures_Webservice.fWD_syncRecordByType(new fr.pcsoft.wdjava.core.types.WDChaineA("WorkHours")).opEgal(false)) {
					GWDCPGlobalProcedures.fWD_addDebugText(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error syncing ticket!", "Fout met synchroniseren van ticket naar de server!")), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(false), 
						new fr.pcsoft.wdjava.core.types.WDEntier(999), 
						new fr.pcsoft.wdjava.core.types.WDChaineA("TicketInEdit_AutoSync"));
				}
				if (GWDCPGlobalProcedures_Webservice.fWD_syncRecordByType(new fr.pcsoft.wdjava.core.types.WDChaineA("WorkHours")).opEgal(false)) {
					GWDCPGlobalProcedures.fWD_addDebugText(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Error syncing ticket!", "Fout met synchroniseren van ticket naar de server!")), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(true), 
						new fr.pcsoft.wdjava.core.types.WDBooleen(false), 
						new fr.pcsoft.wdjava.core.types.WDEntier(999), 
						new fr.pcsoft.wdjava.core.types.WDChaineA("TicketInEdit_AutoSync"));
				}
			}
		}
		// Runs whether or not any save or sync happened.
		GWDCPGlobalProcedures.fWD_restorePreviousWinAtClose();
	}
	@Override
	public void activerEcoute() {
	}

	@Override
	protected void creerChamps() {
		mWD_LOOP_Content = new GWDLOOP_Content();
		mWD_ActionBar = new GWDActionBar();
		mWD__Menu = new GWDM_Menu();
	}

	@Override
	public void initialiserObjet() {
		setQuid(2540694634186361604L);
		setChecksum("620560348");
		setNom("WIN_TicketMain");
		setType(1);
		setMenuContextuelSysteme();
		setNote("", fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(16777215);
		setPositionInitiale(0, 0);
		// 320 by 488, the same size as the looper, which fills the whole window.
		setTailleInitiale(320, 488);
		// This title is only the initial one. fWD_initTicketMain replaces it with the caption that
		// includes the ticket number.
		setTitre(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString(" Ticket - main screen", " Ticket - hoofdscherm"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(-1);
		setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("", ""), 4, 0, 1);
		setCouleurTexteAutomatique(-201326592);
		setCouleurBarreSysteme(-16777215);
		activerEcoute();
		mWD_LOOP_Content.initialiserObjet();
		super.ajouter("LOOP_Content", mWD_LOOP_Content);
		mWD_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ActionBar);
		mWD__Menu.initialiserObjet();
		ajouterMenuPrincipal(mWD__Menu);
		super.terminerInitialisation();
	}
	/**
	 * This override and the ones after it return fixed window settings and read no state.
	 */
	@Override
	public boolean isUniteAffichageLogique() {
		return false;
	}
	@Override
	public int getModeActionBar() {
		return 1;
	}
	@Override
	public boolean isMaximisee() {
		return true;
	}
	@Override
	public boolean isAvecBarreDeTitre() {
		return true;
	}
	@Override
	public int getModeBarreSysteme() {
		return 1;
	}
	@Override
	public boolean isAvecAscenseurAuto() {
		return false;
	}
	@Override
	public boolean isThemeDark() {
		return false;
	}
	@Override
	public boolean isMasquageAutomatiqueActionBar() {
		return true;
	}
	/**
	 * Name of the template the window's styles come from, matching the template paths used by the
	 * controls.
	 */
	@Override
	public java.lang.String getNomGabarit() {
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}

	/**
	 * Android activity class for this window. It contains no UI code; it only hands the framework
	 * the window to show.
	 */
	public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite {
		@Override
		protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre() {
			// Returns the single window instance held by the project object, which is the same
			// instance whose label fWD_initTicketMain sets.
			return GWDPMyWork.ms_Project.mWD_WIN_TicketMain;
		}
	}


}
