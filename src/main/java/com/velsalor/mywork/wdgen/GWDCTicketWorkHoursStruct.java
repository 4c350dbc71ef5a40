/*
 * Holds twelve typed runtime values (integer IDs, boolean flags, a string and two date-times) and
 * exposes them to the base WDStructure by lowercase name and by position. getMembreByIndex numbers
 * the members 0 to 11 in declaration order and fills a Membre descriptor for each. Any name or
 * index this record does not own goes to the base class, with indices shifted down by twelve.
 * Properties are not declared here and go straight to the base class.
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

//----------------------------------------------------------------------
//- Structure du projet MyWork
//----------------------------------------------------------------------
//- non modifiable
//-----------------------------------------------------------------------

class GWDCTicketWorkHoursStruct extends WDStructure
{
	/**
	 * Each instance starts with its own value objects; the common WDObjet type lets both lookup
	 * methods return any member through one return type.
	 */
	public WDObjet mWD_DataChanged						= new WDBooleen();
	public WDObjet mWD_ID__WorkHoursID					= new WDEntier();
	public WDObjet mWD_HH_ID__WorkHoursID				= new WDEntier();
	public WDObjet mWD_ID__BoUserID						= new WDEntier();
	public WDObjet mWD_ID__BoCompanyID					= new WDEntier();
	public WDObjet mWD_ID__HourTypeID					= new WDEntier();
	public WDObjet mWD_ID__HourStatusID					= new WDEntier();
	public WDObjet mWD_Description						= new WDChaineA();
	public WDObjet mWD_NoEndTimeGiven					= new WDBooleen();
	public WDObjet mWD_IsDeleted						= new WDBooleen();
	/**
	 * The two date-time members sit at indices 10 and 11, the last this record owns before index
	 * lookups fall through to the base class.
	 */
	public WDObjet mWD_StartDateTime					= new WDDateHeure();
	public WDObjet mWD_EndDateTime						= new WDDateHeure();

	public GWDCTicketWorkHoursStruct()
	{
		// Nothing else runs here; Java runs the field initializers right after super() returns,
		// which creates the member objects.
		super();
	}

	@Override
	protected WDObjet getMembreByName( String sNomMembre )
	{
		// String.equals is case-sensitive, so only lowercase names match: "startdatetime" returns
		// mWD_StartDateTime, while "StartDateTime" is handed to the base class. The current field
		// reference is returned.
		return sNomMembre.equals( "datachanged" ) ? mWD_DataChanged :
				sNomMembre.equals( "id__workhoursid" ) ? mWD_ID__WorkHoursID :
				sNomMembre.equals( "hh_id__workhoursid" ) ? mWD_HH_ID__WorkHoursID :
				sNomMembre.equals( "id__bouserid" ) ? mWD_ID__BoUserID :
				sNomMembre.equals( "id__bocompanyid" ) ? mWD_ID__BoCompanyID :
				sNomMembre.equals( "id__hourtypeid" ) ? mWD_ID__HourTypeID :
				sNomMembre.equals( "id__hourstatusid" ) ? mWD_ID__HourStatusID :
				sNomMembre.equals( "description" ) ? mWD_Description :
				sNomMembre.equals( "noendtimegiven" ) ? mWD_NoEndTimeGiven :
				sNomMembre.equals( "isdeleted" ) ? mWD_IsDeleted :
				sNomMembre.equals( "startdatetime" ) ? mWD_StartDateTime :
				sNomMembre.equals( "enddatetime" ) ? mWD_EndDateTime :
				super.getMembreByName( sNomMembre );
	}

	@Override
	protected boolean getMembreByIndex( int nIndice, WDClasse.Membre membre )
	{
		// Cases follow declaration order; each stores the current field, its Java name, its name
		// without the mWD_ prefix, non-static and serialisable flags, then returns true.
		switch( nIndice )
		{
			case 0:
				membre.m_refMembre 			= mWD_DataChanged;
				membre.m_strNomMembre 		= "mWD_DataChanged";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "DataChanged";
				membre.m_bSerialisable		= true;
				return true;
			case 1:
				membre.m_refMembre 			= mWD_ID__WorkHoursID;
				membre.m_strNomMembre 		= "mWD_ID__WorkHoursID";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "ID__WorkHoursID";
				membre.m_bSerialisable		= true;
				return true;
			case 2:
				membre.m_refMembre 			= mWD_HH_ID__WorkHoursID;
				membre.m_strNomMembre 		= "mWD_HH_ID__WorkHoursID";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "HH_ID__WorkHoursID";
				membre.m_bSerialisable		= true;
				return true;
			case 3:
				membre.m_refMembre 			= mWD_ID__BoUserID;
				membre.m_strNomMembre 		= "mWD_ID__BoUserID";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "ID__BoUserID";
				membre.m_bSerialisable		= true;
				return true;
			case 4:
				membre.m_refMembre 			= mWD_ID__BoCompanyID;
				membre.m_strNomMembre 		= "mWD_ID__BoCompanyID";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "ID__BoCompanyID";
				membre.m_bSerialisable		= true;
				return true;
			case 5:
				membre.m_refMembre 			= mWD_ID__HourTypeID;
				membre.m_strNomMembre 		= "mWD_ID__HourTypeID";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "ID__HourTypeID";
				membre.m_bSerialisable		= true;
				return true;
			case 6:
				membre.m_refMembre 			= mWD_ID__HourStatusID;
				membre.m_strNomMembre 		= "mWD_ID__HourStatusID";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "ID__HourStatusID";
				membre.m_bSerialisable		= true;
				return true;
			case 7:
				membre.m_refMembre 			= mWD_Description;
				membre.m_strNomMembre 		= "mWD_Description";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "Description";
				membre.m_bSerialisable		= true;
				return true;
			case 8:
				membre.m_refMembre 			= mWD_NoEndTimeGiven;
				membre.m_strNomMembre 		= "mWD_NoEndTimeGiven";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "NoEndTimeGiven";
				membre.m_bSerialisable		= true;
				return true;
			case 9:
				membre.m_refMembre 			= mWD_IsDeleted;
				membre.m_strNomMembre 		= "mWD_IsDeleted";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "IsDeleted";
				membre.m_bSerialisable		= true;
				return true;
			case 10:
				membre.m_refMembre 			= mWD_StartDateTime;
				membre.m_strNomMembre 		= "mWD_StartDateTime";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "StartDateTime";
				membre.m_bSerialisable		= true;
				return true;
			case 11:
				membre.m_refMembre 			= mWD_EndDateTime;
				membre.m_strNomMembre 		= "mWD_EndDateTime";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "EndDateTime";
				membre.m_bSerialisable		= true;
				return true;
		}

		// Index 12 becomes base index 0 and index 14 becomes base index 2; a new member needs both
		// a case and a larger offset.
		return super.getMembreByIndex( nIndice - 12, membre );
	}

	@Override
	protected WDPropriete getProprieteByName( String sNomPropriete )
	{
		// No properties are declared, so every property name is resolved by the base class.
		return super.getProprieteByName( sNomPropriete );
	}

	@Override
	protected WDPropriete getProprieteByIndex( int nIndice )
	{
		// The offset is zero because no properties are added: index 2 is asked of the base class
		// as index 2.
		return super.getProprieteByIndex( nIndice + 0 );
	}

}
