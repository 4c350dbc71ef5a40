package fr.pcsoft.wdjava.threads;

public class ThreadGate
{
   /**
    * Préciser l'état de la barrière de synchronisation
    */
   private boolean   locked    = false;
   private boolean   autoReset = true;
   /**
    * Nombre de threads en attente (méthode wait)
    */
   private int       waiters   = 0;

   /**
    * Construction d'une barrière de synchronisation. Si l'on choisit d'avoir un re-déclenchement automatique, si un ou plusieurs threads
    * sont en attente, un seul thread sur N en attente sortira immédiatement, sinon tous les threads en attente sortiront immédiatement.
    */
   public ThreadGate( boolean pAutoReset, boolean pInitiallyLocked )
   // ---------------------------------------------------------------
   {
      locked = pInitiallyLocked;
      autoReset = pAutoReset;
   }
   /**
    * Réveille tous les threads en attente
    */
   public synchronized void releaseAll()
   // ----------------------------------
   {
      notifyAll();
      waiters = 0;
   }
   /**
    * Temporisation pour passage d'une barrière de synchronisation
    * 
    * @param pMaxDelay Temps de temporisation en ms (0 = sortie immédiate sans attente)
    * @return Retour vrai pour sortie sur relachement de la barrière de synchronisation, faux pour un échec (time-out)
    * @throws InterruptedException
    */
   public synchronized boolean waitFor( int pMaxDelay ) throws InterruptedException
   // ---------------------------------------------------------------------
   {
      try
      {
         if( !locked )
         {
            // si time-out = 0 alors sortie immédiate sans blocage
            if( pMaxDelay == 0 )
               return false;
            waiters++;
            if( ThreadRegistry.waitOn(this, pMaxDelay ) )
               return true;
            // time-out : ce thread n'attend plus
            waiters--;
            return false;
         }
         // Si un sortant automatique, on referme
         if( autoReset )
            locked = false;
         return true;
      }
      catch( InterruptedException ex )
      {
         throw ex;
      }
   }
   /**
    * Lever ou fermer une barrière de synchronisation
    * 
    * @param pMode 1 = locked à faux, 2 = réveil des threads en attente puis locked à faux, autre valeur = mode transitoire
    */
   public synchronized void signal( int pMode )
   // ------------------------------------------
   {
      switch( pMode )
      {
         // Mode Transitoire
         default :
            if( autoReset )
            {
               if( waiters > 0 )
               {
                  notify();
                  waiters--;
                  locked = false;
                  break;
               }
               locked = true;
               break;
            }
            locked = true;
            notifyAll();
            waiters = 0;
            break;
         // Mode Ouverte
         case 1 :
            locked = false;
            break;
         // Cas du mode Fermé :
         case 2 :
            if( autoReset )
            {
               if( waiters > 0 )
               {
                  notify();
                  waiters--;
               }
            }
            else
            {
               notifyAll();
               waiters = 0;
            }
            locked = false;
            break;
      }
   }
}
