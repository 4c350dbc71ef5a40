/*
 * Text value plus the static conversions the other types reuse: val, valEntier and versBooleen all
 * go through prefixeNumerique, while versOctets and versTexte map characters to bytes. The text is
 * never null, and the unicode flag is fixed at construction and only changes the reported type
 * name.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.nio.charset.Charset;

/**
 * A string, and the conversions between strings and numbers, booleans and bytes.
 */
public class WDChaine extends WDValue {

	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private String valeur;
	private final boolean unicode;

	public WDChaine() {
		this("", false);
	}

	public WDChaine(String valeur) {
		this(valeur, false);
	}

	public WDChaine(String valeur, boolean unicode) {
		this.valeur = valeur == null ? "" : valeur;
		this.unicode = unicode;
	}

	/** "1" or "0". */
	public WDChaine(boolean valeur) {
		this(valeur ? "1" : "0", false);
	}

	public WDChaine(byte[] octets) {
		this(versTexte(octets), false);
	}

	/* ---------------- conversions ---------------- */

	/**
	 * The numeric prefix of a text as val() reads it: leading blanks skipped, a sign, digits,
	 * a decimal point and digits, an exponent. "" when the text does not start with a number.
	 */
	public static String prefixeNumerique(String s) {
		int n = s.length(), p = 0;
		// Only spaces and tabs are skipped before the number.
		while (p < n && (s.charAt(p) == ' ' || s.charAt(p) == '\t')) {
			p++;
		}
		int debut = p;
		if (p < n && (s.charAt(p) == '-' || s.charAt(p) == '+')) {
			p++;
		}
		int chiffres = 0;
		while (p < n && Character.isDigit(s.charAt(p))) {
			p++;
			chiffres++;
		}
		if (p < n && s.charAt(p) == '.') {
			int q = p + 1;
			while (q < n && Character.isDigit(s.charAt(q))) {
				q++;
				chiffres++;
			}
			p = q;
		}
		// Digits on either side of the point count, so ".5" and "5." are numbers, but "-" or "."
		// alone give "".
		if (chiffres == 0) {
			return "";
		}
		if (p < n && (s.charAt(p) == 'e' || s.charAt(p) == 'E')) {
			int q = p + 1;
			if (q < n && (s.charAt(q) == '-' || s.charAt(q) == '+')) {
				q++;
			}
			// The exponent is taken only when a digit follows: " -12.5e3x" gives "-12.5e3", but
			// "3e" or "3e+" give "3".
			if (q < n && Character.isDigit(s.charAt(q))) {
				while (q < n && Character.isDigit(s.charAt(q))) {
					q++;
				}
				p = q;
			}
		}
		return s.substring(debut, p);
	}

	/** val(): the number a text starts with, 0 when none ("42" = 42, " 4.5" = 4.5, "" = 0). */
	public static double val(String s) {
		String p = prefixeNumerique(s);
		if (p.isEmpty()) {
			return 0;
		}
		// "5." is read as "5.0", and a leading point gets a zero, so "-.5" becomes "-0.5" before
		// parsing.
		if (p.endsWith(".")) {
			p = p + "0";
		}
		return Double.parseDouble(p.startsWith(".") || p.startsWith("-.") || p.startsWith("+.") ? p.replace(".", "0.") : p);
	}

	/** val() as an 8-byte integer, exact for integral texts. */
	public static long valEntier(String s) {
		String p = prefixeNumerique(s);
		// An empty prefix also counts as integral; Long.parseLong then fails on it, and val gives
		// 0.
		if (estTexteEntier(p)) {
			try {
				return Long.parseLong(p.startsWith("+") ? p.substring(1) : p);
			} catch (NumberFormatException e) {
				// beyond 8 bytes: read as a real
			}
		}
		// Texts that are not integral or too large go through a double: "2.9" gives 2, and a
		// 20-digit number saturates at Long.MAX_VALUE under the cast.
		return (long) val(s);
	}

	/** True when the numeric prefix of the text has no decimal part. */
	public static boolean estTexteEntier(String s) {
		String p = prefixeNumerique(s);
		return p.indexOf('.') < 0 && p.indexOf('e') < 0 && p.indexOf('E') < 0;
	}

	/** A text as a boolean: "" and "0" are false, other numbers true, "True"/"False" by name. */
	public static boolean versBooleen(String s) {
		String t = s.trim();
		if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("vrai")) {
			return true;
		}
		// Any other text is true only when its numeric prefix is non-zero: "False", "abc" and
		// "0.0" are false, and "2" is true.
		return val(t) != 0;
	}

	/** The bytes of a text: one byte per character, UTF-8 when a character is beyond 255. */
	public static byte[] versOctets(String s) {
		for (int k = 0; k < s.length(); k++) {
			// One character above 255 switches the whole text to UTF-8, so characters from 128 to
			// 255 then take two bytes. versTexte gives back the same text only when every
			// character is at most 255.
			if (s.charAt(k) > 255) {
				return s.getBytes(UTF8);
			}
		}
		return s.getBytes(LATIN1);
	}

	/** Bytes as a text, one character per byte. */
	public static String versTexte(byte[] octets) {
		return octets == null ? "" : new String(octets, LATIN1);
	}

	/* ---------------- value ---------------- */

	@Override
	public String getString() {
		return valeur;
	}

	@Override
	public double getDouble() {
		return val(valeur);
	}

	@Override
	public long getLong() {
		return valEntier(valeur);
	}

	/** The number the text holds. */
	public double getNumericValue() {
		return val(valeur);
	}

	/** Size in bytes. */
	public int getByteSize() {
		return getDonneeBinaire().length;
	}

	@Override
	public void setValeur(WDObjet v) {
		valeur = v.getValeur().getString();
	}

	@Override
	public void setValeur(String v) {
		valeur = v == null ? "" : v;
	}

	@Override
	public void setValeur(byte[] v) {
		valeur = versTexte(v);
	}

	@Override
	public void razVariable() {
		valeur = "";
	}

	@Override
	public boolean isChaine() {
		return true;
	}

	@Override
	public boolean isUnicode() {
		return unicode;
	}

	@Override
	public int getTypeVar() {
		return 19;
	}

	@Override
	public String getNomType() {
		return unicode ? "Unicode string" : "String";
	}
}
