/*
 * A 64-bit integer variable; assigned reals are truncated toward zero, and the value reads as a
 * long, a double, a boolean (non-zero) or its decimal text.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An 8-byte integer.
 */
public class WDEntier8 extends WDValue {

	private long valeur;

	public WDEntier8() {
	}

	public WDEntier8(long valeur) {
		this.valeur = valeur;
	}

	public WDEntier8(WDObjet valeur) {
		setValeur(valeur);
	}

	@Override
	public String getString() {
		return Long.toString(valeur);
	}

	@Override
	public long getLong() {
		return valeur;
	}

	@Override
	public double getDouble() {
		return valeur;
	}

	@Override
	public boolean getBoolean() {
		return valeur != 0;
	}

	@Override
	public void setValeur(WDObjet v) {
		WDObjet x = v.getValeur();
		// The (long) cast truncates toward zero, saturates at the long range and turns NaN into 0.
		valeur = x.isReel() ? (long) x.getDouble() : x.getLong();
	}

	@Override
	public void setValeur(int v) {
		valeur = v;
	}

	@Override
	public void setValeur(long v) {
		valeur = v;
	}

	@Override
	public void razVariable() {
		valeur = 0;
	}

	@Override
	public boolean isEntier() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 9;
	}

	@Override
	public String getNomType() {
		return "8-byte integer";
	}

	@Override
	public Object getJSONValue() {
		// Boxed as a Long.
		return valeur;
	}
}
