/*
 * A marker overlay that also manages its markers. It keeps them in insertion order in one list,
 * the same list that getMarqueurs returns. It holds the owning control and the marker image it was
 * built with.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import android.graphics.drawable.Drawable;

import com.google.android.maps.Overlay;

import fr.pcsoft.wdjava.geo.map.WDMarqueur;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of a map that holds its markers (drawn with the marker image).
 */
public class MarqueurOverlay extends Overlay implements MarqueurManager
{
	private final ChampCarteBase champ;
	private final Drawable image;
	private final List<WDMarqueur> marqueurs = new ArrayList<WDMarqueur>();

	public MarqueurOverlay(ChampCarteBase champ, Drawable image)
	{
		this.champ = champ;
		this.image = image;
	}

	@Override
	public void ajouterMarqueur(WDMarqueur marqueur)
	{
		marqueurs.add(marqueur);
	}

	@Override
	public List<WDMarqueur> getMarqueurs()
	{
		// Returns the live list, not a copy: a caller that changes it changes this overlay's
		// markers.
		return marqueurs;
	}

	@Override
	public void supprimerTout()
	{
		marqueurs.clear();
	}
}
