/*
 * Writes an index statement for one item, such as CREATE UNIQUE INDEX IF NOT EXISTS "Client_Code"
 * ON "Client" ("Code").
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * SQL statements about items.
 */
public final class ColumnUtils
{
	private ColumnUtils()
	{
	}

	// CREATE INDEX of a key item ("<File>_<item>"; UNIQUE for a key without duplicates)
	public static String buildIndexStatement(Table table, Column column)
	{
		return "CREATE " + (column.isUnique() ? "UNIQUE " : "") + "INDEX IF NOT EXISTS \"" + table.getName() + "_" + column.getName() + "\" ON "
				+ table.getSqlName(true, null) + " (" + column.getSqlName(true, null) + ")";
	}
}
