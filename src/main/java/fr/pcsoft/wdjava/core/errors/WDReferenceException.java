/*
 * Exception carrying an AndroidVersion reference, readable through getReference. When
 * StringUtils.isEmpty holds for the given message, the constructor substitutes a parameter-free
 * MessageBundle text keyed by one entry decoded at class load. The one-argument constructor always
 * takes that path by passing an empty string.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.util.StringUtils;

public class WDReferenceException extends WDException
{
	  private static final String messages = decodeChars(stringToChars(""));
	  
	  private static String decodeChars(char[] chars)
	  {
	    int length = chars.length;
	    for (int i = 0; length > i; i++) {
	      char c = chars[i];
	      switch (i % 5)
	      {
	      case 0: 
	        c = (char)(c ^ 0xB);
	        break;
	      case 1: 
	        c = (char)(c ^ 0x22);
	        break;
	      case 2: 
	        c = (char)(c ^ 0x27);
	        break;
	      case 3: 
	        c = (char)(c ^ 0x4F);
	        break;
	      default: 
	        c = (char)(c ^ 0x5A);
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
	      buffer[0] = ((char)(buffer[0] ^ 0x5A));
	    }
	    
	    return buffer;
	  }
	  
	  private AndroidVersion reference;
	  
	  public WDReferenceException(AndroidVersion reference)
	  {
	    this("", reference);
	  }
	  
	  public WDReferenceException(String message, AndroidVersion reference)
	  {
	    super(StringUtils.isEmpty(message) ? MessageBundle.getParamFreeMessage(messages) : message);
	    
	    this.reference = reference;
	  }
	  
	  public final AndroidVersion getReference()
	  {
	    return reference;
	  }
}
