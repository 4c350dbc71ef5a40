/*
 * Checks the wait dialog that sablier shows and hides on the current activity, observed through
 * Robolectric's record of the latest dialog.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class WDAPIDiversTest
{
	// Sablier is a state: shown once however often it is asked, hidden by one Sablier(False)
	@Test
	public void sablierMontreEtCacheLeDialogueDAttente()
	{
		ActivityTracker.getCurrentActivity();
		Robolectric.buildActivity(Activity.class).setup();
		WDAPIDivers.sablier(true);
		// The repeated call checks that the state is not counted, since the single sablier(false)
		// below must still hide the dialog.
		WDAPIDivers.sablier(true);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		WDAPIDivers.sablier(false);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
