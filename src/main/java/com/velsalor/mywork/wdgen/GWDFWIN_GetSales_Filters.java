/*
 * Lets the user edit the project-wide sales filter options held in
 * GWDPMyWork.vWD_GetSales_FilterOptions. declarerGlobale copies the two yes/no options into
 * window-local booleans. init fills the edit fields and the button captions from the options. The
 * two toggle buttons flip only those local booleans, and the OK button writes every field and
 * boolean back into the options before closing the window, so the options stay unchanged until OK
 * is clicked. The framework must call creerChamps before initialiserObjet and declarerGlobale
 * before init, because the later steps use the controls and booleans the earlier ones create.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * WIN_GetSales_Filters: edits the sales filter options (vWD_GetSales_FilterOptions) that
 * IW_AD_Sales sends to fWD_getSales. Parameter 1: the caller (1 = IW_AD_Sales). OK stores the
 * values and closes the window, back to IW_AD_Sales.
 */
public class GWDFWIN_GetSales_Filters extends WDFenetre
{
	/**
	 * Activity for this window: it gives the framework the single window instance kept in the
	 * project object, the same instance the OK button closes.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_GetSales_Filters;
		}
	}

	/**
	 * Caller code from parameter 1; when no parameter is passed it keeps the value a new WDEntier
	 * starts with.
	 */
	public WDObjet vWD_CallerType;
	/**
	 * Window-local copy of the GetOrders option; BTN_GetOrders toggles it and only BTN_OK writes
	 * it back to the options.
	 */
	public WDObjet vWD_GetOrders;
	/**
	 * Window-local copy of the GetInvoices option; BTN_GetInvoices toggles it and only BTN_OK
	 * writes it back.
	 */
	public WDObjet vWD_GetInvoices;
	public GWDEDT_DateFrom mWD_EDT_DateFrom;
	public GWDEDT_DateTill mWD_EDT_DateTill;
	public GWDEDT_LimitFromTo mWD_EDT_LimitFromTo;
	public GWDBTN_GetOrders mWD_BTN_GetOrders;
	public GWDBTN_GetInvoices mWD_BTN_GetInvoices;
	public GWDEDT_Search_OrderRowName mWD_EDT_Search_OrderRowName;
	public GWDEDT_Search_InvoiceRows mWD_EDT_Search_InvoiceRows;
	public GWDBTN_OK mWD_BTN_OK;

