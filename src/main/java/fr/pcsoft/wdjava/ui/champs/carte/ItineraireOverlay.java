/*
 * A route overlay that keeps what it is given, its points array, colour and two widths, and gives
 * back the points.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import com.google.android.maps.GeoPoint;

/**
 * The layer of a map that holds a route: its points, colour and widths.
 */
public class ItineraireOverlay extends Itineraire
{
	private final GeoPoint[] etapes;
	private final int couleur;
	private final int largeurItineraire;
	private final int largeurTrait;

	public ItineraireOverlay(GeoPoint[] etapes, int couleur, int largeurItineraire, int largeurTrait)
	{
		this.etapes = etapes;
		this.couleur = couleur;
		this.largeurItineraire = largeurItineraire;
		this.largeurTrait = largeurTrait;
	}

	@Override
	public GeoPoint[] getEtapes()
	{
		// This is the constructor's array itself, not a copy, so later changes to it show here.
		return etapes;
	}
}
