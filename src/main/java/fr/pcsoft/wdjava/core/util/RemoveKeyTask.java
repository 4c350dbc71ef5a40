/*
 * Runnable that sends an empty message with the what code idMessage to a given handler each time
 * it runs.
 */
package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Message;

final class RemoveKeyTask implements Runnable
{
   final Handler handler;
   final int                                idMessage;

   RemoveKeyTask( Handler handler, int idMessage )
   {
      this.handler = handler;
      this.idMessage = idMessage;
   }

   @Override
   public void run()
   {
      // sendToTarget queues the message on the handler's thread; it is not handled inline here.
      Message.obtain( handler, idMessage ).sendToTarget();
   }

}
