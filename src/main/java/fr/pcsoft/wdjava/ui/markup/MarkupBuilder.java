/*
 * A handler that joins the appended text in order and ignores every attribute, so toString returns
 * the plain text.
 */
package fr.pcsoft.wdjava.ui.markup;

/**
 * Keeps only the text of a marked-up string (its attributes are dropped).
 */
class MarkupBuilder implements MarkupHandler
{
	private final StringBuilder m_texte = new StringBuilder();

	@Override
	public void appendText(String texte)
	{
		m_texte.append(texte);
	}

	@Override
	public void applyAttribute(MarkupTag tag, Object valeur)
	{
	}

	@Override
	public String toString()
	{
		return m_texte.toString();
	}
}
