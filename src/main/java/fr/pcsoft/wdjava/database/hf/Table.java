/*
 * Wraps one SQLite table. Its items live in an ordered map, the record buffer is the items'
 * values, and the browse state is rowid, enDehors, cleParcours and valeurCle. Every read goes
 * through lire, which fills all items from one "SELECT rowid, items" row and keeps the rowid and
 * the key's value. lireSuivant uses those to find the next record without holding a cursor.
 * ajouter, modifier and supprimer build SQL in item order, bind the buffer, and on failure set
 * hErreurInfo through WDHF_Manager.setErreur and return false. The database comes from
 * WDHF_Contexte on each call.
 */
package fr.pcsoft.wdjava.database.hf;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A data file (FichierHF is its other name): its description
 * (name, items, keys), its record buffer (the items' values) and its current record. Reading an
 * item gives the buffer's value; setting it changes the buffer that hAjoute and hModifie write.
 */
public class Table extends WDObjet implements TableHandle, HFDataSource
{
	private final String name;
	// Items by lower-case name, in the order of the analysis
	private final LinkedHashMap<String, Column> columns = new LinkedHashMap<String, Column>();
	// rowid of the current record, 0 when there is none
	private long rowid;
	/**
	 * Starts true: nothing is current before the first read.
	 */
	private boolean enDehors = true;
	private boolean trouve;
	// Key of the last search or browse, and its value in the current record
	private Column cleParcours;
	/**
	 * Text form of the browse key in the current record; lireSuivant compares the next rows with
	 * it.
	 */
	private String valeurCle;
	// Texts the connection description gives
	private String description, hint, owner;
	private boolean system;

	public Table(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String getString()
	{
		return name;
	}

	public void addColumn(Column column)
	{
		// The index is the map size before the put, so the first item gets 0 and Column.getIndex
		// matches the item's place in the order.
		column.setTable(this, columns.size());
		columns.put(column.getName().toLowerCase(Locale.ROOT), column);
	}

	// The item of this name (any case), or null
	public Column getColumn(String name)
	{
		return columns.get(name.toLowerCase(Locale.ROOT));
	}

	public Map<String, Column> getColumns()
	{
		return columns;
	}

	// The key items, in order
	public List<Column> getKeys()
	{
		List<Column> keys = new ArrayList<Column>();
		for (Column column : columns.values())
		{
			if (column.isKey())
			{
				keys.add(column);
			}
		}
		return keys;
	}

	public boolean hasKey()
	{
		return !getKeys().isEmpty();
	}

	// The name in SQL text, between double quotes
	public String getNomSql()
	{
		return getSqlName(true, null);
	}

	// The name in SQL text, quoted or not
	public String getSqlName(boolean quote, SqlDialect dialect)
	{
		return quote ? '"' + name + '"' : name;
	}

	public String formatName(boolean quote, SqlDialect dialect)
	{
		return getSqlName(quote, dialect);
	}

	// CREATE TABLE of the file and CREATE INDEX of its keys (nothing done when they exist)
	public String[] getCreateStatements()
	{
		List<String> sql = new ArrayList<String>();
		StringBuilder creation = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getNomSql()).append(" (");
		for (Column column : columns.values())
		{
			// The comma depends on getIndex() being 0 only for the first item. Example: CREATE
			// TABLE IF NOT EXISTS "Client" ("ID" INTEGER PRIMARY KEY, "Nom" TEXT NOT NULL DEFAULT
			// '').
			creation.append(column.getIndex() == 0 ? "" : ", ").append(column.getDeclaration());
			if (column.hasIndex())
			{
				sql.add(ColumnUtils.buildIndexStatement(this, column));
			}
		}
		// The CREATE TABLE goes to position 0 so that it runs before the indexes that need the
		// table.
		sql.add(0, creation.append(')').toString());
		return sql.toArray(new String[0]);
	}

	// What writes values as SQL literals for this file
	public Table getFormatter()
	{
		return this;
	}

	// A value as an SQL literal: numbers as they are, texts between quotes
	public String formatValue(Column column, Object valeur, int options)
	{
		// A WDObjet goes through the item's type first: for a boolean item true gives 1, and the
		// text O'Neil gives 'O''Neil'.
		Object v = valeur instanceof WDObjet ? column.versSql((WDObjet) valeur) : valeur;
		if (v instanceof Number)
		{
			return v.toString();
		}
		return "'" + String.valueOf(v).replace("'", "''") + "'";
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setHint(String hint)
	{
		this.hint = hint;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public void setSystem(boolean system)
	{
		this.system = system;
	}

	// The item of a name; an error when the file lacks it
	private Column exiger(String nom)
	{
		Column column = columns.get(WDHF_Contexte.normaliser(nom));
		if (column == null)
		{
			WDHF_Manager.leverErreur("Item '" + nom + "' unknown in data file " + name);
		}
		return column;
	}

	// The item of this name (any case, accents ignored); an error when the file lacks it
	public Column getRubriqueSansCasseNiAccent(String nom)
	{
		return exiger(nom);
	}

	@Override
	public WDObjet get(String nom)
	{
		return exiger(nom);
	}

	private SQLiteDatabase getBase()
	{
		return WDHF_Contexte.getInstance().ouvrir(this);
	}

	// The key a function names, or the key of the last search
	private Column getCle(WDObjet rubrique)
	{
		if (rubrique == null)
		{
			if (cleParcours == null)
			{
				List<Column> cles = getKeys();
				// Without a named key the first key item becomes the browse key and is kept; a
				// file with no key gives null, which means rowid order.
				cleParcours = cles.isEmpty() ? null : cles.get(0);
			}
			return cleParcours;
		}
		// A Column passed in is looked up again by name, so an item of another file with the same
		// name gives this file's item.
		return exiger(rubrique instanceof Column ? ((Column) rubrique).getName() : rubrique.getString());
	}

	// "SELECT rowid, items FROM file"
	private String selectTout()
	{
		// rowid comes first, so lire reads it from column 0 and the items from column 1 on, in map
		// order.
		StringBuilder sql = new StringBuilder("SELECT rowid");
		for (Column column : columns.values())
		{
			sql.append(", ").append(column.getSqlName(true, null));
		}
		return sql.append(" FROM ").append(getNomSql()).toString();
	}

	// Reads the first record of a query "SELECT rowid, items ..." into the buffer; false when none
	private boolean lire(String sql, String[] args)
	{
		Cursor curseur = getBase().rawQuery(sql, args);
		try
		{
			if (!curseur.moveToFirst())
			{
				// Not found: there is no current record, but the buffer keeps its previous values.
				enDehors = true;
				rowid = 0;
				return false;
			}
			rowid = curseur.getLong(0);
			int i = 1;
			for (Column column : columns.values())
			{
				column.lire(curseur, i++);
			}
			// Taken after the buffer is filled, so it is the new record's key; a boolean key gives
			// "1" or "0" because versSql stores it as a Long.
			valeurCle = cleParcours != null ? String.valueOf(cleParcours.versSql(cleParcours)) : null;
			enDehors = false;
			return true;
		}
		finally
		{
			curseur.close();
		}
	}

	// Reads the record of this rowid; false when it no longer exists
	public boolean lireLigne(long id)
	{
		// Arguments are bound as text; the CAST makes the rowid test an integer comparison.
		return lire(selectTout() + " WHERE rowid = CAST(? AS INTEGER)", new String[] { String.valueOf(id) });
	}

	// ORDER BY of a browse on the key (rowid order without key)
	private static String ordre(Column cle)
	{
		// rowid breaks ties between equal keys, so the order is total; lireSuivant depends on it
		// to step past duplicates.
		return cle == null ? " ORDER BY rowid" : " ORDER BY " + cle.getSqlName(true, null) + ", rowid";
	}

	// WHERE condition of a search on a key: exact, or generic (the text starts with the value)
	private static String condition(Column cle, boolean exacte, List<String> args, WDObjet valeur)
	{
		String arg = String.valueOf(cle.versSql(valeur));
		// Numeric keys are always compared exactly, even when a generic search is asked for.
		if (exacte || cle.isNumeric())
		{
			args.add(arg);
			return cle.getSqlName(true, null) + " = ?";
		}
		// Generic text search compares the first characters: key Nom with value "Dup" gives args
		// "3" and "Dup", which matches "Dupont".
		args.add(String.valueOf(arg.length()));
		args.add(arg);
		return "substr(" + cle.getSqlName(true, null) + ", 1, CAST(? AS INTEGER)) = ?";
	}

	// hLitRecherche: reads the first record whose key matches (in key order); false when none
	public boolean rechercher(WDObjet rubrique, WDObjet valeur, boolean exacte)
	{
		// The search key becomes the browse key, so a following lireSuivant goes on through the
		// whole file in that key's order, not only through the matches.
		cleParcours = getCle(rubrique);
		List<String> args = new ArrayList<String>();
		String where = condition(cleParcours, exacte, args, valeur);
		// With the key order and LIMIT 1 the result is the match with the smallest key, then the
		// smallest rowid.
		trouve = lire(selectTout() + " WHERE " + where + ordre(cleParcours) + " LIMIT 1", args.toArray(new String[0]));
		return trouve;
	}

	// The same search for file links (binding): exact or generic
	public boolean seek(Column column, WDObjet valeur, boolean exacte, boolean premier, int options)
	{
		return rechercher(column, valeur.getValeur(), exacte);
	}

	// Whether the last search found a record
	public boolean isFound()
	{
		return trouve;
	}

	// Keeps the current record and buffer, for WDHF_Manager.restoreContext; returns its number
	public int saveContext(Column column)
	{
		// Saves the rowid, the out-of-file flag, the browse key and a getClone of each item value
		// in item order; restaurer reads them back at the same indices.
		WDObjet[] valeurs = new WDObjet[columns.size()];
		int i = 0;
		for (Column c : columns.values())
		{
			valeurs[i++] = c.getValeur().getClone();
		}
		return WDHF_Manager.saveContext(new Object[] { this, rowid, enDehors, cleParcours, valeurs });
	}

	// Puts back a record and buffer that saveContext kept
	void restaurer(Object[] contexte)
	{
		// The indices match the array built in saveContext. The file's items must be the same as
		// when it was saved, since the values are put back by position.
		rowid = (Long) contexte[1];
		enDehors = (Boolean) contexte[2];
		cleParcours = (Column) contexte[3];
		WDObjet[] valeurs = (WDObjet[]) contexte[4];
		int i = 0;
		for (Column c : columns.values())
		{
			c.getValeur().setValeur(valeurs[i++]);
		}
		// Recomputed from the restored buffer so that lireSuivant continues from the restored
		// record.
		valeurCle = cleParcours != null ? String.valueOf(cleParcours.versSql(cleParcours)) : null;
	}

	// hLitPremier: the first record in the order of the current key
	@Override
	public boolean lirePremier()
	{
		return lire(selectTout() + ordre(getCle(null)) + " LIMIT 1", null);
	}

	// hLitSuivant: the record after the current one in the order of the current key
	@Override
	public boolean lireSuivant()
	{
		// rowid 0 (nothing read, or after raz, supprimer or fermer) starts the browse again from
		// the first record.
		if (rowid == 0)
		{
			return lirePremier();
		}
		Column cle = getCle(null);
		String id = String.valueOf(rowid);
		if (cle == null)
		{
			return lire(selectTout() + " WHERE rowid > CAST(? AS INTEGER)" + ordre(null) + " LIMIT 1", new String[] { id });
		}
		String c = cle.getSqlName(true, null);
		// Next in (key, rowid) order: a greater key, or an equal key with a greater rowid. With
		// current key "B" and rowid 7, this finds the smallest row with a key above "B" or with
		// key "B" and rowid above 7.
		return lire(selectTout() + " WHERE " + c + " > ? OR (" + c + " = ? AND rowid > CAST(? AS INTEGER))" + ordre(cle) + " LIMIT 1",
				new String[] { valeurCle, valeurCle, id });
	}

	// hEnDehors: no current record (end of a browse, search not found)
	@Override
	public boolean isEnDehors()
	{
		return enDehors;
	}

	// rowids of the records a browse goes through: all, those matching a key value, or a filter
	public List<Long> selectionner(WDObjet rubrique, WDObjet valeur, boolean exacte, String filtre)
	{
		Column cle = rubrique != null ? getCle(rubrique) : null;
		List<String> args = new ArrayList<String>();
		String where = "";
		// A key with a value wins over the filter; the filter is read only when no key value is
		// given.
		if (cle != null && valeur != null)
		{
			where = " WHERE " + condition(cle, exacte, args, valeur);
		}
		else if (filtre != null && !filtre.trim().isEmpty())
		{
			where = " WHERE " + FiltreHF.traduire(this, filtre, args);
		}
		// The browse order follows the named key, otherwise the current or first key, and becomes
		// the browse key.
		cleParcours = cle != null ? cle : getCle(null);
		List<Long> ids = new ArrayList<Long>();
		// Only rowids are fetched, in browse order; the buffer and current record are not changed.
		Cursor curseur = getBase().rawQuery("SELECT rowid FROM " + getNomSql() + where + ordre(cleParcours), args.toArray(new String[0]));
		try
		{
			while (curseur.moveToNext())
			{
				ids.add(curseur.getLong(0));
			}
		}
		finally
		{
			curseur.close();
		}
		return ids;
	}

	// hRaz: empties the buffer; there is no current record any more
	public void raz()
	{
		for (Column column : columns.values())
		{
			column.razVariable();
		}
		// enDehors is left as it was; a following lireSuivant restarts from the first record.
		rowid = 0;
	}

	// The automatic-id item when the buffer holds 0 for it (the database then gives the id), or null
	private Column autoIdVide()
	{
		for (Column column : columns.values())
		{
			// An automatic id holding 0 is left out of the INSERT so that SQLite assigns a new
			// rowid; any other value is inserted as given.
			if (column.isAutoId() && column.getLong() == 0)
			{
				return column;
			}
		}
		return null;
	}

	// Binds the buffer's items to a statement from position 1, leaving out one item; returns the next position
	private int lier(SQLiteStatement instruction, Column sauf)
	{
		// Positions are 1-based, as SQLite binding needs, and follow map order, like the names
		// written by ajouter and modifier.
		int i = 1;
		for (Column column : columns.values())
		{
			if (column == sauf)
			{
				continue;
			}
			// Passing the item itself reads its buffer value in its stored form.
			Object v = column.versSql(column);
			if (v instanceof Long)
			{
				instruction.bindLong(i++, (Long) v);
			}
			else if (v instanceof Double)
			{
				instruction.bindDouble(i++, (Double) v);
			}
			else if (v instanceof byte[])
			{
				instruction.bindBlob(i++, (byte[]) v);
			}
			else
			{
				// Anything else is text; dates and date-times are bound as strings.
				instruction.bindString(i++, (String) v);
			}
		}
		return i;
	}

	// Runs an INSERT (ajout) or an UPDATE of the current record; false and hErreurInfo set when SQLite refuses it
	private boolean ecrire(String action, String sql, boolean ajout, Column autoId)
	{
		SQLiteStatement instruction = null;
		try
		{
			instruction = getBase().compileStatement(sql);
			if (ajout)
			{
				lier(instruction, autoId);
				// executeInsert returns -1 when no row was inserted.
				long id = instruction.executeInsert();
				if (id == -1)
				{
					WDHF_Manager.setErreur(action + " failed on data file " + name);
					return false;
				}
				// The new rowid becomes the current record. For an automatic id, which is the
				// rowid, the buffer then shows the assigned number.
				rowid = id;
				if (autoId != null)
				{
					autoId.setValeur(id);
				}
			}
			else
			{
				// lier returns the position after the last item, which is the WHERE rowid = ?
				// placeholder.
				instruction.bindLong(lier(instruction, null), rowid);
				instruction.executeUpdateDelete();
			}
			enDehors = false;
			return true;
		}
		catch (SQLiteConstraintException e)
		{
			WDHF_Manager.setErreur(action + ": duplicate on a unique key of data file " + name + " (" + e.getMessage() + ")");
			return false;
		}
		catch (SQLiteException e)
		{
			WDHF_Manager.setErreur(action + " failed on data file " + name + ": " + e.getMessage());
			return false;
		}
		finally
		{
			if (instruction != null)
			{
				instruction.close();
			}
		}
	}

	// hAjoute: adds the buffer as a new record, which becomes the current one
	public boolean ajouter()
	{
		Column autoId = autoIdVide();
		StringBuilder noms = new StringBuilder(), valeurs = new StringBuilder();
		for (Column column : columns.values())
		{
			// The same item is skipped here and in lier, so the names, the ? marks and the bound
			// values stay in step.
			if (column != autoId)
			{
				noms.append(noms.length() == 0 ? "" : ", ").append(column.getSqlName(true, null));
				valeurs.append(valeurs.length() == 0 ? "?" : ", ?");
			}
		}
		return ecrire("hAjoute", "INSERT INTO " + getNomSql() + " (" + noms + ") VALUES (" + valeurs + ")", true, autoId);
	}

	// hModifie: writes the buffer over the current record
	public boolean modifier()
	{
		if (rowid == 0)
		{
			WDHF_Manager.setErreur("hModifie: no current record in data file " + name);
			return false;
		}
		StringBuilder sql = new StringBuilder("UPDATE ").append(getNomSql()).append(" SET ");
		boolean premier = true;
		for (Column column : columns.values())
		{
			// Every item is written, the automatic id included, so the buffer replaces the whole
			// record.
			sql.append(premier ? "" : ", ").append(column.getSqlName(true, null)).append(" = ?");
			premier = false;
		}
		return ecrire("hModifie", sql.append(" WHERE rowid = ?").toString(), false, null);
	}

	// hSupprime: deletes the current record
	public boolean supprimer()
	{
		if (rowid == 0)
		{
			WDHF_Manager.setErreur("hSupprime: no current record in data file " + name);
			return false;
		}
		try
		{
			getBase().delete(getNomSql(), "rowid = ?", new String[] { String.valueOf(rowid) });
		}
		catch (SQLiteException e)
		{
			WDHF_Manager.setErreur("hSupprime failed on data file " + name + ": " + e.getMessage());
			return false;
		}
		// There is no current record any more, but the buffer keeps the deleted values and
		// enDehors is unchanged.
		rowid = 0;
		return true;
	}

	// The file was closed: no current record
	void fermer()
	{
		// The next lireSuivant starts again from the first record.
		rowid = 0;
		enDehors = true;
	}
}
