package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHash;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIWiFi;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

class GWDCPGlobalProcedures_Webservice
		extends WDCollProcAndroid
{
	public static WDObjet fWD_getCurrentVersion()
	{
		initExecProcGlobale("GetCurrentVersion");
		try
		{
			WDObjet vWD_ValidationKey_ = new WDChaineA();
			WDObjet vWD_Valid_ValidationKey = new WDBuffer();
			WDObjet vWD_PostData = new WDChaineA();
			WDObjet vWD_ResultDoc;
			WDObjet vWD_OnlineIsNewVersion;
			WDObjet vWD_OnlineVersion;
			WDObjet vWD_Proceed;
			WDObjet vWD_FtpPath;
			WDObjet vWD_ExecutableName;
			IWDParcours vWD_VersionsParcours;

			try
			{
				{
					fWD_getServerDateTime();
					vWD_ValidationKey_.setValeur(WDAPIChaine.gauche(
							GWDPMyWork.vWD_LastUpdatedServerDateTime, 14).opPlus("#"));
					vWD_ValidationKey_
							.setValeur(vWD_ValidationKey_
									.opPlus(new WDChaineA("_VERSIONS_SALT_PWD").opPlus("#")));
					vWD_ValidationKey_
							.setValeur(vWD_ValidationKey_
									.opPlus(new WDChaineA(
											"_GET_VERSIONS_KEY_PWD").opPlus("#")));
					vWD_Valid_ValidationKey
							.setValeur(GWDCPGlobalProcedures
									.fWD_hashToHashReadable(WDAPIHash
											.hashChaine(0, vWD_ValidationKey_)));
					vWD_PostData
							.setValeur(new WDChaineA(
									"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:ExampleService_SoapServer\">\r\n")
									.opPlus(
											"<soapenv:Header/>\r\n<soapenv:Body>\r\n")
									.opPlus(
											"<urn:GetVersion>\r\n<GetVersionsData>\r\n")
									.opPlus("<DateTimeForSession>").opPlus(
											fWD_dateTimeToXmlDateTime(GWDPMyWork.vWD_LastUpdatedServerDateTime))
									.opPlus(
											"</DateTimeForSession>\r\n<ValidationKey>").opPlus(
											vWD_Valid_ValidationKey)
									.opPlus(
											"</ValidationKey>\r\n<VersionType>").opPlus(
											"CRM_Android_App1").opPlus(
											"</VersionType>\r\n<UseFilter>").opPlus(
											"false").opPlus("</UseFilter>\r\n<InternalNameFilter>").opPlus(
											"false").opPlus(
											"</InternalNameFilter>\r\n<GetLatest>").opPlus(
											"true").opPlus(
											"</GetLatest>\r\n<MaxRecords>").opPlus(
											"0").opPlus(
											"</MaxRecords>\r\n</GetVersionsData>\r\n</urn:GetVersion>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));

					GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
					GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue
							.getString("Request last version of program...",
									"Laatste versie van programma opvragen..."));
					vWD_ResultDoc = new WDInstance(new WDXMLDocument());
					vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData,
							new WDChaineA("GetVersion")));

					if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
					{

						return new WDBooleen(true);

					}
					GWDCPGlobalProcedures.fWD_showProgress(
							new WDEntier(0),
							new WDChaineU(WDChaineMultilangue.getString(
									"Version check", "Versie check")),
							new WDChaineU(
									WDChaineMultilangue
											.getString(
													"Check online for new version...",
													"Online kijken voor nieuwere versie...")));
					if (WDAPIChaine.val(
							vWD_ResultDoc.get("GetVersionResult").get(
									"ErrorCode")).opDiff(0))
					{

						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""),
								new WDChaineA(""));
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetVersion: ").opPlus(
								vWD_ResultDoc.get("GetVersionResult").get(
										"ErrorDescription")).opPlus(" (code ").opPlus(
								vWD_ResultDoc.get("GetVersionResult").get(
										"ErrorCode")).opPlus(")"),
								new WDBooleen(true), new WDBooleen(true),
								new WDBooleen(false), new WDEntier(999),
								new WDChaineA("GetCurrentVersion"));
						return new WDBooleen(false);

					}
					else if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(
							""))
					{

						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""),
								new WDChaineA(""));
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetVersion: ").opPlus(
								vWD_ResultDoc.get("WINDEVFAULT").get("faultstring"))
								.opPlus(" (code ").opPlus(
										vWD_ResultDoc.get("WINDEVFAULT").get(
												"faultcode")).opPlus(")"),
								new WDBooleen(true), new WDBooleen(true),
								new WDBooleen(false), new WDEntier(999),
								new WDChaineA("GetCurrentVersion"));
						return new WDBooleen(false);

					}
					else if (vWD_ResultDoc.get("INTERNAL_ERROR").get(
							"ERROR_CODE").opDiff(""))
					{

						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""),
								new WDChaineA(""));
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetVersion: ").opPlus(
								vWD_ResultDoc.get("INTERNAL_ERROR").get(
										"ERROR_MSG")).opPlus(" (code ").opPlus(
								vWD_ResultDoc.get("INTERNAL_ERROR").get(
										"ERROR_CODE")).opPlus(")"),
								new WDBooleen(true), new WDBooleen(true),
								new WDBooleen(false), new WDEntier(999),
								new WDChaineA("GetCurrentVersion"));
						return new WDBooleen(false);

					}
					WDObjet vWD_GetServerResultData = new WDInstance(new WDXMLNoeud(null));
					vWD_VersionsParcours = null;
					try
					{
						vWD_VersionsParcours = WDParcoursFactory.pourTout(
								vWD_ResultDoc.get("GetVersionResult"),
								vWD_GetServerResultData,
								null,
								null,
								new WDChaineA("VersionsArray"), 0, 2);
						// only the first (latest) version entry is examined
						if (vWD_VersionsParcours.testParcours())
						{

							vWD_OnlineIsNewVersion = new WDBooleen();
							vWD_OnlineIsNewVersion.setValeur(GWDCPGlobalProcedures.fWD_isVersionNewer(
									vWD_VersionsParcours.getVariableParcours().get(
											"VersionNumber"),
									WDAPIExe.exeInfo(new WDChaineA("VERSION").getString())));
							if (vWD_OnlineIsNewVersion.opEgal(true))
							{

								vWD_OnlineVersion = new WDChaineA();
								vWD_OnlineVersion.setValeur(vWD_VersionsParcours.getVariableParcours().get(
										"VersionNumber"));
								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),
										new WDChaineA(""), new WDChaineA(""));
								if ((WDAPIDialogue.ouiNon(new WDChaineU(
										WDChaineMultilangue
												.getString(
														"Do you want to update the program?",
														"Wilt u het programma updaten?"))
										.opPlus("\r\n")
										.opPlus(
												WDChaineMultilangue.getString(
														"Version onlien is ",
														"Versie online is "))
										.opPlus(vWD_OnlineVersion)
										.getString()).opEgal(true)))
								{

									vWD_Proceed = new WDBooleen();
									vWD_Proceed.setValeur(true);
									if ((WDAPINet.internetConnecte().opEgal(true)
											&& WDAPIWiFi.wifiEtat().opEgal(4) && (WDAPIDialogue.ouiNon(
											new WDEntier(0),
											new String[]
												{
													new WDChaineA(
															WDChaineMultilangue
																	.getString(
																			"You ware connected to internet but not via WIFI! Are you sure you want to update? There are possibly expenses if you proceed!",
																			"U bent verbonden met internet maar niet via WIFI! Weet u zeker dat u wilt updaten? Hier kunnen kosten aan verbonden zijn!"))
														.getString()
												}).opEgal(false))))
									{

										vWD_Proceed.setValeur(false);

									}
									if (vWD_Proceed.opEgal(true))
									{

										vWD_FtpPath = new WDChaineA();
										vWD_FtpPath.setValeur(vWD_VersionsParcours.getVariableParcours().get(
												"FtpLocation"));
										vWD_ExecutableName = new WDChaineA();
										vWD_ExecutableName.setValeur(vWD_VersionsParcours.getVariableParcours().get(
												"ExecutableName"));
										GWDCPGlobalProcedures.fWD_updateProgramFromOnline(
												vWD_FtpPath,
												vWD_ExecutableName,
												vWD_OnlineVersion);

									}

								}

							}
							else
							{

								if (!WDAPIVM.enModeSimulateur().getBoolean())
								{

									WDAPIToast.toastAffiche(
											WDChaineMultilangue.getString(
													"Version up-to-date...",
													"Versie up-to-date..."), 0,
											2, 1);

								}

							}

						}

					}
					finally
					{
						if (vWD_VersionsParcours != null)
						{
							vWD_VersionsParcours.finParcours();
						}
					}

					return new WDBooleen(true);

				}
			}
			catch (final WDException e)
			{
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(
						WDAPIVM.exceptionInfo()).opPlus(new WDChaineOptionnelle(
						"\r\n")).opPlus(WDAPIVM.erreurInfo()).opPlus(
						new WDChaineOptionnelle("\r\n")).opPlus(
						WDAPIHF.hErreurInfo()), new WDBooleen(true),
						new WDBooleen(true), new WDBooleen(false), new WDEntier(
								9001), new WDChaineA("GetCurrentVersion"));
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""),
						new WDChaineA(""));

				return new WDBooleen(false);

			}

		}
		finally
		{
			finExecProcGlobale();
		}

	}

	public static WDObjet fWD_getSessionKey()
	{
		initExecProcGlobale("GetSessionKey");
		try
		{
			WDObjet vWD_ValidationKey_ = new WDChaineA();
			WDObjet vWD_Valid_ValidationKey = new WDBuffer();
			WDObjet vWD_PostData = new WDChaineA();
			WDObjet vWD_ResultDoc;

			fWD_getServerDateTime();
			vWD_ValidationKey_.setValeur(WDAPIChaine.gauche(GWDPMyWork.vWD_LastUpdatedServerDateTime, 14)
					.opPlus("#"));
			vWD_ValidationKey_
					.setValeur(vWD_ValidationKey_.opPlus(GWDPMyWork.vWD_BoSession
							.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID
							.opPlus("#")));
			vWD_ValidationKey_
					.setValeur(vWD_ValidationKey_.opPlus(GWDPMyWork.vWD_BoSession
							.checkType(GWDCSessionStruct.class).mWD_UserName.opPlus("#")));
			vWD_ValidationKey_
					.setValeur(vWD_ValidationKey_.opPlus(GWDPMyWork.vWD_BoSession
							.checkType(GWDCSessionStruct.class).mWD_Password
							.opPlus("#")));
			vWD_ValidationKey_.setValeur(vWD_ValidationKey_.opPlus(new WDChaineA(
					"_CREATE_VALIDATION_KEY_PWD").opPlus("#")));
			vWD_Valid_ValidationKey.setValeur(GWDCPGlobalProcedures
					.fWD_hashToHashReadable(WDAPIHash.hashChaine(0,
							vWD_ValidationKey_)));
			vWD_PostData
					.setValeur(new WDChaineA(
							"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:ExampleService_SoapServer\">\r\n")
							.opPlus("<soapenv:Header/>\r\n<soapenv:Body>\r\n")
							.opPlus("<urn:Login>\r\n<LoginData>\r\n").opPlus(
									"<Language>").opPlus(
									GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus(
									"</Language>\r\n<ID__BoCompanyID>").opPlus(
									GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus(
									"</ID__BoCompanyID>\r\n<LoginName>").opPlus(
									GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UserName).opPlus(
									"</LoginName>\r\n<LoginPass>").opPlus(
									GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Password).opPlus(
									"</LoginPass>\r\n<AdminPasskey>").opPlus(
									"?").opPlus(
									"</AdminPasskey>\r\n<DateTimeForSession>")
							.opPlus(
									fWD_dateTimeToXmlDateTime(GWDPMyWork.vWD_LastUpdatedServerDateTime))
							.opPlus("</DateTimeForSession>\r\n<ValidationKey>")
							.opPlus(vWD_Valid_ValidationKey).opPlus(
									"</ValidationKey>\r\n</LoginData>\r\n").opPlus(
									"</urn:Login>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));

			GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
			GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString(
					"Request session key...", "Sessie key opvragen..."));
			vWD_ResultDoc = new WDInstance(new WDXMLDocument());
			vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData,
					new WDChaineA("Login")));

			if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
			{

				return new WDBooleen(true);

			}
			if (WDAPIChaine.val(
					vWD_ResultDoc.get("LoginResult").get("ErrorCode")).opDiff(0))
			{

				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("Login: ").opPlus(
						vWD_ResultDoc.get("LoginResult").get("ErrorDescription")).opPlus(
						" (code ").opPlus(
						vWD_ResultDoc.get("LoginResult").get("ErrorCode"))
						.opPlus(")"), new WDBooleen(true), new WDBooleen(true),
						new WDBooleen(false), new WDEntier(999), new WDChaineA(
								"GetSessionKey"));
				return new WDBooleen(false);

			}
			else if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(
					""))
			{

				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""),
						new WDChaineA(""));
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("Login: ").opPlus(
						vWD_ResultDoc.get("WINDEVFAULT").get("faultstring"))
						.opPlus(" (code ").opPlus(
								vWD_ResultDoc.get("WINDEVFAULT").get("faultcode"))
						.opPlus(")"), new WDBooleen(true), new WDBooleen(true),
						new WDBooleen(false), new WDEntier(999), new WDChaineA(
								"GetSessionKey"));
				return new WDBooleen(false);

			}
			else if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(
					""))
			{

				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""),
						new WDChaineA(""));
				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("Login: ").opPlus(
						vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG"))
						.opPlus(" (code ").opPlus(
								vWD_ResultDoc.get("INTERNAL_ERROR").get(
										"ERROR_CODE")).opPlus(")"),
						new WDBooleen(true), new WDBooleen(true),
						new WDBooleen(false), new WDEntier(999), new WDChaineA(
								"GetSessionKey"));
				return new WDBooleen(false);

			}
			GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.setValeur(vWD_ResultDoc.get(
					"LoginResult").get("SessionKey"));

			return new WDBooleen(true);

		}
		finally
		{
			finExecProcGlobale();
		}

	}
}
