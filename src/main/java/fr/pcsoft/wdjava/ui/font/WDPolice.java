/*
 * Immutable font description. avecTaille builds a copy with another size. appliquer maps the font
 * onto a TextView as a sans-serif typeface, a size in points, and underline or strike-through
 * paint flags.
 */
package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A font as the generated code describes it: a name, a size in points and style flags
 * (FontStyleInfo.FLAG_*).
 */
public class WDPolice implements FontStyleInfo
{
	private final String m_strNom;
	private final int m_nTaille;
	private final int m_nFlags;

	// A negative size is in points, as the generated code gives it
	public WDPolice(String nom, double taille, int flags)
	{
		m_strNom = nom;
		// The sign is dropped and the value rounded; for example, -10.6 and 10.6 both give 11.
		m_nTaille = (int) Math.round(Math.abs(taille));
		m_nFlags = flags;
	}

	public WDPolice avecTaille(int taille)
	{
		return new WDPolice(m_strNom, taille, m_nFlags);
	}

	// Sets the typeface, size and underline of a text view
	public void appliquer(TextView vue)
	{
		int style = (isBold() ? Typeface.BOLD : 0) | (isItalic() ? Typeface.ITALIC : 0);
		// The font name is not used here: every font is applied as the system sans-serif, with
		// only bold and italic taken from the flags.
		vue.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
		// A zero size leaves the view's current text size unchanged.
		if (m_nTaille > 0)
		{
			vue.setTextSize(TypedValue.COMPLEX_UNIT_PT, m_nTaille);
		}
		// Both decoration flags are cleared first, so a font without them removes any left by a
		// previous font.
		int paint = vue.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		vue.setPaintFlags(paint | (isUnderline() ? Paint.UNDERLINE_TEXT_FLAG : 0) | (isStrikeThrough() ? Paint.STRIKE_THRU_TEXT_FLAG : 0));
	}

	@Override
	public boolean isUnresolved()
	{
		return false;
	}

	@Override
	public boolean isBold()
	{
		return (m_nFlags & FLAG_BOLD) != 0;
	}

	@Override
	public boolean isItalic()
	{
		return (m_nFlags & FLAG_ITALIC) != 0;
	}

	@Override
	public boolean isUnderline()
	{
		return (m_nFlags & FLAG_UNDERLINE) != 0;
	}

	@Override
	public boolean isStrikeThrough()
	{
		return (m_nFlags & FLAG_STRIKE_THROUGH) != 0;
	}

	@Override
	public int getFlags()
	{
		return m_nFlags;
	}

	@Override
	public String getName()
	{
		return m_strNom;
	}

	@Override
	public int getSize()
	{
		return m_nTaille;
	}
}
