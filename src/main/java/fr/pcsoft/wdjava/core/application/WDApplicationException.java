/*
 * Checked exception, so callers of checkPermissions must catch or declare the missing-permission
 * failure.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Failure of an application-level check (for example a permission the application lacks).
 */
public class WDApplicationException extends Exception
{
	public WDApplicationException(String message)
	{
		super(message);
	}
}
