/*
 * The single Null value: empty text, 0 as a number, a null JSON value, and true for isNull.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * The Null value (one instance, WDObjet.NULL). It equals the empty value of any type.
 */
public final class WDNull extends WDObjet {

	public static WDNull getInstance() {
		// Relies on WDObjet.NULL being a WDNull instance.
		return (WDNull) WDObjet.NULL;
	}

	@Override
	public String getString() {
		return "";
	}

	@Override
	public double getDouble() {
		return 0;
	}

	@Override
	public long getLong() {
		return 0;
	}

	@Override
	public boolean isNull() {
		return true;
	}

	@Override
	public Object getJSONValue() {
		// A Java null, so JSON output writes null.
		return null;
	}

	@Override
	public String getNomType() {
		return "Null";
	}
}
