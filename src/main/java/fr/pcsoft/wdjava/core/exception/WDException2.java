/*
 * Both constructors forward unchanged to WDCodedException: a message alone, or a message with an
 * integer error code.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.errors.WDCodedException;

/**
 * Autre nom de WDCodedException (erreur avec un code) utilisé par core.util.
 */
public class WDException2 extends WDCodedException
{
	public WDException2(String message)
	{
		super(message);
	}

	public WDException2(String message, int code)
	{
		super(message, code);
	}
}
