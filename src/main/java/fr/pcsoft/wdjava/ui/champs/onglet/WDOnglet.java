/*
 * Builds a horizontal bar of clickable titles, one for each pane added through ajouterVolet, and
 * shows the active pane's title in bold. The active pane is a 1-based number, which serves as the
 * control's value, string and integer. clicVolet changes it, refreshes the bar and runs
 * modification only when the listener was enabled; setValeur changes it without running that code.
 * Panes must be added before the view is created, because creerVue builds titles only from the
 * panes present then.
 */
package fr.pcsoft.wdjava.ui.champs.onglet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.WDPolice;

/**
 * A tab control: a row of panes. Its value is the number of the active pane; a tap on a pane
 * makes it active and runs the tab's change code.
 */
public class WDOnglet extends WDChamp
{
	/**
	 * The panes are kept in order: pane n sits at index n-1.
	 */
	private final List<WDVoletOnglet> m_volets = new ArrayList<WDVoletOnglet>();
	/**
	 * The number is 1-based and starts on the first pane.
	 */
	private int m_nVolet = 1;
	private boolean m_bEcouteModification;

	/**
	 * Returns the instance itself, typed as a tab.
	 */
	public WDOnglet getWDOngletThis()
	{
		return this;
	}

	// The generated tab sets up its panes here
	public void initialiserSousObjets()
	{
	}

	public void ajouterVolet(WDVoletOnglet volet)
	{
		m_volets.add(volet);
	}

	public void activerEcouteurModification()
	{
		m_bEcouteModification = true;
	}

	// Change code: the generated tab puts its own
	public void modification()
	{
	}

	public void setValeurInitiale(int volet)
	{
		// This only stores the number; the view is not refreshed here.
		m_nVolet = volet;
	}

	public void setScrollAuDoigt(boolean scroll)
	{
	}

	public void setParamTabs(int hauteur, int mode, int options)
	{
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	public void setStyleVoletActif(int couleurFond, int couleur, WDPolice police, int cadrage, int styleTexte, int options)
	{
	}

	public void setStyleVoletInactif(int couleurFond, int couleur, WDPolice police, int cadrage, int styleTexte, int options)
	{
	}

	public void setImage(String image, boolean b)
	{
	}

	public void setCadreExterieur(WDCadre cadre)
	{
		// Calls the five-argument overload with the four extra values at 0.
		setCadreExterieur(cadre, 0, 0, 0, 0);
	}

	// The value of a tab is the number of its active pane
	@Override
	public WDObjet getValeur()
	{
		// A new integer is made on each call, so changing it does not change the tab.
		return new WDEntier(m_nVolet);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// The argument is unwrapped to its value before the number is read. Nothing checks the
		// range, so a number outside the panes leaves no title bold.
		m_nVolet = valeur.getValeur().getInt();
		majVue();
	}

	@Override
	public String getString()
	{
		return String.valueOf(m_nVolet);
	}

	@Override
	public int getInt()
	{
		return m_nVolet;
	}

	// A tap on a pane
	public void clicVolet(int volet)
	{
		// A tap on the active pane does nothing, so the change code runs only when the pane really
		// changes.
		if (volet != m_nVolet)
		{
			m_nVolet = volet;
			majVue();
			if (m_bEcouteModification)
			{
				modification();
			}
		}
	}

	@Override
	protected View creerVue(Context contexte)
	{
		LinearLayout barre = new LinearLayout(contexte);
		barre.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < m_volets.size(); i++)
		{
			// The number is copied into a final local so each listener keeps its own 1-based
			// number: the pane at index 0 gets 1.
			final int volet = i + 1;
			TextView titre = new TextView(contexte);
			titre.setText(m_volets.get(i).getLibelle());
			titre.setGravity(Gravity.CENTER);
			// A hidden pane's title is GONE but keeps its place in the numbering.
			titre.setVisibility(m_volets.get(i).isVisible() ? View.VISIBLE : View.GONE);
			titre.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clicVolet(volet);
				}
			});
			// Width 0 with weight 1 shares the bar equally among the visible titles.
			barre.addView(titre, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		return barre;
	}

	// The title of the active pane is shown in bold
	@Override
	protected void majVueChamp()
	{
		LinearLayout barre = (LinearLayout) m_vue;
		// Child i is pane i+1, so with m_nVolet at 2 the second title is bold and all the others
		// are normal.
		for (int i = 0; i < barre.getChildCount(); i++)
		{
			((TextView) barre.getChildAt(i)).setTypeface(null, i + 1 == m_nVolet ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
		}
	}
}
