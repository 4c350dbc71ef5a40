/*
 * Produces XML text. One function serializes a document kept by name in WDAPIXmlClassic; the other
 * escapes plain text so it can be used inside XML.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.xml.XMLUtil;

import org.w3c.dom.Document;

/**
 * XML functions on text.
 */
public class WDAPIXml
{
	/**
	 * XMLBuildString: XML text (with its declaration) of a document built with the classic functions;
	 * empty for an unknown document.
	 */
	public static WDObjet xmlConstruitChaine(WDObjet nomDoc)
	{
		final Document doc = WDAPIXmlClassic.getDocument(nomDoc.getString());
		if (doc == null)
		{
			return new WDChaineU("");
		}
		try
		{
			// Any serialization failure gives an empty string, the same result as an unknown name,
			// rather than an error.
			return new WDChaineU(XMLUtil.serialiser(doc));
		}
		catch (Exception e)
		{
			return new WDChaineU("");
		}
	}

	/**
	 * TextToXML: the text with the characters that XML reserves written as entities.
	 */
	public static WDObjet texteVersXML(WDObjet texte)
	{
		final String s = texte.getString();
		final StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			final char c = s.charAt(i);
			// All five predefined XML entities are replaced: a<b & "c" gives a&lt;b &amp;
			// &quot;c&quot;.
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return new WDChaineU(sb.toString());
	}
}
