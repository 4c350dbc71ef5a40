/*
 * A single-slot semaphore whose release resets the BoundedSemaphore it extends.
 */
package fr.pcsoft.wdjava.threads;

/**
 * A named semaphore of the language: one slot.
 */
public class Semaphore extends BoundedSemaphore
{
	public Semaphore(boolean pRecursif, boolean pMultiple)
	{
		super();
	}

	// The semaphore is freed: its waiters wake up
	public void release()
	{
		reset();
	}
}
