/*
 * Shows a list of actions the current user may start and opens a different window depending on the
 * action type of the tapped row. declarerGlobale raises the WIN_Actions_INIT busy flag and asks
 * for an auto-sync, and init fills the list and clears that flag. init reads the project-wide
 * vWD_AvailableActions collection, leaves out rows blocked by per-user settings, and adds one row
 * per action. selectionLigne reads the row's hidden action type and opens the matching window,
 * resetting or preloading the shared vWD_CurrentTicketInEdit first where needed. Closing this
 * window closes the other open windows, logs out and reopens WIN_Login.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

public class GWDFWIN_Actions extends WDFenetre
{
	/**
	 * Registers nothing at window level; GWDM_Menu.initialiserObjet and initialiserObjet both call
	 * it, so anything added here runs during their set-up.
	 */
	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Activity wrapper whose window is always the single WIN_Actions instance held by ms_Project,
	 * not a new window object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_Actions;
		}
	}

	/**
	 * The busy flag raised here is lowered only by the last line of init, which runs only if the
	 * action loop finishes without throwing.
	 */
	@Override
	public void declarerGlobale(WDObjet[] p_param)
	{
		GWDPMyWork.ms_Project.vWD_FunctionsBusy.get("WIN_Actions_INIT").setValeur(true);
		// Passes code 3 here; the row handlers for action types 1 and 2 pass 1 and 2.
		GWDCPGlobalProcedures.fWD_autoSyncIfNeeded(new WDEntier(3));
	}

	/**
	 * Builds the list rows once from vWD_AvailableActions, then marks app initialisation as done
	 * and lowers the busy flag raised in declarerGlobale.
	 */
	@Override
	public void init()
	{
		super.init();

		// These three buffers are reused across iterations; each one is overwritten before any row
		// is added, so no value from an earlier action reaches a later row.
		WDObjet l_vWD_HdrString = new WDChaineA();

		WDObjet l_vWD_DescrString = new WDChaineA();

		WDObjet l_vWD_Img_Name = new WDChaineA();

		// Declared outside the try so that the finally block can end the traversal; it stays null
		// if creating the traversal throws, hence the null check there.
		IWDParcours l_WD_PAR_ActionsAvailable = null;
		try
		{
			// The value variable receives each packed action text, and l_vWD_ActionTypeValue
			// receives the matching action type that is used below as a number and as a
			// settings-key suffix.
			WDObjet l_vWD_ActionValues = WDParcoursFactory.creerVariableParcours(GWDPMyWork.ms_Project.vWD_AvailableActions);
			WDChaineA l_vWD_ActionTypeValue = new WDChaineA();
			l_WD_PAR_ActionsAvailable = WDParcoursFactory.pourTout(GWDPMyWork.ms_Project.vWD_AvailableActions,l_vWD_ActionValues,l_vWD_ActionTypeValue,null,null,0,2);
			// For an action of type 3, the setting BLOCKED_3 for the current user hides the row
			// only when it equals 1; any other value shows it.
			while(l_WD_PAR_ActionsAvailable.testParcours())
			{
				// Skip actions that are blocked for the current user
				if (GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("BLOCKED_").opPlus(l_vWD_ActionTypeValue),GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opDiff(1))
				{
					// Each packed value holds three fields split by the marker [#_NF_#], fetched
					// by index 1, 2 and 3; for example "Routes[#_NF_#]Plan the
					// day[#_NF_#]route.png" gives header Routes, description Plan the day and
					// image route.png.
					l_vWD_HdrString.setValeur(WDAPIChaine.extraitChaine(l_WD_PAR_ActionsAvailable.getVariableParcours(), 1, new WDChaineA("[#_NF_#]")));
					l_vWD_DescrString.setValeur(WDAPIChaine.extraitChaine(l_WD_PAR_ActionsAvailable.getVariableParcours(), 2, new WDChaineA("[#_NF_#]")));
					l_vWD_Img_Name.setValeur(WDAPIChaine.extraitChaine(l_WD_PAR_ActionsAvailable.getVariableParcours(), 3, new WDChaineA("[#_NF_#]")));
					// Type 5 is shown only when a last ticket saved in the user's settings can
					// still be found in the tickets file; every other type is added
					// unconditionally.
					if (l_vWD_ActionTypeValue.opEgal(5))
					{
						WDObjet l_vWD_LastTicketID = new WDEntier();

						// The plain ID is tried first. If it is above 0 but the search fails, the
						// row is skipped and the HH ID is not tried.
						l_vWD_LastTicketID.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicket_ID__TicketsID"),GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
						if (l_vWD_LastTicketID.opSup(0))
						{
							// The search runs on the id__ticketsid field; the row is added only if
							// the call reports true.
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"),WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"),l_vWD_LastTicketID,524288L).opEgal(true))
							{
								WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new WDObjet[]{l_vWD_ActionTypeValue, l_vWD_Img_Name, l_vWD_HdrString, l_vWD_DescrString});
							}
						}
						else
						{
							// Reached only when the plain ID is 0 or less; for example an ID of 0
							// and an HH ID of 17 search hh_id__ticketsid for 17.
							l_vWD_LastTicketID.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicket_HH_ID__TicketsID"),GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
							if (l_vWD_LastTicketID.opSup(0))
							{
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"),WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"),l_vWD_LastTicketID,524288L).opEgal(true))
								{
									WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new WDObjet[]{l_vWD_ActionTypeValue, l_vWD_Img_Name, l_vWD_HdrString, l_vWD_DescrString});
								}
							}
						}
					}
					else
					{
						// The values are given as type, image, header, description, the same order
						// in which GWDLOOP_Content.initialiserSousObjets registers its attributes.
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new WDObjet[]{l_vWD_ActionTypeValue, l_vWD_Img_Name, l_vWD_HdrString, l_vWD_DescrString});
					}

				}

			}
		}
		finally
		{
			// Ends the traversal on both normal exit and exceptions.
			if(l_WD_PAR_ActionsAvailable!=null)
				l_WD_PAR_ActionsAvailable.finParcours();
		}
		// Set only after every available action has been processed.
		GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_InitOfAppDone.setValeur(true);
		GWDPMyWork.ms_Project.vWD_FunctionsBusy.get("WIN_Actions_INIT").setValeur(false);
	}

	/**
	 * Closes the other windows, logs out and brings back the login window.
	 */
	@Override
	public void fermetureFenetre()
	{
		super.fermetureFenetre();

		WDObjet l_vWD_WindowName = new WDChaineA();

		// enumereElement(2) starts the enumeration and each enumereElement() call returns the next
		// name; an empty string ends the loop.
		l_vWD_WindowName.setValeur(WDAPIDivers.enumereElement(2));
		while(l_vWD_WindowName.opDiff(""))
		{
			// WIN_Login and this window are skipped. The next name is fetched before continue;
			// without that, the loop would repeat on the same name forever.
			if (l_vWD_WindowName.opEgal("WIN_Login") | l_vWD_WindowName.opEgal("WIN_Actions"))
			{
				l_vWD_WindowName.setValeur(WDAPIDivers.enumereElement());
				continue;
			}

			// Windows whose fenEtat equals 8 are not closed; the same value 8 decides below
			// whether WIN_Login is reopened.
			if (WDAPIFenetre.fenEtat(l_vWD_WindowName).opDiff(8))
			{
				WDAPIFenetre.ferme(l_vWD_WindowName);
			}

			l_vWD_WindowName.setValeur(WDAPIDivers.enumereElement());
		}

		// Logout runs after the other windows have been closed.
		GWDCPGlobalProcedures.fWD_logout();
		if (WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_Login).opEgal(8))
		{
			WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_Login);
		}

	}

	/**
	 * Creates the control objects; initialiserObjet dereferences these fields, so this must run
	 * first or it fails with a NullPointerException.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_LOOP_Content = new GWDLOOP_Content();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD__Menu = new GWDM_Menu();
	}
	public GWDLOOP_Content mWD_LOOP_Content;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDM_Menu mWD__Menu;

	/**
	 * Repeated list whose rows carry four attributes (type, image, title, subtitle) shown through
	 * two labels and two images.
	 */
	class GWDLOOP_Content extends WDZoneRepetee
	{
		/**
		 * Attributes are registered as ActionType, IMG, MainTitle, SubTitle, matching the order of
		 * the value arrays passed to zoneRepeteeAjouteLigne in init. The bound controls already
		 * exist from their field initialisers, so the attribute bindings reference real objects.
		 */
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_ActionType.initialiserObjet();
			super.ajouterAttributZR(mWD_ActionType);
			mWD_IMG.initialiserObjet();
			super.ajouterAttributZR(mWD_IMG);
			mWD_MainTitle.initialiserObjet();
			super.ajouterAttributZR(mWD_MainTitle);
			mWD_SubTitle.initialiserObjet();
			super.ajouterAttributZR(mWD_SubTitle);
			mWD_STC_MainTitle.initialiserObjet();
			super.ajouterChamp("STC_MainTitle", mWD_STC_MainTitle);
			mWD_STC_Description.initialiserObjet();
			super.ajouterChamp("STC_Description", mWD_STC_Description);
			mWD_IMG_Thumbnail.initialiserObjet();
			super.ajouterChamp("IMG_Thumbnail", mWD_IMG_Thumbnail);
			mWD_IMG_Bullet.initialiserObjet();
			super.ajouterChamp("IMG_Bullet", mWD_IMG_Bullet);
			creerAttributAuto();
		}
		public GWDActionType mWD_ActionType = new GWDActionType();

		/**
		 * Bound only to a value property and to no control, so each row keeps its action type
		 * without displaying it; selectionLigne reads it to choose the target window.
		 */
		class GWDActionType extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("ActionType");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Content.this.activerEcoute();
				terminerInitialisation();
			}
		}
		public GWDIMG mWD_IMG = new GWDIMG();

		/**
		 * Feeds the image name (field 3 of the packed text) into the thumbnail's value.
		 */
		class GWDIMG extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("IMG");
				setChampAssocie(GWDLOOP_Content.this.mWD_IMG_Thumbnail);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Content.this.activerEcoute();
				terminerInitialisation();
			}
		}
		public GWDMainTitle mWD_MainTitle = new GWDMainTitle();

		/**
		 * Feeds the header (field 1) into STC_MainTitle.
		 */
		class GWDMainTitle extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("MainTitle");
				setChampAssocie(GWDLOOP_Content.this.mWD_STC_MainTitle);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Content.this.activerEcoute();
				terminerInitialisation();
			}
		}
		public GWDSubTitle mWD_SubTitle = new GWDSubTitle();

		/**
		 * Feeds the description (field 2) into STC_Description.
		 */
		class GWDSubTitle extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("SubTitle");
				setChampAssocie(GWDLOOP_Content.this.mWD_STC_Description);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Content.this.activerEcoute();
				terminerInitialisation();
			}
		}
		public GWDSTC_MainTitle mWD_STC_MainTitle = new GWDSTC_MainTitle();

		/**
		 * Header label; its "..." text is a placeholder replaced per row through the MainTitle
		 * attribute.
		 */
		class GWDSTC_MainTitle extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Actions.this.getWDFenetreThis());
				setQuid(2537022922510830832L);
				setChecksum("645751600");
				setNom("STC_MainTitle");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("...", "..."));
				setNote("", WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				// Starts at x 62, just right of the thumbnail, which spans x 3 to 58 (3 + 55), and
				// above the description at y 30 (9 + 20 = 29).
				setPositionInitiale(62, 9);
				setTailleInitiale(244, 20);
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
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.00, 1), 3, 0, 8421504);
				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
				activerEcoute();
				terminerInitialisation();
			}

			/**
			 * Registers no handlers of its own for this label.
			 */
			@Override
			public void activerEcoute()
			{
			}

		}
		public GWDSTC_Description mWD_STC_Description = new GWDSTC_Description();

		class GWDSTC_Description extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Actions.this.getWDFenetreThis());
				setQuid(2537022922510961904L);
				setChecksum("645882672");
				setNom("STC_Description");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString(".......", "......"));
				setNote("", WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				// Spans y 30 to 67 (30 + 37), ending at the same height as the thumbnail (0 + 67)
				// inside a 69-high row.
				setPositionInitiale(62, 30);
				setTailleInitiale(244, 37);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setAncrageInitial(10, 1000, 1000, 1000, 1000);
				setEllipse(32768);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(true);
				setStyleLibelle(8421504, -1, creerPolice_GEN("Arial", -7.00, 0), 3, 0, 8421504);
				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}

		}
		public GWDIMG_Thumbnail mWD_IMG_Thumbnail = new GWDIMG_Thumbnail();

		/**
		 * Per-row thumbnail whose value comes from the IMG attribute.
		 */
		class GWDIMG_Thumbnail extends WDChampImage
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Actions.this.getWDFenetreThis());
				setQuid(2537022922511092976L);
				setChecksum("646016024");
				setNom("IMG_Thumbnail");
				setType(8);
				setLibelle(WDChaineMultilangue.getString("", ""));
				setMenuContextuelSysteme();
				setNote("", WDChaineMultilangue.getString("", ""));
				setNavigable(false);
				setEtatInitial(0);
				setPositionInitiale(3, 0);
				setTailleInitiale(55, 67);
				setValeurInitiale(WDChaineMultilangue.getString("", ""));
				setPlan(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(3);
				setAncrageInitial(2, 1000, 1000, 1000, 1000);
				setTransparence(1);
				setParamImage(2, 0, true, 100);
				setSymetrie(0);
				setZoneClicage(false);
				setPCodeMultitouch(false);
				setChargementEnTacheDeFond(true);
				setOrientationExif(false);
				setParamAnimation(1, 1, false, 300, true, false);
				setAnimationInitiale(false);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(false);
				setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.00, 0), -1, 0, 8421504);
				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}

		}
		public GWDIMG_Bullet mWD_IMG_Bullet = new GWDIMG_Bullet();

		/**
		 * Fixed image with no attribute bound to it, so every row shows the same picture.
		 */
		class GWDIMG_Bullet extends WDChampImage
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Actions.this.getWDFenetreThis());
				setQuid(2537022922511224048L);
				setChecksum("646147096");
				setNom("IMG_Bullet");
				setType(8);
				setLibelle(WDChaineMultilangue.getString("", ""));
				setMenuContextuelSysteme();
				setNote("", WDChaineMultilangue.getString("", ""));
				setNavigable(false);
				setEtatInitial(0);
				// x 305 plus width 10 ends at 315, matching the display width 315 given in
				// setParamAffichage.
				setPositionInitiale(305, 1);
				setTailleInitiale(10, 52);
				setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\iOS_ZR_Arrow.png", "E:\\My Mobile Projects\\V22\\MyWork\\iOS_ZR_Arrow.png"));
				setPlan(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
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
				setParamAnimation(1, 1, false, 300, true, false);
				setAnimationInitiale(false);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(false);
				setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.00, 0), -1, 0, 8421504);
				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}

		}
		/**
		 * Sets the zone's own properties, hooks its listener, then initialises attributes and
		 * child controls before terminerInitialisation completes the set-up.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Actions.this.getWDFenetreThis());
			setRectCompPrincipal(1, 1, 319, 69);
			setQuid(2537022922510765296L);
			setChecksum("645698376");
			setNom("LOOP_Content");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote("", WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 0);
			// 320 by 399, the same as the window's initial size, so the list fills the window.
			setTailleInitiale(320, 399);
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
			setParamAffichage(0, 1, 315, 69);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0, "", false, false, "", false, false);
			setRecyclageChamp(false);
			setTauxParallaxe(0, 0);
			setPresenceLibelle(false);
			setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9.00, 0), -1, 0, 8421504);
			setCadreExterieur(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			setStyleSeparateurVerticaux(true, 14540253);
			setStyleSeparateurHorizontaux(3, 16777215);
			setDessinerLigneVide(false);
			setCadreCelluleSelection(WDCadreFactory.creerCadre_GEN("E:\\My Mobile Projects\\v22\\MyWork\\ActivAndroid 4-HoloLight_Select.png?E5_3NP_4_4_4_4", new int[]{1,4,1,2,2,2,1,4,1}, new int[]{4, 4, 4, 4}, 15717253, 1, 5));
			setCouleurCellule(16119285, 16777215, 0, 15717253);
			setCadreFondLigne(WDCadreFactory.creerCadre_GEN("", new int[]{1,4,1,2,2,2,1,4,1}, new int[]{4, 4, 4, 4}, -1, 0, 5));
			setImagePlusMoins("");
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		/**
		 * Dispatches on the hidden action type read after the base selection handling; values
		 * other than 1 to 6 do nothing.
		 */
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			WDObjet selecteur = mWD_ActionType;
			if (selecteur.opEgal(1))
			{
				GWDCPGlobalProcedures.fWD_autoSyncIfNeeded(new WDEntier(1));
				// Types 1 and 2 share this sequence: an auto-sync with their own code, a progress
				// call with 99 and empty texts, then the target window.
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
				WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_Routes);
			}
			else if (selecteur.opEgal(2))
			{
				GWDCPGlobalProcedures.fWD_autoSyncIfNeeded(new WDEntier(2));
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
				WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsOverview);
			}
			else if (selecteur.opEgal(3))
			{
				// Type 3 starts a new ticket: the three arrays and the work order are emptied and
				// the whole structure is reset before the ID is set to -1. By contrast, type 5
				// writes stored IDs above 0.
				WDAPITableau.tableauSupprimeTout(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray);
				WDAPITableau.tableauSupprimeTout(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray);
				WDAPITableau.tableauSupprimeTout(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray);
				WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder);
				WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit);
				GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.setValeur(-1);
				WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketMain);
			}
			else if (selecteur.opEgal(4))
			{
				WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_AccountSearch);
			}
			else if (selecteur.opEgal(5))
			{
				// Re-reads the settings at tap time instead of using the values from init, but
				// does no file search; the IDs alone decide whether to proceed.
				WDObjet l_vlCanProceed = new WDBooleen();

				l_vlCanProceed.setValeur(false);
				WDObjet l_vWD_LastTicketID = new WDEntier();

				WDObjet l_vWD_LastTicketHH_ID = new WDEntier();

				// If this ID is above 0, l_vWD_LastTicketHH_ID is never read and keeps the value
				// it was created with.
				l_vWD_LastTicketID.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicket_ID__TicketsID"),GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
				if (l_vWD_LastTicketID.opSup(0))
				{
					l_vlCanProceed.setValeur(true);
				}
				else
				{
					l_vWD_LastTicketHH_ID.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicket_HH_ID__TicketsID"),GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
					if (l_vWD_LastTicketHH_ID.opSup(0))
					{
						l_vlCanProceed.setValeur(true);
					}
				}

				if (l_vlCanProceed.opEgal(true))
				{
					WDAPITableau.tableauSupprimeTout(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray);
					WDAPITableau.tableauSupprimeTout(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray);
					WDAPITableau.tableauSupprimeTout(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray);
					WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkOrder);
					WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit);
					// The IDs are written after variableRAZ so that the reset cannot wipe them out.
					GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_ID__TicketsID.setValeur(l_vWD_LastTicketID);
					GWDPMyWork.ms_Project.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_HH_ID__TicketsID.setValeur(l_vWD_LastTicketHH_ID);
					WDObjet l_vWD_LastWorkHourID = new WDEntier();

					// The work-hour jump is chosen independently of which ticket ID was found; for
					// example ticket ID 0, HH ID 12 and work-hour ID 5 still set JumpToWorkHourID
					// to 5.
					l_vWD_LastWorkHourID.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicket_ID__WorkHoursID"),GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
					if (l_vWD_LastWorkHourID.opSup(0))
					{
						GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_JumpToWorkHourID.setValeur(l_vWD_LastWorkHourID);
					}
					else
					{
						l_vWD_LastWorkHourID.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicket_HH_ID__WorkHoursID"),GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
						if (l_vWD_LastWorkHourID.opSup(0))
						{
							GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_JumpToWorkHourHH_ID.setValeur(l_vWD_LastWorkHourID);
						}
					}

					// Runs after the IDs and jump targets are in place; the UseCategory flag is
					// read afterwards, so it reflects the session state following the load.
					GWDCPGlobalProcedures.fWD_load_InEditTicketStructure();
					if (GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_TicketInEdit_UseCategory.opEgal(true))
					{
						WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketMain);
					}
					else
					{
						WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsDetails);
					}

				}
				else
				{
					// Shown when neither stored ticket ID is above 0.
					WDAPIDialogue.erreur(WDChaineMultilangue.getString("Last registered ticket not found anymore!","Laatst geregistreerde ticket niet meer gevonden!"));
				}

			}
			else if (selecteur.opEgal(6))
			{
				WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_SerialOrPluInfo);
			}
		}

		/**
		 * Hooks row selection to this zone so that selectionLigne handles taps.
		 */
		@Override
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}

	}

	/**
	 * Action bar with the left button enabled and the right button disabled.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Actions.this.getWDFenetreThis());
			setNom("ACTB_ActionBar");
			setNote("", WDChaineMultilangue.getString("", ""));
			setParamBoutonGauche(true, 0, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			setParamBoutonDroit(false, 0, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			setStyleActionBar(0, 15717253, false);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4"));
			terminerInitialisation();
		}

	}

	/**
	 * Main menu with three options numbered 1, 2 and 4.
	 */
	class GWDM_Menu extends WDMenuPrincipal
	{
		class GWDMMNU_Logout extends WDOptionMenu
		{
			public GWDMMNU_Logout(boolean p_estSousMenu)
			{
				super(p_estSousMenu, true);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Actions.this.getWDFenetreThis());
				setConteneurMenu(GWDM_Menu.this);
				setQuid(2537022922510699760L);
				setNom("MNU_Logout");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Log out","Uitloggen"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(1);
				setAffichageDansActionBar(false);
				setIconePredefinie(-1);
				activerEcoute();
			}

			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				// Logs out only after a yes answer. ferme() closes the current window, and when
				// that is this window, fermetureFenetre also calls fWD_logout and reopens
				// WIN_Login.
				if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{WDChaineMultilangue.getString("Are you sure you want to log out?","Weet u zeker dat u wilt uitloggen?")}).opEgal(true))
				{
					GWDCPGlobalProcedures.fWD_logout();
					WDAPIFenetre.ferme();
				}
			}

			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}
		}
		public GWDMMNU_Logout mWD_MNU_Logout = new GWDMMNU_Logout(true);

		class GWDMOPT_Settings extends WDOptionMenu
		{
			public GWDMOPT_Settings(boolean p_estSousMenu)
			{
				super(p_estSousMenu, true);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Actions.this.getWDFenetreThis());
				setConteneurMenu(GWDM_Menu.this);
				setQuid(2537023072835573759L);
				setNom("OPT_Settings");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Settings","Opties"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(2);
				setAffichageDansActionBar(false);
				setIconePredefinie(-1);
				activerEcoute();
			}

			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				// Uses ouvreFille, whereas the row handlers open their windows with ouvreSoeur.
				WDAPIFenetre.ouvreFille(GWDPMyWork.ms_Project.mWD_WIN_MainOptions);
			}

			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}
		}
		public GWDMOPT_Settings mWD_OPT_Settings = new GWDMOPT_Settings(true);

		class GWDMOPT_SendLog extends WDOptionMenu
		{
			public GWDMOPT_SendLog(boolean p_estSousMenu)
			{
				super(p_estSousMenu, true);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Actions.this.getWDFenetreThis());
				setConteneurMenu(GWDM_Menu.this);
				setQuid(2987541080091039089L);
				setNom("OPT_SendLog");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Send log","Log zenden"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(4);
				setAffichageDansActionBar(false);
				setIconePredefinie(-1);
				activerEcoute();
			}

			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				// Declining the first question sends nothing; the second answer only decides
				// whether true or false is passed to fWD_sendConfig.
				if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{WDChaineMultilangue.getString("Do you want to send a log?","Wilt u een log verzenden?")}).opEgal(true))
				{
					if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{WDChaineMultilangue.getString("Do you want to add the database also?","Wilt u de database ook meezenden?")}).opEgal(true))
					{
						GWDCPGlobalProcedures.fWD_sendConfig(new WDBooleen(true));
					}
					else
					{
						GWDCPGlobalProcedures.fWD_sendConfig(new WDBooleen(false));
					}

				}

			}

			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}
		}
		public GWDMOPT_SendLog mWD_OPT_SendLog = new GWDMOPT_SendLog(true);

		/**
		 * Each option is initialised before it is added, and the options are added in this order.
		 */
		@Override
		public void initialiserSousObjets()
		{
			mWD_MNU_Logout.initialiserObjet();
			super.ajouterMenu(mWD_MNU_Logout);
			mWD_OPT_Settings.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Settings);
			mWD_OPT_SendLog.initialiserObjet();
			super.ajouterMenu(mWD_OPT_SendLog);
		}

		/**
		 * Calls the window's activerEcoute, which is empty, then builds the three options.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Actions.this.getWDFenetreThis());
			setQuid(2537022922510634224L);
			setNom("_Menu");
			setType(40001);
			setStyleOptionRepos(-150994944, -16777215, GWDFWIN_Actions.this.creerPolice_GEN("Tahoma", -11.00, 0));
			setStyleOptionSurvol(-150994944, -16777215, GWDFWIN_Actions.this.creerPolice_GEN("Tahoma", -11.00, 0));
			GWDFWIN_Actions.this.activerEcoute();
			initialiserSousObjets();

		}

	}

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

	/**
	 * Template name returned to the framework together with the other fixed window properties
	 * above.
	 */
	@Override
	public String getNomGabarit()
	{
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return true;
	}

	/**
	 * Sets the window's properties, then initialises and attaches the list, action bar and menu
	 * before terminerInitialisation; it depends on creerChamps having created those fields.
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(2537022922510437616L);
		super.setChecksum("649667025");
		super.setNom("WIN_Actions");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		// 320 by 399, matching LOOP_Content's initial size.
		super.setTailleInitiale(320, 399);
		super.setTitre(WDChaineMultilangue.getString(" Main screen"," Hoofdscherm"));
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(-1);
		super.setImageFond(WDChaineMultilangue.getString("", ""),4,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		activerEcoute();
		mWD_LOOP_Content.initialiserObjet();
		super.ajouter("LOOP_Content",mWD_LOOP_Content);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD__Menu.initialiserObjet();
		ajouterMenuPrincipal(mWD__Menu);
		super.terminerInitialisation();
	}
}
