/*
 * Holds the platform Material theme ids used when selecting a theme. The light and dark
 * full-screen entries are non-final, and when the class loads they may be replaced by theme
 * resources found in the application package. The resource names for that lookup are produced by
 * xorDecode from constants passed through toCharBuffer.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public class MaterialThemes {

   public static final int materialLightDialog = android.R.style.Theme_Material_Light_Dialog;

   public static final int materialLightNoActionBar = android.R.style.Theme_Material_Light_NoActionBar;

   public static final int materialDialog = android.R.style.Theme_Material_Dialog;

   public static final int materialNoActionBar = android.R.style.Theme_Material_NoActionBar;

   public static int materialLight = android.R.style.Theme_Material_Light;

   public static int material = android.R.style.Theme_Material;

   static {
      // Utilise les themes definis dans l'application s'ils existent
      String rName = xorDecode( toCharBuffer( "" ) );
      String rType = xorDecode( toCharBuffer( "" ) );
      Resources res = WDAppManager.getResources();
      String thisPackage = WDAppManager.getContext().getPackageName();
      // getIdentifier returns 0 when nothing matches, so the platform default is kept unless the
      // application defines the resource; WDAppManager must already supply resources and a context
      // when this class is first used.
      int currentResource = res.getIdentifier( rName, rType, thisPackage );
      if( currentResource > 0 ) {
         materialLight = currentResource;
      }
      currentResource = res.getIdentifier( xorDecode( toCharBuffer( "" ) ), xorDecode( toCharBuffer( "" ) ), thisPackage );
      if( currentResource > 0 ) {
         material = currentResource;
      }
   }

   // Dechiffrement XOR des chaines constantes
   private final static String xorDecode( char[] string ) {
      int keya = 46;
      int keyb = 56;
      int kstring;
      // Each char is XORed in place with a key picked by its index modulo 5: keyb, 106, 13, 39,
      // then keya. For example, index 6 gives 1 and uses 106. The result is interned.
      for( int i = 0, size = string.length; size > i; i++ ) {
         switch( i % 5 ) {
            case 0: {
               kstring = string[i] ^ keyb;
               break;
            }
            case 1: {
               kstring = string[i] ^ 106;
               break;
            }
            case 2: {
               kstring = string[i] ^ 13;
               break;
            }
            case 3: {
               kstring = string[i] ^ 39;
               break;
            }
            default: {
               kstring = string[i] ^ keya;
            }
         }
         string[i] = (char)kstring;
      }
      return new String( string ).intern();
   }

   private final static char[] toCharBuffer( String string ) {
      // A one-character input also has its char XORed with 46 before xorDecode runs.
      char[] cbuf = string.toCharArray();
      if( cbuf.length < 2 ) {
         cbuf[0] = (char)( cbuf[0] ^ 46 );
      }
      return cbuf;
   }
}
