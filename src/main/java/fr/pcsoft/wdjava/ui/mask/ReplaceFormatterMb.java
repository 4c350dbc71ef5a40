/*
 * Replaces characters in the input text by calling StringUtils.replaceChars with DECODE_TABLE[1]
 * and then DECODE_TABLE[0]. The two strings are decoded at class load and shared by every call.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Mask filter that replaces characters using two encoded strings.
 */
class ReplaceFormatterMb implements MaskFilter {
  /**
   * Filled during class initialization through decodeChars, so both entries are interned strings.
   */
  private static final String[] DECODE_TABLE = new String[]{
    decodeChars(toCharArray("")),
    decodeChars(toCharArray(""))
  };

  final InputMask inputMask;

  ReplaceFormatterMb(InputMask inputMask) {
    this.inputMask = inputMask;
  }

  /**
   * Decodes an obfuscated string.
   */
  private static String decodeChars(char[] c) {
    char k;
    int l = c.length;
    // Every char is XORed with the key chosen by its index modulo 5, and the result overwrites the
    // char in the given array.
    for (int i = 0; l > i; i++) {
      k = c[i];
      switch (i % 5) {
        case 0:
          k ^= '=';
          break;
        case 1:
          k ^= 'a';
          break;
        case 2:
          k ^= '+';
          break;
        case 3:
          k ^= '\023';
          break;
        default:
          k ^= '\016';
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
    // When the array has fewer than two chars, its first char is XORed first with the default-case
    // key of decodeChars.
    if (tokenArray.length < 2)
      tokenArray[0] = (char) (14 ^ tokenArray[0]);
    return tokenArray;
  }

  /**
   * @see fr.pcsoft.wdjava.ui.mask.MaskFilter#filter(java.lang.String,
   *      int, fr.pcsoft.wdjava.ui.champs.EditField)
   */
  @Override
  public String filter(String s, int position, EditField field) {
    return StringUtils.replaceChars(s, DECODE_TABLE[1], DECODE_TABLE[0]);
  }
}
