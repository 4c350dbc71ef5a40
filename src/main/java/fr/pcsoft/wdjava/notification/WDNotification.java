/*
 * An immutable notification value whose text is fixed when it is built, with null stored as empty
 * text.
 */
package fr.pcsoft.wdjava.notification;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Une variable Notification : la notification reçue que le runtime passe à la procédure de réception ; ..Contenu
 * en est le texte.
 */
public class WDNotification extends WDObjet
{
	private final String m_contenu;

	public WDNotification(String contenu)
	{
		m_contenu = contenu != null ? contenu : "";
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		// Each read builds a new WDChaineU from the stored text.
		return prop == EWDPropriete.PROP_CONTENU ? new WDChaineU(m_contenu) : super.getProp(prop);
	}

	@Override
	public String getString()
	{
		return m_contenu;
	}
}
