/*
 * Contract a list-like control offers to a binding: count and read its rows, add the row for an
 * index of the bound variable, clear the bound rows, and set up its column bindings.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * A list control (list, looper...) whose rows a ListBinding fills from a variable.
 */
public interface BindableListControl
{
	String getName();

	int getItemCount();

	Object getItemAt(int index);

	// Adds the row of this index, filled from the bound variable
	void addBindingItem(int index);

	void removeAllBindingItem();

	// Sets up the bindings of the control's columns or attributes
	void initLiaisonsBinding();
}
