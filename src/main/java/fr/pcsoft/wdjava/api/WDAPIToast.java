/*
 * Shows a toast on the main thread. The display runnable runs at once when the caller is already
 * on the main looper; otherwise it is posted to the main handler, because a Toast needs a looper
 * thread. The shorter overloads fill in the defaults and call the four-argument form.
 */
package fr.pcsoft.wdjava.api;

import android.os.Looper;
import android.widget.Toast;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.threads.MainHandler;

/**
 * ToastAffiche: a short message shown over the screen for a while.
 */
public final class WDAPIToast
{
	private WDAPIToast()
	{
	}

	// Duration 0 short, 1 long; the position arguments keep Android's place for toasts
	public static void toastAffiche(final String message, final int duree, int positionVerticale, int positionHorizontale)
	{
		Runnable affiche = new Runnable()
		{
			@Override
			public void run()
			{
				// Any duration other than 1 gives LENGTH_SHORT, so both 0 and out-of-range values
				// show a short toast.
				Toast.makeText(WDAppManager.getContext(), message, duree == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			affiche.run();
		}
		else
		{
			MainHandler.getMainHandler().post(affiche);
		}
	}

	public static void toastAffiche(String message, int duree, int positionVerticale)
	{
		toastAffiche(message, duree, positionVerticale, 1);
	}

	public static void toastAffiche(String message, int duree)
	{
		toastAffiche(message, duree, 2, 1);
	}

	public static void toastAffiche(String message)
	{
		toastAffiche(message, 0, 2, 1);
	}
}
