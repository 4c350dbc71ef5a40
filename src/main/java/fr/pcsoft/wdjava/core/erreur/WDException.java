/*
 * Base runtime error of the engine: the constructor registers each new instance with
 * WDErreurManager as the thread's current error, and reset clears that slot again.
 */
package fr.pcsoft.wdjava.core.erreur;

/**
 * Erreur levée pendant l'exécution d'un traitement : c'est ce que les procédures attrapent.
 * Toute erreur créée devient l'erreur courante du thread, que ErreurInfo relit.
 */
public class WDException extends RuntimeException
{
	// Information complémentaire sur l'erreur
	private final String extraInfo;

	public WDException(String message)
	{
		this(message, null);
	}

	public WDException(String message, String info)
	{
		// A null message is stored as an empty one, so getMessage never returns null.
		super(message != null ? message : "");
		extraInfo = info;
		// This runs in every constructor, so merely creating an error, even one that is never
		// thrown, replaces the current error.
		WDErreurManager.setErreurCourante(this);
	}

	// Code de l'erreur (0 si aucun)
	public int getErrorCode()
	{
		return 0;
	}

	// Code d'erreur du système sous-jacent (0 si aucun)
	public long getSystemErrorCode()
	{
		return 0L;
	}

	// Information complémentaire ou chaîne vide
	public String getExtraInfo()
	{
		return extraInfo != null ? extraInfo : "";
	}

	// Oublie l'erreur courante du thread (fin du bloc de traitement d'erreur)
	public static void reset()
	{
		WDErreurManager.reset();
	}
}
