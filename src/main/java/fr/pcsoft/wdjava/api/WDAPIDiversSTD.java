/*
 * Starts an ACTION_VIEW intent on a local file, with the MIME type taken from its extension.
 */
package fr.pcsoft.wdjava.api;

import java.io.File;
import java.util.Locale;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;

/**
 * Miscellaneous functions of the language (core.util.ActivityLauncher cannot load: its names are hidden).
 */
public class WDAPIDiversSTD {

	// LanceAppliAssociee: opens the file with the application associated with its type (an .apk with the installer)
	public static WDObjet lanceAppliAssociee(String fichier) {
		File f = new File(fichier);
		String nom = f.getName();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(nom.substring(nom.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(f), type == null ? "*/*" : type);
		// This flag is needed because the application context used to start the intent is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			WDAppManager.getContext().startActivity(intent);
			return new WDBooleen(true);
		} catch (RuntimeException e) {
			return new WDBooleen(false);
		}
	}
}
