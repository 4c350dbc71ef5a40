package fr.pcsoft.wdjava.database.hf;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.database.b;

/**
 * An item of a data file: its value is the one in the file's record buffer. An item named
 * without a file (WDAPIHF.getRubriqueSansCasseNiAccent) only names a key for a search.
 */
public class HFItem extends b
{
	private final FichierHF fichier;
	private final Column column;
	private final String nom;
	// Value in the record buffer
	private final WDObjet valeur;

	// An item of a file's buffer
	public HFItem(FichierHF fichier, Column column)
	{
		this.fichier = fichier;
		this.column = column;
		this.nom = column.getName();
		this.valeur = column.creerValeur();
	}

	// A name only (the key of a search)
	public HFItem(String nom)
	{
		this.fichier = null;
		this.column = null;
		this.nom = nom;
		this.valeur = null;
	}

	public String getNom()
	{
		return nom;
	}

	public Column getColumn()
	{
		return column;
	}

	public FichierHF getFichier()
	{
		return fichier;
	}

	// The buffer's value; an error for an item named without a file
	@Override
	public WDObjet getValeur()
	{
		if (valeur == null)
		{
			WDHF_Manager.leverErreur("Item '" + nom + "' is read without its data file");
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
		getValeur().setValeur(v.getValeur());
	}

	@Override
	public void razVariable()
	{
		raz();
	}

	// Empty value of the item's type
	void raz()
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
		switch (column.getType())
		{
			case Column.TYPE_ENTIER:
				valeur.setValeur(curseur.getLong(i));
				break;
			case Column.TYPE_BOOLEEN:
				valeur.setValeur(curseur.getLong(i) != 0);
				break;
			case Column.TYPE_REEL:
				valeur.setValeur(curseur.getDouble(i));
				break;
			case Column.TYPE_MEMO_BINAIRE:
				valeur.setValeur(curseur.getBlob(i));
				break;
			default:
				valeur.setValeur(curseur.getString(i));
		}
	}
}
