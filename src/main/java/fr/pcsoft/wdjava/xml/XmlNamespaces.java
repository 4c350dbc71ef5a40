package fr.pcsoft.wdjava.xml;

/**
 * Enumération des espaces de noms les plus usuels en XML.
 *  
 */
public interface XmlNamespaces {
	
	/**
	 * Chaîne vide.
	 */
	public static final String DEFAULT_NAMESPACE = "";	
	
	/**
	 * Chaîne vide.
	 */
	public static final String NO_NAMESPACE = "";

	/**
	 * Chaîne vide.
	 */
	public static final String EMPTY_NAMESPACE = "";	
	
	/**
	 * URL de la racine du W3C utilisé surtout dans les espaces de noms comme "http://www.w3.org/2001/XMLSchema"
	 */
	public static String W3C_NAMESPACE_ROOT = "http://www.w3.org";
	
	/**
	 * Espace de noms XML Schema 2001.
	 */
	public static String XSD_2001_NAMESPACE = W3C_NAMESPACE_ROOT + "/2001/XMLSchema";
	
	/**
	 * Espace de noms XML Schema 2000/10.
	 */
	public static String XSD_2000_10_NAMESPACE = W3C_NAMESPACE_ROOT + "/2000/10/XMLSchema";
	
	/**
	 * Espace de noms XML Schema 1999.
	 */
	public static String XSD_1999_NAMESPACE = W3C_NAMESPACE_ROOT + "/1999/XMLSchema";
}
