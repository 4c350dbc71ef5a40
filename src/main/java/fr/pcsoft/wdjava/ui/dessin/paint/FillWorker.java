/*
 * Flood-fills a bitmap from a seed pixel. It copies all pixels into an array, recolours the
 * 4-connected region of the seed's colour using an explicit stack, then writes the array back in
 * one call. The alpha comes from the renderer's paint, or is opaque without a renderer.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * Flood fill: paints the area of one colour around a point with another colour.
 */
class FillWorker
{
	// Gives the alpha of the fill colour (null: opaque)
	private final Renderer m_renderer;

	FillWorker(Renderer renderer)
	{
		m_renderer = renderer;
	}

	void fill(Bitmap bitmap, int x, int y, int rgb)
	{
		int largeur = bitmap.getWidth();
		int hauteur = bitmap.getHeight();
		if (x < 0 || y < 0 || x >= largeur || y >= hauteur)
		{
			return;
		}
		int alpha = m_renderer != null ? m_renderer.paint.getAlpha() : 0xFF;
		int couleur = (alpha << 24) | (rgb & 0xFFFFFF);
		int[] pixels = new int[largeur * hauteur];
		bitmap.getPixels(pixels, 0, largeur, 0, 0, largeur, hauteur);
		int cible = pixels[y * largeur + x];
		// This check is needed because recoloured pixels double as the visited mark, so filling
		// with the target colour would push neighbours forever.
		if (cible == couleur)
		{
			return;
		}
		ArrayDeque<Integer> aTraiter = new ArrayDeque<Integer>();
		aTraiter.push(y * largeur + x);
		while (!aTraiter.isEmpty())
		{
			int p = aTraiter.pop();
			if (pixels[p] != cible)
			{
				continue;
			}
			pixels[p] = couleur;
			int px = p % largeur;
			if (px > 0) aTraiter.push(p - 1);
			if (px < largeur - 1) aTraiter.push(p + 1);
			if (p >= largeur) aTraiter.push(p - largeur);
			if (p < largeur * (hauteur - 1)) aTraiter.push(p + largeur);
		}
		bitmap.setPixels(pixels, 0, largeur, 0, 0, largeur, hauteur);
	}
}
