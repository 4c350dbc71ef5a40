/*
 * Lists the SVG length units; lookup by name matches every unit except percent.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * The units of an SVG length.
 */
public enum Unit
{
	px, em, ex, in, cm, mm, pt, pc, percent;

	// The unit of this two-letter name, null when none
	public static Unit getUnitFromName(String nom)
	{
		// The match is exact and case-sensitive; an unknown name gives null.
		for (Unit unite : values())
		{
			if (unite != percent && unite.name().equals(nom))
			{
				return unite;
			}
		}
		return null;
	}
}
