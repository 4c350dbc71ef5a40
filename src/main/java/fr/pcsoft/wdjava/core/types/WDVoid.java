/*
 * Stands in for the result of a procedure with no return value: it reads as empty text, tests as
 * null, and its type name includes the procedure's name.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * What a procedure that returns nothing gives back (it names the procedure).
 */
public class WDVoid extends WDObjet {

	private final String nomProcedure;

	public WDVoid(String nomProcedure) {
		this.nomProcedure = nomProcedure;
	}

	@Override
	public String getString() {
		return "";
	}

	@Override
	public boolean isNull() {
		return true;
	}

	@Override
	public String getNomType() {
		return "Void (" + nomProcedure + ")";
	}
}
