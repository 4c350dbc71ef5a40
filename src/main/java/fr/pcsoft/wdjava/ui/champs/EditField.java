/*
 * Lets input masks read an edit control's shown text and selection bounds, replace its inner
 * value, select everything, and read its two boolean input settings.
 */
package fr.pcsoft.wdjava.ui.champs;

/**
 * An edit control as the input masks see it: its shown text, its selection, and its inner value.
 */
public interface EditField
{
	String getTexteAffiche();

	int getDebutSelection();

	int getFinSelection();

	void modifValeurInterne(String valeur);

	void selectionnerTout();

	boolean isFinSaisieAutomatique();

	boolean isMiseABlancSiZero();
}
