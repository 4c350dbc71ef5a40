/*
 * Converts between org.json values and language values; the text helpers pass strings through
 * unchanged and only toWDObjet chooses a type.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.core.types.WDReel;

import org.json.JSONObject;

/**
 * Passage entre valeurs JSON (org.json) et valeurs WL.
 */
public final class JsonValues
{
	private JsonValues()
	{
	}

	// Texte JSON produit par l'écrivain, tel qu'il est rendu
	public static String formatText(String json)
	{
		return json;
	}

	// Texte JSON contenu dans une valeur WL
	public static String toStringValue(WDObjet datas)
	{
		return datas.getString();
	}

	// Scalaire JSON (booléen, entier, réel) vers la valeur WL du même type ; les autres en texte
	public static WDObjet toWDObjet(Object value)
	{
		if (value instanceof Boolean)
		{
			return new WDBooleen(((Boolean) value).booleanValue());
		}
		// Order matters: Integer and Long are tested before Number, so only other numbers, such as
		// Double, become WDReel.
		if (value instanceof Integer)
		{
			return new WDEntier(((Integer) value).intValue());
		}
		if (value instanceof Long)
		{
			return new WDEntier8(((Long) value).longValue());
		}
		if (value instanceof Number)
		{
			return new WDReel(((Number) value).doubleValue());
		}
		// JSONObject.NULL is the org.json marker for null, mapped with plain null to the shared
		// WDNull instance.
		if (value == null || value == JSONObject.NULL)
		{
			return WDNull.getInstance();
		}
		// Anything else, such as a string or a nested object or array, becomes its text.
		return new WDChaineU(value.toString());
	}
}
