/*
 * Walks the child elements of one node for a FOR EACH loop, forward or backward, skipping text and
 * other non-element nodes. When a limit name is set, elements of other names are skipped too. One
 * start method picks the first or last accepted child, and the step methods move from currentNode
 * to the next or previous accepted sibling, each storing what it found back in currentNode.
 * onMatched wraps that DOM node as the loop element. finParcours leaves the loop variable on the
 * last element walked.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.base.AbstractParcours;
import fr.pcsoft.wdjava.xml.XMLUtil;

import org.w3c.dom.Node;

/**
 * FOR EACH over the child elements of a node, filtered by name when a limit is given. Does the work
 * of XmlNodeParcours, which keeps its messages behind hidden strings and cannot load.
 */
class NoeudParcours extends AbstractParcours
{
	/**
	 * The node whose children are walked; its domNode is read again at each start, so DOM changes
	 * made between loops are seen.
	 */
	private final WDXMLNoeud noeud;
	private Node currentNode = null;
	private WDXMLNoeud currentElement = null;

	NoeudParcours(WDXMLNoeud noeud_p, WDObjet varParcours, WDObjet varIndice, WDObjet varCompteur, WDObjet filtre, boolean bValeur, boolean bCroissant)
	{
		super(varParcours, varIndice, varCompteur, filtre, bCroissant, bValeur);
		noeud = noeud_p;
	}

	// element nodes, of the limit's name when one is set
	private boolean accepte(Node node)
	{
		// With no limit every element child is taken. With a limit, estNomme accepts a match on
		// either the local name or the prefixed name.
		return node.getNodeType() == Node.ELEMENT_NODE && (limit == null || WDXMLNoeud.estNomme(node, limit.getString()));
	}

	@Override
	protected void setUp()
	{
	}

	@Override
	protected void initialize()
	{
		// Clearing currentNode makes a step taken before a start find nothing, which ends the
		// walk.
		currentNode = null;
	}

	// first accepted child (forward start)
	@Override
	protected boolean hasNextBackward()
	{
		// A missing node has no DOM node and so no children: the walk ends at once with false.
		Node n = noeud.domNode == null ? null : noeud.domNode.getFirstChild();
		while (n != null && !accepte(n))
		{
			n = n.getNextSibling();
		}
		// Saved so the next step continues from here. At the end it becomes null, so any further
		// step also returns false.
		currentNode = n;
		return n != null;
	}

	// next accepted sibling
	@Override
	protected boolean hasNextForward()
	{
		Node n = currentNode == null ? null : currentNode.getNextSibling();
		while (n != null && !accepte(n))
		{
			n = n.getNextSibling();
		}
		currentNode = n;
		return n != null;
	}

	// last accepted child (backward start)
	@Override
	protected boolean stepForward()
	{
		Node n = noeud.domNode == null ? null : noeud.domNode.getLastChild();
		while (n != null && !accepte(n))
		{
			n = n.getPreviousSibling();
		}
		currentNode = n;
		return n != null;
	}

	// previous accepted sibling
	@Override
	protected boolean stepBackward()
	{
		Node n = currentNode == null ? null : currentNode.getPreviousSibling();
		while (n != null && !accepte(n))
		{
			n = n.getPreviousSibling();
		}
		currentNode = n;
		return n != null;
	}

	// the element found becomes the loop variable; the counter goes to the index variables
	@Override
	protected void onMatched()
	{
		// A new wrapper for each match, named by its local name, with this walk's node as parent,
		// so the loop body gets a distinct variable per element.
		currentElement = new WDXMLNoeud(XMLUtil.getNodeName(currentNode, false), noeud, currentNode);
		// Each variable is set only when it was given, so a FOR EACH without index or counter
		// variables still runs.
		if (end != null)
		{
			end.setValeur(count);
		}
		if (current != null)
		{
			current.setValeur(count);
		}
	}

	// after the loop the variable designates the last element walked
	@Override
	public void finParcours()
	{
		// Only when at least one element matched and a loop variable exists; an empty walk leaves
		// the variable as it was.
		if (count > 0 && currentElement != null && begin != null)
		{
			begin.setValeur(currentElement);
		}
	}

	@Override
	public Object getElementCourant()
	{
		return getVariableParcours();
	}

	@Override
	public WDObjet getSource()
	{
		return noeud;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return currentElement;
	}
}
