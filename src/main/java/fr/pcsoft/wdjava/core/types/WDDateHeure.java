/*
 * Holds a date-time as the 8-character date text shared with WDDate, plus milliseconds since
 * midnight. dateHeure() combines both into a LocalDateTime only when a calculation or a part needs
 * it, and fails when the date text is not a valid date. Date parts, clamping and day shifts are
 * handed to WDDate's helpers or a temporary WDDate, so the time part is never touched by them.
 * Subtraction between date-times gives a WDDuree, and adding or subtracting a duration can move
 * the date across midnight.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/**
 * A date and time, as text "YYYYMMDDHHMMSSCCC" (CCC: milliseconds). A new variable holds now.
 */
public class WDDateHeure extends WDValue {

	/**
	 * Same form as WDDate's text; it is empty after razVariable.
	 */
	private String date;
	/**
	 * Milliseconds since midnight; values of a day or more are only carried into the date by
	 * dateHeure().
	 */
	private long ms;

	/** Now. */
	public WDDateHeure() {
		LocalDateTime t = LocalDateTime.now();
		date = WDDate.ecrire(t.toLocalDate());
		// Nanoseconds of the day divided by 1,000,000 give milliseconds, truncated.
		ms = t.toLocalTime().toNanoOfDay() / 1000000L;
	}

	public WDDateHeure(String valeur) {
		setValeur(valeur);
	}

	WDDateHeure(String date, long ms) {
		this.date = date;
		this.ms = ms;
	}

	private WDDateHeure(LocalDateTime t) {
		this(WDDate.ecrire(t.toLocalDate()), t.toLocalTime().toNanoOfDay() / 1000000L);
	}

	// the date-time, an error when the date part is not valid
	private LocalDateTime dateHeure() {
		LocalDate d = WDDate.lire(date);
		if (d == null) {
			throw new IllegalArgumentException("Invalid date-time: " + getString());
		}
		// ms is added rather than set, so a value of 25 hours lands on the next day.
		return d.atStartOfDay().plus(ms, ChronoUnit.MILLIS);
	}

	@Override
	public String getString() {
		// An empty date gives an empty text so the empty value keeps reading as empty; otherwise
		// it is 8 date digits and 9 time digits with milliseconds.
		return date.isEmpty() ? "" : date + WDHeure.ecrire(ms, 3);
	}

	@Override
	public String getDate() {
		return date;
	}

	@Override
	public String getHeure() {
		// The time part uses hundredths (8 digits), unlike getString, which uses milliseconds.
		return WDHeure.ecrire(ms, 2);
	}

	@Override
	public String getDateHeure() {
		return getString();
	}

	long getMillisecondes() {
		return ms;
	}

	public boolean isValid() {
		return WDDate.lire(date) != null && ms < WDDuree.MS_JOUR;
	}

	public WDDate getPartieDate() {
		return new WDDate(date);
	}

	public WDHeure getPartieHeure() {
		return new WDHeure(ms);
	}

