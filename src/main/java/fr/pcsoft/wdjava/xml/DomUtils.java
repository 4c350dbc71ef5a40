package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.core.ressources.ResourceCache;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.file.BomInfo;
import fr.pcsoft.wdjava.file.BomAwareInputStream;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DomUtils {

	private static final String COMMENT_NODE_NAME = 
	decrypt(toCharsForDecrypt(""));
	
	
	private static final String[] STRINGS = {
		decrypt(toCharsForDecrypt("")),
		decrypt(toCharsForDecrypt("")),
		decrypt(toCharsForDecrypt("")),
		decrypt(toCharsForDecrypt("")),
		decrypt(toCharsForDecrypt("")),
		decrypt(toCharsForDecrypt("")),
		decrypt(toCharsForDecrypt("")),
		decrypt(toCharsForDecrypt("")),
		decrypt(toCharsForDecrypt("")),
		decrypt(toCharsForDecrypt("")),
		decrypt(toCharsForDecrypt("")),
	};

	private static SoftReference<DocumentBuilder> cachedDocumentBuilder = null;

	/*
	 * Résolution de noms de balises (prefix:namespace)
	 */
	/**
	 * Obtient le nom pleinement qualifié d'un attribut.
	 * <p>
	 * Lorsqu'un espace de nom est explicitement ou implicitement défini dans le contexte de l'élément de l'attribut.
	 * L'espace de nom est retourné
	 * @param p_elementDom
	 *            Element
	 * @param p_sLocalNameAttribut
	 *            String
	 * @param p_sNamespaceUriAttribut
	 *            String
	 * @param p_sNamespaceUri
	 *            String
	 * @return cle du nom de l'attribut
	 */
	public static final QualifiedName resolveAttributeQName(final Element p_elementDom, final String p_sLocalNameAttribut, String p_sNamespaceUriAttribut,
			final String p_sNamespaceUri) {
		QualifiedName l_oQName = null;
		final String l_sNomCompletattribut = getAttributeValue(p_sLocalNameAttribut, p_sNamespaceUri, p_elementDom);

		if (l_sNomCompletattribut != null) {
			String l_sPrefixeEspaceNomAttr = null;

			final int l_iIndiceSeparateur = l_sNomCompletattribut.indexOf(':');

			if (l_iIndiceSeparateur != -1) {
				l_sPrefixeEspaceNomAttr = l_sNomCompletattribut.substring(0, l_iIndiceSeparateur);
			}

			String l_sLocalName, l_sNamespaceName;

			l_sLocalName = l_sNomCompletattribut.substring(l_iIndiceSeparateur + 1);

			if (l_sPrefixeEspaceNomAttr != null || p_sNamespaceUriAttribut == null) {
				l_sNamespaceName = lookupNamespaceUri(p_elementDom, l_sPrefixeEspaceNomAttr);
			} else {
				l_sNamespaceName = p_sNamespaceUriAttribut;
			}

			if (l_sNamespaceName != null) {
				l_oQName = new QualifiedName(l_sNamespaceName, l_sLocalName);
			}
		}
		return l_oQName;
	}

	public static final String toXmlName(final String p_HFS) {
		final StringBuffer l_sNameStrb = new StringBuffer(StringUtils.normalize(p_HFS));
		for (int l_iIndexChar = 0, l_iAllCharCount = l_sNameStrb.length(); l_iIndexChar < l_iAllCharCount; ++l_iIndexChar) {
			if (!isValidXmlNameChar(l_sNameStrb.charAt(l_iIndexChar), l_iIndexChar == 0)) {
				l_sNameStrb.setCharAt(l_iIndexChar, '_');
			}
		}
		return l_sNameStrb.toString();
	}

	/**
	 * Permet d'obtenir la valeur d'un attribut donné
	 * @param p_sLocalAttributeName
	 *            java.lang.String
	 * @param p_sNamespaceUri
	 *            java.lang.String
	 * @param p_elementDom
	 *            Element
	 * @return java.lang.String
	 */
	public static final String getAttributeValue(final String p_sLocalAttributeName, final String p_sNamespaceUri, final Element p_elementDom) {
		String l_sAttrValue = null;
		Attr l_oAttrNode;
		/*
		 * On obtient le nœud d'attribut correspondant
		 */
		if (p_sNamespaceUri != null) {
			l_oAttrNode = p_elementDom.getAttributeNodeNS(p_sNamespaceUri, p_sLocalAttributeName);
		} else {
			l_oAttrNode = p_elementDom.getAttributeNode(p_sLocalAttributeName);
		}
		if (l_oAttrNode != null) {
			l_sAttrValue = l_oAttrNode.getValue();
		}

		return l_sAttrValue;
	}

	public static String lookupNamespaceUri(final Node p_nodeDom, String p_sPrefix) {

		Node l_oNode;

		switch (p_nodeDom.getNodeType()) {
		default:
			l_oNode = p_nodeDom.getParentNode();

			break;
		case 2:
			l_oNode = ((Attr) p_nodeDom).getOwnerElement();
			break;
		case 1:
			l_oNode = p_nodeDom;
			break;
		}
		String l_sNamespace;
		for (; l_oNode != null && l_oNode.getNodeType() == 1; l_oNode = l_oNode.getParentNode()) {
			if (p_sPrefix == null) {
				l_sNamespace = getAttributeValue(STRINGS[7], null, (Element) l_oNode);
			} else {
				l_sNamespace = getAttributeValue(p_sPrefix, STRINGS[8], (Element) l_oNode);
			}

			if (l_sNamespace != null) {
				return l_sNamespace;
			}
		}
		return null;
	}

	/**
	 * Permet d'obtenir le texte d'un nœud d'un Dom
	 * 
	 * @param p_nodeDom
	 *            org.w3c.dom.Node
	 * @param p_bIncludeCDATA
	 *            boolean
	 * @return java.lang.String
	 */
	public static final String getNodeText(final Node p_nodeDom, boolean p_bIncludeCDATA) {
		String l_sText = "";
		switch (p_nodeDom.getNodeType()) {
		/*
		 * Nœuds attribut, texte et CDATA
		 */
		case 2:
		case 3:
		case 4:
			l_sText = p_nodeDom.getNodeValue();
			break;
		case 8:
			l_sText = "";
			break;
		case 1:
			l_sText = collectText(p_nodeDom, p_bIncludeCDATA);
			break;
		}

		return ( ( l_sText == null ) ? "" : l_sText );
	}

	/**
	 * Permet d'obtenir un DocumentBuilder partagé, conservé par une
	 * référence faible et recréé si elle a été libérée.
	 * 
	 * @return DocumentBuilder
	 */
	public static final DocumentBuilder getSharedDocumentBuilder(){
		
		DocumentBuilder l_oDocMgr = null;
		
		if( cachedDocumentBuilder != null ) {
			l_oDocMgr = cachedDocumentBuilder.get();
		}
		if(l_oDocMgr == null){
			l_oDocMgr = createDocumentBuilder();
			cachedDocumentBuilder = new SoftReference<DocumentBuilder>(l_oDocMgr);
		}

		return l_oDocMgr;
	}

	/**
	 * Parses a DOM Document from a WDObjet binary or text data.
	 * 
	 * @param p_documentBuilder
	 *            DocumentBuilder
	 * @param p_model_objet
	 *            WDObjet
	 * @param p_encoding
	 *            String
	 * @return nœud de document
	 * @throws XMLException
	 */
	public static Document parseDocumentFromObject(final DocumentBuilder p_documentBuilder, final WDObjet p_model_objet, String p_encoding) 
		throws XMLException {
		try {
			String l_sXmlContent;
			Document l_oDocumentDom;

			if (p_model_objet.isMemoBinaire()) {
				// we check for bom
				byte[] binaryData = p_model_objet.getDonneeBinaire();

				BomInfo bomInfo = FileUtils.detectBom( binaryData );
				if ( bomInfo != null ) {
					p_encoding = bomInfo.getCharsetName();
				} else if ( p_model_objet.isUnicode() ) {
					p_encoding = STRINGS[9];
				}

				if ( p_encoding != null && !Charset.isSupported( p_encoding ) ) {
					p_encoding = System.getProperty( STRINGS[10] );
				}

				if ( binaryData != null && binaryData.length > 0 ) {
					ByteArrayInputStream byteInput = null;
					try {
						byteInput = new ByteArrayInputStream( binaryData );

						// on saute les octets du BOM
						if ( bomInfo != null ) {
							byteInput.read( new byte[bomInfo.getBomLength()] );
						}

						InputSource inputSource = new InputSource( byteInput );
						if ( p_encoding != null ) {
							inputSource.setEncoding( p_encoding );
						}

						l_oDocumentDom = p_documentBuilder.parse( inputSource );
					} finally {
						if ( byteInput != null ) {
							byteInput.close();
						}
					}

				} else {
					// par défaut si le buffer est vide
					l_oDocumentDom = p_documentBuilder.newDocument();
				}
			} else {
				l_sXmlContent = p_model_objet.getString();
												
				if( l_sXmlContent == null ) {
					l_sXmlContent = "";
				}else {
					l_sXmlContent = l_sXmlContent.trim();
				}
				
				if( !l_sXmlContent.equals("") ) {
										
					StringReader sr = null;
					try {
						sr = new StringReader(l_sXmlContent);
						
						l_oDocumentDom = p_documentBuilder.parse( new InputSource( sr ) );				
						
					}finally {
						if( sr != null ) {
							sr.close();
						}
					}
					
				}else{
					l_oDocumentDom = p_documentBuilder.newDocument();
				}

			}

			return l_oDocumentDom;
		} catch (final Exception e) {
			throw new XMLException(MessageBundle.getMessage(STRINGS[1]),
					e.getMessage());
		}
	}

	/**
	 * Permet de parser un Document à partir d'un emplacement
	 * @param p_documentBuilder
	 * @param p_sFichier
	 * @return Document
	 * @throws XMLException
	 */
	public static Document parseDocumentFromLocation(
			final DocumentBuilder p_documentBuilder, 
			final String p_sFichier) 
	throws XMLException {
		Document l_oDocumentDom;
		InputSource l_oInputSource;

		InputStream l_oFileReader = ResourceCache.openRawStream(p_sFichier);

		if (l_oFileReader == null) {
			try {
				URL l_oURL = FileUtils.resolveUrl(p_sFichier, null);
				if (l_oURL == null) {
					throw new XMLException(STRINGS[0]);
				}
				l_oFileReader = l_oURL.openStream();
			} catch (final IOException e) {
				throw new XMLException(e.getMessage()); 
			}
		}

		try {
			final BomAwareInputStream l_oBomAwareInputStream = new BomAwareInputStream(l_oFileReader);
			l_oFileReader = l_oBomAwareInputStream;
			l_oBomAwareInputStream.detect();
			l_oInputSource = new InputSource(l_oBomAwareInputStream);
			l_oInputSource.setSystemId(p_sFichier);

			if (l_oBomAwareInputStream.getBomInfo() != null) {
				l_oInputSource.setEncoding(l_oBomAwareInputStream.getBomInfo().getCharsetName());
			}

			l_oDocumentDom = p_documentBuilder.parse(l_oInputSource);
		} catch (IOException e) {
			throw new XMLException(e.getMessage()); 
		} catch (SAXException e) {
			throw new XMLException(
					MessageBundle.getMessage(STRINGS[1]),
					e.getMessage());
		} finally {
			if (l_oFileReader != null) {
				try {
					l_oFileReader.close();
				} catch (final IOException e) {
				}
			}
		}

		return l_oDocumentDom;
	}

	/**
	 * Active par réflexion un indicateur booléen interne du nœud,
	 * uniquement pour les versions d'Android antérieures à Honeycomb.
	 * @param p_node
	 * @return Node
	 */
	public static final <T extends Node> T enableInternalFlag(final T p_node) {
		if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero())) {
			try {
				final Field l_oFlagField = p_node.getClass().getDeclaredField(STRINGS[4]);
				l_oFlagField.setAccessible(true);

				l_oFlagField.set(p_node, Boolean.TRUE);
			} catch (Exception e) {
				DebugLog.logException(STRINGS[3], e);
			}
		}
		return p_node;
	}

	/**
	 * Permet d'obtenir le node au rang passé en paramètre
	 * @param p_nodeParent
	 *            Node
	 * @param p_iIndex
	 *            int
	 * @param p_bIgnoreComment boolean
	 * @return org.w3c.dom.Node
	 */
	public static Node getChildAt(final Node p_nodeParent, final int p_iIndex, final boolean p_bIgnoreComment) {
		int l_iIndex = 0;
		for (Node l_oNode = p_nodeParent.getFirstChild(); l_oNode != null; l_oNode = l_oNode.getNextSibling()) {
			if (p_bIgnoreComment && l_oNode.getNodeType() == Node.COMMENT_NODE) {
				continue;
			}
			if (l_iIndex == p_iIndex) {
				return l_oNode;
			}
			l_iIndex++;
		}
		return null;
	}

	/**
	 * Permet d'obtenir le premier fils 
	 * @param p_nodeParent org.w3c.dom.Node
	 * @param p_classeRecherchee
	 * @return Node
	 */
	public static final <T extends Node> T findFirstChildOfType(
			final Node p_nodeParent, 	
			final Class<T> p_classeRecherchee) {
		Node l_nodeResultat;
		for (
				l_nodeResultat = p_nodeParent.getFirstChild(); 
				l_nodeResultat != null;
				l_nodeResultat = l_nodeResultat.getNextSibling()) {
			if (p_classeRecherchee.isInstance(l_nodeResultat)) {
				return p_classeRecherchee.cast(l_nodeResultat);
			}
		}
		return null;
	}

	/**
	 * Est-ce un caractère valide d'un nom Xml
	 * @param p_char
	 * @param p_iIndex
	 * @return boolean
	 */
	private static final boolean isValidXmlNameChar(final char p_char, final boolean p_iIndex /* doit-etre le premier de tous */) {
		boolean l_bRes = false;

		// 1 - Texte A-Z, _, a-z,
		// 2 - supérieur à 191, sauf ÷ et ×

		if (p_char == '_'
				|| (p_char >= 'A' && p_char <= 'Z') || (p_char >= 'a' && p_char <= 'z') || ((p_char > 191) && (p_char != '×') && (p_char != '÷'))) {
			l_bRes = true;
		}
		// 3 - -, ., 0-9 (hors premier caractère)
		else if (!p_iIndex && ((p_char == '-' || p_char == '.') || (p_char >= '0' && p_char <= '9'))) {
			l_bRes = true;
		}

		return l_bRes;
	}

	/**
	 * Permet d'obtenir le nombre d'enfants pour un node donné
	 * 
	 * @param p_nodeDOM
	 *            Node
	 * @return int
	 */
	public static int countChildren(final Node p_nodeDOM, final boolean p_bDoNotCountCommentNode) {
		int l_iCount = 0;
		for (Node l_oChild = p_nodeDOM.getFirstChild(); l_oChild != null; l_oChild = l_oChild.getNextSibling()) {
			if (p_bDoNotCountCommentNode && l_oChild.getNodeType() == 8) {
				continue;
			}
			l_iCount++;
		}
		return l_iCount;
	}

	/**
	 * Création d'un Document
	 * @return Document
	 */
	public static Document createDocument() {
		Document l_oDocumentDom = null;
		final DocumentBuilder l_oDocumentBuilder = createDocumentBuilder();
		l_oDocumentDom = l_oDocumentBuilder.newDocument();

		return l_oDocumentDom;
	}

	/**
	 * Permet d'obtenir un Document à partir d'un fichier
	 * @param p_documentBuilder	DocumentBuilder
	 * @param p_sFichier String
	 * @return Document
	 * @throws XMLException, FileException
	 */
	public static Document parseDocumentFromFile(final DocumentBuilder p_documentBuilder, final String p_sFichier)
	throws XMLException, FileException {
		Document l_oDocumentDom;
		File l_oFile;
		InputSource l_oInputSource;
		BomAwareInputStream l_oBomAwareInputStream = null;

		try {
			l_oFile = FileUtils.getFile(p_sFichier);

			if (!l_oFile.exists()) {
				throw new FileException(MessageBundle.getFormattedMessage(STRINGS[6], p_sFichier));
			}

			l_oBomAwareInputStream = new BomAwareInputStream(new FileInputStream( l_oFile ) );
			l_oBomAwareInputStream.detect();
			l_oInputSource = new InputSource(l_oBomAwareInputStream);
			if (l_oBomAwareInputStream.getBomInfo() != null) {
				l_oInputSource.setEncoding(l_oBomAwareInputStream.getBomInfo().getCharsetName());
			}

			l_oDocumentDom = p_documentBuilder.parse(l_oInputSource);
		} catch (final Exception e) {
			throw new XMLException(MessageBundle.getMessage(STRINGS[1]),
					e.getMessage());
		} finally {
			if ( l_oBomAwareInputStream != null ) {
				try {
					l_oBomAwareInputStream.close();
				} catch ( final IOException ignore ) {
				}
			}
		}

		return l_oDocumentDom;

	}

	/**
	 * Permet d'obtenir le prochain node dans la fratrie d'un type donné
	 * @param p_oReferenceNode
	 *            org.w3c.dom.Node
	 * @param p_classeRecherchee
	 * @return org.w3c.dom.Node
	 */
	public static final <T extends Node> T findNextSiblingOfType(
			final Node p_oReferenceNode, 
			final Class<T> p_classeRecherchee) {
		Node l_oCurrentNode;
		for (
				l_oCurrentNode = p_oReferenceNode.getNextSibling(); 
				l_oCurrentNode != null;
				l_oCurrentNode = l_oCurrentNode.getNextSibling()) {
			if (p_classeRecherchee.isInstance(l_oCurrentNode)) {
				return p_classeRecherchee.cast(l_oCurrentNode);
			}
		}
		return null;
	}

	/**
	 * Permet de supprimer les nœuds de textes (inclus les sections CDATA) d'un nœud donné
	 * 
	 * @param p_node
	 *            org.w3c.dom.Node
	 */
	public static final void removeTextChildren(final Node p_node) {
		final NodeList l_ocl = p_node.getChildNodes();
		// parcours à rebours : la liste est vivante et se réduit à chaque suppression
		for (int l_iIndex = l_ocl.getLength() - 1; l_iIndex >= 0; l_iIndex--) {
			final Node l_oNode = l_ocl.item(l_iIndex);
			final short l_oldType = l_oNode.getNodeType();
			// Text node or section
			if (l_oldType == Node.TEXT_NODE || 
				l_oldType == Node.CDATA_SECTION_NODE) 
			{ 
				p_node.removeChild(l_oNode); 
			}
		}
	}


	/**
	 * Cette méthode renvoie le nom d'un nœud en tenant compte d'une éventuelle option concernant le préfixe de l'espace de nom :
	 * si le préfixe doit être supprimé et si le nœud possède un localName, alors renvoie le localName.
	 * 
	 * Pour un nœud commentaire, renvoie le nom réservé aux commentaires ; pour les autres nœuds sans nom, renvoie une chaîne vide.
	 *
	 * @param p_nodeDOM Node
	 * @param p_bSansPrefixeEspaceNom boolean
	 * @return String
	 */
	public static final String getNodeNameOf(final Node p_nodeDOM, final boolean p_bSansPrefixeEspaceNom) {
		final String l_sNodeName;
		switch ( p_nodeDOM.getNodeType() ) {
		case Node.ELEMENT_NODE:
		case Node.ATTRIBUTE_NODE:
		case Node.ENTITY_NODE:
		case Node.ENTITY_REFERENCE_NODE:
		case Node.DOCUMENT_NODE:
		case Node.NOTATION_NODE:
			if( !p_bSansPrefixeEspaceNom || p_nodeDOM.getLocalName() == null ) {
				l_sNodeName = p_nodeDOM.getNodeName();
			}else{
				l_sNodeName = p_nodeDOM.getLocalName();			
			}
			break;
		case Node.COMMENT_NODE:
			l_sNodeName = COMMENT_NODE_NAME;
			break;			
		case Node.CDATA_SECTION_NODE:
		case Node.DOCUMENT_TYPE_NODE:
		case Node.DOCUMENT_FRAGMENT_NODE:
		case Node.PROCESSING_INSTRUCTION_NODE:
		case Node.TEXT_NODE:
		default:
			l_sNodeName = "";
			break;
		}
		return l_sNodeName;
	}


	/**
	 * Permet d'obtenir un nouveau DocumentBuilder
	 * 
	 * @return DocumentBuilder
	 */
	private static final DocumentBuilder createDocumentBuilder() {
		DocumentBuilder l_oDocBuilder = null;
		try {
			final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setExpandEntityReferences(false);
			dbf.setIgnoringComments(false);
			dbf.setNamespaceAware(true);
			dbf.setValidating(false);
			l_oDocBuilder = dbf.newDocumentBuilder();			
			l_oDocBuilder.setEntityResolver(new SecureEntityResolver() );			
		} catch (final ParserConfigurationException e) {
			WDErreurManager.reportError(e.getMessage(), new String[] {
					MessageBundle.getMessage(STRINGS[2]) });
		}

		return l_oDocBuilder;
	}

	public static final boolean isTextNode(final Node p_node){
		final short l_iNodeType = p_node.getNodeType();		 
		if(l_iNodeType == Node.TEXT_NODE || l_iNodeType == Node.CDATA_SECTION_NODE) {
			return true;
		}		
		return false;
	}
	
	public static final QualifiedName toQualifiedName(final Node p_node){
		return new QualifiedName(p_node.getNamespaceURI(), p_node.getLocalName());
	}

	/**
	 * Permet d'obtenir un texte complet à partir d'un nœud domaine
	 * 
	 * @param p_node
	 * @param p_bIncludeCData
	 * @return String
	 */
	private static final String collectText(final Node p_node, boolean p_bIncludeCData) {
		final NodeList l_oChildren = p_node.getChildNodes();
		if (l_oChildren == null || l_oChildren.getLength() == 0) {
			return "";
		}
		
		final StringBuffer l_oTextBuffer = new StringBuffer();
		
		int l_iType;
		Node l_node;
		String l_sCharCode;
		
		boolean l_bSignfiantText = false;
		
		for (int i = 0; i < l_oChildren.getLength(); i++) {
			l_node = l_oChildren.item(i);
			l_iType = l_node.getNodeType();
			if (l_iType == Node.TEXT_NODE || (p_bIncludeCData && l_iType == Node.CDATA_SECTION_NODE)) {
				
				l_oTextBuffer.append(l_node.getNodeValue());
				l_bSignfiantText = true;
				
			}else  if ( l_node.getNodeType() == Node.ENTITY_REFERENCE_NODE ){

				// On est dans le cas d'une entité
				final String l_sNameEntity = l_node.getNodeName();
				if ( l_sNameEntity != null && l_sNameEntity.matches( STRINGS[5] ) ) {
					l_sCharCode = l_sNameEntity.substring( 1 );
					l_oTextBuffer.append( (char) CoreHelper.parseCharCode( l_sCharCode ) );
					l_bSignfiantText = true;
				} else if (l_bSignfiantText) {
					// entité non reconnue après du texte : on s'arrête là
					break;
				}
				
			}else if( l_bSignfiantText ) {
				break;
			}
		}

		return l_oTextBuffer.toString();
	}
			
	/* 
	 * [ Système ]
	 * Methode de déchiffrage de texte
	 */
	
	private static String decrypt(char I[]){
	    final int size = I.length;
	    //Déchiffrage en se basant sur :
	    //le rang de la lettre dans la chaîne (modulo 5)
	    //et la clé de chiffrage en fonction du rang dans la chaîne
	    
	    int i = 0;
	    int f;
	    
	    while(size > i)
	    {
	        f = i % 5;
	        int sub;
	        switch ( f ) {
		        case 0 : sub = 35;
		        break;
	            case 1 : sub = 91;
		        break;
		        case 2 : sub = 27;
		        break;
		        case 3 : sub = 21;
	            break;
	            default: sub = 24;
	            break;
		    }
		    I[i] = (char)(sub ^ I[i]);

	        i++;
	    }
	    
	    return new String(I).intern();
	}
		
	/**
	 * Prépare le tableau de caractères à déchiffrer ;
	 * une chaîne de moins de deux caractères voit son premier caractère modifié.
	 */
	private static char[] toCharsForDecrypt(String p_String){
		char[] I = p_String.toCharArray();
		if (I.length < 2){
			I[0] ^= 0x18;
		}
		return I;
	}

}
