/*
 * Listens to project events and acts only when the project closes, resetting the location tracker.
 */
package fr.pcsoft.wdjava.geo.location;

import fr.pcsoft.wdjava.core.application.EcouteurProjet;
import fr.pcsoft.wdjava.geo.GeoException;

/**
 * Stops the position tracking (updates, proximity alerts) when the project closes.
 */
class LocationProjectListener implements EcouteurProjet
{
	@Override
	public void onChangementTitre(String nouveauTitre)
	{
	}

	@Override
	public void onCharsetChanged(String nouveauCharset)
	{
	}

	@Override
	public void onFermetureProjet()
	{
		// hasInstance is checked first so that closing never creates a tracker only to reset it.
		if (LocationTracker.hasInstance())
		{
			try
			{
				LocationTracker.getInstance().reset();
			}
			catch (GeoException e)
			{
				// the project closes anyway
			}
		}
	}

	@Override
	public void onLowMemory()
	{
	}
}
