/*
 * Project listener that acts only when the project closes. It calls ThreadRegistry.interruptAll
 * with 3000 and logs any exception with a fixed message instead of letting it propagate. The
 * title, charset and low-memory callbacks do nothing.
 */
package fr.pcsoft.wdjava.threads;

import fr.pcsoft.wdjava.core.application.ProjetListener;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class ProjectListener implements ProjetListener
{
   private final static String message = decodeChars( toChars( "" ) );  //$NON-NLS-1$
   private static String decodeChars( char[] cbc )
   {
      for( int i = 0, len = cbc.length ; len > i ; i++ )
      {
         int ff = 0;
         switch( i % 5 )
         {
            case 0 :
               ff = 97;
               break;
            case 1 :
               ff = 33;
               break;
            case 2 :
               ff = 32;
               break;
            case 3 :
               ff = 119;
               break;
            default :
               ff = 75;
               break;
         }
         cbc[i] = (char)(ff ^ cbc[i]);
      }
      return new 
      String(cbc).intern();
   }
   private static char[] toChars( String s )
   // ------------------------------------------ 
   { 
      char[] chars = s.toCharArray(); 
      if( chars.length < 2 )
         chars[0] ^= (char)0x4B;
      return chars; 
   }
   @Override
   public void onChangementTitre(String pNouveauTitre)
   // ------------------------------------------------
   {}
   @Override
   public void onCharsetChanged( String pNouveauCharset )
   // ---------------------------------------------------
   {}
   @Override
   public void onFermetureProjet()
   // ----------------------------
   {
      try
      {
         // Any exception here is caught and logged, so it does not propagate out of
         // onFermetureProjet.
         ThreadRegistry.interruptAll( 3000 );
      }
      catch( Exception ex )
      {
         DebugLog.logException( message, ex );
      }
   }
   @Override
   public void onLowMemory()
   // ----------------------
   {}
}
