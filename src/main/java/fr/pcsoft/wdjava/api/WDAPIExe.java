/*
 * Answers ExeInfo from the PackageManager entry of this application's own package.
 */
package fr.pcsoft.wdjava.api;

import android.content.pm.PackageManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Functions of the language about the running program.
 */
public class WDAPIExe {

	// ExeInfo: "VERSION" gives the manifest's versionName (the only information the app asks for)
	public static WDObjet exeInfo(String information) {
		// Any other request, in any letter case, gives an empty string.
		if (!information.equalsIgnoreCase("VERSION")) {
			return new WDChaineU("");
		}
		try {
			String version = WDAppManager.getPackageManager().getPackageInfo(WDAppManager.getContext().getPackageName(), 0).versionName;
			// versionName is null when the manifest sets none.
			return new WDChaineU(version == null ? "" : version);
		} catch (PackageManager.NameNotFoundException e) {
			return new WDChaineU("");
		}
	}
}
