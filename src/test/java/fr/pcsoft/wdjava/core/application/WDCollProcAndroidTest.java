/*
 * Checks that the global-procedure call stack stays balanced when an error leaves nested
 * procedures. Each procedure pushes its name on entry and pops it in a finally block, so the
 * exception unwinds both levels and the stack is empty when the caller catches it.
 */
package fr.pcsoft.wdjava.core.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.core.erreur.WDException;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class WDCollProcAndroidTest
{
	// A collection whose procedure calls another one that fails, as generated procedures do
	static class Procedures extends WDCollProcAndroid
	{
		static void externe()
		{
			initExecProcGlobale("Outer");
			try
			{
				interne();
			}
			finally
			{
				finExecProcGlobale();
			}
		}

		static void interne()
		{
			initExecProcGlobale("Inner");
			try
			{
				// The latest call comes first: Inner sits on top of Outer.
				assertEquals(Arrays.asList("Inner", "Outer"), getPileAppels());
				throw new WDException("failure in Inner");
			}
			finally
			{
				finExecProcGlobale();
			}
		}
	}

	@Test
	public void uneErreurDansUneProcedureLaissePileEquilibree()
	{
		try
		{
			Procedures.externe();
			fail();
		}
		catch (WDException e)
		{
			assertEquals(Collections.emptyList(), WDCollProcAndroid.getPileAppels());
			// Clears the current error so it does not carry over into other tests.
			WDException.reset();
		}
	}
}
