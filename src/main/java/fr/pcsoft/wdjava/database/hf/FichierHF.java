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
 * A data file as the code sees it (WDAPIHF.getFichierSansCasseNiAccent): the record buffer, one
 * item object per item, and the current record. Reading an item gives the buffer's value;
 * setting it changes the buffer that hAjoute and hModifie write.
 */
public class FichierHF extends WDObjet
{
	private final Table table;
	// Items of the buffer by lower-case name
	private final Map<String, HFItem> rubriques = new LinkedHashMap<String, HFItem>();
	// rowid of the current record, 0 when there is none
	private long rowid;
	private boolean enDehors = true;
	// Key of the last search or browse, and its value in the current record
	private Column cleParcours;
	private String valeurCle;
	// "SELECT rowid, items FROM file"
	private final String selectTout;

	public FichierHF(Table table)
	{
		this.table = table;
		StringBuilder sql = new StringBuilder("SELECT rowid");
		for (Column column : table.getColumns().values())
		{
			rubriques.put(column.getName().toLowerCase(Locale.ROOT), new r(this, column));
			sql.append(", \"").append(column.getName()).append('"');
		}
		selectTout = sql.append(" FROM ").append(table.getNomSql()).toString();
	}

	public Table getTable()
	{
		return table;
	}

	// The item of this name (any case, accents ignored); an error when the file lacks it
	public r getRubriqueSansCasseNiAccent(String nom)
	{
		HFItem rubrique = rubriques.get(WDHF_Contexte.normaliser(nom));
		if (rubrique == null)
		{
			WDHF_Manager.leverErreur("Item '" + nom + "' unknown in data file " + table.getName());
		}
		return (r) rubrique;
	}

	@Override
	public WDObjet get(String nom)
	{
		return getRubriqueSansCasseNiAccent(nom);
	}

	@Override
	public String getString()
	{
		return table.getName();
	}

	private SQLiteDatabase getBase()
	{
		return WDHF_Contexte.getInstance().ouvrir(table);
	}

	// The key a function names, or the key of the last search
	private Column getCle(WDObjet rubrique)
	{
		if (rubrique == null)
		{
			if (cleParcours == null)
			{
				List<Column> cles = table.getKeys();
				cleParcours = cles.isEmpty() ? null : cles.get(0);
			}
			return cleParcours;
		}
		String nom = rubrique instanceof HFItem ? ((HFItem) rubrique).getNom() : rubrique.getString();
		Column column = table.getColumn(WDHF_Contexte.normaliser(nom));
		if (column == null)
		{
			WDHF_Manager.leverErreur("Item '" + nom + "' unknown in data file " + table.getName());
		}
		return column;
	}

	// A value as an SQL text argument ("1" for true)
	private static String argument(Column column, WDObjet valeur)
	{
		Object v = column.versSql(valeur);
		return String.valueOf(v);
	}

	// Reads the first record of a query "SELECT rowid, items ..." into the buffer; false when none
	private boolean lire(String sql, String[] args)
	{
		Cursor curseur = getBase().rawQuery(sql, args);
		try
		{
			if (!curseur.moveToFirst())
			{
				enDehors = true;
				return false;
			}
			rowid = curseur.getLong(0);
			int i = 1;
			for (HFItem rubrique : rubriques.values())
			{
				rubrique.lire(curseur, i++);
			}
			valeurCle = cleParcours != null ? argument(cleParcours, rubriques.get(cleParcours.getName().toLowerCase(Locale.ROOT))) : null;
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
		return lire(selectTout + " WHERE rowid = CAST(? AS INTEGER)", new String[] { String.valueOf(id) });
	}

	// ORDER BY of a browse on the key (rowid order without key)
	private String ordre(Column cle)
	{
		return cle == null ? " ORDER BY rowid" : " ORDER BY \"" + cle.getName() + "\", rowid";
	}

	// WHERE condition of a search on a key: exact, or generic (the text starts with the value)
	private static String condition(Column cle, boolean exacte, List<String> args, WDObjet valeur)
	{
		String arg = argument(cle, valeur);
		if (exacte || cle.isNumeric())
		{
			args.add(arg);
			return "\"" + cle.getName() + "\" = ?";
		}
		args.add(String.valueOf(arg.length()));
		args.add(arg);
		return "substr(\"" + cle.getName() + "\", 1, CAST(? AS INTEGER)) = ?";
	}

	// hLitRecherche: reads the first record whose key matches (in key order); false when none
	public boolean rechercher(WDObjet rubrique, WDObjet valeur, boolean exacte)
	{
		cleParcours = getCle(rubrique);
		List<String> args = new ArrayList<String>();
		String where = condition(cleParcours, exacte, args, valeur);
		if (!lire(selectTout + " WHERE " + where + ordre(cleParcours) + " LIMIT 1", args.toArray(new String[0])))
		{
			rowid = 0;
			return false;
		}
		return true;
	}

	// hLitPremier: the first record in the order of the current key
	public boolean lirePremier()
	{
		Column cle = getCle(null);
		if (!lire(selectTout + ordre(cle) + " LIMIT 1", null))
		{
			rowid = 0;
			return false;
		}
		return true;
	}

	// hLitSuivant: the record after the current one in the order of the current key
	public boolean lireSuivant()
	{
		if (rowid == 0)
		{
			return lirePremier();
		}
		Column cle = getCle(null);
		String id = String.valueOf(rowid);
		boolean lu;
		if (cle == null)
		{
			lu = lire(selectTout + " WHERE rowid > CAST(? AS INTEGER)" + ordre(null) + " LIMIT 1", new String[] { id });
		}
		else
		{
			String c = "\"" + cle.getName() + "\"";
			lu = lire(selectTout + " WHERE " + c + " > ? OR (" + c + " = ? AND rowid > CAST(? AS INTEGER))" + ordre(cle) + " LIMIT 1",
					new String[] { valeurCle, valeurCle, id });
		}
		if (!lu)
		{
			rowid = 0;
		}
		return lu;
	}

	// hEnDehors: no current record (end of a browse, search not found)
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
		if (cle != null && valeur != null)
		{
			where = " WHERE " + condition(cle, exacte, args, valeur);
		}
		else if (filtre != null && !filtre.trim().isEmpty())
		{
			where = " WHERE " + FiltreHF.traduire(table, filtre, args);
		}
		cleParcours = cle != null ? cle : getCle(null);
		List<Long> ids = new ArrayList<Long>();
		Cursor curseur = getBase().rawQuery("SELECT rowid FROM " + table.getNomSql() + where + ordre(cleParcours), args.toArray(new String[0]));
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
		for (HFItem rubrique : rubriques.values())
		{
			rubrique.raz();
		}
		rowid = 0;
	}

