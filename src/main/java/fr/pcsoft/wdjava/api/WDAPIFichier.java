/*
 * Implements the language's file functions on java.io, reporting every failure to WDErreurManager
 * and answering false, or -1 for fOuvre. Files opened by fOuvre are kept in a static map under an
 * increasing integer id, so fEcritLigne and fFerme need that id, and fFerme removes it. Mask
 * searches go through trouve, which turns the name part of a mask into a case-insensitive regex
 * and lets cherche walk the directory in name order.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Fonctions du langage sur les fichiers et les dossiers. Une fonction qui échoue renvoie Faux (ou -1) et son
 * message devient celui d'ErreurInfo.
 */
public class WDAPIFichier
{
	// fListeFichier : parcours des sous-dossiers
	private static final int FR_RECURSIF = 4;
	// fOuvre : création du fichier s'il n'existe pas, écriture à la suite du contenu
	private static final int FO_CREATION = 0x100;
	/**
	 * Bit of the fOuvre mode; without it, an existing file is truncated when opened.
	 */
	private static final int FO_AJOUT = 0x800;

	// Fichiers ouverts par fOuvre, par identifiant
	private static final Map<Integer, RandomAccessFile> fichiersOuverts = new HashMap<Integer, RandomAccessFile>();
	/**
	 * Last id handed out; ids start at 1 and are never reused, even after fFerme.
	 */
	private static int dernierId = 0;

	// fRepCree : crée le dossier et ses parents ; Vrai aussi s'il existe déjà
	public static WDObjet fRepCree(String chemin)
	{
		File f = new File(chemin);
		if (f.isDirectory() || f.mkdirs())
		{
			return new WDBooleen(true);
		}
		return echec("Cannot create directory " + chemin);
	}

	// fFichierExiste : Vrai si le fichier existe
	public static WDObjet fFichierExiste(String chemin)
	{
		// A directory at the path gives false.
		return new WDBooleen(new File(chemin).isFile());
	}

	// fListeFichier : chemins complets des fichiers qui répondent au masque (dossier + nom avec * et ?), séparés par CR+LF
	public static WDObjet fListeFichier(String masque)
	{
		return fListeFichier(masque, new WDEntier(0));
	}

	public static WDObjet fListeFichier(String masque, WDObjet options)
	{
		StringBuilder sb = new StringBuilder();
		// Only bit 4 of the options is read. Entries of each directory are taken in sorted order,
		// and a subdirectory's files are listed at the place where the subdirectory sorts.
		for (File f : trouve(masque, (options.getInt() & FR_RECURSIF) != 0))
		{
			if (sb.length() > 0)
			{
				// The separator goes only between paths, so no files gives an empty string and one
				// file gives just its path.
				sb.append("\r\n");
			}
			sb.append(f.getPath());
		}
		return new WDChaineU(sb.toString());
	}

	// fRep : nom du premier fichier qui répond au masque, "" si aucun
	public static WDObjet fRep(String masque, int options)
	{
		List<File> l = trouve(masque, false);
		return new WDChaineU(l.isEmpty() ? "" : l.get(0).getName());
	}

	// fSupprime : supprime le fichier, ou tous ceux qui répondent au masque
	public static WDObjet fSupprime(String chemin)
	{
		String nom = FileUtils.extractPart(chemin, FileUtils.NOM | FileUtils.EXTENSION);
		List<File> cibles = new ArrayList<File>();
		// Only a wildcard in the name part makes the path a mask. A mask that matches nothing
		// deletes no file, and the result is true.
		if (nom.indexOf('*') >= 0 || nom.indexOf('?') >= 0)
		{
			cibles.addAll(trouve(chemin, false));
		}
		else
		{
			cibles.add(new File(chemin));
		}
		for (File f : cibles)
		{
			// A missing path or a directory fails in the same way as an undeletable file. Deletion
			// stops at the first failure, and the files before it stay deleted.
			if (!f.isFile() || !f.delete())
			{
				return echec("Cannot delete " + f.getPath());
			}
		}
		return new WDBooleen(true);
	}

	// fRenomme : renomme ou déplace un fichier
	public static WDObjet fRenomme(String source, String destination)
	{
		if (new File(source).renameTo(new File(destination)))
		{
			return new WDBooleen(true);
		}
		return echec("Cannot rename " + source + " to " + destination);
	}

	// fExtraitChemin : parties d'un chemin (1 disque, 2 répertoire, 4 nom, 8 extension, combinables)
	public static WDObjet fExtraitChemin(String chemin, int parties)
	{
		return new WDChaineU(FileUtils.extractPart(chemin, parties));
	}

	// fRepParent : dossier qui contient le fichier ou le dossier donné
	public static WDObjet fRepParent(String chemin)
	{
		// The path is normalised first; a path with no parent part gives an empty string.
		String parent = new File(FileUtils.normalizePath(chemin)).getParent();
		return new WDChaineU(parent != null ? parent : "");
	}

