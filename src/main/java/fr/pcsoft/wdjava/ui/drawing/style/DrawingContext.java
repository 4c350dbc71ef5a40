/*
 * Converts SVG lengths to pixels at a fixed resolution, and scales a colour's alpha by an opacity.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * Where an SVG document is drawn: the resolution that turns lengths into pixels.
 */
public class DrawingContext
{
	private final float m_dpi;

	public DrawingContext(float dpi)
	{
		m_dpi = dpi;
	}

	// The colour with its alpha multiplied by the opacity (0..1)
	public static int applyOpacity(int couleur, float opacite)
	{
		// Opacity is clamped to 0..1 first; for example, alpha 200 at 0.5 gives 100. The unsigned
		// shift keeps the alpha positive.
		int alpha = Math.round((couleur >>> 24) * Math.max(0f, Math.min(1f, opacite)));
		return (alpha << 24) | (couleur & 0xFFFFFF);
	}

	public float toPixels(Length longueur)
	{
		return longueur.toPixels(m_dpi);
	}

	// A percentage is taken of the reference size (the current text size for font sizes)
	public float toPixels(Length longueur, float reference)
	{
		// A percentage bypasses the resolution: 50% of 24 gives 12.
		if (longueur.getUnit() == Unit.percent)
		{
			return longueur.getValue() * reference / 100f;
		}
		return longueur.toPixels(m_dpi);
	}
}
