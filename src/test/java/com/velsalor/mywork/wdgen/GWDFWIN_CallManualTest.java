/*
 * Makes fWD_doPhoneCall fail because no activity can take the dialler's intent. It then checks
 * that exactly one message was shown and that WIN_CallManual opened with the number reduced to
 * digits.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.ui.dialogue.Repondeur;

@RunWith(RobolectricTestRunner.class)
public class GWDFWIN_CallManualTest
{
	@Test
	public void unAppelRateOuvreWinCallManualAvecLeNumero()
	{
		GWDPMyWork projet = new GWDPMyWork();
		ActivityTracker.getCurrentActivity();
		// A plain Activity is started so the procedure has a current activity to show its message
		// and window from.
		Robolectric.buildActivity(Activity.class).setup();
		// No application takes the dialler's intent here: the call fails
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Repondeur repondeur = new Repondeur();
		// The input "012-345 67.89" carries dashes, a space and a dot.
		GWDCPGlobalProcedures.fWD_doPhoneCall(new WDChaineA("012-345 67.89"), new WDBooleen(false), new WDBooleen(true));
		repondeur.arreter();

		// The Repondeur caught exactly one message during the call.
		assertEquals(1, repondeur.m_messages.size());
		assertEquals(1, WDAPIFenetre.fenEtat(projet.mWD_WIN_CallManual).getInt());
		// The separators are dropped: "012-345 67.89" becomes "0123456789".
		assertEquals("0123456789", projet.getWIN_CallManual().mWD_EDT_ManualPhoneNumber.getString());
	}
}
