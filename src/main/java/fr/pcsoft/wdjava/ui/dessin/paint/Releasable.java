package fr.pcsoft.wdjava.ui.dessin.paint;

public interface Releasable
{
	/**
	 * Fonction de libération de l'objet.
	 */
	void release();
}
