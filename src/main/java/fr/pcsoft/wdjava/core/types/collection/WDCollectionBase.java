/*
 * Leaves storage and every edit to subclasses and only maps the shared collection contract onto
 * them: the int element lookup and the size both forward to the subclass's long lookup and count,
 * so a subclass implements each once.
 */
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDFormat;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Base of the collections of the XML types (attributes, namespaces, child nodes): positions are
 * 0-based here, the language's indexes 1-based.
 */
public abstract class WDCollectionBase extends WDObjet implements WDCollection
{
	// Class of the elements
	public abstract Class getElementClass();

	// Language type code of the elements
	public abstract int getElementType();

	// true once the collection exists
	public abstract boolean isAllocated();

	// Element at a 0-based position
	public abstract WDObjet getElementAt(long nPosition);

	// Element by name
	public abstract WDObjet getElementByName(String sNom);

	// Adds the value at the end; returns the new count or index
	public abstract int addElement(WDObjet valeur);

	// Inserts the value at the index
	public abstract void insertAt(WDObjet indice, WDObjet valeur);

	// Removes the element at the index
	public abstract int removeAt(WDObjet indice);

	// Removes every element
	public abstract void removeAll();

	// Reads elements from a position into the array given; returns how many
	public abstract int readElements(int nDebut, WDObjet[] tabElements);

	// Writes elements of the array given from a position; returns how many
	public abstract int writeElements(WDFormat format, int nDebut, int nNombre, WDObjet[] tabElements);

	public abstract void moveElement(int nDe, int nVers);

	public abstract void swapElements(int nDe, int nVers);

	public abstract void reverse();

	public abstract void shuffle();

	public abstract void sort(int nIndice, WDFormat format);

	/**
	 * Widens to long and calls the abstract overload, so every path to an element ends in the
	 * subclass's single implementation.
	 */
	@Override
	public WDObjet getElementAt(int nPosition)
	{
		return getElementAt((long) nPosition);
	}

	/**
	 * Size and count are the same number here, so both contracts read the same length.
	 */
	@Override
	public long getSize()
	{
		return getCount();
	}

	// A collection has no text value
	@Override
	public String getString()
	{
		return "";
	}
}
