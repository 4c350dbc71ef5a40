/*
 * Holds a date as an up-to-8-character text and parses it with java.time only when a calculation
 * or a part is needed. The private date() helper is the single point where the text is checked, so
 * storing an invalid text never fails but reading its year, month or day does. The static lire,
 * ecrire and ajouter are shared with WDDateHeure, so both types parse, write and shift dates the
 * same way. Arithmetic returns new objects, while setProp, opIncProp and opDecProp rewrite the
 * stored text.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * A date, as text "YYYYMMDD". A new date variable holds today.
 */
public class WDDate extends WDValue {

	/**
	 * "uuuu" with the STRICT resolver rejects impossible dates such as 20230230 instead of
	 * adjusting them to the month's last day.
	 */
	private static final DateTimeFormatter AAAAMMJJ = DateTimeFormatter.ofPattern("uuuuMMdd")
			.withResolverStyle(ResolverStyle.STRICT);

	private String valeur;

	/** Today. */
	public WDDate() {
		valeur = ecrire(LocalDate.now());
	}

	public WDDate(String valeur) {
		setValeur(valeur);
	}

	static String ecrire(LocalDate d) {
		return d.format(AAAAMMJJ);
	}

	/** The date of a "YYYYMMDD" text, or null when it is not a valid date. */
	static LocalDate lire(String s) {
		try {
			// Only the first 8 characters are parsed, so a date-time text yields its date part; a
			// text shorter than 8 characters, including the empty value, gives null.
			return s.length() >= 8 ? LocalDate.parse(s.substring(0, 8), AAAAMMJJ) : null;
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	// the date, an error when the value is not a valid date
	private LocalDate date() {
		LocalDate d = lire(valeur);
		if (d == null) {
			throw new IllegalArgumentException("Invalid date: " + valeur);
		}
		return d;
	}

	@Override
	public String getString() {
		return valeur;
	}

	@Override
	public String getDate() {
		return valeur;
	}

	@Override
	public String getDateHeure() {
		// Nine zeros stand for midnight in HHMMSSCCC, giving the 17-character date-time form.
		return valeur + "000000000";
	}

	public boolean isValid() {
		return lire(valeur) != null;
	}

	@Override
	public void setValeur(WDObjet v) {
		WDObjet x = v.getValeur();
		// For a date-time only the date part is taken; any other value goes through its text.
		setValeur(x.isDate() || x.isDateHeure() ? x.getDate() : x.getString());
	}

	@Override
	public void setValeur(String v) {
		String s = v.trim();
		// The text is only trimmed and cut to 8 characters and never validated here, so "2024" or
		// "hello" is stored as is and fails later in date().
		valeur = s.length() > 8 ? s.substring(0, 8) : s;
	}

	@Override
	public void razVariable() {
		valeur = "";
	}

	public WDObjet getAnnee() {
		return new WDEntier(date().getYear());
	}

	public WDObjet getMois() {
		return new WDEntier(date().getMonthValue());
	}

	public WDObjet getJour() {
		return new WDEntier(date().getDayOfMonth());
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

	/** Sets the year, month or day; the day is kept within the month (..Day = 31 in April gives the 30th). */
	@Override
	public void setProp(EWDPropriete prop, WDObjet v) {
		LocalDate d = date();
		int n = v.getValeur().getInt();
		switch (prop) {
			case PROP_ANNEE:
				d = d.withDayOfMonth(1).withYear(n);
				break;
			case PROP_MOIS:
				d = d.withDayOfMonth(1).withMonth(n);
				break;
			case PROP_JOUR:
				// The day is clamped to 1..length of month: Day = 0 gives the 1st, Day = 31 in
				// April gives the 30th.
				valeur = ecrire(d.withDayOfMonth(Math.max(1, Math.min(n, d.lengthOfMonth()))));
				return;
			default:
				super.setProp(prop, v);
				return;
		}
		// date() still reads the unchanged valeur, so it returns the original day; on 2023-01-31
		// with Month = 2 this gives min(31, 28) = 28, so 2023-02-28.
		valeur = ecrire(d.withDayOfMonth(Math.min(date().getDayOfMonth(), d.lengthOfMonth())));
	}

	/** Validates the date; with bErreur, an invalid date is an error. */
	public boolean validate(boolean bErreur) {
		// With bErreur false an invalid date only returns false.
		if (bErreur && !isValid()) {
			throw new IllegalArgumentException("Invalid date: " + valeur);
		}
		return isValid();
	}

	/** False: the runtime helpers work on a copy of the date. */
	public boolean isVariableInterne() {
		return false;
	}

	public int getYear() {
		return date().getYear();
	}

	public int getMonth() {
		return date().getMonthValue();
	}

	public int getDay() {
		return date().getDayOfMonth();
	}

	/** 1 for Monday to 7 for Sunday. */
	public int getDayOfWeek() {
		return date().getDayOfWeek().getValue();
	}

	public String getYearString() {
		// These read the stored text directly without parsing it, so they need at least 8
		// characters in valeur.
		return valeur.substring(0, 4);
	}

	public String getMonthString() {
		return valeur.substring(4, 6);
	}

	public String getDayString() {
		return valeur.substring(6, 8);
	}

	public String getDayName() {
		return date().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault());
	}

	public String getShortDayName() {
		return date().getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
	}

	public String getMonthName() {
		return date().getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault());
	}

	public String getShortMonthName() {
		return date().getMonth().getDisplayName(TextStyle.SHORT, Locale.getDefault());
	}

	public boolean isLeapYear() {
		return date().isLeapYear();
	}

	/** date..Day += n (also ..Month, ..Year), across months and years. */
	@Override
	public void opIncProp(EWDPropriete prop, WDObjet n) {
		// plusMonths and plusYears clamp the day to the new month: 2024-01-31 with Month += 1
		// gives 2024-02-29.
		valeur = ecrire(ajouter(date(), prop, n.getValeur().getLong()));
	}

	@Override
	public void opDecProp(EWDPropriete prop, WDObjet n) {
		valeur = ecrire(ajouter(date(), prop, -n.getValeur().getLong()));
	}

	/**
	 * Shared with WDDateHeure; n can be negative, which is how opDecProp subtracts.
	 */
	static LocalDate ajouter(LocalDate d, EWDPropriete prop, long n) {
		switch (prop) {
			case PROP_ANNEE:
				return d.plusYears(n);
			case PROP_MOIS:
				return d.plusMonths(n);
			case PROP_JOUR:
				return d.plusDays(n);
			default:
				throw new IllegalArgumentException("Property " + prop + " unknown on a date");
		}
	}

	/** date + time = date-time; date + n or + a duration = a later date. */
	@Override
	public WDObjet opPlus(WDObjet o) {
		WDObjet x = o.getValeur();
		if (x.isHeure()) {
			// The date text is reused as is; the time's milliseconds become the time of day.
			return new WDDateHeure(valeur, ((WDHeure) x).getMillisecondes());
		}
		if (x.isDuree()) {
			// floorDiv counts only whole days and rounds down: 36 hours adds 1 day, while -1 ms
			// subtracts 1 day.
			return new WDDate(ecrire(date().plusDays(Math.floorDiv(x.getDuree(), WDDuree.MS_JOUR))));
		}
		// A number or boolean counts as days, so date + 1 is the next day.
		if (x.isNumerique() || x.isBooleen()) {
			return new WDDate(ecrire(date().plusDays(x.getLong())));
		}
		// Any other operand, such as a string, is concatenated to the date text.
		return new WDChaine(valeur + x.getString(), x.isUnicode());
	}

	/** date - date = duration; date - n or - a duration = an earlier date. */
	@Override
	public WDObjet opMoins(WDObjet o) {
		WDObjet x = o.getValeur();
		if (x.isDate() || x.isDateHeure()) {
			// The date is turned into a date-time at midnight, and WDDateHeure.opMoins returns the
			// difference as a duration.
			return new WDDateHeure(getDateHeure()).opMoins(x);
		}
		if (x.isDuree()) {
			// The duration is rounded down to whole days, as in opPlus.
			return new WDDate(ecrire(date().minusDays(Math.floorDiv(x.getDuree(), WDDuree.MS_JOUR))));
		}
		// Any other operand is read as a number of days.
		return new WDDate(ecrire(date().minusDays(x.getLong())));
	}

	@Override
	public boolean isDate() {
		return true;
	}

	@Override
	public int getTypeVar() {
		return 24;
	}

	@Override
	public String getNomType() {
		return "Date";
	}
}
