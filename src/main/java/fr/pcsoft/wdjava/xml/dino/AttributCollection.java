/*
 * Presents the DOM attributes of the node held by a WDXMLNoeud as a 1-based runtime collection.
 * The constructor copies the node's attributes into a list, leaving out those whose names begin
 * with a reserved prefix, and that list sets the order for every read and reorder. Reads return
 * wrapper objects obtained from the owning node. Insertions and removals change both the DOM
 * element and the list, and invalidate the wrapper of any attribute that leaves the element.
 * Shuffle, move, swap and reverse only reorder the list, while bulk reads, bulk writes and sorting
 * raise an error.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.IndexConverter;
import fr.pcsoft.wdjava.core.WDFormat;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;
import fr.pcsoft.wdjava.core.util.IndexException;
import fr.pcsoft.wdjava.core.util.ListUtils;
import fr.pcsoft.wdjava.core.util.WDRandom;
import fr.pcsoft.wdjava.xml.XMLUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class AttributCollection extends WDCollectionBase
{
	/**
	 * Owning node: it supplies the current DOM node for edits and the wrapper objects returned for
	 * each attribute.
	 */
	final WDXMLNoeud noeud;
	/**
	 * Attributes in collection order, where list entry 0 is index 1; release sets it to null,
	 * after which getCount reports 0.
	 */
	private ArrayList<Attr> attributes = null;
	AttributCollection( final WDXMLNoeud noeud_p, final Node nodeAttributs_p)
	{
		super();
		noeud = noeud_p;
		final NamedNodeMap attrs = nodeAttributs_p.getAttributes();
		int nbAttributs = 0;
		if( attrs != null)
			nbAttributs = attrs.getLength();
		attributes = new ArrayList<Attr>( nbAttributs);
		boolean bAttributReserve;
		Node nodeAttributeCourant;
		for( int nPos = 0; nPos < nbAttributs; nPos++)
		{
			nodeAttributeCourant = attrs.item( nPos);
			// Attributes whose name starts with the prefix held in strings[7] are kept out of the
			// collection, though they stay on the DOM node.
			bAttributReserve = nodeAttributeCourant.getNodeName().startsWith( strings[7]);
			if( !bAttributReserve)
			{
				attributes.add((Attr)nodeAttributeCourant);
			}
		}
	}
	@Override
	public int readElements(int iDebutLue_p, WDObjet[] tContenuLu_p)
	{
		WDErreurManager.raiseError(WDMessages.formatSingle( strings[0], getNomType()));
		return 0;
	}
	@Override
	public int removeAt(WDObjet contenuEcrit_p)
	{
		int iIndice = 1;

		// On compte à partir de 1 : on enlève 1 pour avoir un indice base 0.
		iIndice = contenuEcrit_p.getInt() - 1;

		final long iNTab = getCount();
		if((iIndice < 0) || (iIndice > iNTab))
		{
			// Erreur à émettre
			WDErreurManager.raiseError( WDMessages.format( strings[4], String.valueOf(iIndice+1), String.valueOf( iNTab)));
		}

		final Node nodeParent = noeud.getCurrentNode();
		Attr nodeAttribut = attributes.get(iIndice);
		DebugLog.assertTrue(nodeAttribut != null, strings[5]);
		if( nodeAttribut != null && nodeParent.getNodeType() == Node.ELEMENT_NODE)
		{
			// removeAttributeNode returns the node it took off the element, and that returned node
			// is the one whose wrapper is looked up and which is dropped from the list.
			nodeAttribut = ((Element)nodeParent).removeAttributeNode( nodeAttribut);
			// The flag is false here, while the reads pass true; any wrapper that comes back is
			// invalidated because its attribute has left the element.
			WDXMLAttribut attribut = noeud.getAttribut( nodeAttribut, false);
			if( attribut != null)
				attribut.invalidate();
			return attributes.remove(nodeAttribut)?1:0;
		}
		return 0;
	}
	@Override
	public int writeElements(WDFormat iFormat_p, int iDebutEcrit_p, int iNbAEcrire_p, WDObjet[] tContenuEcrit_p)
	{
		WDErreurManager.raiseError(WDMessages.formatSingle( strings[0], getNomType()));
		return 0;
	}
	/**
	 * Takes a 0-based position; an empty or released list, an out-of-range position or a
	 * non-attribute node gives null rather than an error, and get turns that null into its own
	 * message.
	 */
	@Override
	public WDObjet getElementAt(long iPosDsTableau_p)
	{
		if( attributes != null
				&& getCount() > 0)
		{
			if( iPosDsTableau_p >= 0 && iPosDsTableau_p < getCount())
			{
				final Node nodeCourant = attributes.get((int) iPosDsTableau_p);
				if( nodeCourant != null && nodeCourant.getNodeType() == Node.ATTRIBUTE_NODE)
				{
					return noeud.getAttribut( (Attr)nodeCourant, true);
				}
			}
		}
		return null;
	}
	/**
	 * Returns the first attribute whose name from XMLUtil.getNodeName matches; when none matches
	 * it returns a new WDXMLAttribut built from the name and noeud, which this method adds neither
	 * to the list nor to the element.
	 */
	@Override
	public WDObjet getElementByName(String sNomIndice_p)
	{
		if( attributes != null
				&& getCount() > 0)
		{
			for( Attr attr : attributes)
			{
				if( XMLUtil.getNodeName( attr, false).equals( sNomIndice_p))
				{
					return noeud.getAttribut( attr, true);
				}
			}
		}
		return new WDXMLAttribut( sNomIndice_p, noeud, true);
	}
	@Override
	public IWDParcours createParcours(WDObjet valeurDebut_p, WDObjet valeurFin_p, WDObjet param3_p, WDObjet param4_p, boolean bValeur_p, boolean bParcoursCroissant_p)
	{
		return new TypeVerifier2005( this, this, valeurDebut_p, valeurFin_p, param3_p, bValeur_p, bParcoursCroissant_p);
	}
	@Override
	public void shuffle()
	{
		Collections.shuffle(attributes, WDRandom.random);
	}
	/**
	 * Both indexes are 1-based and go through IndexConverter.toInternalIndex, and an
	 * IndexException is reported with the count and the offending index; only the list order
	 * changes, the DOM element is not touched.
	 */
	@Override
	public void moveElement(int iIndiceDebut_p, int iIndiceFin_p)
	{
		try
		{
			ListUtils.moveElement(attributes, IndexConverter.toInternalIndex( iIndiceDebut_p), IndexConverter.toInternalIndex( iIndiceFin_p));
		}
		catch (IndexException e1)
		{
			WDErreurManager.raiseError( WDMessages.format( strings[1], "", String.valueOf(getCount()), String.valueOf(e1.getIndex())));
		}
	}
	@Override
	public void sort(int iIndice_p, WDFormat iFormat_p)
	{
		WDErreurManager.raiseError(WDMessages.formatSingle( strings[0], getNomType()));
	}
	/**
	 * The first parameter carries the attribute and the second its 1-based position, as addElement
	 * shows by passing the value and then getCount()+1.
	 */
	@Override
	public void insertAt(WDObjet indice_p, WDObjet valAAjouter_p)
	{
		WDXMLAttribut attributEcrit = indice_p.checkType(WDXMLAttribut.class);
		if( attributEcrit == null)
		{
			// En fait, ça, je ne sais pas si c'est possible.
			WDErreurManager.raiseError(WDMessages.formatSingle( strings[0], indice_p.getNomType()));
			return;
		}
		final Node nodeParent = noeud.getCurrentNode();
		if( nodeParent.getNodeType() != Node.ELEMENT_NODE)
			WDErreurManager.raiseError( WDMessages.getMessage(strings[6]));

		int iIndice = 0;
		// Nom d'indice ou contenu ?
		iIndice = valAAjouter_p.getInt() - 1;

		final long iNTab = getCount();
		if((iIndice < 0) || (iIndice > iNTab))
		{
			// Erreur à émettre
			WDErreurManager.raiseError( WDMessages.formatSingle( strings[3], String.valueOf(iIndice+1)));
		}

		final WDXMLAttribut cloneAttribut = (WDXMLAttribut)attributEcrit.cloneForDocument( nodeParent.getOwnerDocument());
		// setAttributeNode returns the same-named attribute it displaced, or null when the name
		// was new on the element.
		final Attr	attrReplaced = ((Element)nodeParent).setAttributeNode( (Attr)cloneAttribut.getNode());
		// A new name is inserted at the requested position; for example, with two attributes
		// addElement passes 3, iIndice becomes 2 and the clone is appended.
		if( attrReplaced == null)
			attributes.add( iIndice, (Attr)cloneAttribut.getNode());
		else
		{
			// A replaced name keeps the old attribute's place in the list and the requested
			// position is not used.
			Collections.replaceAll( attributes, attrReplaced, (Attr)cloneAttribut.getNode());
			// Invalidation de l'attribut remplacé
			WDXMLAttribut attribut = noeud.getAttribut( attrReplaced, false);
			if( attribut != null)
				attribut.invalidate();
		}

		// On en fait un enfant de wdmoi
		cloneAttribut.setParentNoeud( noeud);
	}
	@Override
	public long getCount()
	{
		return attributes!=null ? attributes.size() : 0;
	}
	@Override
	public void swapElements(int iIndiceDebut_p, int iIndiceFin_p)
	{
		try
		{
			ListUtils.swapElements(attributes, IndexConverter.toInternalIndex( iIndiceDebut_p), IndexConverter.toInternalIndex( iIndiceFin_p));
		}
		catch (IndexException e1)
		{
			WDErreurManager.raiseError( WDMessages.format( strings[1], "", String.valueOf(getCount()), String.valueOf(e1.getIndex())));
		}
	}
	@Override
	public int addElement(WDObjet valAAjouter_p)
	{
		insertAt( valAAjouter_p, new WDEntier( getCount()+1));
		return 0;
	}
	@Override
	public WDObjet createElement()
	{
		return new WDXMLAttribut();
	}
	/**
	 * On a read-only node nothing happens; otherwise the removal is delegated to
	 * noeud.removeAttributes, and the list is not cleared in this method.
	 */
	@Override
	public void removeAll()
	{
		// Suppression des attributs d'un noeud
		if( noeud.isReadOnly() == false)
		{
			final Node nodeCourant = noeud.getCurrentNode();
			noeud.removeAttributes( nodeCourant);
		}
	}
	@Override
	public boolean isAllocated()
	{
		return true;
	}
	@Override
	public Class getElementClass()
	{
		return WDXMLAttribut.class;
	}
	@Override
	public void reverse()
	{
		Collections.reverse(attributes);
	}
	/**
	 * Takes a 1-based index: get(1) reads list entry 0, while get(0) calls getElementAt(-1), gets
	 * null and raises the out-of-range message.
	 */
	@Override
	public WDObjet get(int iIndice_p)
	{
		if( iIndice_p < 0)
			WDErreurManager.raiseError( WDMessages.getMessage( strings[2]));
		final WDObjet attribut = getElementAt( iIndice_p - 1);
		if( attribut == null)
			WDErreurManager.raiseError( WDMessages.formatSingle( strings[3], String.valueOf( iIndice_p)));
		return attribut;
	}
	@Override
	public int getElementType()
	{
		return 2005;
	}
	@Override
	public void razVariable()
	{
	}
	@Override
	public void release()
	{
		if( attributes != null)
		{
			attributes.clear();
			attributes = null;
		}
	}

	// Décodage des chaînes de ressources
	private static String decodeChars( char[] chars)
	{
		// XORs every character with one of five keys, chosen by its position modulo 5, overwriting
		// the array, then interns the resulting string.
		final int length = chars.length;
		for( int i = 0; length > i; i++)
		{
			final char c = chars[i];
			int key;
			switch( i % 5)
			{
				case 0:
					key = 100;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 97;
					break;
				default:
					key = 32;
					break;
			}
			chars[i] = (char)(key ^ c);
		}
		return new String( chars).intern();
	}
	private static char[] toCharArray( String s)
	{
		final char[] chars = s.toCharArray();
		if( chars.length < 2)
			chars[0] ^= 0x20;
		return chars;
	}

	private static final String[] strings = new String[]{decodeChars( toCharArray("")),
		decodeChars( toCharArray("")),
		decodeChars( toCharArray("")),
		decodeChars( toCharArray("")),
		decodeChars( toCharArray("")),
		decodeChars( toCharArray("")),
		decodeChars( toCharArray("")),
		decodeChars( toCharArray(""))
		};
}
