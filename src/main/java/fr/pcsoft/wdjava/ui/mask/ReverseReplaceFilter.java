/*
 * Mask filter that substitutes one fixed string for another throughout the text. Both strings come
 * from a static table filled once at class load by an index-based XOR transform. filter reads the
 * table without changing it.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class ReverseReplaceFilter implements MaskFilter
{
  final InputMask inputMask;

  ReverseReplaceFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  /**
   * Rewrites the array in place, XORing each char with one of five keys chosen by index modulo 5,
   * and returns the interned String.
   */
  private static String decode(char[] unusedArray) {
    int len = unusedArray.length;
    for (int i = 0; len > i; ++i) {
      int aktChar = unusedArray[i];

      int cipherKey;
      switch (i % 5) {
      case 0:
        cipherKey = 82; // 52
        break;

      case 1:
        cipherKey = 108; // 6C
        break;

      case 2:
        cipherKey = 91; // 5B
        break;

      case 3:
        cipherKey = 104; // 68
        break;

      default:
        cipherKey = 75; // 4B
      }

      aktChar ^= cipherKey;
      unusedArray[i] = (char) aktChar;

    }
    String res = new String(unusedArray);
    return res.intern();
  }

  /**
   * XORs the first char with a fixed key only when the array has fewer than two chars; otherwise
   * it returns the chars untouched.
   */
  private static char[] encodeChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 75; // 4B
    }
    return chars;
  }

  /**
   * Each entry is run through encodeChars and then decode when the class initializes.
   */
  private static final String[] decodedStrings =
      {decode(encodeChars("")),
          decode(encodeChars(""))};

  @Override
  public String filter(String input, int unusedParameter, EditField editField) {
    // Unlike the sibling filters, this one turns occurrences of entry 0 into entry 1.
    return StringUtils.replace(input, decodedStrings[0], decodedStrings[1]);
  }
}
