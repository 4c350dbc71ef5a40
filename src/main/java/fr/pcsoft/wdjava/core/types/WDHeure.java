/*
 * Holds a time of day in milliseconds since midnight, read from "HHMMSS" plus an optional fraction
 * and written as "HHMMSSCC" or with 3 millisecond digits. The static lire and ecrire are also used
 * by WDDateHeure for its time part. Setters for single parts keep the other parts, and adding or
 * subtracting a duration wraps around midnight, while time minus time gives a signed WDDuree.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalTime;
import java.util.Locale;

/**
 * A time of day, as text "HHMMSSCC" (CC: hundredths of a second), held in milliseconds.
 */
public class WDHeure extends WDValue {

	/**
	 * Milliseconds since midnight.
	 */
	private long ms;
	/**
	 * Set only through setMeridiem; it overrides the marker getMeridiem derives from ms.
	 */
	private String meridien;

	/** The current time. */
	public WDHeure() {
		ms = LocalTime.now().toNanoOfDay() / 1000000L;
	}

	public WDHeure(String valeur) {
		setValeur(valeur);
	}

	WDHeure(long ms) {
		this.ms = ms;
	}

	/**
	 * Reads "HHMMSS" followed by a fraction: 2 digits are hundredths, 3 digits milliseconds.
	 * Missing parts are 0.
	 */
	static long lire(String s) {
		s = s.trim();
		// Missing or non-numeric fields count as 0, so "14" reads as 14:00:00.
		long h = champ(s, 0, 2), m = champ(s, 2, 4), sec = champ(s, 4, 6);
		String f = s.length() > 6 ? s.substring(6) : "";
		// At most 3 fraction digits are read; a 1- or 2-digit fraction is scaled to milliseconds:
		// "5" gives 500, "25" gives 250, "250" gives 250.
		long frac = f.isEmpty() ? 0 : champ(f, 0, Math.min(3, f.length()));
		if (f.length() == 1) {
			frac *= 100;
		} else if (f.length() == 2) {
			frac *= 10;
		}
		// "14300525" gives ((14*60+30)*60+5)*1000+250 = 52205250.
		return ((h * 60 + m) * 60 + sec) * 1000 + frac;
	}

	// the number in s[debut, fin), 0 when absent or not a number
	static long champ(String s, int debut, int fin) {
		// A text too short for the field gives 0 rather than an error.
		if (s.length() < fin) {
			return 0;
		}
		try {
			return Long.parseLong(s.substring(debut, fin));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** "HHMMSS" and the fraction with 2 (hundredths) or 3 (milliseconds) digits. */
	static String ecrire(long ms, int chiffres) {
		long s = ms / 1000;
		long frac = ms % 1000;
		// Hours are not wrapped at 24, and with 2 digits the milliseconds are truncated to
		// hundredths: 52205258 ms gives "14300525".
		return String.format(Locale.ROOT, chiffres == 2 ? "%02d%02d%02d%02d" : "%02d%02d%02d%03d",
				s / 3600, s / 60 % 60, s % 60, chiffres == 2 ? frac / 10 : frac);
	}

	@Override
	public String getString() {
		return ecrire(ms, 2);
	}

	@Override
	public String getHeure() {
		return getString();
	}

	/** Milliseconds since midnight. */
	long getMillisecondes() {
		return ms;
	}

	@Override
	public void setValeur(WDObjet v) {
		WDObjet x = v.getValeur();
		if (x instanceof WDHeure) {
			ms = ((WDHeure) x).ms;
		} else if (x instanceof WDDateHeure) {
			ms = ((WDDateHeure) x).getMillisecondes();
		} else {
			setValeur(x.getString());
		}
	}

	@Override
	public void setValeur(String v) {
		ms = lire(v);
	}

	@Override
	public void razVariable() {
		ms = 0;
	}

	public WDObjet getTHeure() {
		return new WDEntier((int) (ms / WDDuree.MS_HEURE));
	}

	public WDObjet getMinute() {
		return new WDEntier((int) (ms / WDDuree.MS_MINUTE % 60));
	}

	public WDObjet getSeconde() {
		return new WDEntier((int) (ms / 1000 % 60));
	}

	/* parts for the runtime's formatting and input masks */

	public String getHour() {
		return getString().substring(0, 2);
	}

	public String getMinuteString() {
		return getString().substring(2, 4);
	}

	public String getSecondString() {
		return getString().substring(4, 6);
	}

	/** The milliseconds, 3 digits. */
	public String getFractionString() {
		// Characters after the 6 "HHMMSS" digits of the 3-digit form.
		return ecrire(ms, 3).substring(6);
	}

	public String getMinutes() {
		return getMinuteString();
	}

	public String getSeconds() {
		return getSecondString();
	}

	public String getMilliseconds() {
		return getFractionString();
	}

	/** The AM/PM marker an input mask set, else "AM" before noon and "PM" after. */
	public String getMeridiem() {
		// Before noon means less than 12 h in milliseconds; 12:00:00.000 exactly is "PM".
		return meridien != null ? meridien : ms < 12 * WDDuree.MS_HEURE ? "AM" : "PM";
	}

	public void setMeridiem(String m) {
		meridien = m;
	}

	public void setHour(int h) {
		// Keeps minutes, seconds and milliseconds and replaces the hours.
		ms = ms % WDDuree.MS_HEURE + h * WDDuree.MS_HEURE;
	}

	public void setMinutes(int m) {
		// Keeps the hours and the sub-minute part; m is not range-checked, so 75 carries into the
		// next hour.
		ms = ms - ms % WDDuree.MS_HEURE + m * WDDuree.MS_MINUTE + ms % WDDuree.MS_MINUTE;
	}

	public void setSeconds(int sec) {
		// Keeps hours, minutes and the milliseconds; sec is not range-checked either.
		ms = ms - ms % WDDuree.MS_MINUTE + sec * 1000L + ms % 1000;
	}

	public void setMilliseconds(int m) {
		ms = ms - ms % 1000 + m;
	}

	/** time + duration = time (around midnight); time + date = date-time. */
	@Override
	public WDObjet opPlus(WDObjet o) {
		WDObjet x = o.getValeur();
		if (x.isDate()) {
			// The date builds the date-time, so time + date matches date + time.
			return x.opPlus(this);
		}
		if (x.isDuree()) {
			// floorMod keeps the result within a day: 23:00 plus 2 hours gives 01:00, and 00:30
			// plus -1 hour gives 23:30.
			return new WDHeure(Math.floorMod(ms + x.getDuree(), WDDuree.MS_JOUR));
		}
		return super.opPlus(o);
	}

	/** time - time = duration; time - duration = time. */
	@Override
	public WDObjet opMoins(WDObjet o) {
		WDObjet x = o.getValeur();
		if (x instanceof WDHeure) {
			// Negative when x is later; no wrap around midnight here.
			return new WDDuree(ms - ((WDHeure) x).ms);
		}
		if (x.isDuree()) {
			return new WDHeure(Math.floorMod(ms - x.getDuree(), WDDuree.MS_JOUR));
		}
		return super.opMoins(o);
	}

	@Override
	public boolean isHeure() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 15;
	}

	@Override
	public String getNomType() {
		return "Time";
	}
}
