/*
 * Passes its dialect to QueryBuilder and adds no behaviour of its own.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.mysql.SqlDialectBase;

/**
 * Builds queries for a JDBC connection (mysql.JdbcSqlBuilder).
 */
public class JdbcQueryBuilder extends QueryBuilder
{
	public JdbcQueryBuilder(SqlDialectBase dialect)
	{
		super(dialect);
	}
}
