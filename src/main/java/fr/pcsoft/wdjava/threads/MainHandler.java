package fr.pcsoft.wdjava.threads;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler
{
   private static MainHandler instance = null;

   // The one handler of the main thread (timers, UiDispatcher)
   public static synchronized MainHandler getMainHandler()
   {
      if( instance == null )
         instance = new MainHandler();
      return instance;
   }

   public MainHandler()
   {
      super( Looper.getMainLooper() );
   }
}
