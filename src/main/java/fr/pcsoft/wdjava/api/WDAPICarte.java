/*
 * Passes map centring and markers to the map control; only centring reports failures, through
 * ErreurDetectee and the error manager, instead of throwing.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.carte.ChampCarteBase;

/**
 * Map control functions of the language. A failure sets ErreurDetectee and is the current
 * error (ErreurInfo).
 */
public class WDAPICarte
{
	// CarteAffichePosition: centres the map on a position, an address or an address text
	public static void carteAffichePosition(WDObjet champ, WDObjet position)
	{
		try
		{
			((ChampCarteBase) champ).positionnerCarte(position, false, null);
			// Cleared on success so that an earlier failure does not linger.
			WDObjet.ErreurDetectee.setValeur(false);
		}
		catch (GeoException e)
		{
			// Only GeoException is caught; other exceptions propagate to the caller.
			WDErreurManager.reportError(e);
			WDObjet.ErreurDetectee.setValeur(true);
		}
	}

	// CarteAjouteMarqueur: puts the marker on the map
	public static void carteAjouteMarqueur(WDObjet champ, WDObjet marqueur)
	{
		((ChampCarteBase) champ).ajouterMarqueur((WDMarqueur) marqueur.getValeur());
	}
}
