/*
 * Builds a window that shows release notes as HTML above a single button that closes it.
 * creerChamps constructs the HTML control and the button. initialiserObjet then sets the window's
 * properties, initialises each control and registers it by name. declarerGlobale takes an optional
 * first parameter as the HTML text, substitutes a built-in page when that text is empty, and
 * pushes the result into the HTML control, so the controls must already exist when it runs. init
 * resizes and repositions the window from the project-wide screen dimensions, leaving an equal
 * margin on every side.
 */
package com.velsalor.mywork.wdgen;

public class GWDFWIN_WhatsNew extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre {
	
	/**
	 * Activity wrapper for this window: instead of building a new window it hands back the single
	 * instance held on the project object, so every activity of this kind shows the same window.
	 */
	public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite {
		@Override
		protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre() {
			return GWDPMyWork.ms_Project.mWD_WIN_WhatsNew;
		}
	}

	/**
		* Bouton OK
		*/
	public GWDBTN_OK mWD_BTN_OK; 
	/**
		* HTML_WhatsNew
		*/
	public GWDHTML_WhatsNew mWD_HTML_WhatsNew; 
	/**
		* Variable globale HTML_WhatsNew_TEXT, non allouée avant declarerGlobale.
		*/
	public fr.pcsoft.wdjava.core.WDObjet vWD_HTML_WhatsNew_TEXT = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref ;

		/**
		 * Receives the window's call parameters and derives the HTML page from them. Only the
		 * first parameter is read and any extra ones are ignored. A missing array, an empty array
		 * or an empty string all end in the built-in page.
		 */
		@Override
		public void declarerGlobale(fr.pcsoft.wdjava.core.WDObjet[] WD_tabParam) {
			// Lets the base window declare its own globals before this window adds its variable.
			super.declarerGlobale(WD_tabParam);
			// The array may be null, so its length is read only after a null check and otherwise
			// counts as zero.
			int WD_ntabParamLen = 0;
			if(WD_tabParam != null) {
				WD_ntabParamLen = WD_tabParam.length;
			}
			
			// A non-empty array supplies the page text through its first element; with no
			// parameter the variable starts as an empty string, so the emptiness test below still
			// works.
			if(WD_ntabParamLen > 0) {
				vWD_HTML_WhatsNew_TEXT = WD_tabParam[0];
			} else {
				vWD_HTML_WhatsNew_TEXT = new fr.pcsoft.wdjava.core.types.WDChaineA("");
			}
			// Registers the variable with the window under the name HTML_WhatsNew_TEXT, after it
			// has been given its starting value, so the registered entry refers to that object.
			super.ajouterVariableGlobale("HTML_WhatsNew_TEXT", vWD_HTML_WhatsNew_TEXT );
				
			// An empty caller value or the empty default both lead to the built-in page, which is
			// written into the existing variable object with setValeur rather than replacing the
			// reference, so the registered variable sees the change.
			if(vWD_HTML_WhatsNew_TEXT.opEgal("")) {
				// Built-in page: a bold heading, then one table with newest entries first. Each
				// release has a blue full-width header row, then rows pairing a dash cell with a
				// text cell, then a blank spacer row. A bold "older versions" row divides recent
				// entries from earlier ones. Lines are joined with CRLF.
				vWD_HTML_WhatsNew_TEXT.setValeur("<html>\r\n"+
						"\r\n"+
						"<style type=\"text/css\">\r\n"+
						"body { margin:0px; }\r\n"+
						"table.Rows {\r\n"+
						"border: solid #000 1px;\r\n"+
						"border-spacing: 0px;\r\n"+
						"border-collapse:collapse;\r\n"+
						"font-size: 12px;\r\n"+
						"}\r\n"+
						"</style>\r\n"+
						"<span style=\"font-size: 16px;\"> <b>Wat is er nieuw?</b></span>\r\n"+
						"<table style=\"border: solid #000 0px;border-spacing: 0px;font-size: 12px; width:100%; valign: top;\" cellpadding=\"0\" cellspacing=\"0\">\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.263</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>- &nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Notificatie als log verstuurd is via Telegram naar telegram gebruikers met 'Send_Log_MW1' = 1.</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.259</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>- &nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Bugfix waar bij de encryptie telefoonnummers van contacten leeg waren.</td></tr>\r\n"+
						"<tr><td colspan = '2' style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.220</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>- &nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Voldoet aan GDPR (AVG), SSL communicatie (versie 1.1.198) en database encryptie op persoonsgegevens.</td></tr>\r\n"+
						"<tr><td colspan = '2' style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"<tr><td colspan = '2' style='text-align: left; background-color:#FFFFFF; color:#000;vertical-align: text-top;font-size: 16px;'><nobr><b>Oudere versies:</b></td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.203</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Fix, niet automatisch naar werkuren springen bij openen ticket via notificatie</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.202</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Fix met werkbon update bij nieuw ticket (kan nog niet updaten dan),</td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Mogelijke fix hangen bij start scherm</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.198</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Notification support</td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Communicatie nu via SSL</td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Fix groep namen</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.147</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Fix reset sync times, geen groepen</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.147</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Update voor Account notities (voor extra ondersteuning Suspect/Prospect)</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.112</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Fix aantal gebeurtenissen</td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Fix voor geen tickets in een lijst</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.103</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Online (cached) werken met tickets (routes is sync)</td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Nieuw ticket komt zonder sync bij de groep NIEUW</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.86</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Order / facturen inzien van een account</td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Zoeken op serie nummer</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.42</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Maps bij adres</td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Telemetry (volgen van app activiteit / fouten voor analyse)</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.23</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Uitbreiding klant zoeken als suspect/prospect </td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Notities bij account beheren</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"<tr><td colspan = '2' style='text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Versie 1.1.13</b></td></tr>\r\n"+
						"<tr><td style='vertical-align: text-top;'>-&nbsp;</td><td style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'>Direct bellen als er telefoonnummers zijn</td></tr>\r\n"+
						"<tr><td colspan = '2'style='text-align: left; background-color:#FFFFFF;vertical-align: text-top;'> &nbsp;</td></tr>\r\n"+
						"\r\n"+
						"</table>\r\n"+
						"<br>\r\n"+
						"</html>");
			}
			// Copies the final text into the HTML control. That control is created in creerChamps,
			// so a call made before creerChamps would dereference a null field.
			mWD_HTML_WhatsNew.setValeur( vWD_HTML_WhatsNew_TEXT ); 
		}
		
