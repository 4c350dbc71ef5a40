/*
 * Lets an element get and set the positioning element its text layout uses.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * An element that keeps the positioning element (x/y/dx/dy lists) its text is laid out with.
 */
interface MatrixListHolder
{
	MatrixListElement getMatrixElement();

	void setMatrixElement(MatrixListElement element);
}
