/*
 * Path step made for a segment after '..', moving from an object to the value of a fixed property
 * through getProp.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

class PropertyStep
		implements
			PathStep {

	private EWDPropriete m_property;

	PropertyStep( EWDPropriete p_property ) {
		m_property = p_property;
	}


	@Override
	public WDObjet resolve( WDObjet p_object ) {
		return p_object.getProp( m_property );
	}

	@Override
	public void release() {
		m_property = null;
	}

}
