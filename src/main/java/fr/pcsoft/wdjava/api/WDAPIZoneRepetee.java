/*
 * Runs the looper functions of the language: each one resolves its first argument to a
 * WDZoneRepetee and calls one method on it. The argument is either the looper itself or text
 * naming it. getChamp searches one named window when the text holds a dot, and otherwise searches
 * every open window.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * The language's looper functions: ZoneRépétéeAjouteLigne, ZoneRépétéeSupprimeTout,
 * ZoneRépétéeSelectPlus. A looper is given as the control or as its name ("LOOP_x" in an open
 * window, or "WIN_x.LOOP_x").
 */
public final class WDAPIZoneRepetee
{
	private WDAPIZoneRepetee()
	{
	}

	/**
	 * A looper object is returned as it is. Any other value is read as a name, and a name that
	 * finds no looper throws IllegalArgumentException.
	 */
	static WDZoneRepetee getZoneRepetee(WDObjet zr)
	{
		if (zr instanceof WDZoneRepetee)
		{
			return (WDZoneRepetee) zr;
		}
		WDChamp champ = getChamp(zr.getString());
		if (!(champ instanceof WDZoneRepetee))
		{
			throw new IllegalArgumentException("Unknown looper: " + zr.getString());
		}
		return (WDZoneRepetee) champ;
	}

	// A control by its name, in the named window or in the open windows
	static WDChamp getChamp(String nom)
	{
		int point = nom.lastIndexOf('.');
		// A dot at index 0 leaves no window part, so the whole text is then searched in the open
		// windows.
		if (point > 0)
		{
			WDFenetre fenetre = WDFenetre.getFenetre(nom.substring(0, point));
			return fenetre != null ? fenetre.getChamp(nom.substring(point + 1)) : null;
		}
		for (WDFenetre fenetre : WDFenetre.getFenetresOuvertes())
		{
			WDChamp champ = fenetre.getChamp(nom);
			if (champ != null)
			{
				return champ;
			}
		}
		return null;
	}

	// Adds a row: the values go to the attributes in their order
	public static void zoneRepeteeAjouteLigne(WDObjet zr, WDObjet... valeurs)
	{
		getZoneRepetee(zr).ajouterLigne(valeurs);
	}

	public static void zoneRepeteeSupprimeTout(WDObjet zr)
	{
		getZoneRepetee(zr).supprimerTout();
	}

	// Selects the row (the selection code does not run)
	public static void zoneRepeteeSelectPlus(WDObjet zr, int[] lignes)
	{
		// Only lignes[0] is used, and an empty array throws ArrayIndexOutOfBoundsException.
		getZoneRepetee(zr).selectionner(lignes[0]);
	}
}
