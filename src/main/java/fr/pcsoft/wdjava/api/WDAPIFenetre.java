/*
 * Maps the language's window functions onto Android activities: a window object holds the state,
 * and each window class has a nested WDActiviteFenetre class that is started to show it. ouvrir
 * runs the window's own opening first and only then starts that activity, passing the window's
 * opening number in the intent. Closing, state and orientation work on the window found by object
 * or by name, or on the current activity from ActivityTracker.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The language's window functions: OuvreSoeur, OuvreFille, Ferme, FenEtat, FenOrientation.
 * A window is given as the window itself or as its name.
 */
public final class WDAPIFenetre
{
	// FenEtat of a window that is not open
	public static final int ETAT_INEXISTANT = 8;
	/**
	 * This is the FenEtat value of an open window.
	 */
	public static final int ETAT_ACTIF = 1;

	private WDAPIFenetre()
	{
	}

	private static WDFenetre getFenetre(WDObjet fenetre)
	{
		if (fenetre instanceof WDFenetre)
		{
			return (WDFenetre) fenetre;
		}
		// A name that matches no window is an error here, unlike in fenEtat, which answers 8.
		WDFenetre trouvee = WDFenetre.getFenetre(fenetre.getString());
		if (trouvee == null)
		{
			throw new IllegalArgumentException("Unknown window: " + fenetre.getString());
		}
		return trouvee;
	}

	// Opens the window (an open one comes to the front) and starts its activity
	private static void ouvrir(WDFenetre fenetre, WDObjet[] parametres)
	{
		Activity courante = ActivityTracker.getCurrentActivity();
		// Without a current activity, the application context starts the window, which then needs
		// FLAG_ACTIVITY_NEW_TASK below.
		Context contexte = courante != null ? courante : WDAppManager.getContext();
		Intent intent;
		try
		{
			// The activity class is loaded by name as a nested class of the window's runtime
			// class, using the window's own class loader.
			intent = new Intent(contexte, Class.forName(fenetre.getClass().getName() + "$WDActiviteFenetre", true, fenetre.getClass().getClassLoader()));
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException("The window has no activity: " + fenetre.getClass().getName(), e);
		}
		if (fenetre.estOuverte())
		{
			// An already open window is not opened again; its existing activity is brought to the
			// front instead.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		else
		{
			// The window is opened before its activity is started.
			fenetre.ouvrir(parametres);
			if (!fenetre.estOuverte())
			{
				// Closed by its own init code
				return;
			}
		}
		if (!(contexte instanceof Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(WDActivite.EXTRA_OUVERTURE, fenetre.getNumeroOuverture());
		contexte.startActivity(intent);
	}

	public static void ouvreSoeur(WDObjet fenetre)
	{
		ouvrir(getFenetre(fenetre), null);
	}

	public static void ouvreSoeur(WDObjet fenetre, WDObjet[] parametres)
	{
		ouvrir(getFenetre(fenetre), parametres);
	}

	// A child window shows over the current one (its activity goes on top of the task)
	public static void ouvreFille(WDObjet fenetre)
	{
		ouvrir(getFenetre(fenetre), null);
	}

	public static void ouvreFille(WDObjet fenetre, WDObjet[] parametres)
	{
		ouvrir(getFenetre(fenetre), parametres);
	}

	// The current window: the one shown in front, else the last one opened
	private static WDFenetre getFenetreCourante()
	{
		Activity activite = ActivityTracker.getCurrentActivity();
		// The front activity's window counts only while it is open. Otherwise the last entry of
		// getFenetresOuvertes is taken, and no open window gives null.
		if (activite instanceof WDActivite && ((WDActivite) activite).getFenetreAffichee().estOuverte())
		{
			return ((WDActivite) activite).getFenetreAffichee();
		}
		List<WDFenetre> ouvertes = WDFenetre.getFenetresOuvertes();
		return ouvertes.isEmpty() ? null : ouvertes.get(ouvertes.size() - 1);
	}

	public static void ferme()
	{
		WDFenetre fenetre = getFenetreCourante();
		// With no window open, Ferme does nothing.
		if (fenetre != null)
		{
			fenetre.fermer();
		}
	}

	public static void ferme(WDObjet fenetre)
	{
		getFenetre(fenetre).fermer();
	}

	// 8: the window is not open, 1: it is open
	public static WDObjet fenEtat(WDObjet fenetre)
	{
		WDFenetre trouvee = fenetre instanceof WDFenetre ? (WDFenetre) fenetre : WDFenetre.getFenetre(fenetre.getString());
		return new WDEntier(trouvee != null && trouvee.estOuverte() ? ETAT_ACTIF : ETAT_INEXISTANT);
	}

	// Orientation of the screen: 1 portrait, 2 landscape
	public static WDObjet fenOrientation()
	{
		int orientation = WDAppManager.getContext().getResources().getConfiguration().orientation;
		// Any orientation that is not landscape, including an undefined one, gives 1.
		return new WDEntier(orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1);
	}

	public static void fenOrientation(int orientation)
	{
		Activity activite = ActivityTracker.getCurrentActivity();
		if (activite != null)
		{
			// Any value other than 2 asks for portrait; with no current activity, the call does
			// nothing.
			activite.setRequestedOrientation(orientation == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
