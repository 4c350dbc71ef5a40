package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;

@RunWith(RobolectricTestRunner.class)
public class GWDFWIN_AccountSearchTest
{
	// Opened as WIN_Actions' action 4 opens it; a row added as fWD_searchAccounts adds it (to the
	// looper named "WIN_AccountSearch.LOOP_Accounts": id, name, addresses, contacts, phones)
	// shows in the row's labels
	@Test
	public void lesComptesTrouvesSAffichent()
	{
		GWDPMyWork projet = new GWDPMyWork();
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_AccountSearch);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Robolectric.buildActivity(GWDFWIN_AccountSearch.WDActiviteFenetre.class, intent).setup();

		WDAPIZoneRepetee.zoneRepeteeAjouteLigne(new WDChaineA("WIN_AccountSearch.LOOP_Accounts"), new WDEntier(100), new WDChaineA("Bakery Jansen"),
			new WDChaineA("Dorpsstraat 1, Sampletown"), new WDChaineA("Els Jansen"), new WDChaineA("0123-456789"));
		GWDFWIN_AccountSearch fenetre = projet.getWIN_AccountSearch();
		assertEquals(1, fenetre.mWD_LOOP_Accounts.getOccurrence().getInt());
		assertEquals(100, fenetre.mWD_LOOP_Accounts.get(1).get("ID__AccountsID").getInt());
		assertEquals("Bakery Jansen", fenetre.mWD_LOOP_Accounts.get(1).get("Name").getString());
		ViewGroup ligne = (ViewGroup) fenetre.mWD_LOOP_Accounts.getVueLignes().getChildAt(0);
		assertEquals("Bakery Jansen", ((TextView) ligne.getChildAt(0)).getText().toString());
		assertEquals("Els Jansen", ((TextView) ligne.getChildAt(2)).getText().toString());
	}
}
