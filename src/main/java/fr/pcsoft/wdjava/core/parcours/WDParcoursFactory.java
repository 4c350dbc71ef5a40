/*
 * Turns a FOR EACH on any collection value into a walk. Both entry points first unwrap the value
 * to a WDCollection, then ask it either for a walk object or for an empty loop variable of its
 * element type.
 */
package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

/**
 * FOR EACH over a collection (array, associative array, XML node, ...).
 */
public final class WDParcoursFactory
{
	// Option bit: the loop variable receives a copy of each element instead of the element
	public static final int PARCOURS_PAR_VALEUR = 1;

	private WDParcoursFactory()
	{
	}

	// The collection a value holds (through a variant or an object reference)
	private static WDCollection getCollection(WDObjet source)
	{
		// checkType gives null when the value holds no collection, and that case is reported
		// through raiseError.
		WDCollection collection = source.checkType(WDCollection.class);
		if (collection == null)
		{
			WDErreurManager.raiseError("FOR EACH cannot walk a " + source.getNomType());
		}
		return collection;
	}

	/**
	 * Starts a walk over source: varParcours is the loop variable, varIndice receives the index
	 * or key, varCompteur the pass count, filtre limits the elements (an XML child name);
	 * nSens 0 walks from the first element, any other value from the last; nOptions holds
	 * PARCOURS_PAR_VALEUR for a walk by value (by reference otherwise).
	 */
	public static IWDParcours pourTout(WDObjet source, WDObjet varParcours, WDObjet varIndice, WDObjet varCompteur, WDObjet filtre, int nSens, int nOptions)
	{
		// The bit test and the direction test become the last two flags of createParcours, with
		// the by-value flag first: nOptions 3 (3 & 1 = 1) with nSens 1 gives a walk by value from
		// the last element.
		return getCollection(source).createParcours(varParcours, varIndice, varCompteur, filtre, (nOptions & PARCOURS_PAR_VALEUR) != 0, nSens == 0);
	}

	// A loop variable for a walk over source: an empty element of its type
	public static WDObjet creerVariableParcours(WDObjet source)
	{
		return getCollection(source).createElement();
	}
}
