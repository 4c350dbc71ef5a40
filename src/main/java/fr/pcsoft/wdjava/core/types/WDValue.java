/*
 * Common base of the simple-type values: WDVariant copies these on assignment, and the XML
 * serialisation type defaults to "string".
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Base of the values of a simple type (strings, numbers, booleans, dates, ...).
 */
public abstract class WDValue extends WDObjet implements WDTypedValue {

	/** A value read as a real by this type. */
	protected double toDouble(WDObjet valeur) {
		return valeur.getDouble();
	}

	/** The XML Schema type used when the value is serialised. */
	public String getTypeXMLPourSerialisation() {
		// Subclasses can override this default.
		return "string";
	}
}
