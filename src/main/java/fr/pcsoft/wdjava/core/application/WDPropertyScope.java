package fr.pcsoft.wdjava.core.application;

/**
 * Origine d'une propriété lue par WDSystemProperties.
 */
public enum WDPropertyScope
{
	// Propriétés de la machine virtuelle
	SYSTEM,
	// Propriétés fixées à la génération de l'application
	BUILD
}
