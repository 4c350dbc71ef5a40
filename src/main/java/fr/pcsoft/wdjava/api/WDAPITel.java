package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * The phone functions: TelDialerAffiche shows the dialler with a number, TelDialerCompose calls it.
 */
public final class WDAPITel
{
	private WDAPITel()
	{
	}

	// Starts the phone activity for the number; false when none can take it or the call is not allowed
	private static WDObjet lancer(String action, String numero)
	{
		Activity activite = ActivityTracker.getCurrentActivity();
		Context contexte = activite != null ? activite : WDAppManager.getContext();
		Intent intent = new Intent(action, Uri.fromParts("tel", numero, null));
		if (activite == null)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try
		{
			contexte.startActivity(intent);
			return new WDBooleen(true);
		}
		catch (ActivityNotFoundException | SecurityException e)
		{
			return new WDBooleen(false);
		}
	}

	public static WDObjet telDialerAffiche(String numero)
	{
		return lancer(Intent.ACTION_DIAL, numero);
	}

	public static WDObjet telDialerCompose(String numero)
	{
		return lancer(Intent.ACTION_CALL, numero);
	}
}
