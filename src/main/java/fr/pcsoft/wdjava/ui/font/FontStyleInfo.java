/*
 * Describes a font as face name, integer size and style flags, where the FLAG_ constants combine
 * by OR; isUnresolved tells whether attributes must still be inherited from parent styles.
 */
package fr.pcsoft.wdjava.ui.font;

public interface FontStyleInfo
{
  public final static int FLAG_NONE=0;

  public final static int FLAG_BOLD=1;

  public final static int FLAG_ITALIC=2;

  public final static int FLAG_UNDERLINE=4;

  public final static int FLAG_STRIKE_THROUGH=8;

  public boolean isUnresolved();

  public boolean isBold();

  public boolean isItalic();

  public boolean isUnderline();

  public boolean isStrikeThrough();

  public int getFlags();

  public String getName();

  public int getSize();
}
