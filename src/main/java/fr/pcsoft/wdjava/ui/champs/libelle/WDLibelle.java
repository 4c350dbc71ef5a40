/*
 * Keeps the caption and the value as one text: setting either one sets the other before the base
 * class handles it, and the TextView shows the value.
 */
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A static text: its caption and its value are the same text.
 */
public class WDLibelle extends WDChamp
{
	@Override
	public void setLibelle(String libelle)
	{
		// The value is written before super.setLibelle, so any refresh that call triggers already
		// sees the new text.
		m_strValeur = libelle;
		super.setLibelle(libelle);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		m_strLibelle = valeur.getString();
		super.setValeur(valeur);
	}

	@Override
	protected View creerVue(Context contexte)
	{
		return new TextView(contexte);
	}

	@Override
	protected void majVueChamp()
	{
		((TextView) m_vue).setText(m_strValeur);
	}
}
