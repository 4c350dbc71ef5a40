package fr.pcsoft.wdjava.xml.dino;

import org.w3c.dom.Node;

/**
 * Interface pour les objets possédant un noeud DOM
 */
public interface XMLNodeHolder
{
	/**
	 * Cette méthode retourne le parent propriétaire du noeud
	 * @return le parent
	 */
	XMLNodeHolder getParent();
	
	/**
	 * Cette méthode retourne le noeud DOM associé à l'objet
	 * @return le noeud DOM
	 */
	Node getNode();
}
