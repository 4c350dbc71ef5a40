/*
 * Defines a structure of 25 typed values (integers, ANSI strings, booleans and date-times) that
 * the WDStructure runtime can reach either by a lowercase name or by a position. getMembreByName
 * maps a name to its field object. getMembreByIndex fills a Membre descriptor for positions 0 to
 * 24 and passes higher positions to the superclass, renumbered from zero. The property lookups add
 * nothing and defer to the superclass. Both member lookups return the instance's own field
 * objects, so a value written through one lookup is seen through the other.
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
 * Package-private, so only code in com.velsalor.mywork.wdgen can name this type directly.
 */
class GWDCAddressesStruct extends WDStructure
{
	/**
	 * Each field starts as a fresh typed wrapper, so none is null after construction. Declaration
	 * order matches the positions 0 to 24 used in getMembreByIndex.
	 */
	public WDObjet mWD_ID__AddressesID = new WDEntier();
	public WDObjet mWD_ID__BoCompanyID = new WDEntier();
	public WDObjet mWD_Type = new WDChaineA();
	public WDObjet mWD_IsInvoiceAddress = new WDBooleen();
	public WDObjet mWD_IsDeliveryAddress = new WDBooleen();
	public WDObjet mWD_IsVisitAddress = new WDBooleen();
	public WDObjet mWD_IsPostAddress = new WDBooleen();
	public WDObjet mWD_AddressLine1 = new WDChaineA();
	public WDObjet mWD_AddressLine2 = new WDChaineA();
	public WDObjet mWD_AddressLine3 = new WDChaineA();
	public WDObjet mWD_PostalCode = new WDChaineA();
	public WDObjet mWD_City = new WDChaineA();
	public WDObjet mWD_CountryCode = new WDChaineA();
	public WDObjet mWD_Phone = new WDChaineA();
	public WDObjet mWD_Fax = new WDChaineA();
	public WDObjet mWD_Contact = new WDChaineA();
	public WDObjet mWD_CreateDateTime = new WDDateHeure();
	public WDObjet mWD_Modifydatetime = new WDDateHeure();
	public WDObjet mWD_IsDeleted = new WDBooleen();
	/**
	 * Unlike the other ID__ fields, this one holds a string rather than an integer, and its lookup
	 * name is "id_".
	 */
	public WDObjet mWD_ID_ = new WDChaineA();
	public WDObjet mWD_StateCode = new WDChaineA();
	public WDObjet mWD_ContactNumber = new WDEntier();
	public WDObjet mWD_ContactID = new WDChaineA();
	public WDObjet mWD_ID__ContactsID = new WDEntier();
	public WDObjet mWD_ID__RegionID = new WDEntier();
	
