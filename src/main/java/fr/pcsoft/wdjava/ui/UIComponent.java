/*
 * The control calls an error report makes: getting its name and focusing it.
 */
package fr.pcsoft.wdjava.ui;

/**
 * A control as the error reports see it: its name, and taking the focus.
 */
public interface UIComponent
{
	String getName();

	void prendreFocus();
}
