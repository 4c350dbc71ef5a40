/*
 * A string variable built with the Unicode flag always set, empty by default.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * An Unicode string variable.
 */
public class WDChaineU extends WDChaine {

	public WDChaineU() {
		super("", true);
	}

	public WDChaineU(String valeur) {
		super(valeur, true);
	}
}
