package fr.pcsoft.wdjava.ui.dessin.paint;

/**
 * The style a Painter draws a shape with (its callers only pass it along).
 */
public class Pen
{
}
