/*
 * Holds one connection: its name and kind are fixed when it is built, and the user, password,
 * database and options are set later through setters. Any value whose setter is never called stays
 * null.
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * A connection as a connection description gives it: name, kind, user, password, database and
 * options.
 */
public class WDHF_Connexion
{
	private final String nom;
	private final int type;
	private String user, password, database, options;

	public WDHF_Connexion(String nom, int type)
	{
		this.nom = nom;
		this.type = type;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setDatabase(String database)
	{
		this.database = database;
	}

	public void setOptions(String options)
	{
		this.options = options;
	}
}
