/*
 * Wraps one DOM attribute as a string value. A wrapper may also stand for an attribute that does
 * not exist yet: it then holds only the name and, when creation is allowed, the owning node, so
 * the first assignment adds the attribute. After invalidate both references are dropped, and the
 * wrapper reads as null and empty.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XML attribute (xmlAttribute) of a node; reads and writes as its value. An attribute asked for by a
 * name the element lacks is created on the element when a value is assigned.
 */
public class WDXMLAttribut extends WDObjet
{
	/**
	 * Null while the attribute does not exist or after invalidate; getString then gives an empty
	 * string and isNull gives true.
	 */
	private Attr attr;
	private WDXMLNoeud parentNoeud;
	private String nom;

	/**
	 * Empty attribute variable.
	 */
	public WDXMLAttribut()
	{
	}

	/**
	 * Attribute sNom of noeud, not (yet) in the document; bNouveau tells it may be created.
	 */
	WDXMLAttribut(String sNom, WDXMLNoeud noeud, boolean bNouveau)
	{
		nom = sNom;
		// Without bNouveau no parent is kept, so setValeur can never create the attribute and
		// assignments are ignored.
		parentNoeud = bNouveau ? noeud : null;
	}

	WDXMLAttribut(Attr attr_p, WDXMLNoeud noeud)
	{
		attr = attr_p;
		parentNoeud = noeud;
		nom = attr_p.getName();
	}

	@Override
	public String getString()
	{
		return attr == null ? "" : attr.getValue();
	}

	@Override
	public boolean isChaine()
	{
		return true;
	}

	@Override
	public boolean isNull()
	{
		return attr == null;
	}

	/**
	 * Sets the value, creating the attribute on its element when needed.
	 */
	@Override
	public void setValeur(WDObjet valeur)
	{
		// Creation needs all of these: no attribute yet, a parent kept, a parent whose DOM node is
		// currently an element, and a name.
		if (attr == null && parentNoeud != null && parentNoeud.getCurrentNode() instanceof Element && nom != null)
		{
			final Element element = (Element) parentNoeud.getCurrentNode();
			// setAttribute returns nothing, so the new Attr is looked up by name right after; the
			// value is then written by the common branch below.
			element.setAttribute(nom, "");
			attr = element.getAttributeNode(nom);
		}
		if (attr != null)
		{
			attr.setValue(valeur.getString());
		}
	}

	/**
	 * The DOM attribute.
	 */
	Node getNode()
	{
		return attr;
	}

	/**
	 * Copy of this attribute for another document (not attached to an element).
	 */
	WDObjet cloneForDocument(Document doc)
	{
		// Built from the name and value only, so the copy belongs to doc but is attached to no
		// element and keeps no link to the source.
		final Attr copie = doc.createAttribute(attr.getName());
		copie.setValue(attr.getValue());
		return new WDXMLAttribut(copie, null);
	}

	/**
	 * The attribute has left its element: it no longer designates it.
	 */
	void invalidate()
	{
		attr = null;
		parentNoeud = null;
	}

	void setParentNoeud(WDXMLNoeud noeud)
	{
		parentNoeud = noeud;
	}
}
