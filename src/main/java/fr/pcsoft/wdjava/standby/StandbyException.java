/*
 * Coded exception for standby errors. Only the constructor taking an int stores the code that
 * getErrorCode reports; the other constructors leave it at 0.
 */
package fr.pcsoft.wdjava.standby;

import fr.pcsoft.wdjava.core.errors.WDCodedException;

/**
 * Exception
 */
@SuppressWarnings("serial")
public class StandbyException extends WDCodedException
{
   private int errorCode=0;
   public StandbyException( int pErrCode, String pErrMessage )
   // ---------------------------------------------------------
   {
      super( pErrMessage );
      errorCode = pErrCode;
   }
   public StandbyException( String pErrMessage )
   // -------------------------------------------
   {
      super( pErrMessage );
   }
   public StandbyException( String pErrMessage, String pErrMessageCpl )
   // ------------------------------------------------------------------
   {
      super( pErrMessage, pErrMessageCpl );
   }
   /**
    * {@inheritDoc}
    */
   @Override
   public final int getErrorCode()
   // -------------------------------
   {
      return errorCode;
   }
}
