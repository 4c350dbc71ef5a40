/*
 * A double-precision real variable, written as text with at most 15 significant digits and no
 * exponent; integer reads truncate toward zero.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A real (8-byte floating point).
 */
public class WDReel extends WDValue {

	private double valeur;

	public WDReel() {
	}

	public WDReel(double valeur) {
		this.valeur = valeur;
	}

	public WDReel(WDObjet valeur) {
		setValeur(valeur);
	}

	/** A real as text: 15 significant digits, no exponent, no trailing zeros (4.5, 3, 0.3). */
	public static String formater(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d)) {
			// Non-finite values cannot go through BigDecimal, so they use Java's own text ("NaN",
			// "Infinity").
			return Double.toString(d);
		}
		if (d == 0) {
			// Also covers -0.0, which gives "0".
			return "0";
		}
		// BigDecimal(d) holds the exact binary value, and rounding to 15 significant digits
		// removes its noise: 0.1 + 0.2 (0.30000000000000004) gives "0.3"; toPlainString avoids an
		// exponent, so 1e20 gives "100000000000000000000".
		return new BigDecimal(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
	}

	@Override
	public String getString() {
		return formater(valeur);
	}

	@Override
	public double getDouble() {
		return valeur;
	}

	@Override
	public long getLong() {
		// Truncates toward zero, so -2.7 gives -2.
		return (long) valeur;
	}

	@Override
	public boolean getBoolean() {
		return valeur != 0;
	}

	@Override
	public void setValeur(WDObjet v) {
		valeur = v.getValeur().getDouble();
	}

	@Override
	public void setValeur(double v) {
		valeur = v;
	}

	@Override
	public void razVariable() {
		valeur = 0;
	}

	@Override
	public boolean isReel() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 12;
	}

	@Override
	public String getNomType() {
		return "Real";
	}

	@Override
	public Object getJSONValue() {
		return valeur;
	}
}
