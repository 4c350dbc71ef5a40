/*
 * Serialises a variable as XML text into a buffer. ecrire walks the value recursively, and each
 * value is unwrapped with getValeur first. Collections repeat their element name with no wrapper,
 * and class instances nest their serialisable members. Other values become escaped text.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

/**
 * Sérialise: writes a variable as XML text (format 512, the one the project uses). A structure
 * gives an element named after its type with one child per member; an array member repeats its
 * element once per array element.
 */
public final class WDAPISerialise
{
	private WDAPISerialise()
	{
	}

	// Sérialise(variable, buffer, format): the XML text of the variable goes into the buffer
	public static void serialise(WDObjet variable, WDObjet buffer, int nFormat)
	{
		// The root element takes the value's type name.
		WDObjet valeur = variable.getValeur();
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		ecrire(sb, valeur.getNomType(), valeur);
		buffer.setValeur(sb.toString());
	}

	// Writes the element nom for a value
	private static void ecrire(StringBuilder sb, String sNom, WDObjet v)
	{
		WDObjet valeur = v.getValeur();
		// A collection writes one element per item under the same name, so an empty collection
		// writes nothing at all.
		if (valeur instanceof WDCollection)
		{
			WDCollection c = (WDCollection) valeur;
			for (int i = 0; i < c.getCount(); i++)
			{
				ecrire(sb, sNom, c.getElementAt(i));
			}
			return;
		}
		sb.append('<').append(sNom).append('>');
		if (valeur instanceof WDClasse)
		{
			sb.append('\n');
			for (WDClasse.Membre m : ((WDClasse) valeur).getMembres())
			{
				// Members without m_bSerialisable are left out.
				if (m.m_bSerialisable)
				{
					ecrire(sb, m.m_strNomMembreWL, m.m_refMembre);
				}
			}
		}
		else
		{
			// "&" is escaped first so the entities added after it are not escaped again; quotes
			// are kept as they are.
			sb.append(valeur.getString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		}
		sb.append("</").append(sNom).append(">\n");
	}
}
