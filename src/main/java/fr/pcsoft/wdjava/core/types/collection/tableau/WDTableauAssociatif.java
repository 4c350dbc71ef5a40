/*
 * Keeps three structures in step: a list of keys and a list of elements that share positions and
 * give the walk order, and a map from key to element for lookups. Every entry is added by get, and
 * only razVariable removes entries, clearing all three at once. FOR EACH goes through the
 * positions, with getCleAt rebuilding each key as a value of the key type.
 */
package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An associative array: elements found by a key (compared as text, case counts). Reading a key
 * that is not there adds it with the empty value of the element type, so a[k] = v both creates
 * and overwrites. FOR EACH walks the keys in the order they were added.
 */
public class WDTableauAssociatif extends WDObjet implements WDCollection
{
	/**
	 * Same length and order as m_tabElements; position i of each describes one entry.
	 */
	private final List<String> m_tabCles = new ArrayList<String>();
	private final List<WDObjet> m_tabElements = new ArrayList<WDObjet>();
	private final Map<String, WDObjet> m_mapElements = new HashMap<String, WDObjet>();
	private final int m_nTypeCle;
	private final int m_nTypeElement;

	// Keys of type code nTypeCle, elements of type code nTypeElement
	public WDTableauAssociatif(int nOptions, WDObjet cleVide, int nTypeCle, int nOptionsCle, int nTypeElement)
	{
		m_nTypeCle = nTypeCle;
		m_nTypeElement = nTypeElement;
	}

	// A new empty element
	@Override
	public WDObjet createElement()
	{
		return Allocator.allocate(m_nTypeElement);
	}

	// Element of a key; a missing key is added with an empty element
	@Override
	public WDObjet get(String sCle)
	{
		// One map lookup; on a miss the new element goes into all three structures together so
		// positions stay aligned.
		WDObjet element = m_mapElements.get(sCle);
		if (element == null)
		{
			element = createElement();
			m_tabCles.add(sCle);
			m_tabElements.add(element);
			m_mapElements.put(sCle, element);
		}
		return element;
	}

	@Override
	public WDObjet get(int nCle)
	{
		// The number becomes its decimal text, so get(1) and get("1") reach the same entry.
		return get(String.valueOf(nCle));
	}

	@Override
	public WDObjet get(WDObjet cle)
	{
		return get(cle.getString());
	}

	// Element at a 0-based position in the order of the keys
	@Override
	public WDObjet getElementAt(int nPosition)
	{
		return m_tabElements.get(nPosition);
	}

	// Key of the element at a 0-based position
	WDObjet getCleAt(int nPosition)
	{
		// Builds a value of the key type from the stored text on each call.
		return Allocator.allocate(m_nTypeCle, m_tabCles.get(nPosition));
	}

	@Override
	public long getCount()
	{
		return m_tabCles.size();
	}

	// ..Occurrence: the number of keys
	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		return prop == EWDPropriete.PROP_OCCURRENCE ? new WDEntier(m_tabCles.size()) : super.getProp(prop);
	}

	@Override
	public long getSize()
	{
		return getCount();
	}

	// Removes every key
	@Override
	public void razVariable()
	{
		m_tabCles.clear();
		m_tabElements.clear();
		m_mapElements.clear();
	}

	// Takes a copy of the keys and elements of the associative array given
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDTableauAssociatif source = (WDTableauAssociatif) valeur.getValeur();
		// Without this check, razVariable would empty the source before the copy loop read it,
		// leaving the array empty.
		if (source != this)
		{
			razVariable();
			// Walks the source in key order; get creates each key here, so the copy keeps the
			// source's order, then the new element takes the source element's value through
			// setValeur.
			for (int i = 0; i < source.m_tabCles.size(); i++)
			{
				get(source.m_tabCles.get(i)).setValeur(source.m_tabElements.get(i));
			}
		}
	}

	// The loop variable gets each element and the index variable its key
	@Override
	public IWDParcours createParcours(WDObjet varParcours, WDObjet varIndice, WDObjet varCompteur, WDObjet filtre, boolean bValeur, boolean bCroissant)
	{
		return new TableauAssociatifParcours(this, varParcours, varIndice, varCompteur, bCroissant, bValeur);
	}

	// An associative array has no text value
	@Override
	public String getString()
	{
		return "";
	}

	@Override
	public String getNomType()
	{
		return "Associative array";
	}
}
