/*
 * A leaf container that keeps only a float offset. setAttribute stores offset and logs any other
 * float attribute. addChild silently ignores children, and getChildren always reports an empty
 * list.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import java.util.Collections;
import java.util.List;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class OffsetElement extends ContainerElement
{
  private static final String logPrefix = decodeString(toKeyChars(""));
  public         float        offset    = 0.0F;

  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for(int n = 0;length>n ; n++)
    {
      int c = chars[n];
      int key = switch(n % 5){case 0 -> 'H';case 1 -> '0';case 2 -> 'R';case 3 -> '\021';default -> '\b';};
      chars[n] = (char)(c ^ key);
    }
    return new String(chars).intern();
  }

  private static char[] toKeyChars(String string)
  {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 8);
    }
    return chars;
  }

  @Override
  public void setAttribute(Attribute attribute, float f) throws SvgException
  {
    if(attribute == Attribute.offset)
    {
      this.offset = f;
      return ;
    }
    // Any attribute other than offset is logged with logPrefix and its name, not rejected.
    DebugLog.warn(logPrefix + attribute.name());
  }
  
  @Override
  public void addChild(SvgNode node) throws SvgException
  {
  }
  
  @Override
  public List<SvgNode> getChildren()
  {
    // Collections.EMPTY_LIST is immutable, so callers cannot add children through the returned
    // list either.
    return Collections.EMPTY_LIST;
  }
}
