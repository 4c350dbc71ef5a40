package com.velsalor.mywork.wdgen;
import fr.pcsoft.wdjava.api.WDAPIBatterie;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHash;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.api.WDAPIWiFi;
import fr.pcsoft.wdjava.api.WDAPIXml;
import fr.pcsoft.wdjava.api.WDAPIXmlClassic;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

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


  public static WDObjet fWD_cALL_webservice(WDObjet vWD_PostData,WDObjet vWD_PostType)
  {
    return fWD_cALL_webservice(vWD_PostData,vWD_PostType,new WDEntier(2));
  }

  
  public static WDObjet fWD_cREATE_WebServiceSocket(WDObjet vWD_TimeOut,WDObjet vWD_WebserviceSocketName,WDObjet vWD_CallType)
  {
      initExecProcGlobale("CREATE_WebServiceSocket");
      try
      {
        vWD_TimeOut = WDParametre.traiterParametre(vWD_TimeOut,1,true,0);
        vWD_WebserviceSocketName = WDParametre.traiterParametre(vWD_WebserviceSocketName,2,true,0);
        vWD_CallType = WDParametre.traiterParametre(vWD_CallType,3,true,0);

        if (vWD_CallType.opEgal(2) )
        {
          return new WDBooleen(true);
        }

        if (WDAPISocket.socketExiste(vWD_WebserviceSocketName.getString()).opEgal(false) )
        {
          WDObjet vWD_ToUseHost = new WDChaineA();
          vWD_ToUseHost.setValeur(GWDPMyWork.vWD_WebserviceHost);
          WDObjet vWD_Port = new WDEntier();
          vWD_Port.setValeur(80);
          if (WDAPIChaine.val(WDAPIChaine.extraitChaine(GWDPMyWork.vWD_WebserviceHost, 2, new WDChaineA(":"))).opSup(0) )
          {
            vWD_ToUseHost.setValeur(WDAPIChaine.extraitChaine(GWDPMyWork.vWD_WebserviceHost, 1, new WDChaineA(":")));
            vWD_Port.setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(GWDPMyWork.vWD_WebserviceHost, 2, new WDChaineA(":"))));
          }

          if (WDAPISocket.socketConnecte(vWD_WebserviceSocketName.getString(),vWD_Port.getInt(),vWD_ToUseHost.getString(),vWD_TimeOut.getInt()).opEgal(false) )
          {
            GWDPMyWork.vWD_WebServiceSocketConnected.get(
              vWD_WebserviceSocketName).setValeur(false);
            return new WDBooleen(false);
          }
          GWDPMyWork.vWD_WebServiceSocketConnected.get(
            vWD_WebserviceSocketName).setValeur(true);
        }
        return new WDBooleen(true);

      }
      finally
      {
        finExecProcGlobale();
      }
  }

  
  public static WDObjet fWD_cREATE_WebServiceSocket()
  {
    return fWD_cREATE_WebServiceSocket(new WDEntier(10000),new WDChaineA("WebServiceSocket"),new WDEntier(2));
  }

  public static WDObjet fWD_cREATE_WebServiceSocket(WDObjet vWD_TimeOut)
  {
    return fWD_cREATE_WebServiceSocket(vWD_TimeOut,new WDChaineA("WebServiceSocket"),new WDEntier(2));
  }

  public static WDObjet fWD_cREATE_WebServiceSocket(WDObjet vWD_TimeOut,WDObjet vWD_WebserviceSocketName)
  {
    return fWD_cREATE_WebServiceSocket(vWD_TimeOut,vWD_WebserviceSocketName,new WDEntier(2));
  }

  
  public static WDObjet fWD_update_Users()
  {
      initExecProcGlobale("Update_Users");
      try
      {
        WDObjet vWD_ValidationKey_ = new WDChaineA();
        WDObjet vWD_Valid_ValidationKey = new WDBuffer();
        WDObjet vWD_PostData = new WDChaineA();
        WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
        WDObjet vWD_RecordFound = new WDBooleen();
        WDObjet vWD_BOUserRecord = WDVarNonAllouee.ref;
        WDObjet vWD_Found_ID__BoUsersID = new WDTableauAssociatif(0,new WDChaineU(""),19,0,1);
        WDObjet vWD_GetBoUserResultData = new WDInstance(new WDXMLNoeud(null));
        WDObjet vWD_tmpNodeString = new WDChaineA();


        vWD_ValidationKey_.setValeur(WDAPIChaine.gauche(GWDPMyWork.vWD_LastUpdatedServerDateTime, 14).opPlus("#"));
        vWD_ValidationKey_.setValeur(vWD_ValidationKey_.opPlus("PASSWORD_PLACEHOLDER#"));
        vWD_ValidationKey_.setValeur(vWD_ValidationKey_.opPlus("_VALIDATION_KEY_PLACEHOLDER#"));

        vWD_Valid_ValidationKey.setValeur(GWDCPGlobalProcedures.fWD_hashToHashReadable(WDAPIHash.hashChaine(0, vWD_ValidationKey_)));

        vWD_PostData
          .setValeur(new WDChaineA(""+
                                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:AcmeSales_SoapServer\">\r\n"+
                                "<soapenv:Header/>\r\n"+
                                "<soapenv:Body>\r\n"+
                                "<urn:GetUsers>\r\n"+
                                "<GetUsersData>\r\n"+
                                "<Language>1</Language>\r\n"+
                                "<VersionOfMyWork>")
          .opPlus(WDAPIExe.exeInfo(new WDChaineA("VERSION").getString()))
          .opPlus("</VersionOfMyWork>\r\n"+
                  "<ID__BoCompanyID>")
          .opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID)
          .opPlus("</ID__BoCompanyID>\r\n"+
                  "<DateTimeForSession>")
          .opPlus(fWD_dateTimeToXmlDateTime(GWDPMyWork.vWD_LastUpdatedServerDateTime))
          .opPlus("</DateTimeForSession>\r\n"+
                  "<ValidationKey>")
          .opPlus(vWD_Valid_ValidationKey)
          .opPlus("</ValidationKey>\r\n"+
                  "<Password>PASSWORD_PLACEHOLDER</Password>\r\n"+
                  "</GetUsersData>\r\n"+
                  "</urn:GetUsers>\r\n"+
                  "</soapenv:Body>\r\n"+
                  "</soapenv:Envelope>"));
          GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
          GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Update users...", "Gebruikers updaten..."));

          vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData,new WDChaineA("GetUsers")));
          if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true) )
          {
            return new WDBooleen(true);
          }

          // still alive, so let's continue
          if (WDAPIChaine.val(vWD_ResultDoc.get("GetUsersResult").get("ErrorCode")).opDiff(0) )
          {
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
            if ( vWD_ResultDoc.get("GetUsersResult").get("ErrorCode").opEgal(1999) )
            {
              GWDPMyWork.vWD_NoProceed_Explanation_HTML.setValeur(vWD_ResultDoc.get("GetUsersResult").get("ErrorDescription"));
        	  // reset the last users sync time
        	  GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("LastUsersSync"), new WDEntier8(19700101010101000L), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
                  GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetUsers: ").opPlus(vWD_ResultDoc.get("GetUsersResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetUsersResult").get("ErrorCode")).opPlus(")"),new WDBooleen(true),new WDBooleen(false),new WDBooleen(false),new WDEntier(999),new WDChaineA("Update_Users"));
            } else {
            GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetUsers: ").opPlus(vWD_ResultDoc.get("GetUsersResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetUsersResult").get("ErrorCode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("Update_Users"));
          }
          return new WDBooleen(false);
          }


          if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff("") )
          {
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
            GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetUsers: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("Update_Users"));
            return new WDBooleen(false);
          }


          if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff("") )
          {
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
            GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetUsers: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("Update_Users"));
            return new WDBooleen(false);
          }

          IWDParcours parcours1 = null;
          try
          {
            parcours1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("bouser"),null,new WDChaineA("ID__BoCompanyID <> ").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).getString(),true);
            while(parcours1.testParcours())
            {
              WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("bouser"));
            }
          }
          finally
          {
            if (parcours1 != null)
            {
              parcours1.finParcours();
            }
          }


          IWDParcours parcours2 = null;
          try
          {
            parcours2 = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetUsersResult"),vWD_GetBoUserResultData,null,null,new WDChaineA("UsersArray"),0,2);
            while (parcours2.testParcours())
            {
              vWD_Found_ID__BoUsersID.get(
                  parcours2.getVariableParcours().get("ID__BoUserID"))
                  .setValeur(true);
              vWD_RecordFound.setValeur(false);
              if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("bouser"),WDAPIHF.getRubriqueSansCasseNiAccent("id__bouserid"),parcours2.getVariableParcours().get("ID__BoUserID"),524288L).opEgal(true) )
              {
                vWD_RecordFound.setValeur(true);
              }
              else {
                WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("bouser"));
                WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(parcours2.getVariableParcours().get("ID__BoUserID"));
              }
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(parcours2.getVariableParcours().get("ID__BoUserID"));
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(parcours2.getVariableParcours().get("ID__BoCompanyID"));
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("blocked").setValeur(parcours2.getVariableParcours().get("Blocked"));
              vWD_tmpNodeString.setValeur(parcours2.getVariableParcours().get("UserName"));
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("username").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave(WDAPIChaine.majuscule(vWD_tmpNodeString),new WDBooleen(true)));
              vWD_tmpNodeString.setValeur(parcours2.getVariableParcours().get("Password"));
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("password").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave(vWD_tmpNodeString,new WDBooleen(true)));
              WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("emailaddress1").setValeur(parcours2.getVariableParcours().get("EmailAddress1"));
              if ( vWD_RecordFound.opEgal(true) )
              {
                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("bouser")).opEgal(false) )
                {
                  WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error updating user!", "Fout met updaten van gebruiker!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                }
              }
              else
              {
               if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("bouser")).opEgal(false) )
                {
                  WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error updating user!", "Fout met updaten van gebruiker!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                }
              }
            } // while all records processed

          }
          finally
          {
            if (parcours2 != null)
            {
              parcours2.finParcours();
            }
          }


          IWDParcours parcours3 = null;
          try
          {
            parcours3 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("bouser"),null,true);
            while(parcours3.testParcours())
            {
              if (vWD_Found_ID__BoUsersID.get(WDAPIHF.getFichierSansCasseNiAccent("bouser").getRubriqueSansCasseNiAccent("id__bouserid")).opEgal(false) )
              {
                WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("bouser"));
              }
            }
          }
          finally
          {
            if (parcours3 != null)
            {
              parcours3.finParcours();
            }
          }

          return new WDBooleen(true);



      }
      finally
      {
        finExecProcGlobale();
      }

  }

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

  public static WDObjet fWD_getTickets( WDObjet vWD__FILTER_PeriodBackType , WDObjet vWD__FILTER_PeriodBackTypeNum , WDObjet vWD_TicketsTillDateTime , WDObjet vWD__FILTER_TooOldDaysBack , WDObjet vWD_DontSyncToServerFirst ) {
    initExecProcGlobale("GetTickets");
    try {
      vWD__FILTER_PeriodBackType = WDParametre.traiterParametre(vWD__FILTER_PeriodBackType, 1, true, 0) ;
      vWD__FILTER_PeriodBackTypeNum = WDParametre.traiterParametre(vWD__FILTER_PeriodBackTypeNum, 2, true, 0) ;
      vWD_TicketsTillDateTime = WDParametre.traiterParametre(vWD_TicketsTillDateTime, 3, true, 19) ;
      vWD_DontSyncToServerFirst = WDParametre.traiterParametre(vWD_DontSyncToServerFirst, 5, true, 0) ;

      WDObjet vWD__FILTER_TicketsTillDateTime = new WDDateHeure();
      WDObjet vWD_LastTicketsCollection_UpdateDateTime = new WDChaineA();
      WDObjet vWD_Last_Server_ModDateTime = new WDChaineA();
      WDObjet vWD_LastServerModTimeFilterString = new WDChaineA();
      WDObjet vWD_PostData = new WDChaineA();
      // Standby handling is changed only outside test mode. Every return path below restores it
      // with sysMiseEnVeille(1, 1) before leaving.
      if (!WDAPIVM.enModeTest().getBoolean()) {
        WDAPIBatterie.sysMiseEnVeille(1, 0);
      }
      // Local changes are pushed before any download, in the order Tickets, WorkHours,
      // TicketEvent. Only the first failing type is reported. Answering no to the question aborts
      // the download and returns true. Answering yes goes on and lets server data overwrite local
      // changes.
      if (vWD_DontSyncToServerFirst.opEgal(false)) {
        WDObjet vWD_TmpQuestionString = new WDChaineA();
        // %1 is filled with the name of the record type whose sync failed.
        vWD_TmpQuestionString.setValeur(WDChaineMultilangue.getString("Sync to server (%1) failed! Do you want to override the changes of you device with the one of the server?","Sync naar de server (%1) mislukt! Wilt u de wijzigingen van uw apparaat overschrijven met die van de server?"));
        if (fWD_syncRecordByType(new WDChaineA("Tickets")).opEgal(false)) {
          vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, new WDChaineA("Tickets")));
          if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
            if (!WDAPIVM.enModeTest().getBoolean()) {
              WDAPIBatterie.sysMiseEnVeille(1, 1);
            }
            return new WDBooleen(true);
          }
        }
        else if (fWD_syncRecordByType(new WDChaineA("WorkHours")).opEgal(false)) {
          vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, new WDChaineU(WDChaineMultilangue.getString("Work hours","Werkuren"))));
          if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
            if (!WDAPIVM.enModeTest().getBoolean()) {
              WDAPIBatterie.sysMiseEnVeille(1, 1);
            }
            return new WDBooleen(true);
          }
        }
        else if (fWD_syncRecordByType(new WDChaineA("TicketEvent")).opEgal(false)) {
          vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, new WDChaineU(WDChaineMultilangue.getString("Events","Gebeurtenissen"))));
          if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
            if (!WDAPIVM.enModeTest().getBoolean()) {
              WDAPIBatterie.sysMiseEnVeille(1, 1);
            }
            return new WDBooleen(true);
          }
        }
      }
      vWD__FILTER_TicketsTillDateTime.setValeur(vWD_TicketsTillDateTime);
      vWD_LastTicketsCollection_UpdateDateTime.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicketsCollection_UpdateDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
      vWD_Last_Server_ModDateTime.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("Server_ModDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
      // The modify-date filter is added only when a previous run stored a server time. On a first
      // run the request carries no such filter.
      if (vWD_Last_Server_ModDateTime.opDiff("")) {
        vWD_LastServerModTimeFilterString.setValeur(new WDChaineA("<TicketFiltersArray>\r\n<FilterName>Search_FromModifyDateTime</FilterName>\r\n<FilterValue>").opPlus(vWD_Last_Server_ModDateTime).opPlus("</FilterValue>\r\n</TicketFiltersArray>\r\n"));
      }
      WDObjet vWD_UseWebserviceCacheSystem_ = new WDBooleen();
      vWD_UseWebserviceCacheSystem_.setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseWebserviceCacheSystem);
      if (vWD_UseWebserviceCacheSystem_.opEgal(true)) {
      }
      // The session identity, the filters and both sync markers are sent in the GetTickets
      // envelope. The until-date goes through fWD_dateTimeToXmlDateTime.
      vWD_PostData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:GetTickets>\r\n<GetTicketsData>\r\n<ID__BoCompanyID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n<ID__BoUserID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opPlus("</ID__BoUserID>\r\n<SessionKey>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey).opPlus("</SessionKey>\r\n<Language>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n<Filter_PeriodBackType>").opPlus(vWD__FILTER_PeriodBackType).opPlus("</Filter_PeriodBackType>\r\n<Filter_PeriodBackNum>").opPlus(vWD__FILTER_PeriodBackTypeNum).opPlus("</Filter_PeriodBackNum>\r\n<Filter_TooOldDaysBack>").opPlus(vWD__FILTER_TooOldDaysBack).opPlus("</Filter_TooOldDaysBack>\r\n<TicketsTillDate>").opPlus(fWD_dateTimeToXmlDateTime(vWD__FILTER_TicketsTillDateTime)).opPlus("</TicketsTillDate>\r\n\r\n<TicketFiltersArray>\r\n<FilterName>UseWebserviceCacheSystem</FilterName>\r\n<FilterValue>").opPlus(vWD_UseWebserviceCacheSystem_).opPlus("</FilterValue>\r\n</TicketFiltersArray>\r\n<TicketFiltersArray>\r\n<FilterName>LastTicketsCollection_UpdateDateTime</FilterName>\r\n<FilterValue>").opPlus(vWD_LastTicketsCollection_UpdateDateTime).opPlus("</FilterValue>\r\n</TicketFiltersArray>\r\n").opPlus(vWD_LastServerModTimeFilterString).opPlus("</GetTicketsData>\r\n</urn:GetTickets>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
      GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
      GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Receive tickets","Tickets ontvangen"));
      WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
      vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("GetTickets")));
      // In offline mode the response is not inspected and the call counts as successful.
      if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true)) {
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(true);
      }
      // Any non-zero ErrorCode is a failure. Code 899 reports an expired session: a new session
      // key is requested and false is returned, so the caller has to call again.
      if (WDAPIChaine.val(vWD_ResultDoc.get("GetTicketsResult").get("ErrorCode")).opDiff(0)) {
        if (vWD_ResultDoc.get("GetTicketsResult").get("ErrorCode").opEgal(899)) {
          WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Session expired...","Sessie verlopen..."), 0, 1, 1);
          fWD_getSessionKey();
          if (!WDAPIVM.enModeTest().getBoolean()) {
            WDAPIBatterie.sysMiseEnVeille(1, 1);
          }
          return new WDBooleen(false);
        }
        GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(vWD_ResultDoc.get("GetTicketsResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetTicketsResult").get("ErrorCode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetTickets"));
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(false);
      }
      // SOAP faults and internal errors are checked after the result code. Each is logged and
      // returns false before any local data changes.
      if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff("")) {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
        GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetTickets"));
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(false);
      }
      if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff("")) {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
        GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetTickets"));
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(false);
      }
      WDObjet vWD_TicketsCollection_LastCachedDateTimeString__String = new WDChaineA();
      vWD_TicketsCollection_LastCachedDateTimeString__String.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("LastCachedDateTimeString"));
      // An empty name for the first group means the response holds no ticket data. Whether that is
      // a cached "still up to date" reply or a truly empty result, the call returns true with
      // nothing imported and the stored markers unchanged.
      if (vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("GroupName").opEgal("")) {
        GWDPMyWork.vWD_TmpString.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("IsCachedDaTa"));
        WDObjet vWD_IsCachedDataBool = new WDBooleen();
        vWD_IsCachedDataBool.setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
        if (vWD_IsCachedDataBool.opEgal(true)) {
          WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Tickets are still up-to-date","Ticket zijn nog up-to-date"), 0, 0, 1);
        }
        else {
          WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Received empty result...","Leeg result gekregen..."), 0, 0, 1);
        }
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(true);
      }
      // When the stored collection timestamp equals the one the server reports, nothing has
      // changed since the last import, so the whole import is skipped and true is returned.
      if (vWD_LastTicketsCollection_UpdateDateTime.opEgal(vWD_TicketsCollection_LastCachedDateTimeString__String)) {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Tickets are still up-to-date","Ticket zijn nog up-to-date")));
        // The cached timestamp is read as a date in characters 1 to 8 and a time in the 6
        // characters from position 9, so "YYYYMMDDhhmmss" gives "YYYYMMDD" and "hhmmss". The toast
        // is shown only when both parts parse; otherwise the progress text alone reports it.
        if (WDAPIDate.dateValide(WDAPIChaine.gauche(vWD_TicketsCollection_LastCachedDateTimeString__String,8)).opEgal(true)&WDAPIDate.heureValide(WDAPIChaine.milieu(vWD_TicketsCollection_LastCachedDateTimeString__String,9,6)).opEgal(true)) {
          WDAPIToast.toastAffiche(new WDChaineU(WDChaineMultilangue.getString("Tickets are still up-to-date (from ","Tickets zijn nog up-to-date (van ")).opPlus(WDAPIDate.dateVersChaine(WDAPIChaine.gauche(vWD_TicketsCollection_LastCachedDateTimeString__String,8),WDChaineMultilangue.getString("yyyy-mm-dd","dd-mm-yyyy"))).opPlus(" ").opPlus(WDAPIDate.heureVersChaine(WDAPIChaine.milieu(vWD_TicketsCollection_LastCachedDateTimeString__String,9,6),new WDChaineA("HH:MM:SS").getString())).getString(), 0, 0, 1);
        }
        if (!WDAPIVM.enModeTest().getBoolean()) {
          WDAPIBatterie.sysMiseEnVeille(1, 1);
        }
        return new WDBooleen(true);
      }
      WDObjet vWD_ErrorShowedOfTable = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
      GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Importing ticket groups","Ticket groepen importeren")).opPlus("\r\n"), new WDEntier(-1), new WDEntier(0), new WDEntier(6), WDAPIDessin.rvb(0, 0, 0), new WDChaineA("LEFT"));
      WDObjet vWD_GroupTicketIds = new WDChaineA();
      WDObjet vWD_TicketIdsOfGroup = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
      WDObjet vWD_ExistingTicketIdsOfGroup = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
      WDObjet vWD_i = new WDEntier(1);
      // Groups are fixed at IDs 1 to 13, each matched to the TicketsByGroup_N node with the same
      // number. A group missing from the local ticketgroup file is only logged, and the server
      // data for it is ignored.
      while (vWD_i.opInfEgal(13)) {
        // A WDException while handling one ticket group skips only that group
        try {
          if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"),WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketgroupid"),vWD_i,524288L).opEgal(true)) {
            vWD_GroupTicketIds.setValeur("");
            WDObjet selector_1 = vWD_i;
            if (selector_1.opEgal(1)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(2)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(3)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(4)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(5)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(6)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(7)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(8)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(9)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(10)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(11)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(12)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("ID__TicketsIDs_Values"));
            }
            else if (selector_1.opEgal(13)) {
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("GroupName"));
              WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("TotalTickets"));
              vWD_GroupTicketIds.setValeur(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("ID__TicketsIDs_Values"));
            }
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import group-ticket links","Groep-ticket links importeren")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")));
            {
              IWDParcours parcours1 = null;
              try {
                parcours1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"), null, new WDChaineA("ID__TicketGroupID = ").opPlus(vWD_i).getString(), true);
                while(parcours1.testParcours()) {
                  // Keys combine the group ID and the ticket ID, so group 3 with ticket 1042 gives
                  // "3_1042". This keeps entries from different groups apart in the maps shared
                  // across the loop.
                  vWD_ExistingTicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"))).setValeur(true);
                }
              }
              finally {
                if (parcours1 != null) {
                  parcours1.finParcours();
                }
              }
            }
            WDObjet vWD_LinkCounter = new WDEntier();
            vWD_LinkCounter.setValeur(0);
            {
              IWDParcours parcours2 = null;
              try {
                WDObjet vWD_ToUseID__TicketID = new WDChaineA();
                // The group's ticket IDs arrive as one comma-separated string, and each piece
                // becomes a candidate link. A link is added only when the map of existing links
                // has no entry for it.
                parcours2 = WDParcoursSousChaine.pourTout(vWD_ToUseID__TicketID,null,null,vWD_GroupTicketIds,",",2);
                while(parcours2.testParcours()) {
                  vWD_TicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(parcours2.getVariableParcours())).setValeur(true);
                  // A link already in grouplinks is never added again, so running the import twice
                  // creates no duplicate rows.
                  if (vWD_ExistingTicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(parcours2.getVariableParcours())).opEgal(false)) {
                    vWD_LinkCounter.opInc();
                    GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import group-ticket links","Groep-ticket links importeren")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")).opPlus(" -> ").opPlus(vWD_LinkCounter));
                    WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"));
                    WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketgroupid").setValeur(vWD_i);
                    WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(parcours2.getVariableParcours());
                    // vWD_ErrorShowedOfTable keeps one error dialog per table for the whole run,
                    // so a failing table does not raise a dialog for every record.
                    if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("grouplinks")).opEgal(false)&&vWD_ErrorShowedOfTable.get("GroupLinks").opEgal(false)) {
                      GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!","Fout bij toevoegen van een record aan de  %1 tabel!"));
                      GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring,GWDPMyWork.vWD_DatabaseNameToHumanName.get("GroupLinks")));
                      WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                      vWD_ErrorShowedOfTable.get("GroupLinks").setValeur(true);
                    }
                  }
                }
              }
              finally {
                if (parcours2 != null) {
                  parcours2.finParcours();
                }
              }
            }
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Group-ticket link verwijderen","Group-ticket link verwijderen")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")));
            {
              IWDParcours parcours3 = null;
              try {
                // This second pass over the group's stored links deletes every link whose key the
                // server list did not set. The server list is the complete membership of the
                // group.
                parcours3 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"), null, new WDChaineA("ID__TicketGroupID = ").opPlus(vWD_i).getString(), true);
                while(parcours3.testParcours()) {
                  if (vWD_TicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"))).opEgal(false)) {
                    GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Group-ticket link verwijderen","Group-ticket link verwijderen")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")).opPlus(" -> ID ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid")));
                    // A failed delete always shows a dialog here, whatever the flag says, and then
                    // sets the flag that limits later add errors.
                    if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("grouplinks")).opEgal(false)) {
                      GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with deleting a group link record!","Fout bij het verwijderen van een groep link record!"));
                      WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                      vWD_ErrorShowedOfTable.get("GroupLinks").setValeur(true);
                    }
                  }
                }
              }
              finally {
                if (parcours3 != null) {
                  parcours3.finParcours();
                }
              }
            }
            // The group record loaded by the search above is saved with the new name and total
            // only after its links have been synced. A failed save shows its dialog once per run,
            // because vWD_ErrorShowedOfTable["TicketGroup"] is then set.
            if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup")).opEgal(false)&&vWD_ErrorShowedOfTable.get("TicketGroup").opEgal(false)) {
              GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!","Fout bij het aanpassen van een record in de %1 tabel!"));
              GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring,GWDPMyWork.vWD_DatabaseNameToHumanName.get("TicketGroup")));
              WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
              vWD_ErrorShowedOfTable.get("TicketGroup").setValeur(true);
            }
          }
          else {
            GWDCPGlobalProcedures.fWD_logError(new WDChaineA("Ticket group with ID ").opPlus(vWD_i).opPlus(" not found!"));
          }
        }
        catch (WDException e) {
          // the group is skipped, the next one is handled
        }
        finally {
          // The exception state is reset after each group, so an error in one group does not carry
          // over into the next.
          WDException.reset();
        }
        vWD_i.opInc();
      }
      GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import tickets","Tickets importeren")).opPlus("\r\n"));
      WDObjet vWD_TicketsNode = new WDInstance(new WDXMLNoeud(null));
      {
        IWDParcours parcours4 = null;
        try {
          parcours4 = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection"),vWD_TicketsNode,null,null,new WDChaineA("TicketsArray"),0,2);
          while(parcours4.testParcours()) {
            WDObjet vWD_NbOfEvents = new WDEntier();
            WDObjet vWD_EventsNode = new WDInstance(new WDXMLNoeud(null));
            {
              IWDParcours parcours5 = null;
              try {
                parcours5 = WDParcoursFactory.pourTout(parcours4.getVariableParcours(),vWD_EventsNode,null,null,new WDChaineA("EventsArray"),0,2);
                while(parcours5.testParcours()) {
                  // Entries with an ID of 0 or less are skipped. Deleted events are still passed
                  // to the import so the local copy can follow them, but only events with
                  // IsDeleted = 0 are counted.
                  if (parcours5.getVariableParcours().get("ID__TicketEventID").opSup(0)) {
                    if (parcours5.getVariableParcours().get("IsDeleted").opEgal(0)) {
                      vWD_NbOfEvents.opInc();
                    }
                    fWD_import_Events(parcours4.getVariableParcours().get("ID__TicketsID"), parcours5.getVariableParcours(), vWD_ErrorShowedOfTable);
                  }
                }
              }
              finally {
                if (parcours5 != null) {
                  parcours5.finParcours();
                }
              }
            }
            WDObjet vWD_WorkHoursNode = new WDInstance(new WDXMLNoeud(null));
            {
              IWDParcours parcours6 = null;
              try {
                parcours6 = WDParcoursFactory.pourTout(parcours4.getVariableParcours(),vWD_WorkHoursNode,null,null,new WDChaineA("WorkHoursArray"),0,2);
                while(parcours6.testParcours()) {
                  if (parcours6.getVariableParcours().get("ID__WorkHoursID").opSup(0)) {
                    fWD_import_WorkHours(parcours4.getVariableParcours().get("ID__TicketsID"), parcours6.getVariableParcours(), vWD_ErrorShowedOfTable);
                  }
                }
              }
              finally {
                if (parcours6 != null) {
                  parcours6.finParcours();
                }
              }
            }
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import ticket with ID ","Importeer ticket met ID ")).opPlus("\r\n").opPlus(parcours4.getVariableParcours().get("ID__TicketsID")).opPlus("\r\n"));
            // The ticket's NbOfEvents is overwritten with the count of non-deleted events found in
            // its EventsArray before the ticket is stored. The event and work hour imports run
            // before the ticket itself.
            if (parcours4.getVariableParcours().get("NbOfEvents").opDiff(vWD_NbOfEvents)) {
              parcours4.getVariableParcours().get("NbOfEvents").setValeur(vWD_NbOfEvents);
            }
            fWD_import_Ticket(parcours4.getVariableParcours(), vWD_ErrorShowedOfTable);
          }
        }
        finally {
          if (parcours4 != null) {
            parcours4.finParcours();
          }
        }
      }
      WDObjet vWD_AccountsNode = new WDInstance(new WDXMLNoeud(null));
      {
        IWDParcours parcours7 = null;
        try {
          parcours7 = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection"),vWD_AccountsNode,null,null,new WDChaineA("AccountsArray"),0,2);
          while(parcours7.testParcours()) {
            if (parcours7.getVariableParcours().get("ID__AccountsID").opSup(0)) {
              fWD_import_Accounts(parcours7.getVariableParcours(), vWD_ErrorShowedOfTable);
            }
          }
        }
        finally {
          if (parcours7 != null) {
            parcours7.finParcours();
          }
        }
      }
      WDObjet vWD_CRM_SyncTableNode = new WDInstance(new WDXMLNoeud(null));
      // The sync table is browsed only when the response holds at least one CRM_SyncTableArray
      // element.
      if (vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("CRM_SyncTableArray").getProp(EWDPropriete.PROP_OCCURRENCE).opSup(0)) {
        IWDParcours parcours8 = null;
        try {
          parcours8 = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection"),vWD_CRM_SyncTableNode,null,null,new WDChaineA("CRM_SyncTableArray"),0,2);
          while(parcours8.testParcours()) {
            fWD_import_CRM_SyncTable(parcours8.getVariableParcours(), vWD_ErrorShowedOfTable);
          }
        }
        finally {
          if (parcours8 != null) {
            parcours8.finParcours();
          }
        }
      }
      // Both sync markers are saved only after every import step has run. An early return leaves
      // the old markers, so the next call asks for the same data again. The first marker makes the
      // next call skip if the collection did not change. The second becomes the
      // Search_FromModifyDateTime filter.
      GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("LastTicketsCollection_UpdateDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID), vWD_TicketsCollection_LastCachedDateTimeString__String, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
      GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("Server_ModDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID), vWD_ResultDoc.get("GetTicketsResult").get("TicketsCollection").get("Server_ModDateTime"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
      GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Search missing accounts","Missende accounts zoeken")).opPlus("\r\n"));
      WDObjet vWD_MissingAccountsIDs = new WDTableauSimple(1,new int[]{0},0, 8);
      WDObjet vWD_AccountsOfTickets_DS = new WDSourceDonnees("ÁccountsOfTickets_DS");
      // The accounts referenced by tickets are compared with the local accounts file. IDs with no
      // local record are fetched in one search, as a comma-joined ID list such as "12,57".
      if (WDAPIHF.hExecuteRequeteSQL(vWD_AccountsOfTickets_DS, new WDChaineA("SELECT ID__AccountsID FROM Tickets WHERE ID__AccountsID > 0 GROUP BY ID__AccountsID").getString()).opEgal(false)) {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("Error searching missing accounts!","Fout met zoeken missende accounts!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()));
      }
      else {
        WDAPIHF.hLitPremier(vWD_AccountsOfTickets_DS);
        while(!WDAPIHF.hEnDehors(vWD_AccountsOfTickets_DS).getBoolean()) {
          if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"),WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),vWD_AccountsOfTickets_DS.get("ID__AccountsID"),524288L).opEgal(false)) {
            WDAPITableau.tableauAjoute(vWD_MissingAccountsIDs, vWD_AccountsOfTickets_DS.get("ID__AccountsID"));
          }
          WDAPIHF.hLitSuivant(vWD_AccountsOfTickets_DS);
        }
        // The query data source is freed once the missing IDs have been collected.
        WDAPIHF.hAnnuleDeclaration(vWD_AccountsOfTickets_DS);
      }
      if (vWD_MissingAccountsIDs.getOccurrence().opSup(0)) {
        WDObjet vWD_FilterArray = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
        vWD_FilterArray.get("SpecificID__Account_IDs").setValeur(WDAPITableau.tableauVersChaine(vWD_MissingAccountsIDs,new WDChaineA(",").getString()));
        // The account search is limited to the missing IDs. -998 is passed as given for the
        // SEARCH_ONLY_SUSPECT_PROSPECT filter.
        vWD_FilterArray.get("SEARCH_ONLY_SUSPECT_PROSPECT").setValeur(-998);
        fWD_searchAccounts(vWD_FilterArray, new WDChaineA(""));
      }
      else {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), new WDChaineU(WDChaineMultilangue.getString("No missing accounts found...","Geen missende accounts gevonden...")).opPlus("\r\n"));
      }
      if (!WDAPIVM.enModeTest().getBoolean()) {
        WDAPIBatterie.sysMiseEnVeille(1, 1);
      }
      return new WDBooleen(true);
    }
    finally {
      // The global procedure context is always closed, on every return and on any exception.
      finExecProcGlobale();
    }
  }

