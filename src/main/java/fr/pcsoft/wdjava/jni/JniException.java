/*
 * Exception that carries only a message; all other behavior is inherited from WDBaseException.
 */
package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.exceptions.WDBaseException;

public class JniException extends WDBaseException
{
	public JniException(final String message)
	{
		super(message);
	}
}
