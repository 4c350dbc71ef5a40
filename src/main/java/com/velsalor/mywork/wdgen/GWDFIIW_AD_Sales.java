/*
 * Fetches the orders and invoices of the account whose ID is held in GWDPMyWork, renders each set
 * as an HTML table, and shows the tables in two HTML fields inside this inner window. A two-pane
 * tab decides which field sits in the visible column. Pressing Fetch calls fWD_getSalesNow, which
 * reads the shared filter options struct, has fWD_getSales fill two window-global result
 * containers, and rebuilds both HTML documents from them. It then moves the tab off a pane whose
 * data was not requested. Setup follows a fixed order: creerChamps creates the child controls,
 * initialiserObjet configures and registers them, and declarerGlobale allocates the containers
 * that fWD_getSalesNow writes into.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.onglet.WDOnglet;
import fr.pcsoft.wdjava.ui.champs.onglet.WDVoletOnglet;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Holds the seven child controls as fields and four window-global variables. The controls exist
 * only after creerChamps has run, and the result containers only after declarerGlobale.
 */
public class GWDFIIW_AD_Sales
		extends
			WDFenetreInterne
{
	/**
	 * Filter button whose click handler opens WIN_GetSales_Filters as a sibling window, passing a
	 * single WDEntier of 1.
	 */
	class GWDBTN_OrderFilter
			extends
				WDBouton
	{
		public void initialiserObjet() {
			super.initialiserObjet();
			// Binds the control to the enclosing inner-window instance right after base
			// initialisation, as each child control in this window does before setting its
			// properties.
			super.setFenetreInterne(GWDFIIW_AD_Sales.this
					.getWDFenetreInterneThis());
			super.setQuid(3038337124011946867L);
			super.setChecksum("1657246231");
			super.setNom("BTN_OrderFilter");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString(
					"Filter options", "Filter opties"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString(
					"",
					""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 0);
			super.setTailleInitiale(154, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(7);
			super.setAncrageInitial(0, 1000, 1000, 500, 1000);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(
					WDChaineMultilangue.getString(
							"",
							""),
					0, 2, 1, null, null, null);
			super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.0,
					0), 0, 8421504);
			super.setStyleLibelleSurvol(0, creerPolice_GEN("Droid Sans", -9.0,
					0), 0, 8421504);
			super.setStyleLibelleEnfonce(0, creerPolice_GEN("Droid Sans", -9.0,
					0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(
					2, 14540253, 6118749,
					15132390, 4, 4, 1, 1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(
					2, 14540253, 6118749,
					15132390, 4, 4, 1, 1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(
					2, 14540253, 6118749,
					15132390, 4, 4, 1, 1));
			super.setImageFond9Images(
					new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			super
					.setImageFond(
							WDChaineMultilangue
									.getString(
											"##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10",
											"##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"),
							1, 0, 1, 1);
			// Listeners are enabled before terminerInitialisation, the same pairing the other
			// controls in this window use at the end of their setup.
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Enables the click listener that clicSurBoutonGauche below depends on.
		 */
		public void activerEcoute() {
			super.activerEcouteurClic();
		}

		/**
		 * Runs the base click handling first, then opens the filter window. Within this window,
		 * data is fetched only by BTN_SearchNow's handler calling fWD_getSalesNow, not by this
		 * button.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(
					GWDPMyWork.ms_Project.mWD_WIN_GetSales_Filters,
					new WDObjet[]{new WDEntier(1)});
		}
	}




	/**
	 * HTML field that receives the invoice document built by fWD_getSalesNow. declarerGlobale sets
	 * its column to -99999, and the tab's modification handler moves it to column 0 when pane 2 is
	 * selected.
	 */
	class GWDHTML_Invoices
				extends
					WDChampHTML
	{
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Sales.this
					.getWDFenetreInterneThis());
			super.setQuid(3038044746591597760L);
			super.setChecksum("-159454383");
			super.setNom("HTML_Invoices");
			super.setType(23);
			super.setLibelle(WDChaineMultilangue.getString(
					"",
					""));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString(
					"",
					""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			// Starts at x -360, with the same y and size as HTML_Orders, which starts at x 0.
			super.setPositionInitiale(-360, 89);
			super.setTailleInitiale(318, 266);
			super.setValeurInitiale(WDChaineMultilangue.getString(
					"",
					""));
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(10, 1000, 1000, 1000,
					1000);
			// Secure HTML is enabled on both HTML fields. The markup built for them passes every
			// text value from the results through texteVersHTML, while dates and prices go through
			// formatting functions instead.
			super.setSecuriteHTML(true);
			super.setParamZoom(true);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(
					0,
					creerPolice_GEN("MS Shell Dlg", -4.0, 0),
					-1, 0, 8421504);
			super.setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, -251658240,
							-218103808, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}




	/**
	 * HTML field for the order document. Its column is set to 0 when the tab's value is 1, which
	 * is also the tab's initial value.
	 */
	class GWDHTML_Orders
				extends
					WDChampHTML
	{
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Sales.this
					.getWDFenetreInterneThis());
			super.setQuid(3038032638544605323L);
			super.setChecksum("-693642215");
			super.setNom("HTML_Orders");
			super.setType(23);
			super.setLibelle(WDChaineMultilangue.getString(
					"",
					""));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString(
					"",
					""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 89);
			super.setTailleInitiale(318, 266);
			super.setValeurInitiale(WDChaineMultilangue.getString(
					"",
					""));
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(10, 1000, 1000, 1000,
					1000);
			super.setSecuriteHTML(true);
			super.setParamZoom(true);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(
					0,
					creerPolice_GEN("MS Shell Dlg", -4.0, 0),
					-1, 0, 8421504);
			super.setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, -251658240,
							-218103808, -1, 4, 4, 1, 1), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}




	/**
	 * Repeating control with an ID column and an invoice-number label. It starts invisible, and
	 * fWD_getSalesNow only empties it with zoneRepeteeSupprimeTout; the visible invoice list is
	 * HTML_Invoices.
	 */
	class GWDLOOP_Invoices
				extends
					WDZoneRepetee
	{
		/**
		 * Value-only attribute with no linked control, so it holds each row's ID without
		 * displaying it.
		 */
		class GWDID__InvoicesID
					extends
						WDAttributZR
		{
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ID__InvoicesID");
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Calls the loop's activerEcoute, whose body is empty, rather than a listener of
				// its own.
				GWDLOOP_Invoices.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Label shown in each row after its caption. Its value arrives through the
		 * GWDSTC_InvoiceNumber_ attribute.
		 */
		class GWDSTC_InvoiceNumber
					extends
						WDLibelle
		{
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIIW_AD_Sales.this
						.getWDFenetreInterneThis());
				super.setQuid(3037997628399751972L);
				super.setChecksum("1734884155");
				super.setNom("STC_InvoiceNumber");
				super.setType(3);
				super.setTypeSaisie(0);
				super
						.setMasqueSaisie(new WDChaineU(
								WDChaineMultilangue
										.getString(
												"0",
												"0")));
				super.setLibelle(WDChaineMultilangue.getString(
						"Invoice #: ",
						"Factuur #: "));
				super.setNote("", WDChaineMultilangue
						.getString(
								"",
								""));
				super.setEtatInitial(0);
				super.setPositionInitiale(8, 8);
				super.setTailleInitiale(287, 21);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(0, 1000, 1000,
						1000, 1000);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super
						.setStyleLibelle(
								0,
								-1,
								creerPolice_GEN(
										"Droid Sans",
										-8.0,
										0),
								3, 0, 8421504);
				super
						.setCadreExterieur(WDCadreFactory.creerCadre_GEN(
								1, 14540253, 6118749, -1, 4,
								4, 1, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute() {
			}
		}
		/**
		 * Attribute that ties its value to the value property of mWD_STC_InvoiceNumber.
		 */
		class GWDSTC_InvoiceNumber_
					extends
						WDAttributZR
		{
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("STC_InvoiceNumber_");
				// mWD_STC_InvoiceNumber is declared after this attribute's field. This line only
				// runs from initialiserSousObjets, after the loop object is fully constructed, so
				// both fields are already assigned when it is read.
				super.setChampAssocie(mWD_STC_InvoiceNumber);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Invoices.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * These initialisers only construct the members. Nothing is configured until
		 * initialiserSousObjets calls initialiserObjet on each.
		 */
		public GWDID__InvoicesID mWD_ID__InvoicesID = new GWDID__InvoicesID();
		public GWDSTC_InvoiceNumber_ mWD_STC_InvoiceNumber_ = new GWDSTC_InvoiceNumber_();
		public GWDSTC_InvoiceNumber mWD_STC_InvoiceNumber = new GWDSTC_InvoiceNumber();
		/**
		 * Attributes are initialised and registered first, then the label as a child control, and
		 * creerAttributAuto runs after all explicit ones are in place. GWDLOOP_Orders uses the
		 * same order.
		 */
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			mWD_ID__InvoicesID.initialiserObjet();
			super.ajouterAttributZR(mWD_ID__InvoicesID);
			mWD_STC_InvoiceNumber_.initialiserObjet();
			super.ajouterAttributZR(mWD_STC_InvoiceNumber_);
			mWD_STC_InvoiceNumber.initialiserObjet();
			super.ajouterChamp("STC_InvoiceNumber", mWD_STC_InvoiceNumber);
			creerAttributAuto();
		}

		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Sales.this
					.getWDFenetreInterneThis());
			super.setRectCompPrincipal(1, 1, 319, 151);
			super.setQuid(3037995828788833259L);
			super.setChecksum("1715274359");
			super.setNom("LOOP_Invoices");
			super.setType(30);
			super.setLibelle(WDChaineMultilangue.getString(
					"",
					""));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString(
					"",
					""));
			super.setNavigable(true);
			super.setEtatInitial(1);
			super.setPositionInitiale(-745, 73);
			super.setTailleInitiale(320, 266);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(false);
			super.setAltitude(4);
			super.setAncrageInitial(0, 1000, 1000, 1000,
					1000);
			super.setNumTab(5);
			super.setModeAscenseur(1, 1);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0, 1, 315,
					151);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false, null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0, "", false, false, "", false,
					false);
			super.setRecyclageChamp(true);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(
					0,
					creerPolice_GEN("Droid Sans", -9.0, 0),
					-1, 0, 8421504);
			super
					.setCadreExterieur(WDCadreFactory.creerCadre_GEN(
							2, 14540253, 6118749, 16777215,
							4, 4, 1, 1), 0, 0, 0, 0);
			super.setStyleSeparateurVerticaux(true, 14540253);
			super.setStyleSeparateurHorizontaux(3, 16777215);
			super.setDessinerLigneVide(false);
			super.setCadreCelluleSelection(WDCadreFactory.creerCadre_GEN(
					"E:\\My Mobile Projects\\v22\\MyWork\\ActivAndroid 4-HoloLight_Select.png?E5_3NP_4_4_4_4",
					new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4},
					15717253, 1, 5));
			super.setCouleurCellule(16119285, 16777215, 0, 15717253);
			super.setCadreFondLigne(WDCadreFactory.creerCadre_GEN("",
					new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, -1,
					0, 5));
			super.setImagePlusMoins("");
			activerEcoute();
			// Sub-objects are set up after the loop's own properties and listeners and before
			// terminerInitialisation, so attributes and label are registered when initialisation
			// completes.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}




	/**
	 * Same structure as GWDLOOP_Invoices, with an order ID, an order-number label and an extra
	 * RowDetails value attribute. It is also hidden initially and only emptied by fWD_getSalesNow.
	 */
	class GWDLOOP_Orders
				extends
					WDZoneRepetee
	{
		class GWDID__cOrderID
					extends
						WDAttributZR
		{
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ID__cOrderID");
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Orders.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		class GWDSTC_OrderID
					extends
						WDLibelle
		{
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIIW_AD_Sales.this
						.getWDFenetreInterneThis());
				super.setQuid(3037996133739053660L);
				super.setChecksum("1722804503");
				super.setNom("STC_OrderID");
				super.setType(3);
				super.setTypeSaisie(0);
				super
						.setMasqueSaisie(new WDChaineU(
								WDChaineMultilangue
										.getString(
												"0",
												"0")));
				super.setLibelle(WDChaineMultilangue.getString(
						"Order: ",
						"Order: "));
				super.setNote("", WDChaineMultilangue
						.getString(
								"",
								""));
				super.setEtatInitial(0);
				super.setPositionInitiale(8, 8);
				super.setTailleInitiale(287, 21);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(0, 1000, 1000,
						1000, 1000);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super
						.setStyleLibelle(
								0,
								-1,
								creerPolice_GEN(
										"Droid Sans",
										-8.0,
										0),
								3, 0, 8421504);
				super
						.setCadreExterieur(WDCadreFactory.creerCadre_GEN(
								1, 14540253, 6118749, -1, 4,
								4, 1, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute() {
			}
		}
		class GWDSTC_cOrderID
					extends
						WDAttributZR
		{
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("STC_cOrderID");
				// Ties the attribute to mWD_STC_OrderID's value. That field is declared later, but
				// it is read only during initialisation, after construction has assigned it.
				super.setChampAssocie(mWD_STC_OrderID);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Orders.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Third value-only attribute of this loop, with no linked control.
		 */
		class GWDRowDetails
					extends
						WDAttributZR
		{
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("RowDetails");
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Orders.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		public GWDID__cOrderID mWD_ID__cOrderID = new GWDID__cOrderID();
		public GWDSTC_cOrderID mWD_STC_cOrderID = new GWDSTC_cOrderID();
		public GWDRowDetails mWD_RowDetails = new GWDRowDetails();
		public GWDSTC_OrderID mWD_STC_OrderID = new GWDSTC_OrderID();
		/**
		 * Registers the three attributes in declaration order, then the label control, then calls
		 * creerAttributAuto.
		 */
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			mWD_ID__cOrderID.initialiserObjet();
			super.ajouterAttributZR(mWD_ID__cOrderID);
			mWD_STC_cOrderID.initialiserObjet();
			super.ajouterAttributZR(mWD_STC_cOrderID);
			mWD_RowDetails.initialiserObjet();
			super.ajouterAttributZR(mWD_RowDetails);
			mWD_STC_OrderID.initialiserObjet();
			super.ajouterChamp("STC_OrderID", mWD_STC_OrderID);
			creerAttributAuto();
		}

		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Sales.this
					.getWDFenetreInterneThis());
			super.setRectCompPrincipal(1, 1, 319, 105);
			super.setQuid(3037995747180634407L);
			super.setChecksum("1711454112");
			super.setNom("LOOP_Orders");
			super.setType(30);
			super.setLibelle(WDChaineMultilangue.getString(
					"",
					""));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString(
					"",
					""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(-731, 46);
			super.setTailleInitiale(320, 266);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(false);
			super.setAltitude(3);
			super.setAncrageInitial(0, 1000, 1000, 1000,
					1000);
			super.setNumTab(3);
			super.setModeAscenseur(1, 1);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0, 1, 315,
					105);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false, null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0, "", false, false, "", false,
					false);
			super.setRecyclageChamp(true);
			super.setTauxParallaxe(0, 0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(
					0,
					creerPolice_GEN("Droid Sans", -9.0, 0),
					-1, 0, 8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(
					2, 14540253, 6118749, -1, 4, 4, 1, 1),
					0, 0, 0, 0);
			super.setStyleSeparateurVerticaux(true, 14540253);
			super.setStyleSeparateurHorizontaux(3, 16777215);
			super.setDessinerLigneVide(false);
			super.setCadreCelluleSelection(WDCadreFactory.creerCadre_GEN(
					"E:\\My Mobile Projects\\v22\\MyWork\\ActivAndroid 4-HoloLight_Select.png?E5_3NP_4_4_4_4",
					new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4},
					15717253, 1, 5));
			super.setCouleurCellule(16119285, 16777215, 0, 15717253);
			super.setCadreFondLigne(WDCadreFactory.creerCadre_GEN("",
					new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, -1,
					0, 5));
			super.setImagePlusMoins("");
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}




	/**
	 * Two-pane tab whose value decides which HTML field gets column 0. fWD_getSalesNow also
	 * changes its value after a fetch.
	 */
	class GWDTAB_OrdersAndInvoices
				extends
					WDOnglet
	{
		/**
		 * Pane labelled Orders. It is added first in initialiserSousObjets.
		 */
		class GWDTAB_OrdersAndInvoices_Volet1
					extends
						WDVoletOnglet
		{
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setOnglet(GWDTAB_OrdersAndInvoices.this
						.getWDOngletThis());
				super.setLibelle(WDChaineMultilangue.getString(
						"Orders",
						"Orders"));
				super.setEtatInitial(0);
				super.setVisibleInitial(true);
				super.setImage("");
				super.terminerInitialisation();
			}
		}
		/**
		 * Pane labelled Invoices, added second.
		 */
		class GWDTAB_OrdersAndInvoices_Volet2
					extends
						WDVoletOnglet
		{
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setOnglet(GWDTAB_OrdersAndInvoices.this
						.getWDOngletThis());
				super.setLibelle(WDChaineMultilangue.getString(
						"Invoices",
						"Facturen"));
				super.setEtatInitial(0);
				super.setVisibleInitial(true);
				super.setImage("");
				super.terminerInitialisation();
			}
		}
		public GWDTAB_OrdersAndInvoices_Volet1 mWD_TAB_OrdersAndInvoices_Volet1 = new GWDTAB_OrdersAndInvoices_Volet1();
		public GWDTAB_OrdersAndInvoices_Volet2 mWD_TAB_OrdersAndInvoices_Volet2 = new GWDTAB_OrdersAndInvoices_Volet2();
		/**
		 * modification and fWD_getSalesNow both treat tab value 1 as the orders view and 2 as the
		 * invoices view, so this pane order and those tests have to stay in step.
		 */
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			mWD_TAB_OrdersAndInvoices_Volet1.initialiserObjet();
			super.ajouterVolet(mWD_TAB_OrdersAndInvoices_Volet1);
			mWD_TAB_OrdersAndInvoices_Volet2.initialiserObjet();
			super.ajouterVolet(mWD_TAB_OrdersAndInvoices_Volet2);
		}

		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Sales.this
					.getWDFenetreInterneThis());
			super.setQuid(3037995541019338260L);
			super.setChecksum("1708581741");
			super.setNom("TAB_OrdersAndInvoices");
			super.setType(16);
			super.setLibelle(WDChaineMultilangue.getString(
					"Tab",
					"Tab"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString(
					"",
					""));
			super.setCouleurFond(-1);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 56);
			super.setTailleInitiale(318, 35);
			// Starts on value 1. This matches the column layout left by declarerGlobale: orders at
			// 0 and invoices at -99999.
			super.setValeurInitiale(1);
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super
					.setAncrageInitial(
							8,
							1000, 1000, 1000, 1000);
			super.setNumTab(4);
			super.setLettreAppel(65535);
			super.setPersistant(false);
			super.setScrollAuDoigt(true);
			super.setParamTabs(36, 0, 0);
			super.setTauxParallaxe(0, 0);
			super.setCouleurTexteAutomatique(-16777215);
			super.setStyleVoletActif(0, 14540253, creerPolice_GEN(
					"Droid Sans", -9.0, 0),
					1, 0, 0);
			super.setStyleVoletInactif(0, 14540253, creerPolice_GEN(
					"Droid Sans", -9.0, 0),
					1, 0, 0);
			super
					.setImage(
							"##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Tab_Top.png?E2_Tabs_1NP",
							true);
			super
					.setCadreExterieur(WDCadreFactory.creerCadre_GEN(
							"##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Tab_Top_Bg.gif?_3NP_8_8_8_8",
							new int[]{1, 4, 1, 4, 2, 4, 1, 4, 1}, new int[]{8, 8, 8,
									8}, 14540253, 1, 1));
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();

		}

		/**
		 * Enables the modification listener that dispatches to modification below.
		 */
		public void activerEcoute() {
			super.activerEcouteurModification();
		}

		/**
		 * On value 1, HTML_Orders gets column 0 and HTML_Invoices column -99999; value 2 swaps
		 * them; any other value leaves both unchanged. Example: tapping Invoices makes the value
		 * 2, so HTML_Orders goes to -99999 and HTML_Invoices to 0.
		 */
		public void modification() {
			super.modification();
			if (opEgal(1))
			{
				mWD_HTML_Orders.setColonne(0);
				mWD_HTML_Invoices.setColonne(-99999);
			}
			else if (opEgal(2))
			{
				mWD_HTML_Orders.setColonne(-99999);
				mWD_HTML_Invoices.setColonne(0);
			}
		}
	}






	/**
	 * Fetch button whose click handler runs the whole retrieval and rendering in fWD_getSalesNow.
	 */
	class GWDBTN_SearchNow
				extends
					WDBouton
	{
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIIW_AD_Sales.this
					.getWDFenetreInterneThis());
			super.setQuid(3037994780804641843L);
			super.setChecksum("1703091067");
			super.setNom("BTN_SearchNow");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString(
					"Fetch",
					"Ophalen"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString(
					"",
					""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(170, 0);
			super.setTailleInitiale(150, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(4, 1000, 1000,
					1000, 1000);
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(
					WDChaineMultilangue.getString(
							"",
							""),
					0, 2, 1, null, null, null);
			super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.0,
					0), 0, 8421504);
			super.setStyleLibelleSurvol(0, creerPolice_GEN("Droid Sans", -9.0,
					0), 0, 8421504);
			super.setStyleLibelleEnfonce(0, creerPolice_GEN("Droid Sans", -9.0,
					0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(
					2, 14540253, 6118749,
					15132390, 4, 4, 1, 1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(
					2, 14540253, 6118749,
					15132390, 4, 4, 1, 1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(
					2, 14540253, 6118749,
					15132390, 4, 4, 1, 1));
			super.setImageFond9Images(
					new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			super
					.setImageFond(
							WDChaineMultilangue
									.getString(
											"##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10",
											"##SYSTEM##E:\\My Mobile Projects\\V22\\MyWork\\Templates\\WM\\170 ActivAndroid 4-HoloLight\\ActivAndroid 4-HoloLight_Btn_Std.png?E5_3NP_9_6_10_10"),
							1, 0, 1, 1);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}

		/**
		 * Base handling first, then the fetch. Nothing here inspects an outcome.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			fWD_getSalesNow();

		}
	}

	/**
	 * Each of these four starts as the unallocated marker WDVarNonAllouee.ref until
	 * declarerGlobale replaces it, so fWD_getSalesNow depends on declarerGlobale having run first.
	 */
	public WDObjet
			vWD_cOrders_Variant_COUNT = WDVarNonAllouee.ref;

	/**
	 * Integer globals registered under their names in declarerGlobale. fWD_getSalesNow neither
	 * reads nor writes this one or vWD_cOrders_Variant_COUNT.
	 */
	public WDObjet
			vWD_Invoices_Variant_COUNT = WDVarNonAllouee.ref;

	/**
	 * Orders result container. It is reset and handed to fWD_getSales on every fetch, then read
	 * row by row with get(index).get(fieldName).
	 */
	public WDObjet
			vWD_cOrders_Variant = WDVarNonAllouee.ref;

	/**
	 * Invoices result container, reset and filled on every fetch in the same way as the orders
	 * container.
	 */
	public WDObjet
			vWD_Invoices_Variant = WDVarNonAllouee.ref;




	/**
	 * Assigned only in creerChamps. initialiserObjet and fWD_getSalesNow use these fields without
	 * null checks.
	 */
	public GWDBTN_SearchNow mWD_BTN_SearchNow;
	public GWDTAB_OrdersAndInvoices mWD_TAB_OrdersAndInvoices;
	public GWDLOOP_Orders mWD_LOOP_Orders;
	public GWDLOOP_Invoices mWD_LOOP_Invoices;
	public GWDHTML_Orders mWD_HTML_Orders;
	public GWDHTML_Invoices mWD_HTML_Invoices;
	public GWDBTN_OrderFilter mWD_BTN_OrderFilter;

	/**
	 * Calls the web service with the current shared filter options, then builds one HTML document
	 * for orders and one for invoices and assigns them to the two HTML fields. Both builds share
	 * the scratch variables and the index vWD_i, which is set back to 1 before each outer loop.
	 * Finally it moves the tab off a pane whose set was not requested and reports progress.
	 */
	public void fWD_getSalesNow() {
		// Paired with finExecProcLocale in the finally block, so the local-procedure context is
		// closed even if the web-service call or the rendering throws.
		initExecProcLocale("GetSalesNow");
		try
		{
			// vWD_HTMTESTTEXT accumulates a whole document by repeated concatenation. It is reused
			// for the invoice document once the order document has been assigned.
			WDObjet vWD_HTMTESTTEXT = new WDChaineA();
			WDObjet vWD_i = new WDEntier();
			WDObjet vWD_i2 = new WDEntier();
			WDObjet vWD_NameText = new WDChaineA();
			WDObjet vWD_FontStyleString_S = new WDChaineA();
			WDObjet vWD_FontStyleString_E = new WDChaineA();
			WDObjet vWD_LineBgColor = new WDChaineA();
			// Banding state for each order or invoice: vWD_LineBgColor holds the current row
			// colour and vWD_LastLineWasLinked records how the previous row was classified. Both
			// are reset at the start of every order and invoice.
			WDObjet vWD_LastLineWasLinked = new WDBooleen();
			WDObjet vWD_LastDateString = new WDChaineA();
			WDObjet vWD_OrderDetails = new WDChaineA();
			WDObjet vWD_InvoicedOrNot = new WDChaineA();
			WDObjet vWD_InvoiceDetails = new WDChaineA();
			WDObjet vWD_CreditOrNot = new WDChaineA();
			// fWD_getSessionKey runs only when the stored key equals the empty string; otherwise
			// the stored key is reused.
			if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal(""))
			{
				GWDCPGlobalProcedures_Webservice.fWD_getSessionKey();
			}
			// Both containers are reset before the call, so results from an earlier fetch are not
			// mixed into the new ones.
			WDAPIVM.variableRAZ(vWD_cOrders_Variant);
			WDAPIVM.variableRAZ(vWD_Invoices_Variant);
			// Filter fields are read from GWDPMyWork.vWD_GetSales_FilterOptions on every call,
			// together with the account ID in GWDPMyWork, so changes to those globals take effect
			// on the next fetch.
			GWDCPGlobalProcedures_Webservice
					.fWD_getSales(
							vWD_cOrders_Variant,
							vWD_Invoices_Variant,
							GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateFrom,
							GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__Filter_DateTill,
							GWDPMyWork.vWD_AccountDetails_ID__AccountsID,
							GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD__FilterLimitFromTo,
							GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_GetOrders,
							GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_GetInvoices,
							GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_Search_OrderRowName,
							GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_OrderFields_cOrder,
							GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_Search_InvoiceTransactionRowsDescription,
							GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_OrderFields_Invoices);
			// Both repeating controls are emptied, but neither is refilled in this method; only
			// the HTML fields receive the new data.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_Orders);
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_Invoices);
			// Opens the order document with a style block and one full-width outer table; every
			// order adds rows to this single table.
			vWD_HTMTESTTEXT
					.setValeur("<html>\r\n\r\n<style type=\"text/css\">\r\n\r\ntable.Rows {\r\nborder: solid #000 1px;\r\nborder-spacing: 0px;\r\nborder-collapse:collapse;\r\nfont-size: 10px;\r\n}\r\n\r\n\r\n</style>\r\n\r\n<table style=\"border: solid #000 0px;border-spacing: 0px;font-size: 11px; width:100%;\" cellpadding=\"0\" cellspacing=\"0\">\r\n");

			{
				// The occurrence count is taken once before the loop. With zero orders the body is
				// skipped, and the document holds only the opening markup and the closing spacer
				// row.
				WDObjet l_wd_ordFinFor = new WDEntier(vWD_cOrders_Variant
						.getOccurrence());
				vWD_i.setValeur(1);

				while (vWD_i
						.opInfEgal(l_wd_ordFinFor))
				{
					// Each order restarts with colour FFF and the linked flag true. The first row
					// with root ID 0 flips this to #FFFFFF, because FFF is not equal to #FFFFFF.
					vWD_LineBgColor.setValeur("FFF");
					vWD_LastDateString.setValeur("");
					vWD_LastLineWasLinked.setValeur(true);
					// A blank spacer row separates orders. It is added only from the second order
					// on, so the first block follows the table opening directly.
					if (vWD_i.opSup(1))
					{
						vWD_HTMTESTTEXT
								.setValeur(vWD_HTMTESTTEXT
										.opPlus("<tr><td colspan = '4' style='border-top:1px solid #000;text-align: center; background-color:#FFF; color:#FFF;vertical-align: text-top;'><nobr><b> &nbsp;</b></td></tr>"));
					}
					// Blue header row spanning all four columns, holding the escaped order ID.
					vWD_HTMTESTTEXT
							.setValeur(vWD_HTMTESTTEXT
									.opPlus(new WDChaineA(
											"<tr><td colspan = '4' style='border-left:1px solid #000;border-top:1px solid #000;border-right:1px solid #000;border-bottom:1px solid #000;text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Order #: ")
											.opPlus(texteVersHTML(vWD_cOrders_Variant
													.get(vWD_i)
													.get("ID__cOrderID")))
											.opPlus("</b></td></tr>")));
					vWD_OrderDetails
							.setValeur("<table width = '100%'  style='border: solid #000 0px;border-spacing: 0px;font-size: 11px' cellpadding='0' cellspacing='0'>");
					// ID__InvoicesID greater than 0 sets the invoiced flag to JA; 0 or below gives
					// NEE.
					if (vWD_cOrders_Variant.get(vWD_i).get("ID__InvoicesID").opSup(0))
					{
						vWD_InvoicedOrNot.setValeur("JA");
					}
					else
					{
						vWD_InvoicedOrNot.setValeur("NEE");
					}
					// These three replacements strip T, dash and colon from CreateDateTime and
					// write the result back into the fetched data. A value in the form
					// YYYY-MM-DDThh:mm:ss becomes YYYYMMDDhhmmss, so the first 8 characters are
					// the date and the 6 characters from position 9 are the time.
					vWD_cOrders_Variant.get(vWD_i)
							.get("CreateDateTime")
							.setValeur(WDAPIChaine
									.remplace(
											vWD_cOrders_Variant
													.get(vWD_i)
													.get("CreateDateTime"),
											new WDChaineA("T"),
											new WDChaineA("")));
					vWD_cOrders_Variant
							.get(vWD_i)
							.get("CreateDateTime")
							.setValeur(WDAPIChaine
									.remplace(
											vWD_cOrders_Variant
													.get(vWD_i)
													.get("CreateDateTime"),
											new WDChaineA("-"),
											new WDChaineA("")));
					vWD_cOrders_Variant
							.get(vWD_i)
							.get("CreateDateTime")
							.setValeur(WDAPIChaine
									.remplace(
											vWD_cOrders_Variant
													.get(vWD_i)
													.get("CreateDateTime"),
											new WDChaineA(":"),
											new WDChaineA("")));
					// The compact date is formatted with dd/mm/yyyy and the time with HH:MM, so
					// YYYYMMDDhhmmss is shown as DD/MM/YYYY hh:mm, followed by the escaped
					// OrderFor value.
					vWD_OrderDetails
							.setValeur(vWD_OrderDetails
									.opPlus(new WDChaineA(
											"<tr><td style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;Aangemaakt</td><td width='50%' style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;")
											.opPlus(WDAPIDate
													.dateVersChaine(
															WDAPIChaine
																	.gauche(
																			vWD_cOrders_Variant
																					.get(vWD_i)
																					.get("CreateDateTime"),
																			8),
															new WDChaineA(
																	"dd/mm/yyyy")
																	.getString()))
											.opPlus(" ")
											.opPlus(WDAPIDate.heureVersChaine(
													WDAPIChaine
															.milieu(
																	vWD_cOrders_Variant
																			.get(vWD_i)
																			.get("CreateDateTime"),
																	9,
																	6),
													new WDChaineA("HH:MM")
															.getString()))
											.opPlus("</td><td style='text-align: left; vertical-align: text-top;'>")
											.opPlus("Begunstigde")
											.opPlus("</td><td style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;")
											.opPlus(texteVersHTML(vWD_cOrders_Variant
													.get(vWD_i)
													.get("OrderFor")))
											.opPlus("</td></tr>")));
					// The address is escaped first, and only then are its CRLF breaks turned into
					// <br> markup, so the inserted tags survive. Doing it the other way round
					// would turn them into &lt;br&gt;. Example: line1 CRLF line2 becomes
					// line1<br>&nbsp;&nbsp;line2.
					vWD_OrderDetails
							.setValeur(vWD_OrderDetails
									.opPlus(new WDChaineA(
											"<tr><td style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;Gefactureerd?<br>&nbsp;&nbsp;Referentie</td><td style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;")
											.opPlus(vWD_InvoicedOrNot)
											.opPlus("<br>&nbsp;&nbsp;")
											.opPlus(texteVersHTML(vWD_cOrders_Variant
													.get(vWD_i)
													.get("Reference")))
											.opPlus("</td><td style='text-align: left; vertical-align: text-top;'>")
											.opPlus("Adres")
											.opPlus("</td><td style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;")
											.opPlus(WDAPIChaine
													.remplace(
															texteVersHTML(vWD_cOrders_Variant
																	.get(vWD_i)
																	.get("OrderForAddress")),
															new WDChaineA(
																	"\r\n"),
															new WDChaineA(
																	"<br>&nbsp;&nbsp;")))
											.opPlus("</td></tr>")));
					// Closes the nested details table before it is wrapped into a single
					// full-width row of the outer table.
					vWD_OrderDetails.setValeur(vWD_OrderDetails
							.opPlus("</table>"));
					vWD_HTMTESTTEXT
							.setValeur(vWD_HTMTESTTEXT
									.opPlus(new WDChaineA(
											"<tr><td colspan = '4' style='border-left:1px solid #000;border-right:1px solid #000;text-align: center; background-color:#FFF; color:#FFF;vertical-align: text-top;'><nobr>")
											.opPlus(vWD_OrderDetails)
											.opPlus("</td></tr>")));
					// Grey heading row for count, description, price excluding VAT and price
					// including VAT. The last heading is fixed text; the other three come as two
					// language variants.
					vWD_HTMTESTTEXT
							.setValeur(vWD_HTMTESTTEXT
									.opPlus(new WDChaineA(
											"<tr><td style='border-left:1px solid #000;border-top:1px solid #000;border-bottom:1px solid #000;text-align: right; background-color:#777; color:#FFF;vertical-align: text-top;'><nobr>")
											.opPlus(WDChaineMultilangue
													.getString(
															"<b>Nb items</b>",
															"<b>Aantal</b>"))
											.opPlus("</td><td style='border-top:1px solid #000;border-bottom:1px solid #000;background-color:#777; color:#FFF;vertical-align: text-top;''><nobr>&nbsp;")
											.opPlus(WDChaineMultilangue
													.getString(
															"<b>Description</b>",
															"<b>Omschrijving</b>"))
											.opPlus("</td><td style='border-top:1px solid #000;border-bottom:1px solid #000;text-align: right; background-color:#777; color:#FFF;vertical-align: text-top;''><nobr>&nbsp;")
											.opPlus(WDChaineMultilangue
													.getString(
															"<b>Price ex.</b>",
															"<b>Prijs excl.</b>"))
											.opPlus("</td><td style='text-align: right; background-color:#777; color:#FFF;vertical-align: text-top;border-right:1px solid #000;border-top:1px solid #000;border-bottom:1px solid #000;'><nobr>&nbsp;&nbsp;&nbsp;")
											.opPlus("<b>Prijs incl.</b>")
											.opPlus("</td></tr>")));

					{
						// The row count is read once through PROP_OCCURRENCE, and the inner index
						// vWD_i2 restarts at 1 for every order.
						WDObjet l_wd_ordFinFor2 = new WDEntier(vWD_cOrders_Variant
								.get(vWD_i)
								.get("OrderRows")
								.getProp(EWDPropriete.PROP_OCCURRENCE));
						vWD_i2.setValeur(1);

						while (vWD_i2
								.opInfEgal(l_wd_ordFinFor2))
						{
							// Row name is escaped and then has its CRLF breaks replaced with <br>
							// markup, in the same order as the address.
							vWD_NameText
									.setValeur(WDAPIChaine
											.remplace(
													texteVersHTML(vWD_cOrders_Variant
															.get(vWD_i)
															.get("OrderRows")
															.get(vWD_i2)
															.get("Name")),
													new WDChaineA("\r\n"),
													new WDChaineA(
															"<br>&nbsp;&nbsp;")));
							{
								// With the flag true, a row with root ID 0 starts a new group: the
								// flag becomes false and the colour flips between #FFFFFF and
								// #EEEEEE. Any other root ID changes nothing. Trace: row A (root
								// 0) gives flag false and #FFFFFF; row B (root 7) gives flag true
								// and keeps #FFFFFF; row C (root 0) flips to #EEEEEE.
								WDObjet l_wd_resultat = vWD_LastLineWasLinked;
								if (l_wd_resultat.opEgal(true))
								{
									if (vWD_cOrders_Variant
											.get(vWD_i)
											.get("OrderRows")
											.get(vWD_i2)
											.get("RootID__ID__cOrderRowID")
											.opEgal(0))
									{
										vWD_LastLineWasLinked.setValeur(false);
										if (vWD_LineBgColor.opEgal("#FFFFFF"))
										{
											vWD_LineBgColor.setValeur("#EEEEEE");
										}
										else
										{
											vWD_LineBgColor.setValeur("#FFFFFF");
										}
									}
								}
								else if (l_wd_resultat.opEgal(false))
								{
									// The Java | and & operators evaluate both operands, so every
									// field lookup in these conditions runs whatever the first
									// operand yields.
									if (vWD_cOrders_Variant
											.get(vWD_i)
											.get("OrderRows")
											.get(vWD_i2)
											.get("RootID__ID__cOrderRowID")
											.opSup(0)
											|
											vWD_cOrders_Variant
													.get(vWD_i)
													.get("OrderRows")
													.get(vWD_i2)
													.get("IsExtratextRow")
													.opEgal(true))
									{
										vWD_LastLineWasLinked.setValeur(true);
									}
									else if (vWD_LineBgColor.opEgal("#FFFFFF"))
									{
										vWD_LineBgColor.setValeur("#EEEEEE");
									}
									else
									{
										vWD_LineBgColor.setValeur("#FFFFFF");
									}
								}
							}
							// text-only rows without a price show the description only
							if ((vWD_cOrders_Variant
									.get(vWD_i)
									.get("OrderRows")
									.get(vWD_i2)
									.get("IsExtratextRow")
									.opEgal(true)
									|
									vWD_cOrders_Variant
											.get(vWD_i)
											.get("OrderRows")
											.get(vWD_i2)
											.get("PluType")
											.opEgal(2001))
									&
									WDAPIChaine
											.val(vWD_cOrders_Variant
													.get(vWD_i)
													.get("OrderRows")
													.get(vWD_i2)
													.get("TotalPriceWithoutVAT"))
											.opEgal(0)
									&
									WDAPIChaine
											.val(vWD_cOrders_Variant
													.get(vWD_i)
													.get("OrderRows")
													.get(vWD_i2)
													.get("TotalPriceWithVAT"))
											.opEgal(0))
							{
								// A row uses this text-only form when it is extra-text or has
								// PluType 2001 and both prices parse to 0 with WDAPIChaine.val. An
								// extra-text row that carries any price falls through to the
								// branches below.
								vWD_HTMTESTTEXT
										.setValeur(vWD_HTMTESTTEXT
												.opPlus(new WDChaineA(
														"<tr><td style='border-left:1px solid #000;text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>")
														.opPlus(" &nbsp;")
														.opPlus("</td><td style='background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(vWD_NameText)
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(" ")
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;border-right:1px solid #000;'><nobr>&nbsp;&nbsp;&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(" ")
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td></tr>")));
							}
							else if (vWD_cOrders_Variant
									.get(vWD_i)
									.get("OrderRows")
									.get(vWD_i2)
									.get("RootID__ID__cOrderRowID")
									.opSup(0))
							{
								// Linked row with root ID above 0: the first cell stays blank, the
								// count moves ahead of the name, and both prices use the 0.2f
								// format, so 12.5 is shown as 12.50.
								vWD_HTMTESTTEXT
										.setValeur(vWD_HTMTESTTEXT
												.opPlus(new WDChaineA(
														"<tr><td style='border-left:1px solid #000;text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>")
														.opPlus(" &nbsp;")
														.opPlus("</td><td style='background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(texteVersHTML(vWD_cOrders_Variant
																.get(vWD_i)
																.get("OrderRows")
																.get(vWD_i2)
																.get("NbItems")))
														.opPlus(" &nbsp;&nbsp;")
														.opPlus(vWD_NameText)
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(WDAPINum
																.numeriqueVersChaine(
																		vWD_cOrders_Variant
																				.get(vWD_i)
																				.get("OrderRows")
																				.get(vWD_i2)
																				.get("TotalPriceWithoutVAT"),
																		new WDChaineA(
																				"0.2f")
																				.getString()))
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;border-right:1px solid #000;'><nobr>&nbsp;&nbsp;&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(WDAPINum
																.numeriqueVersChaine(
																		vWD_cOrders_Variant
																				.get(vWD_i)
																				.get("OrderRows")
																				.get(vWD_i2)
																				.get("TotalPriceWithVAT"),
																		new WDChaineA(
																				"0.2f")
																				.getString()))
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td></tr>")));
							}
							else
							{
								// Any other row shows the escaped count in the first cell,
								// followed by the name and both formatted prices.
								vWD_HTMTESTTEXT
										.setValeur(vWD_HTMTESTTEXT
												.opPlus(new WDChaineA(
														"<tr><td style='border-left:1px solid #000;text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(texteVersHTML(vWD_cOrders_Variant
																.get(vWD_i)
																.get("OrderRows")
																.get(vWD_i2)
																.get("NbItems")))
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(vWD_NameText)
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(WDAPINum
																.numeriqueVersChaine(
																		vWD_cOrders_Variant
																				.get(vWD_i)
																				.get("OrderRows")
																				.get(vWD_i2)
																				.get("TotalPriceWithoutVAT"),
																		new WDChaineA(
																				"0.2f")
																				.getString()))
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;border-right:1px solid #000;'><nobr>&nbsp;&nbsp;&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(WDAPINum
																.numeriqueVersChaine(
																		vWD_cOrders_Variant
																				.get(vWD_i)
																				.get("OrderRows")
																				.get(vWD_i2)
																				.get("TotalPriceWithVAT"),
																		new WDChaineA(
																				"0.2f")
																				.getString()))
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td></tr>")));
							}

							// Both counters advance only at the end of their loop bodies, and no
							// branch leaves early, so every row is rendered once.
							vWD_i2.opInc();
						}
					}

					vWD_i.opInc();
				}
			}

			// The closing spacer row and the table end are added once after all orders, even when
			// there are none.
			vWD_HTMTESTTEXT
					.setValeur(vWD_HTMTESTTEXT
							.opPlus("<tr><td colspan = '4' style='border-top:1px solid #000;text-align: center; background-color:#FFF; color:#FFF;vertical-align: text-top;'><nobr><b> &nbsp;</b></td></tr>"));
			vWD_HTMTESTTEXT.setValeur(vWD_HTMTESTTEXT.opPlus("</table></html>"));

			// The order document is assigned before vWD_HTMTESTTEXT is reset for invoices; moving
			// the reset above this line would discard it.
			mWD_HTML_Orders.setValeur(vWD_HTMTESTTEXT);

			// Same opening markup as the order document.
			vWD_HTMTESTTEXT
					.setValeur("<html>\r\n\r\n<style type=\"text/css\">\r\n\r\ntable.Rows {\r\nborder: solid #000 1px;\r\nborder-spacing: 0px;\r\nborder-collapse:collapse;\r\nfont-size: 10px;\r\n}\r\n\r\n\r\n</style>\r\n\r\n<table style=\"border: solid #000 0px;border-spacing: 0px;font-size: 11px; width:100%;\" cellpadding=\"0\" cellspacing=\"0\">\r\n");

			{
				// Mirrors the order loop with invoice field names, reusing vWD_i, vWD_i2 and the
				// banding variables.
				WDObjet l_wd_ordFinFor3 = new WDEntier(vWD_Invoices_Variant
						.getOccurrence());
				vWD_i.setValeur(1);

				while (vWD_i
						.opInfEgal(l_wd_ordFinFor3))
				{
					// Per-invoice reset of the banding state, as for each order.
					vWD_LineBgColor.setValeur("FFF");
					vWD_LastDateString.setValeur("");
					vWD_LastLineWasLinked.setValeur(true);
					if (vWD_i.opSup(1))
					{
						vWD_HTMTESTTEXT
								.setValeur(vWD_HTMTESTTEXT
										.opPlus("<tr><td colspan = '4' style='border-top:1px solid #000;text-align: center; background-color:#FFF; color:#FFF;vertical-align: text-top;'><nobr><b> &nbsp;</b></td></tr>"));
					}
					// Blue header row holding the escaped invoice number.
					vWD_HTMTESTTEXT
							.setValeur(vWD_HTMTESTTEXT
									.opPlus(new WDChaineA(
											"<tr><td colspan = '4' style='border-left:1px solid #000;border-top:1px solid #000;border-right:1px solid #000;border-bottom:1px solid #000;text-align: center; background-color:#337ABE; color:#FFF;vertical-align: text-top;'><nobr><b>Factuur #: ")
											.opPlus(texteVersHTML(vWD_Invoices_Variant
													.get(vWD_i)
													.get("InvoiceNumber")))
											.opPlus("</b></td></tr>")));
					vWD_InvoiceDetails
							.setValeur("<table width = '100%'  style='border: solid #000 0px;border-spacing: 0px;font-size: 11px' cellpadding='0' cellspacing='0'>");
					// IsCreditInvoice_ equal to true gives JA; any other value gives NEE.
					if (vWD_Invoices_Variant.get(vWD_i).get("IsCreditInvoice_").opEgal(true))
					{
						vWD_CreditOrNot.setValeur("JA");
					}
					else
					{
						vWD_CreditOrNot.setValeur("NEE");
					}
					// Same in-place stripping of separators as for orders, so the first 8
					// characters and the 6 from position 9 again give the date and the time.
					vWD_Invoices_Variant.get(vWD_i)
							.get("CreateDateTime")
							.setValeur(WDAPIChaine
									.remplace(
											vWD_Invoices_Variant
													.get(vWD_i)
													.get("CreateDateTime"),
											new WDChaineA("T"),
											new WDChaineA("")));
					vWD_Invoices_Variant
							.get(vWD_i)
							.get("CreateDateTime")
							.setValeur(WDAPIChaine
									.remplace(
											vWD_Invoices_Variant
													.get(vWD_i)
													.get("CreateDateTime"),
											new WDChaineA("-"),
											new WDChaineA("")));
					vWD_Invoices_Variant
							.get(vWD_i)
							.get("CreateDateTime")
							.setValeur(WDAPIChaine
									.remplace(
											vWD_Invoices_Variant
													.get(vWD_i)
													.get("CreateDateTime"),
											new WDChaineA(":"),
											new WDChaineA("")));
					vWD_InvoiceDetails
							.setValeur(vWD_InvoiceDetails
									.opPlus(new WDChaineA(
											"<tr><td style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;Aangemaakt</td><td width='50%' style='text-align: left; vertical-align: text-top;'><nobr>&nbsp;&nbsp;")
											.opPlus(WDAPIDate
													.dateVersChaine(
															WDAPIChaine
																	.gauche(
																			vWD_Invoices_Variant
																					.get(vWD_i)
																					.get("CreateDateTime"),
																			8),
															new WDChaineA(
																	"dd/mm/yyyy")
																	.getString()))
											.opPlus(" ")
											.opPlus(WDAPIDate.heureVersChaine(
													WDAPIChaine
															.milieu(
																	vWD_Invoices_Variant
																			.get(vWD_i)
																			.get("CreateDateTime"),
																	9,
																	6),
													new WDChaineA("HH:MM")
															.getString()))
											.opPlus("</nobr></td><td style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;")
											.opPlus("Begunstigde")
											.opPlus("</td><td style='text-align: left; vertical-align: text-top;'><nobr>&nbsp;&nbsp;")
											.opPlus(texteVersHTML(vWD_Invoices_Variant
													.get(vWD_i)
													.get("InvoiceTo_Name")))
											.opPlus("</nobr></td></tr>")));
					// Unlike the order address, the invoice address is built from three escaped
					// fields joined with <br> markup, without any CRLF replacement.
					vWD_InvoiceDetails
							.setValeur(vWD_InvoiceDetails
									.opPlus(new WDChaineA(
											"<tr><td style='text-align: left; vertical-align: text-top;'><nobr>&nbsp;&nbsp;Credit factuur?<br>&nbsp;&nbsp;Referentie</nobr></td><td style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;")
											.opPlus(vWD_CreditOrNot)
											.opPlus("<br>&nbsp;&nbsp;")
											.opPlus(texteVersHTML(vWD_Invoices_Variant
													.get(vWD_i)
													.get("Reference")))
											.opPlus("</td><td style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;")
											.opPlus("Adres")
											.opPlus("</td><td style='text-align: left; vertical-align: text-top;'>&nbsp;&nbsp;")
											.opPlus(texteVersHTML(vWD_Invoices_Variant
													.get(vWD_i)
													.get("InvoiceTo_Address")))
											.opPlus("<br>&nbsp;&nbsp;")
											.opPlus(texteVersHTML(vWD_Invoices_Variant
													.get(vWD_i)
													.get("InvoiceTo_ZipCode")))
											.opPlus("<br>&nbsp;&nbsp;")
											.opPlus(texteVersHTML(vWD_Invoices_Variant
													.get(vWD_i)
													.get("InvoiceTo_City")))
											.opPlus("</td></tr>")));
					// Closes the nested invoice details table before it is wrapped into an outer
					// row.
					vWD_InvoiceDetails.setValeur(vWD_InvoiceDetails
							.opPlus("</table>"));
					vWD_HTMTESTTEXT
							.setValeur(vWD_HTMTESTTEXT
									.opPlus(new WDChaineA(
											"<tr><td colspan = '4' style='border-left:1px solid #000;border-right:1px solid #000;text-align: center; background-color:#FFF; color:#FFF;vertical-align: text-top;'><nobr>")
											.opPlus(vWD_InvoiceDetails)
											.opPlus("</td></tr>")));
					vWD_HTMTESTTEXT
							.setValeur(vWD_HTMTESTTEXT
									.opPlus(new WDChaineA(
											"<tr><td style='border-left:1px solid #000;border-top:1px solid #000;border-bottom:1px solid #000;text-align: right; background-color:#777; color:#FFF;vertical-align: text-top;'><nobr>")
											.opPlus(WDChaineMultilangue
													.getString(
															"<b>Nb items</b>",
															"<b>Aantal</b>"))
											.opPlus("</td><td style='border-top:1px solid #000;border-bottom:1px solid #000;background-color:#777; color:#FFF;vertical-align: text-top;''><nobr>&nbsp;")
											.opPlus(WDChaineMultilangue
													.getString(
															"<b>Description</b>",
															"<b>Omschrijving</b>"))
											.opPlus("</td><td style='border-top:1px solid #000;border-bottom:1px solid #000;text-align: right; background-color:#777; color:#FFF;vertical-align: text-top;''><nobr>&nbsp;")
											.opPlus(WDChaineMultilangue
													.getString(
															"<b>Price ex.</b>",
															"<b>Prijs excl.</b>"))
											.opPlus("</td><td style='text-align: right; background-color:#777; color:#FFF;vertical-align: text-top;border-right:1px solid #000;border-top:1px solid #000;border-bottom:1px solid #000;'><nobr>&nbsp;&nbsp;&nbsp;")
											.opPlus("<b>Prijs incl.</b>")
											.opPlus("</td></tr>")));

					{
						// Rows come from InvoiceRows. Here the link field is
						// LinkedTo_ID__InvoiceTransactionRowsID and the count field is Count_.
						WDObjet l_wd_ordFinFor4 = new WDEntier(vWD_Invoices_Variant
								.get(vWD_i)
								.get("InvoiceRows")
								.getProp(EWDPropriete.PROP_OCCURRENCE));
						vWD_i2.setValeur(1);

						while (vWD_i2
								.opInfEgal(l_wd_ordFinFor4))
						{
							// RowDescription is escaped before its CRLF breaks become <br> markup.
							vWD_NameText
									.setValeur(WDAPIChaine
											.remplace(
													texteVersHTML(vWD_Invoices_Variant
															.get(vWD_i)
															.get("InvoiceRows")
															.get(vWD_i2)
															.get("RowDescription")),
													new WDChaineA("\r\n"),
													new WDChaineA(
															"<br>&nbsp;&nbsp;")));
							{
								// Same banding rules as for order rows, with the link field in
								// place of the root ID.
								WDObjet l_wd_resultat2 = vWD_LastLineWasLinked;
								if (l_wd_resultat2.opEgal(true))
								{
									if (vWD_Invoices_Variant
											.get(vWD_i)
											.get("InvoiceRows")
											.get(vWD_i2)
											.get("LinkedTo_ID__InvoiceTransactionRowsID")
											.opEgal(0))
									{
										vWD_LastLineWasLinked.setValeur(false);
										if (vWD_LineBgColor.opEgal("#FFFFFF"))
										{
											vWD_LineBgColor.setValeur("#EEEEEE");
										}
										else
										{
											vWD_LineBgColor.setValeur("#FFFFFF");
										}
									}
								}
								else if (l_wd_resultat2.opEgal(false))
								{
									if (vWD_Invoices_Variant
											.get(vWD_i)
											.get("InvoiceRows")
											.get(vWD_i2)
											.get("LinkedTo_ID__InvoiceTransactionRowsID")
											.opSup(0)
											|
											vWD_Invoices_Variant
													.get(vWD_i)
													.get("InvoiceRows")
													.get(vWD_i2)
													.get("IsExtratextRow")
													.opEgal(true))
									{
										vWD_LastLineWasLinked.setValeur(true);
									}
									else if (vWD_LineBgColor.opEgal("#FFFFFF"))
									{
										vWD_LineBgColor.setValeur("#EEEEEE");
									}
									else
									{
										vWD_LineBgColor.setValeur("#FFFFFF");
									}
								}
							}
							// The invoice text-only test checks IsExtratextRow alone, without the
							// PluType test used for orders, and still requires both prices to
							// parse to 0.
							if (vWD_Invoices_Variant
									.get(vWD_i)
									.get("InvoiceRows")
									.get(vWD_i2)
									.get("IsExtratextRow")
									.opEgal(true)
									&
									WDAPIChaine
											.val(vWD_Invoices_Variant
													.get(vWD_i)
													.get("InvoiceRows")
													.get(vWD_i2)
													.get("TotalPriceWithoutVAT"))
											.opEgal(0)
									&
									WDAPIChaine
											.val(vWD_Invoices_Variant
													.get(vWD_i)
													.get("InvoiceRows")
													.get(vWD_i2)
													.get("TotalPriceWithVAT"))
											.opEgal(0))
							{
								vWD_HTMTESTTEXT
										.setValeur(vWD_HTMTESTTEXT
												.opPlus(new WDChaineA(
														"<tr><td style='border-left:1px solid #000;text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>")
														.opPlus(" &nbsp;")
														.opPlus("</td><td style='background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(vWD_NameText)
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(" ")
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;border-right:1px solid #000;'><nobr>&nbsp;&nbsp;&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(" ")
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td></tr>")));
							}
							else if (vWD_Invoices_Variant
									.get(vWD_i)
									.get("InvoiceRows")
									.get(vWD_i2)
									.get("LinkedTo_ID__InvoiceTransactionRowsID")
									.opSup(0))
							{
								// Linked invoice row: the first cell stays blank and the count
								// moves ahead of the description.
								vWD_HTMTESTTEXT
										.setValeur(vWD_HTMTESTTEXT
												.opPlus(new WDChaineA(
														"<tr><td style='border-left:1px solid #000;text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>")
														.opPlus(" &nbsp;")
														.opPlus("</td><td style='background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(texteVersHTML(vWD_Invoices_Variant
																.get(vWD_i)
																.get("InvoiceRows")
																.get(vWD_i2)
																.get("Count_")))
														.opPlus(" &nbsp;&nbsp;")
														.opPlus(vWD_NameText)
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(WDAPINum
																.numeriqueVersChaine(
																		vWD_Invoices_Variant
																				.get(vWD_i)
																				.get("InvoiceRows")
																				.get(vWD_i2)
																				.get("TotalPriceWithoutVAT"),
																		new WDChaineA(
																				"0.2f")
																				.getString()))
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;border-right:1px solid #000;'><nobr>&nbsp;&nbsp;&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(WDAPINum
																.numeriqueVersChaine(
																		vWD_Invoices_Variant
																				.get(vWD_i)
																				.get("InvoiceRows")
																				.get(vWD_i2)
																				.get("TotalPriceWithVAT"),
																		new WDChaineA(
																				"0.2f")
																				.getString()))
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td></tr>")));
							}
							else
							{
								// Standalone invoice row, with the count in its own cell and both
								// formatted prices.
								vWD_HTMTESTTEXT
										.setValeur(vWD_HTMTESTTEXT
												.opPlus(new WDChaineA(
														"<tr><td style='border-left:1px solid #000;text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(texteVersHTML(vWD_Invoices_Variant
																.get(vWD_i)
																.get("InvoiceRows")
																.get(vWD_i2)
																.get("Count_")))
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(vWD_NameText)
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;'><nobr>&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(WDAPINum
																.numeriqueVersChaine(
																		vWD_Invoices_Variant
																				.get(vWD_i)
																				.get("InvoiceRows")
																				.get(vWD_i2)
																				.get("TotalPriceWithoutVAT"),
																		new WDChaineA(
																				"0.2f")
																				.getString()))
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td><td style='text-align: right; background-color:")
														.opPlus(vWD_LineBgColor)
														.opPlus(";vertical-align: text-top;border-right:1px solid #000;'><nobr>&nbsp;&nbsp;&nbsp;")
														.opPlus(vWD_FontStyleString_S)
														.opPlus(WDAPINum
																.numeriqueVersChaine(
																		vWD_Invoices_Variant
																				.get(vWD_i)
																				.get("InvoiceRows")
																				.get(vWD_i2)
																				.get("TotalPriceWithVAT"),
																		new WDChaineA(
																				"0.2f")
																				.getString()))
														.opPlus(vWD_FontStyleString_E)
														.opPlus("</td></tr>")));
							}

							vWD_i2.opInc();
						}
					}

					vWD_i.opInc();
				}
			}

			// Closing spacer row and table end for the invoice document, added even when there are
			// no invoices.
			vWD_HTMTESTTEXT
					.setValeur(vWD_HTMTESTTEXT
							.opPlus("<tr><td colspan = '4' style='border-top:1px solid #000;text-align: center; background-color:#FFF; color:#FFF;vertical-align: text-top;'><nobr><b> &nbsp;</b></td></tr>"));
			vWD_HTMTESTTEXT.setValeur(vWD_HTMTESTTEXT.opPlus("</table></html>"));

			// Assigning the finished document replaces the field's previous content, whichever
			// pane is selected.
			mWD_HTML_Invoices.setValeur(vWD_HTMTESTTEXT);

			// switch to the tab whose data was fetched
			if (GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_GetOrders.opEgal(false))
			{
				// If orders were not requested and value 1 is selected, the tab is set to 2 and
				// executeTraitement is run on it with code 17. The else branch runs only when
				// orders were requested: then, if invoices were not requested and value 2 is
				// selected, it switches to 1. When both flags are false, only the first branch is
				// considered.
				if (mWD_TAB_OrdersAndInvoices.opEgal(1))
				{
					mWD_TAB_OrdersAndInvoices.setValeur(2);
					WDAPIVM.executeTraitement(mWD_TAB_OrdersAndInvoices,
							17);
				}
			}
			else if (GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class).mWD_GetInvoices.opEgal(false) && mWD_TAB_OrdersAndInvoices.opEgal(2))
			{
				mWD_TAB_OrdersAndInvoices.setValeur(1);
				WDAPIVM.executeTraitement(mWD_TAB_OrdersAndInvoices,
						17);
			}
			// Called after both documents are in place, with the value 99 and two empty texts.
			GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),
					new WDChaineA(""), new WDChaineA(""));
		}
		finally
		{
			// Runs whether the body completed or threw, and closes the context opened by
			// initExecProcLocale.
			finExecProcLocale();
		}
	}





	/**
	 * Escapes the five HTML-special characters so that field text cannot open tags or break the
	 * single-quoted style attributes in the generated markup. "&" is replaced first. Otherwise the
	 * "&" inside entities added by later replacements would itself be escaped again: "<" would end
	 * up as "&amp;lt;" instead of "&lt;". Example: a value of Tom's "A&B" becomes Tom&#39;s
	 * &quot;A&amp;B&quot;.
	 */
	private static WDObjet texteVersHTML(WDObjet valeur) {
		// getString renders any value type as text, so numeric IDs and counts pass through this
		// escaping too.
		String texte = valeur.getString();
		texte = texte.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
		return new WDChaineA(texte);
	}

	public boolean isUniteAffichageLogique() {
		return false;
	}



	/**
	 * Runs the default filter setup when its flag is still false, then allocates the four
	 * window-global variables and registers each under its name. Finally it places HTML_Invoices
	 * at column -99999, matching the layout that modification produces for tab value 1.
	 */
	public void declarerGlobale(WDObjet[] WD_tabParam) {
		super.declarerGlobale(WD_tabParam);
		if (WD_tabParam != null) {
			int taille=WD_tabParam.length;
		}
		// fWD_setDefault_GetSales_FilterOptions is called only while the
		// SetDefault_GetSales_FilterOptions entry in vWD_FunctionsDone equals false.
		if (GWDPMyWork.vWD_FunctionsDone.get("SetDefault_GetSales_FilterOptions").opEgal(false))
		{
			GWDCPGlobalProcedures.fWD_setDefault_GetSales_FilterOptions();
		}
		vWD_cOrders_Variant_COUNT=new WDEntier();
		super.ajouterVariableGlobale("cOrders_Variant_COUNT",vWD_cOrders_Variant_COUNT);

		vWD_Invoices_Variant_COUNT=new WDEntier();
		super.ajouterVariableGlobale("Invoices_Variant_COUNT",vWD_Invoices_Variant_COUNT);

		// Orders are allocated as a WDTableauSimple and invoices as a WDVariant. fWD_getSalesNow
		// resets both and reads both with the same get(index).get(fieldName) pattern.
		vWD_cOrders_Variant=new WDTableauSimple(1,new int[]{0},0,31);
		super.ajouterVariableGlobale("cOrders_Variant",vWD_cOrders_Variant);

		vWD_Invoices_Variant=new WDVariant();
		super.ajouterVariableGlobale("Invoices_Variant",vWD_Invoices_Variant);

		// Only the invoices field is moved here; HTML_Orders keeps its initial column.
		mWD_HTML_Invoices.setColonne(-99999);
	}



	/**
	 * After base init, the Rotate option of WIN_AccountEdit's menu is made visible whenever
	 * fenEtat reports that window's state as anything other than 8.
	 */
	public void init() {
		super.init();
		if (WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_AccountEdit).opDiff(8))
		{
			GWDPMyWork.ms_Project.getWIN_AccountEdit().mWD__Menu.mWD_OPT_Rotate.setVisible(true);
		}
	}






	public void activerEcoute() {
	}



	/**
	 * Creates the control instances. It must run before initialiserObjet, which calls
	 * initialiserObjet on each of these fields.
	 */
	protected void creerChamps() {
		mWD_BTN_SearchNow = new GWDBTN_SearchNow();
		mWD_TAB_OrdersAndInvoices = new GWDTAB_OrdersAndInvoices();
		mWD_LOOP_Orders = new GWDLOOP_Orders();
		mWD_LOOP_Invoices = new GWDLOOP_Invoices();
		mWD_HTML_Orders = new GWDHTML_Orders();
		mWD_HTML_Invoices = new GWDHTML_Invoices();
		mWD_BTN_OrderFilter = new GWDBTN_OrderFilter();
	}



	/**
	 * Configures the inner window itself, then initialises each control and registers it under the
	 * same name that control gives itself with setNom, in the order creerChamps created them.
	 */
	public void initialiserObjet() {
		super.initialiserObjet();
		super.setQuid(3037993629739310153L);
		super.setChecksum("1689007205");
		super.setNom("IW_AD_Sales");
		super.setMenuContextuelSysteme();
		super.setNote(
				"",
				WDChaineMultilangue.getString(
						"",
						""));
		super.setTailleInitiale(320, 355);
		super.setTailleMin(0, 0);
		super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
		super.setCouleurFond(-1);
		// The window's own activerEcoute is empty, so no window-level listener is enabled here.
		activerEcoute();
		mWD_BTN_SearchNow.initialiserObjet();
		super.ajouter("BTN_SearchNow", mWD_BTN_SearchNow);

		mWD_TAB_OrdersAndInvoices.initialiserObjet();
		super.ajouter("TAB_OrdersAndInvoices", mWD_TAB_OrdersAndInvoices);

		mWD_LOOP_Orders.initialiserObjet();
		super.ajouter("LOOP_Orders", mWD_LOOP_Orders);

		mWD_LOOP_Invoices.initialiserObjet();
		super.ajouter("LOOP_Invoices", mWD_LOOP_Invoices);

		mWD_HTML_Orders.initialiserObjet();
		super.ajouter("HTML_Orders", mWD_HTML_Orders);

		mWD_HTML_Invoices.initialiserObjet();
		super.ajouter("HTML_Invoices", mWD_HTML_Invoices);

		mWD_BTN_OrderFilter.initialiserObjet();
		super.ajouter("BTN_OrderFilter", mWD_BTN_OrderFilter);

		// Called only after all seven controls are initialised and registered.
		super.terminerInitialisation();
	}

}
