package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

/**
 * Global procedures that call the SOAP webservice. Each request carries a key that is built from
 * the call's own parameters and hashed.
 */
class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
	/**
	 * fWD_sendTelegramMessage
	 * Sends a Telegram message through the SendTelegram webservice call.
	 * 
	 * @param vWD_TelegramText
	 *      Text of the message<br>
	 * @param vWD_ToSendTo_ID__BoUserID
	 *      Receiving user<br>
	 * @param vWD_ToSendFrom_ID__BoUserID
	 *      Sending user<br>
	 *      [Default] Initial value: 0.<br>
	 * @param vWD_ToSend_TelegramType
	 *      [Default] Initial value: "".<br>
	 * @param vWD_ParseMode
	 *      [Default] Initial value: "HTML".<br>
	 * @param vWD_DirectQueue
	 *      [Default] Initial value: True.<br>
	 * @param vWD_DT_Value_
	 *      Date/time used for the key; when empty the current date/time is used<br>
	 *      [Default] Initial value: "".<br>
	 */
	public static void fWD_sendTelegramMessage(WDObjet vWD_TelegramText, WDObjet vWD_ToSendTo_ID__BoUserID , WDObjet vWD_ToSendFrom_ID__BoUserID, WDObjet vWD_ToSend_TelegramType, WDObjet vWD_ParseMode, WDObjet vWD_DirectQueue, final WDObjet vWD_DT_Value_)
	{
		// Paired with finExecProcGlobale in the outer finally, so it is balanced on every exit
		// path, including the recursive retry.
		initExecProcGlobale("SendTelegramMessage");
		try
		{
			
			//Declaration des variables locales de la procedure
			WDObjet vWD_TMP_NeededKey = new WDChaineA();
			WDObjet vWD_FromWS_DT_Value = new WDChaineA();
			WDObjet vWD_DateTimeWasGiven = new WDBooleen();
			WDObjet vWD_NeededKey2 = new WDChaineA();
			WDObjet vWD_ToSendMessage_XML = new WDChaineA();
			WDObjet vWD_URL = new WDChaineA();
			
			// Parameter 7 (the date/time) is not passed through traiterParametre. It stays the
			// caller's object, so filling it in below writes into that object.
			vWD_TelegramText = WDParametre.traiterParametre(vWD_TelegramText, 1, true, 0);
			vWD_ToSendTo_ID__BoUserID = WDParametre.traiterParametre(vWD_ToSendTo_ID__BoUserID, 2, true, 0);
			vWD_ToSendFrom_ID__BoUserID = WDParametre.traiterParametre(vWD_ToSendFrom_ID__BoUserID, 3, true, 0);
			vWD_ToSend_TelegramType = WDParametre.traiterParametre(vWD_ToSend_TelegramType, 4, true, 0);
			vWD_ParseMode = WDParametre.traiterParametre(vWD_ParseMode, 5, true, 0);
			vWD_DirectQueue = WDParametre.traiterParametre(vWD_DirectQueue, 6, true, 0);
			
			//Instructions de la procedure
			try
			{
				// Reset on every call. On the retry below, a non-empty date/time is passed in, so
				// this flag becomes true and a second 994 is only logged, not retried again.
				vWD_DateTimeWasGiven.setValeur(false);
				 // An empty date/time means "now". It is built as the system date, "_", then the
				 // first four characters of the system time. The same value is used for the key
				 // prefix, the key suffix and the DT_Value parameter, so all three always match.
				 if(vWD_DT_Value_.opEgal("")) 
				{ 
					vWD_DT_Value_.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.dateSys().opPlus("_").opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(fr.pcsoft.wdjava.api.WDAPIDate.heureSys(), 4))); 
				}
				else 
				{ 
					vWD_DateTimeWasGiven.setValeur(true);
				}
				
				// The key is the concatenation of the first four characters of each non-empty
				// field, in this fixed order: date/time, from, to, text, type, parse mode, then
				// DirectQueue, "@SendTelegram@" and the full date/time. The server must rebuild it
				// in exactly this order. For example, with from 12, to 345678, text "Hello", type
				// "", parse mode "HTML" and DirectQueue true, the parts after the date prefix are
				// "12", "3456", "Hell", "HTML", then the value of DirectQueue, then
				// "@SendTelegram@" and the date/time.
				vWD_TMP_NeededKey.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWD_DT_Value_, 4));
				// The default sender is the integer 0, whose text "0" has length 1. So it is still
				// added to the key; only an empty value is skipped.
				if(fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWD_ToSendFrom_ID__BoUserID).opSup(0))
				{
					  vWD_TMP_NeededKey.setValeur(vWD_TMP_NeededKey.opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWD_ToSendFrom_ID__BoUserID, 4))); 
				}

				if(fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWD_ToSendTo_ID__BoUserID).opSup(0))
				{
					  vWD_TMP_NeededKey.setValeur(vWD_TMP_NeededKey.opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWD_ToSendTo_ID__BoUserID, 4))); 
				}

				if(fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWD_TelegramText).opSup(0))
				{
					  vWD_TMP_NeededKey.setValeur(vWD_TMP_NeededKey.opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWD_TelegramText, 4))); 
				}

				if(fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWD_ToSend_TelegramType).opSup(0))
				{
					  vWD_TMP_NeededKey.setValeur(vWD_TMP_NeededKey.opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWD_ToSend_TelegramType, 4))); 
				}

				if(fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWD_ParseMode).opSup(0))
				{
					  vWD_TMP_NeededKey.setValeur(vWD_TMP_NeededKey.opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWD_ParseMode, 4))); 
				}

				 // DirectQueue is always included, even when false, because it is converted with
				 // val rather than checked for length.
				 vWD_TMP_NeededKey.setValeur(vWD_TMP_NeededKey.opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(fr.pcsoft.wdjava.api.WDAPIChaine.val(vWD_DirectQueue), 4))); 
				 vWD_TMP_NeededKey.setValeur(vWD_TMP_NeededKey.opPlus(new WDChaineA("@SendTelegram@").opPlus(vWD_DT_Value_))); 
				 // The key is hashed from the raw, unescaped text. The XML escaping below must
				 // stay after this step, or the key would no longer match what the server
				 // computes.
				 vWD_NeededKey2.setValeur(fr.pcsoft.wdjava.api.WDAPIHash.hashChaine(0, vWD_TMP_NeededKey)); 
				 vWD_NeededKey2.setValeur(GWDCPGlobalProcedures.fWD_hashToHashReadable(vWD_NeededKey2)); 
				 // The text is XML-escaped because it is placed directly inside a pValue element.
				 // The other parameters are inserted without escaping.
				 vWD_TelegramText.setValeur(fr.pcsoft.wdjava.api.WDAPIXml.texteVersXML(vWD_TelegramText)); 
				 // Line breaks in the message are sent as "%0A" instead of CRLF.
				 vWD_TelegramText.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(vWD_TelegramText, new WDChaineA("\r\n"), new WDChaineA("%0A"))); 
				 // Every parameter is sent as pType 0. The parameter names, including
				 // From_chat_ID__BoUserID for the sender, are the ones the SendTelegram call
				 // expects.
				 vWD_ToSendMessage_XML.setValeur(new WDChaineA("\r\n<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchSoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:BO_Call>\r\n<BO_CallData>\r\n<CALL>SendTelegram</CALL>\r\n<ParamArray>\r\n<pName>DT_Value</pName>\r\n<pValue>").opPlus(vWD_DT_Value_).opPlus("</pValue>\r\n<pType>0</pType>\r\n</ParamArray>\r\n<ParamArray>\r\n<pName>From_chat_ID__BoUserID</pName>\r\n<pValue>").opPlus(vWD_ToSendFrom_ID__BoUserID).opPlus("</pValue>\r\n<pType>0</pType>\r\n</ParamArray>\r\n<ParamArray>\r\n<pName>ID__BoUserID</pName>\r\n<pValue>").opPlus(vWD_ToSendTo_ID__BoUserID).opPlus("</pValue>\r\n<pType>0</pType>\r\n</ParamArray>\r\n<ParamArray>\r\n<pName>TelegramText</pName>\r\n<pValue>").opPlus(vWD_TelegramText).opPlus("</pValue>\r\n<pType>0</pType>\r\n</ParamArray>\r\n<ParamArray>\r\n<pName>TelegramType</pName>\r\n<pValue>").opPlus(vWD_ToSend_TelegramType).opPlus("</pValue>\r\n<pType>0</pType>\r\n</ParamArray>\r\n<ParamArray>\r\n<pName>parse_mode</pName>\r\n<pValue>").opPlus(vWD_ParseMode).opPlus("</pValue>\r\n<pType>0</pType>\r\n</ParamArray>\r\n<ParamArray>\r\n<pName>DirectQueue</pName>\r\n<pValue>").opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.val(vWD_DirectQueue)).opPlus("</pValue>\r\n<pType>0</pType>\r\n</ParamArray>\r\n<Key>").opPlus(vWD_NeededKey2).opPlus("</Key>\r\n</BO_CallData>\r\n</urn:BO_Call>\r\n</soapenv:Body>\r\n</soapenv:Envelope>")); 
				 vWD_URL.setValeur(new WDChaineA("https://").opPlus(GWDPMyWork.vWD_WebserviceHost).opPlus("/UNITOUCHSOAPSERVER_WEB/awws/UnitouchSoapServer.awws")); 
				// A false result means the request itself failed (no HTTP response). That case is
				// logged with erreurInfo in the branch for error [2].
				if((fr.pcsoft.wdjava.api.WDAPIHttp.HTTPRequete(vWD_URL.getString(), new WDChaineA("UD agent 1.0").getString(), new WDChaineA(""), vWD_ToSendMessage_XML, new WDChaineA("text/xml;charset=UTF-8").getString())).opEgal(true))
				{
					WDObjet vWD_ResultHeader = new WDChaineA();
					 vWD_ResultHeader.setValeur(fr.pcsoft.wdjava.api.WDAPIHttp.HTTPDonneResultat(1)); 
					WDObjet vWD_ResultBody = new WDChaineA();
					 vWD_ResultBody.setValeur(fr.pcsoft.wdjava.api.WDAPIHttp.HTTPDonneResultat(2)); 
					WDObjet vWD_ResultCode = new WDEntier();
					 // The status code is taken from the header by dropping "HTTP/1.1 " and
					 // keeping the first space-separated token. For example, "HTTP/1.1 200 OK"
					 // gives "200 OK", which gives 200.
					 vWD_ResultCode.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.extraitChaine(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(vWD_ResultHeader, new WDChaineA("HTTP/1.1 "), new WDChaineA("")), 1, new WDChaineA(" "))); 
					// Any status other than 200 is logged with the full header and body as error
					// [1].
					if((vWD_ResultCode).opEgal(200))
					{
						fr.pcsoft.wdjava.core.WDVarNonAllouee vWD_tmpAgent00 = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
						// Errors raised while parsing or navigating the response XML are caught
						// here and logged as [4]. WDException.reset then clears them, so they do
						// not reach the outer handler.
						try
						{
							WDObjet vWD_ResultXml = new WDInstance(new WDXMLDocument()) ;
							 vWD_ResultXml.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlDINO.xmlOuvre(vWD_ResultBody, 1)); 
							// ErrorCode 0 in the BO_CallResult element means the server accepted
							// the message.
							if((vWD_ResultXml.get("Envelope").get("Body").get("BO_CallResponse").get("BO_CallResult").get("ErrorCode")).opEgal(0))
							{
								 GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("Send a telegram message. Result: \r\n").opPlus(vWD_ResultBody), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(100), new WDChaineA("SendTelegramMessage")); 
							}
							else
							{
								// Code 994 is retried only when the date/time was generated
								// locally. A date/time supplied by the caller is never replaced.
								if((vWD_ResultXml.get("Envelope").get("Body").get("BO_CallResponse").get("BO_CallResult").get("ErrorCode")).opEgal(994) & (vWD_DateTimeWasGiven).opEgal(false))
								{
									 // The server's date/time is the second tab-separated field of
									 // ErrorDescription.
									 vWD_FromWS_DT_Value.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.extraitChaine(vWD_ResultXml.get("Envelope").get("Body").get("BO_CallResponse").get("BO_CallResult").get("ErrorDescription"), 2, new WDChaineA("\t"))); 
									 GWDCPGlobalProcedures.fWD_addDebugText(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineA("Datetime for sending telegram not valid (%1), now using the one from webservice call (%2)!"), new String[]{(vWD_DT_Value_).getString(), (vWD_FromWS_DT_Value).getString()}), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(999), new WDChaineA("SendTelegramMessage")); 
									// The retry sends the server's date/time, so the key is
									// recomputed from it. Here the message text has already been
									// escaped and had its line breaks replaced.
									fWD_sendTelegramMessage(vWD_TelegramText, vWD_ToSendTo_ID__BoUserID, vWD_ToSendFrom_ID__BoUserID, vWD_ToSend_TelegramType, vWD_ParseMode, vWD_DirectQueue, vWD_FromWS_DT_Value);
								}
								else
								{
									 GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("Error sending a telegram message[3]. Result: \r\n").opPlus(vWD_ResultXml.get("Envelope").get("Body").get("BO_CallResponse").get("BO_CallResult").get("ErrorCode")).opPlus("\r\n").opPlus(vWD_ResultXml.get("Envelope").get("Body").get("BO_CallResponse").get("BO_CallResult").get("ErrorDescription")), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(999), new WDChaineA("SendTelegramMessage")); 
								}
							}
						}
						catch(WDException vWD_exceptionAgent10)
						{
							 GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("EXCEPTION sending a telegram message[4]. Result: \r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIVM.exceptionInfo()), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(9001), new WDChaineA("SendTelegramMessage")); 
						}
						finally
						{
							WDException.reset();
						}						
					}
					else
					{
						 GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("Error sending a telegram message[1]. Result: \r\n").opPlus(vWD_ResultHeader).opPlus("\r\n").opPlus(vWD_ResultBody), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(999), new WDChaineA("SendTelegramMessage")); 
					}
				}
				else
				{
					 GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("Error sending a telegram message[2]!\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIVM.erreurInfo()), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(999), new WDChaineA("SendTelegramMessage")); 
				}
			}
			catch(WDException vWD_exception)
			{
				 // Catches failures anywhere above the inner handler. The exception, the error
				 // info and the HFSQL error info are all logged.
				 GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("EXCEPTION: \r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIVM.exceptionInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(fr.pcsoft.wdjava.api.WDAPIVM.erreurInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo()), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(9001), new WDChaineA("SendTelegramMessage")); 
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	/**
	 * fWD_sendTelegramMessage
	 * Uses the default values for the omitted parameters.
	 * 
	 * @param vWD_TelegramText
	 *      Text of the message<br>
	 * @param vWD_ToSendTo_ID__BoUserID
	 *      Receiving user<br>
	 */
	public static void fWD_sendTelegramMessage(WDObjet vWD_TelegramText, WDObjet vWD_ToSendTo_ID__BoUserID)
	{
		// The overloads below only fill in the trailing defaults: sender 0, type "", parse mode
		// "HTML", DirectQueue true and an empty date/time. An empty date/time means "now".
		GWDCPGlobalProcedures_Webservice.fWD_sendTelegramMessage( vWD_TelegramText , vWD_ToSendTo_ID__BoUserID , new WDEntier(0) , new WDChaineA("") , new WDChaineA("HTML") , new WDBooleen(true) , new WDChaineA("") );
	}
	/**
	 * fWD_sendTelegramMessage
	 * Uses the default values for the omitted parameters.
	 * 
	 * @param vWD_TelegramText
	 *      Text of the message<br>
	 * @param vWD_ToSendTo_ID__BoUserID
	 *      Receiving user<br>
	 * @param vWD_ToSendFrom_ID__BoUserID
	 *      Sending user<br>
	 *      [Default] Initial value: 0.<br>
	 */
	public static void fWD_sendTelegramMessage(WDObjet vWD_TelegramText, WDObjet vWD_ToSendTo_ID__BoUserID, WDObjet vWD_ToSendFrom_ID__BoUserID)
	{
		GWDCPGlobalProcedures_Webservice.fWD_sendTelegramMessage( vWD_TelegramText , vWD_ToSendTo_ID__BoUserID , vWD_ToSendFrom_ID__BoUserID , new WDChaineA("") , new WDChaineA("HTML") , new WDBooleen(true) , new WDChaineA("") );
	}
	/**
	 * fWD_sendTelegramMessage
	 * Uses the default values for the omitted parameters.
	 * 
	 * @param vWD_TelegramText
	 *      Text of the message<br>
	 * @param vWD_ToSendTo_ID__BoUserID
	 *      Receiving user<br>
	 * @param vWD_ToSendFrom_ID__BoUserID
	 *      Sending user<br>
	 *      [Default] Initial value: 0.<br>
	 * @param vWD_ToSend_TelegramType
	 *      [Default] Initial value: "".<br>
	 */
	public static void fWD_sendTelegramMessage(WDObjet vWD_TelegramText, WDObjet vWD_ToSendTo_ID__BoUserID, WDObjet vWD_ToSendFrom_ID__BoUserID, WDObjet vWD_ToSend_TelegramType)
	{
		GWDCPGlobalProcedures_Webservice.fWD_sendTelegramMessage( vWD_TelegramText , vWD_ToSendTo_ID__BoUserID , vWD_ToSendFrom_ID__BoUserID , vWD_ToSend_TelegramType , new WDChaineA("HTML") , new WDBooleen(true) , new WDChaineA("") );
	}
	/**
	 * fWD_sendTelegramMessage
	 * Uses the default values for the omitted parameters.
	 * 
	 * @param vWD_TelegramText
	 *      Text of the message<br>
	 * @param vWD_ToSendTo_ID__BoUserID
	 *      Receiving user<br>
	 * @param vWD_ToSendFrom_ID__BoUserID
	 *      Sending user<br>
	 *      [Default] Initial value: 0.<br>
	 * @param vWD_ToSend_TelegramType
	 *      [Default] Initial value: "".<br>
	 * @param vWD_ParseMode
	 *      [Default] Initial value: "HTML".<br>
	 */
	public static void fWD_sendTelegramMessage(WDObjet vWD_TelegramText, WDObjet vWD_ToSendTo_ID__BoUserID, WDObjet vWD_ToSendFrom_ID__BoUserID, WDObjet vWD_ToSend_TelegramType, WDObjet vWD_ParseMode)
	{
		GWDCPGlobalProcedures_Webservice.fWD_sendTelegramMessage( vWD_TelegramText , vWD_ToSendTo_ID__BoUserID , vWD_ToSendFrom_ID__BoUserID , vWD_ToSend_TelegramType , vWD_ParseMode , new WDBooleen(true) , new WDChaineA("") );
	}
	/**
	 * fWD_sendTelegramMessage
	 * Uses the default values for the omitted parameters.
	 * 
	 * @param vWD_TelegramText
	 *      Text of the message<br>
	 * @param vWD_ToSendTo_ID__BoUserID
	 *      Receiving user<br>
	 * @param vWD_ToSendFrom_ID__BoUserID
	 *      Sending user<br>
	 *      [Default] Initial value: 0.<br>
	 * @param vWD_ToSend_TelegramType
	 *      [Default] Initial value: "".<br>
	 * @param vWD_ParseMode
	 *      [Default] Initial value: "HTML".<br>
	 * @param vWD_DirectQueue
	 *      [Default] Initial value: True.<br>
	 */
	public static void fWD_sendTelegramMessage(WDObjet vWD_TelegramText, WDObjet vWD_ToSendTo_ID__BoUserID, WDObjet vWD_ToSendFrom_ID__BoUserID, WDObjet vWD_ToSend_TelegramType, WDObjet vWD_ParseMode, WDObjet vWD_DirectQueue)
	{
		GWDCPGlobalProcedures_Webservice.fWD_sendTelegramMessage( vWD_TelegramText , vWD_ToSendTo_ID__BoUserID , vWD_ToSendFrom_ID__BoUserID , vWD_ToSend_TelegramType , vWD_ParseMode , vWD_DirectQueue , new WDChaineA("") );
	}
}
