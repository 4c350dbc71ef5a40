package fr.pcsoft.wdjava.core.build;

import fr.pcsoft.wdjava.core.application.WDPropertyScope;
import fr.pcsoft.wdjava.core.application.WDSystemProperties;

/*  Représente le n° de build actuellement exécuté. / Represents the build number that is currently run. */
public final class BuildVersion {

	private static final String[] labels = new String[] {
			decryptChars(prepareChars("")),
			decryptChars(prepareChars("")),
			decryptChars(prepareChars("")),
			decryptChars(prepareChars("")),
			decryptChars(prepareChars("")),
			decryptChars(prepareChars(""))
			};

	private static char[] prepareChars(String s)
	{
		char[] c = s.toCharArray();
		if (c.length < 2)
		{
			c[0] ^= 84;
		}
		return c;
	}

	// Decodes an obfuscated label with a repeating five-character key.
	private static String decryptChars(char[] c)
	{
		for (int i = 0, max = c.length; i < max; i++)
		{
			char key;
			switch (i % 5)
			{
			case 0:
				key = 86;
				break;
			case 1:
				key = 92;
				break;
			case 2:
				key = 124;
				break;
			case 3:
				key = 26;
				break;
			default:
				key = 84;
			}
			c[i] ^= key;
		}
		return new String(c).intern();
	}


	/*  Retourne une chaine formatée par des points en 4 parties.
	* / Returns a string formatted by dots in four parts,
	* / with a suffix appended when the build flag is set. */

	public static String getVersion()
	{
		String m = new StringBuilder(8)
			.append(WDSystemProperties.getString(WDPropertyScope.BUILD,labels[4],""))
			.append('.')
			.append(WDSystemProperties.getString(WDPropertyScope.BUILD,labels[2],""))
			.append('.')
			.append(WDSystemProperties.getString(WDPropertyScope.BUILD,labels[5],""))
			.append('.')
			.append(WDSystemProperties.getString(WDPropertyScope.BUILD,labels[3],""))
			.toString();

		if (WDSystemProperties.getBoolean(WDPropertyScope.BUILD,labels[0],false))
		{
			m = m + labels[1];
		}

		return m;
	}
}
