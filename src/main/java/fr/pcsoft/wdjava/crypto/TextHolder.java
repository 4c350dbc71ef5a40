/*
 * An exception type adding nothing to WDException; both constructors pass their arguments straight
 * to the matching super constructor.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.erreur.WDException;

public class TextHolder extends WDException {

	/**
	 * Constructeur de classe.
	 */
	public TextHolder(String defaultMessage) {
		super(defaultMessage);
	}

	/**
	 * Constructeur de classe.
	 */
	public TextHolder(String key, String dictionaryName) {
		super(key, dictionaryName);
	}
}
