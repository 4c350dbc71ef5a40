/*
 * Keeps the process-wide state of the local database. The analysis is parsed once into Table
 * objects keyed by normalised name, and the class also records each file's folder and one SQLite
 * database per open file. Callers find a table through findTable or getTable, and then ouvrir
 * opens or creates its file, creating the table and adding any items the analysis gained since.
 * setRepertoire closes the affected files before it moves them. A single transaction flag covers
 * all files: debutTransaction begins a transaction on every open database, ouvrir begins one on
 * each file it opens while the flag is set, and finTransaction commits or rolls back each of them.
 */
package fr.pcsoft.wdjava.database.hf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The local database: the analysis (data files and items, read from the resource analyse.txt),
 * the folder of each data file, and the open files. Each data file is one SQLite database
 * "<folder>/<Name>.fic" holding one table of the same name; it is opened, and created when
 * missing, on first use.
 */
public final class WDHF_Contexte implements WDIndirection.Resolveur
{
	// Resource holding the analysis
	private static final String ANALYSE = "/analyse.txt";
	// Extension of the SQLite file of a data file
	private static final String EXTENSION = ".fic";

	/**
	 * Created lazily by getInstance, so the analysis is parsed and the resolver registered at most
	 * once per process.
	 */
	private static WDHF_Contexte instance;

	// Data files (the file objects) by normalised name
	private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
	// Open databases by normalised name
	private final Map<String, SQLiteDatabase> bases = new LinkedHashMap<String, SQLiteDatabase>();
	// Folder of each data file given by hChangeRep
	private final Map<String, String> repertoires = new LinkedHashMap<String, String>();
	// Folder of the files hChangeRep did not name ("*")
	private String repertoireDefaut;
	// Files whose database is in a transaction
	private final Set<String> enTransaction = new HashSet<String>();
	/**
	 * True between debutTransaction and finTransaction. While it is set, ouvrir starts a
	 * transaction on each database it opens, so files opened late join the transaction.
	 */
	private boolean transaction;
	// Connections a connection description gives
	private final List<WDHF_Connexion> connexions = new ArrayList<WDHF_Connexion>();

	/**
	 * Throws IllegalStateException when the analysis is missing or unreadable. In that case
	 * instance stays null, and the next getInstance tries again.
	 */
	private WDHF_Contexte()
	{
		chargerAnalyse();
		// "File.Item" and "Source.Column" by indirection
		WDIndirection.ajouterResolveur(this);
	}

	/**
	 * Synchronized, so two threads calling at once cannot build two contexts.
	 */
	public static synchronized WDHF_Contexte getInstance()
	{
		if (instance == null)
		{
			instance = new WDHF_Contexte();
		}
		return instance;
	}

