/*
 * Builds JSON text from serializable objects with one org.json JSONStringer. serializeInto lets
 * the instance serialize itself through begin, end and write calls, each of which appends to the
 * stringer. A value that is itself serializable recurses into its own serialize method with the
 * same writer. The finished text is formatted, converted for this writer's type name and stored in
 * the target. Calls must nest as JSON does, because the stringer rejects out-of-order calls with
 * JSONException, which is wrapped here as SerializationException.
 */
package fr.pcsoft.wdjava.core.json;

import fr.pcsoft.wdjava.core.StringConverter;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.serialization.SerializableObject;
import fr.pcsoft.wdjava.core.serialization.SerializationException;
import fr.pcsoft.wdjava.core.util.JsonValues;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonWriterImpl implements JsonWriter {

	private static final String[] labels = new String[] {
			decryptChars(prepareChars("")),
			decryptChars(prepareChars(""))};

	private static char[] prepareChars(String s)
	{
		char[] c = s.toCharArray();
		if (c.length < 2)
		{
			c[0] ^= 115;
		}
		return c;
	}

	// Decodes an obfuscated label with a repeating five-character key.
	private static String decryptChars(char[] c)
	{
		for (int i = 0, max = c.length; i < max; i++)
		{
			char key;
			switch (i % 5)
			{
			case 0:
				key = 52;
				break;
			case 1:
				key = 126;
				break;
			case 2:
				key = 6;
				break;
			case 3:
				key = 13;
				break;
			default:
				key = 115;
			}
			c[i] ^= key;
		}
		return new String(c).intern();
	}

	/**
	 * Accumulates the output; a JSONStringer builds only one top-level JSON value.
	 */
	private JSONStringer stringer = new JSONStringer();

	@Override
	public void release() {
		// After release the stringer is gone, so every later write or toString call fails.
		stringer = null;
	}

	@Override
	public final void writeValue(WDObjet valeur) throws SerializationException {
		try {
			// Null values and unallocated values both become JSON null.
			if (valeur == null || !valeur.isAlloue()) {
				stringer.value(JSONObject.NULL);
			} else {
				// A serializable value writes its own structure through this writer, recursing as
				// deep as the data goes.
				SerializableObject o = valeur.checkType(SerializableObject.class);
				if (o != null) {
					o.serialize(this);
					return;
				} else { // Valeur JAVA standard.
					stringer.value(valeur.getJSONValue());
				}
			}
		} catch (JSONException je) {
			throw new SerializationException(MessageBundle.getMessage(labels[0]), je.getMessage());
		}
	}

	@Override
	public void serializeInto(SerializableObject instance,WDObjet datas) throws SerializationException
	{
		instance.serialize(this);
		// The output is read only after serialize returns, when the JSON is complete; toString
		// formats it first.
		datas.setValeur(StringConverter.toValue(toString(), getTypeName()));
	}

	@Override
	public void writeNamedValue(String key, WDObjet valeur) throws SerializationException {
		try {
			// The key must be followed by exactly one value, which the branches below write;
			// otherwise the next call is rejected.
			stringer.key(key);
			if (valeur == null || !valeur.isAlloue()) {
				stringer.value(JSONObject.NULL);
			}else {
				SerializableObject o = valeur.checkType(SerializableObject.class);
				if (o != null) {
					o.serialize(this);
				} else { // Valeur JAVA standard.
					stringer.value(valeur.getJSONValue());
				}
			}
		} catch (JSONException je) {
			throw new SerializationException(MessageBundle.getMessage(labels[0]), je.getMessage());
		}
	}

	@Override
	public String getTypeName() {
		return labels[1];
	}

	@Override
	public void beginObject() throws SerializationException {
		try {
			stringer.object();
		} catch (JSONException je) {
			throw new SerializationException(MessageBundle.getMessage(labels[0]), je.getMessage());
		}
	}

	@Override
	public final void beginArray() throws SerializationException {
		try {
			stringer.array();
		} catch (JSONException je) {
			throw new SerializationException(MessageBundle.getMessage(labels[0]), je.getMessage());
		}
	}

	@Override
	public void endArray() throws SerializationException {
		try {
			stringer.endArray();
		} catch (JSONException je) {
			throw new SerializationException(MessageBundle.getMessage(labels[0]), je.getMessage());
		}
	}

	@Override
	public void endObject() throws SerializationException {
		try {
			stringer.endObject();
		} catch (JSONException je) {
			throw new SerializationException(MessageBundle.getMessage(labels[0]), je.getMessage());
		}
	}

	@Override
	public String toString() {
		// The stringer's raw text passes through formatText before callers see it.
		return JsonValues.formatText(stringer.toString());
	}

}
