/*
 * Passes the message and extra information straight to WDCodedException and adds nothing.
 */
package fr.pcsoft.wdjava.core.errors;

/**
 * Autre nom de WDCodedException (message et complément) utilisé par les threads.
 */
public class WDErrorException extends WDCodedException
{
	public WDErrorException(String message, String info)
	{
		super(message, info);
	}
}
