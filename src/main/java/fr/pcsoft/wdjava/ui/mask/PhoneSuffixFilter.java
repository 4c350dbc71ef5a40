/*
 * When a digit is typed and the displayed text already holds 7 or 12 chars, appends a key from
 * StringUtils.computeCheckKey, computed over the text plus the new digit, and sets a selection
 * just after that digit. Any other input is returned as typed.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class PhoneSuffixFilter implements MaskFilter
{
  final InputMask inputMask;

  PhoneSuffixFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  @Override
  public String filter(String input, int unusedParameter, EditField editField) {
    String aktRes = input;
    int len = aktRes.length();

    if (len == 1) {
      char c = aktRes.charAt(0);
      if (Character.isDigit(c)) {
        String inputLeft = editField.getTexteAffiche();

        len = inputLeft.length();

        // The test '/' < c < ':' matches only ASCII 0 to 9, which is narrower than
        // Character.isDigit above. With 7 chars plus the typed digit, the selection starts at 8.
        if ((len == 7) && ((c > '/') && (c < ':'))) {
          inputLeft += aktRes;
          aktRes += StringUtils.computeCheckKey(inputLeft);
          InputMask.selectionOffsets[0] = 8;
          InputMask.selectionOffsets[1] = 9;
        }
        else if ((len == 12) && ((c > '/') && (c < ':'))) {
          inputLeft += aktRes;
          aktRes += StringUtils.computeCheckKey(inputLeft);
          InputMask.selectionOffsets[0] = 13;
          InputMask.selectionOffsets[1] = 14;
        }
      }
    }
    return aktRes;
  }
}
