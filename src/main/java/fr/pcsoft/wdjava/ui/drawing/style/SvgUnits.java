/*
 * Lists the two coordinate systems an SVG gradient's geometry can use.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * The coordinate systems of an SVG gradient (gradientUnits).
 */
public enum SvgUnits
{
	userSpaceOnUse, objectBoundingBox
}
