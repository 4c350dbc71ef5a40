/*
 * Holds one session record of 41 typed values: integers, ANSI strings, dates and booleans. It
 * exposes them to the framework's structure base class in two ways. getMembreByName finds a field
 * from its lowercase key. getMembreByIndex fills a member descriptor from a position in 0 to 40.
 * Both fall through to the superclass for anything they do not recognise, and getMembreByIndex
 * shifts the index down by 41 before doing so. Field order, name keys and switch cases describe
 * the same 41 members, so adding, removing or reordering a field means editing all three together
 * and changing the offset.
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
 * Each field is an instance field initialised at declaration. Every GWDCSessionStruct gets its own
 * set of value objects, and the lookup methods below hand out references to them.
 */
class GWDCSessionStruct extends WDStructure
{
	/**
	 * The two ID values and Language are held as WDEntier, and the name, text and key fields as
	 * WDChaineA. Their declaration order here matches the switch cases 0 to 8 below.
	 */
	public WDObjet mWD_ID__BoCompanyID=new WDEntier();
	public WDObjet mWD_ID__BoUserID=new WDEntier();
	public WDObjet mWD_FullUsername=new WDChaineA();
	public WDObjet mWD_CompanyName=new WDChaineA();
	public WDObjet mWD_PhoneCall_PreText=new WDChaineA();
	public WDObjet mWD_UserName=new WDChaineA();
	public WDObjet mWD_Password=new WDChaineA();
	public WDObjet mWD_Language=new WDEntier();
	public WDObjet mWD_CurrentSessionKey=new WDChaineA();
	public WDObjet mWD_FILTER_PeriodBackType=new WDEntier();
	public WDObjet mWD_FILTER_PeriodBackTypeNum=new WDEntier();
	/**
	 * FILTER_TicketsTillDateTime is held as a WDChaineA string. FILTER_RoutesFromDate and
	 * FILTER_RoutesTillDate just below are WDDate objects. Code reading these fields must treat
	 * the first as text and the other two as dates.
	 */
	public WDObjet mWD_FILTER_TicketsTillDateTime=new WDChaineA();
	public WDObjet mWD_FILTER_TooOldDaysBack=new WDEntier();
	public WDObjet mWD_FILTER_RoutesFromDate=new WDDate();
	public WDObjet mWD_FILTER_RoutesTillDate=new WDDate();
	/**
	 * These booleans start as new WDBooleen objects and keep whatever default that type gives
	 * until code assigns them.
	 */
	public WDObjet mWD_TicketInEdit_UseCategory=new WDBooleen();
	public WDObjet mWD_TicketInEdit_AutoSave=new WDBooleen();
	public WDObjet mWD_TicketInEdit_AutoSync=new WDBooleen();
	public WDObjet mWD_HoursPastSyncToAutoSync=new WDEntier();
	public WDObjet mWD_ValidLogin=new WDBooleen();
	public WDObjet mWD_InitOfAppDone=new WDBooleen();
	public WDObjet mWD_UseWebserviceCacheSystem=new WDBooleen();
	public WDObjet mWD_JumpToWorkHourID=new WDEntier();
	public WDObjet mWD_JumpToWorkHourHH_ID=new WDEntier();
	public WDObjet mWD_LAST_HH_ID__TicketsID_InEdit=new WDEntier();
	/**
	 * TicketTable_LIMIT is followed by thirteen numbered GRP variants and one ROUTE variant, all
	 * WDEntier. They take consecutive indices 25 to 39 in getMembreByIndex, so inserting a field
	 * among them moves every later index.
	 */
	public WDObjet mWD_TicketTable_LIMIT=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_1=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_2=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_3=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_4=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_5=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_6=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_7=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_8=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_9=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_10=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_11=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_12=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_GRP_13=new WDEntier();
	public WDObjet mWD_TicketTable_LIMIT_From_ROUTE=new WDEntier();
	public WDObjet mWD_UseCachedTicketsOnline=new WDBooleen();

	/**
	 * The constructor body is empty because all state comes from the field initialisers above.
	 * Java runs those before this body, so the fields are set by the time the constructor returns.
	 */
	public GWDCSessionStruct()
	{
	}

