package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.Matrix;

/**
 * An interface implemented by elements that carry a transformation matrix.
 */
interface Transformable2 extends SvgObject {

    public abstract void applyTransform(Matrix m);

    public abstract Matrix getMatrix();
}
