/*
 * Groups static path and file helpers. The path helpers work on both '/' and '\\' separators and
 * on "C:"-style drives, and extractPart does the splitting behind the part-extraction helpers. The
 * file helpers create directories, total sizes, read bytes, detect byte order marks, resolve URLs
 * and look up MIME types. Failures are thrown as FileException.
 */
package fr.pcsoft.wdjava.file;

import android.webkit.MimeTypeMap;

import fr.pcsoft.wdjava.core.ReadOptions;
import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;

/**
 * Chemins et fichiers : parties d'un chemin, séparateurs, dossiers, lecture, BOM, type MIME.
 */
public final class FileUtils
{
	// Parties d'un chemin (combinables) : disque, répertoire, nom, extension
	public static final int DISQUE = 1;
	/**
	 * The parts are separate bits, so they can be combined. For example, REPERTOIRE | NOM |
	 * EXTENSION = 14 gives a path without its drive.
	 */
	public static final int REPERTOIRE = 2;
	public static final int NOM = 4;
	public static final int EXTENSION = 8;

	private FileUtils()
	{
	}

	// Le fichier désigné par un chemin
	public static File getFile(String chemin)
	{
		return new File(chemin);
	}

	public static File toFile(String chemin)
	{
		return getFile(chemin);
	}

	// Chemin terminé par un séparateur
	public static String addSeparator(String chemin)
	{
		// Null gives "", and an empty path or one that already ends in either separator is
		// returned unchanged. Otherwise the platform separator is appended, so "a/b" becomes
		// "a/b/" on Android.
		if (chemin == null || chemin.isEmpty() || chemin.endsWith("/") || chemin.endsWith("\\"))
		{
			return chemin == null ? "" : chemin;
		}
		return chemin + File.separator;
	}

	public static String completePath(String chemin)
	{
		return addSeparator(chemin);
	}

