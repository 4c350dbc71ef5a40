package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Elements read by a 0-based position.
 */
public interface IndexedCollection
{
	// Number of elements
	long getCount();

	// Element at a 0-based position
	WDObjet getElementAt(int nIndice);
}
