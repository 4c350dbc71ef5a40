/*
 * Holds one shared anti-aliased paint and converts drawing units to pixels by a fixed scale; for
 * example, scale 2 turns 3.5 into 7.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Paint;

/**
 * The paint that fills and strokes set before each drawing operation, and the scale from
 * drawing units to pixels.
 */
public class Renderer
{
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float m_echelle;

	public Renderer(float echelle)
	{
		m_echelle = echelle;
	}

	public float toPixels(double valeur)
	{
		return (float) (valeur * m_echelle);
	}
}
