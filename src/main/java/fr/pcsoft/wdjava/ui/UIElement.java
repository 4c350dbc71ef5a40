/*
 * A common view of windows, controls and table columns. Type tests tell them apart, and a setter
 * records the persistence node name together with a support type number.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * A window, control or column as the persistence sees it: its name, its place in the tree
 * and the name of the node its values are kept under.
 */
public interface UIElement
{
	String getName();

	// The element that contains it (the table of a column)
	Object getPere();

	WDFenetre getFenetreMere();

	boolean isChamp();

	boolean isFenetre();

	boolean isColonne();

	void setNomNoeudPersistance(String nomNoeud, int typeSupport);
}
