/*
 * What runtime helpers read of a window: its template name, and a touch-blocking flag they can
 * read and set.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * What the runtime's helpers read of a window: its template, and whether touches are held back
 * (while a modal wait runs).
 */
public interface WindowConfig
{
	String getNomGabarit();

	boolean isBloqueTouchEvent();

	void setBloqueTouchEvent(boolean bloque);
}
