package fr.pcsoft.wdjava.core.ressources.messages;

/**
 * Autre nom de MessageBundle utilisé par le XML.
 */
public class WDMessages extends MessageBundle
{
}
