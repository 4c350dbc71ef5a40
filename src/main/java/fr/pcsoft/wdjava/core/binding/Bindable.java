/*
 * Contract for a two-way link between an expression and objects: writeTo copies bound values onto
 * a given object, readFrom copies them back from it, and release drops what the binding holds.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.types.WDChaine;

public interface Bindable {
	/**
	 * Shared value returned by getValue when a binding has no single value of its own, as
	 * BindingPath does.
	 */
	public static final WDChaine PLACEHOLDER = Allocator.createChaine( "###" );

	public String getExpression();

	public void writeTo( WDObjet p_objet );

	public void setEnabled( boolean enabled );

	public boolean matches( String expression );

	public void release();

	public void readFrom( WDObjet p_objet );

	public WDObjet getValue();

	public boolean isEnabled();
}
