/*
 * Parses FTP listing lines in the MLSD fact format into StampedValue entries; accepts tells
 * whether a line looks like that format.
 */
package fr.pcsoft.wdjava.jni;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Lit une ligne de liste FTP au format MLSD / MLST : des faits « nom=valeur; » puis un espace et le nom.
 */
public class MlsdListingParser implements ConnectionProvider
{
	// Vrai si la ligne est au format MLSD
	public static boolean accepts(String ligne)
	{
		// Needs one or more 'name=value;' facts with no space in the name, then a space and the
		// name; for example type=file;size=12; a.txt matches.
		return ligne.trim().matches("(?s)([^=; ]+=[^;]*;)+ .*");
	}

	@Override
	public void release()
	{
	}

	@Override
	public boolean isFormatFixed()
	{
		return true;
	}

	// Entrée décrite par la ligne : nom, dossier ou non, taille, date de modification
	@Override
	public StampedValue parseLine(String dossier, String ligne)
	{
		String s = ligne.trim();
		int espace = s.indexOf(' ');
		if (espace < 0)
		{
			// A line with no space has no facts, so the whole line becomes the name.
			return new StampedValue(s);
		}
		boolean estDossier = false;
		long taille = 0;
		Date date = null;
		// Only type, size and modify are used, with fact names matched without regard to case; a
		// fact without '=' is skipped.
		for (String fait : s.substring(0, espace).split(";"))
		{
			int egal = fait.indexOf('=');
			if (egal < 0)
			{
				continue;
			}
			String cle = fait.substring(0, egal).toLowerCase(Locale.ROOT);
			String val = fait.substring(egal + 1);
			if (cle.equals("type"))
			{
				estDossier = val.equalsIgnoreCase("dir") || val.equalsIgnoreCase("cdir") || val.equalsIgnoreCase("pdir");
			}
			else if (cle.equals("size"))
			{
				taille = Long.parseLong(val);
			}
			else if (cle.equals("modify"))
			{
				date = litDate(val);
			}
		}
		// The name is everything after the first space, so it may contain spaces; read-only is
		// always false here.
		return new StampedValue(s.substring(espace + 1), date, estDossier, false, taille);
	}

	// Date MLSD : AAAAMMJJHHMMSS en temps universel
	private static Date litDate(String val)
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		try
		{
			// Only the first 14 digits are parsed, so a fraction of a second after them is
			// dropped, and the time is read as UTC.
			return f.parse(val.length() > 14 ? val.substring(0, 14) : val);
		}
		catch (ParseException e)
		{
			return null;
		}
	}
}