/*
 * Overloads of the ticket-retrieval procedure: each fills in the omitted filter values
 * from the session and then delegates to the full overload.
 */
	public static WDObjet fWD_getTickets(WDObjet vWD__FILTER_PeriodBackType) {
		// Each session value is read afresh through checkType at the call, so later session
		// changes are not captured by these overloads.
		return fWD_getTickets(vWD__FILTER_PeriodBackType, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack, new WDBooleen(false));
	}
	public static WDObjet fWD_getTickets(WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum) {
		return fWD_getTickets(vWD__FILTER_PeriodBackType, vWD__FILTER_PeriodBackTypeNum, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack, new WDBooleen(false));
	}
	/**
	 * Overloads fill omitted arguments from the right, so a caller cannot supply a later filter
	 * while defaulting an earlier one.
	 */
	public static WDObjet fWD_getTickets(WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum, WDObjet vWD_TicketsTillDateTime) {
		return fWD_getTickets(vWD__FILTER_PeriodBackType, vWD__FILTER_PeriodBackTypeNum, vWD_TicketsTillDateTime, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack, new WDBooleen(false));
	}
	/**
	 * Only the final flag is fixed here; every filter value comes from the caller, and the flag is
	 * always false on every overload shown.
	 */
	public static WDObjet fWD_getTickets(WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum, WDObjet vWD_TicketsTillDateTime, WDObjet vWD__FILTER_TooOldDaysBack) {
		return fWD_getTickets(vWD__FILTER_PeriodBackType, vWD__FILTER_PeriodBackTypeNum, vWD_TicketsTillDateTime, vWD__FILTER_TooOldDaysBack, new WDBooleen(false));
	}
	/**
	 * With no arguments, all four filters come from the session, so results depend on whatever the
	 * session holds at call time.
	 */
	public static WDObjet fWD_getTickets() {
		return fWD_getTickets(GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackType, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack, new WDBooleen(false));
	}


	public static WDObjet fWD_getRoutes(WDObjet vWD__FILTER_RoutesFromDate, WDObjet vWD__FILTER_RoutesTillDate, WDObjet vWD_DontSyncToServerFirst) {
		try {
			initExecProcGlobale("GetRoutes");
			try {
				WDObjet vWD_Last_Server_ModDateTime_ROUTE = new WDChaineA();
				WDObjet vWD_PostData = new WDChaineA();
				WDObjet vWD_FromDate = WDParametre.traiterParametre(vWD__FILTER_RoutesFromDate, 1, true, 24);
				WDObjet vWD_TillDate = WDParametre.traiterParametre(vWD__FILTER_RoutesTillDate, 2, true, 24);
				WDObjet vWD_DontSync = WDParametre.traiterParametre(vWD_DontSyncToServerFirst, 3, true, 0);
				if (!WDAPIVM.enModeTest().getBoolean()) {
					// The device is kept awake during the exchange; every return path after this,
					// apart from the offline return, restores normal sleep.
					WDAPIBatterie.sysMiseEnVeille(1, 0);
				}
				// Local changes are pushed before downloading so that the download does not
				// overwrite unsent edits; passing true skips this step.
				if (vWD_DontSync.opEgal(false)) {
					WDObjet vWD_TmpQuestionString = new WDChaineA();
					vWD_TmpQuestionString.setValeur(WDChaineMultilangue.getString("Sync to server (%1) failed! Do you want to override the changes of you device with the one of the server?", "Sync naar de server (%1) mislukt! Wilt u de wijzigingen van uw apparaat overschrijven met die van de server?"));
					// When the user keeps the device's changes, stop without downloading
					if (fWD_syncRecordByType(new WDChaineA("PlannedRoutes")).opEgal(false)) {
						vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRoute")));
						// A "no" keeps the device's data and returns true without downloading; a
						// "yes" continues and lets the server data overwrite local records.
						if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
							if (!WDAPIVM.enModeTest().getBoolean()) {
								WDAPIBatterie.sysMiseEnVeille(1, 1);
							}
							return new WDBooleen(true);
						}
					} else if (fWD_syncRecordByType(new WDChaineA("PlannedRoutesLinks")).opEgal(false)) {
						vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRouteLinks")));
						if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
							if (!WDAPIVM.enModeTest().getBoolean()) {
								WDAPIBatterie.sysMiseEnVeille(1, 1);
							}
							return new WDBooleen(true);
						}
						if (fWD_syncRecordByType(new WDChaineA("Tickets")).opEgal(false)) {
							vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Tickets")));
							if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
								if (!WDAPIVM.enModeTest().getBoolean()) {
									WDAPIBatterie.sysMiseEnVeille(1, 1);
								}
								return new WDBooleen(true);
							}
						} else if (fWD_syncRecordByType(new WDChaineA("WorkHours")).opEgal(false)) {
							vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, GWDPMyWork.vWD_DatabaseNameToHumanName.get("WorkHours")));
							if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
								if (!WDAPIVM.enModeTest().getBoolean()) {
									WDAPIBatterie.sysMiseEnVeille(1, 1);
								}
								return new WDBooleen(true);
							}
						} else if (fWD_syncRecordByType(new WDChaineA("TicketEvent")).opEgal(false)) {
							vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, GWDPMyWork.vWD_DatabaseNameToHumanName.get("TicketEvent")));
							if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false)) {
								if (!WDAPIVM.enModeTest().getBoolean()) {
									WDAPIBatterie.sysMiseEnVeille(1, 1);
								}
								return new WDBooleen(true);
							}
						}
					}
				}
				// The stored cursor is per company and per user; it is sent as
				// FILTER_Search_FromModifyDateTime so the server returns only records changed
				// since the previous successful import.
				vWD_Last_Server_ModDateTime_ROUTE.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2), new WDChaineA("Server_ModDateTime_ROUTE_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
				if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseCachedTicketsOnline.getBoolean()) {
					// With cached online tickets the cursor is cleared, so the request asks for
					// every route in the date range instead of only the changes.
					vWD_Last_Server_ModDateTime_ROUTE.setValeur("");
				}
				vWD_PostData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:ExampleCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:GetRoutes>\r\n<GetRoutesData>\r\n<ID__BoCompanyID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n<SessionKey>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey).opPlus("</SessionKey>\r\n<ID__BoUserID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opPlus("</ID__BoUserID>\r\n<Language>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n<FILTER_FromDate>").opPlus(WDAPIDate.dateVersChaine(vWD_FromDate, new WDChaineA("yyyy-mm-dd").getString())).opPlus("</FILTER_FromDate>\r\n<FILTER_TillDate>").opPlus(WDAPIDate.dateVersChaine(vWD_TillDate, new WDChaineA("yyyy-mm-dd").getString())).opPlus("</FILTER_TillDate>\r\n<FILTER_Search_FromModifyDateTime>").opPlus(vWD_Last_Server_ModDateTime_ROUTE).opPlus("</FILTER_Search_FromModifyDateTime>\r\n<FILTER_WithPackingSlips>true</FILTER_WithPackingSlips>\r\n</GetRoutesData>\r\n</urn:GetRoutes>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
				GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
				GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Receiving route data", "Route data ontvangen"));
				WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
				vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("GetRoutes")));
				// In offline mode the call reports success without reading the response, so
				// nothing is imported and the cursor stays.
				if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true)) {
					return new WDBooleen(true);
				}
				// A non-zero ErrorCode stops the import before any local record is changed.
				if (WDAPIChaine.val(vWD_ResultDoc.get("GetRoutesResult").get("ErrorCode")).opDiff(0)) {
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					// Code 899 is treated as an expired session: only a toast is shown and no
					// debug entry is written.
					if (vWD_ResultDoc.get("GetRoutesResult").get("ErrorCode").opEgal(899)) {
						WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Session expired...", "Sessie verlopen..."), 0, 1, 1);
						if (!WDAPIVM.enModeTest().getBoolean()) {
							WDAPIBatterie.sysMiseEnVeille(1, 1);
						}
						return new WDBooleen(false);
					}
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetRoutes: ").
							opPlus(vWD_ResultDoc.get("GetRoutesResult").get("ErrorDescription")).
							opPlus(" (code ").
							opPlus(vWD_ResultDoc.get("GetRoutesResult").get("ErrorCode")).
							opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetRoutes"));
					if (!WDAPIVM.enModeTest().getBoolean()) {
						WDAPIBatterie.sysMiseEnVeille(1, 1);
					}
					return new WDBooleen(false);
				}
				// A SOAP fault or an internal error is reported the same way as a server error
				// code and also returns false before any import.
				if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff("")) {
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetRoutes: ").
							opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).
							opPlus(" (code ").
							opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).
							opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetRoutes"));
					if (!WDAPIVM.enModeTest().getBoolean()) {
						WDAPIBatterie.sysMiseEnVeille(1, 1);
					}
					return new WDBooleen(false);
				}
				if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff("")) {
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetRoutes: ").
							opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).
							opPlus(" (code ").
							opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).
							opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetRoutes"));
					if (!WDAPIVM.enModeTest().getBoolean()) {
						WDAPIBatterie.sysMiseEnVeille(1, 1);
					}
					return new WDBooleen(false);
				}
				WDObjet vWD_ErrorShowedOfTable = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
				WDObjet vWD_RecordFound = new WDBooleen();
				WDObjet vWD_SaveOk = new WDBooleen();
				WDObjet vWD_RouteNode = new WDInstance(new WDXMLNoeud(null));
				WDObjet vWD_ToSearch_ID__CRM_PlannedRouteID = new WDEntier();
				WDObjet vWD_ToSearch_ID__CRM_PlannedRouteLinksID = new WDEntier();
				WDObjet vWD_Added_ID__CRM_PlannedRouteIDs = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
				WDObjet vWD_cOrder_DATA_AA = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
				WDObjet vWD_sCOrder_DATA_STRING = new WDChaineA();
				vWD_sCOrder_DATA_STRING.setValeur("");
				WDObjet vWD_tmp_XmlBuffer = new WDChaineA();
				WDObjet vWD_ToSyncTicketIds = new WDTableauSimple(1, new int[]{0}, 0, 8);
				IWDParcours parcRoutes = null;
				try {
					parcRoutes = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetRoutesResult"), vWD_RouteNode, null, null, new WDChaineA("PlannedRoutesArray"), 0, 2);
					while (parcRoutes.testParcours()) {
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import route with ID ", "Importeer route met ID ")).opPlus(parcRoutes.getVariableParcours().get("ID__CRM_PlannedRouteID")));
						// The ID is recorded before the save is attempted; the deletion pass after
						// the loop keeps every route listed here.
						vWD_Added_ID__CRM_PlannedRouteIDs.get(parcRoutes.getVariableParcours().get("ID__CRM_PlannedRouteID")).setValeur(true);
						vWD_ToSearch_ID__CRM_PlannedRouteID.setValeur(parcRoutes.getVariableParcours().get("ID__CRM_PlannedRouteID"));
						// Drop the local links of this route; they are rebuilt from the server data below
						IWDParcours parcRouteLinks = null;
						try {
							// Matching is on id__crm_plannedrouteid equal to the server route ID,
							// so links of a route created locally under another ID are not touched
							// here.
							parcRouteLinks = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), vWD_ToSearch_ID__CRM_PlannedRouteID, 1, true);
							while (parcRouteLinks.testParcours()) {
								WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"));
							}
						} finally {
							if (parcRouteLinks != null) {
								parcRouteLinks.finParcours();
							}
						}
						vWD_RecordFound.setValeur(false);
						vWD_SaveOk.setValeur(false);
						// The flag 524288L is passed unchanged to hLitRecherche; a found record is
						// updated in place, otherwise the buffer is reset and the server ID is set
						// for an insert.
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), parcRoutes.getVariableParcours().get("ID__CRM_PlannedRouteID"), 524288L).opEgal(true)) {
							vWD_RecordFound.setValeur(true);
						} else {
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"));
							WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid").setValeur(parcRoutes.getVariableParcours().get("ID__CRM_PlannedRouteID"));
						}
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(parcRoutes.getVariableParcours().get("ID__BoUserID"));
						// The server sends the date with dashes; removing them gives a plain digit
						// string, so 2024-03-07 becomes 20240307.
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("planneddate").setValeur(WDAPIChaine.remplace(parcRoutes.getVariableParcours().get("PlannedDate"), new WDChaineA("-"), new WDChaineA("")));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("routedescription").setValeur(parcRoutes.getVariableParcours().get("RouteDescription"));
						GWDPMyWork.vWD_TmpString.setValeur(parcRoutes.getVariableParcours().get("RouteHandled"));
						// Boolean fields arrive as XML text and go through fWD_xmlBoolToBool
						// before being stored.
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("routehandled").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
						GWDPMyWork.vWD_TmpString.setValeur(parcRoutes.getVariableParcours().get("IsDeleted"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(parcRoutes.getVariableParcours().get("ID__BoUserID"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("numberoftickets").setValeur(parcRoutes.getVariableParcours().get("NumberOfTickets"));
						GWDPMyWork.vWD_TmpString.setValeur(parcRoutes.getVariableParcours().get("CreateDateTime"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
						GWDPMyWork.vWD_TmpString.setValeur(parcRoutes.getVariableParcours().get("Modifydatetime"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
						if (vWD_RecordFound.opEgal(true)) {
							if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute")).opEgal(false)) {
								// Each table's error dialog is shown once per call; later failures
								// on the same table are silent.
								if (vWD_ErrorShowedOfTable.get("CRM_PlannedRoute").opEgal(false)) {
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRoute")));
									WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
									vWD_ErrorShowedOfTable.get("CRM_PlannedRoute").setValeur(true);
								}
							} else {
								vWD_SaveOk.setValeur(true);
							}
						} else {
							// A new local row gets the current highest HH_ID__CRM_PlannedRouteID
							// plus one; with a maximum of 41 the row receives 42.
							WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("CRM_PlannedRoute"), new WDChaineA("HH_ID__CRM_PlannedRouteID")).opPlus(1));
							if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute")).opEgal(false)) {
								if (vWD_ErrorShowedOfTable.get("CRM_PlannedRoute").opEgal(false)) {
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRoute")));
									WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
									vWD_ErrorShowedOfTable.get("CRM_PlannedRoute").setValeur(true);
								}
							} else {
								vWD_SaveOk.setValeur(true);
							}
						}
						// When the route record could not be written, its links are skipped, so no
						// link is stored pointing at a route missing from the local file.
						if (!vWD_SaveOk.opEgal(true)) {
							continue;
						}
						WDObjet vWD_RouteLinksNode = new WDInstance(new WDXMLNoeud(null));
						IWDParcours parcRouteLinksNode = null;
						try {
							parcRouteLinksNode = WDParcoursFactory.pourTout(parcRoutes.getVariableParcours(), vWD_RouteLinksNode, null, null, new WDChaineA("PlannedRoutesLinksArray"), 0, 2);
							while (parcRouteLinksNode.testParcours()) {
								vWD_ToSearch_ID__CRM_PlannedRouteLinksID.setValeur(parcRouteLinksNode.getVariableParcours().get("Links_ID__CRM_PlannedRouteLinksID"));
								IWDParcours parcSyncTableLinks = null;
								try {
									// Sync-table entries for this link are dropped before the link
									// is overwritten, so a pending local change to it is not
									// pushed back over the server version.
									parcSyncTableLinks = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), null, new WDChaineA("TableName = 'CRM_PlannedRouteLinks' AND LocalRecID = ").opPlus(vWD_ToSearch_ID__CRM_PlannedRouteLinksID).getString(), true);
									while (parcSyncTableLinks.testParcours()) {
										WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"));
									}
								} finally {
									if (parcSyncTableLinks != null) {
										parcSyncTableLinks.finParcours();
									}
								}
								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import route link with ID ", "Importeer route link met ID ")).opPlus(parcRouteLinksNode.getVariableParcours().get("Links_ID__CRM_PlannedRouteLinksID")));
								vWD_RecordFound.setValeur(false);
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), parcRouteLinksNode.getVariableParcours().get("Links_ID__CRM_PlannedRouteLinksID"), 524288L).opEgal(true)) {
									vWD_RecordFound.setValeur(true);
								} else {
									WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"));
									WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid").setValeur(parcRouteLinksNode.getVariableParcours().get("Links_ID__CRM_PlannedRouteLinksID"));
								}
								// The parent ID is copied from the route record still loaded in
								// the buffer, which is the route just written in this iteration.
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"));
								GWDPMyWork.vWD_TmpString.setValeur(parcRouteLinksNode.getVariableParcours().get("Links_CreateDateTime"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
								GWDPMyWork.vWD_TmpString.setValeur(parcRouteLinksNode.getVariableParcours().get("Links_ModifyDateTime"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(parcRouteLinksNode.getVariableParcours().get("Links_ID__TicketsID"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("linkedbyid__bouserid").setValeur(parcRouteLinksNode.getVariableParcours().get("Links_LinkedByID__BoUserID"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("ordernum").setValeur(parcRouteLinksNode.getVariableParcours().get("Links_OrderNum"));
								WDAPITableau.tableauAjoute(vWD_ToSyncTicketIds, parcRouteLinksNode.getVariableParcours().get("Links_ID__TicketsID"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__corderid").setValeur(parcRouteLinksNode.getVariableParcours().get("Links_ID__cOrderID"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("corder_data").setValeur("");
								// Order data is read only when the link carries a positive order
								// ID; otherwise corder_data stays cleared from the line above.
								if (parcRouteLinksNode.getVariableParcours().get("Links_ID__cOrderID").opSup(0)) {
									try {
										vWD_tmp_XmlBuffer.setValeur(parcRouteLinksNode.getVariableParcours().get("cOrder_DATA"));
										WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("corder_data").setValeur(vWD_tmp_XmlBuffer);
									} catch (WDException exception2) {
										WDAPIVM.variableRAZ(vWD_cOrder_DATA_AA);
									} finally {
										WDException.reset();
									}
								}
								if (vWD_RecordFound.opEgal(true)) {
									if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(false)) {
										if (vWD_ErrorShowedOfTable.get("CRM_PlannedRouteLinks").opEgal(false)) {
											GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
											GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRouteLinks")));
											WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
											vWD_ErrorShowedOfTable.get("CRM_PlannedRouteLinks").setValeur(true);
										}
									} else {
										vWD_SaveOk.setValeur(true);
									}
								} else {
									// As for routes, the local link key is the current maximum
									// plus one, read again before every insert.
									WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("hh_id__crm_plannedroutelinksid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("CRM_PlannedRouteLinks"), new WDChaineA("HH_ID__CRM_PlannedRouteLinksID")).opPlus(1));
									if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(false)) {
										if (vWD_ErrorShowedOfTable.get("CRM_PlannedRouteLinks").opEgal(false)) {
											GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
											GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_PlannedRouteLinks")));
											WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
											vWD_ErrorShowedOfTable.get("CRM_PlannedRouteLinks").setValeur(true);
										}
									} else {
										vWD_SaveOk.setValeur(true);
									}
								}
							}
						} finally {
							if (parcRouteLinksNode != null) {
								parcRouteLinksNode.finParcours();
							}
						}
					}
				} finally {
					if (parcRoutes != null) {
						parcRoutes.finParcours();
					}
				}
				WDAPITableau.tableauVersChaine(vWD_ToSyncTicketIds, new WDChaineA().getString());
				// Delete the user's local routes that the server no longer returned
				IWDParcours parcToDel = null;
				try {
					// This deletion pass relies on vWD_Added_ID__CRM_PlannedRouteIDs holding every
					// route ID from this response, including routes whose save failed, so a failed
					// save never deletes an existing local route.
					parcToDel = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("id__bouserid"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID, 1, true);
					while (parcToDel.testParcours()) {
						// A route of this user that the response did not contain is removed, so a
						// delta response (non-empty cursor) that returns only changed routes also
						// removes the user's unchanged local routes.
						if (vWD_Added_ID__CRM_PlannedRouteIDs.get(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid")).opEgal(false)) {
							WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"));
						}
					}
				} finally {
					if (parcToDel != null) {
						parcToDel.finParcours();
					}
				}
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import tickets", "Tickets importeren")));
				WDObjet vWD_TicketsNode = new WDInstance(new WDXMLNoeud(null));
				IWDParcours parcTickets = null;
				try {
					// Tickets and their events and work hours are imported after the routes, since
					// each route link only stores the ticket ID.
					parcTickets = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetRoutesResult").get("TicketsCollection"), vWD_TicketsNode, null, null, new WDChaineA("TicketsArray"), 0, 2);
					while (parcTickets.testParcours()) {
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import ticket with ID ", "Importeer ticket met ID ")).opPlus(parcTickets.getVariableParcours().get("ID__TicketsID")));
						fWD_import_Ticket(parcTickets.getVariableParcours(), vWD_ErrorShowedOfTable);
						WDObjet vWD_EventsNode = new WDInstance(new WDXMLNoeud(null));
						IWDParcours parcEvents = null;
						try {
							parcEvents = WDParcoursFactory.pourTout(parcTickets.getVariableParcours(), vWD_EventsNode, null, null, new WDChaineA("EventsArray"), 0, 2);
							while (parcEvents.testParcours()) {
								// Event and work-hour entries without a positive ID are skipped;
								// they stand for absent records.
								if (parcEvents.getVariableParcours().get("ID__TicketEventID").opSup(0)) {
									fWD_import_Events(parcTickets.getVariableParcours().get("ID__TicketsID"), parcEvents.getVariableParcours(), vWD_ErrorShowedOfTable);
								}
							}
						} finally {
							if (parcEvents != null) {
								parcEvents.finParcours();
							}
						}
						WDObjet vWD_WorkHoursNode = new WDInstance(new WDXMLNoeud(null));
						IWDParcours parcWorkHours = null;
						try {
							parcWorkHours = WDParcoursFactory.pourTout(parcTickets.getVariableParcours(), vWD_WorkHoursNode, null, null, new WDChaineA("WorkHoursArray"), 0, 2);
							while (parcWorkHours.testParcours()) {
								if (parcWorkHours.getVariableParcours().get("ID__WorkHoursID").opSup(0)) {
									fWD_import_WorkHours(parcTickets.getVariableParcours().get("ID__TicketsID"), parcWorkHours.getVariableParcours(), vWD_ErrorShowedOfTable);
								}
							}
						} finally {
							if (parcWorkHours != null) {
								parcWorkHours.finParcours();
							}
						}
					}
				} finally {
					if (parcTickets != null) {
						parcTickets.finParcours();
					}
				}
				WDObjet vWD_AccountsNode = new WDInstance(new WDXMLNoeud(null));
				IWDParcours parcAccounts = null;
				try {
					// Accounts come from the same TicketsCollection node; entries with an ID of
					// zero or less are skipped.
					parcAccounts = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetRoutesResult").get("TicketsCollection"), vWD_AccountsNode, null, null, new WDChaineA("AccountsArray"), 0, 2);
					while (parcAccounts.testParcours()) {
						if (parcAccounts.getVariableParcours().get("ID__AccountsID").opSup(0)) {
							fWD_import_Accounts(parcAccounts.getVariableParcours(), vWD_ErrorShowedOfTable);
						}
					}
				} finally {
					if (parcAccounts != null) {
						parcAccounts.finParcours();
					}
				}
				WDObjet vWD_CRM_SyncTableNode = new WDInstance(new WDXMLNoeud(null));
				IWDParcours parcSync = null;
				try {
					parcSync = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetRoutesResult").get("TicketsCollection"), vWD_CRM_SyncTableNode, null, null, new WDChaineA("CRM_SyncTableArray"), 0, 2);
					while (parcSync.testParcours()) {
						// Empty sync-table entries are skipped so that no empty row is imported.
						if (!parcSync.getVariableParcours().isNull()) {
							fWD_import_CRM_SyncTable(parcSync.getVariableParcours(), vWD_ErrorShowedOfTable);
						}
					}
				} finally {
					if (parcSync != null) {
						parcSync.finParcours();
					}
				}
				// The cursor is advanced only here, after every import loop has run; any earlier
				// return leaves the old value, so the next call asks for the same changes again.
				GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2), new WDChaineA("Server_ModDateTime_ROUTE_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID), vWD_ResultDoc.get("GetRoutesResult").get("TicketsCollection").get("Server_ModDateTime"), GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
				if (!WDAPIVM.enModeTest().getBoolean()) {
					WDAPIBatterie.sysMiseEnVeille(1, 1);
				}
				return new WDBooleen(true);
			} finally {
				// This runs on every exit, including the early returns, so the procedure frame
				// opened by initExecProcGlobale is always closed.
				finExecProcGlobale();
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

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

// Builds the record lists for synchronising local table data with the web service,
// reads the results back, and updates the local sync table.
	public static WDObjet fWD_syncRecordByType(WDObjet vWD_Type, WDObjet vWD_ForceUpdate, WDObjet vWD_UpdateFilter, WDObjet vWD_RecordIdsFilter)
	{
		initExecProcGlobale("SyncRecordByType");
		try
		{
			WDObjet vWD_ImportOk_ = new WDBooleen();
			WDObjet vWD_RecordForForceRequested = new WDBooleen();
			WDObjet vWD_PostDataTemplate = new WDChaineA();
			WDObjet vWD_RecordString = new WDChaineA();
			WDObjet vWD_RecordFieldsString = new WDChaineA();
			WDObjet vWD_RecordsString = new WDChaineA();
			WDObjet vWD_RecIDstring = new WDChaineA();
			WDObjet vWD_ModifyID = new WDEntier();
			WDObjet vWD_RecordIsNew = new WDBooleen();
			WDObjet vWD_RecordFound = new WDBooleen();
			WDObjet vWD_LinkRecordFound = new WDBooleen();
			WDObjet vWD_FieldValue = new WDChaineA();
			WDObjet vWD_ForceUpdate_ThisRecord = new WDBooleen();
			WDObjet vWD_TableName_ = new WDChaineA();
			WDObjet vWD_QueryString = new WDChaineA();
			WDObjet vWD_ToSyncRecordsFound = new WDBooleen();
			WDObjet vWD_ErrorsWithSync = new WDChaineA();
			vWD_Type = WDParametre.traiterParametre(vWD_Type, 1, true, 0);
			vWD_ForceUpdate = WDParametre.traiterParametre(vWD_ForceUpdate, 2, true, 0);
			vWD_UpdateFilter = WDParametre.traiterParametre(vWD_UpdateFilter, 3, true, 0);
			vWD_RecordIdsFilter = WDParametre.traiterParametre(vWD_RecordIdsFilter, 4, true, 0);
			// The shared error string is used briefly to build the progress text and is cleared
			// right after. Afterwards only AccountNotes errors are collected in it.
			GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Sync the modified %1 records...","De gewijzigde %1 records syncen..."));
			GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get(vWD_Type)));
			GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineU(WDChaineMultilangue.getString("Sync","Sync")), GWDPMyWork.vWD_ErrorBuildstring);
			GWDPMyWork.vWD_ErrorBuildstring.setValeur("");
			vWD_ImportOk_.setValeur(false);
			// The record ID filter is only honoured for cWorkOrder. For every other type it is
			// cleared so it cannot skip records.
			if (vWD_Type.opDiff("cWorkOrder"))
			{
				vWD_RecordIdsFilter.setValeur("");
			}
			// Field name -> field type (2: text escaped for XML, 9: encoded with crypte)
			WDObjet vWD_BuildTableFields = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
			// The TicketsLink fields carry a "TicketsLink_" prefix, so they do not clash with the
			// Tickets field names in the same request. They are mapped back to columns below.
			WDObjet vWD_BuildLinkTableFields = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
			// The type name doubles as the table name, except for the two planned route types,
			// whose tables are named differently.
			vWD_TableName_.setValeur(vWD_Type);
			if (vWD_Type.opEgal("PlannedRoutes"))
			{
				vWD_TableName_.setValeur("CRM_PlannedRoute");
			}
			else
			{
				if (vWD_Type.opEgal("PlannedRoutesLinks"))
				{
					vWD_TableName_.setValeur("CRM_PlannedRouteLinks");
				}
			}
			// Only sync rows flagged for upload for this table are selected. The table name is the
			// mapped one, for example "PlannedRoutes" becomes CRM_PlannedRoute.
			vWD_QueryString.setValeur(new WDChaineA("UpdateToServer = 1 AND TableName = '").opPlus(vWD_TableName_).opPlus("' "));
			if (vWD_Type.opEgal("Tickets"))
			{
				if (vWD_UpdateFilter.opEgal(true))
				{
				}
				vWD_BuildTableFields.get("AccountContactName").setValeur(2);
				vWD_BuildTableFields.get("AccountName").setValeur(2);
				vWD_BuildTableFields.get("AccountPhone").setValeur(2);
				vWD_BuildTableFields.get("ID__AccountsID").setValeur(0);
				vWD_BuildTableFields.get("ID__BoCompanyID").setValeur(0);
				vWD_BuildTableFields.get("ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsID").setValeur(0);
				vWD_BuildTableFields.get("MainDescription").setValeur(2);
				vWD_BuildTableFields.get("Summary").setValeur(2);
				vWD_BuildTableFields.get("StatusNote").setValeur(2);
				vWD_BuildLinkTableFields.get("TicketsLink_CreateDateTime").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ID__AccountsID").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ID__BoCompanyID").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ID__BoUserID_Values").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ID__TicketsGroupID_Values").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ID__TicketsStatusID").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_ModifyDatetime").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_TicketStatusTypeID").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_SendInvoice").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_IsMaintenanceContract").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_DontSentInvoice").setValeur(0);
				vWD_BuildLinkTableFields.get("TicketsLink_InvoiceOrNotUnknown").setValeur(0);
				vWD_BuildLinkTableFields.get("Ticketslink_ID__CRM_MaintenanceContractID").setValeur(0);
			}
			else if (vWD_Type.opEgal("WorkHours"))
			{
				vWD_BuildTableFields.get("Description").setValeur(2);
				vWD_BuildTableFields.get("EndDateTime").setValeur(0);
				vWD_BuildTableFields.get("ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("ID__BoCompanyID").setValeur(0);
				vWD_BuildTableFields.get("ID__HourStatusID").setValeur(0);
				vWD_BuildTableFields.get("ID__HourTypeID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsID").setValeur(0);
				vWD_BuildTableFields.get("ID__WorkHoursID").setValeur(0);
				vWD_BuildTableFields.get("IsDeleted").setValeur(0);
				vWD_BuildTableFields.get("NoEndTimeGiven").setValeur(0);
				vWD_BuildTableFields.get("StartDateTime").setValeur(0);
			}
			else if (vWD_Type.opEgal("TicketEvent"))
			{
				vWD_BuildTableFields.get("EventDateTime").setValeur(0);
				vWD_BuildTableFields.get("EventDescription").setValeur(2);
				vWD_BuildTableFields.get("ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketEventID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsEventStatusID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsID").setValeur(0);
				vWD_BuildTableFields.get("IsDeleted").setValeur(0);
			}
			else if (vWD_Type.opEgal("PlannedRoutes"))
			{
				vWD_BuildTableFields.get("ID__CRM_PlannedRouteID").setValeur(0);
				vWD_BuildTableFields.get("ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("IsDeleted").setValeur(0);
				vWD_BuildTableFields.get("NumberOfTickets").setValeur(0);
				vWD_BuildTableFields.get("PlannedDate").setValeur(0);
				vWD_BuildTableFields.get("RouteDescription").setValeur(2);
				vWD_BuildTableFields.get("RouteHandled").setValeur(0);
			}
			else if (vWD_Type.opEgal("PlannedRoutesLinks"))
			{
				vWD_BuildTableFields.get("CreateDateTime").setValeur(0);
				vWD_BuildTableFields.get("ID__CRM_PlannedRouteLinksID").setValeur(0);
				vWD_BuildTableFields.get("ID__CRM_PlannedRouteID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsID").setValeur(0);
				vWD_BuildTableFields.get("LinkedByID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("OrderNum").setValeur(0);
				vWD_BuildTableFields.get("TicketDone").setValeur(0);
			}
			else if (vWD_Type.opEgal("AccountNotes"))
			{
				vWD_BuildTableFields.get("ID__AccountNotesID").setValeur(0);
				vWD_BuildTableFields.get("ID__AccountsID").setValeur(0);
				vWD_BuildTableFields.get("CreateDateTime").setValeur(0);
				vWD_BuildTableFields.get("CreatedBy_ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("Modifydatetime").setValeur(0);
				vWD_BuildTableFields.get("ModifiedBy_ID__BoUserID").setValeur(0);
				vWD_BuildTableFields.get("IsDeleted").setValeur(0);
				vWD_BuildTableFields.get("NoteDescription").setValeur(2);
				vWD_BuildTableFields.get("Note").setValeur(2);
				vWD_BuildTableFields.get("NoteType").setValeur(0);
				vWD_BuildTableFields.get("IsCurrent").setValeur(0);
				vWD_BuildTableFields.get("IsModificationOfID").setValeur(0);
			}
			else if (vWD_Type.opEgal("cWorkOrder"))
			{
				vWD_BuildTableFields.get("ID__cWorkOrderDataID").setValeur(0);
				vWD_BuildTableFields.get("ID__TicketsID").setValeur(0);
				vWD_BuildTableFields.get("FixedRate").setValeur(0);
				vWD_BuildTableFields.get("HourlyRate").setValeur(0);
				vWD_BuildTableFields.get("HourlyRateRush").setValeur(0);
				vWD_BuildTableFields.get("ResearchCosts").setValeur(0);
				vWD_BuildTableFields.get("NewCallDescription").setValeur(2);
				vWD_BuildTableFields.get("NeededMaterialsAndSupplies").setValeur(2);
				vWD_BuildTableFields.get("InvoiceDataType").setValeur(0);
				vWD_BuildTableFields.get("FailureCompletelyFixed").setValeur(0);
				vWD_BuildTableFields.get("IsDeleted").setValeur(0);
				vWD_BuildTableFields.get("SingedByName").setValeur(0);
				vWD_BuildTableFields.get("SignedImage").setValeur(9);
				vWD_BuildTableFields.get("CreatedBy_ID__BoUserID").setValeur(0);
			}
			vWD_ToSyncRecordsFound.setValeur(false);
			{
				IWDParcours parcoursCRM_SyncTable = null;
				try
				{
					parcoursCRM_SyncTable = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), null, vWD_QueryString.getString(), true);
					while (parcoursCRM_SyncTable.testParcours())
					{
						vWD_ToSyncRecordsFound.setValeur(true);
						// A local ID of 0 marks a record created on the device that the server has
						// not numbered yet. It is sent as new with ModifyID 0 and looked up by its
						// hh_ ID instead.
						if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0))
						{
							vWD_ModifyID.setValeur(0);
							vWD_RecordIsNew.setValeur(true);
						}
						else
						{
							vWD_ModifyID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"));
							vWD_RecordIsNew.setValeur(false);
						}
						// Returned by the server as Type_LocalRecID_SyncTableID (plus _LinkSyncTableID for tickets)
						vWD_RecIDstring.setValeur(vWD_Type.opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")));
						// Once set to true, this flag is not cleared inside the loop, so it stays
						// true for the rows read after it in the same call.
						if (vWD_ForceUpdate_ThisRecord.opEgal(false))
						{
							vWD_ForceUpdate_ThisRecord.setValeur(vWD_ForceUpdate);
						}
						// A force requested earlier on the row itself (set after a 591 answer)
						// also makes the server overwrite its newer version.
						if (vWD_ForceUpdate_ThisRecord.opEgal(false) && WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("forceupdate").opEgal(true))
						{
							vWD_ForceUpdate_ThisRecord.setValeur(true);
						}
						if (vWD_Type.opEgal("Tickets"))
						{
							vWD_RecordFound.setValeur(false);
							// A positive local ID is looked up by server ID, and 0 by the
							// device-only hh_ ID. The same rule applies to every type.
							if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
							{
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
								{
									vWD_RecordFound.setValeur(true);
								}
							}
							else
							{
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
								{
									vWD_RecordFound.setValeur(true);
								}
							}
							if (vWD_RecordFound.opEgal(true))
							{
								vWD_RecordFieldsString.setValeur("");
								{
									IWDParcours parcoursRecordFields = null;
									try
									{
										WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
										WDChaineA vWD_ColumnName = new WDChaineA();
										parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
										while (parcoursRecordFields.testParcours())
										{
											try
											{
												// Indirection reads the column from the record just
												// loaded by hLitRecherche. The lookup must succeed
												// first, or the values of another record would be
												// sent.
												vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("Tickets.").opPlus(vWD_ColumnName).getString()));
												// The account fields are stored encrypted (fWD_dB_WriteSave) and sent as clear text
												if (WDAPIChaine.gauche(vWD_ColumnName, 7).opEgal("Account"))
												{
													vWD_FieldValue.setValeur(GWDCPGlobalProcedures.fWD_dB_ReadSave(vWD_FieldValue));
												}
												if (parcoursRecordFields.getVariableParcours().opEgal(2))
												{
													vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
												}
												// Each field becomes one SyncRecordFieldsArray block
												// of type, name and data.
												vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
											}
											catch (WDException e)
											{
												// A field that cannot be read is reported and
												// skipped, so the record is still sent without it.
												WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
											}
											finally
											{
												WDException.reset();
											}
										}
									}
									finally
									{
										if (parcoursRecordFields != null)
										{
											parcoursRecordFields.finParcours();
										}
									}
								}
							}
							else
							{
								// The record is still sent with the field blocks of the previous
								// row, because the field string is only cleared when a record is
								// found.
								WDAPIDialogue.erreur(new WDChaineA("Tickets record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
							}
							// The link record is looked up separately. A ticket created on the
							// device may have its link found by the server ID or by its hh_ ID.
							vWD_LinkRecordFound.setValeur(false);
							if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
							{
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
								{
									vWD_LinkRecordFound.setValeur(true);
								}
								else
								{
									if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid").opSup(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
									{
										vWD_LinkRecordFound.setValeur(true);
									}
								}
							}
							else
							{
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
								{
									vWD_LinkRecordFound.setValeur(true);
								}
							}
							// Tickets append the TicketsLink sync row ID as a fourth part, because
							// one ticket result updates two sync rows.
							vWD_RecIDstring.setValeur(vWD_RecIDstring.opPlus(new WDChaineA("_").opPlus(GWDCPGlobalProcedures.fWD_getCRM_SyncTable_ID(new WDChaineA("TicketsLink"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")))));
							if (vWD_LinkRecordFound.opEgal(true))
							{
								{
									IWDParcours parcoursRecordFields = null;
									try
									{
										WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildLinkTableFields);
										WDChaineA vWD_ColumnName = new WDChaineA();
										parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildLinkTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
										while (parcoursRecordFields.testParcours())
										{
											try
											{
												vWD_FieldValue.setValeur("");
												// The user IDs live in ten numbered columns and are
												// sent as one list. Zeros are skipped and the values
												// are separated by commas. For example, 5, 0, 7 gives
												// "5,7".
												if (vWD_ColumnName.opEgal("TicketsLink_ID__BoUserID_Values"))
												{
													{
														WDObjet vWD_i = new WDEntier(1);
														while (vWD_i.opInfEgal(10))
														{
															if (WDIndirection.get(new WDChaineA("TicketsLink.ID__BoUserID_").opPlus(vWD_i).getString()).opDiff(0))
															{
																vWD_FieldValue.setValeur(vWD_FieldValue.opPlus(new WDChaineOptionnelle(",").opPlus(WDIndirection.get(new WDChaineA("TicketsLink.ID__BoUserID_").opPlus(vWD_i).getString()))));
															}
															vWD_i.opInc();
														}
													}
												}
												else
												{
													// The same applies to five numbered group columns,
													// for example 3, 0, 0, 8, 0 gives "3,8".
													if (vWD_ColumnName.opEgal("TicketsLink_ID__TicketsGroupID_Values"))
													{
														{
															WDObjet vWD_i = new WDEntier(1);
															while (vWD_i.opInfEgal(5))
															{
																if (WDIndirection.get(new WDChaineA("TicketsLink.ID__TicketsGroupID_").opPlus(vWD_i).getString()).opDiff(0))
																{
																	vWD_FieldValue.setValeur(vWD_FieldValue.opPlus(new WDChaineOptionnelle(",").opPlus(WDIndirection.get(new WDChaineA("TicketsLink.ID__TicketsGroupID_").opPlus(vWD_i).getString()))));
																}
																vWD_i.opInc();
															}
														}
													}
													else
													{
														// Columns whose names differ from the prefixed key
														// are read explicitly. Any other key falls through
														// to indirection on TicketsLink.
														if (vWD_ColumnName.opEgal("TicketsLink_CreateDateTime"))
														{
															vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("createdatetime"));
														}
														else
														{
															if (vWD_ColumnName.opEgal("TicketsLink_ID__AccountsID"))
															{
																vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__accountsid"));
															}
															else
															{
																if (vWD_ColumnName.opEgal("TicketsLink_ID__BoCompanyID"))
																{
																	vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bocompanyid"));
																}
																else
																{
																	if (vWD_ColumnName.opEgal("TicketsLink_ID__TicketsStatusID"))
																	{
																		vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid"));
																	}
																	else
																	{
																		if (vWD_ColumnName.opEgal("TicketsLink_ModifyDatetime"))
																		{
																			vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("modifydatetime"));
																		}
																		else
																		{
																			if (vWD_ColumnName.opEgal("TicketsLink_TicketStatusTypeID"))
																			{
																				vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ticketstatustypeid"));
																			}
																			else
																			{
																				if (vWD_ColumnName.opEgal("TicketsLink_SendInvoice"))
																				{
																					vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("sendinvoice"));
																				}
																				else
																				{
																					if (vWD_ColumnName.opEgal("TicketsLink_IsMaintenanceContract"))
																					{
																						// The column name here is spelled differently from
																						// the key and must match the file definition as
																						// written.
																						vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ismaintanancecontract"));
																					}
																					else
																					{
																						if (vWD_ColumnName.opEgal("TicketsLink_DontSentInvoice"))
																						{
																							vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("dontsentinvoice"));
																						}
																						else
																						{
																							if (vWD_ColumnName.opEgal("TicketsLink_InvoiceOrNotUnknown"))
																							{
																								vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("invoiceornotunknown"));
																							}
																							else
																							{
																								if (vWD_ColumnName.opEgal("Ticketslink_ID__CRM_MaintenanceContractID"))
																								{
																									vWD_FieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid"));
																								}
																								else
																								{
																									vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("TicketsLink.").opPlus(vWD_ColumnName).getString()));
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
												if (parcoursRecordFields.getVariableParcours().opEgal(2))
												{
													vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
												}
												vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
											}
											catch (WDException e)
											{
												WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
											}
											finally
											{
												WDException.reset();
											}
										}
									}
									finally
									{
										if (parcoursRecordFields != null)
										{
											parcoursRecordFields.finParcours();
										}
									}
								}
							}
							else
							{
								WDAPIDialogue.erreur(new WDChaineA("Tickets record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
							}
						}
						else
						{
							if (vWD_Type.opEgal("WorkHours"))
							{
								vWD_RecordFound.setValeur(false);
								if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
								{
									if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("id__workhoursid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
									{
										vWD_RecordFound.setValeur(true);
									}
								}
								else
								{
									if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__workhoursid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
									{
										vWD_RecordFound.setValeur(true);
									}
								}
								if (vWD_RecordFound.opEgal(true))
								{
									vWD_RecordFieldsString.setValeur("");
									{
										IWDParcours parcoursRecordFields = null;
										try
										{
											WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
											WDChaineA vWD_ColumnName = new WDChaineA();
											parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
											while (parcoursRecordFields.testParcours())
											{
												try
												{
													if (vWD_ColumnName.opEgal("StartDateTime"))
													{
														vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("WorkHours.").opPlus(vWD_ColumnName).getString()));
													}
													else
													{
														if (vWD_ColumnName.opEgal("EndDateTime"))
														{
															vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("WorkHours.").opPlus(vWD_ColumnName).getString()));
														}
														else
														{
															vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("WorkHours.").opPlus(vWD_ColumnName).getString()));
														}
													}
													if (parcoursRecordFields.getVariableParcours().opEgal(2))
													{
														vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
													}
													vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
												}
												catch (WDException e)
												{
													WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
												}
												finally
												{
													WDException.reset();
												}
											}
										}
										finally
										{
											if (parcoursRecordFields != null)
											{
												parcoursRecordFields.finParcours();
											}
										}
									}
								}
								else
								{
									WDAPIDialogue.erreur(new WDChaineA("WorkHours record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
								}
							}
							else
							{
								if (vWD_Type.opEgal("TicketEvent"))
								{
									vWD_RecordFound.setValeur(false);
									if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
									{
										if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketeventid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
										{
											vWD_RecordFound.setValeur(true);
										}
									}
									else
									{
										if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketeventid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
										{
											vWD_RecordFound.setValeur(true);
										}
									}
									if (vWD_RecordFound.opEgal(true))
									{
										vWD_RecordFieldsString.setValeur("");
										{
											IWDParcours parcoursRecordFields = null;
											try
											{
												WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
												WDChaineA vWD_ColumnName = new WDChaineA();
												parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
												while (parcoursRecordFields.testParcours())
												{
													try
													{
														if (vWD_ColumnName.opEgal("EventDateTime"))
														{
															vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("TicketEvent.").opPlus(vWD_ColumnName).getString()));
														}
														else
														{
															vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("TicketEvent.").opPlus(vWD_ColumnName).getString()));
														}
														if (parcoursRecordFields.getVariableParcours().opEgal(2))
														{
															vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
														}
														vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
													}
													catch (WDException e)
													{
														WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
													}
													finally
													{
														WDException.reset();
													}
												}
											}
											finally
											{
												if (parcoursRecordFields != null)
												{
													parcoursRecordFields.finParcours();
												}
											}
										}
									}
									else
									{
										WDAPIDialogue.erreur(new WDChaineA("TicketEvent record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
									}
								}
								else
								{
									if (vWD_Type.opEgal("PlannedRoutes"))
									{
										vWD_RecordFound.setValeur(false);
										if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
										{
											if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
											{
												vWD_RecordFound.setValeur(true);
											}
										}
										else
										{
											if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
											{
												vWD_RecordFound.setValeur(true);
											}
										}
										if (vWD_RecordFound.opEgal(true))
										{
											vWD_RecordFieldsString.setValeur("");
											{
												IWDParcours parcoursRecordFields = null;
												try
												{
													WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
													WDChaineA vWD_ColumnName = new WDChaineA();
													parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
													while (parcoursRecordFields.testParcours())
													{
														try
														{
															vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("CRM_PlannedRoute.").opPlus(vWD_ColumnName).getString()));
															if (parcoursRecordFields.getVariableParcours().opEgal(2))
															{
																vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
															}
															vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
														}
														catch (WDException e)
														{
															WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
														}
														finally
														{
															WDException.reset();
														}
													}
												}
												finally
												{
													if (parcoursRecordFields != null)
													{
														parcoursRecordFields.finParcours();
													}
												}
											}
										}
										else
										{
											WDAPIDialogue.erreur(new WDChaineA("PlannedRoutes record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
										}
									}
									else
									{
										if (vWD_Type.opEgal("PlannedRoutesLinks"))
										{
											vWD_RecordFound.setValeur(false);
											if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
											{
												if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
												{
													vWD_RecordFound.setValeur(true);
												}
											}
											else
											{
												if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__crm_plannedroutelinksid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
												{
													vWD_RecordFound.setValeur(true);
												}
											}
											if (vWD_RecordFound.opEgal(true))
											{
												vWD_RecordFieldsString.setValeur("");
												{
													IWDParcours parcoursRecordFields = null;
													try
													{
														WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
														WDChaineA vWD_ColumnName = new WDChaineA();
														parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
														while (parcoursRecordFields.testParcours())
														{
															try
															{
																vWD_FieldValue.setValeur("");
																if (vWD_ColumnName.opEgal("CreateDateTime"))
																{
																	vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("CRM_PlannedRouteLinks.").opPlus(vWD_ColumnName).getString()));
																}
																else
																{
																	vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("CRM_PlannedRouteLinks.").opPlus(vWD_ColumnName).getString()));
																}
																if (parcoursRecordFields.getVariableParcours().opEgal(2))
																{
																	vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
																}
																vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
															}
															catch (WDException e)
															{
																WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
															}
															finally
															{
																WDException.reset();
															}
														}
													}
													finally
													{
														if (parcoursRecordFields != null)
														{
															parcoursRecordFields.finParcours();
														}
													}
												}
											}
											else
											{
												WDAPIDialogue.erreur(new WDChaineA("CRM_PlannedRouteLinks record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
											}
										}
										else
										{
											if (vWD_Type.opEgal("AccountNotes"))
											{
												vWD_RecordFound.setValeur(false);
												if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
												{
													if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountnotesid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
													{
														vWD_RecordFound.setValeur(true);
													}
												}
												else
												{
													if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__accountnotesid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
													{
														vWD_RecordFound.setValeur(true);
													}
												}
												// Notes created offline for an account created offline get the account's server ID
												if (WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").opEgal(0) & WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountsid").opSup(0))
												{
													if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__accountsid"), WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountsid"), 524288L).opEgal(true))
													{
														WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid"));
													}
												}
												if (vWD_RecordFound.opEgal(true))
												{
													vWD_RecordFieldsString.setValeur("");
													{
														IWDParcours parcoursRecordFields = null;
														try
														{
															WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
															WDChaineA vWD_ColumnName = new WDChaineA();
															parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
															while (parcoursRecordFields.testParcours())
															{
																try
																{
																	vWD_FieldValue.setValeur("");
																	if (vWD_ColumnName.opEgal("CreateDateTime"))
																	{
																		vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("AccountNotes.").opPlus(vWD_ColumnName).getString()));
																	}
																	else
																	{
																		vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("AccountNotes.").opPlus(vWD_ColumnName).getString()));
																	}
																	if (parcoursRecordFields.getVariableParcours().opEgal(2))
																	{
																		vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
																	}
																	else
																	{
																		// Fields of type 9 are passed through crypte before
																		// sending. Type 2 text is escaped for XML instead,
																		// and other types are sent as read.
																		if (parcoursRecordFields.getVariableParcours().opEgal(9))
																		{
																			vWD_FieldValue.setValeur(WDAPICrypt.crypte(vWD_FieldValue, new WDChaineA("").getString(), 0, true));
																		}
																	}
																	vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
																}
																catch (WDException e)
																{
																	GWDPMyWork.vWD_ErrorBuildstring.setValeur(GWDPMyWork.vWD_ErrorBuildstring.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()))));
																	WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
																}
																finally
																{
																	WDException.reset();
																}
															}
														}
														finally
														{
															if (parcoursRecordFields != null)
															{
																parcoursRecordFields.finParcours();
															}
														}
													}
												}
												else
												{
													// This replaces the shared error text instead of
													// appending to it.
													GWDPMyWork.vWD_ErrorBuildstring.setValeur(new WDChaineOptionnelle("\r\n").opPlus("AccountNotes record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!"));
													WDAPIDialogue.erreur(new WDChaineA("AccountNotes record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
												}
											}
											else
											{
												if (vWD_Type.opEgal("cWorkOrder"))
												{
													vWD_RecordFound.setValeur(false);
													if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opSup(0))
													{
														if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("id__cworkorderid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid"), 524288L).opEgal(true))
														{
															vWD_RecordFound.setValeur(true);
														}
													}
													else
													{
														if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__cworkorderid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
														{
															vWD_RecordFound.setValeur(true);
														}
													}
													if (vWD_RecordFound.opEgal(true))
													{
														vWD_RecordFieldsString.setValeur("");
														// Filter has the form "ColumnName[#_NF_#]Value"
														if (vWD_UpdateFilter.opEgal(true) && vWD_RecordIdsFilter.opDiff(""))
														{
															WDObjet vWD_ColumnFilter = new WDChaineA();
															// The first part before the separator is the column
															// and the second part is the value. For example,
															// "ID__TicketsID[#_NF_#]42" keeps only work orders
															// of ticket 42.
															vWD_ColumnFilter.setValeur(WDAPIChaine.extraitChaine(vWD_RecordIdsFilter, 1, new WDChaineA("[#_NF_#]")));
															if (vWD_ColumnFilter.opEgal("ID__TicketsID") && WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__ticketsid").opDiff(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_RecordIdsFilter, 2, new WDChaineA("[#_NF_#]")))))
															{
																// Skipping here leaves this sync row out of the
																// request entirely, so only work orders for the
																// ticket named in the filter are sent. Their
																// UpdateToServer flag stays set for a later sync.
																continue;
															}
														}
														{
															IWDParcours parcoursRecordFields = null;
															try
															{
																WDObjet vWD_ColumnVariable = WDParcoursFactory.creerVariableParcours(vWD_BuildTableFields);
																WDChaineA vWD_ColumnName = new WDChaineA();
																parcoursRecordFields = WDParcoursFactory.pourTout(vWD_BuildTableFields, vWD_ColumnVariable, vWD_ColumnName, null, null, 0, 2);
																while (parcoursRecordFields.testParcours())
																{
																	try
																	{
																		vWD_FieldValue.setValeur("");
																		if (vWD_ColumnName.opEgal("CreateDateTime"))
																		{
																			vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("cWorkOrder.").opPlus(vWD_ColumnName).getString()));
																		}
																		else
																		{
																			vWD_FieldValue.setValeur(WDIndirection.get(new WDChaineA("cWorkOrder.").opPlus(vWD_ColumnName).getString()));
																		}
																		if (parcoursRecordFields.getVariableParcours().opEgal(2))
																		{
																			vWD_FieldValue.setValeur(fWD_goodTextToXml(vWD_FieldValue));
																		}
																		else
																		{
																			if (parcoursRecordFields.getVariableParcours().opEgal(9))
																			{
																				vWD_FieldValue.setValeur(WDAPICrypt.crypte(vWD_FieldValue, new WDChaineA("").getString(), 0, true));
																			}
																		}
																		vWD_RecordFieldsString.setValeur(vWD_RecordFieldsString.opPlus(new WDChaineA("<SyncRecordFieldsArray>\r\n<FieldType>").opPlus(parcoursRecordFields.getVariableParcours()).opPlus("</FieldType>\r\n<FieldName>").opPlus(vWD_ColumnName).opPlus("</FieldName>\r\n<FieldData>").opPlus(vWD_FieldValue).opPlus("</FieldData>\r\n</SyncRecordFieldsArray>\r\n")));
																	}
																	catch (WDException e)
																	{
																		WDAPIDialogue.erreur(new WDChaineA("Error getting field data!\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
																	}
																	finally
																	{
																		WDException.reset();
																	}
																}
															}
															finally
															{
																if (parcoursRecordFields != null)
																{
																	parcoursRecordFields.finParcours();
																}
															}
														}
													}
													else
													{
														WDAPIDialogue.erreur(new WDChaineA("CRM_PlannedRouteLinks record to sync not found anymore (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid")).opPlus("/").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid")).opPlus(")!").getString());
													}
												}
												else
												{
													if (vWD_Type.opEgal("bla bla"))
													{
													}
												}
											}
										}
									}
								}
							}
						}
						// %1 receives all field blocks for this record, and every record is sent
						// as its own RecordsArray. DeleteRecord is taken from the sync row's
						// IsDeleted.
						vWD_RecordString.setValeur(new WDChaineA("<RecordsArray>\r\n<DatabaseName></DatabaseName>\r\n<TableName>").opPlus(vWD_TableName_).opPlus("</TableName>\r\n<!--1 or more repetitions:-->\r\n<SyncRecordArray>\r\n<RecordIsNew>").opPlus(fWD_boolToXmlBool(vWD_RecordIsNew)).opPlus("</RecordIsNew>\r\n<DeleteRecord>").opPlus(fWD_boolToXmlBool(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("isdeleted"))).opPlus("</DeleteRecord>\r\n<ForceOverWrite>").opPlus(fWD_boolToXmlBool(vWD_ForceUpdate_ThisRecord)).opPlus("</ForceOverWrite>\r\n<ModifyID>").opPlus(vWD_ModifyID).opPlus("</ModifyID>\r\n<FieldReturnID>").opPlus(vWD_RecIDstring).opPlus("</FieldReturnID>\r\n<VersionNumber>").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber")).opPlus("</VersionNumber>\r\n<!--1 or more repetitions:-->\r\n%1\r\n</SyncRecordArray>\r\n</RecordsArray>"));
						vWD_RecordString.setValeur(WDAPIChaine.chaineConstruit(vWD_RecordString, vWD_RecordFieldsString));
						// Records are separated by CR LF. With no records this string
						// stays empty, but then no request is sent at all.
						vWD_RecordsString.setValeur(vWD_RecordsString.opPlus(new WDChaineOptionnelle("\r\n").opPlus(vWD_RecordString)));
					}
				}
				finally
				{
					if (parcoursCRM_SyncTable != null)
					{
						parcoursCRM_SyncTable.finParcours();
					}
				}
			}
			vWD_ErrorsWithSync.setValeur("");
			// With nothing marked for upload, no web service call is made and the type counts as
			// synced.
			if (vWD_ToSyncRecordsFound.opEgal(true))
			{
				// An empty session key means there is no session yet, so one is requested before
				// the body is built.
				if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal(""))
				{
					fWD_getSessionKey();
				}
				// The session key is filled in at %1, so the request can be rebuilt with a fresh key
				vWD_PostDataTemplate.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:SyncRecord>\r\n<SyncRecordData>\r\n<ID__BoCompanyID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n<SessionKey>%1</SessionKey>\r\n<Language>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n<!--1 or more repetitions:-->").opPlus(vWD_RecordsString).opPlus("</SyncRecordData>\r\n</urn:SyncRecord>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
				GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
				GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(vWD_Type.opPlus(WDChaineMultilangue.getString(" sync...", " syncen...")));
				WDObjet vWD_PostData = new WDChaineA();
				vWD_PostData.setValeur(WDAPIChaine.chaineConstruit(vWD_PostDataTemplate, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey));
				WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
				// Error 899 gets exactly one retry with a fresh key. A second 899 falls through to
				// the generic error handling below.
				vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("SyncRecord")));
				// 899: session expired, get a new key and retry once
				if (vWD_ResultDoc.get("SyncRecordResult").get("ErrorCode").opEgal(899))
				{
					fWD_getSessionKey();
					vWD_PostData.setValeur(WDAPIChaine.chaineConstruit(vWD_PostDataTemplate, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey));
					vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("SyncRecord")));
				}
				// In offline mode the call counts as successful whatever the result document
				// holds, and no sync rows are updated.
				if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
				{
					vWD_ImportOk_.setValeur(true);
				}
				else
				{
					// Errors are checked in order: first the SyncRecordResult error code, then a
					// SOAP fault, then an internal error. Results are only processed when all
					// three are empty.
					if (WDAPIChaine.val(vWD_ResultDoc.get("SyncRecordResult").get("ErrorCode")).opDiff(0))
					{
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SyncRecord: ").opPlus(vWD_ResultDoc.get("SyncRecordResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("SyncRecordResult").get("ErrorCode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("SyncRecordByType"));
						vWD_ImportOk_.setValeur(false);
					}
					else
					{
						if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
						{
							GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
							GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SyncRecord: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("SyncRecordByType"));
							vWD_ImportOk_.setValeur(false);
						}
						else
						{
							if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
							{
								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
								GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SyncRecord: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("SyncRecordByType"));
								vWD_ImportOk_.setValeur(false);
							}
							else
							{
								WDObjet vWD_FieldReturnID = new WDChaineA();
								vWD_ImportOk_.setValeur(true);
								WDObjet vWD_SyncTableID = new WDEntier();
								// Progress restarts at 0 for handling the results, while the
								// request phase shows 99.
								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Sync","Sync")), new WDChaineU(WDChaineMultilangue.getString("Progress the sync results...","Sync resultaten verwerken...")));
								WDObjet vWD_SyncRecordImportResultsNode = new WDInstance(new WDXMLNoeud(null));
								{
									IWDParcours parcoursSyncRecordResults = null;
									try
									{
										// Each SyncRecordImportResultsArray node answers one
										// RecordsArray sent in the request.
										parcoursSyncRecordResults = WDParcoursFactory.pourTout(vWD_ResultDoc.get("SyncRecordResult"), vWD_SyncRecordImportResultsNode, null, null, new WDChaineA("SyncRecordImportResultsArray"), 0, 2);
										while (parcoursSyncRecordResults.testParcours())
										{
											vWD_FieldReturnID.setValeur(parcoursSyncRecordResults.getVariableParcours().get("FieldReturnID"));
											// The third "_"-separated part of FieldReturnID is the
											// CRM_SyncTable ID. For example, "WorkHours_12_345"
											// gives 345. This only works while the type name
											// contains no "_", otherwise every position shifts.
											vWD_SyncTableID.setValeur(WDAPIChaine.extraitChaine(vWD_FieldReturnID, 3, new WDChaineA("_")));
											if (WDAPIChaine.val(parcoursSyncRecordResults.getVariableParcours().get("ErrorCode")).opEgal(0))
											{
												if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), WDAPIHF.getRubriqueSansCasseNiAccent("crm_synctableid"), vWD_SyncTableID, 524288L).opEgal(true))
												{
													// A result without an error clears UpdateToServer
													// and ForceUpdate and stores the server's version.
													// This stops the row from being selected by the next
													// sync query.
													WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewVersion"));
													WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("forceupdate").setValeur(false);
													WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").setValeur(false);
													// A failed save is collected in the error text
													// instead of stopping the loop, so the remaining
													// results still get processed.
													if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
													{
														vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
													}
													if (vWD_Type.opEgal("Tickets"))
													{
														// A record created on the device gets the server's
														// NewID. The sync row's local ID is then updated
														// too, so the next sync sends it as a modification
														// instead of a new record. The order matters: the
														// sync row is only updated if saving the ticket
														// succeeded.
														if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
														{
															WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
															if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false))
															{
																vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new ticket ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
															}
															else
															{
																WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																{
																	vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																}
																// Point the ticket's events and work hours at the new server ticket ID
																{
																	IWDParcours parcoursTicketEvents = null;
																	try
																	{
																		parcoursTicketEvents = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), 1, true);
																		while (parcoursTicketEvents.testParcours())
																		{
																			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid"));
																			WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"));
																		}
																	}
																	finally
																	{
																		if (parcoursTicketEvents != null)
																		{
																			parcoursTicketEvents.finParcours();
																		}
																	}
																}
																{
																	IWDParcours parcoursWorkHours = null;
																	try
																	{
																		parcoursWorkHours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"), 1, true);
																		while (parcoursWorkHours.testParcours())
																		{
																			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid"));
																			WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("workhours"));
																		}
																	}
																	finally
																	{
																		if (parcoursWorkHours != null)
																		{
																			parcoursWorkHours.finParcours();
																		}
																	}
																}
															}
														}
														vWD_FieldReturnID.setValeur(parcoursSyncRecordResults.getVariableParcours().get("FieldReturnID"));
														// Ticket results carry a fourth part, the
														// TicketsLink sync row ID. For example,
														// "Tickets_12_345_346" gives 346, so the link sync
														// row is updated separately from the ticket row.
														vWD_SyncTableID.setValeur(WDAPIChaine.extraitChaine(vWD_FieldReturnID, 4, new WDChaineA("_")));
														if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), WDAPIHF.getRubriqueSansCasseNiAccent("crm_synctableid"), vWD_SyncTableID, 524288L).opEgal(true))
														{
															WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewLinkVersion"));
															WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("forceupdate").setValeur(false);
															WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").setValeur(false);
															if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
															{
																vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
															}
															// The link record follows the same rule as the
															// ticket: only a link created on the device gets
															// NewLinkID and has it copied into its sync row.
															if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketsid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
															{
																WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketslinkid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewLinkID"));
																if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(false))
																{
																	vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new ticket ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																}
																else
																{
																	WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewLinkID"));
																	if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																	{
																		vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																	}
																}
															}
														}
													}
													else
													{
														if (vWD_Type.opEgal("PlannedRoutes"))
														{
															if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__crm_plannedrouteid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
															{
																WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute")).opEgal(false))
																{
																	vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new planned route ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																}
																else
																{
																	WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																	if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																	{
																		vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																	}
																}
															}
														}
														else
														{
															if (vWD_Type.opEgal("PlannedRoutesLinks"))
															{
																if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__crm_plannedroutelinksid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
																{
																	WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks").getRubriqueSansCasseNiAccent("id__crm_plannedroutelinksid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																	if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroutelinks")).opEgal(false))
																	{
																		vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new planned route link ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																	}
																	else
																	{
																		WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																		if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																		{
																			vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																		}
																	}
																}
															}
															else
															{
																if (vWD_Type.opEgal("WorkHours"))
																{
																	if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__workhoursid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
																	{
																		WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__workhoursid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																		if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("workhours")).opEgal(false))
																		{
																			vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new workhour ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																		}
																		else
																		{
																			WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																			if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																			{
																				vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																			}
																		}
																	}
																}
																else
																{
																	if (vWD_Type.opEgal("TicketEvent"))
																	{
																		if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__ticketeventid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
																		{
																			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketeventid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																			if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketevent")).opEgal(false))
																			{
																				vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new event ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																			}
																			else
																			{
																				WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																				{
																					vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																				}
																			}
																		}
																	}
																	else
																	{
																		if (vWD_Type.opEgal("AccountNotes"))
																		{
																			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__accountnotesid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
																			{
																				// The note's previous ID is kept in
																				// IsModificationOfID before being replaced by the
																				// server's NewID. Unlike the other types, this runs
																				// whether or not the local ID was 0.
																				WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("ismodificationofid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid"));
																				WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("accountnotes")).opEgal(false))
																				{
																					vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new event ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																				}
																				else
																				{
																					WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																					{
																						vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																					}
																				}
																			}
																		}
																		else
																		{
																			if (vWD_Type.opEgal(WDAPIHF.getFichierSansCasseNiAccent("cworkorder")) && WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").opEgal(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_id__cworkorderid"), WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid"), 524288L).opEgal(true))
																			{
																				WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("cworkorder")).opEgal(false))
																				{
																					vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Error setting new workorder ID  ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("NewID")).opPlus(": ").opPlus(WDAPIHF.hErreurInfo()))));
																				}
																				else
																				{
																					WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(parcoursSyncRecordResults.getVariableParcours().get("NewID"));
																					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
																					{
																						vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Save synctable error [").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("crm_synctableid")).opPlus("]: ").opPlus(WDAPIHF.hErreurInfo()))));
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
											else
											{
												// One failed record makes the whole call return
												// false, while the other records in the same answer
												// are still processed.
												vWD_ImportOk_.setValeur(false);
												vWD_ErrorsWithSync.setValeur(vWD_ErrorsWithSync.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineA("Sync error [").opPlus(parcoursSyncRecordResults.getVariableParcours().get("ErrorCode")).opPlus("]: ").opPlus(parcoursSyncRecordResults.getVariableParcours().get("ErrorDescription")))));
												// The error code is read before the dialog, so the
												// user is only asked about code 591.
												WDObjet vWD_ErrorCode = parcoursSyncRecordResults.getVariableParcours().get("ErrorCode");
												// Only 591 (record newer on server) offers to force the update
												if (!vWD_ErrorCode.opEgal(504) && !vWD_ErrorCode.opEgal(580) && !vWD_ErrorCode.opEgal(581) && !vWD_ErrorCode.opEgal(585) && !vWD_ErrorCode.opEgal(586) && !vWD_ErrorCode.opEgal(590) && vWD_ErrorCode.opEgal(591))
												{
													WDEntier ouiNonDefault = new WDEntier(0);
													String[] ouiNonMessage = new String[1];
													ouiNonMessage[0] = new WDChaineA("'").opPlus(GWDPMyWork.vWD_DatabaseNameToHumanName.get(vWD_TableName_)).opPlus(WDChaineMultilangue.getString("Record was newer on server! Do you want to force this record to update this to the server?","' record was nieuwer op de server! Wilt u dit record forceren om toch te updaten naar de server?")).getString();
													// The force flag is only written if the user agrees
													// and the sync row from this result's FieldReturnID
													// can still be found.
													if (WDAPIDialogue.ouiNon(ouiNonDefault, ouiNonMessage).opEgal(true) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), WDAPIHF.getRubriqueSansCasseNiAccent("crm_synctableid"), vWD_SyncTableID, 524288L).opEgal(true))
													{
														WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("forceupdate").setValeur(true);
														if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(true))
														{
															vWD_RecordForForceRequested.setValeur(true);
														}
													}
												}
											}
										}
									}
									finally
									{
										if (parcoursSyncRecordResults != null)
										{
											parcoursSyncRecordResults.finParcours();
										}
									}
								}
							}
						}
					}
				}
			}
			else
			{
				vWD_ImportOk_.setValeur(true);
			}
			if (vWD_RecordForForceRequested.opEgal(true))
			{
				// After a force was requested, the whole type is synced again. Only the type is
				// passed, and the rows now carry ForceUpdate. This can repeat for as long as the
				// user keeps confirming forces.
				vWD_ImportOk_.setValeur(fWD_syncRecordByType(vWD_Type));
			}
			else
			{
				// Collected save and result errors are only logged when no forced re-sync follows,
				// since that call reports its own errors.
				if (vWD_ErrorsWithSync.opDiff(""))
				{
					GWDCPGlobalProcedures.fWD_addDebugText(vWD_ErrorsWithSync, new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("SyncRecordByType"));
				}
			}
			// True when there was nothing to send, in offline mode, or when all results came back
			// without an error code.
			return vWD_ImportOk_;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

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


