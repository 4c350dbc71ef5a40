package fr.pcsoft.wdjava.core.poo;

/**
 * A variable whose object is created on demand (allocate) and may not exist yet.
 */
public interface Allocatable
{
	// Creates the object
	void allocate();

	// true once the object exists
	boolean isAllloue();
}
