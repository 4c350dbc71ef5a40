/*
 * Adds to the edit-control contract the value as text and as a WDObjet, writing it back, moving
 * the focus on, and which unit the sizes use.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An edit control bound to a value, as the masks and font sizes see it.
 */
public interface DbTextField extends EditField
{
	String getString();

	WDObjet getValeur();

	void setValeur(String valeur);

	// Moves the focus on to the next control
	void transfererFocus();

	// 1 when the control's sizes are in pixels, else logical units
	int getDisplayUnitWL();
}
