/*
 * Holds a mark's length in bytes and the name of the charset it designates; FileUtils.detectBom
 * builds it.
 */
package fr.pcsoft.wdjava.file;

/**
 * Marque d'ordre des octets (BOM) trouvée au début d'un contenu : sa longueur et le jeu de caractères qu'elle désigne.
 */
public class BomInfo
{
	private final int length;
	private final String charsetName;

	public BomInfo(int length, String charsetName)
	{
		this.length = length;
		this.charsetName = charsetName;
	}

	public int getBomLength()
	{
		return length;
	}

	public String getCharsetName()
	{
		return charsetName;
	}
}
