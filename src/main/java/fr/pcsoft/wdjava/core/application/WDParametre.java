/*
 * Prepares each argument before a procedure body uses it. Depending on whether the argument is
 * passed by reference, its declared type and its kind, it hands back the caller's own object, a
 * converted new variable or a copy. Objects and arrays are type-checked and never copied.
 * Arguments for work that runs later are all replaced by copies.
 */
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDValue;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * What a procedure receives for each argument. A simple value passed by reference is the caller's
 * own variable (the procedure's changes reach the caller); passed by value it is a copy. A declared
 * type converts the argument to that type, which makes a copy when its type differs.
 */
public final class WDParametre
{
	private WDParametre()
	{
	}

	// Argument nIndice of a procedure; nType is the declared type code (0: none)
	public static WDObjet traiterParametre(WDObjet valeur, int nIndice, boolean bParReference, int nType)
	{
		// Without a declared type, only passing by reference shares the caller's variable.
		if (nType == 0)
		{
			return bParReference ? valeur : copier(valeur);
		}
		// Already of the declared type (for example any string for type 19): no conversion
		if (bParReference && valeur.getTypeVar() == nType)
		{
			// The same object is returned, so assignments in the procedure change the caller's
			// variable.
			return valeur;
		}
		// Reached when passed by value or when the type differs. For example, an integer passed by
		// value to a parameter of type 8 becomes a new WDEntier holding the same number, so
		// changes stay local. An unknown nType raises an error in Allocator.
		WDObjet converti = Allocator.allocate(nType);
		converti.setValeur(valeur);
		return converti;
	}

	// An object argument of class classe: objects are always the caller's own (never copied)
	public static WDObjet traiterParametreClasse(WDObjet valeur, int nIndice, boolean bParReference, Class<?> classe, int nType)
	{
		// checkType gives the value as classe, or null when it is not one.
		Object objet = valeur.checkType(classe);
		if (objet == null)
		{
			// For example: "Parameter 2: <type name> is not a WDTableauSimple".
			throw new WDException("Parameter " + nIndice + ": " + valeur.getNomType() + " is not a " + classe.getSimpleName());
		}
		return (WDObjet) objet;
	}

	// An array argument: arrays are always the caller's own (the procedure may fill them)
	public static WDObjet traiterParametreTableau(WDObjet valeur, int nIndice, boolean bParReference, int[] tabDimensions, int nTypeElement, IWDAllocateur allocateur)
	{
		// Only checks that the value is a WDTableauSimple, then returns the caller's own array.
		return traiterParametreClasse(valeur, nIndice, bParReference, WDTableauSimple.class, nTypeElement);
	}

	// An associative array argument: the caller's own, like other arrays
	public static WDObjet traiterParametreTableauAssociatif(WDObjet valeur, int nIndice, boolean bParReference, int nTypeElement, IWDAllocateur allocateur)
	{
		// Same check as for simple arrays, with WDTableauAssociatif as the class.
		return traiterParametreClasse(valeur, nIndice, bParReference, WDTableauAssociatif.class, nTypeElement);
	}

	// Arguments handed to a processing that runs later (thread, timer): each becomes a copy, so
	// later changes of the caller's variables do not reach it
	public static void traiterParametreTraitementNonBloquant(WDObjet[] parametres)
	{
		// The array is changed in place; null entries stay null.
		for (int i = 0; i < parametres.length; i++)
		{
			if (parametres[i] != null)
			{
				parametres[i] = copier(parametres[i]);
			}
		}
	}

	// A copy of a simple value; objects (structures, arrays, ...) are held by reference
	private static WDObjet copier(WDObjet valeur)
	{
		// A WDValue is cloned; any other object is wrapped in a new WDVariant.
		return valeur instanceof WDValue ? valeur.getClone() : new WDVariant(valeur);
	}
}
