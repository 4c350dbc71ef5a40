package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An optional string [s] in a concatenation a + [s] + b: s is put between a and b unless a
 * already ends with it or b already starts with it.
 */
public class WDChaineOptionnelle extends WDChaine {

	private final String optionnel;
	private final String suite;

	public WDChaineOptionnelle(String optionnel) {
		this(optionnel, "");
	}

	private WDChaineOptionnelle(String optionnel, String suite) {
		super(optionnel + suite);
		this.optionnel = optionnel;
		this.suite = suite;
	}

	/** [s] + b keeps s optional. */
	@Override
	public WDObjet opPlus(WDObjet b) {
		return new WDChaineOptionnelle(optionnel, suite + b.getValeur().getString());
	}

	/** a + ([s] + b) */
	public String ajouterA(String a) {
		boolean deja = a.endsWith(optionnel) || suite.startsWith(optionnel);
		return a + (deja ? "" : optionnel) + suite;
	}
}
