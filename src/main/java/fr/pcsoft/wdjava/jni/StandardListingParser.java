/*
 * Parses Unix long-listing FTP lines into StampedValue entries; the date is left null.
 */
package fr.pcsoft.wdjava.jni;

import java.util.Date;

/**
 * Lit une ligne de liste FTP au format Unix (« ls -l ») : droits, liens, propriétaire, groupe, taille, date, nom.
 */
public class StandardListingParser implements ConnectionProvider
{
	@Override
	public void release()
	{
	}

	// Le format peut encore changer (MLSD) à la lecture des lignes suivantes
	@Override
	public boolean isFormatFixed()
	{
		return false;
	}

	// Entrée décrite par la ligne : nom, dossier ou non, taille ; date inconnue
	@Override
	public StampedValue parseLine(String dossier, String ligne)
	{
		// With at most nine fields, the ninth takes the rest of the line, spaces included. A line
		// with fewer fields becomes a name-only entry.
		String[] champs = ligne.trim().split("\\s+", 9);
		if (champs.length < 9)
		{
			return new StampedValue(ligne.trim());
		}
		long taille;
		try
		{
			taille = Long.parseLong(champs[4]);
		}
		catch (NumberFormatException e)
		{
			taille = 0;
		}
		boolean estDossier = champs[0].startsWith("d");
		// Read-only when the owner's write flag, the third character, is not 'w', as in
		// -r--r--r--.
		boolean lectureSeule = champs[0].length() > 2 && champs[0].charAt(2) != 'w';
		return new StampedValue(champs[8], (Date) null, estDossier, lectureSeule, taille);
	}
}
