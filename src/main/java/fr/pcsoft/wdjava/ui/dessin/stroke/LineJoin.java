/*
 * Lists the three ways stroked segments can meet at corners.
 */
package fr.pcsoft.wdjava.ui.dessin.stroke;

/**
 * The corners where two drawn lines meet.
 */
public enum LineJoin
{
	MITER, ROUND, BEVEL
}
