/*
 * Maps attribute ordinals to switch case numbers. Attributes with no entry, such as dx, dy, href
 * or viewBox, map to 0, and cases 3, 4 and 7 to 11 are never assigned here.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * The case number of each attribute in the switches of SvgViewport, SvgGradient and SvgStyledElement.
 */
final class SvgPropertyIndex
{
	static final int[] indexMap = new int[Attribute.values().length];

	static
	{
		indexMap[Attribute.x.ordinal()] = 1;
		indexMap[Attribute.y.ordinal()] = 2;
		indexMap[Attribute.width.ordinal()] = 5;
		indexMap[Attribute.height.ordinal()] = 6;
		indexMap[Attribute.x1.ordinal()] = 12;
		indexMap[Attribute.y1.ordinal()] = 13;
		indexMap[Attribute.x2.ordinal()] = 14;
		indexMap[Attribute.y2.ordinal()] = 15;
		indexMap[Attribute.display.ordinal()] = 16;
		indexMap[Attribute.gradientUnits.ordinal()] = 17;
		indexMap[Attribute.id.ordinal()] = 18;
	}

	private SvgPropertyIndex()
	{
	}
}
