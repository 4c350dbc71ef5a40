/*
 * Matches a date whose month and day equal the key's first two and next two digits, read as mmdd.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.CoreHelper;

/**
 * clef du type mmjj
 */
final class ShortKeyMatcher extends KeyMatcher {
	ShortKeyMatcher(final String key) {
		super(key);
	}
	@Override
	public boolean matches( final PackedDate p ) {
		return p.getMonth()==CoreHelper.parseNumber(key.substring( 0,2 )) && p.getDay()==CoreHelper.parseNumber(key.substring( 2,4 ));
	}
}
