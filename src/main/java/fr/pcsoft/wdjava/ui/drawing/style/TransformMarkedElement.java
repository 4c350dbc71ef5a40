/*
 * A MatrixElement that also carries the empty Transformable tag interface.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

final class TransformMarkedElement extends MatrixElement implements Transformable
{
}
