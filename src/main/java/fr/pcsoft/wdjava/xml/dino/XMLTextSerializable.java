package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.xml.XMLException;

public interface XMLTextSerializable
{
	/**
	 * Cette méthode convertit l'objet au format XML et renvoie le résultat.
	 * @param bFormate_p vrai si l'on veut exporter le XML de manière formaté 
	 * @return l'objet au format XML
	 * @throws XMLException en cas d'erreur
	 */
	String toXmlString( boolean bFormate_p) throws XMLException;
}
