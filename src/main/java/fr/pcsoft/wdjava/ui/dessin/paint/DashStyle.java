/*
 * Lists the dash patterns a drawn line can use, from continuous to invisible.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

/**
 * The dash pattern of a drawn line.
 */
public enum DashStyle
{
	CONTINUOUS, DASH, DOTTED, DASH_AND_DOT, DOT_AND_DASH, DASH_AND_DOUBLE_DOT, INVISIBLE
}
