/*
 * Gives PROP_ENCODAGE, PROP_NOEUDRACINE and PROP_VERSION the codes 1, 2 and 3 and every other
 * property ordinal 0. A constant missing at runtime leaves its slot at 0.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;

class DocumentPropertyIndex
{
	static final int[] documentIndexes = new int[EWDPropriete.values().length];
	static
	{
		try
		{
			documentIndexes[EWDPropriete.PROP_ENCODAGE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			documentIndexes[EWDPropriete.PROP_NOEUDRACINE.ordinal()] = 2;
		}
		catch (NoSuchFieldError e1)
		{
		}
		try
		{
			documentIndexes[EWDPropriete.PROP_VERSION.ordinal()] = 3;
		}
		catch (NoSuchFieldError e2)
		{
		}
	}
}
