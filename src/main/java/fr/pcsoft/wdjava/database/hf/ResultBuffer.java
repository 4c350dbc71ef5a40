/*
 * Holds fetched rows by position; addRow pads with null, so index 3 on an empty buffer fills 0 to
 * 2 with null.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows an SQL driver fetched, and how many rows to fetch at a time.
 */
public class ResultBuffer
{
	private final List<Object[]> rows = new ArrayList<Object[]>();
	private int blockSize;

	// Puts a row at its position (0-based)
	public void addRow(Object[] row, int index)
	{
		while (rows.size() <= index)
		{
			rows.add(null);
		}
		rows.set(index, row);
	}

	public void setBlockSize(int blockSize)
	{
		this.blockSize = blockSize;
	}
}
