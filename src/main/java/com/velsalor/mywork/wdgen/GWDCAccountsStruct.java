/*
 * Holds one account record as typed runtime value objects: integer IDs, date-times, strings,
 * booleans, and four nested arrays whose elements are address, contact, maintenance-contract and
 * note structures. The runtime reaches each member in two ways: by lowercase name through
 * getMembreByName, or by position through getMembreByIndex. Both map onto the same 38 fields, and
 * anything they do not match is passed on to WDStructure. Property lookups are handed entirely to
 * the superclass, because this structure declares no properties of its own.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCAccountsStruct extends WDStructure
{
	/**
	 * Each scalar member is created with its runtime type when the structure is built, so no field
	 * starts out null. Lookups return these same instances, so a caller that writes through a
	 * returned reference changes this record directly.
	 */
	public WDObjet mWD_HH_ID__AccountsID = new WDEntier();
	public WDObjet mWD_ID__AccountsID = new WDEntier();
	public WDObjet mWD_ID__BoCompanyID = new WDEntier();
	/**
	 * Both date-time members start as plain WDDateHeure values, and nothing in this class fills
	 * them in or updates them.
	 */
	public WDObjet mWD_CreateDatetime = new WDDateHeure();
	public WDObjet mWD_ModifyDatetime = new WDDateHeure();
	public WDObjet mWD_Name = new WDChaineA();
	public WDObjet mWD_Name2 = new WDChaineA();
	public WDObjet mWD_SearchCode = new WDChaineA();
	public WDObjet mWD_Phone = new WDChaineA();
	public WDObjet mWD_PhoneExt = new WDChaineA();
	public WDObjet mWD_Fax = new WDChaineA();
	public WDObjet mWD_Email = new WDChaineA();
	public WDObjet mWD_HomePage = new WDChaineA();
	public WDObjet mWD_IsSupplier = new WDBooleen();
	public WDObjet mWD_CanDropship = new WDBooleen();
	public WDObjet mWD_IsBlocked = new WDBooleen();
	public WDObjet mWD_IsReseller = new WDBooleen();
	public WDObjet mWD_IsSales = new WDBooleen();
	public WDObjet mWD_IsPurchase = new WDBooleen();
	public WDObjet mWD_IsMailing = new WDBooleen();
	public WDObjet mWD_IsCompetitor = new WDBooleen();
	public WDObjet mWD_VatNumber = new WDChaineA();
	public WDObjet mWD_VATliability = new WDBooleen();
	public WDObjet mWD_ChamberOfCommerce = new WDChaineA();
	public WDObjet mWD_InvoicingMethod = new WDEntier();
	public WDObjet mWD_Code = new WDChaineA();
	public WDObjet mWD_Status = new WDChaineA();
	public WDObjet mWD_Language_Code = new WDChaineA();
	/**
	 * The two discount percentages are integers (WDEntier), so they cannot hold fractional values
	 * in this structure.
	 */
	public WDObjet mWD_Discount_SalesPercentage = new WDEntier();
	public WDObjet mWD_Discount_PurchasePercentage = new WDEntier();
	public WDObjet mWD_IsDeleted = new WDBooleen();
	/**
	 * The addresses array is built with the same constructor arguments as the other three arrays.
	 * Only the allocator differs, and it tells the array which element structure to create.
	 */
	public WDObjet mWD_AddressesArray = new WDTableauSimple( 1, new int[] { 0 }, 0, new IWDAllocateur()
	{
		
		// Returns a new GWDCAddressesStruct on every call, so array elements never share state
		// with each other.
		public WDObjet creerInstance()
		{
			return new GWDCAddressesStruct();
		}
		
		
		// Reports the element class, which must match the type that creerInstance produces.
		public Class getClasseWD()
		{
			return GWDCAddressesStruct.class;
		}
		
		
		// Returns the same type code as the other three allocators in this class. Keep any new
		// array member consistent with them.
		public int getTypeWL()
		{
			return 36;
		}
		
		
		// Returns false, which marks the elements as not dynamic. This flag is identical in all
		// four allocators.
		public boolean isDynamique()
		{
			return false;
		}
	} );
	/**
	 * Same construction as the addresses array, but each element is a new GWDCContactsStruct.
	 */
	public WDObjet mWD_ContactsArray = new WDTableauSimple( 1, new int[] { 0 }, 0, new IWDAllocateur()
	{
		
		public WDObjet creerInstance()
		{
			return new GWDCContactsStruct();
		}
		
		
		public Class getClasseWD()
		{
			return GWDCContactsStruct.class;
		}
		
		
		public int getTypeWL()
		{
			return 36;
		}
		
		
		public boolean isDynamique()
		{
			return false;
		}
	} );
	/**
	 * Same construction as the addresses array, but each element is a new
	 * GWDCMaintenanceContractStruct. Note that the element type name is singular while the field
	 * name is plural.
	 */
	public WDObjet mWD_MaintenanceContractsArray = new WDTableauSimple( 1, new int[] { 0 }, 0, new IWDAllocateur()
	{
		
		public WDObjet creerInstance()
		{
			return new GWDCMaintenanceContractStruct();
		}
		
		
		public Class getClasseWD()
		{
			return GWDCMaintenanceContractStruct.class;
		}
		
		
		public int getTypeWL()
		{
			return 36;
		}
		
		
		public boolean isDynamique()
		{
			return false;
		}
	} );
	/**
	 * Same construction as the addresses array, but each element is a new GWDCAccountNotesStruct.
	 */
	public WDObjet mWD_AccountNotesArray = new WDTableauSimple( 1, new int[] { 0 }, 0, new IWDAllocateur()
	{
		
		public WDObjet creerInstance()
		{
			return new GWDCAccountNotesStruct();
		}
		
		
		public Class getClasseWD()
		{
			return GWDCAccountNotesStruct.class;
		}
		
		
		public int getTypeWL()
		{
			return 36;
		}
		
		
		public boolean isDynamique()
		{
			return false;
		}
	} );
	/**
	 * The last three members sit after the four arrays in both lookups, at indexes 35 to 37.
	 * Inserting a member anywhere shifts every later index.
	 */
	public WDObjet mWD_HideForOtherCRM_Modules = new WDBooleen();
	public WDObjet mWD_Openinghours = new WDChaineA();
	public WDObjet mWD_DataChanged_Main = new WDBooleen();
	
	
	/**
	 * The body is empty because all state comes from the field initializers. These run as part of
	 * construction, before the body would execute.
	 */
	public GWDCAccountsStruct()
	{
	}
	
	
	/**
	 * Finds a member by testing the name against each key in turn, from top to bottom. The match
	 * is exact and case-sensitive, so the caller must pass the lowercase form. For example, "name"
	 * returns mWD_Name, but "Name" matches nothing here and goes to the superclass. "name2" is
	 * separate from "name" because equals compares whole strings. A null pNom throws
	 * NullPointerException at the first equals call. Each key must appear only once, since only
	 * the first match is ever returned.
	 */
	@Override
	protected WDObjet getMembreByName( String pNom )
	{
		return pNom.equals( "hh_id__accountsid" ) ? mWD_HH_ID__AccountsID 
			: pNom.equals( "id__accountsid" ) ? mWD_ID__AccountsID 
			: pNom.equals( "id__bocompanyid" ) ? mWD_ID__BoCompanyID 
			: pNom.equals( "createdatetime" ) ? mWD_CreateDatetime 
			: pNom.equals( "modifydatetime" ) ? mWD_ModifyDatetime 
			: pNom.equals( "name" ) ? mWD_Name 
			: pNom.equals( "name2" ) ? mWD_Name2 
			: pNom.equals( "searchcode" ) ? mWD_SearchCode 
			: pNom.equals( "phone" ) ? mWD_Phone 
			: pNom.equals( "phoneext" ) ? mWD_PhoneExt 
			: pNom.equals( "fax" ) ? mWD_Fax 
			: pNom.equals( "email" ) ? mWD_Email 
			: pNom.equals( "homepage" ) ? mWD_HomePage 
			: pNom.equals( "issupplier" ) ? mWD_IsSupplier 
			: pNom.equals( "candropship" ) ? mWD_CanDropship 
			: pNom.equals( "isblocked" ) ? mWD_IsBlocked 
			: pNom.equals( "isreseller" ) ? mWD_IsReseller 
			: pNom.equals( "issales" ) ? mWD_IsSales 
			: pNom.equals( "ispurchase" ) ? mWD_IsPurchase 
			: pNom.equals( "ismailing" ) ? mWD_IsMailing 
			: pNom.equals( "iscompetitor" ) ? mWD_IsCompetitor 
			: pNom.equals( "vatnumber" ) ? mWD_VatNumber 
			: pNom.equals( "vatliability" ) ? mWD_VATliability 
			: pNom.equals( "chamberofcommerce" ) ? mWD_ChamberOfCommerce 
			: pNom.equals( "invoicingmethod" ) ? mWD_InvoicingMethod 
			: pNom.equals( "code" ) ? mWD_Code 
			: pNom.equals( "status" ) ? mWD_Status 
			: pNom.equals( "language_code" ) ? mWD_Language_Code 
			: pNom.equals( "discount_salespercentage" ) ? mWD_Discount_SalesPercentage 
			: pNom.equals( "discount_purchasepercentage" ) ? mWD_Discount_PurchasePercentage 
			: pNom.equals( "isdeleted" ) ? mWD_IsDeleted 
			: pNom.equals( "addressesarray" ) ? mWD_AddressesArray 
			: pNom.equals( "contactsarray" ) ? mWD_ContactsArray 
			: pNom.equals( "maintenancecontractsarray" ) ? mWD_MaintenanceContractsArray 
			: pNom.equals( "accountnotesarray" ) ? mWD_AccountNotesArray 
			: pNom.equals( "hideforothercrm_modules" ) ? mWD_HideForOtherCRM_Modules 
			: pNom.equals( "openinghours" ) ? mWD_Openinghours 
			: pNom.equals( "datachanged_main" ) ? mWD_DataChanged_Main 
			: super.getMembreByName( pNom );
	}
	
	
	/**
	 * Fills pTrouve for positions 0 to 37 in declaration order. Each entry records the field
	 * reference, the Java field name, the name without the mWD_ prefix, non-static, and
	 * serializable. Any other position is shifted down by 38 and passed to the superclass. The
	 * result is true for every local position; for other positions it is whatever the superclass
	 * returns.
	 */
	@Override
	protected boolean getMembreByIndex( int pIndice, WDClasse.Membre pTrouve )
	{
		// Starts as true because every local case succeeds. Only the default branch can replace
		// it, with the superclass result.
		boolean vbTrouve = true;
		switch( pIndice )
		{
			// Each case sets the same five fields of pTrouve. A new member needs a case here and a
			// matching key in getMembreByName, or one lookup will fail to reach it.
			case 0:
			{
				pTrouve.m_refMembre = mWD_HH_ID__AccountsID;
				pTrouve.m_strNomMembre = "mWD_HH_ID__AccountsID";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "HH_ID__AccountsID";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 1:
			{
				pTrouve.m_refMembre = mWD_ID__AccountsID;
				pTrouve.m_strNomMembre = "mWD_ID__AccountsID";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "ID__AccountsID";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 2:
			{
				pTrouve.m_refMembre = mWD_ID__BoCompanyID;
				pTrouve.m_strNomMembre = "mWD_ID__BoCompanyID";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "ID__BoCompanyID";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 3:
			{
				pTrouve.m_refMembre = mWD_CreateDatetime;
				pTrouve.m_strNomMembre = "mWD_CreateDatetime";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "CreateDatetime";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 4:
			{
				pTrouve.m_refMembre = mWD_ModifyDatetime;
				pTrouve.m_strNomMembre = "mWD_ModifyDatetime";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "ModifyDatetime";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 5:
			{
				pTrouve.m_refMembre = mWD_Name;
				pTrouve.m_strNomMembre = "mWD_Name";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Name";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 6:
			{
				pTrouve.m_refMembre = mWD_Name2;
				pTrouve.m_strNomMembre = "mWD_Name2";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Name2";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 7:
			{
				pTrouve.m_refMembre = mWD_SearchCode;
				pTrouve.m_strNomMembre = "mWD_SearchCode";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "SearchCode";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 8:
			{
				pTrouve.m_refMembre = mWD_Phone;
				pTrouve.m_strNomMembre = "mWD_Phone";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Phone";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 9:
			{
				pTrouve.m_refMembre = mWD_PhoneExt;
				pTrouve.m_strNomMembre = "mWD_PhoneExt";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "PhoneExt";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 10:
			{
				pTrouve.m_refMembre = mWD_Fax;
				pTrouve.m_strNomMembre = "mWD_Fax";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Fax";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 11:
			{
				pTrouve.m_refMembre = mWD_Email;
				pTrouve.m_strNomMembre = "mWD_Email";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Email";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 12:
			{
				pTrouve.m_refMembre = mWD_HomePage;
				pTrouve.m_strNomMembre = "mWD_HomePage";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "HomePage";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 13:
			{
				pTrouve.m_refMembre = mWD_IsSupplier;
				pTrouve.m_strNomMembre = "mWD_IsSupplier";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "IsSupplier";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 14:
			{
				pTrouve.m_refMembre = mWD_CanDropship;
				pTrouve.m_strNomMembre = "mWD_CanDropship";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "CanDropship";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 15:
			{
				pTrouve.m_refMembre = mWD_IsBlocked;
				pTrouve.m_strNomMembre = "mWD_IsBlocked";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "IsBlocked";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 16:
			{
				pTrouve.m_refMembre = mWD_IsReseller;
				pTrouve.m_strNomMembre = "mWD_IsReseller";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "IsReseller";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 17:
			{
				pTrouve.m_refMembre = mWD_IsSales;
				pTrouve.m_strNomMembre = "mWD_IsSales";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "IsSales";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 18:
			{
				pTrouve.m_refMembre = mWD_IsPurchase;
				pTrouve.m_strNomMembre = "mWD_IsPurchase";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "IsPurchase";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 19:
			{
				pTrouve.m_refMembre = mWD_IsMailing;
				pTrouve.m_strNomMembre = "mWD_IsMailing";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "IsMailing";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 20:
			{
				pTrouve.m_refMembre = mWD_IsCompetitor;
				pTrouve.m_strNomMembre = "mWD_IsCompetitor";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "IsCompetitor";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 21:
			{
				pTrouve.m_refMembre = mWD_VatNumber;
				pTrouve.m_strNomMembre = "mWD_VatNumber";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "VatNumber";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 22:
			{
				pTrouve.m_refMembre = mWD_VATliability;
				pTrouve.m_strNomMembre = "mWD_VATliability";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "VATliability";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 23:
			{
				pTrouve.m_refMembre = mWD_ChamberOfCommerce;
				pTrouve.m_strNomMembre = "mWD_ChamberOfCommerce";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "ChamberOfCommerce";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 24:
			{
				pTrouve.m_refMembre = mWD_InvoicingMethod;
				pTrouve.m_strNomMembre = "mWD_InvoicingMethod";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "InvoicingMethod";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 25:
			{
				pTrouve.m_refMembre = mWD_Code;
				pTrouve.m_strNomMembre = "mWD_Code";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Code";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 26:
			{
				pTrouve.m_refMembre = mWD_Status;
				pTrouve.m_strNomMembre = "mWD_Status";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Status";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 27:
			{
				pTrouve.m_refMembre = mWD_Language_Code;
				pTrouve.m_strNomMembre = "mWD_Language_Code";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Language_Code";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 28:
			{
				pTrouve.m_refMembre = mWD_Discount_SalesPercentage;
				pTrouve.m_strNomMembre = "mWD_Discount_SalesPercentage";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Discount_SalesPercentage";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 29:
			{
				pTrouve.m_refMembre = mWD_Discount_PurchasePercentage;
				pTrouve.m_strNomMembre = "mWD_Discount_PurchasePercentage";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Discount_PurchasePercentage";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 30:
			{
				pTrouve.m_refMembre = mWD_IsDeleted;
				pTrouve.m_strNomMembre = "mWD_IsDeleted";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "IsDeleted";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 31:
			{
				// Array members are reported like the scalars and are marked serializable, so a
				// serializer that walks these indexes includes the nested elements.
				pTrouve.m_refMembre = mWD_AddressesArray;
				pTrouve.m_strNomMembre = "mWD_AddressesArray";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "AddressesArray";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 32:
			{
				pTrouve.m_refMembre = mWD_ContactsArray;
				pTrouve.m_strNomMembre = "mWD_ContactsArray";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "ContactsArray";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 33:
			{
				pTrouve.m_refMembre = mWD_MaintenanceContractsArray;
				pTrouve.m_strNomMembre = "mWD_MaintenanceContractsArray";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "MaintenanceContractsArray";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 34:
			{
				pTrouve.m_refMembre = mWD_AccountNotesArray;
				pTrouve.m_strNomMembre = "mWD_AccountNotesArray";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "AccountNotesArray";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 35:
			{
				pTrouve.m_refMembre = mWD_HideForOtherCRM_Modules;
				pTrouve.m_strNomMembre = "mWD_HideForOtherCRM_Modules";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "HideForOtherCRM_Modules";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 36:
			{
				pTrouve.m_refMembre = mWD_Openinghours;
				pTrouve.m_strNomMembre = "mWD_Openinghours";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "Openinghours";
				pTrouve.m_bSerialisable = true;
				break;
			}
			case 37:
			{
				// 37 is the last local index. The count of 38 here must match the offset
				// subtracted in the default branch, or the superclass's members would be skipped
				// or duplicated.
				pTrouve.m_refMembre = mWD_DataChanged_Main;
				pTrouve.m_strNomMembre = "mWD_DataChanged_Main";
				pTrouve.m_bStatique = false;
				pTrouve.m_strNomMembreWL = "DataChanged_Main";
				pTrouve.m_bSerialisable = true;
				break;
			}
			default:
			{
				// Subtracting 38 renumbers the positions the superclass owns so they start at
				// zero. For example, index 40 reaches the superclass as 2. A negative index such
				// as -1 also falls here, and is passed on as -39.
				vbTrouve = super.getMembreByIndex( pIndice - 38, pTrouve );
				break;
			}
		}
		return vbTrouve;
	}
	
	
	/**
	 * Declares no properties by name, so every lookup returns whatever the superclass finds.
	 */
	@Override
	protected WDPropriete getProprieteByName( String pNom )
	{
		return super.getProprieteByName( pNom );
	}
	
	
	@Override
	protected WDPropriete getProprieteByIndex( int pIndice )
	{
		// The offset is 0 because this structure adds no properties, so indexes pass through
		// unchanged. This contrasts with the offset of 38 used for members.
		return super.getProprieteByIndex( pIndice + 0 );
	}
}
