/*
 * Lists the properties that getProp and setProp accept, and finds one from its written name.
 */
package fr.pcsoft.wdjava.core;

/**
 * Properties read or written with getProp/setProp (v..Name).
 */
public enum EWDPropriete {
	PROP_ANNEE,
	PROP_ATTRIBUT,
	PROP_CONTENU,
	PROP_COULEUR,
	PROP_ENCODAGE,
	PROP_EXISTE,
	PROP_JOUR,
	PROP_LATITUDE,
	PROP_LONGITUDE,
	PROP_MOIS,
	PROP_NAMESPACE,
	PROP_NAMESPACEDECLARE,
	PROP_NOEUDFILS,
	PROP_NOEUDRACINE,
	PROP_OCCURRENCE,
	PROP_POSITION,
	PROP_SOURCEXML,
	PROP_TEXTE,
	PROP_URI,
	PROP_VALEUR,
	PROP_VERSION,
	PROP_VISIBLE;

	/** The property of a name such as "Occurrence" (case and accents ignored), or null. */
	public static EWDPropriete getPropByName(String nom) {
		// NFD splits each accented letter into a base letter plus marks, and the marks are then
		// removed: "Année" gives "PROP_ANNEE". A name with spaces or other extra characters
		// matches nothing and gives null.
		String n = "PROP_" + java.text.Normalizer.normalize(nom, java.text.Normalizer.Form.NFD)
				.replaceAll("\\p{M}", "").toUpperCase(java.util.Locale.ROOT);
		for (EWDPropriete p : values()) {
			if (p.name().equals(n)) {
				return p;
			}
		}
		return null;
	}
}
