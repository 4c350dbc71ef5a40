package com.velsalor.mywork.wdgen;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;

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
	public static WDObjet vWD_ActionFirstDone = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
	public static WDObjet vWD_AndroidSDDataLocation = new WDChaineA();
	public WDObjet vWD_AvailableActions = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 19);
	public static WDObjet vWD_BoSession = new GWDCSessionStruct();
	public static WDObjet vWD_Current_LogIdentifier = new WDChaineA();
	public WDObjet vWD_CurrentAccountInEdit = new GWDCAccountsStruct();
	public static WDObjet vWD_CurrentDpi = new WDEntier();
	public static WDObjet vWD_CurrentDpi_Ratio = new WDReel();
	public static WDObjet vWD_CurrentTicketInEdit = new GWDCTicketStruct();
	public WDObjet vWD_CurrentUploadDownloadFile = new WDChaineA();
	public static WDObjet vWD_DatabaseNameToHumanName = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 19);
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
	public GWDFWIN_Progress mWD_WIN_Progress = new GWDFWIN_Progress();
	public GWDFWIN_CallManual mWD_WIN_CallManual = new GWDFWIN_CallManual();
	public GWDFWIN_WhatsNew mWD_WIN_WhatsNew = new GWDFWIN_WhatsNew();

	public GWDFWIN_Progress getWIN_Progress()
	{
		return mWD_WIN_Progress;
	}

	public GWDFWIN_CallManual getWIN_CallManual()
	{
		return mWD_WIN_CallManual;
	}

	// The launcher opens WIN_Login after the initialisation
	@Override
	public fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getPremiereFenetre()
	{
		return mWD_WIN_Login;
	}

	public GWDPMyWork()
	{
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
		if (racine == null)
		{
			racine = context.getFilesDir();
		}
		vWD_AndroidSDDataLocation.setValeur(context.getFilesDir().getAbsolutePath());
		vWD_RootSDPath.setValeur(racine.getAbsolutePath() + File.separator);
		vWD_LogFilesDir.setValeur(racine.getAbsolutePath() + File.separator + "Logs" + File.separator);
		new File(vWD_LogFilesDir.getString()).mkdirs();
		vWD_TempDir.setValeur(context.getCacheDir().getAbsolutePath() + File.separator);

		// Device and screen
		vWD_DeviceType.setValeur(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
		DisplayMetrics ecran = context.getResources().getDisplayMetrics();
		vWD_CurrentDpi.setValeur(ecran.densityDpi);
		vWD_CurrentDpi_Ratio.setValeur((double) ecran.density);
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
		for (int i = 0; i < fichiers.length; i++)
		{
			vWD_DbFileNames.get(i + 1).setValeur(fichiers[i][0]);
			vWD_DatabaseNameToHumanName.get(fichiers[i][0]).setValeur(fichiers[i][1]);
		}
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
		for (int i = 0; i < actions.length; i++)
		{
			vWD_AvailableActions.get(i + 1).setValeur(WDChaineMultilangue.getString(actions[i][0], actions[i][1])
				+ "[#_NF_#]" + WDChaineMultilangue.getString(actions[i][2], actions[i][3]) + "[#_NF_#]" + actions[i][4]);
		}
	}
}
