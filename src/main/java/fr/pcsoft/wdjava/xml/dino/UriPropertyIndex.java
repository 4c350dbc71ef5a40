/*
 * Gives PROP_URI the code 1 and every other ordinal 0, and tolerates the constant's absence at
 * runtime.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;

class UriPropertyIndex
{
	static final int[] uriIndexes = new int[EWDPropriete.values().length];
	static
	{
		try
		{
			uriIndexes[EWDPropriete.PROP_URI.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
