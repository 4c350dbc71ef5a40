/*
 * Runnable that calls finish() on the given AsyncOperation when run.
 */
package fr.pcsoft.wdjava.core.util;

class CallbackRunnable implements Runnable
{
	final AsyncOperation outer;

	CallbackRunnable(AsyncOperation outer)
	{
		this.outer = outer;
	}

	public void run()
	{
		outer.finish();
	}
}
