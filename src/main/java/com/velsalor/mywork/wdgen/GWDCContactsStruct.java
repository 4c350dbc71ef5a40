/*
 * Stores a record of 29 typed values (integers, date-times, ANSI strings and booleans) and lets
 * the runtime's generic structure code reach each one without knowing this class. getMembreByName
 * maps a lowercase key to a field object. getMembreByIndex fills a WDClasse.Membre describing the
 * field at a position. Both hand anything they do not know to WDStructure. The field list, the
 * name chain, the case numbers and the offset of 29 must be edited together when a field is added,
 * removed or moved. Every lookup returns the live field object, so writing through it changes this
 * instance.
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
 * A contact of an account (element of AccountsStruct.ContactsArray), reachable by lowercase name or by index 0 to 28.
 */
class GWDCContactsStruct
extends WDStructure
{
	/**
	 * Constructeur par défaut.
	 */
	public GWDCContactsStruct()
	{
		// Only the parent constructor runs here; the 29 field initialisers run after it returns,
		// so each instance gets its own fresh value objects.
		super();
	}

	/**
	 * ID__ContactsID
	 */
	/*1*/
	public WDObjet mWD_ID__ContactsID = new WDEntier();
	/**
	 * ID__BoCompanyID
	 */
	/*2*/
	public WDObjet mWD_ID__BoCompanyID = new WDEntier();
	/**
	 * CreateDatetime
	 */
	/*3*/
	public WDObjet mWD_CreateDatetime = new WDDateHeure();
	/**
	 * ModifyDatetime
	 */
	/*4*/
	public WDObjet mWD_ModifyDatetime = new WDDateHeure();
	/**
	 * Gender
	 */
	/*5*/
	public WDObjet mWD_Gender = new WDChaineA();
	/**
	 * FirstName
	 */
	/*6*/
	public WDObjet mWD_FirstName = new WDChaineA();
	/**
	 * MiddleName
	 */
	/*7*/
	public WDObjet mWD_MiddleName = new WDChaineA();
	/**
	 * LastName
	 */
	/*8*/
	public WDObjet mWD_LastName = new WDChaineA();
	/**
	 * BirthName
	 */
	/*9*/
	public WDObjet mWD_BirthName = new WDChaineA();
	/**
	 * BirthNamePrefix
	 */
	/*10*/
	public WDObjet mWD_BirthNamePrefix = new WDChaineA();
	/**
	 * Initials
	 */
	/*11*/
	public WDObjet mWD_Initials = new WDChaineA();
	/**
	 * PartnerNamePrefix
	 */
	/*12*/
	public WDObjet mWD_PartnerNamePrefix = new WDChaineA();
	/**
	 * PartnerName
	 */
	/*13*/
	public WDObjet mWD_PartnerName = new WDChaineA();
	/**
	 * LanguageCode
	 */
	/*14*/
	public WDObjet mWD_LanguageCode = new WDChaineA();
	/**
	 * Phone
	 */
	/*15*/
	public WDObjet mWD_Phone = new WDChaineA();
	/**
	 * PhoneExt
	 */
	/*16*/
	public WDObjet mWD_PhoneExt = new WDChaineA();
	/**
	 * Fax
	 */
	/*17*/
	public WDObjet mWD_Fax = new WDChaineA();
	/**
	 * Mobile
	 */
	/*18*/
	public WDObjet mWD_Mobile = new WDChaineA();
	/**
	 * Email
	 */
	/*19*/
	public WDObjet mWD_Email = new WDChaineA();
	/**
	 * BirthPlace
	 */
	/*20*/
	public WDObjet mWD_BirthPlace = new WDChaineA();
	/**
	 * IsMailingExcluded
	 */
	/*21*/
	public WDObjet mWD_IsMailingExcluded = new WDBooleen();
	/**
	 * Job_1
	 */
	/*22*/
	public WDObjet mWD_Job_1 = new WDChaineA();
	/**
	 * Job_2
	 */
	/*23*/
	public WDObjet mWD_Job_2 = new WDChaineA();
	/**
	 * Job_3
	 */
	/*24*/
	public WDObjet mWD_Job_3 = new WDChaineA();
	/**
	 * Job_4
	 */
	/*25*/
	public WDObjet mWD_Job_4 = new WDChaineA();
	/**
	 * IsDeleted
	 */
	/*26*/
	public WDObjet mWD_IsDeleted = new WDBooleen();
	/**
	 * ContactNumber
	 */
	/*27*/
	public WDObjet mWD_ContactNumber = new WDEntier();
	/**
	 * Default_
	 */
	/*28*/
	public WDObjet mWD_Default_ = new WDBooleen();
	/**
	 * ID_
	 */
	/*29*/
	public WDObjet mWD_ID_ = new WDChaineA();

	/*
	 * Implémentation de la réflexivité.
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Keys are matched with String.equals, so the match is exact and case-sensitive:
		// "firstname" finds its field but "FirstName" does not and falls through to the parent. A
		// null name throws NullPointerException at this first comparison. The chain is tested top
		// to bottom, so a name may cost up to 29 comparisons before the fallback.
		if (sNomMembre.equals("id__contactsid"))
		{
			return mWD_ID__ContactsID;
		}
		else
		if (sNomMembre.equals("id__bocompanyid"))
		{
			return mWD_ID__BoCompanyID;
		}
		else
		if (sNomMembre.equals("createdatetime"))
		{
			return mWD_CreateDatetime;
		}
		else
		if (sNomMembre.equals("modifydatetime"))
		{
			return mWD_ModifyDatetime;
		}
		else
		if (sNomMembre.equals("gender"))
		{
			return mWD_Gender;
		}
		else
		if (sNomMembre.equals("firstname"))
		{
			return mWD_FirstName;
		}
		else
		if (sNomMembre.equals("middlename"))
		{
			return mWD_MiddleName;
		}
		else
		if (sNomMembre.equals("lastname"))
		{
			return mWD_LastName;
		}
		else
		if (sNomMembre.equals("birthname"))
		{
			return mWD_BirthName;
		}
		else
		if (sNomMembre.equals("birthnameprefix"))
		{
			return mWD_BirthNamePrefix;
		}
		else
		if (sNomMembre.equals("initials"))
		{
			return mWD_Initials;
		}
		else
		if (sNomMembre.equals("partnernameprefix"))
		{
			return mWD_PartnerNamePrefix;
		}
		else
		if (sNomMembre.equals("partnername"))
		{
			return mWD_PartnerName;
		}
		else
		if (sNomMembre.equals("languagecode"))
		{
			return mWD_LanguageCode;
		}
		else
		if (sNomMembre.equals("phone"))
		{
			return mWD_Phone;
		}
		else
		if (sNomMembre.equals("phoneext"))
		{
			return mWD_PhoneExt;
		}
		else
		if (sNomMembre.equals("fax"))
		{
			return mWD_Fax;
		}
		else
		if (sNomMembre.equals("mobile"))
		{
			return mWD_Mobile;
		}
		else
		if (sNomMembre.equals("email"))
		{
			return mWD_Email;
		}
		else
		if (sNomMembre.equals("birthplace"))
		{
			return mWD_BirthPlace;
		}
		else
		if (sNomMembre.equals("ismailingexcluded"))
		{
			return mWD_IsMailingExcluded;
		}
		else
		if (sNomMembre.equals("job_1"))
		{
			return mWD_Job_1;
		}
		else
		if (sNomMembre.equals("job_2"))
		{
			return mWD_Job_2;
		}
		else
		if (sNomMembre.equals("job_3"))
		{
			return mWD_Job_3;
		}
		else
		if (sNomMembre.equals("job_4"))
		{
			return mWD_Job_4;
		}
		else
		if (sNomMembre.equals("isdeleted"))
		{
			return mWD_IsDeleted;
		}
		else
		if (sNomMembre.equals("contactnumber"))
		{
			return mWD_ContactNumber;
		}
		else
		if (sNomMembre.equals("default_"))
		{
			// The key keeps its trailing underscore; "default" without it matches nothing here and
			// goes to the parent.
			return mWD_Default_;
		}
		else
		if (sNomMembre.equals("id_"))
		{
			// "id_" is a separate key from "id__contactsid" above; equals compares whole strings,
			// so neither can match the other.
			return mWD_ID_;
		}
		// Any name not in the chain is resolved by WDStructure, and its result is returned as is.
		return super.getMembreByName(sNomMembre);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre witResultat)
	{
		// Java picks the matching case whatever its position, so listing default first does not
		// shadow cases 0 to 28.
		switch (nIndice)
		{
			default:
			{
				// Positions past this struct's own 29 members belong to the parent, so the index
				// is shifted down by 29 before delegating: index 29 reaches the parent's 0 and
				// index 31 its 2. A negative index is shifted too (-1 becomes -30), and the parent
				// decides what that means. The parent's boolean is returned directly, while the
				// cases below always lead to true.
				return super.getMembreByIndex(nIndice-29, witResultat);
			}
			/**
			 * ID__ContactsID
			 */
			case 0 :
			{
				// The reference is the field object itself, so a caller that sets a value through
				// m_refMembre changes this instance's ID__ContactsID.
				witResultat.m_refMembre=mWD_ID__ContactsID;
				// The Java field name, with its mWD_ prefix, exactly as declared in this class.
				witResultat.m_strNomMembre="mWD_ID__ContactsID";
				// Every member here is an instance field, so each case reports non-static.
				witResultat.m_bStatique=false;
				// The name without the mWD_ prefix and with its casing kept; the lowercase form of
				// this text is the key getMembreByName accepts.
				witResultat.m_strNomMembreWL="ID__ContactsID";
				// Set to true in all 29 cases, so no member of this struct is flagged as
				// non-serialisable.
				witResultat.m_bSerialisable=true;
			}
			// The break leaves the switch so control reaches the shared return true at the end.
			break;
			/**
			 * ID__BoCompanyID
			 */
			case 1 :
			{
				witResultat.m_refMembre=mWD_ID__BoCompanyID;
				witResultat.m_strNomMembre="mWD_ID__BoCompanyID";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="ID__BoCompanyID";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * CreateDatetime
			 */
			case 2 :
			{
				witResultat.m_refMembre=mWD_CreateDatetime;
				witResultat.m_strNomMembre="mWD_CreateDatetime";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="CreateDatetime";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * ModifyDatetime
			 */
			case 3 :
			{
				witResultat.m_refMembre=mWD_ModifyDatetime;
				witResultat.m_strNomMembre="mWD_ModifyDatetime";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="ModifyDatetime";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Gender
			 */
			case 4 :
			{
				witResultat.m_refMembre=mWD_Gender;
				witResultat.m_strNomMembre="mWD_Gender";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Gender";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * FirstName
			 */
			case 5 :
			{
				// Case numbers are one less than the marks on the fields: FirstName is marked 6
				// and answers index 5.
				witResultat.m_refMembre=mWD_FirstName;
				witResultat.m_strNomMembre="mWD_FirstName";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="FirstName";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * MiddleName
			 */
			case 6 :
			{
				witResultat.m_refMembre=mWD_MiddleName;
				witResultat.m_strNomMembre="mWD_MiddleName";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="MiddleName";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * LastName
			 */
			case 7 :
			{
				witResultat.m_refMembre=mWD_LastName;
				witResultat.m_strNomMembre="mWD_LastName";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="LastName";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * BirthName
			 */
			case 8 :
			{
				witResultat.m_refMembre=mWD_BirthName;
				witResultat.m_strNomMembre="mWD_BirthName";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="BirthName";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * BirthNamePrefix
			 */
			case 9 :
			{
				witResultat.m_refMembre=mWD_BirthNamePrefix;
				witResultat.m_strNomMembre="mWD_BirthNamePrefix";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="BirthNamePrefix";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Initials
			 */
			case 10 :
			{
				witResultat.m_refMembre=mWD_Initials;
				witResultat.m_strNomMembre="mWD_Initials";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Initials";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * PartnerNamePrefix
			 */
			case 11 :
			{
				witResultat.m_refMembre=mWD_PartnerNamePrefix;
				witResultat.m_strNomMembre="mWD_PartnerNamePrefix";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="PartnerNamePrefix";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * PartnerName
			 */
			case 12 :
			{
				witResultat.m_refMembre=mWD_PartnerName;
				witResultat.m_strNomMembre="mWD_PartnerName";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="PartnerName";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * LanguageCode
			 */
			case 13 :
			{
				witResultat.m_refMembre=mWD_LanguageCode;
				witResultat.m_strNomMembre="mWD_LanguageCode";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="LanguageCode";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Phone
			 */
			case 14 :
			{
				witResultat.m_refMembre=mWD_Phone;
				witResultat.m_strNomMembre="mWD_Phone";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Phone";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * PhoneExt
			 */
			case 15 :
			{
				witResultat.m_refMembre=mWD_PhoneExt;
				witResultat.m_strNomMembre="mWD_PhoneExt";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="PhoneExt";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Fax
			 */
			case 16 :
			{
				witResultat.m_refMembre=mWD_Fax;
				witResultat.m_strNomMembre="mWD_Fax";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Fax";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Mobile
			 */
			case 17 :
			{
				witResultat.m_refMembre=mWD_Mobile;
				witResultat.m_strNomMembre="mWD_Mobile";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Mobile";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Email
			 */
			case 18 :
			{
				witResultat.m_refMembre=mWD_Email;
				witResultat.m_strNomMembre="mWD_Email";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Email";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * BirthPlace
			 */
			case 19 :
			{
				witResultat.m_refMembre=mWD_BirthPlace;
				witResultat.m_strNomMembre="mWD_BirthPlace";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="BirthPlace";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * IsMailingExcluded
			 */
			case 20 :
			{
				// Booleans are described the same way as every other type; the Membre carries no
				// type of its own, only the reference whose object has it.
				witResultat.m_refMembre=mWD_IsMailingExcluded;
				witResultat.m_strNomMembre="mWD_IsMailingExcluded";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="IsMailingExcluded";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Job_1
			 */
			case 21 :
			{
				witResultat.m_refMembre=mWD_Job_1;
				witResultat.m_strNomMembre="mWD_Job_1";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Job_1";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Job_2
			 */
			case 22 :
			{
				witResultat.m_refMembre=mWD_Job_2;
				witResultat.m_strNomMembre="mWD_Job_2";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Job_2";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Job_3
			 */
			case 23 :
			{
				witResultat.m_refMembre=mWD_Job_3;
				witResultat.m_strNomMembre="mWD_Job_3";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Job_3";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Job_4
			 */
			case 24 :
			{
				witResultat.m_refMembre=mWD_Job_4;
				witResultat.m_strNomMembre="mWD_Job_4";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Job_4";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * IsDeleted
			 */
			case 25 :
			{
				witResultat.m_refMembre=mWD_IsDeleted;
				witResultat.m_strNomMembre="mWD_IsDeleted";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="IsDeleted";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * ContactNumber
			 */
			case 26 :
			{
				witResultat.m_refMembre=mWD_ContactNumber;
				witResultat.m_strNomMembre="mWD_ContactNumber";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="ContactNumber";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * Default_
			 */
			case 27 :
			{
				witResultat.m_refMembre=mWD_Default_;
				witResultat.m_strNomMembre="mWD_Default_";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="Default_";
				witResultat.m_bSerialisable=true;
			}
			break;
			/**
			 * ID_
			 */
			case 28 :
			{
				// The last own index, 28, answers the field marked 29; index 29 is the first that
				// reaches the default branch.
				witResultat.m_refMembre=mWD_ID_;
				witResultat.m_strNomMembre="mWD_ID_";
				witResultat.m_bStatique=false;
				witResultat.m_strNomMembreWL="ID_";
				witResultat.m_bSerialisable=true;
			}
			break;
		}
		// Reached only from cases 0 to 28 through their breaks; the default branch has already
		// returned.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		// No properties are declared here, so property lookup by name is left entirely to the
		// parent.
		return super.getProprieteByName(sNomPropriete);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		// The offset is zero because this struct puts no properties ahead of the parent's, unlike
		// the member offset of 29; properties added here would need this shifted by their count.
		return super.getProprieteByIndex(nIndice+0);
	}

}