	/**
	 * Resolves a member name to the field object that backs it. It must not receive null, because
	 * the first comparison calls equals on the argument itself.
	 */
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// The chained conditional tests the keys in declaration order with case-sensitive
		// String.equals and returns the first field whose key matches. Every key is lowercase, so
		// "username" finds mWD_UserName but "UserName" matches nothing here and goes to
		// super.getMembreByName. The field reference itself is returned, not a new object. A name
		// that matches none of the 41 keys is left entirely to the superclass.
		return (sNomMembre.equals("id__bocompanyid") ? mWD_ID__BoCompanyID : sNomMembre.equals("id__bouserid") ? mWD_ID__BoUserID : sNomMembre.equals("fullusername") ? mWD_FullUsername : sNomMembre.equals("companyname") ? mWD_CompanyName : sNomMembre.equals("phonecall_pretext") ? mWD_PhoneCall_PreText : sNomMembre.equals("username") ? mWD_UserName : sNomMembre.equals("password") ? mWD_Password : sNomMembre.equals("language") ? mWD_Language : sNomMembre.equals("currentsessionkey") ? mWD_CurrentSessionKey : sNomMembre.equals("filter_periodbacktype") ? mWD_FILTER_PeriodBackType : sNomMembre.equals("filter_periodbacktypenum") ? mWD_FILTER_PeriodBackTypeNum : sNomMembre.equals("filter_ticketstilldatetime") ? mWD_FILTER_TicketsTillDateTime : sNomMembre.equals("filter_tooolddaysback") ? mWD_FILTER_TooOldDaysBack : sNomMembre.equals("filter_routesfromdate") ? mWD_FILTER_RoutesFromDate : sNomMembre.equals("filter_routestilldate") ? mWD_FILTER_RoutesTillDate : sNomMembre.equals("ticketinedit_usecategory") ? mWD_TicketInEdit_UseCategory : sNomMembre.equals("ticketinedit_autosave") ? mWD_TicketInEdit_AutoSave : sNomMembre.equals("ticketinedit_autosync") ? mWD_TicketInEdit_AutoSync : sNomMembre.equals("hourspastsynctoautosync") ? mWD_HoursPastSyncToAutoSync : sNomMembre.equals("validlogin") ? mWD_ValidLogin : sNomMembre.equals("initofappdone") ? mWD_InitOfAppDone : sNomMembre.equals("usewebservicecachesystem") ? mWD_UseWebserviceCacheSystem : sNomMembre.equals("jumptoworkhourid") ? mWD_JumpToWorkHourID : sNomMembre.equals("jumptoworkhourhh_id") ? mWD_JumpToWorkHourHH_ID : sNomMembre.equals("last_hh_id__ticketsid_inedit") ? mWD_LAST_HH_ID__TicketsID_InEdit : sNomMembre.equals("tickettable_limit") ? mWD_TicketTable_LIMIT : sNomMembre.equals("tickettable_limit_from_grp_1") ? mWD_TicketTable_LIMIT_From_GRP_1 : sNomMembre.equals("tickettable_limit_from_grp_2") ? mWD_TicketTable_LIMIT_From_GRP_2 : sNomMembre.equals("tickettable_limit_from_grp_3") ? mWD_TicketTable_LIMIT_From_GRP_3 : sNomMembre.equals("tickettable_limit_from_grp_4") ? mWD_TicketTable_LIMIT_From_GRP_4 : sNomMembre.equals("tickettable_limit_from_grp_5") ? mWD_TicketTable_LIMIT_From_GRP_5 : sNomMembre.equals("tickettable_limit_from_grp_6") ? mWD_TicketTable_LIMIT_From_GRP_6 : sNomMembre.equals("tickettable_limit_from_grp_7") ? mWD_TicketTable_LIMIT_From_GRP_7 : sNomMembre.equals("tickettable_limit_from_grp_8") ? mWD_TicketTable_LIMIT_From_GRP_8 : sNomMembre.equals("tickettable_limit_from_grp_9") ? mWD_TicketTable_LIMIT_From_GRP_9 : sNomMembre.equals("tickettable_limit_from_grp_10") ? mWD_TicketTable_LIMIT_From_GRP_10 : sNomMembre.equals("tickettable_limit_from_grp_11") ? mWD_TicketTable_LIMIT_From_GRP_11 : sNomMembre.equals("tickettable_limit_from_grp_12") ? mWD_TicketTable_LIMIT_From_GRP_12 : sNomMembre.equals("tickettable_limit_from_grp_13") ? mWD_TicketTable_LIMIT_From_GRP_13 : sNomMembre.equals("tickettable_limit_from_route") ? mWD_TicketTable_LIMIT_From_ROUTE : sNomMembre.equals("usecachedticketsonline") ? mWD_UseCachedTicketsOnline : super.getMembreByName(sNomMembre));
	}
	
	/**
	 * Describes the member at a zero-based position by writing into the caller's Membre object
	 * rather than returning it. The boolean result says whether the position was valid. Cases 0 to
	 * 40 always succeed here, and any other index is judged by the superclass.
	 */
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		// Starts as true because every explicit case is valid. Only the default branch can replace
		// it, with the superclass's answer.
		boolean bIndiceValide=true;
		switch(nIndice)
		{
			// Every case sets the same five descriptor fields. m_refMembre is the live field
			// object and m_strNomMembre is the Java field name with its mWD_ prefix.
			// m_strNomMembreWL drops that prefix and keeps the mixed case, unlike the lowercase
			// keys used by getMembreByName. Each case sets m_bStatique to false and
			// m_bSerialisable to true, so all 41 members count as per-instance and serialisable.
			case 0: membre.m_refMembre=mWD_ID__BoCompanyID; membre.m_strNomMembre="mWD_ID__BoCompanyID"; membre.m_bStatique=false; membre.m_strNomMembreWL="ID__BoCompanyID"; membre.m_bSerialisable=true; break;
			case 1: membre.m_refMembre=mWD_ID__BoUserID; membre.m_strNomMembre="mWD_ID__BoUserID"; membre.m_bStatique=false; membre.m_strNomMembreWL="ID__BoUserID"; membre.m_bSerialisable=true; break;
			case 2: membre.m_refMembre=mWD_FullUsername; membre.m_strNomMembre="mWD_FullUsername"; membre.m_bStatique=false; membre.m_strNomMembreWL="FullUsername"; membre.m_bSerialisable=true; break;
			case 3: membre.m_refMembre=mWD_CompanyName; membre.m_strNomMembre="mWD_CompanyName"; membre.m_bStatique=false; membre.m_strNomMembreWL="CompanyName"; membre.m_bSerialisable=true; break;
			case 4: membre.m_refMembre=mWD_PhoneCall_PreText; membre.m_strNomMembre="mWD_PhoneCall_PreText"; membre.m_bStatique=false; membre.m_strNomMembreWL="PhoneCall_PreText"; membre.m_bSerialisable=true; break;
			case 5: membre.m_refMembre=mWD_UserName; membre.m_strNomMembre="mWD_UserName"; membre.m_bStatique=false; membre.m_strNomMembreWL="UserName"; membre.m_bSerialisable=true; break;
			case 6: membre.m_refMembre=mWD_Password; membre.m_strNomMembre="mWD_Password"; membre.m_bStatique=false; membre.m_strNomMembreWL="Password"; membre.m_bSerialisable=true; break;
			case 7: membre.m_refMembre=mWD_Language; membre.m_strNomMembre="mWD_Language"; membre.m_bStatique=false; membre.m_strNomMembreWL="Language"; membre.m_bSerialisable=true; break;
			case 8: membre.m_refMembre=mWD_CurrentSessionKey; membre.m_strNomMembre="mWD_CurrentSessionKey"; membre.m_bStatique=false; membre.m_strNomMembreWL="CurrentSessionKey"; membre.m_bSerialisable=true; break;
			case 9: membre.m_refMembre=mWD_FILTER_PeriodBackType; membre.m_strNomMembre="mWD_FILTER_PeriodBackType"; membre.m_bStatique=false; membre.m_strNomMembreWL="FILTER_PeriodBackType"; membre.m_bSerialisable=true; break;
			case 10: membre.m_refMembre=mWD_FILTER_PeriodBackTypeNum; membre.m_strNomMembre="mWD_FILTER_PeriodBackTypeNum"; membre.m_bStatique=false; membre.m_strNomMembreWL="FILTER_PeriodBackTypeNum"; membre.m_bSerialisable=true; break;
			// Index 11 points at the string-typed FILTER_TicketsTillDateTime. Anything walking
			// members by index gets a WDChaineA here, not a WDDate like indices 13 and 14.
			case 11: membre.m_refMembre=mWD_FILTER_TicketsTillDateTime; membre.m_strNomMembre="mWD_FILTER_TicketsTillDateTime"; membre.m_bStatique=false; membre.m_strNomMembreWL="FILTER_TicketsTillDateTime"; membre.m_bSerialisable=true; break;
			case 12: membre.m_refMembre=mWD_FILTER_TooOldDaysBack; membre.m_strNomMembre="mWD_FILTER_TooOldDaysBack"; membre.m_bStatique=false; membre.m_strNomMembreWL="FILTER_TooOldDaysBack"; membre.m_bSerialisable=true; break;
			case 13: membre.m_refMembre=mWD_FILTER_RoutesFromDate; membre.m_strNomMembre="mWD_FILTER_RoutesFromDate"; membre.m_bStatique=false; membre.m_strNomMembreWL="FILTER_RoutesFromDate"; membre.m_bSerialisable=true; break;
			case 14: membre.m_refMembre=mWD_FILTER_RoutesTillDate; membre.m_strNomMembre="mWD_FILTER_RoutesTillDate"; membre.m_bStatique=false; membre.m_strNomMembreWL="FILTER_RoutesTillDate"; membre.m_bSerialisable=true; break;
			case 15: membre.m_refMembre=mWD_TicketInEdit_UseCategory; membre.m_strNomMembre="mWD_TicketInEdit_UseCategory"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketInEdit_UseCategory"; membre.m_bSerialisable=true; break;
			case 16: membre.m_refMembre=mWD_TicketInEdit_AutoSave; membre.m_strNomMembre="mWD_TicketInEdit_AutoSave"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketInEdit_AutoSave"; membre.m_bSerialisable=true; break;
			case 17: membre.m_refMembre=mWD_TicketInEdit_AutoSync; membre.m_strNomMembre="mWD_TicketInEdit_AutoSync"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketInEdit_AutoSync"; membre.m_bSerialisable=true; break;
			case 18: membre.m_refMembre=mWD_HoursPastSyncToAutoSync; membre.m_strNomMembre="mWD_HoursPastSyncToAutoSync"; membre.m_bStatique=false; membre.m_strNomMembreWL="HoursPastSyncToAutoSync"; membre.m_bSerialisable=true; break;
			case 19: membre.m_refMembre=mWD_ValidLogin; membre.m_strNomMembre="mWD_ValidLogin"; membre.m_bStatique=false; membre.m_strNomMembreWL="ValidLogin"; membre.m_bSerialisable=true; break;
			case 20: membre.m_refMembre=mWD_InitOfAppDone; membre.m_strNomMembre="mWD_InitOfAppDone"; membre.m_bStatique=false; membre.m_strNomMembreWL="InitOfAppDone"; membre.m_bSerialisable=true; break;
			case 21: membre.m_refMembre=mWD_UseWebserviceCacheSystem; membre.m_strNomMembre="mWD_UseWebserviceCacheSystem"; membre.m_bStatique=false; membre.m_strNomMembreWL="UseWebserviceCacheSystem"; membre.m_bSerialisable=true; break;
			case 22: membre.m_refMembre=mWD_JumpToWorkHourID; membre.m_strNomMembre="mWD_JumpToWorkHourID"; membre.m_bStatique=false; membre.m_strNomMembreWL="JumpToWorkHourID"; membre.m_bSerialisable=true; break;
			case 23: membre.m_refMembre=mWD_JumpToWorkHourHH_ID; membre.m_strNomMembre="mWD_JumpToWorkHourHH_ID"; membre.m_bStatique=false; membre.m_strNomMembreWL="JumpToWorkHourHH_ID"; membre.m_bSerialisable=true; break;
			case 24: membre.m_refMembre=mWD_LAST_HH_ID__TicketsID_InEdit; membre.m_strNomMembre="mWD_LAST_HH_ID__TicketsID_InEdit"; membre.m_bStatique=false; membre.m_strNomMembreWL="LAST_HH_ID__TicketsID_InEdit"; membre.m_bSerialisable=true; break;
			// Index 25 starts the run of fifteen ticket-table limit members. The run continues
			// through index 39, with GRP_n at index 25 + n and ROUTE at 39.
			case 25: membre.m_refMembre=mWD_TicketTable_LIMIT; membre.m_strNomMembre="mWD_TicketTable_LIMIT"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT"; membre.m_bSerialisable=true; break;
			case 26: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_1; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_1"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_1"; membre.m_bSerialisable=true; break;
			case 27: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_2; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_2"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_2"; membre.m_bSerialisable=true; break;
			case 28: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_3; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_3"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_3"; membre.m_bSerialisable=true; break;
			case 29: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_4; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_4"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_4"; membre.m_bSerialisable=true; break;
			case 30: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_5; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_5"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_5"; membre.m_bSerialisable=true; break;
			case 31: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_6; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_6"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_6"; membre.m_bSerialisable=true; break;
			case 32: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_7; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_7"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_7"; membre.m_bSerialisable=true; break;
			case 33: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_8; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_8"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_8"; membre.m_bSerialisable=true; break;
			case 34: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_9; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_9"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_9"; membre.m_bSerialisable=true; break;
			case 35: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_10; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_10"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_10"; membre.m_bSerialisable=true; break;
			case 36: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_11; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_11"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_11"; membre.m_bSerialisable=true; break;
			case 37: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_12; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_12"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_12"; membre.m_bSerialisable=true; break;
			case 38: membre.m_refMembre=mWD_TicketTable_LIMIT_From_GRP_13; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_GRP_13"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_GRP_13"; membre.m_bSerialisable=true; break;
			case 39: membre.m_refMembre=mWD_TicketTable_LIMIT_From_ROUTE; membre.m_strNomMembre="mWD_TicketTable_LIMIT_From_ROUTE"; membre.m_bStatique=false; membre.m_strNomMembreWL="TicketTable_LIMIT_From_ROUTE"; membre.m_bSerialisable=true; break;
			// Index 40 is the last member this class declares. Any index above it belongs to the
			// superclass's own members.
			case 40: membre.m_refMembre=mWD_UseCachedTicketsOnline; membre.m_strNomMembre="mWD_UseCachedTicketsOnline"; membre.m_bStatique=false; membre.m_strNomMembreWL="UseCachedTicketsOnline"; membre.m_bSerialisable=true; break;
			// Subtracting 41, the number of members declared here, maps the caller's index into
			// the superclass's range. For example, index 41 becomes super index 0 and index 43
			// becomes super index 2. Whether the shifted index is valid, and what happens to the
			// descriptor, is decided by super.getMembreByIndex.
			default: bIndiceValide=super.getMembreByIndex(nIndice-41, membre); break; 
		}
		// The result is true for 0 to 40 without any superclass call. For any other index it is
		// whatever the superclass returned.
		return bIndiceValide;
	}
	/*
	0 = ID__BoCompanyID;
	1 = ID__BoUserID;
	2 = FullUsername;
	3 = CompanyName;
	4 = PhoneCall_PreText;
	5 = UserName;
	6 = Password;
	7 = Language;
	8 = CurrentSessionKey;
	9 = FILTER_PeriodBackType;
	10 = FILTER_PeriodBackTypeNum;
	11 = FILTER_TicketsTillDateTime;
	12 = FILTER_TooOldDaysBack;
	13 = FILTER_RoutesFromDate;
	14 = FILTER_RoutesTillDate;
	15 = TicketInEdit_UseCategory;
	16 = TicketInEdit_AutoSave;
	17 = TicketInEdit_AutoSync;
	18 = HoursPastSyncToAutoSync;
	19 = ValidLogin;
	20 = InitOfAppDone;
	21 = UseWebserviceCacheSystem;
	22 = JumpToWorkHourID;
	23 = JumpToWorkHourHH_ID;
	24 = LAST_HH_ID__TicketsID_InEdit;
	25 = TicketTable_LIMIT;
	26 = TicketTable_LIMIT_From_GRP_1;
	27 = TicketTable_LIMIT_From_GRP_2;
	28 = TicketTable_LIMIT_From_GRP_3;
	29 = TicketTable_LIMIT_From_GRP_4;
	30 = TicketTable_LIMIT_From_GRP_5;
	31 = TicketTable_LIMIT_From_GRP_6;
	32 = TicketTable_LIMIT_From_GRP_7;
	33 = TicketTable_LIMIT_From_GRP_8;
	34 = TicketTable_LIMIT_From_GRP_9;
	35 = TicketTable_LIMIT_From_GRP_10;
	36 = TicketTable_LIMIT_From_GRP_11;
	37 = TicketTable_LIMIT_From_GRP_12;
	38 = TicketTable_LIMIT_From_GRP_13;
	39 = TicketTable_LIMIT_From_ROUTE;
	40 = UseCachedTicketsOnline;
	*/
	
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		// No properties are declared in this class, so every property name lookup goes straight to
		// the superclass unchanged.
		return super.getProprieteByName(sNomPropriete);
	}
	
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		// The offset is 0 because this class adds no properties ahead of the inherited ones. An
		// index passes through untouched, so 3 reaches the superclass as 3. If properties were
		// added here, this subtraction would have to grow to their count, as the 41 does for
		// members.
		return super.getProprieteByIndex(nIndice-0);
	}
	
}
