/*
 * Document variable: a node whose DOM node is the Document itself, with an empty name and no
 * parent, so its child elements are the root element(s).
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.xml.XMLUtil;

import org.w3c.dom.Document;

/**
 * XML document (xmlDocument): the node whose children are the root element(s).
 */
public class WDXMLDocument extends WDXMLNoeud
{
	/**
	 * Empty document.
	 */
	public WDXMLDocument()
	{
		this(XMLUtil.creerDocument());
	}

	private WDXMLDocument(Document doc)
	{
		super("", null, doc);
	}

	/**
	 * Document over a parsed DOM document.
	 */
	public static WDXMLDocument creer(Document doc)
	{
		return new WDXMLDocument(doc);
	}
}
