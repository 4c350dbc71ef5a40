package fr.pcsoft.wdjava.core;

/**
 * Autre nom de CoreHelper.
 */
public class NumberUtils extends CoreHelper
{
}
