package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

// Global procedures that call the back-office SOAP web service.
class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
		/**
		 * Overload without the last two arguments: the invoice transaction search is empty and
		 * results are ordered by descending invoice ID.
		 */
		static public WDObjet fWD_getSales(
				WDObjet vWD_cOrders_Variant,
				WDObjet vWD_Invoices_Variant,
				WDObjet vWD_FromDate,
				WDObjet vWD_TillDate,
				WDObjet vWD_ID__AccountsID,
				WDObjet vWD_LimitFromTo,
				WDObjet vWD_GetOrders,
				WDObjet vWD_GetInvoices,
				WDObjet vWD_Search_OrderRowName,
				WDObjet vWD_OrderFields_cOrder
				)
		{
			return fWD_getSales(vWD_cOrders_Variant,
					vWD_Invoices_Variant,
					vWD_FromDate,
					vWD_TillDate,
					vWD_ID__AccountsID,
					vWD_LimitFromTo,
					vWD_GetOrders,
					vWD_GetInvoices,
					vWD_Search_OrderRowName,
					vWD_OrderFields_cOrder,
					new WDChaineA(""),
					new WDChaineA("Invoices.ID__InvoicesID DESC"));
		}
		/**
		 * Same as the full overload, with results ordered by descending invoice ID.
		 */
		static public WDObjet fWD_getSales(
				WDObjet vWD_cOrders_Variant,
				WDObjet vWD_Invoices_Variant,
				WDObjet vWD_FromDate,
				WDObjet vWD_TillDate,
				WDObjet vWD_ID__AccountsID,
				WDObjet vWD_LimitFromTo,
				WDObjet vWD_GetOrders,
				WDObjet vWD_GetInvoices,
				WDObjet vWD_Search_OrderRowName,
				WDObjet vWD_OrderFields_cOrder,
				WDObjet vWD_Search_InvoiceTransactionRowsDescription
				)
		{
			return fWD_getSales(vWD_cOrders_Variant,
					vWD_Invoices_Variant,
					vWD_FromDate,
					vWD_TillDate,
					vWD_ID__AccountsID,
					vWD_LimitFromTo,
					vWD_GetOrders,
					vWD_GetInvoices,
					vWD_Search_OrderRowName,
					vWD_OrderFields_cOrder,
					vWD_Search_InvoiceTransactionRowsDescription,
					new WDChaineA("Invoices.ID__InvoicesID DESC"));
		}
		
		/**
		 * Asks the back office for serial number or PLU info. Returns the response document on
		 * success, false on any reported error, and true in offline mode.
		 */
		static public WDObjet fWD_getSerialOrPluInfo(
				WDObjet vWD_GetBySerial,
				WDObjet vWD_GetPluInfo,
				WDObjet vWD_LimitFromTo,
				WDObjet vWD_ToSearchSerial,
				WDObjet vWD_ToSearchName
				)
		{
			initExecProcGlobale("GetSerialOrPluInfo");
			
			WDObjet		vWD_ResultDoc;
			try
			{
				
				WDObjet 	vWD_PostData						= new WDChaineA();
				WDVarNonAllouee ref = WDVarNonAllouee.ref;
				
				// Only the two free-text search values go through parameter handling; the flags
				// and LimitFromTo go into the XML as given.
				vWD_ToSearchSerial  				= WDParametre.traiterParametre(vWD_ToSearchSerial, 4, true, 0);			
				vWD_ToSearchName  					= WDParametre.traiterParametre(vWD_ToSearchName, 5, true, 0);	
				
				// Stamped before the offline check, so it is refreshed even when no request is
				// sent.
				GWDPMyWork.vWD_LastUpdatedServerDateTime 		.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
				
				// In offline mode no envelope is built and no call is made; the caller gets true,
				// not a document, so it must check the type before reading XML nodes.
				if(GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
				{
					vWD_ResultDoc = new WDBooleen(true);
					return vWD_ResultDoc;
				}	
				String vWD_PostType = "GetSerialOrPluInfo";
				
				// The filters tell the server whether to look up a serial number or PLU info.
				vWD_PostData.setValeur(new WDChaineA(
						"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:ExampleCRM_SoapServer\">\r\n"+
						"<soapenv:Header/>\r\n"+	
						"<soapenv:Body>\r\n"+															
			    		"<urn:GetSerialOrPluInfo>\r\n"+								
			    		"<GetSerialOrPluInfosData>\r\n"+			    		
			    		
			    		"<SessionKey>")
			    		.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey)
			    		.opPlus("</SessionKey>\r\n"+
			    		"<Language>")
			    		.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language)
			    		.opPlus("</Language>\r\n"+
			    		"<SendAsRaw>false</SendAsRaw>\r\n"+			    		
			    		"<ID__BoCompanyID>")
			    		.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID)
			    		.opPlus("</ID__BoCompanyID>\r\n"+
			    		"<ID__BoUserID>")
			    		.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID)
			    		.opPlus("</ID__BoUserID>\r\n"+
			    		
			    		"\r\n<FilterArray>\r\n"+ 
			    		"<FilterName>_SEARCH_A_SERIAL_</FilterName>\r\n"+
			    		"<FilterValue>")
			    		.opPlus(vWD_GetBySerial)
			    		.opPlus("</FilterValue>\r\n"+
			    		"</FilterArray>\r\n"+
			    		
			    		"\r\n<FilterArray>\r\n"+ 
			    		"<FilterName>ToSearchSerial</FilterName>\r\n"+
			    		"<FilterValue>")
			    		.opPlus(xmlText(vWD_ToSearchSerial))
			    		.opPlus("</FilterValue>\r\n"+
			    		"</FilterArray>\r\n"+
			    		
			    		"\r\n<FilterArray>\r\n"+ 
			    		"<FilterName>_SEARCH_A_PLU_</FilterName>\r\n"+
			    		"<FilterValue>")
			    		.opPlus(vWD_GetPluInfo)
			    		.opPlus("</FilterValue>\r\n"+
			    		"</FilterArray>\r\n"+
			    		
			    		"\r\n<FilterArray>\r\n"+ 
			    		"<FilterName>cID__BoCompanyID</FilterName>\r\n"+
			    		"<FilterValue>")
			    		.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID)
			    		.opPlus("</FilterValue>\r\n"+
			    		"</FilterArray>\r\n"+
			    		
			    		"\r\n<FilterArray>\r\n"+ 
			    		"<FilterName>cPluName</FilterName>\r\n"+
			    		"<FilterValue>")
			    		.opPlus(xmlText(vWD_ToSearchName))
			    		.opPlus("</FilterValue>\r\n"+
			    		"</FilterArray>\r\n"+
			    		
			    		"\r\n<FilterArray>\r\n"+ 
			    		"<FilterName>LimitFromTo</FilterName>\r\n"+
			    		"<FilterValue>")
			    		.opPlus(vWD_LimitFromTo)
			    		.opPlus("</FilterValue>\r\n"+
			    		"</FilterArray>\r\n"+
			    		
			    		"\r\n\r\n"+
			    		
			    		"</GetSerialOrPluInfosData>\r\n"+
			    		"</urn:GetSerialOrPluInfo>\r\n"+
			    		"</soapenv:Body>\r\n"+
			    		"</soapenv:Envelope>"));
				
				GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
				GWDPMyWork.vWD_ToShowProgress_INFO.setValeur("Info opvragen");

				// Starts as an empty XML document; the service call's result replaces its value.
				vWD_ResultDoc						= new WDInstance(new WDXMLDocument());
				vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA(vWD_PostType)));
				
				// Checked again because the web service call may itself switch the app to offline
				// mode; the result is then true instead of the received document.
				if(GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
				{
					vWD_ResultDoc = new WDBooleen(true);
					return vWD_ResultDoc;
				}	
				
				// Val of a missing or empty ErrorCode is 0, so only a non-zero server error code
				// counts as a failure here.
				if(WDAPIChaine.val(vWD_ResultDoc.get("GetServerInfoResult").get("ErrorCode")).opDiff(0))
				{
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA(vWD_PostType).opPlus(":").opPlus(" ").opPlus(vWD_ResultDoc.get("GetServerInfoResult").get("ErrorDescription")).opPlus(" (").opPlus("code ").opPlus(vWD_ResultDoc.get("GetServerInfoResult").get("ErrorCode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA(vWD_PostType));
					vWD_ResultDoc = new WDBooleen(false);
					return vWD_ResultDoc;
					}
				
				if(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
				{
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA(vWD_PostType).opPlus(":").opPlus(" ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (").opPlus("code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA(vWD_PostType));
					vWD_ResultDoc = new WDBooleen(false);
					return vWD_ResultDoc;
					}
				
				if(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
				{
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA(vWD_PostType).opPlus(":").opPlus(" ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (").opPlus("code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA(vWD_PostType));
					vWD_ResultDoc = new WDBooleen(false);
					return vWD_ResultDoc;
					}
					
			// The result document is returned as-is for both lookup kinds; these branches do
			// nothing.
			if(vWD_GetBySerial.opEgal(true))
			{
				
			}
			if(vWD_GetPluInfo.opEgal(true))
			{
				
			}
					
			}
		finally
		{
				// Runs on every return path, including the early offline and error returns, so
				// each initExecProcGlobale is always paired with this call.
				finExecProcGlobale();
		}	
		return vWD_ResultDoc;
			
		}	
		/**
		 * Overload without search text: serial and name filters are sent empty.
		 */
		static public WDObjet fWD_getSerialOrPluInfo(
				WDObjet vWD_GetBySerial,
				WDObjet vWD_GetPluInfo,
				WDObjet vWD_LimitFromTo
				)
		{
			return fWD_getSerialOrPluInfo(vWD_GetBySerial,
					vWD_GetPluInfo,
					vWD_LimitFromTo,
					new WDChaineA(""),
					new WDChaineA(""));
		}
		/**
		 * Escapes the five XML special characters so free text cannot break the envelope. "&" must
		 * be replaced first, or the "&" of the later entities would be escaped again: "a<b" gives
		 * "a&lt;b", not "a&amp;lt;b".
		 */
		private static WDObjet xmlText(WDObjet value)
		{
			String s = value.getString();
			s = s.replace("&", "&amp;")
					.replace("<", "&lt;")
					.replace(">", "&gt;")
					.replace("\"", "&quot;")
					.replace("'", "&apos;");
			return new WDChaineA(s);
		}
		/**
		 * Overload with a serial search only; the name filter is sent empty.
		 */
		static public WDObjet fWD_getSerialOrPluInfo(
				WDObjet vWD_GetBySerial,
				WDObjet vWD_GetPluInfo,
				WDObjet vWD_LimitFromTo,
				WDObjet vWD_ToSearchSerial
				)
		{
			return fWD_getSerialOrPluInfo(vWD_GetBySerial,
					vWD_GetPluInfo,
					vWD_LimitFromTo,
					vWD_ToSearchSerial,
					new WDChaineA(""));
		}
}
