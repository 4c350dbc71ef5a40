/*
 * Writes values as JSON: nested structures open with beginObject or beginArray and close with the
 * matching end call, and writeNamedValue adds a key with its value inside an object.
 */
package fr.pcsoft.wdjava.core.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.SerializationException;
import fr.pcsoft.wdjava.core.serialization.Serializer;

public interface JsonWriter extends Serializer {

	void writeValue(WDObjet valeur) throws SerializationException;

	void writeNamedValue(String name, WDObjet valeur) throws SerializationException;

	void beginObject() throws SerializationException;

	void beginArray() throws SerializationException;

	void endArray() throws SerializationException;

	void endObject() throws SerializationException;

}
