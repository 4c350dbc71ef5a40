package fr.pcsoft.wdjava.xml;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

public class XmlSerializer {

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

	/**
	 * Serializes the given DOM node to an XML string with the provided document.
	 * @param p_documentDom Document
	 * @param p_queryNodeDom Node
	 * @param p_formatageXml boolean
	 * @param p_encodageXml String
	 * @return String
	 * @throws XMLException 
	 */
	public static String serialize(final Document p_documentDom, final Node p_queryNodeDom, final boolean p_formatageXml, final String p_encodageXml) 
		throws XMLException {
		String xmlResult = "";
				
		final StringWriter xmlWriter = new StringWriter();

		try {
			final DOMSource source = new DOMSource( p_queryNodeDom );
			final StreamResult result = new StreamResult( xmlWriter );

			final Transformer transformer = TransformerFactory.newInstance().newTransformer();

			transformer.setOutputProperty( STRINGS[6], STRINGS[10] );
			transformer.setOutputProperty( STRINGS[3], STRINGS[9] );
			transformer.setOutputProperty( STRINGS[5], STRINGS[2] );

			DocumentType docType = p_documentDom.getDoctype();
			if( docType != null ){
				if( p_documentDom.getDoctype().getPublicId() != null ){
					transformer.setOutputProperty( STRINGS[7], p_documentDom.getDoctype().getPublicId() );
				}
				if( p_documentDom.getDoctype().getSystemId() != null ){
					transformer.setOutputProperty( STRINGS[4], p_documentDom.getDoctype().getSystemId() );
				}
			}

			if( !p_formatageXml ){
				transformer.setOutputProperty( STRINGS[1], STRINGS[10] );
			}else{
				transformer.setOutputProperty( STRINGS[1], STRINGS[8] );

			}

			if( p_encodageXml != null && !p_encodageXml.equals("") ){
				transformer.setOutputProperty( STRINGS[0], p_encodageXml);
			}

			transformer.transform( source, result );

			xmlResult = xmlWriter.toString();			
			
		}catch (TransformerException e) {
			throw new XMLException(e.getMessage()); 
		} finally {
			if (xmlWriter != null) {
				try {
					xmlWriter.close();
				} catch (final IOException ignore) {
				}
			}
		}

		return xmlResult;
	}

	/*
	 * Déchiffrage des chaînes de la classe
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
		        case 0 : sub = 93;
		        break;
	            case 1 : sub = 65;
		        break;
		        case 2 : sub = 27;
		        break;
		        case 3 : sub = 66;
	            break;
	            default: sub = 1;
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
			I[0] ^= 1;
		}
		return I;
	}
	
}
