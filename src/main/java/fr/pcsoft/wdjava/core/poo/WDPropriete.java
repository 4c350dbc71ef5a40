package fr.pcsoft.wdjava.core.poo;

/**
 * A property of a class (the structures of the project declare none).
 */
public class WDPropriete
{
}
