/*
 * Groups small language functions around shared static state: a queue of window names that
 * EnumereElement fills and then hands out one per call, the wait dialog that Sablier shows or
 * hides, and the last touch position kept by WDChampImage.
 */
package fr.pcsoft.wdjava.api;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.widget.WaitDialog;

/**
 * Miscellaneous functions of the language: EnumèreElément over the open windows, Sablier,
 * SourisPosX / SourisPosY (where the last touch on an image control was).
 */
public final class WDAPIDivers
{
	// EnumèreElément: names of the open windows still to give
	private static final List<String> ms_elements = new ArrayList<String>();

	private WDAPIDivers()
	{
	}

	// Starts the enumeration of the open windows and gives the first name ("" when none)
	public static WDObjet enumereElement(int type)
	{
		// Each call with a type starts again from the windows open now, dropping any names left
		// over from an earlier pass.
		ms_elements.clear();
		for (WDFenetre fenetre : WDFenetre.getFenetresOuvertes())
		{
			ms_elements.add(fenetre.getNom());
		}
		return enumereElement();
	}

	// The next name of the enumeration ("" at its end)
	public static WDObjet enumereElement()
	{
		// Names come out in the order getFenetresOuvertes gave them.
		return new WDChaine(ms_elements.isEmpty() ? "" : ms_elements.remove(0));
	}

	// Shows (true) or hides (false) the wait dialog over the current activity
	public static void sablier(boolean afficher)
	{
		// Showing only when no dialog is active keeps repeated calls from stacking messages; with
		// no current activity, nothing is shown.
		if (afficher && !WaitDialog.isActive() && ActivityTracker.getCurrentActivity() != null)
		{
			WaitDialog.getInstance().pushMessage("", false);
		}
		else if (!afficher && WaitDialog.isActive())
		{
			WaitDialog.getInstance().popMessage();
		}
	}

	public static WDObjet sourisPosX()
	{
		return new WDEntier(WDChampImage.getToucherX());
	}

	public static WDObjet sourisPosY()
	{
		return new WDEntier(WDChampImage.getToucherY());
	}
}
