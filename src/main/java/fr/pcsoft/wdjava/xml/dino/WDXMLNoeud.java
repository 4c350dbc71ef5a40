/*
 * Wraps a DOM element as a language value reached by name from its parent. Reading gives its text;
 * assigning sets that text or points the variable at another node; and the node also works as a
 * collection of its child elements. A wrapper keeps three things: domNode (the designated node,
 * null when the name is absent), parentDom (the DOM node it was reached from) and nom (the name
 * asked for). A missing node can still be written, because creerSiAbsent first appends an element
 * of that name under parentDom. Collection methods rebuild the child-element list from the DOM on
 * each call, so no index is cached and order is document order.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDFormat;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.core.util.WDRandom;
import fr.pcsoft.wdjava.xml.XMLUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XML node (xmlNode): an element of a document reached by name from its parent. A name that is not
 * in the document gives a node without DOM node, whose text is empty and whose children are
 * missing too.
 */
public class WDXMLNoeud extends WDObjet implements WDCollection
{
	// DOM node, null when the element does not exist
	Node domNode;
	// DOM node of the node this one was reached from, and the name asked for
	Node parentDom;
	/**
	 * Name searched for under the parent. It is null for empty loop variables and for out-of-range
	 * elements, and then the element cannot be created.
	 */
	String nom;

	/**
	 * Empty node variable.
	 */
	public WDXMLNoeud(String sNom)
	{
		this(sNom, null, null);
	}

	WDXMLNoeud(String sNom, WDXMLNoeud parentNoeud, Node node)
	{
		nom = sNom;
		// Only the parent's DOM node is kept, not its wrapper, so later reassigning the parent
		// variable does not move this one.
		parentDom = parentNoeud == null ? null : parentNoeud.domNode;
		domNode = node;
	}

	/**
	 * True when the node is not in the document.
	 */
	boolean isNullNode()
	{
		return domNode == null;
	}

	// true when the DOM node carries this name (local name, or name with its prefix)
	static boolean estNomme(Node node, String sNom)
	{
		// Matches by local name or by qualified name: for <ns:item>, both item and ns:item match.
		// Non-element nodes never match.
		return node.getNodeType() == Node.ELEMENT_NODE && (XMLUtil.getNodeName(node, false).equals(sNom) || node.getNodeName().equals(sNom));
	}

	// child elements of a DOM node carrying this name (every child element when sNom is null)
	static List<Node> getFils(Node node, String sNom)
	{
		final List<Node> fils = new ArrayList<Node>();
		if (node != null)
		{
			for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
			{
				// Only element children count; text, comments and processing instructions are
				// skipped.
				if (n.getNodeType() == Node.ELEMENT_NODE && (sNom == null || estNomme(n, sNom)))
				{
					fils.add(n);
				}
			}
		}
		return fils;
	}

	/**
	 * Child element by name (the first of that name); an attribute of that name when no child
	 * element has it; else a missing node.
	 */
	@Override
	public WDObjet get(String sNom)
	{
		// Child elements take priority over attributes: with <a id="1"><id/></a>, get("id") gives
		// the child element.
		final List<Node> fils = getFils(domNode, sNom);
		if (fils.isEmpty() && domNode instanceof Element && ((Element) domNode).hasAttribute(sNom))
		{
			return getAttribut(((Element) domNode).getAttributeNode(sNom), true);
		}
		// With no match the result still records its name and parent, so assigning to it later
		// creates the element.
		return new WDXMLNoeud(sNom, this, fils.isEmpty() ? null : fils.get(0));
	}

	/**
	 * Occurrence (1-based) of this node's name among its parent's children (node[i]).
	 */
	@Override
	public WDObjet get(int iIndice)
	{
		final List<Node> freres = getFreres();
		// Occurrence 1 is the first sibling of this name; 0 or an index past the end gives a
		// missing node. The wrapper is built without a parent wrapper, so parentDom is copied on
		// the next line to keep it tied to the same parent.
		final WDXMLNoeud noeud = new WDXMLNoeud(nom, null, iIndice >= 1 && iIndice <= freres.size() ? freres.get(iIndice - 1) : null);
		noeud.parentDom = parentDom;
		return noeud;
	}