/**
 * Global procedures for the webservice import. The HF record buffers of accounts, addresses,
 * contacts, accountnotes, crm_synctable and crm_maintenancecontract are shared state, so each step
 * reads or resets a buffer right before filling it.
 */

	/**
	 * Imports one account node with its AddressesArray, ContactsArray, AccountNotesArray and
	 * MaintenanceContractsArray children. Addresses, contacts and notes stored for this account
	 * but absent from the node are deleted afterwards. ErrorShowedOfTable is an associative array
	 * keyed by table name. Once a key is true, later errors for that table in this call show no
	 * dialog.
	 */
	public static void fWD_import_Accounts( WDObjet vWD_AccountsNode,
			WDObjet vWD_ErrorShowedOfTable ) {
		// Paired with finExecProcGlobale in the outer finally, so it runs even when an import step
		// throws.
		initExecProcGlobale( "Import_Accounts" );
		try {
			WDObjet vWD_NoUpdateNeeded = new WDBooleen();
			WDObjet vWD_RecordFound = new WDBooleen();
			WDObjet vWD_AccountsNode_ID__AccountsID = new WDEntier();
			WDObjet vWD_tmpNodeString = new WDChaineA();
			WDObjet vWD_SaveOk = new WDBooleen();
			WDObjet vWD_CRM_SyncTable_RecordFound = new WDBooleen();
			WDObjet vWD_Node = WDParametre.traiterParametreClasse( vWD_AccountsNode,1,false,WDXMLNoeud.class,111 );
			// Error flags are read and set through this array under the keys "Accounts",
			// "Addresses", "Contacts", "AccountNotes" and "CRM_MaintenanceContract".
			WDObjet vWD_Errorshowed = WDParametre.traiterParametreTableauAssociatif( vWD_ErrorShowedOfTable,2,false,1,null );

			GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import account with ID", "Importeer account met ID ")).opPlus("\r\n").opPlus(vWD_Node.get("ID__AccountsID")).opPlus("\r\n") );

			// Get the account, if it exists
			vWD_RecordFound.setValeur(false);
			// On success the accounts buffer holds the stored row, and hModifie later writes this
			// same buffer back. On failure the buffer content is undefined until hRaz below.
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), vWD_Node.get("ID__AccountsID"), 524288L ).opEgal(true))
			{
				vWD_RecordFound.setValeur(true);
				// Only update if the ModifyDateTime is different!
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("ModifyDatetime"));
				WDObjet vWD_ModifyDt = new WDDateHeure();
				vWD_ModifyDt.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
				// The stored modify time equals the incoming one, so the account fields are not
				// rewritten. The child loops below still run for this account either way.
				if (WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("modifydatetime").opEgal(vWD_ModifyDt))
				{
					vWD_NoUpdateNeeded.setValeur(true);

					GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import account with ID", "Importeer account met ID ")).opPlus("\r\n").opPlus(vWD_Node.get("ID__AccountsID")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("Nothing changed", "Niets veranderd")) );
				}
			}
			else
			{
				// Clears whatever an earlier read left in the buffer, so a new account starts
				// empty except for its ID.
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("accounts"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(vWD_Node.get("ID__AccountsID"));
			}
			// Save the ID, we need this local variable several times
			vWD_AccountsNode_ID__AccountsID.setValeur(vWD_Node.get("ID__AccountsID"));

			// Reached for new accounts and for changed existing ones alike. RecordFound then picks
			// hModifie or hAjoute.
			if (vWD_NoUpdateNeeded.opEgal(false))
			{
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(vWD_Node.get("ID__BoCompanyID"));

				// Datetime
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("CreateDatetime"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("Modifydatetime"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));

				// Strings
				vWD_tmpNodeString.setValeur(vWD_Node.get("Name"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				vWD_tmpNodeString.setValeur(vWD_Node.get("Name2"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("name2").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				vWD_tmpNodeString.setValeur(vWD_Node.get("Phone"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phone").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				vWD_tmpNodeString.setValeur(vWD_Node.get("PhoneExt"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("phoneext").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				vWD_tmpNodeString.setValeur(vWD_Node.get("Fax"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("fax").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				vWD_tmpNodeString.setValeur(vWD_Node.get("Email"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("email").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("homepage").setValeur(vWD_Node.get("HomePage"));

				// Boolean
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsSupplier"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("issupplier").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsBlocked"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isblocked").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsReseller"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isreseller").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsSales"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("issales").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsPurchase"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("ispurchase").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
				GWDPMyWork.vWD_TmpString.setValeur(vWD_Node.get("IsDeleted"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));

				// Others
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("code").setValeur(vWD_Node.get("Code"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("status").setValeur(vWD_Node.get("Status"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("issales").setValeur(vWD_Node.get("IsSales"));
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("language_code").setValeur(vWD_Node.get("Language_Code"));
				// Openinghours
				WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("openinghours").setValeur(vWD_Node.get("AccountOpeningHours_TEXT"));

				if (vWD_RecordFound.opEgal(true))
				{
					// An existing account without an HH id (below 1) gets the next free one before
					// saving. For example, a highest HH_ID__AccountsID of 41 gives 42.
					if (WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid").opInf(1))
					{
						WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("Accounts"), new WDChaineA("HH_ID__AccountsID")).opPlus(1));
					}
					// A failed modify shows a dialog only while the "Accounts" flag is still
					// false. The flag is then set, so a later failure in this table shows no
					// further dialog.
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("accounts")).opEgal(false) && vWD_Errorshowed.get("Accounts").opEgal(false))
					{
						GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
						GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Accounts")));
						WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
						vWD_Errorshowed.get("Accounts").setValeur(true);
					}
				}
				else
				{
					// Next HH id: highest existing one plus one
					WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("Accounts"), new WDChaineA("HH_ID__AccountsID")).opPlus(1));
					// New accounts always receive a fresh HH id, taken just before the insert.
					if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("accounts")).opEgal(false) && vWD_Errorshowed.get("Accounts").opEgal(false))
					{
						GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
						GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Accounts")));
						WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
						vWD_Errorshowed.get("Accounts").setValeur(true);
					}
				}
			}

			// Address update/insert variables
			WDObjet vWD_ID__AddressesIDsLoaded = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
			// Contact update/insert variables
			WDObjet vWD_ID__ContactsIDsLoaded = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);
			// AccountNote update/insert variables
			WDObjet vWD_ID__AccountNotesIDsLoaded = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);

			// Addresses
			WDObjet vWD_AddressesNode = new WDInstance(new WDXMLNoeud(null));
			IWDParcours vWD_Parcours = null;
			try
			{
				// Walks the "AddressesArray" children of the account node, one element per pass.
				vWD_Parcours = WDParcoursFactory.pourTout(vWD_Node,vWD_AddressesNode,null,null,new WDChaineA("AddressesArray"),0,2);
				while (vWD_Parcours.testParcours())
				{
					// Elements with an empty ID are skipped and never marked, so a stored address
					// with no matching marked element is deleted in the pass below.
					if (!vWD_Parcours.getVariableParcours().get("ID__AddressesID").opEgal(""))
					{
						// Reset per element. These flags are shared with the account step and with
						// the previous element.
						vWD_NoUpdateNeeded.setValeur(false);

						// Check if address exists
						vWD_RecordFound.setValeur(false);
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("addresses"), WDAPIHF.getRubriqueSansCasseNiAccent("id__addressesid"), vWD_Parcours.getVariableParcours().get("ID__AddressesID"), 524288L ).opEgal(true))
						{
							vWD_RecordFound.setValeur(true);
							// Only update if modifydatetime has changed
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("Modifydatetime"));
							WDObjet vWD_ModifyDt = new WDDateHeure();
							vWD_ModifyDt.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							if (WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("modifydatetime").opEgal(vWD_ModifyDt))
							{
								// Unchanged addresses must still be marked, or the delete pass
								// would remove them.
								vWD_NoUpdateNeeded.setValeur(true);

								// Set the entry in the lookuptable to true, since this is normal (record exists and did not change)
								vWD_ID__AddressesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid")).setValeur(true);

								GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import account with ID", "Importeer account met ID ")).opPlus("\r\n").opPlus(vWD_Node.get("ID__AccountsID")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("Nothing changed", "Niets veranderd")).opPlus(WDChaineMultilangue.getString(" (address)", " (adres)")) );
							}
						}
						else
						{
							// A new address starts from an empty buffer, so no fields leak from
							// the previous address read.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("addresses"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid").setValeur(vWD_Parcours.getVariableParcours().get("ID__AddressesID"));
						}

						if (vWD_NoUpdateNeeded.opEgal(false))
						{
							// Copy common data from the account
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(vWD_Node.get("ID__AccountsID"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(vWD_Parcours.getVariableParcours().get("ID__BoCompanyID"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("type").setValeur(vWD_Parcours.getVariableParcours().get("Type"));
							// Boolean
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsInvoiceAddress"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isinvoiceaddress").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsDeliveryAddress"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isdeliveryaddress").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsVisitAddress"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isvisitaddress").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsPostAddress"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("ispostaddress").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							// Strings
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("AddressLine1"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline1").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("AddressLine2"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline2").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("AddressLine3"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("addressline3").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("PostalCode"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("postalcode").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("City"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("city").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("CountryCode"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("countrycode").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Phone"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("phone").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Fax"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("fax").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Contact"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contact").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));

							// Datetime
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("CreateDateTime"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("Modifydatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));

							// Some booleans and strings
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsDeleted"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id_").setValeur(vWD_Parcours.getVariableParcours().get("ID_"));

							// StateCode is stored in upper case before going through
							// fWD_dB_WriteSave.
							vWD_tmpNodeString.setValeur(WDAPIChaine.majuscule(vWD_Parcours.getVariableParcours().get("StateCode")));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("statecode").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));

							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contactnumber").setValeur(vWD_Parcours.getVariableParcours().get("ContactNumber"));
							WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("contactid").setValeur(vWD_Parcours.getVariableParcours().get("ContactID"));

							// Only a successful save marks the address. After a failed hModifie or
							// hAjoute the ID stays unmarked, so the delete pass removes a stored
							// address with that ID.
							if (vWD_RecordFound.opEgal(true))
							{
								// Modification of existing record
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("addresses")).opEgal(false))
								{
									if (vWD_Errorshowed.get("Addresses").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Addresses")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("Addresses").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__AddressesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid")).setValeur(true);
								}
							}
							else
							{
								// Adding new record
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("addresses")).opEgal(false))
								{
									if (vWD_Errorshowed.get("Addresses").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Addresses")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("Addresses").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__AddressesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid")).setValeur(true);
								}
							}
						}
					} // Addresses elements
				} // Parcours
			}
			finally
			{
				// Ends the traversal on every exit, including exceptions thrown inside the loop.
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}


			// Delete the addresses not updated or inserted
			vWD_Parcours = null;
			try
			{
				// Visits only addresses whose id__accountsid equals the imported account ID.
				// Addresses of other accounts are never touched.
				vWD_Parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("addresses"),WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),vWD_AccountsNode_ID__AccountsID,1,true);
				while (vWD_Parcours.testParcours())
				{
					// Delete this address if it is not in the update/insert table
					if (vWD_ID__AddressesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("addresses").getRubriqueSansCasseNiAccent("id__addressesid")).opEgal(false))
					{
						WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("addresses"));
					}
				}
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}


			// Contacts
			WDObjet vWD_ContactsNode = new WDInstance(new WDXMLNoeud(null));
			vWD_Parcours = null;
			try
			{
				// Same pattern as the addresses: update or insert each contact element, mark its
				// ID, then delete the unmarked stored ones.
				vWD_Parcours = WDParcoursFactory.pourTout(vWD_Node,vWD_ContactsNode,null,null,new WDChaineA("ContactsArray"),0,2);
				while (vWD_Parcours.testParcours())
				{
					// Contacts with an empty ID are skipped and left unmarked.
					if (!vWD_Parcours.getVariableParcours().get("ID__ContactsID").opEgal(""))
					{
						// Reset per contact, since the flags carry over from the previous element.
						vWD_NoUpdateNeeded.setValeur(false);

						// Check if contact exists
						vWD_RecordFound.setValeur(false);
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("contacts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__contactsid"), vWD_Parcours.getVariableParcours().get("ID__ContactsID"), 524288L ).opEgal(true))
						{
							vWD_RecordFound.setValeur(true);
							// Only update if modifydatetime has changed
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("ModifyDatetime"));
							WDObjet vWD_ModifyDt = new WDDateHeure();
							vWD_ModifyDt.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							if (WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("modifydatetime").opEgal(vWD_ModifyDt))
							{
								// Unchanged contacts are marked here, because the save branch
								// below does not run for them.
								vWD_NoUpdateNeeded.setValeur(true);

								// Set the entry in the lookuptable to true, since this is normal (record exists and did not change)
								vWD_ID__ContactsIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid")).setValeur(true);

								GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import account with ID", "Importeer account met ID ")).opPlus("\r\n").opPlus(vWD_Node.get("ID__AccountsID")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("Nothing changed", "Niets veranderd")).opPlus(WDChaineMultilangue.getString(" (contact)", " (contact)")) );
							}
						}
						else
						{
							// A new contact starts from a cleared buffer holding only its ID.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("contacts"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid").setValeur(vWD_Parcours.getVariableParcours().get("ID__ContactsID"));
						}

						if (vWD_NoUpdateNeeded.opEgal(false))
						{
							// Copy common data from the account
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(vWD_Node.get("ID__AccountsID"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(vWD_Parcours.getVariableParcours().get("ID__BoCompanyID"));
							// Datetime
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("CreateDatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("ModifyDatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							// Strings
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Gender"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("gender").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("FirstName"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("firstname").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("MiddleName"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("middlename").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("LastName"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("lastname").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("BirthName"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthname").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("BirthNamePrefix"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthnameprefix").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Initials"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("initials").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("PartnerNamePrefix"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("partnernameprefix").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("PartnerName"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("partnername").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));

							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("LanguageCode"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("languagecode").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));

							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Phone"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phone").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("PhoneExt"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("phoneext").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Fax"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("fax").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Mobile"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("mobile").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("Email"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("email").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));
							vWD_tmpNodeString.setValeur(vWD_Parcours.getVariableParcours().get("BirthPlace"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("birthplace").setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( vWD_tmpNodeString ));

							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("ismailingexcluded").setValeur(vWD_Parcours.getVariableParcours().get("IsMailingExcluded"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_1").setValeur(vWD_Parcours.getVariableParcours().get("Job_1"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_2").setValeur(vWD_Parcours.getVariableParcours().get("Job_2"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_3").setValeur(vWD_Parcours.getVariableParcours().get("Job_3"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("job_4").setValeur(vWD_Parcours.getVariableParcours().get("Job_4"));

							// Boolean
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsDeleted"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));

							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("contactnumber").setValeur(vWD_Parcours.getVariableParcours().get("ContactNumber"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("default_").setValeur(vWD_Parcours.getVariableParcours().get("Default_"));
							WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id_").setValeur(vWD_Parcours.getVariableParcours().get("ID_"));

							// As with addresses, only a successful save marks the contact. A
							// contact whose save fails is deleted in the pass below if it is
							// stored.
							if (vWD_RecordFound.opEgal(true))
							{
								// Modification of existing record
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("contacts")).opEgal(false))
								{
									if (vWD_Errorshowed.get("Contacts").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Contacts")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("Contacts").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__ContactsIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid")).setValeur(true);
								}
							}
							else
							{
								// Adding new record
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("contacts")).opEgal(false))
								{
									if (vWD_Errorshowed.get("Contacts").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Contacts")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("Contacts").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__ContactsIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid")).setValeur(true);
								}
							}
						}
					} // Contacts elements
				} // Parcours
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}

			// Delete the contacts not updated or inserted
			vWD_Parcours = null;
			try
			{
				// Deletes only contacts of this account whose ID was not marked above.
				vWD_Parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("contacts"),WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),vWD_AccountsNode_ID__AccountsID,1,true);
				while (vWD_Parcours.testParcours())
				{
					// Delete this contact if it is not in the update/insert table
					if (vWD_ID__ContactsIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("contacts").getRubriqueSansCasseNiAccent("id__contactsid")).opEgal(false))
					{
						WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("contacts"));
					}
				}
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}

			// AccountNotes
			WDObjet vWD_AccountNotesNode = new WDInstance(new WDXMLNoeud(null));
			vWD_Parcours = null;
			try
			{
				// Notes follow the same update, mark and delete pattern, plus a version check
				// against crm_synctable.
				vWD_Parcours = WDParcoursFactory.pourTout(vWD_Node,vWD_AccountNotesNode,null,null,new WDChaineA("AccountNotesArray"),0,2);
				while (vWD_Parcours.testParcours())
				{
					// Elements with an empty ID or with IsCurrent equal to 0 are skipped. A stored
					// note with no marked current element is removed by the delete pass.
					if (!vWD_Parcours.getVariableParcours().get("ID__AccountNotesID").opEgal("") && !vWD_Parcours.getVariableParcours().get("IsCurrent").opEgal(0))
					{
						// All three flags are per note. SaveOk and the sync-record flag decide the
						// sync table step after the save.
						vWD_NoUpdateNeeded.setValeur(false);
						vWD_CRM_SyncTable_RecordFound.setValeur(false);
						vWD_SaveOk.setValeur(false);

						// Check if accountnote exists
						vWD_RecordFound.setValeur(false);
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountnotesid"), vWD_Parcours.getVariableParcours().get("ID__AccountNotesID"), 524288L ).opEgal(true))
						{
							// An existing note is marked as soon as it is found, before any save.
							// A stored note present in the node is therefore kept even if its
							// update fails.
							vWD_ID__AccountNotesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid")).setValeur(true);

							vWD_RecordFound.setValeur(true);
							// Only update if modifydatetime has changed
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("Modifydatetime"));
							WDObjet vWD_ModifyDt = new WDDateHeure();
							vWD_ModifyDt.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							if (WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifydatetime").opEgal(vWD_ModifyDt))
							{
								vWD_NoUpdateNeeded.setValeur(true);
							}
						}
						else
						{
							// HH ids are assigned only in the insert branch, after the other
							// fields are copied.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid").setValeur(vWD_Parcours.getVariableParcours().get("ID__AccountNotesID"));
							// HH_ID should be saved later
						}

						// A different version number in the sync table forces an update
						IWDParcours vWD_SyncParcours = null;
						// The ID goes through an integer variable before being appended into the
						// query text. Only the numeric value ends up in the filter.
						WDObjet vWD_SyncLocalRecID = new WDEntier();
						vWD_SyncLocalRecID.setValeur(vWD_Parcours.getVariableParcours().get("ID__AccountNotesID"));
						try
						{
							// Selects the sync row for this note by TableName and LocalRecID. Only
							// the first matching row is read.
							vWD_SyncParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),null,new WDChaineA("TableName = 'AccountNotes' AND CRM_SyncTable.LocalRecID = ").opPlus(vWD_SyncLocalRecID).getString(),true);
							if (vWD_SyncParcours.testParcours())
							{
								// A version number differing from the node's value forces an
								// update, even when the modify times match.
								if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").opDiff(vWD_Parcours.getVariableParcours().get("CRM_SyncTable_VersionNumber")))
								{
									vWD_NoUpdateNeeded.setValeur(false);
								}
								// When no sync row exists this stays false, and a new sync row is
								// created after the save step.
								vWD_CRM_SyncTable_RecordFound.setValeur(true);
							}
						}
						finally
						{
							if (vWD_SyncParcours != null)
							{
								vWD_SyncParcours.finParcours();
							}
						}

						if (vWD_NoUpdateNeeded.opEgal(true))
						{
							GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import account with ID", "Importeer account met ID ")).opPlus("\r\n").opPlus(vWD_Node.get("ID__AccountsID")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("Nothing changed", "Niets veranderd")).opPlus(WDChaineMultilangue.getString(" (notes)", " (notities)")) );
						}

						// Covers new notes, changed notes and notes whose sync version differs.
						if (vWD_NoUpdateNeeded.opEgal(false))
						{
							// Copy common data from the account
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(vWD_Node.get("ID__AccountsID"));
							// Datetime
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("CreateDatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("createdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("Modifydatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notetype").setValeur(vWD_Parcours.getVariableParcours().get("NoteType"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("notedescription").setValeur(vWD_Parcours.getVariableParcours().get("NoteDescription"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("note").setValeur(vWD_Parcours.getVariableParcours().get("Note"));
							// Boolean
							GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("IsDeleted"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("iscurrent").setValeur(vWD_Parcours.getVariableParcours().get("IsCurrent"));
							WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("ismodificationofid").setValeur(vWD_Parcours.getVariableParcours().get("IsModificationOfID"));

							if (vWD_RecordFound.opEgal(true))
							{
								// Modification of existing record
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("accountnotes")).opEgal(false))
								{
									if (vWD_Errorshowed.get("AccountNotes").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Contacts")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("AccountNotes").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__AccountNotesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid")).setValeur(true);
									// We may sync
									vWD_SaveOk.setValeur(true);
								}
							}
							else
							{
								// Next HH id: highest existing one plus one
								WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("AccountNotes"), new WDChaineA("HH_ID__AccountNotesID")).opPlus(1));
								// Copy the HH id of the account to the note
								if (WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid").opSup(0) && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"), WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"), WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountsid"), 524288L ).opEgal(true))
								{
									WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("accounts").getRubriqueSansCasseNiAccent("hh_id__accountsid"));
								}
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("accountnotes")).opEgal(false))
								{
									if (vWD_Errorshowed.get("AccountNotes").opEgal(false))
									{
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
										GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("Contacts")));
										WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
										vWD_Errorshowed.get("AccountNotes").setValeur(true);
									}
								}
								else
								{
									// Mark the record as still present; records not in this lookup table are deleted afterwards
									vWD_ID__AccountNotesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid")).setValeur(true);
									// We may sync
									vWD_SaveOk.setValeur(true);
								}
							}
						} // Accountnotes update

						// Update the sync table after a save, or create its record when there is none yet
						if (vWD_SaveOk.opEgal(true) | vWD_CRM_SyncTable_RecordFound.opEgal(false))
						{
							// Save the new version number
							WDObjet vWD_VersioNumber = new WDEntier();
							vWD_VersioNumber.setValeur(vWD_Parcours.getVariableParcours().get("CRM_SyncTable_VersionNumber"));
							// Sync-row failures are only logged through fWD_addDebugText and do
							// not set the error flags.
							if (vWD_CRM_SyncTable_RecordFound.opEgal(true))
							{
								// Update the record
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(vWD_VersioNumber);
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
								{
									GWDCPGlobalProcedures.fWD_addDebugText( new WDChaineA("Error updating the sync version number record!\r\n").opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("Import_Accounts.AccountNotes") );
								}
							}
							else
							{
								// Save a new record
								WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"));
								// Both IDs come from the accountnotes buffer. This holds either
								// the found note or the one just filled for insert.
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("hh_id__accountnotesid"));
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("databasename").setValeur(GWDPMyWork.vWD_DefaultCRM_SyncTableDataBaseName);
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("tablename").setValeur("AccountNotes");
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(vWD_VersioNumber);
								// The version timestamp is the device's current date plus current
								// time.
								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumberdatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))
								{
									GWDCPGlobalProcedures.fWD_addDebugText( new WDChaineA("Error creating the sync version number record!\r\n").opPlus(WDAPIHF.hErreurInfo()), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("Import_Accounts.AccountNotes") );
								}
							}
						}
					} // accountnotes elements
				} // Parcours
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}

			// Delete the accountnotes not updated or inserted
			vWD_Parcours = null;
			try
			{
				// Deletes only this account's notes whose IDs were not marked above.
				vWD_Parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"),WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),vWD_AccountsNode_ID__AccountsID,1,true);
				while (vWD_Parcours.testParcours())
				{
					// Delete this accountnote if it is not in the update/insert table
					if (vWD_ID__AccountNotesIDsLoaded.get(WDAPIHF.getFichierSansCasseNiAccent("accountnotes").getRubriqueSansCasseNiAccent("id__accountnotesid")).opEgal(false))
					{
						WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("accountnotes"));
					}
				}
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}


			// Import maintenancecontracts of this account
			WDObjet vWD_MaintenanceContractNode = new WDInstance(new WDXMLNoeud(null));
			vWD_Parcours = null;
			try
			{
				// Maintenance contracts are updated or inserted only. No modify-time check and no
				// delete pass exist for them.
				vWD_Parcours = WDParcoursFactory.pourTout(vWD_Node,vWD_MaintenanceContractNode,null,null,new WDChaineA("MaintenanceContractsArray"),0,2);
				while (vWD_Parcours.testParcours())
				{
					// Contracts with an empty ID are skipped.
					if (!vWD_Parcours.getVariableParcours().get("ID__CRM_MaintenanceContractID").opEgal(""))
					{

						GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import maintenance contract with ID ", "Importeer onderhoudscontract met ID ")).opPlus("\r\n").opPlus(vWD_Parcours.getVariableParcours().get("ID__CRM_MaintenanceContractID")).opPlus("\r\n") );

						vWD_RecordFound.setValeur(false);
						// An existing contract keeps its stored account ID. Only new contracts get
						// the account ID from the node.
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract"), WDAPIHF.getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid"), vWD_Parcours.getVariableParcours().get("ID__CRM_MaintenanceContractID"), 524288L ).opEgal(true))
						{
							vWD_RecordFound.setValeur(true);
						}
						else
						{
							// The buffer is cleared first, so a new contract carries only the
							// account ID and contract ID plus the fields set below.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract"));
							WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(vWD_Node.get("ID__AccountsID"));
							WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid").setValeur(vWD_Parcours.getVariableParcours().get("ID__CRM_MaintenanceContractID"));
						}
						// The company ID comes from the current session, not from the contract
						// element. Both new and existing contracts get it.
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);

						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("contractnumber").setValeur(vWD_Parcours.getVariableParcours().get("ContractNumber"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("reference").setValeur(vWD_Parcours.getVariableParcours().get("Reference"));
						GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("Description"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("description").setValeur(GWDPMyWork.vWD_TmpString);

						// Date: strip the dashes
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("fromdate").setValeur(WDAPIChaine.remplace(vWD_Parcours.getVariableParcours().get("FromDate"), new WDChaineA("-"), new WDChaineA("")));
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("tilldate").setValeur(WDAPIChaine.remplace(vWD_Parcours.getVariableParcours().get("TillDate"), new WDChaineA("-"), new WDChaineA("")));

						// Boolean
						GWDPMyWork.vWD_TmpString.setValeur(vWD_Parcours.getVariableParcours().get("AutoRenew"));
						WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract").getRubriqueSansCasseNiAccent("autorenew").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));

						// A failed save shows a dialog only while the "CRM_MaintenanceContract"
						// flag is false.
						if (vWD_RecordFound.opEgal(true))
						{
							// Modification of existing record
							if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract")).opEgal(false))
							{
								if (vWD_Errorshowed.get("CRM_MaintenanceContract").opEgal(false))
								{
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_MaintenanceContract")));
									WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
									vWD_Errorshowed.get("CRM_MaintenanceContract").setValeur(true);
								}
							}
						}
						else
						{
							// Adding new record
							if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_maintenancecontract")).opEgal(false))
							{
								if (vWD_Errorshowed.get("CRM_MaintenanceContract").opEgal(false))
								{
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("CRM_MaintenanceContract")));
									WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString() );
									vWD_Errorshowed.get("CRM_MaintenanceContract").setValeur(true);
								}
							}
						}

					} // ID_ not empty
				} // Parcours
			}
			finally
			{
				if (vWD_Parcours != null)
				{
					vWD_Parcours.finParcours();
				}
			}
		}
		finally
		{
			// Always runs, balancing initExecProcGlobale.
			finExecProcGlobale();
		}
	} // Import_Accounts


