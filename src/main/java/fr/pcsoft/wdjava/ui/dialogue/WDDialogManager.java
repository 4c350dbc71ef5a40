/*
 * Shows an alert with up to three buttons and blocks the caller until one is pressed, then returns
 * the button's index. On the main thread it cannot simply wait, so it pumps that thread's message
 * queue itself, through reflection, until the click listener writes the shared one-element choice
 * array. Any other thread posts the dialog to the main thread and waits on a latch that the
 * listener counts down.
 */
package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.threads.MainHandler;

/**
 * Shows the language's dialogs as Android dialogs and waits for the answer, as the language's
 * code expects. On the main thread the wait runs the thread's messages itself (a nested
 * message loop) until a button is chosen; another thread shows the dialog on the main thread
 * and sleeps until then.
 */
public class WDDialogManager
{
	public static final int ICONE_INFO = 0;
	public static final int ICONE_ERREUR = 1;
	public static final int ICONE_QUESTION = 2;

	private static final WDDialogManager ms_instance = new WDDialogManager();

	public static WDDialogManager getInstance()
	{
		return ms_instance;
	}

	// True when the message could be shown
	public boolean showErrorDialog(int code, String message)
	{
		// False when no activity could host the dialog (-1), or when the main loop quit before any
		// answer, leaving -2.
		return afficher(ICONE_ERREUR, message, new String[]{"OK"}) >= 0;
	}

	// Shows the message with its buttons (at most 3) and returns the number of the button
	// chosen (0 for the first), or -1 when there is no activity to show it on
	public int afficher(final int icone, final String message, final String[] boutons)
	{
		// -2 means no answer yet, and the nested loop runs while it holds. An array lets the
		// listener and the posted runnable write the result back.
		final int[] choix = {-2};
		// On the main thread a latch wait would block the very thread that must show the dialog
		// and deliver the click, so the queue is pumped instead.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			if (!montrer(icone, message, boutons, choix, null))
			{
				return -1;
			}
			boucleMessages(choix);
			return choix[0];
		}
		final CountDownLatch fin = new CountDownLatch(1);
		MainHandler.getMainHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				// Without an activity, the waiting thread is released at once with -1. Otherwise
				// the listener counts the latch down after a click.
				if (!montrer(icone, message, boutons, choix, fin))
				{
					choix[0] = -1;
					fin.countDown();
				}
			}
		});
		try
		{
			fin.await();
		}
		catch (InterruptedException e)
		{
			// After an interrupt the current value of choix is returned, possibly still -2.
			Thread.currentThread().interrupt();
		}
		return choix[0];
	}

	// The activity dialogs open on: the one in front, else the one of the last window opened
	private static Activity getActivite()
	{
		Activity activite = ActivityTracker.getCurrentActivity();
		if (activite != null && !activite.isFinishing())
		{
			return activite;
		}
		List<WDFenetre> fenetres = WDFenetre.getFenetresOuvertes();
		for (int i = fenetres.size() - 1; i >= 0; i--)
		{
			activite = fenetres.get(i).getActivite();
			if (activite != null && !activite.isFinishing())
			{
				return activite;
			}
		}
		return null;
	}

	private boolean montrer(int icone, String message, String[] boutons, final int[] choix, final CountDownLatch fin)
	{
		Activity activite = getActivite();
		if (activite == null)
		{
			Log.w("WDDialogManager", "No window to show the message on: " + message);
			return false;
		}
		DialogInterface.OnClickListener ecouteur = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogue, int bouton)
			{
				// Maps the AlertDialog button constants to indexes into boutons: positive is 0,
				// negative is 1, neutral is 2.
				choix[0] = bouton == DialogInterface.BUTTON_POSITIVE ? 0 : bouton == DialogInterface.BUTTON_NEGATIVE ? 1 : 2;
				if (fin != null)
				{
					fin.countDown();
				}
			}
		};
		WDProjet projet = WDProjet.getInstance();
		// setCancelable(false) keeps back presses and outside taps from closing the dialog, since
		// only a button writes choix and ends the wait. Only the error icon differs; question uses
		// the info icon.
		AlertDialog.Builder constructeur = new AlertDialog.Builder(activite)
			.setTitle(projet != null ? projet.getNom() : "")
			.setMessage(message)
			.setCancelable(false)
			.setIcon(icone == ICONE_ERREUR ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info)
			.setPositiveButton(boutons[0], ecouteur);
		if (boutons.length > 1)
		{
			constructeur.setNegativeButton(boutons[1], ecouteur);
		}
		if (boutons.length > 2)
		{
			constructeur.setNeutralButton(boutons[2], ecouteur);
		}
		constructeur.show();
		return true;
	}

	// Runs the main thread's messages until a button is chosen
	private static void boucleMessages(int[] choix)
	{
		try
		{
			// next() and recycleUnchecked() are hidden methods, reached by reflection. Each turn
			// takes the next message, dispatches it to its handler, and recycles it.
			MessageQueue file = Looper.myQueue();
			Method suivant = MessageQueue.class.getDeclaredMethod("next");
			suivant.setAccessible(true);
			Method recycler = Message.class.getDeclaredMethod("recycleUnchecked");
			recycler.setAccessible(true);
			while (choix[0] == -2)
			{
				// next() blocks until a message is due, so the loop sleeps rather than spins.
				Message message = (Message) suivant.invoke(file);
				if (message == null)
				{
					// The loop of the thread is ending
					return;
				}
				// The click listener runs inside one of these dispatches and sets choix, which
				// ends the loop after that message.
				message.getTarget().dispatchMessage(message);
				recycler.invoke(message);
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot wait for the answer of the dialog", e);
		}
	}
}
