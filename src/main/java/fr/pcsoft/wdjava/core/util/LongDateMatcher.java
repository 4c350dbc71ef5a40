/*
 * Matches a date only when its key text equals the stored key exactly.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Jour férié d'une seule date, clé AAAAMMJJ.
 */
final class LongDateMatcher extends KeyMatcher
{
	LongDateMatcher(String key)
	{
		super(key);
	}

	@Override
	public boolean matches(PackedDate p)
	{
		return p.toKeyString().equals(key);
	}
}
