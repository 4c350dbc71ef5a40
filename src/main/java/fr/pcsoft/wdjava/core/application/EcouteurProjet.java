/*
 * Callbacks a project listener receives; WDProjet calls onLowMemory and onFermetureProjet on a
 * snapshot of its registered listeners.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Listener of the project's life: title, charset, low memory and closing. Registered with
 * WDProjet.ajouterEcouteurProjet.
 */
public interface EcouteurProjet
{
	void onChangementTitre(String nouveauTitre);

	void onCharsetChanged(String nouveauCharset);

	void onFermetureProjet();

	void onLowMemory();
}
