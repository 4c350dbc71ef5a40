/*
 * Builds the optional-separator concatenation in steps: [s] + b and a + [s] are kept as pending
 * WDChaineOptionnelle values, and joindre decides on the separator once both sides are known.
 * While a value is pending, its text is the known side alone, and its unicode flag is always off.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An optional string [s] in a concatenation a + [s] + b: s is put between a and b only when both
 * are non-empty, a does not already end with it and b does not already start with it.
 */
public class WDChaineOptionnelle extends WDChaine {

	private final String gauche;
	private final String optionnel;
	private final String suite;

	public WDChaineOptionnelle(String optionnel) {
		this(null, optionnel, null);
	}

	/** gauche: a of a + [s], null in [s] + b; suite: b of [s] + b, null while b is not known. */
	private WDChaineOptionnelle(String gauche, String optionnel, String suite) {
		super(joindre(gauche == null ? "" : gauche, optionnel, suite == null ? "" : suite));
		this.gauche = gauche;
		this.optionnel = optionnel;
		this.suite = suite;
	}

	private static String joindre(String a, String s, String b) {
		// With s ",": "x" and "y" give "x,y", "x," and "y" give "x,y", and "x" and "" give "x".
		boolean sans = a.isEmpty() || b.isEmpty() || a.endsWith(s) || b.startsWith(s);
		return a + (sans ? "" : s) + b;
	}

	/** [s] + b keeps s optional; a + [s] + b decides it now that b is known. */
	@Override
	public WDObjet opPlus(WDObjet b) {
		String droite = b.getValeur().getString();
		if (gauche != null) {
			return new WDChaine(joindre(gauche, optionnel, droite), isUnicode() || b.isUnicode());
		}
		// Further right-hand parts build up in suite while the value still waits for a left side.
		return new WDChaineOptionnelle(null, optionnel, (suite == null ? "" : suite) + droite);
	}

	/** a + ([s] + b), or a + [s] kept until its right-hand side comes. */
	public WDObjet ajouterA(WDObjet a) {
		if (gauche != null) {
			// The result is a plain string of a followed by gauche, so s is not inserted.
			return new WDChaine(a.getString() + getString(), a.isUnicode() || isUnicode());
		}
		if (suite == null) {
			return new WDChaineOptionnelle(a.getString(), optionnel, null);
		}
		return new WDChaine(joindre(a.getString(), optionnel, suite), a.isUnicode() || isUnicode());
	}
}
