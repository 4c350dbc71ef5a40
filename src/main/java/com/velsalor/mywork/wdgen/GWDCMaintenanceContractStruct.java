/*
 * Holds seven typed values (an integer ID, three ANSI strings, two dates and a boolean) and gives
 * the runtime's structure reflection two routes to them. getMembreByName maps a lowercase key to a
 * field, and getMembreByIndex describes the field at positions 0 to 6. Both pass anything else to
 * WDStructure. The lookups return the fields themselves, so writes through them change this
 * instance. The name chain, the case numbers and the offset of 7 have to stay in step with the
 * field list.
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
 * A maintenance contract of an account (element of AccountsStruct and TicketStruct MaintenanceContractsArray), reachable by lowercase name or by index 0 to 6.
 */
class GWDCMaintenanceContractStruct
extends WDStructure
{
	/**
	 * Constructeur par défaut.
	 */
	public GWDCMaintenanceContractStruct()
	{
		// The fields are initialised after this call returns, one fresh value object each per
		// instance.
		super();
	}

	/**
	 * ID__CRM_MaintenanceContractID
	 */
	/*1*/
	public WDObjet mWD_ID__CRM_MaintenanceContractID = new WDEntier();
	/**
	 * ContractNumber
	 */
	/*2*/
	public WDObjet mWD_ContractNumber = new WDChaineA();
	/**
	 * Reference
	 */
	/*3*/
	public WDObjet mWD_Reference = new WDChaineA();
	/**
	 * Description
	 */
	/*4*/
	public WDObjet mWD_Description = new WDChaineA();
	/**
	 * FromDate
	 */
	/*5*/
	public WDObjet mWD_FromDate = new WDDate();
	/**
	 * TillDate
	 */
	/*6*/
	public WDObjet mWD_TillDate = new WDDate();
	/**
	 * AutoRenew
	 */
	/*7*/
	public WDObjet mWD_AutoRenew = new WDBooleen();

	/*
	 * Implémentation de la réflexivité.
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Uses exact, case-sensitive String.equals on lowercase keys:
		// "ID__CRM_MaintenanceContractID" as written would miss and go to the parent. A null name
		// throws here.
		if (sNomMembre.equals("id__crm_maintenancecontractid"))
		{
			return mWD_ID__CRM_MaintenanceContractID;
		}
		else
		if (sNomMembre.equals("contractnumber"))
		{
			return mWD_ContractNumber;
		}
		else
		if (sNomMembre.equals("reference"))
		{
			return mWD_Reference;
		}
		else
		if (sNomMembre.equals("description"))
		{
			return mWD_Description;
		}
		else
		if (sNomMembre.equals("fromdate"))
		{
			return mWD_FromDate;
		}
		else
		if (sNomMembre.equals("tilldate"))
		{
			return mWD_TillDate;
		}
		else
		if (sNomMembre.equals("autorenew"))
		{
			return mWD_AutoRenew;
		}
		// Names not among the seven are left to the parent to resolve.
		return super.getMembreByName(sNomMembre);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre witResultat)
	{
		switch (nIndice)
		{
			default:
			{
				// Index 7 and above are shifted down by this struct's seven members: index 7
				// reaches the parent's 0 and 9 its 2.
				return super.getMembreByIndex(nIndice-7, witResultat);
			}
			/**
			 * ID__CRM_MaintenanceContractID
			 */
			case 0 :
			{
				// Hands out the field object itself with its Java name, its WL name, non-static
				// and serialisable; every case follows this pattern.
				witResultat.m_refMembre=mWD_ID__CRM_MaintenanceContractID;
				witResultat.m_strNomMembre="mWD_ID__CRM_MaintenanceContractID";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="ID__CRM_MaintenanceContractID";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * ContractNumber
			 */
			case 1 :
			{
				witResultat.m_refMembre=mWD_ContractNumber;
				witResultat.m_strNomMembre="mWD_ContractNumber";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="ContractNumber";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Reference
			 */
			case 2 :
			{
				witResultat.m_refMembre=mWD_Reference;
				witResultat.m_strNomMembre="mWD_Reference";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Reference";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Description
			 */
			case 3 :
			{
				witResultat.m_refMembre=mWD_Description;
				witResultat.m_strNomMembre="mWD_Description";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Description";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * FromDate
			 */
			case 4 :
			{
				witResultat.m_refMembre=mWD_FromDate;
				witResultat.m_strNomMembre="mWD_FromDate";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="FromDate";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * TillDate
			 */
			case 5 :
			{
				witResultat.m_refMembre=mWD_TillDate;
				witResultat.m_strNomMembre="mWD_TillDate";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="TillDate";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * AutoRenew
			 */
			case 6 :
			{
				witResultat.m_refMembre=mWD_AutoRenew;
				witResultat.m_strNomMembre="mWD_AutoRenew";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="AutoRenew";
				witResultat.m_bSerialisable=true;
			}
			break;
		}
		// Only the seven own cases arrive here; default has already returned the parent's answer.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return super.getProprieteByName(sNomPropriete);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		// No own properties, so indices pass to the parent unshifted.
		return super.getProprieteByIndex(nIndice+0);
	}

}
