/*
 * Hands serialized text back unchanged as the value to assign; typeName has no effect on the
 * result.
 */
package fr.pcsoft.wdjava.core;

/**
 * Texte produit par un sérialiseur vers la valeur à affecter.
 */
public final class StringConverter
{
	private StringConverter()
	{
	}

	// Le texte sérialisé reste du texte, quel que soit le format
	public static String toValue(String text, String typeName)
	{
		return text;
	}
}
