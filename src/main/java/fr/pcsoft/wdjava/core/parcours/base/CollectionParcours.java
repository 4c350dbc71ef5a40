/*
 * Sequence traversal over a WDCollection. This class supplies element access by index, the element
 * count and the source, and it passes a null limit upward.
 */
package fr.pcsoft.wdjava.core.parcours.base;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

public class CollectionParcours extends SequenceParcours {
	protected WDCollection collection= null;

	public CollectionParcours(WDCollection collection, WDObjet begin, WDObjet end, WDObjet current, boolean forward, boolean reversed) {
		// Code reached from the superclass constructor still sees collection as null, since it is
		// assigned only after super returns.
		super(begin, end, current, null, forward, reversed);
		this.collection= collection;
	}

	@Override
	public WDObjet itemAt(int index) {
		return collection.getElementAt(index);
	}

	@Override
	public final WDObjet getSource() {
		return (WDObjet) collection;
	}
	
	@Override
	public int getCount() {
		return (int) collection.getSize();
	}

	@Override
	public void release() {
		super.release();
		collection= null;
	}
}
