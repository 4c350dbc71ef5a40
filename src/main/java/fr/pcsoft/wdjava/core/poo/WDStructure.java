/*
 * Structure assignment member by member: setValeur pairs each member of this structure with the
 * same-named member of the source through getMembres and getMembreByName. razVariable empties
 * every member, and getClone builds a new instance and then fills it with setValeur.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.lang.reflect.Constructor;

/**
 * A structure: a value made of members. Assigning a structure copies every member (arrays and
 * nested structures included), so two variables never share their members.
 */
public abstract class WDStructure extends WDClasse
{
	// Copies the members of a structure, matched by name; members the source lacks are left alone
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet source = valeur.getValeur();
		if (source == this)
		{
			return;
		}
		if (!(source instanceof WDClasse))
		{
			WDErreurManager.raiseError("Cannot assign " + source.getNomType() + " to structure " + getNomType());
		}
		WDClasse src = (WDClasse) source;
		for (Membre m : getMembres())
		{
			// Members are matched by language name, lower-cased as getMembreByName expects, so
			// they need not be in the same order or class; each member's own setValeur does the
			// copy.
			WDObjet s = src.getMembreByName(m.m_strNomMembreWL.toLowerCase());
			if (s != null)
			{
				m.m_refMembre.setValeur(s);
			}
		}
	}

	// Resets every member to the empty value of its type
	@Override
	public void razVariable()
	{
		for (Membre m : getMembres())
		{
			m.m_refMembre.razVariable();
		}
	}

	// A new structure of the same class holding a copy of the members
	@Override
	public WDObjet getClone()
	{
		WDStructure copie;
		try
		{
			Constructor<? extends WDStructure> c = getClass().getDeclaredConstructor();
			c.setAccessible(true);
			copie = c.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			// A structure class without a no-argument constructor cannot be cloned.
			throw new IllegalStateException(e);
		}
		copie.setValeur(this);
		return copie;
	}
}
