/*
 * Stores elements in a list where index n of the language is position n - 1. Reads grow the list
 * on demand through redimensionner, which only ever appends fresh elements from createElement.
 * Appending and inserting always build a new element and give it the incoming value, so the array
 * never holds an object passed to those methods. razVariable and getClone rebuild from the
 * declared size or from another array by the same routes.
 */
package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.base.CollectionParcours;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-dimension array. Indexes are 1-based; an element read or written past the end enlarges
 * the array, an index below 1 is an error. Elements are values: adding or assigning copies them.
 */
public class WDTableauSimple extends WDObjet implements WDCollection
{
	private final List<WDObjet> m_tabElements = new ArrayList<WDObjet>();
	// Size given at the declaration, restored by razVariable
	private final int m_nTailleInitiale;
	// Type code of the elements, or the allocator of structure elements
	private final int m_nTypeWL;
	private final IWDAllocateur m_allocateur;

	// Array of nDim dimensions of sizes tabDim, elements of the type code nTypeWL
	public WDTableauSimple(int nDim, int[] tabDim, int nOptions, int nTypeWL)
	{
		this(tabDim, nTypeWL, null);
	}

	// Same; bDynamique is the array kind, the arrays are all resizable here
	public WDTableauSimple(int nDim, int[] tabDim, int nOptions, int nTypeWL, boolean bDynamique)
	{
		this(tabDim, nTypeWL, null);
	}

	// Array whose elements are created by the allocator (structures)
	public WDTableauSimple(int nDim, int[] tabDim, int nOptions, IWDAllocateur allocateur)
	{
		this(tabDim, allocateur.getTypeWL(), allocateur);
	}

	private WDTableauSimple(int[] tabDim, int nTypeWL, IWDAllocateur allocateur)
	{
		// Only the first dimension is used, and no sizes gives an empty array; the list is then
		// filled, so an array declared with 3 starts with 3 empty elements.
		m_nTailleInitiale = tabDim.length > 0 ? tabDim[0] : 0;
		m_nTypeWL = nTypeWL;
		m_allocateur = allocateur;
		redimensionner(m_nTailleInitiale);
	}

	// A new empty element
	@Override
	public WDObjet createElement()
	{
		// Structure arrays use the allocator so each element is a new instance; other arrays
		// allocate by type code.
		return m_allocateur != null ? m_allocateur.creerInstance() : Allocator.allocate(m_nTypeWL);
	}

	// Adds empty elements up to the size
	private void redimensionner(int nTaille)
	{
		// Only grows: a size at or below the current count leaves the list unchanged.
		while (m_tabElements.size() < nTaille)
		{
			m_tabElements.add(createElement());
		}
	}

	// Raises the error for an index outside 1..nMax
	private static void verifierIndice(int nIndice, int nMax)
	{
		if (nIndice < 1 || nIndice > nMax)
		{
			WDErreurManager.raiseError("Index " + nIndice + " is out of range (1 to " + nMax + ")");
		}
	}

	// Element at an index (1-based); past the end the array is enlarged
	@Override
	public WDObjet get(int nIndice)
	{
		// Only indexes below 1 are checked, since any larger index is valid and enlarges the
		// array.
		if (nIndice < 1)
		{
			verifierIndice(nIndice, m_tabElements.size());
		}
		// With 2 elements, get(5) appends elements 3, 4 and 5 and returns the fifth.
		redimensionner(nIndice);
		return m_tabElements.get(nIndice - 1);
	}

	@Override
	public WDObjet get(WDObjet indice)
	{
		return get(indice.getInt());
	}

	// Element at a 0-based position
	@Override
	public WDObjet getElementAt(int nPosition)
	{
		// Unlike get, a position past the end is an error rather than a reason to grow.
		verifierIndice(nPosition + 1, m_tabElements.size());
		return m_tabElements.get(nPosition);
	}

	@Override
	public long getCount()
	{
		return m_tabElements.size();
	}

	@Override
	public long getSize()
	{
		return getCount();
	}

	// ..Occurrence: the number of elements
	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		return prop == EWDPropriete.PROP_OCCURRENCE ? new WDEntier(m_tabElements.size()) : super.getProp(prop);
	}

	// Adds a copy of the value at the end; returns the new element's index
	public int addElement(WDObjet valeur)
	{
		WDObjet element = createElement();
		element.setValeur(valeur);
		m_tabElements.add(element);
		// The new count equals the 1-based index of the element just added.
		return m_tabElements.size();
	}

	// Inserts a copy of the value at the index (1 to count + 1)
	public void insertAt(WDObjet indice, WDObjet valeur)
	{
		int nIndice = indice.getInt();
		// The upper bound is count + 1, so inserting at count + 1 appends.
		verifierIndice(nIndice, m_tabElements.size() + 1);
		WDObjet element = createElement();
		element.setValeur(valeur);
		m_tabElements.add(nIndice - 1, element);
	}

	// Removes the element at the index; returns the new count
	public int removeAt(WDObjet indice)
	{
		int nIndice = indice.getInt();
		verifierIndice(nIndice, m_tabElements.size());
		m_tabElements.remove(nIndice - 1);
		return m_tabElements.size();
	}

	// Removes every element
	public void removeAll()
	{
		m_tabElements.clear();
	}

	// Back to the declared size, every element empty
	@Override
	public void razVariable()
	{
		m_tabElements.clear();
		// An array declared with 3 and grown to 5 comes back to 3 new empty elements.
		redimensionner(m_nTailleInitiale);
	}

	// Takes a copy of the elements of the array given
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet source = valeur.getValeur();
		if (source == this)
		{
			return;
		}
		if (!(source instanceof WDTableauSimple))
		{
			WDErreurManager.raiseError("Cannot assign " + source.getNomType() + " to an array");
		}
		WDTableauSimple tab = (WDTableauSimple) source;
		m_tabElements.clear();
		for (WDObjet element : tab.m_tabElements)
		{
			// addElement gives each copy a new element from this array's own allocator or type
			// code.
			addElement(element);
		}
	}

	// A new array of the same kind holding copies of the elements
	@Override
	public WDObjet getClone()
	{
		// A declared size of 0 keeps the copy from starting with empty elements that setValeur
		// would clear anyway.
		WDTableauSimple copie = new WDTableauSimple(new int[] { 0 }, m_nTypeWL, m_allocateur);
		copie.setValeur(this);
		return copie;
	}

	@Override
	public IWDParcours createParcours(WDObjet varParcours, WDObjet varIndice, WDObjet varCompteur, WDObjet filtre, boolean bValeur, boolean bCroissant)
	{
		return new CollectionParcours(this, varParcours, varIndice, varCompteur, bCroissant, bValeur);
	}

	// An array has no text value
	@Override
	public String getString()
	{
		return "";
	}

	@Override
	public String getNomType()
	{
		return "Array";
	}
}
