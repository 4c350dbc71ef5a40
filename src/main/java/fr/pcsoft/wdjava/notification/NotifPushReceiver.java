/*
 * Broadcast receiver that hands each message to a procedure of the application, and gives this
 * installation a lasting identifier. On each message it reads the procedure's name from the
 * receiver's manifest meta-data and resolves it with WDJaugeJNI.trouveProcedure as a one-argument
 * procedure. The procedure is then called with a WDNotification that wraps the body extra.
 */
package fr.pcsoft.wdjava.notification;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.jni.WDJaugeJNI;

import java.util.UUID;

/**
 * STAND-IN for the cloud messaging service (push notifications), which is not rebuilt here. It gives this
 * installation a registration token (made once and kept in the preferences, as the service's token would be) and,
 * declared in the manifest for the action com.google.android.c2dm.intent.RECEIVE, delivers a message handed to it by
 * broadcast (extra "body": the notification's text) to the app's reception procedure, named by the receiver's
 * meta-data "procedure", as a Notification. A run hands a message in with, for example:
 * adb shell am broadcast -a com.google.android.c2dm.intent.RECEIVE -n com.velsalor.mywork/fr.pcsoft.wdjava.notification.NotifPushReceiver --es body '{"TypeMessage":"TicketUpdate"}'
 */
public class NotifPushReceiver extends BroadcastReceiver
{
	private static final String PREFERENCES = "notifpush";
	private static final String JETON = "token";

	// Jeton d'enregistrement de cette installation
	public static synchronized String getToken(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String jeton = preferences.getString(JETON, null);
		// The first call stores a random UUID and later calls return the stored one. Being
		// synchronized, two first calls in this process cannot make different values, and apply
		// updates the in-memory preferences at once.
		if (jeton == null)
		{
			jeton = UUID.randomUUID().toString();
			preferences.edit().putString(JETON, jeton).apply();
		}
		return jeton;
	}

	// Un message reçu : la procédure de réception est appelée avec la notification
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			String procedure = context.getPackageManager().getReceiverInfo(new ComponentName(context, NotifPushReceiver.class),
					PackageManager.GET_META_DATA).metaData.getString("procedure");
			// A missing body extra is null, which WDNotification turns into empty text.
			WDJaugeJNI.appelle(WDJaugeJNI.trouveProcedure(procedure, 1), new WDNotification(intent.getStringExtra("body")));
		}
		catch (PackageManager.NameNotFoundException | RuntimeException e)
		{
			// Failures are reported instead of escaping the receiver, including a missing
			// meta-data entry, an unknown procedure or a procedure that throws.
			WDErreurManager.reportError(e);
		}
	}
}
