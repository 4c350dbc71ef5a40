/*
 * Helpers for job tests that log a seed user in through the login window and then move through the
 * actions window under Robolectric. Each window is opened in the program, then its activity is
 * built from the next started intent, because Robolectric records started activities without
 * launching them. A Repondeur is created before each tap that can show dialogs and stopped after
 * it, so its messages cover only that tap. seConnecter comes first: it initialises the project and
 * the web-service host that the later helpers rely on.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

/**
 * For the jobs' tests: starts the program (its local database is new in each test's files folder)
 * pointed at the back-office stand-in, and logs a seed user of stubs/data/backoffice.xml in
 * through WIN_Login.
 */
final class Connexion
{
	private Connexion()
	{
	}

	// Starts the program, types company 1, anna and the password in WIN_Login and taps Login; gives the messages shown
	static Repondeur seConnecter(GWDPMyWork projet, String motDePasse)
	{
		projet.initProjet();
		// The location is saved without a scheme. The host derived from it by fWD_hostOfLocation
		// is then put in vWD_WebserviceHost, as a save in the settings window does.
		GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(1), new WDChaineA("LocationWebservice"), new WDChaineA("soap.example:8443"), new WDEntier(0));
		GWDPMyWork.vWD_WebserviceHost.setValeur(GWDFWIN_MainOptions.fWD_hostOfLocation(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(1), new WDChaineA("LocationWebservice"))));
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_Login);
		// getNextStartedActivity takes the intent recorded when WIN_Login was opened. setup runs
		// the activity's lifecycle up to resumed, so its controls exist before they are filled.
		Robolectric.buildActivity(GWDFWIN_Login.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		projet.mWD_WIN_Login.mWD_EDT_CompanyID.setValeur(new WDEntier(1));
		projet.mWD_WIN_Login.mWD_EDT_UserName.setValeur(new WDChaineA("anna"));
		projet.mWD_WIN_Login.mWD_EDT_Password.setValeur(new WDChaineA(motDePasse));
		// Created before the click so it catches the messages the login shows; arreter ends the
		// capture.
		Repondeur repondeur = new Repondeur();
		// A real view click, so the button's own click code runs as it would on a device.
		projet.mWD_WIN_Login.mWD_BTN_Login.getVue().performClick();
		repondeur.arreter();
		return repondeur;
	}

	// Logs anna in and shows WIN_Actions, which the login started
	static GWDPMyWork ouvrirWinActions()
	{
		GWDPMyWork projet = new GWDPMyWork();
		seConnecter(projet, "anna-pass");
		// The login started WIN_Actions; building its activity from the next intent shows it, so
		// tests can tap its rows.
		Robolectric.buildActivity(GWDFWIN_Actions.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		return projet;
	}

	// Taps row n of WIN_Actions (its dialogs answered) and shows the window it must open; gives the messages shown
	static Repondeur action(GWDPMyWork projet, int n, Class<? extends android.app.Activity> fenetre)
	{
		Repondeur repondeur = new Repondeur();
		((ViewGroup) projet.mWD_WIN_Actions.mWD_LOOP_Content.getVueLignes()).getChildAt(n - 1).performClick();
		repondeur.arreter();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The started activity must be the expected window; on a mismatch the captured messages
		// become the assertion text.
		assertEquals(repondeur.m_messages.toString(), fenetre.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(fenetre, intent).setup();
		return repondeur;
	}

	// The data that the stand-in stored (stubs/target/backoffice.xml)
	static String donneesDuServeur() throws Exception
	{
		// The path is relative to the test run's working directory, and the file is read as UTF-8.
		return new String(Files.readAllBytes(Paths.get("stubs/target/backoffice.xml")), StandardCharsets.UTF_8);
	}

	// From WIN_Actions: action 1 (routes), the server's route, its first ticket 1001; WIN_TicketMain opens
	static void ouvrirLeTicketDeLaRoute(GWDPMyWork projet)
	{
		Repondeur repondeur = new Repondeur();
		((ViewGroup) projet.mWD_WIN_Actions.mWD_LOOP_Content.getVueLignes()).getChildAt(0).performClick();
		// Row 1 of the routes, then row 1 of its tickets. The assertion below checks that the
		// ticket window is open, with the captured messages as its text.
		projet.mWD_WIN_Routes.mWD_LOOP_Content.clicLigne(1);
		projet.getWIN_TicketsList().mWD_LOOP_Content.clicLigne(1);
		repondeur.arreter();
		assertEquals(repondeur.m_messages.toString(), 1, WDAPIFenetre.fenEtat(projet.mWD_WIN_TicketMain).getInt());
	}
}
