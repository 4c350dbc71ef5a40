/*
 * Reads configuration values with a fallback. Only JVM system properties can be read; the BUILD
 * scope, a null name and an empty name all give the default. getString and getBoolean both go
 * through getProperty.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Lecture des propriétés du système et de la génération.
 * L'application ne livre aucune propriété de génération : la valeur par défaut est rendue.
 */
public final class WDSystemProperties
{
	private WDSystemProperties()
	{
	}

	public static String getProperty(WDPropertyScope scope, String name, String defaultValue)
	{
		// An empty name is rejected here because System.getProperty throws on an empty or null
		// key.
		if (scope == WDPropertyScope.SYSTEM && name != null && name.length() > 0)
		{
			return System.getProperty(name, defaultValue);
		}
		return defaultValue;
	}

	public static String getString(WDPropertyScope scope, String name, String defaultValue)
	{
		return getProperty(scope, name, defaultValue);
	}

	public static boolean getBoolean(WDPropertyScope scope, String name, boolean defaultValue)
	{
		// null as the default shows whether the property is absent, so the boolean default is used
		// only then.
		final String value = getProperty(scope, name, null);
		// parseBoolean gives true only for "true" in any case; "yes" or "1" give false.
		return value != null ? Boolean.parseBoolean(value) : defaultValue;
	}
}
