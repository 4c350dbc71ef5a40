/*
 * Base activity for a window's screen; subclasses only supply getFenetre(). onCreate checks the
 * intent against the window's opening, reopens a window the system restored without it, then
 * attaches the activity to the window. The menu callbacks and onDestroy act on the window only
 * while this activity is the attached one.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The activity that shows a window (each window's WDActiviteFenetre names its window).
 * Leaving the activity (back key) closes the window.
 */
public abstract class WDActivite extends Activity
{
	// Extra of the intent: the number of the window's opening the activity was started for
	public static final String EXTRA_OUVERTURE = "fr.pcsoft.wdjava.ouverture";

	protected abstract WDFenetre getFenetre();

	// The window this activity shows
	public WDFenetre getFenetreAffichee()
	{
		return getFenetre();
	}

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		// The activity in front is followed from now on (dialogs open on it)
		ActivityTracker.getCurrentActivity();
		WDFenetre fenetre = getFenetre();
		// -1 when the intent has no such extra, which skips the check; e.g. extra 3 while the
		// window's opening number is now 4 means this activity belongs to an earlier opening, so
		// it ends at once.
		int ouverture = getIntent().getIntExtra(EXTRA_OUVERTURE, -1);
		if (ouverture >= 0 && (!fenetre.estOuverte() || ouverture != fenetre.getNumeroOuverture()))
		{
			// The window was closed (or opened again) before this activity started
			finish();
			return;
		}
		// A closed window here means the extra was absent, since an extra with a closed window has
		// already finished the activity above.
		if (!fenetre.estOuverte())
		{
			// Started again by the system without the window: open it
			fenetre.ouvrir(null);
		}
		fenetre.attacher(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false keeps the menu hidden for an activity that is no longer attached to its
		// window.
		if (getFenetre().getActivite() != this)
		{
			return false;
		}
		getFenetre().remplirMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return getFenetre().selectionMenu(item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy()
	{
		WDFenetre fenetre = getFenetre();
		// An older activity of the same window, destroyed after a newer one has attached, must
		// neither close nor detach the window.
		if (fenetre.getActivite() == this)
		{
			// isFinishing() is false when the system destroys the activity to recreate it (e.g. on
			// rotation), so the window then stays open for the next instance.
			if (isFinishing())
			{
				fenetre.fermer();
			}
			fenetre.detacher(this);
		}
		super.onDestroy();
	}
}
