/*
 * Adds one user to a fresh user file, opens WIN_Login from its recorded Intent and submits the
 * right company and name with a wrong password. It then checks the last message caught by the
 * Repondeur and the states of WIN_Login and WIN_Actions.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

@RunWith(RobolectricTestRunner.class)
public class GWDFWIN_LoginTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void unMauvaisMotDePasseMontreLErreurEtResteSurWinLogin()
	{
		GWDPMyWork projet = new GWDPMyWork();
		projet.initProjet();
		// Points every data file at the temporary folder so the user file holds only the user
		// added below.
		WDAPIHF.hChangeRep(new WDChaineA("*"), dossier.getRoot().getPath());
		WDObjet utilisateurs = WDAPIHF.getFichierSansCasseNiAccent("bouser");
		// Clears the record buffer so only the fields set below go into the new record.
		WDAPIHF.hRaz(utilisateurs);
		WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(7);
		WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(1);
		WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave(new WDChaineA("JOHN"), new WDBooleen(true)));
		WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("password").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave(new WDChaineA("secret"), new WDBooleen(true)));
		assertTrue(WDAPIHF.hAjoute(utilisateurs).getBoolean());

		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_Login);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Robolectric.buildActivity(GWDFWIN_Login.WDActiviteFenetre.class, intent).setup();
		projet.mWD_WIN_Login.mWD_EDT_CompanyID.setValeur(new WDEntier(1));
		projet.mWD_WIN_Login.mWD_EDT_UserName.setValeur(new WDChaineA("john"));
		// Everything matches the stored user except the password.
		projet.mWD_WIN_Login.mWD_EDT_Password.setValeur(new WDChaineA("wrong"));
		Repondeur repondeur = new Repondeur();
		projet.mWD_WIN_Login.mWD_BTN_Login.getVue().performClick();
		repondeur.arreter();

		// Only the last message is checked, since the login may show others first, and the whole
		// list is printed on failure.
		assertTrue(repondeur.m_messages.toString(), repondeur.m_messages.get(repondeur.m_messages.size() - 1).startsWith("Login failed"));
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_Login).getInt());
		// WIN_Actions reads 8, the value the other tests read for a closed window, so a failed
		// login never opened it.
		assertEquals(8, WDAPIFenetre.fenEtat(projet.mWD_WIN_Actions).getInt());
	}
}
