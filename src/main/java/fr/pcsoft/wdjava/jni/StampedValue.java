/*
 * Holds a string value with an optional tag, date, two flags and an elapsed count. Dates are
 * formatted through one SimpleDateFormat that is built lazily and shared by all instances.
 * getStamp returns the full formatted date, getDay its first eight characters and getTime
 * characters 8 to 13. All three therefore need a non-null date, and getDay and getTime need the
 * formatted text to reach those lengths.
 */
package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.file.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StampedValue
{
	/**
	 * Date pattern resolved once when the class loads and used by getFormatter.
	 */
	private static final String pattern = decode(toChars(""));
	/**
	 * Created on the first getFormatter call, then reused by every instance.
	 */
	private static SimpleDateFormat formatter = null;
	private String tag = "";
	private String value = "";
	/**
	 * Null until set by the five-argument constructor or setDate; the date getters format it.
	 */
	private Date date = null;
	private boolean flagged = false;
	private boolean active = false;
	private long elapsed = 0L;
	
	/**
	 * Leaves tag empty, date null, both flags false and elapsed 0.
	 */
	public StampedValue(final String valore)
	{
		this.value = valore;
	}
	
	public StampedValue(final String valore, final Date dataora, final boolean flag, final boolean stato, final long tempoMemoria)
	{
		this.value = valore;
		this.date = dataora;
		this.flagged = flag;
		this.active = stato;
		this.elapsed = tempoMemoria;
	}
	
	private SimpleDateFormat getFormatter()
	{
		try
		{
			if (StampedValue.formatter == null)
			{
				StampedValue.formatter = new SimpleDateFormat(StampedValue.pattern);
			}
		}
		catch (final NumberFormatException e)
		{
			throw e;
		}
		return StampedValue.formatter;
	}
	
	// XORs each character with a repeating five-value key
	private static String decode(final char[] chars)
	{
		for (int iTmp = 0, len = chars.length; len > iTmp; ++iTmp)
		{
			int key = 0;
			switch (iTmp % 5)
			{
				case 0:
				{
					key = 95;
					break;
				}
				case 1:
				{
					key = 58;
					break;
				}
				case 2:
				{
					key = 80;
					break;
				}
				case 3:
				{
					key = 105;
					break;
				}
				default:
				{
					key = 75;
					break;
				}
			}
			chars[iTmp] = (char) (key ^ chars[iTmp]);
		}
		return new String(chars).intern();
	}
	
	private static char[] toChars(final String arg)
	{
		final char[] chars = arg.toCharArray();
		if (chars.length < 2)
		{
			final char[] array = chars;
			final int n = 0;
			array[n] ^= 'K';
		}
		return chars;
	}
	
	public long getElapsed()
	{
		return this.elapsed;
	}
	
	public void setValue(final String valore)
	{
		this.value = (valore.indexOf("") >= 0) ? FileUtils.normalizeName(valore, 12) : valore;
	}
	
	public void setDate(final Date dataora)
	{
		this.date = dataora;
	}
	
	public void setFlagged(final boolean flag)
	{
		this.flagged = flag;
	}
	
	public String getTime()
	{
		// For a 14-character formatted date, substring(8, 14) returns its last six characters;
		// shorter text throws StringIndexOutOfBoundsException.
		return this.getFormatter().format(this.date).substring(8, 14);
	}
	
	public void setTag(final String etiqueta)
	{
		this.tag = etiqueta;
	}
	
	public void setActive(final boolean stato)
	{
		this.active = stato;
	}
	
	/**
	 * Parses a decimal long; on null, non-numeric or overflowing text the NumberFormatException is
	 * swallowed and elapsed keeps its previous value, e.g. "12x" changes nothing.
	 */
	public void setElapsed(final String tempoMemoria)
	{
		try
		{
			this.elapsed = Long.parseLong(tempoMemoria);
		}
		catch (final NumberFormatException ex)
		{}
	}
	
	public boolean isFlagged()
	{
		return this.flagged;
	}
	
	public boolean isActive()
	{
		return this.active;
	}
	
	public String getDay()
	{
		return this.getFormatter().format(this.date).substring(0, 8);
	}
	
	public String getStamp()
	{
		return this.getFormatter().format(this.date);
	}
	
	/**
	 * Adds a piece for active first, then one for flagged; with neither set the result is the
	 * empty start value.
	 */
	public String getDecorated()
	{
		String result = "";
		if (this.isActive())
		{
			result = result + "" + "";
		}
		if (this.isFlagged())
		{
			result += "";
		}
		return result;
	}
	
	public String getTag()
	{
		return this.tag;
	}
	
	public String getValue()
	{
		return this.value;
	}
	
}
