/*
 * Maps attribute ordinals to switch case numbers. Only x, y, dx, dy, width and height get cases 1
 * to 6; every other attribute maps to 0.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * The case number of each attribute in the switches of HrefElement and PaintListElement.
 */
final class AttributeMaps
{
	static final int[] attributeMap = new int[Attribute.values().length];

	static
	{
		attributeMap[Attribute.x.ordinal()] = 1;
		attributeMap[Attribute.y.ordinal()] = 2;
		attributeMap[Attribute.dx.ordinal()] = 3;
		attributeMap[Attribute.dy.ordinal()] = 4;
		attributeMap[Attribute.width.ordinal()] = 5;
		attributeMap[Attribute.height.ordinal()] = 6;
	}

	private AttributeMaps()
	{
	}
}
