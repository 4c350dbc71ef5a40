/*
 * A window reports whether it is still open.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * What a timer asks of the window it belongs to (WDFenetre): whether it is still open.
 */
public interface Window
{
	boolean estOuverte();
}
