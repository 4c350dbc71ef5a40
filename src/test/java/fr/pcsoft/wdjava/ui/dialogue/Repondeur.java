/*
 * Answers dialogs in tests by polling on the main looper. Each run clicks the positive button of
 * the latest dialog still showing, keeps its message, and posts itself again, so dialogs shown
 * later are answered too.
 */
package fr.pcsoft.wdjava.ui.dialogue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * For tests: answers every dialog shown with its first button (OK, Yes) and keeps its message,
 * until arreter() is called.
 */
public class Repondeur implements Runnable
{
	public final List<String> m_messages = new ArrayList<String>();
	private final Handler m_handler = new Handler(Looper.getMainLooper());
	private boolean m_bActif = true;

	public Repondeur()
	{
		m_handler.post(this);
	}

	@Override
	public void run()
	{
		// Ends the chain of reposts once arreter() has run, even for a run posted after
		// removeCallbacks.
		if (!m_bActif)
		{
			return;
		}
		AlertDialog dialogue = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (dialogue != null && dialogue.isShowing())
		{
			m_messages.add(((TextView) dialogue.findViewById(android.R.id.message)).getText().toString());
			dialogue.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		m_handler.post(this);
	}

	public void arreter()
	{
		m_bActif = false;
		m_handler.removeCallbacks(this);
	}
}
