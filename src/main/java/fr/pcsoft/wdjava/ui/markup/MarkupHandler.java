/*
 * Callback contract for parsed text runs and their markup attributes.
 */
package fr.pcsoft.wdjava.ui.markup;

/**
 * Receives the text and the attributes that MarkupParser reads.
 */
public interface MarkupHandler
{
	void appendText(String texte);

	void applyAttribute(MarkupTag tag, Object valeur);
}
