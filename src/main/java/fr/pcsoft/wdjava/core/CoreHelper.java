/*
 * Gathers the runtime's static conversions: lenient text-to-number reading, shifts between 0-based
 * and 1-based indexes, fixed-width date and time texts with their SQL forms, duration parsing, and
 * conversion between bytes and text. Number reading never throws on bad text; it falls back to 0.
 * The date texts are built with zeroPad over a new GregorianCalendar in the default time zone.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDDuree;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Conversions de base du runtime : nombres, index, dates, octets.
 * Conversion, NumberUtils, StringHelper et IndexConverter en sont d'autres noms.
 */
public class CoreHelper
{
	// Entier en tête du texte (espaces et signe admis), 0 si aucun
	public static int toInt(String s)
	{
		// The long is narrowed to int, which keeps only its low 32 bits: "4294967297" gives 1.
		return (int) toLong(s);
	}

	public static int parseInt(String s)
	{
		return toInt(s);
	}

	private static long toLong(String s)
	{
		if (s == null)
		{
			return 0;
		}
		s = s.trim();
		int i = 0;
		if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+'))
		{
			i++;
		}
		while (i < s.length() && Character.isDigit(s.charAt(i)))
		{
			i++;
		}
		try
		{
			// A leading '+' is cut off before parsing. Text with no digit ("", "+", "x") or with
			// more digits than a long holds throws NumberFormatException, and the result is then
			// 0.
			return Long.parseLong(s.substring(s.startsWith("+") ? 1 : 0, i));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	// Nombre écrit en tête du texte (séparateur décimal '.' ou ','), "0" si aucun
	private static String numberPrefix(String s)
	{
		// Commas become dots first, so "12,5 kg" gives "12.5". Null, or text that does not start
		// with a number, gives "0". The exponent is optional, so "1e" yields "1".
		final Matcher m = NUMBER.matcher(s != null ? s.trim().replace(',', '.') : "");
		return m.lookingAt() ? m.group() : "0";
	}

	private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

	public static double toDouble(String s)
	{
		return Double.parseDouble(numberPrefix(s));
	}

	public static double parseDouble(String s)
	{
		return toDouble(s);
	}

	public static double parseNumber(String s)
	{
		return toDouble(s);
	}

	public static BigDecimal parseBigDecimal(String s)
	{
		return new BigDecimal(numberPrefix(s));
	}

	// Code de caractère d'une entité : "x41" (hexadécimal) ou "65"
	public static int parseCharCode(String s)
	{
		if (s.startsWith("x") || s.startsWith("X"))
		{
			return Integer.parseInt(s.substring(1), 16);
		}
		return Integer.parseInt(s);
	}

	public static String intToString(int i)
	{
		return String.valueOf(i);
	}

	// Nombre complété à gauche par des zéros jusqu'à pDigits chiffres (le signe en tête)
	public static String zeroPad(long value, int digits)
	{
		// zeroPad(-7, 3): the digits are "7", the sign comes first, then two zeros are added,
		// giving "-007". The sign does not count toward pDigits, and a longer number is kept
		// whole.
		final String s = String.valueOf(Math.abs(value));
		final StringBuilder sb = new StringBuilder(value < 0 ? "-" : "");
		for (int i = s.length(); i < digits; i++)
		{
			sb.append('0');
		}
		return sb.append(s).toString();
	}

	public static String padNumber(long value, int digits)
	{
		return zeroPad(value, digits);
	}

	// Index Java (à partir de 0) vers index WL (à partir de 1)
	public static int toWLIndex(int index)
	{
		return index + 1;
	}

	public static int toDisplayIndex(int index)
	{
		return index + 1;
	}

	public static int convertIndex(int index)
	{
		return index + 1;
	}

	// Index WL (à partir de 1) vers index Java (à partir de 0)
	public static int toInternalIndex(int index)
	{
		return index - 1;
	}

	public static int parseIndex(String s)
	{
		// parseIndex("3") gives 2. Text with no number reads as 0 and gives -1.
		return toInternalIndex(toInt(s));
	}

	public static GregorianCalendar newGregorianCalendar()
	{
		return new GregorianCalendar();
	}

	public static GregorianCalendar getCalendar()
	{
		return newGregorianCalendar();
	}

	// Date au format AAAAMMJJ
	public static String toDateString(Date date)
	{
		final Calendar c = calendar(date);
		return zeroPad(c.get(Calendar.YEAR), 4) + zeroPad(c.get(Calendar.MONTH) + 1, 2) + zeroPad(c.get(Calendar.DAY_OF_MONTH), 2);
	}

	// Heure au format HHMMSSCC
	public static String toTimeString(Date date)
	{
		final Calendar c = calendar(date);
		// Milliseconds divided by 10 give centiseconds: 14:05:09.456 gives "14050945".
		return zeroPad(c.get(Calendar.HOUR_OF_DAY), 2) + zeroPad(c.get(Calendar.MINUTE), 2) + zeroPad(c.get(Calendar.SECOND), 2)
				+ zeroPad(c.get(Calendar.MILLISECOND) / 10, 2);
	}

	// Date et heure au format AAAAMMJJHHMMSSmmm
	public static String toDateTimeString(Date date)
	{
		final Calendar c = calendar(date);
		return toDateString(date) + toTimeString(date).substring(0, 6) + zeroPad(c.get(Calendar.MILLISECOND), 3);
	}

	public static String formatDateTime(Date date)
	{
		return toDateTimeString(date);
	}

	// Date-heure "AAAAMMJJHHMMSSmmm" vers le texte SQL "AAAA-MM-JJ HH:MM:SS.mmm" (autre texte inchangé)
	public static String convertType34(String s)
	{
		// Text of 14 characters or more is split into a date (0-8), a time (8-14) and a fraction
		// after a dot. Shorter text goes to convertType14, which changes only an 8-character date.
		return s.length() < 14 ? convertType14(s) : convertType14(s.substring(0, 8)) + " " + convertType11(s.substring(8, 14)) + (s.length() > 14 ? "." + s.substring(14) : "");
	}

	// Date "AAAAMMJJ" vers le texte SQL "AAAA-MM-JJ" (autre texte inchangé)
	public static String convertType14(String s)
	{
		return s.length() == 8 ? s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6) : s;
	}

	// Heure "HHMMSS[cc]" vers le texte SQL "HH:MM:SS" (autre texte inchangé)
	public static String convertType11(String s)
	{
		return s.length() >= 6 ? s.substring(0, 2) + ":" + s.substring(2, 4) + ":" + s.substring(4, 6) : s;
	}

	// Durée écrite ±JJJJJJJHHMMSSCC (celle de DateTimeUtils.dateTimeInterval)
	public static WDDuree toDuree(String s, String format)
	{
		final boolean signed = s.startsWith("-") || s.startsWith("+");
		final String d = signed ? s.substring(1) : s;
		// Needs at least 15 characters after the optional sign, or substring throws. Example
		// "000000102030405": 1 day, 2 h, 3 min, 4 s and 5 cs give 93784050 ms.
		final long ms = toLong(d.substring(0, 7)) * 86400000L + toLong(d.substring(7, 9)) * 3600000L
				+ toLong(d.substring(9, 11)) * 60000L + toLong(d.substring(11, 13)) * 1000L + toLong(d.substring(13, 15)) * 10L;
		// Only a leading '-' negates; '+' and no sign both give a positive duration.
		return new WDDuree(s.startsWith("-") ? -ms : ms);
	}

	private static Calendar calendar(Date date)
	{
		final Calendar c = newGregorianCalendar();
		c.setTime(date);
		return c;
	}

	// Texte vers octets, un octet par caractère (ISO-8859-1) : l'aller-retour est sans perte
	public static byte[] toBytes(String s)
	{
		// Characters up to U+00FF map to one byte each and come back unchanged. getBytes replaces
		// any higher character with the charset's replacement byte.
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	public static String fromBytes(byte[] b)
	{
		return new String(b, StandardCharsets.ISO_8859_1);
	}

	public static String toText(byte[] b)
	{
		return fromBytes(b);
	}

	// Octets vers texte dans le jeu de caractères nommé (un octet par caractère s'il est inconnu)
	public static String decodeString(byte[] b, String charsetName)
	{
		try
		{
			return new String(b, charsetName);
		}
		catch (UnsupportedEncodingException | RuntimeException e)
		{
			return fromBytes(b);
		}
	}

	// Texte limité à pMax caractères à partir de pStart
	public static String limitLength(String s, int max, int start)
	{
		// limitLength("abcdef", 3, 1): 5 characters remain after start, which is more than 3, so
		// the result is "bcd". A start past the end throws.
		return s.length() - start > max ? s.substring(start, start + max) : s.substring(start);
	}

	// Dernier élément d'un chemin
	public static String getFileName(String path)
	{
		// lastIndexOf gives -1 when neither separator is present, so the whole path is kept.
		return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
	}

	// Nom de fichier, avec ou sans son extension
	public static String getBaseName(String path, boolean withExtension)
	{
		final String name = getFileName(path);
		final int dot = name.lastIndexOf('.');
		// dot <= 0 keeps names such as ".profile" whole, and "a.tar.gz" loses only ".gz".
		return withExtension || dot <= 0 ? name : name.substring(0, dot);
	}
}
