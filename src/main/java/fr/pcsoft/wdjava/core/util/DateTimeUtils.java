/*
 * Static helpers for the runtime's date, time and duration types. They convert weekday numberings,
 * shift epoch milliseconds between local, UTC and named zones, move WDDate values to week, month
 * or year boundaries, and render WDDate, WDHeure, WDDateHeure and WDDuree through letter-code
 * masks. Mask codes, message keys and zone names are entries of ENCODED_STRINGS, which class
 * initialisation fills through toCharArray and decodeChars and which is read by fixed index.
 * formatDateTime runs formatDate and then formatTime over one mask. Methods returning a shifted
 * WDDate change an internal-variable argument in place and work on a clone otherwise.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.CodePageProvider;
import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Utilitaire permettant de manipuler les date et les heures
 */
public class DateTimeUtils {
	/**
	 * Table of strings built once during class initialisation, each by toCharArray followed by
	 * decodeChars. Methods below pick entries by position, so the order must be kept: inserting or
	 * removing an entry shifts every index used in this class. Static fields initialise in textual
	 * order, so this table exists before the maps declared further down are filled.
	 */
	private static final String[] ENCODED_STRINGS = {
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray("")),
			decodeChars(toCharArray(""))
	}; 
	/**
	 * Days per month of a common year, January first. dateInterval patches February to 29 on a
	 * clone, so this shared array is never changed.
	 */
	private static final int[] DAYS_PER_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	/**
	 * Nombre de millisecondes par minute
	 */
	public static final int MILLIS_PER_MINUTE = 60000;
	/**
	 * Nombre de millisecondes par jour
	 */
	public static final int MILLIS_PER_DAY = 86400000;
	public static final byte DAYS_PER_WEEK = 7;
	
	
    public static final int MONTH_NOVEMBER = 11; 
    public static final int FIRST_CODE = 0x1;
    public static final byte BYTE_ONE = 0x1;
    public static final int FIVE_CODE = 0x5;
    public static final int MILLIS_PER_HOUR = 3600000;
    public static final byte BYTE_FIVE = 5;
	public static final byte BYTE_THREE = 3;
	public static final byte BYTE_SIX = 6;
	public static final int SIX_VALUE = 6;
	public static final byte BYTE_TWO = 2;
	public static final int NINE_VALUE = 9;
	public static final int SEVEN_VALUE = 7;
	public static final int TWO_VALUE = 2;
	public static final int TWELVE_VALUE = 12;
	public static final int SEVEN_CONSTANT = 7;
	public static final int MILLIS_PER_SECOND = 1000;
	public static final int TEN_VALUE = 10;
	public static final int EIGHT_VALUE = 8;
	/**
	 * Alternative time-zone names mapped to the IDs handed to TimeZone.getTimeZone. It stays null
	 * until getAliasFuseaux first runs, then keeps the same map for the life of the class.
	 */
	private static HashMap<String, String> ALIAS_CACHE;

    public static final int THREE_VALUE = 3;
	public static final int FOUR_VALUE = 4;
	public static final byte BYTE_FOUR = 4;
    
    /**
     * Converts a weekday numbered 1 for Monday up to 6 for Saturday into the Calendar.DAY_OF_WEEK
     * scale, where Sunday is 1 and Monday is 2. Example: 3 becomes 4 (Calendar.WEDNESDAY). The
     * value 7, and any value outside 1..6, falls to the default and gives Calendar.SUNDAY.
     * fromCalendarDayOfWeek undoes the mapping, so 7 goes to 1 and back to 7.
     */
    public static final int toCalendarDayOfWeek(int p_iJourSemaine0){
    	switch (p_iJourSemaine0){
        	case 1 : return (BYTE_TWO);    	
        	case 2 : return (BYTE_THREE);
        	case 3 : return (BYTE_FOUR);
        	case 4 : return (BYTE_FIVE);
        	case 5 : return (BYTE_SIX);
        	// DAYS_PER_WEEK is used here only for its value 7, which is Calendar.SATURDAY.
        	case 6 : return (DAYS_PER_WEEK);
    		default:
    			return (BYTE_ONE);
    	}
    }

    /**
     * Second time minus first, both read through getValeur().getInt(). The result is negative when
     * the second time is earlier, in whatever unit that integer holds.
     */
    public static int timeDifference(WDHeure p_wdHeure01, WDHeure p_wdHeure02){
    	return p_wdHeure02.getValeur().getInt()-p_wdHeure01.getValeur().getInt();
    }
    
    /**
     * The name is upper-cased before lookup, so a match needs the key stored in DAY_INDEX_MAP to
     * equal that upper-cased form. Unknown names give -1, and a null name throws
     * NullPointerException from toUpperCase.
     */
    public static final int getDayNumber(String p_sNomJour){
        Integer iNumero=(Integer)DAY_INDEX_MAP.get(p_sNomJour.toUpperCase());
        return (iNumero==null?-1:iNumero.intValue());    
    }
    
    /**
     * Removes the default zone's raw and daylight offsets, both read for this same instant, from
     * the given milliseconds. Example: in a zone at UTC+1 during summer time the offsets total
     * 7,200,000 ms, so two hours are subtracted. fromUtc adds the same sum back.
     */
    public static final long toUtc(long p_lTemps01) {
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(p_lTemps01);
    	return p_lTemps01 - calendar.get(Calendar.DST_OFFSET) - calendar.get(Calendar.ZONE_OFFSET);
    }
    
    /**
     * Moves a time from the default zone's clock to the given zone's clock. iTmp ends as the local
     * offset minus the target offset, so subtracting it adds the target offset and removes the
     * local one. Example: local UTC+1 without DST and target UTC+9 give iTmp = 3,600,000 -
     * 32,400,000 = -28,800,000, so the result is eight hours later.
     */
    public static final long toZoneTime(long p_lTemps01, TimeZone p_wdFuseauHoraire) {
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(p_lTemps01);
    	Calendar calendar2 = Calendar.getInstance(p_wdFuseauHoraire);
    	calendar2.setTimeInMillis(p_lTemps01);
    	int iTmp = calendar2.get(Calendar.DST_OFFSET) + calendar2.get(Calendar.ZONE_OFFSET);
    	iTmp = calendar.get(Calendar.DST_OFFSET) + calendar.get(Calendar.ZONE_OFFSET) - iTmp;
    	return (p_lTemps01 - iTmp);
    }
    
    public static final WDDate lastDayOfMonth(int p_iAnnee01, int p_iMois01){
        // A month outside 1..12 is reported through WDErreurManager, using the error message keyed
        // by entry 23. firstDayOfMonth makes the same check. The year is not range-checked.
        if(p_iMois01<1 || p_iMois01>12){
            WDErreurManager.raiseError(MessageBundle.getErrorMessage(ENCODED_STRINGS[23]));
        }
        WDDate retour=(WDDate)Allocator.allocate(24);
        retour.setAnnee(p_iAnnee01);
        retour.setMois(p_iMois01);
        retour.setJour(31);
        return retour;    
    }

    /*
     * Retourne le premier jour de la semaine donnée de l'année
     */
    public static final WDDate firstDayOfWeekNumber(int p_iNumSemaine0,int p_iAnnee01, boolean p_bAprèsLundi){
    	// Date du 1 Janvier de l'année p_iAnnee01
		Calendar calendar = Calendar.getInstance();
		// Moves the calendar to 1 January of the requested year. Fields not set here, such as the
		// time of day and the zone, keep the values of the current instant from
		// Calendar.getInstance.
		calendar.set(Calendar.YEAR, p_iAnnee01);
		calendar.set(Calendar.DAY_OF_YEAR, 1);
		
		// Aller au premier Lundi de l'année
		int iDecalage = 0;
		// Offset from 1 January to the Monday that starts week 1. Sunday, Friday and Saturday
		// always go forward by 1, 3 and 2 days, and Monday stays. Tuesday to Thursday go back into
		// the previous year when p_bAprèsLundi is true, and forward to the next Monday otherwise.
		// With the flag set, week 1 is therefore the Monday-based week holding the year's first
		// Thursday. Example: 1 January on a Wednesday gives -2 (30 December) with the flag and 5
		// (6 January) without.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			iDecalage = 1;
			break;
		case Calendar.MONDAY:
			iDecalage = 0;
			break;
		case Calendar.TUESDAY:
			iDecalage = (p_bAprèsLundi)?-1:6;
			break;
		case Calendar.WEDNESDAY:
			iDecalage = (p_bAprèsLundi)?-2:5;
			break;
		case Calendar.THURSDAY:
			iDecalage = (p_bAprèsLundi)?-3:4;
			break;
		case Calendar.FRIDAY:
			iDecalage = 3;
			break;
		case Calendar.SATURDAY:
			iDecalage = 2;
			break;
		}
		// Adds the Monday offset plus seven days for each week after the first, and Calendar.add
		// rolls over year boundaries as needed. Example: week 3 with offset 5 adds 5 + 14 = 19
		// days to 1 January, giving 20 January. The instant is then turned into a string by
		// CoreHelper.toDateString, and the returned WDDate is built from that string.
		calendar.add(Calendar.DAY_OF_YEAR, iDecalage + (p_iNumSemaine0-1)*7);
    	return (WDDate) Allocator.allocate(24, CoreHelper.toDateString(calendar.getTime()));
    }
    
    public static final WDDate endOfWeek(WDDate p_wdDate01){
        // A date flagged as an internal variable is changed in place and returned. Any other
        // argument is cloned, so the caller's date stays as it was. startOfWeek, startOfMonth,
        // endOfMonth and startOfYear follow the same rule.
        WDDate dateRetour=p_wdDate01.isVariableInterne()?p_wdDate01:(WDDate)p_wdDate01.getClone();
        int jourSemaine01=dateRetour.getDayOfWeek();
        // Adds 7 minus getDayOfWeek days through the day property. Example: a date whose
        // getDayOfWeek is 3 moves forward 4 days, and one whose value is 7 does not move.
        int decalageJour=7-jourSemaine01;
        dateRetour.opIncProp(EWDPropriete.PROP_JOUR,new WDEntier(decalageJour));
        return dateRetour;
    }
    
    public static final String currentDate(){
    	String aujourdhui=CoreHelper.toDateTimeString(new Date());
    	// Keeps only the first eight characters of CoreHelper's date-time string for the current
    	// instant, whereas today() asks CoreHelper.toDateString directly.
    	return aujourdhui.substring(0,8);
    }
    
    public static final String dateInterval(WDDate p_wdDate01, WDDate p_wdDate02){
        String intervalDate="";
        // An invalid operand, or a second date earlier than the first, yields the empty string.
        // Equal dates give zero years, months and days.
        if(p_wdDate01.isValid() && p_wdDate02.isValid()){
            if(p_wdDate02.opInf(p_wdDate01)){
                return intervalDate;    
            }
            // Years and months are computed with borrowing: when the second month is earlier, one
            // year is taken off and twelve months are added. Example: 2019-11-20 to 2020-02-10
            // gives 1 year, which then becomes 0 years and 12 - 11 + 2 = 3 months.
            int anneeIntervalle=p_wdDate02.getYear()-p_wdDate01.getYear();
            int moisIntervalle;
           	if(p_wdDate02.getMonth()<p_wdDate01.getMonth()){
	                anneeIntervalle--;
	                moisIntervalle=12-p_wdDate01.getMonth()+p_wdDate02.getMonth();
            } else {
                moisIntervalle=p_wdDate02.getMonth()-p_wdDate01.getMonth();
            }
            int jourIntervalle;
            // When the second date's day of month is smaller, a month is borrowed and the length
            // of the month before the second date's month is added. January borrows from December,
            // so mois02 becomes 12, and February counts 29 days in a leap year of the second date.
            // Continuing the example: January has 31 days, so months drop to 2 and days become 31
            // - 20 + 10 = 21, giving "00000221".
            if(p_wdDate02.getDay()<p_wdDate01.getDay()){
                int mois02=p_wdDate02.getMonth()-1;
                if(mois02==0) mois02=12;
                // Works on a clone so the leap-year patch never alters the shared DAYS_PER_MONTH.
                int[]moisArray=DAYS_PER_MONTH.clone();
                if(p_wdDate02.isLeapYear()){
                    moisArray[1]=29;
                }
                moisIntervalle--;
                // Borrowing from a zero month count wraps to 11 months and one less year. Example:
                // 2019-05-20 to 2020-05-10 gives 1 year and 0 months, then 0 years, 11 months and
                // 30 - 20 + 10 = 20 days, so "00001120".
                if(moisIntervalle==-1){
                   moisIntervalle=11;
                   anneeIntervalle--;
                }
                jourIntervalle=moisArray[mois02-1]-p_wdDate01.getDay()+p_wdDate02.getDay();
            } else {
                jourIntervalle=p_wdDate02.getDay()-p_wdDate01.getDay();
            }
            // Counts that do not fit the fixed layout yield the empty string. Otherwise the year
            // count padded to four digits, the month count padded to two and the day count padded
            // to two are joined into eight characters.
            if(anneeIntervalle > 9999 || moisIntervalle >= 12 || jourIntervalle >= 31){
                return intervalDate;
            } else {
                StringBuffer sbDate=new StringBuffer(8);
                sbDate.append(CoreHelper.zeroPad(anneeIntervalle,4));
                sbDate.append(CoreHelper.zeroPad(moisIntervalle,2));
                sbDate.append(CoreHelper.zeroPad(jourIntervalle,2));
                intervalDate=sbDate.toString();
            }        
        }
        return intervalDate;
    }
    
    public static final String formatDate(WDDate p_wdDate01, String p_sFormat){
        p_wdDate01.validate(true);
        StringBuffer sbDate=new StringBuffer("");
        
        // A format equal to entry 3 is replaced by the project's date mask from WDProjet before
        // scanning.
        if(p_sFormat.equals(ENCODED_STRINGS[3])) {
            p_sFormat=WDProjet.getInstance().getFormatMasqueDate();
        }
        
        // Codes are recognised on an upper-cased copy, so lower- and upper-case runs both match.
        // Characters copied verbatim are always taken from the original format, which keeps their
        // case. buf holds four copies of the current code letter and is used to build runs of one
        // to four letters.
        String sFormatMaj=p_sFormat.toUpperCase();
        char[] buf=new char[4];
        
        // The scan advances by longRep, the length of the run just consumed (1 to 4), so each
        // character is read once. A letter that starts no recognised run is copied as it is and
        // advances the scan by one.
        for(int i=0,len=p_sFormat.length();i<len;){
            int longRep=1;
            char codeDate=sFormatMaj.charAt(i);
            switch(codeDate){
                // Four year letters print the whole year string, and two print its characters at
                // positions 2 and 3. Example: "AA" on year string "2024" gives "24". A single year
                // letter is copied literally, and three in a row are read as a pair followed by
                // one literal letter.
                case 'A':
                case 'Y':
	                Arrays.fill(buf,codeDate);
	                if (sFormatMaj.indexOf(new String(buf, 0, longRep*4), i) == i){
                	   longRep*=4;
                	   sbDate.append(p_wdDate01.getYearString());
	                } else if (sFormatMaj.indexOf(new String(buf, 0, longRep*2), i) == i){
	                    longRep*=2;
	                    sbDate.append(p_wdDate01.getYearString().substring(2,4));
	                } else {
	                	sbDate.append(p_sFormat.charAt(i));
	                }
                    i+=longRep;
                    break;
                // Day letters try the longest run first: four give getDayName, three
                // getShortDayName, two getDayString and one getDay without padding. The
                // single-letter test looks at the original format, so only an upper-case letter
                // prints the day and a lower-case one is copied literally.
                case 'D':
                case 'J':
	                Arrays.fill(buf,codeDate);
	                if (sFormatMaj.indexOf(new String(buf, 0, longRep*4), i) == i){
                	   longRep*=4;
                	   sbDate.append(p_wdDate01.getDayName());
                	} else if (sFormatMaj.indexOf(new String(buf, 0, longRep*3), i) == i){
                	   longRep*=3;
                	   sbDate.append(p_wdDate01.getShortDayName());
                	} else if (sFormatMaj.indexOf(new String(buf, 0, longRep*2), i) == i){
                	   longRep*=2;
                	   sbDate.append(p_wdDate01.getDayString());
                	} else if (p_sFormat.indexOf(new String(buf, 0, longRep), i) == i){
                	   sbDate.append(p_wdDate01.getDay());
                	} else {
                		sbDate.append(p_sFormat.charAt(i));
                	}
                    i+=longRep;
                    break;
                // Only an upper-case 'L' in the original format prints the upper-cased initial of
                // the weekday name; a lower-case one is copied unchanged.
                case 'L':
                	if (p_sFormat.charAt(i) == codeDate){
                    	sbDate.append(getInitialeJour(p_wdDate01.getDayOfWeek()).toUpperCase());
                    } else {
                    	sbDate.append(p_sFormat.charAt(i));
                    }
                    i+=longRep;
                    break;
                // longRep becomes 4, 3 and 2 when entries 0, 2 and 1 match here. Those entries
                // must have these lengths for the scan to stay aligned. They print the month name,
                // the short month name and the month string.
                case 'M':
                	if (sFormatMaj.indexOf(ENCODED_STRINGS[0], i) == i){
                			longRep*=4;
                			sbDate.append(p_wdDate01.getMonthName());
               		} else if (sFormatMaj.indexOf(ENCODED_STRINGS[2], i) == i){
                	   longRep*=3;
                	   sbDate.append(p_wdDate01.getShortMonthName());
                	} else if (sFormatMaj.indexOf(ENCODED_STRINGS[1], i) == i){
                	   longRep*=2;
                	   sbDate.append(p_wdDate01.getMonthString());
                	} else if (p_sFormat.indexOf("", i) == i){
               		   sbDate.append(p_wdDate01.getMonth());
                	} else {
                		sbDate.append(p_sFormat.charAt(i));
                	}
                    i+=longRep;
                    break;
                // Characters other than the A, Y, D, J, L and M codes are copied unchanged. This
                // includes separators and the letters formatTime later replaces.
                default:
                	sbDate.append(p_sFormat.charAt(i++));
            }
        }
        return sbDate.toString();
    }
    
    public static String dateTimeInterval(WDDateHeure p_wdDateHeure01, WDDateHeure p_wdDateHeure02) {
    	// Difference in milliseconds, second minus first, wrapped in a WDDuree so it can be split
    	// into days, hours, minutes, seconds and centiseconds.
    	long lDiff=p_wdDateHeure02.getTimeInMillis()-p_wdDateHeure01.getTimeInMillis();
    	WDDuree wdDuree=new WDDuree(lDiff);
    	int iMultiplicateur=1;
    	StringBuffer sbIntervalle=new StringBuffer(16);
    	// The sign comes first as '-' or '+'. For a negative duration every part is multiplied by
    	// -1, so the padded fields carry no sign of their own.
    	if(wdDuree.isNegative()){
    		iMultiplicateur=-1;
    		sbIntervalle.append('-');
    	} else {
    		sbIntervalle.append('+');
    	}
    	// Fixed 16-character layout: sign, days padded to 7, then hours, minutes, seconds and
    	// centiseconds padded to 2 each. Example: 1 day 2 h 3 min 4 s 50 cs gives
    	// "+000000102030450".
    	sbIntervalle
    	.append(CoreHelper.zeroPad(wdDuree.getDays()*iMultiplicateur,7))
    	.append(CoreHelper.zeroPad(wdDuree.getHours()*iMultiplicateur,2))
    	.append(CoreHelper.zeroPad(wdDuree.getMinutes()*iMultiplicateur,2))
    	.append(CoreHelper.zeroPad(wdDuree.getSeconds()*iMultiplicateur,2))
    	.append(CoreHelper.zeroPad(wdDuree.getCentiseconds()*iMultiplicateur,2));
    	return sbIntervalle.toString(); 
    }
    
    public static final String formatDateTime(WDDateHeure p_wdDateHeure01, String p_sFormat){
    	//subst rapide !!!
    	boolean bDefautFormat=(p_sFormat.equals(ENCODED_STRINGS[3]) ? true : false);
    	// Any other mask is rewritten with StringUtils.replaceAll towards
    	// CodePageProvider.PLACEHOLDER before the date pass, and the output is rewritten back the
    	// opposite way at once.
    	String format=(!bDefautFormat ? StringUtils.replaceAll(p_sFormat,"",CodePageProvider.PLACEHOLDER) : p_sFormat);
    	String stmpDate=formatDate(p_wdDateHeure01.getPartieDate(),format);
    	stmpDate=(!bDefautFormat ? StringUtils.replaceAll(stmpDate,CodePageProvider.PLACEHOLDER,"") : stmpDate);
    	// The date pass runs first and its output becomes the mask of the time pass. Time codes
    	// must therefore come through formatDate unchanged, which its default branch does for
    	// letters it does not recognise.
    	String stmp=formatTime(p_wdDateHeure01.getPartieHeure(),stmpDate);
    	return stmp;
    }
    
    public static final String formatDuration(WDDuree p_wdDuree01,String p_sFormat)  {
    	StringBuffer sbAffichageDuree=new StringBuffer("");
    	int coef=1;
        // coef is -1 for a negative duration, and every printed part is multiplied by it. Digits
        // therefore come out without a sign of their own, and a minus appears only where the mask
        // has '+'. For a duration that is not negative, '+' prints nothing.
        if(p_wdDuree01.isNegative()){
        	coef=-1;
        }
        
        StringCharacterIterator scit=new StringCharacterIterator(p_sFormat);
        char currentChar=scit.first();
        // Walks the mask with a StringCharacterIterator. Multi-letter codes jump past the matched
        // run with setIndex, and single characters step with next(). The loop stops once the index
        // reaches the end index.
        for(int lastIndex=scit.getIndex();lastIndex<scit.getEndIndex();lastIndex=scit.getIndex()){
            switch(currentChar){
            	case '+' :
            		if(coef<0){
            			sbAffichageDuree.append('-');
            		}
            		currentChar=scit.next();
            		break;
                // Each 'J' prints the day count with no padding, one letter at a time, so "JJ"
                // prints it twice.
                case 'J':
                	sbAffichageDuree.append(p_wdDuree01.getDays()*coef);
                	currentChar=scit.next();
                	break;
                case 'L':
                    // An 'L' run is tested longest first. Entry 264 prints milliseconds padded to
                    // three digits and skips 3 characters, and entry 265 prints centiseconds
                    // padded to two and skips 2. A lone 'L' prints tenths unpadded. The skips rely
                    // on those entries being 3 and 2 characters long.
                    if(p_sFormat.indexOf(ENCODED_STRINGS[264], lastIndex)==lastIndex){
                        sbAffichageDuree.append(CoreHelper.zeroPad(p_wdDuree01.getMilliseconds()*coef,3));
                        lastIndex+=3;
                        currentChar=scit.setIndex(lastIndex);
                    } else if(p_sFormat.indexOf(ENCODED_STRINGS[265], lastIndex)==lastIndex){
                        sbAffichageDuree.append(CoreHelper.zeroPad(p_wdDuree01.getCentiseconds()*coef,2));
                        lastIndex+=2;
                        currentChar=scit.setIndex(lastIndex);
                    } else {
                        sbAffichageDuree.append(String.valueOf(p_wdDuree01.getTenths()*coef));
                        currentChar=scit.next();
                    }
                    break;
                case 'S':
                    // 'S', 'M' and 'H' act as codes only when entries 19, 1 and 17 start here;
                    // each is skipped as two characters. The value is padded to two digits, so 1 h
                    // 2 min 5 s prints "01", "02" and "05". A letter that starts no such entry is
                    // copied literally.
                    if(p_sFormat.indexOf(ENCODED_STRINGS[19], lastIndex)==lastIndex){
                    	sbAffichageDuree.append(CoreHelper.zeroPad(p_wdDuree01.getSeconds()*coef,2));
                        lastIndex+=2;
                        currentChar=scit.setIndex(lastIndex);
                    } else {
                    	sbAffichageDuree.append(currentChar);
                    	currentChar=scit.next();
                    }
                    break;
                case 'M':
                    if(p_sFormat.indexOf(ENCODED_STRINGS[1], lastIndex)==lastIndex){
                    	sbAffichageDuree.append(CoreHelper.zeroPad(p_wdDuree01.getMinutes()*coef, 2));
                        lastIndex+=2;
                        currentChar=scit.setIndex(lastIndex);
                    } else {
                    	sbAffichageDuree.append(currentChar);
                    	currentChar=scit.next();
                    }
                    break;
                case 'H':
                    if(p_sFormat.indexOf(ENCODED_STRINGS[17], lastIndex)==lastIndex){
                    	sbAffichageDuree.append(CoreHelper.zeroPad(p_wdDuree01.getHours()*coef, 2));
                        lastIndex+=2;
                        currentChar=scit.setIndex(lastIndex);
                    } else {
                    	sbAffichageDuree.append(currentChar);
                    	currentChar=scit.next();
                    }
                	break;
                default:
                	// Separators and any other character are copied as they are.
                	sbAffichageDuree.append(currentChar);
                	currentChar=scit.next();
                	break;
            
            }
        }
        return sbAffichageDuree.toString();
    }
    
    /**
     * Permet de reconstruire une heure selon le format passé en paramètre.
     * @param p_wdHeure01 l'heure à reconstruire
     * @param p_sFormat le format souhaité
     * @return la chaine au format souhaité
     */
    public static final String formatTime(WDHeure p_wdHeure01,String p_sFormat){
        String heureChaine="";
        // The fraction is cut to at most two characters. A shorter fraction string keeps its own
        // length, which keeps the substring below in range.
        int iNombreDecimal = p_wdHeure01.getFractionString().length();
        iNombreDecimal = Math.min(iNombreDecimal, 2);
        // A null or empty format returns the empty string without reading any time field. Entry 3
        // is swapped for the project's time mask.
        if(p_sFormat!=null && !p_sFormat.equals("")){
	        if(p_sFormat.equals(ENCODED_STRINGS[3])){
	            p_sFormat=WDProjet.getInstance().getFormatMasqueHeure();    
	        }        
	        // The hour comes from getHour's string through Integer.parseInt, which throws
	        // NumberFormatException for text that is not a plain integer.
	        int jourQuart = Integer.parseInt(p_wdHeure01.getHour());
	        int heure=jourQuart;
	        String sq=ENCODED_STRINGS[22];
	        // If the mask holds entry 18, searched case-insensitively, the hour switches to a
	        // 12-hour clock and entry 18 is replaced by entry 21 from noon on or entry 22 before
	        // noon. Examples: 13 becomes 1 with entry 21, 12 stays 12 with entry 21, and 0 becomes
	        // 12 with entry 22.
	        int indexQuart=p_sFormat.toUpperCase().indexOf(ENCODED_STRINGS[18]);
	        if(indexQuart>=0){
	            if(heure>=12){
	                sq=ENCODED_STRINGS[21];
	                if(heure>12){
	                    heure-=12;
	                }
	            } else if(heure==0) {
	                heure=12;
	            }        
	            heureChaine=StringUtils.replace(p_sFormat,ENCODED_STRINGS[18],sq,16);
	        } else {
	        	heureChaine=p_sFormat;
	        }
	        // Replacements run in this order, each on the previous result: hour padded to two,
	        // hour padded to one, minutes, seconds, then the fraction. The hour is the 12-hour
	        // value when entry 18 was found.
	        heureChaine=StringUtils.replace(heureChaine, ENCODED_STRINGS[17], CoreHelper.zeroPad(heure, 2),16);
	        heureChaine=StringUtils.replace(heureChaine,ENCODED_STRINGS[20],CoreHelper.zeroPad(heure,1)+"",16);
	        heureChaine=StringUtils.replace(heureChaine, ENCODED_STRINGS[1], p_wdHeure01.getMinuteString(), 16);
	        heureChaine=StringUtils.replace(heureChaine, ENCODED_STRINGS[19], p_wdHeure01.getSecondString(), 16);
	        heureChaine=StringUtils.replace(heureChaine,ENCODED_STRINGS[16],p_wdHeure01.getFractionString().substring(0, iNombreDecimal),16);
        }
        return heureChaine;
    }
    
    public static final String extractFormatPart(String p_sFormat01,String p_sFormat02,String p_sFormat03){
        String sResultat="";
        // The last occurrence of p_sFormat03 in p_sFormat02 gives a position. The same position is
        // cut out of p_sFormat01, up to p_sFormat03's length and clipped at the end of
        // p_sFormat01. Example: p_sFormat02 "ab-cd", p_sFormat03 "cd" and p_sFormat01 "12-34" give
        // "34", and p_sFormat01 "12-3" gives "3". No occurrence, or a position past the end, gives
        // "".
        int pos=p_sFormat02.lastIndexOf(p_sFormat03);
        if(pos!=-1){
            sResultat="";
            if(pos<p_sFormat01.length()) {
	            if((p_sFormat03.length()+pos)<p_sFormat01.length()){
	                sResultat=p_sFormat01.substring(pos,p_sFormat03.length()+pos);
	            } else {
	                sResultat=p_sFormat01.substring(pos,p_sFormat01.length());
	            }
            }
            // For entries 38 and 39 the extracted number gets a prefix: entry 40 when it is 50 or
            // less, entry 37 above 50. Example: "07" takes entry 40, and "75" takes entry 37.
            if(p_sFormat03.compareTo(ENCODED_STRINGS[38])==0 || p_sFormat03.compareTo(ENCODED_STRINGS[39])==0){
            	if(CoreHelper.toInt(sResultat)<=50)
            		sResultat=ENCODED_STRINGS[40]+sResultat;
            	else
            		sResultat=ENCODED_STRINGS[37]+sResultat;
            }
            
        }
        return sResultat;
    }
    
    /**
     * Retourne le nombre de jour entre date02 et date01
     */
    public static final int daysBetween(WDDate p_wdDate01, WDDate p_wdDate02){
        // Difference of the two dates' getInt values, second minus first, so an earlier second
        // date gives a negative count.
        return p_wdDate02.getInt()-p_wdDate01.getInt();    
    }
    
    /**
     * Adds the default zone's raw and daylight offsets, read for the given instant, to the
     * milliseconds; this is the opposite of toUtc.
     */
    public static final long fromUtc(long p_lTemps01) {
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(p_lTemps01);
    	return p_lTemps01 + calendar.get(Calendar.DST_OFFSET) + calendar.get(Calendar.ZONE_OFFSET);
    }
    
    /**
     * Opposite of toZoneTime. iTmp is again the local offset minus the given zone's offset at that
     * instant, and adding it turns a reading of that zone's clock back into one of the default
     * zone. Example: local UTC+1 and zone UTC+9 give iTmp = -28,800,000, so eight hours are taken
     * off.
     */
    public static final long fromZoneTime(long p_lTemps01, TimeZone p_wdFuseauHoraire) {
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(p_lTemps01);
    	Calendar calendar2 = Calendar.getInstance(p_wdFuseauHoraire);
    	calendar2.setTimeInMillis(p_lTemps01);
    	int iTmp = calendar2.get(Calendar.DST_OFFSET) + calendar2.get(Calendar.ZONE_OFFSET);
    	iTmp = calendar.get(Calendar.DST_OFFSET) + calendar.get(Calendar.ZONE_OFFSET) - iTmp;
    	return (p_lTemps01 + iTmp);
    }
    
    public static final WDDate firstDayOfMonth(int p_iAnnee01, int p_iMois01){
        // Same month check as lastDayOfMonth, then a new WDDate gets the year, the month and day
        // 1.
        if(p_iMois01<1 || p_iMois01>12){
            WDErreurManager.raiseError(MessageBundle.getErrorMessage(ENCODED_STRINGS[23]));
        }    
        WDDate retour=(WDDate)Allocator.allocate(24);
        retour.setAnnee(p_iAnnee01);
        retour.setMois(p_iMois01);
        retour.setJour(1);
        return retour;    
    }
    
    public static final WDDate startOfMonth(WDDate p_wdDate01){
        WDDate dateRetour=p_wdDate01.isVariableInterne()?p_wdDate01:(WDDate)p_wdDate01.getClone();
        dateRetour.setJour(1);
        return dateRetour;
    }
    
    public static final String getNomMoisAbrege(int p_iNumMois0){
        // The full month name is cut to three characters. When the project's current language is
        // 5, months 6 and 7 keep four characters instead. Names already within the limit are
        // returned unchanged.
        String nomMois=getNomMois(p_iNumMois0);
        if(WDProjet.getInstance().getLangueCourante()==5 && (p_iNumMois0==6 || p_iNumMois0==7)){
            if(nomMois.length()>4){
                nomMois=nomMois.substring(0,4)+"";
            }    
        } else if(nomMois.length()>3){
            nomMois=nomMois.substring(0,3)+"";    
        }
        return nomMois;
    }
    
    private static HashMap<String, String> getAliasFuseaux(){
		// Fills the alias map on the first call and returns the same instance afterwards. Several
		// names share one target ID. Only getTimeZone reads it, with an exact, case-sensitive get.
		if(ALIAS_CACHE==null){
			ALIAS_CACHE=new HashMap<String, String>(175);

			ALIAS_CACHE.put(ENCODED_STRINGS[208], ENCODED_STRINGS[192]);
			ALIAS_CACHE.put(ENCODED_STRINGS[67], ENCODED_STRINGS[192]);
			ALIAS_CACHE.put(ENCODED_STRINGS[177], ENCODED_STRINGS[118]);
			ALIAS_CACHE.put(ENCODED_STRINGS[130], ENCODED_STRINGS[163]);
			ALIAS_CACHE.put(ENCODED_STRINGS[226], ENCODED_STRINGS[163]);
			ALIAS_CACHE.put(ENCODED_STRINGS[136], ENCODED_STRINGS[163]);
			ALIAS_CACHE.put(ENCODED_STRINGS[116], ENCODED_STRINGS[128]);
			ALIAS_CACHE.put(ENCODED_STRINGS[140], ENCODED_STRINGS[216]);
			ALIAS_CACHE.put(ENCODED_STRINGS[233], ENCODED_STRINGS[216]);
			ALIAS_CACHE.put(ENCODED_STRINGS[53], ENCODED_STRINGS[241]);
			ALIAS_CACHE.put(ENCODED_STRINGS[242], ENCODED_STRINGS[241]);
			ALIAS_CACHE.put(ENCODED_STRINGS[113], ENCODED_STRINGS[241]);
			ALIAS_CACHE.put(ENCODED_STRINGS[155], ENCODED_STRINGS[241]);
			ALIAS_CACHE.put(ENCODED_STRINGS[105], ENCODED_STRINGS[175]);
			ALIAS_CACHE.put(ENCODED_STRINGS[95], ENCODED_STRINGS[175]);
			ALIAS_CACHE.put(ENCODED_STRINGS[170], ENCODED_STRINGS[239]);
			ALIAS_CACHE.put(ENCODED_STRINGS[168], ENCODED_STRINGS[239]);
			ALIAS_CACHE.put(ENCODED_STRINGS[212], ENCODED_STRINGS[91]);
			ALIAS_CACHE.put(ENCODED_STRINGS[195], ENCODED_STRINGS[179]);
			ALIAS_CACHE.put(ENCODED_STRINGS[145], ENCODED_STRINGS[179]);
			ALIAS_CACHE.put(ENCODED_STRINGS[99], ENCODED_STRINGS[239]);
			ALIAS_CACHE.put(ENCODED_STRINGS[234], ENCODED_STRINGS[239]);
			ALIAS_CACHE.put(ENCODED_STRINGS[90], ENCODED_STRINGS[106]);
			ALIAS_CACHE.put(ENCODED_STRINGS[71], ENCODED_STRINGS[106]);
			ALIAS_CACHE.put(ENCODED_STRINGS[209], ENCODED_STRINGS[109]);
			ALIAS_CACHE.put(ENCODED_STRINGS[196], ENCODED_STRINGS[109]);
			ALIAS_CACHE.put(ENCODED_STRINGS[186], ENCODED_STRINGS[120]);
			ALIAS_CACHE.put(ENCODED_STRINGS[98], ENCODED_STRINGS[120]);
			ALIAS_CACHE.put(ENCODED_STRINGS[158], ENCODED_STRINGS[260]);
			ALIAS_CACHE.put(ENCODED_STRINGS[135], ENCODED_STRINGS[247]);
			ALIAS_CACHE.put(ENCODED_STRINGS[154], ENCODED_STRINGS[141]);
			ALIAS_CACHE.put(ENCODED_STRINGS[134], ENCODED_STRINGS[141]);
			ALIAS_CACHE.put(ENCODED_STRINGS[48], ENCODED_STRINGS[183]);
			ALIAS_CACHE.put(ENCODED_STRINGS[70], ENCODED_STRINGS[183]);
			ALIAS_CACHE.put(ENCODED_STRINGS[261], ENCODED_STRINGS[183]);
			ALIAS_CACHE.put(ENCODED_STRINGS[143], ENCODED_STRINGS[50]);
			ALIAS_CACHE.put(ENCODED_STRINGS[121], ENCODED_STRINGS[50]);
			ALIAS_CACHE.put(ENCODED_STRINGS[252], ENCODED_STRINGS[92]);
			ALIAS_CACHE.put(ENCODED_STRINGS[245], ENCODED_STRINGS[92]);
			ALIAS_CACHE.put(ENCODED_STRINGS[88], ENCODED_STRINGS[254]);
			ALIAS_CACHE.put(ENCODED_STRINGS[115], ENCODED_STRINGS[254]);
			ALIAS_CACHE.put(ENCODED_STRINGS[87], ENCODED_STRINGS[117]);
			ALIAS_CACHE.put(ENCODED_STRINGS[150], ENCODED_STRINGS[117]);
			ALIAS_CACHE.put(ENCODED_STRINGS[164], ENCODED_STRINGS[202]);
			ALIAS_CACHE.put(ENCODED_STRINGS[107], ENCODED_STRINGS[202]);
			ALIAS_CACHE.put(ENCODED_STRINGS[149], ENCODED_STRINGS[165]);
			ALIAS_CACHE.put(ENCODED_STRINGS[210], ENCODED_STRINGS[223]);
			ALIAS_CACHE.put(ENCODED_STRINGS[232], ENCODED_STRINGS[223]);
			ALIAS_CACHE.put(ENCODED_STRINGS[47], ENCODED_STRINGS[75]);
			ALIAS_CACHE.put(ENCODED_STRINGS[85], ENCODED_STRINGS[75]);
			ALIAS_CACHE.put(ENCODED_STRINGS[258], ENCODED_STRINGS[75]);
			ALIAS_CACHE.put(ENCODED_STRINGS[77], ENCODED_STRINGS[75]);
			ALIAS_CACHE.put(ENCODED_STRINGS[214], ENCODED_STRINGS[144]);
			ALIAS_CACHE.put(ENCODED_STRINGS[66], ENCODED_STRINGS[144]);
			ALIAS_CACHE.put(ENCODED_STRINGS[42], ENCODED_STRINGS[236]);
			ALIAS_CACHE.put(ENCODED_STRINGS[64], ENCODED_STRINGS[236]);
			ALIAS_CACHE.put(ENCODED_STRINGS[58], ENCODED_STRINGS[114]);
			ALIAS_CACHE.put(ENCODED_STRINGS[215], ENCODED_STRINGS[132]);
			ALIAS_CACHE.put(ENCODED_STRINGS[185], ENCODED_STRINGS[132]);
			ALIAS_CACHE.put(ENCODED_STRINGS[206], ENCODED_STRINGS[114]);
			ALIAS_CACHE.put(ENCODED_STRINGS[248], ENCODED_STRINGS[114]);
			ALIAS_CACHE.put(ENCODED_STRINGS[166], ENCODED_STRINGS[251]);
			ALIAS_CACHE.put(ENCODED_STRINGS[51], ENCODED_STRINGS[251]);
			ALIAS_CACHE.put(ENCODED_STRINGS[101], ENCODED_STRINGS[228]);
			ALIAS_CACHE.put(ENCODED_STRINGS[55], ENCODED_STRINGS[228]);
			ALIAS_CACHE.put(ENCODED_STRINGS[218], ENCODED_STRINGS[174]);
			ALIAS_CACHE.put(ENCODED_STRINGS[43], ENCODED_STRINGS[174]);
			ALIAS_CACHE.put(ENCODED_STRINGS[142], ENCODED_STRINGS[187]);
			ALIAS_CACHE.put(ENCODED_STRINGS[173], ENCODED_STRINGS[187]);
			ALIAS_CACHE.put(ENCODED_STRINGS[217], ENCODED_STRINGS[235]);
			ALIAS_CACHE.put(ENCODED_STRINGS[227], ENCODED_STRINGS[235]);
			ALIAS_CACHE.put(ENCODED_STRINGS[190], ENCODED_STRINGS[182]);
			ALIAS_CACHE.put(ENCODED_STRINGS[162], ENCODED_STRINGS[124]);
			ALIAS_CACHE.put(ENCODED_STRINGS[198], ENCODED_STRINGS[124]);
			ALIAS_CACHE.put(ENCODED_STRINGS[240], ENCODED_STRINGS[49]);
			ALIAS_CACHE.put(ENCODED_STRINGS[104], ENCODED_STRINGS[124]);
			ALIAS_CACHE.put(ENCODED_STRINGS[123], ENCODED_STRINGS[124]);
			ALIAS_CACHE.put(ENCODED_STRINGS[197], ENCODED_STRINGS[207]);
			ALIAS_CACHE.put(ENCODED_STRINGS[84], ENCODED_STRINGS[126]);
			ALIAS_CACHE.put(ENCODED_STRINGS[93], ENCODED_STRINGS[126]);
			ALIAS_CACHE.put(ENCODED_STRINGS[139], ENCODED_STRINGS[56]);
			ALIAS_CACHE.put(ENCODED_STRINGS[73], ENCODED_STRINGS[56]);
			ALIAS_CACHE.put(ENCODED_STRINGS[52], ENCODED_STRINGS[238]);
			ALIAS_CACHE.put(ENCODED_STRINGS[111], ENCODED_STRINGS[238]);
			ALIAS_CACHE.put(ENCODED_STRINGS[189], ENCODED_STRINGS[125]);
			ALIAS_CACHE.put(ENCODED_STRINGS[259], ENCODED_STRINGS[125]);
			ALIAS_CACHE.put(ENCODED_STRINGS[176], ENCODED_STRINGS[60]);
			ALIAS_CACHE.put(ENCODED_STRINGS[222], ENCODED_STRINGS[60]);
			ALIAS_CACHE.put(ENCODED_STRINGS[78], ENCODED_STRINGS[172]);
			ALIAS_CACHE.put(ENCODED_STRINGS[153], ENCODED_STRINGS[172]);
			ALIAS_CACHE.put(ENCODED_STRINGS[63], ENCODED_STRINGS[204]);
			ALIAS_CACHE.put(ENCODED_STRINGS[255], ENCODED_STRINGS[204]);
			ALIAS_CACHE.put(ENCODED_STRINGS[199], ENCODED_STRINGS[181]);
			ALIAS_CACHE.put(ENCODED_STRINGS[250], ENCODED_STRINGS[181]);
			ALIAS_CACHE.put(ENCODED_STRINGS[41], ENCODED_STRINGS[156]);
			ALIAS_CACHE.put(ENCODED_STRINGS[160], ENCODED_STRINGS[156]);
			ALIAS_CACHE.put(ENCODED_STRINGS[79], ENCODED_STRINGS[161]);
			ALIAS_CACHE.put(ENCODED_STRINGS[224], ENCODED_STRINGS[161]);
			ALIAS_CACHE.put(ENCODED_STRINGS[97], ENCODED_STRINGS[244]);
			ALIAS_CACHE.put(ENCODED_STRINGS[257], ENCODED_STRINGS[244]);
			ALIAS_CACHE.put(ENCODED_STRINGS[68], ENCODED_STRINGS[161]);
			ALIAS_CACHE.put(ENCODED_STRINGS[133], ENCODED_STRINGS[83]);
			ALIAS_CACHE.put(ENCODED_STRINGS[147], ENCODED_STRINGS[83]);
			ALIAS_CACHE.put(ENCODED_STRINGS[86], ENCODED_STRINGS[178]);
			ALIAS_CACHE.put(ENCODED_STRINGS[231], ENCODED_STRINGS[178]);
			ALIAS_CACHE.put(ENCODED_STRINGS[131], ENCODED_STRINGS[100]);
			ALIAS_CACHE.put(ENCODED_STRINGS[205], ENCODED_STRINGS[100]);
			ALIAS_CACHE.put(ENCODED_STRINGS[112], ENCODED_STRINGS[180]);
			ALIAS_CACHE.put(ENCODED_STRINGS[80], ENCODED_STRINGS[180]);
			ALIAS_CACHE.put(ENCODED_STRINGS[44], ENCODED_STRINGS[171]);
			ALIAS_CACHE.put(ENCODED_STRINGS[108], ENCODED_STRINGS[171]);
			ALIAS_CACHE.put(ENCODED_STRINGS[57], ENCODED_STRINGS[230]);
			ALIAS_CACHE.put(ENCODED_STRINGS[152], ENCODED_STRINGS[230]);
			ALIAS_CACHE.put(ENCODED_STRINGS[110], ENCODED_STRINGS[59]);
			ALIAS_CACHE.put(ENCODED_STRINGS[148], ENCODED_STRINGS[59]);
			ALIAS_CACHE.put(ENCODED_STRINGS[201], ENCODED_STRINGS[94]);
			ALIAS_CACHE.put(ENCODED_STRINGS[225], ENCODED_STRINGS[203]);
			ALIAS_CACHE.put(ENCODED_STRINGS[89], ENCODED_STRINGS[203]);
			ALIAS_CACHE.put(ENCODED_STRINGS[129], ENCODED_STRINGS[138]);
			ALIAS_CACHE.put(ENCODED_STRINGS[169], ENCODED_STRINGS[138]);
			ALIAS_CACHE.put(ENCODED_STRINGS[167], ENCODED_STRINGS[219]);
			ALIAS_CACHE.put(ENCODED_STRINGS[191], ENCODED_STRINGS[219]);
			ALIAS_CACHE.put(ENCODED_STRINGS[62], ENCODED_STRINGS[122]);
			ALIAS_CACHE.put(ENCODED_STRINGS[69], ENCODED_STRINGS[122]);
			ALIAS_CACHE.put(ENCODED_STRINGS[200], ENCODED_STRINGS[74]);
			ALIAS_CACHE.put(ENCODED_STRINGS[213], ENCODED_STRINGS[74]);
			ALIAS_CACHE.put(ENCODED_STRINGS[221], ENCODED_STRINGS[249]);
			ALIAS_CACHE.put(ENCODED_STRINGS[103], ENCODED_STRINGS[249]);
			ALIAS_CACHE.put(ENCODED_STRINGS[256], ENCODED_STRINGS[220]);
			ALIAS_CACHE.put(ENCODED_STRINGS[211], ENCODED_STRINGS[220]);
			ALIAS_CACHE.put(ENCODED_STRINGS[151], ENCODED_STRINGS[229]);
			ALIAS_CACHE.put(ENCODED_STRINGS[253], ENCODED_STRINGS[229]);
			ALIAS_CACHE.put(ENCODED_STRINGS[194], ENCODED_STRINGS[76]);
			ALIAS_CACHE.put(ENCODED_STRINGS[188], ENCODED_STRINGS[76]);
			ALIAS_CACHE.put(ENCODED_STRINGS[237], ENCODED_STRINGS[193]);
			ALIAS_CACHE.put(ENCODED_STRINGS[146], ENCODED_STRINGS[193]);
			ALIAS_CACHE.put(ENCODED_STRINGS[137], ENCODED_STRINGS[46]);
			ALIAS_CACHE.put(ENCODED_STRINGS[72], ENCODED_STRINGS[65]);
			ALIAS_CACHE.put(ENCODED_STRINGS[159], ENCODED_STRINGS[65]);
			ALIAS_CACHE.put(ENCODED_STRINGS[96], ENCODED_STRINGS[246]);
			ALIAS_CACHE.put(ENCODED_STRINGS[45], ENCODED_STRINGS[246]);
			ALIAS_CACHE.put(ENCODED_STRINGS[54], ENCODED_STRINGS[157]);
			ALIAS_CACHE.put(ENCODED_STRINGS[82], ENCODED_STRINGS[81]);
			ALIAS_CACHE.put(ENCODED_STRINGS[119], ENCODED_STRINGS[81]);
			ALIAS_CACHE.put(ENCODED_STRINGS[102], ENCODED_STRINGS[184]);
			ALIAS_CACHE.put(ENCODED_STRINGS[243], ENCODED_STRINGS[184]);
			ALIAS_CACHE.put(ENCODED_STRINGS[55], ENCODED_STRINGS[101]);
			ALIAS_CACHE.put(ENCODED_STRINGS[61], ENCODED_STRINGS[101]);
			ALIAS_CACHE.put(ENCODED_STRINGS[127], ENCODED_STRINGS[101]);
		}
		return ALIAS_CACHE;
	}
    
    /**
     * Teste le format de l'interval
     */
    public static final boolean isIntervalFormat(String p_sInterval) {
		// True when the string has one of four markers and also holds entry 1, and also holds
		// entry 36 or entry 32. The four markers are entry 35 or entry 33 anywhere, or a full
		// match of the regex in entry 34 or entry 31. lastIndexOf != -1 works here only as a
		// presence test.
		return (p_sInterval.lastIndexOf(ENCODED_STRINGS[35])!=-1
				|| p_sInterval.matches(ENCODED_STRINGS[34])
				|| p_sInterval.lastIndexOf(ENCODED_STRINGS[33])!=-1
				|| p_sInterval.matches(ENCODED_STRINGS[31]) ) 
				&& p_sInterval.indexOf(ENCODED_STRINGS[1])!=-1
				&& (p_sInterval.indexOf(ENCODED_STRINGS[36])!=-1 || p_sInterval.indexOf(ENCODED_STRINGS[32])!=-1 );
	}
    
    public static final int toZeroBased(int p_iJour0){
    	return p_iJour0-1;
    }
    
    public static final int getMonthNumber(String p_sNomMois){
    	// Same lookup as getDayNumber, against MONTH_INDEX_MAP: the name is upper-cased, and an
    	// unknown name gives -1.
    	Integer iNumero=MONTH_INDEX_MAP.get(p_sNomMois.toUpperCase());
        return (iNumero==null?-1:iNumero.intValue());
    }
    
    public static final WDDate endOfMonth(WDDate p_wdDate01){
        WDDate dateRetour=p_wdDate01.isVariableInterne()?p_wdDate01:(WDDate)p_wdDate01.getClone();
        dateRetour.setJour(31);
        return dateRetour;
    }
    
    public static final String currentTime(){
    	return CoreHelper.toTimeString(new Date());
    }
    
    public static final byte fromCalendarDayOfWeek(int p_iJourSemaine0){
    	// Opposite of toCalendarDayOfWeek: Calendar MONDAY (2) to SATURDAY (7) become 1 to 6, and
    	// Calendar.SUNDAY or any other value becomes 7. BYTE_SIX + 1 is the constant 7, so it fits
    	// the byte return type without a cast.
    	switch (p_iJourSemaine0){
    	case 2 : return (BYTE_ONE);
    	case 3 : return (BYTE_TWO);
    	case 4 : return (BYTE_THREE);
    	case 5 : return (BYTE_FOUR);
    	case 6 : return (BYTE_FIVE);
    	case 7 : return (BYTE_SIX);
    	default: return (BYTE_SIX + 1);
    	}
    }
    
    public static final int getCurrentMonth(){
        return new WDDate().getMonth();
    }
    
	public static final TimeZone getTimeZone(String p_sFuseau){
		// A null name gives null. Otherwise the name is trimmed and the first case-insensitive
		// occurrence of entry 263 is replaced by entry 262, keeping the rest in its original case.
		// An alias found for the result replaces it before TimeZone.getTimeZone, which returns the
		// GMT zone, not null, for an ID it does not recognise.
		TimeZone retour=null;
		if(p_sFuseau!=null) {
			p_sFuseau=p_sFuseau.trim(); 
			String sResult=p_sFuseau;
			int iIndex=sResult.toUpperCase().indexOf(ENCODED_STRINGS[263]);
			if(iIndex!=-1) {
				sResult=sResult.substring(0,iIndex)+ENCODED_STRINGS[262]+sResult.substring(iIndex+ENCODED_STRINGS[263].length(),sResult.length());
			}
			String sAlias=(String)getAliasFuseaux().get(sResult);
			retour=TimeZone.getTimeZone(sAlias!=null?sAlias:sResult);
		}
		return retour;
	}
    
	/* Une date est valide si sa chaîne fait 8 caractères et si jour, mois et annee sont cohérents
	 */
    public static final boolean isValidDate(WDDate p_wdDate01){
        // A date string that is not exactly eight characters long is rejected before isValid is
        // consulted.
        return (p_wdDate01.getString().length()!=8?false:p_wdDate01.isValid());
    }
    
    public static final WDDate startOfYear(WDDate p_wdDate01){
        WDDate dateRetour=p_wdDate01.isVariableInterne()?p_wdDate01:(WDDate)p_wdDate01.getClone();
        dateRetour.setJour(1);
        dateRetour.setMois(1);
        return dateRetour;
    }
    
    public static final String today(){
    	return CoreHelper.toDateString(new Date());
    }
    
    public static final String getNomJourAbrege(int p_iJourSemaine0){
        String nomJour=getNomJour(p_iJourSemaine0);
        // Cuts the weekday name to at most three characters; shorter names are kept whole.
        if(nomJour.length()>3){
            nomJour=nomJour.substring(0,3)+"";
        }
        return nomJour;
    }
    
    public static final int getCurrentYear(){
    	return new WDDate().getYear();
    }
    
    public static final WDDate firstDayOfYear(int p_iAnnee0){
        // The year is not range-checked here, and month and day are both set to 1.
        WDDate retour=(WDDate)Allocator.allocate(24);
        retour.setAnnee(p_iAnnee0);
        retour.setMois(1);
        retour.setJour(1);
        return retour;    
    }
    
    public static final WDDate startOfWeek(WDDate p_wdDate1){
        WDDate dateRetour=p_wdDate1.isVariableInterne()?p_wdDate1:(WDDate)p_wdDate1.getClone();
        int jourSemaine=dateRetour.getDayOfWeek();
        // Subtracts getDayOfWeek minus 1 days through the day property, the mirror of endOfWeek.
        // Example: a date whose value is 3 moves back 2 days, and one whose value is 1 does not
        // move.
        dateRetour.opDecProp(EWDPropriete.PROP_JOUR,new WDEntier(jourSemaine-1));
        return dateRetour;
    }
    
    public static final int toOneBased(int p_iNumMois0){
    	return p_iNumMois0+1;
    }
    
    /*Calcul de la date de Pâques*/
    public static String getDatePaques(int p_iAnnee){
        // A year out of range gives the empty string. Otherwise the year is printed unpadded,
        // which is four digits in the accepted range, and month and day are padded to two.
        // Example: 2024 gives "20240331".
        short[]joursPaques=computeDatePaques(p_iAnnee); 
        if(joursPaques==null)
            	return "";
        StringBuffer sbDate=new StringBuffer(8);
        sbDate.append(joursPaques[0]);
        sbDate.append(CoreHelper.zeroPad(joursPaques[1],2));
        sbDate.append(CoreHelper.zeroPad(joursPaques[2],2));
        return sbDate.toString();
    }
    
    static short[] computeDatePaques(int p_iAnnee){
    	short[]reponse=null;
    	// Only years from 1584 to 9999 are computed; any other year returns null.
    	if(p_iAnnee>1583 && p_iAnnee<=9999){
    		// Gregorian Easter from the golden number, the century, two century corrections, a
    		// Sunday count and the epact. Trace for 2024: nombreOr = 11, siecle = 21, correctionX
    		// = 3, correctionZ = 1, dimanche = 2517, epacte = 19.
    		int nombreOr=p_iAnnee%19+1;
    		int siecle=p_iAnnee/100+1;
    		int correctionX=siecle*3/4-12;
    		int correctionZ=(siecle*8+5)/25-5;
    		int dimanche=p_iAnnee*5/4-correctionX-10;
    		int epacte=(correctionZ+(nombreOr*11+20)-correctionX)%30;
    		// Epact 25 with a golden number above 11, or epact 24, is raised by one before being
    		// taken from 44. A result below 21 is pushed 30 days later. For 2024 this gives 44 -
    		// 19 = 25.
    		int pleineLune=44-(epacte==25 && nombreOr>11 || epacte==24 ? epacte+1 : epacte);
    		if(pleineLune<21) {
    			pleineLune+=30;
    		}
    		// L is the first Sunday strictly after that full moon, counted as a day of March: for
    		// 2024, 25 + 7 - (25 + 2517) % 7 = 31. Values above 31 spill into April, so 31 gives
    		// 31 March and 32 would give 1 April.
    		int L=pleineLune+7-(pleineLune+dimanche)%7;

    		int jour,mois;
    		if(L>31) {
    			jour=L-31;
    			mois=4;
    		} else {
    			jour=L;
    			mois=3;
    		}
    		reponse=new short[]{
    				(short)p_iAnnee,
    				(short)mois,
    				(short)jour
    		};
    	}
    	return reponse;
    }
    
    
    public static final String getNomMois(int p_iNumMois){
        // For months 1..12 the name comes from the project's month list when it exists and has
        // that many entries. Otherwise it comes from MessageBundle, keyed by the matching entry.
        // Any other number gives "". The list is fetched and split again on every call.
        String sNomMois="";
        String sListeMois=WDProjet.getInstance().getMoisAnnee();
        String[] TbNomMois=null;
        if(sListeMois!=null) {
        	TbNomMois=StringUtils.splitList(sListeMois);
        }
        switch (p_iNumMois) {
            case 1 : sNomMois=(TbNomMois==null || TbNomMois.length<1?MessageBundle.getMessage(ENCODED_STRINGS[13]):TbNomMois[0]); break;
            case 2 : sNomMois=(TbNomMois==null || TbNomMois.length<2?MessageBundle.getMessage(ENCODED_STRINGS[4]):TbNomMois[1]); break;
            case 3 : sNomMois=(TbNomMois==null || TbNomMois.length<3?MessageBundle.getMessage(ENCODED_STRINGS[5]):TbNomMois[2]); break;
            case 4 : sNomMois=(TbNomMois==null || TbNomMois.length<4?MessageBundle.getMessage(ENCODED_STRINGS[7]):TbNomMois[3]); break;
            case 5 : sNomMois=(TbNomMois==null || TbNomMois.length<5?MessageBundle.getMessage(ENCODED_STRINGS[14]):TbNomMois[4]); break;
            case 6 : sNomMois=(TbNomMois==null || TbNomMois.length<6?MessageBundle.getMessage(ENCODED_STRINGS[11]):TbNomMois[5]); break;
            case 7 : sNomMois=(TbNomMois==null || TbNomMois.length<7?MessageBundle.getMessage(ENCODED_STRINGS[12]):TbNomMois[6]); break;
            case 8 : sNomMois=(TbNomMois==null || TbNomMois.length<8?MessageBundle.getMessage(ENCODED_STRINGS[8]):TbNomMois[7]); break;
            case 9 : sNomMois=(TbNomMois==null || TbNomMois.length<9?MessageBundle.getMessage(ENCODED_STRINGS[10]):TbNomMois[8]); break;
            case 10 : sNomMois=(TbNomMois==null || TbNomMois.length<10?MessageBundle.getMessage(ENCODED_STRINGS[15]):TbNomMois[9]); break;
            case 11 : sNomMois=(TbNomMois==null || TbNomMois.length<11?MessageBundle.getMessage(ENCODED_STRINGS[6]):TbNomMois[10]); break;
            case 12 : sNomMois=(TbNomMois==null || TbNomMois.length<12?MessageBundle.getMessage(ENCODED_STRINGS[9]):TbNomMois[11]); break;
        }
        return sNomMois;
    }
    
    /*
     * Retourne la première lettre du nom du jour 
     */
	public static final String getInitialeJour(int p_iJourSemaine){
		// A name of zero or one character is returned as it is.
		String nomJour=getNomJour(p_iJourSemaine);
		if (nomJour.length() > 1){
			nomJour = nomJour.substring(0,1);
		}
		return nomJour;
	}
    
    public static final String getNomJour(int p_iJourSemaine){
        // Same scheme as getNomMois for weekdays 1..7. Position n in the project's day list is day
        // n, and MessageBundle is the fallback when the list is missing or too short.
        String sNomJour="";
        String sListeDeJours=WDProjet.getInstance().getJourSemaine();
        String[] TbJour=null;
        if(sListeDeJours!=null) {
        	TbJour=StringUtils.splitList(sListeDeJours);
        }
        switch (p_iJourSemaine) {
            case 1 : sNomJour=(TbJour==null || TbJour.length<1?MessageBundle.getMessage(ENCODED_STRINGS[27]):TbJour[0]); break;
            case 2 : sNomJour=(TbJour==null || TbJour.length<2?MessageBundle.getMessage(ENCODED_STRINGS[25]):TbJour[1]); break;
            case 3 : sNomJour=(TbJour==null || TbJour.length<3?MessageBundle.getMessage(ENCODED_STRINGS[26]):TbJour[2]); break;
            case 4 : sNomJour=(TbJour==null || TbJour.length<4?MessageBundle.getMessage(ENCODED_STRINGS[24]):TbJour[3]); break;
            case 5 : sNomJour=(TbJour==null || TbJour.length<5?MessageBundle.getMessage(ENCODED_STRINGS[28]):TbJour[4]); break;
            case 6 : sNomJour=(TbJour==null || TbJour.length<6?MessageBundle.getMessage(ENCODED_STRINGS[29]):TbJour[5]); break;
            case 7 : sNomJour=(TbJour==null || TbJour.length<7?MessageBundle.getMessage(ENCODED_STRINGS[30]):TbJour[6]); break;
        }
        return sNomJour;
    }
    
    /*
     * Numéros des jours de la semaine indexés par nom
     */
    protected static final Map<String, Integer> DAY_INDEX_MAP = new HashMap<String, Integer>(60);
    static {
        // Two names are put for each day number 1 to 7, and getDayNumber reads them.
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),1);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),1);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),2);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),2);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),3);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),3);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),4);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),4);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),5);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),5);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),6);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),6);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),7);
        DAY_INDEX_MAP.put(decodeChars(toCharArray("")),7);
    }
    
    /**
     * Two names are put for each month number 1 to 12, and getMonthNumber reads them.
     */
    final static protected Map<String, Integer> MONTH_INDEX_MAP = new HashMap<String, Integer>(20);
    static {
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),1);
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),1);
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),2);
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),2);
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),3);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),3);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),4);
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),4);
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),5);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),5);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),6);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),6);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),7);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),7);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),8);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),8);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),9);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),9);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),10);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),10);    
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),11);
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),11);
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),12);
        MONTH_INDEX_MAP.put(decodeChars(toCharArray("")),12);
    }

    public static String CACHED_DATE_FORMAT = null;
        
    public static String CACHED_LABEL = null;
    
    /*Fonction décode avec une XOR*/
    
    private static String decodeChars(char[]p_cChars){
    	// Each character is XOR-ed in place with one of five key characters chosen by its position
    	// modulo 5, so the key repeats every five characters. The caller's array is overwritten,
    	// and the interned result lets equal entries share one String instance.
    	int i,iLength;
    	for (i = 0, iLength = p_cChars.length; iLength > i; i++) {
    	char c;
    	switch (i % 5) {
	    	case 0:  c = 'Y'; break;
	    	case 1:  c = ','; break;
	    	case 2:  c = 'q'; break;
	    	case 3:  c = 'h'; break;
	    	default: c = '`'; break;
    	}
    	p_cChars[i] = (char)(p_cChars[i] ^ c);
    }
    return new String(p_cChars).intern();
}
    
    private static char[] toCharArray(String p_sNeedle){
    	char[]arrayOfChar=p_sNeedle.toCharArray();
    	// A one-character input has that character XOR-ed with 0x60 before decodeChars applies its
    	// own key; longer inputs pass through unchanged.
    	if(arrayOfChar.length < TWO_VALUE){
    		arrayOfChar[0]^=0x60;
    	}
    	return(arrayOfChar);
    }
}
