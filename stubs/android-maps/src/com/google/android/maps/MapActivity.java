package com.google.android.maps;

import android.app.Activity;

/**
 * STAND-IN for Google Maps API v1 (com.google.android.maps), a renderer that no registry serves.
 * The activity that may hold a MapView: a plain activity.
 */
public abstract class MapActivity extends Activity
{
	protected abstract boolean isRouteDisplayed();
}
