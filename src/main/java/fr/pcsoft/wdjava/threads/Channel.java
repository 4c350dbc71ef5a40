/*
 * A counting gate on the channel's own monitor. acquire waits until a slot is free, the delay runs
 * out, the thread is interrupted or close is called.
 */
package fr.pcsoft.wdjava.threads;

/**
 * A channel of the language: a count of free slots that threads take, waiting for one when none is free.
 */
public class Channel
{
	protected int count;
	private boolean closed = false;

	public Channel()
	{
		this(1, 0);
	}

	public Channel(int pAllowedSlotInQueue, int pPriority)
	{
		count = pAllowedSlotInQueue;
	}

	// Takes a slot, waiting at most pDelay ms (negative: no limit); the slots left, or -1 when none came
	public synchronized int acquire(int pDelay)
	{
		// With pDelay 500 and no free slot, the remaining time is recomputed after each wake-up,
		// so the total wait stays near 500 ms; a negative delay waits without limit.
		long fin = System.currentTimeMillis() + pDelay;
		try
		{
			while (count <= 0 && !closed)
			{
				long reste = fin - System.currentTimeMillis();
				if (pDelay >= 0 && reste <= 0)
				{
					return -1;
				}
				wait(pDelay >= 0 ? reste : 0);
			}
		}
		catch (InterruptedException e)
		{
			// The interrupt flag is set again so the caller still sees it.
			Thread.currentThread().interrupt();
			return -1;
		}
		// A closed channel gives -1 even when slots are free.
		if (closed)
		{
			return -1;
		}
		return --count;
	}

	// The channel is freed: its waiters wake up empty-handed
	public synchronized void close()
	{
		closed = true;
		notifyAll();
	}
}
