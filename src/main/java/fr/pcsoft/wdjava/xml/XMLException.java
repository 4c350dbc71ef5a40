package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exceptions.WDBaseException;

/**
 * Classe représentat une erreur lors d'un traitement XML.
 */
public class XMLException extends WDBaseException
{
	public XMLException( String message)
	{
		super( message);
	}
	public XMLException( String message, String information)
	{
		super( message, information);
	}
}
