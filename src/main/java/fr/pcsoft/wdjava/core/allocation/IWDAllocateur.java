package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Creates the elements of an array whose elements are structures or objects.
 */
public interface IWDAllocateur
{
	// A new, empty element
	WDObjet creerInstance();

	// The class of the elements
	Class getClasseWD();

	// The language type code of the elements
	int getTypeWL();

	// true when the elements are dynamic objects (references)
	boolean isDynamique();
}
