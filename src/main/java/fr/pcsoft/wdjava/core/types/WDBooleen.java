/*
 * Boolean kept as a Java boolean: every numeric view reads it as 1 or 0, and assignment converts
 * through the source's getBoolean.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A boolean. As text it is "1" or "0"; from text, "" and "0" are false ("True" is true).
 */
public class WDBooleen extends WDValue {

	private boolean valeur;

	public WDBooleen() {
	}

	public WDBooleen(boolean valeur) {
		this.valeur = valeur;
	}

	public WDBooleen(WDObjet valeur) {
		setValeur(valeur);
	}

	@Override
	public String getString() {
		return valeur ? "1" : "0";
	}

	@Override
	public boolean getBoolean() {
		return valeur;
	}

	@Override
	public long getLong() {
		return valeur ? 1 : 0;
	}

	@Override
	public double getDouble() {
		return valeur ? 1 : 0;
	}

	@Override
	public void setValeur(WDObjet v) {
		// getValeur first unwraps a WDInstance to its object, so the conversion is the held
		// value's own getBoolean.
		valeur = v.getValeur().getBoolean();
	}

	@Override
	public void setValeur(boolean v) {
		valeur = v;
	}

	@Override
	public void razVariable() {
		valeur = false;
	}

	@Override
	public boolean isBooleen() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 1;
	}

	@Override
	public String getNomType() {
		return "Boolean";
	}

	@Override
	public Object getJSONValue() {
		// Boxed as a Boolean, so JSON sees true or false rather than 1 or 0.
		return valeur;
	}
}
