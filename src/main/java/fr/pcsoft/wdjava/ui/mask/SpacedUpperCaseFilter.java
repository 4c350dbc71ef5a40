/*
 * Upper-cases the input. For a single typed digit or space, it appends a blank when the displayed
 * text, with its spaces removed, holds 4, 9 or 20 chars, and moves the caret past that blank.
 * Letters and longer input are only upper-cased.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class SpacedUpperCaseFilter implements MaskFilter
{
  final InputMask inputMask;

  SpacedUpperCaseFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  @Override
  public String filter(String input, int unusedParameter, EditField editField) {
    String aktRes = input.toUpperCase();
    int len = aktRes.length();

    if (len == 1) {
      char c = aktRes.charAt(0);

      if (Character.isDigit(c) || (c == ' ')) {
        String texteAffiche = editField.getTexteAffiche();
        // Spaces are stripped before counting, so blanks already inserted do not shift the group
        // boundaries.
        String inputLeft = StringUtils.replaceAll(texteAffiche, " ", "");
        len = inputLeft.length();

        // a blank follows the 4th, 9th and 20th character
        if ((len == 4) || (len == 9) || (len == 20)) {
          aktRes += " ";
          // The caret offset uses the displayed text with its spaces, plus 2 for the typed char
          // and the added blank.
          InputMask.selectionOffsets[0] = 2 + texteAffiche.length();
          InputMask.selectionOffsets[1] = 2 + texteAffiche.length();
        }
      }
    }
    return aktRes;
  }
}
