package fr.pcsoft.wdjava.database.hf;

/**
 * The name the generated code gives the file object's type: the same class as FichierHF.
 */
public class q extends FichierHF
{
	public q(Table table)
	{
		super(table);
	}
}
