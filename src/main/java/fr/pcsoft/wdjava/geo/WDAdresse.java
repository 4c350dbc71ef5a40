/*
 * Pairs an address text with a position; getString gives the text, and the Position property reads
 * or replaces the held position, while other properties go to WDObjet.
 */
package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A postal address (type Adresse) and the position it stands at, as geoRecupereAdresse gives it.
 */
public class WDAdresse extends WDObjet
{
	private String texte = "";
	private WDGeoPosition position = new WDGeoPosition();

	public WDAdresse()
	{
	}

	public WDAdresse(String texte, WDGeoPosition position)
	{
		this.texte = texte;
		this.position = position;
	}

	public WDGeoPosition getPosition()
	{
		return position;
	}

	@Override
	public String getString()
	{
		return texte;
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		// Returns the held position object itself, so setting its Latitude through it moves this
		// address.
		return prop == EWDPropriete.PROP_POSITION ? position : super.getProp(prop);
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		if (prop == EWDPropriete.PROP_POSITION)
		{
			WDObjet v = valeur.getValeur();
			// A value that does not resolve to a WDGeoPosition keeps the current position.
			position = v instanceof WDGeoPosition ? (WDGeoPosition) v : position;
		}
		else
		{
			super.setProp(prop, valeur);
		}
	}
}
