/*
 * Records the document's bounds at 96 dpi into a picture with no drawing commands. For a bitmap,
 * it then scales that picture onto an ARGB canvas of the requested size.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;

/**
 * Turns an SVG document into a picture of its bounds, or into a bitmap of a given size.
 * The elements in the tree carry no drawing of their own, so the picture is the document's
 * empty canvas.
 */
final class SvgRasterizer
{
	private SvgRasterizer()
	{
	}

	static Picture toPicture(Paint2 svg)
	{
		RectF bornes = svg.getEffectiveBounds(96f);
		Picture picture = new Picture();
		picture.beginRecording(Math.round(bornes.width()), Math.round(bornes.height()));
		picture.endRecording();
		return picture;
	}

	// The picture scaled to width x height (its own size when either is 0 or less)
	static Bitmap render(Paint2 svg, int width, int height)
	{
		Picture picture = toPicture(svg);
		// A zero-size picture still gives a 1x1 bitmap, because bitmaps cannot have a zero
		// dimension.
		int largeur = width > 0 ? width : Math.max(1, picture.getWidth());
		int hauteur = height > 0 ? height : Math.max(1, picture.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Scaling is skipped for an empty picture to avoid dividing by zero. For example, a 100x50
		// picture drawn into 200x200 scales by 2 and 4.
		if (picture.getWidth() > 0 && picture.getHeight() > 0)
		{
			canvas.scale((float) largeur / picture.getWidth(), (float) hauteur / picture.getHeight());
		}
		canvas.drawPicture(picture);
		return bitmap;
	}
}
