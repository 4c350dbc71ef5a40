/*
 * Entity resolver that answers every external entity or DTD request with empty input, so no
 * outside content is read.
 */
package fr.pcsoft.wdjava.xml;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolver that never loads an external entity or DTD: every one reads as empty text.
 */
public class SecureEntityResolver implements EntityResolver
{
	@Override
	public InputSource resolveEntity(String publicId, String systemId)
	{
		return new InputSource(new StringReader(""));
	}
}
