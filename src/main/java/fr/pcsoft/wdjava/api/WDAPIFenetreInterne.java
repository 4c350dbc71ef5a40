/*
 * Finds an internal-window control, given as the control itself or by name through
 * WDAPIZoneRepetee.getChamp, and forwards each language function to it: loading a source window,
 * adding a page, or moving one page forward or back.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterneExt;

/**
 * The language's internal-window functions: ChangeFenêtreSource, FIListeAjoute,
 * FIListeSuivant, FIListePrécédent. The control is given as the control or as its name.
 */
public final class WDAPIFenetreInterne
{
	private WDAPIFenetreInterne()
	{
	}

	private static WDChampFenetreInterneExt getChamp(WDObjet champ)
	{
		WDChamp trouve = champ instanceof WDChamp ? (WDChamp) champ : WDAPIZoneRepetee.getChamp(champ.getString());
		// This test also catches a name that finds no control, since instanceof is false for null,
		// and a control of another kind.
		if (!(trouve instanceof WDChampFenetreInterneExt))
		{
			throw new IllegalArgumentException("Unknown internal window control: " + champ.getString());
		}
		return (WDChampFenetreInterneExt) trouve;
	}

	// Loads the internal window of this name in the control; its code runs
	public static void changeFenetreSource(WDObjet champ, WDObjet fenetre)
	{
		getChamp(champ).changerFenetreSource(fenetre.getString());
	}

	public static void fiListeAjoute(WDObjet champ, WDObjet fenetre)
	{
		getChamp(champ).ajouterPage(fenetre.getString());
	}

	public static void fiListeSuivant(WDObjet champ)
	{
		// +1 moves to the next page; the -1 below moves to the previous one.
		getChamp(champ).changerPage(1);
	}

	public static void fiListePrecedent(WDObjet champ)
	{
		getChamp(champ).changerPage(-1);
	}
}
