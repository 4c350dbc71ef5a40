/*
 * Background service contract: notifications are handed to it through addNotification, and stop
 * shuts it down.
 */
package fr.pcsoft.wdjava.core.service;

import fr.pcsoft.wdjava.notification.ServiceNotification;

/**
 * The project's local service, which keeps threads alive in the background and shows their notification.
 */
public interface LocalService
{
	void addNotification(ServiceNotification pNotif);

	void stop();
}
