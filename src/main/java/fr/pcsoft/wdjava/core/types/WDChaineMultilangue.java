/*
 * Chooses between two translations by the default locale's language, which is read at each call,
 * so a locale change applies to the next text.
 */
package fr.pcsoft.wdjava.core.types;

import java.util.Locale;

/**
 * Texts given in the project's languages (English, Dutch).
 */
public final class WDChaineMultilangue {

	private WDChaineMultilangue() {
	}

	/** The text of the running language: the Dutch one on a Dutch device, else the English one. */
	public static String getString(String anglais, String neerlandais) {
		return "nl".equals(Locale.getDefault().getLanguage()) ? neerlandais : anglais;
	}
}
