/*
 * Fills an existing SerializableObject from datas instead of creating one; a read failure surfaces
 * as SerializationException.
 */
package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Relit dans un objet sérialisable le texte produit par un Serializer.
 */
public interface Deserializer
{
	void parseInto(WDObjet datas, SerializableObject instance) throws SerializationException;
}
