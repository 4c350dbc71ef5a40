package fr.pcsoft.wdjava.core.util;

/**
 * Index hors d'une liste ; ListIndexException en est la forme concrète.
 */
public abstract class IndexException extends Exception
{
	// Index fautif, à partir de 1
	public abstract int getIndex();
}
