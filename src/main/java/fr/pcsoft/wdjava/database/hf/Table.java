package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A data file as the analysis describes it: its name and its items, in order.
 */
public class Table
{
	private final String name;
	// Items by lower-case name, in the order of the analysis
	private final LinkedHashMap<String, Column> columns = new LinkedHashMap<String, Column>();

	public Table(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void addColumn(Column column)
	{
		column.setTable(this, columns.size());
		columns.put(column.getName().toLowerCase(Locale.ROOT), column);
	}

	// The item of this name (any case), or null
	public Column getColumn(String name)
	{
		return columns.get(name.toLowerCase(Locale.ROOT));
	}

	public Map<String, Column> getColumns()
	{
		return columns;
	}

	// The key items, in order
	public List<Column> getKeys()
	{
		List<Column> keys = new ArrayList<Column>();
		for (Column column : columns.values())
		{
			if (column.isKey())
			{
				keys.add(column);
			}
		}
		return keys;
	}

	public boolean hasKey()
	{
		return !getKeys().isEmpty();
	}

	// The name in SQL text, between double quotes
	public String getNomSql()
	{
		return '"' + name + '"';
	}
}
