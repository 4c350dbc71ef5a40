/*
 * Message-only WDException, so creating one also makes it the thread's current error.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Erreur levée pendant le traitement d'un message de la file de l'interface.
 */
public class DispatchException extends WDException
{
	public DispatchException(String message)
	{
		super(message);
	}
}
