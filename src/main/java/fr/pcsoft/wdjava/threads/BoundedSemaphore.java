package fr.pcsoft.wdjava.threads;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

public class BoundedSemaphore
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
               ff = 107;
               break;
            case 1 :
               ff = 86;
               break;
            case 2 :
               ff = 99;
               break;
            case 3 :
               ff = 70;
               break;
            default :
               ff = 39;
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
         chars[0] ^= (char)0x27;
      return chars; 
   }
   private int maxPermits = 1;
   protected int permits  = 0;
   /**
    * Créé un semaphore avec 1 slot maximum et ce slot est libre
    */
   public BoundedSemaphore()
   // -----------------------
   {
      maxPermits = 1;
      permits = 0;
   }
   /**
    * Créé un semaphore avec pMax nombre de slots maximum dont pFree sont déjà acquis
    * 
    * @param pMax
    * @param pFree
    * @exception IllegalArgumentException
    */
   public BoundedSemaphore( int pMax, int pFree ) throws IllegalArgumentException
   // ------------------------------------------------------------------------
   {
      try
      {
         if( pMax < 1 || pFree < 0 || pFree > pMax )
            throw new IllegalArgumentException( MessageBundle.getParamFreeMessage( C[0] ) );
         maxPermits = pMax;
         permits = pFree;
      }
      catch ( IllegalArgumentException ex )
      {
         throw ex;
      }
   }
   /**
    * Réinitialise le sémaphore Tous les threads en attente sur celui-ci seront réveillés
    */
   public synchronized void reset()
   // ------------------------------
   {
      notifyAll();
      permits = -1;
   }
   /**
    * Acquiert un slot du sémaphore Le nombre de slots acquis est incrémenté Bloque le thread si aucun slot n'est disponible
    * 
    * @param pDelay temps d'attente en ms
    * @return boolean
    * @exception InterruptedException if the current thread is interrupted
    */
   public synchronized boolean acquire( int pDelay ) throws InterruptedException
   // ---------------------------------------------------------------------------
   {
      long startTime = System.currentTimeMillis();
      Thread currentThread = Thread.currentThread();

      try
      {
         while( permits > 0 && permits == maxPermits )
         {
            if( !ThreadRegistry.waitOn( this,pDelay ) )
               return false;
            long dt = System.currentTimeMillis() - startTime;
            startTime += dt;
            pDelay -= Math.max( 0, dt );
         }
         if( permits >= 0 )
         {
            permits++;
            if( currentThread instanceof BaseThread )
               ((BaseThread)currentThread).addSemaphore( this );
         }
      }
      catch( InterruptedException e )
      {
         throw e;
      }
      return true;
   }
   /**
    * Libère un slot du sémaphore
    * 
    * @param pCount
    * @return int
    * @exception IllegalArgumentException la valeur en entrée est sup. au nombre de slots occupés
    */
   public synchronized int release( int pCount )
   // -------------------------------------------
   {
      try
      {
         if( pCount > permits )
            throw new IllegalArgumentException( MessageBundle.getParamFreeMessage( C[1] ) );

         if( permits == maxPermits )
            for( int i = 0 ; i <= pCount ; i++ )
               notify();
         permits -= pCount;

         Thread currentThread = Thread.currentThread();
         if( currentThread instanceof BaseThread )
            ((BaseThread)currentThread).removeSemaphore( this );
      }
      catch( IllegalArgumentException e )
      {
         throw e;
      }
      return permits;
   }
}
