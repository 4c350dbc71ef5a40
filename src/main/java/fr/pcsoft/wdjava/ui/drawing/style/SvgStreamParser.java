/*
 * Pulls XML events up to the first start tag and rejects it unless it is svg. It then builds a
 * document holding a root viewport with its width, height and view box. Any XML or I/O error
 * becomes an SvgException. release() drops the parser, so parse needs a fresh instance afterwards.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an SVG stream into a document: its root <svg> element with its size (width, height)
 * and its view box.
 */
class SvgStreamParser
{
	private XmlPullParser m_parser;

	SvgStreamParser()
	{
		m_parser = Xml.newPullParser();
	}

	Paint2 parse(InputStream stream, int flag) throws SvgException
	{
		try
		{
			m_parser.setInput(stream, null);
			int evenement = m_parser.next();
			while (evenement != XmlPullParser.START_TAG)
			{
				if (evenement == XmlPullParser.END_DOCUMENT)
				{
					throw new SvgException("no svg element");
				}
				evenement = m_parser.next();
			}
			// The exception message is the unexpected root name itself.
			if (!"svg".equals(m_parser.getName()))
			{
				throw new SvgException(m_parser.getName());
			}
			Paint2 document = new Paint2();
			SvgViewport racine = new SvgViewport();
			lireLongueur(racine, Attribute.width);
			lireLongueur(racine, Attribute.height);
			String viewBox = m_parser.getAttributeValue(null, Attribute.viewBox.name());
			if (viewBox != null)
			{
				// The four numbers are origin then size, turned into corners: "10 20 100 50" gives
				// left 10, top 20, right 110, bottom 70.
				TextScanner scanner = new TextScanner(viewBox);
				float x = scanner.readFloat();
				scanner.skipComma();
				float y = scanner.readFloat();
				scanner.skipComma();
				float largeur = scanner.readFloat();
				scanner.skipComma();
				float hauteur = scanner.readFloat();
				racine.setAttribute(Attribute.viewBox, new RectF(x, y, x + largeur, y + hauteur));
			}
			document.attach(document, racine);
			return document;
		}
		catch (XmlPullParserException | IOException e)
		{
			throw new SvgException(e.getMessage());
		}
	}

	/**
	 * An absent attribute is left unset rather than given a default.
	 */
	private void lireLongueur(SvgViewport racine, Attribute attribut) throws SvgException
	{
		String valeur = m_parser.getAttributeValue(null, attribut.name());
		if (valeur != null)
		{
			racine.setAttribute(attribut, new TextScanner(valeur).readLength());
		}
	}

	void release()
	{
		m_parser = null;
	}
}
