package fr.pcsoft.wdjava.core.application.executor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs automatic procedures as timers on the main thread. The procedure "Name" of a collection
 * is its method fWD_name_autoWX (name with a lower-case first letter) in the calling class.
 */
public final class WDProcExecutorTimer
{
	private static final WDProcExecutorTimer s_instance = new WDProcExecutorTimer();

	private final Handler m_handler = new Handler(Looper.getMainLooper());

	private WDProcExecutorTimer()
	{
	}

	public static WDProcExecutorTimer getInstance()
	{
		return s_instance;
	}

	/**
	 * Starts the automatic procedure nomProcedure of the calling class: first run after nDelai,
	 * then every nPeriode (both in hundredths of a second), nNbExecutions times (0: until the
	 * application ends). nMode 1 (run on the main thread) is the only mode there is.
	 */
	public void initExecAutoProcedure_GEN(String nomProcedure, int nDelai, long nPeriode, int nNbExecutions, int nMode)
	{
		final Method procedure = trouverProcedure(nomProcedure);
		final long periodeMs = nPeriode * 10L;
		final int nbExecutions = nNbExecutions;
		m_handler.postDelayed(new Runnable()
		{
			private int m_nFaites = 0;

			@Override
			public void run()
			{
				executer(procedure);
				m_nFaites++;
				if (nbExecutions == 0 || m_nFaites < nbExecutions)
				{
					m_handler.postDelayed(this, periodeMs);
				}
			}
		}, nDelai * 10L);
	}

	// The method fWD_<name>_autoWX of the class that called initExecAutoProcedure_GEN
	private static Method trouverProcedure(String nomProcedure)
	{
		String nomMethode = "fWD_" + Character.toLowerCase(nomProcedure.charAt(0)) + nomProcedure.substring(1) + "_autoWX";
		for (StackTraceElement appel : Thread.currentThread().getStackTrace())
		{
			String classe = appel.getClassName();
			if (classe.equals(Thread.class.getName()) || classe.equals(WDProcExecutorTimer.class.getName()))
			{
				continue;
			}
			try
			{
				Method methode = Class.forName(classe, false, WDProcExecutorTimer.class.getClassLoader()).getDeclaredMethod(nomMethode);
				methode.setAccessible(true);
				return methode;
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException("No automatic procedure " + nomMethode + " in " + classe, e);
			}
		}
		throw new IllegalStateException("No caller for " + nomMethode);
	}

	// One run; an error of the procedure is logged and the timer goes on
	private static void executer(Method procedure)
	{
		try
		{
			procedure.invoke(null);
		}
		catch (InvocationTargetException e)
		{
			Log.e("WDProcExecutorTimer", procedure.getName(), e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
