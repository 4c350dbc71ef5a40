/*
 * Adds a name and a display unit to the UI object contract.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.IObjetUI;

/**
 * A control: a named UI object whose sizes are given in a display unit.
 */
public interface IChamp extends IObjetUI
{
	String getName();

	int getDisplayUnit();
}
