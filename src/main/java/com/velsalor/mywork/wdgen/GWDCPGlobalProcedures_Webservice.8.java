package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
	public static WDObjet fWD_getRoutes()
	{

		// Uses the session's stored route filter dates. The third argument is always false for
		// every overload here.
		return fWD_getRoutes(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_RoutesFromDate,GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_RoutesTillDate, new WDBooleen(false));
	}
	public static WDObjet fWD_getRoutes(WDObjet vWD__FILTER_RoutesFromDate)
	{
		return fWD_getRoutes(vWD__FILTER_RoutesFromDate,GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_RoutesTillDate, new WDBooleen(false));



	}
	public static WDObjet fWD_getRoutes(WDObjet vWD__FILTER_RoutesFromDate, WDObjet vWD__FILTER_RoutesTillDate)
	{
		return fWD_getRoutes(vWD__FILTER_RoutesFromDate, vWD__FILTER_RoutesTillDate, new WDBooleen(false));
	}
	public static WDObjet fWD_xmlDateTimeToDateTime(WDObjet vWD_XmlDatestring)
	{

		//Conversion, ex: 2016-05-01T08:29:47

		initExecProcGlobale("XmlDateTimeToDateTime");
		WDObjet vWD_ResultDateTime;
		try
		{
			vWD_ResultDateTime = new WDDateHeure();

			// Converts the argument into a local string typed value, so the setValeur calls below
			// change this copy and not the caller's variable.
			vWD_XmlDatestring = WDParametre.traiterParametre(vWD_XmlDatestring,1,true,19);
			//Alternative format, like action import: /Date(1537794603043+0200)/
			if(WDAPIChaine.val(vWD_XmlDatestring).opEgal(0))
			{
				// When val() returns 0 (an empty string, or a non-numeric form such as
				// /Date(...)/), the result is replaced by the string "19700101" instead of a
				// date/time.
				vWD_ResultDateTime = new WDChaineA("19700101");
			}
			else
			{

				// Strips the separators so "2016-05-01T08:29:47" becomes "20160501082947".
				// WDDateHeure accepts that compact form through setValeur. The "." removal also
				// folds fractional seconds into the digit string.
				vWD_XmlDatestring.setValeur(WDAPIChaine.remplace( vWD_XmlDatestring, new WDChaineA("-"), new WDChaineA("")));
				vWD_XmlDatestring.setValeur(WDAPIChaine.remplace( vWD_XmlDatestring, new WDChaineA("T"), new WDChaineA("")));
				vWD_XmlDatestring.setValeur(WDAPIChaine.remplace( vWD_XmlDatestring, new WDChaineA(":"), new WDChaineA("")));
				vWD_XmlDatestring.setValeur(WDAPIChaine.remplace( vWD_XmlDatestring, new WDChaineA("."), new WDChaineA("")));

				vWD_ResultDateTime.setValeur(vWD_XmlDatestring);

			}
			return vWD_ResultDateTime;
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_getVariousInfo()
	{
		initExecProcGlobale("GetVariousInfo");
		try
		{
			WDObjet vWD_ResultDoc = null;
			WDObjet vWD_PostData = new WDChaineA();
			WDVarNonAllouee unallocatedVarAll = WDVarNonAllouee.ref;

			// In offline mode the procedure reports success without contacting the server and
			// leaves the local tables untouched.
			if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true)) {
				return new WDBooleen(true);
			}


			//Set initial post-post data
			//Vars com 2 soap
			vWD_PostData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:SampleCRM_SoapServer\">\r\n")
					.opPlus("<soapenv:Header/>\r\n").opPlus("<soapenv:Body>\r\n").opPlus("<urn:GetVariousInfo>\r\n")
					.opPlus("<GetVariousData>\r\n").opPlus("<ID__BoCompanyID>")
					.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID)
					.opPlus("</ID__BoCompanyID>\r\n").opPlus("<SessionKey>")
					.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey)
					.opPlus("</SessionKey>\r\n").opPlus("<Language>")
					.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language)
					.opPlus("</Language>\r\n").opPlus("<ResultTypesArray>\r\n")
					.opPlus("<ResultType>TicketStatus</ResultType>\r\n").opPlus("</ResultTypesArray>\r\n")
					.opPlus("<ResultTypesArray>\r\n").opPlus("<ResultType>TicketsGroup</ResultType>\r\n").opPlus("</ResultTypesArray>\r\n")
					.opPlus("</GetVariousData>\r\n").opPlus("</urn:GetVariousInfo>\r\n")
					.opPlus("</soapenv:Body>\r\n").opPlus("</soapenv:Envelope>"));


			//Show progress bar
			GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
			GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Import varoius records","Diverse records importeren"));


			// The document is wrapped in a WDInstance so that get() by element name can walk the
			// SOAP result tree.
			vWD_ResultDoc = new fr.pcsoft.wdjava.core.poo.WDInstance(new WDXMLDocument());
			vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData , new WDChaineA("GetVariousInfo")));
			// The webservice call can switch the app into offline mode, for example when the
			// connection fails. The check is repeated here so an empty or failed response is never
			// parsed.
			if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true)) {
				return new WDBooleen(true);
			}

			//Update progress bar
			GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), GWDPMyWork.vWD_ToShowProgress_INFO, new WDChaineA("..."));

			/* Check for possible errors
			<GetVariousInfoResult>
			<ErrorCode>%nnn_ERROR_CODE%</ErrorCode>
			<ErrorDescription>%string_ERROR_DESCRIPTION%</ErrorDescription>
			<StatusRecordsArray>...</StatusRecordsArray>
			</GetVariousInfoResult>
		*/


			if (WDAPIChaine.val(vWD_ResultDoc.get("GetVariousInfoResult").get("ErrorCode")).opDiff(0))
			{
				//Stop showing progress bar
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""),new WDChaineA(""));

				// Code 899 means the session has expired. The user is shown a toast, and no debug
				// text is logged for this case.
				if  (vWD_ResultDoc.get("GetVariousInfoResult").get("ErrorCode").opEgal(899))
				{
					//Session expired.
					WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Session expired...", "Sessie verlopen..."), 0, 1, 1);
					return new WDBooleen(false);
				}
				// The trailing arguments are passed to fWD_addDebugText as is. The same call
				// pattern is repeated for each error branch.
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetVariousInfo: ").opPlus(vWD_ResultDoc.get("GetVariousInfoResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetVariousInfoResult").get("ErrorCode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetVariousInfo"));
				return new WDBooleen(false);
			}

			//Check for WinDev webservice faults
			else
				if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
				{
					//Stop showing progress bar
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""),new WDChaineA(""));
				
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetVariousInfo: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetVariousInfo"));
					return new WDBooleen(false);
				}

				//Check for internal errors
				else
					if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
					{
						//Stop showing progress bar
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""),new WDChaineA(""));
						
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetVariousInfo: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetVariousInfo"));
						return new WDBooleen(false);

					}
					else
					{
						//No errors

						WDObjet vWD_RecordFound = new WDBooleen();

						//Update progress bar
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import statusses", "Statussen importeren")));

						//Insert or update local ticketsstatus records...
						WDVarNonAllouee unallocatedVar = WDVarNonAllouee.ref;
						WDObjet vWD_StatusRecordsNode = new fr.pcsoft.wdjava.core.poo.WDInstance(new WDXMLNoeud(null));

						//Empty the ticketsstatus file
						fr.pcsoft.wdjava.core.parcours.IWDParcours wDParcoursFichierLocal = null ;
						try {
							// Clears every ticketsstatus row before the import. Any id that is
							// absent from the response is gone afterwards, so every later search
							// in the loop misses and each row is added fresh.
							wDParcoursFichierLocal=fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus"), null, true);
							while (wDParcoursFichierLocal.testParcours()) {
								//Suppression
								WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus"));
							}
						} finally {
							if (wDParcoursFichierLocal!=null) wDParcoursFichierLocal.finParcours();
						}

						//Empty the ticketsgroup file
						wDParcoursFichierLocal = null ;
						try {
							// Clears ticketsgroup in the same way. This happens before any import,
							// so a failure while importing statuses still leaves the groups table
							// empty.
							wDParcoursFichierLocal=fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup"), null, true);
							while (wDParcoursFichierLocal.testParcours()) {
								//Suppression
								WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup"));
							}
						} finally {
							if (wDParcoursFichierLocal!=null) wDParcoursFichierLocal.finParcours();
						}

						fr.pcsoft.wdjava.core.parcours.IWDParcours wDParcoursLocal = null ;
						try {
							// Reads the element children of the "StatusRecordsArray" node under
							// GetVariousInfoResult, one record per pass. An empty or missing array
							// skips the loop, which leaves ticketsstatus empty because it was
							// cleared above.
							wDParcoursLocal=WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetVariousInfoResult"), vWD_StatusRecordsNode, null, null , new WDChaineA("StatusRecordsArray"), 0, 2);
							while (wDParcoursLocal.testParcours()) {
								vWD_RecordFound.setValeur(false);
								// A hit leaves the found record as the current buffer, and the
								// field writes below then change that row. On a miss, hRaz clears
								// the buffer so values from the previous record cannot carry over
								// into the insert.
								if (WDAPIHF.hLitRecherche((WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus")), (WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsstatusid")), wDParcoursLocal.getVariableParcours().get("ID__TicketsStatusID"), +0x000080000L).opEgal(true)) {
									//Update record
									vWD_RecordFound.setValeur(true);
								} else {
									//Insert record
									WDAPIHF.hRaz((WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus")));
			
									WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("id__ticketsstatusid").setValeur(wDParcoursLocal.getVariableParcours().get("ID__TicketsStatusID"));
									// The company id is written only when a record is inserted. An
									// updated row keeps the company id it already had.
									WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
								}
		
								WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statusname").setValeur(wDParcoursLocal.getVariableParcours().get("StatusName"));
								WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statusname_en").setValeur(wDParcoursLocal.getVariableParcours().get("StatusName_EN"));
								WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statussubcode").setValeur(wDParcoursLocal.getVariableParcours().get("StatusSubCode"));
								WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("ticketstatustype").setValeur(wDParcoursLocal.getVariableParcours().get("TicketstatusType"));
								WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("isdeleted").setValeur(wDParcoursLocal.getVariableParcours().get("IsDeleted"));

								// The result of hModifie and hAjoute is tested, but nothing
								// happens when it is false. A record that fails to save is dropped
								// silently and the loop goes on.
								if (vWD_RecordFound.opEgal(true)) {
									//Save updated record
									if (WDAPIHF.hModifie((WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus"))).opEgal(false)) {
									}
								} else {
									//Insert new record
									if (WDAPIHF.hAjoute((WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus"))).opEgal(false)) {
									}
								}
							}
						} finally {
							if (wDParcoursLocal!=null) wDParcoursLocal.finParcours();
						}

					//Reload the ticket status values
					GWDCPGlobalProcedures.fWD_loadTicketStatusValues();



					//Update progress bar
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import statusses", "Statussen importeren")));

					//Insert or update local ticketsgroup records...
					unallocatedVar = WDVarNonAllouee.ref;
					WDObjet vWD_TicketsGroupRecordsNode = new fr.pcsoft.wdjava.core.poo.WDInstance(new WDXMLNoeud(null));

					wDParcoursLocal = null ;
					try {
						// The array name here is "TicketsGroupRecordsArray", which differs from
						// the ResultType "TicketsGroup" sent in the request. The id key is also
						// spelled "Id__TicketsGroupID", not "ID__".
						wDParcoursLocal=WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetVariousInfoResult"), vWD_TicketsGroupRecordsNode, null, null , new WDChaineA("TicketsGroupRecordsArray"), 0, 2);
						while (wDParcoursLocal.testParcours()) {
							vWD_RecordFound.setValeur(false);
							// Reuses the vWD_RecordFound flag from the status loop. It is reset on
							// each pass, so a value left over from the first loop cannot leak into
							// this one.
							if (WDAPIHF.hLitRecherche((WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup")), (WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsgroupid")), wDParcoursLocal.getVariableParcours().get("Id__TicketsGroupID"), +0x000080000L).opEgal(true)) {
								//Update record
								vWD_RecordFound.setValeur(true);
							} else {
								//Insert record
								WDAPIHF.hRaz((WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup")));
			
								WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("id__ticketsgroupid").setValeur(wDParcoursLocal.getVariableParcours().get("Id__TicketsGroupID"));
								WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
							}
			
							WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("ticketgroupname").setValeur(wDParcoursLocal.getVariableParcours().get("TicketGroupName"));
							WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("ticketgroupname_en").setValeur(wDParcoursLocal.getVariableParcours().get("TicketGroupName_EN"));
							WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("ticketgroupdescr").setValeur(wDParcoursLocal.getVariableParcours().get("TicketGroupDescr"));
							WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup").getRubriqueSansCasseNiAccent("isdeleted").setValeur(wDParcoursLocal.getVariableParcours().get("IsDeleted"));

							if (vWD_RecordFound.opEgal(true)) {
								//Save updated record
								if (WDAPIHF.hModifie((WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup"))).opEgal(false)) {
								}
							} else {
								//Insert new record
								if (WDAPIHF.hAjoute((WDAPIHF.getFichierSansCasseNiAccent("ticketsgroup"))).opEgal(false)) {
								}
							}
						}
					} finally {
						if (wDParcoursLocal!=null) wDParcoursLocal.finParcours();
					}

					// Sets this flag only after both tables have been imported. Every early return
					// leaves it unset.
					GWDPMyWork.vWD_ActionFirstDone.get("FN_GetVariousInfo").setValeur(true);

					return new WDBooleen(true);

				}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
} /* End of class GWDCPGlobalProcedures_Webservice */
