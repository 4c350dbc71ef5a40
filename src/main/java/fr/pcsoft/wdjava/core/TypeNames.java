/*
 * Maps a type code to a name for use in error messages.
 */
package fr.pcsoft.wdjava.core;

/**
 * Nom WL d'un type à partir de son code, pour les messages d'erreur.
 */
public final class TypeNames
{
	private TypeNames()
	{
	}

	public static String getName(int type)
	{
		switch (type)
		{
			case 2005:
				return "xmlAttribut";
			case 2006:
				return "xmlNamespace";
			// Any other code comes back as its decimal text, so 7 gives "7".
			default:
				return String.valueOf(type);
		}
	}
}
