/*
 * Holds a signed duration in milliseconds and converts it to and from the fixed "DDDDDDDHHMMSSCC"
 * text. Assignment accepts another duration, a text in that form or a plain number of
 * milliseconds. Arithmetic returns new WDDuree objects; an addition with a date, time or date-time
 * is handed to that operand so the result is a point in time.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Locale;

/**
 * A duration, held in milliseconds. As text "DDDDDDDHHMMSSCC" (days on 7 digits, CC: hundredths),
 * with a leading "-" when negative; as a number, the milliseconds.
 */
public class WDDuree extends WDValue {

	/**
	 * Milliseconds in a minute, an hour and a day, also used by WDDate, WDDateHeure and WDHeure.
	 */
	static final long MS_MINUTE = 60000L, MS_HEURE = 3600000L, MS_JOUR = 86400000L;

	private long ms;

	public WDDuree() {
	}

	public WDDuree(long ms) {
		this.ms = ms;
	}

	@Override
	public String getString() {
		long a = Math.abs(ms);
		// The sign is written once and the parts come from the absolute value: 90061010 ms gives
		// "000000101010101" (1 day, 01 h, 01 min, 01 s, 01 hundredth); milliseconds below a
		// hundredth are dropped.
		return String.format(Locale.ROOT, "%s%07d%02d%02d%02d%02d", ms < 0 ? "-" : "", a / MS_JOUR, a / MS_HEURE % 24,
				a / MS_MINUTE % 60, a / 1000 % 60, a % 1000 / 10);
	}

	// the duration of a "DDDDDDDHHMMSSCC" text (more day digits allowed), or null
	private static Long lire(String s) {
		String t = s.trim();
		boolean negatif = t.startsWith("-");
		String c = negatif ? t.substring(1) : t;
		// At least 15 digits after an optional "-"; anything else, including the empty text, is
		// not a duration text.
		if (c.length() < 15 || !c.matches("[0-9]+")) {
			return null;
		}
		int n = c.length();
		// The last 8 digits are HHMMSSCC and all the digits before them are days, so the text can
		// hold more than 7 day digits; the hour and minute digits are not range-checked.
		long v = Long.parseLong(c.substring(0, n - 8)) * MS_JOUR + Long.parseLong(c.substring(n - 8, n - 6)) * MS_HEURE
				+ Long.parseLong(c.substring(n - 6, n - 4)) * MS_MINUTE + Long.parseLong(c.substring(n - 4, n - 2)) * 1000
				+ Long.parseLong(c.substring(n - 2)) * 10;
		return negatif ? -v : v;
	}

	public boolean isNegative() {
		return ms < 0;
	}

	/** Whole days (the parts carry the duration's sign). */
	public int getDays() {
		// Division truncates toward zero, so -36 hours gives -1 day and getHours gives -12.
		return (int) (ms / MS_JOUR);
	}

	/** Hours past the whole days. */
	public int getHours() {
		return (int) (ms % MS_JOUR / MS_HEURE);
	}

	/** Minutes past the whole hours. */
	public int getMinutes() {
		return (int) (ms % MS_HEURE / MS_MINUTE);
	}

	/** Seconds past the whole minutes. */
	public int getSeconds() {
		return (int) (ms % MS_MINUTE / 1000);
	}

	/** Milliseconds past the whole seconds. */
	public int getMilliseconds() {
		return (int) (ms % 1000);
	}

	/** Hundredths past the whole seconds. */
	public int getCentiseconds() {
		return (int) (ms % 1000 / 10);
	}

	/** Tenths past the whole seconds. */
	public int getTenths() {
		return (int) (ms % 1000 / 100);
	}

	@Override
	public long getDuree() {
		return ms;
	}

	@Override
	public long getLong() {
		return ms;
	}

	@Override
	public double getDouble() {
		return ms;
	}

	/** The whole duration in minutes (with the fraction). */
	public WDObjet getEnMinutes() {
		return new WDReel((double) ms / MS_MINUTE);
	}

	/** The whole duration in hours (with the fraction). */
	public WDObjet getEnHeures() {
		return new WDReel((double) ms / MS_HEURE);
	}

	/** The whole duration in days (with the fraction). */
	public WDObjet getEnJours() {
		return new WDReel((double) ms / MS_JOUR);
	}

	@Override
	public void setValeur(WDObjet v) {
		WDObjet x = v.getValeur();
		Long texte = x.isChaine() ? lire(x.getString()) : null;
		// A duration is taken as is, then a text in duration form, and anything else (including a
		// text not in that form) is read as milliseconds.
		ms = x.isDuree() ? x.getDuree() : texte != null ? texte : x.getLong();
	}

	@Override
	public void razVariable() {
		ms = 0;
	}

	/** duration + duration, duration + number of ms; duration + date-time gives a date-time. */
	@Override
	public WDObjet opPlus(WDObjet o) {
		WDObjet x = o.getValeur();
		if (x.isDateHeure() || x.isDate() || x.isHeure()) {
			// Handing the sum to the time-based operand makes duration + date give the same result
			// as date + duration.
			return x.opPlus(this);
		}
		return new WDDuree(ms + (x.isDuree() ? x.getDuree() : x.getLong()));
	}

	@Override
	public WDObjet opMoins(WDObjet o) {
		WDObjet x = o.getValeur();
		return new WDDuree(ms - (x.isDuree() ? x.getDuree() : x.getLong()));
	}

	@Override
	public WDObjet opMult(WDObjet o) {
		// The product is rounded to the nearest millisecond.
		return new WDDuree(Math.round(ms * o.getValeur().getDouble()));
	}

	@Override
	public WDObjet opDiv(WDObjet o) {
		WDObjet x = o.getValeur();
		if (x.isDuree()) {
			return super.opDiv(o);
		}
		// A number divides the duration, rounded to the nearest millisecond.
		return new WDDuree(Math.round(ms / x.getDouble()));
	}

	@Override
	public WDObjet opMoinsUnaire() {
		return new WDDuree(-ms);
	}

	@Override
	public boolean isDuree() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 25;
	}

	@Override
	public String getNomType() {
		return "Duration";
	}
}
