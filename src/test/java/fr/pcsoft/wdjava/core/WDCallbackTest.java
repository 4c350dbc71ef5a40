/*
 * Checks how an error raised inside a called-back procedure reaches the code that ran the
 * callback. It arrives as a CallbackException with the current message set, and it can report
 * itself again once that message is cleared. tearDown resets the error state so nothing leaks into
 * other tests.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.exception.CallbackException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WDCallbackTest
{
	// A called-back procedure that raises an error
	private static final WDAction FAILING = new WDAction()
	{
		@Override
		public WDObjet call(WDObjet[] params)
		{
			WDErreurManager.raiseError("upload failed " + params[0].getInt());
			return null;
		}

		@Override
		public int getParameterCount()
		{
			// The callback reports this declared count, not the number of arguments actually
			// passed.
			return 2;
		}
	};

	@After
	public void tearDown()
	{
		WDException.reset();
	}

	// An error in a called-back procedure reaches the caller as a CallbackException carrying its message
	@Test
	public void errorInCallbackComesBackAsCallbackException()
	{
		final WDCallback callback = WDCallback.create(FAILING, -1, true);
		assertEquals(2, callback.getParameterCount());
		try
		{
			// wrap turns the Java int into a WDObjet argument, which the message reads back as 7.
			callback.execute(new WDObjet[] { WDCallback.wrap(7) });
			fail();
		}
		catch (CallbackException e)
		{
			assertEquals("upload failed 7", WDErreurManager.getMessage());
			// The scheduler reports it and goes on
			WDException.reset();
			// reset has cleared the message, so the 7 can only come back from the exception
			// itself.
			e.report();
			assertEquals("upload failed 7", WDErreurManager.getMessage());
		}
	}
}
