package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.text.LocalizedText;

public class TextHolder extends LocalizedText {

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
