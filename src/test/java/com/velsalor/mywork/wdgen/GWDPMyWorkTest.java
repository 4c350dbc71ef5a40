/*
 * Checks two facts about the project class GWDPMyWork. Each named global reads as the same object
 * through the class and through an instance, and ms_Project is the last instance constructed.
 * After initProjet, the last two entries of vWD_DbFileNames are the two settings files.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GWDPMyWorkTest
{
	// Variables the code reaches both as GWDPMyWork.vWD_X and as GWDPMyWork.ms_Project.vWD_X
	private static final String[] DEUX_FORMES = {"vWD_ActionFirstDone", "vWD_AndroidSDDataLocation", "vWD_BoSession",
		"vWD_Current_LogIdentifier", "vWD_CurrentTicketInEdit", "vWD_DatabaseNameToHumanName", "vWD_DbFileNames",
		"vWD_DefaultCRM_SyncTableDataBaseName", "vWD_ErrorBuildstring", "vWD_FunctionsBusy", "vWD_FunctionsDone",
		"vWD_GetSales_FilterOptions", "vWD_HourGlass_TRUE", "vWD_LastUpdatedServerDateTime", "vWD_Notifications_Data",
		"vWD_RootSDPath", "vWD_TicketStatusSubCodeColors", "vWD_TicketStatusSubCodeDescr", "vWD_TicketStatusToSubCode",
		"vWD_TmpString", "vWD_ToShowProgress_HEADER", "vWD_ToShowProgress_INFO", "vWD_UseOfflineMode",
		"vWD_WebserviceHost", "vWD_WIN_TicketsDetails_AllowSwipe", "vWD_WIN_TicketsDetails_Current_IwNum"};

	/**
	 * Field.get ignores its object for a static field and throws NullPointerException for an
	 * instance field, so a pass means every name is a public static field.
	 */
	@Test
	public void formeStatiqueEtMsProjectSontLeMemeObjet() throws Exception
	{
		// The first instance is thrown away; the assert on ms_Project shows it is replaced by the
		// second.
		new GWDPMyWork();
		GWDPMyWork autre = new GWDPMyWork();
		for (String nom : DEUX_FORMES)
		{
			// read through the class and through an instance that is ms_Project
			assertSame(nom, GWDPMyWork.class.getField(nom).get(null), GWDPMyWork.class.getField(nom).get(autre));
		}
		// ms_Project ends up as the instance built last.
		assertSame(autre, GWDPMyWork.ms_Project);
	}

	@Test
	public void lesFichiersDeReglagesRestentDerniers()
	{
		new GWDPMyWork().initProjet();
		// The array is 1-based: with n entries, get(n) is the last and get(n - 1) the one before.
		int n = (int) ((WDTableauSimple) GWDPMyWork.vWD_DbFileNames).getCount();
		assertEquals("MainSettings", GWDPMyWork.vWD_DbFileNames.get(n - 1).getString());
		assertEquals("Settings", GWDPMyWork.vWD_DbFileNames.get(n).getString());
	}
}
