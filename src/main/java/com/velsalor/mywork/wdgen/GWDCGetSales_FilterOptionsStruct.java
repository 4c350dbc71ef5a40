/*
 * Holds nine typed values (two dates, an integer, two booleans and four ANSI strings) and exposes
 * them to the runtime's structure reflection, by lowercase key in getMembreByName and by position
 * in getMembreByIndex. Both defer to WDStructure for anything not declared here. Each lookup hands
 * out the field object itself, so a value set through it lands in this instance. The key chain,
 * the case numbers and the offset of 9 must change together if a field is added or moved.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * The filter of the sales page (orders and invoices of an account), reachable by lowercase name or by index 0 to 8; its defaults are set by fWD_setDefault_GetSales_FilterOptions.
 */
class GWDCGetSales_FilterOptionsStruct
extends WDStructure
{
	/**
	 * Constructeur par défaut.
	 */
	public GWDCGetSales_FilterOptionsStruct()
	{
		// The field initialisers run after this parent call, giving each instance its own nine
		// fresh values.
		super();
	}

	/**
	 * _Filter_DateFrom
	 */
	/*1*/
	public WDObjet mWD__Filter_DateFrom = new WDDate();
	/**
	 * _Filter_DateTill
	 */
	/*2*/
	public WDObjet mWD__Filter_DateTill = new WDDate();
	/**
	 * _FilterLimitFromTo
	 */
	/*3*/
	public WDObjet mWD__FilterLimitFromTo = new WDEntier();
	/**
	 * GetOrders
	 */
	/*4*/
	public WDObjet mWD_GetOrders = new WDBooleen();
	/**
	 * GetInvoices
	 */
	/*5*/
	public WDObjet mWD_GetInvoices = new WDBooleen();
	/**
	 * Search_OrderRowName
	 */
	/*6*/
	public WDObjet mWD_Search_OrderRowName = new WDChaineA();
	/**
	 * OrderFields_cOrder
	 */
	/*7*/
	public WDObjet mWD_OrderFields_cOrder = new WDChaineA();
	/**
	 * Search_InvoiceTransactionRowsDescription
	 */
	/*8*/
	public WDObjet mWD_Search_InvoiceTransactionRowsDescription = new WDChaineA();
	/**
	 * OrderFields_Invoices
	 */
	/*9*/
	public WDObjet mWD_OrderFields_Invoices = new WDChaineA();

	/*
	 * Implémentation de la réflexivité.
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// The comparison is exact and case-sensitive, and the leading underscore is part of the
		// key, so "filter_datefrom" finds nothing here. A null name fails here with
		// NullPointerException.
		if (sNomMembre.equals("_filter_datefrom"))
		{
			return mWD__Filter_DateFrom;
		}
		else
		if (sNomMembre.equals("_filter_datetill"))
		{
			return mWD__Filter_DateTill;
		}
		else
		if (sNomMembre.equals("_filterlimitfromto"))
		{
			return mWD__FilterLimitFromTo;
		}
		else
		if (sNomMembre.equals("getorders"))
		{
			return mWD_GetOrders;
		}
		else
		if (sNomMembre.equals("getinvoices"))
		{
			return mWD_GetInvoices;
		}
		else
		if (sNomMembre.equals("search_orderrowname"))
		{
			return mWD_Search_OrderRowName;
		}
		else
		if (sNomMembre.equals("orderfields_corder"))
		{
			return mWD_OrderFields_cOrder;
		}
		else
		if (sNomMembre.equals("search_invoicetransactionrowsdescription"))
		{
			// Even the longest key is matched whole; a shortened or differently cased form falls
			// through to the parent.
			return mWD_Search_InvoiceTransactionRowsDescription;
		}
		else
		if (sNomMembre.equals("orderfields_invoices"))
		{
			return mWD_OrderFields_Invoices;
		}
		// Unknown names go to WDStructure, and its answer is returned unchanged.
		return super.getMembreByName(sNomMembre);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre witResultat)
	{
		// The default branch is written first, but Java still selects cases 0 to 8 when they
		// match.
		switch (nIndice)
		{
			default:
			{
				// Indexes from 9 upward are the parent's, renumbered from zero: index 9 becomes 0
				// and 12 becomes 3. The parent's own boolean is returned.
				return super.getMembreByIndex(nIndice-9, witResultat);
			}
			/**
			 * _Filter_DateFrom
			 */
			case 0 :
			{
				// Index 0 is the field marked 1; every case is one below its mark.
				witResultat.m_refMembre=mWD__Filter_DateFrom;
				witResultat.m_strNomMembre="mWD__Filter_DateFrom";
				witResultat.m_bStatique=false;
				// The WL name keeps the leading underscore and the original casing, unlike the
				// lowercase key used by getMembreByName.
				witResultat.m_strNomMembreWL="_Filter_DateFrom";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * _Filter_DateTill
			 */
			case 1 :
			{
				witResultat.m_refMembre=mWD__Filter_DateTill;
				witResultat.m_strNomMembre="mWD__Filter_DateTill";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="_Filter_DateTill";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * _FilterLimitFromTo
			 */
			case 2 :
			{
				witResultat.m_refMembre=mWD__FilterLimitFromTo;
				witResultat.m_strNomMembre="mWD__FilterLimitFromTo";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="_FilterLimitFromTo";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * GetOrders
			 */
			case 3 :
			{
				witResultat.m_refMembre=mWD_GetOrders;
				witResultat.m_strNomMembre="mWD_GetOrders";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="GetOrders";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * GetInvoices
			 */
			case 4 :
			{
				witResultat.m_refMembre=mWD_GetInvoices;
				witResultat.m_strNomMembre="mWD_GetInvoices";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="GetInvoices";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Search_OrderRowName
			 */
			case 5 :
			{
				witResultat.m_refMembre=mWD_Search_OrderRowName;
				witResultat.m_strNomMembre="mWD_Search_OrderRowName";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Search_OrderRowName";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * OrderFields_cOrder
			 */
			case 6 :
			{
				witResultat.m_refMembre=mWD_OrderFields_cOrder;
				witResultat.m_strNomMembre="mWD_OrderFields_cOrder";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="OrderFields_cOrder";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Search_InvoiceTransactionRowsDescription
			 */
			case 7 :
			{
				witResultat.m_refMembre=mWD_Search_InvoiceTransactionRowsDescription;
				witResultat.m_strNomMembre="mWD_Search_InvoiceTransactionRowsDescription";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Search_InvoiceTransactionRowsDescription";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * OrderFields_Invoices
			 */
			case 8 :
			{
				witResultat.m_refMembre=mWD_OrderFields_Invoices;
				witResultat.m_strNomMembre="mWD_OrderFields_Invoices";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="OrderFields_Invoices";
				witResultat.m_bSerialisable=true;
			}
			break;
		}
		// Reached only after one of the nine cases has filled witResultat.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		// No properties are declared here, so both property lookups belong to the parent.
		return super.getProprieteByName(sNomPropriete);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		// Zero offset because no properties of this struct come before the parent's.
		return super.getProprieteByIndex(nIndice+0);
	}

}
