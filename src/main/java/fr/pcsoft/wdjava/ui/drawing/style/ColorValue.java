/*
 * Wraps a packed int color as a Resettable; of returns the shared Resettable.ZERO for 0 and a new
 * instance for any other value.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

final class ColorValue implements Resettable
{
  int value = 0;
  
  ColorValue(int value)
  {
    this.value = value;
  }
  
  public static final ColorValue of(int value)
  {
    return value == 0 ? Resettable.ZERO : new ColorValue(value);
  }
  
  @Override
  public void reset()
  {
  }
  
  final int getValue()
  {
    return this.value;
  }
}
