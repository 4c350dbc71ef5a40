package fr.pcsoft.wdjava.ui.dessin.paint;

public interface ColorSource extends Fill
{
	/**
	 * @return la couleur source de l'objet.
	 */
	int getColor();	
}
