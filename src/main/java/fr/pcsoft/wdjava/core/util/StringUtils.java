/*
 * Static string helpers in which several public names are aliases forwarding to one
 * implementation, such as replace, format and split, so a change there reaches every alias. Most
 * methods give back their input unchanged on null or empty text instead of failing, and random
 * identifiers draw on one shared SecureRandom.
 */
package fr.pcsoft.wdjava.core.util;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Outils sur les chaînes utilisés par le runtime.
 */
public final class StringUtils
{
	// Séparateur des listes (positions, noms de mois, paramètres)
	private static final char SEPARATEUR = ',';

	private static final SecureRandom random = new SecureRandom();

	private StringUtils()
	{
	}

	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static boolean isWhitespace(int c)
	{
		return Character.isWhitespace(c);
	}

	public static boolean isWhitespace(char c)
	{
		return Character.isWhitespace(c);
	}

	// Remplace toutes les occurrences de pFrom (texte exact) ; une chaîne à chercher vide ne remplace rien
	public static String replace(String s, String from, String to)
	{
		if (isEmpty(s) || isEmpty(from))
		{
			return s;
		}
		final StringBuilder sb = new StringBuilder(s.length());
		int start = 0;
		int pos;
		// Scans left to right and resumes after each match, so matches never overlap and inserted
		// text is never rescanned: replace("aaa", "aa", "b") gives "ba".
		while ((pos = s.indexOf(from, start)) >= 0)
		{
			// A null replacement deletes each match.
			sb.append(s, start, pos).append(to != null ? to : "");
			start = pos + from.length();
		}
		return sb.append(s, start, s.length()).toString();
	}

	// Même remplacement, en respectant la casse quelles que soient les options
	public static String replace(String s, String from, String to, int options)
	{
		return replace(s, from, to);
	}

	public static String replaceAll(String s, String from, String to)
	{
		return replace(s, from, to);
	}

