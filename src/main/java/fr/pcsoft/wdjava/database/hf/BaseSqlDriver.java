/*
 * Abstract base for an SQL driver. It keeps the last error (code and message) and the database
 * name, and maps item type codes to SQL storage names. Every connection, query, transaction and
 * row-reading operation is left to a subclass. clearError and reset only touch these fields;
 * nothing here opens or closes a connection.
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * A driver of an SQL database that data files are stored in (sqlite.SqliteDriver): what it must
 * do, its last error and the SQL names of the item types.
 */
public abstract class BaseSqlDriver implements SqlDialect
{
	// Last error: code and message (0 and null when the last call succeeded)
	protected int ErreurBd;
	protected String MessageErreurBd;
	/**
	 * Name of the open database; reset sets it back to null.
	 */
	protected String databaseName;

	/**
	 * Puts the error state back to success: the pair 0 and null that the field comment describes.
	 */
	protected void clearError()
	{
		ErreurBd = 0;
		MessageErreurBd = null;
	}

	/**
	 * Forgets the error and the database name only; it closes no connection, which is left to the
	 * subclass's close and closeAll.
	 */
	public void reset()
	{
		clearError();
		databaseName = null;
	}

	// SQL type of an item type code
	public String getSqlType(int type)
	{
		// Same mapping as Column.getDeclaration: TYPE_ENTIER (24) and TYPE_BOOLEEN (26) give
		// INTEGER, a boolean being stored as 1 or 0. Dates (14, 34), text and any unknown code
		// fall to TEXT.
		switch (type)
		{
			case Column.TYPE_ENTIER:
			case Column.TYPE_BOOLEEN:
				return "INTEGER";
			case Column.TYPE_REEL:
				return "REAL";
			case Column.TYPE_MEMO_BINAIRE:
				return "BLOB";
			default:
				return "TEXT";
		}
	}

	public abstract Integer fetchInteger(int columnNumber, boolean closeCursor);

	public abstract Object convertValue(Object value, int type);

	public abstract Object getLastInsertId();

	public abstract Object[] readRow(Object[] columns, int valueCount, int rowNumber);

	public abstract String buildPagedSql(String text1, String text2, String text3, String text4, long start, long count, String text5, boolean flag);

	public abstract String buildSql(String text1, String text2, String text3, String text4, int options);

	public abstract String escapeString(String text);

	public abstract String getColumnDeclaration(Table table, Column column);

	public abstract String getDatabaseType();

	public abstract String getDriverName();

	public abstract String getSchemaName();

	public abstract String normalizeName(String name, String owner);

	public abstract String[] getFieldNames(Table table);

	public abstract boolean acceptsColumn(Table table, Column column);

	public abstract boolean beginTransaction();

	public abstract boolean close();

	public abstract boolean commitTransaction();

	public abstract boolean executeAll(String[] queries);

	public abstract boolean executeSql(String sql, int options);

	public abstract boolean executeSqlWithArgs(String sql, int options, Object[] arguments);

	public abstract boolean insertRow(String sql, Object[] arguments);

	public abstract boolean isConnected();

	public abstract boolean isOpen();

	public abstract boolean isReady();

	public abstract boolean isTransactional();

	public abstract boolean openDatabase(String path, String user, String password, String name, String options);

	public abstract boolean rollbackTransaction();

	public abstract boolean runQuery(String query, boolean keepCursor);

	public abstract int fetchRows(Table table, ResultBuffer buffer);

	public abstract int getErrorCode();

	public abstract long getNextId(Table table, Column column);

	public abstract void closeAll();
}
