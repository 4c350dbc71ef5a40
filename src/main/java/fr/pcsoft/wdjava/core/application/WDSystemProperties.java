package fr.pcsoft.wdjava.core.application;

/**
 * Reads a named property: BUILD properties are those of the running program (Java system
 * properties), SYSTEM properties are the device's (android.os.SystemProperties).
 */
public final class WDSystemProperties
{
	private WDSystemProperties()
	{
	}

	// The property's value, or the default when it is not set
	public static String getProperty(WDPropertyScope scope, String nom, String defaut)
	{
		String valeur = null;
		if (scope == WDPropertyScope.SYSTEM)
		{
			try
			{
				// Hidden class of the platform, reached by reflection
				valeur = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, nom);
			}
			catch (ReflectiveOperationException | RuntimeException e)
			{
				valeur = null;
			}
		}
		else
		{
			valeur = System.getProperty(nom);
		}
		return valeur == null || valeur.isEmpty() ? defaut : valeur;
	}

	public static String getString(WDPropertyScope scope, String nom, String defaut)
	{
		return getProperty(scope, nom, defaut);
	}

	// "true"/"1" give true, "false"/"0" false, anything else the default
	public static boolean getBoolean(WDPropertyScope scope, String nom, boolean defaut)
	{
		String valeur = getProperty(scope, nom, null);
		if (valeur == null)
		{
			return defaut;
		}
		if (valeur.equalsIgnoreCase("true") || valeur.equals("1"))
		{
			return true;
		}
		if (valeur.equalsIgnoreCase("false") || valeur.equals("0"))
		{
			return false;
		}
		return defaut;
	}
}
