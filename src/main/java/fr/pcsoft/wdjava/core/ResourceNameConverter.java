/*
 * Turns the path of a project file into an Android resource name.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.util.StringUtils;

/**
 * Nom d'un fichier du projet vers le nom de sa ressource Android.
 */
public final class ResourceNameConverter
{
	private ResourceNameConverter()
	{
	}

	// Sans répertoire ni accent, en minuscules, tout autre caractère que [a-z0-9_] devient '_'
	public static String toResourceName(String name)
	{
		final String file = CoreHelper.getFileName(name);
		// The directory part is dropped first. Every character outside [a-z0-9_], such as a space
		// or a dot, becomes one underscore.
		return StringUtils.normalize(file).toLowerCase().replaceAll("[^a-z0-9_]", "_");
	}
}
