package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

/**
 * Account jobs from WIN_Actions against the back-office stand-in (bash stubs/run.sh): account
 * search, edit and save, sales with filters, serial/PLU look-up. The seed user anna of company 1
 * logs in through WIN_Login.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsAccountsTest
{
	private GWDPMyWork projet;

	@After
	public void oublierLaSession()
	{
		WDAPIVM.variableRAZ(GWDPMyWork.vWD_BoSession);
	}

	// Starts the program pointed at the stand-in, logs in on WIN_Login and taps action n of WIN_Actions
	private Intent action(int n)
	{
		projet = new GWDPMyWork();
		projet.initProjet();
		GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(1), new WDChaineA("LocationWebservice"), new WDChaineA("soap.example:8443"), new WDEntier(0));
		GWDPMyWork.vWD_WebserviceHost.setValeur(GWDFWIN_MainOptions.fWD_hostOfLocation(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(1), new WDChaineA("LocationWebservice"))));
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_Login);
		Robolectric.buildActivity(GWDFWIN_Login.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		projet.mWD_WIN_Login.mWD_EDT_CompanyID.setValeur(new WDEntier(1));
		projet.mWD_WIN_Login.mWD_EDT_UserName.setValeur(new WDChaineA("anna"));
		projet.mWD_WIN_Login.mWD_EDT_Password.setValeur(new WDChaineA("anna-pass"));
		Repondeur repondeur = new Repondeur();
		projet.mWD_WIN_Login.mWD_BTN_Login.getVue().performClick();
		repondeur.arreter();
		Robolectric.buildActivity(GWDFWIN_Actions.WDActiviteFenetre.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		((ViewGroup) projet.mWD_WIN_Actions.mWD_LOOP_Content.getVueLignes()).getChildAt(n - 1).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// Action 4: a name typed in WIN_AccountSearch finds the server's account
	@Test
	public void laRechercheMontreLeCompteDuServeur()
	{
		Robolectric.buildActivity(GWDFWIN_AccountSearch.WDActiviteFenetre.class, action(4)).setup();
		GWDFWIN_AccountSearch recherche = projet.mWD_WIN_AccountSearch;
		((TextView) recherche.mWD_EDT_ToSearch.getVue()).setText("Bakkerij");
		Repondeur repondeur = new Repondeur();
		recherche.mWD_BTN_SearchNow.getVue().performClick();
		repondeur.arreter();
		assertEquals(repondeur.m_messages.toString(), 1, recherche.mWD_LOOP_Accounts.getOccurrence().getInt());
		assertEquals(100, recherche.mWD_LOOP_Accounts.get(1).get("ID__AccountsID").getInt());
		assertEquals("Bakkerij De Korenbloem", recherche.mWD_LOOP_Accounts.get(1).get("Name").getString());
	}
}
