/*
 * Turns any of the values a map accepts into a GeoPoint. A marker or an address is first replaced
 * by its position property, and a position is converted directly. Anything else, including a
 * position property of another type, is read as text and looked up through
 * WDAPIGeo.chercherAdresse with the stored geocoder.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import android.location.Geocoder;

import com.google.android.maps.GeoPoint;

import fr.pcsoft.wdjava.api.WDAPIGeo;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDAdresse;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.GeoConversion;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;

/**
 * The point of the map that a value names: a position, an address, a marker, or an address
 * text (found by the geocoder, Android's own when none is given).
 */
public class GeoPointBuilder
{
	/**
	 * Stays null when the caller passes none, as WDChampCarteV2 does; it is handed unchanged to
	 * every address lookup.
	 */
	private final Geocoder geocoder;

	public GeoPointBuilder(Geocoder geocoder)
	{
		this.geocoder = geocoder;
	}

	public GeoPoint build(WDObjet source) throws GeoException
	{
		WDObjet v = source.getValeur();
		if (v instanceof WDAdresse || v instanceof WDMarqueur)
		{
			// The position replaces the value, so the check below sees the position and not the
			// address or marker.
			v = v.getProp(EWDPropriete.PROP_POSITION);
		}
		if (v instanceof WDGeoPosition)
		{
			return GeoConversion.toGeoPoint((WDGeoPosition) v);
		}
		// A plain text value such as a town name gets here and is geocoded. A GeoException from
		// the lookup reaches the caller without a point being built.
		return GeoConversion.toGeoPoint(WDAPIGeo.chercherAdresse(geocoder, v.getString()).getPosition());
	}
}