	// Chemin aux séparateurs '/' et sans séparateur final
	public static String normalizePath(String chemin)
	{
		// Backslashes become '/', and trailing slashes are removed, but a lone "/" is kept. For
		// example, "C:\\dir\\" becomes "C:/dir".
		String s = chemin.replace('\\', '/');
		while (s.length() > 1 && s.endsWith("/"))
		{
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	// Parties choisies d'un chemin (DISQUE, REPERTOIRE, NOM, EXTENSION) ; le répertoire garde son séparateur final
	public static String extractPart(String chemin, int parties)
	{
		// Finds the last separator of either kind, or -1 when there is none.
		int fin = Math.max(chemin.lastIndexOf('/'), chemin.lastIndexOf('\\'));
		String disque = "";
		int debutRep = 0;
		// A colon at index 1 marks a drive such as "C:", which is left out of the directory part.
		if (chemin.length() >= 2 && chemin.charAt(1) == ':')
		{
			disque = chemin.substring(0, 2);
			debutRep = 2;
		}
		// For example, "C:\\dir\\file.tar.gz" gives the drive "C:", the directory "\\dir\\", the
		// name "file.tar" and the extension ".gz". The extension keeps its dot, and ".profile"
		// gives an empty name with the extension ".profile".
		String rep = fin >= debutRep ? chemin.substring(debutRep, fin + 1) : "";
		// Math.max keeps the drive out of the file name. For example, "C:" alone gives an empty
		// file name.
		String fichier = chemin.substring(Math.max(fin + 1, debutRep));
		int point = fichier.lastIndexOf('.');
		String nom = point >= 0 ? fichier.substring(0, point) : fichier;
		String ext = point >= 0 ? fichier.substring(point) : "";
		StringBuilder sb = new StringBuilder();
		if ((parties & DISQUE) != 0) sb.append(disque);
		if ((parties & REPERTOIRE) != 0) sb.append(rep);
		if ((parties & NOM) != 0) sb.append(nom);
		if ((parties & EXTENSION) != 0) sb.append(ext);
		return sb.toString();
	}

	public static String getPathPart(String chemin, int parties)
	{
		return extractPart(chemin, parties);
	}

	public static String normalizeName(String nom, int parties)
	{
		return extractPart(nom, parties);
	}

	// Crée un dossier et ses parents
	public static void createDirectory(String chemin) throws FileException
	{
		File f = getFile(chemin);
		// Succeeds when the directory already exists. The call fails when mkdirs fails and no
		// directory exists, which includes the case where a plain file already has that name.
		if (!f.isDirectory() && !f.mkdirs())
		{
			throw new FileException("Cannot create directory " + chemin);
		}
	}

	// Taille totale des fichiers d'un dossier (ou d'un fichier), sous-dossiers compris si demandé
	public static long computeSize(String chemin, boolean recursif, boolean cachesAussi) throws FileException
	{
		File f = getFile(chemin);
		if (!f.exists())
		{
			throw new FileException("File not found: " + chemin);
		}
		// The root is passed as racine, so it is listed even when not recursive and even when
		// hidden.
		return taille(f, recursif, cachesAussi, true);
	}

	private static long taille(File f, boolean recursif, boolean cachesAussi, boolean racine)
	{
		// Hidden entries below the root count for nothing unless cachesAussi is true.
		if (!cachesAussi && !racine && f.isHidden())
		{
			return 0;
		}
		if (!f.isDirectory())
		{
			return f.length();
		}
		// When not recursive, subfolders count 0, so only files directly in the root are summed.
		if (!racine && !recursif)
		{
			return 0;
		}
		long total = 0;
		// listFiles gives null for an unreadable folder, which then counts 0.
		File[] fils = f.listFiles();
		if (fils != null)
		{
			for (File e : fils)
			{
				total += taille(e, recursif, cachesAussi, false);
			}
		}
		return total;
	}

	// Contenu binaire d'un fichier
	public static byte[] readBytes(String chemin, ReadOptions options) throws FileException
	{
		try
		{
			// Reads the whole file into memory.
			return Files.readAllBytes(getFile(chemin).toPath());
		}
		catch (IOException e)
		{
			throw new FileException("Cannot read " + chemin, e.getMessage());
		}
	}

	// BOM au début des octets donnés (UTF-8, UTF-16 BE/LE, UTF-32 BE/LE), null si aucune
	public static BomInfo detectBom(byte[] b)
	{
		if (b == null)
		{
			return null;
		}
		// The four-byte marks are tested first, because the UTF-32LE mark begins with the same two
		// bytes as the UTF-16LE one.
		if (b.length >= 4 && b[0] == 0 && b[1] == 0 && (b[2] & 0xFF) == 0xFE && (b[3] & 0xFF) == 0xFF)
		{
			return new BomInfo(4, "UTF-32BE");
		}
		if (b.length >= 4 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE && b[2] == 0 && b[3] == 0)
		{
			return new BomInfo(4, "UTF-32LE");
		}
		if (b.length >= 3 && (b[0] & 0xFF) == 0xEF && (b[1] & 0xFF) == 0xBB && (b[2] & 0xFF) == 0xBF)
		{
			return new BomInfo(3, "UTF-8");
		}
		if (b.length >= 2 && (b[0] & 0xFF) == 0xFE && (b[1] & 0xFF) == 0xFF)
		{
			return new BomInfo(2, "UTF-16BE");
		}
		if (b.length >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE)
		{
			return new BomInfo(2, "UTF-16LE");
		}
		return null;
	}

	// URL d'une adresse (http:, file:...) ou d'un chemin de fichier, résolue sur base si elle est relative
	public static URL resolveUrl(String adresse, URL base) throws MalformedURLException
	{
		// A scheme needs at least two characters before the colon. So "C:\\x" is not taken as a
		// URL and is treated as a file path. When base is given, relative addresses are resolved
		// against it.
		if (adresse.matches("^[A-Za-z][A-Za-z0-9+.-]+:.*"))
		{
			return base != null ? new URL(base, adresse) : new URL(adresse);
		}
		// A file path becomes a file: URL through the file's URI, which is absolute.
		return getFile(adresse).toURI().toURL();
	}

	// Type MIME d'après l'extension
	public static String getMimeType(File fichier)
	{
		String ext = extractPart(fichier.getName(), EXTENSION);
		// The leading dot is dropped and the rest lower-cased before the lookup. A missing
		// extension, or one MimeTypeMap does not know, gives application/octet-stream.
		String type = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase());
		return type != null ? type : "application/octet-stream";
	}

	// Chemin d'un fichier du programme : un nom seul est placé dans le dossier de l'application
	public static String getFilePath(String nom)
	{
		File f = getFile(nom);
		// An absolute path is kept. A relative one is placed under the application folder, so
		// "data/x.txt" becomes <application folder>/data/x.txt.
		return f.isAbsolute() ? f.getPath() : new File(WDAppManager.getAppDirectory(), nom).getPath();
	}
}
