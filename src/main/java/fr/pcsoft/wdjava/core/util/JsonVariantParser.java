/*
 * Turns JSON text into a WDVariant tree by reading one value with JSONTokener.nextValue and
 * walking it recursively. The target field always points at the slot that the next value must
 * fill. For objects, the parse adds one structure member per key, and for arrays it creates a
 * fixed-length array, then moves target to each child before recursing. Because target is instance
 * state that each recursive step changes, one parser must not run two parses at the same time.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDStructure2;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonVariantParser extends JSONTokener
{
	private WDObjet target;

	public JsonVariantParser(String stringToParse)
	{
		super(stringToParse);
	}

	public final WDVariant parse() throws JSONException
	{
		final WDVariant newRoot = new WDVariant();
		// The root variant is the first target, and fillVariant replaces target as it goes down
		// the tree.
		target = newRoot;
		// Only the first JSON value in the text is read, and any text after it is not checked.
		fillVariant(nextValue());
		return newRoot;
	}

	private void fillVariant(final Object value) throws JSONException
	{		
		try
		{
			if (value instanceof JSONObject)
			{			
				final JSONObject jsonObject = (JSONObject) value;
				final WDStructure2 struct = new WDStructure2();
				target.setValeur(struct);
				final Iterator<String> it = jsonObject.keys();
	
				while (it.hasNext())
				{
					String key = it.next();
					Object member = jsonObject.get(key);
					// addMember returns the new member's slot, which becomes the destination of
					// the recursive call. Each pass of the loop sets target again, so returning
					// from a deeper level does not affect the next key.
					target = struct.addMember(key, null);
					fillVariant(member);
				}
			}
			else if (value instanceof JSONArray)
			{
				final JSONArray jsonArray = (JSONArray) value;
				final int len = jsonArray.length();
				// The array is sized to the JSON length at the start, so each element already has
				// a slot to fill.
				final WDTableauSimple array = new WDTableauSimple(0, new int[] { len }, 0, 31, true);
				target.setValeur(array);
				for (int i = 0; i < len; i++)
				{
					// JSON indices from 0 are turned into the array's own indices by
					// CoreHelper.toWLIndex before the slot is fetched.
					target = array.get(CoreHelper.toWLIndex(i));
					fillVariant(jsonArray.get(i));
				}
			}
			else if (value instanceof String)
			{
				target.setValeur(new WDChaineA(value.toString(), decodedLabel));
			} else
			{
				// Numbers, booleans and the JSON null value are converted by JsonValues.toWDObjet.
				target.setValeur(JsonValues.toWDObjet(value));
			}
		} catch (JSONException x)
		{
			throw x;
		}
	}

	private static final String decodedLabel;
	static
	{
		char[] c = toDecodeChars("");
		decodedLabel = xorDecode(c);
	}

	private static final char[] toDecodeChars(String content)
	{
		char[] c = content.toCharArray();
		// For content of fewer than two characters, the first character is XORed with a fixed
		// value before xorDecode runs.
		if(c.length < 2 ) {
			c[0] = (char)((int)c[0] ^ 60);
		}
		return c;
	}

	private static final String xorDecode(char[] c)
	{		
		// Each character is XORed with a key chosen by its position modulo 5, and the result is
		// interned.
		for(int i = 0, maxi = c.length; maxi > i;i++) {
			int xor;
			switch(i % 5) {
				case 4 :
					xor = 60;
					break;
				case 3 :
					xor = 94;
					break;
				case 2 :
					xor = 101;
					break;
				case 1 :
					xor = 1;
					break;
				default:
					xor = 68;
			}
			c[i] = (char)(xor ^ c[i]);
		}
		return new String(c).intern();
	}

}
