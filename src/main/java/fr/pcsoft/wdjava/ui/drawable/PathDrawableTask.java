/*
 * Loads a Drawable from a path, resource or URL string through ImageLoader.loadDrawableFromPath,
 * and reports that string as its source.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.drawable.Drawable;

public class PathDrawableTask extends DrawableTask {

  private String path = null;

  public PathDrawableTask(final String pPath,final ImageOptions pOptions) {
    path = pPath;
    options = pOptions;
  }

  @Override
  public String getSource() {
    return path;
  }

  @Override
  public Drawable call() throws Exception {
    return ImageLoader.loadDrawableFromPath(path,options);
  }


}
