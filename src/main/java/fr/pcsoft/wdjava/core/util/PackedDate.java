package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PackedDate implements Comparable{
	/**
	 * Cache de la date système
	 */
	private static PackedDate cachedNow = null;
	/**
	 * Time-stamp correpsondant a la date système
	 */
	private static long cachedTime = 0;
	/**
	 * Champs de compactage des date.<br>
	 * Les bits contiennent :<br>
	 * <ul>
	 * <li>jour : bit [0,7] 1-31</li>
	 * <li>mois : bit [8,15] 1-12</li>
	 * <li>année : bit [16,31] 0-65535</li>
	 * <li>semaine dans le mois : bit [40,47] </li>
	 * <li>jour de la semaine : bit [32,39]</li>
	 * <li>est une fête : bit [48,55] =
	 * <ul>
	 * <li>si 0 (b00) alors inconnu</li>
	 * <li>si 1 (b01) alors non</li>
	 * <li>si 2 (b10) alors oui</li>
	 * </ul>
	 * </li>
	 * </ul>
	 * 
	 */
	private long packed=0;

	private PackedDate(byte jour, byte mois, short annee) {
		packed = jour | ( ( mois & 0xFF ) << 8 ) | ( ( annee & 0xFFFF ) << 16 );
	}

	public PackedDate(WDDate date) {
		this((byte) date.getDay(),(byte) date.getMonth(), (short) date.getYear() );
		packed|=( ((long) (byte) Math.ceil( date.getDay() / 7.0 ) & 0xFF ) << 40 )|(((long)date.getDayOfWeek()&0xFF)<<32);
	}

	public PackedDate(Calendar date) {
		int dayOfMonth=date.get(  Calendar.DAY_OF_MONTH  );
		packed =dayOfMonth | ( ( DateTimeUtils.toOneBased(    date.get(  Calendar.MONTH  ) ) & 0xFF ) << 8 ) | ( ( date.get(  Calendar.YEAR ) & 0xFFFF ) << 16 )|
				(((long)DateTimeUtils.fromCalendarDayOfWeek(   date.get(  Calendar.DAY_OF_WEEK ) )&0xFF)<<32)|
				( ((long) (byte) Math.ceil( dayOfMonth / 7.0 ) & 0xFF ) << 40 );
	}
	
	public final byte getDay() {
		return (byte) (packed&0xFF);
	}

	public final static PackedDate now() {
		final long t=System.currentTimeMillis();
		// On détecte si le cache doit etre rafraichi
		if(cachedNow==null || (t-cachedTime)>60000) {
			final GregorianCalendar calendar = CoreHelper.newGregorianCalendar();
			calendar.setTimeInMillis( t );
			cachedNow=new PackedDate( calendar );
			cachedTime=t;
		} 
		return cachedNow;
	}

	public final byte getMonth() {
		return (byte) ((packed>>8)&0xFF);
	}

	public final void applyTo(Calendar cal) {
		cal.set(  getYear(), DateTimeUtils.toZeroBased(    getMonth() ), getDay() );
	}
	
	public final short getYear() {
		return (short) ((packed>>16)&0xFFFF);
	}

	public boolean isSameDate( final PackedDate date ) {
		return (date != null && getDay() == date.getDay() && getMonth() == date.getMonth() && getYear() == date.getYear()) ;
	}

	public final boolean isInRange(PackedDate d1,PackedDate d2) {
		return !((d1 != null && d1.isAfter( this )) || (d2 != null && isAfter( d2 )));
	}

	/**
	 * @return boolean true si la date proposée est une fête.
	 */
	public final boolean isHoliday() {
		byte isHoliday = (byte) ((packed>>48)&0xFF);
		if( isHoliday == 0) {
			isHoliday = HolidayRegistry.matchesEntry( this ) ? (byte)2 : (byte)1;
			packed|=((long)(isHoliday &0xFF))<<48;
		}
		return isHoliday==2;
	}
		
	public boolean isAfter(PackedDate date) {
		short pYear=getYear();
		byte pMois=getMonth();
		return pYear>date.getYear() || ((pYear == date.getYear() && (pMois > date.getMonth() || ( pMois == date.getMonth() && getDay() > date.getDay()) ))) ;
	}

	public int compareDate(PackedDate date) {
		return isAfter( date ) ? 1 : ( isSameDate( date ) ? 0 : -1);
	}

	public boolean isSaturday() {
		return getWeekDay() == 7;
	}

	@Override
	public int compareTo(Object o) {
		return compareDate( (PackedDate) o );
	}

	/**
	 * @return le jour de la semaine
	 */
	public final byte getWeekDay() {
		return (byte) ((packed>>32)&0xFF);
	}

	public boolean isFriday() {
		return getWeekDay() == 6;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof PackedDate) {
			return isSameDate( (PackedDate) obj);
		}
		return super.equals( obj );
	}
	
	public final byte getWeekOfYear() {
		return (byte)((packed>>40)&0xFF);
	}

	@Override
	public int hashCode() {
		return ((getYear()&0xFFFF)<<16)|((getMonth()&0xFF)<<8)|(getDay()&0xFF);
	}

	/**
	 * @return retourne la représenant de la date sour forme de chaine.
	 */
	public String toKeyString() {
		final StringBuffer buffer=new StringBuffer( 8 );
		return buffer.append(CoreHelper.padNumber(getYear(),4)).append(CoreHelper.padNumber(getMonth(),2)).append(CoreHelper.padNumber(getDay(),2)).toString();
	}

	@Override
	public String toString() {
		return getDay() +"/"+ getMonth()+"/" + getYear();
	}
}
