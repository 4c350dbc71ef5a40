/*
 * One move in a binding chain: resolve maps an object to the next one, and release drops the
 * step's data.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

interface PathStep {

	WDObjet resolve( WDObjet object );

	void release();

}
