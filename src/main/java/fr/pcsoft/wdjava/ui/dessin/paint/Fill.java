/*
 * Contract for a shape fill: applied to the paint, released, and given an adjustable alpha.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

/**
 * How a shape is filled: set on the renderer's paint by apply().
 */
public interface Fill
{
	void apply();

	void release();

	boolean isTransparent();

	int getAlpha();

	void setAlpha(int alpha);
}
