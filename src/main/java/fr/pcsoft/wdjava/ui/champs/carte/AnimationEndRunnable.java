/*
 * Calls finCB with no arguments when it runs, or does nothing when finCB is null.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Runs at the end of an animated move of a map: calls the procedure given.
 */
public class AnimationEndRunnable implements Runnable
{
	private final ChampCarteBase champ;
	private final WDCallback finCB;

	public AnimationEndRunnable(ChampCarteBase champ, WDCallback finCB)
	{
		this.champ = champ;
		this.finCB = finCB;
	}

	@Override
	public void run()
	{
		if (finCB != null)
		{
			finCB.execute(new WDObjet[0]);
		}
	}
}
