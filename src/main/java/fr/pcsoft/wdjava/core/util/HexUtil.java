/*
 * Parses hexadecimal text, ignoring surrounding whitespace, into a long value.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Lecture de nombres hexadécimaux.
 */
public final class HexUtil
{
	private HexUtil()
	{
	}

	public static long parseHexLong(String s)
	{
		return Long.parseLong(s.trim(), 16);
	}
}
