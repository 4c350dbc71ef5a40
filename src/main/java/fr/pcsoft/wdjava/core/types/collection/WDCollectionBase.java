package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Base of the collections: positions are 0-based here, the language's indexes 1-based.
 */
public abstract class WDCollectionBase extends WDObjet implements WDCollection
{
	// Element at a 0-based position
	public abstract WDObjet getElementAt(long nIndice);

	// Adds a copy of the value at the end; returns the new element's index (1-based)
	public abstract int addElement(WDObjet valeur);

	// Inserts a copy of the value at the index (1-based)
	public abstract void insertAt(WDObjet indice, WDObjet valeur);

	// Removes the element at the index (1-based); returns the new count
	public abstract int removeAt(WDObjet indice);

	// Removes every element
	public abstract void removeAll();

	@Override
	public WDObjet getElementAt(int nIndice)
	{
		return getElementAt((long) nIndice);
	}

	@Override
	public long getSize()
	{
		return getCount();
	}

	@Override
	public void razVariable()
	{
		removeAll();
	}

	// A collection has no text value
	@Override
	public String getString()
	{
		return "";
	}
}
