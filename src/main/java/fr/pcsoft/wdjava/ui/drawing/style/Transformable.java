/*
 * An empty tag interface extending SvgObject that marks nodes such as TransformMarkedElement.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

interface Transformable extends SvgObject
{
}
