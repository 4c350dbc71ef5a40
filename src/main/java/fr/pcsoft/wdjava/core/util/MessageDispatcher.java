/*
 * Runs a nested message loop on the calling thread's Looper queue, pulling messages one by one
 * through a reflected MessageQueue method and dispatching them until a message with an awaited
 * what value reaches this class's own handler. State is shared through a per-thread Handler, a
 * table counting how many flushes wait on each what value, and a counter that hands out message
 * ids. postNewMessage sends a fresh id and then flushes until that id comes back, so every message
 * ahead of it in the queue is handled first. With FLAG_DEFER, messages whose what is QUEUED_WHAT
 * are held back and re-sent once the flush ends, and during a main-thread flush the window's touch
 * blocking is switched on and restored afterwards.
 */
package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.SparseArray;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.DispatchException;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.threads.UiDispatcher;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowConfig;

import java.lang.reflect.Method;
import java.util.LinkedList;

public class MessageDispatcher {

   /**
    * Start value and wrap-around value for the ids returned by nextMessageId.
    */
   public static final int FIRST_ID = 5500;
   public static final int SECOND_ID = 5182;
   /**
    * A flush run with FLAG_DEFER copies messages with this what value aside instead of dispatching
    * them, then re-sends them after the loop.
    */
   public static final int QUEUED_WHAT = 1108;
   /**
    * Touch blocking is applied only when this bit is set and the flush runs on the main thread.
    */
   public static final int FLAG_FLUSH = 1;
   public static final int FLAG_DEFER = 2;
   public static final int THIRD_ID = 3183;

