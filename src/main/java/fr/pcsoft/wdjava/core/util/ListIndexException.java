/*
 * Index exception that stores a raw index and reports it converted by CoreHelper.toWLIndex.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.CoreHelper;

public final class ListIndexException extends IndexException {
	private int index;

	public ListIndexException(final int index) {
		this.index = index;
	}

	public final int getIndex() {
		return CoreHelper.toWLIndex(index);
	}

	public final int getRawIndex() {
		return index;
	}
}
