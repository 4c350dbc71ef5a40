/*
 * Holds an SVG element's presentation properties as public fields, and the bits in set record
 * which ones were given. create() builds the root defaults with every bit on, and reset() clears
 * all the bits. clone() makes a shallow copy that shares the fill, stroke, lengths and arrays.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

/**
 * The presentation properties of an SVG element; each set property has its bit in "set"
 * (fill 1, fill-opacity 2, stroke 4, ... display 1048576, as PaintState.applyState reads them).
 */
public class Style implements Cloneable
{
	public int set;
	public Resettable defaultColor;
	public float opacity = 1f;
	public Resettable fill;
	public float fillOpacity = 1f;
	public Resettable stroke;
	public float strokeOpacity = 1f;
	public Length strokeWidth;
	public LineCap strokeCap;
	public LineJoin strokeJoin;
	public float strokeMiterLimit;
	public Length[] dashArray;
	public Length dashOffset;
	public Length fontSize;
	public String[] fontFamilies;
	public int fontWeight;
	public int fontStyle;
	public int textAnchor;
	public int textDecoration;
	public Length letterSpacing;
	public boolean visibility;
	public boolean display;

	// The style the document starts from: black fill, no stroke, 1px lines
	public static Style create()
	{
		Style style = new Style();
		// fill holds the same default colour object, not a copy.
		style.defaultColor = ColorValue.of(0xFF000000);
		style.fill = style.defaultColor;
		style.strokeWidth = new Length(1f, Unit.px);
		style.strokeCap = LineCap.BUTT;
		style.strokeJoin = LineJoin.MITER;
		style.strokeMiterLimit = 4f;
		style.dashOffset = new Length(0f, Unit.px);
		style.fontSize = new Length(12f, Unit.px);
		style.fontWeight = 400;
		style.visibility = true;
		style.display = true;
		// -1 has every bit on, so the root style counts each property as set.
		style.set = -1;
		return style;
	}

	// One of the properties of these bits is set
	public boolean has(int bits)
	{
		return (set & bits) != 0;
	}

	public void reset()
	{
		// Only the bits are cleared; the field values stay as they were.
		set = 0;
	}

	public void release()
	{
		// Only drops references; the set bits and scalar values are left as they are.
		fill = null;
		stroke = null;
		dashArray = null;
		fontFamilies = null;
	}

	@Override
	public Object clone()
	{
		try
		{
			// Shallow copy: arrays and Length objects are shared, so changing a shared array
			// changes both styles.
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}
}
