/*
 * Holds one ticket event record as eight runtime value objects and exposes them to the wdjava
 * runtime's reflection, both by lowercase name and by position 0 to 7. getMembreByName and
 * getMembreByIndex resolve the same eight fields in the same declaration order. Whatever they do
 * not match goes to the superclass. Property lookups add nothing of their own and pass straight
 * through.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCTicketEventStruct
extends WDStructure
{
	/**
	 * Constructeur par défaut.
	 */
	public GWDCTicketEventStruct()
	{
		super();
	}

	/**
	 * DataChanged
	 */
	/*1*/
	public WDObjet mWD_DataChanged = new WDBooleen();
	/**
	 * ID__TicketEventID
	 */
	/*2*/
	public WDObjet mWD_ID__TicketEventID = new WDEntier();
	/**
	 * HH_ID__TicketEventID
	 */
	/*3*/
	public WDObjet mWD_HH_ID__TicketEventID = new WDEntier();
	/**
	 * ID__BoUserID
	 */
	/*4*/
	public WDObjet mWD_ID__BoUserID = new WDEntier();
	/**
	 * ID__TicketsEventStatusID
	 */
	/*5*/
	public WDObjet mWD_ID__TicketsEventStatusID = new WDEntier();
	/**
	 * EventDateTime
	 */
	/*6*/
	public WDObjet mWD_EventDateTime = new WDDateHeure();
	/**
	 * EventDescription
	 */
	/*7*/
	public WDObjet mWD_EventDescription = new WDChaineA();
	/**
	 * IsDeleted
	 */
	/*8*/
	public WDObjet mWD_IsDeleted = new WDBooleen();

	/*
	 * Implémentation de la réflexivité.
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Matching uses exact, case-sensitive equals against all-lowercase names, so a caller must
		// pass the name already lowercased; for example "DataChanged" matches none of these
		// branches and falls through to the superclass.
		if (sNomMembre.equals("datachanged"))
		{
			return mWD_DataChanged;
		}
		else
		if (sNomMembre.equals("id__ticketeventid"))
		{
			return mWD_ID__TicketEventID;
		}
		else
		if (sNomMembre.equals("hh_id__ticketeventid"))
		{
			return mWD_HH_ID__TicketEventID;
		}
		else
		if (sNomMembre.equals("id__bouserid"))
		{
			return mWD_ID__BoUserID;
		}
		else
		if (sNomMembre.equals("id__ticketseventstatusid"))
		{
			return mWD_ID__TicketsEventStatusID;
		}
		else
		if (sNomMembre.equals("eventdatetime"))
		{
			return mWD_EventDateTime;
		}
		else
		if (sNomMembre.equals("eventdescription"))
		{
			return mWD_EventDescription;
		}
		else
		if (sNomMembre.equals("isdeleted"))
		{
			return mWD_IsDeleted;
		}
		// Any name that is not one of the eight fields, including null-free unknown names, is
		// resolved by the superclass rather than failing here.
		return super.getMembreByName(sNomMembre);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre witResultat)
	{
		// Indexes 0 to 7 map to this struct's fields in declaration order, and the two lookup
		// methods must stay in step with it.
		switch (nIndice)
		{
			default:
			{
				// Subtracting 8 rebases the index so the superclass sees its own members from 0;
				// for example index 9 asks the superclass for its member 1. The superclass's
				// boolean is returned as is.
				return super.getMembreByIndex(nIndice-8, witResultat);
			}
			/**
			 * DataChanged
			 */
			case 0 :
			{
				// The descriptor receives a reference to the field object itself, so writes made
				// through m_refMembre change this struct's value.
				witResultat.m_refMembre=mWD_DataChanged;
				// m_strNomMembre carries the Java field name, while m_strNomMembreWL on the
				// following lines carries the name without the mWD_ prefix.
				witResultat.m_strNomMembre="mWD_DataChanged";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="DataChanged";
				// All eight members are flagged non-static and serialisable, so each one takes
				// part in serialisation.
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * ID__TicketEventID
			 */
			case 1 :
			{
				witResultat.m_refMembre=mWD_ID__TicketEventID;
				witResultat.m_strNomMembre="mWD_ID__TicketEventID";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="ID__TicketEventID";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * HH_ID__TicketEventID
			 */
			case 2 :
			{
				witResultat.m_refMembre=mWD_HH_ID__TicketEventID;
				witResultat.m_strNomMembre="mWD_HH_ID__TicketEventID";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="HH_ID__TicketEventID";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * ID__BoUserID
			 */
			case 3 :
			{
				witResultat.m_refMembre=mWD_ID__BoUserID;
				witResultat.m_strNomMembre="mWD_ID__BoUserID";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="ID__BoUserID";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * ID__TicketsEventStatusID
			 */
			case 4 :
			{
				witResultat.m_refMembre=mWD_ID__TicketsEventStatusID;
				witResultat.m_strNomMembre="mWD_ID__TicketsEventStatusID";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="ID__TicketsEventStatusID";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * EventDateTime
			 */
			case 5 :
			{
				witResultat.m_refMembre=mWD_EventDateTime;
				witResultat.m_strNomMembre="mWD_EventDateTime";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="EventDateTime";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * EventDescription
			 */
			case 6 :
			{
				witResultat.m_refMembre=mWD_EventDescription;
				witResultat.m_strNomMembre="mWD_EventDescription";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="EventDescription";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * IsDeleted
			 */
			case 7 :
			{
				witResultat.m_refMembre=mWD_IsDeleted;
				witResultat.m_strNomMembre="mWD_IsDeleted";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="IsDeleted";
				witResultat.m_bSerialisable=true;
			}
			break;
		}
		// Only cases 0 to 7 reach this line, so a local member is always reported as found.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		// Declares no properties, so every property name is resolved by the superclass.
		return super.getProprieteByName(sNomPropriete);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		// An offset of 0 follows from this struct adding no properties, so index numbering passes
		// to the superclass unchanged.
		return super.getProprieteByIndex(nIndice+0);
	}

}
