/*
 * Position-based walk: the overridden hooks only move a 0-based cursor through aller, and a
 * subclass supplies the elements through getCount and itemAt. Each match hands the element, its
 * key and the pass count to the caller's variables in onMatched, and the current element stays
 * held until release.
 */
package fr.pcsoft.wdjava.core.parcours.base;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * A walk over elements read by position (0 to getCount()-1). begin is the loop variable, end
 * receives the index (or key), current the pass count; forward walks from the first element,
 * reversed gives the loop variable a copy of each element instead of the element itself.
 */
public abstract class SequenceParcours extends AbstractParcours
{
	// 0-based position of the current element, -1 before the first
	private int m_nPosition = -1;
	private WDObjet m_element = null;

	protected SequenceParcours(WDObjet begin, WDObjet end, WDObjet current, WDObjet limit, boolean forward, boolean reversed)
	{
		super(begin, end, current, limit, forward, reversed);
	}

	// Element at a 0-based position
	public abstract WDObjet itemAt(int index);

	// Number of elements
	public abstract int getCount();

	// The index (1-based) or key of the element at a position
	protected WDObjet keyAt(int index)
	{
		// Position 0 gives index 1; a subclass with keys can override this.
		return new WDEntier(index + 1);
	}

	@Override
	protected void setUp()
	{
	}

	@Override
	protected void initialize()
	{
		// The position goes back to -1 so that the next hasNextForward, which adds one, lands on
		// element 0.
		m_nPosition = -1;
		m_element = null;
	}

	// Moves to a position; false when it is outside the elements
	private boolean aller(int nPosition)
	{
		// A move out of range leaves the position unchanged: with 3 elements at position 2,
		// hasNextForward tries 3, returns false and stays on 2. With no elements, every move
		// fails.
		if (nPosition < 0 || nPosition >= getCount())
		{
			return false;
		}
		m_nPosition = nPosition;
		return true;
	}

	// First element
	@Override
	protected boolean hasNextBackward()
	{
		return aller(0);
	}

	// Next element
	@Override
	protected boolean hasNextForward()
	{
		return aller(m_nPosition + 1);
	}

	// Last element
	@Override
	protected boolean stepForward()
	{
		return aller(getCount() - 1);
	}

	// Previous element
	@Override
	protected boolean stepBackward()
	{
		return aller(m_nPosition - 1);
	}

	// Gives the loop variable the element (or a copy), the index or key, and the count
	@Override
	protected void onMatched()
	{
		WDObjet element = itemAt(m_nPosition);
		// By reference the element itself is exposed; by value it is copied into the loop variable
		// when there is one, and cloned otherwise.
		if (!reversed)
		{
			m_element = element;
		}
		else if (begin != null)
		{
			begin.setValeur(element);
			m_element = begin;
		}
		else
		{
			m_element = element.getClone();
		}
		if (end != null)
		{
			end.setValeur(keyAt(m_nPosition));
		}
		if (current != null)
		{
			current.setValeur(count);
		}
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return m_element;
	}

	@Override
	public Object getElementCourant()
	{
		return m_element;
	}

	@Override
	public void finParcours()
	{
		release();
	}

	@Override
	public void release()
	{
		super.release();
		// Dropped so the walk no longer holds the last element after it ends.
		m_element = null;
	}
}
