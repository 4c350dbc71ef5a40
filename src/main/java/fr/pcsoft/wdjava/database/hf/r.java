package fr.pcsoft.wdjava.database.hf;

/**
 * The name the generated code gives the item's type: the same class as HFItem.
 */
public class r extends HFItem
{
	public r(FichierHF fichier, Column column)
	{
		super(fichier, column);
	}

	public r(String nom)
	{
		super(nom);
	}
}
