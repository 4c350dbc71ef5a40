/*
 * Mask filter that replaces each occurrence of one constant string with another. Both constants
 * are built once, at class load, by a per-index XOR transform and kept in a static array. filter
 * only reads that array.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class StringReplaceFilter implements MaskFilter
{
  final InputMask inputMask;

  StringReplaceFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  /**
   * Overwrites the array in place, XORing each char with one of five keys selected by index modulo
   * 5, then returns the interned String.
   */
  private static String decode(char[] unusedArray) {
    int len = unusedArray.length;
    for (int i = 0; len > i; ++i) {
      int aktChar = unusedArray[i];

      int cipherKey;
      switch (i % 5) {
      case 0:
        cipherKey = 91; // 5B
        break;

      case 1:
        cipherKey = 93; // 5D
        break;

      case 2:
        cipherKey = 121; // 79
        break;

      case 3:
        cipherKey = 112; // 70
        break;

      default:
        cipherKey = 11; // 0B
      }

      aktChar ^= cipherKey;
      unusedArray[i] = (char) aktChar;

    }
    String res = new String(unusedArray);
    return res.intern();
  }

  /**
   * Only an array of fewer than two chars is changed, by XORing its first char with a fixed key;
   * other arrays are returned as they are.
   */
  private static char[] encodeChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 11; // 0B
    }
    return chars;
  }

  /**
   * During static initialization, each entry goes through encodeChars and then decode.
   */
  private static final String[] decodedStrings =
      {decode(encodeChars("")),
          decode(encodeChars(""))};

  @Override
  public String filter(String aktRes, int iOffset, EditField editField) {
    // Entry 1 is replaced by entry 0; reversing the indices would invert the substitution.
    aktRes = StringUtils.replace(aktRes, decodedStrings[1], decodedStrings[0]);
    return aktRes;
  }
}
