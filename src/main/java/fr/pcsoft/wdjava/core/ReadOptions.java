package fr.pcsoft.wdjava.core;

/**
 * Options de lecture d'un fichier (aucune : les appelants passent null).
 */
public class ReadOptions
{
}