	/**
	 * Java runs the field initializers above right after super() returns, so every field exists
	 * once this constructor finishes.
	 */
	public GWDCAddressesStruct()
	{
		super();
	}

	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Matching uses exact, case-sensitive equals against lowercase keys, so callers must
		// lowercase the name first. For example, "city" returns mWD_City, while "City" matches
		// nothing here and falls through to super.getMembreByName. The chain is checked in order
		// and returns on the first hit. A null name throws NullPointerException on the first
		// equals call.
		return sNomMembre.equals("id__addressesid")?mWD_ID__AddressesID:sNomMembre.equals("id__bocompanyid")?mWD_ID__BoCompanyID:sNomMembre.equals("type")?mWD_Type:sNomMembre.equals("isinvoiceaddress")?mWD_IsInvoiceAddress:sNomMembre.equals("isdeliveryaddress")?mWD_IsDeliveryAddress:sNomMembre.equals("isvisitaddress")?mWD_IsVisitAddress:sNomMembre.equals("ispostaddress")?mWD_IsPostAddress:sNomMembre.equals("addressline1")?mWD_AddressLine1:sNomMembre.equals("addressline2")?mWD_AddressLine2:sNomMembre.equals("addressline3")?mWD_AddressLine3:sNomMembre.equals("postalcode")?mWD_PostalCode:sNomMembre.equals("city")?mWD_City:sNomMembre.equals("countrycode")?mWD_CountryCode:sNomMembre.equals("phone")?mWD_Phone:sNomMembre.equals("fax")?mWD_Fax:sNomMembre.equals("contact")?mWD_Contact:sNomMembre.equals("createdatetime")?mWD_CreateDateTime:sNomMembre.equals("modifydatetime")?mWD_Modifydatetime:sNomMembre.equals("isdeleted")?mWD_IsDeleted:sNomMembre.equals("id_")?mWD_ID_:sNomMembre.equals("statecode")?mWD_StateCode:sNomMembre.equals("contactnumber")?mWD_ContactNumber:sNomMembre.equals("contactid")?mWD_ContactID:sNomMembre.equals("id__contactsid")?mWD_ID__ContactsID:sNomMembre.equals("id__regionid")?mWD_ID__RegionID:super.getMembreByName(sNomMembre);
	}

	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		// Starts as true, and only the default branch can change it, by taking the superclass
		// result.
		boolean bRet = true;
		switch (nIndice) {
		case 0:
			// Every case fills the same five slots: the live field object, the Java field name, a
			// false static flag, the name without the mWD_ prefix, and a true serialisable flag. A
			// new member needs a new case with the next free index, and the offset in the default
			// branch must rise by one.
			membre.m_refMembre = mWD_ID__AddressesID;
			membre.m_strNomMembre = "mWD_ID__AddressesID";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "ID__AddressesID";
			membre.m_bSerialisable = true;

			break;
		case 1:
			membre.m_refMembre = mWD_ID__BoCompanyID;
			membre.m_strNomMembre = "mWD_ID__BoCompanyID";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "ID__BoCompanyID";
			membre.m_bSerialisable = true;

			break;
		case 2:
			membre.m_refMembre = mWD_Type;
			membre.m_strNomMembre = "mWD_Type";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "Type";
			membre.m_bSerialisable = true;

			break;
		case 3:
			membre.m_refMembre = mWD_IsInvoiceAddress;
			membre.m_strNomMembre = "mWD_IsInvoiceAddress";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "IsInvoiceAddress";
			membre.m_bSerialisable = true;

			break;
		case 4:
			membre.m_refMembre = mWD_IsDeliveryAddress;
			membre.m_strNomMembre = "mWD_IsDeliveryAddress";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "IsDeliveryAddress";
			membre.m_bSerialisable = true;

			break;
		case 5:
			membre.m_refMembre = mWD_IsVisitAddress;
			membre.m_strNomMembre = "mWD_IsVisitAddress";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "IsVisitAddress";
			membre.m_bSerialisable = true;

			break;
		case 6:
			membre.m_refMembre = mWD_IsPostAddress;
			membre.m_strNomMembre = "mWD_IsPostAddress";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "IsPostAddress";
			membre.m_bSerialisable = true;

			break;
		case 7:
			membre.m_refMembre = mWD_AddressLine1;
			membre.m_strNomMembre = "mWD_AddressLine1";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "AddressLine1";
			membre.m_bSerialisable = true;

			break;
		case 8:
			membre.m_refMembre = mWD_AddressLine2;
			membre.m_strNomMembre = "mWD_AddressLine2";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "AddressLine2";
			membre.m_bSerialisable = true;

			break;
		case 9:
			membre.m_refMembre = mWD_AddressLine3;
			membre.m_strNomMembre = "mWD_AddressLine3";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "AddressLine3";
			membre.m_bSerialisable = true;

			break;
		case 10:
			membre.m_refMembre = mWD_PostalCode;
			membre.m_strNomMembre = "mWD_PostalCode";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "PostalCode";
			membre.m_bSerialisable = true;

			break;
		case 11:
			membre.m_refMembre = mWD_City;
			membre.m_strNomMembre = "mWD_City";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "City";
			membre.m_bSerialisable = true;

			break;
		case 12:
			membre.m_refMembre = mWD_CountryCode;
			membre.m_strNomMembre = "mWD_CountryCode";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "CountryCode";
			membre.m_bSerialisable = true;

			break;
		case 13:
			membre.m_refMembre = mWD_Phone;
			membre.m_strNomMembre = "mWD_Phone";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "Phone";
			membre.m_bSerialisable = true;

			break;
		case 14:
			membre.m_refMembre = mWD_Fax;
			membre.m_strNomMembre = "mWD_Fax";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "Fax";
			membre.m_bSerialisable = true;

			break;
		case 15:
			membre.m_refMembre = mWD_Contact;
			membre.m_strNomMembre = "mWD_Contact";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "Contact";
			membre.m_bSerialisable = true;

			break;
		case 16:
			membre.m_refMembre = mWD_CreateDateTime;
			membre.m_strNomMembre = "mWD_CreateDateTime";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "CreateDateTime";
			membre.m_bSerialisable = true;

			break;
		case 17:
			membre.m_refMembre = mWD_Modifydatetime;
			membre.m_strNomMembre = "mWD_Modifydatetime";
			membre.m_bStatique = false;
			// The name here keeps the field's lowercase "datetime" spelling, unlike
			// "CreateDateTime" at position 16.
			membre.m_strNomMembreWL = "Modifydatetime";
			membre.m_bSerialisable = true;

			break;
		case 18:
			membre.m_refMembre = mWD_IsDeleted;
			membre.m_strNomMembre = "mWD_IsDeleted";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "IsDeleted";
			membre.m_bSerialisable = true;

			break;
		case 19:
			membre.m_refMembre = mWD_ID_;
			membre.m_strNomMembre = "mWD_ID_";
			membre.m_bStatique = false;
			// The trailing underscore is kept, so this name is "ID_" and differs from the "ID__"
			// prefixes used at positions 0, 1, 23 and 24.
			membre.m_strNomMembreWL = "ID_";
			membre.m_bSerialisable = true;

			break;
		case 20:
			membre.m_refMembre = mWD_StateCode;
			membre.m_strNomMembre = "mWD_StateCode";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "StateCode";
			membre.m_bSerialisable = true;

			break;
		case 21:
			membre.m_refMembre = mWD_ContactNumber;
			membre.m_strNomMembre = "mWD_ContactNumber";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "ContactNumber";
			membre.m_bSerialisable = true;

			break;
		case 22:
			membre.m_refMembre = mWD_ContactID;
			membre.m_strNomMembre = "mWD_ContactID";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "ContactID";
			membre.m_bSerialisable = true;

			break;
		case 23:
			membre.m_refMembre = mWD_ID__ContactsID;
			membre.m_strNomMembre = "mWD_ID__ContactsID";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "ID__ContactsID";
			membre.m_bSerialisable = true;

			break;
		case 24:
			membre.m_refMembre = mWD_ID__RegionID;
			membre.m_strNomMembre = "mWD_ID__RegionID";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "ID__RegionID";
			membre.m_bSerialisable = true;

			break;
		default:
			// Positions past this structure's 25 members are renumbered for the superclass by
			// subtracting 25. For example, index 27 asks the superclass for its member 2. A
			// negative index also lands here and reaches the superclass below -25.
			bRet = super.getMembreByIndex(nIndice-25, membre);
		}
		return bRet;
	}
	
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		// This structure declares no properties of its own, so every name lookup goes straight to
		// the superclass.
		return super.getProprieteByName(sNomPropriete); 
	}
	
	@Override
	protected WDPropriete getProprieteByIndex(int indice)
	{
		// The offset is zero because this level adds no properties, which leaves the superclass
		// numbering unchanged. The member lookup above shifts by 25 instead.
		return super.getProprieteByIndex(indice+0); 
	}

}
