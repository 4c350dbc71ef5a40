package fr.pcsoft.wdjava.ui.widget;

import android.os.Handler;
import android.os.Looper;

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
		new Handler(Looper.getMainLooper()).post(code);
	}
}