	// Binds the buffer's items to a statement from position 1; the automatic id is left out when 0
	private int lier(SQLiteStatement instruction, boolean sansAutoId)
	{
		int i = 1;
		for (HFItem rubrique : rubriques.values())
		{
			Column column = rubrique.getColumn();
			if (sansAutoId && column.isAutoId())
			{
				continue;
			}
			Object v = column.versSql(rubrique.getValeur());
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
				instruction.bindString(i++, (String) v);
			}
		}
		return i;
	}

	// Runs a statement that writes; false and hErreurInfo set when SQLite refuses it
	private boolean ecrire(String action, String sql, boolean ajout)
	{
		SQLiteStatement instruction = null;
		try
		{
			instruction = getBase().compileStatement(sql);
			if (ajout)
			{
				boolean sansAutoId = autoIdVide();
				lier(instruction, sansAutoId);
				rowid = instruction.executeInsert();
				if (rowid == -1)
				{
					rowid = 0;
					WDHF_Manager.setErreur(action + " failed on data file " + table.getName());
					return false;
				}
				if (sansAutoId)
				{
					for (HFItem rubrique : rubriques.values())
					{
						if (rubrique.getColumn().isAutoId())
						{
							rubrique.getValeur().setValeur(rowid);
						}
					}
				}
			}
			else
			{
				int n = lier(instruction, false);
				instruction.bindLong(n, rowid);
				instruction.executeUpdateDelete();
			}
			enDehors = false;
			return true;
		}
		catch (SQLiteConstraintException e)
		{
			WDHF_Manager.setErreur(action + ": duplicate on a unique key of data file " + table.getName() + " (" + e.getMessage() + ")");
			return false;
		}
		catch (SQLiteException e)
		{
			WDHF_Manager.setErreur(action + " failed on data file " + table.getName() + ": " + e.getMessage());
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

	// true when the file has an automatic id and the buffer holds 0 for it
	private boolean autoIdVide()
	{
		for (HFItem rubrique : rubriques.values())
		{
			if (rubrique.getColumn().isAutoId())
			{
				return rubrique.getValeur().getLong() == 0;
			}
		}
		return false;
	}

	// hAjoute: adds the buffer as a new record, which becomes the current one
	public boolean ajouter()
	{
		StringBuilder colonnes = new StringBuilder(), valeurs = new StringBuilder();
		boolean sansAutoId = autoIdVide();
		for (HFItem rubrique : rubriques.values())
		{
			if (sansAutoId && rubrique.getColumn().isAutoId())
			{
				continue;
			}
			colonnes.append(colonnes.length() == 0 ? "" : ", ").append('"').append(rubrique.getNom()).append('"');
			valeurs.append(valeurs.length() == 0 ? "?" : ", ?");
		}
		return ecrire("hAjoute", "INSERT INTO " + table.getNomSql() + " (" + colonnes + ") VALUES (" + valeurs + ")", true);
	}

	// hModifie: writes the buffer over the current record
	public boolean modifier()
	{
		if (rowid == 0)
		{
			WDHF_Manager.setErreur("hModifie: no current record in data file " + table.getName());
			return false;
		}
		StringBuilder sql = new StringBuilder("UPDATE ").append(table.getNomSql()).append(" SET ");
		boolean premier = true;
		for (HFItem rubrique : rubriques.values())
		{
			sql.append(premier ? "\"" : ", \"").append(rubrique.getNom()).append("\" = ?");
			premier = false;
		}
		return ecrire("hModifie", sql.append(" WHERE rowid = ?").toString(), false);
	}

	// hSupprime: deletes the current record
	public boolean supprimer()
	{
		if (rowid == 0)
		{
			WDHF_Manager.setErreur("hSupprime: no current record in data file " + table.getName());
			return false;
		}
		try
		{
			getBase().delete(table.getNomSql(), "rowid = ?", new String[] { String.valueOf(rowid) });
		}
		catch (SQLiteException e)
		{
			WDHF_Manager.setErreur("hSupprime failed on data file " + table.getName() + ": " + e.getMessage());
			return false;
		}
		rowid = 0;
		return true;
	}

	// The file was closed: no current record
	void fermer()
	{
		rowid = 0;
		enDehors = true;
	}
}
