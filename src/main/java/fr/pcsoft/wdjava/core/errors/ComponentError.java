/*
 * Error carrying the UI component where a failure occurred, with a two-entry message table built
 * once at class load through stringToChars then decodeChars. getMessage returns entry 0 whatever
 * the component. Of the three stack-trace printers, only the PrintStream one writes anything, and
 * it prints entry 1 instead of a trace.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.ui.UIComponent;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>Représente une erreur survenue sur un composant graphique.</p>
 */
public class ComponentError extends Error
{
  private static final String[] messages = { decodeChars(stringToChars("")), decodeChars(stringToChars("")) };
  
  /**
   * Applies one of five XOR masks to each char chosen by its index modulo 5, so index 7 takes the
   * index-2 mask, then returns the interned result.
   */
  private static String decodeChars(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; length > i; i++) {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        c = (char)(c ^ 0x42);
        break;
      case 1: 
        c = (char)(c ^ 0x8);
        break;
      case 2: 
        c = (char)(c ^ 0x9);
        break;
      case 3: 
        c = (char)(c ^ 0x15);
        break;
      default: 
        c = (char)(c ^ 0x79);
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }
  
  private static char[] stringToChars(String s)
  {
    char[] buffer = s.toCharArray();
    
    int length = buffer.length;
    
    if (length < 2) {
      buffer[0] = ((char)(buffer[0] ^ 0x79));
    }
    
    return buffer;
  }
  
  private UIComponent component = null;
  
  public ComponentError(UIComponent component)
  {
    this.component = component;
  }
  
  public final UIComponent getComponent()
  {
    return component;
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
