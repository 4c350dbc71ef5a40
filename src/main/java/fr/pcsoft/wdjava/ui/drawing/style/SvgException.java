/*
 * Checked exception that carries a message for unreadable SVG input.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

/**
 * An SVG document or attribute that cannot be read.
 */
public class SvgException extends Exception
{
	public SvgException(String message)
	{
		super(message);
	}
}
