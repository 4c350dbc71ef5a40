/*
 * Extends the platform decoder options with a requested size, cache keys, a format and the
 * frame-strip layout. computeSampleSize picks a power-of-two subsample from the outWidth and
 * outHeight left by a bounds-only decode. transform then scales the decoded bitmap to the exact
 * size when resizeOnDecode is set.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * How ImageLoader decodes a picture: the decoder's options, the size asked for, the cache and
 * the frames of an animated strip (rowCount x columnCount frames).
 */
public class ImageOptions extends BitmapFactory.Options
{
	public int inReqWidth;
	public int inReqHeight;
	public boolean resizeOnDecode;
	public boolean useCache;
	public boolean keyWithSampleSize;
	public int cacheCategory;
	public int cacheScope;
	public boolean detectFormat;
	public int format;
	public int rowCount = 1;
	public int columnCount = 1;
	public int frameDelay = 100;
	public boolean rounded;
	public int flags;

	public ImageOptions copy()
	{
		// Copies every added field, but of the inherited options only inDensity and inSampleSize.
		ImageOptions copie = new ImageOptions();
		copie.inReqWidth = inReqWidth;
		copie.inReqHeight = inReqHeight;
		copie.resizeOnDecode = resizeOnDecode;
		copie.useCache = useCache;
		copie.keyWithSampleSize = keyWithSampleSize;
		copie.cacheCategory = cacheCategory;
		copie.cacheScope = cacheScope;
		copie.detectFormat = detectFormat;
		copie.format = format;
		copie.rowCount = rowCount;
		copie.columnCount = columnCount;
		copie.frameDelay = frameDelay;
		copie.rounded = rounded;
		copie.flags = flags;
		copie.inDensity = inDensity;
		copie.inSampleSize = inSampleSize;
		return copie;
	}

	public boolean hasFlag(int flag)
	{
		// True only when every bit of flag is set, so a multi-bit mask needs all of them.
		return (flags & flag) == flag;
	}

	// After a decode of the bounds only: the largest power of 2 that keeps the picture at least
	// the size asked for
	public void computeSampleSize()
	{
		inSampleSize = 1;
		if (inReqWidth <= 0 || inReqHeight <= 0)
		{
			return;
		}
		// Example: bounds 1000x800 with 200x150 asked. Size 2 gives 500x400 and 4 gives 250x200,
		// but 8 would give 125 < 200, so the result stays 4.
		while (outWidth / (inSampleSize * 2) >= inReqWidth && outHeight / (inSampleSize * 2) >= inReqHeight)
		{
			inSampleSize *= 2;
		}
	}

	// The decoded picture scaled to the size asked for, when resized on decode
	public Bitmap transform(Bitmap bitmap)
	{
		if (bitmap == null || !resizeOnDecode || inReqWidth <= 0 || inReqHeight <= 0)
		{
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, inReqWidth, inReqHeight, true);
	}
}
