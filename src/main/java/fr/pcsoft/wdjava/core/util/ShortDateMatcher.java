/*
 * Matches a date when its key text, minus the first two characters, equals the stored key.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Jour férié d'une seule date, clé AAMMJJ (année sur deux chiffres).
 */
final class ShortDateMatcher extends KeyMatcher
{
	ShortDateMatcher(String key)
	{
		super(key);
	}

	@Override
	public boolean matches(PackedDate p)
	{
		return p.toKeyString().substring(2).equals(key);
	}
}
