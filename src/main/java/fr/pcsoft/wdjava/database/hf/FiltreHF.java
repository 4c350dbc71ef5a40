/*
 * decouper first cuts the text into tokens, then a recursive descent reads them: ou joins et parts
 * with OR, et joins facteur parts with AND, and facteur reads NOT, brackets or one comparison. The
 * shared position field is the cursor into the token list. Each comparison appends its value to
 * args in the order the ? placeholders appear, so args line up with the returned SQL. traduire
 * then requires that every token was used.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a filter condition as the code writes it ("ID__BoCompanyID = 42",
 * "TableName = 'Tickets' AND File.LocalRecID <> 3", with OR, NOT and brackets) into an SQL
 * WHERE clause whose values are parameters. Quoted texts take \' and \\ for a quote and a
 * backslash.
 */
public final class FiltreHF
{
	private final Table table;
	private final List<String> jetons;
	private final List<String> args;
	/**
	 * Index of the next token to read; each parsing method moves it past what it used.
	 */
	private int position;

	private FiltreHF(Table table, List<String> jetons, List<String> args)
	{
		this.table = table;
		this.jetons = jetons;
		this.args = args;
	}

	// The WHERE clause of a filter; its values are added to args. An error when it cannot be read.
	public static String traduire(Table table, String filtre, List<String> args)
	{
		// Tokenising runs first, so an unclosed quote is reported before any parsing.
		FiltreHF f = new FiltreHF(table, decouper(filtre), args);
		String sql = f.ou();
		// Tokens left after a whole condition are an error; in "A = 1 B = 2", parsing stops after
		// "A = 1" and B is left over.
		if (f.position < f.jetons.size())
		{
			erreur(filtre);
		}
		return sql;
	}

	private static void erreur(String filtre)
	{
		WDHF_Manager.leverErreur("Filter condition not understood: " + filtre);
	}

	// Tokens: names, numbers, quoted texts (kept with a leading quote), operators, brackets
	private static List<String> decouper(String filtre)
	{
		List<String> jetons = new ArrayList<String>();
		int i = 0, n = filtre.length();
		while (i < n)
		{
			char c = filtre.charAt(i);
			if (Character.isWhitespace(c))
			{
				i++;
			}
			else if (c == '\'')
			{
				// The token keeps a leading quote so facteur can tell text from names and numbers;
				// the closing quote is dropped. For example 'O\'Brien' gives the token 'O'Brien
				// and later the argument O'Brien; a doubled quote inside also gives one quote.
				StringBuilder texte = new StringBuilder("'");
				i++;
				while (true)
				{
					if (i >= n)
					{
						erreur(filtre);
					}
					char d = filtre.charAt(i++);
					if (d == '\\' && i < n)
					{
						texte.append(filtre.charAt(i++));
					}
					else if (d == '\'' && i < n && filtre.charAt(i) == '\'')
					{
						texte.append('\'');
						i++;
					}
					else if (d == '\'')
					{
						break;
					}
					else
					{
						texte.append(d);
					}
				}
				jetons.add(texte.toString());
			}
			else if (c == '(' || c == ')')
			{
				jetons.add(String.valueOf(c));
				i++;
			}
			else if ("=<>!".indexOf(c) >= 0)
			{
				int debut = i++;
				// Only <, > and ! take a second character, = or >, giving <>, <=, >= and !=; = is
				// always one character. Pairs such as >> also form one token, and facteur then
				// rejects it.
				if (i < n && "=>".indexOf(filtre.charAt(i)) >= 0 && c != '=')
				{
					i++;
				}
				jetons.add(filtre.substring(debut, i));
			}
			else
			{
				int debut = i;
				// Names and numbers share one rule (letters, digits, _ . - +), so File.Item, -3
				// and 1.5 are each one token. Any other character, such as a comma, gives an empty
				// token and an error.
				while (i < n && (Character.isLetterOrDigit(filtre.charAt(i)) || "_.-+".indexOf(filtre.charAt(i)) >= 0))
				{
					i++;
				}
				if (debut == i)
				{
					erreur(filtre);
				}
				jetons.add(filtre.substring(debut, i));
			}
		}
		return jetons;
	}

	private String suivant()
	{
		// An empty string at the end makes the OR, AND and ")" checks fail and lets facteur catch
		// a missing value.
		return position < jetons.size() ? jetons.get(position) : "";
	}

	private String ou()
	{
		StringBuilder sql = new StringBuilder(et());
		while (suivant().equalsIgnoreCase("OR"))
		{
			position++;
			sql.append(" OR ").append(et());
		}
		return sql.toString();
	}

	private String et()
	{
		StringBuilder sql = new StringBuilder(facteur());
		// AND binds tighter than OR, as in SQL: "A = 1 OR B = 2 AND C = 3" gives "A" = ? OR "B" =
		// ? AND "C" = ? with args 1, 2, 3.
		while (suivant().equalsIgnoreCase("AND"))
		{
			position++;
			sql.append(" AND ").append(facteur());
		}
		return sql.toString();
	}

	// NOT condition | (condition) | item operator value
	private String facteur()
	{
		String jeton = suivant();
		// The token is used before its kind is known; NOT recurses, so NOT NOT A = 1 is read too.
		position++;
		if (jeton.equalsIgnoreCase("NOT"))
		{
			return "NOT " + facteur();
		}
		if (jeton.equals("("))
		{
			String sql = ou();
			if (!suivant().equals(")"))
			{
				erreur(String.join(" ", jetons));
			}
			position++;
			return "(" + sql + ")";
		}
		Column column = rubrique(jeton);
		String operateur = suivant();
		position++;
		if (!(operateur.equals("=") || operateur.equals("<>") || operateur.equals("!=") || operateur.equals("<")
				|| operateur.equals(">") || operateur.equals("<=") || operateur.equals(">=")))
		{
			erreur(String.join(" ", jetons));
		}
		String valeur = suivant();
		position++;
		if (valeur.isEmpty())
		{
			erreur(String.join(" ", jetons));
		}
		// Every value is passed as text, with the leading quote removed from quoted ones:
		// "ID__BoCompanyID = 42" gives "ID__BoCompanyID" = ? and adds "42".
		args.add(valeur.startsWith("'") ? valeur.substring(1) : valeur);
		// The stored item name is written, not the text as typed, so a name written in another
		// case still gives the item's own spelling.
		return "\"" + column.getName() + "\" " + operateur + " ?";
	}

	// The item a name gives, "File.Item" or "Item"; an error when the file lacks it
	private Column rubrique(String nom)
	{
		int point = nom.lastIndexOf('.');
		// The prefix is dropped only when it names this file, in any case. With table File,
		// File.LocalRecID becomes LocalRecID, while Other.X is looked up as written.
		if (point > 0 && nom.substring(0, point).equalsIgnoreCase(table.getName()))
		{
			nom = nom.substring(point + 1);
		}
		Column column = table.getColumn(nom);
		if (column == null)
		{
			WDHF_Manager.leverErreur("Item '" + nom + "' unknown in data file " + table.getName());
		}
		return column;
	}
}