	// the elements carrying this node's name under its parent
	private List<Node> getFreres()
	{
		// A node with no known parent counts only itself, or nothing when missing, so its
		// ..Occurrence is 1 or 0.
		if (parentDom != null)
		{
			return getFils(parentDom, nom);
		}
		final List<Node> freres = new ArrayList<Node>();
		if (domNode != null)
		{
			freres.add(domNode);
		}
		return freres;
	}

	/**
	 * Text of the node: its own text and CDATA children.
	 */
	@Override
	public String getString()
	{
		if (domNode == null)
		{
			return "";
		}
		// Non-element nodes give their node value. A Document's node value is null, so a document
		// reads as empty text.
		if (domNode.getNodeType() != Node.ELEMENT_NODE)
		{
			final String s = domNode.getNodeValue();
			return s == null ? "" : s;
		}
		final StringBuilder sb = new StringBuilder();
		// Only direct text and CDATA children are joined; text inside child elements is left out,
		// so <a>x<b>y</b>z</a> reads as xz.
		for (Node n = domNode.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				sb.append(n.getNodeValue());
			}
		}
		return sb.toString();
	}

	/**
	 * A node compares and converts as its text.
	 */
	@Override
	public boolean isChaine()
	{
		return true;
	}

	@Override
	public boolean isUnicode()
	{
		return true;
	}

	@Override
	public boolean isNull()
	{
		return domNode == null;
	}

	/**
	 * Assigning a node makes this variable designate it; assigning a value sets the text (creating
	 * the element under its parent when it is missing).
	 */
	@Override
	public void setValeur(WDObjet valeur)
	{
		// A node value redirects this variable; any other value is written as the text.
		final WDXMLNoeud noeud = valeur.checkType(WDXMLNoeud.class);
		if (noeud != null)
		{
			setNoeud(noeud);
		}
		else
		{
			setTexte(valeur.getString());
		}
	}

	// this variable designates the same node as noeud
	void setNoeud(WDXMLNoeud noeud)
	{
		// Copies the three references only: both variables then designate the same DOM node, and
		// nothing in the document changes.
		domNode = noeud.domNode;
		parentDom = noeud.parentDom;
		nom = noeud.nom;
	}

	private void setTexte(String sTexte)
	{
		// A missing node is created first. If it still has no DOM node (no parent or no name), the
		// assignment is dropped.
		creerSiAbsent();
		if (domNode == null || domNode.getNodeType() != Node.ELEMENT_NODE)
		{
			return;
		}
		// The next sibling is read before removal, because removing a node clears its sibling
		// links.
		for (Node n = domNode.getFirstChild(); n != null;)
		{
			final Node suivant = n.getNextSibling();
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				domNode.removeChild(n);
			}
			n = suivant;
		}
		// All old text and CDATA go and child elements stay; one text node with the new value is
		// appended after them, so <a>x<b/></a> set to y becomes <a><b/>y</a>.
		domNode.appendChild(domNode.getOwnerDocument().createTextNode(sTexte));
	}

	/**
	 * ..Occurrence: number of elements of this name under the parent; ..Text: the text.
	 */
	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		switch (prop)
		{
			case PROP_OCCURRENCE:
				// Counts the same-named siblings under the parent, not this node's children.
				return new WDEntier(getFreres().size());
			case PROP_TEXTE:
				return new WDChaineU(getString());
			default:
				return super.getProp(prop);
		}
	}

	/**
	 * FOR EACH over the child elements (named filtre when given) of this node.
	 */
	@Override
	public IWDParcours createParcours(WDObjet varParcours, WDObjet varIndice, WDObjet varCompteur, WDObjet filtre, boolean bValeur, boolean bCroissant)
	{
		return new NoeudParcours(this, varParcours, varIndice, varCompteur, filtre, bValeur, bCroissant);
	}

	/**
	 * Number of child elements.
	 */
	@Override
	public long getCount()
	{
		// Counts child elements of any name; a missing node gives 0.
		return getFils(domNode, null).size();
	}

	@Override
	public long getSize()
	{
		return getCount();
	}

	/**
	 * Child element at a 0-based position.
	 */
	@Override
	public WDObjet getElementAt(int nIndice)
	{
		final List<Node> fils = getFils(domNode, null);
		final Node node = nIndice >= 0 && nIndice < fils.size() ? fils.get(nIndice) : null;
		// 0-based, unlike get(int) and the indexes of insertAt, removeAt, moveElement and
		// swapElements, which are 1-based.
		return new WDXMLNoeud(node == null ? null : XMLUtil.getNodeName(node, false), this, node);
	}

	/**
	 * Empty node (loop variable of a FOR EACH over nodes).
	 */
	@Override
	public WDObjet createElement()
	{
		return new WDXMLNoeud((String) null);
	}

	/**
	 * Attribute wrapper of an attribute of this node (none when bCreer is false: no wrapper is kept).
	 */
	WDXMLAttribut getAttribut(Attr attr, boolean bCreer)
	{
		// With bCreer false the caller gets null.
		return bCreer ? new WDXMLAttribut(attr, this) : null;
	}

	/**
	 * The DOM node of this node.
	 */
	Node getCurrentNode()
	{
		return domNode;
	}

	boolean isReadOnly()
	{
		return false;
	}

	/**
	 * Removes every attribute of a DOM element.
	 */
	void removeAttributes(Node node)
	{
		if (node instanceof Element)
		{
			final Element element = (Element) node;
			// Always removes item(0), because the attribute map is live and shrinks with each
			// removal.
			while (element.getAttributes().getLength() > 0)
			{
				element.removeAttributeNode((Attr) element.getAttributes().item(0));
			}
		}
	}

	/* The child elements as a collection (NoeudCollectionProxy / NoeudCollectionWrapper) */

	public WDObjet getElementAt(long nIndice)
	{
		return getElementAt((int) nIndice);
	}

	public WDObjet getElementByName(String sNom)
	{
		return get(sNom);
	}

	// type of the elements: XML node
	public int getElementType()
	{
		return 2003;
	}

	public boolean isAllloue()
	{
		return domNode != null;
	}

	// copies the elements from a 0-based position into the array; returns how many
	public int readElements(int iDebut, WDObjet[] tElements)
	{
		int n = 0;
		// getCount rescans the children on every turn, so the loop costs one scan per element
		// copied.
		for (; n < tElements.length && iDebut + n < getCount(); n++)
		{
			tElements[n] = getElementAt(iDebut + n);
		}
		return n;
	}

	// gives the values to the elements from a 0-based position; returns how many
	public int writeElements(WDFormat format, int iDebut, int iNombre, WDObjet[] tValeurs)
	{
		int n = 0;
		// Stops at whichever limit comes first: iNombre, the array length or the number of
		// children.
		for (; n < iNombre && n < tValeurs.length && iDebut + n < getCount(); n++)
		{
			getElementAt(iDebut + n).setValeur(tValeurs[n]);
		}
		return n;
	}

	// a copy of a node's element for this document, or a new element holding the value's text
	private Node copier(WDObjet valeur)
	{
		final WDXMLNoeud noeud = valeur.checkType(WDXMLNoeud.class);
		final org.w3c.dom.Document doc = domNode.getOwnerDocument();
		// An element from any document is deep-copied into this one with importNode, so the source
		// stays where it was. Any other value, and a missing node too, becomes a new element named
		// after this node holding its text: adding "x" to node items appends <items>x</items>.
		if (noeud != null && noeud.domNode != null && noeud.domNode.getNodeType() == Node.ELEMENT_NODE)
		{
			return doc.importNode(noeud.domNode, true);
		}
		final Node element = doc.createElement(nom);
		element.appendChild(doc.createTextNode(valeur.getString()));
		return element;
	}

	// creates the element under its parent when it is missing
	private void creerSiAbsent()
	{
		if (domNode == null && parentDom != null && nom != null)
		{
			// When the parent is the Document itself, it serves as its own factory, since a
			// Document's getOwnerDocument is null.
			final org.w3c.dom.Document doc = parentDom.getNodeType() == Node.DOCUMENT_NODE ? (org.w3c.dom.Document) parentDom : parentDom.getOwnerDocument();
			domNode = parentDom.appendChild(doc.createElement(nom));
		}
	}

	// adds a copy at the end; returns its index (1-based)
	public int addElement(WDObjet valeur)
	{
		creerSiAbsent();
		domNode.appendChild(copier(valeur));
		// The child count after appending equals the new element's 1-based position.
		return (int) getCount();
	}

	// inserts a copy before the element at the index (1-based)
	public void insertAt(WDObjet valeur, WDObjet indice)
	{
		creerSiAbsent();
		final List<Node> fils = getFils(domNode, null);
		final int i = indice.getInt() - 1;
		// Index 2 inserts before the second child element. An index outside 1..count gives null,
		// which makes insertBefore append at the end.
		domNode.insertBefore(copier(valeur), i >= 0 && i < fils.size() ? fils.get(i) : null);
	}

	// removes the element at the index (1-based); returns the new count
	public int removeAt(WDObjet indice)
	{
		final List<Node> fils = getFils(domNode, null);
		final int i = indice.getInt() - 1;
		// An out-of-range index removes nothing, and the count is still returned.
		if (i >= 0 && i < fils.size())
		{
			domNode.removeChild(fils.get(i));
		}
		return (int) getCount();
	}

	public void removeAll()
	{
		// Iterates a list built beforehand, so removing nodes does not disturb the loop; text
		// between the elements stays.
		for (Node n : getFils(domNode, null))
		{
			domNode.removeChild(n);
		}
	}

	// puts the child elements back in the order of the list
	private void reordonner(List<Node> fils)
	{
		for (Node n : fils)
		{
			// appendChild on a node already under domNode moves it, so appending in list order
			// leaves the elements in that order, after any non-element children.
			domNode.appendChild(n);
		}
	}

	public void shuffle()
	{
		final List<Node> fils = getFils(domNode, null);
		Collections.shuffle(fils, WDRandom.random);
		reordonner(fils);
	}

	public void reverse()
	{
		final List<Node> fils = getFils(domNode, null);
		Collections.reverse(fils);
		reordonner(fils);
	}

	// moves the element at iDe to iVers (1-based)
	public void moveElement(int iDe, int iVers)
	{
		final List<Node> fils = getFils(domNode, null);
		// With children a,b,c,d, moveElement(1,3) removes a and inserts it at index 2, giving
		// b,c,a,d.
		fils.add(iVers - 1, fils.remove(iDe - 1));
		reordonner(fils);
	}

	// swaps the elements at two indexes (1-based)
	public void swapElements(int i1, int i2)
	{
		final List<Node> fils = getFils(domNode, null);
		Collections.swap(fils, i1 - 1, i2 - 1);
		reordonner(fils);
	}

	// sorts the child elements by their text
	public void sort(int iIndice, WDFormat format)
	{
		final List<Node> fils = getFils(domNode, null);
		// Sorts by plain Java string order of each child's direct text, so chars compare by code:
		// "B" comes before "a", and "10" before "9".
		fils.sort(Comparator.comparing((Node n) -> new WDXMLNoeud(null, null, n).getString()));
		reordonner(fils);
	}
}
