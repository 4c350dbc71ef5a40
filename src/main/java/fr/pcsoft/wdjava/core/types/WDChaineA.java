/*
 * WDChaine with the unicode flag always off, optionally narrowed to a charset.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * An ANSI string variable.
 */
public class WDChaineA extends WDChaine {

	public WDChaineA() {
		super("", false);
	}

	public WDChaineA(String valeur) {
		super(valeur, false);
	}

	/** The text as the charset can hold it (characters it lacks become '?'); as is when the charset is unknown. */
	public WDChaineA(String valeur, String charset) {
		super(convertir(valeur, charset), false);
	}

	private static String convertir(String valeur, String charset) {
		try {
			// Encoding and then decoding with the same charset keeps only what it can represent;
			// an unknown or illegal charset name leaves the text unchanged.
			return new String(valeur.getBytes(charset), charset);
		} catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
			return valeur;
		}
	}
}
