/*
 * Per-run text state: the run defaults to itself, has its own paint, and starts visible.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.Paint;

/**
 * A run of SVG text: the run being laid out (element), the paint it is measured with, and the
 * enclosing text, which tells whether it shows.
 */
class TextElement
{
	TextElement element = this;
	Paint paint = new Paint();
	TextElement parent;
	boolean visible = true;
}