	// fRepDonnees : dossier des données de l'application
	public static WDObjet fRepDonnees()
	{
		return new WDChaineU(WDAppManager.getAppDirectory().getPath());
	}

	// fSauveTexte : remplace le contenu du fichier par le texte (ou le buffer) donné
	public static WDObjet fSauveTexte(String chemin, WDObjet contenu)
	{
		// FileOutputStream creates the file or truncates it before writing.
		try (FileOutputStream out = new FileOutputStream(chemin))
		{
			out.write(contenu.getDonneeBinaire());
			return new WDBooleen(true);
		}
		catch (IOException e)
		{
			return echec("Cannot write " + chemin + ": " + e.getMessage());
		}
	}

	// fOuvre : ouvre un fichier texte en écriture, renvoie son identifiant ou -1
	public static WDObjet fOuvre(String chemin, int mode)
	{
		File f = new File(chemin);
		// A missing file is an error unless FO_CREATION is set; if it is set, RandomAccessFile in
		// "rw" mode creates the file.
		if (!f.exists() && (mode & FO_CREATION) == 0)
		{
			return echecId("File not found: " + chemin);
		}
		try
		{
			RandomAccessFile raf = new RandomAccessFile(f, "rw");
			if ((mode & FO_AJOUT) != 0)
			{
				// With FO_AJOUT, writing starts at the end of the file. Otherwise the content is
				// dropped, so mode 0x100 alone rewrites the file.
				raf.seek(raf.length());
			}
			else
			{
				raf.setLength(0);
			}
			synchronized (fichiersOuverts)
			{
				// The id is incremented and read under the same lock, so two concurrent opens
				// never get the same id.
				fichiersOuverts.put(++dernierId, raf);
				return new WDEntier(dernierId);
			}
		}
		catch (IOException e)
		{
			return echecId("Cannot open " + chemin + ": " + e.getMessage());
		}
	}

	// fEcritLigne : écrit la ligne suivie de CR+LF
	public static WDObjet fEcritLigne(int id, String ligne)
	{
		RandomAccessFile raf;
		synchronized (fichiersOuverts)
		{
			raf = fichiersOuverts.get(id);
		}
		if (raf == null)
		{
			return echec("Unknown file id " + id);
		}
		try
		{
			// The line is written as UTF-8 at the file's current position.
			raf.write((ligne + "\r\n").getBytes(StandardCharsets.UTF_8));
			return new WDBooleen(true);
		}
		catch (IOException e)
		{
			return echec(e.getMessage());
		}
	}

	// fFerme : ferme un fichier ouvert par fOuvre
	public static WDObjet fFerme(int id)
	{
		RandomAccessFile raf;
		synchronized (fichiersOuverts)
		{
			// The id is removed before closing, so it is gone even when close fails.
			raf = fichiersOuverts.remove(id);
		}
		if (raf == null)
		{
			return echec("Unknown file id " + id);
		}
		try
		{
			raf.close();
			return new WDBooleen(true);
		}
		catch (IOException e)
		{
			return echec(e.getMessage());
		}
	}

	// Fichiers du dossier du masque dont le nom répond au masque (* et ?, sans casse), sous-dossiers compris si demandé
	private static List<File> trouve(String masque, boolean recursif)
	{
		String rep = FileUtils.extractPart(masque, FileUtils.DISQUE | FileUtils.REPERTOIRE);
		String nom = FileUtils.extractPart(masque, FileUtils.NOM | FileUtils.EXTENSION);
		StringBuilder re = new StringBuilder();
		// "*.*" : tous les fichiers, avec ou sans extension
		for (char c : (nom.equals("*.*") ? "*" : nom).toCharArray())
		{
			// Each character becomes regex: * matches any run, ? matches one character, and
			// anything else is quoted. So "*.TXT" matches "a.txt" but not "a.txt.bak", since
			// matches() needs the whole name to match.
			re.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
		}
		List<File> res = new ArrayList<File>();
		// A mask with no directory part searches the current directory.
		cherche(new File(rep.isEmpty() ? "." : rep), Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE), recursif, res);
		return res;
	}

	private static void cherche(File dossier, Pattern p, boolean recursif, List<File> res)
	{
		File[] fils = dossier.listFiles();
		// listFiles gives null for a path that is not a readable directory, so that directory adds
		// nothing.
		if (fils == null)
		{
			return;
		}
		Arrays.sort(fils);
		for (File f : fils)
		{
			if (f.isFile() && p.matcher(f.getName()).matches())
			{
				res.add(f);
			}
			else if (recursif && f.isDirectory())
			{
				cherche(f, p, true, res);
			}
		}
	}

	// Échec d'une fonction : le message devient celui d'ErreurInfo
	private static WDObjet echec(String message)
	{
		WDErreurManager.reportError(message);
		return new WDBooleen(false);
	}

	private static WDObjet echecId(String message)
	{
		WDErreurManager.reportError(message);
		return new WDEntier(-1);
	}
}
