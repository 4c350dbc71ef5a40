package fr.pcsoft.wdjava.threads;

/**
 * A window that keeps the threads it started (they are stopped with it).
 */
public interface UiContext extends ThreadListener
{
}
