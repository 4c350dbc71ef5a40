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
	private Node currentNode = null;
	private WDXMLNoeud currentElement = null;

	protected XmlNodeParcours(WDXMLNoeud paramDOMNoeud, WDObjet paramWDObjet1, WDObjet paramWDObjet2, WDObjet paramWDObjet3, WDObjet paramWDObjet4, boolean paramBoolean1, boolean paramBoolean2) {
		super(paramWDObjet1, paramWDObjet2, paramWDObjet3, paramWDObjet4, paramBoolean1, paramBoolean2);
		this.noeud = paramDOMNoeud;
	}

	// Accepts element nodes, filtered by name when a limit is set
	private final boolean isMatchingElement(Node paramNode) {
		boolean bool = ((paramNode.getNodeType() == 1));
		if ((bool) && (this.limit != null)) {
			bool = (this.limit.opEgal(XMLUtil.getNodeName(paramNode, false) ));
		}
		return bool;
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
		boolean bool = false;
		if (!this.noeud.isNullNode()) {
			Node localNode;
			for (localNode = this.noeud.domNode.getLastChild(); (localNode != null) && (!isMatchingElement(localNode)); localNode = localNode.getPreviousSibling()) {
				;
			}
			this.currentNode = localNode;
			bool = (this.currentNode != null);
		}
		return bool;
	}

	@Override
	protected boolean stepBackward() {
		boolean bool = false;
		if (this.currentNode != null) {
			Node localNode;
			for (localNode = this.currentNode.getPreviousSibling(); (localNode != null) && (!isMatchingElement(localNode)); localNode = localNode.getPreviousSibling()) {
				;
			}
			this.currentNode = localNode;
			bool = (this.currentNode != null);
		}
		return bool;
	}

	@Override
	protected void onMatched() {
		DebugLog.assertTrue(this.currentNode != null, MESSAGES[1]);
		if (this.currentNode != null) {
			this.currentElement = new WDXMLNoeud(XMLUtil.getNodeName(this.currentNode, false ), this.noeud, this.reversed ? this.currentNode.cloneNode(true): this.currentNode);
		}
		if (this.end != null) {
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
		boolean bool = false;
		if (this.currentNode != null) {
			Node localNode;
			for (localNode = this.currentNode.getNextSibling(); (localNode != null) && (!isMatchingElement(localNode)); localNode = localNode.getNextSibling()) {
				;
			}
			this.currentNode = localNode;
			bool = (this.currentNode != null);
		}
		return bool;
	}

	@Override
	protected boolean hasNextBackward() {
		boolean bool = false;
		if (!this.noeud.isNullNode()) {
			Node localNode;
			for (localNode = this.noeud.domNode.getFirstChild(); (localNode != null) && (!isMatchingElement(localNode)); localNode = localNode.getNextSibling()) {
				;
			}
			this.currentNode = localNode;
			bool = (this.currentNode != null);
		}
		return bool;
	}

	@Override
	public void finParcours() {
		if ((this.count > 0L) && (this.currentElement != null)) {
			this.begin.setValeur(this.currentElement);
		}
	}

	@Override
	protected void setUp() {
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
