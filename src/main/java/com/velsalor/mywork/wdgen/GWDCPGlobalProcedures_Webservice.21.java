package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid {

	/**
	 * GetWorkOrder without the DontSyncToServerFirst parameter: syncs to the server first.
	 */
	public static WDObjet fWD_getWorkOrder(WDObjet vWD_ToRequest_ID__TicketsID, WDObjet vWD_ToRequest_ID__AccountsID) {
		// Passing false for DontSyncToServerFirst means the sync step runs before the work order
		// is fetched.
		return fWD_getWorkOrder(vWD_ToRequest_ID__TicketsID, vWD_ToRequest_ID__AccountsID, new WDBooleen(false));
	}

	/**
	 * Converts the text value of an XML node to a boolean ("true" gives true, anything else false).
	 */
	public static WDObjet fWD_xmlStructBooleanToBoolean(WDObjet vWD_NodeTextValue) {
		initExecProcGlobale("XmlStructBooleanToBoolean");
		try {
			// The comparison is against the exact text "true"; "True", "1" or an empty node all
			// give false.
			if(vWD_NodeTextValue.opEgal("true")) {
				return new WDBooleen(true);
			} else {
				return new WDBooleen(false);
			}
		} finally {
			finExecProcGlobale();
		}
	}

	/**
	 * Registers the device at the server to receive push notifications.
	 * When FunctionType is 1, the user's ReceiveNotifications setting is sent along as JSON.
	 */
	public static WDObjet fWD_notifRegister(WDObjet vWD_Token, WDObjet vWD_FunctionType, WDObjet vWD_ID__BoUserID_, WDObjet vWD_CustomMessage) {
		initExecProcGlobale("NotifRegister");
		try {
			WDObjet vWD_DeviceID_ = new WDChaineA();
			WDObjet vWD_TokensString = new WDChaineA();
			WDObjet vWD_SettingsJsonString = new WDChaineA();
			WDObjet vWD_PostData = new WDChaineA();
			WDObjet vWD_AllRunParameters = WDVarNonAllouee.ref;
			// The FunctionType and user ID parameters are taken in as their processed values; the
			// rest of the method uses these, not the raw arguments.
			WDObjet vWD_FunctionTypeValue = WDParametre.traiterParametre(vWD_FunctionType, 2, false, 8);
			WDObjet vWD_UserIdValue = WDParametre.traiterParametre(vWD_ID__BoUserID_, 3, false, 8);
			// An empty session key means no session exists yet; a new one is fetched first so the
			// SessionKey element in the envelope below is filled.
			if(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal("")) {
				//Request a new session key
				fWD_getSessionKey();
			}
			vWD_DeviceID_ .setValeur( WDAPISys.sysNumSerie());
			// In test mode the serial number is replaced by a fixed device ID, so every test run
			// registers as the same device.
			if(WDAPIVM.enModeTest().getBoolean()) {
				vWD_DeviceID_ .setValeur( "TEST_RUN_DEVICE1");
			}
			vWD_TokensString .setValeur( vWD_Token);
			// Only function type 1 sends user settings; for other types ToChangeUserSettings stays
			// an empty element.
			if(vWD_FunctionTypeValue.opEgal(1)) {
				WDObjet vWD_SETTING_ReceiveNotifications = new WDBooleen();
				vWD_SETTING_ReceiveNotifications .setValeur( GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("ReceiveNotifications"), vWD_UserIdValue));
				WDObjet vWD_SETTINGS_var = new WDVariant();
				vWD_SETTINGS_var .get("ReceiveNotifications").setValeur( vWD_SETTING_ReceiveNotifications);
				// A failure to build the JSON is only logged; the request still goes out with
				// whatever the settings string holds, normally empty.
				try {
					vWD_SettingsJsonString .setValeur( WDAPIVariant.variantVersJSON(vWD_SETTINGS_var));
				} catch(WDException e) {
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("Error generating the settings JSON!\r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo()), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDEntier(9001), new WDChaineA("NotifRegister"));
				} finally {
					// The error state is cleared whether or not serialization failed, so a later
					// error check does not see this one.
					WDException.reset();
				}
			}
			// Values are concatenated into the XML without escaping, so the token, custom message
			// and IDs must not contain XML markup characters.
			vWD_PostData .setValeur( new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n" + "<soapenv:Header/>\r\n" + "<soapenv:Body>\r\n" + "<urn:NotifRegister>\r\n" + "<NotifRegisterData>\r\n" + "<ID__BoCompanyID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n" + "<ID__BoUserID>").opPlus(vWD_UserIdValue).opPlus("</ID__BoUserID>\r\n" + "<SessionKey>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey).opPlus("</SessionKey>\r\n" + "<FunctionType>").opPlus(vWD_FunctionTypeValue).opPlus("</FunctionType>\r\n" + "<DeviceID>").opPlus(vWD_DeviceID_).opPlus("</DeviceID>\r\n" + "<NotifType>google_firebase</NotifType>\r\n" + "<ApplicationName>").opPlus("com.example.mywork").opPlus("</ApplicationName>\r\n" + "<Token>").opPlus(vWD_TokensString).opPlus("</Token>\r\n" + "<ToChangeUserSettings>").opPlus(vWD_SettingsJsonString).opPlus("</ToChangeUserSettings>\r\n" + "</NotifRegisterData>\r\n" + "</urn:NotifRegister>\r\n" + "</soapenv:Body>\r\n" + "</soapenv:Envelope>"));
			// The progress header is cleared and the info text set before the call, so the
			// progress display shows this step while the request runs.
			GWDPMyWork.vWD_ToShowProgress_HEADER .setValeur( "");
			if(vWD_CustomMessage.opEgal("")) {
				GWDPMyWork.vWD_ToShowProgress_INFO .setValeur( WDChaineMultilangue.getString("Registering push notification for use", "Pushnotificatie registreren voor gebruiker"));
			} else {
				GWDPMyWork.vWD_ToShowProgress_INFO .setValeur( vWD_CustomMessage);
			}
			WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
			vWD_ResultDoc .setValeur( fWD_cALL_webservice(vWD_PostData, new WDChaineA("NotifRegister")));
			// In offline mode the reply is not inspected at all and registration counts as
			// successful, so the error checks below run only when online.
			if(GWDPMyWork.vWD_UseOfflineMode.opEgal(true)) {
				return new WDBooleen(true);
			}
			// The error checks run in a fixed order (GetUsersResult error code, then WINDEVFAULT,
			// then INTERNAL_ERROR); the first non-empty one decides the result, and true comes
			// back only when all three are clear.
			if(WDAPIChaine.val(vWD_ResultDoc.get( "GetUsersResult").get("ErrorCode")).opDiff(0)) {
				// Progress 99 is sent before logging the failure, on each of the three error
				// paths.
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("NotifRegister: ").opPlus(vWD_ResultDoc.get( "GetUsersResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get( "GetUsersResult").get("ErrorCode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("NotifRegister"));
				return new WDBooleen(false);
			} else {
				if(vWD_ResultDoc.get( "WINDEVFAULT").get("faultcode").opDiff("")) {
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("NotifRegister: ").opPlus(vWD_ResultDoc.get( "WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get( "WINDEVFAULT").get("faultcode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("NotifRegister"));
					return new WDBooleen(false);
				} else {
					if(vWD_ResultDoc.get( "INTERNAL_ERROR").get("ERROR_CODE").opDiff("")) {
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("NotifRegister: ").opPlus(vWD_ResultDoc.get( "INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get( "INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("NotifRegister"));
						return new WDBooleen(false);
					} else {
						return new WDBooleen(true);
					}
				}
			}
		} finally {
			finExecProcGlobale();
		}
	}

	/**
	 * NotifRegister without a custom progress message.
	 */
	public static WDObjet fWD_notifRegister(WDObjet vWD_Token, WDObjet vWD_FunctionType, WDObjet vWD_ID__BoUserID_) {
		// An empty custom message makes the callee show its default two-language progress text.
		return fWD_notifRegister(vWD_Token, vWD_FunctionType, vWD_ID__BoUserID_, new WDChaineA(""));
	}

}
