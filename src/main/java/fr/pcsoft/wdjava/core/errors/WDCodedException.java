/*
 * WDException that also carries an integer code; only the (message, code) constructor sets it, so
 * every other constructor leaves getErrorCode returning 0.
 */
package fr.pcsoft.wdjava.core.errors;

public class WDCodedException extends WDException
{
	private int code = 0;
	
	public WDCodedException()
	{
		super("");
	}
	
	public WDCodedException(String message,int code)
	{
		super(message);
		this.code = code;
	}
	
	public WDCodedException(String message)
	{
		super(message);
	}
	
	public WDCodedException(String message,String info)
	{
		super(message,info);
	}
	
	@Override
	public int getErrorCode()
	{
		return code;
	}
}
