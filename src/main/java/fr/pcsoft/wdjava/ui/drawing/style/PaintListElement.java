/*
 * An abstract container that collects Length values into four lazily created lists and accepts
 * only children implementing MatrixListHolder. setAttribute maps each attribute through
 * AttributeMaps.attributeMap to one of the lists and appends to it. Repeated attributes therefore
 * accumulate rather than replace, and unmapped attributes are logged. detach clears every Length's
 * unit, empties each list and drops it.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import java.util.LinkedList;
import java.util.List;

import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class PaintListElement extends ContainerElement
{
  private static final String[]    messages          = new String[]{decodeString(toKeyChars("")),
      decodeString(toKeyChars("")), };
  public List<Length> primaryItems;
  public List<Length> secondaryItems;
  public List<Length> tertiaryItems;
  public List<Length> quaternaryItems;

  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for(int n = 0;length>n ; n++)
    {
      int c = chars[n];
      // Each char is XORed with one of five keys chosen by index modulo 5, and the result is
      // interned.
      int key = switch(n % 5){case 0 -> '\003';case 1 -> '\023';case 2 -> '^';case 3 -> 'Z';default -> '9';};
      chars[n] = (char)(c ^ key);
    }
    return new String(chars).intern();
  }

  private static char[] toKeyChars(String string)
  {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 57);
    }
    return chars;
  }
  
  @Override
  public void detach()
  {
    super.detach();
    // Units are cleared on every Length before the list is emptied and set to null.
    if(primaryItems != null)
    {
      for(Length length: primaryItems)
      {
        length.clearUnit();
      }
      primaryItems.clear();
      primaryItems = null;
    }
    if(secondaryItems != null)
    {
      for(Length length: secondaryItems)
      {
        length.clearUnit();
      }
      secondaryItems.clear();
      secondaryItems = null;
    }
    if(tertiaryItems != null)
    {
      for(Length length: tertiaryItems)
      {
        length.clearUnit();
      }
      tertiaryItems.clear();
      tertiaryItems = null;
    }
    if(quaternaryItems != null)
    {
      for(Length length: quaternaryItems)
      {
        length.clearUnit();
      }
      quaternaryItems.clear();
      quaternaryItems = null;
    }
  }
  
  @Override
  public void setAttribute(Attribute attribute, Length value) throws SvgException
  {
    switch(AttributeMaps.attributeMap[attribute.ordinal()])
    {
    case 1:
      // A list is created on first use, so it stays null when its attribute never appears; readers
      // and detach must null-check.
      if(primaryItems == null)
      {
        primaryItems = new LinkedList<Length>();
      }
      // Example: two attributes that both map to case 1 leave primaryItems holding both Lengths in
      // arrival order.
      primaryItems.add(value);
      break;
    case 2:
      if(this.secondaryItems == null)
      {
        this.secondaryItems = new LinkedList<Length>();
      }
      this.secondaryItems.add(value);
      break;
    case 3:
      if(tertiaryItems == null)
      {
        tertiaryItems = new LinkedList<Length>();
      }
      tertiaryItems.add(value);
      break;
    case 4:
      if(quaternaryItems == null)
      {
        quaternaryItems = new LinkedList<Length>();
      }
      quaternaryItems.add(value);
      break;
    default:
      DebugLog.warn(messages[0] + attribute.name());
    }
  }
  
  @Override
  public void addChild(SvgNode svgNode) throws SvgException
  {
    // The check runs before super.addChild, so a rejected child is never added.
    if(!(svgNode instanceof MatrixListHolder))
    {
      throw new SvgException(messages[1]);
    }
    super.addChild(svgNode);
  }
}
