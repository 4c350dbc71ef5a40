/*
 * Walks the child elements of one wrapped XML node, keeping only those whose name equals limit
 * when limit is set. stepForward starts on the last matching child and stepBackward moves to
 * earlier ones, while hasNextBackward starts on the first and hasNextForward moves to later ones.
 * onMatched wraps each hit and updates end and current, and finParcours copies the last wrapper
 * into the loop variable.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.base.AbstractParcours;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.xml.XMLUtil;

import org.w3c.dom.Node;

class XmlNodeParcours extends AbstractParcours {
	private static final String[] MESSAGES = {decode(prepare("")), decode(prepare(""))};
	final WDXMLNoeud noeud;
	/**
	 * DOM position of the walk: null before the first step and once a step runs past the last
	 * match, after which the moving steps return false.
	 */
	private Node currentNode = null;
	/**
	 * Built by onMatched and kept after currentNode becomes null, so finParcours can still hand
	 * over the last match.
	 */
	private WDXMLNoeud currentElement = null;

	protected XmlNodeParcours(WDXMLNoeud noeud, WDObjet begin, WDObjet end, WDObjet current, WDObjet limit, boolean forward, boolean reversed) {
		super(begin, end, current, limit, forward, reversed);
		this.noeud = noeud;
	}

	// Accepts element nodes, filtered by name when a limit is set
	private final boolean isMatchingElement(Node node) {
		// Text, comment and any other non-element children never match.
		boolean matching = ((node.getNodeType() == Node.ELEMENT_NODE));
		if ((matching) && (this.limit != null)) {
			matching = (this.limit.opEgal(XMLUtil.getNodeName(node, false) ));
		}
		return matching;
	}

	// XOR-decodes an obfuscated string with a 5-character key
	private static String decode(char[] arrayOfChar) {
		int i = arrayOfChar.length;
		for (int j = 0; i > j; j++) {
			int k = arrayOfChar[j];
			k = (k) ^ ((j%5)==0?0x2b:(j%5)==1?0x8:(j%5)==2?0xe:(j%5)==3?0x5:0x9);
			arrayOfChar[j] = ((char)k);
		}
		return new String(arrayOfChar).intern();
	}

	// Single-character strings get an extra XOR before decoding
	private static char[] prepare(String paramString) {
		char[] arrayOfChar = paramString.toCharArray();
		if (arrayOfChar.length<2) {
			arrayOfChar[0] ^= 0x9;
		}
		return arrayOfChar;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected boolean stepForward() {
		boolean found = false;
		if (!this.noeud.isNullNode()) {
			Node node;
			// Scans back from the last child, skipping non-matching nodes: with children <a/>,
			// text, <b/>, <a/> and limit "a" it stops on the final <a/>.
			for (node = this.noeud.domNode.getLastChild(); (node != null) && (!isMatchingElement(node)); node = node.getPreviousSibling()) {
				;
			}
			this.currentNode = node;
			found = (this.currentNode != null);
		}
		return found;
	}

	@Override
	protected boolean stepBackward() {
		boolean found = false;
		if (this.currentNode != null) {
			Node node;
			for (node = this.currentNode.getPreviousSibling(); (node != null) && (!isMatchingElement(node)); node = node.getPreviousSibling()) {
				;
			}
			this.currentNode = node;
			found = (this.currentNode != null);
		}
		return found;
	}

	@Override
	protected void onMatched() {
		DebugLog.assertTrue(this.currentNode != null, MESSAGES[1]);
		if (this.currentNode != null) {
			// In a reversed walk the wrapper gets a deep copy with no parent, so it does not share
			// its node with the source tree.
			this.currentElement = new WDXMLNoeud(XMLUtil.getNodeName(this.currentNode, false ), this.noeud, this.reversed ? this.currentNode.cloneNode(true): this.currentNode);
		}
		if (this.end != null) {
			// A numeric end variable receives the running count, and any other kind receives the
			// element name.
			if (this.end.isNumerique()) {
				this.end.setValeur(this.count);
			} else {
				this.end.setValeur(XMLUtil.getNodeName(this.currentNode, false ));
			}
		}
		if (this.current != null) {
			this.current.setValeur(this.count);
		}
	}

	@Override
	protected boolean hasNextForward() {
		boolean found = false;
		if (this.currentNode != null) {
			Node node;
			// With the same children, starting on the first <a/> this skips the text and <b/> and
			// lands on the last <a/>; the call after that returns false.
			for (node = this.currentNode.getNextSibling(); (node != null) && (!isMatchingElement(node)); node = node.getNextSibling()) {
				;
			}
			this.currentNode = node;
			found = (this.currentNode != null);
		}
		return found;
	}

	@Override
	protected boolean hasNextBackward() {
		boolean found = false;
		if (!this.noeud.isNullNode()) {
			Node node;
			for (node = this.noeud.domNode.getFirstChild(); (node != null) && (!isMatchingElement(node)); node = node.getNextSibling()) {
				;
			}
			this.currentNode = node;
			found = (this.currentNode != null);
		}
		return found;
	}

	@Override
	public void finParcours() {
		// Nothing is assigned when no element matched, so the loop variable keeps its previous
		// value.
		if ((this.count > 0L) && (this.currentElement != null)) {
			this.begin.setValeur(this.currentElement);
		}
	}

	@Override
	protected void setUp() {
		// Requires the loop variable to have extended type 2003 (0x7d3); otherwise the error names
		// its type and the walked node's type.
		if ((this.begin.getTypeVarExt() == 0x7d3)) {
			return;
		}
		WDErreurManager.raiseError(MessageBundle.getMessageWith2Args(MESSAGES[0], this.begin.getNomType(), this.noeud
				.getNomType()));
	}

	@Override
	public final Object getElementCourant() {
		return getVariableParcours();
	}

	@Override
	public final WDObjet getSource() {
		return this.noeud;
	}

	@Override
	public final WDObjet getVariableParcours() {
		return this.currentElement;
	}
}
