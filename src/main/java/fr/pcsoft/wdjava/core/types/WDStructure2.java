/*
 * A structure whose members are kept in two parallel lists, names and values, that grow as members
 * are added. Lookup by name ignores case by lowercasing the stored names, and get() adds a missing
 * member as a new variant, which is how reading or assigning v.Name creates it. Assigning another
 * structure or class instance replaces all members with copies of its members.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDStructure;

import java.util.ArrayList;
import java.util.List;

/**
 * A structure whose members are added while the program runs (what a variant holds after
 * reading a JSON object, or after v.Name = value). Each member is a variant; reading a member
 * that does not exist yet adds it.
 */
public class WDStructure2 extends WDStructure
{
	/**
	 * Same indexes as m_tabMembres; addMember is the only place both grow, which keeps them
	 * aligned.
	 */
	private final List<String> m_tabNoms = new ArrayList<String>();
	private final List<WDObjet> m_tabMembres = new ArrayList<WDObjet>();

	// Adds a member (a new variant when valeur is null) and returns it
	public WDObjet addMember(String sNom, WDObjet valeur)
	{
		WDObjet membre = valeur != null ? valeur : new WDVariant();
		m_tabNoms.add(sNom);
		m_tabMembres.add(membre);
		return membre;
	}

	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		for (int i = 0; i < m_tabNoms.size(); i++)
		{
			// The stored name is lowercased and compared with sNomMembre as given, so callers must
			// pass it lowercased, as get() does; with duplicate names the first one added wins.
			if (m_tabNoms.get(i).toLowerCase().equals(sNomMembre))
			{
				return m_tabMembres.get(i);
			}
		}
		return null;
	}

	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre m)
	{
		// Past the last member returns false, which ends the iteration.
		if (nIndice >= m_tabNoms.size())
		{
			return false;
		}
		m.m_refMembre = m_tabMembres.get(nIndice);
		m.m_strNomMembre = m_tabNoms.get(nIndice);
		// The same name serves as both the internal and the language name.
		m.m_strNomMembreWL = m_tabNoms.get(nIndice);
		m.m_bSerialisable = true;
		return true;
	}

	// Member by name; a missing one is added
	@Override
	public WDObjet get(String sNom)
	{
		WDObjet m = getMembreByName(sNom.toLowerCase());
		// A missing member is added under the name as written, keeping its case.
		return m != null ? m : addMember(sNom, null);
	}

	// Takes the members of the structure given: same names, copied values
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet source = valeur.getValeur();
		// Self-assignment and values that are not WDClasse instances go to WDStructure's own
		// assignment.
		if (source == this || !(source instanceof WDClasse))
		{
			super.setValeur(valeur);
			return;
		}
		// The old members are dropped first, so members absent from the source disappear.
		m_tabNoms.clear();
		m_tabMembres.clear();
		for (WDClasse.Membre m : ((WDClasse) source).getMembres())
		{
			// Each member is a new variant given a clone of the source member's value.
			addMember(m.m_strNomMembreWL, null).setValeur(m.m_refMembre.getClone());
		}
	}

	@Override
	public String getNomType()
	{
		return "Structure";
	}
}
