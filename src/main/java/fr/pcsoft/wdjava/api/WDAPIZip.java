/*
 * Manages zip archives that the caller refers to by a chosen name. Two static maps hold the open
 * handles: archives being written, as a ZipOutputStream filled by the add functions, and archives
 * opened for reading, as a ZipFile used by extraction. A name can be in only one of the two maps.
 * Every function returns an int code that indexes MESSAGES, and zipFerme must be called to finish
 * a written file and release its handle.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Fonctions du langage sur les archives zip. Une archive est désignée par le nom que lui donne zipCree ou zipOuvre ;
 * chaque fonction renvoie 0 ou un code d'erreur que zipMsgErreur traduit.
 */
public class WDAPIZip
{
	/**
	 * Codes double as indexes into MESSAGES, so a new code needs its message at the same position.
	 */
	private static final int OK = 0;
	private static final int ERR_NOM_UTILISE = 1;
	private static final int ERR_ARCHIVE_INCONNUE = 2;
	private static final int ERR_OUVERTURE = 3;
	private static final int ERR_FICHIER_ABSENT = 4;
	private static final int ERR_ECRITURE = 5;
	private static final int ERR_LECTURE = 6;
	private static final int ERR_MODE = 7;

	private static final String[] MESSAGES = {
		"No error",
		"An archive with this name is already open",
		"Unknown archive",
		"The archive file cannot be opened or created",
		"The file to add does not exist",
		"Error writing the archive",
		"Error reading or extracting the archive",
		"The archive is not open in a mode that allows this operation"
	};

	// Archives en cours de création (zipCree) et archives ouvertes en lecture (zipOuvre), par nom
	private static final Map<String, ZipOutputStream> enCreation = new HashMap<String, ZipOutputStream>();
	private static final Map<String, ZipFile> ouvertes = new HashMap<String, ZipFile>();

	// zipCree : crée le fichier d'archive et lui donne un nom
	public static synchronized int zipCree(String nom, String fichier)
	{
		// A name used in either map is refused, which keeps each name in one map only.
		if (enCreation.containsKey(nom) || ouvertes.containsKey(nom))
		{
			return ERR_NOM_UTILISE;
		}
		try
		{
			// FileOutputStream creates or truncates the file at once; a path that cannot be opened
			// throws FileNotFoundException, which is an IOException and gives ERR_OUVERTURE.
			enCreation.put(nom, new ZipOutputStream(new FileOutputStream(fichier)));
			return OK;
		}
		catch (IOException e)
		{
			return ERR_OUVERTURE;
		}
	}

	// zipOuvre : ouvre une archive existante (pour l'extraire) et lui donne un nom
	public static synchronized int zipOuvre(String nom, String fichier)
	{
		if (enCreation.containsKey(nom) || ouvertes.containsKey(nom))
		{
			return ERR_NOM_UTILISE;
		}
		try
		{
			ouvertes.put(nom, new ZipFile(fichier));
			return OK;
		}
		catch (IOException e)
		{
			return ERR_OUVERTURE;
		}
	}

	// zipAjouteFichier : ajoute un fichier. chemin : 0/Faux = nom seul ; Vrai = chemin complet ;
	// un dossier = chemin du fichier relatif à ce dossier
	public static synchronized int zipAjouteFichier(String nom, String fichier, WDObjet chemin)
	{
		ZipOutputStream zip = enCreation.get(nom);
		if (zip == null)
		{
			// A name open for reading gives ERR_MODE; a name in neither map gives
			// ERR_ARCHIVE_INCONNUE.
			return ouvertes.containsKey(nom) ? ERR_MODE : ERR_ARCHIVE_INCONNUE;
		}
		File f = new File(fichier);
		if (!f.isFile())
		{
			return ERR_FICHIER_ABSENT;
		}
		String entree;
		if (chemin.isNumerique() || chemin.isBooleen())
		{
			entree = chemin.getBoolean() ? sansRacine(f.getPath()) : f.getName();
		}
		else
		{
			entree = relatif(f.getPath(), chemin.getString());
		}
		return ajoute(zip, f, entree);
	}

	// zipAjouteRepertoire : ajoute tous les fichiers du dossier et de ses sous-dossiers ;
	// avec le chemin complet, ou à partir du dossier ajouté (son nom compris)
	public static synchronized int zipAjouteRepertoire(String nom, String dossier, boolean cheminComplet)
	{
		ZipOutputStream zip = enCreation.get(nom);
		if (zip == null)
		{
			return ouvertes.containsKey(nom) ? ERR_MODE : ERR_ARCHIVE_INCONNUE;
		}
		File d = new File(FileUtils.normalizePath(dossier));
		if (!d.isDirectory())
		{
			return ERR_FICHIER_ABSENT;
		}
		// The base is the parent of the added folder, so the folder's own name starts each entry.
		// Adding /data/x stores /data/x/y/z.txt as x/y/z.txt.
		return ajouteDossier(zip, d, d.getAbsoluteFile().getParent(), cheminComplet);
	}

