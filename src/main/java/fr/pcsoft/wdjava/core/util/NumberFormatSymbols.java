/*
 * Reads the grouping and decimal separators of the default locale once, when the class loads, into
 * public static fields. A non-breaking grouping space is stored as a plain space, and later
 * changes to the locale are not picked up.
 */
package fr.pcsoft.wdjava.core.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberFormatSymbols {
	
	public static char groupingSeparator = 0;
	public static char decimalSeparator = 0;
	
	static {
		initSeparators();
	}
	
	private static void initSeparators() {
		DecimalFormat decimalFormat = new DecimalFormat();
		DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
		groupingSeparator = decimalFormatSymbols.getGroupingSeparator();
		if (groupingSeparator == ((char)160)) {	// Espace insécable (160) => espace classique (32)
			groupingSeparator = (char)32;
		}
		decimalSeparator = decimalFormatSymbols.getDecimalSeparator();
	}
}
