/*
 * Answers two system queries for the language, one from Android's static build data and one from
 * the secure settings store, and wraps each result in a WDChaineU; nothing is kept between calls.
 */
package fr.pcsoft.wdjava.api;

import java.lang.reflect.Field;

import android.os.Build;
import android.provider.Settings;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * System functions of the language (core.util.SystemInfo cannot load: its names are hidden).
 */
public class WDAPISys {

	// information kinds of SysVersionAndroid
	private static final int VERSION_NUMERO = 1;
	private static final int VERSION_NOM = 3;
	private static final int VERSION_API = 6;

	// SysVersionAndroid: the release number, the version's name (its Build.VERSION_CODES name) or the API level
	public static WDObjet sysVersionAndroid(int info) {
		switch (info) {
		case VERSION_NUMERO:
			return new WDChaineU(Build.VERSION.RELEASE);
		case VERSION_NOM:
			// Scans the public fields of Build.VERSION_CODES for an int constant equal to the
			// running SDK_INT and returns that field's name. If several names share the level, the
			// one getFields lists first is returned; with no match the result is an empty string.
			for (Field f : Build.VERSION_CODES.class.getFields()) {
				try {
					if (f.getType() == int.class && f.getInt(null) == Build.VERSION.SDK_INT) {
						return new WDChaineU(f.getName());
					}
				} catch (IllegalAccessException e) {
					// public constants: cannot happen
				}
			}
			return new WDChaineU("");
		case VERSION_API:
			return new WDChaineU(Integer.toString(Build.VERSION.SDK_INT));
		default:
			return new WDChaineU("");
		}
	}

	// SysNumSerie: the device's Android ID
	public static WDObjet sysNumSerie() {
		String id = Settings.Secure.getString(WDAppManager.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID becomes an empty string.
		return new WDChaineU(id == null ? "" : id);
	}
}
