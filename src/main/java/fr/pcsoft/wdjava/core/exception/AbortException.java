package fr.pcsoft.wdjava.core.exception;

/**
 * Arrêt volontaire d'une procédure appelée en rappel : ce n'est pas une erreur.
 */
public class AbortException extends RuntimeException
{
}
