/*
 * Passes a phone number to Android's dialer through an intent, either to show it (ACTION_DIAL) or
 * to call it at once (ACTION_CALL). Both public functions go through composer. It checks the call
 * permission when calling, strips and validates the number, builds the tel URI and starts the
 * activity from the current activity or the application context. Every failure ends as a false
 * result instead of an exception.
 */
package fr.pcsoft.wdjava.api;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDApplicationException;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.dial.DialException;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * Fonctions de téléphonie du langage : le numéro est passé au composeur d'Android par un intent. dial.Dialer fait ce
 * travail mais ne peut pas servir (son initialisation statique échoue sur ses chaînes cachées) : il est fait ici,
 * de la même façon. Un échec renvoie Faux et devient l'erreur courante (ErreurInfo).
 */
public class WDAPITel
{
	// Code d'erreur de DialException quand l'appel n'est pas permis
	private static final int ERREUR_PERMISSION = 690046;

	// TelDialerAffiche : ouvre le composeur avec le numéro
	public static WDObjet telDialerAffiche(String numero)
	{
		return new WDBooleen(composer(numero, false));
	}

	// TelDialerCompose : appelle le numéro (permission CALL_PHONE)
	public static WDObjet telDialerCompose(String numero)
	{
		return new WDBooleen(composer(numero, true));
	}

	private static boolean composer(String numero, boolean appeler)
	{
		try
		{
			if (appeler)
			{
				try
				{
					// A missing CALL_PHONE permission arrives as WDApplicationException and is
					// rethrown as a DialException carrying ERREUR_PERMISSION, so it ends in the
					// same false result as an invalid number.
					WDAppManager.checkPermissions(new String[]{Manifest.permission.CALL_PHONE});
				}
				catch (WDApplicationException e)
				{
					throw new DialException(ERREUR_PERMISSION, e.getMessage());
				}
			}
			// Espaces et tirets sont ôtés ; tout autre caractère doit pouvoir se composer
			String compose = numero.replace(" ", "").replace("-", "");
			// "01 23-45" becomes "012345" and is accepted, while a character such as '(' rejects
			// the whole number before any intent is built.
			for (char c : compose.toCharArray())
			{
				if (!PhoneNumberUtils.isDialable(c))
				{
					throw new DialException("Invalid phone number: " + numero);
				}
			}
			Intent intent = new Intent(appeler ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.fromParts("tel", compose, null));
			Activity activite = ActivityTracker.getCurrentActivity();
			Context context = activite != null ? activite : WDAppManager.getContext();
			// Starting an activity from a context that is not an activity needs
			// FLAG_ACTIVITY_NEW_TASK, so the flag is added only when no current activity is
			// tracked.
			if (activite == null)
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}
		catch (DialException e)
		{
			// l'erreur est déjà l'erreur courante
			return false;
		}
		catch (ActivityNotFoundException | SecurityException e)
		{
			// No app handling the intent, or a refusal by the system at launch, is reported as the
			// current error and gives false.
			WDErreurManager.reportError("Cannot call " + numero + ": " + e.getMessage());
			return false;
		}
	}
}
