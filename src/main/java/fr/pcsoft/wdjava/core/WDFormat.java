package fr.pcsoft.wdjava.core;

/**
 * Format d'écriture des éléments d'une collection.
 */
public interface WDFormat
{
}
