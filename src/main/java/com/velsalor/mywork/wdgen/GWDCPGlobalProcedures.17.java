package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIWiFi;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

class GWDCPGlobalProcedures extends WDCollProcAndroid
{
	public static WDObjet fWD_getMacAddress()
	{
		initExecProcGlobale("GetMacAddress");

		try
		{
			// fixed address in test mode
			if (WDAPIVM.enModeTest().getBoolean()) {
				return (new WDChaineA("001122334455"));
			}   	
			
			// Android API level 23 and later
			if (WDAPIChaine.val(WDAPISys.sysVersionAndroid(6)).opSupEgal(23))
			{   		
				WDObjet vWD_ResultString = new WDChaineA();
				vWD_ResultString.setValeur(GWDCPGlobalProcedures_JAVA.GetMacAddress_lv23());     	

				// The helper signals failure with the literal "ERROR"; this is reported and turned
				// into an empty string.
				if (vWD_ResultString.opEgal("ERROR"))
				{
					fWD_addDebugText(new WDChaineA("GetMacAddress_lv23 result is ERROR!!!"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(902),new WDChaineA("GetMacAddress"));
					return (new WDChaineA(""));
				}
				else
				{
					// Colons are stripped before uppercasing, e.g. "aa:bb:cc:dd:ee:ff" becomes
					// "AABBCCDDEEFF", the same 12-character form as the test value.
					vWD_ResultString.setValeur(WDAPIChaine.remplace(vWD_ResultString,new WDChaineA(":"),new WDChaineA("")));					
					return WDAPIChaine.majuscule(vWD_ResultString);
				}
			}
			else
			{     		
				WDObjet vWD_ResultString = new WDChaineA();
				vWD_ResultString.setValeur(WDAPIWiFi.wifiInfoConnexion(8));  				
				return WDAPIChaine.majuscule(vWD_ResultString);
			}
		}
		catch(WDException e_p)
		{
			{
				WDObjet exceptionMessage = new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo())
				.opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo())
				.opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo());
				fWD_addDebugText(exceptionMessage,new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(9001),new WDChaineA("GetMacAddress"));
			}
			// Exceptions give the same empty string as the "ERROR" case, so callers test one
			// failure value.
			return (new WDChaineA(""));
		}
		finally
		{
			// Pairs with initExecProcGlobale on every return and exception path.
			finExecProcGlobale();
		}
	} 



	public static WDObjet fWD_showFtpTransfer(WDObjet vWD_TotalSize,WDObjet vWD_TransferedSize)
	{
		initExecProcGlobale("ShowFtpTransfer");

		try
		{
			WDObjet vWD_PercentageSend = new WDReel();

			try
			{
				// Computed as 100 / total × transferred, e.g. total 200, transferred 50 gives 0.5
				// × 50 = 25 percent.
				vWD_PercentageSend.setValeur(new WDEntier(100).opDiv(vWD_TotalSize).opMult(vWD_TransferedSize));		    

				GWDPMyWork.ms_Project.vWD_MessageBuildString.setValeur(new WDChaineU(WDChaineMultilangue.getString("FTP transfer: ", "FTP communicatie: "))
				.opPlus(WDAPIChaine.tailleVersChaine(vWD_TransferedSize.getLong(),2))
				.opPlus(" / ")
				.opPlus(WDAPIChaine.tailleVersChaine(vWD_TotalSize.getLong(),2))
				.opPlus(" (")
				.opPlus(WDAPIMath.arrondi(vWD_PercentageSend,2))
				.opPlus(" %)"));

				GWDPMyWork.ms_Project.vWD_MessageBuildString.setValeur(new WDChaineU(WDChaineMultilangue.getString("FTP transfer: ","FTP communicatie: "))
				.opPlus("\r\n")
				.opPlus(WDAPIChaine.tailleVersChaine(vWD_TransferedSize.getLong(),2))
				.opPlus(" / ")
				.opPlus(WDAPIChaine.tailleVersChaine(vWD_TotalSize.getLong(),2))
				.opPlus(" (")
				.opPlus(WDAPIMath.arrondi(vWD_PercentageSend,2))
				.opPlus(" %)"));			

				// Errors from updating the progress window are swallowed, and the reset in finally
				// clears the error state, so they never reach the outer handler.
				try
				{
					GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setBorneMax(vWD_TotalSize);
					GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setValeur(vWD_TransferedSize);
					GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setVisible(true);
					GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setValeur(GWDPMyWork.ms_Project.vWD_MessageBuildString);		    
				}
				catch(WDException vWE_Ex)		
				{}
				finally
				{
					WDException.reset();
				}

				// let pending UI events be processed
				WDAPIVM.multitache(-1);  
				return (new WDBooleen(true));
			}
			catch(WDException e_p)
			{
				{
					WDObjet exceptionMessage = new WDChaineA("EXCEPTION: \r\n").opPlus(WDAPIVM.exceptionInfo())
					.opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo())
					.opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo());
					fWD_addDebugText(exceptionMessage,new WDBooleen(true),new WDBooleen(false),new WDBooleen(false),new WDEntier(9001),new WDChaineA("ShowFtpTransfer"));
				}
				// Both paths return true; a failure here is only logged.
				return (new WDBooleen(true));
			}

		}
		finally
		{
			finExecProcGlobale();
		}
	} 

	/**
	 * Only registers entry and exit of the global procedure; it has no body.
	 */
	public static void fWD_restorePreviousWinAtClose()
	{
		initExecProcGlobale("RestorePreviousWinAtClose");
		finExecProcGlobale();
	}

}
