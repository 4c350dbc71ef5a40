/*
 * Checks one typed character against a dash-separated numeric entry, using the field's displayed
 * text to find the group being typed. The number of dashes already shown selects the group. Extra
 * digits are rejected by returning an empty string. A digit that fills a group gets a dash
 * appended, and the caret moves past it through the shared InputMask.selectionOffsets. Filling the
 * fourth group also appends a check digit. Input longer than one char, or a char other than a
 * digit or dash, is returned as typed.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class LuhnDashFilter implements MaskFilter
{
  final InputMask inputMask;

  LuhnDashFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  @Override
  public String filter(String input, int offset, EditField editField) {
    String aktRes = input;
    int len = aktRes.length();

    if (len == 1) {
      char c = aktRes.charAt(0);
      if (Character.isDigit(c) || (c == '-')) {
        String inputLeft = editField.getTexteAffiche();
        // Limit -1 keeps trailing empty strings, so text ending in a dash yields an empty last
        // group of length 0.
        String[] entries = inputLeft.split("-", -1);
        int i = entries.length - 1;

        len = entries[i].length();

        switch (i) {
        case 0: // 1-3
          // Group 1 holds 3 digits. At length 3 only a dash is accepted. At length 2 the typed
          // digit is the third, so a dash follows and the caret is set 2 past the old text.
          if ((len == 3) && (c != '-')) {
            aktRes = "";
          }
          else if (Character.isDigit(c) && (len == 2)) {
            aktRes += "-";
            InputMask.selectionOffsets[0] = 2 + inputLeft.length();
            InputMask.selectionOffsets[1] = 2 + inputLeft.length();
          }
          break;

        case 1: // 1-5
          if ((len == 5) && (c != '-')) {
            aktRes = "";
          }
          else if (Character.isDigit(c) && (len == 4)) {
            aktRes += "-";
            InputMask.selectionOffsets[0] = 2 + inputLeft.length();
            InputMask.selectionOffsets[1] = 2 + inputLeft.length();
          }
          break;

        case 2: // 1-8
          // Groups 2 and 3 share 8 digits. For example, when group 2 has 5 digits, group 3 takes
          // 3, and the dash is added when 2 are already present.
          if ((len == (8 - entries[1].length())) && (c != '-')) {
            aktRes = "";
          }
          else if (Character.isDigit(c) && (len == (7 - entries[1].length()))) {
            aktRes += "-";
            InputMask.selectionOffsets[0] = 2 + inputLeft.length();
            InputMask.selectionOffsets[1] = 2 + inputLeft.length();
          }
          break;

        case 3: // 1-9
          // Groups 2 to 4 share 9 digits. Filling group 4 appends both the dash and a check digit.
          if ((len == (9 - (entries[1].length() + entries[2].length()))) && (c != '-')) {
            aktRes = "";
          }
          else if (Character.isDigit(c) && (len == (8 - (entries[1].length() + entries[2].length())))) {
            aktRes += "-";

            // Rebuilds the full text with the new chars at the caret and strips the dashes, so the
            // checksum covers every digit in display order.
            String textLeftOfCursor = inputLeft.substring(0, offset);
            String textRightOfCursor = inputLeft.substring(offset);
            String strVatString = StringUtils.replaceAll(textLeftOfCursor + aktRes + textRightOfCursor, "-", "");
            int strVatLen = strVatString.length();

            int checksum = 0;
            int weight = 0;

            for (int i2 = 0; i2 < strVatLen; i2++) {
              char currentVatChar = strVatString.charAt(i2);

              // Even positions weigh 1 and odd positions weigh 3; for example, digits 1, 2 and 3
              // sum to 1+6+3=10.
              if ((i2 % 2) == 0) {
                weight = 1;
              }
              else {
                weight = 3;
              }

              int unicodeWithOffset = Character.digit(currentVatChar, 10);

              checksum += (unicodeWithOffset * weight);

            }

            // The check digit is the distance to the next multiple of 10: a sum of 27 gives 3, and
            // a sum of 10 gives 10, which is mapped to 0.
            long checkDigit = 10 - (checksum % 10);

            if (checkDigit == 10) {
              checkDigit = 0;
            }

            if (checkDigit != 10) {
              aktRes += "" + checkDigit;
            }
            else {
              aktRes += "";
            }
            // Puts the caret after the dash and the check digit, at the result length plus the old
            // text length.
            InputMask.selectionOffsets[0] = aktRes.length() + inputLeft.length();
            InputMask.selectionOffsets[1] = aktRes.length() + inputLeft.length();
          }
          break;

        case 4:
          // The fifth group accepts only digits, so a further dash is dropped.
          if (!Character.isDigit(c)) {
            aktRes = "";
          }
          break;
        }
      }
    }
    return aktRes;
  }
}
