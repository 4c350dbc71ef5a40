/*
 * Checks the runtime's current error. A raised error throws a WDException that becomes the current
 * error and feeds ErreurInfo. A reported error is recorded without throwing. The runtime's other
 * exception classes are all caught as WDException, and each thread keeps its own current error.
 * tearDown resets after each test so no error leaks between them.
 */
package fr.pcsoft.wdjava.core.erreur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.errors.WDCodedException;
import fr.pcsoft.wdjava.crypto.TextHolder;
import fr.pcsoft.wdjava.net.NetworkException;
import fr.pcsoft.wdjava.xml.XMLException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WDErreurManagerTest
{
	@After
	public void tearDown()
	{
		WDException.reset();
	}

	// A procedure's catch (WDException) receives a raised error, ErreurInfo reads its message, reset() clears it
	@Test
	public void raisedErrorIsCaughtAndReadByErreurInfo()
	{
		try
		{
			WDErreurManager.raiseError("file not found");
			fail();
		}
		catch (WDException e)
		{
			assertEquals("file not found", WDAPIVM.erreurInfo().getString());
			// The caught exception is the very object held as the current error.
			assertSame(e, WDErreurManager.getErreurCourante());
		}
		finally
		{
			WDException.reset();
		}
		// After reset, ErreurInfo returns empty text.
		assertEquals("", WDAPIVM.erreurInfo().getString());
	}

	// A reported error does not stop the caller but becomes the current error
	@Test
	public void reportedErrorDoesNotThrow()
	{
		// A plain Java exception is taken in, and its message becomes the current message.
		WDErreurManager.reportError(new IllegalStateException("socket closed"));
		assertEquals("socket closed", WDErreurManager.getMessage());
	}

	// The runtime's other exception names are all caught as the app's WDException, with their code
	@Test
	public void everyRuntimeErrorIsAWDException()
	{
		for (int i = 0; i < 4; i++)
		{
			try
			{
				// Each of the four is caught by catch (WDException), and each becomes the current
				// error as it is created.
				throw i == 0 ? new NetworkException("net") : i == 1 ? new XMLException("xml", "detail")
						: i == 2 ? new TextHolder("crypt") : new WDCodedException("coded", 7);
			}
			catch (WDException e)
			{
				assertSame(e, WDErreurManager.getErreurCourante());
			}
		}
		// The last one thrown, WDCodedException with code 7, is still the current error, so its
		// code is returned.
		assertEquals(7, WDErreurManager.getErrorCode());
	}

	// Each thread keeps its own current error
	@Test
	public void currentErrorIsPerThread() throws InterruptedException
	{
		// Only created, never thrown: creating it is enough to make it this thread's current
		// error.
		new WDException("here");
		final WDException[] other = new WDException[1];
		final Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				other[0] = WDErreurManager.getErreurCourante();
			}
		});
		t.start();
		t.join();
		// The other thread sees no current error, although this thread has one.
		assertNull(other[0]);
		assertEquals("here", WDErreurManager.getMessage());
	}
}
