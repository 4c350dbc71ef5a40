/*
 * Reacts to a single project event: when the project closes, every connection registered with
 * SocketManager is closed; charset, title and low-memory events are ignored.
 */
package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.core.application.EcouteurProjet;

/**
 * SocketManager registers one instance in its static initializer, when that class is first loaded.
 */
final class ProjectCloseListener implements EcouteurProjet
{
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.application.EcouteurProjet#onCharsetChanged(java.lang.String)
	 */
	@Override
	public void onCharsetChanged(String newSet)
	{
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.application.EcouteurProjet#onChangementTitre(java.lang.String)
	 */
	@Override
	public void onChangementTitre(String nouveauTitre)
	{
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.application.EcouteurProjet#onFermetureProjet()
	 */
	@Override
	public void onFermetureProjet()
	{
		// Each connection is closed in turn, and an exception from one close is swallowed so the
		// rest still close.
		SocketManager.closeAll();
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.application.EcouteurProjet#onLowMemory()
	 */
	@Override
	public void onLowMemory()
	{	
	}
}
