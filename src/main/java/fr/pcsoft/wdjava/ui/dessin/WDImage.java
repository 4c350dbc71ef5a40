/*
 * Holds an image as raw bytes taken from the binary form of any value; it starts empty and has no
 * text form.
 */
package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An Image variable: holds the data of an image (for example a PNG signature).
 */
public class WDImage extends WDObjet
{
	private byte[] m_donnees = new byte[0];

	public WDImage()
	{
	}

	// The image takes the binary data of the value
	@Override
	public void setValeur(WDObjet valeur)
	{
		// The argument is unwrapped to its value first, and that value's binary data replaces the
		// bytes.
		m_donnees = valeur.getValeur().getDonneeBinaire();
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return m_donnees;
	}

	// An image has no text value
	@Override
	public String getString()
	{
		return "";
	}
}
