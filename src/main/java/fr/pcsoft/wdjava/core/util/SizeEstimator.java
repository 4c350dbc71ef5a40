package fr.pcsoft.wdjava.core.util;

/**
 * Cette classe permet d'estimer, en octet, la taille des différents types de variables.
 * 
 */
public class SizeEstimator {

	public static final int OBJECT_SIZE_32 = 16;
	public static final int OBJECT_SIZE_64 = 24;
	public static final int ARRAY_HEADER_SIZE_32 = 12;
	public static final int ARRAY_HEADER_SIZE_64 = 16;
	public static final int REFERENCE_SIZE_32 = 4;
	public static final int REFERENCE_SIZE_64 = 8;
	public static final int BOXED_VALUE_SIZE_32 = 16;
	public static final int BOXED_VALUE_SIZE_64 = 16;
	public static final int STRING_OBJECT_SIZE_32 = 56;
	public static final int STRING_OBJECT_SIZE_64 = 72;
	public static final int LIST_ENTRY_SIZE_32 = 16;
	public static final int LIST_ENTRY_SIZE_64 = 24;
	public static final int MAP_ENTRY_SIZE_32 = 16;
	public static final int MAP_ENTRY_SIZE_64 = 24;

	/**
	 * Cette méthode permet d'estimer la taille, en octet, d'une variable selon son type.
	 * <br>Le type de variable utilisé est donc celui renseigné dans les ressources.
	 * 
	 * @param iType Le type de la variable.
	 * @return La taille du type de la variable, ou 0 si le type n'est pas reconnu.
	 */
	public static int sizeOfType(final int iType) {
		final int nbBytes;
		switch (iType) {
			case 1 :
			case 4 :
			case 8 :
			case 16 :
			case 19 :
			case 28 :
			case 30 :
			case 36 :
			case 37 :
			case 111 :
				nbBytes = 4;
				break;
			case 5 :
			case 9 :
			case 14 :
				nbBytes = 8;
				break;
			case 10 :
				nbBytes = 10;
				break;
			case 12 :
				nbBytes = 8;
				break;
			case 17 :
			case 81 :
				nbBytes = 1;
				break;
			case 24 :
				nbBytes = 9;
				break;
			case 25 :
				nbBytes = 10;
				break;
			case 26 :
				nbBytes = 8;
				break;
			case 27 :
				nbBytes = 8;
				break;
			default :
				nbBytes = 0;
		}
		return nbBytes;
	}

	/**
	 * Cette méthode permet d'estimer, en octet, la taille d'une chaîne de caractère.<br>
	 * Le calcul est obtenu en sachant que les caractère sont traités sur 2 octets en UTF-16.
	 * 
	 * @param chaineEstimation La chaîne à traiter.
	 * @return Le nombre d'octet que nécessite la chaîne.
	 */
	public static long sizeOfString(final String chaineEstimation) {
		return (chaineEstimation == null ? 0L : chaineEstimation.length() * 2 + 38);
	}

	/**
	 * Cette méthode permet d'estimer, en octet, le conteneur d'un tableau d'octets.
	 * 
	 * @param oData Le tableau d'octets à considérer.
	 * @return La taille d'octet que nécessite le conteneur du tableau.
	 */
	public static long sizeOfBytes(final byte[] oData) {
		final long nbBytes = oData.length + 14;
		return nbBytes;
	}
}
