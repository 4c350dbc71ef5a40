/*
 * Runs the general collection walk unchanged except for keyAt, which turns a position into the key
 * stored there, built as a value of the array's key type.
 */
package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.base.CollectionParcours;

/**
 * FOR EACH over an associative array: the index variable receives the key.
 */
class TableauAssociatifParcours extends CollectionParcours
{
	TableauAssociatifParcours(WDTableauAssociatif tableau, WDObjet begin, WDObjet end, WDObjet current, boolean forward, boolean reversed)
	{
		super(tableau, begin, end, current, forward, reversed);
	}

	@Override
	protected WDObjet keyAt(int index)
	{
		return ((WDTableauAssociatif) collection).getCleAt(index);
	}
}
