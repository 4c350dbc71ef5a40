/*
 * Contract between the generated FOR EACH loops and every kind of walk; the implementations here
 * tie finParcours and release together.
 */
package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A FOR EACH walk: each testParcours moves to the next element and says whether there was one;
 * finParcours ends the walk (also after a break).
 */
public interface IWDParcours
{
	// Moves to the next element; false when the walk is over
	boolean testParcours();

	// The current element (or its copy, for a walk by value)
	WDObjet getVariableParcours();

	// Ends the walk
	void finParcours();

	// The current element
	Object getElementCourant();

	// What is walked
	WDObjet getSource();

	int getIndex();

	/**
	 * SequenceParcours calls this from finParcours, while WDParcoursFichier does the reverse and
	 * calls finParcours from here.
	 */
	void release();

	// Starts the walk again
	void reset();
}
