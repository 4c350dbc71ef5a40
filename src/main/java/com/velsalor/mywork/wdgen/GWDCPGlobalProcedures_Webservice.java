package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXml;
import fr.pcsoft.wdjava.api.WDAPIXmlClassic;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{

	public static WDObjet fWD_goodTextToXml( WDObjet vWD_ToConvertString )
	{
		initExecProcGlobale("goodTextToXml") ;
		try
		{
			WDObjet vWD_ConvertedString = new WDChaineA() ;
			vWD_ToConvertString = WDParametre.traiterParametre(vWD_ToConvertString, 1, false, 19) ;
			vWD_ConvertedString.setValeur("") ;
			WDObjet vWD_i2 = new WDEntier(WDAPIChaine.taille(vWD_ToConvertString)) ;
			WDObjet vWD_i = new WDEntier(1) ;
			for (; vWD_i.opInfEgal(vWD_i2) ;vWD_i.opInc())
			{
				WDObjet vWD_AscValue = new WDEntier() ;
				vWD_AscValue.setValeur(WDAPIChaine.asc(vWD_ToConvertString.extraireChaine(vWD_i.getInt())
						)) ;
				if (vWD_AscValue.opInf(65))
				{
					if ((vWD_AscValue.opEgal(10) | (vWD_AscValue.opEgal(13) | (vWD_AscValue.opEgal(32) | vWD_AscValue.opEgal(46)))))
					{
						vWD_ConvertedString.setValeur(vWD_ConvertedString.opPlus(vWD_ToConvertString.extraireChaine(vWD_i.getInt())
								)) ;
					}
					else
					{
						vWD_ConvertedString.setValeur(vWD_ConvertedString.opPlus("&#"
								).opPlus(vWD_AscValue).opPlus(";")) ;
					}
				}
				else if (vWD_AscValue.opInf(91))
				{
					vWD_ConvertedString.setValeur(vWD_ConvertedString.opPlus(vWD_ToConvertString.extraireChaine(vWD_i.getInt())
							)) ;
				}
				else if ((vWD_AscValue.opSup(96) & vWD_AscValue.opInf(123)))
				{
					vWD_ConvertedString.setValeur(vWD_ConvertedString.opPlus(vWD_ToConvertString.extraireChaine(vWD_i.getInt())
							)) ;
				}
				else
				{
					vWD_ConvertedString.setValeur(vWD_ConvertedString.opPlus("&#"
							).opPlus(vWD_AscValue).opPlus(";")) ;
				}
			}
			return vWD_ConvertedString ;
		}
		finally
		{
			finExecProcGlobale() ;
		}
	}

	public static WDObjet fWD_cALL_webservice( WDObjet vWD_PostData, WDObjet vWD_PostType, WDObjet vWD_CallType )
	{
		initExecProcGlobale("CALL_webservice") ;
		try
		{
			WDObjet vWD_ResultDoc = WDVarNonAllouee.ref ;
			WDObjet vWD_WebserviceSocketName = new WDChaineA() ;
			WDObjet vWD_WebServiceResultString = new WDChaineA() ;
			vWD_PostData = WDParametre.traiterParametre(vWD_PostData, 1, true, 0) ;
			vWD_PostType = WDParametre.traiterParametre(vWD_PostType, 2, true, 0) ;
			vWD_CallType = WDParametre.traiterParametre(vWD_CallType, 3, true, 0) ;
			try
			{
				vWD_ResultDoc = new WDInstance(new WDXMLDocument()) ;



				if (GWDPMyWork.ms_Project.vWD_UseOfflineMode.opEgal(true))
				{

					WDObjet vWD_ThisDT = new WDDateHeure() ;
					vWD_ThisDT.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys())) ;
					WDObjet vWD_OfflineDuration = new WDDuree() ;
					vWD_OfflineDuration.setValeur(vWD_ThisDT.opMoins(GWDPMyWork.ms_Project.vWD_useOfflineMode_DT)
							) ;
					if (vWD_OfflineDuration.getEnMinutes().opInfEgal(GWDPMyWork.ms_Project.vWD_UseOfflineMode_OfflineMinutes)
							)
					{

						vWD_ResultDoc.setValeur(new WDXMLDocument()) ;
						return vWD_ResultDoc ;
					}
					GWDPMyWork.ms_Project.vWD_UseOfflineMode.setValeur(false) ;
				}



				if (WDAPINet.internetConnecte().opEgal(false))
				{
					GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Internet not available! Do you want to work offline (active for 5 minutes)?"
							, "Internet niet beschikbaar! Wilt u offline werken (actief voor %1 minuten)?")) ;
					GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring
							, GWDPMyWork.ms_Project.vWD_UseOfflineMode_OfflineMinutes)) ;
					if (WDAPIDialogue.ouiNon((new WDEntier(1)), new String[] { GWDPMyWork.ms_Project.vWD_ErrorBuildstring.getString() }).opEgal(true))
					{
						GWDPMyWork.ms_Project.vWD_UseOfflineMode.setValeur(true) ;
						GWDPMyWork.ms_Project.vWD_useOfflineMode_DT.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys())
								) ;

					}
					else
					{



						if (WDAPIXmlClassic.xmlDocument((new WDChaineA("XMLDoc")).getString()).opEgal(true))
						{
							WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("INTERNAL_ERROR")).getString(), (new WDChaineA("")).getString()
									, true) ;
							WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_CODE")).getString(), (new WDChaineA("899")).getString()
									, true) ;
							WDAPIXmlClassic.XMLParent((new WDChaineA("XMLDoc")).getString()) ;
							WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_MSG")).getString(), WDChaineMultilangue.getString("Internet not available!"
									, "Internet niet beschikbaar!"), true) ;
							vWD_ResultDoc.setValeur(WDAPIXmlDINO.xmlOuvre(WDAPIXml.xmlConstruitChaine((new WDChaineA("XMLDoc")))
									, 1)) ;
							WDAPIXmlClassic.xmlTermine((new WDChaineA("XMLDoc")).getString()) ;
							return vWD_ResultDoc ;
						}
						else
						{
							vWD_ResultDoc.setValeur(new WDXMLDocument()) ;
							return vWD_ResultDoc ;
						}

					}

				}

				if ((vWD_CallType.opEgal(1)))
				{
					vWD_WebserviceSocketName.setValeur((new WDChaineA("WebServiceSocket_")).opPlus(WDAPIDate.dateSys()
							).opPlus(WDAPIDate.heureSys())) ;
					if (WDAPISocket.socketExiste(vWD_WebserviceSocketName.getString()).getBoolean())
					{
						WDAPISocket.socketFerme(vWD_WebserviceSocketName.getString()) ;
					}
				}
				GWDCPGlobalProcedures.fWD_showProgress((new WDEntier(0)), (new WDChaineU(WDChaineMultilangue.getString("Connect..."
						, "Verbinden..."))), (new WDChaineU(WDChaineMultilangue.getString("Connect with host "
						, "Verbinden met host "))).opPlus(GWDPMyWork.ms_Project.vWD_WebserviceHost).opPlus("...")
						) ;
				WDAPIVM.multitache(-1) ;
				if (GWDCPGlobalProcedures_Webservice.fWD_cREATE_WebServiceSocket((new WDEntier(10000)), vWD_WebserviceSocketName
						, vWD_CallType).opEgal(true))
				{
					if ((GWDPMyWork.ms_Project.vWD_ToShowProgress_HEADER.opEgal("")))
					{
						GWDPMyWork.ms_Project.vWD_ToShowProgress_HEADER.setValeur(WDChaineMultilangue.getString("Communicate..."
								, "Communiceren...")) ;
					}
					if ((GWDPMyWork.ms_Project.vWD_ToShowProgress_INFO.opEgal("")))
					{
						GWDPMyWork.ms_Project.vWD_ToShowProgress_INFO.setValeur((new WDChaineU(WDChaineMultilangue.getString("Send request to "
								, "Zend aanvraag naar "))).opPlus(GWDPMyWork.ms_Project.vWD_WebserviceHost)) ;
					}

					GWDCPGlobalProcedures.fWD_showProgress((new WDEntier(0)), GWDPMyWork.ms_Project.vWD_ToShowProgress_HEADER
							, GWDPMyWork.ms_Project.vWD_ToShowProgress_INFO.opPlus("...")) ;
					vWD_PostData.setValeur(WDAPIChaine.remplace(vWD_PostData, (new WDChaineA("\u0004"))
							, (new WDChaineA("")))) ;
					vWD_PostData.setValeur(WDAPIChaine.remplace(vWD_PostData, (new WDChaineA("&#4;"))
							, (new WDChaineA("")))) ;

					{
						final WDObjet switchCallType;
						switchCallType = vWD_CallType;
						if (switchCallType.opEgal(2))
						{
							WDObjet vWD_URL = new WDChaineA() ;



							vWD_URL.setValeur((new WDChaineA("https://")).opPlus(GWDPMyWork.ms_Project.vWD_WebserviceHost).opPlus("/UNITOUCHCRM_SOAPSERVER_WEB/awws/UnitouchCRM_SoapServer.awws")) ;
							if (WDAPIHttp.HTTPRequete(vWD_URL.getString(), (new WDChaineA("MyWork_SSL")).getString(), (new WDChaineA(""))
									, vWD_PostData, (new WDChaineA("text/xml;charset=UTF-8")).getString()
									).opEgal(true))
							{
								WDObjet vWD_ResultHeader = new WDChaineA() ;
								vWD_ResultHeader.setValeur(WDAPIHttp.HTTPDonneResultat(1)) ;
								WDObjet vWD_ResultString = new WDChaineA() ;
								vWD_ResultString.setValeur(WDAPIHttp.HTTPDonneResultat(2)) ;

								WDObjet vWD_FirstHeader = new WDChaineA() ;
								vWD_FirstHeader.setValeur(WDAPIChaine.extraitChaine(vWD_ResultHeader, 1
										, (new WDChaineA("\r\n")))) ;

								WDObjet vWD_HTTP_ResultCode = new WDEntier() ;
								vWD_HTTP_ResultCode.setValeur(WDAPIChaine.extraitChaine(vWD_FirstHeader
										, 2, (new WDChaineA(" ")))) ;
								{
									final WDObjet switchResultCode;
									switchResultCode = vWD_HTTP_ResultCode;
									if (switchResultCode.opEgal(200)) {


										WDObjet vWD_EvenlopeString = new WDChaineA() ;
										WDObjet vWD_ResponseNodeString = new WDChaineA() ;

										try
										{
											vWD_WebServiceResultString.setValeur(WDAPIChaine.extraitChaine(vWD_ResultString
													, 2, (new WDChaineA("<SOAP-ENV:Envelope")))) ;

											vWD_WebServiceResultString.setValeur(WDAPIChaine.extraitChaine(vWD_WebServiceResultString
													, 1, (new WDChaineA("</SOAP-ENV:Envelope")))) ;

											vWD_WebServiceResultString.setValeur(WDAPIChaine.remplace(vWD_WebServiceResultString
													, (new WDChaineA("<SOAP-ENV:Header/>")), (new WDChaineA("")))) ;


											vWD_EvenlopeString.setValeur(WDAPIChaine.extraitChaine(vWD_WebServiceResultString
													, 1, (new WDChaineA(">")))) ;

											vWD_WebServiceResultString.setValeur(WDAPIChaine.droite(vWD_WebServiceResultString
													, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(WDAPIChaine.taille(vWD_EvenlopeString
											).opPlus(1)).getInt())) ;

											vWD_WebServiceResultString.setValeur(WDAPIChaine.remplace(vWD_WebServiceResultString
													, (new WDChaineA("<SOAP-ENV:Body>")), (new WDChaineA("")))) ;

											vWD_WebServiceResultString.setValeur(WDAPIChaine.remplace(vWD_WebServiceResultString
													, (new WDChaineA("</SOAP-ENV:Body>")), (new WDChaineA("")))) ;


											vWD_ResponseNodeString.setValeur(WDAPIChaine.extraitChaine(vWD_WebServiceResultString
													, 1, (new WDChaineA(">")))) ;

											vWD_WebServiceResultString.setValeur(WDAPIChaine.droite(vWD_WebServiceResultString
													, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(WDAPIChaine.taille(vWD_ResponseNodeString
											).opPlus(1)).getInt())) ;

											vWD_ResponseNodeString.setValeur(WDAPIChaine.extraitChaine(vWD_WebServiceResultString
													, 1, (new WDChaineA("<")), 1)) ;

											vWD_WebServiceResultString.setValeur(WDAPIChaine.gauche(vWD_WebServiceResultString
													, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(WDAPIChaine.taille(vWD_ResponseNodeString
											).opPlus(1)).getInt())) ;





											if (WDAPIChaine.gauche(vWD_WebServiceResultString, 2).opEgal(WDAPIChaine.caract(10
													).opPlus(WDAPIChaine.caract(10))))
											{
												vWD_WebServiceResultString.setValeur(WDAPIChaine.droite(vWD_WebServiceResultString
														, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(2).getInt())) ;
											}
											else if (WDAPIChaine.gauche(vWD_WebServiceResultString
													, 1).opEgal(WDAPIChaine.caract(10)))
											{
												vWD_WebServiceResultString.setValeur(WDAPIChaine.droite(vWD_WebServiceResultString
														, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(1).getInt())) ;
											}

											if (WDAPIChaine.droite(vWD_WebServiceResultString, 2).opEgal(WDAPIChaine.caract(10
													).opPlus(WDAPIChaine.caract(10))))
											{
												vWD_WebServiceResultString.setValeur(WDAPIChaine.gauche(vWD_WebServiceResultString
														, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(2).getInt())) ;
											}
											else if (WDAPIChaine.droite(vWD_WebServiceResultString
													, 1).opEgal(WDAPIChaine.caract(10)))
											{
												vWD_WebServiceResultString.setValeur(WDAPIChaine.gauche(vWD_WebServiceResultString
														, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(1).getInt())) ;
											}

											if (WDAPIChaine.chaineCommencePar(vWD_WebServiceResultString
													, (new WDChaineA("<faultcode>SOAP-ENV:Server</faultcode>"))).opDiff(0))
											{



												vWD_WebServiceResultString.setValeur((new WDChaineA("<WINDEVFAULT>")).opPlus(vWD_WebServiceResultString
														).opPlus("</WINDEVFAULT>")) ;


											}



											vWD_WebServiceResultString.setValeur((new WDChaineA("<?xml version=\"1.0\"?>")).opPlus(vWD_WebServiceResultString
													)) ;





											vWD_ResultDoc.setValeur(WDAPIXmlDINO.xmlOuvre(vWD_WebServiceResultString
													, 1)) ;


										}
										catch (WDException vWD_EX)
										{
											{


												if (WDAPIXmlClassic.xmlDocument((new WDChaineA("XMLDoc")).getString()).opEgal(true))
												{
													WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("INTERNAL_ERROR")).getString()
															, (new WDChaineA("")).getString(), true) ;
													WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_CODE")).getString()
															, (new WDChaineA("899")).getString(), true) ;
													WDAPIXmlClassic.XMLParent((new WDChaineA("XMLDoc")).getString()) ;
													WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_MSG")).getString()
															, (new WDChaineU(WDChaineMultilangue.getString("Connection error! "
															, "Verbindings error! "))).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.exceptionInfo(19)
															).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo()).getString(), true) ;
													vWD_ResultDoc.setValeur(WDAPIXmlDINO.xmlOuvre(WDAPIXml.xmlConstruitChaine((new WDChaineA("XMLDoc")))
															, 1)) ;
													WDAPIXmlClassic.xmlTermine((new WDChaineA("XMLDoc")).getString()) ;
												}
												else
												{
													vWD_ResultDoc.setValeur(new WDXMLDocument()) ;
												}

											}
										}
										finally
										{
											WDException.reset() ;
										}





									}
									else
									{


										if (WDAPIXmlClassic.xmlDocument((new WDChaineA("XMLDoc")).getString()).opEgal(true))
										{
											WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("INTERNAL_ERROR")).getString()
													, (new WDChaineA("")).getString(), true) ;
											WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_CODE")).getString()
													, (new WDChaineA("899")).getString(), true) ;
											WDAPIXmlClassic.XMLParent((new WDChaineA("XMLDoc")).getString()) ;
											WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_MSG")).getString()
													, (new WDChaineU(WDChaineMultilangue.getString("Connection error! "
													, "Verbindings error! "))).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(vWD_HTTP_ResultCode
											).getString(), true) ;
											vWD_ResultDoc.setValeur(WDAPIXmlDINO.xmlOuvre(WDAPIXml.xmlConstruitChaine((new WDChaineA("XMLDoc")))
													, 1)) ;
											WDAPIXmlClassic.xmlTermine((new WDChaineA("XMLDoc")).getString()) ;
										}
										else
										{
											vWD_ResultDoc.setValeur(new WDXMLDocument()) ;
										}

									}
								}

							}
							else
							{


								if (WDAPIXmlClassic.xmlDocument((new WDChaineA("XMLDoc")).getString()).opEgal(true))
								{
									WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("INTERNAL_ERROR")).getString()
											, (new WDChaineA("")).getString(), true) ;
									WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_CODE")).getString()
											, (new WDChaineA("899")).getString(), true) ;
									WDAPIXmlClassic.XMLParent((new WDChaineA("XMLDoc")).getString()) ;
									WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_MSG")).getString()
											, (new WDChaineU(WDChaineMultilangue.getString("Connection error! "
											, "Verbindings error! "))).opPlus(WDAPIVM.erreurInfo(19)).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo()
									).getString(), true) ;
									vWD_ResultDoc.setValeur(WDAPIXmlDINO.xmlOuvre(WDAPIXml.xmlConstruitChaine((new WDChaineA("XMLDoc")))
											, 1)) ;
									WDAPIXmlClassic.xmlTermine((new WDChaineA("XMLDoc")).getString()) ;
								}
								else
								{
									vWD_ResultDoc.setValeur(new WDXMLDocument()) ;
								}

							}
						}
						else if (switchCallType.opEgal(1))
						{

							WDObjet vWD_HeaderRequest = new WDChaineA() ;

							vWD_HeaderRequest.setValeur(GWDCPGlobalProcedures_Webservice.fWD_sOAP_CreatePostHeader((new WDChaineA("/UNITOUCHCRM_SOAPSERVER_WEB/awws/UnitouchCRM_SoapServer.awws"))
									, (new WDChaineA("urn:UnitouchCRM_SoapServer/")).opPlus(vWD_PostType), GWDPMyWork.ms_Project.vWD_WebserviceHost
									, WDAPIChaine.taille(vWD_PostData))) ;

							WDObjet vWD_ToSendData = new WDChaineA() ;
							vWD_ToSendData.setValeur(vWD_HeaderRequest.opPlus(vWD_PostData)) ;



							if (WDAPISocket.socketChangeModeTransmission(vWD_WebserviceSocketName.getString(), 0
									, (new WDChaineA("\r\n")).getString()).opEgal(true))
							{
								if (WDAPISocket.socketEcrit(vWD_WebserviceSocketName.getString(), vWD_ToSendData
										).opEgal(true))
								{

									WDObjet vWD_WaitTime = new WDEntier() ;
									vWD_WaitTime.setValeur(120000) ;

									vWD_WebServiceResultString.setValeur(GWDCPGlobalProcedures_Webservice.fWD_readSocketData((new WDChaineA("</SOAP-ENV:Envelope>"))
											, vWD_WaitTime, vWD_WebserviceSocketName)) ;

									if ((WDAPIChaine.chaineCommencePar(vWD_WebServiceResultString, (new WDChaineA("HTTP/1.1 200 OK"))
									).opDiff(0) | WDAPIChaine.chaineCommencePar(vWD_WebServiceResultString, (new WDChaineA("HTTP/1.1 500"))).opDiff(0)))
									{


										vWD_WebServiceResultString.setValeur(WDAPIChaine.extraitChaine(vWD_WebServiceResultString
												, 2, (new WDChaineA("<SOAP-ENV:Envelope")))) ;



										vWD_WebServiceResultString.setValeur(WDAPIChaine.remplace(vWD_WebServiceResultString
												, (new WDChaineA("<SOAP-ENV:Header/>")), (new WDChaineA("")))) ;



										WDObjet vWD_EvenlopeString = new WDChaineA() ;
										vWD_EvenlopeString.setValeur(WDAPIChaine.extraitChaine(vWD_WebServiceResultString
												, 1, (new WDChaineA(">")))) ;

										vWD_WebServiceResultString.setValeur(WDAPIChaine.droite(vWD_WebServiceResultString
												, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(WDAPIChaine.taille(vWD_EvenlopeString
										).opPlus(1)).getInt())) ;



										vWD_WebServiceResultString.setValeur(WDAPIChaine.remplace(vWD_WebServiceResultString
												, (new WDChaineA("<SOAP-ENV:Body>")), (new WDChaineA("")))) ;


										vWD_WebServiceResultString.setValeur(WDAPIChaine.remplace(vWD_WebServiceResultString
												, (new WDChaineA("</SOAP-ENV:Body>")), (new WDChaineA("")))) ;



										WDObjet vWD_ResponseNodeString = new WDChaineA() ;
										vWD_ResponseNodeString.setValeur(WDAPIChaine.extraitChaine(vWD_WebServiceResultString
												, 1, (new WDChaineA(">")))) ;

										vWD_WebServiceResultString.setValeur(WDAPIChaine.droite(vWD_WebServiceResultString
												, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(WDAPIChaine.taille(vWD_ResponseNodeString
										).opPlus(1)).getInt())) ;

										vWD_ResponseNodeString.setValeur(WDAPIChaine.extraitChaine(vWD_WebServiceResultString
												, 1, (new WDChaineA("<")), 1)) ;

										vWD_WebServiceResultString.setValeur(WDAPIChaine.gauche(vWD_WebServiceResultString
												, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(WDAPIChaine.taille(vWD_ResponseNodeString
										).opPlus(1)).getInt())) ;





										if (WDAPIChaine.gauche(vWD_WebServiceResultString, 2).opEgal(WDAPIChaine.caract(10
												).opPlus(WDAPIChaine.caract(10))))
										{
											vWD_WebServiceResultString.setValeur(WDAPIChaine.droite(vWD_WebServiceResultString
													, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(2).getInt())) ;
										}
										else if (WDAPIChaine.gauche(vWD_WebServiceResultString
												, 1).opEgal(WDAPIChaine.caract(10)))
										{
											vWD_WebServiceResultString.setValeur(WDAPIChaine.droite(vWD_WebServiceResultString
													, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(1).getInt())) ;
										}

										if (WDAPIChaine.droite(vWD_WebServiceResultString, 2).opEgal(WDAPIChaine.caract(10
												).opPlus(WDAPIChaine.caract(10))))
										{
											vWD_WebServiceResultString.setValeur(WDAPIChaine.gauche(vWD_WebServiceResultString
													, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(2).getInt())) ;
										}
										else if (WDAPIChaine.droite(vWD_WebServiceResultString
												, 1).opEgal(WDAPIChaine.caract(10)))
										{
											vWD_WebServiceResultString.setValeur(WDAPIChaine.gauche(vWD_WebServiceResultString
													, WDAPIChaine.taille(vWD_WebServiceResultString).opMoins(1).getInt())) ;
										}

										if (WDAPIChaine.chaineCommencePar(vWD_WebServiceResultString
												, (new WDChaineA("<faultcode>SOAP-ENV:Server</faultcode>"))).opDiff(0))
										{



											vWD_WebServiceResultString.setValeur((new WDChaineA("<WINDEVFAULT>")).opPlus(vWD_WebServiceResultString
													).opPlus("</WINDEVFAULT>")) ;





										}



										vWD_WebServiceResultString.setValeur((new WDChaineA("<?xml version=\"1.0\"?>")).opPlus(vWD_WebServiceResultString
												)) ;





										vWD_ResultDoc.setValeur(WDAPIXmlDINO.xmlOuvre(vWD_WebServiceResultString
												, 1)) ;

									}


								}
							}
							else
							{


								if (WDAPIXmlClassic.xmlDocument((new WDChaineA("XMLDoc")).getString()).opEgal(true))
								{
									WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("INTERNAL_ERROR")).getString()
											, (new WDChaineA("")).getString(), true) ;
									WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_CODE")).getString()
											, (new WDChaineA("899")).getString(), true) ;
									WDAPIXmlClassic.XMLParent((new WDChaineA("XMLDoc")).getString()) ;
									WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_MSG")).getString()
											, (new WDChaineU(WDChaineMultilangue.getString("Connection error! "
											, "Verbindings error! "))).opPlus(WDAPIVM.erreurInfo(1)).getString(), true) ;
									vWD_ResultDoc.setValeur(WDAPIXmlDINO.xmlOuvre(WDAPIXml.xmlConstruitChaine((new WDChaineA("XMLDoc")))
											, 1)) ;
									WDAPIXmlClassic.xmlTermine((new WDChaineA("XMLDoc")).getString()) ;
								}
								else
								{
									vWD_ResultDoc.setValeur(new WDXMLDocument()) ;
								}

							}
						}
					}

					if (vWD_CallType.opEgal(1))
					{



						WDAPISocket.socketFerme(vWD_WebserviceSocketName.getString()) ;
					}
				}
				else
				{


					if (WDAPIXmlClassic.xmlDocument((new WDChaineA("XMLDoc")).getString()).opEgal(true))
					{
						WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("INTERNAL_ERROR")).getString(), (new WDChaineA("")).getString()
								, true) ;
						WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_CODE")).getString(), (new WDChaineA("899")).getString()
								, true) ;
						WDAPIXmlClassic.XMLParent((new WDChaineA("XMLDoc")).getString()) ;
						WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_MSG")).getString(), (new WDChaineU(WDChaineMultilangue.getString("Connection error! "
								, "Verbindings error! "))).opPlus(WDAPIVM.erreurInfo(1)).getString(), true) ;
						vWD_ResultDoc.setValeur(WDAPIXmlDINO.xmlOuvre(WDAPIXml.xmlConstruitChaine((new WDChaineA("XMLDoc")))
								, 1)) ;
						WDAPIXmlClassic.xmlTermine((new WDChaineA("XMLDoc")).getString()) ;
					}
					else
					{
						vWD_ResultDoc.setValeur(new WDXMLDocument()) ;
					}

				}
				if (vWD_ResultDoc.isNull())
				{


					if (WDAPIXmlClassic.xmlDocument((new WDChaineA("XMLDoc")).getString()).opEgal(true))
					{
						WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("INTERNAL_ERROR")).getString(), (new WDChaineA("")).getString()
								, true) ;
						WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_CODE")).getString(), (new WDChaineA("999")).getString()
								, true) ;
						WDAPIXmlClassic.XMLParent((new WDChaineA("XMLDoc")).getString()) ;
						WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_MSG")).getString(), vWD_WebServiceResultString.getString()
								, true) ;
						vWD_ResultDoc.setValeur(WDAPIXmlDINO.xmlOuvre(WDAPIXml.xmlConstruitChaine((new WDChaineA("XMLDoc")))
								, 1)) ;
						WDAPIXmlClassic.xmlTermine((new WDChaineA("XMLDoc")).getString()) ;
					}
					else
					{
						vWD_ResultDoc.setValeur(new WDXMLDocument()) ;
					}

				}
				return vWD_ResultDoc ;
			}
			catch (WDException vWD_EX)
			{
				WDAPIDialogue.erreur((new WDChaineA("Error with importing XML:\r\n")).opPlus(WDAPIVM.exceptionInfo()).getString()
						) ;


				vWD_ResultDoc = new WDInstance(new WDXMLDocument()) ;
				if (WDAPIXmlClassic.xmlDocument((new WDChaineA("XMLDoc")).getString()).opEgal(true))
				{
					WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("INTERNAL_ERROR")).getString(), (new WDChaineA("")).getString()
							, true) ;
					WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_CODE")).getString(), (new WDChaineA("899")).getString()
							, true) ;
					WDAPIXmlClassic.XMLParent((new WDChaineA("XMLDoc")).getString()) ;
					WDAPIXmlClassic.xmlAjouteFils((new WDChaineA("XMLDoc")).getString(), (new WDChaineA("ERROR_MSG")).getString(), WDAPIVM.exceptionInfo().getString()
							, true) ;
					vWD_ResultDoc.setValeur(WDAPIXmlDINO.xmlOuvre(WDAPIXml.xmlConstruitChaine((new WDChaineA("XMLDoc")))
							, 1)) ;
					WDAPIXmlClassic.xmlTermine((new WDChaineA("XMLDoc")).getString()) ;
				}
				else
				{
					vWD_ResultDoc.setValeur(new WDXMLDocument()) ;
				}

			}
			return vWD_ResultDoc ;
		}
		finally
		{
			finExecProcGlobale() ;
		}
	}
}
