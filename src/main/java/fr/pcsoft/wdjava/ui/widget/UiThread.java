/*
 * Posts code to the main thread through the shared main handler, so it runs later rather than at
 * once.
 */
package fr.pcsoft.wdjava.ui.widget;

import fr.pcsoft.wdjava.threads.MainHandler;

/**
 * Runs code on the main (UI) thread.
 */
public final class UiThread
{
	private UiThread()
	{
	}

	// The code runs on the main thread after the messages already waiting there
	public static void post(Runnable code)
	{
		MainHandler.getMainHandler().post(code);
	}
}
