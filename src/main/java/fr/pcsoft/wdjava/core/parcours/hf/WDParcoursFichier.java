/*
 * Walks data-file records by identifier. Each pourTout clears the HF error, resolves the file and
 * asks it for the identifiers to visit; testParcours then loads them one by one into the file
 * object, which serves as loop variable, current element and source alike. index counts the
 * identifiers already tried, so finParcours jumps it to the end and reset rewinds it over the same
 * selection.
 */
package fr.pcsoft.wdjava.core.parcours.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

import java.util.List;

/**
 * FOR EACH over a data file: each testParcours reads the next record (in key order) into the
 * file's buffer. The records are chosen when the walk starts, so the loop may modify or delete
 * them.
 */
public class WDParcoursFichier implements IWDParcours
{
	// Option of pourTout with a key value: generic search (the text starts with the value)
	public static final int RECHERCHE_GENERIQUE = 2;

	private final Table fichier;
	private final List<Long> ids;
	private int index;

	private WDParcoursFichier(Table fichier, List<Long> ids)
	{
		this.fichier = fichier;
		this.ids = ids;
	}

	// The file object a value gives: a file object or a file name
	private static Table getFichier(WDObjet fichier)
	{
		Table f = fichier.checkType(Table.class);
		// A value that is not a file object is taken as a file name and looked up in the current
		// HF context.
		return f != null ? f : WDHF_Contexte.getInstance().getTable(fichier.getString(), true);
	}

	// FOR EACH file (on a key, in its order)
	public static IWDParcours pourTout(WDObjet fichier, WDObjet rubrique, boolean bTout)
	{
		WDHF_Manager.razErreur();
		Table f = getFichier(fichier);
		return new WDParcoursFichier(f, f.selectionner(rubrique, null, true, null));
	}

	// FOR EACH file WHERE filter ("Item = 42 AND Name = 'x'")
	public static IWDParcours pourTout(WDObjet fichier, WDObjet rubrique, String filtre, boolean bTout)
	{
		WDHF_Manager.razErreur();
		Table f = getFichier(fichier);
		return new WDParcoursFichier(f, f.selectionner(rubrique, null, true, filtre));
	}

	// FOR EACH file WHERE key = value: exact, or generic with RECHERCHE_GENERIQUE
	public static IWDParcours pourTout(WDObjet fichier, WDObjet rubrique, WDObjet valeur, int nOptions, boolean bTout)
	{
		WDHF_Manager.razErreur();
		Table f = getFichier(fichier);
		// The third argument of selectionner is true unless RECHERCHE_GENERIQUE is set: nOptions 2
		// gives a generic search, 0 an exact one.
		return new WDParcoursFichier(f, f.selectionner(rubrique, valeur.getValeur(), (nOptions & RECHERCHE_GENERIQUE) == 0, null));
	}

	@Override
	public boolean testParcours()
	{
		// Records deleted since the start are skipped
		while (index < ids.size())
		{
			// index advances even when the read fails, so an unreadable record is never retried:
			// with ids 5, 7 and 9 and record 7 gone, the second call tries 7, then reads 9 and
			// leaves index at 3.
			if (fichier.lireLigne(ids.get(index++)))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return fichier;
	}

	@Override
	public void finParcours()
	{
		index = ids.size();
	}

	@Override
	public Object getElementCourant()
	{
		return fichier;
	}

	@Override
	public WDObjet getSource()
	{
		return fichier;
	}

	@Override
	public int getIndex()
	{
		return index;
	}

	@Override
	public void release()
	{
		finParcours();
	}

	@Override
	public void reset()
	{
		index = 0;
	}
}
