/*
 * Base for managed threads. run executes the subclass body through runBody and then always cleans
 * up. Cleanup releases the semaphores the thread still holds and notifies end listeners. If the
 * thread had attached a service notification and no thread is still running, it also stops the
 * local service and checks for application end. The thread then unregisters itself from
 * ThreadRegistry, and reset drops its listener, context, data, semaphore list and end listeners. A
 * thread created from another BaseThread records that thread as its parent. Equality and hashing
 * go by thread name.
 */
package fr.pcsoft.wdjava.threads;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextHolder;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.errors.WDErrorException;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.service.LocalService;
import fr.pcsoft.wdjava.database.hf.HFThreadData;
import fr.pcsoft.wdjava.notification.ServiceNotification;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseThread extends WDThread implements ManagedThread
{
   /**
    * Largest int; CallbackThread wraps its repeat counter when it reaches this value, so the
    * callback loops forever.
    */
   public static final int MAX_COUNT         = 2147483647;
   private static final  String[] C = { decodeChars( toChars( "" ) ), decodeChars( toChars( "" ) ), decodeChars( toChars( "" ) ) };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   private static String decodeChars( char[] cbc )
   {
      for( int i = 0, len = cbc.length ; len > i ; i++ )
      {
         int ff = 0;
         switch( i % 5 )
         {
            case 0 :
               ff = 33;
               break;
            case 1 :
               ff = 112;
               break;
            case 2 :
               ff = 38;
               break;
            case 3 :
               ff = 21;
               break;
            default :
               ff = 106;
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
         chars[0] ^= (char)0x6A;
      return chars; 
   }
   /**
    * Created lazily by getContext and released in reset.
    */
   private ContextHolder      context;
   private ThreadListener        listener          = null;
   private BaseThread            parent            = null;
   protected int                 priority          = 1;     // nombre d'exécutions
   protected long                delay             = 0;     // délai entre deux exécutions en ms
   private boolean               suspended         = false; // thread déjà suspendu
   /**
    * Monitor exposed through getLock for callers to synchronize on. It is separate from the thread
    * object's own monitor, which the synchronized methods here use.
    */
   private final Object lock              = new Object();
   private HFThreadData              data              = null;
   /**
    * Semaphores acquired by this thread and not yet released, kept up to date by BoundedSemaphore
    * acquire and release; cleanup releases whatever is left.
    */
   private LinkedList<BoundedSemaphore>    semaphores        = null;
   private boolean               hasNotification   = false;  // Le thread a placé une notification
   private List<ThreadEndListener>   endListeners    = null;

   public BaseThread( String pThreadName, int pPriority, long pDelay )
   // -----------------------------------------------------------------
   {
      setName( pThreadName );
      // The constructor runs on the creating thread, so currentThread is the caller, not the new
      // thread.
      Thread thread = Thread.currentThread();
      // Si le thread a été créé dans la thread d'un autre
      if( thread instanceof BaseThread )
         parent = (BaseThread)thread;
      // Negative arguments are made positive, e.g. a count of -3 becomes 3 executions.
      priority = Math.abs( pPriority );
      delay = Math.abs( pDelay );
   }
   @Override
   public final ManagedThread getParent()
   // ---------------------------------------
   {
      return parent;
   }
   @Override
   public void setData( HFThreadData pData )
   // ------------------------------
   {
      data = pData;
   }
   /**
    * Indique un listener
    * 
    * @param pListener
    */
   public void setListener( ThreadListener pListener )
   // -------------------------------------------------
   {
      listener = pListener;
   }
   /**
    * Ajoute un listener appelé à la fin du thread
    * 
    * @param pListener
    */
   public final void addEndListener( ThreadEndListener pListener )
   // -------------------------------------------------------------
   {
      // The list is created on first use. Duplicates are kept, so a listener added twice is
      // notified twice.
      if( endListeners == null )
         endListeners = new LinkedList<ThreadEndListener>();
      endListeners.add( pListener );
   }
   /**
    * Ajoute un sémaphore
    * 
    * @param pSemaphore
    */
   public void addSemaphore( BoundedSemaphore pSemaphore )
   // ----------------------------------------------------
   {
      if( semaphores == null )
         semaphores = new LinkedList<BoundedSemaphore>();
      semaphores.add( pSemaphore );
   }
   /**
    * Attache une notification Service.
    * 
    * @param pNotif La notification
    * @throws WDErrorException
    */
   public final void attachService( ServiceNotification pNotif ) throws WDErrorException
   // ---------------------------------------
   {
      try
      {
         // A thread that has a listener cannot take a service notification; the catch only
         // rethrows.
         if( listener != null )
            throw new WDErrorException( MessageBundle.getParamFreeMessage( C[0]),MessageBundle.getParamFreeMessage(C[1]));
      }
      catch( WDErrorException e )
      {
         throw e;
      }

      // Récupération du service local du projet
      LocalService serv = WDProjet.getInstance().getServiceLocal( false );
      // Without an existing local service the notification is not attached and hasNotification
      // stays false, so cleanup will not try to stop a service.
      if( serv == null )
         throw new WDErrorException( MessageBundle.getParamFreeMessage( C[0] ), MessageBundle.getParamFreeMessage( C[2] ) );

      // Set before the notification is added; cleanup uses it to decide whether the local service
      // may be stopped.
      hasNotification = true;

      serv.addNotification( pNotif );
   }
   @Override
   public boolean waitContext( int pDelay )
   // --------------------------------------
   {
      // When waitFor returns true, the thread is removed from ThreadRegistry before the result is
      // returned.
      boolean arret = getContext().getContext(WDContexte.class).waitFor( pDelay, this );
      if( arret )
         ThreadRegistry.unregisterThread( this );
      return arret;
   }
   /**
    * Retourne le contexte du thread
    */
   @Override
   public final ContextHolder getContext()
   // --------------------------------
   {
      if( context==null)
         context=new ContextHolder();
      return context;
   }
   /**
    * Modifie le nombre d'exécutions du thread
    * 
    * @param pPriorite
    */
   public final void setPriorityLevel( int pPriorite )
   // -------------------------------------------------
   {
      priority = pPriorite;
   }
   /**
    * Est-ce que le thread possède le sémaphore ?
    * 
    * @param pSemaphore
    */
   public boolean holdsSemaphore( BoundedSemaphore pSemaphore )
   // ---------------------------------------------------------
   {
      // False when no semaphore was ever added.
      return semaphores != null && semaphores.contains( pSemaphore );
   }
   /**
    * Retourne le listener
    */
   @Override
   public final ThreadListener getListener()
   // -----------------------------------
   {
      return listener;
   }
   /**
    * Définit la priorité du thread
    * 
    * @param pPriorite 0=min, 1=norm, 2=max, sinon priorité Java bornée
    */
   public void setThreadPriority( int pPriorite )
   // --------------------------------------------
   {
      int priorite;
      // Codes 0 to 2 map to the named Java levels. Any other value is clamped to Java's range: 7
      // stays 7, 20 becomes MAX_PRIORITY, -5 becomes MIN_PRIORITY.
      switch( pPriorite )
      {
         case 0 :
            priorite = Thread.MIN_PRIORITY;
            break;
         case 1 :
            priorite = Thread.NORM_PRIORITY;
            break;
         case 2 :
            priorite = Thread.MAX_PRIORITY;
            break;
         default :
            priorite = Math.max( Math.min( Thread.MAX_PRIORITY, pPriorite ), Thread.MIN_PRIORITY );
            break;
      }
      setPriority( priorite );
   }
   /**
    * Retire un sémaphore
    * 
    * @param pSemaphore
    */
   public void removeSemaphore( BoundedSemaphore pSemaphore )
   // -------------------------------------------------------
   {
      if( semaphores != null )
         semaphores.remove( pSemaphore );
   }
   /**
    * Lance le thread
    */
   @Override
   public synchronized void startThread()
   // ------------------------------------
   {
      start();
   }
   @Override
   public <T extends HFThreadData> T getData()
   // --------------------------------------
   {
      // Unchecked cast: the caller chooses T, so a wrong type only fails where the caller uses the
      // result.
      return (T)data;
   }
   @Override
   public boolean equals( Object pO )
   // --------------------------------
   {
      // Two threads with the same name are equal, which matches hashCode.
      if( pO instanceof BaseThread )
         return ((BaseThread)pO).getName().equals( getName() );
      return false;
   }
   /**
    * Retourne la priorité associée. Voir setThreadPriority( .. )
    * 
    * @return 0=min, 1=norm, 2=max, sinon la priorité Java
    */
   public int getPriorityCode()
   // --------------------------
   {
      int code = getPriority();
      // Reverses setThreadPriority for the three named levels. Any other Java level is returned
      // unchanged, e.g. level 7 gives 7.
      switch( code )
      {
         case Thread.MIN_PRIORITY :
            code = 0;
            break;
         case Thread.NORM_PRIORITY :
            code = 1;
            break;
         case Thread.MAX_PRIORITY :
            code = 2;
            break;
         default :
            break;
      }
      return code;
   }
   /**
    * Suspend l'exécution du thread
    */
   @SuppressWarnings("deprecation")
   public synchronized void suspendThread()
   // --------------------------------------
   {
      // The flag blocks a second suspend and lets resumeThread act only on a thread suspended
      // through this method.
      if( isAlive() && !suspended )
      {
         suspended = true;
         suspend();
      }
   }
   /**
    * Nettoie le thread
    **/
   public synchronized void reset()
   // ------------------------------
   {
      // Drops every reference so a finished thread holds nothing; the context is released before
      // it is cleared.
      listener = null;
      parent = null;
      if( context != null)
      {
         context.release();
         context=null;
      }
      data = null;

      if( semaphores != null)
      {
         semaphores.clear();
         semaphores = null;
      }
      if( endListeners != null)
      {
         endListeners.clear();
         endListeners = null;
      }
   }
   @Override
   public int hashCode()
   // -------------------
   {
      return getName().hashCode();
   }
   /**
    * Retourne le callback associé au thread
    */
   public abstract WDCallback getCallback();

   public final Object getLock()
   // ---------------------------
   {
      return lock;
   }

   public String getThreadName()
   // --------------------------
   {
      return getName();
   }
   /**
    * Indique si le thread a une notification
    */
   public final boolean hasNotification()
   // ------------------------------------
   {
      return hasNotification;
   }
   /**
    * Indique si le thread est actuellement suspendu
    */
   public synchronized int getSuspendState()
   // ---------------------------------------
   {
      return suspended ? STATE_ACTIVE : STATE_IDLE;
   }
   /**
    * Libère les sémaphores, prévient les listeners de fin et arrête le service s'il n'y a plus de thread
    */
   protected void cleanup()
   // ----------------------
   {
      // Removes entries from the end and releases one permit for each.
      if( semaphores != null )
      {
         while( semaphores.size() > 0 )
            semaphores.removeLast().release( 1 );
      }
      if( endListeners != null )
      {
         // End listeners run on this thread, before the service check.
         for( ThreadEndListener tl : endListeners )
            tl.onThreadEnd();
      }
      if( hasNotification )
      {
         hasNotification = false;
         // Only when no thread is left running is the local service stopped and application end
         // checked.
         if( !ThreadRegistry.hasRunningThread() )
         {
            // Plus aucun thread en cours : arrêt du service local
            WDProjet proj = WDProjet.getInstance();
            LocalService serv = proj.getServiceLocal( false );
            if( serv != null )
               serv.stop();
            proj.checkFinApplication( null );
         }
      }
   }
   /**
    * Redémarre le thread
    */
   @SuppressWarnings("deprecation")
   public synchronized void resumeThread()
   // -------------------------------------
   {
      if( suspended )
      {
         suspended = false;
         resume();
      }
   }
   /**
    * Corps du thread
    */
   protected abstract void runBody() throws InvocationTargetException;
   /**
    * Exécution du Thread
    */
   @Override
   public void run()
   // ---------------
   {
      try
      {
         // Any Throwable from the body is caught so cleanup still runs. ThreadDeath is not
         // reported to the error manager.
         runBody();
      }
      catch( Throwable e )
      {
         try
         {
            if( !( e instanceof ThreadDeath ) )
               WDErreurManager.handleError( e );
         }
         catch ( Throwable exx )
         {
            // A failure raised while reporting the error is rethrown, after the finally block
            // below has run.
            throw exx;
         }
      }
      finally
      {
         try
         {
            // Nested finally: the thread is unregistered and reset even when cleanup throws.
            cleanup();
         }
         finally
         {
            ThreadRegistry.unregisterThread( this );
            parent = null;
            reset();
         }
      }
   }
}
