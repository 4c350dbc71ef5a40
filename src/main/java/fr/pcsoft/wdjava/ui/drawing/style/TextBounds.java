/*
 * Grows itself, as a RectF union, to cover the ink of successive text runs placed left to right on
 * one baseline, and advances the pen x by each run's width as measured by the owner's paint.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A TextListener that keeps track of the bounding rectangle of the text seen so far.
 */
class TextBounds extends RectF implements TextListener {
    private Rect textBounds = new Rect();

    private RectF charBounds = new RectF();

    private float currentX;

    private float baseline;

    final TextElement owner;

    public TextBounds(TextElement owner, float _currentX, float _baseline) {
        this.owner = owner;
        currentX = _currentX;
        baseline = _baseline;
    }

    public final float getCurrentX() {
        return currentX;
    }

    @Override
    public void setText(String str) {
        // Bounds grow only while the parent is visible, but currentX still advances, so later runs
        // keep their place.
        if (owner.element.parent.visible) {
            owner.element.paint.getTextBounds(str, 0, str.length(), textBounds);
            charBounds.set(textBounds);
            charBounds.offset(currentX, baseline);
            union(charBounds);
        }
        currentX += (owner.element.paint.measureText(str));
    }
}