	// Lower case without accents: how the code names files and items
	public static String normaliser(String nom)
	{
		// NFD splits each accented letter into a base letter plus combining marks, and \p{M}
		// strips those marks. For example, " Écran " becomes "Ecran" and then "ecran". Locale.ROOT
		// keeps the lower-casing independent of the device language.
		String n = Normalizer.normalize(nom.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return n.toLowerCase(Locale.ROOT);
	}

	// Reads the analysis resource into tables
	private void chargerAnalyse()
	{
		InputStream in = WDHF_Contexte.class.getResourceAsStream(ANALYSE);
		if (in == null)
		{
			throw new IllegalStateException("Analysis resource " + ANALYSE + " missing");
		}
		try
		{
			BufferedReader lecteur = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			Table table = null;
			for (String ligne = lecteur.readLine(); ligne != null; ligne = lecteur.readLine())
			{
				// Words are separated by runs of whitespace. "FILE <name>" starts a data file, and
				// any other line is "<item> <type> [key|unique|autoid]". For example, "Id int
				// autoid" gives an integer item with only autoId set.
				String[] mots = ligne.trim().split("\\s+");
				// A blank line splits into a single empty word, so it is skipped just like a "#"
				// comment line.
				if (mots[0].isEmpty() || mots[0].startsWith("#"))
				{
					continue;
				}
				if (mots[0].equals("FILE"))
				{
					// Every item line after this one goes to this table until the next FILE line.
					table = new FichierHF(mots[1]);
					tables.put(normaliser(mots[1]), table);
					continue;
				}
				Column column = new HFItem(mots[0]);
				column.setType(typeDe(mots[1]));
				// Each of the three flags is set from the third word, and at most one of them ends
				// up true. Any other word, or no third word, leaves all three false.
				if (mots.length > 2)
				{
					column.setKey(mots[2].equals("key"));
					column.setUnique(mots[2].equals("unique"));
					column.setAutoId(mots[2].equals("autoid"));
				}
				table.addColumn(column);
			}
			lecteur.close();
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Analysis resource " + ANALYSE + " unreadable", e);
		}
	}

	/**
	 * Any word not listed below, "text" included, gives TYPE_TEXTE.
	 */
	private static int typeDe(String type)
	{
		switch (type)
		{
			case "int":
				return Column.TYPE_ENTIER;
			case "real":
				return Column.TYPE_REEL;
			case "bool":
				return Column.TYPE_BOOLEEN;
			case "binary":
				return Column.TYPE_MEMO_BINAIRE;
			case "date":
				return Column.TYPE_DATE;
			case "datetime":
				return Column.TYPE_DATEHEURE;
			default:
				return Column.TYPE_TEXTE;
		}
	}

	// The data file of this name, or null
	public Table findTable(String nom)
	{
		// The lookup uses the normalised name, so "Clients", "CLIENTS" and "clients" all find the
		// same table.
		return tables.get(normaliser(nom));
	}

	// The data file of this name; an error when the analysis lacks it
	public Table getTable(String nom, boolean erreur)
	{
		Table table = findTable(nom);
		if (table == null && erreur)
		{
			// When erreur is false, a missing file just returns null. When it is true, the error
			// is recorded for hErreurInfo and raised.
			WDHF_Manager.leverErreur("Data file '" + nom + "' unknown in the analysis");
		}
		return table;
	}

	// Adds a data file to the analysis (connection description)
	public synchronized void addTable(Table table)
	{
		// The key is the same as for analysis files, so a table from a description replaces an
		// analysis file whose name normalises the same way.
		tables.put(normaliser(table.getName()), table);
	}

	// An alias of a data file: the app declares none (hAlias)
	public Table findAlias(String nom)
	{
		// Always null: no alias is ever resolved.
		return null;
	}

	// Adds a connection description
	public synchronized void addConnexion(WDHF_Connexion connexion)
	{
		connexions.add(connexion);
	}

	// Folder of the data files (connection description)
	public synchronized void setPath(String chemin)
	{
		// An explicit folder set here stops getDataPath from falling back to the application
		// folder.
		repertoireDefaut = chemin;
	}

	// Folder of the data files hChangeRep did not name: the application's files folder
	public synchronized String getDataPath()
	{
		if (repertoireDefaut == null)
		{
			// Computed on the first call and kept for later calls.
			repertoireDefaut = WDAppManager.getAppDirectory().getPath();
		}
		return repertoireDefaut;
	}

	// hChangeRep: the folder of one data file, or of all ("*"); open files are closed first
	public synchronized void setRepertoire(String nom, String repertoire)
	{
		// "*" closes every open file, forgets every per-file folder, and makes the new folder the
		// default for all files.
		if (nom.trim().equals("*"))
		{
			// Files must be closed first because bases is keyed by name, not by path. A handle
			// left open would keep serving the file in the old folder.
			fermerTout();
			repertoires.clear();
			repertoireDefaut = repertoire;
			return;
		}
		Table table = getTable(nom, true);
		// Closes this file's database so that the next ouvrir opens it from the new folder.
		fermer(table.getName());
		// Stored under the normalised name, which is the key getCheminFichier looks up.
		repertoires.put(normaliser(nom), repertoire);
	}

	// Path of the SQLite file of a data file
	public synchronized File getCheminFichier(Table table)
	{
		String repertoire = repertoires.get(normaliser(table.getName()));
		// For example, folder "/data/x" and table "Client" give "/data/x/Client.fic". The file
		// name keeps the table's own case, not the normalised key.
		return new File(repertoire != null ? repertoire : getDataPath(), table.getName() + EXTENSION);
	}

	// The database of a data file, opened and created (table, keys, new items) when needed
	public synchronized SQLiteDatabase ouvrir(Table table)
	{
		String cle = normaliser(table.getName());
		SQLiteDatabase base = bases.get(cle);
		// A handle is reused only while it is still open; a handle closed elsewhere is replaced by
		// a fresh open.
		if (base != null && base.isOpen())
		{
			return base;
		}
		File chemin = getCheminFichier(table);
		File repertoire = chemin.getParentFile();
		// Creates the folder and its ancestors. When mkdirs fails and the folder still does not
		// exist, the failure is raised.
		if (repertoire != null && !repertoire.isDirectory() && !repertoire.mkdirs())
		{
			WDHF_Manager.leverErreur("Cannot create folder " + repertoire);
		}
		// The SQLite file is created here when it does not exist yet.
		base = SQLiteDatabase.openOrCreateDatabase(chemin, null);
		// The structure is checked on every open, so items added to the analysis reach files
		// created before them.
		creerStructure(base, table);
		bases.put(cle, base);
		// A file opened during a transaction joins it.
		if (transaction)
		{
			base.beginTransaction();
			enTransaction.add(cle);
		}
		return base;
	}

	// Creates the table and its key indexes when missing, and adds the items the file lacks
	private static void creerStructure(SQLiteDatabase base, Table table)
	{
		// The first statement creates the table. The remaining ones, run last, come after any
		// missing column has been added, so they can name items that were added since the file was
		// created.
		String[] creation = table.getCreateStatements();
		base.execSQL(creation[0]);
		// Items added to the analysis since the file was created
		Set<String> existantes = new HashSet<String>();
		Cursor curseur = base.rawQuery("PRAGMA table_info(" + table.getNomSql() + ")", null);
		try
		{
			while (curseur.moveToNext())
			{
				// Names are compared in lower case because SQLite column names ignore case.
				existantes.add(curseur.getString(1).toLowerCase(Locale.ROOT));
			}
		}
		finally
		{
			curseur.close();
		}
		for (Column column : table.getColumns().values())
		{
			if (!existantes.contains(column.getName().toLowerCase(Locale.ROOT)))
			{
				base.execSQL("ALTER TABLE " + table.getNomSql() + " ADD COLUMN " + column.getDeclaration());
			}
		}
		// Starts at 1 because statement 0 has already run.
		for (int i = 1; i < creation.length; i++)
		{
			base.execSQL(creation[i]);
		}
	}

	// Names of the open data files
	public synchronized List<String> getFichiersOuverts()
	{
		List<String> noms = new ArrayList<String>();
		for (String cle : bases.keySet())
		{
			// Gives the table's own name, in the order the files were opened, since bases is a
			// LinkedHashMap.
			noms.add(tables.get(cle).getName());
		}
		return noms;
	}

	// hFerme: closes the database of a data file; false inside a transaction
	public synchronized boolean fermer(String nom)
	{
		String cle = normaliser(nom);
		// A file inside a transaction is refused: the error is recorded but not raised, and the
		// caller gets false.
		if (enTransaction.contains(cle))
		{
			WDHF_Manager.setErreur("Data file '" + nom + "' cannot be closed during a transaction");
			return false;
		}
		// A file that was never opened has no entry here, and then only the table's own fermer
		// runs.
		SQLiteDatabase base = bases.remove(cle);
		if (base != null)
		{
			base.close();
		}
		Table table = tables.get(cle);
		if (table != null)
		{
			table.fermer();
		}
		return true;
	}

	private void fermerTout()
	{
		// Iterates over a fresh list, so fermer can remove entries from bases during the loop
		// without disturbing it.
		for (String nom : getFichiersOuverts())
		{
			fermer(nom);
		}
	}

	// hTransactionDebut: opens the files and starts a transaction on each (and on files opened later)
	public synchronized void debutTransaction(List<Table> tablesTransaction)
	{
		// Starting a transaction while one is running first rolls back the running one.
		if (transaction)
		{
			finTransaction(false);
		}
		transaction = true;
		// Databases that are already open begin their transaction here.
		for (String cle : bases.keySet())
		{
			bases.get(cle).beginTransaction();
			enTransaction.add(cle);
		}
		// Files not yet open begin their transaction inside ouvrir because transaction is already
		// true. Files that are already open return early from ouvrir.
		for (Table table : tablesTransaction)
		{
			ouvrir(table);
		}
	}

	// hTransactionFin / hTransactionAnnule: writes (valider) or drops the changes; false when no transaction
	public synchronized boolean finTransaction(boolean valider)
	{
		// Remembers whether a transaction was running, so the return value reports it even after
		// the flag is cleared.
		boolean enCours = transaction;
		transaction = false;
		for (String cle : enTransaction)
		{
			SQLiteDatabase base = bases.get(cle);
			// Files closed since the transaction began, or no longer in a transaction, are
			// skipped.
			if (base != null && base.inTransaction())
			{
				if (valider)
				{
					// On Android, endTransaction commits only after setTransactionSuccessful;
					// without that call it rolls back.
					base.setTransactionSuccessful();
				}
				base.endTransaction();
			}
		}
		// Clearing the set lets fermer close these files again.
		enTransaction.clear();
		if (!valider)
		{
			// Buffers may hold records that no longer exist
			for (Table table : tables.values())
			{
				table.fermer();
			}
		}
		return enCours;
	}

	// Indirection: "File.Item" (current record) and "Source.Column" (current row); null for other names
	@Override
	public WDObjet resoudre(String nom, int options)
	{
		// Splits at the first dot. For example, "Client.Nom" gives avant "Client" and apres "Nom".
		// A name with no dot, or one that starts with a dot, returns null.
		int point = nom.indexOf('.');
		if (point <= 0)
		{
			return null;
		}
		String avant = nom.substring(0, point), apres = nom.substring(point + 1);
		// A data source takes precedence over a data file with the same name.
		WDSourceDonnees source = WDSourceDonnees.getSource(avant);
		if (source != null)
		{
			return source.get(apres);
		}
		Table table = findTable(avant);
		// The item name is normalised to match the keys of the table's columns, and an unknown
		// file gives null.
		return table != null ? table.getColumn(normaliser(apres)) : null;
	}
}
