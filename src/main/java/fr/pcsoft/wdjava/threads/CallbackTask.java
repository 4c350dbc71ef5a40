/*
 * Waitable task whose call runs a callback with fixed parameters and returns the callback's
 * result. Both the callback and the parameter array are kept as passed in.
 */
package fr.pcsoft.wdjava.threads;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.WaitableTask;

final class CallbackTask extends WaitableTask<WDObjet>
{
   final WDCallback  callback;
   final WDObjet[]   params;
   CallbackTask( WDCallback pCallback, WDObjet[] pParams )
   // -----------------------------------------------------
   {
      super();
      callback = pCallback;
      params = pParams;
   }
   @Override
   public WDObjet call() throws Exception
   // ------------------------------------
   {
      return callback.execute( params );
   }
}
