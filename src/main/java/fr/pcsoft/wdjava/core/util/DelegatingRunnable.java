package fr.pcsoft.wdjava.core.util;

/**
 * Runnable déléguant son exécution à une {@link AsyncOperation}.
 * 
 */
class DelegatingRunnable implements Runnable {

	/**
	 * L'opération à lancer.
	 */
	final AsyncOperation operation;

	/**
	 * Constructeur.
	 * @param operation L'opération à lancer.
	 */
	DelegatingRunnable(AsyncOperation operation) {
		this.operation= operation;
	}

	@Override
	public void run() {
		// Lancer la méthode traitant l'opération.
		operation.finish();
	}

}
