package fr.pcsoft.wdjava.api;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * String functions of the language. Positions are 1-based.
 */
public class WDAPIChaine {

	/** Marker returned by extraitChaine when the rank is past the last part (EOT). */
	private static final String FIN_DE_CHAINE = "\u0004";

	/** Sens de parcours of extraitChaine: ranks counted from the end. */
	private static final int DEPUIS_FIN = 1;

	private static final Charset ANSI = Charset.forName("windows-1252");

	// text of a value (a buffer gives one character per byte)
	private static String texte(WDObjet valeur) {
		return valeur.getString();
	}

	// a string result of the same kind (ANSI or Unicode) as the string it comes from
	private static WDObjet chaine(String s, WDObjet source) {
		return new WDChaine(s, source.isUnicode());
	}

	// Taille: number of characters (bytes for a buffer)
	public static WDObjet taille(WDObjet chaine) {
		return new WDEntier(texte(chaine).length());
	}

	// Gauche: the first n characters
	public static WDObjet gauche(WDObjet chaine, int n) {
		String s = texte(chaine);
		return chaine(s.substring(0, Math.max(0, Math.min(n, s.length()))), chaine);
	}

	// Droite: the last n characters
	public static WDObjet droite(WDObjet chaine, int n) {
		String s = texte(chaine);
		return chaine(s.substring(s.length() - Math.max(0, Math.min(n, s.length()))), chaine);
	}

	// Milieu: n characters from the 1-based position debut
	public static WDObjet milieu(WDObjet chaine, int debut, int n) {
		String s = texte(chaine);
		int de = Math.max(0, debut - 1);
		if (de >= s.length() || n <= 0) {
			return chaine("", chaine);
		}
		return chaine(s.substring(de, (int) Math.min((long) de + n, s.length())), chaine);
	}

	// ExtraitChaine: the rang-th part between separators, FIN_DE_CHAINE past the last part
	public static WDObjet extraitChaine(WDObjet chaine, int rang, WDObjet separateur) {
		return extraitChaine(chaine, rang, separateur, 0);
	}

	public static WDObjet extraitChaine(WDObjet chaine, int rang, WDObjet separateur, int sens) {
		String s = texte(chaine);
		String sep = texte(separateur);
		if (sep.isEmpty()) {
			return chaine(rang == 1 ? s : FIN_DE_CHAINE, chaine);
		}
		// cut into parts, empty parts kept
		ArrayList<String> parts = new ArrayList<String>();
		int de = 0;
		for (int i = s.indexOf(sep); i >= 0; i = s.indexOf(sep, de)) {
			parts.add(s.substring(de, i));
			de = i + sep.length();
		}
		parts.add(s.substring(de));
		if (rang < 1 || rang > parts.size()) {
			return chaine(FIN_DE_CHAINE, chaine);
		}
		return chaine(parts.get(sens == DEPUIS_FIN ? parts.size() - rang : rang - 1), chaine);
	}

	// Remplace: every occurrence, case-sensitive
	public static WDObjet remplace(WDObjet chaine, WDObjet cherche, WDObjet remplacement) {
		String s = texte(chaine);
		String c = texte(cherche);
		return chaine(c.isEmpty() ? s : s.replace(c, texte(remplacement)), chaine);
	}

	// Majuscule
	public static WDObjet majuscule(WDObjet chaine) {
		return chaine(texte(chaine).toUpperCase(Locale.ROOT), chaine);
	}

	// SansEspace: spaces, tabs, CR and LF removed at both ends
	public static WDObjet sansEspace(WDObjet chaine) {
		String s = texte(chaine);
		int de = 0;
		int a = s.length();
		while (de < a && " \t\r\n".indexOf(s.charAt(de)) >= 0) {
			de++;
		}
		while (a > de && " \t\r\n".indexOf(s.charAt(a - 1)) >= 0) {
			a--;
		}
		return chaine(s.substring(de, a), chaine);
	}

	// Complete: padded with spaces to n characters, or cut to n
	public static WDObjet complete(WDObjet chaine, int n) {
		return complete(chaine, n, " ");
	}

	// Complete: padded by repeating remplissage to n characters, or cut to n
	public static WDObjet complete(WDObjet chaine, int n, String remplissage) {
		StringBuilder s = new StringBuilder(texte(chaine));
		if (s.length() >= n || remplissage.isEmpty()) {
			return chaine(s.substring(0, Math.max(0, Math.min(n, s.length()))), chaine);
		}
		while (s.length() < n) {
			s.append(remplissage);
		}
		return chaine(s.substring(0, n), chaine);
	}

