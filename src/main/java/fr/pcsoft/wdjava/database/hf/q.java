package fr.pcsoft.wdjava.database.hf;

/**
 * The data file as the generated code names it (WDAPIHF.getFichierSansCasseNiAccent): the same
 * class as Table.
 */
public class q extends FichierHF
{
	public q(String name)
	{
		super(name);
	}
}
