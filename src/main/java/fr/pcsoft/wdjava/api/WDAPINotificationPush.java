/*
 * Turns push notifications on. It resolves the named procedure and fetches the token at once. It
 * then posts one call to the main thread, which passes the token and an empty error message.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.jni.WDJaugeJNI;
import fr.pcsoft.wdjava.notification.NotifPushReceiver;
import fr.pcsoft.wdjava.threads.MainHandler;

import java.lang.reflect.Method;

/**
 * Notifications push du langage. Le jeton vient du service de messagerie (ici son remplaçant,
 * notification.NotifPushReceiver).
 */
public class WDAPINotificationPush
{
	// NotifPushActive : active les notifications ; la procédure nommée reçoit ensuite (fil principal) le jeton et
	// un message d'erreur vide
	public static void notifPushActive(WDObjet nomProcedure)
	{
		final Method procedure = WDJaugeJNI.trouveProcedure(nomProcedure.getString(), 2);
		// The token is fetched on the calling thread, before the call is posted.
		final String jeton = NotifPushReceiver.getToken(WDAppManager.getContext());
		// The procedure runs later on the main thread, after notifPushActive has returned.
		MainHandler.getMainHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					WDJaugeJNI.appelle(procedure, new WDChaineU(jeton), new WDChaineU(""));
				}
				catch (RuntimeException e)
				{
					// Runtime failures of the procedure are reported; they do not escape the
					// handler.
					WDErreurManager.reportError(e);
				}
			}
		});
	}
}
