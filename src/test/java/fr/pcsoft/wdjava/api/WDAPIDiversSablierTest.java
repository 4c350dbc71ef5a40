package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.widget.WaitDialog;

/**
 * Sablier shows the wait dialog over the activity in front and takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIDiversSablierTest
{
	@Test
	public void sablierAfficheEtMasqueLeDialogueAttente()
	{
		ActivityTracker.getCurrentActivity();
		Robolectric.buildActivity(Activity.class).setup();
		WDAPIDivers.sablier(true);
		Dialog dialogue = ShadowDialog.getLatestDialog();
		assertTrue(dialogue instanceof WaitDialog && dialogue.isShowing());
		WDAPIDivers.sablier(false);
		assertFalse(dialogue.isShowing());
	}
}
