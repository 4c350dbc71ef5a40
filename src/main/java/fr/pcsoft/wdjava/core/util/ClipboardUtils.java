/*
 * Reads and writes plain text on the Android system clipboard through
 * android.text.ClipboardManager. The manager is fetched from the application context on every
 * call, using the service name held in a static field. All three public methods are static and
 * synchronized on the class, so clipboard calls from different threads never overlap. Text to
 * write comes from a WDObjet's value converted to a string. Reading returns an empty string, never
 * null, when the clipboard holds no text.
 */
package fr.pcsoft.wdjava.core.util;

import android.text.ClipboardManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;

public class ClipboardUtils
{
   private static final ClipboardManager getClipboardManager()
   {
      // The service is looked up again on each call and never cached, and the result is cast
      // straight to the legacy text clipboard type.
      return (ClipboardManager) WDAppManager.getContext().getSystemService( clipboardServiceName );
   }

   /**
    * Returns 1 when the clipboard holds text and -1 otherwise; no other value is possible.
    */
   public static synchronized int getClipboardState()
   {
      int nret;
      ClipboardManager clipboard = getClipboardManager();

      // check if there is some content on the clipboard
      if( clipboard.hasText() )
         nret = 1;
      else
         nret = -1;
      return nret;
   }

   public static final synchronized String getClipboardText()
   {
      String sText;

      // access to system service to manage clipboard
      ClipboardManager clipboard = getClipboardManager();

      // get the text in the clipboard
      if( clipboard.hasText() )
         sText = clipboard.getText().toString();
      else
         sText = "";

      return sText;
   }
   
   /**
    * Returns true whenever it completes; a failure in getValeur, getString or the clipboard call
    * surfaces as an exception instead.
    */
   public static final synchronized boolean setClipboardText( WDObjet wdText )
   {
      // access to system service to manage clipboard
      ClipboardManager clipboard = getClipboardManager();
      
      // Set the text into the clipboard
      clipboard.setText( wdText.getValeur().getString() );
      
      return true;
   }
   
  //CODE_ENCRYPTION
  private static final String clipboardServiceName = decrypt( encodedToChars( "" ) );
  
  /**
   * Rewrites the array in place: each character is XORed with one of five key values picked by its
   * index modulo 5, and the resulting string is interned.
   */
  private static String decrypt( char[] chars )
  {
     for( int i = 0, length = chars.length; length > i ; i++ )
     {
        char c = chars[i];
        int b=0;
        switch( i % 5){
           case 0: b = 83; break;
           case 1: b = 32; break;
           case 2: b = 92; break;
           case 3: b = 56; break;
           default: b = 9; break;
        }
        chars[i] = (char) (c ^ b);
     }
     return new String(chars).intern();
  }
  
  private static char[] encodedToChars(String encoded)
  {
     char[] chars = encoded.toCharArray();
     if( chars.length < 2 )
        chars[0] ^= 9;
     return chars;
  }
  //FIN_CODE_ENCRYPTION
}
