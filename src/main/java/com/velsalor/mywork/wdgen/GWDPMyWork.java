/*
 * Holds the MyWork project's global variables and its window objects, and fills the globals when
 * the project starts. The constructor publishes the instance in ms_Project. initProjet then sets
 * folders, device and screen values, the data file table and the main-screen actions, opens the
 * local database through the global procedures and records whether a version upgrade happened.
 * getPremiereFenetre gives WIN_Login to the launcher, and apresPremiereFenetre uses the recorded
 * upgrade result to open WIN_WhatsNew over it. Fields without static exist per instance and can be
 * reached only through ms_Project or this.
 */
package com.velsalor.mywork.wdgen;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * The project MyWork: its global variables and its initialisation.
 * Variables reached both as GWDPMyWork.vWD_X and as GWDPMyWork.ms_Project.vWD_X are static, so
 * both forms reach the same object.
 */
public class GWDPMyWork extends WDProjet
{
	// The running project, set when it is created
	public static GWDPMyWork ms_Project;

	// Global variables (type codes of array elements: 1 boolean, 8 integer, 19 string, 31 variant)
	public static WDObjet vWD_AccountDetails_HH_ID__AccountsID = new WDEntier();
	public static WDObjet vWD_AccountDetails_ID__AccountsID = new WDEntier();
	/**
	 * String keys with boolean values; nothing in this class fills it, so it starts empty.
	 */
	public static WDObjet vWD_ActionFirstDone = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
	public static WDObjet vWD_AndroidSDDataLocation = new WDChaineA();
	/**
	 * An instance field, unlike most globals here; initProjet fills it with the six main-screen
	 * actions, keyed 1 to 6.
	 */
	public WDObjet vWD_AvailableActions = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 19);
	public static WDObjet vWD_BoSession = new GWDCSessionStruct();
	public static WDObjet vWD_Current_LogIdentifier = new WDChaineA();
	public WDObjet vWD_CurrentAccountInEdit = new GWDCAccountsStruct();
	public static WDObjet vWD_CurrentDpi = new WDEntier();
	public static WDObjet vWD_CurrentDpi_Ratio = new WDReel();
	public static WDObjet vWD_CurrentTicketInEdit = new GWDCTicketStruct();
	public WDObjet vWD_CurrentUploadDownloadFile = new WDChaineA();
	/**
	 * Maps each file name stored in vWD_DbFileNames to its display name; initProjet fills both
	 * from the same table, so they stay in step.
	 */
	public static WDObjet vWD_DatabaseNameToHumanName = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 19);
	/**
	 * One-dimensional and created with no elements; initProjet writes the 21 file names at indices
	 * 1 to 21.
	 */
	public static WDObjet vWD_DbFileNames = new WDTableauSimple(1, new int[]{0}, 0, 19);
	public static WDObjet vWD_DefaultCRM_SyncTableDataBaseName = new WDChaineA();
	public static WDObjet vWD_DeviceType = new WDChaineA();
	public static WDObjet vWD_ErrorBuildstring = new WDChaineA();
	public static WDObjet vWD_FunctionsBusy = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
	public static WDObjet vWD_FunctionsDone = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
	public static WDObjet vWD_GetSales_FilterOptions = new GWDCGetSales_FilterOptionsStruct();
	public static WDObjet vWD_GotFocus = new WDBooleen();
	public static WDObjet vWD_HourGlass_TRUE = new WDBooleen();
	public WDObjet vWD_ID__TicketsStatusID_TO_StatusSubCode = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 8);
	public static WDObjet vWD_LastUpdatedServerDateTime = new WDDateHeure();
	public WDObjet vWD_LogFilesDir = new WDChaineA();
	public WDObjet vWD_MessageBuildString = new WDChaineA();
	public static WDObjet vWD_NoProceed_Explanation_HTML = new WDChaineA();
	public static WDObjet vWD_Notifications_Data = new WDTableauSimple(1, new int[]{0}, 0, 31);
	public static WDObjet vWD_RememberedPassword = new WDChaineA();
	public static WDObjet vWD_RememberedValues = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 31);
	public static WDObjet vWD_RootSDPath = new WDChaineA();
	/**
	 * Pixel sizes set once from DisplayMetrics in initProjet; as instance fields they are read
	 * through ms_Project.
	 */
	public WDObjet vWD_ScreenHeight = new WDEntier();
	public WDObjet vWD_ScreenWidth = new WDEntier();
	public WDObjet vWD_SomeUpdateSucceeded = new WDBooleen();
	public static WDObjet vWD_TempDir = new WDChaineA();
	public WDObjet vWD_TicketGroupsNames = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 19);
	public static WDObjet vWD_TicketStatusSubCodeColors = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 8);
	public static WDObjet vWD_TicketStatusSubCodeDescr = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 19);
	public static WDObjet vWD_TicketStatusToSubCode = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 8);
	public static WDObjet vWD_TmpString = new WDChaineA();
	public static WDObjet vWD_ToShowProgress_HEADER = new WDChaineA();
	public static WDObjet vWD_ToShowProgress_INFO = new WDChaineA();
	public static WDObjet vWD_UseOfflineMode = new WDBooleen();
	public WDObjet vWD_useOfflineMode_DT = new WDDateHeure();
	// The offline question says "active for 5 minutes"
	public WDObjet vWD_UseOfflineMode_OfflineMinutes = new WDEntier(5);
	public static WDObjet vWD_WebserviceHost = new WDChaineA();
	public static WDObjet vWD_WebServiceSocketConnected = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
	public static WDObjet vWD_WIN_AccountDetails_Current_IwNum = new WDEntier(1);
	public static WDObjet vWD_WIN_TicketsDetails_AllowSwipe = new WDBooleen(true);
	public static WDObjet vWD_WIN_TicketsDetails_Current_IwNum = new WDEntier(1);
	public static WDObjet vWD_WIN_TicketsList_TicketTypeValue1 = new WDEntier();

	// Windows of the project
	public GWDFWIN_Login mWD_WIN_Login = new GWDFWIN_Login();
	public GWDFWIN_Actions mWD_WIN_Actions = new GWDFWIN_Actions();
	public GWDFWIN_Progress mWD_WIN_Progress = new GWDFWIN_Progress();
	public GWDFWIN_CallManual mWD_WIN_CallManual = new GWDFWIN_CallManual();
	public GWDFWIN_WhatsNew mWD_WIN_WhatsNew = new GWDFWIN_WhatsNew();

	// Account, look-up and settings windows
	public GWDFWIN_AccountSearch mWD_WIN_AccountSearch = new GWDFWIN_AccountSearch();
	public GWDFWIN_GetSales_Filters mWD_WIN_GetSales_Filters = new GWDFWIN_GetSales_Filters();
	public GWDFWIN_SerialOrPluInfo mWD_WIN_SerialOrPluInfo = new GWDFWIN_SerialOrPluInfo();
	public GWDFWIN_MainOptions mWD_WIN_MainOptions = new GWDFWIN_MainOptions();
	public GWDFIIW_AD_Main mWD_IW_AD_Main = new GWDFIIW_AD_Main();
	public GWDFIIW_AD_Addresses mWD_IW_AD_Addresses = new GWDFIIW_AD_Addresses();
	public GWDFIIW_AD_Contacts mWD_IW_AD_Contacts = new GWDFIIW_AD_Contacts();
	public GWDFIIW_AD_Notes mWD_IW_AD_Notes = new GWDFIIW_AD_Notes();
	public GWDFWIN_AccountEdit mWD_WIN_AccountEdit = new GWDFWIN_AccountEdit();
	public GWDFIIW_AD_Sales mWD_IW_AD_Sales = new GWDFIIW_AD_Sales();

	/**
	 * Each getter returns the object created with the project, so every call gives the same window
	 * instance.
	 */
	public GWDFWIN_Progress getWIN_Progress()
	{
		return mWD_WIN_Progress;
	}

	public GWDFWIN_CallManual getWIN_CallManual()
	{
		return mWD_WIN_CallManual;
	}

	// Ticket and route windows
	public GWDFWIN_TicketsOverview mWD_WIN_TicketsOverview = new GWDFWIN_TicketsOverview();
	public GWDFWIN_Routes mWD_WIN_Routes = new GWDFWIN_Routes();
	public GWDFWIN_TicketsList mWD_WIN_TicketsList = new GWDFWIN_TicketsList();
	public GWDFWIN_WorkOrder mWD_WIN_WorkOrder = new GWDFWIN_WorkOrder();
	public GWDFIIW_TD_Main mWD_IW_TD_Main = new GWDFIIW_TD_Main();
	public GWDFIIW_TD_Account mWD_IW_TD_Account = new GWDFIIW_TD_Account();
	public GWDFIIW_TD_LinkGroups mWD_IW_TD_LinkGroups = new GWDFIIW_TD_LinkGroups();
	public GWDFIIW_TD_LinkUsers mWD_IW_TD_LinkUsers = new GWDFIIW_TD_LinkUsers();
	public GWDFIIW_TD_Events mWD_IW_TD_Events = new GWDFIIW_TD_Events();
	public GWDFIIW_TD_WorkHours mWD_IW_TD_WorkHours = new GWDFIIW_TD_WorkHours();
	public GWDFIIW_TD_Contracts mWD_IW_TD_Contracts = new GWDFIIW_TD_Contracts();
	public GWDFIIW_TD_Status mWD_IW_TD_Status = new GWDFIIW_TD_Status();
	public GWDFIIW_Sign mWD_IW_Sign = new GWDFIIW_Sign();

	// First-commit ticket windows that these open
	public GWDFWIN_TicketMain mWD_WIN_TicketMain = new GWDFWIN_TicketMain();
	public GWDFWIN_TicketsDetails mWD_WIN_TicketsDetails = new GWDFWIN_TicketsDetails();
	public GWDFWIN_ChangeTicketStatus mWD_WIN_ChangeTicketStatus = new GWDFWIN_ChangeTicketStatus();
	public GWDFWIN_ChangeLinkedGroups mWD_WIN_ChangeLinkedGroups = new GWDFWIN_ChangeLinkedGroups();
	public GWDFWIN_ChangeLinkedUsers mWD_WIN_ChangeLinkedUsers = new GWDFWIN_ChangeLinkedUsers();
	public GWDFWIN_RouteManageList mWD_WIN_RouteManageList = new GWDFWIN_RouteManageList();
	public GWDFWIN_Maps mWD_WIN_Maps = new GWDFWIN_Maps();

	public GWDFWIN_TicketsDetails getWIN_TicketsDetails()
	{
		return mWD_WIN_TicketsDetails;
	}

	public GWDFWIN_TicketsList getWIN_TicketsList()
	{
		return mWD_WIN_TicketsList;
	}

	public GWDFWIN_WorkOrder getWIN_WorkOrder()
	{
		return mWD_WIN_WorkOrder;
	}

	// Account, look-up and settings windows
	public GWDFWIN_AccountSearch getWIN_AccountSearch()
	{
		return mWD_WIN_AccountSearch;
	}

	public GWDFWIN_GetSales_Filters getWIN_GetSales_Filters()
	{
		return mWD_WIN_GetSales_Filters;
	}

	public GWDFWIN_SerialOrPluInfo getWIN_SerialOrPluInfo()
	{
		return mWD_WIN_SerialOrPluInfo;
	}

	public GWDFWIN_MainOptions getWIN_MainOptions()
	{
		return mWD_WIN_MainOptions;
	}

	public GWDFIIW_AD_Main getIW_AD_Main()
	{
		return mWD_IW_AD_Main;
	}

	public GWDFIIW_AD_Addresses getIW_AD_Addresses()
	{
		return mWD_IW_AD_Addresses;
	}

	public GWDFIIW_AD_Contacts getIW_AD_Contacts()
	{
		return mWD_IW_AD_Contacts;
	}

	public GWDFIIW_AD_Notes getIW_AD_Notes()
	{
		return mWD_IW_AD_Notes;
	}

	public GWDFWIN_AccountEdit getWIN_AccountEdit()
	{
		return mWD_WIN_AccountEdit;
	}

	public GWDFIIW_AD_Sales getIW_AD_Sales()
	{
		return mWD_IW_AD_Sales;
	}

	// The launcher opens WIN_Login after the initialisation
	@Override
	public fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getPremiereFenetre()
	{
		return mWD_WIN_Login;
	}

	// WIN_WhatsNew opens over the first window when the upgrade found a new version
	@Override
	public void apresPremiereFenetre()
	{
		// Stays false unless initProjet's upgrade check returned true, so without an upgrade the
		// first window opens alone.
		if (m_bVersionChangee)
		{
			WDAPIFenetre.ouvreFille(mWD_WIN_WhatsNew);
		}
	}

	/**
	 * Written once in initProjet from fWD_upgradeVersion and read only by apresPremiereFenetre.
	 */
	private boolean m_bVersionChangee;

	public GWDPMyWork()
	{
		// Java runs every field initialiser, including creating all the window objects above,
		// before this line, so while they are built ms_Project is still null or the previous
		// project; each new instance replaces it.
		ms_Project = this;
	}

	@Override
	public String getNom()
	{
		return "MyWork";
	}

	/**
	 * Initialisation of the project: folders, screen, data files and their names, and the actions of
	 * the main screen.
	 */
	public void initProjet()
	{
		Context context = WDAppManager.getContext();

		// Folders: data (the database goes in its "Database" sub-folder), root, logs, temporary files
		File racine = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable; the internal files
		// folder then becomes the root, and the logs go under it too.
		if (racine == null)
		{
			racine = context.getFilesDir();
		}
		// Always the internal files folder, whichever root was chosen above.
		vWD_AndroidSDDataLocation.setValeur(context.getFilesDir().getAbsolutePath());
		// Folder values end with a separator so a file name can be appended directly.
		vWD_RootSDPath.setValeur(racine.getAbsolutePath() + File.separator);
		vWD_LogFilesDir.setValeur(racine.getAbsolutePath() + File.separator + "Logs" + File.separator);
		// mkdirs also creates missing parent folders; its false result, given both for an existing
		// folder and for a failure, is not checked.
		new File(vWD_LogFilesDir.getString()).mkdirs();
		// Android may clear the cache folder, so it only suits files that can be recreated.
		vWD_TempDir.setValeur(context.getCacheDir().getAbsolutePath() + File.separator);

		// Device and screen
		vWD_DeviceType.setValeur(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
		// density is densityDpi over 160: on a 480 dpi screen CurrentDpi is 480 and the ratio 3.0.
		DisplayMetrics ecran = context.getResources().getDisplayMetrics();
		vWD_CurrentDpi.setValeur(ecran.densityDpi);
		vWD_CurrentDpi_Ratio.setValeur((double) ecran.density);
		// Sizes in the orientation at start-up; nothing here refreshes them on rotation.
		vWD_ScreenWidth.setValeur(ecran.widthPixels);
		vWD_ScreenHeight.setValeur(ecran.heightPixels);
		// The application starts in the foreground
		vWD_GotFocus.setValeur(true);

		// Data files and the names shown for them; MainSettings and Settings stay last
		// (fWD_upgradeVersion deletes all but the last two)
		String[][] fichiers = {
			{"BoUser", "Users"}, {"Tickets", "Tickets"}, {"TicketsLink", "Ticket links"},
			{"TicketEvent", "Ticket events"}, {"WorkHours", "Work hours"}, {"TicketGroup", "Ticket groups"},
			{"GroupLinks", "Group links"}, {"TicketsGroup", "Tickets groups"}, {"TicketsStatus", "Ticket statuses"},
			{"Accounts", "Accounts"}, {"Addresses", "Addresses"}, {"Contacts", "Contacts"},
			{"AccountNotes", "Account notes"}, {"CRM_MaintenanceContract", "Maintenance contracts"},
			{"CRM_SyncTable", "Sync table"}, {"CRM_PlannedRoute", "Planned routes"},
			{"CRM_PlannedRouteLinks", "Planned route links"}, {"cWorkOrder", "Work orders"},
			{"cWorkOrderData", "Work order data"}, {"MainSettings", "Main settings"}, {"Settings", "Settings"}};
		// Order matters: i + 1 gives 1-based indices, so BoUser is 1, MainSettings 20 and Settings
		// 21, and the upgrade step counts on the last two being the settings files.
		for (int i = 0; i < fichiers.length; i++)
		{
			vWD_DbFileNames.get(i + 1).setValeur(fichiers[i][0]);
			// The same file name keys the display-name map, so "CRM_SyncTable" maps to "Sync
			// table".
			vWD_DatabaseNameToHumanName.get(fichiers[i][0]).setValeur(fichiers[i][1]);
		}
		// Kept apart from the file table and not added to either list.
		vWD_DefaultCRM_SyncTableDataBaseName.setValeur("CRM");

		// Actions of the main screen, key = action type (the numbers WIN_Actions handles):
		// "header[#_NF_#]description[#_NF_#]image"
		String[][] actions = {
			{"Routes", "Routes", "Planned routes", "Geplande routes", "Routes.png"},
			{"Tickets", "Tickets", "Tickets overview", "Overzicht tickets", "Tickets.png"},
			{"New ticket", "Nieuw ticket", "Create a ticket", "Maak een ticket", "NewTicket.png"},
			{"Accounts", "Accounts", "Search an account", "Zoek een account", "Account.png"},
			{"Last ticket", "Laatste ticket", "Open the last ticket", "Open het laatste ticket", "Edit.png"},
			{"Serial / PLU", "Serie / PLU", "Serial number or PLU info", "Serienummer of PLU info", "Serial.png"}};
		// Each action goes at key i + 1, so the keys 1 to 6 follow the order of the table above.
		for (int i = 0; i < actions.length; i++)
		{
			// The language texts of the header and of the description are each passed as a pair to
			// WDChaineMultilangue.getString, and the three parts are joined with the [#_NF_#]
			// marker; with the first texts, key 3 holds "New ticket[#_NF_#]Create a
			// ticket[#_NF_#]NewTicket.png".
			vWD_AvailableActions.get(i + 1).setValeur(WDChaineMultilangue.getString(actions[i][0], actions[i][1])
				+ "[#_NF_#]" + WDChaineMultilangue.getString(actions[i][2], actions[i][3]) + "[#_NF_#]" + actions[i][4]);
		}

		// Local database and its defaults, version upgrade, old logs
		GWDCPGlobalProcedures.fWD_setDbConnections();
		// Called after the connections are set and before the upgrade check and the settings read
		// below.
		GWDCPGlobalProcedures.fWD_createDBdefaults();
		// Only the boolean result is kept; apresPremiereFenetre reads it after WIN_Login has
		// opened.
		m_bVersionChangee = GWDCPGlobalProcedures.fWD_upgradeVersion().getBoolean();
		// Runs after the log folder has been set and created above.
		GWDCPGlobalProcedures.fWD_cleanLogFiles();
		// Web-service host (host[:port]) from the LocationWebservice setting
		vWD_WebserviceHost.setValeur(GWDFWIN_MainOptions.fWD_hostOfLocation(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(1), new WDChaineA("LocationWebservice"))));
		// Timer that handles the push notifications received
		GWDCPGlobalProcedures.fWD_pushNotif_Handle();
	}
}
