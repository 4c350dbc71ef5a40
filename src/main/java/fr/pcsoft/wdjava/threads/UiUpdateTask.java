/*
 * Runnable that applies a UI update with stored arguments to a target, skipping the target if it
 * has been released. It then removes itself from UiDispatcher's pending updates and drops its
 * references.
 */
package fr.pcsoft.wdjava.threads;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.ui.champs.UiUpdatable;

final class UiUpdateTask  implements Runnable
{
   private UiUpdatable     target = null;
   private WDObjet[] args   = null;
   
   UiUpdateTask( UiUpdatable pTarget, WDObjet ... pArgs )
   // -------------------------------------------
   {
      target   = pTarget;
      WDParametre.traiterParametreTraitementNonBloquant( pArgs );
      args     = pArgs;
   }
   static UiUpdatable getTarget( UiUpdateTask pTask )
   {
      return pTask.target;
   }
   static WDObjet[] getArgs( UiUpdateTask pTask )
   {
      return pTask.args;
   }
   public void clear()
   // ----------------
   {
      target   = null;
      args     = null;
   }
   @Override
   public void run()
   // ---------------
   {
      try
      {
         // On ne met à jour que si la cible n'est pas libérée
         if( !target.isReleased() )
            target.updateUI_WL( args );
      }
      finally
      {
         // Done in finally, so even a failed update leaves the pending set and releases its target
         // and arguments.
         UiDispatcher.pendingUpdates.remove( this );
         clear();
      }
   }
}
