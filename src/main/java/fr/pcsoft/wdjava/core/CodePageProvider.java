package fr.pcsoft.wdjava.core;

/**
 * Fournisseur de pages de code.
 */
public interface CodePageProvider
{
	// Caractère qui protège un texte pendant l'analyse d'une date
	String PLACEHOLDER = "\u0001";
}
