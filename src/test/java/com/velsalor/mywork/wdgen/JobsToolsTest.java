/*
 * Robolectric tests that drive the logged-in app through its tool actions and check what each one
 * leaves behind. The tests look at files that land under the local FTP folder, the last message
 * recorded by a Repondeur, the toast shown after login, and the windows left open. Each test first
 * calls login(), which stores the project handle in projet. oublierLaSession then clears the two
 * global session variables, so the next test starts without the previous test's session or ticket
 * in edit.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIGeo;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

/**
 * Tool jobs from WIN_Actions against the back-office stand-in (bash stubs/run.sh): log and backup
 * by FTP (into stubs/target/ftp), the program-update check, the map of a ticket's address and the
 * phone call. The seed user anna of company 1 logs in through WIN_Login.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsToolsTest
{
	/**
	 * Relative to the working directory. Tests read its subfolders by name, and files from earlier
	 * runs may still be there.
	 */
	private static final File FTP = new File("stubs/target/ftp");
	/**
	 * Set by login(). Null until a test calls it.
	 */
	private GWDPMyWork projet;

	@After
	public void oublierLaSession()
	{
		WDAPIVM.variableRAZ(GWDPMyWork.vWD_BoSession);
		WDAPIVM.variableRAZ(GWDPMyWork.vWD_CurrentTicketInEdit);
	}

	// Starts the program pointed at the stand-in, logs in on WIN_Login and shows WIN_Actions
	private void login()
	{
		projet = Connexion.ouvrirWinActions();
	}

	// Files of an FTP folder of the stand-in
	private static String[] fichiers(String dossier)
	{
		// File.list returns null when the folder does not exist or cannot be read. Returning an
		// empty array instead gives a count of zero before the first upload has created the
		// folder.
		String[] noms = new File(FTP, dossier).list();
		return noms == null ? new String[0] : noms;
	}

	@Test
	public void leLogEnvoyeParLeMenuArriveDansLeDossierFtp()
	{
		login();
		// Counted before the upload, so the assertion below needs exactly one new file whatever
		// earlier runs left in the folder.
		int avant = fichiers("UNITOUCH_PROG_LOG/_MW1_LOG_BACKUP").length;
		// Menu "Send log": yes to the log, yes to the database with it
		Repondeur repondeur = new Repondeur();
		// Dialogs raised during the menu action are handled by the Repondeur created just before
		// it, which records their texts in m_messages.
		projet.mWD_WIN_Actions.mWD__Menu.mWD_OPT_SendLog.selectionOptionMenu();
		repondeur.arreter();
		// The recorded messages are the failure text, so a missing file shows which dialogs
		// appeared instead.
		assertEquals(repondeur.m_messages.toString(), avant + 1, fichiers("UNITOUCH_PROG_LOG/_MW1_LOG_BACKUP").length);
		assertEquals(repondeur.m_messages.toString(), "Log send...", repondeur.m_messages.get(repondeur.m_messages.size() - 1));
	}

	@Test
	public void laBaseEnvoyeeArriveDansLeDossierFtpDeLaNotification()
	{
		login();
		// A millisecond timestamp gives each run its own _DB_ folder, so a non-empty folder proves
		// this run's upload rather than an old one.
		String code = "T" + System.currentTimeMillis();
		Repondeur repondeur = new Repondeur();
		GWDCPGlobalProcedures.fWD_sendBackup(new WDChaineA(code));
		repondeur.arreter();
		assertEquals(repondeur.m_messages.toString(), "Database send to ftp server.", repondeur.m_messages.get(repondeur.m_messages.size() - 1));
		assertTrue(fichiers("DB_BACKUP/_DB_" + code).length > 0);
	}

	@Test
	public void sansVersionPlusRecenteSurLeServeurLeLoginNInstalleRien()
	{
		// The login asks for the latest CRM_Android_App1: the stand-in's 1.0.0 is older than the app
		login();
		// getTextOfLatestToast returns only the most recent toast, so this checks the last one
		// raised during login.
		assertEquals("Version up-to-date...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void laLigneCarteDuTicketOuvreLaCarteALAdresseDuCompte()
	{
		login();
		Connexion.ouvrirLeTicketDeLaRoute(projet);
		// Only coordinates are set on the address. The shadow geocoder returns this single result
		// for any reverse lookup, so no real geocoding service is involved.
		Address connue = new Address(Locale.ROOT);
		connue.setLatitude(52.0907);
		connue.setLongitude(5.1214);
		shadowOf(WDAPIGeo.getGeocoder()).setFromLocation(Collections.singletonList(connue));
		// Taps row 10 of the ticket's content loop.
		projet.mWD_WIN_TicketMain.mWD_LOOP_Content.clicLigne(10);
		// A fenEtat of 1 is the value these tests expect from an opened window.
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_Maps).getInt());
		// The label is not in the geocoder result, which holds only coordinates, so the text must
		// come from the ticket's account data.
		assertEquals("Oudegracht 12,3511 AB,Utrecht,NL", projet.mWD_WIN_Maps.mWD_STC_Address.getString());
	}

	@Test
	public void unAppelImpossibleAuCompteDuTicketOuvreWinCallManual()
	{
		login();
		Connexion.ouvrirLeTicketDeLaRoute(projet);
		// No application takes the dialler's intent here: the call fails
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Row 2, the ticket's account page: a tap on its phone number
		projet.mWD_WIN_TicketMain.mWD_LOOP_Content.clicLigne(2);
		// Sets up the details activity so the account page's views exist and can receive a click.
		Robolectric.buildActivity(GWDFWIN_TicketsDetails.WDActiviteFenetre.class).setup();
		Repondeur repondeur = new Repondeur();
		// performClick goes through the view's own click listener, as a real tap would.
		projet.mWD_IW_TD_Account.mWD_STC_AccountPhone.getVue().performClick();
		repondeur.arreter();
		// Exactly one message is expected from the failed call.
		assertEquals(repondeur.m_messages.toString(), 1, repondeur.m_messages.size());
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_CallManual).getInt());
		// The manual call window is prefilled with the account's number.
		assertEquals("0301234567", projet.getWIN_CallManual().mWD_EDT_ManualPhoneNumber.getString());
	}
}
