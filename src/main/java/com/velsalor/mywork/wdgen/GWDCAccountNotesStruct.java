/*
 * Defines a record of thirteen typed values for an account note, each held in a public WDObjet
 * field, and exposes them to the WDStructure runtime by name and by position. getMembreByName maps
 * a lowercase name to its field, getMembreByIndex fills a WDClasse.Membre descriptor for positions
 * 0 to 12, and both hand any other request to the parent class. The two property lookups add
 * nothing of their own and forward straight to the parent. The name table and the index table must
 * stay in step with the field list whenever a member is added or removed.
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

/**
 * Package-private, so only code in the wdgen package can name this type directly.
 */
class GWDCAccountNotesStruct extends 
	fr.pcsoft.wdjava.core.poo.WDStructure {
	/**
	 * Field initializers run after super() returns, so every member field holds a fresh value
	 * object once this constructor body starts.
	 */
	public GWDCAccountNotesStruct() {		super();
	}

	
	/**
	 * Membre : mWD_DataChanged<br>
	 * Type : Booléen
	 */
	public WDObjet mWD_DataChanged=new WDBooleen();
	/**
	 * Membre : mWD_ID__AccountNotesID<br>
	 * Type : Entier
	 */
	public WDObjet mWD_ID__AccountNotesID=new WDEntier();
	/**
	 * Membre : mWD_HH_ID__AccountNotesID<br>
	 * Type : Entier
	 */
	public WDObjet mWD_HH_ID__AccountNotesID=new WDEntier();
	/**
	 * Membre : mWD_CreateDateTime<br>
	 * Type : Date-heure
	 */
	public WDObjet mWD_CreateDateTime=new WDDateHeure();
	/**
	 * Membre : mWD_CreatedBy_ID__BoUserID<br>
	 * Type : Entier
	 */
	public WDObjet mWD_CreatedBy_ID__BoUserID=new WDEntier();
	/**
	 * Membre : mWD_Modifydatetime<br>
	 * Type : Date-heure
	 */
	public WDObjet mWD_Modifydatetime=new WDDateHeure();
	/**
	 * Membre : mWD_ModifiedBy_ID__BoUserID<br>
	 * Type : Entier
	 */
	public WDObjet mWD_ModifiedBy_ID__BoUserID=new WDEntier();
	/**
	 * Membre : mWD_NoteType<br>
	 * Type : Entier
	 */
	public WDObjet mWD_NoteType=new WDEntier();
	/**
	 * Membre : mWD_NoteDescription<br>
	 * Type : Chaîne
	 */
	public WDObjet mWD_NoteDescription=new WDChaineA();
	/**
	 * Membre : mWD_Note<br>
	 * Type : Chaîne
	 */
	public WDObjet mWD_Note=new WDChaineA();
	/**
	 * Membre : mWD_IsDeleted<br>
	 * Type : Booléen
	 */
	public WDObjet mWD_IsDeleted=new WDBooleen();
	/**
	 * Membre : mWD_IsCurrent<br>
	 * Type : Entier
	 */
	public WDObjet mWD_IsCurrent=new WDEntier();
	/**
	 * Membre : mWD_IsModificationOfID<br>
	 * Type : Entier
	 */
	public WDObjet mWD_IsModificationOfID=new WDEntier();
	
	@Override
	protected WDObjet getMembreByName(String sNomMembre) {
		// The starting null never survives, because the final else assigns whatever the parent
		// lookup returns.
		WDObjet refMembre=null;
		// Matching is exact and case-sensitive against lowercase keys, so a caller passing
		// "NoteType" instead of "notetype" falls through to the parent lookup.
		if (sNomMembre.equals("datachanged"))
			refMembre=mWD_DataChanged;
		else if(sNomMembre.equals("id__accountnotesid"))
			refMembre=mWD_ID__AccountNotesID;
		else if(sNomMembre.equals("hh_id__accountnotesid"))
			refMembre=mWD_HH_ID__AccountNotesID;
		else if(sNomMembre.equals("createdatetime"))
			refMembre=mWD_CreateDateTime;
		else if(sNomMembre.equals("createdby_id__bouserid"))
			refMembre=mWD_CreatedBy_ID__BoUserID;
		else if(sNomMembre.equals("modifydatetime"))
			refMembre=mWD_Modifydatetime;
		else if(sNomMembre.equals("modifiedby_id__bouserid"))
			refMembre=mWD_ModifiedBy_ID__BoUserID;
		else if(sNomMembre.equals("notetype"))
			refMembre=mWD_NoteType;
		else if(sNomMembre.equals("notedescription"))
			refMembre=mWD_NoteDescription;
		else if(sNomMembre.equals("note"))
			refMembre=mWD_Note;
		else if(sNomMembre.equals("isdeleted"))
			refMembre=mWD_IsDeleted;
		else if(sNomMembre.equals("iscurrent"))
			refMembre=mWD_IsCurrent;
		else if(sNomMembre.equals("ismodificationofid"))
			refMembre=mWD_IsModificationOfID;
		else
			refMembre= super.getMembreByName(sNomMembre);
		return refMembre;
	}

	@Override
	protected boolean getMembreByIndex(int nIndice,WDClasse.Membre membre) {
		// Starts true and only the parent's answer can turn it false, so any index from 0 to 12
		// always reports found.
		boolean bTrouve=true;
		// Positions 0 to 12 follow the field declaration order; each case records the field
		// reference, its Java field name and its name without the mWD_ prefix, and marks the
		// member non-static and serialisable.
		switch(nIndice) {
		case 0:
			membre.m_refMembre=mWD_DataChanged;
			membre.m_strNomMembre="mWD_DataChanged";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="DataChanged";
			membre.m_bSerialisable=true;
			break;
		case 1:
			membre.m_refMembre=mWD_ID__AccountNotesID;
			membre.m_strNomMembre="mWD_ID__AccountNotesID";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="ID__AccountNotesID";
			membre.m_bSerialisable=true;
			break;
		case 2:
			membre.m_refMembre=mWD_HH_ID__AccountNotesID;
			membre.m_strNomMembre="mWD_HH_ID__AccountNotesID";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="HH_ID__AccountNotesID";
			membre.m_bSerialisable=true;
			break;
		case 3:
			membre.m_refMembre=mWD_CreateDateTime;
			membre.m_strNomMembre="mWD_CreateDateTime";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="CreateDateTime";
			membre.m_bSerialisable=true;
			break;
		case 4:
			membre.m_refMembre=mWD_CreatedBy_ID__BoUserID;
			membre.m_strNomMembre="mWD_CreatedBy_ID__BoUserID";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="CreatedBy_ID__BoUserID";
			membre.m_bSerialisable=true;
			break;
		case 5:
			membre.m_refMembre=mWD_Modifydatetime;
			membre.m_strNomMembre="mWD_Modifydatetime";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="Modifydatetime";
			membre.m_bSerialisable=true;
			break;
		case 6:
			membre.m_refMembre=mWD_ModifiedBy_ID__BoUserID;
			membre.m_strNomMembre="mWD_ModifiedBy_ID__BoUserID";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="ModifiedBy_ID__BoUserID";
			membre.m_bSerialisable=true;
			break;
		case 7:
			membre.m_refMembre=mWD_NoteType;
			membre.m_strNomMembre="mWD_NoteType";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="NoteType";
			membre.m_bSerialisable=true;
			break;
		case 8:
			membre.m_refMembre=mWD_NoteDescription;
			membre.m_strNomMembre="mWD_NoteDescription";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="NoteDescription";
			membre.m_bSerialisable=true;
			break;
		case 9:
			membre.m_refMembre=mWD_Note;
			membre.m_strNomMembre="mWD_Note";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="Note";
			membre.m_bSerialisable=true;
			break;
		case 10:
			membre.m_refMembre=mWD_IsDeleted;
			membre.m_strNomMembre="mWD_IsDeleted";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="IsDeleted";
			membre.m_bSerialisable=true;
			break;
		case 11:
			membre.m_refMembre=mWD_IsCurrent;
			membre.m_strNomMembre="mWD_IsCurrent";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="IsCurrent";
			membre.m_bSerialisable=true;
			break;
		case 12:
			membre.m_refMembre=mWD_IsModificationOfID;
			membre.m_strNomMembre="mWD_IsModificationOfID";
			membre.m_bStatique=false;
			membre.m_strNomMembreWL="IsModificationOfID";
			membre.m_bSerialisable=true;
			break;
		default:
			// Indices past the local members are shifted down by 13 before the parent sees them,
			// so index 15 asks the parent for its index 2; a negative index such as -1 also lands
			// here and reaches the parent as -14.
			bTrouve= super.getMembreByIndex(nIndice-13,membre);
			break;
		}
		return bTrouve;
	}

	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete) {
		WDPropriete refPropriete=null;
		// No properties are declared in this structure, so every property name goes to the parent
		// unchanged.
		refPropriete= super.getProprieteByName(sNomPropriete);
		return refPropriete;
	}

	@Override
	protected WDPropriete getProprieteByIndex(int nIndice) {
		WDPropriete refPropriete=null;
		// Adding 0 leaves the index as given because this structure contributes no properties of
		// its own, unlike the member lookup, which offsets by 13.
		refPropriete= super.getProprieteByIndex(nIndice+0);
		return refPropriete;
	}
}
