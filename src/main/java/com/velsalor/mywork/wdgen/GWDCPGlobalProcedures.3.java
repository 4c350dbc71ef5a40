package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIFtp;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZip;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCPGlobalProcedures extends WDCollProcAndroid
{
	static public void fWD_updateProgramFromOnline(WDObjet vWD_FtpPath,WDObjet vWD_ExecutableName,WDObjet vWD_UpdateVersion)
	{
		initExecProcGlobale("UpdateProgramFromOnline");

		//Déclarations des variables locales
		try
		{
			WDObjet vWD_Resultat=new WDBooleen();
			WDObjet vWD_exedir=new WDChaineA();
			WDObjet vWD_TMP_LocalFile=new WDChaineA();
			WDObjet vWD_ID_ftp=new WDEntier();
			
			//Récupération/contrôle des arguments
			WDObjet	vWD_FTP_FullPath = WDParametre.traiterParametre(vWD_FtpPath, 1, true, 0);
			WDObjet	vWD_FinalEXEName = WDParametre.traiterParametre(vWD_ExecutableName, 2, true, 0);
			WDObjet	vWD_InfoVersion = WDParametre.traiterParametre(vWD_UpdateVersion, 3, true, 0);
			
			//Initiates variable
			vWD_InfoVersion.setValeur("");
			vWD_Resultat.setValeur(false);
			
			//Creates the ProgUpdate directory in the shared storage
			vWD_exedir.setValeur(WDAPIChaine.completeRep(GWDPMyWork.vWD_AndroidSDDataLocation.getString()).opPlus("ProgUpdate/"));
			if ((WDAPIFichier.fRepCree(vWD_exedir.getString())).opEgal(false))
			{
				WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error making temp folder ", "Fout bij aanmaken van de tijdelijke map ")).opPlus(vWD_exedir).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
				return;
			}
			
			//Downloads the new version of the program
			vWD_ID_ftp.setValeur(WDAPIFtp.ftpConnecte(WDAPIChaine.extraitChaine(GWDPMyWork.vWD_WebserviceHost,1,new WDChaineA(":")).getString(),new WDChaineA("ftp_user").getString(),new WDChaineA("FTP_PASSWORD").getString(),60100,new WDBooleen(true).getInt(),20));
			if (vWD_ID_ftp.opDiff(-1))
			{
				if ((WDAPIVM.enModeSimulateur()).getBoolean() == false)	WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Downloading the new program version from server...", "Nieuwe versie downloaden van de server..."), 1 /*Toast.LENGTH_LONG*/);
				
				//Shows progress window while downloading the file
				fWD_showProgress(new WDEntier(0),new WDChaineU(WDChaineMultilangue.getString("Downloading", "Downloaden")),new WDChaineU(WDChaineMultilangue.getString("Downloading the new program version...", "Bezig met downloaden van de nieuwe versie...")),new WDEntier(100),new WDEntier(10));
				
				vWD_TMP_LocalFile.setValeur(vWD_exedir.opPlus(WDAPIFichier.fExtraitChemin(vWD_FTP_FullPath.getString(),(int) 12)));
				if ((WDAPIFtp.ftpRecupere(vWD_ID_ftp.getInt(),vWD_FTP_FullPath.getString(),vWD_TMP_LocalFile.getString(),new WDChaineA("ManageDownload"),0)).opEgal(true))
				{
					vWD_Resultat.setValeur(true);
				}
				else
				{
					WDAPIDialogue.erreur(new WDChaineA("Error downloading file from  ftp!\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
				}
				
				if ((WDAPIFtp.ftpDeconnecte(vWD_ID_ftp.getInt())).opEgal(false))
				{
					WDAPIDialogue.erreur(new WDChaineA("Error disconnecting ftp!\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
					vWD_Resultat.setValeur(false);
				}
			}
			else
			{
				WDAPIDialogue.erreur(new WDChaineA("Ftp error: ").opPlus(WDAPIVM.erreurInfo()).getString());
			}
			
			//Now unzipping the downloaded APK and running it.
			if (vWD_Resultat.opEgal(true))
			{
				//We don't need the old APK anymore
				WDAPIFichier.fSupprime(WDAPIChaine.completeRep(vWD_exedir.getString()).opPlus("*.apk").getString());
				
				WDObjet vWD_DecompResult=new WDEntier();
				vWD_DecompResult.setValeur(WDAPIZip.zipOuvre(new WDChaineA("ApkZip").getString(),vWD_TMP_LocalFile.getString()));
				if ((vWD_DecompResult.opEgal(0)))
				{
					WDObjet vWD_ResultZip=new WDEntier();
					vWD_ResultZip.setValeur(WDAPIZip.zipExtraitTout(new WDChaineA("ApkZip").getString(),vWD_exedir));
					if ((vWD_ResultZip.opEgal(0)))
					{
						//Close the zip and remove the zip file
						WDAPIZip.zipFerme(new WDChaineA("ApkZip").getString());
						WDAPIFichier.fSupprime(vWD_TMP_LocalFile.getString());
						
						//Looks up the extracted APK file and renames it to the final executable name
						WDObjet vWD_APKFileName=new WDChaineA();
						vWD_APKFileName.setValeur(WDAPIFichier.fRep(WDAPIChaine.completeRep(vWD_exedir.getString()).opPlus("*.apk").getString(),39));
						if ((vWD_APKFileName.opDiff("")) && WDAPIFichier.fRenomme(WDAPIChaine.completeRep(vWD_exedir.getString()).opPlus(vWD_APKFileName).getString(),WDAPIChaine.completeRep(vWD_exedir.getString()).opPlus(vWD_FinalEXEName).getString()).opEgal(true))
						{
							//Sets the progress to 99 before installing the APK
							fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
							
							//Opens the APK with its associated application and ends this program if that succeeded
							if ((WDAPIDiversSTD.lanceAppliAssociee(WDAPIChaine.completeRep(vWD_exedir.getString()).opPlus(vWD_FinalEXEName).getString())).opEgal(true)) 
							{
								WDAPIVM.finProgramme();
							}
						}
					}
					else
					{
						//If this fails, stop
						WDAPIDialogue.erreur((WDAPIZip.zipMsgErreur(vWD_ResultZip.getInt())).getString());
						WDAPIZip.zipFerme(new WDChaineA("ApkZip").getString());
					}
				}
				else
				{
					WDAPIDialogue.erreur((WDAPIZip.zipMsgErreur(vWD_DecompResult.getInt())).getString());
				}
			}
			
			//Sets the progress to 99 also when one of the steps above failed
			fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA(""));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	static public WDObjet fWD_manageDownload(WDObjet vWD_nTotalSize,WDObjet vWD_nTransferedSize)
	{
		initExecProcGlobale("ManageDownload");

		//Déclarations des variables locales
		try
		{
			WDObjet vWD_Pourcent=new WDEntier();
			WDObjet vWD_TransferedSizeKo=new WDEntier();
			WDObjet vWD_TotalSizeKo=new WDEntier();
			
			//Récupération/contrôle des arguments
			WDObjet	vWD_TotalSize = WDParametre.traiterParametre(vWD_nTotalSize, 1, false, 8);
			WDObjet	vWD_TransferedSize = WDParametre.traiterParametre(vWD_nTransferedSize, 2, false, 8);
			
			if ((vWD_TotalSize).opInf(0))
			{
				(vWD_TotalSize).setValeur((vWD_TotalSize).opMult(-1));
			}
			
			vWD_TransferedSizeKo.setValeur((vWD_TransferedSize).opDiv(1000));
			vWD_TotalSizeKo.setValeur((vWD_TotalSize).opDiv(1000));
			vWD_Pourcent.setValeur(((vWD_TransferedSize).opMult(100)).opDiv(vWD_TotalSize));

			//Opens the progress window when needed
			if ((WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_Progress)).opEgal(8))
			{
				WDAPIFenetre.ouvreFille(GWDPMyWork.ms_Project.mWD_WIN_Progress);
			}
			
			GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setBorneMax(vWD_TotalSize);
			GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setValeur(vWD_TransferedSize);
			
			//Lets the window refresh
			WDAPIVM.multitache(-5);
			
			GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setValeur(((((vWD_Pourcent.opPlus("% download  -->  ")).opPlus(vWD_TransferedSizeKo)).opPlus("kb /")).opPlus(vWD_TotalSizeKo)).opPlus(" kb"));
			
			//Lets the window refresh
			WDAPIVM.multitache(-1);
			
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	static public void fWD_logError(WDObjet vWD_ErrorText,WDObjet vWD_ErrorCode,WDObjet vWD_Verbose,WDObjet vWD_WriteToLocalLog,WDObjet vWD_WriteToWsLog)
	{
		initExecProcGlobale("LogError");

		//Déclarations des variables locales
		try
		{		
			//Récupération/contrôle des arguments
			WDObjet	vWD_error = WDParametre.traiterParametre(vWD_ErrorText, 1, true, 0);
			WDObjet	vWD_Code = WDParametre.traiterParametre(vWD_ErrorCode, 2, true, 0);
			WDObjet	vWD_ShowText = WDParametre.traiterParametre(vWD_Verbose, 3, true, 0);
			WDObjet	vWD_WriteLog = WDParametre.traiterParametre(vWD_WriteToLocalLog, 4, true, 0);
			WDObjet	vWD_WsLog = WDParametre.traiterParametre(vWD_WriteToWsLog, 5, true, 0);
			
			if ((vWD_ShowText).opEgal(true))
			{
				WDAPIDialogue.erreur(vWD_error.getString());
			}
			
			if ((vWD_WriteLog).opEgal(true))
			{
				vWD_Code.setValeur(0);
			}
			
			(vWD_WsLog).opEgal(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	static public void fWD_logError(WDObjet vWD_ErrorText)
	{
		fWD_logError(vWD_ErrorText,new WDEntier(999),new WDBooleen(true),new WDBooleen(false),new WDBooleen(false));
	}

	static public void fWD_logError(WDObjet vWD_ErrorText,WDObjet vWD_ErrorCode)
	{
		fWD_logError(vWD_ErrorText,vWD_ErrorCode,new WDBooleen(true),new WDBooleen(false),new WDBooleen(false));
	}

	static public void fWD_logError(WDObjet vWD_ErrorText,WDObjet vWD_ErrorCode,WDObjet vWD_Verbose)
	{
		fWD_logError(vWD_ErrorText,vWD_ErrorCode,vWD_Verbose,new WDBooleen(false),new WDBooleen(false));
	}

	static public void fWD_logError(WDObjet vWD_ErrorText,WDObjet vWD_ErrorCode,WDObjet vWD_Verbose,WDObjet vWD_WriteToLocalLog)
	{
		fWD_logError(vWD_ErrorText,vWD_ErrorCode,vWD_Verbose,vWD_WriteToLocalLog,new WDBooleen(false));
	}

	static public void fWD_setDbConnections()
	{
		initExecProcGlobale("SetDbConnections");

		//Déclarations des variables locales
		try
		{
			WDObjet vWD_TMP_DbPath=new WDChaineA();
			WDObjet vWD_TMP_DbFileNames=new WDTableauSimple(1,new int[]{0},0,19);
			
			vWD_TMP_DbPath.setValeur(WDAPIChaine.completeRep(WDAPIChaine.completeRep(GWDPMyWork.vWD_AndroidSDDataLocation.getString()).opPlus("Database").getString()));
			if ((WDAPIFichier.fRepCree(vWD_TMP_DbPath.getString()).opEgal(true)))
			{
				IWDParcours parcoursDbFileNames = null;
				try
				{
					WDObjet vWD_DbFileName = WDParcoursFactory.creerVariableParcours(GWDPMyWork.vWD_DbFileNames);
					parcoursDbFileNames = WDParcoursFactory.pourTout(GWDPMyWork.vWD_DbFileNames,vWD_DbFileName,null,null,null,0,2);
					while (parcoursDbFileNames.testParcours())
					{
						if (WDAPIHF.hChangeRep(parcoursDbFileNames.getVariableParcours(),vWD_TMP_DbPath.getString()).opEgal(false))
						{
							WDAPIDialogue.erreur(new WDChaineA("Error moving database ").opPlus(parcoursDbFileNames.getVariableParcours()).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
						}
						
						WDAPITableau.tableauSupprimeTout(vWD_TMP_DbFileNames);
						WDAPITableau.tableauAjoute(vWD_TMP_DbFileNames,parcoursDbFileNames.getVariableParcours());
						WDAPIHF.hFerme(parcoursDbFileNames.getVariableParcours());
						fWD_checkStructures(vWD_TMP_DbFileNames);
						
						//Creates the database if it does not exist yet; on failure offers to delete the remains of an old one
						try
						{
							WDAPIHF.hCreationSiInexistant(parcoursDbFileNames.getVariableParcours());
						}
						catch(WDException e)
						{
							WDAPIDialogue.erreur((new WDChaineU(WDChaineMultilangue.getString("Error with creating database '", "Fout met aanmaken van de database '"))).opPlus(GWDPMyWork.vWD_DatabaseNameToHumanName.get(parcoursDbFileNames.getVariableParcours())).opPlus("'! ").opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo()).getString());
							if ((WDAPIDialogue.ouiNon(new WDEntier(0),new String[]{WDChaineMultilangue.getString("Sometimes the database cannot be created because there are 'remains' of an old database, do you want to delete these?", "Soms kan de database niet aangemaakt worden wegens 'resten' van een oude database, deze verwijderen?")}).opEgal(true)))
							{
								fWD_deleteDatabase(parcoursDbFileNames.getVariableParcours(),new WDBooleen(false));
							}
						}
						finally
						{
							WDException.reset();
						}
					}
				}
				finally
				{
					if (parcoursDbFileNames != null) parcoursDbFileNames.finParcours();
				}

			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	static public void fWD_checkStructures(WDObjet vWD_ToCheckDbFileNames)
	{
		initExecProcGlobale("CheckStructures");

		//Déclarations des variables locales
		try
		{
			WDObjet vWD_ResultString=new WDChaineA();
			
			IWDParcours parcoursToCheck = null;
			try
			{
				WDObjet vWD_DBFileName = WDParcoursFactory.creerVariableParcours(vWD_ToCheckDbFileNames);
				parcoursToCheck = WDParcoursFactory.pourTout(vWD_ToCheckDbFileNames,vWD_DBFileName,null,null,null,0,2);
				while (parcoursToCheck.testParcours())
				{
					//Skips empty names
					if (!(parcoursToCheck.getVariableParcours().opEgal("")))
					{
						try
						{
							if (WDAPIHF.hModifieStructure(parcoursToCheck.getVariableParcours(),2).opEgal(false))
							{
								vWD_ResultString.setValeur((new WDChaineU(WDChaineMultilangue.getString("Error modifying structures!", "Fout bij updaten van database structuren!"))).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()));
							}
						}
						catch(WDException e)
						{
							fWD_logError(new WDChaineA("Error with updating database structures: \r\n").opPlus(WDAPIVM.exceptionInfo()),new WDEntier(999),new WDBooleen(true),new WDBooleen(true),new WDBooleen(true));
							
							WDObjet vWD_syntableDetected=new WDBooleen();
							vWD_syntableDetected.setValeur(false);
							//Checks whether CRM_SyncTable has a record for this table with UpdateToServer set
							if ((parcoursToCheck.getVariableParcours().opDiff("CRM_SyncTable")))
							{
								IWDParcours parcoursSyncTable = null;
								try
								{
									parcoursSyncTable = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),WDAPIHF.getRubriqueSansCasseNiAccent("tablename"),parcoursToCheck.getVariableParcours(),1,true);
									while (parcoursSyncTable.testParcours())
									{
										if ((WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").opEgal(true)))
										{
											vWD_syntableDetected.setValeur(true);
											break;
										}
									}
								}
								finally
								{
									if (parcoursSyncTable != null) parcoursSyncTable.finParcours();
								}

							}
							
							if ((vWD_syntableDetected.opEgal(false)))
							{
								//No such record: deletes the database
								fWD_deleteDatabase(parcoursToCheck.getVariableParcours(),new WDBooleen(true));
							}
							else
							{
								//Otherwise asks the user whether the database has to be deleted
								if ((WDAPIDialogue.ouiNon(new WDEntier(0),new String[]{new WDChaineA("Wegens bug kan de database structuur niet geupdate worden, wilt u de database wissen en wijzigingen op de handheld kwijtraken? De database zal dan opnieuw aangemaakt worden.").getString()})).opEgal(true))
								{
									fWD_deleteDatabase(parcoursToCheck.getVariableParcours(),new WDBooleen(false));
								}
							}
						}
						finally
						{
							WDException.reset();
						}
					}
				}
			}
			finally
			{
				if (parcoursToCheck != null) parcoursToCheck.finParcours();
			}

			
			if ((vWD_ResultString).opDiff(""))
			{
				WDAPIDialogue.erreur(vWD_ResultString.getString());
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

}
