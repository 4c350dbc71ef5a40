/*
 * Upper-cases the text with the default locale and returns null unchanged; the offset and the
 * field are not used.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

class UpperCaseFilter implements MaskFilter
{
  final InputMask inputMask;

  UpperCaseFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  @Override
  public String filter(String aktRes, int unusedParameter, EditField editField) {
    if (aktRes != null) {
      aktRes = aktRes.toUpperCase();
    }
    return aktRes;
  }
}
