/*
 * Holds a static, synchronized set of registered day entries and tests dates against it. addEntry
 * uses the length of the text to choose a matcher class, and matchesEntry reports whether any
 * stored matcher accepts a PackedDate. A second part caches the dates that depend on Easter for
 * one year, as month and day pairs in cachedDates, which other classes in the package fill through
 * fillCacheForYear and read through getCachedDates. The entry set is created lazily by the first
 * addEntry call, so isDateHoliday can tell whether anything was ever registered.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class HolidayRegistry {
	private static final int ROW_ZERO = 0;
	private static final int ROW_ONE = 1;
	private static final int ROW_TWO = 2;
	private static final int ROW_THIRD = 3;
	private static final int ROW_FOUR = 4;
	static private final String[] decodedStrings;
	
	static {
		char[] c;
		c = toDecodeChars("");
		final String str1 = xorDecode(c);
		c = toDecodeChars("");
		final String str2 = xorDecode(c);
		c = toDecodeChars("");
		final String str3 = xorDecode(c);
		c = toDecodeChars("");
		final String str4 = xorDecode(c);
		c = toDecodeChars("");
		final String str5 = xorDecode(c);
		c = toDecodeChars("");
		final String str6 = xorDecode(c);
		c = toDecodeChars("");
		final String str7 = xorDecode(c);
		c = toDecodeChars("");
		final String str8 = xorDecode(c);
		// The eight decoded values are read only by index: 0 is a message key, 1 to 4 and 6 are
		// two-character keywords, 5 is a regular expression and 7 is the separator used by
		// joinEntries.
		decodedStrings = new String [] {str1,str2,str3,str4,str5,str6,str7,str8};
	}
	
    public static final synchronized String joinEntries()
    {
        // Before any entry has been added, the result is an empty string.
        if (entries == null)
            return "";
        StringBuilder concatStr = new StringBuilder();
        // The set is a LinkedHashSet, so the keys come out in the order they were added, separated
        // by decodedStrings[7].
        for (KeyMatcher m : entries)
        {
            if (concatStr.length() > 0)
                concatStr.append(decodedStrings[7]);
            concatStr.append(m.key);
        }
        return concatStr.toString();
    }
    
    // Berechnet die von Ostern abhängigen Tage des Jahres und legt sie im Cache ab
    private static final void fillCache(int year)
    {
        // A request for the year already cached does nothing, so several calls for the same year
        // compute Easter only once.
        if (year != cachedYear)
        {
            // Element 1 of the result is used as a one-based month and element 2 as the day of the
            // month.
            short[] easterDate = DateTimeUtils.computeDatePaques(year);
            if (easterDate != null)
            {
                // The 5-by-2 array is reused from year to year. Each row holds a month from 1 to
                // 12 and a day.
                if (cachedDates == null)
                    cachedDates = new short[5][2];
                
                cachedDates[HolidayRegistry.ROW_ZERO][0] = easterDate[1];
                cachedDates[HolidayRegistry.ROW_ZERO][1] = easterDate[2];
                
                GregorianCalendar cal = CoreHelper.getCalendar();
                cal.set(year, DateTimeUtils.toZeroBased(easterDate[1]), easterDate[2]);
                // The offsets build on each other: row 4 is Easter minus 2 days, row 2 is Easter
                // plus 1, row 1 is Easter plus 39, and row 3 is Easter plus 50.
                cal.add(Calendar.DAY_OF_YEAR, -2);
                cachedDates[HolidayRegistry.ROW_FOUR][0] = (short)DateTimeUtils.toOneBased(cal.get(Calendar.MONTH));
                cachedDates[HolidayRegistry.ROW_FOUR][1] = (short)cal.get(Calendar.DAY_OF_MONTH);

                cal.add(Calendar.DAY_OF_YEAR, 3);
                cachedDates[HolidayRegistry.ROW_TWO][0] = (short)DateTimeUtils.toOneBased(cal.get(Calendar.MONTH));
                cachedDates[HolidayRegistry.ROW_TWO][1] = (short)cal.get(Calendar.DAY_OF_MONTH);
                
                cal.add(Calendar.DAY_OF_YEAR, 38);
                cachedDates[HolidayRegistry.ROW_ONE][0] = (short)DateTimeUtils.toOneBased(cal.get(Calendar.MONTH));
                cachedDates[HolidayRegistry.ROW_ONE][1] = (short)cal.get(Calendar.DAY_OF_MONTH);
                
                cal.add(Calendar.DAY_OF_YEAR, 11);
                cachedDates[HolidayRegistry.ROW_THIRD][0] = (short)DateTimeUtils.toOneBased(cal.get(Calendar.MONTH));
                cachedDates[HolidayRegistry.ROW_THIRD][1] = (short)cal.get(Calendar.DAY_OF_MONTH);
                
                // The year is recorded only after all five rows are filled.
                cachedYear = (short)year;
            }
            else
            {
                // When no Easter date is returned, the cache is dropped but cachedYear is left as
                // it was.
                cachedDates = null;
            }
        }
    }
    
    private static HashSet<KeyMatcher> entries = null;
    /**
     * -1 means no year has been cached yet.
     */
    private static short cachedYear = -1;
    private static short[][] cachedDates = null;

    public static final synchronized void addEntry(String value)
    {
        if (entries == null)
        {
            entries = new LinkedHashSet<KeyMatcher>();
        }

        // Values of any other length are silently ignored.
        switch (value.length())
        {
            case 2:
            {
                // Each two-character keyword maps to one of the row indices 0 to 4 used by the
                // Easter cache, and any other two-character value adds nothing.
                int motCle = -1;
                if (value.equals(decodedStrings[1]))
                    motCle = 0;
                else if (value.equals(decodedStrings[3]))
                    motCle = 2;
                else if (value.equals(decodedStrings[6]))
                    motCle = 1;
                else if (value.equals(decodedStrings[4]))
                    motCle = 3;
                else if (value.equals(decodedStrings[2]))
                    motCle = 4;

                if (motCle >= 0)
                    entries.add(new HolidayMatcher(value, motCle));

                break;
            }
            case 4:
            {
                entries.add(new ShortKeyMatcher(value));
                break;
            }
            case 6:
            {
                // Six-character values are stored only when they match the pattern in
                // decodedStrings[5].
                if (value.matches(decodedStrings[5]))
                {
                    entries.add(new ShortDateMatcher(value));
                }
                break;
            }
            case 8:
            {
                entries.add(new LongDateMatcher(value));
                break;
            }
        }
    }
    
    public static synchronized boolean matchesEntry(PackedDate jour)
    {
        if (entries != null)
        {
            // Matching stops at the first matcher that accepts the day.
            for (KeyMatcher m : entries)
            {
                if (m.matches(jour))
                {
                    return true;
                }
            }
        }
        return false;
    }

	public static boolean isDateHoliday(WDDate date, boolean printErr)
	{
		boolean isHoliday = false;
        
        // An error is raised only when no entry was ever added; after clearEntries the set exists
        // but is empty, so the result is false and no error is reported.
        if (entries == null)
        {
        	if (printErr)
            	WDErreurManager.raiseError(MessageBundle.getMessage(HolidayRegistry.decodedStrings[0]));
        }
        else
        {
        	// Invalid dates are never holidays and are not checked against the entries.
        	if (date.isValid())
	        {
	            PackedDate jour = new PackedDate(date);
	            
	            isHoliday = matchesEntry(jour);
	        }
        }
        
        return isHoliday;
	}

    static void fillCacheForYear(int year)
    {
        fillCache(year);
    }

    static short[][] getCachedDates()
    {
        return cachedDates;
    }

    public static synchronized void clearEntries()
    {
        if (entries != null)
        {
            // The set is emptied but kept, so later calls treat the registry as already set up.
            entries.clear();
        }
    }
    
    private static final String xorDecode(char[] c)
	{		
		// Each character is XORed with a key chosen by its position modulo 5, and the result is
		// interned.
		for(int i = 0, maxi = c.length; maxi > i;i++) {
			int xor;
			switch(i % 5) {
				case 4 :
					xor = 92;
					break;
				case 3 :
					xor = 36;
					break;
				case 2 :
					xor = 28;
					break;
				case 1 :
					xor = 35;
					break;
				default:
					xor = 71;
			}
			c[i] = (char)(xor ^ c[i]);
		}
		return new String(c).intern();
	}

	private static final char[] toDecodeChars(String content)
	{
		char[] c = content.toCharArray();
		// For content of fewer than two characters, the first character is XORed with a fixed
		// value before xorDecode runs.
		if(c.length < 2 ) {
			c[0] = (char)((int)c[0] ^ 92);
		}
		return c;
	}
}
