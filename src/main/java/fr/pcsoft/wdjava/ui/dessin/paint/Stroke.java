/*
 * Contract for a line style applied to the paint, with an adjustable alpha.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

/**
 * How a line is drawn: set on the renderer's paint by apply().
 */
public interface Stroke
{
	void apply();

	int getAlpha();

	void setAlpha(int alpha);
}
