/*
 * Describes a mask target that formats a slice of an edit field's string between two offsets, with
 * an overload adding fill-up and adjustment flags. It also reports its position, length and
 * validity, and it can be reset or given text.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

public interface MaskTarget
{
  int getPosition();
  
  String format(EditField editField, String aktString, int startOffset, int endOffset, MaskTarget target);

  String format(EditField editField, String aktString, int startOffset, int endOffset,
                           boolean omitFilledUp, boolean adjustString, MaskTarget target);

  void setText(String s);

  int getLength();

  boolean isValid();

  void reset();
}
