/*
 * Forwards to WDException, so each instance becomes the thread's current error and a null message
 * reads as empty.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Base des erreurs des connexions natives et du XML : une WDException.
 */
public class WDBaseException extends WDException
{
	public WDBaseException(String message)
	{
		super(message);
	}

	public WDBaseException(String message, String info)
	{
		super(message, info);
	}
}