// Global web service procedures: import work hours and ticket events into the local database,
// updating existing records or adding new ones and reporting errors once per table.

	/**
	 * Upserts one work-hour record from an XML node: updates the row whose ID__WorkHoursID
	 * matches, otherwise adds it. The ticket ID comes from the caller, not from the node.
	 */
	public static void fWD_import_WorkHours(WDObjet vWD_ToUseID__TicketsID, WDObjet vWD_WorkHoursNode, WDObjet vWD_ErrorShowedOfTable)
	{
		initExecProcGlobale("Import_WorkHours");
		try {
			WDObjet vWD_RecordFound = new WDBooleen();
			WDObjet ticketsID = WDParametre.traiterParametre(vWD_ToUseID__TicketsID, 1, true, 0);
			WDObjet workHoursNode = WDParametre.traiterParametreClasse(vWD_WorkHoursNode, 2, false, WDXMLNoeud.class, 111);
			WDObjet errorShowedOfTable = WDParametre.traiterParametreTableauAssociatif(vWD_ErrorShowedOfTable, 3, false, 1, null);
			// Progress text is the translated label, a line break, the record ID and another line
			// break.
			GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), (new WDChaineU(WDChaineMultilangue.getString("Import workhour with ID ","Importeer werk uur met ID "))).opPlus("\r\n").opPlus(workHoursNode.get("ID__WorkHoursID")).opPlus("\r\n"));
			vWD_RecordFound.setValeur(false);
			// 524288L: search option flags passed to hLitRecherche
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("workhours"), WDAPIHF.getRubriqueSansCasseNiAccent("id__workhoursid"), workHoursNode.get("ID__WorkHoursID"), 524288L).opEgal(true)) {
				vWD_RecordFound.setValeur(true);
			}
			else {
				// hRaz clears the buffer so fields not set below do not carry values over from a
				// previously read record into the new row.
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("workhours"));
				// The key is only set for new records; for a found record the buffer already holds
				// the same ID.
				WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__workhoursid").setValeur(workHoursNode.get("ID__WorkHoursID"));
			}
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(ticketsID);
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(workHoursNode.get("ID__BoUserID"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(workHoursNode.get("ID__BoCompanyID"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__hourtypeid").setValeur(workHoursNode.get("ID__HourTypeID"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("id__hourstatusid").setValeur(workHoursNode.get("ID__HourStatusID"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("description").setValeur(workHoursNode.get("Description"));
			// The shared global vWD_TmpString is reused for every conversion, so each value must
			// be read into it right before its conversion call.
			GWDPMyWork.vWD_TmpString.setValeur(workHoursNode.get("NoEndTimeGiven"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("noendtimegiven").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
			GWDPMyWork.vWD_TmpString.setValeur(workHoursNode.get("IsDeleted"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
			GWDPMyWork.vWD_TmpString.setValeur(workHoursNode.get("StartDateTime"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("startdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
			GWDPMyWork.vWD_TmpString.setValeur(workHoursNode.get("EndDateTime"));
			WDAPIHF.getFichierSansCasseNiAccent("workhours").getRubriqueSansCasseNiAccent("enddatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
			// The error is shown only while the table's flag in errorShowedOfTable is false and
			// then set to true, so across a batch sharing this array each table reports at most
			// one failure. Later failures stay silent.
			if ((vWD_RecordFound.opEgal(true))) {
				// hModifie runs on every update even if an error was already shown; only the
				// dialog is suppressed by the flag.
				if ((WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("workhours")).opEgal(false)) && (errorShowedOfTable.get("WorkHours").opEgal(false))) {
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!","Fout bij het aanpassen van een record in de %1 tabel!"));
					GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("WorkHours"))));
					// hErreurInfo is appended so the dialog shows the database error detail under
					// the translated message.
					WDAPIDialogue.erreur((GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
					errorShowedOfTable.get("WorkHours").setValeur(true);
				}
			}
			else {
				if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("workhours")).opEgal(false)) && (errorShowedOfTable.get("WorkHours").opEgal(false))) {
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!","Fout bij toevoegen van een record aan de  %1 tabel!"));
					GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("WorkHours"))));
					WDAPIDialogue.erreur((GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
					errorShowedOfTable.get("WorkHours").setValeur(true);
				}
			}
		}
		finally {
			// finExecProcGlobale runs in finally so it also follows the early return and any
			// exception.
			finExecProcGlobale();
		}
	}

	/**
	 * Upserts one ticket event from an XML node, like Import_WorkHours, but returns without
	 * writing when an existing record already matches on date, description and deleted flag.
	 */
	public static void fWD_import_Events(WDObjet vWD_ToUseID__TicketsID, WDObjet vWD_EventsNode, WDObjet vWD_ErrorShowedOfTable)
	{
		initExecProcGlobale("Import_Events");
		try {
			WDObjet vWD_RecordFound = new WDBooleen();
			WDObjet ticketsID = WDParametre.traiterParametre(vWD_ToUseID__TicketsID, 1, true, 0);
			WDObjet eventsNode = WDParametre.traiterParametreClasse(vWD_EventsNode, 2, false, WDXMLNoeud.class, 111);
			WDObjet errorShowedOfTable = WDParametre.traiterParametreTableauAssociatif(vWD_ErrorShowedOfTable, 3, false, 1, null);
			GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")), (new WDChaineU(WDChaineMultilangue.getString("Import event with ID ","Importeer gebeurtenis met ID "))).opPlus("\r\n").opPlus(eventsNode.get("ID__TicketEventID")).opPlus("\r\n"));
			vWD_RecordFound.setValeur(false);
			// 524288L: search option flags passed to hLitRecherche
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketeventid"), eventsNode.get("ID__TicketEventID"), 524288L).opEgal(true)) {
				vWD_RecordFound.setValeur(true);
				// The node's date is converted first so it is compared as a date-time, not as the
				// raw XML text.
				GWDPMyWork.vWD_TmpString.setValeur(eventsNode.get("EventDateTime"));
				WDObjet vWD_EventDt = new WDDateHeure();
				vWD_EventDt.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
				// Nothing to update when date, description and deleted flag are unchanged
				if ((WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdatetime").opEgal(vWD_EventDt)) && (WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdescription").opEgal(eventsNode.get("EventDescription")))) {
					GWDPMyWork.vWD_TmpString.setValeur(eventsNode.get("IsDeleted"));
					WDObjet vWD_DetetedBool = new WDBooleen();
					vWD_DetetedBool.setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
					if (WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("isdeleted").opEgal(vWD_DetetedBool)) {
						// Returning here skips the whole write, so fields other than date,
						// description and deleted flag (user, status) are not refreshed when only
						// those changed.
						return ;
					}
				}
			}
			else {
				// New record: the buffer is cleared and only the key is set before the shared
				// field assignments below.
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketevent"));
				WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketeventid").setValeur(eventsNode.get("ID__TicketEventID"));
			}
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(ticketsID);
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(eventsNode.get("ID__BoUserID"));
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("id__ticketseventstatusid").setValeur(eventsNode.get("ID__TicketsEventStatusID"));
			// The date is converted again here because the found-record branch is not always
			// taken.
			GWDPMyWork.vWD_TmpString.setValeur(eventsNode.get("EventDateTime"));
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdatetime").setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.vWD_TmpString));
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("eventdescription").setValeur(eventsNode.get("EventDescription"));
			GWDPMyWork.vWD_TmpString.setValeur(eventsNode.get("IsDeleted"));
			WDAPIHF.getFichierSansCasseNiAccent("ticketevent").getRubriqueSansCasseNiAccent("isdeleted").setValeur(fWD_xmlBoolToBool(GWDPMyWork.vWD_TmpString));
			// Error reporting follows the same once-per-table rule as in Import_WorkHours, keyed
			// on "TicketEvent".
			if ((vWD_RecordFound.opEgal(true))) {
				if ((WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketevent")).opEgal(false)) && (errorShowedOfTable.get("TicketEvent").opEgal(false))) {
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!","Fout bij het aanpassen van een record in de %1 tabel!"));
					GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("TicketEvent"))));
					WDAPIDialogue.erreur((GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
					errorShowedOfTable.get("TicketEvent").setValeur(true);
				}
			}
			else {
				if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ticketevent")).opEgal(false)) && (errorShowedOfTable.get("TicketEvent").opEgal(false))) {
					GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!","Fout bij toevoegen van een record aan de  %1 tabel!"));
					GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring, GWDPMyWork.vWD_DatabaseNameToHumanName.get("TicketEvent"))));
					WDAPIDialogue.erreur((GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
					errorShowedOfTable.get("TicketEvent").setValeur(true);
				}
			}
		}
		finally {
			finExecProcGlobale();
		}
	}


