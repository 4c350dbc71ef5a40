/*
 * Splits text into groups of three chars from the left by inserting a space before every third
 * char after the first group. Every char, including existing spaces, counts toward the groups.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class TripletSpacingFilter implements MaskFilter
{
  final InputMask inputMask;

  TripletSpacingFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  @Override
  public String filter(String texteAffiche, int iOffset, EditField champAffichage) {
    int inputLength = texteAffiche.length();
    StringBuffer buffer = new StringBuffer(inputLength + 2);
    int charOffset = 0;

    for (int i = 0; i < inputLength; i++) {
      char c = texteAffiche.charAt(i);

      // For example, abcdefg gives abc def g. A space is only ever inserted before a char, so
      // there is never a trailing blank.
      if ((charOffset > 0) && ((charOffset % 3) == 0)) {
        buffer.append(' ');
      }
      buffer.append(c);
      charOffset++;
    }
    texteAffiche = buffer.toString();
    return texteAffiche;
  }

}
