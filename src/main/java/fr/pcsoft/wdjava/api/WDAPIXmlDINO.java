/*
 * Parses XML text with XMLUtil and wraps the resulting tree as a language xmlDocument.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.xml.XMLUtil;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

/**
 * XML functions on xmlDocument variables.
 */
public class WDAPIXmlDINO
{
	/**
	 * XMLOpen: the document read from the XML text given (the only source mode the app uses);
	 * malformed text raises an error (WDException).
	 */
	public static WDObjet xmlOuvre(WDObjet source, int iMode)
	{
		try
		{
			return WDXMLDocument.creer(XMLUtil.parser(source.getString()));
		}
		catch (Exception e)
		{
			// Any exception from parsing or wrapping becomes the language error, with the parser's
			// message appended.
			WDErreurManager.raiseError("Invalid XML: " + e.getMessage());
			return null;
		}
	}
}