	/** Milliseconds since 1970-01-01 in the device's time zone. */
	public long getTimeInMillis() {
		return dateHeure().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	@Override
	public void setValeur(WDObjet v) {
		WDObjet x = v.getValeur();
		// Copying another date-time takes both fields directly, with no loss of milliseconds.
		if (x instanceof WDDateHeure) {
			date = ((WDDateHeure) x).date;
			ms = ((WDDateHeure) x).ms;
		} else if (x.isDate()) {
			date = x.getDate();
			// A plain date becomes midnight of that date.
			ms = 0;
		} else {
			setValeur(x.getString());
		}
	}

	@Override
	public void setValeur(String v) {
		String s = v.trim();
		// The first 8 characters are the date and the rest is read by WDHeure.lire:
		// "20240315143005123" gives date 20240315 and ms 52205123.
		date = s.length() > 8 ? s.substring(0, 8) : s;
		ms = s.length() > 8 ? WDHeure.lire(s.substring(8)) : 0;
	}

	@Override
	public void razVariable() {
		date = "";
		ms = 0;
	}

	public WDObjet getAnnee() {
		return new WDEntier(dateHeure().getYear());
	}

	public WDObjet getMois() {
		return new WDEntier(dateHeure().getMonthValue());
	}

	public WDObjet getJour() {
		return new WDEntier(dateHeure().getDayOfMonth());
	}

	public WDObjet getTHeure() {
		// No wrap at 24, so an ms of a day or more gives an hour of 24 or more.
		return new WDEntier((int) (ms / WDDuree.MS_HEURE));
	}

	public WDObjet getMinute() {
		return new WDEntier((int) (ms / WDDuree.MS_MINUTE % 60));
	}

	public WDObjet getSeconde() {
		return new WDEntier((int) (ms / 1000 % 60));
	}

	@Override
	public WDObjet getProp(EWDPropriete prop) {
		switch (prop) {
			case PROP_ANNEE:
				return getAnnee();
			case PROP_MOIS:
				return getMois();
			case PROP_JOUR:
				return getJour();
			default:
				return super.getProp(prop);
		}
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet v) {
		// Year, month and day changes go through WDDate.setProp so the day is clamped the same
		// way; the time part stays as it is.
		if (prop == EWDPropriete.PROP_ANNEE || prop == EWDPropriete.PROP_MOIS || prop == EWDPropriete.PROP_JOUR) {
			WDDate d = getPartieDate();
			d.setProp(prop, v);
			date = d.getString();
		} else {
			super.setProp(prop, v);
		}
	}

	@Override
	public void opIncProp(EWDPropriete prop, WDObjet n) {
		// Only the date moves; the time of day is kept.
		date = WDDate.ecrire(WDDate.ajouter(dateHeure().toLocalDate(), prop, n.getValeur().getLong()));
	}

	@Override
	public void opDecProp(EWDPropriete prop, WDObjet n) {
		date = WDDate.ecrire(WDDate.ajouter(dateHeure().toLocalDate(), prop, -n.getValeur().getLong()));
	}

	/** -1, 0 or 1 as this date-time is before, at or after the other. */
	public int compare(WDDateHeure autre) {
		// Comparing the texts orders valid date-times because both are fixed-width digit strings;
		// an empty date-time sorts before any other.
		return Integer.signum(getString().compareTo(autre.getString()));
	}

	public int getYear() {
		return dateHeure().getYear();
	}

	public int getMonth() {
		return dateHeure().getMonthValue();
	}

	/** Day of the month. */
	public int getDay() {
		return dateHeure().getDayOfMonth();
	}

	/** Day of the month. */
	public int getDayNumber() {
		return getDay();
	}

	/** 1 for Monday to 7 for Sunday. */
	public int getDayOfWeek() {
		return dateHeure().getDayOfWeek().getValue();
	}

	/** date-time + duration = date-time. */
	@Override
	public WDObjet opPlus(WDObjet o) {
		WDObjet x = o.getValeur();
		if (x.isDuree()) {
			// The result is rebuilt from the shifted LocalDateTime, so crossing midnight changes
			// the date.
			return new WDDateHeure(dateHeure().plus(x.getDuree(), ChronoUnit.MILLIS));
		}
		if (x.isChaine()) {
			return new WDChaine(getString() + x.getString(), x.isUnicode());
		}
		return super.opPlus(o);
	}

	/** date-time - date-time (or date) = duration; date-time - duration = date-time. */
	@Override
	public WDObjet opMoins(WDObjet o) {
		WDObjet x = o.getValeur();
		if (x.isDateHeure() || x.isDate()) {
			// A plain date counts as midnight of that day.
			WDDateHeure autre = x instanceof WDDateHeure ? (WDDateHeure) x : new WDDateHeure(x.getDate(), 0);
			// Positive when this one is later: 20240102000000000 minus 20240101120000000 gives
			// 43200000 ms (12 hours).
			return new WDDuree(ChronoUnit.MILLIS.between(autre.dateHeure(), dateHeure()));
		}
		if (x.isDuree()) {
			return new WDDateHeure(dateHeure().minus(x.getDuree(), ChronoUnit.MILLIS));
		}
		return super.opMoins(o);
	}

	@Override
	public boolean isDateHeure() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 26;
	}

	@Override
	public String getNomType() {
		return "DateTime";
	}
}
