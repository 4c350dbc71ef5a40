/*
 * Stores an option's image name, number, checked state and action-bar placement. The constructor,
 * listener, container and predefined-icon methods do nothing here. A view update asks the window's
 * activity to rebuild its options menu.
 */
package fr.pcsoft.wdjava.ui.menu;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An option of a menu: a caption, an image, shown in the action bar or its overflow;
 * selectionOptionMenu() runs when it is tapped.
 */
public class WDOptionMenu extends WDChamp
{
	/**
	 * Empty until setImage is called.
	 */
	private String m_strImage = "";
	private int m_nNumero;
	private boolean m_bAffichageDansActionBar;
	private boolean m_bCochee;

	public WDOptionMenu(boolean sousMenu, boolean b)
	{
	}

	// Code of the option (the generated option puts its own)
	public void selectionOptionMenu()
	{
	}

	public void activerEcouteurSelectionMenu()
	{
	}

	public void setConteneurMenu(WDMenuPrincipal menu)
	{
	}

	public void setImage(String image)
	{
		m_strImage = image;
	}

	public String getImage()
	{
		return m_strImage;
	}

	public void setCochee(boolean cochee)
	{
		m_bCochee = cochee;
	}

	public boolean isCochee()
	{
		return m_bCochee;
	}

	public void setNumero(int numero)
	{
		m_nNumero = numero;
	}

	public int getNumero()
	{
		return m_nNumero;
	}

	public void setAffichageDansActionBar(boolean affichage)
	{
		m_bAffichageDansActionBar = affichage;
	}

	public boolean isAffichageDansActionBar()
	{
		return m_bAffichageDansActionBar;
	}

	public void setIconePredefinie(int icone)
	{
	}

	// The action bar of the shown window takes the option's new caption, state or visibility
	@Override
	protected void majVue()
	{
		// Skipped when the option has no window or the window has no activity yet.
		// invalidateOptionsMenu makes the activity rebuild the menu later rather than at once.
		if (m_fenetre != null && m_fenetre.getActivite() != null)
		{
			m_fenetre.getActivite().invalidateOptionsMenu();
		}
	}
}
