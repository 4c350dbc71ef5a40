/*
 * Thread that runs a callback priority times, sleeping delay milliseconds between runs, and
 * releases the callback when reset.
 */
package fr.pcsoft.wdjava.threads;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;

final class CallbackThread extends BaseThread
{
   final WDCallback  callback;
   final WDObjet[]   params;

   CallbackThread( String pThreadName, int pPriority, long pDelay, WDCallback pCallback, WDObjet[] pParams )
   // -------------------------------------------------------------------------------------------------------
   {
      super( pThreadName, pPriority, pDelay );
      callback = pCallback;
      params = pParams;
   }
   @Override
   public synchronized void reset()
   // -----------------------------
   {
      super.reset();
      // Adds release of the callback to the base reset, which run calls at the end.
      if( callback != null )
         callback.release();
   }
   /**
    * Retourne le callback
    */
   @Override
   public WDCallback getCallback()
   // -----------------------------
   {
      return callback;
   }
   /**
    * Exécution du callback
    */
   @Override
   protected void runBody()
   // ----------------------
   {
      // Example: priority 3 and delay 500 run the callback once, then sleep 500 ms before each of
      // runs two and three. An interrupt during a sleep ends the loop with no further runs.
      for( int i = 1; i <= priority; i++ )
      {
         if( i > 1 )
         {
            try
            {
               if( delay > 0 )
                  Thread.sleep( delay );
            }
            catch( InterruptedException exception )
            {
               return;
            }
         }

         callback.execute( params );
         // Nombre maximal atteint : on boucle sans fin
         if( i == MAX_COUNT )
            i = 1;
      }
   }
}
