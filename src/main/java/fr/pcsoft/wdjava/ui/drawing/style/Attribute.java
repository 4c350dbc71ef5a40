/*
 * Lists the SVG attributes read; each constant's name is the XML attribute name.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * The SVG attributes that the elements take.
 */
public enum Attribute
{
	x, y, dx, dy, width, height, x1, y1, x2, y2, display, gradientUnits, id, href, offset, version, viewBox
}
