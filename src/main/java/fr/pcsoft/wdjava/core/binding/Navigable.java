/*
 * Contract for a source that can be opened, positioned and browsed, yielding values of type T.
 * validate may throw WDException, and resolveBinding turns a Bindable into the object it
 * designates.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

public interface Navigable<T> {


	public boolean isValid();

	public void close();

	public boolean isOpen();

	public T getValue();

	public void reset();

	public boolean isEmpty();


	public int getCount();

	public int size();

	public String getLabel();

	public void setLabel( String p_name );

	public void setName( String p_id );

	public void setPosition( int p_nPosition );

	public void clearAll();

	public void refresh();

	public void release();

	public Object getItem( int p_nIndex );

	public NavigationInfo getNavigationInfo();

	public void validate() throws WDException;

	public WDObjet resolveBinding( Bindable p_oBinding );
}
