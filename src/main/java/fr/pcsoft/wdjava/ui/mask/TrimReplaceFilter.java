/*
 * Mask filter that replaces each occurrence of one fixed string with another and then trims the
 * result. Both strings are built once, at class load, by an index-keyed XOR transform and stored
 * in a static array that filter only reads.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class TrimReplaceFilter implements MaskFilter
{
  final InputMask inputMask;

  TrimReplaceFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  /**
   * XORs each char in place with one of five keys picked by index modulo 5, then returns the
   * interned String of the array.
   */
  private static String decode(char[] unusedArray) {
    int len = unusedArray.length;
    for (int i = 0; len > i; ++i) {
      int aktChar = unusedArray[i];

      int cipherKey;
      switch (i % 5) {
      case 0:
        cipherKey = 118; // 76
        break;

      case 1:
        cipherKey = 45; // 2D
        break;

      case 2:
        cipherKey = 3; // 03
        break;

      case 3:
        cipherKey = 1; // 01
        break;

      default:
        cipherKey = 22; // 16
      }

      aktChar ^= cipherKey;
      unusedArray[i] = (char) aktChar;

    }
    String res = new String(unusedArray);
    return res.intern();
  }

  /**
   * XORs the first char with a fixed key only when the array holds fewer than two chars; any
   * longer array is returned unchanged.
   */
  private static char[] encodeChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 22; // 16
    }
    return chars;
  }

  /**
   * Each entry is encoded and then decoded during static initialization, ahead of any filter call.
   */
  private static final String[] decodedStrings =
      {decode(encodeChars("")),
          decode(encodeChars(""))};

  @Override
  public String filter(String aktRes, int unusedParameter, EditField editField) {
    // The replacement runs before trim, so whitespace produced by the substitution at either end
    // is removed too.
    aktRes = StringUtils.replace(aktRes, decodedStrings[1], decodedStrings[0]).trim();
    return aktRes;
  }

}
