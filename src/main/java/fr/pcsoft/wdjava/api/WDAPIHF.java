/*
 * Maps the HF functions of the language onto the local data files, which the shared WDHF_Contexte
 * opens as SQLite databases. Each function resolves its argument into a Table or a data source and
 * clears the last HF error with razErreur. It then delegates and wraps the outcome in a WDBooleen.
 * Failures are recorded with WDHF_Manager.setErreur and read back by hErreurInfo. They are not
 * thrown. Transactions, folders and open files are all kept by WDHF_Contexte, so the functions
 * share that state.
 */
package fr.pcsoft.wdjava.api;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.FichierHF;
import fr.pcsoft.wdjava.database.hf.HFDataSource;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HF functions: the local database's data files, records, queries and transactions.
 */
public final class WDAPIHF
{
	// hLitRecherche option: exact search (hIdentique); without it a text key is searched generically
	public static final long H_IDENTIQUE = 0x80000L;

	// The data file a query reads: the name after FROM
	private static final Pattern TABLE_REQUETE = Pattern.compile("\\bFROM\\s+([A-Za-z_][A-Za-z0-9_]*)", Pattern.CASE_INSENSITIVE);

	/**
	 * Only static functions; no instance is ever made.
	 */
	private WDAPIHF()
	{
	}

	// The file object a value gives: a file object or a file name
	private static Table table(WDObjet fichier)
	{
		// checkType gives null when the value is not a Table, and the value's text is then looked
		// up as a file name.
		Table f = fichier.checkType(Table.class);
		return f != null ? f : WDHF_Contexte.getInstance().getTable(fichier.getString(), true);
	}

	// What hLitPremier and the like browse: a query result or a data file
	private static HFDataSource source(WDObjet source)
	{
		// A query result is tried first, so a data source variable is never taken as a file name.
		WDSourceDonnees s = source.checkType(WDSourceDonnees.class);
		return s != null ? s : table(source);
	}

	public static FichierHF getFichierSansCasseNiAccent(String nom)
	{
		return (FichierHF) WDHF_Contexte.getInstance().getTable(nom, true);
	}

	// An item named without its file: the key argument of a search or a browse
	public static HFItem getRubriqueSansCasseNiAccent(String nom)
	{
		// Builds an item from the name alone; nothing is checked against a data file here.
		return new HFItem(nom);
	}

	public static WDObjet hErreurInfo()
	{
		// Gives the message of the last setErreur, which razErreur clears at the start of most
		// functions here.
		return new WDChaineA(WDHF_Manager.getErreurInfo());
	}

	// hLitRecherche(file, key, value, options): reads the first record whose key matches
	public static WDObjet hLitRecherche(WDObjet fichier, WDObjet rubrique, WDObjet valeur, long nOptions)
	{
		WDHF_Manager.razErreur();
		// nOptions is a bit set and only H_IDENTIQUE is tested, e.g. 0x80001 asks for an exact
		// search and 0x1 for a generic one; valeur is unwrapped with getValeur.
		return new WDBooleen(table(fichier).rechercher(rubrique, valeur.getValeur(), (nOptions & H_IDENTIQUE) != 0));
	}

	// hLitPremier on a data source or a data file (in the order of its last key)
	public static WDObjet hLitPremier(WDObjet source)
	{
		WDHF_Manager.razErreur();
		return new WDBooleen(source(source).lirePremier());
	}

	public static WDObjet hLitSuivant(WDObjet source)
	{
		WDHF_Manager.razErreur();
		return new WDBooleen(source(source).lireSuivant());
	}

	public static WDObjet hEnDehors(WDObjet source)
	{
		// Does not call razErreur, so an error left by the previous read is still readable after
		// it.
		return new WDBooleen(source(source).isEnDehors());
	}

	public static WDObjet hAjoute(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		return new WDBooleen(table(fichier).ajouter());
	}

	public static WDObjet hModifie(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		return new WDBooleen(table(fichier).modifier());
	}

	public static WDObjet hSupprime(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		return new WDBooleen(table(fichier).supprimer());
	}

	public static WDObjet hRaz(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		// Always true: raz gives no result to report.
		table(fichier).raz();
		return new WDBooleen(true);
	}

	// hExecuteRequeteSQL(source, SQL): runs the SQL text as it is on the database of the data file it reads (FROM)
	public static WDObjet hExecuteRequeteSQL(WDObjet source, String sql)
	{
		WDHF_Manager.razErreur();
		// Only the first identifier after the first FROM is taken, e.g. "SELECT * FROM Client c
		// JOIN Commande ..." runs on Client's database; a bracketed or quoted name does not match.
		Matcher m = TABLE_REQUETE.matcher(sql);
		Table table = m.find() ? WDHF_Contexte.getInstance().findTable(m.group(1)) : null;
		if (table == null)
		{
			WDHF_Manager.setErreur("The query reads no data file of the analysis: " + sql);
			return new WDBooleen(false);
		}
		try
		{
			// The SQL runs unchanged with no bound arguments on the database that ouvrir gives for
			// that file.
			Cursor curseur = WDHF_Contexte.getInstance().ouvrir(table).rawQuery(sql, null);
			try
			{
				// remplir copies the cursor's rows into the data source; the finally closes the
				// cursor even when remplir throws.
				source.checkType(WDSourceDonnees.class).remplir(curseur);
			}
			finally
			{
				curseur.close();
			}
		}
		catch (SQLiteException e)
		{
			WDHF_Manager.setErreur("Query failed: " + e.getMessage() + "\n" + sql);
			return new WDBooleen(false);
		}
		return new WDBooleen(true);
	}

