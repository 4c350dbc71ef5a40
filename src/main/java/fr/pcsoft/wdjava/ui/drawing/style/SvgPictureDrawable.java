package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * Drawable to draw the SVG picture
 */
public final class SvgPictureDrawable extends PictureDrawable {

   public SvgPictureDrawable(Picture picture) {
      super(picture);
   }
}
