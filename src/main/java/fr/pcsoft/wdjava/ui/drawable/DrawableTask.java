/*
 * Base of image-loading jobs run through RetryableTask. A subclass supplies call() and
 * getSource(), and loadDrawable runs the job and returns its Drawable, logging any exception and
 * returning null instead.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.RetryableTask;

public abstract class DrawableTask extends RetryableTask<Drawable> {

  private final static String tag = xorDecode(toDecodeChars(""));

  protected ImageOptions options = ImageLoader.getDefaultOptions();

  @Override
  protected void execute() {
    // Sets keyWithSampleSize on the options shared with the subclass before running, so
    // ImageLoader's cache keys include inSampleSize and differently sampled bitmaps of one source
    // get separate entries.
    options.keyWithSampleSize = true;
    super.execute();
  }

  public final Drawable loadDrawable() {
    Drawable image = null;
    try {
      run();
      image = getResult();
    } catch (Exception e) {
      DebugLog.error(tag,e);
      image = null;
    }
    return image;
  }

  public abstract String getSource();

  /**
   * Each char is XORed with one of five keys chosen by its index modulo 5, and the result is
   * interned.
   */
  private final static String xorDecode(final char[] chars) {
    int size = chars.length;
    final StringBuilder buffer = new StringBuilder(size);
    char xorKey = 0;
    for(int i=0;size>i;i++) {
      final char aChar = chars[i];
      switch(i%5) {
        case 0:
          xorKey = 97;
          break;
        case 1:
          xorKey = 125;
          break;
        case 2:
          xorKey = 57;
          break;
        case 3:
          xorKey = 62;
          break;
        default:
          xorKey = 84;
          break;
      }
      buffer.append((char)(aChar ^ xorKey));
    }
    return buffer.toString().intern();
  }

  private final static char[] toDecodeChars(final String value) {
    final char[] chars = value.toCharArray();
    if ( chars.length < 2 ) {
      chars[0] = (char)(chars[0]^'T');
    }
    return chars;
  }
}
