/*
 * Adds thread registration to LocalService for the thread registry.
 */
package fr.pcsoft.wdjava.core.service;

import fr.pcsoft.wdjava.threads.WDThread;

/**
 * The local service as the thread registry sees it: it starts the threads given to it.
 */
public interface WDServiceLocal extends LocalService
{
	void registerThread(WDThread pThread);
}
