/*
 * Writes a number with a C-like format by rebuilding it as a Java format string. A format that
 * does not match falls back to the number's own text.
 */
package fr.pcsoft.wdjava.api;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Number functions of the language.
 */
public class WDAPINum {

	// a C-like format, "%" optional: flags, width, decimals and type
	private static final Pattern FORMAT = Pattern.compile("%?([-+ 0#]*)(\\d*)(\\.\\d+)?([dioxXeEfgG])");

	// NumeriqueVersChaine: the number written with a format such as "02.0f", "0.2f" or "%X"
	public static WDObjet numeriqueVersChaine(WDObjet nombre, String format) {
		// matches needs the whole format to fit, so "x%d" falls back to plain text.
		Matcher m = FORMAT.matcher(format);
		if (!m.matches()) {
			return new WDChaineU(nombre.getString());
		}
		// "02.0f" splits into flags "0", width "2", decimals ".0" and type f, giving "%02.0f", and
		// 3.7 becomes "04".
		char type = m.group(4).charAt(0);
		String drapeaux = m.group(1);
		// Java wants a width with the "0" flag, and no decimals with integer types
		if (m.group(2).isEmpty()) {
			// "0.2f" has the "0" flag but no width, so it becomes "%.2f".
			drapeaux = drapeaux.replace("0", "");
		}
		boolean entier = "dioxX".indexOf(type) >= 0;
		// Integer types drop the decimals, and 'i' becomes 'd', which Java knows.
		String f = "%" + drapeaux + m.group(2) + (entier || m.group(3) == null ? "" : m.group(3)) + (type == 'i' ? 'd' : type);
		// Integer types take the rounded value as a long, e.g. "%X" with 255.4 gives "FF".
		Object valeur = entier ? (Object) Math.round(nombre.getDouble()) : (Object) nombre.getDouble();
		return new WDChaineU(String.format(Locale.ROOT, f, valeur));
	}
}
