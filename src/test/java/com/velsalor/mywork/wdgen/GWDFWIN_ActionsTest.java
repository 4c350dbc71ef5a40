package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

/**
 * After a login with a user of the local user file, WIN_Actions fills its looper from the
 * project's six actions (the last ticket is listed when it is in the tickets file); the rows read
 * back by attribute, and a tap on a row runs its code.
 */
@RunWith(RobolectricTestRunner.class)
public class GWDFWIN_ActionsTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	// The session of the login is the project's static one: the next tests start without it
	@After
	public void oublierLaSession()
	{
		WDAPIVM.variableRAZ(GWDPMyWork.vWD_BoSession);
	}

	// A user of the local user file (7, "john") logs in on WIN_Login, and WIN_Actions opens
	private static void ouvrirActionsApresLogin(GWDPMyWork projet)
	{
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("bouser"));
		WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(7);
		WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(1);
		WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave(new WDChaineA("JOHN"), new WDBooleen(true)));
		WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("password").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave(new WDChaineA("secret"), new WDBooleen(true)));
		assertTrue(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("bouser")).getBoolean());
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_Login);
		Robolectric.buildActivity(GWDFWIN_Login.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		projet.mWD_WIN_Login.mWD_EDT_CompanyID.setValeur(new WDEntier(1));
		projet.mWD_WIN_Login.mWD_EDT_UserName.setValeur(new WDChaineA("john"));
		projet.mWD_WIN_Login.mWD_EDT_Password.setValeur(new WDChaineA("secret"));
		Repondeur repondeur = new Repondeur();
		projet.mWD_WIN_Login.mWD_BTN_Login.getVue().performClick();
		repondeur.arreter();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GWDFWIN_Actions.WDActiviteFenetre.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(GWDFWIN_Actions.WDActiviteFenetre.class, intent).setup();
	}

	@Test
	public void apresLeLoginLesSixActionsSeRelisentEtUnTapOuvreLaFenetreDeLAction()
	{
		GWDPMyWork projet = new GWDPMyWork();
		projet.initProjet();
		WDAPIHF.hChangeRep(new WDChaineA("*"), dossier.getRoot().getPath());
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tickets"));
		WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(10);
		assertTrue(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tickets")).getBoolean());
		GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("LastTicket_ID__TicketsID"), new WDEntier(10), new WDEntier(7));
		ouvrirActionsApresLogin(projet);

		GWDFWIN_Actions.GWDLOOP_Content boucle = projet.mWD_WIN_Actions.mWD_LOOP_Content;
		assertEquals(6, boucle.getOccurrence().getInt());
		assertEquals("Routes", boucle.get(1).get("MainTitle").getString());
		assertEquals(5, boucle.get(5).get("ActionType").getInt());
		assertEquals("Serial number or PLU info", boucle.get(6).get("SubTitle").getString());

		// A tap on "New ticket" (its label shows in the row) opens WIN_TicketMain
		ViewGroup ligne = (ViewGroup) boucle.getVueLignes().getChildAt(2);
		assertEquals("New ticket", ((TextView) ligne.getChildAt(0)).getText().toString());
		ligne.performClick();
		assertEquals(GWDFWIN_TicketMain.WDActiviteFenetre.class.getName(),
			shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	// Only the HH setting of the last ticket is stored: the action reopens the ticket of that HH ID,
	// not the one whose server ID happens to be the same number
	@Test
	public void leDernierTicketParSonHH_IDSeulRouvreCeTicket()
	{
		GWDPMyWork projet = new GWDPMyWork();
		projet.initProjet();
		WDAPIHF.hChangeRep(new WDChaineA("*"), dossier.getRoot().getPath());
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tickets"));
		WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(55);
		WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("summary").setValeur("Synced ticket 55");
		assertTrue(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tickets")).getBoolean());
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tickets"));
		WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur(55);
		WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("summary").setValeur("Unsent ticket HH 55");
		assertTrue(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tickets")).getBoolean());
		GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("LastTicket_HH_ID__TicketsID"), new WDEntier(55), new WDEntier(7));
		ouvrirActionsApresLogin(projet);

		((ViewGroup) projet.mWD_WIN_Actions.mWD_LOOP_Content.getVueLignes().getChildAt(4)).performClick();
		assertEquals("Unsent ticket HH 55", GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_Summary.getString());
	}
}
