/*
 * Adds a map's markers, lists them and removes them all.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import fr.pcsoft.wdjava.geo.map.WDMarqueur;

import java.util.List;

/**
 * The markers of a map control.
 */
public interface MarqueurManager
{
	void ajouterMarqueur(WDMarqueur marqueur);

	List<WDMarqueur> getMarqueurs();

	void supprimerTout();
}
