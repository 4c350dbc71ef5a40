/*
 * Converts between positions in degrees and map points in millionths of a degree.
 */
package fr.pcsoft.wdjava.geo.map;

import com.google.android.maps.GeoPoint;

import fr.pcsoft.wdjava.geo.WDGeoPosition;

/**
 * Positions of the language to points of the map (millionths of a degree) and back.
 */
public class GeoConversion
{
	public static GeoPoint toGeoPoint(WDGeoPosition position)
	{
		// Each coordinate is rounded to the nearest millionth, so latitude 48.8566 becomes
		// 48856600.
		return new GeoPoint((int) Math.round(position.getLatitude() * 1e6), (int) Math.round(position.getLongitude() * 1e6));
	}

	public static WDGeoPosition toGeoPosition(GeoPoint point)
	{
		return new WDGeoPosition(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
	}
}
