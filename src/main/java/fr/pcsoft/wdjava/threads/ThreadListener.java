/*
 * Listener stored by BaseThread; a thread holding one cannot attach a service notification.
 */
package fr.pcsoft.wdjava.threads;

public interface ThreadListener {
	public void enregistrerThread(ManagedThread pThread);

	public void supprimerThread(ManagedThread pThread);

	public void stopperThread(int pCleanDelay);
}
