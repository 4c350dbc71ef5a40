/*
 * Lets code running on a thread find the UI context it works for.
 */
package fr.pcsoft.wdjava.threads;

/**
 * A thread that knows the window (UI context) it works for.
 */
public interface ContextThread
{
	UiContext getUiContext();
}
