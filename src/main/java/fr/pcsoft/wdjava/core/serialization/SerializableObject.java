/*
 * The object drives its own writing and reading by calling back into the Serializer or
 * Deserializer it is handed.
 */
package fr.pcsoft.wdjava.core.serialization;

/**
 * Objet (structure, tableau...) qui écrit et relit lui-même ses membres.
 */
public interface SerializableObject
{
	void serialize(Serializer serializer) throws SerializationException;

	void deserialize(Deserializer deserializer) throws SerializationException;
}
