/*
 * Keeps two standby preferences, one for external power and one for battery, and applies the one
 * that matches the current power source. It is applied to every open window and to the
 * application-wide flag. setStandbyAllowed updates the preferences from a bit mask and applies
 * them at once. It registers a ScreenReceiver only while the two preferences differ, so later
 * broadcasts can reapply the right one; when they match, the receiver is unregistered because the
 * power source no longer changes the outcome. The preference fields and the receiver reference are
 * static state shared with ScreenReceiver.
 */
package fr.pcsoft.wdjava.standby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowConfig;

import java.util.Iterator;

public class StandbyManager 
{
   /**
    * Bits of the origin mask passed to setStandbyAllowed; a mask of 3 sets both preferences at
    * once.
    */
   private static final int  FLAG_BATTERY = 1;
   private static final int  FLAG_POWERED = 2;

   private static final  String[] C = { decodeChars( toChars( "" ) ), decodeChars( toChars( "" ) ), decodeChars( toChars( "" ) ), decodeChars( toChars( "" ) ) };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
   private static String decodeChars( char[] cbc )
   {
      for( int i = 0, len = cbc.length ; len > i ; i++ )
      {
         int ff = 0;
         switch( i % 5 )
         {
            case 0 :
               ff = 54;
               break;
            case 1 :
               ff = 94;
               break;
            case 2 :
               ff = 74;
               break;
            case 3 :
               ff = 119;
               break;
            default :
               ff = 24;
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
         chars[0] ^= (char)0x18;
      return chars; 
   }
   /**
    * Both preferences start allowed, so the receiver stays unregistered until setStandbyAllowed
    * makes them differ.
    */
   static boolean    standbyWhenPowered = true;
   static boolean    standbyWhenBattery = true;

   final static void setWindowsStandby( boolean pPermisVeilleActif )
   // -------------------------------------------------------------
   {
      // Does nothing when the application flag already holds the requested value, so repeated
      // calls with the same value leave the windows untouched.
      if( pPermisVeilleActif != WDAppManager.isVeilleActive() )
      {
         // Every open window config is cast to WDFenetre. The application flag is set only after
         // all windows, so it records the state already applied to them.
         Iterator<WindowConfig> lst=WDProjet.getInstance().getLstFenetreOuvertes();
         while( lst.hasNext() )
            ((WDFenetre)lst.next()).setVeilleActive( pPermisVeilleActif );
         WDAppManager.setVeilleActive( pPermisVeilleActif );
      }
   }
   public final static void setStandbyAllowed( boolean pPermisVeilleActif, int pTypeOrigine )
   // ---------------------------------------------------------------------------------------
   {
      // Only preferences whose bit is set change; e.g. origin 1 updates only the battery
      // preference and keeps the powered one.
      if( (pTypeOrigine & FLAG_POWERED)> 0)
         standbyWhenPowered = pPermisVeilleActif;

      if( (pTypeOrigine & FLAG_BATTERY)> 0)
         standbyWhenBattery = pPermisVeilleActif;

      // Requires a current activity. Its application context is used both to register and to
      // unregister the receiver, so both calls go through the same context.
      Context ctx = ActivityTracker.getCurrentActivity().getApplicationContext();

      setWindowsStandby( isOnExternalPower( ctx )? standbyWhenPowered : standbyWhenBattery );
      
      if( standbyWhenPowered != standbyWhenBattery )
         registerScreenReceiver( ctx );
      else
         unregisterScreenReceiver( ctx );
   }
   static boolean isOnExternalPower( Context pContext )
   // --------------------------------------------------
   {
      // Registering a null receiver returns the current sticky intent for the filter without
      // subscribing to later broadcasts.
      Intent batteryStatus = pContext.registerReceiver(null, new IntentFilter(C[0]));
      int status = batteryStatus.getIntExtra( C[1], -1 );
      // Trace: status 1 gives true. Status 2 rereads the same extra with default 1 and gives true
      // unless that value is 3 or 4. Any other status, including a missing extra read as -1, gives
      // false.
      if( status == 2 )
      {
         int plugged = batteryStatus.getIntExtra( C[1], 1 );
         return plugged != 3 && plugged != 4;
      }
      else
         return status == 1;
   }
   /**
    * Non-null exactly while registered; this lets register and unregister each skip a second call.
    */
   private static BroadcastReceiver screenReceiver = null;
   private static final void unregisterScreenReceiver( Context pContext )
   // --------------------------------------------------------------------
   {
      if( screenReceiver != null )
      {
         pContext.unregisterReceiver( screenReceiver );
         screenReceiver = null;
      }
   }
   private static final void registerScreenReceiver( Context pContext )
   // ------------------------------------------------------------------
   {
      if( screenReceiver == null )
      {
         screenReceiver = new ScreenReceiver();
         //on ecoute pour revenir en veille normal suivant l'état de l'alim
         pContext.registerReceiver( screenReceiver, new IntentFilter( C[3] ) );
         pContext.registerReceiver( screenReceiver, new IntentFilter( C[2] ) );
      }
   }
}
