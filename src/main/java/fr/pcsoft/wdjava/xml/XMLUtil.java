/*
 * Helpers for the DOM layer: a namespace-aware parser that loads no external entities, empty
 * documents, parsing of text, and serialisation of nodes to UTF-8 text. creerDocument and parser
 * both build on creerParser. Each call makes a fresh parser, so calls share no parser state.
 */
package fr.pcsoft.wdjava.xml;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * DOM work done with the JDK/Android parser and transformer (DomUtils and XmlSerializer keep their
 * constants behind hidden strings and cannot load).
 */
public class XMLUtil
{
	/**
	 * Name of a node: with its namespace prefix when bAvecPrefixe, else its local name.
	 */
	public static String getNodeName(Node node, boolean bAvecPrefixe)
	{
		// getLocalName is null for nodes created without namespace support (createElement), so
		// those fall back to the qualified name. For ns:item, true gives ns:item and false gives
		// item.
		if (bAvecPrefixe || node.getLocalName() == null)
		{
			return node.getNodeName();
		}
		return node.getLocalName();
	}

	/**
	 * New namespace-aware parser that loads no external entity.
	 */
	public static DocumentBuilder creerParser() throws Exception
	{
		final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		// Entity references stay as nodes in the tree instead of being replaced by their text.
		dbf.setExpandEntityReferences(false);
		final DocumentBuilder builder = dbf.newDocumentBuilder();
		// Any external entity or DTD that the document names reads as empty, so parsing never
		// fetches it.
		builder.setEntityResolver(new SecureEntityResolver());
		// errors are thrown, not printed
		builder.setErrorHandler(new DefaultHandler());
		return builder;
	}

	/**
	 * Empty DOM document.
	 */
	public static Document creerDocument()
	{
		try
		{
			// A fresh builder's newDocument has no root element. Checked configuration exceptions
			// become unchecked here, so callers need no throws clause.
			return creerParser().newDocument();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Parses XML text; an empty text gives an empty document. Throws on malformed text.
	 */
	public static Document parser(String sXml) throws Exception
	{
		// Null and whitespace-only input both give a root-less document instead of a parse error.
		// Other text is trimmed, so blanks before the XML declaration are accepted.
		final String sTexte = sXml == null ? "" : sXml.trim();
		if (sTexte.isEmpty())
		{
			return creerDocument();
		}
		return creerParser().parse(new InputSource(new StringReader(sTexte)));
	}

	/**
	 * XML text of a node, with the XML declaration when the node is a document.
	 */
	public static String serialiser(Node node) throws Exception
	{
		final Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// A document is written with the declaration; a single element such as <a/> is written
		// without it.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, node.getNodeType() == Node.DOCUMENT_NODE ? "no" : "yes");
		final StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(node), new StreamResult(writer));
		return writer.toString();
	}
}
