/*
 * WDException for dialing failures; getErrorCode returns 0 unless the (code, message) constructor
 * set a code.
 */
package fr.pcsoft.wdjava.dial;

import fr.pcsoft.wdjava.core.errors.WDException;

public class DialException extends WDException
{
	private int errorCode = 0;
	
	public DialException(String message)
	{
		super(message);
	}
	
	public DialException(int code,String message)
	{
		super(message);
		errorCode = code;
	}

	@Override
	public int getErrorCode()
	{
		return errorCode;
	}	
}
