/*
 * Checks sysMiseEnVeille against the activity tracked as current. Called with no activity it
 * simply returns. Once a Robolectric activity is set up, a second argument of 0 sets
 * FLAG_KEEP_SCREEN_ON on its window and 1 clears it.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.WindowManager;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class WDAPIBatterieTest {

	@Test
	public void sysMiseEnVeilleGardeLEcranAllumePuisLeLaisseDormir() {
		// without an activity nothing happens
		WDAPIBatterie.sysMiseEnVeille(1, 0);
		// The call made before any activity must not throw, and at that point no current activity
		// is tracked.
		assertNull(ActivityTracker.getCurrentActivity());
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		int garde = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		WDAPIBatterie.sysMiseEnVeille(1, 0);
		// Masking with the flag tests only that bit, whatever other window flags are set.
		assertEquals(garde, activite.getWindow().getAttributes().flags & garde);
		WDAPIBatterie.sysMiseEnVeille(1, 1);
		assertEquals(0, activite.getWindow().getAttributes().flags & garde);
	}
}