	// hAnnuleDeclaration: frees a query's result
	public static WDObjet hAnnuleDeclaration(WDObjet source)
	{
		WDSourceDonnees s = source.checkType(WDSourceDonnees.class);
		if (s != null)
		{
			s.annuler();
		}
		return new WDBooleen(true);
	}

	// hTransactionDebut(journal, "File1,File2"): the journal is SQLite's own, so its path is not used
	public static WDObjet hTransactionDebut(String sJournal, String sFichiers)
	{
		WDHF_Manager.razErreur();
		List<Table> tables = new ArrayList<Table>();
		// Splits on commas and skips blank names, so "Client, ,Commande" gives Client and
		// Commande; sJournal is never used.
		for (String nom : sFichiers.split(","))
		{
			if (!nom.trim().isEmpty())
			{
				tables.add(table(new WDChaineA(nom.trim())));
			}
		}
		try
		{
			WDHF_Contexte.getInstance().debutTransaction(tables);
		}
		catch (SQLiteException e)
		{
			WDHF_Manager.setErreur("hTransactionDebut failed: " + e.getMessage());
			return new WDBooleen(false);
		}
		return new WDBooleen(true);
	}

	public static WDObjet hTransactionFin()
	{
		WDHF_Manager.razErreur();
		try
		{
			// finTransaction(true) commits; false means no transaction was in progress.
			if (!WDHF_Contexte.getInstance().finTransaction(true))
			{
				WDHF_Manager.setErreur("hTransactionFin: no transaction in progress");
				return new WDBooleen(false);
			}
		}
		catch (SQLiteException e)
		{
			WDHF_Manager.setErreur("hTransactionFin failed: " + e.getMessage());
			return new WDBooleen(false);
		}
		return new WDBooleen(true);
	}

	// Drops the changes of the transaction in progress (nothing to do without one)
	public static WDObjet hTransactionAnnule()
	{
		WDHF_Manager.razErreur();
		// The result of finTransaction is ignored, so this is true even without a transaction.
		WDHF_Contexte.getInstance().finTransaction(false);
		return new WDBooleen(true);
	}

	// hChangeRep(file or "*", folder): where the data file is (closed first when open)
	public static WDObjet hChangeRep(WDObjet fichier, String sRepertoire)
	{
		WDHF_Manager.razErreur();
		// The text is passed as it is, so "*" reaches setRepertoire without any table lookup.
		WDHF_Contexte.getInstance().setRepertoire(fichier.getString(), sRepertoire);
		return new WDBooleen(true);
	}

	// hCreationSiInexistant: opens the data file, creating it when missing; an error when it cannot
	public static WDObjet hCreationSiInexistant(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		Table table = table(fichier);
		try
		{
			// Opening is what creates a missing data file.
			WDHF_Contexte.getInstance().ouvrir(table);
		}
		catch (SQLiteException e)
		{
			WDHF_Manager.leverErreur("Data file " + table.getName() + " cannot be created: " + e.getMessage());
		}
		return new WDBooleen(true);
	}

	// hModifieStructure: brings the data file to the analysis (items added since it was created)
	public static WDObjet hModifieStructure(WDObjet fichier, int nOptions)
	{
		// nOptions is ignored: this does exactly what hCreationSiInexistant does.
		return hCreationSiInexistant(fichier);
	}

	public static WDObjet hFerme(WDObjet fichier)
	{
		WDHF_Manager.razErreur();
		// Closes by the name of the table, so a file object and its name close the same file.
		return new WDBooleen(WDHF_Contexte.getInstance().fermer(table(fichier).getName()));
	}

	// hListeFichier(option): the open data files, one a line
	public static WDObjet hListeFichier(WDObjet nOption)
	{
		// nOption is ignored; names are joined with CRLF, and no open file gives an empty string.
		return new WDChaineA(String.join("\r\n", WDHF_Contexte.getInstance().getFichiersOuverts()));
	}

	// hPasse: SQLite on Android has no encryption, so a data file's password protects nothing
	public static WDObjet hPasse(WDObjet fichier, String sMotDePasse)
	{
		WDHF_Manager.razErreur();
		// Only resolves the file; the password is never used.
		table(fichier);
		return new WDBooleen(true);
	}

	// hChangeMotDePasse: as hPasse, there is no encryption to change
	public static WDObjet hChangeMotDePasse(WDObjet fichier, String sMotDePasse)
	{
		WDHF_Manager.razErreur();
		table(fichier);
		return new WDBooleen(true);
	}
}
