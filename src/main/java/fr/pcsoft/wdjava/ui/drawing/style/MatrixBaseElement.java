/*
 * An abstract styled element that stores the Matrix passed to applyTransform and returns it from
 * getMatrix. detach drops that reference after the superclass detach.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.Matrix;

abstract class MatrixBaseElement extends StyledElement implements Transformable2
{
  private Matrix matrix;
  
  @Override
  public void detach()
  {
    super.detach();
    matrix = null;
  }
  
  @Override
  public void applyTransform(Matrix matrix)
  {
    this.matrix = matrix;
  }
  
  @Override
  public Matrix getMatrix()
  {
    return matrix;
  }
}
