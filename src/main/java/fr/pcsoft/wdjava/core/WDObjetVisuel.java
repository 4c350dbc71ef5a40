/*
 * Holds the name of a window or control in one field that starts empty, is replaced by setNom and
 * is returned unchanged by getNom.
 */
package fr.pcsoft.wdjava.core;

/**
 * Base of the objects shown on screen (windows and controls): an object with a name.
 */
public abstract class WDObjetVisuel extends WDObjet
{
	protected String m_strNom = "";

	public void setNom(String nom)
	{
		m_strNom = nom;
	}

	public String getNom()
	{
		return m_strNom;
	}
}
