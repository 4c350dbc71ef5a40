package fr.pcsoft.wdjava.fault;

import fr.pcsoft.wdjava.core.errors.WDException;

public class FaultException extends WDException
{
	/**
	 * @param faultString la chaîne décrivant l'erreur.
	 */
	public FaultException(String faultString)
	{
		super(faultString);
	}
}
