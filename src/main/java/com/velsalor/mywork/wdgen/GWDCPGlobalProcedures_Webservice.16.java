package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
	
	/**
	 * Escapes the five XML special characters so user text can sit inside an element; for example,
	 * "A&B <x>" becomes "A&amp;B &lt;x&gt;". All other characters, including control characters,
	 * are copied unchanged.
	 */
	private static WDObjet xmlText(WDObjet p_WD_Value)
	{
		String s = p_WD_Value.getString();
		// The builder is presized to the input length, which is exact when nothing needs escaping
		// and grows as needed otherwise.
		StringBuilder sb = new StringBuilder(s.length());
		for (int n = 0; n < s.length(); n++)
		{
			char c = s.charAt(n);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return new WDChaineA(sb.toString());
	}
	
	public static WDObjet fWD_getSales(WDObjet p_WD_cOrders_Variant, WDObjet p_WD_Invoices_Variant, WDObjet p_WD_FromDate, WDObjet p_WD_TillDate, WDObjet p_WD_ID__AccountsID, WDObjet p_WD_LimitFromTo, WDObjet p_WD_GetOrders, WDObjet p_WD_GetInvoices, WDObjet p_WD_Search_OrderRowName, WDObjet p_WD_OrderFields_cOrder, WDObjet p_WD_Search_InvoiceTransactionRowsDescription, WDObjet p_WD_OrderFields_Invoices)
	{
		// Every exit path, including the early returns, runs finExecProcGlobale in the finally
		// block, so the framework's begin and end calls stay paired.
		initExecProcGlobale("GetSales");
		
		try
		{
			// Declaring variables:
			WDObjet vWD_PostData = new WDChaineA();
			WDVarNonAllouee vWD_SOAPHeader = WDVarNonAllouee.ref;
			
			// Processing parameters:
			WDObjet vWD_FromDate = WDParametre.traiterParametre(p_WD_FromDate, 3, true, 0);
			// Parameter positions 3 to 12 are passed to traiterParametre, matching this method's
			// argument order; positions 1 and 2 are skipped because the two result arrays are
			// filled in place, not copied.
			WDObjet vWD_TillDate = WDParametre.traiterParametre(p_WD_TillDate, 4, true, 0);
			WDObjet vWD_ID__AccountsID = WDParametre.traiterParametre(p_WD_ID__AccountsID, 5, true, 0);
			WDObjet vWD_LimitFromTo = WDParametre.traiterParametre(p_WD_LimitFromTo, 6, true, 0);
			WDObjet vWD_GetOrders = WDParametre.traiterParametre(p_WD_GetOrders, 7, true, 0);
			WDObjet vWD_GetInvoices = WDParametre.traiterParametre(p_WD_GetInvoices, 8, true, 0);
			WDObjet vWD_Search_OrderRowName = WDParametre.traiterParametre(p_WD_Search_OrderRowName, 9, true, 0);
			WDObjet vWD_OrderFields_cOrder = WDParametre.traiterParametre(p_WD_OrderFields_cOrder, 10, true, 0);
			WDObjet vWD_Search_InvoiceTransactionRowsDescription = WDParametre.traiterParametre(p_WD_Search_InvoiceTransactionRowsDescription, 11, true, 0);
			WDObjet vWD_OrderFields_Invoices = WDParametre.traiterParametre(p_WD_OrderFields_Invoices, 12, true, 0);
			
			//MyWork..LastUpdatedServerDateTime = dateSys() + heureSys()
			GWDPMyWork.ms_Project.vWD_LastUpdatedServerDateTime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
			
			// IF MyWork..UseOfflineMode = True
			// RESULT True
			// END
			IF_1 : if (GWDPMyWork.ms_Project.vWD_UseOfflineMode.opEgal(true))
			{
				// Offline mode skips the request entirely but still returns True, so callers
				// cannot tell an offline skip from a successful empty fetch.
				return(new WDBooleen(true));
			}
			
			// vPostData = '<soapenv:Envelope ...>
			// 	<soapenv:Header/>
			// 	<soapenv:Body>
			// 	<urn:GetSales>
			// 	<GetSalesData>
			// 	<SessionKey>' + MyWork..BoSession.mWD_CurrentSessionKey + '</SessionKey>
			// 	<Language>' + MyWork..BoSession.mWD_Language + '</Language>
			// 	<SendAsRaw>false</SendAsRaw>
			// 	<ID__BoCompanyID>' + MyWork..BoSession.mWD_ID__BoCompanyID + '</ID__BoCompanyID>
			// 	<ID__BoUserID>' + MyWork..BoSession.mWD_ID__BoUserID + '</ID__BoUserID>
			// 	
			// 	<FilterArray>
			// 	<FilterName>DateFrom</FilterName>
			// 	<FilterValue>' + vFromDate + '</FilterValue>
			// 	</FilterArray>
			// 	<FilterArray>
			// 	<FilterName>DateTill</FilterName>
			// 	<FilterValue>' + vTillDate + '</FilterValue>
			// 	</FilterArray>
			// 	<FilterArray>
			// 	<FilterName>ID__AccountsID</FilterName>
			// 	<FilterValue>' + vID__AccountsID + '</FilterValue>
			// 	</FilterArray>
			// 	
			// 	
			// 	<FilterArray>
			// 	<FilterName>_SEARCH_IN_ORDERS_</FilterName>
			// 	<FilterValue>' + vGetOrders + '</FilterValue>
			// 	</FilterArray>
			// 	'
			vWD_PostData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:GetSales>\r\n<GetSalesData>\r\n<SessionKey>").opPlus(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey).opPlus("</SessionKey>\r\n<Language>").opPlus(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n<SendAsRaw>false</SendAsRaw>\r\n<ID__BoCompanyID>").opPlus(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n<ID__BoUserID>").opPlus(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opPlus("</ID__BoUserID>\r\n\r\n<FilterArray>\r\n<FilterName>DateFrom</FilterName>\r\n<FilterValue>").opPlus(vWD_FromDate).opPlus("</FilterValue>\r\n</FilterArray>\r\n<FilterArray>\r\n<FilterName>DateTill</FilterName>\r\n<FilterValue>").opPlus(vWD_TillDate).opPlus("</FilterValue>\r\n</FilterArray>\r\n<FilterArray>\r\n<FilterName>ID__AccountsID</FilterName>\r\n<FilterValue>").opPlus(vWD_ID__AccountsID).opPlus("</FilterValue>\r\n</FilterArray>\r\n\r\n\r\n<FilterArray>\r\n<FilterName>_SEARCH_IN_ORDERS_</FilterName>\r\n<FilterValue>").opPlus(vWD_GetOrders).opPlus("</FilterValue>\r\n</FilterArray>\r\n"));
			
			// IF vSearch_OrderRowName <> '' THEN vPostData += '
			// 	<FilterArray>
			// 	<FilterName>Search_OrderRowName</FilterName>
			// 	<FilterValue>' + vSearch_OrderRowName + '</FilterValue>
			// 	</FilterArray>
			// 	'
			IF_2 : if (vWD_Search_OrderRowName.opDiff(""))
			{
				// Only the free-text filters pass through xmlText; the dates, account ID, limit
				// and the two boolean flags are concatenated raw, so those must already be valid
				// XML text or the envelope breaks.
				vWD_PostData.setValeur(vWD_PostData.opPlus(new WDChaineA("<FilterArray>\r\n<FilterName>Search_OrderRowName</FilterName>\r\n<FilterValue>").opPlus(xmlText(vWD_Search_OrderRowName)).opPlus("</FilterValue>\r\n</FilterArray>\r\n")));
			}
			// The sort clause is escaped like the search text, so characters such as quotes reach
			// the server as literal characters.
			IF_3 : if (vWD_OrderFields_cOrder.opDiff(""))
			{
				vWD_PostData.setValeur(vWD_PostData.opPlus(new WDChaineA("<FilterArray>\r\n<FilterName>OrderFields_cOrder</FilterName>\r\n<FilterValue>").opPlus(xmlText(vWD_OrderFields_cOrder)).opPlus("</FilterValue>\r\n</FilterArray>\r\n")));
			}
			
			// 	vPostData += '
			// 	<FilterArray>
			// 	<FilterName>LimitFromTo_cOrder</FilterName>' + vLimitFromTo + '</FilterArray>
			// 	
			// 	<FilterArray>
			// 	<FilterName>_SEARCH_IN_INVOICES_</FilterName>
			// 	<FilterValue>' + vGetInvoices + '</FilterValue>
			// 	</FilterArray>
			// 	'
			vWD_PostData.setValeur(vWD_PostData.opPlus(new WDChaineA("<FilterArray>\r\n<FilterName>LimitFromTo_cOrder</FilterName>").opPlus(vWD_LimitFromTo).opPlus("</FilterArray>\r\n\r\n<FilterArray>\r\n<FilterName>_SEARCH_IN_INVOICES_</FilterName>\r\n<FilterValue>").opPlus(vWD_GetInvoices).opPlus("</FilterValue>\r\n</FilterArray>")));
			
			// IF vSearch_InvoiceTransactionRowsDescription <> '' THEN vPostData += '
			// 	<FilterArray>
			// 	<FilterName>Search_InvoiceTransactionRowsDescription</FilterName>
			// 	<FilterValue>' + vSearch_InvoiceTransactionRowsDescription + '</FilterValue>
			// 	</FilterArray>
			// 	'
			IF_4 : if (vWD_Search_InvoiceTransactionRowsDescription.opDiff(""))
			{
				vWD_PostData.setValeur(vWD_PostData.opPlus(new WDChaineA("<FilterArray>\r\n<FilterName>Search_InvoiceTransactionRowsDescription</FilterName>\r\n<FilterValue>").opPlus(xmlText(vWD_Search_InvoiceTransactionRowsDescription)).opPlus("</FilterValue>\r\n</FilterArray>\r\n")));
			}
			IF_5 : if (vWD_OrderFields_Invoices.opDiff(""))
			{
				vWD_PostData.setValeur(vWD_PostData.opPlus(new WDChaineA("<FilterArray>\r\n<FilterName>OrderFields_Invoices</FilterName>\r\n<FilterValue>").opPlus(xmlText(vWD_OrderFields_Invoices)).opPlus("</FilterValue>\r\n</FilterArray>\r\n")));
			}
			
			// 	vPostData += '
			// 	<FilterArray>
			// 	<FilterName>LimitFromTo_Invoices</FilterName>
			// 	<FilterValue>' + vLimitFromTo + '</FilterValue>
			// 	</FilterArray>
			// 	
			// 	
			// 	</GetSalesData>
			// 	</urn:GetSales>
			// 	</soapenv:Body>
			// 	</soapenv:Envelope>'
			vWD_PostData.setValeur(vWD_PostData.opPlus(new WDChaineA("<FilterArray>\r\n<FilterName>LimitFromTo_Invoices</FilterName>\r\n<FilterValue>").opPlus(vWD_LimitFromTo).opPlus("</FilterValue>\r\n</FilterArray>\r\n\r\n\r\n</GetSalesData>\r\n</urn:GetSales>\r\n</soapenv:Body>\r\n</soapenv:Envelope>")));
			
			// MyWork.Header..ToShowProgress = ''
			// MyWork.Info..ToShowProgress = 'Verkopen opvragen'
			GWDPMyWork.ms_Project.vWD_ToShowProgress_HEADER.setValeur("");
			// The header progress text is cleared and the info text is set before the blocking
			// call, so the UI shows what is being fetched while waiting.
			GWDPMyWork.ms_Project.vWD_ToShowProgress_INFO.setValeur("Verkopen opvragen");
			
			// ResultDoc is XMLDocument
			WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
			// ResultDoc = cALL_webservice(vPostData, 'GetSales')
			vWD_ResultDoc.setValeur(GWDCPGlobalProcedures_Webservice.fWD_cALL_webservice(vWD_PostData, new WDChaineA("GetSales")));
			
			// IF MyWork..UseOfflineMode = True
			// RESULT True
			// END
			IF_6 : if (GWDPMyWork.ms_Project.vWD_UseOfflineMode.opEgal(true))
			{
				// Offline mode is checked again after the call because the web service call can
				// switch the project into offline mode, for example when the server is
				// unreachable; in that case no error is reported and the caller still receives
				// True with empty results.
				return(new WDBooleen(true));
			}
			
			// IF val(ResultDoc::GetServerInfoResult::ErrorCode) <> 0
			IF_7 : if (WDAPIChaine.val(vWD_ResultDoc.get("GetServerInfoResult").get("ErrorCode")).opDiff(0))
			{
				// cShowProgress(99, '', '')
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
				
				// Three error channels are checked in order: the server's ErrorCode, a framework
				// SOAP fault and an INTERNAL_ERROR block. The first one present ends the procedure
				// with False after resetting progress to 99 and logging the message with its code.
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetSales: ").opPlus(vWD_ResultDoc.get("GetServerInfoResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetServerInfoResult").get("ErrorCode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetSales"));
				
				// RESULT False
				return(new WDBooleen(false));
			}
			
			// IF ResultDoc::WINDEVFAULT::faultcode <> ''
			IF_8 : if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
			{
				// cShowProgress(99, '', '')
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
				
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetSales: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetSales"));
				
				// RESULT False
				return(new WDBooleen(false));
			}
			
			// IF ResultDoc::INTERNAL_ERROR::ERROR_CODE <> ''
			IF_9 : if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
			{
				// cShowProgress(99, '', '')
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
				
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetSales: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetSales"));
				
				// RESULT False
				return(new WDBooleen(false));
			}
			
			// IF vGetOrders = True
			IF_10 : if (vWD_GetOrders.opEgal(true))
			{
				// cOrderJson is string
				WDObjet vWD_cOrderJson = new WDChaineA();
				// cOrderRowsJson is string
				WDObjet vWD_cOrderRowsJson = new WDChaineA();
				// cOrder_Variant is Variant
				WDObjet vWD_cOrder_Variant = new WDVariant();
				// cOrderRows_Variant is Variant
				WDObjet vWD_cOrderRows_Variant = new WDVariant();
				
				// FOR i = 1 TO ResultDoc::GetSalesResult::OrderArray..OCCURRENCE
				WDObjet vWD_OrderMax = new WDEntier(vWD_ResultDoc.get("GetSalesResult").get("OrderArray").getProp(EWDPropriete.PROP_OCCURRENCE));
				// A fresh counter is created inside each branch, so the order and invoice loops do
				// not share a running index.
				WDObjet vWD_i = new WDEntier(1);
				// The loop is 1-based and runs while i <= OCCURRENCE, so an absent or empty
				// OrderArray gives zero iterations and leaves the caller's orders array untouched.
				IF_11 : while (vWD_i.opInfEgal(vWD_OrderMax))
				{
					// cOrderJson = ResultDoc::GetSalesResult::OrderArray[i]::JsonData_cOrder
					vWD_cOrderJson.setValeur(vWD_ResultDoc.get("GetSalesResult").get("OrderArray").get(vWD_i).get("JsonData_cOrder"));
					
					// cOrder_Variant = JsonToVariant(cOrderJson)
					vWD_cOrder_Variant.setValeur(WDAPIVariant.jsonVersVariant(vWD_cOrderJson));
					
					// cOrderRowsJson = ResultDoc::GetSalesResult::OrderArray[i]::JsonData_cOrderRows
					vWD_cOrderRowsJson.setValeur(vWD_ResultDoc.get("GetSalesResult").get("OrderArray").get(vWD_i).get("JsonData_cOrderRows"));
					
					// cOrderRows_Variant = JsonToVariant(cOrderRowsJson)
					vWD_cOrderRows_Variant.setValeur(WDAPIVariant.jsonVersVariant(vWD_cOrderRowsJson));
					
					// cOrder_Variant..OrderRows = cOrderRows_Variant
					vWD_cOrder_Variant.get("OrderRows").setValeur(vWD_cOrderRows_Variant);
					
					// AddToArray(vCOrders_Variant, cOrder_Variant)
					WDAPITableau.tableauAjoute(p_WD_cOrders_Variant, vWD_cOrder_Variant);
					
					// Each order is appended with AddToArray, so calling this repeatedly with the
					// same array accumulates orders from every call.
					vWD_i.opInc();
				}
			}
			
			// IF vGetInvoices = True
			IF_12 : if (vWD_GetInvoices.opEgal(true))
			{
				// InvoiceJson is string
				WDObjet vWD_InvoiceJson = new WDChaineA();
				// InvoiceRowsJson is string
				WDObjet vWD_InvoiceRowsJson = new WDChaineA();
				// Invoice_Variant is Variant
				WDObjet vWD_Invoice_Variant = new WDVariant();
				// InvoiceRows_Variant is Variant
				WDObjet vWD_InvoiceRows_Variant = new WDVariant();
				
				// FOR i = 1 TO ResultDoc::GetSalesResult::InvoicesArray..OCCURRENCE
				WDObjet vWD_Invoices_Variant_COUNT = new WDEntier();
				// Invoices are written by index into the caller's array with a counter starting at
				// 0 and incremented before use, so the first invoice lands at index 1; the array
				// is assigned by position, not appended to, so entries already in it at those
				// positions are overwritten.
				WDObjet vWD_InvoiceMax = new WDEntier(vWD_ResultDoc.get("GetSalesResult").get("InvoicesArray").getProp(EWDPropriete.PROP_OCCURRENCE));
				WDObjet vWD_i = new WDEntier(1);
				IF_13 : while (vWD_i.opInfEgal(vWD_InvoiceMax))
				{
					// vInvoices_Variant_COUNT++
					vWD_Invoices_Variant_COUNT.opInc();
					
					// InvoiceJson = ResultDoc::GetSalesResult::InvoicesArray[i]::JsonData_Invoice
					vWD_InvoiceJson.setValeur(vWD_ResultDoc.get("GetSalesResult").get("InvoicesArray").get(vWD_i).get("JsonData_Invoice"));
					
					// Invoice_Variant = JsonToVariant(InvoiceJson)
					vWD_Invoice_Variant.setValeur(WDAPIVariant.jsonVersVariant(vWD_InvoiceJson));
					
					// InvoiceRowsJson = ResultDoc::GetSalesResult::InvoicesArray[i]::JsonData_InvoiceRows
					vWD_InvoiceRowsJson.setValeur(vWD_ResultDoc.get("GetSalesResult").get("InvoicesArray").get(vWD_i).get("JsonData_InvoiceRows"));
					
					// InvoiceRows_Variant = JsonToVariant(InvoiceRowsJson)
					vWD_InvoiceRows_Variant.setValeur(WDAPIVariant.jsonVersVariant(vWD_InvoiceRowsJson));
					
					// Invoice_Variant..InvoiceRows = InvoiceRows_Variant
					vWD_Invoice_Variant.get("InvoiceRows").setValeur(vWD_InvoiceRows_Variant);
					
					// vInvoices..[vInvoices_Variant_COUNT] = Invoice_Variant
					p_WD_Invoices_Variant.get(vWD_Invoices_Variant_COUNT).setValeur(vWD_Invoice_Variant);
					
					vWD_i.opInc();
				}
			}
			
			// RESULT True
			return(new WDBooleen(true));
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	
	public static WDObjet fWD_getSales(WDObjet p_WD_cOrders_Variant, WDObjet p_WD_Invoices_Variant, WDObjet p_WD_FromDate, WDObjet p_WD_TillDate, WDObjet p_WD_ID__AccountsID)
	{
		// Short overloads fill the trailing parameters with defaults: a limit of "10", orders off,
		// invoices on, no search text and sorting by descending order and invoice ID.
		return(fWD_getSales(p_WD_cOrders_Variant, p_WD_Invoices_Variant, p_WD_FromDate, p_WD_TillDate, p_WD_ID__AccountsID, new WDChaineA("10"), new WDBooleen(false), new WDBooleen(true), new WDChaineA(""), new WDChaineA("cOrder.ID__cOrderID DESC"), new WDChaineA(""), new WDChaineA("Invoices.ID__InvoicesID DESC")));
	}
	
	public static WDObjet fWD_getSales(WDObjet p_WD_cOrders_Variant, WDObjet p_WD_Invoices_Variant, WDObjet p_WD_FromDate, WDObjet p_WD_TillDate, WDObjet p_WD_ID__AccountsID, WDObjet p_WD_LimitFromTo)
	{
		return(fWD_getSales(p_WD_cOrders_Variant, p_WD_Invoices_Variant, p_WD_FromDate, p_WD_TillDate, p_WD_ID__AccountsID, p_WD_LimitFromTo, new WDBooleen(false), new WDBooleen(true), new WDChaineA(""), new WDChaineA("cOrder.ID__cOrderID DESC"), new WDChaineA(""), new WDChaineA("Invoices.ID__InvoicesID DESC")));
	}
	
	public static WDObjet fWD_getSales(WDObjet p_WD_cOrders_Variant, WDObjet p_WD_Invoices_Variant, WDObjet p_WD_FromDate, WDObjet p_WD_TillDate, WDObjet p_WD_ID__AccountsID, WDObjet p_WD_LimitFromTo, WDObjet p_WD_GetOrders)
	{
		return(fWD_getSales(p_WD_cOrders_Variant, p_WD_Invoices_Variant, p_WD_FromDate, p_WD_TillDate, p_WD_ID__AccountsID, p_WD_LimitFromTo, p_WD_GetOrders, new WDBooleen(true), new WDChaineA(""), new WDChaineA("cOrder.ID__cOrderID DESC"), new WDChaineA(""), new WDChaineA("Invoices.ID__InvoicesID DESC")));
	}
	
	public static WDObjet fWD_getSales(WDObjet p_WD_cOrders_Variant, WDObjet p_WD_Invoices_Variant, WDObjet p_WD_FromDate, WDObjet p_WD_TillDate, WDObjet p_WD_ID__AccountsID, WDObjet p_WD_LimitFromTo, WDObjet p_WD_GetOrders, WDObjet p_WD_GetInvoices)
	{
		return(fWD_getSales(p_WD_cOrders_Variant, p_WD_Invoices_Variant, p_WD_FromDate, p_WD_TillDate, p_WD_ID__AccountsID, p_WD_LimitFromTo, p_WD_GetOrders, p_WD_GetInvoices, new WDChaineA(""), new WDChaineA("cOrder.ID__cOrderID DESC"), new WDChaineA(""), new WDChaineA("Invoices.ID__InvoicesID DESC")));
	}
	
	public static WDObjet fWD_getSales(WDObjet p_WD_cOrders_Variant, WDObjet p_WD_Invoices_Variant, WDObjet p_WD_FromDate, WDObjet p_WD_TillDate, WDObjet p_WD_ID__AccountsID, WDObjet p_WD_LimitFromTo, WDObjet p_WD_GetOrders, WDObjet p_WD_GetInvoices, WDObjet p_WD_Search_OrderRowName)
	{
		return(fWD_getSales(p_WD_cOrders_Variant, p_WD_Invoices_Variant, p_WD_FromDate, p_WD_TillDate, p_WD_ID__AccountsID, p_WD_LimitFromTo, p_WD_GetOrders, p_WD_GetInvoices, p_WD_Search_OrderRowName, new WDChaineA("cOrder.ID__cOrderID DESC"), new WDChaineA(""), new WDChaineA("Invoices.ID__InvoicesID DESC")));
	}
	
}
