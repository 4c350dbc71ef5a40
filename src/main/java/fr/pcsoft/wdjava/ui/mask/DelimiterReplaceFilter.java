/*
 * Mask filter that replaces every occurrence of one fixed string in the text with another. Both
 * strings are built once, at class load, by an index-keyed XOR transform and kept in a static
 * two-entry table. filter only reads that table, so calls share no changing state.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class DelimiterReplaceFilter implements MaskFilter
{
  final InputMask inputMask;

  DelimiterReplaceFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  /**
   * Overwrites the given array in place, XORing each char with one of five keys picked by index
   * modulo 5, then returns the interned String of the result.
   */
  private static String decode(char[] unusedArray) {
    int len = unusedArray.length;
    for (int i = 0; len > i; ++i) {
      int aktChar = unusedArray[i];

      int cipherKey;
      switch (i % 5) {
      case 0:
        cipherKey = 33; // 21
        break;

      case 1:
        cipherKey = 92; // 5C
        break;

      case 2:
        cipherKey = 82; // 52
        break;

      case 3:
        cipherKey = 79; // 4F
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
   * Changes only arrays shorter than two chars, XORing their first char with a fixed key; longer
   * strings come back unchanged.
   */
  private static char[] encodeChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 75; // 4B
    }
    return chars;
  }

  /**
   * Each entry is passed through encodeChars and then decode during static initialization, before
   * any filter call can run.
   */
  private static final String[] decodedStrings =
      {decode(encodeChars("")),
          decode(encodeChars(""))};

  @Override
  public String filter(String aktRes, int iOffset, EditField champAffichage) {
    // Occurrences of entry 1 become entry 0; swapping the indices would invert the mapping.
    aktRes = StringUtils.replace(aktRes, decodedStrings[1], decodedStrings[0]);
    return aktRes;
  }
}
