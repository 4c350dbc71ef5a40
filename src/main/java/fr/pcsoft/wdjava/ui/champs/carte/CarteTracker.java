/*
 * Tracker that holds the map control and the procedure to call; the procedure may be null, as in
 * ChampCarteBase.creerTracker.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import fr.pcsoft.wdjava.core.WDCallback;

/**
 * Follows the device's position on a map control and calls a procedure on each move.
 */
public class CarteTracker implements Tracker
{
	private ChampCarteBase champ;
	private WDCallback callback;

	public CarteTracker(ChampCarteBase champ, WDCallback callback)
	{
		this.champ = champ;
		this.callback = callback;
	}

}
