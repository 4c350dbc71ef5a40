/*
 * Keeps named DOM documents in two static maps that share a key: one holds the document, the other
 * holds the node new children go under. xmlDocument must run first to create both entries.
 * xmlAjouteFils builds under the current node and can move down into the new element, XMLParent
 * moves back up, and xmlTermine removes both entries. Every access is synchronized on the class,
 * so the two maps change together across threads.
 */
package fr.pcsoft.wdjava.api;

import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.xml.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classic XML functions: documents known by name, built node by node from a current node.
 */
public class WDAPIXmlClassic
{
	// Documents by name, and the current node of each
	private static final Map<String, Document> documents = new HashMap<String, Document>();
	private static final Map<String, Node> noeudsCourants = new HashMap<String, Node>();

	/**
	 * XMLDocument: creates an empty document under this name (replacing one of the same name).
	 */
	public static synchronized WDObjet xmlDocument(String sNomDoc)
	{
		final Document doc = XMLUtil.creerDocument();
		documents.put(sNomDoc, doc);
		// The document node itself starts as the current node, so the first child added becomes
		// the root element.
		noeudsCourants.put(sNomDoc, doc);
		return new WDBooleen(true);
	}

	/**
	 * XMLAddChild: adds an element with its text under the current node; with bDevientCourant the
	 * new element becomes the current node.
	 */
	public static synchronized WDObjet xmlAjouteFils(String sNomDoc, String sNom, String sValeur, boolean bDevientCourant)
	{
		final Document doc = documents.get(sNomDoc);
		if (doc == null)
		{
			return new WDBooleen(false);
		}
		try
		{
			final Element fils = doc.createElement(sNom);
			// A null or empty value gives an element with no text node.
			if (sValeur != null && !sValeur.isEmpty())
			{
				fils.appendChild(doc.createTextNode(sValeur));
			}
			// A current node exists whenever the document does, because both maps are filled and
			// cleared together.
			noeudsCourants.get(sNomDoc).appendChild(fils);
			if (bDevientCourant)
			{
				noeudsCourants.put(sNomDoc, fils);
			}
			return new WDBooleen(true);
		}
		catch (org.w3c.dom.DOMException e)
		{
			// An invalid element name, or a second element directly under the document node,
			// raises DOMException and gives false.
			return new WDBooleen(false);
		}
	}

	/**
	 * XMLParent: the parent of the current node becomes the current node.
	 */
	public static synchronized WDObjet XMLParent(String sNomDoc)
	{
		final Node courant = noeudsCourants.get(sNomDoc);
		// The document node has no parent, so moving up stops there and gives false.
		if (courant == null || courant.getParentNode() == null)
		{
			return new WDBooleen(false);
		}
		noeudsCourants.put(sNomDoc, courant.getParentNode());
		return new WDBooleen(true);
	}

	/**
	 * XMLClose: forgets the document.
	 */
	public static synchronized void xmlTermine(String sNomDoc)
	{
		documents.remove(sNomDoc);
		noeudsCourants.remove(sNomDoc);
	}

	/**
	 * The document of this name, or null (for XMLBuildString).
	 */
	static synchronized Document getDocument(String sNomDoc)
	{
		return documents.get(sNomDoc);
	}
}
