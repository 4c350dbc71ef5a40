/*
 * Shows a map centred on an address handed to the window as its first parameter, with a button
 * that swaps the map mode and a button that hands the route to the device's maps app. creerChamps
 * builds the inner controls and initialiserObjet configures them and adds them to the window.
 * declarerGlobale then binds the parameter and allocates the geo variables, and init geocodes the
 * address and places a marker. The controls must exist before declarerGlobale touches them, and
 * declarerGlobale must run before init, which writes into the variables it allocates. The flag
 * vWD_AddressFound, set in init and read by the open-app click handler, links the two stages.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFWIN_Maps extends WDFenetre
{
	/**
	 * Label that shows the address text; declarerGlobale sets its value to the window parameter.
	 */
	class GWDSTC_Address extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Uses the enclosing window instance, so each control can only be built through a live
			// GWDFWIN_Maps.
			super.setFenetre(GWDFWIN_Maps.this.getWDFenetreThis());
			super.setQuid(3037252435750394687L);
			super.setChecksum("-1203888746");
			super.setNom("STC_Address");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			super.setLibelle(WDChaineMultilangue.getString("...", "..."));
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setEtatInitial(0);
			super.setPositionInitiale(5, 41);
			super.setTailleInitiale(307, 22);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			super.setEllipse(32768);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -7d, 0), 3, 0, 8421504);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}
		/**
		 * Empty, so this label registers no event listeners.
		 */
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Button that asks for confirmation and then opens the device maps app, routing from the GPS
	 * position when one can be read.
	 */
	class GWDBTN_OpenNativeApp extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Maps.this.getWDFenetreThis());
			super.setQuid(3037248200601800561L);
			super.setChecksum("-1514729546");
			super.setNom("BTN_OpenNativeApp");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("To maps", "Naar maps app"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(156, -3);
			super.setTailleInitiale(164, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			// Integer.MAX_VALUE in both dimensions puts no practical cap on the button's size.
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(4, 1000, 1000, 1000, 1000);
			super.setNumTab(2);
			super.setLettreAppel('\uffff');
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("", ""), 0, 2, 1, null, null, null);
			super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9d, 0), 0, 8421504);
			super.setStyleLibelleSurvol(0, creerPolice_GEN("Droid Sans", -9d, 0), 0, 8421504);
			super.setStyleLibelleEnfonce(0, creerPolice_GEN("Droid Sans", -9d, 0), 0, 8421504);
			super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			super.setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10", "##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			super.terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
			// Turns on click listening, which clicSurBoutonGauche below depends on.
			super.activerEcouteurClic();
		}
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// A "no" answer returns before any progress display is shown, so nothing needs to be
			// closed.
			if(fr.pcsoft.wdjava.api.WDAPIDialogue.ouiNon(new WDEntier(0), new String[] { WDChaineMultilangue.getString("Do you want to open the maps app?", "Wilt u de maps app openen?") }).opEgal(false))
			{
				return;
			}
			GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Open Maps app", "Maps app openen")), new WDChaineU(WDChaineMultilangue.getString("Busy opening app...", "Bezig met app openen...")));
			// vWD_AddressFound is set true only in init after a successful geocode, so this branch
			// handles a failed lookup of the passed address.
			if(vWD_AddressFound.opEgal(false))
			{
				// Overwrites the position that init filled, so the route starts from where the
				// device is now.
				vWD_MyPosition.setValeur(fr.pcsoft.wdjava.api.WDAPIGPS.gpsRecuperePosition());
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Open Maps app", "Maps app openen")), new WDChaineU(WDChaineMultilangue.getString("Getting position...", "Positie bepalen...")));
				// If the GPS read fails, this branch launches no app and only closes the progress
				// display.
				if(WDObjet.ErreurDetectee.opEgal(false))
				{
					// No address was passed in: route to the fixed default destination instead
					vWD_MyAddress.setValeur(fr.pcsoft.wdjava.api.WDAPIGeo.geoRecupereAdresse(new WDChaineA("Example Company, Samplestraat 1, Sampletown").getString()));
					// On a successful geocode the route runs from the GPS position to that
					// address; otherwise the app opens at the GPS position only.
					if(WDObjet.ErreurDetectee.opEgal(false))
					{
						fr.pcsoft.wdjava.api.WDAPIGeo.geoLanceAppli(vWD_MyPosition, vWD_MyAddress.getProp(EWDPropriete.PROP_POSITION));
					}
					else
					{
						fr.pcsoft.wdjava.api.WDAPIGeo.geoLanceAppli(vWD_MyPosition);
					}
				}
				// The 99-with-empty-texts call follows every launch attempt and is the same call
				// declarerGlobale makes.
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
			}
			else
			{
				// With a geocoded address, a failed GPS read still opens the app, but at the
				// address's position alone instead of a route.
				vWD_MyPosition.setValeur(fr.pcsoft.wdjava.api.WDAPIGPS.gpsRecuperePosition());
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Open Maps app", "Maps app openen")), new WDChaineU(WDChaineMultilangue.getString("Getting position...", "Positie bepalen...")));
				if(WDObjet.ErreurDetectee.opEgal(false))
				{
					fr.pcsoft.wdjava.api.WDAPIGeo.geoLanceAppli(vWD_MyPosition, vWD_MyAddress.getProp(EWDPropriete.PROP_POSITION));
				}
				else
				{
					fr.pcsoft.wdjava.api.WDAPIGeo.geoLanceAppli(vWD_MyAddress.getProp(EWDPropriete.PROP_POSITION));
				}
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
			}
		}
	}
	/**
	 * Map control that init zooms and marks; its mode starts at 1 and the satellite button
	 * switches it between 1 and 2.
	 */
	class GWDMAP_Position extends fr.pcsoft.wdjava.ui.champs.carte.WDChampCarteV2
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Maps.this.getWDFenetreThis());
			super.setQuid(3037218796282518372L);
			super.setChecksum("1807097259");
			super.setNom("MAP_Position");
			super.setType(30001);
			super.setLibelle(WDChaineMultilangue.getString("", ""));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 67);
			super.setTailleInitiale(320, 171);
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000);
			super.setPersistant(false);
			super.setImageMarqueur("");
			super.setParamZoom(true, true);
			// Mode 1 pairs with the "Satelite" button label; keep the two in step if either
			// starting value changes.
			super.setModeCarte(1);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0, creerPolice_GEN("Droid Sans", -9d, 0), -1, 0, 8421504);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1, 14540253, 6118749, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Button that swaps the map mode and its own label on each click.
	 */
	class GWDBTN_SateliteOnOff extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Maps.this.getWDFenetreThis());
			super.setQuid(3037226698626771864L);
			super.setChecksum("1411487823");
			super.setNom("BTN_SateliteOnOff");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Satelite", "Satelliet"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, -3);
			super.setTailleInitiale(136, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(1);
			super.setLettreAppel('\uffff');
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("", ""), 0, 2, 1, null, null, null);
			super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9d, 0), 0, 8421504);
			super.setStyleLibelleSurvol(0, creerPolice_GEN("Droid Sans", -9d, 0), 0, 8421504);
			super.setStyleLibelleEnfonce(0, creerPolice_GEN("Droid Sans", -9d, 0), 0, 8421504);
			super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			super.setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			super.setImageFond(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10", "##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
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
			super.clicSurBoutonGauche();
			// The button label tells which map mode is currently active
			WDObjet currentLabel = new WDChaineU(getLibelle());
			// The label was set through the same multilingual lookup, so this match works in
			// whichever language is active.
			if(currentLabel.opEgal(WDChaineMultilangue.getString("Satelite", "Satelliet")))
			{
				setLibelle(WDChaineMultilangue.getString("Map only", "Alleen kaart"));
				mWD_MAP_Position.setModeCarte(2);
			}
			else
			{
				setLibelle(WDChaineMultilangue.getString("Satelite", "Satelliet"));
				mWD_MAP_Position.setModeCarte(1);
			}
		}
	}
	/**
	 * Action bar with the left button enabled and the right button disabled.
	 */
	class GWDActionBar extends fr.pcsoft.wdjava.ui.actionbar.WDActionBar
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Maps.this.getWDFenetreThis());
			super.setNom("ActionBar");
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setParamBoutonGauche(true, 1, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			super.setParamBoutonDroit(false, 0, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			super.setStyleActionBar(0, 15717253, false);
			super.setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_ActionBar.png?_3NP_4_4_4_4"));
			super.terminerInitialisation();
		}
	}
	/**
	 * Created in creerChamps, then configured and added to the window in initialiserObjet.
	 */
	public GWDMAP_Position mWD_MAP_Position;
	public GWDBTN_SateliteOnOff mWD_BTN_SateliteOnOff;
	public GWDBTN_OpenNativeApp mWD_BTN_OpenNativeApp;
	public GWDSTC_Address mWD_STC_Address;
	public GWDActionBar mWD_ActionBar;
	
	/**
	 * Each holds the unallocated placeholder until declarerGlobale assigns it; this one receives
	 * the window's first parameter.
	 */
	public WDObjet vWD_AddressString=WDVarNonAllouee.ref;
	public WDObjet vWD_MyAddress=WDVarNonAllouee.ref;
	public WDObjet vWD_MyPosition=WDVarNonAllouee.ref;
	/**
	 * Becomes true only when init geocodes the passed address; the open-app button uses it to
	 * choose its launch path.
	 */
	public WDObjet vWD_AddressFound=WDVarNonAllouee.ref;
	

	@Override
	public void declarerGlobale(WDObjet[] rWD_Parametres)
	{
		super.declarerGlobale(rWD_Parametres);
		// A null parameter array counts as zero parameters.
		int wDNbParametres = (rWD_Parametres != null ? rWD_Parametres.length : 0);
		if(wDNbParametres > 0)
		{
			// Only the first parameter is read; any others are ignored.
			vWD_AddressString=rWD_Parametres[0];
		}
		else
		{
			vWD_AddressString=null;
			// Reports the count received against the one expected parameter.
			erreurPassageParametreFenetre(wDNbParametres, 1);
		}
		ajouterVariableGlobale("AddressString", vWD_AddressString);
		// Resets the label to the text paired with map mode 1, matching the mode the map control
		// starts in.
		mWD_BTN_SateliteOnOff.setLibelle(WDChaineMultilangue.getString("Satelite", "Satelliet"));
		mWD_STC_Address.setValeur(vWD_AddressString);
		GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
		// Replaces the placeholders with real address and position instances; init writes their
		// properties, so this must run first.
		vWD_MyAddress = new WDInstance(new fr.pcsoft.wdjava.geo.WDAdresse());
		ajouterVariableGlobale("MyAddress", vWD_MyAddress);
		vWD_MyPosition = new WDInstance(new fr.pcsoft.wdjava.geo.WDGeoPosition());
		ajouterVariableGlobale("MyPosition", vWD_MyPosition);
		// Boolean flag that init sets true only after a successful geocode.
		vWD_AddressFound = new fr.pcsoft.wdjava.core.types.WDBooleen();
		ajouterVariableGlobale("AddressFound", vWD_AddressFound);

	}

	@Override
	public void init()
	{
		super.init();
		WDVarNonAllouee wDVarNonAllouee;
		wDVarNonAllouee = WDVarNonAllouee.ref;

		vWD_MyAddress.setValeur(fr.pcsoft.wdjava.api.WDAPIGeo.geoRecupereAdresse(vWD_AddressString.getString()));
		if(WDObjet.ErreurDetectee.opEgal(false))
		{
			// Copies latitude and longitude one at a time from the address's position into
			// vWD_MyPosition.
			vWD_MyPosition.setProp(EWDPropriete.PROP_LATITUDE, vWD_MyAddress.getProp(EWDPropriete.PROP_POSITION).getProp(EWDPropriete.PROP_LATITUDE));
			vWD_MyPosition.setProp(EWDPropriete.PROP_LONGITUDE, vWD_MyAddress.getProp(EWDPropriete.PROP_POSITION).getProp(EWDPropriete.PROP_LONGITUDE));
			vWD_AddressFound.setValeur(true);
		}
		else
		{
			// Message text, a line break, then the error detail from erreurInfo.
			fr.pcsoft.wdjava.api.WDAPIDialogue.info(new WDChaineU(WDChaineMultilangue.getString("Error getting location: ", "Fout bij verkrijgen van de locatie: ")).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIVM.erreurInfo()).getString());
		}
		WDObjet vWD_MyMarker = new WDInstance(new fr.pcsoft.wdjava.geo.map.WDMarqueur());
		vWD_MyMarker.setProp(EWDPropriete.PROP_POSITION, vWD_MyPosition);
		// Zoom 18 is applied before the marker is added and the map is centred.
		mWD_MAP_Position.setZoom(18);
		fr.pcsoft.wdjava.api.WDAPICarte.carteAjouteMarqueur(mWD_MAP_Position, vWD_MyMarker);
		fr.pcsoft.wdjava.api.WDAPICarte.carteAffichePosition(mWD_MAP_Position, vWD_MyPosition);

	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_MAP_Position = new GWDMAP_Position();
		mWD_BTN_SateliteOnOff = new GWDBTN_SateliteOnOff();
		mWD_BTN_OpenNativeApp = new GWDBTN_OpenNativeApp();
		mWD_STC_Address = new GWDSTC_Address();
		mWD_ActionBar = new GWDActionBar();
	}
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3037218607301749863L);
		super.setChecksum("1807547787");
		super.setNom("WIN_Maps");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		// Same 320 width as the map control, which starts at y 67 with height 171, so the map
		// reaches the bottom edge at 238.
		super.setTailleInitiale(320, 238);
		super.setTitre(WDChaineMultilangue.getString("Location", "Locatie"));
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
		mWD_MAP_Position.initialiserObjet();
		super.ajouter("MAP_Position", mWD_MAP_Position);
		mWD_BTN_SateliteOnOff.initialiserObjet();
		super.ajouter("BTN_SateliteOnOff", mWD_BTN_SateliteOnOff);
		mWD_BTN_OpenNativeApp.initialiserObjet();
		super.ajouter("BTN_OpenNativeApp", mWD_BTN_OpenNativeApp);
		mWD_STC_Address.initialiserObjet();
		super.ajouter("STC_Address", mWD_STC_Address);
		mWD_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ActionBar);
		super.terminerInitialisation();
	}
	/**
	 * The overrides from here on return fixed answers to the base window's queries about display
	 * and layout options.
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
	/**
	 * Always reports the window as maximised.
	 */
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
	 * True, consistent with the map control deriving from WDChampCarteV2.
	 */
	@Override
	public boolean isAvecChampCarteV2()
	{
		return true;
	}
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	/**
	 * Template name that matches the template folder in the image paths used by the action bar and
	 * buttons.
	 */
	@Override
	public String getNomGabarit()
	{
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}

	/**
	 * Static, so the activity can be created without a window instance; it resolves the window
	 * through the project object.
	 */
	public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite
	{
		@Override
		protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre()
		{
			// Returns the window held by the project object, so the activity and the project share
			// one GWDFWIN_Maps instance.
			return GWDPMyWork.ms_Project.mWD_WIN_Maps;
		}
	}
}
