package fr.pcsoft.wdjava.ui.champs;

/**
 * A control as the persistence names it: the control that contains it, if any.
 */
public interface Champ
{
	// The enclosing control, null when the control is directly in its window
	SuperChamp getSuperChamp();
}
