/*
 * Callback that BaseThread.cleanup calls once a thread's body has finished.
 */
package fr.pcsoft.wdjava.threads;

public interface ThreadEndListener {
	public void onThreadEnd();
}
