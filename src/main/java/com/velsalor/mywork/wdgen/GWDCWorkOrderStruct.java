/*
 * Holds sixteen typed runtime values (booleans, integer IDs, strings, two reals and an image
 * wrapped in an instance) and exposes them to the base WDStructure by lowercase name and by
 * position. The constructor replaces the image member's unallocated placeholder with a fresh image
 * instance, so lookups made after construction return that image. getMembreByIndex numbers the
 * members 0 to 15 in declaration order; anything else goes to the base class with indices shifted
 * down by sixteen. Property lookups go straight to the base class.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

//----------------------------------------------------------------------
//- Structure du projet MyWork
//----------------------------------------------------------------------
//- non modifiable
//-----------------------------------------------------------------------

class GWDCWorkOrderStruct extends WDStructure
{
	/**
	 * Except for the image, each member starts as its own new value object per instance; the
	 * common WDObjet type lets both lookup methods return any of them.
	 */
	public WDObjet mWD_RecordLoaded						= new WDBooleen();
	public WDObjet mWD_RecordRequestedOnline			= new WDBooleen();
	public WDObjet mWD_ID__cWorkOrderID					= new WDEntier();
	public WDObjet mWD_HH_ID__cWorkOrderID				= new WDEntier();
	public WDObjet mWD_SingedByName						= new WDChaineA();
	/**
	 * Starts as WDVarNonAllouee.ref and only gets a real image in the constructor body, which runs
	 * after every field initializer.
	 */
	public WDObjet mWD_PNG_SignBuffer					= WDVarNonAllouee.ref;
	public WDObjet mWD_Manual_WorkDescription			= new WDChaineA();
	public WDObjet mWD_NewCallDescription				= new WDChaineA();
	public WDObjet mWD_NeededMaterialsAndSupplies		= new WDChaineA();
	public WDObjet mWD_InvoiceDataType					= new WDChaineA();
	/**
	 * FixedRate is a boolean while the two rates below are reals; nothing in this code links their
	 * values.
	 */
	public WDObjet mWD_FixedRate						= new WDBooleen();
	public WDObjet mWD_HourlyRate						= new WDReel();
	public WDObjet mWD_HourlyRateRush					= new WDReel();
	public WDObjet mWD_ResearchCosts					= new WDBooleen();
	public WDObjet mWD_FailureCompletelyFixed			= new WDBooleen();
	public WDObjet mWD_ProcessedByAdministration		= new WDBooleen();

	public GWDCWorkOrderStruct()
	{
		super();
		// This line runs after super() and after the field initializers, so it overwrites the
		// placeholder. Both lookup methods read the field when called, so from here on they see
		// this image.
		mWD_PNG_SignBuffer = new WDInstance( new WDImage() );
	}

	@Override
	protected WDObjet getMembreByName( String sNomMembre )
	{
		// String.equals is case-sensitive, so only lowercase names match: "hourlyrate" returns
		// mWD_HourlyRate, while "HourlyRate" goes to the base class. Because equals needs a full
		// match, "hourlyrate" tested first never captures "hourlyraterush".
		return sNomMembre.equals( "recordloaded" ) ? mWD_RecordLoaded :
				sNomMembre.equals( "recordrequestedonline" ) ? mWD_RecordRequestedOnline :
				sNomMembre.equals( "id__cworkorderid" ) ? mWD_ID__cWorkOrderID :
				sNomMembre.equals( "hh_id__cworkorderid" ) ? mWD_HH_ID__cWorkOrderID :
				sNomMembre.equals( "singedbyname" ) ? mWD_SingedByName :
				sNomMembre.equals( "png_signbuffer" ) ? mWD_PNG_SignBuffer :
				sNomMembre.equals( "manual_workdescription" ) ? mWD_Manual_WorkDescription :
				sNomMembre.equals( "newcalldescription" ) ? mWD_NewCallDescription :
				sNomMembre.equals( "neededmaterialsandsupplies" ) ? mWD_NeededMaterialsAndSupplies :
				sNomMembre.equals( "invoicedatatype" ) ? mWD_InvoiceDataType :
				sNomMembre.equals( "fixedrate" ) ? mWD_FixedRate :
				sNomMembre.equals( "hourlyrate" ) ? mWD_HourlyRate :
				sNomMembre.equals( "hourlyraterush" ) ? mWD_HourlyRateRush :
				sNomMembre.equals( "researchcosts" ) ? mWD_ResearchCosts :
				sNomMembre.equals( "failurecompletelyfixed" ) ? mWD_FailureCompletelyFixed :
				sNomMembre.equals( "processedbyadministration" ) ? mWD_ProcessedByAdministration :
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
				membre.m_refMembre 			= mWD_RecordLoaded;
				membre.m_strNomMembre 		= "mWD_RecordLoaded";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "RecordLoaded";
				membre.m_bSerialisable		= true;
				return true;
			case 1:
				membre.m_refMembre 			= mWD_RecordRequestedOnline;
				membre.m_strNomMembre 		= "mWD_RecordRequestedOnline";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "RecordRequestedOnline";
				membre.m_bSerialisable		= true;
				return true;
			case 2:
				membre.m_refMembre 			= mWD_ID__cWorkOrderID;
				membre.m_strNomMembre 		= "mWD_ID__cWorkOrderID";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "ID__cWorkOrderID";
				membre.m_bSerialisable		= true;
				return true;
			case 3:
				membre.m_refMembre 			= mWD_HH_ID__cWorkOrderID;
				membre.m_strNomMembre 		= "mWD_HH_ID__cWorkOrderID";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "HH_ID__cWorkOrderID";
				membre.m_bSerialisable		= true;
				return true;
			case 4:
				membre.m_refMembre 			= mWD_SingedByName;
				membre.m_strNomMembre 		= "mWD_SingedByName";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "SingedByName";
				membre.m_bSerialisable		= true;
				return true;
			case 5:
				// Reads the field at call time, so after construction this hands out the image
				// instance, not the placeholder.
				membre.m_refMembre 			= mWD_PNG_SignBuffer;
				membre.m_strNomMembre 		= "mWD_PNG_SignBuffer";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "PNG_SignBuffer";
				membre.m_bSerialisable		= true;
				return true;
			case 6:
				membre.m_refMembre 			= mWD_Manual_WorkDescription;
				membre.m_strNomMembre 		= "mWD_Manual_WorkDescription";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "Manual_WorkDescription";
				membre.m_bSerialisable		= true;
				return true;
			case 7:
				membre.m_refMembre 			= mWD_NewCallDescription;
				membre.m_strNomMembre 		= "mWD_NewCallDescription";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "NewCallDescription";
				membre.m_bSerialisable		= true;
				return true;
			case 8:
				membre.m_refMembre 			= mWD_NeededMaterialsAndSupplies;
				membre.m_strNomMembre 		= "mWD_NeededMaterialsAndSupplies";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "NeededMaterialsAndSupplies";
				membre.m_bSerialisable		= true;
				return true;
			case 9:
				membre.m_refMembre 			= mWD_InvoiceDataType;
				membre.m_strNomMembre 		= "mWD_InvoiceDataType";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "InvoiceDataType";
				membre.m_bSerialisable		= true;
				return true;
			case 10:
				membre.m_refMembre 			= mWD_FixedRate;
				membre.m_strNomMembre 		= "mWD_FixedRate";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "FixedRate";
				membre.m_bSerialisable		= true;
				return true;
			case 11:
				membre.m_refMembre 			= mWD_HourlyRate;
				membre.m_strNomMembre 		= "mWD_HourlyRate";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "HourlyRate";
				membre.m_bSerialisable		= true;
				return true;
			case 12:
				membre.m_refMembre 			= mWD_HourlyRateRush;
				membre.m_strNomMembre 		= "mWD_HourlyRateRush";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "HourlyRateRush";
				membre.m_bSerialisable		= true;
				return true;
			case 13:
				membre.m_refMembre 			= mWD_ResearchCosts;
				membre.m_strNomMembre 		= "mWD_ResearchCosts";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "ResearchCosts";
				membre.m_bSerialisable		= true;
				return true;
			case 14:
				membre.m_refMembre 			= mWD_FailureCompletelyFixed;
				membre.m_strNomMembre 		= "mWD_FailureCompletelyFixed";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "FailureCompletelyFixed";
				membre.m_bSerialisable		= true;
				return true;
			case 15:
				membre.m_refMembre 			= mWD_ProcessedByAdministration;
				membre.m_strNomMembre 		= "mWD_ProcessedByAdministration";
				membre.m_bStatique 			= false;
				membre.m_strNomMembreWL 	= "ProcessedByAdministration";
				membre.m_bSerialisable		= true;
				return true;
		}

		// Index 16 becomes base index 0 and index 20 becomes base index 4; a new member needs both
		// a case and a larger offset.
		return super.getMembreByIndex( nIndice - 16, membre );
	}

	@Override
	protected WDPropriete getProprieteByName( String sNomPropriete )
	{
		// No properties are declared, so every property name goes to the base class unchanged.
		return super.getProprieteByName( sNomPropriete );
	}

	@Override
	protected WDPropriete getProprieteByIndex( int nIndice )
	{
		// The offset is zero because no properties are added: index 3 is asked of the base class
		// as index 3.
		return super.getProprieteByIndex( nIndice + 0 );
	}

}
