/*
 * Links one column of a looper's rows to a control. appliquer puts a row's value into the bound
 * control's visibility, colour or value, and the looper calls it for each row while building that
 * row's view. Used without a row, reads and writes go through the looper to the cell of the
 * selected row, so they need an attached looper and a selected row.
 */
package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDObjetVisuel;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An attribute of a looper: one value per row, shown in a property (value, visibility, colour)
 * of a control of the row. Used without a row number, it is the value of the selected row.
 */
public class WDAttributZR extends WDObjetVisuel
{
	private WDZoneRepetee m_zr;
	private WDChamp m_champ;
	/**
	 * Every property other than visibility and colour is applied as the value.
	 */
	private EWDPropriete m_propriete = EWDPropriete.PROP_VALEUR;

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void setChampAssocie(WDChamp champ)
	{
		m_champ = champ;
	}

	public WDChamp getChampAssocie()
	{
		return m_champ;
	}

	public void setProprieteAssocie(EWDPropriete propriete)
	{
		m_propriete = propriete;
	}

	void setZoneRepetee(WDZoneRepetee zr)
	{
		// Set by ajouterAttributZR; until then, getValeur and setValeur cannot reach a row.
		m_zr = zr;
	}

	// Puts the value of a row into the property of the bound control
	void appliquer(WDObjet valeur)
	{
		if (m_champ == null)
		{
			// An attribute with no control is kept in the rows but never shown.
			return;
		}
		switch (m_propriete)
		{
			case PROP_VISIBLE:
				m_champ.setVisible(valeur.getBoolean());
				break;
			case PROP_COULEUR:
				m_champ.setCouleur(valeur.getInt());
				break;
			default:
				m_champ.setValeur(valeur);
				break;
		}
	}

	// The cell of the selected row
	@Override
	public WDObjet getValeur()
	{
		// The looper throws IllegalStateException when no row is selected.
		return m_zr.getCelluleSelection(this).getValeur();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Writing the cell makes the looper rebuild that row's view.
		m_zr.getCelluleSelection(this).setValeur(valeur);
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	@Override
	public int getInt()
	{
		return getValeur().getInt();
	}

	@Override
	public long getLong()
	{
		return getValeur().getLong();
	}

	@Override
	public double getDouble()
	{
		return getValeur().getDouble();
	}

	@Override
	public boolean getBoolean()
	{
		return getValeur().getBoolean();
	}
}
