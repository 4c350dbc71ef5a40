/*
 * Member access for generated classes: subclasses answer lookups by lower-case name or by
 * position, and this base builds the member list and name-based access on top of those two hooks.
 * Here both hooks answer nothing.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the classes and structures of a project. A generated class lists its members twice:
 * by lower-case name (getMembreByName) and by position (getMembreByIndex); an unknown name or a
 * position past the last member falls through to this base, which has none.
 */
public abstract class WDClasse extends WDObjet
{
	/**
	 * One member, as getMembreByIndex describes it.
	 */
	public static class Membre
	{
		// The member's variable
		public WDObjet m_refMembre;
		// Java field name (mWD_...)
		public String m_strNomMembre;
		public boolean m_bStatique;
		// Name in the language
		public String m_strNomMembreWL;
		public boolean m_bSerialisable;
	}

	// Member by its lower-case name; null when there is no such member
	protected WDObjet getMembreByName(String sNomMembre)
	{
		return null;
	}

	// Fills m with the member at nIndice (0-based); false past the last member
	protected boolean getMembreByIndex(int nIndice, Membre m)
	{
		return false;
	}

	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return null;
	}

	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		return null;
	}

	// The members in declaration order
	public List<Membre> getMembres()
	{
		List<Membre> membres = new ArrayList<Membre>();
		// Positions are asked from 0 upward until getMembreByIndex returns false, with a fresh
		// Membre each time because the hook fills the object it is given. A class with no members
		// gives an empty list.
		for (int i = 0;; i++)
		{
			Membre m = new Membre();
			if (!getMembreByIndex(i, m))
			{
				return membres;
			}
			membres.add(m);
		}
	}

	// Member by name, whatever its case
	@Override
	public WDObjet get(String sNom)
	{
		// The name is lower-cased before the lookup, so Total, TOTAL and total reach the same
		// member, and the generated lookup must use lower-case keys.
		WDObjet m = getMembreByName(sNom.toLowerCase());
		if (m == null)
		{
			WDErreurManager.raiseError("Unknown member " + sNom + " in " + getNomType());
		}
		return m;
	}

	// A structure or an object has no text value
	@Override
	public String getString()
	{
		return "";
	}

	// The project's name for the class: GWDCTicketStruct gives TicketStruct
	@Override
	public String getNomType()
	{
		String s = getClass().getSimpleName();
		// A name without the prefix is kept whole.
		return s.startsWith("GWDC") ? s.substring(4) : s;
	}
}
