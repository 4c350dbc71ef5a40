/*
 * Holds a caret position, a width and a flag word tied to a masked date-time field. The
 * constructor starts the cursor at 0 and keeps width and flags from its arguments. It does not
 * store the text or offset arguments.
 */
package fr.pcsoft.wdjava.ui.mask;

class MaskCursorState
{
  final MaskedDateTimeField maskedDateTimeField;

  private int cursor = 0;
  private int width = 15; // default width
  private int flags = 0;

  public MaskCursorState( MaskedDateTimeField doubleMask, String text, int offset, int width, int flags) {
    this.maskedDateTimeField = doubleMask;
    this.cursor = 0;
    this.width = 15; // default width
    this.flags = 0;

    int cursor = this.cursor;

    this.width = width;
    this.flags = flags;
  }

  public int getWidth() {
    return this.width;
  }

  public void setCursor(int cursor) {
    this.cursor = cursor;
  }

  public int getCursor() {
    return this.cursor;
  }

  public int getFlags() {
    return this.flags;
  }
}
