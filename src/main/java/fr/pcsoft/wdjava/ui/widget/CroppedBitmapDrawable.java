/*
 * Draws only a sub-rectangle of its bitmap, scaled into the drawable's bounds, and reports that
 * rectangle's size as its intrinsic size. sourceRect starts as the whole bitmap, and setCrop
 * replaces it and resizes the bounds to match.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public class CroppedBitmapDrawable extends BitmapDrawable {

	protected Rect sourceRect = null;

	public CroppedBitmapDrawable(final Bitmap bitmap) {
		super(bitmap);
		sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public void setCrop(final int left, final int top, final int right, final int bottom) {
		// Rejects inverted rectangles and ones wider or taller than the bitmap, keeping the
		// previous crop and bounds.
		if (left <= right && top <= bottom && right - left <= getBitmap().getWidth() && bottom - top <= getBitmap().getHeight()) {
			setBounds(0, 0, right - left, bottom - top);
			sourceRect.set(left, top, right, bottom);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(getBitmap(), sourceRect, getBounds(), null);
	}

	@Override
	public int getIntrinsicHeight() {
		return sourceRect.bottom - sourceRect.top;
	}

	@Override
	public int getIntrinsicWidth() {
		return sourceRect.right - sourceRect.left;
	}
}
