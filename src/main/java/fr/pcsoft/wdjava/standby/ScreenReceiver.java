/*
 * Broadcast receiver that reapplies the window standby setting when either of two broadcast
 * actions arrives. It picks StandbyManager's powered or battery preference according to the
 * current power source. StandbyManager registers it only while those two preferences differ.
 */
package fr.pcsoft.wdjava.standby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Created and registered by StandbyManager.registerScreenReceiver, which also unregisters it.
 */
final class ScreenReceiver extends BroadcastReceiver
{
   private static final  String[] C = { decodeChars( toChars( "" ) ), decodeChars( toChars( "" ) ) };  //$NON-NLS-1$ //$NON-NLS-2$
   private static String decodeChars( char[] cbc )
   {
      for( int i = 0, len = cbc.length ; len > i ; i++ )
      {
         int ff = 0;
         switch( i % 5 )
         {
            case 0 :
               ff = 85;
               break;
            case 1 :
               ff = 100;
               break;
            case 2 :
               ff = 110;
               break;
            case 3 :
               ff = 71;
               break;
            default :
               ff = 91;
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
         chars[0] ^= (char)0x5B;
      return chars; 
   }
   @Override
   public void onReceive( Context pContext, Intent pIntent )
   // ---------------------------------------------------- 
   {
      // Standby is recomputed on each matching broadcast, because the power source may have
      // changed since the preferences were last applied. Any other action is ignored.
      if( pIntent.getAction() == C[0] || pIntent.getAction() == C[1] )
         StandbyManager.setWindowsStandby( StandbyManager.isOnExternalPower( pContext )? StandbyManager.standbyWhenPowered : StandbyManager.standbyWhenBattery );
   }
}
