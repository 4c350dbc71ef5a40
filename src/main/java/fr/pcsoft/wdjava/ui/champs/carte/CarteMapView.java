/*
 * MapView built from a context and an API key that keeps the map control it belongs to.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import android.content.Context;

import com.google.android.maps.MapView;

/**
 * The map view of a map control.
 */
public class CarteMapView extends MapView
{
	private final ChampCarteBase champ;

	public CarteMapView(ChampCarteBase champ, Context context, String cleApi)
	{
		super(context, cleApi);
		this.champ = champ;
	}
}
