/*
 * Lower-cases the text with the default locale and passes null through unchanged; the offset and
 * the field are not used.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class LowerCaseFilter implements MaskFilter
{
  final InputMask inputMask;

  LowerCaseFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  @Override
  public String filter(String aktRes, int unusedParameter, EditField editField) {
    if (aktRes != null) {
      aktRes = aktRes.toLowerCase();
    }
    return aktRes;
  }
}
