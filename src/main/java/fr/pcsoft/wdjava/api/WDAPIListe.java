/*
 * Applies the list functions to a combo given as the control itself or as its name. An unknown
 * name or a control that is not a combo throws IllegalArgumentException.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;

/**
 * The language's list functions on combos: ListeAjoute, ListeSelectPlus. A combo is given as
 * the control or as its name.
 */
public final class WDAPIListe
{
	private WDAPIListe()
	{
	}

	private static WDCombo getCombo(WDObjet combo)
	{
		// Names are resolved through WDAPIZoneRepetee.getChamp.
		WDChamp champ = combo instanceof WDChamp ? (WDChamp) combo : WDAPIZoneRepetee.getChamp(combo.getString());
		if (!(champ instanceof WDCombo))
		{
			throw new IllegalArgumentException("Unknown combo: " + combo.getString());
		}
		return (WDCombo) champ;
	}

	public static void listeAjoute(WDObjet combo, String element)
	{
		getCombo(combo).ajouter(element);
	}

	// Selects the element (the selection code does not run)
	public static void listeSelectPlus(WDObjet combo, int[] elements)
	{
		// Only the first index is used; any others are ignored.
		getCombo(combo).selectionner(elements[0]);
	}
}
