/*
 * Abstract base for container elements that carry a name, a transform matrix, a units value and an
 * enabled flag. String attributes are routed by their SvgPropertyIndex case number, and detach
 * clears these fields after the superclass detach. Children are restricted to OffsetElement nodes.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.Matrix;

import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class SvgStyledElement extends ContainerElement implements Transformable2 {
   public String name;
   public Matrix transform;
   public SvgUnits units;
   /**
    * Starts false and changes only through attribute case 16.
    */
   public boolean enabled = false;

   @Override
   public void detach() {
      super.detach();

      this.transform = null;
      this.units = null;
      this.name = null;
   }

   @Override
   public void applyTransform(final Matrix matrix) {
      this.transform = matrix;
   }

   @Override
   public void setAttribute(final Attribute attribute, final String property) throws SvgException {
      try {
         // Case 16 sets enabled, case 17 parses SvgUnits, and case 18 stores the name; any other
         // case is only logged.
         switch (SvgPropertyIndex.indexMap[attribute.ordinal()]) {
            case 16 :
               // The value must equal one of two fixed strings by case-sensitive String.equals:
               // the first sets enabled to false and the second to true, and any other value
               // throws SvgException.
               if (property.equals(messages[5])) {
                  this.enabled = false;
                  break;
               }
               if (property.equals(messages[3])) {
                  this.enabled = true;
                  break;
               }
               throw new SvgException(messages[1]);
            case 17 :
               // SvgUnits.valueOf matches constant names exactly, and its IllegalArgumentException
               // for an unknown name is turned into an SvgException.
               try {
                  this.units = SvgUnits.valueOf(property);
               } catch (final IllegalArgumentException e) {
                  throw new SvgException(messages[4]);
               }
               break;
            case 18 :
               this.name = property;
               break;
            default :
               DebugLog.log(messages[2] + attribute.name());
         }
      } catch (final IllegalArgumentException localIllegalArgumentException) {
         throw localIllegalArgumentException;
      }
   }

   @Override
   public void addChild(final SvgNode child) throws SvgException {
      if (!(child instanceof OffsetElement)) {
         throw new SvgException(messages[0]);
      }
      super.addChild(child);
   }

   @Override
   public Matrix getMatrix() {
      return this.transform;
   }

   public final String getName() {
      return this.name;
   }

   private static final String[] messages;

   private static final char[] toChars(final String str) {
      final char[] ca = str.toCharArray();
      if (ca.length < 2) {
         ca[0] = (char)(ca[0] ^ 0x36);
      }
      return ca;
   }

   private static final String decode(final char[] ca) {
      final int max = ca.length;
      for (int i = 0; i < max; i++) {
         switch (i % 5) {
            case 0:
               ca[i] = (char)(ca[i] ^ 0x50);
               break;
            case 1:
               ca[i] = (char)(ca[i] ^ 0x19);
               break;
            case 2:
               ca[i] = (char)(ca[i] ^ 0x29);
               break;
            case 3:
               ca[i] = (char)(ca[i] ^ 0x7F);
               break;
            default:
               ca[i] = (char)(ca[i] ^ 0x36);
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
            decode(toChars("")),
            decode(toChars(""))
      };
   }
}
