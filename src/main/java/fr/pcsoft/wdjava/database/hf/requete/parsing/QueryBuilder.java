/*
 * Holds the dialect a query is built for, fixed at construction and reachable by subclasses.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.mysql.SqlDialectBase;

/**
 * Builds the SQL text of queries for a dialect.
 */
public class QueryBuilder
{
	protected final SqlDialectBase dialect;

	public QueryBuilder(SqlDialectBase dialect)
	{
		this.dialect = dialect;
	}
}
