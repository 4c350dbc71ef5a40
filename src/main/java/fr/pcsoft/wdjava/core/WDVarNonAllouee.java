/*
 * Stands for an object variable that has not been allocated yet. One shared instance is used, and
 * reading it, assigning through it or indexing it all fail, while isAlloue and isNull let callers
 * test for it first.
 */
package fr.pcsoft.wdjava.core;

/**
 * An object variable that refers to nothing yet ("ref" is the shared instance). Any use but
 * replacing it is an error.
 */
public final class WDVarNonAllouee extends WDObjet {

	/**
	 * The single instance; the private constructor means every unallocated variable is this same
	 * object, so an identity test against ref also works.
	 */
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee() {
	}

	/**
	 * Builds a new exception on each call, so each failure carries the stack of the access that
	 * caused it.
	 */
	private IllegalStateException nonAlloue() {
		return new IllegalStateException("Object not allocated");
	}

	@Override
	public String getString() {
		throw nonAlloue();
	}

	@Override
	public void setValeur(WDObjet valeur) {
		throw nonAlloue();
	}

	@Override
	public WDObjet get(String nom) {
		throw nonAlloue();
	}

	@Override
	public WDObjet get(int indice) {
		throw nonAlloue();
	}

	@Override
	public boolean isAlloue() {
		return false;
	}

	@Override
	public boolean isNull() {
		return true;
	}
}
