/*
 * Lists the three end shapes a stroked line can have.
 */
package fr.pcsoft.wdjava.ui.dessin.stroke;

/**
 * The ends of a drawn line.
 */
public enum LineCap
{
	BUTT, ROUNDED, SQUARE
}
