/*
 * Static factory that the generated code calls; every overload returns a WDCadre and drops the
 * arguments WDCadre does not keep.
 */
package fr.pcsoft.wdjava.ui.cadre;

/**
 * Makes the frames the generated code describes.
 */
public final class WDCadreFactory
{
	private WDCadreFactory()
	{
	}

	// Drawn frame: type (0 none), border colour, second border colour (3D, unused), background,
	// corner radii, border thickness and a style flag (unused)
	public static WDCadre creerCadre_GEN(int type, int couleurBord, int couleurBord2, int couleurFond, int rayonX, int rayonY, int epaisseur, int style)
	{
		// Only rayonX is kept, as the radius of all four corners.
		return new WDCadre(type, couleurBord, couleurFond, rayonX, epaisseur);
	}

	// Frame from a template skin image cut in 9 parts: the skin is not drawn, the frame is empty
	public static WDCadre creerCadre_GEN(String image, int[] decoupage)
	{
		// Type 0 and negative colours make isVisible() false, so the control keeps its own
		// background colour.
		return new WDCadre(0, -1, -1, 0, 0);
	}

	public static WDCadre creerCadre_GEN(String image, int[] decoupage, int[] marges, int couleurFond, int type, int etats)
	{
		// Keeps only the background colour; type 0 means a border is never drawn.
		return new WDCadre(0, -1, couleurFond, 0, 0);
	}
}
