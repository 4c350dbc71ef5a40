/*
 * Wraps a CallbackTarget so the runtime can run a language procedure and get its result back.
 * Every factory ends in the one private constructor, and a fixed parameter count can replace the
 * procedure's own count. The wrapper keeps the target until release() is called.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.exception.AbortException;
import fr.pcsoft.wdjava.core.exception.CallbackException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;

/**
 * Rappel d'une procédure WL par le runtime. Une erreur de la procédure ressort en CallbackException.
 */
public class WDCallback
{
	private CallbackTarget target;
	// Nombre de paramètres passés, -1 : ceux de la procédure
	private final int parameterCount;

	private WDCallback(CallbackTarget target, int parameterCount)
	{
		this.target = target;
		this.parameterCount = parameterCount;
	}

	public static WDCallback create(CallbackTarget target, int parameterCount)
	{
		return new WDCallback(target, parameterCount);
	}

	// pDifferable : accepté pour les appelants, le rappel se fait dans le thread appelant
	public static WDCallback create(CallbackTarget target, int parameterCount, boolean differable)
	{
		return create(target, parameterCount);
	}

	public static WDCallback createCallback(CallbackTarget target, int parameterCount)
	{
		return create(target, parameterCount);
	}

	// Appel direct d'une procédure
	public static WDObjet call(CallbackTarget target, WDObjet[] params)
	{
		return create(target, -1).execute(params);
	}

	public WDObjet execute(WDObjet[] params)
	{
		try
		{
			// AbortException and CallbackException pass through as they are. Any other WDException
			// becomes a CallbackException that carries only its message, so its stack and cause
			// are not kept. Exceptions of other types propagate untouched.
			return target.call(params);
		}
		catch (AbortException | CallbackException e)
		{
			throw e;
		}
		catch (WDException e)
		{
			throw new CallbackException(e.getMessage());
		}
	}

	// pMode : accepté pour les appelants (planificateur), sans effet
	public WDObjet execute(int mode, WDObjet[] params)
	{
		return execute(params);
	}

	public int getParameterCount()
	{
		// create(t, 2) reports 2 whatever the procedure declares; with -1, the target's own count
		// is read.
		return parameterCount >= 0 ? parameterCount : target.getParameterCount();
	}

	// Objet qui porte la procédure (une fenêtre pour une procédure locale)
	public Object getOwner()
	{
		return target;
	}

	public void release()
	{
		// After release, execute and getParameterCount with -1 reach a null target and throw
		// NullPointerException, and getOwner returns null.
		target = null;
	}

	// Valeurs WL des paramètres passés aux rappels
	public static WDObjet wrap(int value)
	{
		// wrap picks the value type from the Java type: int gives WDEntier, long gives WDEntier8
		// and String gives WDChaineU.
		return new WDEntier(value);
	}

	public static WDObjet wrap(long value)
	{
		return new WDEntier8(value);
	}

	public static WDObjet wrap(String value)
	{
		return new WDChaineU(value);
	}

	public static WDObjet fromInt(int value)
	{
		return wrap(value);
	}

	public static WDObjet fromBoolean(boolean value)
	{
		return new WDBooleen(value);
	}
}
