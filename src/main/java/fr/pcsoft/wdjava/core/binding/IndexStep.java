/*
 * Path step that moves from an object to the entry at a fixed integer index, taken from a
 * bracketed path segment.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

final class IndexStep
		implements
			PathStep {

	private int m_nIndex;

	IndexStep( int p_nIndex ) {
		m_nIndex = p_nIndex;
	}


	@Override
	public WDObjet resolve( WDObjet p_object ) {
		return p_object.get( m_nIndex );
	}

	@Override
	public void release() {
	}

}
