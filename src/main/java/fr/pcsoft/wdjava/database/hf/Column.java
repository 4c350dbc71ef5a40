package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * An item of a data file as the analysis describes it: name, type, and whether it is a key.
 */
public class Column
{
	// Type codes (the codes the SQLite driver reads numbers and binary memos by)
	public static final int TYPE_TEXTE = 2;
	public static final int TYPE_DATE = 14;
	public static final int TYPE_DATEHEURE = 34;
	public static final int TYPE_REEL = 7;
	public static final int TYPE_ENTIER = 24;
	public static final int TYPE_BOOLEEN = 26;
	public static final int TYPE_MEMO_BINAIRE = 28;

	private final String name;
	private int type = TYPE_TEXTE;
	private Table table;
	private int index;
	private boolean key;
	private boolean unique;
	private boolean autoId;

	public Column(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public Table getTable()
	{
		return table;
	}

	// Called by Table.addColumn
	void setTable(Table table, int index)
	{
		this.table = table;
		this.index = index;
	}

	// Position of the item in its file (0 = first)
	public int getIndex()
	{
		return index;
	}

	public boolean isKey()
	{
		return key || unique || autoId;
	}

	public void setKey(boolean key)
	{
		this.key = key;
	}

	// A key without duplicates
	public boolean isUnique()
	{
		return unique || autoId;
	}

	public void setUnique(boolean unique)
	{
		this.unique = unique;
	}

	// Automatic identifier: given by the database when a record is added with 0
	public boolean isAutoId()
	{
		return autoId;
	}

	public void setAutoId(boolean autoId)
	{
		this.autoId = autoId;
	}

	public boolean isNumeric()
	{
		return type == TYPE_ENTIER || type == TYPE_REEL || type == TYPE_BOOLEEN;
	}

	// Column declaration of the CREATE TABLE / ALTER TABLE statement
	public String getDeclaration()
	{
		String nom = '"' + name + '"';
		if (autoId)
		{
			return nom + " INTEGER PRIMARY KEY";
		}
		switch (type)
		{
			case TYPE_ENTIER:
			case TYPE_BOOLEEN:
				return nom + " INTEGER NOT NULL DEFAULT 0";
			case TYPE_REEL:
				return nom + " REAL NOT NULL DEFAULT 0";
			case TYPE_MEMO_BINAIRE:
				return nom + " BLOB";
			default:
				return nom + " TEXT NOT NULL DEFAULT ''";
		}
	}

	// A new empty value of the item's type
	public WDObjet creerValeur()
	{
		WDObjet valeur;
		switch (type)
		{
			case TYPE_ENTIER:
				return new WDEntier8(0);
			case TYPE_BOOLEEN:
				return new WDBooleen(false);
			case TYPE_REEL:
				return new WDReel(0);
			case TYPE_MEMO_BINAIRE:
				return new WDBuffer(new byte[0]);
			case TYPE_DATE:
				valeur = new WDDate("");
				break;
			case TYPE_DATEHEURE:
				valeur = new WDDateHeure("");
				break;
			default:
				return new WDChaineA("");
		}
		valeur.razVariable();
		return valeur;
	}

	// The value as SQLite stores it: Long, Double, byte[] or String
	public Object versSql(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		switch (type)
		{
			case TYPE_ENTIER:
				return Long.valueOf(v.getLong());
			case TYPE_BOOLEEN:
				return Long.valueOf(v.getBoolean() ? 1 : 0);
			case TYPE_REEL:
				return Double.valueOf(v.getDouble());
			case TYPE_MEMO_BINAIRE:
				return v.getDonneeBinaire();
			default:
				return v.getString();
		}
	}
}
