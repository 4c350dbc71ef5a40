/*
 * Error that holds a UI component and can hand focus back to it, either at once or later through
 * the UI thread. Its message table is built at class load like ComponentError's, but getMessage
 * returns entry 1 and printStackTrace(PrintStream) prints entry 0. clearComponent drops the
 * reference, so any later requestFocus call does nothing.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.widget.UiThread;
import fr.pcsoft.wdjava.ui.UIComponent;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>Erreur servant à redonner le focus à un composant graphique.</p>
 */
public class FocusError extends Error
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
        c = (char)(c ^ 0x5C);
        break;
      case 1: 
        c = (char)(c ^ 0x78);
        break;
      case 2: 
        c = (char)(c ^ 0x74);
        break;
      case 3: 
        c = (char)(c ^ 0x14);
        break;
      default: 
        c = (char)(c ^ 0x22);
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
      buffer[0] = ((char)(buffer[0] ^ 0x22));
    }
    
    return buffer;
  }
  
  private UIComponent component = null;
  
  public FocusError(UIComponent component)
  {
    this.component = component;
  }
  
  /**
   * Does nothing while no component is held. When the call context does not report state 16 for
   * the component, focus is taken directly; otherwise a FocusRunnable is posted to UiThread.
   */
  public void requestFocus()
  {
    if (component != null) {
      if (!(WDAppelContexte.getContexte().checkState(16, component)) && !(WDAppelContexte.getContexte().checkState(16, component)))
      {
        component.prendreFocus();
      }
      else
      {
        // The component is copied into a local and handed to the runnable, so a clearComponent
        // call before the post runs cannot remove the component it will focus.
        UIComponent testComposant = component;

        // Le focus est redonné plus tard, via le thread de l'interface
        UiThread.post(new FocusRunnable(this, testComposant));
      }
    }
  }
  
  public void clearComponent()
  {
    component = null;
  }
  
  public String getMessage()
  {
    return messages[1];
  }
  
  public void printStackTrace() {}
  
  public void printStackTrace(PrintWriter erroutput) {}
  
  public void printStackTrace(PrintStream erroutput)
  {
    erroutput.println(messages[0]);
  }
}
