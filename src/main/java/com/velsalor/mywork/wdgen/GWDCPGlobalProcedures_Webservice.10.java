package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
	static public WDObjet fWD_syncRecordByType(WDObjet vWD_Type)
	{
		// Overloads fill trailing arguments with false, false and an empty string, so all call
		// paths reach the four-argument version.
		return fWD_syncRecordByType(vWD_Type,new WDBooleen(false),new WDBooleen(false),new WDChaineA(""));
	}
	static public WDObjet fWD_syncRecordByType(WDObjet vWD_Type,WDObjet vWD_ForceUpdate)
	{
		return fWD_syncRecordByType(vWD_Type,vWD_ForceUpdate,new WDBooleen(false),new WDChaineA(""));
	}
	static public WDObjet fWD_syncRecordByType(WDObjet vWD_Type,WDObjet vWD_ForceUpdate,WDObjet vWD_UpdateFilter)
	{
		return fWD_syncRecordByType(vWD_Type,vWD_ForceUpdate,vWD_UpdateFilter,new WDChaineA(""));
	}
	static public WDObjet fWD_boolToXmlBool(WDObjet vWD_BooleanValue)
	{
		// Each global procedure pairs this call with finExecProcGlobale in finally, so the pair
		// stays balanced even on early returns.
		initExecProcGlobale("BoolToXmlBool");
		try
		{
		  	// The incoming parameter is normalised first; any value not equal to true, including a
		  	// non-boolean, yields "false".
		  	vWD_BooleanValue=WDParametre.traiterParametre(vWD_BooleanValue,1, true, 1);
		
			if (vWD_BooleanValue.opEgal(true))
			{
				return  new WDChaineA("true");

			}
			else
			{
				return  new WDChaineA("false");
			}

		}
		finally
		{
		  finExecProcGlobale();
		}
	}

	//------------------------------------------------------------------
	// Template SOAP call: returns false when the response reports an error
	//------------------------------------------------------------------
	static public WDObjet fWD_getDummy()
	{
		initExecProcGlobale("GetDummy");
		try
		{
		  	WDObjet vWD_PostData=new WDChaineA();
		
			// The envelope body is a placeholder element; a real call replaces it and the
			// operation name passed below.
			vWD_PostData.setValeur("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:xxx>\r\n</urn:xxx>\r\n</soapenv:Body>\r\n</soapenv:Envelope>");
			GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
			GWDPMyWork.vWD_ToShowProgress_INFO.setValeur("xxx ontvangen");
			WDObjet vWD_ResultDoc=new WDInstance(new WDXMLDocument());
			vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData,new WDChaineA("GetXXX")));
			// The offline check runs after the call is made, so the request is still sent; in
			// offline mode the result is ignored and the method reports success.
			if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
			{
				//Transfer only offline
				return  new WDBooleen(true);
			}
			else if (WDAPIChaine.val(vWD_ResultDoc.get("xxx").get("ErrorCode")).opDiff(0))
			{
				//Testen of gegevens zijn mee gekomen
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
				// Error-code branches are tried in a fixed order: the service's own ErrorCode,
				// then a WINDEVFAULT SOAP fault, then INTERNAL_ERROR; only the first match is
				// logged.
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetXXX: ").opPlus(vWD_ResultDoc.get("xxx").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("xxx").get("ErrorCode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("xxxxx"));
				return  new WDBooleen(false);
			}
			else if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
			{
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetXXX: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("xxxxxx"));
				return  new WDBooleen(false);
			}
			else if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
			{
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetXXX: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("xxxxx"));
				return  new WDBooleen(false);
			}
			// Reached only when no error block reports a code, so an empty or unparsable response
			// also counts as success.
			return  new WDBooleen(true);
		}
		finally
		{
		  finExecProcGlobale();
		}
	}

}
