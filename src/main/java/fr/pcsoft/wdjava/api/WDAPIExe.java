package fr.pcsoft.wdjava.api;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Functions of the language about the running program.
 */
public class WDAPIExe {

	// ExeInfo: "VERSION" gives the manifest's versionName (the only information the app asks for)
	public static WDObjet exeInfo(String information) {
		if (!information.equalsIgnoreCase("VERSION")) {
			return new WDChaineU("");
		}
		Application application = ActivityThread.currentApplication();
		try {
			String version = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
			return new WDChaineU(version == null ? "" : version);
		} catch (PackageManager.NameNotFoundException e) {
			return new WDChaineU("");
		}
	}
}
