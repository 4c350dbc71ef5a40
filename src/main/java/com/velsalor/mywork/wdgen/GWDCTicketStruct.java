/*
 * Holds one ticket record for the WD runtime: typed value holders for link identifiers,
 * timestamps, account and status text, invoice flags, three element arrays and a nested work
 * order. Runtime code reaches these holders in two ways: by lowercase name through
 * getMembreByName, or by position through getMembreByIndex. Both lookups must cover the same forty
 * fields. A name not matched here, or an index of forty or more, falls through to WDStructure,
 * with the index shifted down by forty. Each array has its own allocator that builds elements of
 * one structure type, and the constructor puts a fresh work order in place after the field
 * initializers have run.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Package-private, so only code in this package can create the structure directly. All other
 * access goes through the WDStructure lookup hooks overridden below.
 */
class GWDCTicketStruct extends WDStructure
{
	/**
	 * Each field starts as an empty typed holder: WDEntier for integers, WDDateHeure for
	 * date-times, WDChaineA for text and WDBooleen for flags. The fields are public and not final,
	 * so both lookup methods return whatever object a field holds at the moment of the call,
	 * including a replacement assigned later.
	 */
	public WDObjet mWD_TicketsLink_ID__TicketsLinkID = new WDEntier();
	public WDObjet mWD_TicketsLink_HH_ID__TicketsLinkID = new WDEntier();
	/**
	 * The creation and modification stamps are separate date-time holders. Nothing in this class
	 * sets or compares them, so any ordering between them is up to the callers.
	 */
	public WDObjet mWD_TicketsLink_CreateDateTime = new WDDateHeure();
	public WDObjet mWD_TicketsLink_ModifyDatetime = new WDDateHeure();
	public WDObjet mWD_TicketsLink_ID__TicketsStatusID = new WDEntier();
	public WDObjet mWD_TicketsLink_TicketStatusTypeID = new WDEntier();
	public WDObjet mWD_TicketsLink_ID__AccountsID = new WDEntier();
	/**
	 * The two "_Values" members are text holders, unlike the single-ID members around them, which
	 * are integers. Code that fills them must pass text, not a number.
	 */
	public WDObjet mWD_TicketsLink_ID__BoUserID_Values = new WDChaineA();
	public WDObjet mWD_TicketsLink_ID__TicketsGroupID_Values = new WDChaineA();
	public WDObjet mWD_TicketsLink_Year = new WDEntier();
	public WDObjet mWD_TicketsLink_RushLevel = new WDEntier();
	public WDObjet mWD_TicketsLink_ID__RegionID = new WDEntier();
	public WDObjet mWD_ID__TicketsID = new WDEntier();
	public WDObjet mWD_HH_ID__TicketsID = new WDEntier();
	public WDObjet mWD_Summary = new WDChaineA();
	public WDObjet mWD_MainDescription = new WDChaineA();
	/**
	 * A boolean kept beside MainDescription. Nothing in this class changes it when the description
	 * is written, so callers must set it themselves.
	 */
	public WDObjet mWD_MainDescription_CHANGED = new WDBooleen();
	public WDObjet mWD_AccountName = new WDChaineA();
	public WDObjet mWD_AccountContactName = new WDChaineA();
	public WDObjet mWD_AccountPhone = new WDChaineA();
	public WDObjet mWD_ID__BoUserID = new WDEntier();
	public WDObjet mWD_StatusNote = new WDChaineA();
	/**
	 * Each array gets its own anonymous allocator, which the array uses to make its elements. To
	 * change an element type, edit creerInstance and getClasseWD together so that they name the
	 * same class.
	 */
	public WDObjet mWD_EventsArray = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
	{
		@Override
		public WDObjet creerInstance()
		{
			// Returns a new element on every call, so no two array slots share one event object.
			return new GWDCTicketEventStruct();
		}
		
		@Override
		public Class getClasseWD()
		{
			// Reports the same class that creerInstance builds, so the class the runtime is told
			// about matches the objects it gets.
			return GWDCTicketEventStruct.class;
		}
		
		@Override
		public int getTypeWL()
		{
			// The same type code is returned by all three allocators in this class.
			return 36;
		}
		
		@Override
		public boolean isDynamique()
		{
			// All three allocators in this class return false here.
			return false;
		}
	});
	/**
	 * Built the same way as the events array, except that its allocator makes work-hours elements.
	 */
	public WDObjet mWD_WorkHoursArray = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
	{
		@Override
		public WDObjet creerInstance()
		{
			return new GWDCTicketWorkHoursStruct();
		}
		
		@Override
		public Class getClasseWD()
		{
			return GWDCTicketWorkHoursStruct.class;
		}
		
		@Override
		public int getTypeWL()
		{
			return 36;
		}
		
		@Override
		public boolean isDynamique()
		{
			return false;
		}
	});
	/**
	 * The third array, with the same allocator settings; it makes maintenance-contract elements.
	 */
	public WDObjet mWD_MaintenanceContractsArray = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
	{
		@Override
		public WDObjet creerInstance()
		{
			return new GWDCMaintenanceContractStruct();
		}
		
		@Override
		public Class getClasseWD()
		{
			return GWDCMaintenanceContractStruct.class;
		}
		
		@Override
		public int getTypeWL()
		{
			return 36;
		}
		
		@Override
		public boolean isDynamique()
		{
			return false;
		}
	});
	/**
	 * Two change flags kept apart from MainDescription_CHANGED. No code in this class sets, clears
	 * or links any of the three, so each must be kept up to date by its callers.
	 */
	public WDObjet mWD_DataChanged = new WDBooleen();
	public WDObjet mWD_DataChanged_Main = new WDBooleen();
	public WDObjet mWD_StatusSubCode = new WDEntier();
	public WDObjet mWD_StatusIsSolved = new WDBooleen();
	public WDObjet mWD_StatusDescription = new WDChaineA();
	public WDObjet mWD_TicketstatusType = new WDEntier();
	/**
	 * Four independent invoice-related booleans. Nothing here keeps them consistent with one
	 * another, so more than one can be true at once.
	 */
	public WDObjet mWD_TicketsLink_SendInvoice = new WDBooleen();
	public WDObjet mWD_TicketsLink_IsMaintananceContract = new WDBooleen();
	public WDObjet mWD_TicketsLink_DontSentInvoice = new WDBooleen();
	public WDObjet mWD_TicketsLink_InvoiceOrNotUnknown = new WDBooleen();
	public WDObjet mWD_TicketsLink_ID__CRM_MaintenanceContractID = new WDEntier();
	public WDObjet mWD_TicketsLink_AdminStatus = new WDEntier();
	/**
	 * AdminStatusID is a text holder, while AdminStatus above it is an integer. The two are not
	 * linked in this class.
	 */
	public WDObjet mWD_TicketsLink_AdminStatusID = new WDChaineA();
	public WDObjet mWD_TicketHasbeenSaved = new WDBooleen();
	/**
	 * Starts as the shared WDVarNonAllouee.ref marker, but the constructor replaces it before
	 * construction ends. Java runs field initializers after super() and before the constructor
	 * body.
	 */
	public WDObjet mWD_WorkOrder = WDVarNonAllouee.ref;
	public GWDCTicketStruct()
	{
		super();
		// Gives every new ticket its own work-order object, so lookups by name or by index 39
		// return an allocated structure rather than the marker.
		mWD_WorkOrder = new GWDCWorkOrderStruct();
	}
	
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Matches the exact lowercase form of each member name with case-sensitive equals. For
		// example, "ticketslink_year" returns mWD_TicketsLink_Year, but "TicketsLink_Year" matches
		// nothing here and goes to super. Each key is the lowercase form of the m_strNomMembreWL
		// name set in getMembreByIndex. A new member needs a key here and a case there.
		return sNomMembre.equals("ticketslink_id__ticketslinkid")?mWD_TicketsLink_ID__TicketsLinkID:
			sNomMembre.equals("ticketslink_hh_id__ticketslinkid")?mWD_TicketsLink_HH_ID__TicketsLinkID:
			sNomMembre.equals("ticketslink_createdatetime")?mWD_TicketsLink_CreateDateTime:
			sNomMembre.equals("ticketslink_modifydatetime")?mWD_TicketsLink_ModifyDatetime:
			sNomMembre.equals("ticketslink_id__ticketsstatusid")?mWD_TicketsLink_ID__TicketsStatusID:
			sNomMembre.equals("ticketslink_ticketstatustypeid")?mWD_TicketsLink_TicketStatusTypeID:
			sNomMembre.equals("ticketslink_id__accountsid")?mWD_TicketsLink_ID__AccountsID:
			sNomMembre.equals("ticketslink_id__bouserid_values")?mWD_TicketsLink_ID__BoUserID_Values:
			sNomMembre.equals("ticketslink_id__ticketsgroupid_values")?mWD_TicketsLink_ID__TicketsGroupID_Values:
			sNomMembre.equals("ticketslink_year")?mWD_TicketsLink_Year:
			sNomMembre.equals("ticketslink_rushlevel")?mWD_TicketsLink_RushLevel:
			sNomMembre.equals("ticketslink_id__regionid")?mWD_TicketsLink_ID__RegionID:
			sNomMembre.equals("id__ticketsid")?mWD_ID__TicketsID:
			sNomMembre.equals("hh_id__ticketsid")?mWD_HH_ID__TicketsID:
			sNomMembre.equals("summary")?mWD_Summary:
			sNomMembre.equals("maindescription")?mWD_MainDescription:
			sNomMembre.equals("maindescription_changed")?mWD_MainDescription_CHANGED:
			sNomMembre.equals("accountname")?mWD_AccountName:
			sNomMembre.equals("accountcontactname")?mWD_AccountContactName:
			sNomMembre.equals("accountphone")?mWD_AccountPhone:
			sNomMembre.equals("id__bouserid")?mWD_ID__BoUserID:
			sNomMembre.equals("statusnote")?mWD_StatusNote:
			sNomMembre.equals("eventsarray")?mWD_EventsArray:
			sNomMembre.equals("workhoursarray")?mWD_WorkHoursArray:
			sNomMembre.equals("maintenancecontractsarray")?mWD_MaintenanceContractsArray:
			sNomMembre.equals("datachanged")?mWD_DataChanged:
			sNomMembre.equals("datachanged_main")?mWD_DataChanged_Main:
			sNomMembre.equals("statussubcode")?mWD_StatusSubCode:
			sNomMembre.equals("statusissolved")?mWD_StatusIsSolved:
			sNomMembre.equals("statusdescription")?mWD_StatusDescription:
			sNomMembre.equals("ticketstatustype")?mWD_TicketstatusType:
			sNomMembre.equals("ticketslink_sendinvoice")?mWD_TicketsLink_SendInvoice:
			sNomMembre.equals("ticketslink_ismaintanancecontract")?mWD_TicketsLink_IsMaintananceContract:
			sNomMembre.equals("ticketslink_dontsentinvoice")?mWD_TicketsLink_DontSentInvoice:
			sNomMembre.equals("ticketslink_invoiceornotunknown")?mWD_TicketsLink_InvoiceOrNotUnknown:
			sNomMembre.equals("ticketslink_id__crm_maintenancecontractid")?mWD_TicketsLink_ID__CRM_MaintenanceContractID:
			sNomMembre.equals("ticketslink_adminstatus")?mWD_TicketsLink_AdminStatus:
			sNomMembre.equals("ticketslink_adminstatusid")?mWD_TicketsLink_AdminStatusID:
			sNomMembre.equals("tickethasbeensaved")?mWD_TicketHasbeenSaved:
			sNomMembre.equals("workorder")?mWD_WorkOrder:
			super.getMembreByName(sNomMembre);
	}
	
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		// Fills the caller's Membre with the field reference, the Java field name and the shorter
		// WL name. Every local member is marked non-static and serializable. The cases run 0 to 39
		// in field declaration order.
		switch(nIndice){
			// Every case follows the same pattern: m_strNomMembre is the field name with its mWD_
			// prefix, and m_strNomMembreWL is the same name without it.
			case 0:
				membre.m_refMembre = mWD_TicketsLink_ID__TicketsLinkID;
				membre.m_strNomMembre = "mWD_TicketsLink_ID__TicketsLinkID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_ID__TicketsLinkID";
				membre.m_bSerialisable = true;
			break;
			case 1:
				membre.m_refMembre = mWD_TicketsLink_HH_ID__TicketsLinkID;
				membre.m_strNomMembre = "mWD_TicketsLink_HH_ID__TicketsLinkID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_HH_ID__TicketsLinkID";
				membre.m_bSerialisable = true;
			break;
			case 2:
				membre.m_refMembre = mWD_TicketsLink_CreateDateTime;
				membre.m_strNomMembre = "mWD_TicketsLink_CreateDateTime";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_CreateDateTime";
				membre.m_bSerialisable = true;
			break;
			case 3:
				membre.m_refMembre = mWD_TicketsLink_ModifyDatetime;
				membre.m_strNomMembre = "mWD_TicketsLink_ModifyDatetime";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_ModifyDatetime";
				membre.m_bSerialisable = true;
			break;
			case 4:
				membre.m_refMembre = mWD_TicketsLink_ID__TicketsStatusID;
				membre.m_strNomMembre = "mWD_TicketsLink_ID__TicketsStatusID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_ID__TicketsStatusID";
				membre.m_bSerialisable = true;
			break;
			case 5:
				membre.m_refMembre = mWD_TicketsLink_TicketStatusTypeID;
				membre.m_strNomMembre = "mWD_TicketsLink_TicketStatusTypeID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_TicketStatusTypeID";
				membre.m_bSerialisable = true;
			break;
			case 6:
				membre.m_refMembre = mWD_TicketsLink_ID__AccountsID;
				membre.m_strNomMembre = "mWD_TicketsLink_ID__AccountsID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_ID__AccountsID";
				membre.m_bSerialisable = true;
			break;
			case 7:
				membre.m_refMembre = mWD_TicketsLink_ID__BoUserID_Values;
				membre.m_strNomMembre = "mWD_TicketsLink_ID__BoUserID_Values";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_ID__BoUserID_Values";
				membre.m_bSerialisable = true;
			break;
			case 8:
				membre.m_refMembre = mWD_TicketsLink_ID__TicketsGroupID_Values;
				membre.m_strNomMembre = "mWD_TicketsLink_ID__TicketsGroupID_Values";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_ID__TicketsGroupID_Values";
				membre.m_bSerialisable = true;
			break;
			case 9:
				membre.m_refMembre = mWD_TicketsLink_Year;
				membre.m_strNomMembre = "mWD_TicketsLink_Year";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_Year";
				membre.m_bSerialisable = true;
			break;
			case 10:
				membre.m_refMembre = mWD_TicketsLink_RushLevel;
				membre.m_strNomMembre = "mWD_TicketsLink_RushLevel";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_RushLevel";
				membre.m_bSerialisable = true;
			break;
			case 11:
				membre.m_refMembre = mWD_TicketsLink_ID__RegionID;
				membre.m_strNomMembre = "mWD_TicketsLink_ID__RegionID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_ID__RegionID";
				membre.m_bSerialisable = true;
			break;
			case 12:
				membre.m_refMembre = mWD_ID__TicketsID;
				membre.m_strNomMembre = "mWD_ID__TicketsID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "ID__TicketsID";
				membre.m_bSerialisable = true;
			break;
			case 13:
				membre.m_refMembre = mWD_HH_ID__TicketsID;
				membre.m_strNomMembre = "mWD_HH_ID__TicketsID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "HH_ID__TicketsID";
				membre.m_bSerialisable = true;
			break;
			case 14:
				membre.m_refMembre = mWD_Summary;
				membre.m_strNomMembre = "mWD_Summary";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "Summary";
				membre.m_bSerialisable = true;
			break;
			case 15:
				membre.m_refMembre = mWD_MainDescription;
				membre.m_strNomMembre = "mWD_MainDescription";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "MainDescription";
				membre.m_bSerialisable = true;
			break;
			case 16:
				membre.m_refMembre = mWD_MainDescription_CHANGED;
				membre.m_strNomMembre = "mWD_MainDescription_CHANGED";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "MainDescription_CHANGED";
				membre.m_bSerialisable = true;
			break;
			case 17:
				membre.m_refMembre = mWD_AccountName;
				membre.m_strNomMembre = "mWD_AccountName";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "AccountName";
				membre.m_bSerialisable = true;
			break;
			case 18:
				membre.m_refMembre = mWD_AccountContactName;
				membre.m_strNomMembre = "mWD_AccountContactName";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "AccountContactName";
				membre.m_bSerialisable = true;
			break;
			case 19:
				membre.m_refMembre = mWD_AccountPhone;
				membre.m_strNomMembre = "mWD_AccountPhone";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "AccountPhone";
				membre.m_bSerialisable = true;
			break;
			case 20:
				membre.m_refMembre = mWD_ID__BoUserID;
				membre.m_strNomMembre = "mWD_ID__BoUserID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "ID__BoUserID";
				membre.m_bSerialisable = true;
			break;
			case 21:
				membre.m_refMembre = mWD_StatusNote;
				membre.m_strNomMembre = "mWD_StatusNote";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "StatusNote";
				membre.m_bSerialisable = true;
			break;
			case 22:
				membre.m_refMembre = mWD_EventsArray;
				membre.m_strNomMembre = "mWD_EventsArray";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "EventsArray";
				membre.m_bSerialisable = true;
			break;
			case 23:
				membre.m_refMembre = mWD_WorkHoursArray;
				membre.m_strNomMembre = "mWD_WorkHoursArray";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "WorkHoursArray";
				membre.m_bSerialisable = true;
			break;
			case 24:
				membre.m_refMembre = mWD_MaintenanceContractsArray;
				membre.m_strNomMembre = "mWD_MaintenanceContractsArray";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "MaintenanceContractsArray";
				membre.m_bSerialisable = true;
			break;
			case 25:
				membre.m_refMembre = mWD_DataChanged;
				membre.m_strNomMembre = "mWD_DataChanged";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "DataChanged";
				membre.m_bSerialisable = true;
			break;
			case 26:
				membre.m_refMembre = mWD_DataChanged_Main;
				membre.m_strNomMembre = "mWD_DataChanged_Main";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "DataChanged_Main";
				membre.m_bSerialisable = true;
			break;
			case 27:
				membre.m_refMembre = mWD_StatusSubCode;
				membre.m_strNomMembre = "mWD_StatusSubCode";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "StatusSubCode";
				membre.m_bSerialisable = true;
			break;
			case 28:
				membre.m_refMembre = mWD_StatusIsSolved;
				membre.m_strNomMembre = "mWD_StatusIsSolved";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "StatusIsSolved";
				membre.m_bSerialisable = true;
			break;
			case 29:
				membre.m_refMembre = mWD_StatusDescription;
				membre.m_strNomMembre = "mWD_StatusDescription";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "StatusDescription";
				membre.m_bSerialisable = true;
			break;
			case 30:
				membre.m_refMembre = mWD_TicketstatusType;
				membre.m_strNomMembre = "mWD_TicketstatusType";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketstatusType";
				membre.m_bSerialisable = true;
			break;
			case 31:
				membre.m_refMembre = mWD_TicketsLink_SendInvoice;
				membre.m_strNomMembre = "mWD_TicketsLink_SendInvoice";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_SendInvoice";
				membre.m_bSerialisable = true;
			break;
			case 32:
				membre.m_refMembre = mWD_TicketsLink_IsMaintananceContract;
				membre.m_strNomMembre = "mWD_TicketsLink_IsMaintananceContract";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_IsMaintananceContract";
				membre.m_bSerialisable = true;
			break;
			case 33:
				membre.m_refMembre = mWD_TicketsLink_DontSentInvoice;
				membre.m_strNomMembre = "mWD_TicketsLink_DontSentInvoice";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_DontSentInvoice";
				membre.m_bSerialisable = true;
			break;
			case 34:
				membre.m_refMembre = mWD_TicketsLink_InvoiceOrNotUnknown;
				membre.m_strNomMembre = "mWD_TicketsLink_InvoiceOrNotUnknown";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_InvoiceOrNotUnknown";
				membre.m_bSerialisable = true;
			break;
			case 35:
				membre.m_refMembre = mWD_TicketsLink_ID__CRM_MaintenanceContractID;
				membre.m_strNomMembre = "mWD_TicketsLink_ID__CRM_MaintenanceContractID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_ID__CRM_MaintenanceContractID";
				membre.m_bSerialisable = true;
			break;
			case 36:
				membre.m_refMembre = mWD_TicketsLink_AdminStatus;
				membre.m_strNomMembre = "mWD_TicketsLink_AdminStatus";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_AdminStatus";
				membre.m_bSerialisable = true;
			break;
			case 37:
				membre.m_refMembre = mWD_TicketsLink_AdminStatusID;
				membre.m_strNomMembre = "mWD_TicketsLink_AdminStatusID";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketsLink_AdminStatusID";
				membre.m_bSerialisable = true;
			break;
			case 38:
				membre.m_refMembre = mWD_TicketHasbeenSaved;
				membre.m_strNomMembre = "mWD_TicketHasbeenSaved";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TicketHasbeenSaved";
				membre.m_bSerialisable = true;
			break;
			case 39:
				// Hands back the current work-order object, which is the structure the constructor
				// installed unless a caller has since replaced the field.
				membre.m_refMembre = mWD_WorkOrder;
				membre.m_strNomMembre = "mWD_WorkOrder";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "WorkOrder";
				membre.m_bSerialisable = true;
			break;
			// Indices 0 to 39 are handled here, so the base class sees its own numbering. For
			// example, index 42 reaches super as 2. Adding or removing a member means changing
			// this offset to match the new case count.
			default:
				return super.getMembreByIndex(nIndice-40,membre);
		}
		
		// Reached only after a local case has filled the Membre. Results for indices outside 0 to
		// 39 come from super.
		return true;
	}
	
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		// This structure declares no properties of its own, so every property name goes to the
		// base class.
		return super.getProprieteByName(sNomPropriete);
	}
	
	@Override
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		switch(nIndice){
			default:
				// There are no local properties, so the offset is zero and each index reaches
				// super unchanged.
				return super.getProprieteByIndex(nIndice-0);
		}
		
	}
}