	private static int ajouteDossier(ZipOutputStream zip, File d, String base, boolean cheminComplet)
	{
		// listFiles gives null when the folder cannot be read, reported as ERR_LECTURE. The first
		// file or subfolder that fails stops the walk and its code is returned; entries already
		// written stay in the archive.
		File[] fils = d.listFiles();
		if (fils == null)
		{
			return ERR_LECTURE;
		}
		for (File f : fils)
		{
			int res = f.isDirectory() ? ajouteDossier(zip, f, base, cheminComplet)
				: ajoute(zip, f, cheminComplet ? sansRacine(f.getPath()) : relatif(f.getAbsolutePath(), base));
			if (res != OK)
			{
				return res;
			}
		}
		return OK;
	}

	// zipExtraitTout : extrait tous les fichiers dans le dossier donné (sous-dossiers de l'archive compris)
	public static synchronized int zipExtraitTout(String nom, WDObjet dossier)
	{
		ZipFile zip = ouvertes.get(nom);
		if (zip == null)
		{
			return enCreation.containsKey(nom) ? ERR_MODE : ERR_ARCHIVE_INCONNUE;
		}
		File dest = new File(dossier.getString());
		try
		{
			// Every target must start with the canonical destination plus a separator; without the
			// separator, /out2/x would count as inside /out.
			String racine = dest.getCanonicalPath() + File.separator;
			Enumeration<? extends ZipEntry> entrees = zip.entries();
			while (entrees.hasMoreElements())
			{
				ZipEntry e = entrees.nextElement();
				File cible = new File(dest, e.getName());
				// Une entrée ne sort pas du dossier de destination
				if (!cible.getCanonicalPath().startsWith(racine))
				{
					// An entry such as ../a.txt resolves outside the destination and stops the
					// whole extraction, after any earlier entries have been written.
					return ERR_LECTURE;
				}
				if (e.isDirectory())
				{
					cible.mkdirs();
					continue;
				}
				// Parent folders are created for each file because an archive need not list folder
				// entries before the files inside them.
				cible.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(e); OutputStream out = new FileOutputStream(cible))
				{
					copie(in, out);
				}
			}
			return OK;
		}
		catch (IOException e)
		{
			return ERR_LECTURE;
		}
	}

	// zipFerme : termine l'archive créée ou ferme l'archive ouverte
	public static synchronized int zipFerme(String nom)
	{
		try
		{
			// A written archive is looked up first. Closing its stream writes the zip's central
			// directory, so the file is not a complete archive until this call.
			ZipOutputStream zip = enCreation.remove(nom);
			if (zip != null)
			{
				zip.close();
				return OK;
			}
			ZipFile lue = ouvertes.remove(nom);
			if (lue != null)
			{
				lue.close();
				return OK;
			}
			return ERR_ARCHIVE_INCONNUE;
		}
		catch (IOException e)
		{
			return ERR_ECRITURE;
		}
	}

	// zipMsgErreur : message d'un code d'erreur
	public static WDObjet zipMsgErreur(int code)
	{
		// A negative code or one past the end of MESSAGES gives "Unknown error" followed by the
		// number.
		return new WDChaineU(code >= 0 && code < MESSAGES.length ? MESSAGES[code] : "Unknown error " + code);
	}

	private static int ajoute(ZipOutputStream zip, File f, String entree)
	{
		try (InputStream in = new FileInputStream(f))
		{
			// Entry names use forward slashes, as zip expects, so backslashes in a path are
			// converted.
			ZipEntry e = new ZipEntry(entree.replace('\\', '/'));
			e.setTime(f.lastModified());
			zip.putNextEntry(e);
			copie(in, zip);
			zip.closeEntry();
			return OK;
		}
		catch (IOException e)
		{
			return ERR_ECRITURE;
		}
	}

	// Chemin relatif au dossier donné ; le chemin sans sa racine s'il n'est pas dans ce dossier
	private static String relatif(String chemin, String dossier)
	{
		String base = FileUtils.addSeparator(dossier);
		// An empty folder argument, or a path not under that folder, falls back to the path
		// without its root.
		return !base.isEmpty() && chemin.startsWith(base) ? chemin.substring(base.length()) : sansRacine(chemin);
	}

	private static String sansRacine(String chemin)
	{
		String s = chemin.replace('\\', '/');
		// Leading slashes are dropped so that no entry is absolute: //a/b becomes a/b.
		while (s.startsWith("/"))
		{
			s = s.substring(1);
		}
		return s;
	}

	private static void copie(InputStream in, OutputStream out) throws IOException
	{
		byte[] buf = new byte[8192];
		int n;
		// Copies in 8 KB chunks until read reports no more bytes.
		while ((n = in.read(buf)) > 0)
		{
			out.write(buf, 0, n);
		}
	}
}
