/*
 * Presents the namespace declarations of the node held by a WDXMLNoeud as a 1-based runtime
 * collection of WDXMLNamespace objects. The constructor scans the node's attributes and turns each
 * one whose name begins with a declaration prefix into a namespace object that holds the rest of
 * the name and the attribute value. Insertions and removals update the DOM element through declare
 * and removeDeclaration and keep the list in step. Shuffle, move, swap and reverse only reorder
 * the list, while bulk reads, bulk writes and sorting raise an error.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.IndexConverter;
import fr.pcsoft.wdjava.core.WDFormat;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;
import fr.pcsoft.wdjava.core.util.IndexException;
import fr.pcsoft.wdjava.core.util.ListUtils;
import fr.pcsoft.wdjava.core.util.WDRandom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class NamespaceCollection extends WDCollectionBase
{
	/**
	 * Owning node, asked for the current DOM node at each edit.
	 */
	final WDXMLNoeud noeud;
	/**
	 * Holds the namespace objects themselves in collection order, so reads return them directly;
	 * release sets it to null, after which getCount reports 0.
	 */
	private ArrayList<WDXMLNamespace> namespaces = null;
	NamespaceCollection( final WDXMLNoeud noeud_p, final Node nodeNoeud_p)
	{
		super();
		noeud = noeud_p;
		namespaces = new ArrayList<WDXMLNamespace>(3);
		final NamedNodeMap attribs = nodeNoeud_p.getAttributes();
		final int nbAttributs = attribs!=null ? attribs.getLength() : 0;
		Node nodeAttribut;
		WDXMLNamespace namespace;
		String sNomAttribut;
		for( int nPos = 0; nPos < nbAttributs; nPos++)
		{
			nodeAttribut = attribs.item( nPos);
			sNomAttribut = nodeAttribut.getNodeName();
			// Example: an attribute named with the prefix followed by p, with value v, gives a
			// namespace named p with value v; a name equal to the prefix alone gives an empty
			// name.
			if( sNomAttribut.startsWith( strings[3]))
			{
				sNomAttribut = sNomAttribut.substring( strings[3].length());
				namespace = new WDXMLNamespace( sNomAttribut, nodeAttribut.getNodeValue());
				namespaces.add( namespace);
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
		// 1-based: a value of 1 selects list entry 0.
		int iIndice = contenuEcrit_p.getInt() - 1;

		final long iNTab = getCount();
		if((iIndice < 0) || (iIndice > iNTab))
		{
			// Erreur à émettre
       WDErreurManager.raiseError( WDMessages.format( strings[1], String.valueOf(iIndice+1), String.valueOf( iNTab)));
		}

		final Node nodeParent = noeud.getCurrentNode();
		final WDXMLNamespace namespace = namespaces.get( (int)iIndice);
		// When the node is not an element, nothing is removed, yet the method still returns 1.
		if( namespace != null && nodeParent.getNodeType() == Node.ELEMENT_NODE)
		{
			namespace.removeDeclaration( (Element)nodeParent);
			namespaces.remove( namespace);
		}
		return 1;
	}
	@Override
	public int writeElements(WDFormat iFormat_p, int iDebutEcrit_p, int iNbAEcrire_p, WDObjet[] tContenuEcrit_p)
	{
		WDErreurManager.raiseError(WDMessages.formatSingle( strings[0], getNomType()));
		return 0;
	}
	/**
	 * Takes a 0-based position; an empty or released list or an out-of-range position gives null.
	 */
	@Override
	public WDObjet getElementAt(long iPosDsTableau_p)
	{
		if( namespaces != null && namespaces.size() > 0)
		{
			if( iPosDsTableau_p >= 0 && iPosDsTableau_p < namespaces.size())
			{
				final WDXMLNamespace namespace = namespaces.get( (int)iPosDsTableau_p);
				if( namespace != null)
					return namespace;
			}
		}
		return null;
	}
	/**
	 * The name is parsed by IndexConverter.parseIndex and passed directly to getElementAt as a
	 * 0-based position, so lookup is by position only.
	 */
	@Override
	public WDObjet getElementByName(String sNomIndice_p)
	{
		return getElementAt( IndexConverter.parseIndex( sNomIndice_p));
	}
	@Override
	public IWDParcours createParcours(WDObjet valeurDebut_p, WDObjet valeurFin_p, WDObjet param3_p, WDObjet param4_p, boolean bValeur_p, boolean bParcoursCroissant_p)
	{
		return new TypeVerifier2006( this, this, valeurDebut_p, valeurFin_p, param3_p, bValeur_p, bParcoursCroissant_p);
	}
	@Override
	public void shuffle()
	{
		Collections.shuffle( namespaces, WDRandom.random);
	}
	@Override
	public void moveElement(int iIndiceDebut_p, int iIndiceFin_p)
	{
		try
		{
			ListUtils.moveElement(namespaces, IndexConverter.toInternalIndex( iIndiceDebut_p), IndexConverter.toInternalIndex( iIndiceFin_p));
		}
		catch (IndexException e1)
		{
			WDErreurManager.raiseError( WDMessages.format( strings[4], "", String.valueOf(getCount()), String.valueOf(e1.getIndex())));
		}
	}
	@Override
	public void sort(int iIndice_p, WDFormat iFormat_p)
	{
		WDErreurManager.raiseError(WDMessages.formatSingle( strings[0], getNomType()));
	}
	/**
	 * Same argument order as the attribute collection: first the namespace, then its 1-based
	 * position. No check is made for an existing declaration with the same name.
	 */
	@Override
	public void insertAt(WDObjet indice_p, WDObjet valAAjouter_p)
	{
		WDXMLNamespace namespaceEcrit = indice_p.checkType(WDXMLNamespace.class);
		if( namespaceEcrit == null)
		{
			// En fait, ça, je ne sais pas si c'est possible.
			WDErreurManager.raiseError(WDMessages.formatSingle( strings[0], indice_p.getNomType()));
			return;
		}
		final Node nodeParent = noeud.getCurrentNode();
		if( nodeParent.getNodeType() != Node.ELEMENT_NODE)
			WDErreurManager.raiseError( WDMessages.getMessage( strings[2]));
		
		int iIndice = valAAjouter_p.getInt() - 1;

		final long iNTab = getCount();
		if((iIndice < 0) || (iIndice > iNTab))
		{
			// Erreur à émettre
       WDErreurManager.raiseError( WDMessages.format( strings[1], String.valueOf(iIndice+1), String.valueOf( iNTab)));
		}

		// The object that is declared on the element and stored in the list is the one returned by
		// getClone, not the caller's object.
		final WDXMLNamespace clone = (WDXMLNamespace)namespaceEcrit.getClone();
		clone.declare( (Element)nodeParent);
		namespaces.add( iIndice, clone);
	}
	@Override
	public long getCount()
	{
		return namespaces != null ? namespaces.size() : 0;
	}
	@Override
	public void swapElements(int iIndiceDebut_p, int iIndiceFin_p)
	{
		try
		{
			ListUtils.swapElements(namespaces, IndexConverter.toInternalIndex( iIndiceDebut_p), IndexConverter.toInternalIndex( iIndiceFin_p));
		}
		catch (IndexException e1)
		{
			WDErreurManager.raiseError( WDMessages.format( strings[4], "", String.valueOf(getCount()), String.valueOf(e1.getIndex())));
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
		return new WDXMLNamespace();
	}
	/**
	 * Acts only on an element node. Each declaration is removed from the element before its object
	 * leaves the list, through the iterator so that the list can shrink while it is walked. On any
	 * other node the list stays as it is.
	 */
	@Override
	public void removeAll()
	{
		final Node nodeParent = noeud.getCurrentNode();
		if( nodeParent.getNodeType() == Node.ELEMENT_NODE)
		{
			final Iterator<WDXMLNamespace> iterator = namespaces.iterator();
			while( iterator.hasNext())
			{
				iterator.next().removeDeclaration( (Element)nodeParent);
				iterator.remove();
			}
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
		return WDXMLNamespace.class;
	}
	@Override
	public void reverse()
	{
		Collections.reverse( namespaces);
	}
	@Override
	public int getElementType()
	{
		return 2006;
	}
	@Override
	public void razVariable()
	{
	}
	/**
	 * Empties and drops the list; getCount then returns 0 and getElementAt takes its empty-list
	 * branch.
	 */
	@Override
	public void release()
	{
		if( namespaces != null)
		{
			namespaces.clear();
			namespaces = null;
		}
	}
	
	///////////////////////
	// Ressources

	// Décodage des chaînes de ressources
	private static String decodeChars( char[] chars)
	{
		final int length = chars.length;
		for( int i = 0; length > i; i++)
		{
			final char c = chars[i];
			int key;
			switch( i % 5)
			{
				case 0:
					key = 36;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 114;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 21;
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
			chars[0] ^= 0x15;
		return chars;
	}

	private static final String []strings = new String[]{decodeChars( toCharArray("")),
		decodeChars( toCharArray("")),
		decodeChars( toCharArray("")),
		decodeChars( toCharArray("")),
		decodeChars( toCharArray("")),
		};
}
