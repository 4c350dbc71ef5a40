/*
 * Keeps a standby permission for battery power and another for mains power, and applies the one
 * for the present power source to the activity in front by setting or clearing its keep-screen-on
 * flag.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.WindowManager;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * Power functions of the language.
 */
public class WDAPIBatterie {

	// power sources of SysMiseEnVeille (bits)
	private static final int SUR_BATTERIE = 1;
	private static final int SUR_SECTEUR = 2;

	/**
	 * Both sources allow standby until sysMiseEnVeille changes them.
	 */
	private static boolean veilleSurBatterie = true;
	private static boolean veilleSurSecteur = true;

	// SysMiseEnVeille: allows (1) or prevents (0) standby on battery and/or mains; the setting of the
	// current power source keeps the screen of the activity in front on or lets it sleep (nothing without an activity)
	public static void sysMiseEnVeille(int alimentation, int active) {
		// alimentation 3 updates both sources; the present source is applied afterwards even when
		// alimentation changed neither.
		if ((alimentation & SUR_BATTERIE) != 0) {
			veilleSurBatterie = active != 0;
		}
		if ((alimentation & SUR_SECTEUR) != 0) {
			veilleSurSecteur = active != 0;
		}
		final Activity activite = ActivityTracker.getCurrentActivity();
		if (activite == null) {
			return;
		}
		// With a null receiver this returns the sticky battery intent without registering
		// anything; no intent counts as battery power.
		Intent batterie = activite.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		boolean secteur = batterie != null && batterie.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
		final boolean veille = secteur ? veilleSurSecteur : veilleSurBatterie;
		// kept for the windows opened later, as standby.StandbyManager does
		WDAppManager.setVeilleActive(veille);
		// Window flags are changed on the UI thread, using the final values captured above.
		activite.runOnUiThread(() -> {
			if (veille) {
				activite.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			} else {
				activite.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}
}
