/*
 * Loads a Drawable from an in-memory byte array through ImageLoader.loadDrawableFromBytes;
 * getSource gives null because the image has no path.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.drawable.Drawable;

public class ByteDrawableTask extends DrawableTask {

  private byte[] data = null;

  public ByteDrawableTask(final byte[] pData,final ImageOptions pOptions) {
    data = pData;
    options = pOptions;
  }

  @Override
  public String getSource() {
    return null;
  }

  @Override
  public Drawable call() throws Exception {
    return ImageLoader.loadDrawableFromBytes(data,options);
  }

}
