/*
 * Shows a toast by handing a ToastRunnable with the message, duration and alignments to
 * UiDispatcher.runNow.
 */
package fr.pcsoft.wdjava.toast;

import fr.pcsoft.wdjava.threads.UiDispatcher;

public class ToastHelper
{
	public static final void show(String message,int duration,int vertical,int horizontal)
	{
		UiDispatcher.runNow(new ToastRunnable(message,duration,vertical,horizontal));
	}
}
