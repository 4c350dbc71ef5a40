/*
 * Lets code walk up from a UI object to its parent or to the nearest ancestor of a given type.
 */
package fr.pcsoft.wdjava.ui;

/**
 * A UI object with a parent in the tree of windows and controls.
 */
public interface IObjetUI
{
	Object getPere();

	// This object or its nearest parent of the given type, null when none
	Object getObjOrParentOfType(Class<?> type);
}
