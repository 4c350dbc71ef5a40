/*
 * Error with no attached data whose message and printed output come from a two-entry table built
 * at class load through stringToChars and decodeChars. getMessage gives entry 0, and
 * printStackTrace(PrintStream) prints entry 1 instead of a trace. The other two printStackTrace
 * overloads print nothing.
 */
package fr.pcsoft.wdjava.core.errors;

import java.io.PrintStream;
import java.io.PrintWriter;

public class CoreError extends Error
{
	
	  private static final String[] messages = { decodeChars(stringToChars("")), decodeChars(stringToChars("")) };
	  
	  private static String decodeChars(char[] chars)
	  {
	    int length = chars.length;
	    for (int i = 0; length > i; i++) {
	      char c = chars[i];
	      switch (i % 5)
	      {
	      case 0: 
	        c = (char)(c ^ 0xD);
	        break;
	      case 1: 
	        c = (char)(c ^ 0x4E);
	        break;
	      case 2: 
	        c = (char)(c ^ 0x73);
	        break;
	      case 3: 
	        c = (char)(c ^ 0x72);
	        break;
	      default: 
	        c = (char)(c ^ 0x3B);
	      }
	      chars[i] = c;
	    }
	    return new String(chars).intern();
	  }
	  
	  /**
	   * Copies the string into a fresh array; a one-char input also has its first char XORed with
	   * the mask decodeChars applies at index 4.
	   */
	  private static char[] stringToChars(String s)
	  {
	    char[] buffer = s.toCharArray();
	    
	    int length = buffer.length;
	    
	    if (length < 2) {
	      buffer[0] = ((char)(buffer[0] ^ 0x3B));
	    }
	    
	    return buffer;
	  }
	  
	  public String getMessage()
	  {
	    return messages[0];
	  }
	  
	  public void printStackTrace() {}
	  
	  public void printStackTrace(PrintWriter erroutput) {}
	  
	  public void printStackTrace(PrintStream erroutput)
	  {
	    erroutput.println(messages[1]);
	  }
}