   /**
    * strings[3] names the reflected queue method, strings[1] is a message key for error reports,
    * and the others are log texts.
    */
   private static final String[] strings = { decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")), decode(toChars(""))};
   /**
    * Last id handed out; the first call to nextMessageId returns FIRST_ID + 1, which is 5501.
    */
   public static int messageCounter = MessageDispatcher.FIRST_ID;
   public static final ThreadLocal handlerHolder = new ThreadLocal();
   /**
    * Maps an awaited what value to the number of flushes waiting on it; a message to this class's
    * handler whose what is a key here is never dispatched normally.
    */
   private static final SparseArray<Counter> pendingTasks = new SparseArray<Counter>();

   /**
    * Set only from API 21 up when the lookup succeeds; while null, recycleMessage falls back to
    * the public recycle.
    */
   private static Method recycleMethod = null;

   static {
      // Android 5.0
      if (SystemInfo.apiLevelAtLeast(AndroidVersion.LOLLIPOP)) {
         try {
            recycleMethod = Message.class.getDeclaredMethod(decode(toChars("")), (Class[]) null);
            recycleMethod.setAccessible(true);
         } catch (final NoSuchMethodException e) {
            WDErreurManager.reportError(MessageBundle.getMessage(strings[1]));
         }
      }
   }

   public static final synchronized Handler obtainHandler() {
      Handler handler = (Handler) handlerHolder.get();
      // Lazily creates one Handler per thread; ensureLooper must run first because a Handler built
      // on a thread with no Looper throws.
      if (handler == null) {
         ensureLooper();
         handler = new Handler();
         handlerHolder.set(handler);
      }
      return handler;
   }

   /**
    * Traite les messages de la file jusqu'à la réception du message attendu
    */
   public static void flushMessages(final long pDelay, final int whatMessage, final int pFlags, final WindowConfig pCtrl) {
      boolean bloqueTouchEvent = false;
      final boolean isUiThread = (pFlags & FLAG_FLUSH) > 0 && UiDispatcher.isMainThread();

      WindowConfig ctrl = null;
      if (isUiThread) {
         // With no window passed, the current window of the call context is used.
         ctrl = pCtrl != null ? pCtrl : WDAppelContexte.getContexte().getCurrentWindow();

         if (ctrl != null) {
            // The previous state is kept so the finally block restores it instead of forcing it
            // off.
            bloqueTouchEvent = ctrl.isBloqueTouchEvent();
            ctrl.setBloqueTouchEvent(true);
         }
      }

      final Handler handler = MessageDispatcher.obtainHandler();
      LinkedList<Message> queuedMessages = null;
      try {
         // Compteur des attentes sur cette clé
         final Counter pending = pendingTasks.get(whatMessage);
         if (pending != null) {
            pending.increment();
         } else {
            pendingTasks.put(whatMessage, new Counter(1));
         }

         final MessageQueue queue = Looper.myQueue();

         Method nextMethod = null;
         try {
            nextMethod = MessageQueue.class.getDeclaredMethod(strings[3], (Class[]) null);
            nextMethod.setAccessible(true);
         } catch (final NoSuchMethodException e) {
            WDErreurManager.reportError(MessageBundle.getMessage(strings[1]));
         }

         Message message;
         // Poste la fin de l'attente après le délai
         if (pDelay != 0) {
            // The sign of the delay is ignored, so -200 and 200 both schedule the task after 200
            // ms; a zero delay posts nothing.
            handler.postDelayed(new RemoveKeyTask(handler, whatMessage), Math.abs(pDelay));
         }

         while (true) {
            try {
               // If the invocation fails, the error is reported and the flush ends, with the
               // finally block still running.
               message = (Message) nextMethod.invoke(queue);
            } catch (final Exception e) {
               WDErreurManager.reportException(e);
               // Return Simplement arrete le refresh
               // dans ce cas
               return;
            }

            if (message == null) {
               continue;
            }

            int index = -1;

            // A message with no target leaves index at -1 and falls through to the break, so it
            // also ends the flush.
            if (message.getTarget() == null || (message.getTarget() == handler && (index = pendingTasks.indexOfKey(message.what)) >= 0)) {
               // Message sans cible ou message d'une clé en attente
            } else {
               // Traitement spécifique si on est en mode DEFER
               if (message.what == QUEUED_WHAT && (pFlags & FLAG_DEFER) > 0) {
                  if (queuedMessages == null) {
                     queuedMessages = new LinkedList<Message>();
                  }
                  // A copy is queued because the original is recycled right after and its object
                  // may be reused.
                  queuedMessages.add(Message.obtain(message));
                  // Recyclage du message d'origine
                  recycleMessage(message);
                  continue;
               }

               try {
                  // A stack overflow or DispatchException raised by the target is logged, and the
                  // loop keeps reading.
                  message.getTarget().dispatchMessage(message);
               } catch (final StackOverflowError e) {
                  DebugLog.log(strings[2], null);
               } catch (final DispatchException e) {
                  DebugLog.log(strings[0], null);
               }
               // Messages taken straight from the queue bypass the Looper, so they are recycled
               // here by hand.
               recycleMessage(message);
               continue;
            }

            if (index >= 0) {
               // Dans ce cas, on ne traite pas le message si il n'a pas été
               // demandé avec la clé exacte, ce qui revient à le mettre en
               // "backlog"
               if (message.what != whatMessage) {
                  // Another flush's key: re-sending a copy to the back of the queue keeps it for
                  // the flush that waits on it.
                  handler.sendMessage(Message.obtain(message));
                  recycleMessage(message);
                  continue;
               }
               // With two waits on 5501, the first match lowers the count to 1 and the second
               // removes the key.
               final Counter counter = pendingTasks.get(message.what);
               if (counter != null) {
                  if (counter.getValue() > 1) {
                     counter.decrement();
                  } else {
                     pendingTasks.remove(message.what);
                  }
               } else {
                  pendingTasks.remove(message.what);
               }
            }
            break;
         }
      } finally {
         // Deferred messages are re-sent in the order they were collected, after the loop, so this
         // flush cannot take them again.
         if (queuedMessages != null && !queuedMessages.isEmpty()) {
            final int size = queuedMessages.size();
            for (int i = 0; i < size; i++) {
               handler.sendMessage(queuedMessages.poll());
            }
         }

         if (isUiThread) {
            if (ctrl != null) {
               ctrl.setBloqueTouchEvent(bloqueTouchEvent);
            }
         }
      }
   }

   private static final void recycleMessage(final Message pMessage) {
      // Prefers the reflected method when it was found at class load.
      if (recycleMethod != null) {
         try {
            recycleMethod.invoke(pMessage);
         } catch (final Exception e) {
            DebugLog.log(strings[4], e);
         }
      } else {
         pMessage.recycle();
      }

   }

   public static final void ensureLooper() {
      // The main thread already has a Looper; Looper.prepare throws if called twice on one thread,
      // hence the myLooper check.
      if (!UiDispatcher.isMainThread() && Looper.myLooper() == null) {
         Looper.prepare();
      }
   }

   public static final int nextMessageId() {
      // RAS : on a atteint le max, on boucle
      if (MessageDispatcher.messageCounter == Integer.MAX_VALUE) {
         MessageDispatcher.messageCounter = MessageDispatcher.FIRST_ID;
      } else
         MessageDispatcher.messageCounter++;

      return MessageDispatcher.messageCounter;
   }

   public static final void postNewMessage() {
      final int id = nextMessageId();

      Message.obtain(obtainHandler(), id).sendToTarget();
      // The flush uses the new id as its key, so it returns only after every message queued ahead
      // of it has been handled.
      flushMessages(0, id, FLAG_FLUSH | FLAG_DEFER, null);
   }


   // Décodage XOR des chaînes
   private static String decode(char[] chars) {
      char c;
      // Each char is XORed in place with a key char that cycles every five positions, and the
      // result is interned.
      for (int i = 0, len = chars.length; len > i; i++) {
         c = chars[i];
         switch (i % 5) {
            case 0:
               c ^= 'H';
               break;
            case 1:
               c ^= 'B';
               break;
            case 2:
               c ^= 'C';
               break;
            case 3:
               c ^= 'R';
               break;
            default:
               c ^= 'o';
         }
         chars[i] = c;
      }
      return new String(chars).intern();
   }

   private static char[] toChars(String s) {
      final char[] src = s.toCharArray();
      if(src.length<2)src[0] ^= 'o';
      return src;
   }
}
