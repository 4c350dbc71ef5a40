package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * The error state of the HF functions: what hErreurInfo reports about the last one that failed.
 */
public final class WDHF_Manager
{
	private static final ThreadLocal<String> erreur = new ThreadLocal<String>();

	private WDHF_Manager()
	{
	}

	// Clears the error at the start of an HF function
	public static void razErreur()
	{
		erreur.remove();
	}

	// Notes the error of the HF function that failed
	public static void setErreur(String message)
	{
		erreur.set(message);
	}

	// Notes the error and raises it: the running procedure goes to its error handling
	public static void leverErreur(String message)
	{
		setErreur(message);
		WDErreurManager.raiseError(message);
	}

	// Message of the last error, "" when the last HF function succeeded
	public static String getErreurInfo()
	{
		String message = erreur.get();
		return message != null ? message : "";
	}
}
