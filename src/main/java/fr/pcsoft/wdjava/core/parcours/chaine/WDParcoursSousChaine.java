/*
 * Splits the text once, when the walk is built, into a fixed list of pieces that SequenceParcours
 * then reads by position. Later changes to the source text do not change the walk.
 */
package fr.pcsoft.wdjava.core.parcours.chaine;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.base.SequenceParcours;
import fr.pcsoft.wdjava.core.types.WDChaine;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * FOR EACH STRING: walks the pieces of a text between separators. Empty pieces count (a,,b gives
 * a, "" and b), the text after the last separator is the last piece, an empty text has none.
 */
public class WDParcoursSousChaine extends SequenceParcours
{
	private final WDObjet m_chaine;
	private final List<String> m_tabMorceaux;

	private WDParcoursSousChaine(WDObjet varParcours, WDObjet varIndice, WDObjet varCompteur, WDObjet chaine, String sSeparateur)
	{
		// No filter, from the first piece, and always by value, so the loop variable receives each
		// piece through setValeur.
		super(varParcours, varIndice, varCompteur, null, true, true);
		m_chaine = chaine;
		String s = chaine.getString();
		// Pattern.quote makes the separator literal, so "." or "|" are not read as regex syntax,
		// and limit -1 keeps trailing empty pieces ("a,b," gives a, b and ""). An empty text is
		// tested on its own because split would give it one empty piece.
		m_tabMorceaux = s.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(s.split(Pattern.quote(sSeparateur), -1));
	}

	/**
	 * Walks the pieces of chaine cut at sSeparateur: varParcours receives each piece,
	 * varIndice its number, varCompteur the pass count (both may be null); nOptions is the
	 * walk option of the generated code, a piece is always a copy.
	 */
	public static IWDParcours pourTout(WDObjet varParcours, WDObjet varIndice, WDObjet varCompteur, WDObjet chaine, String sSeparateur, int nOptions)
	{
		return new WDParcoursSousChaine(varParcours, varIndice, varCompteur, chaine, sSeparateur);
	}

	@Override
	public WDObjet itemAt(int index)
	{
		return new WDChaine(m_tabMorceaux.get(index));
	}

	@Override
	public int getCount()
	{
		return m_tabMorceaux.size();
	}

	@Override
	public WDObjet getSource()
	{
		return m_chaine;
	}
}
