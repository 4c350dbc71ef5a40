/*
 * Copies one file through java.nio, optionally replacing the destination and carrying over the
 * modification time. Any IOException becomes a FileException naming both paths.
 */
package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Opérations sur des fichiers entiers.
 */
public final class FileOperations
{
	private FileOperations()
	{
	}

	// Copie un fichier ; écrase la destination si demandé, sinon échoue si elle existe
	public static void copy(String source, String destination, int options, boolean ecrase, boolean garderDate) throws FileException
	{
		File src = FileUtils.toFile(source);
		File dst = FileUtils.toFile(destination);
		try
		{
			if (ecrase)
			{
				Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			else
			{
				// Without REPLACE_EXISTING, Files.copy fails when the destination exists, and that
				// failure is reported as a FileException.
				Files.copy(src.toPath(), dst.toPath());
			}
			if (garderDate)
			{
				// Set after the copy, because the copy gives the destination a new modification
				// time.
				dst.setLastModified(src.lastModified());
			}
		}
		catch (IOException e)
		{
			throw new FileException(source + " -> " + destination, e.getMessage());
		}
	}
}
