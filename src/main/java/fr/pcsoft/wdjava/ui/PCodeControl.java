/*
 * Lets code run a control's event code by event number.
 */
package fr.pcsoft.wdjava.ui;

/**
 * A control that runs one of its code events (by number) on request.
 */
public interface PCodeControl
{
	void appelPCode(int evenement);
}