	// CompleteRep: the path with one trailing separator; an empty path stays empty
	public static WDObjet completeRep(String chemin) {
		if (chemin.isEmpty() || chemin.endsWith("/") || chemin.endsWith("\\")) {
			return new WDChaine(chemin);
		}
		return new WDChaine(chemin + "/");
	}

	// ChaineConstruit: %1..%n replaced by the parameters, a marker without parameter by ""
	public static WDObjet chaineConstruit(WDObjet format, WDObjet parametre) {
		return chaineConstruit(format, new String[] {texte(parametre)});
	}

	public static WDObjet chaineConstruit(WDObjet format, String[] parametres) {
		String f = texte(format);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < f.length(); i++) {
			char c = f.charAt(i);
			int fin = i + 1;
			while (c == '%' && fin < f.length() && Character.isDigit(f.charAt(fin))) {
				fin++;
			}
			// "%" followed by a number from 1 is a marker; anything else is kept as it is
			if (c != '%' || fin == i + 1 || f.charAt(i + 1) == '0') {
				s.append(c);
				continue;
			}
			int n = fin - i - 1 > 9 ? Integer.MAX_VALUE : Integer.parseInt(f.substring(i + 1, fin));
			if (n <= parametres.length) {
				s.append(parametres[n - 1]);
			}
			i = fin - 1;
		}
		return chaine(s.toString(), format);
	}

	// ChaineCommencePar
	public static WDObjet chaineCommencePar(WDObjet chaine, WDObjet debut) {
		return new WDBooleen(texte(chaine).startsWith(texte(debut)));
	}

	// ChaineFinitPar
	public static WDObjet chaineFinitPar(WDObjet chaine, WDObjet fin) {
		return new WDBooleen(texte(chaine).endsWith(texte(fin)));
	}

	// ChaineOccurrence: occurrences that do not overlap; the app counts single characters, where its options change nothing
	public static WDObjet chaineOccurrence(WDObjet chaine, WDObjet cherche, int options) {
		String s = texte(chaine);
		String c = texte(cherche);
		int n = 0;
		for (int i = c.isEmpty() ? -1 : s.indexOf(c); i >= 0; i = s.indexOf(c, i + c.length())) {
			n++;
		}
		return new WDEntier(n);
	}

	// Asc: code of the first character (its ANSI code in an ANSI string), 0 for an empty string
	public static WDObjet asc(WDObjet chaine) {
		String s = texte(chaine);
		if (s.isEmpty()) {
			return new WDEntier(0);
		}
		int c = s.codePointAt(0);
		if (c > 0xFF && !chaine.isUnicode()) {
			c = new String(Character.toChars(c)).getBytes(ANSI)[0] & 0xFF;
		}
		return new WDEntier(c);
	}

	// Caract: the character of a code
	public static WDObjet caract(int code) {
		return new WDChaine(new String(Character.toChars(code)), code > 0xFF);
	}

	// Val: the number at the start of the text (0 when there is none), read as core's WDChaine reads it; an integer when it has no decimals
	public static WDObjet val(WDObjet chaine) {
		String s = texte(chaine);
		if (WDChaine.estTexteEntier(s)) {
			long l = WDChaine.valEntier(s);
			return l == (int) l ? new WDEntier((int) l) : new WDEntier8(l);
		}
		return new WDReel(WDChaine.val(s));
	}

	// ChaineVersUTF8: the UTF-8 bytes of the text
	public static WDObjet chaineVersUTF8(WDObjet chaine) {
		return new WDBuffer(texte(chaine).getBytes(StandardCharsets.UTF_8));
	}

	// TailleVersChaine: a size in bytes as text in B, KB, MB, GB or TB with the given decimals
	public static WDObjet tailleVersChaine(long taille, int decimales) {
		String[] unites = {"B", "KB", "MB", "GB", "TB"};
		double t = taille;
		int u = 0;
		while (Math.abs(t) >= 1024 && u < unites.length - 1) {
			t /= 1024;
			u++;
		}
		String s = u == 0 ? Long.toString(taille) : new BigDecimal(t).setScale(decimales, RoundingMode.HALF_UP).toPlainString();
		return new WDChaine(s + " " + unites[u]);
	}
}
