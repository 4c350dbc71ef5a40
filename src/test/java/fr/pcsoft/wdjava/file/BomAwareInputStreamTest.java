/*
 * Checks that detect reads a leading byte-order mark, names its charset and leaves the stream just
 * past it, while a stream with no mark is left whole.
 */
package fr.pcsoft.wdjava.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BomAwareInputStreamTest
{
	// A UTF-8 BOM is skipped and named; a text without BOM is read whole
	@Test
	public void bomIsSkippedAndNamed() throws Exception
	{
		// The bytes EF BB BF are the UTF-8 byte-order mark.
		BomAwareInputStream avec = new BomAwareInputStream(new ByteArrayInputStream(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF, '<', 'a', '/', '>' }));
		avec.detect();
		assertEquals("UTF-8", avec.getBomInfo().getCharsetName());
		assertEquals("<a/>", new String(avec.readAllBytes(), StandardCharsets.UTF_8));

		BomAwareInputStream sans = new BomAwareInputStream(new ByteArrayInputStream("<b/>".getBytes(StandardCharsets.UTF_8)));
		sans.detect();
		// With no mark the info is null, not an empty object.
		assertNull(sans.getBomInfo());
		// detect consumed nothing here, so the first byte is still read.
		assertEquals("<b/>", new String(sans.readAllBytes(), StandardCharsets.UTF_8));
	}
}
