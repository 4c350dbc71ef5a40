package fr.pcsoft.wdjava.core;

/**
 * Autre nom de CallbackTarget (procédures lancées en thread ou dans le thread principal).
 */
public interface WDAction extends CallbackTarget
{
}
