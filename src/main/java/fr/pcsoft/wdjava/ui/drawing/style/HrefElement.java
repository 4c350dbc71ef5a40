/*
 * A node that carries an href string, a transform Matrix and four Length attributes filled in from
 * parsed attributes. setAttribute(Attribute, Length) routes each attribute through
 * AttributeMaps.attributeMap to pick its field, and throws SvgException on negative values for two
 * of them. Unrecognised attributes are only logged. The String overload accepts href alone. detach
 * drops the matrix and href, and clears each Length's unit before releasing it.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.Matrix;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class HrefElement extends ContainerElement implements Transformable2
{
  private static final String[] messages = new String[]{decodeString(toKeyChars("")),
      decodeString(toKeyChars("")), decodeString(toKeyChars("")),
  };
  private Matrix matrix = null;
  private String href   = null;
  Length pathEnd2;
  Length pathStart2;
  Length clipStart;
  Length clipEnd;

  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for(int n = 0;length>n ; n++)
    {
      int c = chars[n];
      // Each char is XORed with one of five keys chosen by index modulo 5, and the result is
      // interned.
      int key = switch(n % 5){case 0 -> '\026';case 1 -> '3';case 2 -> '\025';case 3 -> '^';default -> 'U';};
      chars[n] = (char)(c ^ key);
    }
    return new String(chars).intern();
  }

  private static char[] toKeyChars(String string)
  {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 85);
    }
    return chars;
  }
  
  @Override
  public void detach()
  {
    super.detach();
    matrix = null;
    href = null;
    // Each Length has its unit cleared before the reference is dropped; the null checks cover
    // attributes that were never set.
    if(pathEnd2 != null)
    {
      pathEnd2.clearUnit();
      pathEnd2 = null;
    }
    if(clipEnd != null)
    {
      clipEnd.clearUnit();
      clipEnd = null;
    }
    if(clipStart != null)
    {
      clipStart.clearUnit();
      clipStart = null;
    }
    if(pathStart2 != null)
    {
      pathStart2.clearUnit();
      pathStart2 = null;
    }
  }
  
  @Override
  public void applyTransform(Matrix matrix)
  {
    this.matrix = matrix;
  }
  
  @Override
  public void setAttribute(Attribute attribute, Length length) throws SvgException
  {
    // attributeMap turns the enum ordinal into a small case number, so the switch does not depend
    // on Attribute's declaration order. Case numbers 3 and 4 are not handled here and fall through
    // to the warning.
    switch(AttributeMaps.attributeMap[attribute.ordinal()])
    {
    case 1:
      this.pathEnd2 = length;
      break;
    case 2:
      clipEnd = length;
      break;
    case 5:
      clipStart = length;
      // The field is assigned before the sign check, so a negative value is already stored when
      // the exception is thrown.
      if(length.getValue() < 0){throw new SvgException(messages[2]);}
      break;
    case 6:
      this.pathStart2 = length;
      if(length.getValue() < 0){throw new SvgException(messages[1]);}
      break;
    default:
      // Unknown attributes are logged with their name, not rejected, so parsing carries on.
      DebugLog.warn(messages[0] + attribute.name());
      break;
    }
  }
  
  @Override
  public void setAttribute(Attribute attribute, String value) throws SvgException
  {
    if(attribute == Attribute.href)
    {
      href = value;
      return ;
    }
    DebugLog.warn(messages[0] + attribute.name());
  }
  
  @Override
  public Matrix getMatrix()
  {
    return matrix;
  }
  
  public final String getHref()
  {
    return href;
  }
}
