/*
 * Copies a whole Cursor into memory once, in remplir, and then serves reads from that copy:
 * position selects the row, and the read methods only move it. Column lookups ignore case because
 * the stored names and the requested name are lowercased the same way. A static map shared by
 * every instance lets a source be found by name, also ignoring case.
 */
package fr.pcsoft.wdjava.core.types.database;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.database.hf.HFDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A data source: the result of a query (hExecuteRequeteSQL), browsed with hLitPremier /
 * hLitSuivant / hEnDehors. Reading a column (source.get("Column")) gives its value in the
 * current row.
 */
public class WDSourceDonnees extends WDObjet implements HFDataSource
{
	// Sources by lower-case name, for indirections "Source.Column"
	private static final Map<String, WDSourceDonnees> sources = new ConcurrentHashMap<String, WDSourceDonnees>();

	private String nom = "";
	// Lower-case column names and the rows of the result
	private final List<String> colonnes = new ArrayList<String>();
	private final List<WDObjet[]> lignes = new ArrayList<WDObjet[]>();
	// Current row (0-based), -1 before the first
	private int position = -1;

	public WDSourceDonnees()
	{
	}

	public WDSourceDonnees(String nom)
	{
		setNomSource(nom);
	}

	public void setNomSource(String nom)
	{
		// The two-argument remove drops the old entry only if it still maps to this source, so
		// renaming never removes another source registered under the old name; a later source with
		// the same name replaces the earlier one.
		sources.remove(this.nom.toLowerCase(Locale.ROOT), this);
		this.nom = nom;
		sources.put(nom.toLowerCase(Locale.ROOT), this);
	}

	// The source of this name, or null
	public static WDSourceDonnees getSource(String nom)
	{
		return sources.get(nom.toLowerCase(Locale.ROOT));
	}

	@Override
	public String getString()
	{
		return nom;
	}

	// Keeps all rows of a query result; the first row becomes the current one
	public void remplir(Cursor curseur)
	{
		// Clears the earlier result so columns and rows of two queries never mix.
		annuler();
		for (String colonne : curseur.getColumnNames())
		{
			colonnes.add(colonne.toLowerCase(Locale.ROOT));
		}
		// Each moveToNext advances one row and is false once past the last.
		while (curseur.moveToNext())
		{
			WDObjet[] ligne = new WDObjet[colonnes.size()];
			for (int i = 0; i < ligne.length; i++)
			{
				switch (curseur.getType(i))
				{
					case Cursor.FIELD_TYPE_INTEGER:
						ligne[i] = new WDEntier8(curseur.getLong(i));
						break;
					case Cursor.FIELD_TYPE_FLOAT:
						ligne[i] = new WDReel(curseur.getDouble(i));
						break;
					case Cursor.FIELD_TYPE_BLOB:
						ligne[i] = new WDBuffer(curseur.getBlob(i));
						break;
					// A SQL NULL is stored as empty text.
					case Cursor.FIELD_TYPE_NULL:
						ligne[i] = new WDChaineA("");
						break;
					default:
						ligne[i] = new WDChaineA(curseur.getString(i));
				}
			}
			lignes.add(ligne);
		}
		position = lignes.isEmpty() ? -1 : 0;
	}

	// hLitPremier
	@Override
	public boolean lirePremier()
	{
		position = lignes.isEmpty() ? -1 : 0;
		return position == 0;
	}

	// hLitSuivant
	@Override
	public boolean lireSuivant()
	{
		// Before the first row the position stays at -1, so this keeps returning false; at the
		// last of 3 rows, position 2 becomes 3 and the result is false.
		if (position >= 0)
		{
			position++;
		}
		return !isEnDehors();
	}

	// hEnDehors: no current row
	@Override
	public boolean isEnDehors()
	{
		return position < 0 || position >= lignes.size();
	}

	// hAnnuleDeclaration: frees the result
	public void annuler()
	{
		colonnes.clear();
		lignes.clear();
		position = -1;
	}

	// A column of the current row ("" outside the rows); an error for a column the result lacks
	@Override
	public WDObjet get(String colonne)
	{
		// Trims and lowercases the name, so " Nom " finds column nom.
		int i = colonnes.indexOf(colonne.trim().toLowerCase(Locale.ROOT));
		if (i < 0)
		{
			WDErreurManager.raiseError("Column " + colonne + " unknown in data source " + nom);
		}
		// Inside the rows this returns the stored object itself, shared with the row.
		return isEnDehors() ? new WDChaineA("") : lignes.get(position)[i];
	}
}
