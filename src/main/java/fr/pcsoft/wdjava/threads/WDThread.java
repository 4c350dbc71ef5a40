/*
 * Base for threads of the language. It holds a state value and the owning window context.
 * requestStop invalidates the state, interrupts the thread and joins it for a bounded time;
 * isRunning needs both the active state and a live thread.
 */
package fr.pcsoft.wdjava.threads;

/**
 * A thread of the language (BaseThread is its base): its state, the window that owns it, and its start and stop.
 */
public abstract class WDThread extends Thread implements ContextThread, ManagedThread
{
	private int state = STATE_IDLE;
	private UiContext ownerContext = null;

	public abstract Object getLock();

	public abstract String getThreadName();

	public void setState(int pState)
	{
		state = pState;
	}

	// The window that started the thread (null for a thread of the project)
	public void setOwnerContext(UiContext pContext)
	{
		ownerContext = pContext;
	}

	public UiContext getOwnerContext()
	{
		return ownerContext;
	}

	@Override
	public UiContext getUiContext()
	{
		return ownerContext;
	}

	// Starts the thread
	public void launch()
	{
		startThread();
	}

	// Asks the thread to stop and waits for its end, at most pKillTime ms
	public void requestStop(int pKillTime)
	{
		// The state changes before the interrupt, so isRunning is already false when the thread
		// wakes.
		state = STATE_INVALID;
		interrupt();
		try
		{
			// At least 1 ms, because join(0) waits forever; a pKillTime of 0 or less still returns
			// quickly.
			join(Math.max(1, pKillTime));
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	// Started and not yet ended nor asked to stop
	public boolean isRunning()
	{
		return state == STATE_ACTIVE && isAlive();
	}
}
