package com.google.android.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for Google Maps API v1 (com.google.android.maps), a renderer that no registry serves.
 * A plain view that keeps its overlays, centre, zoom level and street-view mode, and shows a
 * plain background: no map is drawn.
 */
public class MapView extends View
{
	GeoPoint centre = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private boolean streetView;

	public MapView(Context context, String apiKey)
	{
		// The API key is ignored here; the real MapView needs a valid key to load its map tiles.
		super(context);
		setBackgroundColor(Color.rgb(229, 227, 223));
	}

	public MapController getController()
	{
		return controller;
	}

	public GeoPoint getMapCenter()
	{
		return centre;
	}

	public int getZoomLevel()
	{
		return zoom;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	public Projection getProjection()
	{
		return projection;
	}

	// No satellite imagery is drawn: the setting is accepted
	public void setSatellite(boolean on)
	{
	}

	public void setStreetView(boolean on)
	{
		streetView = on;
	}

	public boolean isStreetView()
	{
		return streetView;
	}

	// No traffic and no zoom buttons are drawn: the settings are accepted
	public void setTraffic(boolean on)
	{
	}

	public void setBuiltInZoomControls(boolean on)
	{
	}
}
