/*
 * Gives PROP_NAMESPACE the code 1 and every other ordinal 0, and tolerates the constant's absence
 * at runtime.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;

class NamespacePropertyIndex
{
	static final int[] namespaceIndexes = new int[EWDPropriete.values().length];
	static
	{
		try
		{
			namespaceIndexes[EWDPropriete.PROP_NAMESPACE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
