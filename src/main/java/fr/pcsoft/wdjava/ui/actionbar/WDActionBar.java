/*
 * Of the settings it receives, only the left button's visibility is stored.
 */
package fr.pcsoft.wdjava.ui.actionbar;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * The action bar of a window: Android's action bar shows the window's title, the left (home)
 * button when the window asks for it, and the menu's options. A tap on the left button runs
 * clicSurBoutonGauche().
 */
public class WDActionBar extends WDChamp
{
	private boolean m_bBoutonGauche;

	public void setParamBoutonGauche(boolean visible, int type, String image, String libelle)
	{
		m_bBoutonGauche = visible;
	}

	public void setParamBoutonDroit(boolean visible, int type, String image, String libelle)
	{
	}

	public void setStyleActionBar(int style, int couleur, boolean b)
	{
	}

	// Template skin of the bar: the theme's bar is drawn instead
	public void setImageFond(String image)
	{
	}

	/**
	 * False until setParamBoutonGauche is called with visible set to true.
	 */
	public boolean isBoutonGauche()
	{
		return m_bBoutonGauche;
	}
}
