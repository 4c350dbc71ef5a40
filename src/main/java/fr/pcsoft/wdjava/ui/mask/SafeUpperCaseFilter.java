/*
 * Runs non-null text through StringUtils.normalize before upper-casing it with the default locale,
 * and returns null unchanged. The offset and field are ignored.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;

class SafeUpperCaseFilter implements MaskFilter
{
  final InputMask inputMask;

  SafeUpperCaseFilter(final InputMask inputMask)
  {
    this.inputMask = inputMask;
  }

  @Override
  public String filter(String aktRes, int iOffset, EditField champAffichage) {
    if (aktRes != null) {
      // normalize the text before converting it to upper case
      aktRes = StringUtils.normalize(aktRes).toUpperCase();
    }
    return aktRes;
  }
}
