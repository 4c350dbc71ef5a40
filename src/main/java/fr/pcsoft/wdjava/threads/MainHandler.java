package fr.pcsoft.wdjava.threads;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler
{
   public MainHandler()
   {
      super( Looper.getMainLooper() );
   }
}
