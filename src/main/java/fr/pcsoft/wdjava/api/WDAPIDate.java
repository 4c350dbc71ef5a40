/*
 * Converts between the language's date strings (YYYYMMDD) and time strings (HHMMSSCC) and their
 * numeric fields. The private date and heure parsers return an int array, or null for bad input.
 * Every validity test and formatter goes through them, so bad input gives false or an empty string
 * rather than an exception. The formatters walk a mask from left to right, replacing the tokens
 * they know and copying every other character.
 */
package fr.pcsoft.wdjava.api;

import java.util.Calendar;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

/**
 * Date and time functions of the language. Dates are "YYYYMMDD", times "HHMMSSCC" (CC = hundredths).
 */
public class WDAPIDate {

	// DateSys: today (a new date holds today)
	public static WDObjet dateSys() {
		return new WDDate();
	}

	// HeureSys: the time now, to the hundredth (a new time holds the time now)
	public static WDObjet heureSys() {
		return new WDHeure();
	}

	// AnneeEnCours
	public static WDObjet anneeEnCours() {
		return new WDEntier(Calendar.getInstance().get(Calendar.YEAR));
	}

	// year, month, day of a "YYYYMMDD" text (a date-time gives its date part), null when it is no valid date
	private static int[] date(String s) {
		WDDate d = new WDDate(s);
		// A string shorter than 8 characters is refused outright; a longer one is left to WDDate's
		// own validity check.
		if (s.length() < 8 || !d.isValid()) {
			return null;
		}
		return new int[] {d.getAnnee().getInt(), d.getMois().getInt(), d.getJour().getInt()};
	}

	// hours, minutes, seconds, hundredths of a "HHMM", "HHMMSS" or "HHMMSSCC" text, null when it is no valid time
	private static int[] heure(String s) {
		// Only 4, 6 or 8 digits are accepted, so the hundredths are always 00 to 99 and need no
		// range test below.
		if (!s.matches("\\d{4}(\\d{2}(\\d{2})?)?")) {
			return null;
		}
		// Pads to 8 digits: "1230" becomes "12300000" and gives {12, 30, 0, 0}.
		s = (s + "0000").substring(0, 8);
		int[] h = {Integer.parseInt(s.substring(0, 2)), Integer.parseInt(s.substring(2, 4)), Integer.parseInt(s.substring(4, 6)), Integer.parseInt(s.substring(6, 8))};
		return h[0] > 23 || h[1] > 59 || h[2] > 59 ? null : h;
	}

	// DateValide
	public static WDObjet dateValide(WDObjet date) {
		String s = date.getString();
		// This is stricter than date(): the text must be exactly 8 characters, so a date-time
		// string is not a valid date here.
		return new WDBooleen(s.length() == 8 && date(s) != null);
	}

	// HeureValide
	public static WDObjet heureValide(WDObjet heure) {
		return new WDBooleen(heure(heure.getString()) != null);
	}

	// DateVersChaine: the date written with a mask of yyyy/yy (or aaaa/aa), mm and dd (or jj); "" for an invalid date
	public static WDObjet dateVersChaine(WDObjet date, String masque) {
		int[] d = date(date.getString());
		if (d == null) {
			return new WDChaineU("");
		}
		String m = masque.toLowerCase(Locale.ROOT);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < m.length(); ) {
			// "yyyy" is tested before "yy" so that a four-letter year is not read as two two-digit
			// years. The lower-cased copy is used only for matching; literal characters come from
			// the original mask with their case.
			if (m.startsWith("yyyy", i) || m.startsWith("aaaa", i)) {
				s.append(String.format(Locale.ROOT, "%04d", d[0]));
				i += 4;
			} else if (m.startsWith("yy", i) || m.startsWith("aa", i)) {
				s.append(String.format(Locale.ROOT, "%02d", d[0] % 100));
				i += 2;
			} else if (m.startsWith("mm", i)) {
				s.append(String.format(Locale.ROOT, "%02d", d[1]));
				i += 2;
			} else if (m.startsWith("dd", i) || m.startsWith("jj", i)) {
				s.append(String.format(Locale.ROOT, "%02d", d[2]));
				i += 2;
			} else {
				s.append(masque.charAt(i++));
			}
		}
		return new WDChaineU(s.toString());
	}

	// HeureVersChaine: the time written with a mask of HH, MM, SS and CC; "" for an invalid time
	public static WDObjet heureVersChaine(WDObjet heure, String masque) {
		int[] h = heure(heure.getString());
		if (h == null) {
			return new WDChaineU("");
		}
		String m = masque.toUpperCase(Locale.ROOT);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < m.length(); ) {
			// The index in "HMSC" is also the index in h, so H gives hours and C gives hundredths.
			// A letter counts only when doubled: "HH:MM" with {9, 5, 0, 0} gives "09:05", while a
			// lone "H" is copied as it is.
			int part = "HMSC".indexOf(m.charAt(i));
			if (part >= 0 && i + 1 < m.length() && m.charAt(i + 1) == m.charAt(i)) {
				s.append(String.format(Locale.ROOT, "%02d", h[part]));
				i += 2;
			} else {
				s.append(masque.charAt(i++));
			}
		}
		return new WDChaineU(s.toString());
	}

	// ChaineVersDate: the date read from a text written with the mask (yyyy, mm, dd); an empty date when it does not fit
	public static WDObjet chaineVersDate(String chaine, String masque) {
		String m = masque.toLowerCase(Locale.ROOT);
		String[] jeton = {"yyyy", "mm", "dd"};
		StringBuilder s = new StringBuilder();
		for (String j : jeton) {
			int i = m.indexOf(j);
			// Each token's position in the mask is also its position in the text, so both must be
			// the same length. With "dd/mm/yyyy", the year is read at 6, the month at 3 and the
			// day at 0, giving a YYYYMMDD string.
			if (i < 0 || chaine.length() != masque.length()) {
				return new WDDate("");
			}
			s.append(chaine, i, i + j.length());
		}
		// Text that fits the mask but is not a valid date still gives an empty date.
		return new WDDate(date(s.toString()) == null ? "" : s.toString());
	}
}
