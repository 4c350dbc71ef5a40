/*
 * Shows its value as a horizontal ProgressBar that runs from 0 to a settable upper bound, which is
 * 100 until changed.
 */
package fr.pcsoft.wdjava.ui.champs.jauge;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A progress bar: its value goes from 0 to its upper bound.
 */
public class WDJauge extends WDChamp
{
	private int m_nBorneMax = 100;

	public WDJauge()
	{
		// The value starts at "0", so a new bar is empty and its value reads as a number from the
		// start.
		m_strValeur = "0";
	}

	public void setBorneMax(WDObjet borneMax)
	{
		m_nBorneMax = borneMax.getInt();
		majVue();
	}

	public int getBorneMax()
	{
		return m_nBorneMax;
	}

	@Override
	protected View creerVue(Context contexte)
	{
		return new ProgressBar(contexte, null, android.R.attr.progressBarStyleHorizontal);
	}

	@Override
	protected void majVueChamp()
	{
		ProgressBar barre = (ProgressBar) m_vue;
		// The bound is set before the progress, so a value above the old bound is not clamped to
		// it.
		barre.setMax(m_nBorneMax);
		barre.setProgress(getValeur().getInt());
	}
}
