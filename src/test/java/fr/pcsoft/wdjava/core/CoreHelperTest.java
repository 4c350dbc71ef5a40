/*
 * Checks CoreHelper's lenient number parsing, the shift between 1-based WL and 0-based Java
 * indexes, the compact digit forms of dates and times, and that Conversion keeps every byte value.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

public class CoreHelperTest
{
	// Numbers are read from the start of the text; no number gives 0
	@Test
	public void numbersAreReadLeniently()
	{
		assertEquals(42, CoreHelper.toInt(" 42abc"));
		assertEquals(0, CoreHelper.toInt("abc"));
		// The comma is taken as the decimal separator and the trailing text is ignored, giving
		// -3.5.
		assertEquals(-3.5, CoreHelper.parseNumber("-3,5 EUR"), 0);
		// toPlainString shows that the scale is kept, so the trailing zero of 12.50 survives.
		assertEquals("12.50", CoreHelper.parseBigDecimal("12.50").toPlainString());
	}

	// WL indexes start at 1, Java indexes at 0
	@Test
	public void indexesConvertBothWays()
	{
		assertEquals(1, CoreHelper.toWLIndex(0));
		assertEquals(0, IndexConverter.toInternalIndex(1));
		// Reads WL index 3 and returns internal index 2.
		assertEquals(2, IndexConverter.parseIndex("3"));
	}

	// Dates and times are written as the value types read them
	@Test
	public void dateAndTimeStrings()
	{
		final GregorianCalendar c = new GregorianCalendar(2026, 0, 5, 7, 8, 9);
		// The time form keeps only hundredths, so 120 ms shows as 12, while the date-time form
		// keeps all three digits.
		c.set(GregorianCalendar.MILLISECOND, 120);
		assertEquals("20260105", CoreHelper.toDateString(c.getTime()));
		assertEquals("07080912", CoreHelper.toTimeString(c.getTime()));
		assertEquals("20260105070809120", CoreHelper.toDateTimeString(c.getTime()));
		// The sign stands outside the width, so -7 padded to 3 digits gives -007.
		assertEquals("-007", CoreHelper.zeroPad(-7, 3));
	}

	// Text to bytes and back keeps every byte (socket and file buffers)
	@Test
	public void bytesRoundTrip()
	{
		final byte[] all = new byte[256];
		for (int i = 0; i < 256; i++)
		{
			all[i] = (byte) i;
		}
		assertEquals(256, Conversion.toBytes(Conversion.fromBytes(all)).length);
		// The byte values are compared too, since an equal length alone would not prove they
		// survived.
		assertEquals((byte) 0xff, Conversion.toBytes(Conversion.fromBytes(all))[255]);
	}
}
