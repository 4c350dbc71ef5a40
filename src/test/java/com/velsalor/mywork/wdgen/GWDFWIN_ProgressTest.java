package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;

@RunWith(RobolectricTestRunner.class)
public class GWDFWIN_ProgressTest
{
	// The calls of fWD_showProgress (GWDCPGlobalProcedures, not built yet): open WIN_Progress
	// as a child when it is not open, fill it; type 99 closes it
	@Test
	public void winProgressSOuvreEtMontreSesTextes()
	{
		GWDPMyWork projet = new GWDPMyWork();
		assertEquals(8, WDAPIFenetre.fenEtat(projet.mWD_WIN_Progress).getInt());
		WDAPIFenetre.ouvreFille(projet.mWD_WIN_Progress);
		projet.getWIN_Progress().mWD_PROGBAR_Progress.setBorneMax(new WDEntier(10));
		projet.getWIN_Progress().mWD_PROGBAR_Progress.setValeur(new WDEntier(4));
		projet.getWIN_Progress().mWD_PROGBAR_Progress.setVisible(true);
		projet.getWIN_Progress().mWD_STC_Hdr.setValeur(new WDChaineA("Import"));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		GWDFWIN_Progress.WDActiviteFenetre activite = Robolectric.buildActivity(GWDFWIN_Progress.WDActiviteFenetre.class, intent).setup().get();
		projet.getWIN_Progress().mWD_STC_Info.setValeur(new WDChaineA("Importing tickets"));

		assertEquals("Import", ((TextView) projet.mWD_WIN_Progress.mWD_STC_Hdr.getVue()).getText().toString());
		assertEquals("Importing tickets", ((TextView) projet.mWD_WIN_Progress.mWD_STC_Info.getVue()).getText().toString());
		WDAPIFenetre.ferme(new WDChaineA("WIN_Progress"));
		assertEquals(8, WDAPIFenetre.fenEtat(projet.mWD_WIN_Progress).getInt());
		assertEquals(true, activite.isFinishing());
	}
}
