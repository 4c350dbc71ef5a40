/*
 * Maps each EWDPropriete ordinal to a small code for attribute properties, from 1 to 6, and leaves
 * every other slot at 0. Each assignment catches NoSuchFieldError, so a constant missing at
 * runtime leaves its slot at 0 and the others still get their codes.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;

class AttributPropertyIndex
{
	/**
	 * Sized to the number of enum constants, so any ordinal can be used as an index.
	 */
	static final int[] attributIndexes = new int[EWDPropriete.values().length];
	static
	{
		try
		{
			attributIndexes[EWDPropriete.PROP_ATTRIBUT.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			attributIndexes[EWDPropriete.PROP_EXISTE.ordinal()] = 2;
		}
		catch (NoSuchFieldError e1)
		{
		}
		try
		{
			attributIndexes[EWDPropriete.PROP_NAMESPACE.ordinal()] = 3;
		}
		catch (NoSuchFieldError e2)
		{
		}
		try
		{
			attributIndexes[EWDPropriete.PROP_NAMESPACEDECLARE.ordinal()] = 4;
		}
		catch (NoSuchFieldError e3)
		{
		}
		try
		{
			attributIndexes[EWDPropriete.PROP_NOEUDFILS.ordinal()] = 5;
		}
		catch (NoSuchFieldError e4)
		{
		}
		try
		{
			attributIndexes[EWDPropriete.PROP_SOURCEXML.ordinal()] = 6;
		}
		catch (NoSuchFieldError e5)
		{
		}
	}
}
