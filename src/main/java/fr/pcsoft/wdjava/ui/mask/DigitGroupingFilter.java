/*
 * Reformats text as its digits grouped in pairs separated by dots, dropping every non-digit. An
 * odd digit count leaves the first digit as a group of its own. Empty input is returned unchanged,
 * while non-empty input with no digits becomes an empty string.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class DigitGroupingFilter implements MaskFilter
{
  final InputMask inputMask;

  DigitGroupingFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  @Override
  public String filter(String aktRes, int iOffset, EditField champAffichage) {
    if (!aktRes.equals("")) {
      StringBuffer tmpString = new StringBuffer();
      int len = aktRes.length();

      StringBuffer buffer = new StringBuffer();
      // Creating a new string containing only digits
      for (int i = 0; i < len; i++) {
        char c = aktRes.charAt(i);
        if (Character.isDigit(c)) {
          buffer.append(c);
        }
      }
      len = buffer.length();

      int begin;
      // With an odd count, for example 12345, the lone digit comes first, giving 1.23.45. The dot
      // after it is added only when more digits follow.
      if ((len % 2) != 0) {
        begin = 1;
        tmpString.append(buffer.charAt(0));
        if (len > 1) {
          tmpString.append('.');
        }
      }
      else {
        begin = 0;
      }

      // Steps by 2 and reads i and i+1. begin leaves an even count, so i+1 stays in range; for
      // example, 1234 gives 12.34.
      for (int i = begin; i < len; i += 2) {
        tmpString.append(buffer.charAt(i));
        tmpString.append(buffer.charAt(i + 1));
        if ((i + 2) < len) {
          tmpString.append('.');
        }
      }
      aktRes = tmpString.toString();
    }
    return aktRes;
  }
}