/**
 * Global procedures that copy ticket data received from the web service into the local "tickets"
 * and "ticketslink" tables.
 */
	/**
	 * Réceptionne un ticket et sa struct de lien et l'ajoute à la table "tickets" et "ticketsLink".
	 * 
	 * ATTENTION!
	 * Cette procédure est commune pour chaque cache qui reçoit des données d'un ticket, 
	 * le type de cache décide si les champs NbOfEvents et NbOfHours sont repris.
	 */
	public static void fWD_import_Ticket(final WDObjet vWD_TicketsNode, final WDObjet vWD_ErrorShowedOfTable, 
											final WDObjet vWD_Cache_GetType)
	{
		// Paired with finExecProcGlobale in the finally block, so the pairing holds even when the
		// procedure returns early after the modification-date check.
		initExecProcGlobale("Import_Ticket");
		try
		{

				final WDObjet vWD_Tickets_MainDescription = new WDChaineA();
			
			final WDObjet vWD_RecordFound = new WDBooleen();
			
			final WDObjet vWD_RecordFound_LINK = new WDBooleen();
					
			final WDObjet vWD_tmpNodeString = new WDChaineA();
			
			// Procedure XML to Tables
			
			// Paramètre
			final WDObjet ticketNode = WDParametre.traiterParametreClasse( vWD_TicketsNode,
					1, false,
					WDXMLNoeud.class,
					111 );
			
			// Paramètre
			final WDObjet errorShowedTable = WDParametre.traiterParametreTableauAssociatif( vWD_ErrorShowedOfTable,
					2, false,
					1,
					null );
			
			// These two flags decide later whether each table gets hModifie or hAjoute, so they
			// must start false for every call.
			vWD_RecordFound.setValeur(false);
			vWD_RecordFound_LINK.setValeur(false);
			
			// ------------------------------------------------------------------------------------
			// Eerste stap kijken in de 'TicketsLink' tabel of op dit linkID het record wel reeds besta.
			if(((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketslinkid"), ticketNode.get( "TicketsLink_ID__TicketsLinkID" ), 524288L)).opEgal(true)))
			{
				// The link record exists, so its buffer now holds the stored values, including the
				// stored modifydatetime compared just below.
				vWD_RecordFound_LINK.setValeur(true);
				// (Cet champ est converti en Date)
				GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_ModifyDatetime" ));
				// On vérifie la date de modification pour savoir si oui ou non il faut l'insérer dans le cache.
				final WDObjet vWD_ModifyDt = new WDDateHeure();
				// The incoming modification date is converted the same way as when it is written
				// at the end of this procedure, so an unchanged ticket compares equal here.
				vWD_ModifyDt.setValeur(fWD_xmlDateTimeToDateTime( GWDPMyWork.ms_Project.vWD_TmpString ));
				
				// Equal dates mean the cached link is already up to date. Outside test mode the
				// whole import stops here, and the tickets row is not touched either. In test mode
				// every ticket is rewritten, so writes can be exercised with unchanged data.
				if((WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("modifydatetime")).opEgal(vWD_ModifyDt))
				{
					if(!WDAPIVM.enModeTest().getBoolean())
					{
						return;
					}
				}
			}
			else
			{
				// Wis de recordbuffer:
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"));
				// Zet ook de ID:
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketslinkid")
				.setValeur(ticketNode.get( "TicketsLink_ID__TicketsLinkID" ));
			}
			// ------------------------------------------------------------------------------------
			
			if(((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tickets"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketsid"), ticketNode.get( "ID__TicketsID" ), 524288L)).opEgal(true)))
			{
				// The tickets buffer now holds the stored row. Fields not assigned below keep
				// their stored values. On the add path, hRaz has cleared them instead.
				vWD_RecordFound.setValeur(true);
			}
			else
			{
				// Wis de recordbuffer:
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tickets"));
				// Zet ook de ID:
				WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__ticketsid")
					.setValeur(ticketNode.get( "ID__TicketsID" ));			
			}
			
			// The company comes from the current session, not from the XML node.
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bocompanyid")
				.setValeur(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
			// Set the requested values:
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("summary")
				.setValeur(ticketNode.get( "Summary" ));
			
			
			// ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
			
			vWD_Tickets_MainDescription.setValeur(ticketNode.get( "MainDescription" ));
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("maindescription")
				.setValeur(vWD_Tickets_MainDescription);
									
			
			// The account fields are uppercased before fWD_dB_WriteSave, so stored names and phone
			// numbers are always in upper case.
			vWD_tmpNodeString.setValeur(ticketNode.get( "AccountName" ));
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountname")
				.setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( WDAPIChaine.majuscule(vWD_tmpNodeString) ));
			
			vWD_tmpNodeString.setValeur(ticketNode.get( "AccountContactName" ));
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountcontactname")
				.setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( WDAPIChaine.majuscule(vWD_tmpNodeString) ));
				
			vWD_tmpNodeString.setValeur(ticketNode.get( "AccountPhone" ));
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("accountphone")
				.setValeur(GWDCPGlobalProcedures.fWD_dB_WriteSave( WDAPIChaine.majuscule(vWD_tmpNodeString) ));

			
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__bouserid")
				.setValeur(ticketNode.get( "ID__BoUserID" ));
			
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("id__accountsid")
				.setValeur(ticketNode.get( "TicketsLink_ID__AccountsID" ));
			// ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
			
			
			// Alleen de lijstcaches leveren NbOfEvents en NbOfHours mee.
			if (vWD_Cache_GetType.opEgal("TicketsList") | vWD_Cache_GetType.opEgal("TicketsList_DET"))
			{
				WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("nbofevents")
					.setValeur(ticketNode.get( "NbOfEvents" ));
				WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("nbofworkhours")
					.setValeur(ticketNode.get( "NbOfHours" ));
			}
			
			// vWD_TmpString is a shared project-wide scratch value. It is overwritten several
			// times below, so read it only right after it is set.
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "StatusNote" ));
			
			
			WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("statusnote")
				.setValeur(GWDPMyWork.ms_Project.vWD_TmpString);
			
		
			
			if (vWD_RecordFound.opEgal(true))
			{
				// A failed write does not stop the import. The link record is still written
				// afterwards.
				if( WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false))
				{
					// errorShowedTable is shared across calls for one batch. Each table's error
					// dialog is shown at most once, and later failures for that table stay silent.
					if ( errorShowedTable.get( "Tickets" ).opEgal(false))
					{	
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring
							.setValeur(WDAPIChaine.chaineConstruit( GWDPMyWork.ms_Project.vWD_ErrorBuildstring, GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get( "Tickets" ) ));
						WDAPIDialogue.erreur( GWDPMyWork.ms_Project.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						errorShowedTable.get( "Tickets" ).setValeur(true);
					}
				}
			}
			else
			{
				// The new local key is the current maximum plus one. For example, a maximum of 41
				// gives 42. It must be set before hAjoute and before it is copied into the link at
				// the end.
				WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("Tickets"), new WDChaineA("HH_ID__TicketsID")).opPlus(1));
				if(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tickets")).opEgal(false))
				{
					if ( errorShowedTable.get( "Tickets" ).opEgal(false))
					{
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring
							.setValeur(WDAPIChaine.chaineConstruit( GWDPMyWork.ms_Project.vWD_ErrorBuildstring, GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get( "Tickets" ) ));
						WDAPIDialogue.erreur( GWDPMyWork.ms_Project.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						errorShowedTable.get( "Tickets" ).setValeur(true);
					}
				}
			}
			
			// Toevoegen aan cache 'TicketsLink'
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__bocompanyid").setValeur(GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID);
			
			// The link points to its ticket by the same server ID used to search the tickets
			// table.
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(ticketNode.get( "ID__TicketsID" ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(ticketNode.get( "TicketsLink_ID__AccountsID" ));

			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__ticketsstatusid").setValeur(ticketNode.get( "TicketsLink_ID__TicketsStatusID" ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ticketstatustypeid").setValeur(ticketNode.get( "TicketsLink_TicketStatusTypeID" ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("year").setValeur(ticketNode.get( "TicketsLink_Year" ));
			
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_CreateDateTime" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("createdatetime")
				.setValeur(fWD_xmlDateTimeToDateTime( GWDPMyWork.ms_Project.vWD_TmpString ));
			
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_ModifyDatetime" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("modifydatetime")
				.setValeur(fWD_xmlDateTimeToDateTime( GWDPMyWork.ms_Project.vWD_TmpString ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("rushlevel").setValeur(ticketNode.get( "TicketsLink_RushLevel" ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__regionid").setValeur(ticketNode.get( "TicketsLink_ID__RegionID" ));
			
			
			
			// The XML booleans arrive as text and go through fWD_xmlBoolToBool before they are
			// stored.
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_DontSentInvoice" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("dontsentinvoice")
				.setValeur(fWD_xmlBoolToBool( GWDPMyWork.ms_Project.vWD_TmpString ));
					
			
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_SendInvoice" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("sendinvoice")
				.setValeur(fWD_xmlBoolToBool( GWDPMyWork.ms_Project.vWD_TmpString ));
			
			
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_InvoiceOrNotUnknown" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("invoiceornotunknown")
				.setValeur(fWD_xmlBoolToBool( GWDPMyWork.ms_Project.vWD_TmpString ));
					
			
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(ticketNode.get( "TicketsLink_IsMaintananceContract" ));
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("ismaintanancecontract")
				.setValeur(fWD_xmlBoolToBool( GWDPMyWork.ms_Project.vWD_TmpString ));
			
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("id__crm_maintenancecontractid").setValeur(ticketNode.get( "Ticketslink_ID__CRM_MaintenanceContractID" ));
			
			
			//  Extra velden:
			//-----------------------------------------------------------------------
			// Deel 1 ID__BoUserID_1 - ID__BoUserID_10
			// Deel 2 ID__TicketsGroupID_1 - ID__TicketsGroupID_5
			WDObjet vWD_i = new WDEntier(1);
			
			// Fills TicketsLink.ID__BoUserID_1 through _10 from one comma-separated value, by
			// position. For example, "5,7,9" puts 5 in _1, 7 in _2 and 9 in _3. The fields are
			// addressed by name through indirection, so renaming them breaks this loop silently.
			while(vWD_i.opInfEgal(10))
			{
					// Sla de waarde op
					WDIndirection.get(new WDChaineA("TicketsLink.ID__BoUserID_").opPlus( vWD_i ).getString()).
						setValeur(WDAPIChaine.extraitChaine(ticketNode.get( "TicketsLink_ID__BoUserID_Values" ), vWD_i.getInt(), new WDChaineA(",")));	
				
					vWD_i.opInc();
			}
			
			WDObjet vWD_i1 = new WDEntier(1);
			
			// Fills TicketsLink.ID__TicketsGroupID_1 through _5 the same way, from a second
			// comma-separated value.
			while(vWD_i1.opInfEgal(5))
			{
					// Sla de waarde op
					WDIndirection.get(new WDChaineA("TicketsLink.ID__TicketsGroupID_").opPlus(vWD_i1).getString()).
						setValeur(WDAPIChaine.extraitChaine(ticketNode.get( "TicketsLink_ID__TicketsGroupID_Values" ), vWD_i1.getInt(), new WDChaineA(",")));	
				
					vWD_i1.opInc();
			}
			
			// Copies the local ticket key from the tickets buffer. This must run after the tickets
			// row has been modified or added, so that a newly assigned key is the one copied.
			WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketsid").setValeur(
					WDAPIHF.getFichierSansCasseNiAccent("tickets").getRubriqueSansCasseNiAccent("hh_id__ticketsid"));
			
			// The choice between hModifie and hAjoute uses the result of the first search on the
			// link ID, made before any fields were changed.
			if(vWD_RecordFound_LINK.opEgal(true))
			{
				if( WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(false))
				{
					if ( errorShowedTable.get( "TicketsLink" ).opEgal(false))
					{						
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring
							.setValeur(WDAPIChaine.chaineConstruit( GWDPMyWork.ms_Project.vWD_ErrorBuildstring, GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get( "TicketsLink" ) ));
						WDAPIDialogue.erreur( GWDPMyWork.ms_Project.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						errorShowedTable.get( "TicketsLink" ).setValeur(true);
					}
				}
			}
			else
			{
				// The new link key is its own maximum plus one, independent of the ticket key.
				WDAPIHF.getFichierSansCasseNiAccent("ticketslink").getRubriqueSansCasseNiAccent("hh_id__ticketslinkid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("TicketsLink"), new WDChaineA("HH_ID__TicketsLinkID")).opPlus(1));
				if(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ticketslink")).opEgal(false))
				{
					if ( errorShowedTable.get( "TicketsLink" ).opEgal(false))
					{							
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring
							.setValeur(WDAPIChaine.chaineConstruit( GWDPMyWork.ms_Project.vWD_ErrorBuildstring, GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get( "TicketsLink" ) ));
						WDAPIDialogue.erreur( GWDPMyWork.ms_Project.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						errorShowedTable.get( "TicketsLink" ).setValeur(true);
					}
				}
			}
			// Only ticketslink is closed here, and only on the full path. The tickets file is left
			// open.
			WDAPIHF.hFerme(WDAPIHF.getFichierSansCasseNiAccent("ticketslink"));
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	

	public static void fWD_import_Ticket( WDObjet vWD_TicketsNode, WDObjet vWD_ErrorShowedOfTable)
	{
		fWD_import_Ticket(vWD_TicketsNode, vWD_ErrorShowedOfTable, new WDChaineA(""));
	}

	public static void fWD_import_CRM_SyncTable( WDObjet vWD_CRM_SyncTableNode, WDObjet vWD_ErrorShowedOfTable)
	{
		initExecProcGlobale("Import_CRM_SyncTable");
		try
		{
			WDObjet vWD_RecordExists = new WDBooleen();
			WDObjet vWD_TableName__String = new WDChaineA();
			WDObjet vWD_LocalRecID__Numeric = new WDEntier();
			vWD_CRM_SyncTableNode = WDParametre.traiterParametreClasse(vWD_CRM_SyncTableNode,1,false,WDXMLNoeud.class, 111);
			vWD_ErrorShowedOfTable = WDParametre.traiterParametreTableauAssociatif(vWD_ErrorShowedOfTable,2,false,1,null);
			vWD_RecordExists.setValeur(false);
			GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0),new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")),new WDChaineU(WDChaineMultilangue.getString("Import version table: ", "Importeren van versie tabel: ")).opPlus("\r\n").opPlus(vWD_CRM_SyncTableNode.get("TableName")).opPlus("->").opPlus(vWD_CRM_SyncTableNode.get("LocalRecID")).opPlus("\r\n"));
			vWD_TableName__String.setValeur(vWD_CRM_SyncTableNode.get("TableName"));
			vWD_LocalRecID__Numeric.setValeur(vWD_CRM_SyncTableNode.get("LocalRecID"));
			IWDParcours parcours_1 = null;
			try
			{
				parcours_1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),null,new WDChaineA("TableName = '").opPlus(vWD_TableName__String).opPlus("' AND LocalRecID = ").opPlus(vWD_LocalRecID__Numeric).getString(),true);
				if (parcours_1.testParcours() != false)
				{
					GWDPMyWork.ms_Project.vWD_TmpString.setValeur(vWD_CRM_SyncTableNode.get("VersionNumberDateTime"));
					WDObjet vWD_PXMLDateTime = new WDDateHeure();
					vWD_PXMLDateTime.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.ms_Project.vWD_TmpString));
					if (WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumberdatetime").opEgal(vWD_PXMLDateTime)
						& WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").opEgal(vWD_CRM_SyncTableNode.get("VersionNumber")))
					{
						GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0),new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")),new WDChaineA("Importeren van versie tabel: \r\n").opPlus(vWD_TableName__String).opPlus("->").opPlus(vWD_LocalRecID__Numeric).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("Nothing changed", "Niets veranderd")));
					}
					vWD_RecordExists.setValeur(true);
				}
			}
			finally
			{
				if (parcours_1 != null)
				{
					parcours_1.finParcours();
				}
			}

			if (vWD_RecordExists.opEgal(false) != false)
			{
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"));
				WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("databasename").setValeur(vWD_CRM_SyncTableNode.get("DataBaseName"));
				WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("tablename").setValeur(vWD_CRM_SyncTableNode.get("TableName"));
				WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(vWD_CRM_SyncTableNode.get("LocalRecID"));
			}

			WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("id__bouserid").setValeur(vWD_CRM_SyncTableNode.get("ID__BoUserID"));
			WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(vWD_CRM_SyncTableNode.get("VersionNumber"));
			GWDPMyWork.ms_Project.vWD_TmpString.setValeur(vWD_CRM_SyncTableNode.get("VersionNumberDateTime"));
			Column rubriqueVersionNumberDateTime = WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumberdatetime");
			rubriqueVersionNumberDateTime.setValeur(fWD_xmlDateTimeToDateTime(GWDPMyWork.ms_Project.vWD_TmpString));
			WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").setValeur(false);
			WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("forceupdate").setValeur(false);
			if (vWD_RecordExists.opEgal(true) != false)
			{
				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false) != false)
				{
					if (vWD_ErrorShowedOfTable.get("CRM_SyncTable").opEgal(false) != false)
					{
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error modifying a record of the %1 table!", "Fout bij het aanpassen van een record in de %1 tabel!"));
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring,GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get("CRM_SyncTable")));
						WDAPIDialogue.erreur(GWDPMyWork.ms_Project.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						vWD_ErrorShowedOfTable.get("CRM_SyncTable").setValeur(true);
					}
				}
			}
			else
			{
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false) != false)
				{
					if (vWD_ErrorShowedOfTable.get("CRM_SyncTable").opEgal(false) != false)
					{
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Error with adding a record to the %1 table!", "Fout bij toevoegen van een record aan de  %1 tabel!"));
						GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring,GWDPMyWork.ms_Project.vWD_DatabaseNameToHumanName.get("CRM_SyncTable")));
						WDAPIDialogue.erreur(GWDPMyWork.ms_Project.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						vWD_ErrorShowedOfTable.get("CRM_SyncTable").setValeur(true);
					}
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}



  public static WDObjet fWD_searchAccounts(WDObjet vWD_FilterArray) {
    return fWD_searchAccounts(vWD_FilterArray, new WDChaineA(""));
  }

  public static WDObjet fWD_searchAccounts(WDObjet vWD_FilterArray, WDObjet vWD_LooperControlToLoad) { initExecProcGlobale("SearchAccounts"); try {
      WDObjet vWD_PostData = new WDChaineA();
      WDVarNonAllouee vSouvenir_1 = WDVarNonAllouee.ref;
      WDObjet vWD_SearchAccountsFilter = WDParametre.traiterParametreTableauAssociatif(vWD_FilterArray, 1, false, 19, null);

      if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal(""))
      {
        fWD_getSessionKey();
      }

      vWD_PostData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:SearchAccounts>\r\n<SearchAccountsData>\r\n<ID__BoCompanyID>")
          .opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID)
          .opPlus("</ID__BoCompanyID>\r\n<SessionKey>")
          .opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey)
          .opPlus("</SessionKey>\r\n<Language>")
          .opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language)
          .opPlus("</Language>\r\n\r\n<AccountFiltersArray>\r\n<FilterName>FROM_MODIFY_DATETIME</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("FROM_MODIFY_DATETIME"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>SpecificID__Account_IDs</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("SpecificID__Account_IDs"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>LIMIT_RECORDS</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("LIMIT_RECORDS"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>EXT_CODE</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("EXT_CODE"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>FROM_MODIFY_DATETIME</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("FROM_MODIFY_DATETIME"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>NAME</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("NAME"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>SEARCH_IN_CONTACTS</FilterName>\r\n<FilterValue>")
          .opPlus(WDAPIChaine.val(vWD_SearchAccountsFilter.get("SEARCH_IN_CONTACTS")))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>SEARCH_IN_ADDRESSES</FilterName>\r\n<FilterValue>")
          .opPlus(WDAPIChaine.val(vWD_SearchAccountsFilter.get("SEARCH_IN_ADDRESSES")))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>ADDRESS</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("ADDRESS"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>CITY</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("CITY"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>POSTALCODE</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("POSTALCODE"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>PHONE</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("PHONE"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>CustomOrder_ACCOUNT</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("CustomOrder_ACCOUNT"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>SEARCH_ONLY_SUSPECT_PROSPECT</FilterName>\r\n<FilterValue>")
          .opPlus(vWD_SearchAccountsFilter.get("SEARCH_ONLY_SUSPECT_PROSPECT"))
          .opPlus("</FilterValue>\r\n</AccountFiltersArray>\r\n<AccountFiltersArray>\r\n<FilterName>LoadOpeninhours</FilterName>\r\n<FilterValue>1</FilterValue>\r\n</AccountFiltersArray>\r\n</SearchAccountsData>\r\n</urn:SearchAccounts>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));

      GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
      GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Search for accounts","Accounts zoeken"));

      WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
      vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("SearchAccounts")));

      if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
        return new WDBooleen(true);

      if (WDAPIChaine.val(vWD_ResultDoc.get("SearchAccountsResult").get("ErrorCode")).opDiff(0))
      {
          GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
          GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SearchAccounts: ").opPlus(vWD_ResultDoc.get("SearchAccountsResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("SearchAccountsResult").get("ErrorCode")).opPlus(")"),
          new WDBooleen(true),
          new WDBooleen(true),
          new WDBooleen(false),
          new WDEntier(999),
          new WDChaineA("SearchAccounts"));
        return new WDBooleen(false);
      }
      else
        if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
      {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
        GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SearchAccounts: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"),
        new WDBooleen(true),
        new WDBooleen(true),
        new WDBooleen(false),
        new WDEntier(999),
        new WDChaineA("SearchAccounts"));
        return new WDBooleen(false);
      }
      else
        if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
      {
        GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
        GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("SearchAccounts: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"),
        new WDBooleen(true),
        new WDBooleen(true),
        new WDBooleen(false),
        new WDEntier(999),
        new WDChaineA("SearchAccounts"));
        return new WDBooleen(false);
      }

      vSouvenir_1 = WDVarNonAllouee.ref;
      WDObjet vWD_ErrorShowedOfTable = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 1);

      GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Receiving","Ontvangen")), new WDChaineU(WDChaineMultilangue.getString("Receive accounts and save","Accounts ontvangen en opslaan")));

      WDObjet vWD_ToUseID__AccountsID = new WDEntier();
      WDObjet vWD__Address = new WDChaineA();
      WDObjet vWD__ContactName = new WDChaineA();
      WDObjet vWD__Phones = new WDChaineA();

      vSouvenir_1 = WDVarNonAllouee.ref;
      WDObjet vWD_AccountsNode = new WDInstance(new WDXMLNoeud(null));

      // Walk every AccountsArray node of the result, importing each account
      IWDParcours vSouvenir_2 = null;
      try
      {
        vSouvenir_2 = WDParcoursFactory.pourTout(
        vWD_ResultDoc.get("SearchAccountsResult"),
        vWD_AccountsNode,
        null,
        null,
        new WDChaineA("AccountsArray"),
        0,
        2);
        while(vSouvenir_2.testParcours())
        {
          if ((!vSouvenir_2.getVariableParcours().isNull() && vSouvenir_2.getVariableParcours().get("ID__AccountsID").opSup(0)))
          {
            GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0), new WDChaineU(WDChaineMultilangue.getString("Receiving","Ontvangen")), new WDChaineA("Ontvangen van account '").opPlus(vSouvenir_2.getVariableParcours().get("Name")).opPlus("' "));

            fWD_import_Accounts(vSouvenir_2.getVariableParcours(), vWD_ErrorShowedOfTable);
            if (vWD_LooperControlToLoad.opDiff(""))
            {
              vWD__Address.setValeur("");
              vWD__Phones.setValeur("");
              vWD__ContactName.setValeur("");
              vWD_ToUseID__AccountsID.setValeur(vSouvenir_2.getVariableParcours().get("ID__AccountsID"));

              vSouvenir_1 = WDVarNonAllouee.ref;
              WDObjet vWD_AccountDataResult_ = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
              vWD_AccountDataResult_.setValeur(GWDCPGlobalProcedures.fWD_loadAccountDetails(vWD_ToUseID__AccountsID));

              if (vWD_AccountDataResult_.get("CONTACTS").opDiff(""))
                vWD__ContactName.setValeur(vWD__ContactName.opPlus(new WDChaineOptionnelle(",").opPlus(vWD_AccountDataResult_.get("CONTACTS"))));
              if (vWD_AccountDataResult_.get("PHONES").opDiff(""))
                vWD__Phones.setValeur(vWD__Phones.opPlus(new WDChaineOptionnelle(",").opPlus(vWD_AccountDataResult_.get("PHONES"))));
              if (vWD_AccountDataResult_.get("ADDRESSES").opDiff(""))
                vWD__Address.setValeur(vWD__Address.opPlus(new WDChaineOptionnelle(",").opPlus(vWD_AccountDataResult_.get("ADDRESSES"))));

              WDAPIZoneRepetee.zoneRepeteeAjouteLigne(vWD_LooperControlToLoad, new WDObjet[]{
              vSouvenir_2.getVariableParcours().get("ID__AccountsID"),
              vSouvenir_2.getVariableParcours().get("Name"),
              vWD__Address,
              vWD__ContactName,
              vWD__Phones});
            }
          }
        }
      }
      finally
      {
        if (vSouvenir_2 != null)
        {
          vSouvenir_2.finParcours();
        }
      }

      return new WDBooleen(true);
    } finally { finExecProcGlobale(); }
  }

  public static WDObjet fWD_xmlBoolToBool(WDObjet vWD_Value) { initExecProcGlobale("XmlBoolToBool"); try {
      vWD_Value = WDParametre.traiterParametre(vWD_Value, 1, true, 19);

      if (WDAPIChaine.majuscule(vWD_Value).opEgal("TRUE")|vWD_Value.opEgal("1"))
        return new WDBooleen(true);
      else
        return new WDBooleen(false);
    } finally { finExecProcGlobale(); }
  }

	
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
	

