package fr.pcsoft.wdjava.database.hf;

/**
 * An SQL dialect: what writes names and statements for one kind of database. The SQLite
 * driver (BaseSqlDriver) and the JDBC dialects (SqlDialectBase) are the ones in the tree.
 */
public interface SqlDialect
{
}
