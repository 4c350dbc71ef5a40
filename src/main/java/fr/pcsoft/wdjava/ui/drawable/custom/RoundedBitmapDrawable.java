/*
 * Draws a bitmap inside an oval by painting the oval with a clamped bitmap shader. Each draw
 * rescales the shader so the whole bitmap stretches over the current bounds. The reported
 * intrinsic size is the bitmap's own.
 */
package fr.pcsoft.wdjava.ui.drawable.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A picture drawn in the oval of its bounds.
 */
public class RoundedBitmapDrawable extends Drawable
{
	private final Bitmap m_bitmap;
	private final Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundedBitmapDrawable(Bitmap bitmap)
	{
		m_bitmap = bitmap;
		m_paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	@Override
	public void draw(Canvas canvas)
	{
		RectF bornes = new RectF(getBounds());
		Matrix echelle = new Matrix();
		// FILL stretches without keeping the aspect ratio; for example, a 100x50 bitmap in 200x200
		// bounds scales by 2 across and 4 down.
		echelle.setRectToRect(new RectF(0, 0, m_bitmap.getWidth(), m_bitmap.getHeight()), bornes, Matrix.ScaleToFit.FILL);
		m_paint.getShader().setLocalMatrix(echelle);
		canvas.drawOval(bornes, m_paint);
	}

	@Override
	public int getIntrinsicWidth()
	{
		return m_bitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight()
	{
		return m_bitmap.getHeight();
	}

	@Override
	public void setAlpha(int alpha)
	{
		m_paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filtre)
	{
		m_paint.setColorFilter(filtre);
	}

	@Override
	public int getOpacity()
	{
		// Always translucent, since the area outside the oval is left transparent.
		return PixelFormat.TRANSLUCENT;
	}
}
