/*
 * Lists the text attributes the rich-text markup can apply.
 */
package fr.pcsoft.wdjava.ui.markup;

/**
 * The attributes that the rich-text markup sets.
 */
public enum MarkupTag
{
	LINK, FONT_NAME, BOLD, ITALIC, UNDERLINE, FONT_SIZE, BACKGROUND, FOREGROUND, IMAGE
}
