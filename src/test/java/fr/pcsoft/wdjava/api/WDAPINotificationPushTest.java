/*
 * Checks push notifications: activating registration hands the token to the register procedure,
 * and a broadcast message reaches the receive procedure. The class supplies both procedures as
 * static fWD_ methods that record what they receive in static fields, and the main looper is idled
 * so posted work runs before the assertions.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.notification.NotifPushReceiver;

// The procedures are found by name on the call stack: this class stands for the app's global procedures
@RunWith(RobolectricTestRunner.class)
public class WDAPINotificationPushTest
{
	/**
	 * Set by the register procedure as the token, a bar, then the error text.
	 */
	private static String s_jeton;
	private static String s_contenu;

	public static void fWD_pushNotif_Register(WDObjet jeton, WDObjet erreur)
	{
		// Joining the two values with a bar shows both, so a success reads as the token followed
		// by an empty error.
		s_jeton = jeton.getString() + "|" + erreur.getString();
	}

	public static void fWD_pushNotif_Receive(WDObjet notification)
	{
		s_contenu = notification.getProp(EWDPropriete.PROP_CONTENU).getString();
	}

	@Test
	public void notifPushActiveGivesTheTokenToTheProcedure()
	{
		WDAPINotificationPush.notifPushActive(new WDChaineA("GlobalProcedures.PushNotif_Register"));
		// Idling runs the work posted to the main looper, which is where the register procedure
		// gets called.
		shadowOf(Looper.getMainLooper()).idle();
		String jeton = NotifPushReceiver.getToken(RuntimeEnvironment.getApplication());
		// The receiver's stored token must be non-empty and must equal the one passed, followed by
		// an empty error.
		assertFalse(jeton.isEmpty());
		assertEquals(jeton + "|", s_jeton);
	}

	@Test
	public void messageBroadcastReachesTheReceptionProcedure()
	{
		// The broadcast is limited to the app's package, and the text of the "body" extra must
		// arrive unchanged as the notification's content.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("body", "{\"TypeMessage\":\"TicketUpdate\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("{\"TypeMessage\":\"TicketUpdate\"}", s_contenu);
	}
}
