package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Mask filter that capitalizes the first letter.
 */
class CapitalizeFormatter implements MaskFilter {
  final InputMask inputMask;

  CapitalizeFormatter(InputMask inputMask) {
    this.inputMask = inputMask;
  }

  /**
   * Capitalizes the first letter when the text starts at position 0.
   * 
   * @see fr.pcsoft.wdjava.ui.mask.MaskFilter#filter(java.lang.String,
   *      int, fr.pcsoft.wdjava.ui.champs.EditField)
   */
  @Override
  public String filter(String s, int position, EditField field) {
    if (position == 0 && s != null && !s.equals(""))
      return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    else
      return s;
  }
}
