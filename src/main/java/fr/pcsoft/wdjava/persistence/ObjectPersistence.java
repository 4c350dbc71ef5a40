/*
 * A file persistence built on the path given by the target's toString, so a null target throws
 * NullPointerException.
 */
package fr.pcsoft.wdjava.persistence;

/**
 * Persistence whose target is given as an object (mode 0: XML file, 1: procedure, as InitParametre
 * names them): the values are kept the way FilePersistence keeps them, in the file the target names.
 */
public class ObjectPersistence extends FilePersistence
{
	public ObjectPersistence(Object target, int mode)
	{
		super(target.toString());
	}
}
