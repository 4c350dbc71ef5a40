/*
 * Wraps a stream so that skip() loops until the full count is skipped or the stream ends.
 */
package fr.pcsoft.wdjava.ui.drawable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered network stream whose skip() goes on until it has skipped all it was asked (or the end),
 * as the bitmap decoder expects.
 */
class CompatInputStream extends BufferedInputStream
{
	CompatInputStream(InputStream in)
	{
		super(in);
	}

	@Override
	public long skip(long n) throws IOException
	{
		long total = 0;
		while (total < n)
		{
			long saute = super.skip(n - total);
			// A zero skip does not prove the end, so one byte is read to tell: -1 stops the loop,
			// otherwise that byte counts as skipped.
			if (saute == 0)
			{
				if (read() < 0)
				{
					break;
				}
				saute = 1;
			}
			total += saute;
		}
		return total;
	}
}