	// The project's sales filter options
	GWDCGetSales_FilterOptionsStruct fWD_filterOptions()
	{
		// Reads the project global again on every call, so each caller reads and writes whatever
		// options object the project holds at that moment.
		return GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class);
	}

	// Caption of a yes/no button, e.g. "Orders: no"
	String fWD_yesNoCaption(String caption, WDObjet value)
	{
		// getString is given an English and a Dutch text for each word; for example, a true value
		// with the English texts gives "Invoices: yes".
		return caption + ": " + (value.getBoolean() ? WDChaineMultilangue.getString("yes", "ja") : WDChaineMultilangue.getString("no", "nee"));
	}

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
		vWD_CallerType = new WDEntier();
		// Parameter 1 is optional: with a null or empty array the caller code is simply not set.
		if (param != null && param.length > 0)
		{
			vWD_CallerType.setValeur(param[0]);
		}
		super.ajouterVariableGlobale("CallerType", vWD_CallerType);
		// new WDBooleen takes the option's current value as a plain boolean, so later toggling
		// changes only this copy and the project options stay as they were until OK.
		vWD_GetOrders = new WDBooleen(fWD_filterOptions().mWD_GetOrders.getBoolean());
		super.ajouterVariableGlobale("GetOrders", vWD_GetOrders);
		vWD_GetInvoices = new WDBooleen(fWD_filterOptions().mWD_GetInvoices.getBoolean());
		super.ajouterVariableGlobale("GetInvoices", vWD_GetInvoices);
	}

	// The controls show the current filter options
	@Override
	public void init()
	{
		super.init();
		mWD_EDT_DateFrom.setValeur(fWD_filterOptions().mWD__Filter_DateFrom);
		mWD_EDT_DateTill.setValeur(fWD_filterOptions().mWD__Filter_DateTill);
		mWD_EDT_LimitFromTo.setValeur(fWD_filterOptions().mWD__FilterLimitFromTo);
		// The two yes/no buttons get an empty caption at creation, so their text comes from here
		// and uses the booleans that declarerGlobale already set.
		mWD_BTN_GetOrders.setLibelle(fWD_yesNoCaption(WDChaineMultilangue.getString("Orders", "Orders"), vWD_GetOrders));
		mWD_BTN_GetInvoices.setLibelle(fWD_yesNoCaption(WDChaineMultilangue.getString("Invoices", "Facturen"), vWD_GetInvoices));
		// The invoice-row search field is backed by the option
		// Search_InvoiceTransactionRowsDescription, and the OK button writes it back to that same
		// field.
		mWD_EDT_Search_OrderRowName.setValeur(fWD_filterOptions().mWD_Search_OrderRowName);
		mWD_EDT_Search_InvoiceRows.setValeur(fWD_filterOptions().mWD_Search_InvoiceTransactionRowsDescription);
	}

	/**
	 * The window itself listens to no events; each button registers its own click listener.
	 */
	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		// Only creates the control objects; initialiserObjet sets their properties later and would
		// find null fields if this had not run first.
		mWD_EDT_DateFrom = new GWDEDT_DateFrom();
		mWD_EDT_DateTill = new GWDEDT_DateTill();
		mWD_EDT_LimitFromTo = new GWDEDT_LimitFromTo();
		mWD_BTN_GetOrders = new GWDBTN_GetOrders();
		mWD_BTN_GetInvoices = new GWDBTN_GetInvoices();
		mWD_EDT_Search_OrderRowName = new GWDEDT_Search_OrderRowName();
		mWD_EDT_Search_InvoiceRows = new GWDEDT_Search_InvoiceRows();
		mWD_BTN_OK = new GWDBTN_OK();
	}

	@Override
	public void initialiserObjet()
	{
		// Window properties are set first. Each control is then initialised and added under the
		// same name it gives itself with setNom, and terminerInitialisation runs last.
		super.setNom("WIN_GetSales_Filters");
		super.setType(1);
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 399);
		super.setTitre(WDChaineMultilangue.getString(" Sales filter options", " Verkoop filter opties"));
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_EDT_DateFrom.initialiserObjet();
		super.ajouter("EDT_DateFrom", mWD_EDT_DateFrom);
		mWD_EDT_DateTill.initialiserObjet();
		super.ajouter("EDT_DateTill", mWD_EDT_DateTill);
		mWD_EDT_LimitFromTo.initialiserObjet();
		super.ajouter("EDT_LimitFromTo", mWD_EDT_LimitFromTo);
		mWD_BTN_GetOrders.initialiserObjet();
		super.ajouter("BTN_GetOrders", mWD_BTN_GetOrders);
		mWD_BTN_GetInvoices.initialiserObjet();
		super.ajouter("BTN_GetInvoices", mWD_BTN_GetInvoices);
		mWD_EDT_Search_OrderRowName.initialiserObjet();
		super.ajouter("EDT_Search_OrderRowName", mWD_EDT_Search_OrderRowName);
		mWD_EDT_Search_InvoiceRows.initialiserObjet();
		super.ajouter("EDT_Search_InvoiceRows", mWD_EDT_Search_InvoiceRows);
		mWD_BTN_OK.initialiserObjet();
		super.ajouter("BTN_OK", mWD_BTN_OK);
		super.terminerInitialisation();
	}

	class GWDEDT_DateFrom extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_GetSales_Filters.this.getWDFenetreThis());
			super.setNom("EDT_DateFrom");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("From date (YYYYMMDD)", "Vanaf datum (JJJJMMDD)"));
			// The edit fields stack down the window: each is 44 high and starts 48 below the
			// previous one (4, 52, 100), which leaves a 4-pixel gap; the yes/no row follows at
			// 148.
			super.setPositionInitiale(8, 4);
			super.setTailleInitiale(304, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_DateTill extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_GetSales_Filters.this.getWDFenetreThis());
			super.setNom("EDT_DateTill");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Till date (YYYYMMDD)", "Tot datum (JJJJMMDD)"));
			super.setPositionInitiale(8, 52);
			super.setTailleInitiale(304, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_LimitFromTo extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_GetSales_Filters.this.getWDFenetreThis());
			super.setNom("EDT_LimitFromTo");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Maximum number", "Maximum aantal"));
			super.setPositionInitiale(8, 100);
			super.setTailleInitiale(304, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDBTN_GetOrders extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_GetSales_Filters.this.getWDFenetreThis());
			super.setNom("BTN_GetOrders");
			super.setType(4);
			super.setLibelle("");
			// The two toggles share the row at y 148. The first runs from 8 to 158, there is a 4
			// gap to 162, and the second then ends at 312, which leaves the same 8 margin on each
			// side of the 320-wide window.
			super.setPositionInitiale(8, 148);
			super.setTailleInitiale(150, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9., 0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			// Registers the click listener, so that clicks reach clicSurBoutonGauche below.
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		// Orders yes/no
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Flips the local boolean and rebuilds the caption at once; for example, false becomes
			// true and the caption becomes "Orders: yes".
			vWD_GetOrders.setValeur(!vWD_GetOrders.getBoolean());
			setLibelle(fWD_yesNoCaption(WDChaineMultilangue.getString("Orders", "Orders"), vWD_GetOrders));
		}
	}

	class GWDBTN_GetInvoices extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_GetSales_Filters.this.getWDFenetreThis());
			super.setNom("BTN_GetInvoices");
			super.setType(4);
			super.setLibelle("");
			super.setPositionInitiale(162, 148);
			super.setTailleInitiale(150, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9., 0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		// Invoices yes/no
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Same toggle as for orders; the project options change only when OK is clicked.
			vWD_GetInvoices.setValeur(!vWD_GetInvoices.getBoolean());
			setLibelle(fWD_yesNoCaption(WDChaineMultilangue.getString("Invoices", "Facturen"), vWD_GetInvoices));
		}
	}

	class GWDEDT_Search_OrderRowName extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_GetSales_Filters.this.getWDFenetreThis());
			super.setNom("EDT_Search_OrderRowName");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Order rows containing", "Orderregels met"));
			// The two search fields continue the 48-pixel steps at 196 and 244, which leaves room
			// above the OK button at 300.
			super.setPositionInitiale(8, 196);
			super.setTailleInitiale(304, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDEDT_Search_InvoiceRows extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_GetSales_Filters.this.getWDFenetreThis());
			super.setNom("EDT_Search_InvoiceRows");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Invoice rows containing", "Factuurregels met"));
			super.setPositionInitiale(8, 244);
			super.setTailleInitiale(304, 44);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDBTN_OK extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_GetSales_Filters.this.getWDFenetreThis());
			super.setNom("BTN_OK");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("OK", "OK"));
			super.setPositionInitiale(80, 300);
			super.setTailleInitiale(160, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9., 0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		// Stores the values in the filter options and goes back to the sales page
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Dates and search texts are stored as strings, the limit as the field's raw value,
			// and the two booleans are copied from the local toggles; all seven are written before
			// the window is closed.
			fWD_filterOptions().mWD__Filter_DateFrom.setValeur(mWD_EDT_DateFrom.getString());
			fWD_filterOptions().mWD__Filter_DateTill.setValeur(mWD_EDT_DateTill.getString());
			fWD_filterOptions().mWD__FilterLimitFromTo.setValeur(mWD_EDT_LimitFromTo.getValeur());
			fWD_filterOptions().mWD_GetOrders.setValeur(vWD_GetOrders);
			fWD_filterOptions().mWD_GetInvoices.setValeur(vWD_GetInvoices);
			fWD_filterOptions().mWD_Search_OrderRowName.setValeur(mWD_EDT_Search_OrderRowName.getString());
			fWD_filterOptions().mWD_Search_InvoiceTransactionRowsDescription.setValeur(mWD_EDT_Search_InvoiceRows.getString());
			// Closes the project's instance of this window, the same one the activity returns.
			WDAPIFenetre.ferme(GWDPMyWork.ms_Project.mWD_WIN_GetSales_Filters);
		}
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		// Template name; the other two windows return the same string.
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}
}
