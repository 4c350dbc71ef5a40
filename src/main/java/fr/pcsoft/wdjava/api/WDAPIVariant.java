/*
 * Converts between JSON text and language values with org.json. jsonVersVariant parses the text,
 * and versValeur rebuilds the tree recursively as structures, arrays and scalars inside a new
 * variant. variantVersJSON goes the other way through versJSON, which unwraps nested values and
 * maps classes to objects, collections to arrays and scalars to JSON primitives.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDStructure2;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

/**
 * JSON and variants: JSONVersVariant and VariantVersJSON. A JSON object becomes a structure of
 * variants (members in the JSON order), an array an array of variants.
 */
public final class WDAPIVariant
{
	private WDAPIVariant()
	{
	}

	// JSONVersVariant: the variant holding the JSON text's value
	public static WDObjet jsonVersVariant(WDObjet json)
	{
		WDVariant variant = new WDVariant();
		try
		{
			// nextValue reads only the first JSON value of the text, so a bare scalar such as 42
			// is accepted as well as an object or an array.
			variant.setValeur(versValeur(new JSONTokener(json.getString()).nextValue()));
		}
		catch (JSONException e)
		{
			WDErreurManager.raiseError("Invalid JSON: " + e.getMessage());
		}
		return variant;
	}

	// The language value of a JSON value
	private static WDObjet versValeur(Object o) throws JSONException
	{
		if (o instanceof JSONObject)
		{
			JSONObject objet = (JSONObject) o;
			WDStructure2 structure = new WDStructure2();
			for (Iterator<String> it = objet.keys(); it.hasNext();)
			{
				String sCle = it.next();
				// Each key becomes a member of the structure, and its value is converted
				// recursively, so nesting follows the JSON.
				structure.addMember(sCle, null).setValeur(versValeur(objet.get(sCle)));
			}
			return structure;
		}
		if (o instanceof JSONArray)
		{
			JSONArray tab = (JSONArray) o;
			WDTableauSimple tableau = new WDTableauSimple(1, new int[] { 0 }, 0, 31);
			for (int i = 0; i < tab.length(); i++)
			{
				tableau.addElement(versValeur(tab.get(i)));
			}
			return tableau;
		}
		if (o == JSONObject.NULL)
		{
			return WDObjet.NULL;
		}
		if (o instanceof Boolean)
		{
			return new WDBooleen((Boolean) o);
		}
		// Integers stay integral: a value beyond the int range, such as 3000000000, arrives as
		// Long and becomes WDEntier8, while any other number, such as 1.5, becomes WDReel.
		if (o instanceof Integer)
		{
			return new WDEntier((Integer) o);
		}
		if (o instanceof Long)
		{
			return new WDEntier8((Long) o);
		}
		if (o instanceof Number)
		{
			return new WDReel(((Number) o).doubleValue());
		}
		// Strings, and anything not matched above, become text through toString.
		return new WDChaineU(o.toString());
	}

	// VariantVersJSON: the JSON text of a variant
	public static WDObjet variantVersJSON(WDObjet variant)
	{
		try
		{
			Object json = versJSON(variant);
			// A top-level string is quoted so the result is valid JSON: abc gives "abc". Objects
			// and arrays serialize themselves through toString.
			return new WDChaine(json instanceof String ? JSONObject.quote((String) json) : json.toString());
		}
		catch (JSONException e)
		{
			WDErreurManager.raiseError(e.getMessage());
			return null;
		}
	}

	// The JSON value of a language value
	private static Object versJSON(WDObjet v) throws JSONException
	{
		WDObjet valeur = v.getValeur();
		// getValeur is followed until it returns its own object, which removes nested variants or
		// references and reaches the actual value.
		while (valeur != valeur.getValeur())
		{
			valeur = valeur.getValeur();
		}
		// Classes and collections are tested before the scalar checks, so their members and
		// elements are converted one by one through the same recursion.
		if (valeur instanceof WDClasse)
		{
			JSONObject objet = new JSONObject();
			for (WDClasse.Membre m : ((WDClasse) valeur).getMembres())
			{
				objet.put(m.m_strNomMembreWL, versJSON(m.m_refMembre));
			}
			return objet;
		}
		if (valeur instanceof WDCollection)
		{
			WDCollection c = (WDCollection) valeur;
			JSONArray tab = new JSONArray();
			for (int i = 0; i < c.getCount(); i++)
			{
				tab.put(versJSON(c.getElementAt(i)));
			}
			return tab;
		}
		if (valeur.isNull())
		{
			return JSONObject.NULL;
		}
		if (valeur.isBooleen())
		{
			return valeur.getBoolean();
		}
		// Integers are tested before other numbers, so 3 is written as 3 and not 3.0.
		if (valeur.isEntier())
		{
			return valeur.getLong();
		}
		if (valeur.isNumerique())
		{
			return valeur.getDouble();
		}
		return valeur.getString();
	}
}
