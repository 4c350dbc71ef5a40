package com.google.android.maps;

/**
 * STAND-IN for Google Maps API v1 (com.google.android.maps), a renderer that no registry serves.
 * Moves a MapView: its centre and zoom level change at once (no animation).
 */
public class MapController
{
	private final MapView mapView;

	MapController(MapView mapView)
	{
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point)
	{
		mapView.centre = point;
		mapView.invalidate();
	}

	// Centres on the point, then runs the end of the move
	public void animateTo(GeoPoint point, Runnable fin)
	{
		setCenter(point);
		if (fin != null)
		{
			// Runs at once on the caller's thread; the real controller runs it when the animation
			// ends.
			fin.run();
		}
	}

	public int setZoom(int zoom)
	{
		mapView.zoom = Math.max(1, Math.min(21, zoom));
		mapView.invalidate();
		return mapView.zoom;
	}

	// Zooms in one level, keeping the point under (x, y) in place
	public boolean zoomInFixing(int x, int y)
	{
		GeoPoint avant = mapView.getProjection().fromPixels(x, y);
		setZoom(mapView.zoom + 1);
		GeoPoint apres = mapView.getProjection().fromPixels(x, y);
		setCenter(new GeoPoint(mapView.centre.getLatitudeE6() + avant.getLatitudeE6() - apres.getLatitudeE6(),
			mapView.centre.getLongitudeE6() + avant.getLongitudeE6() - apres.getLongitudeE6()));
		return true;
	}
}
