/*
 * Sends a message to the handler from MessageDispatcher.obtainHandler() when a dialog is
 * dismissed, using the id held in the first slot of a shared int array.
 */
package fr.pcsoft.wdjava.core.util;

import android.content.DialogInterface;
import android.os.Message;

final class MessageDismissListener implements DialogInterface.OnDismissListener
{
   /**
    * Only index 0 is used, and it is read at dismiss time, not at construction, so later writes to
    * the shared array change the id that is sent.
    */
   final int[] idMessage;
   
   MessageDismissListener( int[] idMessage )
   {
      this.idMessage = idMessage;
   }
   
   @Override
   public void onDismiss( DialogInterface dialog )
   {
      Message.obtain( MessageDispatcher.obtainHandler(), idMessage[0] ).sendToTarget();
   }
}
