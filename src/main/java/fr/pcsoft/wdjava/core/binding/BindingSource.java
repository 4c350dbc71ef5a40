package fr.pcsoft.wdjava.core.binding;

/**
 * Where the data of a binding comes from.
 */
public enum BindingSource
{
	// A variable in memory (array, collection)
	MEMORY
}
