/*
 * Callback error that becomes the current error when it is built; report hands it to
 * WDErreurManager.reportError instead of it being thrown.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Erreur survenue dans une procédure appelée en rappel (timer, tâche planifiée).
 */
public class CallbackException extends WDException
{
	public CallbackException(String message)
	{
		super(message);
	}

	// Signale l'erreur sans interrompre le planificateur
	public void report()
	{
		WDErreurManager.reportError(this);
	}
}
