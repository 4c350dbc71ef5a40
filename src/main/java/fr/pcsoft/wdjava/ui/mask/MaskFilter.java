/*
 * Contract for mask filters: return rewritten text, given an offset and the edit field.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

interface MaskFilter
{
  String filter(String result, int offset, EditField editField);
}
