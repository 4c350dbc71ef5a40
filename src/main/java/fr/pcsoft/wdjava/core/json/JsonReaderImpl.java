/*
 * Parses JSON text and feeds it into a serializable object through a stack of JSON containers.
 * parseInto parses the whole text, pushes the root value and lets the instance deserialize itself
 * by calling size, readElement and readField, all of which read from the container at the head of
 * the stack. When a value targets another serializable object, applyValue pushes that nested array
 * or object, lets the target read from it, then pops it, so the stack depth follows the JSON
 * nesting.
 */
package fr.pcsoft.wdjava.core.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.Allocatable;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.serialization.SerializableObject;
import fr.pcsoft.wdjava.core.serialization.SerializationException;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.core.util.JsonValues;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonReaderImpl implements JsonReader {

	private static final String[] labels = new String[] {
			decryptChars(prepareChars("")),
			decryptChars(prepareChars("")),
			decryptChars(prepareChars(""))};

	private static char[] prepareChars(String s)
	{
		char[] c = s.toCharArray();
		if (c.length < 2)
		{
			c[0] ^= 14;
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
				key = 90;
				break;
			case 1:
				key = 37;
				break;
			case 2:
				key = 67;
				break;
			case 3:
				key = 60;
				break;
			default:
				key = 14;
			}
			c[i] ^= key;
		}
		return new String(c).intern();
	}

	// JSON containers being read; the current one is at the head.
	private LinkedList<Object> stack = new LinkedList<Object>();

	@Override
	public final int size() throws SerializationException {
		// Throws rather than returning zero when the head is an object or the stack is empty.
		return currentArray().length();
	}

	@Override
	public final void readElement(int i, WDObjet val) throws SerializationException {
		try {
			// An index outside the array makes get throw JSONException, which is reported as a
			// SerializationException.
			applyValue(currentArray().get(i), val);
		} catch (JSONException je) {
			throw new SerializationException(MessageBundle.formatMessage(labels[0],je.getMessage()));
		}
	}

	@Override
	public void parseInto(WDObjet datas, SerializableObject instance) throws SerializationException
	{
		try {
			// Any JSON value can be the root; a scalar root makes the first currentArray or
			// currentObject call throw.
			JSONTokener tokener = new JSONTokener(JsonValues.toStringValue(datas));
			stack.addFirst(tokener.nextValue());
			instance.deserialize(this);
		} catch (JSONException je) {
			throw new SerializationException(MessageBundle.getMessage(labels[0]),je.getMessage());
		}
	}
	@Override
	public final void readField(String nom, WDObjet val) throws SerializationException {
		try {
			JSONObject o = currentObject();
			// An exact key match is tried first; for nom "Id", a key "id" is found only by the
			// loop below, and the first such key in iteration order wins. With no match at all,
			// val keeps its current value.
			if (o.has(nom)) {
				applyValue(o.get(nom), val);
			} else {
				// Fall back to a case-insensitive key match.
				Iterator<String> it = o.keys();
				while (it.hasNext()) {
					String key = it.next();
					if (key.equalsIgnoreCase(nom)) {
						applyValue(o.get(key), val);
						return;
					}
				}
			}
		} catch (JSONException je) {
			throw new SerializationException(MessageBundle.formatMessage(labels[0],je.getMessage()));
		}
	}

	private final void applyValue(Object o, WDObjet val) throws SerializationException {
		// JSON null sets the null value and skips allocation and the type checks.
		if (o == JSONObject.NULL) {
			val.setValeur(WDNull.getInstance());
			return;
		}

		// An unallocated target is allocated before it is filled, so a nested object exists to
		// receive its fields.
		Allocatable allocatable = val.checkType(Allocatable.class);
		if (allocatable != null) {
			if (!allocatable.isAllloue())
			{
				allocatable.allocate();
			}
		}
		SerializableObject p = val.checkType(SerializableObject.class);
		if (p != null) {
			// A serializable target accepts only an array or an object; a scalar such as 5 fails
			// here.
			if (o instanceof JSONArray || o instanceof JSONObject) {
				// The push makes the nested container current for the target's reads, and the pop
				// restores the parent for the remaining fields.
				stack.addFirst(o);
				p.deserialize(this);
				stack.removeFirst();
			} else {
				throw new SerializationException(MessageBundle.getMessage(labels[0]));
			}
		} else {
			// Other targets get the scalar's text, or the JSON text of a container.
			val.setJSONValue(o.toString());
		}
	}

	public final JSONArray currentArray() throws SerializationException {
		// An empty stack and a head of the wrong kind end in the same exception; currentObject
		// below follows the same rule.
		if (stack != null && !stack.isEmpty()) {
			Object o = stack.peek();

			if (o instanceof JSONArray) {
				return (JSONArray) o;
			}
		}
		throw new SerializationException(MessageBundle.getMessage(labels[1]));
	}

	public final JSONObject currentObject() throws SerializationException {
		if (stack != null && !stack.isEmpty()) {
			Object o = stack.peek();
			if (o instanceof JSONObject) {
				return (JSONObject) o;
			}
		}
		throw new SerializationException(MessageBundle.getMessage(labels[2]));
	}
}
