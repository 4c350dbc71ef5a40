/*
 * Wraps one object and forwards its text, bytes, types and names to it. Only setValeur and
 * razVariable can replace the wrapped object, so several variables may share the object they were
 * given.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

import java.lang.reflect.Constructor;

/**
 * A variable that refers to an object (XML document or node, image, position, ...). Reading
 * goes to the object; assigning an object of the same kind makes the variable refer to it,
 * any other value is given to the object.
 */
public class WDInstance extends WDObjet
{
	private WDObjet m_objet;

	public WDInstance(WDObjet objet)
	{
		m_objet = objet;
	}

	@Override
	public WDObjet getValeur()
	{
		return m_objet;
	}

	@Override
	public String getString()
	{
		return m_objet.getString();
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return m_objet.getDonneeBinaire();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet objet = valeur.getValeur();
		// isInstance also accepts subclasses. Any other value is passed as received to the current
		// object to convert.
		if (m_objet.getClass().isInstance(objet))
		{
			m_objet = objet;
		}
		else
		{
			m_objet.setValeur(valeur);
		}
	}

	// Refers to a new, empty object of the same class (or resets the object when it has no such constructor)
	@Override
	public void razVariable()
	{
		try
		{
			// The no-argument constructor may be private, hence setAccessible. Without one, the
			// current object resets itself in place, and any other variable sharing it sees that
			// too.
			Constructor<? extends WDObjet> c = m_objet.getClass().getDeclaredConstructor();
			c.setAccessible(true);
			m_objet = c.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			m_objet.razVariable();
		}
	}

	@Override
	public int getTypeVar()
	{
		return m_objet.getTypeVar();
	}

	@Override
	public int getTypeVarExt()
	{
		return m_objet.getTypeVarExt();
	}

	@Override
	public String getNomType()
	{
		return m_objet.getNomType();
	}
}
