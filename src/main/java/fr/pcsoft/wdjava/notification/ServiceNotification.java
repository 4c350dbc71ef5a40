package fr.pcsoft.wdjava.notification;

/**
 * A notification a thread attaches to the local service (BaseThread.attachService).
 */
public interface ServiceNotification
{
}
