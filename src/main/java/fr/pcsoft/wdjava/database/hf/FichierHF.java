/*
 * Adds only a constructor; all behaviour comes from Table.
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * The data file as the runtime names it: the same class as Table.
 */
public class FichierHF extends Table
{
	public FichierHF(String name)
	{
		super(name);
	}
}
