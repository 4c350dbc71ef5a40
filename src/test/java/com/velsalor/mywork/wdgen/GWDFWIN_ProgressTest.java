/*
 * Drives WIN_Progress only through fWD_showProgress. A call with first argument 0 opens or updates
 * the window's header, info text and bar, and a call with 99 closes it. The first test builds the
 * activity between two updates and checks that the second update reaches the live views. The
 * second test closes the window before its activity is built and checks that the activity ends at
 * once.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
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
	@Test
	public void showProgressOuvreWinProgressEtMetSesTextes()
	{
		GWDPMyWork projet = new GWDPMyWork();
		// The first call records the Intent to start WIN_Progress, whose activity is built on the
		// next lines.
		GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineA("Import"), new WDChaineA("Importing tickets"), new WDEntier(10), new WDEntier(4));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		GWDFWIN_Progress.WDActiviteFenetre activite = Robolectric.buildActivity(GWDFWIN_Progress.WDActiviteFenetre.class, intent).setup().get();
		// A second call while the window is open updates it and starts no new activity.
		GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineA("Import"), new WDChaineA("Importing accounts"), new WDEntier(10), new WDEntier(7));

		assertEquals("Import", ((TextView) projet.mWD_WIN_Progress.mWD_STC_Hdr.getVue()).getText().toString());
		assertEquals("Importing accounts", ((TextView) projet.mWD_WIN_Progress.mWD_STC_Info.getVue()).getText().toString());
		// The last argument of the latest call sets the bar's progress: 7, not the earlier 4.
		assertEquals(7, ((ProgressBar) projet.mWD_WIN_Progress.mWD_PROGBAR_Progress.getVue()).getProgress());
		GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
		// The 99 call closes the window: state 8, and its activity is finishing.
		assertEquals(8, WDAPIFenetre.fenEtat(projet.mWD_WIN_Progress).getInt());
		assertTrue(activite.isFinishing());
	}

	// Opened and closed again before its activity started: the activity ends without showing it
	@Test
	public void fermeeAvantSonActiviteWinProgressNeSAffichePas()
	{
		GWDPMyWork projet = new GWDPMyWork();
		// The three-argument form carries no bar values.
		GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineA("Import"), new WDChaineA("Importing tickets"));
		GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
		// The Intent recorded by the first call is still pending even though the window has
		// already been closed.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		GWDFWIN_Progress.WDActiviteFenetre activite = Robolectric.buildActivity(GWDFWIN_Progress.WDActiviteFenetre.class, intent).setup().get();

		assertTrue(activite.isFinishing());
		assertEquals(8, WDAPIFenetre.fenEtat(projet.mWD_WIN_Progress).getInt());
	}
}
