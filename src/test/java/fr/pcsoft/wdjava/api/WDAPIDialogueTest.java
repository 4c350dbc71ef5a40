/*
 * Checks that the yes/no dialog returns the button the user taps. ouiNon blocks until it gets an
 * answer, so the tap is posted to the main looper beforehand and runs while the dialog waits,
 * using Robolectric's record of the latest AlertDialog.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class WDAPIDialogueTest
{
	// The button is tapped by a message that the dialog's wait runs
	private static void repondre(final int bouton)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(bouton).performClick();
			}
		});
	}

	@Test
	public void ouiNonRendLaReponseDonnee()
	{
		// The tracker is reached before the activity below exists, and the set-up activity then
		// gives the dialog a window to show in.
		ActivityTracker.getCurrentActivity();
		Robolectric.buildActivity(Activity.class).setup();
		repondre(DialogInterface.BUTTON_POSITIVE);
		assertTrue(WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{"Log out?"}).getBoolean());
		// A second dialog in the same test checks that the earlier answer does not carry over: the
		// negative button must give False.
		repondre(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{"Send the log?"}).getBoolean());
	}
}
