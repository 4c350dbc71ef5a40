/*
 * Turns a language type code into a fresh, empty runtime variable, and can also fill it from text.
 * WDParametre uses it to convert arguments to their declared type. An unknown code raises an error
 * through WDErreurManager instead of returning a variable.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDVariant;

/**
 * Creates an empty variable from a language type code (the codes the generated code gives to
 * arrays: 1 boolean, 8 integer, 19 string, 24 date, 31 variant).
 */
public final class Allocator
{
	private Allocator()
	{
	}

	// An empty variable of the type
	public static WDObjet allocate(int nType)
	{
		switch (nType)
		{
			case 1:
				return new WDBooleen();
			case 8:
				return new WDEntier();
			// 19 and 30 (the type of DB_WriteSave's and DB_ReadSave's texts): strings
			case 19:
			case 30:
				return new WDChaineU();
			case 24:
				return new WDDate();
			case 31:
				return new WDVariant();
			default:
				// raiseError always throws, so the null below is never handed back; allocate(int,
				// String) therefore never calls setValeur on null.
				WDErreurManager.raiseError("Unknown type " + nType);
				return null;
		}
	}

	// A variable of the type holding the value given as text
	public static WDObjet allocate(int nType, String sValeur)
	{
		// For example, allocate(8, "42") builds an empty WDEntier and then lets it convert the
		// text itself.
		WDObjet v = allocate(nType);
		v.setValeur(sValeur);
		return v;
	}

	// A string variable holding the text
	public static WDChaine createChaine(String sValeur)
	{
		return new WDChaine(sValeur);
	}
}
