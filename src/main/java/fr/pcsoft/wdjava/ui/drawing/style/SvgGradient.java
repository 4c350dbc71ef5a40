/*
 * Stores a gradient's two endpoint coordinates as Length values. setAttribute maps each attribute
 * through SvgPropertyIndex and keeps only x1, y1, x2 and y2. detach clears them after the
 * inherited detach.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgGradient extends SvgStyledElement {
   /**
    * Null until the matching attribute is parsed; each holds the Length reference passed to
    * setAttribute.
    */
   public Length x1 = null;
   public Length y1 = null;
   public Length x2 = null;
   public Length y2 = null;

   @Override
   public void detach() {
      super.detach();

      if (this.x1 != null) {
         this.x1.clearUnit();
         this.x1 = null;
      }
      if (this.y1 != null) {
         this.y1.clearUnit();
         this.y1 = null;
      }
      if (this.x2 != null) {
         this.x2.clearUnit();
         this.x2 = null;
      }
      if (this.y2 != null) {
         this.y2.clearUnit();
         this.y2 = null;
      }
   }

   @Override
   public void setAttribute(final Attribute attribute, final Length length) throws SvgException {
      // indexMap turns the attribute's ordinal into a shared case number, so only numbers 12 to 15
      // are handled here.
      switch (SvgPropertyIndex.indexMap[attribute.ordinal()]) {
         case 12: // x1
            this.x1 = length;
            break;
         case 13: // y1
            this.y1 = length;
            break;
         case 14: // x2
            this.x2 = length;
            break;
         case 15: // y2
            this.y2 = length;
            break;
         default:
            // Other attributes are logged with their name and ignored rather than rejected, so
            // parsing continues.
            DebugLog.log(message + attribute.name());
      }
   }

   private final static String message;

   /**
    * Translate a string to char array
    * @param str the string to translate
    * @return the translated char array
    */
   private static final char[] toChars(final String str) {
      final char[] ca = str.toCharArray();
      if (ca.length < 2) {
         ca[0] = (char)(ca[0] ^ 0x7F);
      }
      return ca;
   }

   /**
    * Convert a char array to string, decoding the message
    * @param ca the encoded message
    * @return the decoded message
    */
   private static final String decode(final char[] ca) {
      final int max = ca.length;
      for (int i = 0; i < max; i++) {
         switch (i % 5) {
            case 0 :
               ca[i] = (char)(ca[i] ^ 0x64);
               break;
            case 1 :
               ca[i] = (char)(ca[i] ^ 0x62);
               break;
            case 2 :
               ca[i] = (char)(ca[i] ^ 0x5C);
               break;
            case 3 :
               ca[i] = (char)(ca[i] ^ 0x3D);
               break;
            default :
               ca[i] = (char)(ca[i] ^ 0x7F);
               break;
         }
      }
      return new String(ca).intern();
   }

   static {
      message = decode(toChars(""));
   }
}
