package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid {
    public static WDObjet fWD_sOAP_CreatePostHeader(WDObjet vWD_PostAction, WDObjet vWD_SOAPAction, WDObjet vWD_Host, WDObjet vWD_MessageLength) {
        initExecProcGlobale("SOAP_CreatePostHeader");
        WDObjet vWD_ResultString;
        try {
            vWD_ResultString = new WDChaineA();
            WDObjet vWD_PostAction2 = WDParametre.traiterParametre(vWD_PostAction, 1, true, 0);
            WDObjet vWD_SOAPAction2 = WDParametre.traiterParametre(vWD_SOAPAction, 2, true, 0);
            WDObjet vWD_Host2 = WDParametre.traiterParametre(vWD_Host, 3, true, 0);
            WDObjet vWD_MessageLength2 = WDParametre.traiterParametre(vWD_MessageLength, 4, true, 0);
            // The header ends with a blank CRLF line, which is where the SOAP body starts.
            // Content-Length must equal the body's byte count as sent over the socket, not its
            // character count, once it is encoded as UTF-8.
            vWD_ResultString.setValeur(new WDChaineA("POST ").opPlus(vWD_PostAction2).opPlus(" HTTP/1.1\r\nAccept-Encoding: gzip,deflate\r\nContent-Type: text/xml;charset=UTF-8\r\nSOAPAction: \"").opPlus(vWD_SOAPAction2).opPlus("\"\r\nHost: ").opPlus(vWD_Host2).opPlus("\r\nContent-Length: ").opPlus(vWD_MessageLength2).opPlus("\r\n").opPlus("\r\n"));
            finExecProcGlobale();
            return vWD_ResultString;
        } catch (Throwable th) {
            finExecProcGlobale();
            throw th;
        }
    }

    public static WDObjet fWD_sOAP_CreatePostHeader(WDObjet vWD_PostAction, WDObjet vWD_SOAPAction, WDObjet vWD_Host) {
        // Content-Length defaults to 0 here, so a header built by this overload announces an empty
        // body. Use the four-argument form whenever a body follows.
        return fWD_sOAP_CreatePostHeader(vWD_PostAction, vWD_SOAPAction, vWD_Host, new WDEntier(0));
    }

    public static WDObjet fWD_readSocketData(WDObjet vWD_EndString, WDObjet vWD_TimeOut, WDObjet vWD_WebserviceSocketName) {
        initExecProcGlobale("ReadSocketData");
        WDObjet vWD_ResultData;
        try {
            vWD_ResultData = new WDChaineA();
            WDObjet vWD_EndString2 = WDParametre.traiterParametre(vWD_EndString, 1, true, 0);
            WDObjet vWD_TimeOut2 = WDParametre.traiterParametre(vWD_TimeOut, 2, true, 0);
            WDObjet vWD_WebserviceSocketName2 = WDParametre.traiterParametre(vWD_WebserviceSocketName, 3, true, 0);
            // Switching the socket to transmission mode 2 with EndString sets the terminator the
            // read stops at. If the switch fails, nothing is read and the empty string is
            // returned, so callers cannot tell a failed switch from an empty reply.
            if (WDAPISocket.socketChangeModeTransmission(vWD_WebserviceSocketName2.getString(), 2, vWD_EndString2.getString()).opEgal(true)) {
                vWD_ResultData.setValeur(WDAPISocket.socketLit(vWD_WebserviceSocketName2.getString(), false, vWD_TimeOut2.getInt()));
            }
            finExecProcGlobale();
            return vWD_ResultData;
        } catch (Throwable th) {
            finExecProcGlobale();
            throw th;
        }
    }

    /**
     * The defaults are a line-feed terminator (character 10), a 1000 timeout and the socket named
     * "WebServiceSocket".
     */
    public static WDObjet fWD_readSocketData() {
        return fWD_readSocketData(WDAPIChaine.caract(10), new WDEntier(1000), new WDChaineA("WebServiceSocket"));
    }

    public static WDObjet fWD_readSocketData(WDObjet vWD_EndString) {
        return fWD_readSocketData(vWD_EndString, new WDEntier(1000), new WDChaineA("WebServiceSocket"));
    }

    public static WDObjet fWD_readSocketData(WDObjet vWD_EndString, WDObjet vWD_TimeOut) {
        return fWD_readSocketData(vWD_EndString, vWD_TimeOut, new WDChaineA("WebServiceSocket"));
    }

    public static WDObjet fWD_getServerDateTime() {
        initExecProcGlobale("GetServerDateTime");
        try {
            WDObjet vWD_PostData = new WDChaineA();
            WDVarNonAllouee unallocated = WDVarNonAllouee.ref;
            GWDPMyWork project = GWDPMyWork.ms_Project;
            // The device's own date and time are stored first, so the value is set even when
            // offline mode or an error makes this return early. Only a successful reply overwrites
            // it with the server's value.
            GWDPMyWork.vWD_LastUpdatedServerDateTime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
            GWDPMyWork project2 = GWDPMyWork.ms_Project;
            // In offline mode no request is sent and the call reports success, with the local time
            // left in place.
            if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true)) {
                return new WDBooleen(true);
            }
            vWD_PostData.setValeur("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:GetServerInfo>\r\n<GetServerInfoData>\r\n<ResultTypes>ServerDateTime</ResultTypes>\r\n</GetServerInfoData>\r\n</urn:GetServerInfo>\r\n</soapenv:Body>\r\n</soapenv:Envelope>\t");
            GWDPMyWork project3 = GWDPMyWork.ms_Project;
            GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
            GWDPMyWork project4 = GWDPMyWork.ms_Project;
            GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Request date / time of server...", "Datum / tijd van server opvragen..."));
            WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
            vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("GetServerInfo")));
            GWDPMyWork project5 = GWDPMyWork.ms_Project;
            // The offline flag is checked again after the call, because it can be set while the
            // request is running. In that case the reply is not parsed and success is reported.
            if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true)) {
                return new WDBooleen(true);
            }
            // There are three error shapes: a service ErrorCode, a WINDEVFAULT SOAP fault and an
            // INTERNAL_ERROR block. They are checked in that order, and only the first one that
            // matches is logged. An ErrorCode that does not convert to a number yields 0, so it
            // counts as no error.
            if (WDAPIChaine.val(vWD_ResultDoc.get("GetServerInfoResult").get("ErrorCode")).opDiff(0)) {
                // A progress value of 99 with empty texts is passed to showProgress on each
                // failure before the error is logged.
                GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
                GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetServerInfo: ").opPlus(vWD_ResultDoc.get("GetServerInfoResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetServerInfoResult").get("ErrorCode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetServerDateTime"));
                return new WDBooleen(false);
            } else if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff("")) {
                GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
                GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetServerInfo: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetServerDateTime"));
                return new WDBooleen(false);
            } else if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff("")) {
                GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
                GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetServerInfo: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetServerDateTime"));
                return new WDBooleen(false);
            } else {
                WDVarNonAllouee unallocated2 = WDVarNonAllouee.ref;
                WDObjet vWD_GetServerResultData = new WDInstance(new WDXMLNoeud(null));
                IWDParcours parcours = null;
                try {
                    // Walk every ResultRecord and keep the value of the ServerDateTime entry
                    parcours = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetServerInfoResult"), vWD_GetServerResultData, null, null, new WDChaineA("ResultRecord"), 0, 2);
                    // When several records carry ServerDateTime, the last one wins. When none
                    // does, the local time stored earlier stays in place and true is still
                    // returned.
                    while (parcours.testParcours()) {
                        if (parcours.getVariableParcours().get("ResultType").opEgal("ServerDateTime")) {
                            GWDPMyWork project6 = GWDPMyWork.ms_Project;
                            GWDPMyWork.vWD_LastUpdatedServerDateTime.setValeur(parcours.getVariableParcours().get("ResultValue"));
                        }
                    }
                    // finParcours must run on both the normal and the exceptional exit so the
                    // iteration is released. The catch below repeats it for that reason.
                    if (parcours != null) {
                        parcours.finParcours();
                    }
                    return new WDBooleen(true);
                } catch (Throwable th) {
                    if (parcours != null) {
                        parcours.finParcours();
                    }
                    throw th;
                }
            }
        } finally {
            finExecProcGlobale();
        }
    }

    public static WDObjet fWD_dateTimeToXmlDateTime(WDObjet vWD_DateTime) {
        initExecProcGlobale("DateTimeToXmlDateTime");
        WDObjet vWD_XmlDateTimeString;
        try {
            vWD_XmlDateTimeString = new WDChaineA();
            WDObjet vWD_DateTime2 = WDParametre.traiterParametre(vWD_DateTime, 1, true, 26);
            // The date and time are formatted as an xsd:dateTime without fractional seconds or a
            // time zone. For example, 3 March 2024 at 9:05:07 gives "2024-03-03T09:05:07". The
            // year is zero-padded to at least four digits.
            vWD_XmlDateTimeString.setValeur(WDAPINum.numeriqueVersChaine(vWD_DateTime2.getAnnee(), new WDChaineA("04.0f").getString()).opPlus("-").opPlus(WDAPINum.numeriqueVersChaine(vWD_DateTime2.getMois(), new WDChaineA("02.0f").getString())).opPlus("-").opPlus(WDAPINum.numeriqueVersChaine(vWD_DateTime2.getJour(), new WDChaineA("02.0f").getString())).opPlus("T").opPlus(WDAPINum.numeriqueVersChaine(vWD_DateTime2.getTHeure(), new WDChaineA("02.0f").getString())).opPlus(":").opPlus(WDAPINum.numeriqueVersChaine(vWD_DateTime2.getMinute(), new WDChaineA("02.0f").getString())).opPlus(":").opPlus(WDAPINum.numeriqueVersChaine(vWD_DateTime2.getSeconde(), new WDChaineA("02.0f").getString())));
            return vWD_XmlDateTimeString;
        } finally {
            finExecProcGlobale();
        }
    }
}
