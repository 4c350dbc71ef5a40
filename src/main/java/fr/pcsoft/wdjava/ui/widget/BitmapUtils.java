/*
 * Makes mutable ARGB_8888 copies of bitmaps, first scaled with filtering when a different positive
 * size is asked for.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.graphics.Bitmap;

/**
 * Copies of bitmaps that can be drawn on.
 */
public final class BitmapUtils
{
	private BitmapUtils()
	{
	}

	public static Bitmap copy(Bitmap bitmap)
	{
		return copy(bitmap, -1, -1);
	}

	// A copy of the given size (-1: the bitmap's own)
	public static Bitmap copy(Bitmap bitmap, int largeur, int hauteur)
	{
		// Scaling happens only when both sizes are positive and one of them differs. So 200x100
		// asked of a 200x100 bitmap, or -1, copies the bitmap unscaled.
		if (largeur > 0 && hauteur > 0 && (largeur != bitmap.getWidth() || hauteur != bitmap.getHeight()))
		{
			return Bitmap.createScaledBitmap(bitmap, largeur, hauteur, true).copy(Bitmap.Config.ARGB_8888, true);
		}
		return bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}
}
