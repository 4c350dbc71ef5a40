/*
 * Helpers over plain lists and indexed collections; the move and swap helpers check both 0-based
 * indexes before touching the list, so on an exception the list is unchanged.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.IndexedCollection;

import java.util.Collections;
import java.util.List;

public class ListUtils {
	public final static WDObjet[] toObjetArray(IndexedCollection collection)
	{
		// The count is cast to int; each element comes from getElementAt, positions 0 to count -
		// 1.
		int count = (int) collection.getCount();
		WDObjet []arrayItems = new WDObjet[count];
		for(int i = 0; i < count; i++)
		{
			arrayItems[i] = collection.getElementAt(i);
		}
		return arrayItems;
	}

	public final static void moveElement(List list, int from, int to) throws ListIndexException {
		// Equal indexes return at once without any range check.
		if (from != to) {
			try {
				if (from < 0 || from >= list.size()) {
					throw new ListIndexException(from);
				}
			} catch (ListIndexException e2) {
				throw e2;
			}
			try {
				if (to < 0 || to >= list.size()) {
					throw new ListIndexException(to);
				}
			} catch (ListIndexException e) {
				throw e;
			}
			// Remove then insert leaves the element at index to of the final list: moving 0 to 2
			// in [a, b, c, d] gives [b, c, a, d].
			list.add(to, list.remove(from));
		}
	}

	public final static void swapElements(List list, int from, int to) throws ListIndexException {
		if (from != to) {
			try {
				if (from < 0 || from >= list.size()) {
					throw new ListIndexException(from);
				}
			} catch (ListIndexException e3) {
				throw e3;
			}
			try {
				if (to < 0 || to >= list.size()) {
					throw new ListIndexException(to);
				}
			} catch (ListIndexException e2) {
				throw e2;
			}
			Collections.swap(list, from, to);
		}
	}
}
