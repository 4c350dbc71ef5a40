/*
 * Base class for SQL dialects over a JDBC connection. connect stores the connection, and execute
 * and queryLongValue run statements on it. Every SQLException is caught and recorded as a code and
 * message, and the method returns false or -1 instead of throwing. All quoting goes through
 * getQuotePrefix, so a subclass that overrides only that method changes quoteName, withPrefix,
 * columnNames and the built references together. Item declarations, create statements and value
 * literals are delegated to the Table and its formatter.
 */
package fr.pcsoft.wdjava.database.hf.mysql;

import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryBuilder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * An SQL dialect over a JDBC connection: the connection, its last error, and what each
 * dialect may write its own way. The dialects use two sets of names for the same operations
 * (buildTableReference / buildTableClause, ...); the second set calls the first.
 */
public abstract class SqlDialectBase implements SqlDialect
{
	/**
	 * Null until connect succeeds, and the statement methods use it directly. A failed connect
	 * leaves the previous value in place.
	 */
	protected Connection connection;
	// Last error: code and message
	protected int errorCode;
	protected String errorMessage;

	// Notes a JDBC error; returns false
	private boolean erreur(SQLException e)
	{
		// The JDBC error code is vendor-specific, so its meaning depends on the driver.
		errorCode = e.getErrorCode();
		errorMessage = e.getLocalizedMessage();
		return false;
	}

	// Opens the JDBC connection of the URL
	public boolean connect(String jdbcUrl, String login, String password, String filename, String options)
	{
		try
		{
			// DriverManager picks a registered driver that accepts the URL.
			connection = DriverManager.getConnection(jdbcUrl, login, password);
			return true;
		}
		catch (SQLException e)
		{
			return erreur(e);
		}
	}

	// Runs a statement with its values as parameters
	public boolean execute(String statement, Object[] bindVariables)
	{
		try
		{
			PreparedStatement ps = connection.prepareStatement(statement);
			try
			{
				// JDBC numbers parameters from 1, hence i + 1. A null array runs the statement
				// with no parameters.
				for (int i = 0; bindVariables != null && i < bindVariables.length; i++)
				{
					ps.setObject(i + 1, bindVariables[i]);
				}
				ps.execute();
				// Returns true once execute returns, whether or not the statement produced a
				// result set.
				return true;
			}
			finally
			{
				// The statement is closed even when execute fails.
				ps.close();
			}
		}
		catch (SQLException e)
		{
			return erreur(e);
		}
	}

	// Quote character of names
	protected String getQuotePrefix()
	{
		return "\"";
	}

	public String quoteName(String name)
	{
		// The name is inserted as given. For example, Client becomes "Client" with the default
		// quote character.
		return getQuotePrefix() + name + getQuotePrefix();
	}

	public String withPrefix(String name)
	{
		return quoteName(name);
	}

	// SQL type name of a java.sql.Types code
	public String getTypeName(int jdbcType)
	{
		// Maps JDBC codes to SQLite type names: booleans become INTEGER, and dates, strings and
		// any unlisted code become TEXT.
		switch (jdbcType)
		{
			case java.sql.Types.INTEGER:
			case java.sql.Types.BIGINT:
			case java.sql.Types.SMALLINT:
			case java.sql.Types.TINYINT:
			case java.sql.Types.BOOLEAN:
				return "INTEGER";
			case java.sql.Types.DOUBLE:
			case java.sql.Types.FLOAT:
			case java.sql.Types.REAL:
				return "REAL";
			case java.sql.Types.BLOB:
			case java.sql.Types.BINARY:
			case java.sql.Types.VARBINARY:
				return "BLOB";
			default:
				return "TEXT";
		}
	}

	// Table in a FROM clause, with its alias
	public String buildTableReference(String tableName, String dependantTable, String aliasKeyword, String alias, int readMode)
	{
		// The alias follows after a space, with no AS keyword. For example, ("Client", ..., "c")
		// gives "Client" c, quoted, and a null or empty alias gives only the quoted name.
		return quoteName(tableName) + (alias != null && !alias.isEmpty() ? " " + alias : "");
	}

	public String buildTableClause(String tablePrefix, String schema, String tableName, String tableAlias, int limit)
	{
		return buildTableReference(tableName, schema, tablePrefix, tableAlias, limit);
	}

