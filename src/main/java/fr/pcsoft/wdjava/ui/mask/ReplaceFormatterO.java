/*
 * Rewrites characters of the input text with StringUtils.replaceChars. Unlike the other formatters
 * in this package, it passes DECODE_TABLE[0] first and DECODE_TABLE[1] second. Both strings are
 * decoded once at class load.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Mask filter that replaces characters using two encoded strings.
 */
class ReplaceFormatterO implements MaskFilter {

  /**
   * Built once during class initialization; decodeChars interns each entry.
   */
  private static final String [] DECODE_TABLE = new String[]{
    decodeChars(toCharArray("")),
    decodeChars(toCharArray(""))
  };

  final InputMask inputMask;

  ReplaceFormatterO(InputMask inputMask) {
    this.inputMask = inputMask;
  }

  /**
   * Decodes an obfuscated string.
   */
  private static String decodeChars(char[] c) {
    char k;
    int l = c.length;
    // Each char is XORed with one of five keys chosen by its index modulo 5 and written back into
    // the array.
    for (int i = 0; l > i; i++) {
      k = c[i];
      switch (i % 5) {
        case 0:
          k ^= 'r';
          break;
        case 1:
          k ^= 'x';
          break;
        case 2:
          k ^= 'a';
          break;
        case 3:
          k ^= 'X';
          break;
        default:
          k ^= 'B';
      }
      c[i] = k;
    }
    return (new String(c)).intern();
  }

  /**
   * Converts a string to chars for decoding.
   */
  private static char[] toCharArray(String s) {
    char[] tokenArray = s.toCharArray();
    // A one-char array gets its char XORed first with the key of the default case in decodeChars.
    if (tokenArray.length < 2)
      tokenArray[0] = (char) (66 ^ tokenArray[0]);
    return tokenArray;
  }

  /**
   * @see fr.pcsoft.wdjava.ui.mask.MaskFilter#filter(java.lang.String,
   *      int, fr.pcsoft.wdjava.ui.champs.EditField)
   */
  @Override
  public String filter(String s, int pos, EditField field) {
    return StringUtils.replaceChars(s, DECODE_TABLE[0], DECODE_TABLE[1]);
  }
}
