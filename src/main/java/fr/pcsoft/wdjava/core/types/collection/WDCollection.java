package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * A value holding elements that FOR EACH can walk (arrays, XML nodes, ...).
 */
public interface WDCollection extends IndexedCollection
{
	// Number of elements
	long getSize();

	// A new empty element (what a loop variable over the collection starts as)
	WDObjet createElement();

	/**
	 * A walk over the elements: varParcours receives each element, varIndice its index or key,
	 * varCompteur the pass count, filtre limits the elements (may be null); bValeur gives copies
	 * instead of the elements themselves, bCroissant walks from the first element.
	 */
	IWDParcours createParcours(WDObjet varParcours, WDObjet varIndice, WDObjet varCompteur, WDObjet filtre, boolean bValeur, boolean bCroissant);
}
