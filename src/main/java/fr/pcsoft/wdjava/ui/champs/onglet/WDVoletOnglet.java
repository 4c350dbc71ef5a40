/*
 * Holds a tab pane's caption and visibility in the base control; the tab reads them when it builds
 * its titles.
 */
package fr.pcsoft.wdjava.ui.champs.onglet;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A pane of a tab control: its title and whether it shows.
 */
public class WDVoletOnglet extends WDChamp
{
	// The tab holds its panes (ajouterVolet)
	public void setOnglet(WDOnglet onglet)
	{
	}

	public void setImage(String image)
	{
	}
}