	// Column in a query
	public String buildColumnReference(String columnName, String tableName, String databaseName, String languageTag, long type, long index, String fileName, boolean alias)
	{
		// Only the column name is quoted and used, so the reference carries no table qualifier.
		return quoteName(columnName);
	}

	public String buildRangeClause(String tablePrefix, String schema, String tableName, String tableAlias, long min, long max, String name, boolean isNumeric)
	{
		return buildColumnReference(name, tableName, schema, tablePrefix, min, max, tableAlias, isNumeric);
	}

	public String buildColumnDefinition(Table table, Column column)
	{
		return column.getDeclaration();
	}

	public String columnDefinition(Table table, Column column)
	{
		return buildColumnDefinition(table, column);
	}

	public String[] buildCreateStatements(Table table)
	{
		return table.getCreateStatements();
	}

	public String[] createTableSql(Table table)
	{
		return buildCreateStatements(table);
	}

	// Quoted names of a file's items, separated by commas
	public String columnNames(Table table)
	{
		StringBuilder sb = new StringBuilder();
		for (Column column : table.getColumns().values())
		{
			// A separator is added before every name except the first. For example, items Id and
			// Nom give "Id", "Nom", each quoted, and a table with no items gives "".
			sb.append(sb.length() == 0 ? "" : ", ").append(quoteName(column.getName()));
		}
		return sb.toString();
	}

	// A value as an SQL literal (the file writes it)
	public String formatValue(Column column, Object value, int options)
	{
		// Literals are formatted by the formatter of the column's own table, not by the dialect.
		return column.getTable().getFormatter().formatValue(column, value, options);
	}

	// Foreign key of an item: the analysis has no links between files
	public String buildForeignKeyClause(Table table, Column column)
	{
		return "";
	}

	public String buildAlterClause(String newTable, String oldTable)
	{
		// For example, ("New", "Old") gives ALTER TABLE "Old" RENAME TO "New".
		return "ALTER TABLE " + quoteName(oldTable) + " RENAME TO " + quoteName(newTable);
	}

	public Object convertValue(Object value, int type)
	{
		return value;
	}

	public Object getDefaultValue()
	{
		return null;
	}

	protected Object readTimestamp(Column column, ResultSet rs, int index) throws SQLException
	{
		return rs.getTimestamp(index);
	}

	public QueryBuilder createQueryBuilder()
	{
		return new QueryBuilder(this);
	}

	public String getDriverName()
	{
		return getClass().getSimpleName();
	}

	public String getDialectName()
	{
		return getDriverName();
	}

	public boolean isAutoIncrement(Table table, Column column)
	{
		// Taken from the autoid flag that the analysis gave the item.
		return column.isAutoId();
	}

	public boolean isReadOnly()
	{
		return false;
	}

	public boolean supportsIdentity()
	{
		return true;
	}

	public boolean supportsSavepoints()
	{
		return true;
	}

	public boolean supportsTransactions()
	{
		// Transactions are reported as supported exactly when savepoints are.
		return supportsSavepoints();
	}

	// Whether an index name can be used
	public boolean qualifyIndexed(String indexName, int limit)
	{
		// A null or empty index name is rejected.
		return indexName != null && !indexName.isEmpty();
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public int getErrorKind()
	{
		return getErrorCode();
	}

	protected int mapException(SQLException cause)
	{
		return cause.getErrorCode();
	}

	// Largest value of an item (0 when the file is empty, -1 on error)
	public long queryLongValue(Table table, Column column)
	{
		try
		{
			Statement st = connection.createStatement();
			try
			{
				// MAX over an empty table still returns one row, holding NULL. JDBC's getLong
				// reads NULL as 0, which is how an empty file gives 0.
				ResultSet rs = st.executeQuery("SELECT MAX(" + quoteName(column.getName()) + ") FROM " + quoteName(table.getName()));
				return rs.next() ? rs.getLong(1) : 0;
			}
			finally
			{
				// Closing the statement also closes its ResultSet.
				st.close();
			}
		}
		catch (SQLException e)
		{
			erreur(e);
			// -1 lets callers tell a failure apart from an empty file, which gives 0.
			return -1;
		}
	}

	public long countRows(Table table, Column column)
	{
		return queryLongValue(table, column);
	}
}
