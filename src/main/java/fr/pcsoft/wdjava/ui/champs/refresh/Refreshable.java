/*
 * Adds a single refresh() operation to the IChamp contract.
 */
package fr.pcsoft.wdjava.ui.champs.refresh;

import fr.pcsoft.wdjava.ui.champs.IChamp;

public interface Refreshable extends IChamp {
   void refresh();
}
