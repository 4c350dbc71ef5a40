/*
 * Shows its string value as an HTML page in a WebView, and reloads the page only when the value
 * differs from the text loaded last.
 */
package fr.pcsoft.wdjava.ui.champs.html;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An HTML control: a WebView showing the HTML text that is its value.
 */
public class WDChampHTML extends WDChamp
{
	// Text shown last, so that the page is not loaded again for the same text
	private String m_strAffiche;

	public void setSecuriteHTML(boolean securite)
	{
	}

	public void setParamZoom(boolean zoom)
	{
	}

	@Override
	protected View creerVue(Context contexte)
	{
		// A new WebView starts blank, so the last text is forgotten and the next update loads the
		// page again.
		m_strAffiche = null;
		return new WebView(contexte);
	}

	@Override
	protected void majVueChamp()
	{
		// The comparison skips a reload when a refresh leaves the text unchanged.
		if (!m_strValeur.equals(m_strAffiche))
		{
			m_strAffiche = m_strValeur;
			((WebView) m_vue).loadDataWithBaseURL(null, m_strValeur, "text/html", "UTF-8", null);
		}
	}
}
