/*
 * A paint-list child node that remembers the nearest MatrixListElement above it. setParent
 * delegates to the superclass first, then rejects any container that is not a PaintListElement. It
 * records the matrix element either from the parent itself or from the parent's own
 * MatrixListHolder link. detach clears that link after the superclass detach.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

final class GroupElement extends PaintListElement implements MatrixListHolder
{
  private static final String message = decodeString(toKeyChars(""));
  private MatrixListElement matrixElement = null;

  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for(int n = 0;length>n ; n++)
    {
      int c = chars[n];
      // Each char is XORed with one of five keys picked by its index modulo 5, and the resulting
      // string is interned.
      int key = switch(n % 5){case 0 -> '\n';case 1 -> 'V';case 2 -> '^';case 3 -> 'w';default -> '@';};
      chars[n] = (char)(c ^ key);
    }
    return new String(chars).intern();
  }

  private static char[] toKeyChars(String string)
  {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 64);
    }
    return chars;
  }
  
  @Override
  public void detach()
  {
    super.detach();
    matrixElement = null;
  }

  @Override
  public void setMatrixElement(MatrixListElement e)
  {
    matrixElement = e;
  }
  
  @Override
  public void setParent(ElementContainer containerNode) throws SvgException
  {
    super.setParent(containerNode);
    // super.setParent has already run by the time this check throws.
    if(!(containerNode instanceof PaintListElement))
    {
      throw new SvgException(message);
    }
    if(containerNode instanceof MatrixListElement)
    {
      setMatrixElement((MatrixListElement)containerNode);
    }
    else
    {
      // A PaintListElement parent that is not itself the matrix list hands down the matrix element
      // it inherited. Nested groups therefore end up with the nearest MatrixListElement ancestor.
      setMatrixElement(((MatrixListHolder)containerNode).getMatrixElement());
    }
  }
  
  @Override
  public MatrixListElement getMatrixElement()
  {
    return matrixElement;
  }
}
