/*
 * Describes one item of a data file and holds its value in the file's record buffer. The type code
 * drives four switches that must agree: creerValeur builds the empty value, getDeclaration writes
 * the SQL column, versSql turns a value into what SQLite stores, and lire reads a cursor column
 * back. The value exists only after Table.addColumn calls setTable, and every WDObjet accessor
 * goes through getValeur, which reports an error before that. Key flags nest: an automatic id
 * counts as unique, and a unique item counts as a key.
 */
package fr.pcsoft.wdjava.database.hf;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An item of a data file (HFItem is its other name): its
 * description (name, type, key) and its value in the file's record buffer. An item named
 * without a file (WDAPIHF.getRubriqueSansCasseNiAccent) only names a key for a search.
 */
public class Column extends WDObjet implements ColumnSlot
{
	// Type codes (the codes the SQLite driver and dialects switch on)
	public static final int TYPE_TEXTE = 2;
	/**
	 * A code with no case in a switch below takes the default branch and is handled as text.
	 */
	public static final int TYPE_DATE = 14;
	public static final int TYPE_DATEHEURE = 34;
	public static final int TYPE_REEL = 7;
	public static final int TYPE_ENTIER = 24;
	public static final int TYPE_BOOLEEN = 26;
	public static final int TYPE_MEMO_BINAIRE = 28;

	private final String name;
	/**
	 * Set the type before Table.addColumn: setTable builds the buffer value once, with the type
	 * current at that time.
	 */
	private int type = TYPE_TEXTE;
	private Table table;
	private int index;
	private boolean key;
	private boolean unique;
	private boolean autoId;
	// Value in the record buffer, made when the item joins its file
	private WDObjet valeur;
	// What a connection description gives
	private int size, offset, length, mode;
	private boolean active = true, signed, specialType;
	private String typeName;
	private final Map<String, Boolean> properties = new HashMap<String, Boolean>();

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

	public int getTypeCode()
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

	// Called by Table.addColumn: the item joins its file and gets an empty value
	void setTable(Table table, int index)
	{
		this.table = table;
		this.index = index;
		// Until this runs valeur stays null, which is how getValeur tells an item named without a
		// file.
		this.valeur = creerValeur();
	}

	// Position of the item in its file (0 = first)
	public int getIndex()
	{
		return index;
	}

	public boolean isKey()
	{
		// Flags are derived, not stored together: setUnique(true) alone makes isKey true and
		// getIndexType 1, and setAutoId(true) alone makes isKey, isUnique and isPrimaryKey all
		// true.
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

	public boolean isPrimaryKey()
	{
		return autoId;
	}

	public boolean isIndexed()
	{
		return isKey();
	}

	public boolean hasIndex()
	{
		// An automatic id is declared INTEGER PRIMARY KEY, which SQLite keys by rowid, so
		// Table.getCreateStatements writes a CREATE INDEX only for the other keys.
		return isKey() && !autoId;
	}

	// 1 = key without duplicates, 2 = key with duplicates, 0 = no key
	public int getIndexType()
	{
		// For example, an automatic id gives 1 through isUnique, and an item with only
		// setKey(true) gives 2.
		return isUnique() ? 1 : isKey() ? 2 : 0;
	}

	// Items of a composite key: the analysis has none
	public boolean isCompositeIndex()
	{
		return false;
	}

	public Map<String, Column> getIndexColumns()
	{
		return Collections.emptyMap();
	}

	public boolean isImplicitKey()
	{
		return false;
	}

	// Every item is stored (none is computed) and never null (an empty value instead)
	public boolean isVirtual()
	{
		return false;
	}

	public boolean isNullable()
	{
		return false;
	}

	public boolean isRequired()
	{
		return false;
	}

	public boolean hasComputedDefault()
	{
		return false;
	}

	public boolean isDefaultDisabled()
	{
		return false;
	}

	// The default value: the empty value of the type
	public WDObjet getDefaultValue()
	{
		// creerValeur returns a new object on each call, so a caller can change this default
		// without touching the buffer.
		return creerValeur();
	}

	public WDObjet getDefault()
	{
		return getDefaultValue();
	}

	public boolean isNumeric()
	{
		return type == TYPE_ENTIER || type == TYPE_REEL || type == TYPE_BOOLEEN;
	}

	// The name in SQL text, quoted or not
	public String getSqlName(boolean quote, SqlDialect dialect)
	{
		// The dialect is not used; the quoted form is the one Table's CREATE, SELECT, INSERT and
		// UPDATE texts use.
		return quote ? '"' + name + '"' : name;
	}

	public String formatName(boolean quote, SqlDialect dialect)
	{
		return getSqlName(quote, dialect);
	}

	public int getSize()
	{
		return size;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public void setSigned(boolean signed)
	{
		this.signed = signed;
	}

	public void setSpecialType(boolean specialType)
	{
		this.specialType = specialType;
	}

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

	public void setProperty(String nom, boolean valeur)
	{
		properties.put(nom, valeur);
	}

	// Column declaration of the CREATE TABLE / ALTER TABLE statement
	public String getDeclaration()
	{
		String nom = getSqlName(true, null);
		// Checked before the type, so an automatic id is always INTEGER PRIMARY KEY whatever its
		// type; an item ID gives "ID" INTEGER PRIMARY KEY.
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
				// The blob column alone may hold NULL; lire turns a NULL column into the empty
				// value of the item.
				return nom + " BLOB";
			default:
				// Dates and date-times come here too, stored as text with '' as default.
				return nom + " TEXT NOT NULL DEFAULT ''";
		}
	}

	// A new empty value of the item's type
	public WDObjet creerValeur()
	{
		WDObjet v;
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
				v = new WDDate("");
				break;
			case TYPE_DATEHEURE:
				v = new WDDateHeure("");
				break;
			default:
				return new WDChaineA("");
		}
		// Only dates and date-times reach this line: they are built from "" and then emptied so
		// they hold their type's own empty value.
		v.razVariable();
		return v;
	}