	/**
	 * Sizes the window to the screen minus a margin on each side, with the margin taken as 2% of
	 * the screen height. Example: for a 600-wide, 1000-high screen the margin is 1000 / 100 * 2 =
	 * 20, giving width 600 - 40 = 560, height 1000 - 40 = 960, and a top-left corner at (20, 20).
	 * The same height-based margin is used horizontally.
	 */
	@Override
	public void init() {
		// Base initialisation runs first, so the size and position set below come after it.
		super.init();
					
		// Fenêtre centrée avec une marge de 2 % de la hauteur d'écran
		fr.pcsoft.wdjava.core.WDObjet vWD_MarginSpace = new fr.pcsoft.wdjava.core.types.WDEntier();
		// The margin is stored in an integer variable, and the later width, height and position
		// values are all computed from this one stored value.
		vWD_MarginSpace.setValeur(((com.velsalor.mywork.wdgen.GWDPMyWork.ms_Project.vWD_ScreenHeight.opDiv(100)).opMult(2)));
		// Width uses twice the margin so that one margin is left on the left and one on the right,
		// matching the column offset set below.
		fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setLargeur(((com.velsalor.mywork.wdgen.GWDPMyWork.ms_Project.vWD_ScreenWidth).opMoins((vWD_MarginSpace.opMult(2)))).getInt());
		// Height likewise subtracts a margin for the top and one for the bottom, matching the line
		// offset set below.
		fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setHauteur(((com.velsalor.mywork.wdgen.GWDPMyWork.ms_Project.vWD_ScreenHeight).opMoins((vWD_MarginSpace.opMult(2)))).getInt());
		// Column and line both equal the margin, which places the window's top-left corner one
		// margin in from the screen edges.
		fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setColonne(vWD_MarginSpace.getInt());
		fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setLigne(vWD_MarginSpace.getInt());
		
	}
	
	/**
	 * The window itself listens for no events; initialiserObjet still calls this hook before it
	 * initialises the controls.
	 */
	@Override
	public void activerEcoute() {
	}

