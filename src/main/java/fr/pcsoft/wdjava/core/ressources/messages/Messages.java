package fr.pcsoft.wdjava.core.ressources.messages;

/**
 * Autre nom de MessageBundle utilisé par les ressources.
 */
public class Messages extends MessageBundle
{
}
