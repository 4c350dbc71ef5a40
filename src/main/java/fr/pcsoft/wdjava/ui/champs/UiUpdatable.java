/*
 * Pairs a released check with the refresh call that receives the modified properties.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A control whose display is refreshed later on the UI thread.
 */
public interface UiUpdatable
{
	boolean isReleased();

	void updateUI_WL(WDObjet[] pModifProp);
}
