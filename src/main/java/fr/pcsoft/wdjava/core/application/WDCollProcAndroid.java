/*
 * Records which global procedures each thread is running. Each procedure pushes its name when it
 * starts and removes the newest entry when it ends. getPileAppels gives a copy of the current
 * thread's stack.
 */
package fr.pcsoft.wdjava.core.application;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Base of the collections of global procedures. Each procedure opens with initExecProcGlobale
 * and closes with finExecProcGlobale (in a finally block), so each thread keeps the stack of the
 * procedures it is running, which errors and logs report.
 */
public abstract class WDCollProcAndroid
{
	/**
	 * initialValue gives each thread its own empty stack on first use, so threads never see each
	 * other's calls.
	 */
	private static final ThreadLocal<Deque<String>> s_pileAppels = new ThreadLocal<Deque<String>>()
	{
		@Override
		protected Deque<String> initialValue()
		{
			return new ArrayDeque<String>();
		}
	};

	// A procedure of the collection starts
	protected static void initExecProcGlobale(String nomProcedure)
	{
		// push puts the name at the head of the deque.
		s_pileAppels.get().push(nomProcedure);
	}

	// The procedure started last ends
	protected static void finExecProcGlobale()
	{
		// poll removes the head, which is the name pushed last; on an empty stack it returns null
		// and changes nothing.
		s_pileAppels.get().poll();
	}

	// The procedures this thread is running, the innermost first
	public static List<String> getPileAppels()
	{
		// A copy is returned, so the caller cannot change the stack. For example, if A calls B,
		// the result is [B, A].
		return new ArrayList<String>(s_pileAppels.get());
	}
}
