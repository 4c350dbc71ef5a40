/*
 * A map marker that owns its position; getString and the Position property expose it.
 */
package fr.pcsoft.wdjava.geo.map;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

/**
 * A marker of a map control (type Marqueur): the position it stands at.
 */
public class WDMarqueur extends WDObjet
{
	private WDGeoPosition position = new WDGeoPosition();

	public WDGeoPosition getPosition()
	{
		return position;
	}

	@Override
	public String getString()
	{
		return position.getString();
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		// Returns the held object itself, so changing its Latitude or Longitude moves this marker.
		return prop == EWDPropriete.PROP_POSITION ? position : super.getProp(prop);
	}

	// The marker takes a copy of the position it is given
	@Override
	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		if (prop == EWDPropriete.PROP_POSITION)
		{
			WDObjet v = valeur.getValeur();
			// A value that is not a position is ignored, and the marker stays where it was.
			if (v instanceof WDGeoPosition)
			{
				WDGeoPosition p = (WDGeoPosition) v;
				position = new WDGeoPosition(p.getLatitude(), p.getLongitude());
			}
		}
		else
		{
			super.setProp(prop, valeur);
		}
	}
}
