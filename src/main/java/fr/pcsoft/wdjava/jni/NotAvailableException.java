/*
 * Message-only exception whose error code and system error code are both fixed at -1.
 */
package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.exceptions.WDBaseException;

public class NotAvailableException extends WDBaseException
{
	public NotAvailableException(final String message)
	{
		super(message);
	}
	
	@Override
	public int getErrorCode()
	{
		return -1;
	}
	
	@Override
	public long getSystemErrorCode()
	{
		return -1L;
	}
}
