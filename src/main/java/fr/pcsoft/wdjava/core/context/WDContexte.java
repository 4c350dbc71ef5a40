/*
 * Carries the window and the linked object of running code. It also answers, as static and
 * instance helpers, the current window, interruptible waits and whether the code is off the main
 * thread.
 */
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The call context of the running code: the window the code belongs to (none for the
 * project's procedures) and the object it is tied to.
 */
public class WDContexte
{
	private final WDFenetre fenetre;
	private final Object objetLie;

	public WDContexte(WDFenetre pFenetre, Object pObjetLie)
	{
		fenetre = pFenetre;
		objetLie = pObjetLie;
	}

	// MoiMême in a window's code: the window opened last (the one whose code runs as it opens)
	public static WDFenetre getMoiMeme()
	{
		java.util.List<WDFenetre> ouvertes = WDFenetre.getFenetresOuvertes();
		// Takes the last entry of the open-window list, or null when no window is open.
		return ouvertes.isEmpty() ? null : ouvertes.get(ouvertes.size() - 1);
	}

	public WDFenetre getCurrentWindow()
	{
		return fenetre;
	}

	public Object getLinkedObject()
	{
		return objetLie;
	}

	// Waits pDelay ms in pThread; true when the thread was asked to stop meanwhile
	public boolean waitFor(int pDelay, Thread pThread)
	{
		try
		{
			// A negative delay sleeps 0 ms; for example, waitFor(-5, t) returns at once with t's
			// interrupt flag.
			Thread.sleep(Math.max(0, pDelay));
			return pThread.isInterrupted();
		}
		catch (InterruptedException e)
		{
			// The interruption came during the sleep; catching it clears the thread's flag, so the
			// answer is given here.
			return true;
		}
	}

	// State 16: the code runs outside the main thread, so the control cannot take the focus now
	public boolean checkState(int etat, Object composant)
	{
		// myLooper is null on a thread without a looper, which also counts as off the main thread;
		// any state other than 16 gives false.
		return etat == 16 && android.os.Looper.myLooper() != android.os.Looper.getMainLooper();
	}
}
