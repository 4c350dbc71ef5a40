package com.google.android.maps;

import android.graphics.Point;

/**
 * STAND-IN for Google Maps API v1 (com.google.android.maps), a renderer that no registry serves.
 * Pixels of the view to points and back, on a Web Mercator map of 256 pixels at zoom 0.
 */
public class Projection
{
	private final MapView mapView;

	Projection(MapView mapView)
	{
		this.mapView = mapView;
	}

	private double taille()
	{
		return 256.0 * (1 << mapView.zoom);
	}

	private double versX(int longitudeE6)
	{
		return (longitudeE6 / 1e6 + 180.0) / 360.0 * taille();
	}

	private double versY(int latitudeE6)
	{
		double s = Math.sin(Math.toRadians(latitudeE6 / 1e6));
		return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * taille();
	}

	public GeoPoint fromPixels(int x, int y)
	{
		double mx = versX(mapView.centre.getLongitudeE6()) + x - mapView.getWidth() / 2.0;
		double my = versY(mapView.centre.getLatitudeE6()) + y - mapView.getHeight() / 2.0;
		double longitude = mx / taille() * 360.0 - 180.0;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my / taille()))));
		return new GeoPoint((int) Math.round(latitude * 1e6), (int) Math.round(longitude * 1e6));
	}

	public Point toPixels(GeoPoint point, Point sortie)
	{
		Point p = sortie != null ? sortie : new Point();
		p.x = (int) Math.round(versX(point.getLongitudeE6()) - versX(mapView.centre.getLongitudeE6()) + mapView.getWidth() / 2.0);
		p.y = (int) Math.round(versY(point.getLatitudeE6()) - versY(mapView.centre.getLatitudeE6()) + mapView.getHeight() / 2.0);
		return p;
	}
}
