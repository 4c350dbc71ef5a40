/*
 * Keeps the HF functions' shared state. There is a per-thread error message, which each HF
 * function clears on entry and sets when it fails. There is also one stack of saved file contexts
 * shared by all threads: saveContext pushes a context, and restoreContext pops back down to a
 * given index.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The HF functions' state: the error hErreurInfo reports (per thread) and the records that
 * file links keep while they read a linked file.
 */
public final class WDHF_Manager
{
	private static final ThreadLocal<HFThreadData> donnees = ThreadLocal.withInitial(HFThreadData::new);
	// Contexts kept by Table.saveContext: { table, rowid, out, key, values }
	private static final List<Object[]> contextes = new ArrayList<Object[]>();

	private WDHF_Manager()
	{
	}

	// Clears the error at the start of an HF function
	public static void razErreur()
	{
		donnees.get().erreur = "";
	}

	// Notes the error of the HF function that failed
	public static void setErreur(String message)
	{
		donnees.get().erreur = message;
	}

	// Notes the error and raises it: the running procedure goes to its error handling
	public static void leverErreur(String message)
	{
		setErreur(message);
		// The message is recorded before raising, so error handling that reads hErreurInfo already
		// sees it.
		WDErreurManager.raiseError(message);
	}

	// Message of the last error, "" when the last HF function succeeded
	public static String getErreurInfo()
	{
		return donnees.get().erreur;
	}

	// Keeps a file's record and buffer; returns the number restoreContext takes
	static synchronized int saveContext(Object[] contexte)
	{
		contextes.add(contexte);
		// The returned index is the position of the entry just added. For example, on an empty
		// list it returns 0.
		return contextes.size() - 1;
	}

	// Puts back the record and buffer kept under this number (and those kept after it)
	public static synchronized void restoreContext(int indice, int options)
	{
		// Restores the newest entry first, down to and including indice. For example, with a size
		// of 3 and an indice of 1, it restores entry 2 and then entry 1, leaving one entry.
		while (contextes.size() > indice)
		{
			Object[] contexte = contextes.remove(contextes.size() - 1);
			((Table) contexte[0]).restaurer(contexte);
		}
	}
}
