/*
 * A map overlay for a route: subclasses supply the route's points in their drawing order.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.Overlay;

/**
 * A route shown on a map control, a layer of its map: its points in order.
 */
public abstract class Itineraire extends Overlay
{
	public abstract GeoPoint[] getEtapes();
}
