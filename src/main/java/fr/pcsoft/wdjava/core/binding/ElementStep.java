/*
 * Path step that moves from an object to its named element through getElement, keeping only the
 * name.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

final class ElementStep
		implements
			PathStep {

	private String m_sElement;

	ElementStep( String p_sElement ) {
		m_sElement = p_sElement;
	}


	@Override
	public WDObjet resolve( WDObjet p_object ) {
		return p_object.getElement( m_sElement );
	}

	@Override
	public void release() {
		m_sElement = null;
	}

}