	/**
	 * Cette méthode crée les champs qui ont été placés directement dans la source.
	 */
	@Override
	protected void creerChamps() {
		//... Contrôles graphiques
		mWD_BTN_OK = new GWDBTN_OK();
		// Both controls are only constructed here. Their properties are set later in
		// initialiserObjet, and declarerGlobale writes into the HTML control, so both depend on
		// this method having run first.
		mWD_HTML_WhatsNew = new GWDHTML_WhatsNew();
			
	}

	
	/**
	 * Cette méthode initialise les différents objets présents dans la source.
	 */
	@Override
	public void initialiserObjet() {
		
		/* Propriétés de la fenêtre : */
		super.setQuid( 3096937060379971474L );
		// Window-level properties are set before any control is initialised or added.
		super.setChecksum("1256209028");
		// This name is what the window is known by; it matches the WIN_WhatsNew prefix of the
		// class and of the project field read by the activity.
		super.setNom("WIN_WhatsNew");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","") );
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		// Design-time size of 320 by 319. The control positions below are laid out within this
		// area, and init later recomputes the real size from the screen.
		super.setTailleInitiale(320,319);
		// Title given in two language variants; the second is the same Dutch wording used as the
		// heading of the built-in HTML page.
		super.setTitre( fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Whats new?","Wat is er nieuw?") );
		super.setTailleMin(-1,-1);
		// Upper size limit of 20000 in each direction; a minimum of -1 is passed on the line
		// before.
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),4,0x0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		
		/* Initialisation de la fenêtre : activation des différents écouteurs */
		activerEcoute();
		
		/* Initialisation des différents champs */
		mWD_BTN_OK.initialiserObjet();
		// Each control is initialised first and only then added under the same name it gives
		// itself through setNom, so lookups by name find a fully configured control.
		super.ajouter("BTN_OK", mWD_BTN_OK );
		mWD_HTML_WhatsNew.initialiserObjet();
		super.ajouter("HTML_WhatsNew", mWD_HTML_WhatsNew );
		
		/* Initialisation de contrôles dans la fenêtre */
		super.terminerInitialisation();
		
	}
	
	
	/**
	 * Inner (non-static) class, so it can reach the enclosing window through GWDFWIN_WhatsNew.this
	 * when attaching itself.
	 */
	class GWDBTN_OK extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton {
			
