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
}
