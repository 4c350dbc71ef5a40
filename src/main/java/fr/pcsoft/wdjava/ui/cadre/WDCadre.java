/*
 * Holds a control's frame settings and turns them into a GradientDrawable that serves as the
 * control's background. WDChamp.majVue asks isVisible() first and falls back to its own background
 * colour when the frame draws nothing.
 */
package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * The frame of a control: border colour and thickness, rounded corners and background colour
 * (colours in the language's 0xBBGGRR form, negative for none).
 */
public class WDCadre
{
	private final int m_nType;
	/**
	 * Not final, because setColor replaces the border colour after construction.
	 */
	private int m_nCouleurBord;
	private final int m_nCouleurFond;
	private final int m_nRayon;
	private final int m_nEpaisseur;

	public WDCadre(int type, int couleurBord, int couleurFond, int rayon, int epaisseur)
	{
		m_nType = type;
		m_nCouleurBord = couleurBord;
		m_nCouleurFond = couleurFond;
		m_nRayon = rayon;
		m_nEpaisseur = epaisseur;
	}

	// A frame that draws something: a border or a background
	public boolean isVisible()
	{
		// A border counts only with a non-zero type and a real colour; a background colour alone
		// is enough, e.g. type 0 with background 0xFFFFFF is visible.
		return (m_nType != 0 && WDChamp.isCouleur(m_nCouleurBord)) || WDChamp.isCouleur(m_nCouleurFond);
	}

	public void setColor(int couleur)
	{
		m_nCouleurBord = couleur;
	}

	public void release()
	{
	}

	// The frame as a background drawable, sizes scaled by the screen density
	public Drawable creerFond(float densite)
	{
		GradientDrawable fond = new GradientDrawable();
		fond.setColor(WDChamp.isCouleur(m_nCouleurFond) ? WDChamp.versCouleurAndroid(m_nCouleurFond) : 0);
		if (m_nType != 0 && WDChamp.isCouleur(m_nCouleurBord))
		{
			// Thickness is in density-independent pixels and at least 1 pixel: thickness 0 at
			// density 2.0 rounds to 0 and is raised to 1.
			fond.setStroke(Math.max(1, Math.round(m_nEpaisseur * densite)), WDChamp.versCouleurAndroid(m_nCouleurBord));
		}
		// Radius 4 at density 2.0 gives 8 pixels; 0 gives square corners.
		fond.setCornerRadius(m_nRayon * densite);
		return fond;
	}
}
