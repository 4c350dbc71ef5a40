// Stand-in for the back office: small XML helpers of the stand-in server (reading the app's
// SOAP requests, writing answers).
package com.velsalor.mywork.stubs;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Xml {

	private Xml() {
	}

	// Parses a request body; names are kept with their prefixes and compared by local name.
	static Document parse(String body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(false);
		f.setExpandEntityReferences(false);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(body.trim().getBytes(StandardCharsets.UTF_8)));
	}

	static String local(Node n) {
		String name = n.getNodeName();
		return name.substring(name.indexOf(':') + 1);
	}

	static List<Element> children(Element e) {
		List<Element> out = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				out.add((Element) n);
			}
		}
		return out;
	}

	static List<Element> children(Element e, String localName) {
		List<Element> out = new ArrayList<>();
		for (Element c : children(e)) {
			if (local(c).equals(localName)) {
				out.add(c);
			}
		}
		return out;
	}

	static Element child(Element e, String localName) {
		List<Element> l = children(e, localName);
		return l.isEmpty() ? null : l.get(0);
	}

	// Text of a direct child element as sent (not trimmed: field data keeps its spaces), "" when absent.
	static String text(Element e, String localName) {
		Element c = e == null ? null : child(e, localName);
		return c == null ? "" : fromAnsi(c.getTextContent());
	}

	// Filters sent as repeated <X><FilterName>n</FilterName><FilterValue>v</FilterValue></X>.
	// A filter without FilterValue carries its value as bare text (GetSales' LimitFromTo_cOrder).
	static Map<String, String> filters(Element data, String arrayName) {
		Map<String, String> out = new LinkedHashMap<>();
		for (Element a : children(data, arrayName)) {
			String name = text(a, "FilterName").trim();
			String value;
			if (child(a, "FilterValue") != null) {
				value = text(a, "FilterValue").trim();
			} else {
				StringBuilder sb = new StringBuilder();
				for (Node n = a.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n.getNodeType() == Node.TEXT_NODE) {
						sb.append(n.getNodeValue());
					}
				}
				value = sb.toString().trim();
			}
			out.putIfAbsent(name, value);
		}
		return out;
	}

	// The app writes character references with ANSI (cp1252) codes (goodTextToXml); codes
	// 128-159 are turned back into the cp1252 characters they stand for.
	static String fromAnsi(String s) {
		StringBuilder sb = null;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c >= 128 && c <= 159) {
				if (sb == null) {
					sb = new StringBuilder(s.substring(0, i));
				}
				sb.append(new String(new byte[] { (byte) c }, Charset.forName("windows-1252")));
			} else if (sb != null) {
				sb.append(c);
			}
		}
		return sb == null ? s : sb.toString();
	}

	static String esc(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	static void tag(StringBuilder sb, String name, Object value) {
		String v = String.valueOf(value);
		if (v.isEmpty()) {
			sb.append('<').append(name).append("/>");
		} else {
			sb.append('<').append(name).append('>').append(esc(v)).append("</").append(name).append('>');
		}
	}
}
