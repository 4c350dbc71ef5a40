package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class StringUtilsTest
{
	// Many runtime literals are empty: replacing "" must leave the text as it is
	@Test
	public void replaceOfEmptyTextChangesNothing()
	{
		assertEquals("a-b-c", StringUtils.replace("a-b-c", "", "x"));
		assertEquals("a+b+c", StringUtils.replace("a-b-c", "-", "+"));
	}

	// Parameters %1..%n are replaced, %10 is not taken for %1 followed by 0
	@Test
	public void formatReplacesNumberedParameters()
	{
		final String[] p = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j" };
		assertEquals("a/j/b", StringUtils.format("%1/%10/%2", p));
	}

	// Base64 of binary data comes back unchanged
	@Test
	public void base64RoundTrip() throws Exception
	{
		final byte[] data = "mot de passe é\u0000\u00ff".getBytes(StandardCharsets.UTF_8);
		assertEquals("QUJD", new String(StringUtils.encode("ABC".getBytes(StandardCharsets.US_ASCII)), StandardCharsets.US_ASCII));
		assertArrayEquals(data, StringUtils.decode(StringUtils.encode(data)));
	}

	// Names compared without case or accents; wildcards match whole names
	@Test
	public void normalizeCompareAndWildcards()
	{
		assertEquals(0, StringUtils.compare("Écran", "ecran", 20));
		assertEquals(true, "Rapport.LOG".matches("(?i)" + StringUtils.wildcardToRegex("*.log", true)));
		assertEquals(false, "Rapport.log.bak".matches(StringUtils.wildcardToRegex("*.log", true)));
	}
}
