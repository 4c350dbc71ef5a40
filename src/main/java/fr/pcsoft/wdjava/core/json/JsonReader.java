/*
 * Reads JSON into target values: callers take the current array's size, then read elements by
 * index, or read object fields by name.
 */
package fr.pcsoft.wdjava.core.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.serialization.Deserializer;
import fr.pcsoft.wdjava.core.serialization.SerializationException;

public interface JsonReader extends Deserializer {

	int size()  throws SerializationException;
	
	void readElement(int index, WDObjet val) throws SerializationException;
	
	void readField(String nom, WDObjet val) throws SerializationException;
	
}
