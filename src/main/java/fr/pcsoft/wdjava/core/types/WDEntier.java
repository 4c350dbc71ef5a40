/*
 * A 32-bit integer variable: every way in (constructors and setters) narrows to int, so larger
 * values keep only their low 32 bits and reals are truncated toward zero first.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A 4-byte integer. A value beyond 4 bytes assigned to it wraps around; a real is truncated.
 */
public class WDEntier extends WDValue {

	private int valeur;

	public WDEntier() {
	}

	public WDEntier(int valeur) {
		this.valeur = valeur;
	}

	public WDEntier(long valeur) {
		this.valeur = (int) valeur;
	}

	public WDEntier(double valeur) {
		// Casting through long keeps the wrap-around: 3.9e9 truncates to 3900000000 and then wraps
		// to -394967296, whereas a direct (int) cast would stop at Integer.MAX_VALUE.
		this.valeur = (int) (long) valeur;
	}

	public WDEntier(String valeur) {
		// The text's integer reading is narrowed to 32 bits the same way.
		this.valeur = (int) WDChaine.valEntier(valeur);
	}

	public WDEntier(WDObjet valeur) {
		setValeur(valeur);
	}

	@Override
	public String getString() {
		return Integer.toString(valeur);
	}

	@Override
	public int getInt() {
		return valeur;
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
		// A real is truncated through long as in the double constructor; any other value gives its
		// long, cut to 32 bits.
		valeur = x.isReel() ? (int) (long) x.getDouble() : (int) x.getLong();
	}

	@Override
	public void setValeur(int v) {
		valeur = v;
	}

	@Override
	public void setValeur(long v) {
		valeur = (int) v;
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
		return 8;
	}

	@Override
	public String getNomType() {
		return "Integer";
	}

	@Override
	public Object getJSONValue() {
		// Boxed as an Integer.
		return valeur;
	}
}