// Global procedures that call the back-office SOAP web service.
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

	// Fetches the cached tickets from the web service and imports them, with their groups,
	// group links, events, work hours, accounts and CRM sync records, into the local database.
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues, WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum, WDObjet vWD_TicketsTillDateTime, WDObjet vWD__FILTER_TooOldDaysBack, WDObjet vWD_DontSyncToServerFirst)
	{
		try {initExecProcGlobale("GetTicketsCached");
			// The ordinals passed to traiterParametre run 1 to 6 and then 8. The seventh
			// parameter, the too-old-days filter, is never normalised and is placed into the
			// request exactly as it was received.
			WDObjet filterType = WDParametre.traiterParametre(vWD_FilterType, 1, true, 0);
			WDObjet cacheGetType = WDParametre.traiterParametre(vWD_Cache_GetType, 2, true, 0);
			WDObjet ticketsListIds = WDParametre.traiterParametre(vWD_GetTypeValues, 3, true, 0);
			WDObjet periodBackType = WDParametre.traiterParametre(vWD__FILTER_PeriodBackType, 4, true, 0);
			WDObjet periodBackNum = WDParametre.traiterParametre(vWD__FILTER_PeriodBackTypeNum, 5, true, 0);
			WDObjet TicketsTillDateTime = WDParametre.traiterParametre(vWD_TicketsTillDateTime, 6, true, 19);
			WDObjet DontSyncToServerFirst = WDParametre.traiterParametre(vWD_DontSyncToServerFirst, 8, true, 0);

			WDObjet ResultDoc = new WDInstance(new WDXMLDocument());

			WDObjet CashedPagesString = new WDChaineA();
			WDObjet DateTime_And_ID_Values_STR = new WDChaineA();
			WDObjet Last_HashOfGroupTicketIds_OfGroup = new WDChaineA();
			WDObjet Current_HashOfGroupTicketIds_OfGroup = new WDChaineA();


			// Every return path below re-enables standby with sysMiseEnVeille(1,1). Any new early
			// return must do the same, or the device stays prevented from sleeping after this
			// call.
			if (!WDAPIVM.enModeTest().getBoolean())
			{
				WDAPIBatterie.sysMiseEnVeille(1,0);

			}



			if (DontSyncToServerFirst.opEgal(false))
			{
				WDObjet vWD_TmpQuestionString = new WDChaineA();

				vWD_TmpQuestionString.setValeur((WDChaineMultilangue.getString("Sync to server (%1) failed! Do you want to override the changes of you device with the one of the server?","Sync naar de server (%1) mislukt! Wilt u de wijzigingen van uw apparaat overschrijven met die van de server?")));
				// The three record types are synced one at a time, and a later type is tried only
				// when the earlier one succeeded. The first failure decides the question text, and
				// no further types are synced after it.
				if(fWD_syncRecordByType(new WDChaineA("Tickets")).opEgal(false))
				{
					vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString,new WDChaineA("Tickets")));
					// Answering "no" stops the whole refresh with a true result, so the device
					// keeps its unsynced changes. Answering "yes" goes on and lets the server data
					// overwrite them.
					if(WDAPIDialogue.ouiNon(new WDEntier(0) , new String[]{vWD_TmpQuestionString.getString()}).opEgal(false))
					{
						if (!WDAPIVM.enModeTest().getBoolean())
						{
							WDAPIBatterie.sysMiseEnVeille(1,1);

						}


						WDObjet vWD_Result = new WDBooleen(true); return vWD_Result ;
					}

				}
				else
				{
					if(fWD_syncRecordByType(new WDChaineA("WorkHours")).opEgal(false))
					{
						vWD_TmpQuestionString.setValeur((WDAPIChaine.chaineConstruit(vWD_TmpQuestionString,new WDChaineU(WDChaineMultilangue.getString("Work hours","Werkuren")))));
						if(WDAPIDialogue.ouiNon(new WDEntier(0) , new String[]{vWD_TmpQuestionString.getString()}).opEgal(false))
						{
							if (!WDAPIVM.enModeTest().getBoolean())
							{
								WDAPIBatterie.sysMiseEnVeille(1,1);

							}


							WDObjet vWD_Result = new WDBooleen(true); return vWD_Result ;
						}

					}
					else
					{
						if(fWD_syncRecordByType(new WDChaineA("TicketEvent")).opEgal(false))
						{
							vWD_TmpQuestionString.setValeur((WDAPIChaine.chaineConstruit(vWD_TmpQuestionString,new WDChaineU(WDChaineMultilangue.getString("Events","Gebeurtenissen")))));
							if(WDAPIDialogue.ouiNon(new WDEntier(0) , new String[]{vWD_TmpQuestionString.getString()}).opEgal(false))
							{
								if (!WDAPIVM.enModeTest().getBoolean())
								{
									WDAPIBatterie.sysMiseEnVeille(1,1);

								}


								WDObjet vWD_Result = new WDBooleen(true); return vWD_Result ;
							}

						}

					}

				}

			}

			WDObjet vWD__FILTER_TicketsTillDateTime = new WDDateHeure();
			vWD__FILTER_TicketsTillDateTime.setValeur(TicketsTillDateTime);

			WDObjet vWD_LastTicketsCollection_UpdateDateTime = new WDChaineA();
			vWD_LastTicketsCollection_UpdateDateTime.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("LastTicketsCollection_UpdateDateTime_").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));

			WDObjet vWD_UseWebserviceCacheSystem_ = new WDBooleen();
			vWD_UseWebserviceCacheSystem_.setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_UseWebserviceCacheSystem);
			if (vWD_UseWebserviceCacheSystem_.opEgal(true))
			{
			}


			WDObjet vWD_ExtraFiltersString = new WDChaineA();

			WDObjet vWD_RenewCache_VALUE = new WDChaineA();
			// RenewCache is "0" unless the filter type is "BuildCache". Only that branch asks the
			// server to rebuild its cache.
			vWD_RenewCache_VALUE.setValeur("0");


			{
				boolean bcase_0 = false;
				WDObjet expression_switch_0 = filterType;
				// This is a single-case switch written as an if chain. A filter type other than
				// the two listed adds no extra filters, and that includes "GetGroupsCache", which
				// is still handled by the group import below.
				if(false
					 || (bcase_0=expression_switch_0.opEgal("BuildCache"))
				) {
					vWD_RenewCache_VALUE.setValeur("1");
					vWD_ExtraFiltersString.setValeur(vWD_ExtraFiltersString.opPlus("\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>PeriodFilter_UseModifyDateTime</FilterName>\r\n"
					 + "<FilterValue>0</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"
					 + "\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>FetchCompactStructure</FilterName>\r\n"
					 + "<FilterValue>1</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"
					 + "\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>DontLoadWorkHours</FilterName>\r\n"
					 + "<FilterValue>1</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"
					 + "\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>OnlyCountEvents</FilterName>\r\n"
					 + "<FilterValue>1</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"
					 + "\r\n"
					 + "\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>OrderByFieldsAndDirection</FilterName>\r\n"
					 + "<FilterValue>CreateDateTime DESC</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"));
				}
				else if(false
					 || (bcase_0=expression_switch_0.opEgal("Tickets_and_Accounts"))
				) {
					vWD_ExtraFiltersString.setValeur(vWD_ExtraFiltersString.opPlus(new WDChaineA("\r\n"
					 + "<TicketFiltersArray>\r\n"
					 + "<FilterName>Cache_GetType</FilterName>\r\n"
					 + "<FilterValue>").opPlus(cacheGetType).opPlus("</FilterValue>\r\n"
					 + "</TicketFiltersArray>\r\n"
					 + "\r\n"
					 + "\r\n")));
					// "TicketsList" asks for the compact structure with no work hours, event
					// counts only and no sync records. "TicketsList_DET" sets all four of those
					// flags to 0 and gets full detail. Any other value sends only the
					// Cache_GetType filter.
					if (cacheGetType.opEgal("TicketsList"))
					{
						vWD_ExtraFiltersString.setValeur(vWD_ExtraFiltersString.opPlus(new WDChaineA("\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>TicketsListIds</FilterName>\r\n"
						 + "<FilterValue>").opPlus(ticketsListIds).opPlus("</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>FetchCompactStructure</FilterName>\r\n"
						 + "<FilterValue>1</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>DontLoadWorkHours</FilterName>\r\n"
						 + "<FilterValue>1</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>OnlyCountEvents</FilterName>\r\n"
						 + "<FilterValue>1</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>NoSyncRecords</FilterName>\r\n"
						 + "<FilterValue>1</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n")));
					}
					else	if (cacheGetType.opEgal("TicketsList_DET"))
					{
						vWD_ExtraFiltersString.setValeur(vWD_ExtraFiltersString.opPlus(new WDChaineA("\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>TicketsListIds</FilterName>\r\n"
						 + "<FilterValue>").opPlus(ticketsListIds).opPlus("</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>FetchCompactStructure</FilterName>\r\n"
						 + "<FilterValue>0</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>DontLoadWorkHours</FilterName>\r\n"
						 + "<FilterValue>0</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>OnlyCountEvents</FilterName>\r\n"
						 + "<FilterValue>0</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n"
						 + "\r\n"
						 + "<TicketFiltersArray>\r\n"
						 + "<FilterName>NoSyncRecords</FilterName>\r\n"
						 + "<FilterValue>0</FilterValue>\r\n"
						 + "</TicketFiltersArray>\r\n")));
					}

				}

			}

			WDObjet vWD_PostData = new WDChaineA();
			// The request is built by plain string concatenation with no XML escaping. Session
			// fields, filter values and the ticket-id list must therefore hold no markup
			// characters, or the envelope becomes malformed.
			vWD_PostData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n"
			 + "<soapenv:Header/>\r\n"
			 + "<soapenv:Body>\r\n"
			 + "<urn:GetTicketsCached>\r\n"
			 + "<GetTicketsCachedData>\r\n"
			 + "<ID__BoCompanyID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n"
			 + "<ID__BoUserID>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opPlus("</ID__BoUserID>\r\n"
			 + "<SessionKey>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey).opPlus("</SessionKey>\r\n"
			 + "<Language>").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n"
			 + "<Filter_PeriodBackType>").opPlus(periodBackType).opPlus("</Filter_PeriodBackType>\r\n"
			 + "<Filter_PeriodBackNum>").opPlus(periodBackNum).opPlus("</Filter_PeriodBackNum>\r\n"
			 + "<Filter_TooOldDaysBack>").opPlus(vWD__FILTER_TooOldDaysBack).opPlus("</Filter_TooOldDaysBack>\r\n"
			 + "<TicketsTillDate>").opPlus(fWD_dateTimeToXmlDateTime(vWD__FILTER_TicketsTillDateTime)).opPlus("</TicketsTillDate>\r\n"
			 + "\r\n"
			 + "<TicketFiltersArray>\r\n"
			 + "<FilterName>UseWebserviceCacheSystem</FilterName>\r\n"
			 + "<FilterValue>").opPlus(vWD_UseWebserviceCacheSystem_).opPlus("</FilterValue>\r\n"
			 + "</TicketFiltersArray>\r\n"
			 + "<TicketFiltersArray>\r\n"
			 + "<FilterName>LastTicketsCollection_UpdateDateTime</FilterName>\r\n"
			 + "<FilterValue>").opPlus(vWD_LastTicketsCollection_UpdateDateTime).opPlus("</FilterValue>\r\n"
			 + "</TicketFiltersArray>\r\n"
			 + "\r\n"
			 + "<TicketFiltersArray>\r\n"
			 + "<FilterName>RenewCache</FilterName>\r\n"
			 + "<FilterValue>").opPlus(vWD_RenewCache_VALUE).opPlus("</FilterValue>\r\n"
			 + "</TicketFiltersArray>\r\n"
			 + "\r\n").opPlus(vWD_ExtraFiltersString).opPlus("\r\n"
			 + "\r\n"
			 + "<TicketFiltersArray>\r\n"
			 + "<FilterName>CREATE_SELECTION</FilterName>\r\n"
			 + "<FilterValue>1</FilterValue>\r\n"
			 + "</TicketFiltersArray>\r\n"
			 + "\r\n"
			 + "\r\n"
			 + "\r\n"
			 + "\r\n"
			 + "</GetTicketsCachedData>\r\n"
			 + "</urn:GetTicketsCached>\r\n"
			 + "</soapenv:Body>\r\n"
			 + "</soapenv:Envelope>"));
			GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
			GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(new WDChaineU(WDChaineMultilangue.getString("Receive tickets","Tickets ontvangen")).opPlus(" (cached)"));

			// The reply is read only after the offline-mode check below, so in offline mode any
			// result or error it holds is ignored and the call still reports success.
			ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData,new WDChaineA("GetTicketsCached")));

			if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
			{
				if (!WDAPIVM.enModeTest().getBoolean())
				{
					WDAPIBatterie.sysMiseEnVeille(1,1);

				}


				WDObjet vWD_Result = new WDBooleen(true); return vWD_Result ;
			}
			else	if (WDAPIChaine.val(ResultDoc.get("GetTicketsCachedResult").get("ErrorCode")).opDiff(0))
			{
				// Code 899 means the session expired. A new session key is requested, but this
				// call still returns false, so the caller has to retry to get the tickets.
				if (ResultDoc.get("GetTicketsCachedResult").get("ErrorCode").opEgal(899))
				{
					WDAPIToast.toastAffiche((WDChaineMultilangue.getString("Session expired...","Sessie verlopen...")),0,1,1);
					fWD_getSessionKey();

					if (!WDAPIVM.enModeTest().getBoolean())
					{
						WDAPIBatterie.sysMiseEnVeille(1,1);

					}


					WDObjet vWD_Result = new WDBooleen(false); return vWD_Result ;
				}
				else
				{
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(ResultDoc.get("GetTicketsCachedResult").get("ErrorDescription")).opPlus(" (code ").opPlus(ResultDoc.get("GetTicketsCachedResult").get("ErrorCode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTickets"));

					if (!WDAPIVM.enModeTest().getBoolean())
					{
						WDAPIBatterie.sysMiseEnVeille(1,1);

					}


					WDObjet vWD_Result = new WDBooleen(false); return vWD_Result ;
				}

			}
			else	if (ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
			{
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99) , new WDChaineA("") , new WDChaineA(""));

				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTickets"));

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					WDAPIBatterie.sysMiseEnVeille(1,1);

				}


				WDObjet vWD_Result = new WDBooleen(false); return vWD_Result ;
			}

			else	if (ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
			{
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99) , new WDChaineA("") , new WDChaineA(""));

				GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetTickets: ").opPlus(ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTickets"));

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					WDAPIBatterie.sysMiseEnVeille(1,1);

				}


				WDObjet vWD_Result = new WDBooleen(false); return vWD_Result ;
			}

			// The keys are table names. The map makes sure each table's add or modify error dialog
			// appears at most once per run, instead of once per failing record.
			WDObjet vWD_ErrorShowedOfTABLE = new WDTableauAssociatif(0, new WDChaineU("") , 19, 0, 1);

			if (!WDAPIVM.enModeTest().getBoolean())
			{
				// Any transaction left open by an earlier, interrupted run is cancelled first, so
				// that the hTransactionDebut calls below start cleanly.
				WDAPIHF.hTransactionAnnule();
			}
			if (filterType.opEgal("BuildCache") | filterType.opEgal("GetGroupsCache"))
			{
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Importing ticket groups","Ticket groepen importeren")).opPlus("\r\n") , new WDEntier(-1) , new WDEntier(0) , new WDEntier(6) , WDAPIDessin.rvb(0,0,0) , new WDChaineA("LEFT"));

				WDObjet GroupTicketIds = new WDChaineA();
				WDObjet vWD_TicketIdsOfGroup = new WDTableauAssociatif(0, new WDChaineU("") , 19, 0, 1);
				WDObjet vWD_ExistingTicketIdsOfGroup = new WDTableauAssociatif(0, new WDChaineU("") , 19, 0, 1);
				WDObjet vWD_LinksAdded = new WDEntier();
				vWD_LinksAdded.setValeur(0);


				// CurrentCachedTickets is cleared before the groups are processed. If the import
				// fails part of the way through, no stale list is left behind.
				GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2),new WDChaineA("CurrentCachedTickets"),new WDChaineA(""),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					// The transaction covers only TicketGroup and GroupLinks. If it fails to
					// start, the failure is only logged and the import goes on without transaction
					// protection.
					if (WDAPIHF.hTransactionDebut(GWDPMyWork.vWD_TempDir.opPlus("Transaction.trs").getString(),new WDChaineA("TicketGroup,GroupLinks").getString()).opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionStart ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[0]"));
					}
				}

				WDObjet vWD_i = new WDEntier();
				// Group ids are fixed at 1 to 13. Each one maps to the response node
				// TicketsByGroup_<i>, and a group beyond 13 would need both this bound and the two
				// switches below to be extended.
				for(vWD_i.setValeur(1); vWD_i.opInfEgal(13); vWD_i.opInc()){

					Last_HashOfGroupTicketIds_OfGroup.setValeur(GWDCPGlobalProcedures.fWD_getSetting(new WDEntier(2),new WDChaineA("Last_HashOfGroupTicketIds_GRP_").opPlus(vWD_i),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));
					{
						boolean bcase_3 = false;
						WDObjet expression_switch_3 = vWD_i;
						if(false
							 || (bcase_3=expression_switch_3.opEgal(1))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(2))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(3))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(4))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(5))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(6))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(7))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(8))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(9))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(10))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(11))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(12))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("HashOfGroupTicketIds"));
						}
						else if(false
							 || (bcase_3=expression_switch_3.opEgal(13))
						) {
							Current_HashOfGroupTicketIds_OfGroup.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("HashOfGroupTicketIds"));
						}

					}

					// Group unchanged since the last import: only reset its cached pages
					if (Current_HashOfGroupTicketIds_OfGroup.opEgal(Last_HashOfGroupTicketIds_OfGroup) & Last_HashOfGroupTicketIds_OfGroup.opDiff("") & Current_HashOfGroupTicketIds_OfGroup.opDiff("") && WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"),WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketgroupid"),vWD_i,524288L).opEgal(true) && WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").opDiff(""))
					{
						// Skipped groups still have their cached-page setting cleared, just like
						// the groups that are reimported.
						CashedPagesString.setValeur(GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2),new WDChaineA("TicketGroup_").opPlus(vWD_i).opPlus("_CashedPages"),new WDChaineA(""),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));

					}
					else
					{
						try 
						{
							// This read positions the ticketgroup record, and the hModifie further
							// down writes that record back. Nothing between this read and hModifie
							// may read ticketgroup again.
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"),WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketgroupid"),vWD_i,524288L).opEgal(true))
							{
								GroupTicketIds.setValeur("");

								CashedPagesString.setValeur(GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2),new WDChaineA("TicketGroup_").opPlus(vWD_i).opPlus("_CashedPages"),new WDChaineA(""),GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID));

								{
									boolean bcase_4 = false;
									WDObjet expression_switch_4 = vWD_i;
									if(false
										 || (bcase_4=expression_switch_4.opEgal(1))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_1").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(2))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_2").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(3))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_3").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(4))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_4").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(5))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_5").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(6))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_6").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(7))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_7").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(8))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_8").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(9))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_9").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(10))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_10").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(11))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_11").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(12))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_12").get("DateTime_And_ID_Values"));
									}
									else if(false
										 || (bcase_4=expression_switch_4.opEgal(13))
									) {
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("GroupName"));
										WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets").setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("TotalTickets"));
										GroupTicketIds.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("ID__TicketsIDs_Values"));
										DateTime_And_ID_Values_STR.setValeur(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("TicketsGroups").get("TicketsByGroup_13").get("DateTime_And_ID_Values"));
									}

								}

								GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2),new WDChaineA("DateTime_And_ID_Array_").opPlus(vWD_i).opPlus("_CashedPages"),DateTime_And_ID_Values_STR,GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);

								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Import group-ticket links","Groep-ticket links importeren")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")));

								IWDParcours vWD_importgroupticketlinksVINIT = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"),null,new WDChaineA("ID__TicketGroupID = ").opPlus(vWD_i).getString()	, true);
								try
								 {
									// The keys have the form "<group>_<ticketId>", for example
									// "3_1207". Because the group id is part of the key, one map
									// can hold the links of every group without ids from different
									// groups clashing.
									while (vWD_importgroupticketlinksVINIT.testParcours())
									{
										vWD_ExistingTicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"))).setValeur(true);

									}

								}
								finally {
									vWD_importgroupticketlinksVINIT.finParcours();
								}
								// The counter is reset for each group, so the progress text shows
								// only the links added to the current group.
								vWD_LinksAdded.setValeur(0);

								IWDParcours vWD_export_id__tickets_idsVINIT = null;
								WDObjet vWD_ToUseID__TicketID = new WDChaineA();
								// GroupTicketIds is a comma-separated list of ticket ids. A link
								// is added only for ids that have no existing GroupLinks row for
								// this group, so a duplicate id in the list still gets just one
								// stored link.
								vWD_export_id__tickets_idsVINIT = WDParcoursSousChaine.pourTout(vWD_ToUseID__TicketID,null,null,GroupTicketIds,",",2);
								try
								 {
									while (vWD_export_id__tickets_idsVINIT.testParcours())
									{
										vWD_TicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(vWD_export_id__tickets_idsVINIT.getVariableParcours())).setValeur(true);

										// A key that is not present reads as false here, so any id
										// not found by the scan above counts as a new link.
										if (vWD_ExistingTicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(vWD_export_id__tickets_idsVINIT.getVariableParcours())).opEgal(false))
										{
											vWD_LinksAdded.opInc();

											GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Import group-ticket links","Groep-ticket links importeren")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")).opPlus(" -> ").opPlus(vWD_LinksAdded));

											WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"));
											WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketgroupid").setValeur(vWD_i);
											WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(vWD_export_id__tickets_idsVINIT.getVariableParcours());
											// If hAjoute fails after the first error dialog, the
											// failure is silent. The loop goes on with the
											// remaining ids either way.
											if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("grouplinks")).opEgal(false) && vWD_ErrorShowedOfTABLE.get("GroupLinks").opEgal(false))
											{
												GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDChaineMultilangue.getString("Error with adding a record to the %1 table!","Fout bij toevoegen van een record aan de  %1 tabel!")));
												GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring,GWDPMyWork.vWD_DatabaseNameToHumanName.get("GroupLinks")));
												WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
												vWD_ErrorShowedOfTABLE.get("GroupLinks").setValeur(true);
											}

										}

									}

								}
								finally {
									vWD_export_id__tickets_idsVINIT.finParcours();
								}
								GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Group-ticket link verwijderen","Group-ticket link verwijderen")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")));

								// This second pass deletes every stored link of the group whose
								// ticket id is missing from the server list. The server's list
								// therefore fully replaces the local links. An empty list would
								// remove all of the group's links.
								IWDParcours vWD_unlinkticketgroupVINIT = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grouplinks"),null,new WDChaineA("ID__TicketGroupID = ").opPlus(vWD_i).getString()	, true);
								try
								 {
									while (vWD_unlinkticketgroupVINIT.testParcours())
									{
										if (vWD_TicketIdsOfGroup.get(vWD_i.opPlus("_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid"))).opEgal(false))
										{
											GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Group-ticket link verwijderen","Group-ticket link verwijderen")).opPlus("\r\n").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname")).opPlus(" -> ID ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("grouplinks").getRubriqueSansCasseNiAccent("id__ticketsid")));

											if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("grouplinks")).opEgal(false))
											{
												GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDChaineMultilangue.getString("Error with deleting a group link record!","Fout bij het verwijderen van een groep link record!")));
												WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
												// A delete failure always shows its dialog, even
												// when the GroupLinks flag is already set. The flag
												// is set here but is not checked before the dialog.
												vWD_ErrorShowedOfTABLE.get("GroupLinks").setValeur(true);
											}

										}

									}

								}
								finally {
									vWD_unlinkticketgroupVINIT.finParcours();
								}
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup")).opEgal(false) && vWD_ErrorShowedOfTABLE.get("TicketGroup").opEgal(false))
								{
									GWDPMyWork.vWD_ErrorBuildstring.setValeur((WDChaineMultilangue.getString("Error modifying a record of the %1 table!","Fout bij het aanpassen van een record in de %1 tabel!")));
									GWDPMyWork.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.vWD_ErrorBuildstring,GWDPMyWork.vWD_DatabaseNameToHumanName.get("TicketGroup")));
									WDAPIDialogue.erreur(GWDPMyWork.vWD_ErrorBuildstring.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
									vWD_ErrorShowedOfTABLE.get("TicketGroup").setValeur(true);
								}

							}
							else
							{
								GWDCPGlobalProcedures.fWD_logError(new WDChaineA("Ticket group with ID ").opPlus(vWD_i).opPlus(" not found!"));
							}

							// The new hash is saved even when the group record was not found or
							// some links failed. The next run will then treat the group as
							// unchanged and skip it.
							GWDCPGlobalProcedures.fWD_saveSetting(new WDEntier(2),new WDChaineA("Last_HashOfGroupTicketIds_GRP_").opPlus(vWD_i),Current_HashOfGroupTicketIds_OfGroup,GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);

						}
						catch (WDException __wd_Exception)
						{
							GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("Error handling group!\r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(false),new WDBooleen(false),new WDEntier(9001),new WDChaineA("GetTicketsCached"));
						}
						finally {
							// This clears the recorded exception so the loop moves on to the next
							// group. A failure in one group affects only that group.
							WDException.reset();
						}

					}

				}

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					if (WDAPIHF.hTransactionFin().opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionEnd ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[0]"));
					}
				}

			}

			if (filterType.opEgal("Tickets_and_Accounts"))
			{
				WDObjet vWD_TicketsNode = new WDInstance(new WDXMLNoeud(null));

				WDObjet vWD_NbOfEvents = new WDEntier();
				vWD_NbOfEvents.setValeur(-1);

				WDObjet vWD_AccountsNode = new WDInstance(new WDXMLNoeud(null));

				WDObjet vWD_CRM_SyncTableNode = new WDInstance(new WDXMLNoeud(null));


				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Import tickets","Tickets importeren")).opPlus("\r\n"));

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					if (WDAPIHF.hTransactionDebut(GWDPMyWork.vWD_TempDir.opPlus("Transaction.trs").getString(),new WDChaineA("Tickets,TicketsLink,TicketEvent,WorkHours").getString()).opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionStart ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[1]"));
					}
				}

				IWDParcours vWD_offlineimportticketsetc_LOOPVINIT = null;
				// Each ticket node carries its own EventsArray and WorkHoursArray. They are
				// imported inside this loop, so they stay tied to that ticket's ID__TicketsID.
				vWD_offlineimportticketsetc_LOOPVINIT = WDParcoursFactory.pourTout(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection"),vWD_TicketsNode,null,null,new WDChaineA("TicketsArray"),0,2);
				try
				 {
					while (vWD_offlineimportticketsetc_LOOPVINIT.testParcours())
					{
						// In detail mode the ticket itself is imported after its events instead of
						// before, so that NbOfEvents can first be corrected with the counted
						// value.
						if (cacheGetType.opDiff("TicketsList_DET"))
						{
							GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Import ticket with ID ","Importeer ticket met ID ")).opPlus("\r\n").opPlus(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("ID__TicketsID")).opPlus("\r\n"));

							fWD_import_Ticket(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE, cacheGetType);
						}

						// The count starts at -1 and is incremented once per live event. For
						// example, three events that are not deleted give 2. That value replaces
						// NbOfEvents in detail mode.
						vWD_NbOfEvents.setValeur(-1);

						WDObjet vWD_EventsNode = new WDInstance(new WDXMLNoeud(null));

						IWDParcours vWD_events_1_loop_VINIT = null;
						vWD_events_1_loop_VINIT = WDParcoursFactory.pourTout(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours(),vWD_EventsNode,null,null,new WDChaineA("EventsArray"),0,2);
						try
						 {
							while (vWD_events_1_loop_VINIT.testParcours())
							{
								// Entries with a non-positive id are skipped. Deleted events are
								// still passed to the import, but they do not increase the count.
								if (vWD_events_1_loop_VINIT.getVariableParcours().get("ID__TicketEventID").opSup(0))
								{
									if (vWD_events_1_loop_VINIT.getVariableParcours().get("IsDeleted").opEgal(0))
									{
										vWD_NbOfEvents.opInc();

									}

									fWD_import_Events(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("ID__TicketsID"),vWD_events_1_loop_VINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE);

								}

							}

						}
						finally {
							vWD_events_1_loop_VINIT.finParcours();
						}
						WDObjet vWD_WorkHoursNode = new WDInstance(new WDXMLNoeud(null));

						IWDParcours vWD_workhours_LOOPVINIT = null;
						vWD_workhours_LOOPVINIT = WDParcoursFactory.pourTout(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours(),vWD_WorkHoursNode,null,null,new WDChaineA("WorkHoursArray"),0,2);
						try
						 {
							while (vWD_workhours_LOOPVINIT.testParcours())
							{
								if (vWD_workhours_LOOPVINIT.getVariableParcours().get("ID__WorkHoursID").opSup(0))
								{
									fWD_import_WorkHours(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("ID__TicketsID"),vWD_workhours_LOOPVINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE);

								}

							}

						}
						finally {
							vWD_workhours_LOOPVINIT.finParcours();
						}
						if (cacheGetType.opEgal("TicketsList_DET"))
						{
							if (vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("NbOfEvents").opDiff(vWD_NbOfEvents))
							{
								vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("NbOfEvents").setValeur(vWD_NbOfEvents);

							}

							GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(0) , new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")) , new WDChaineU(WDChaineMultilangue.getString("Import ticket with ID ","Importeer ticket met ID ")).opPlus("\r\n").opPlus(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours().get("ID__TicketsID")).opPlus("\r\n"));

							fWD_import_Ticket(vWD_offlineimportticketsetc_LOOPVINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE, cacheGetType);

						}

					}

				}
				finally {
					vWD_offlineimportticketsetc_LOOPVINIT.finParcours();
				}
				if (!WDAPIVM.enModeTest().getBoolean())
				{
					if (WDAPIHF.hTransactionFin().opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionEnd ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[1]"));
					}
				}

				if (!WDAPIVM.enModeTest().getBoolean())
				{
					// Accounts, together with the related tables listed, run in a transaction of
					// their own that is separate from the ticket import. A failure in one of them
					// does not roll back the other.
					if (WDAPIHF.hTransactionDebut(GWDPMyWork.vWD_TempDir.opPlus("Transaction.trs").getString(),new WDChaineA("Accounts,Addresses,Contacts,AccountNotes,CRM_SyncTable,CRM_MaintenanceContract").getString()).opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionStart ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[2]"));
					}
				}

				IWDParcours vWD_offlineimportaccounts_LOOPVINIT = null;
				vWD_offlineimportaccounts_LOOPVINIT = WDParcoursFactory.pourTout(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection"),vWD_AccountsNode,null,null,new WDChaineA("AccountsArray"),0,2);
				try
				 {
					while (vWD_offlineimportaccounts_LOOPVINIT.testParcours())
					{
						if (vWD_offlineimportaccounts_LOOPVINIT.getVariableParcours().get("ID__AccountsID").opSup(0))
						{
							fWD_import_Accounts(vWD_offlineimportaccounts_LOOPVINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE);

						}

					}

				}
				finally {
					vWD_offlineimportaccounts_LOOPVINIT.finParcours();
				}
				if (!WDAPIVM.enModeTest().getBoolean())
				{
					if (WDAPIHF.hTransactionFin().opEgal(false))
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionEnd ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[2]"));
					}
				}

				// The CRM sync transaction is opened only when the response contains at least one
				// CRM_SyncTableArray entry.
				if (ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection").get("CRM_SyncTableArray").getProp(EWDPropriete.PROP_OCCURRENCE).opSup(0))
				{
					if (!WDAPIVM.enModeTest().getBoolean())
					{
						if (WDAPIHF.hTransactionDebut(GWDPMyWork.vWD_TempDir.opPlus("Transaction.trs").getString(),new WDChaineA("CRM_SyncTable").getString()).opEgal(false))
						{
							GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionStart ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[3]"));
						}
					}

					IWDParcours vWD_offlineimportcrm_synctable_LOOPVINIT = null;
					vWD_offlineimportcrm_synctable_LOOPVINIT = WDParcoursFactory.pourTout(ResultDoc.get("GetTicketsCachedResult").get("TicketsCollection"),vWD_CRM_SyncTableNode,null,null,new WDChaineA("CRM_SyncTableArray"),0,2);
					try
					 {
						while (vWD_offlineimportcrm_synctable_LOOPVINIT.testParcours())
						{
							fWD_import_CRM_SyncTable(vWD_offlineimportcrm_synctable_LOOPVINIT.getVariableParcours(),vWD_ErrorShowedOfTABLE);

						}

					}
					finally {
						vWD_offlineimportcrm_synctable_LOOPVINIT.finParcours();
					}
					if (!WDAPIVM.enModeTest().getBoolean())
					{
						if (WDAPIHF.hTransactionFin().opEgal(false))
						{
							GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("HTransactionEnd ERROR:\r\n").opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(999),new WDChaineA("GetTicketsCached[3]"));
						}
					}

				}

				// This repeats the filter-type check of the enclosing block and is always true at
				// this point.
				if (filterType.opEgal("Tickets_and_Accounts"))
				{
					{
						boolean bcase_5 = false;
						WDObjet expression_switch_5 = cacheGetType;
						if(false
							 || (bcase_5=expression_switch_5.opEgal("TicketsList_DET"))
						) {
							GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0),
					 new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")),
					 new WDChaineU(WDChaineMultilangue.getString("Search missing accounts","Missende accounts zoeken")).opPlus("\r\n"));
							WDObjet vWD_MissingAccountsIDs = new WDTableauSimple(1,new int[]{0},0,8);
							// The data source name begins with an accented "Á". It must stay
							// exactly as written wherever this query result is referred to.
							WDObjet vWD_AccountsOfTickets_DS = new WDSourceDonnees("ÁccountsOfTickets_DS");
							// Every distinct positive account id used by a local ticket is checked
							// against the Accounts table. Ids with no local account are then
							// fetched from the server in a single request.
							if (WDAPIHF.hExecuteRequeteSQL(vWD_AccountsOfTickets_DS,new WDChaineA("SELECT ID__AccountsID FROM Tickets WHERE ID__AccountsID > 0 GROUP BY ID__AccountsID").getString()).opEgal(false))
							{
								GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0),
						 new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")),
						 new WDChaineU(WDChaineMultilangue.getString("Error searching missing accounts!","Fout met zoeken missende accounts!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()));
							}
							else
							{
								WDAPIHF.hLitPremier(vWD_AccountsOfTickets_DS);
								while (!WDAPIHF.hEnDehors(vWD_AccountsOfTickets_DS).getBoolean())
								{
									if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("accounts"),WDAPIHF.getRubriqueSansCasseNiAccent("id__accountsid"),vWD_AccountsOfTickets_DS.get("ID__AccountsID"),524288L).opEgal(false))
									{
										WDAPITableau.tableauAjoute(vWD_MissingAccountsIDs,vWD_AccountsOfTickets_DS.get("ID__AccountsID"));
									}
									WDAPIHF.hLitSuivant(vWD_AccountsOfTickets_DS);
								}
								// The query result is released only on the success path, and it is
								// released before the missing-ids list is used.
								WDAPIHF.hAnnuleDeclaration(vWD_AccountsOfTickets_DS);
							}
							if (vWD_MissingAccountsIDs.getOccurrence().opSup(0))
							{
								WDObjet vWD_FilterArray = new WDTableauAssociatif(0, new WDChaineA("") , 19, 0, 19);
								// The missing ids are sent as one comma-separated string, for
								// example "12,45,78".
								vWD_FilterArray.get("SpecificID__Account_IDs").setValeur(WDAPITableau.tableauVersChaine(vWD_MissingAccountsIDs,new WDChaineA(",").getString()));
								vWD_FilterArray.get("SEARCH_ONLY_SUSPECT_PROSPECT").setValeur(-998);
								fWD_searchAccounts(vWD_FilterArray,new WDChaineA(""));
							}
							else
							{
								GWDCPGlobalProcedures.fWD_showProgress( new WDEntier(0),
						 new WDChaineU(WDChaineMultilangue.getString("Import","Importeren")),
						 new WDChaineU(WDChaineMultilangue.getString("No missing accounts found...","Geen missende accounts gevonden...")).opPlus("\r\n"));
							}
						}

					}

				}

			}

			if (!WDAPIVM.enModeTest().getBoolean())
			{
				WDAPIBatterie.sysMiseEnVeille(1,1);

			}


			WDObjet vWD_Result = new WDBooleen(true); return vWD_Result ;
		}finally{finExecProcGlobale();}
	}

