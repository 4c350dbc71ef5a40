/*
 * Runs the automatic procedures of generated code on repeating scheduler timers started from the
 * main thread. It finds the procedure's method by name in the class that called it, found by
 * walking the stack. It wraps the method in a CallbackTarget with no parameters, builds a
 * RepeatingTask with the period in milliseconds and the number of runs, and posts the start to the
 * main handler. An error thrown by the procedure is logged without stopping the timer.
 */
package fr.pcsoft.wdjava.core.application.executor;

import android.util.Log;

import fr.pcsoft.wdjava.core.CallbackTarget;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.scheduler.RepeatingTask;
import fr.pcsoft.wdjava.scheduler.Scheduler;
import fr.pcsoft.wdjava.scheduler.Task;
import fr.pcsoft.wdjava.threads.MainHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs automatic procedures as timers of the scheduler, on the main thread. The procedure "Name" of a collection
 * is its method fWD_name_autoWX (name with a lower-case first letter) in the calling class.
 */
public final class WDProcExecutorTimer
{
	private static final WDProcExecutorTimer s_instance = new WDProcExecutorTimer();

	private WDProcExecutorTimer()
	{
	}

	public static WDProcExecutorTimer getInstance()
	{
		return s_instance;
	}

	/**
	 * Starts the automatic procedure nomProcedure of the calling class: first run once the calling
	 * code has returned (nDelai 0) or after one period (the scheduler's timers know no other delay),
	 * then every nPeriode (hundredths of a second), nNbExecutions times (0: until the application ends). nMode 1 (run on the main thread) is the only mode there is.
	 */
	public void initExecAutoProcedure_GEN(String nomProcedure, int nDelai, long nPeriode, int nNbExecutions, int nMode)
	{
		// Must run here, while the generated caller is still on the stack; trouverProcedure finds
		// the class from the stack.
		final Method procedure = trouverProcedure(nomProcedure);
		CallbackTarget appel = new CallbackTarget()
		{
			@Override
			public WDObjet call(WDObjet[] params)
			{
				// Runs the method with no arguments; the timer ignores the null result.
				executer(procedure);
				return null;
			}

			@Override
			public int getParameterCount()
			{
				return 0;
			}
		};
		// A timer of the scheduler, started once the calling code has returned
		final RepeatingTask timer = Scheduler.createTask(appel, (int) (nPeriode * 10L), Scheduler.nextId(), false,
			nNbExecutions == 0 ? Task.UNLIMITED : nNbExecutions);
		// setState receives the delay multiplied by 10.
		timer.setState(nDelai * 10);
		// Posting delays the start until the main thread has finished its current work, even when
		// this is called on the main thread.
		MainHandler.getMainHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				timer.start();
			}
		});
	}

	// The method fWD_<name>_autoWX of the class that called initExecAutoProcedure_GEN
	private static Method trouverProcedure(String nomProcedure)
	{
		// For example, "Refresh" gives "fWD_refresh_autoWX". An empty name makes charAt throw.
		String nomMethode = "fWD_" + Character.toLowerCase(nomProcedure.charAt(0)) + nomProcedure.substring(1) + "_autoWX";
		// Frames are read from the innermost out; the first class that declares the method with no
		// parameters wins.
		for (StackTraceElement appel : Thread.currentThread().getStackTrace())
		{
			String classe = appel.getClassName();
			// Skips the getStackTrace frame of Thread and this class's own frames.
			if (classe.equals(Thread.class.getName()) || classe.equals(WDProcExecutorTimer.class.getName()))
			{
				continue;
			}
			try
			{
				// Passing false loads the class without running its static initializers;
				// getDeclaredMethod also finds private methods, which setAccessible then opens.
				Method methode = Class.forName(classe, false, WDProcExecutorTimer.class.getClassLoader()).getDeclaredMethod(nomMethode);
				methode.setAccessible(true);
				return methode;
			}
			catch (ReflectiveOperationException e)
			{
				// This class lacks the method or cannot be loaded, so the next frame is tried.
				continue;
			}
		}
		throw new IllegalStateException("No caller for " + nomMethode);
	}

	// One run; an error of the procedure is logged and the timer goes on
	private static void executer(Method procedure)
	{
		try
		{
			// The null target works only because the generated method is static.
			procedure.invoke(null);
		}
		catch (InvocationTargetException e)
		{
			// The procedure's own exception is logged, and nothing is rethrown.
			Log.e("WDProcExecutorTimer", procedure.getName(), e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
