/*
 * Holds a window's menu options in insertion order, duplicates included. The style setters and the
 * sub-object setup do nothing here.
 */
package fr.pcsoft.wdjava.ui.menu;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.WDPolice;

/**
 * The main menu of a window: its options, shown in the action bar.
 */
public class WDMenuPrincipal extends WDChamp
{
	private final List<WDOptionMenu> m_options = new ArrayList<WDOptionMenu>();

	// Sets up the options (the generated menu puts its own)
	public void initialiserSousObjets()
	{
	}

	public void ajouterMenu(WDOptionMenu option)
	{
		m_options.add(option);
	}

	public List<WDOptionMenu> getOptions()
	{
		// Returns the live list, so callers see later additions and can change it.
		return m_options;
	}

	public void setStyleOptionRepos(int couleurFond, int couleur, WDPolice police)
	{
	}

	public void setStyleOptionSurvol(int couleurFond, int couleur, WDPolice police)
	{
	}
}
