/*
 * Reports the wait message as never suppressed: isSuppressed always returns false.
 */
package fr.pcsoft.wdjava.ui.widget;

/**
 * Whether the wait message (WaitDialog) of long operations is turned off. Nothing in the
 * application turns it off, so operations show it.
 */
public class WaitMessageState
{
	public static boolean isSuppressed()
	{
		return false;
	}
}
