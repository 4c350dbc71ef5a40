/*
 * Checked exception with a message, thrown by the native entry points of WDJNIHelper.
 */
package fr.pcsoft.wdjava.jni;

/**
 * Erreur remontée par un appel à la bibliothèque native (WDJNIHelper) : une JniException.
 */
public class WDJNIException extends JniException
{
	public WDJNIException(final String message)
	{
		super(message);
	}
}
