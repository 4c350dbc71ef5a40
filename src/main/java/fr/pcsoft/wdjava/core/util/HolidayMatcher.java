/*
 * Checks a date against one row of the holiday table, refilling the table for the date's year
 * first; a null table matches no date.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Jour férié lié à Pâques : pRow est la ligne du cache de HolidayRegistry (mois, jour).
 */
final class HolidayMatcher extends KeyMatcher
{
	private final int row;

	HolidayMatcher(String key, int row)
	{
		super(key);
		this.row = row;
	}

	@Override
	public boolean matches(PackedDate p)
	{
		HolidayRegistry.fillCacheForYear(p.getYear());
		final short[][] dates = HolidayRegistry.getCachedDates();
		return dates != null && dates[row][0] == p.getMonth() && dates[row][1] == p.getDay();
	}
}
