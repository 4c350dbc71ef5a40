/*
 * A namespace prefix and URI pair that reads as its URI and can add or remove its xmlns
 * declaration on a DOM element. The empty prefix stands for the default namespace.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;

import org.w3c.dom.Element;

/**
 * XML namespace (xmlNamespace): a prefix and its URI; reads as the URI.
 */
public class WDXMLNamespace extends WDObjet
{
	private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

	private String prefixe = "";
	private String uri = "";

	/**
	 * Empty namespace variable.
	 */
	public WDXMLNamespace()
	{
	}

	WDXMLNamespace(String sPrefixe, String sUri)
	{
		prefixe = sPrefixe;
		uri = sUri;
	}

	@Override
	public String getString()
	{
		return uri;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDXMLNamespace(prefixe, uri);
	}

	// name of the declaring attribute
	private String getNomDeclaration()
	{
		// Prefix ns gives xmlns:ns; the empty prefix gives plain xmlns.
		return prefixe.isEmpty() ? "xmlns" : "xmlns:" + prefixe;
	}

	/**
	 * Declares the namespace on an element.
	 */
	void declare(Element element)
	{
		element.setAttributeNS(XMLNS_URI, getNomDeclaration(), uri);
	}

	/**
	 * Removes the declaration from an element.
	 */
	void removeDeclaration(Element element)
	{
		// removeAttributeNS takes the local name, so it is given the prefix alone (ns for
		// xmlns:ns), while declare passes the qualified name.
		element.removeAttributeNS(XMLNS_URI, prefixe.isEmpty() ? "xmlns" : prefixe);
	}
}
