/*
 * Wraps an Android Bitmap behind the Image interface for cropping, tinting, searching pixel
 * colours, drawing another image on top and encoding to PNG or JPEG, scaled down when asked.
 * setPalette, and drawOnto when the bitmap is immutable, replace the Bitmap reference instead of
 * changing the bitmap, so getNative may return a different object after those calls. The quality
 * set by setQuality applies to every later encode.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import fr.pcsoft.wdjava.ui.UiException;
import fr.pcsoft.wdjava.ui.color.ColorValue;
import fr.pcsoft.wdjava.ui.widget.BitmapUtils;

/**
 * A picture held in a Bitmap.
 */
class BitmapImage implements Image
{
	private Bitmap m_bitmap;
	/**
	 * Passed to compress: JPEG uses it, while PNG compression is lossless and does not use it.
	 */
	private int m_qualite = 90;

	BitmapImage(Bitmap bitmap)
	{
		m_bitmap = bitmap;
	}

	@Override
	public Image resize(int iX, int iY, int iWidth, int iHeight)
	{
		// Crops to a new bitmap of the region; the original is left as it is.
		return new BitmapImage(Bitmap.createBitmap(m_bitmap, iX, iY, iWidth, iHeight));
	}

	@Override
	public void recycle()
	{
		m_bitmap.recycle();
	}

	// Each pixel takes the palette's colour, with its own brightness kept as alpha
	@Override
	public void setPalette(ColorValue oPalette)
	{
		// The palette's alpha byte is dropped and only its RGB is kept.
		int couleur = oPalette.getArgb() & 0xFFFFFF;
		Bitmap copie = BitmapUtils.copy(m_bitmap);
		for (int y = 0; y < copie.getHeight(); y++)
		{
			for (int x = 0; x < copie.getWidth(); x++)
			{
				int p = copie.getPixel(x, y);
				// Brightness is the mean of the three channels: a pixel of (200, 100, 0) gives
				// 100.
				int lum = (Color.red(p) + Color.green(p) + Color.blue(p)) / 3;
				// The pixel's own alpha scales the result: alpha 255 and brightness 100 give alpha
				// 100 in the palette colour, and fully transparent pixels stay transparent.
				copie.setPixel(x, y, (Color.alpha(p) * lum / 255) << 24 | couleur);
			}
		}
		m_bitmap = copie;
	}

	// Only the JPEG quality (0..100) is kept
	@Override
	public boolean setQuality(int iParam, double wlValue)
	{
		// The value is clamped, so 150 gives 100 and -5 gives 0; iParam is not read.
		m_qualite = (int) Math.max(0, Math.min(100, wlValue));
		return true;
	}

	@Override
	public boolean containsColor(int iColor, int iDelta, int iMode)
	{
		// Scans the pixels row by row until the first match. Alpha is not compared and iMode is
		// not read.
		for (int y = 0; y < m_bitmap.getHeight(); y++)
		{
			for (int x = 0; x < m_bitmap.getWidth(); x++)
			{
				int p = m_bitmap.getPixel(x, y);
				// Each channel must be within iDelta: with delta 10 and target (100, 100, 100),
				// the pixel (105, 95, 110) matches.
				if (Math.abs(Color.red(p) - Color.red(iColor)) <= iDelta && Math.abs(Color.green(p) - Color.green(iColor)) <= iDelta
						&& Math.abs(Color.blue(p) - Color.blue(iColor)) <= iDelta)
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean drawOnto(Image oSource, int iOpacity)
	{
		// A Canvas needs a mutable bitmap, so an immutable one is replaced by a copy first.
		if (!m_bitmap.isMutable())
		{
			m_bitmap = BitmapUtils.copy(m_bitmap);
		}
		Paint paint = new Paint();
		paint.setAlpha(iOpacity);
		// The source is drawn at the top-left corner at its own size, and its native object must
		// be a Bitmap.
		new Canvas(m_bitmap).drawBitmap((Bitmap) oSource.getNative(), 0, 0, paint);
		return true;
	}

	@Override
	public boolean saveTo(String sFilePath, int nMaxWidth, int nMaxHeight, String sImageExt) throws UiException
	{
		// try-with-resources closes the file even on failure, and I/O errors become a UiException
		// carrying their message.
		try (FileOutputStream sortie = new FileOutputStream(sFilePath))
		{
			sortie.write(encodeTo(nMaxWidth, nMaxHeight, sImageExt));
			return true;
		}
		catch (IOException e)
		{
			throw new UiException(e.getMessage());
		}
	}

	@Override
	public byte[] encodeTo(int nMaxWidth, int nMaxHeight, String sImageExt) throws UiException
	{
		Bitmap bitmap = m_bitmap;
		// The bitmap is only ever shrunk, and only when both limits are positive.
		if (nMaxWidth > 0 && nMaxHeight > 0 && (bitmap.getWidth() > nMaxWidth || bitmap.getHeight() > nMaxHeight))
		{
			// The smaller ratio keeps the aspect: 1000 x 500 with limits of 400 x 400 gives
			// min(0.4, 0.8) = 0.4, so 400 x 200.
			float echelle = Math.min((float) nMaxWidth / bitmap.getWidth(), (float) nMaxHeight / bitmap.getHeight());
			bitmap = BitmapUtils.copy(bitmap, Math.round(bitmap.getWidth() * echelle), Math.round(bitmap.getHeight() * echelle));
		}
		ByteArrayOutputStream sortie = new ByteArrayOutputStream();
		// Any extension other than JPG_EXTENSION is encoded as PNG.
		boolean jpeg = JPG_EXTENSION.equalsIgnoreCase(sImageExt);
		if (!bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, m_qualite, sortie))
		{
			// A failed compress is reported with the extension that was asked for.
			throw new UiException(sImageExt);
		}
		return sortie.toByteArray();
	}

	@Override
	public int getWidth()
	{
		return m_bitmap.getWidth();
	}

	@Override
	public Object getNative()
	{
		return m_bitmap;
	}

	@Override
	public boolean isEmpty()
	{
		// A bitmap with zero width or zero height counts as empty.
		return m_bitmap.getWidth() == 0 || m_bitmap.getHeight() == 0;
	}

	@Override
	public int getHeight()
	{
		return m_bitmap.getHeight();
	}
}