// Overloads of fWD_getTicketsCached that fill in default filter values from the session and then
// call the full version.
	/**
	 * Fills every omitted filter argument from the current session (vWD_BoSession) at call time,
	 * so changing session filters changes what later calls use. The final flag is always false in
	 * these overloads.
	 */
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues)
	{
		//--- Parametres par defaut
				
		return fWD_getTicketsCached(vWD_FilterType, vWD_Cache_GetType, vWD_GetTypeValues
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackType
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack
		, new WDBooleen(false)		
		);
	}

	/**
	 * The caller's period-back type replaces the session value. The number, till date-time and
	 * too-old days still come from the session.
	 */
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues
	, WDObjet vWD__FILTER_PeriodBackType)
	{
		//--- Parametres par defaut
				
		return fWD_getTicketsCached(vWD_FilterType, vWD_Cache_GetType, vWD_GetTypeValues, vWD__FILTER_PeriodBackType
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack
		, new WDBooleen(false)		
		);
	}

	/**
	 * The caller gives both the period-back type and its count. Only the till date-time and
	 * too-old days are read from the session.
	 */
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues
	, WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum)
	{
		//--- Parametres par defaut
				
		return fWD_getTicketsCached(vWD_FilterType, vWD_Cache_GetType, vWD_GetTypeValues, vWD__FILTER_PeriodBackType
		, vWD__FILTER_PeriodBackTypeNum
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack
		, new WDBooleen(false)		
		);
	}

	/**
	 * Only the too-old days limit is read from the session here. Passing a till date-time without
	 * the period arguments needs the longer overloads.
	 */
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues
	, WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum, WDObjet vWD_TicketsTillDateTime)
	{
		//--- Parametres par defaut
				
		return fWD_getTicketsCached(vWD_FilterType, vWD_Cache_GetType, vWD_GetTypeValues, vWD__FILTER_PeriodBackType
		, vWD__FILTER_PeriodBackTypeNum
		, vWD_TicketsTillDateTime
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack
		, new WDBooleen(false)		
		);
	}

	/**
	 * All filter values come from the caller and nothing is read from the session. The trailing
	 * flag is still fixed to false, so passing true needs the eight-argument version.
	 */
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues
	, WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum, WDObjet vWD_TicketsTillDateTime
	, WDObjet vWD__FILTER_TooOldDaysBack)
	{
		//--- Parametres par defaut
				
		return fWD_getTicketsCached(vWD_FilterType, vWD_Cache_GetType, vWD_GetTypeValues, vWD__FILTER_PeriodBackType
		, vWD__FILTER_PeriodBackTypeNum, vWD_TicketsTillDateTime, vWD__FILTER_TooOldDaysBack
		, new WDBooleen(false)		
		);
	}


