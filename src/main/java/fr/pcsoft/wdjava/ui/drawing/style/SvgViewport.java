/*
 * Viewport element holding width, height, offsetX and offsetY lengths plus a view box rectangle;
 * Paint2 reads offsetX, offsetY and the view box to size the document. One setAttribute overload
 * accepts only the viewBox rectangle. Another takes lengths by SvgPropertyIndex case and rejects
 * negative offsets. The string overload handles only version, which is forwarded to the document
 * when this viewport is its root. Unhandled attributes are logged and ignored.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.RectF;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public final class SvgViewport extends ContainerElement {
   /**
    * Null until parsed; detach clears each unit and drops the reference.
    */
   Length width = null;
   Length height = null;
   Length offsetX = null;
   Length offsetY = null;
   private RectF viewBox;

   @Override
   public void detach() {
      super.detach();

      this.viewBox = null;
      if (this.width != null) {
         this.width.clearUnit();
         this.width = null;
      }
      if (this.height != null) {
         this.height.clearUnit();
         this.height = null;
      }
      if (this.offsetX != null) {
         this.offsetX.clearUnit();
         this.offsetX = null;
      }
      if (this.offsetY != null) {
         this.offsetY.clearUnit();
         this.offsetY = null;
      }
   }

   @Override
   public void setAttribute(Attribute attribute, RectF rect) throws SvgException {
      if (attribute == Attribute.viewBox) {
         this.viewBox = rect;
      } else {
         DebugLog.log(messages[0] + attribute.name());
      }
   }

   @Override
   public void setAttribute(Attribute attribute, Length length) throws SvgException {
      // Cases 1 and 2 set width and height, and cases 5 and 6 set offsetX and offsetY.
      switch (SvgPropertyIndex.indexMap[attribute.ordinal()]) {
         case 1 :
            this.width = length;
            break;
         case 2 :
            this.height = length;
            break;
         case 5 :
            this.offsetX = length;
            // The length is stored before the check, so after an offset of -3 the exception is
            // thrown but offsetX already holds -3; zero is accepted.
            if (length.getValue() < 0.0f) {
               throw new SvgException(messages[1]);
            }
            break;
         case 6 :
            this.offsetY = length;
            if (length.getValue() < 0.0f) {
               throw new SvgException(messages[2]);
            } else {
               break;
            }
         default :
            DebugLog.log(messages[0] + attribute.name());
      }
   }

   @Override
   public void setAttribute(Attribute attribute, String property) throws SvgException {
      if (attribute == Attribute.version) {
         Paint2 svg = getDocument();
         if (svg != null) {
            if (svg.getRoot() == this) {
               svg.setVersion(property);
            } else {
               DebugLog.log(messages[3]);
            }
         } else {
            DebugLog.log(messages[4]);
         }
      } else {
         DebugLog.log(messages[0] + attribute.name());
      }
   }

   public final RectF getViewBox() {
      return this.viewBox;
   }

   private static final String[] messages;

   private static final char[] toChars(final String str) {
      final char[] ca = str.toCharArray();
      if (ca.length < 2) {
         ca[0] = (char)(ca[0] ^ 0x5A);
      }
      return ca;
   }

   private static final String decode(final char[] ca) {
      final int max = ca.length;
      for (int i = 0; i < max; i++) {
         switch (i % 5) {
            case 0:
               ca[i] = (char)(ca[i] ^ 0x15);
               break;
            case 1:
               ca[i] = (char)(ca[i] ^ 0x37);
               break;
            case 2:
               ca[i] = (char)(ca[i] ^ 0x44);
               break;
            case 3:
               ca[i] = (char)(ca[i] ^ 0x5F);
               break;
            default:
               ca[i] = (char)(ca[i] ^ 0x5A);
               break;
         }
      }
      return new String(ca).intern();
   }

   static {
      messages = new String[] {
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
      };
   }
}
