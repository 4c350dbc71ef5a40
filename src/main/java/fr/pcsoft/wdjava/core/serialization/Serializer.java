/*
 * Counterpart of Deserializer: serializeInto writes an object's text into datas in the format
 * named by getTypeName, and may fail with SerializationException.
 */
package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Écrit un objet sérialisable dans un format (JSON...).
 */
public interface Serializer
{
	// Nom du format
	String getTypeName();

	// Sérialise pInstance et range le texte produit dans pDatas
	void serializeInto(SerializableObject instance, WDObjet datas) throws SerializationException;

	void release();
}