// Web service procedures. GetWorkOrder calls the SOAP service, checks the returned
// error fields and imports the returned work orders and their data into the local tables.
	
		/**
		 * Fetches work orders for one ticket or account from the SOAP service and imports them
		 * into cWorkOrder and cWorkOrderData. Returns true on success, when offline mode is on, or
		 * when the user declines to go on after a failed sync. Returns false when the service
		 * reports an error.
		 */
		public static WDObjet fWD_getWorkOrder(WDObjet vWD_ToRequest_ID__TicketsID, WDObjet vWD_ToRequest_ID__AccountsID, WDObjet vWD_DontSyncToServerFirst)
		{
			// Paired with finExecProcGlobale in the outer finally, so every return path below
			// closes the procedure context.
			initExecProcGlobale("GetWorkOrder");
			try {
				// Initialisation des variables
				WDObjet vWD_PostData1 = new WDChaineA();
				WDObjet vWD_PostData = new WDChaineA();
				
				// The sync-first step runs only when DontSyncToServerFirst evaluates to false. Any
				// other value skips straight to the offline check.
				if (WDParametre.traiterParametre(vWD_DontSyncToServerFirst, 3, true, 0).opEgal(false))
				{
					// Initialisation des variables
					WDObjet vWD_TmpQuestionString = new WDChaineA();
					vWD_TmpQuestionString.setValeur(WDChaineMultilangue.getString("Sync to server (%1) failed! Do you want to override the changes of you device with the one of the server?", "Sync naar de server (%1) mislukt! Wilt u de wijzigingen van uw apparaat overschrijven met die van de server?"));
					WDObjet vWD_RecordFilter = new WDChaineA();
						
					// A positive ticket ID limits the pre-sync to that ticket's work orders. An
					// account ID alone leaves the filter empty, and so does neither ID being
					// positive.
					if (vWD_ToRequest_ID__TicketsID.opSup(0))
					{
						vWD_RecordFilter.setValeur(new WDChaineA("ID__TicketsID[#_NF_#]").opPlus(vWD_ToRequest_ID__TicketsID));
					}
					else if (vWD_ToRequest_ID__AccountsID.opSup(0))
					{
						vWD_RecordFilter.setValeur("");
					}
					
					// When the pre-sync fails, the user is asked whether to let the server data
					// overwrite the local changes.
					if (fWD_syncRecordByType(new WDChaineA("cWorkOrder"), new WDBooleen(false), new WDBooleen(true), vWD_RecordFilter).opEgal(false))
					{
						vWD_TmpQuestionString.setValeur(WDAPIChaine.chaineConstruit(vWD_TmpQuestionString, new WDChaineU(WDChaineMultilangue.getString("work orders", "werkbonnen"))));
						// Answering No ends the procedure with true and fetches nothing, so
						// unsynced local edits are kept.
						if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{vWD_TmpQuestionString.getString()}).opEgal(false))
						{
							// The device is put into standby only outside test mode.
							if (!WDAPIVM.enModeTest().getBoolean())
							{
								WDAPIBatterie.sysMiseEnVeille(1, 1);
							}
							return new WDBooleen(true);
						}
					}
				}
				
				// In offline mode no request is built or sent, and the caller sees success.
				if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
				{
					return new WDBooleen(true);
				}
				
				WDChaineA vWD_tmpSOAP1 = new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:UnitouchCRM_SoapServer\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:GetWorkOrder>\r\n<GetWorkOrderData>\r\n<ID__BoCompanyID>");
				// The SessionKey element keeps the %1 placeholder. The key is substituted later,
				// so PostData1 can be reused with a fresh key if the session expires.
				WDObjet vTmpResult = vWD_tmpSOAP1.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID).opPlus("</ID__BoCompanyID>\r\n<SessionKey>%1</SessionKey>\r\n<Language>");
				vWD_PostData1.setValeur(vTmpResult.opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_Language).opPlus("</Language>\r\n<ID__TicketsID>").opPlus(vWD_ToRequest_ID__TicketsID).opPlus("</ID__TicketsID>\r\n<ID__AccountsID>").opPlus(vWD_ToRequest_ID__AccountsID).opPlus("</ID__AccountsID>\r\n</GetWorkOrderData>\r\n</urn:GetWorkOrder>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
					
				// These globals are what fWD_showProgress is later given as its progress text.
				GWDPMyWork.vWD_ToShowProgress_HEADER.setValeur("");
				GWDPMyWork.vWD_ToShowProgress_INFO.setValeur(WDChaineMultilangue.getString("Fetching work order", "Werk order ophalen"));
					
				// A session key is requested only when none is stored yet.
				if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal(""))
				{
					fWD_getSessionKey();
				}
				
				// Fills %1 in the envelope with the current session key.
				vWD_PostData.setValeur(WDAPIChaine.chaineConstruit(vWD_PostData1, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey));
				
				WDObjet vWD_ResultDoc = new WDInstance(new WDXMLDocument());
				
				vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("GetWorkOrder")));
					
				// Session expired: fetch a new session key and call again
				if (vWD_ResultDoc.get("GetWorkOrderResult").get("ErrorCode").opEgal(899))
				{
					// The retry happens once only. If the second call also returns 899, it is
					// handled below as an error, and the user sees the "Session expired" toast.
					fWD_getSessionKey();
					vWD_PostData.setValeur(WDAPIChaine.chaineConstruit(vWD_PostData1, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey));
					vWD_ResultDoc.setValeur(fWD_cALL_webservice(vWD_PostData, new WDChaineA("GetWorkOrder")));
				}
				
				// Offline mode is checked again after the call. If it is set by then, the import
				// is skipped and true is returned.
				if (GWDPMyWork.vWD_UseOfflineMode.opEgal(true))
				{
					return new WDBooleen(true);
				}
				
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), GWDPMyWork.vWD_ToShowProgress_INFO, new WDChaineA("..."));
					
				// Any non-zero ErrorCode in the result clears the progress display and returns
				// false before anything is written locally.
				if (WDAPIChaine.val(vWD_ResultDoc.get("GetWorkOrderResult").get("ErrorCode")).opDiff(0))
				{
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					// Code 899 only shows a toast. Every other code is written to the debug log
					// with its description.
					if (vWD_ResultDoc.get("GetWorkOrderResult").get("ErrorCode").opEgal(899))
					{
						WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Session expired...", "Sessie verlopen..."), 0, 1, 1);
					}
					else
					{
						GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetWorkOrder: ").opPlus(vWD_ResultDoc.get("GetWorkOrderResult").get("ErrorDescription")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("GetWorkOrderResult").get("ErrorCode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetWorkOrder"));
					}
					
					return new WDBooleen(false);
				}
				
				// A second error shape: a SOAP fault reported under WINDEVFAULT with faultcode and
				// faultstring.
				if (vWD_ResultDoc.get("WINDEVFAULT").get("faultcode").opDiff(""))
				{
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetWorkOrder: ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultstring")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("WINDEVFAULT").get("faultcode")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetWorkOrder"));
					return new WDBooleen(false);
				}
					
				// A third error shape: INTERNAL_ERROR with ERROR_CODE and ERROR_MSG. Each error
				// branch clears the progress display and returns false.
				if (vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE").opDiff(""))
				{
					GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineA(""), new WDChaineA(""));
					
					GWDCPGlobalProcedures.fWD_addDebugText(new WDChaineA("GetWorkOrder: ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_MSG")).opPlus(" (code ").opPlus(vWD_ResultDoc.get("INTERNAL_ERROR").get("ERROR_CODE")).opPlus(")"), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDEntier(999), new WDChaineA("GetWorkOrder"));
					return new WDBooleen(false);
				}
				
				// Initialisation des variables
				WDObjet vWD_RecordFound = new WDBooleen();
				
				GWDCPGlobalProcedures.fWD_showProgress(new WDEntier(99), new WDChaineU(WDChaineMultilangue.getString("Import", "Importeren")), new WDChaineU(WDChaineMultilangue.getString("Import work order", "Werkbon importeren")));
				
				// Initialisation des variables
				WDObjet vWD_WorkOrderNode = new WDInstance(new WDXMLNoeud(null));
				
				// Boucle de parcours de tous les enregistrements
				IWDParcours ParcoursWorkOrderArray = null;
				try
				{
					// Walks every WorkOrderArray child of GetWorkOrderResult. Each node carries
					// both the work order fields and the fields of its data record prefixed with
					// DATAREC_.
					ParcoursWorkOrderArray = WDParcoursFactory.pourTout(vWD_ResultDoc.get("GetWorkOrderResult"), vWD_WorkOrderNode, null, null, new WDChaineA("WorkOrderArray"), 0, 2);
					// Each iteration either updates or adds one cWorkOrder record, then optionally
					// one cWorkOrderData record.
					while (ParcoursWorkOrderArray.testParcours())
					{
						// Initialisation des variables
						vWD_RecordFound.setValeur(false);
						
						// Search (case insensitive)
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"), WDAPIHF.getRubriqueSansCasseNiAccent("id__cworkorderid"), ParcoursWorkOrderArray.getVariableParcours().get("ID__cWorkOrderID"), 524288L).opEgal(true))
						{
							// The record found by the server ID stays loaded in the buffer, so the
							// assignments below update it in place.
							vWD_RecordFound.setValeur(true);
						}
						else
						{
							// For a new record the buffer is cleared first, so no values from the
							// previous record carry over. The ID and the creation fields are set
							// only here, which keeps the original creation info on updates.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("cworkorder"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("ID__cWorkOrderID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("createdatetime").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("CreateDateTime"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("createdby_id__bouserid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("CreatedBy_ID__BoUserID"));
						}
						
						// The fields from here on are overwritten for both found and new records.
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Modifydatetime"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("modifiedby_id__bouserid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("ModifiedBy_ID__BoUserID"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__ticketsid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("ID__TicketsID"));
						
						// Boolean fields arrive as XML text and are converted through
						// fWD_xmlStructBooleanToBoolean. FixedRate, ResearchCosts,
						// FailureCompletelyFixed and ProcessedByAdministration are all handled
						// this way.
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("fixedrate").setValeur(fWD_xmlStructBooleanToBoolean(ParcoursWorkOrderArray.getVariableParcours().get("FixedRate").getProp(EWDPropriete.PROP_TEXTE)));
						
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hourlyrate").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("HourlyRate"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hourlyraterush").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("HourlyRateRush"));
						
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("researchcosts").setValeur(fWD_xmlStructBooleanToBoolean(ParcoursWorkOrderArray.getVariableParcours().get("ResearchCosts").getProp(EWDPropriete.PROP_TEXTE)));
						
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("newcalldescription").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("NewCallDescription"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("neededmaterialsandsupplies").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("NeededMaterialsAndSupplies"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("invoicedatatype").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("InvoiceDataType"));
					
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("failurecompletelyfixed").setValeur(fWD_xmlStructBooleanToBoolean(ParcoursWorkOrderArray.getVariableParcours().get("FailureCompletelyFixed").getProp(EWDPropriete.PROP_TEXTE)));
					
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("singedbyname").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("SingedByName"));
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("signedimage").setValeur(WDAPICrypt.decrypte(ParcoursWorkOrderArray.getVariableParcours().get("SignedImage"), new WDChaineA("").getString(), 0, true));
					
						WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("processedbyadministration").setValeur(fWD_xmlStructBooleanToBoolean(ParcoursWorkOrderArray.getVariableParcours().get("ProcessedByAdministration").getProp(EWDPropriete.PROP_TEXTE)));
					
						
						// Initialisation des variables
						WDObjet vWD_SaveOk = new WDBooleen();
						vWD_SaveOk.setValeur(true);
						
						// SaveOk stays true unless hModifie or hAjoute reports failure. The data
						// record is processed only when the work order saved.
						if (vWD_RecordFound.opEgal(true))
						{
							if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("cworkorder")).opEgal(false))
							{
								vWD_SaveOk.setValeur(false);
							}
							
						}
						else
						{
							// Add
							WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("cWorkOrder"), new WDChaineA("HH_ID__cWorkOrderID")).opPlus(1));
							// A new local record gets HH_ID__cWorkOrderID set to one more than the
							// current maximum, for example 42 when the highest is 41.
							if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("cworkorder")).opEgal(false))
							{
								vWD_SaveOk.setValeur(false);
							}
							
						}
						
						
						// Extended work order data
						if (vWD_SaveOk.opEgal(true) & ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_ID__cWorkOrderDataID").opSup(0))
						{
							// Initialisation des variables
							WDObjet vWD_cWorkOrderDataFound = new WDBooleen();
							vWD_cWorkOrderDataFound.setValeur(false);
							
							// The existing data records are searched by the work order's server
							// ID, and only when that ID is positive.
							if (WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid").opSup(0))
							{
								// Look for the first non-deleted data record of this work order
								IWDParcours ParcoursFilesToUpload = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata"), WDAPIHF.getRubriqueSansCasseNiAccent("id__cworkorderid"), WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid"), 1, true);
								try
								{
									// Deleted data records are skipped. The first record that is
									// not deleted is kept loaded in the cworkorderdata buffer for
									// the update below.
									while (ParcoursFilesToUpload.testParcours())
									{
										if (WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("isdeleted").opEgal(true))
										{
											continue;
										}
										vWD_cWorkOrderDataFound.setValeur(true);
										break;
									}
								}
								finally
								{
									// The scan is always closed, including after the break.
									ParcoursFilesToUpload.finParcours();
								}
							}
							
							// A second search runs only when the first found nothing and the work
							// order has a positive local ID.
							if (vWD_cWorkOrderDataFound.opEgal(false) & WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").opSup(0))
							{
								IWDParcours ParcoursFilesToUpload2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata"), WDAPIHF.getRubriqueSansCasseNiAccent("id__cworkorderid"), WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid"), 1, true);
								try
								{
									while (ParcoursFilesToUpload2.testParcours())
									{
										if (WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("isdeleted").opEgal(true))
										{
											continue;
										}
										vWD_cWorkOrderDataFound.setValeur(true);
										break;
									}
								}
								finally
								{
									ParcoursFilesToUpload2.finParcours();
								}
								
							}
							
							// Check if we need to perform an Add or an Update
							if (vWD_cWorkOrderDataFound.opEgal(false))
							{
								// Add
								WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata"));
								// A new data record is linked to its work order through both the
								// server ID and the local ID.
								WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("id__cworkorderid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("id__cworkorderid"));
								WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid"));
							}
							else
							{
								// An existing data record is realigned to the work order's current
								// local ID when the two differ.
								if (WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").opDiff(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid")))
								{
									WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("cworkorder").getRubriqueSansCasseNiAccent("hh_id__cworkorderid"));
								}
							}
							
							
							// Transfer the data to the corresponding column
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("id__cworkorderdataid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_ID__cWorkOrderDataID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("createdatetime").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_CreateDateTime"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("createdby_id__bouserid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_CreatedBy_ID__BoUserID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("modifydatetime").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_Modifydatetime"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("modifiedby_id__bouserid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("DATAREC_ModifiedBy_ID__BoUserID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("id__accountsid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("ID__AccountsID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("account_id__addressesid").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Account_ID__AddressesID"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_name").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_Name"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_address").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_Address"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_zipcode").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_ZipCode"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_city").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_City"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_phone").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_Phone"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("machine_type").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Machine_Type"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("machine_typename").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Machine_TypeName"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("machine_brand").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Machine_Brand"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("machine_typedescr").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Machine_TypeDescr"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("machine_serial").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Machine_Serial"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("failuredescription").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("FailureDescription"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("ref_contactperson").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Ref_Contactperson"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("ref_ordernumberofcustomer").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Ref_OrderNumberOfCustomer"));
							// Separators are stripped before storing. A date in the form
							// YYYY-MM-DD becomes YYYYMMDD.
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("worktime_date").setValeur(WDAPIChaine.remplace(ParcoursWorkOrderArray.getVariableParcours().get("WorkTime_Date"), new WDChaineA("-"), new WDChaineA("")));
							// Times lose their colons, so HH:MM becomes HHMM. The end time is
							// treated the same way.
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("worktime_timeofarrival").setValeur(WDAPIChaine.remplace(ParcoursWorkOrderArray.getVariableParcours().get("WorkTime_TimeOfArrival"), new WDChaineA(":"), new WDChaineA("")));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("worktime_endtime").setValeur(WDAPIChaine.remplace(ParcoursWorkOrderArray.getVariableParcours().get("WorkTime_EndTime"), new WDChaineA(":"), new WDChaineA("")));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("worktime_coffeebreak").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("WorkTime_CoffeeBreak"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("counters_old").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Counters_Old"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("counters_new").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Counters_New"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("counters_current").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Counters_Current"));
							WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("manual_workdescription").setValeur(ParcoursWorkOrderArray.getVariableParcours().get("Manual_WorkDescription"));
							
							if (vWD_cWorkOrderDataFound.opEgal(false))
							{
								// Add
								WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata").getRubriqueSansCasseNiAccent("hh_id__cworkorderid").setValeur(GWDCPGlobalProcedures.fWD_findMaxID(new WDChaineA("cWorkOrderData"), new WDChaineA("HH_ID__cWorkOrderID")).opPlus(1));
								// A failed add or update of the data record does not stop the loop
								// and does not change the return value.
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata")).opEgal(false))
								{
									// A failed add is ignored
								}
								
							}
							else
							{
								// Update
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("cworkorderdata")).opEgal(false))
								{
									// A failed update is ignored
								}
								
							}
							
							
						}
						
						
					}
				}
				finally
				{
					// The null check covers the case where pourTout throws before the loop
					// variable is assigned.
					if (ParcoursWorkOrderArray != null)
					{
						ParcoursWorkOrderArray.finParcours();
					}
				}
				
				// True is returned even if some individual work order or data record failed to
				// save.
				return new WDBooleen(true);
			}
			finally
			{
				// Runs on every exit, including the early returns and any exceptions.
				finExecProcGlobale();
			}
		}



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


/**
 * Global procedures that call the SOAP webservice. Each request carries a key that is built from
 * the call's own parameters and hashed.
 */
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

  /* Rethrows any throwable without declaring it */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The generic cast is erased, so any throwable, checked ones included, is thrown as is.
    throw (T) thrown;
  }
} /* End of class GWDCPGlobalProcedures_Webservice */
