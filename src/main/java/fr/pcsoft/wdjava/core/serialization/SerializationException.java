/*
 * A WDException, so building one also makes it the thread's current error; info is kept as extra
 * information beside the message.
 */
package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Erreur de sérialisation ou de désérialisation d'une valeur.
 */
public class SerializationException extends WDException
{
	public SerializationException(String message)
	{
		super(message);
	}

	public SerializationException(String message, String info)
	{
		super(message, info);
	}
}