		@Override
		public void initialiserObjet() {
		// Propriétés du bouton
		super.initialiserObjet();
		// Attaches the button to its window right after base initialisation and before its other
		// properties are set.
		super.setFenetre(GWDFWIN_WhatsNew.this.getWDFenetreThis());
		super.setQuid( 3096939233749206949L );
		super.setChecksum("1368529048");
		super.setNom("BTN_OK");
		super.setType(4);
		// Caption given in two language variants, the same pattern used for the window title.
		super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("OK","Gezien") );
		super.setMenuContextuelSysteme();
		super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","") );
		super.setNavigable(true);
		super.setEtatInitial(0);
		// Placed at (83,259) with size 160 by 48, so it spans y 259 to 307. That is just below the
		// HTML control, which ends at y 8 + 245 = 253, and inside the 319-high design area.
		super.setPositionInitiale(83,259);
		super.setTailleInitiale(160,48);
		super.setPlan(0);
		super.setImageEtat(1);
		super.setImageFondEtat(5);
		super.setTailleMin(0,0);
		super.setTailleMax(0x7fffffff,0x7fffffff);
		super.setVisibleInitial(true);
		super.setAltitude(1);
		super.setAncrageInitial(5,1000,1000,500,1000);
		// First position in the tab order.
		super.setNumTab(1);
		super.setLettreAppel((char) 0xffff);
		super.setTypeBouton(0);
		super.setTypeActionPredefinie(0);
		super.setBoutonOnOff(false);
		super.setTauxParallaxe(0,0);
		super.setLibelleVAlign(1);
		super.setLibelleHAlign(1);
		super.setPresenceLibelle(true);
		super.setImage(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),0,2,1,null,null,null);
		super.setStyleLibelleRepos(0,creerPolice_GEN("Droid Sans",-9,0),0,8421504);
		super.setStyleLibelleSurvol(0,creerPolice_GEN("Droid Sans",-9,0),0,8421504);
		super.setStyleLibelleEnfonce(0,creerPolice_GEN("Droid Sans",-9,0),0,8421504);
		super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,14540253,6118749,15132390,4,4,1,1));
		super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,14540253,6118749,15132390,4,4,1,1));
		super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,14540253,6118749,15132390,4,4,1,1));
		super.setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1} , 10,10,6,9);
		super.setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10","##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"),1,0x0,1,1);
		
		// The click listener has to be registered before terminerInitialisation, otherwise
		// clicSurBoutonGauche would not be reached.
		activerEcoute();
		super.terminerInitialisation();
				
		}
		@Override
		public void activerEcoute() {
			// The only event this button subscribes to is the click.
			super.activerEcouteurClic();
		}
			
		@Override
		public void clicSurBoutonGauche() {
			// Runs the base click handling before closing, so any behaviour defined there still
			// happens.
			super.clicSurBoutonGauche();
			// Closes the current window; the button has no other action.
			fr.pcsoft.wdjava.api.WDAPIFenetre.ferme();
		}
			
	}
	
	/**
	 * HTML control that fills most of the window and displays the text set by declarerGlobale.
	 */
	class GWDHTML_WhatsNew extends fr.pcsoft.wdjava.ui.champs.html.WDChampHTML {
			
		@Override
		public void initialiserObjet() {
		// Propriétés du champ HTML
		super.initialiserObjet();
		// Like the button, it attaches to the enclosing window before its remaining properties are
		// set.
		super.setFenetre(GWDFWIN_WhatsNew.this.getWDFenetreThis());
		super.setQuid( 3096939663252328614L );
		super.setChecksum("1374929877");
		super.setNom("HTML_WhatsNew");
		super.setType(23);
		super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","") );
		super.setMenuContextuelSysteme();
		super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","") );
		super.setNavigable(true);
		super.setEtatInitial(0);
		// Placed at (8,8) with size 302 by 245, so its right edge is at x 310 and its bottom at y
		// 253, within the 320 by 319 design area.
		super.setPositionInitiale(8,8);
		super.setTailleInitiale(302,245);
		// Starts empty; its real content arrives when declarerGlobale calls setValeur on it.
		super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","") );
		super.setPlan(0);
		super.setTailleMin(0,0);
		super.setTailleMax(0x7fffffff,0x7fffffff);
		super.setVisibleInitial(true);
		// Given altitude 2, against altitude 1 for the button.
		super.setAltitude(2);
		super.setAncrageInitial(10,1000,1000,1000,1000);
		super.setSecuriteHTML(true);
		super.setParamZoom(false);
		super.setTauxParallaxe(0,0);
		// No caption is shown, even though a caption style is set on the next line.
		super.setPresenceLibelle(false);
		super.setStyleLibelle(0,creerPolice_GEN("MS Shell Dlg",-4,0),-1,0,8421504);
		super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,-251658240,-218103808,16777215,4,4,1,1),0,0,0,0);
		
		activerEcoute();
		super.terminerInitialisation();
				
		}
		/**
		 * Registers no listeners, so the control only displays content and triggers no window
		 * code.
		 */
		@Override
		public void activerEcoute() {	
		}
	}
	
	/**
	 * 
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isUniteAffichageLogique()
	 */
	@Override
	public boolean isUniteAffichageLogique() {
		// Each of these overrides returns a fixed answer to the base window's layout queries, so
		// this window's appearance does not change at runtime.
		return false;
	}
	
	/**
	 * Indiquer comment la fenêtre se comporte vis-à-vis de l'ActionBar.
	 * 
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#getModeActionBar()
	 */
	@Override
	public int getModeActionBar() {
		return 0;
	}
	
	/**
	 * 
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isMaximisee()
	 */
	@Override
	public boolean isMaximisee() {
		return false;
	}
	/**
	 * 
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isAvecBarreDeTitre()
	 */
	@Override
	public boolean isAvecBarreDeTitre() {
		// No title bar is shown, even though a title is set in initialiserObjet.
		return false;
	}
	
	/**
	 * Méthode permettant de connaître le mode d'affichage de la barre système.
	 * 
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#getModeBarreSysteme()
	 */
	@Override
	public int getModeBarreSysteme() {
		// Fixed system-bar mode 1, a value the base window reads through this getter.
		return 1;
	}
	
	/**
	 * 
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isAvecAscenseurAuto()
	 */
	@Override
	public boolean isAvecAscenseurAuto() {
		return false;
	}
	
	/**
	 * 
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isThemeDark()
	 */
	@Override
	public boolean isThemeDark() {
		return false;
	}
	
	/**
	 * 
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isMasquageAutomatiqueActionBar()
	 */
	@Override
	public boolean isMasquageAutomatiqueActionBar() {
		return false;
	}
	
	/**
	 * Retourne le nom du gabarit de la fenêtre courante
	 * 
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#getNomGabarit()
	 */
	@Override
	public String getNomGabarit() {
		// The template name returned here is a fixed string, and its first part matches the
		// template folder named in the button's background-image path.
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}
}
