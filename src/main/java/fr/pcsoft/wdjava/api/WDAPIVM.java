/*
 * Groups small runtime functions of the language as static calls with no state of their own. They
 * forward to the variable itself, to WDErreurManager for the current message, to Thread.sleep, or
 * to reflection to run a control's event code. The error and exception queries both read the same
 * message from WDErreurManager.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Functions of the language about the running program: VariableRAZ, ErreurInfo, ExceptionInfo,
 * Multitâche, EnModeTest, EnModeSimulateur, ExécuteTraitement, FinProgramme.
 */
public final class WDAPIVM
{
	// Events of a control run by executeTraitement: code and method of the generated control
	private static final int TRAITEMENT_MODIFICATION = 17;
	private static final int TRAITEMENT_SELECTION_LIGNE = 33;

	private WDAPIVM()
	{
	}

	// VariableRAZ: resets a variable (every member of a structure, an array emptied)
	public static void variableRAZ(WDObjet variable)
	{
		variable.razVariable();
	}

	// ErreurInfo: message of the last error of this thread
	public static WDObjet erreurInfo()
	{
		return new WDChaine(WDErreurManager.getMessage());
	}

	// ErreurInfo(nInfo): the message is the only information kept
	public static WDObjet erreurInfo(int nInfo)
	{
		return erreurInfo();
	}

	// ExceptionInfo: message of the exception being handled
	public static WDObjet exceptionInfo()
	{
		return new WDChaine(WDErreurManager.getMessage());
	}

	// ExceptionInfo(nInfo): the message is the only information kept
	public static WDObjet exceptionInfo(int nInfo)
	{
		return exceptionInfo();
	}

	// Multitâche(n): waits |n| hundredths of a second
	public static void multitache(int nCentiemes)
	{
		try
		{
			// The argument is scaled from hundredths to milliseconds with a long multiply: 25 and
			// -25 both wait 250 ms. An interrupt ends the wait early and the flag is set again so
			// callers can still see it.
			Thread.sleep(Math.abs(nCentiemes) * 10L);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	// EnModeTest: true only when run from the editor's test mode, which this build has not
	public static WDObjet enModeTest()
	{
		return new WDBooleen(false);
	}

	// EnModeSimulateur: the program runs on Android, not in the simulator
	public static WDObjet enModeSimulateur()
	{
		return new WDBooleen(false);
	}

	// ExécuteTraitement: runs an event of a control (17 modification, 33 row selection)
	public static void executeTraitement(Object champ, int nTraitement)
	{
		// Only the codes 17 and 33 map to a method name, modification and selectionLigne; any
		// other code raises an error.
		String sMethode = nTraitement == TRAITEMENT_MODIFICATION ? "modification"
				: nTraitement == TRAITEMENT_SELECTION_LIGNE ? "selectionLigne" : null;
		if (sMethode == null)
		{
			WDErreurManager.raiseError("Unknown process " + nTraitement);
		}
		try
		{
			// getMethod finds only a public method with no arguments, inherited ones included.
			Method m = champ.getClass().getMethod(sMethode);
			m.setAccessible(true);
			// An exception thrown by the event's code arrives wrapped in
			// InvocationTargetException. A RuntimeException is rethrown as it is, and any other
			// cause is wrapped in IllegalStateException.
			m.invoke(champ);
		}
		catch (NoSuchMethodException e)
		{
			// The control has no code for this event
		}
		catch (InvocationTargetException e)
		{
			// An error of the event's code goes on to the caller
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	// FinProgramme: ends the program
	public static void finProgramme()
	{
		// Ends the whole process with status 0 at once, without returning to the caller.
		System.exit(0);
	}
}
