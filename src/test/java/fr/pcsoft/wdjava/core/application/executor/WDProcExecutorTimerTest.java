/*
 * Checks that the executor finds the automatic procedure Tick among this class's static methods
 * and runs it on the main looper at the requested period, stopping after the requested count.
 */
package fr.pcsoft.wdjava.core.application.executor;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WDProcExecutorTimerTest
{
	/**
	 * Static, because the executor calls fWD_tick_autoWX with no instance, and it counts the runs.
	 */
	private static int s_nAppels = 0;

	// The automatic procedure "Tick" of this class
	static void fWD_tick_autoWX()
	{
		s_nAppels++;
	}

	@Test
	public void laProcedureDeLAppelantTourneAuRythmeDemande()
	{
		// every second (100 hundredths), 3 times
		WDProcExecutorTimer.getInstance().initExecAutoProcedure_GEN("Tick", 0, 100L, 3, 1);
		// not inside the caller: the timer starts once the calling code has returned
		assertEquals(0, s_nAppels);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// At a one-second period, only two runs fit in 1.5 s.
		assertEquals(2, s_nAppels);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// Ten more seconds add only one run, because the count of 3 caps it.
		assertEquals(3, s_nAppels);
	}
}
