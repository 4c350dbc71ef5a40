/*
 * Implements the language's array functions as static wrappers. Each one first resolves its
 * argument through getTableau, which narrows it with checkType: the simple array for functions
 * that change the content, the general collection for reads. It then delegates to that object.
 * Positions shown to the language are 1-based while the collection is walked with 0-based indexes,
 * so found positions add one.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

import java.util.regex.Pattern;

/**
 * Array functions of the language. Indexes are 1-based.
 */
public final class WDAPITableau
{
	private WDAPITableau()
	{
	}

	// The collection a variable holds, or the error "not an array"
	private static <T> T getTableau(WDObjet tableau, Class<T> classe)
	{
		// checkType gives null when the variable does not hold that kind of collection, and that
		// case becomes the language error here.
		T t = tableau.checkType(classe);
		if (t == null)
		{
			WDErreurManager.raiseError(tableau.getNomType() + " is not an array");
		}
		return t;
	}

	// TableauAjoute: adds a copy of the value at the end
	public static void tableauAjoute(WDObjet tableau, WDObjet valeur)
	{
		getTableau(tableau, WDTableauSimple.class).addElement(valeur);
	}

	// TableauInsère: inserts a copy of the value at the index (1 to count + 1)
	public static void tableauInsere(WDObjet tableau, WDObjet indice, WDObjet valeur)
	{
		getTableau(tableau, WDTableauSimple.class).insertAt(indice, valeur);
	}

	// TableauSupprime: removes the element at the index
	public static void tableauSupprime(WDObjet tableau, WDObjet indice)
	{
		getTableau(tableau, WDTableauSimple.class).removeAt(indice);
	}

	// TableauSupprimeTout: removes every element
	public static void tableauSupprimeTout(WDObjet tableau)
	{
		getTableau(tableau, WDTableauSimple.class).removeAll();
	}

	// TableauOccurrence: number of elements
	public static WDObjet tableauOccurrence(WDObjet tableau)
	{
		return new WDEntier((int) getTableau(tableau, WDCollection.class).getCount());
	}

	// TableauCherche: index of the first element equal to the value (linear search), -1 if none
	public static WDObjet tableauCherche(WDObjet tableau, int nMode, WDObjet[] valeurs)
	{
		WDCollection t = getTableau(tableau, WDCollection.class);
		// Stops at the first match, comparing each element with the first entry of valeurs: for
		// elements [5, 7, 7] and the value 7, i is 1 and the result is 2.
		for (int i = 0; i < t.getCount(); i++)
		{
			if (t.getElementAt(i).opEgal(valeurs[0]))
			{
				return new WDEntier(i + 1);
			}
		}
		return new WDEntier(-1);
	}

	// TableauVersChaîne: the elements joined by the separator
	public static WDObjet tableauVersChaine(WDObjet tableau, String sSeparateur)
	{
		WDCollection t = getTableau(tableau, WDCollection.class);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < t.getCount(); i++)
		{
			// The separator goes before every element but the first, so ["a", "b"] with ", " gives
			// "a, b", and an empty array gives an empty string.
			if (i > 0)
			{
				sb.append(sSeparateur);
			}
			sb.append(t.getElementAt(i).getString());
		}
		return new WDChaine(sb.toString());
	}

	// ChaîneVersTableau: the array holds the pieces of the text (empty pieces too); an empty text gives none
	public static void chaineVersTableau(WDObjet chaine, WDObjet tableau, String sSeparateur)
	{
		WDTableauSimple t = getTableau(tableau, WDTableauSimple.class);
		// The array is emptied before anything else, so an empty text leaves it empty rather than
		// keeping its old elements.
		t.removeAll();
		String s = chaine.getString();
		if (s.isEmpty())
		{
			return;
		}
		// Pattern.quote makes the separator literal, and the limit -1 keeps trailing empty pieces:
		// "a;;b;" split on ";" gives "a", "", "b" and "".
		for (String sMorceau : s.split(Pattern.quote(sSeparateur), -1))
		{
			t.addElement(new WDChaine(sMorceau));
		}
	}
}
