/*
 * A checked exception with a message, so callers must handle a failed UI operation.
 */
package fr.pcsoft.wdjava.ui;

/**
 * A UI operation (saving or encoding a picture...) failed.
 */
public class UiException extends Exception
{
	public UiException(String message)
	{
		super(message);
	}
}
