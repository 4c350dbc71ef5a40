package fr.pcsoft.wdjava.database.hf;

/**
 * An item as the generated code names it (WDAPIHF.getRubriqueSansCasseNiAccent): the same
 * class as Column.
 */
public class r extends HFItem
{
	public r(String name)
	{
		super(name);
	}
}
