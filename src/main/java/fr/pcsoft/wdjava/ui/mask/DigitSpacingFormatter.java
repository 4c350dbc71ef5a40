package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Mask filter that inserts a space every 3 characters, up to the ninth.
 */
class DigitSpacingFormatter implements MaskFilter {
  final InputMask inputMask;

  DigitSpacingFormatter(InputMask inputMask) {
    this.inputMask = inputMask;
  }

  /**
   * Formats the input text to have a space every 3 characters.
   * 
   * @see fr.pcsoft.wdjava.ui.mask.MaskFilter#filter(java.lang.String,
   *      int, fr.pcsoft.wdjava.ui.champs.EditField)
   */
  @Override
  public String filter(String s, int position, EditField field) {
    int l = s.length();

    StringBuffer b = new StringBuffer(l + 3);

    char c;
    int n = 0;

    for (int i = 0; i < l; i++) {
      c = s.charAt(i);

      if (n > 0 && n % 3 == 0 && n <= 9)
        b.append(' ');

      b.append(c);

      n++;
    }

    return b.toString();
  }
}
