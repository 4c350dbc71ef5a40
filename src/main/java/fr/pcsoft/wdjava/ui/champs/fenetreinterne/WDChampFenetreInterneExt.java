/*
 * Shows one internal window at a time, taken by name from the owning window. It also keeps a list
 * of page names with the index of the page shown. changerFenetreSource unloads the old internal
 * window, loads the new one and, once the container exists, puts its view in it. changerPage moves
 * through the list, from a swipe or from code, and runs the page-change code. The container and
 * its view are made in creerVue and dropped in libererVue.
 */
package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An internal-window control: shows one internal window (its source), loaded by name, and keeps
 * a list of pages to move through (FIListeAjoute, FIListeSuivant, FIListePrécédent, or a swipe
 * across the control). Moving to another page of the list runs the control's page-change code.
 */
public class WDChampFenetreInterneExt extends WDChamp
{
	private final List<String> m_pages = new ArrayList<String>();
	/**
	 * -1 until a page of the list is shown. A source that is not in the list leaves it as it was,
	 * so the next and previous pages count from the last list page shown.
	 */
	private int m_nPage = -1;
	private String m_strSource = "";
	private WDFenetreInterne m_fenetreInterne;
	private boolean m_bEcouteSelection;
	/**
	 * Null before creerVue and after libererVue. afficher then does nothing, so a source chosen
	 * before the view exists is added when creerVue runs.
	 */
	private FrameLayout m_conteneur;

	// The internal window shown at the start ("" for none)
	public void setFenetreInterne(String nom)
	{
		// An empty name leaves the control showing nothing.
		if (!nom.isEmpty())
		{
			changerFenetreSource(nom);
		}
	}

	public void setNbFenetreAvantRecyclage(int nombre)
	{
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	protected boolean isAvecAscenseurAuto()
	{
		return false;
	}

	protected boolean isBalayageVertical()
	{
		return false;
	}

	public void activerEcouteurSelection()
	{
		m_bEcouteSelection = true;
	}

	// Page-change code: the generated control puts its own
	public void selectionLigne()
	{
	}

	// The name of the internal window shown
	public WDObjet getFenetreSource()
	{
		return new WDChaine(m_strSource);
	}

	public WDFenetreInterne getFenetreInterneAffichee()
	{
		return m_fenetreInterne;
	}

	// Shows the internal window of this name (loaded again when it is the one shown)
	public void changerFenetreSource(String nom)
	{
		if (m_fenetreInterne != null)
		{
			// The old internal window is unloaded even when the same name is given again, so that
			// window is loaded afresh.
			m_fenetreInterne.decharger();
		}
		m_fenetreInterne = WDFenetreInterne.getFenetreInterne(nom, m_fenetre);
		m_strSource = nom;
		// Found case-insensitively in the list; -1 when the name is not there.
		int page = indexPage(nom);
		if (page >= 0)
		{
			m_nPage = page;
		}
		m_fenetreInterne.charger();
		afficher();
	}

	// Adds a page to the list; the first page goes in the control when it shows none
	public void ajouterPage(String nom)
	{
		m_pages.add(nom);
		// Only a page added while nothing is shown goes into the control at once.
		if (m_fenetreInterne == null)
		{
			changerFenetreSource(nom);
		}
	}

	// At the end of its window's opening, a control that shows no internal window shows the first
	// page of its list
	public void afficherPremierePage()
	{
		if (m_fenetreInterne == null && !m_pages.isEmpty())
		{
			changerFenetreSource(m_pages.get(0));
		}
	}

	// The next (1) or previous (-1) page of the list, when there is one
	public void changerPage(int sens)
	{
		// With three pages and m_nPage 2, sens 1 gives 3 and nothing happens. With m_nPage -1,
		// sens 1 gives 0, the first page.
		int page = m_nPage + sens;
		if (page < 0 || page >= m_pages.size())
		{
			return;
		}
		changerFenetreSource(m_pages.get(page));
		// Set again because with two pages of the same name indexPage finds the first, while this
		// keeps the position actually reached.
		m_nPage = page;
		// The page-change code runs only for moves through the list, not for a direct
		// changerFenetreSource.
		if (m_bEcouteSelection)
		{
			selectionLigne();
		}
	}

	private int indexPage(String nom)
	{
		for (int i = 0; i < m_pages.size(); i++)
		{
			if (m_pages.get(i).equalsIgnoreCase(nom))
			{
				return i;
			}
		}
		return -1;
	}

	// A swipe across the control moves to the next or previous page of the list
	@Override
	protected View creerVue(Context contexte)
	{
		final GestureDetector balayage = new GestureDetector(contexte, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onFling(MotionEvent debut, MotionEvent fin, float vitesseX, float vitesseY)
			{
				// The swipe axis is horizontal unless isBalayageVertical says otherwise. A fling
				// counts only when it is faster along that axis than across it: vitesseX -1200
				// with vitesseY 300 is a horizontal swipe.
				float vitesse = isBalayageVertical() ? vitesseY : vitesseX;
				if (Math.abs(vitesse) <= Math.abs(isBalayageVertical() ? vitesseX : vitesseY))
				{
					return false;
				}
				// A negative speed, towards the left or top, moves to the next page; a positive
				// one moves to the previous page.
				changerPage(vitesse < 0 ? 1 : -1);
				return true;
			}
		});
		m_conteneur = new FrameLayout(contexte)
		{
			@Override
			public boolean onInterceptTouchEvent(MotionEvent evenement)
			{
				// The container takes the touch from the internal window's views only once the
				// detector reports a gesture it handled, such as a fling.
				return balayage.onTouchEvent(evenement);
			}

			@Override
			public boolean onTouchEvent(MotionEvent evenement)
			{
				balayage.onTouchEvent(evenement);
				// Returning true keeps the container receiving the rest of a gesture that started
				// on it, so the detector sees it whole.
				return true;
			}
		};
		// Adds the internal window already chosen, if any, to the new container.
		afficher();
		return m_conteneur;
	}

	// Puts the view of the internal window shown in the control
	private void afficher()
	{
		if (m_conteneur == null)
		{
			return;
		}
		// Emptying the container first keeps only one internal window's view in it.
		m_conteneur.removeAllViews();
		if (m_fenetreInterne != null)
		{
			m_conteneur.addView(m_fenetreInterne.getVue(m_conteneur.getContext()));
		}
	}

	@Override
	public void libererVue()
	{
		if (m_fenetreInterne != null)
		{
			// The internal window's views are released with the container, and the next creerVue
			// builds both again.
			m_fenetreInterne.libererVues();
		}
		m_conteneur = null;
		super.libererVue();
	}
}