	// Remplace chaque caractère de pFrom par le caractère de même rang de pTo
	public static String translateChars(String s, String from, String to)
	{
		if (isEmpty(s) || isEmpty(from) || to == null)
		{
			return s;
		}
		final char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			// Only the first occurrence in from counts, and characters whose rank has no
			// counterpart in to stay as they are: translateChars("abc", "ab", "x") gives "xbc".
			final int k = from.indexOf(chars[i]);
			if (k >= 0 && k < to.length())
			{
				chars[i] = to.charAt(k);
			}
		}
		return new String(chars);
	}

	public static String replaceChars(String s, String from, String to)
	{
		return translateChars(s, from, to);
	}

	// Remplace les paramètres %1, %2... par les valeurs données
	public static String format(String s, String[] params)
	{
		if (s == null || params == null)
		{
			return s;
		}
		// Du dernier au premier pour que %1 ne touche pas %10
		for (int i = params.length; i >= 1; i--)
		{
			// Parameter i fills %i, so the first value goes to %1; with ten values "%10" is
			// replaced at i = 10 before "%1" is looked for.
			s = replace(s, "%" + i, params[i - 1]);
		}
		return s;
	}

	public static String replaceParams(String s, String[] params)
	{
		return format(s, params);
	}

	public static String replaceParameters(String s, String[] params)
	{
		return format(s, params);
	}

	// Nombre en texte décimal, sans exposant ni zéros superflus
	public static String format(double value, int options)
	{
		// BigDecimal.valueOf starts from the double's shortest decimal text; 100.0 strips to 1E+2
		// and toPlainString prints "100", while 1.50 prints "1.5". NaN or infinity makes valueOf
		// throw NumberFormatException.
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	// Remplace le séparateur par pGlue
	public static String join(String s, String separator, String glue)
	{
		return replace(s, separator, glue);
	}

	// Découpe une liste séparée par des virgules (les morceaux vides sont gardés)
	public static String[] split(String s)
	{
		final List<String> parts = new ArrayList<String>();
		int start = 0;
		int pos;
		// Every comma closes a part and the text after the last comma is always added: "a,,b,"
		// gives a, empty, b, empty, and text without a comma gives one part.
		while ((pos = s.indexOf(SEPARATEUR, start)) >= 0)
		{
			parts.add(s.substring(start, pos));
			start = pos + 1;
		}
		parts.add(s.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	public static String[] splitList(String s)
	{
		return split(s);
	}

	public static String[] splitParameters(String s)
	{
		return split(s);
	}

	// Retire les accents
	public static String normalize(String s)
	{
		if (s == null)
		{
			return null;
		}
		// NFD splits accented letters into a base letter plus combining marks, which \p{M} then
		// removes: é becomes e.
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	// Sans accent et, si options n'est pas nul, sans casse (les appelants passent 20)
	public static String normalize(String s, int options, int unused)
	{
		final String n = normalize(s);
		return n != null && options != 0 ? n.toLowerCase() : n;
	}

	// Clé utilisable comme nom : sans accent, lettres, chiffres et '_' seulement
	public static String normalizeKey(String s)
	{
		// Every character left outside the allowed set becomes one '_': "Été 2x-y" gives
		// "Ete_2x_y".
		return normalize(s).replaceAll("[^A-Za-z0-9_]", "_");
	}

	// Compare sans accent (et sans casse si options n'est pas nul)
	public static int compare(String a, String b, int options)
	{
		return normalize(a, options, 0).compareTo(normalize(b, options, 0));
	}

	// Complète à gauche avec pFill jusqu'à la longueur voulue
	public static String pad(String s, int length, String fill)
	{
		if (isEmpty(fill))
		{
			return s;
		}
		final StringBuilder sb = new StringBuilder();
		// Whole copies of fill are added while the total is short, so a longer fill can overshoot:
		// pad("7", 4, "ab") gives "abab7"; text already long enough comes back untouched, never
		// cut.
		while (sb.length() + s.length() < length)
		{
			sb.append(fill);
		}
		return sb.append(s).toString();
	}

	// Échappe tout caractère non alphanumérique pour une expression régulière
	public static String quote(String s, boolean inClass)
	{
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			final char c = s.charAt(i);
			// Every character that is not a letter or digit gets a backslash, spaces and '_'
			// included.
			if (!Character.isLetterOrDigit(c))
			{
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	// Joker (* et ?) en expression régulière ; pWhole : toute la chaîne doit correspondre
	public static String wildcardToRegex(String s, boolean whole)
	{
		final StringBuilder sb = new StringBuilder(whole ? "^" : "");
		for (int i = 0; i < s.length(); i++)
		{
			final char c = s.charAt(i);
			if (c == '*')
			{
				sb.append(".*");
			}
			else if (c == '?')
			{
				sb.append('.');
			}
			else
			{
				// Other characters go through quote, so with whole set "a*.txt" gives ^a.*\.txt$.
				sb.append(quote(String.valueOf(c), false));
			}
		}
		return whole ? sb.append('$').toString() : sb.toString();
	}

	// Première lettre en majuscule
	public static String capitalize(String s)
	{
		if (isEmpty(s))
		{
			return s;
		}
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	// Chiffre de contrôle modulo 10, poids 1 et 3 alternés depuis la gauche
	public static String computeCheckDigit(String digits)
	{
		int sum = 0;
		for (int i = 0; i < digits.length(); i++)
		{
			// Weights start at 1 on the first digit: "123" sums 1 + 6 + 3 = 10, giving 0; the
			// outer % 10 turns a result of 10 into 0.
			sum += Character.digit(digits.charAt(i), 10) * (i % 2 == 0 ? 1 : 3);
		}
		return String.valueOf((10 - sum % 10) % 10);
	}

	// Clé modulo 11, poids décroissants depuis 10 ; une clé de 10 ne s'écrit pas
	public static String computeCheckKey(String digits)
	{
		int sum = 0;
		for (int i = 0; i < digits.length(); i++)
		{
			// The first digit weighs 10, the next 9 and so on: "12" sums 10 + 18 = 28, 28 % 11 =
			// 6, key 11 - 6 = 5.
			sum += Character.digit(digits.charAt(i), 10) * (10 - i);
		}
		final int key = (11 - sum % 11) % 11;
		return key == 10 ? "" : String.valueOf(key);
	}

	// Identifiant aléatoire de pLength lettres et chiffres (RandomText/RandomUtils ne se chargent pas : chaînes masquées)
	public static String generateIdentifier(int length)
	{
		final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		final StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++)
		{
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	// Base64 : l'encodeur du runtime
	public static byte[] encode(byte[] data) throws IOException
	{
		return Base64Encoder.encode(data);
	}

	// Base64 : Base64Decoder ne se charge pas (chaîne masquée vide), le décodage est fait ici
	public static byte[] decode(byte[] data) throws IOException
	{
		try
		{
			// The MIME decoder skips line breaks and other characters outside the Base64 alphabet;
			// malformed input surfaces as IOException, the same checked type encode declares.
			return java.util.Base64.getMimeDecoder().decode(data);
		}
		catch (IllegalArgumentException e)
		{
			throw new IOException(e.getMessage());
		}
	}
}