	// A value as SQLite stores it for this item: Long, Double, byte[] or String
	public Object versSql(WDObjet v)
	{
		// getValeur unwraps the argument, so Table passes a Column itself to read its buffer. A
		// WDBooleen true becomes Long 1, and an integer item given the text "42" becomes Long 42.
		WDObjet x = v.getValeur();
		switch (type)
		{
			case TYPE_ENTIER:
				return Long.valueOf(x.getLong());
			case TYPE_BOOLEEN:
				return Long.valueOf(x.getBoolean() ? 1 : 0);
			case TYPE_REEL:
				return Double.valueOf(x.getDouble());
			case TYPE_MEMO_BINAIRE:
				return x.getDonneeBinaire();
			default:
				return x.getString();
		}
	}

	// The buffer's value; an error for an item named without a file
	@Override
	public WDObjet getValeur()
	{
		// valeur is null only before setTable, that is for an item named without a file.
		if (valeur == null)
		{
			WDHF_Manager.leverErreur("Item '" + name + "' is read without its data file");
		}
		return valeur;
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	@Override
	public long getLong()
	{
		return getValeur().getLong();
	}

	@Override
	public int getInt()
	{
		return getValeur().getInt();
	}

	@Override
	public double getDouble()
	{
		return getValeur().getDouble();
	}

	@Override
	public boolean getBoolean()
	{
		return getValeur().getBoolean();
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return getValeur().getDonneeBinaire();
	}

	@Override
	public boolean isChaine()
	{
		return getValeur().isChaine();
	}

	@Override
	public boolean isEntier()
	{
		return getValeur().isEntier();
	}

	@Override
	public boolean isReel()
	{
		return getValeur().isReel();
	}

	@Override
	public boolean isBooleen()
	{
		return getValeur().isBooleen();
	}

	@Override
	public boolean isDate()
	{
		return getValeur().isDate();
	}

	@Override
	public boolean isDateHeure()
	{
		return getValeur().isDateHeure();
	}

	@Override
	public boolean isMemoBinaire()
	{
		return getValeur().isMemoBinaire();
	}

	// Changes the buffer (converted to the item's type)
	@Override
	public void setValeur(WDObjet v)
	{
		// v.getValeur() unwraps, so passing another Column copies that item's buffer value into
		// this buffer object, which stays the same instance.
		getValeur().setValeur(v.getValeur());
	}

	// Empty value of the item's type
	@Override
	public void razVariable()
	{
		getValeur().razVariable();
	}

	// Takes the value of a column of a record read
	void lire(Cursor curseur, int i)
	{
		if (curseur.isNull(i))
		{
			valeur.razVariable();
			return;
		}
		switch (type)
		{
			case TYPE_ENTIER:
				valeur.setValeur(curseur.getLong(i));
				break;
			case TYPE_BOOLEEN:
				valeur.setValeur(curseur.getLong(i) != 0);
				break;
			case TYPE_REEL:
				valeur.setValeur(curseur.getDouble(i));
				break;
			case TYPE_MEMO_BINAIRE:
				valeur.setValeur(curseur.getBlob(i));
				break;
			default:
				valeur.setValeur(curseur.getString(i));
		}
	}
}
