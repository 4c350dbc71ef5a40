/*
 * Data input stream that reads length-prefixed strings. Each string is a big-endian int count,
 * then count minus one data bytes, then one extra byte that is read and dropped. The data bytes
 * are decoded through CoreHelper with the charset name from the table.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PrefixedDataInputStream extends DataInputStream
{
	private static final String[] strings;
	static {
		String[] encoded = new String[2];
		encoded[0] = decode(decodeChars(""));
		encoded[1] = decode(decodeChars(""));
		strings = encoded;
	}
	
	public PrefixedDataInputStream(InputStream in)
	{
		super(in);
	}

	/**
	 * A count of 0 gives null and reads nothing more; a negative count also gives null but fails
	 * the debug assertion; e.g. a count of 4 reads 3 data bytes plus the dropped byte, 8 bytes in
	 * all with the prefix.
	 */
	public final String readString() throws IOException
	{
		String s=null;
		int l=readInt();
		if (l<=0)
		{
			DebugLog.assertTrue(l==0,strings[1]);
		} 
		else if (l==1)
		{
			// read() returns -1 at end of stream instead of throwing, so a missing final byte goes
			// unnoticed here, while readFully above throws EOFException when data bytes are short.
			read();
			s="";
		}
		else
		{
			byte[] buf=new byte[l-1];
			readFully(buf,0,l-1);
			read();
			s=CoreHelper.decodeString(buf,strings[0]);
		}

		return s;
	}
	// Encoded string decryptor
	private static String decode(char[] chars) {
		int length = chars.length;
		for(int i=0;length>i;i++) {
			char c = chars[i];
			char key;
			switch(i % 5)
			{
			case 0:key = 'W';break;
			case 1:key = 'k';break;
			case 2:key = 'n';break;
			case 3:key = 'l';break;
			default:key = 0x16;break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}
	private static char[] decodeChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length<2)
			chars[0] = (char)(chars[0]^0x16);
		return chars;
	}

}
