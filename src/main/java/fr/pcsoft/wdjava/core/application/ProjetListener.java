package fr.pcsoft.wdjava.core.application;

/**
 * Other name of EcouteurProjet (the threads package uses this one).
 */
public interface ProjetListener extends EcouteurProjet
{
}
