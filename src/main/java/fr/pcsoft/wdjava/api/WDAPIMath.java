/*
 * Rounds numbers for Arrondi through BigDecimal so that the decimal value written is what gets
 * rounded.
 */
package fr.pcsoft.wdjava.api;

import java.math.BigDecimal;
import java.math.RoundingMode;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Mathematical functions of the language.
 */
public class WDAPIMath {

	// Arrondi: rounded to the given decimals, halves away from zero
	public static WDObjet arrondi(WDObjet nombre, int decimales) {
		// Double.toString gives the shortest decimal text, so 2.675 rounds to 2.68, not the 2.67
		// its binary value would give; negative decimals round to tens, e.g. 125 with -1 gives
		// 130.
		return new WDReel(new BigDecimal(Double.toString(nombre.getDouble())).setScale(decimales, RoundingMode.HALF_UP).doubleValue());
	}
}
