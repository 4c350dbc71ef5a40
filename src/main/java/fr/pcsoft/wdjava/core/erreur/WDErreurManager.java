/*
 * Keeps the last error of each thread and offers two ways to signal errors. The raise methods and
 * their aliases throw a WDException that unwinds the caller. The report methods only log, and the
 * Throwable form also records the error as the thread's current one. getMessage and getErrorCode
 * read that record and give "" or 0 when none is set.
 */
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Gestionnaire des erreurs : lève les erreurs (raise*), signale celles qui arrivent hors du
 * fil d'un traitement (report*) et garde l'erreur courante de chaque thread pour ErreurInfo.
 */
public final class WDErreurManager
{
	// Dernière erreur de chaque thread
	private static final ThreadLocal<WDException> erreurCourante = new ThreadLocal<WDException>();

	private WDErreurManager()
	{
	}

	/**
	 * Package-private: only this package can set the current error directly.
	 */
	static void setErreurCourante(WDException e)
	{
		erreurCourante.set(e);
	}

	// Dernière erreur du thread ou null
	public static WDException getErreurCourante()
	{
		return erreurCourante.get();
	}

	// Message de la dernière erreur du thread, chaîne vide si aucune
	public static String getMessage()
	{
		final WDException e = erreurCourante.get();
		return e != null ? e.getMessage() : "";
	}

	// Code de la dernière erreur du thread, 0 si aucune
	public static int getErrorCode()
	{
		final WDException e = erreurCourante.get();
		return e != null ? e.getErrorCode() : 0;
	}

	public static void reset()
	{
		// remove clears the current thread's entry and leaves other threads' errors in place.
		erreurCourante.remove();
	}

	// Lève une erreur : le traitement en cours s'arrête et passe à son bloc d'erreur
	public static void raiseError(String message)
	{
		// raiseError declares no throws clause, so WDException is unchecked and unwinds through
		// any caller.
		throw new WDException(message);
	}

	public static void raise(String message)
	{
		raiseError(message);
	}

	public static void signalError(String message)
	{
		raiseError(message);
	}

	public static void signalerErreur(String message)
	{
		raiseError(message);
	}

	public static void declareError(String message)
	{
		raiseError(message);
	}

	public static void declencherErreur(String message)
	{
		raiseError(message);
	}

	// Signale une erreur sans interrompre l'appelant : elle devient l'erreur courante et est journalisée
	public static void reportError(String message)
	{
		final WDException e = new WDException(message);
		// Only logs the message; the caller continues.
		DebugLog.logError(e.getMessage());
	}

	public static void reportError(String message, String[] details)
	{
		// The details become the extra info, one per line; for example {"a", "b"} gives "a\nb",
		// and null details give null.
		final WDException e = new WDException(message, details != null ? String.join("\n", details) : null);
		DebugLog.logError(e.getMessage() + "\n" + e.getExtraInfo());
	}

	public static void report(String message)
	{
		reportError(message);
	}

	// Signale une exception venue d'un thread, d'un message ou d'une tâche de fond
	public static void reportError(Throwable t)
	{
		// A WDException is kept as it is. Any other throwable is wrapped, using its message or,
		// when that is null, its toString, such as "java.lang.NullPointerException".
		final WDException e = t instanceof WDException ? (WDException) t : new WDException(t.getMessage() != null ? t.getMessage() : t.toString());
		setErreurCourante(e);
		// The original throwable is logged, so its own stack trace is shown, not the wrapper's.
		DebugLog.logException(e.getMessage(), t);
	}

	public static void reportException(Exception e)
	{
		reportError(e);
	}

	public static void handleError(Throwable t)
	{
		// Same as reportError(t): records the error, logs it and returns normally.
		reportError(t);
	}

	public static void handleThrowable(Exception e)
	{
		reportError(e);
	}
}
