/*
 * Carries an error message and an optional numeric code; getErrorCode returns 0 unless the code
 * constructor set one.
 */
package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.errors.WDException;

/**
 * An error of the position, address or map functions (no provider, no position, unknown address...).
 */
public class GeoException extends WDException
{
	private int errorCode = 0;

	public GeoException(String message)
	{
		super(message);
	}

	public GeoException(int code, String message)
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
