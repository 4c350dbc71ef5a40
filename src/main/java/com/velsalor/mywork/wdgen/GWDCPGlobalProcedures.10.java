package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIFtp;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

class GWDCPGlobalProcedures extends WDCollProcAndroid  
{

										///////////////////////////////////////
										//	SendDatabaseToServer
	public static WDObjet fWD_sendDatabaseToServer(WDObjet vWD_DatabaseFolder)
	{
		initExecProcGlobale("SendDatabaseToServer"); //$NON-NLS-1$
		try
		{
			// Déclaration des variables et paramètres locaux
			WDObjet vWD_SendFileFromFtp=new WDBooleen();
			WDObjet vWD_FtpHost=new WDChaineA();
			WDObjet vWD_FtpId=new WDEntier();
			WDObjet v_pDatabaseFolder=WDParametre.traiterParametre(vWD_DatabaseFolder,1,true,0);

			
			vWD_FtpHost .setValeur(WDAPIChaine.extraitChaine(GWDPMyWork.ms_Project.vWD_WebserviceHost,1,new WDChaineA(":"))); //$NON-NLS-1$
			
			vWD_FtpId.setValeur(	WDAPIFtp.ftpConnecte(
												vWD_FtpHost.getString(), 
												new WDChaineA("ftp_user").getString(), //$NON-NLS-1$
												new WDChaineA("FTP_PASSWORD_PLACEHOLDER").getString(), //$NON-NLS-1$
												60100, 
												new WDBooleen(true).getInt(), 
												20));
			
			if(vWD_FtpId.opDiff(-1))
			{
				WDObjet vWD_DestFolder=new WDChaineA();
				WDObjet vWD_DestFile=new WDChaineA();
				WDObjet vWD_DirectoryOK=new WDBooleen();
				WDObjet vWD_Errors=new WDChaineA();
				WDObjet vWD_NbofErrors=new WDEntier();
				
				vWD_DestFolder.setValeur(WDAPIChaine.completeRep(new WDChaineA("/DB_BACKUP/").opPlus(v_pDatabaseFolder).getString())); //$NON-NLS-1$
				vWD_DestFolder.setValeur(WDAPIChaine.remplace(vWD_DestFolder,new WDChaineA("\\"),new WDChaineA("/"))); //$NON-NLS-1$ //$NON-NLS-2$

				//Create directory on the server if it doesn't yet exist
				vWD_DirectoryOK.setValeur(false);
				if(WDAPIFtp.ftpAttribut(vWD_FtpId.getInt(),vWD_DestFolder.getString()).opEgal("D")) //$NON-NLS-1$
					vWD_DirectoryOK.setValeur(true);
				else if(WDAPIFtp.ftpRepCree(vWD_FtpId.getInt(),vWD_DestFolder.getString()).opEgal(true))
					vWD_DirectoryOK.setValeur(true);
				
				vWD_Errors.setValeur(""); //$NON-NLS-1$
				vWD_NbofErrors.setValeur(0);
				//Send the files to the server
				if(vWD_DirectoryOK.opEgal(true))
				{
					WDObjet vWD_CurrDateTime=new WDDateHeure();
					vWD_CurrDateTime.setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
					vWD_SendFileFromFtp.setValeur(true); // no errors
					WDObjet vWD_DbFolderFiles=new WDChaineA();
					vWD_DbFolderFiles.setValeur(WDAPIFichier.fListeFichier(WDAPIChaine.completeRep(GWDPMyWork.ms_Project.vWD_AndroidSDDataLocation.getString()).opPlus("*.*").getString(),new WDEntier(4))); //$NON-NLS-1$
					IWDParcours parcours = null ;
					try
					{
						WDObjet vWD_FileName=new WDChaineA(); 
						parcours = WDParcoursSousChaine.pourTout(vWD_FileName, null, null, vWD_DbFolderFiles, "\r\n", 2); //$NON-NLS-1$
						while(parcours.testParcours())
						{
							// The following filters out the .APK and .ZIP extensions
							WDObjet vWD_ext=new WDChaineA();
							vWD_ext.setValeur(WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin(parcours.getVariableParcours().getString(),8)));
							if(!(vWD_ext.opEgal(".APK") || vWD_ext.opEgal(".ZIP"))) //$NON-NLS-1$ //$NON-NLS-2$

							{
								GWDPMyWork.ms_Project.vWD_CurrentUploadDownloadFile.setValeur(WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin(parcours.getVariableParcours().getString(),12)));
								vWD_DestFile.setValeur(vWD_DestFolder.opPlus(vWD_CurrDateTime).opPlus("_").opPlus(WDAPIFichier.fExtraitChemin(parcours.getVariableParcours().getString(),12)));
								if(!WDAPIFtp.ftpEnvoie(vWD_FtpId.getInt(),parcours.getVariableParcours().getString(), vWD_DestFile.getString(),new WDChaineA("ManageUpload"),0).getBoolean()) //$NON-NLS-1$
								{
									vWD_Errors.setValeur(vWD_Errors.opPlus(new WDChaineOptionnelle("\r\n").opPlus(WDAPIFichier.fExtraitChemin(parcours.getVariableParcours().getString(),12).opPlus(": ").opPlus("\r\n").opPlus(WDAPIVM.erreurInfo(1))))); //$NON-NLS-1$ //$NON-NLS-2$
									vWD_NbofErrors.opInc();
									vWD_SendFileFromFtp.setValeur(false); // an upload error occured
								}
							}
						}
					}
					finally
					{
						if(parcours != null)
							parcours.finParcours();
					}
					
					//Disconnecting
					if(WDAPIFtp.ftpDeconnecte(vWD_FtpId.getInt()).opEgal(false))
						WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error disconnecting ftp!","Fout met de verbinding verbreken van de FTP!")).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()).getString()); //$NON-NLS-1$ //$NON-NLS-2$
					
					//Progressbar
					fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA("")); //$NON-NLS-1$ //$NON-NLS-2$
					GWDPMyWork.ms_Project.vWD_CurrentUploadDownloadFile.setValeur(""); //$NON-NLS-1$ 

					if(vWD_Errors.opDiff("")) //$NON-NLS-1$ 
					{
						WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error uploading file to ftp!","Fout met uploaden naar de ftp!")).opPlus("\r\n").opPlus(vWD_NbofErrors).opPlus(WDChaineMultilangue.getString(" errors:"," fouten:")).opPlus("\r\n").opPlus(vWD_Errors).getString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						return new WDBooleen(false); 
					}
					else
					{
						WDAPIDialogue.info(WDChaineMultilangue.getString("Database send to ftp server.","Database verzonden naar de ftp server.")); //$NON-NLS-1$ //$NON-NLS-2$
						return new WDBooleen(true);
					}
				}
				else
				{
					WDAPIDialogue.erreur(// Erreur création répertoire
								(new WDChaineU(WDChaineMultilangue.getString("Error creating directory ","Fout met aanmaken van de map ")).opPlus(vWD_DestFolder)).opPlus("!").opPlus("\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					//Progressbar
					fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA("")); //$NON-NLS-1$ //$NON-NLS-2$
					return new WDBooleen(false);
				}
			}
			else
			{
				WDAPIDialogue.erreur(WDChaineMultilangue.getString("Couldn't connect to ftp server!","Kon geen verbinding met de ftp server maken!")); //$NON-NLS-1$ //$NON-NLS-2$
				//Progressbar
				fWD_showProgress(new WDEntier(99),new WDChaineA(""),new WDChaineA("")); //$NON-NLS-1$ //$NON-NLS-2$
				return new WDBooleen(false);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}




										///////////////////////////////////////
										//	ManageUpload
	public static WDObjet fWD_manageUpload(WDObjet vWD_nTotalSize, WDObjet vWD_nTransferedSize)
	{
		initExecProcGlobale("ManageUpload"); //$NON-NLS-1$
		try
		{
			// Déclaration des variables et paramètres locaux
			WDObjet vWD_nPercentage=new WDEntier();
			WDObjet vWD_nTransferredSizeInKB=new WDEntier();
			WDObjet vWD_nTotalSizeInKB=new WDEntier();
			WDObjet v_pTotalSize=WDParametre.traiterParametre(vWD_nTotalSize,1,false,8);
			WDObjet v_pTransferedSize=WDParametre.traiterParametre(vWD_nTransferedSize,2,false,8);

			
			// A negative total size is made positive
			if(v_pTotalSize.opInf(0))
				v_pTotalSize.setValeur(v_pTotalSize.opMult(-1));
			
			vWD_nTransferredSizeInKB.setValeur(v_pTransferedSize.opDiv(1000));
			vWD_nTotalSizeInKB.setValeur(v_pTotalSize.opDiv(1000));
			
			vWD_nPercentage.setValeur(((v_pTransferedSize.opMult(100)).opDiv(v_pTotalSize)));
			
			if(WDAPIFenetre.fenEtat(GWDPMyWork.ms_Project.mWD_WIN_Progress).opEgal(8))
				WDAPIFenetre.ouvreFille(GWDPMyWork.ms_Project.mWD_WIN_Progress);
			
			GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setBorneMax(v_pTotalSize);
			GWDPMyWork.ms_Project.getWIN_Progress().mWD_PROGBAR_Progress.setValeur(v_pTransferedSize);
			
			WDAPIVM.multitache(-5);
			
			if(GWDPMyWork.ms_Project.vWD_CurrentUploadDownloadFile.opDiff("")) //$NON-NLS-1$ 
				GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setValeur(GWDPMyWork.ms_Project.vWD_CurrentUploadDownloadFile.opPlus(": ").opPlus("\r\n").opPlus(vWD_nPercentage).opPlus("% upload  -->  ").opPlus(vWD_nTransferredSizeInKB).opPlus("kb /").opPlus(vWD_nTotalSizeInKB).opPlus(" kb")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			else
				GWDPMyWork.ms_Project.getWIN_Progress().mWD_STC_Info.setValeur(vWD_nPercentage.opPlus("% upload  -->  ").opPlus(vWD_nTransferredSizeInKB).opPlus("kb /").opPlus(vWD_nTotalSizeInKB).opPlus(" kb")); //$NON-NLS-1$ //$NON-NLS-2$
			
			WDAPIVM.multitache(-1);
			
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}




										///////////////////////////////////////
										//	GetCRM_SyncTable_ID
	/**
	 * Tries to obtain the ID of a record origination from the Handheld (or a NormalDB)
	 */
	public static WDObjet fWD_getCRM_SyncTable_ID(WDObjet vWD_ToSetTableName, WDObjet vWD_LocalRecID, WDObjet vWD_HH_IDnum)
	{
		initExecProcGlobale("GetCRM_SyncTable_ID"); //$NON-NLS-1$
		try
		{
			// Déclaration des variables et paramètres locaux
			WDObjet vWD_Result_ID__CRM_SyncTableID=new WDEntier();
			WDObjet vWD_QueryString=new WDChaineA();
			WDObjet vWD_RecordFound=new WDBooleen();
			WDObjet vWD_Method=new WDEntier();
			WDObjet v_pTableName=WDParametre.traiterParametre(vWD_ToSetTableName,1,true,0);
			WDObjet v_pLocalRecID=WDParametre.traiterParametre(vWD_LocalRecID,2,true,0);
			WDObjet v_pHH_IDnum=WDParametre.traiterParametre(vWD_HH_IDnum,3,true,0);

			
			vWD_QueryString.setValeur("");  //$NON-NLS-1$
			//Find the CRM_SyncTable record corresponding to the sender record
			if(v_pLocalRecID.opEgal(0)) // LocalRecID = 0: search on HH_LocalRecID, else on LocalRecID
				vWD_QueryString.setValeur((new WDChaineA(" AND HH_LocalRecID = ")).opPlus(v_pHH_IDnum));  //$NON-NLS-1$
			else
				vWD_QueryString.setValeur((new WDChaineA(" AND LocalRecID = ")).opPlus(v_pLocalRecID));  //$NON-NLS-1$
			
			vWD_Method.setValeur(2);
			if(vWD_Method.opEgal(1))
			{
				vWD_QueryString.setValeur((new WDChaineA("TableName = '")).opPlus(v_pTableName).opPlus("' ").opPlus(vWD_QueryString));  //$NON-NLS-1$ //$NON-NLS-2$
				IWDParcours parcoursExistence = null;
				try
				{
					parcoursExistence = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), null, vWD_QueryString.getString(), true); //$NON-NLS-1$
					if(parcoursExistence.testParcours())
						vWD_RecordFound.setValeur(true);
				}
				finally
				{
					if(parcoursExistence != null)
						parcoursExistence.finParcours();
				}
				
				//If the LocalRecID didn't lead to a result, then try looking for the HH_LocalRecID
				if((vWD_RecordFound.opEgal(false) & v_pHH_IDnum.opSup(0)) && v_pHH_IDnum.opSup(0))
				{	
					IWDParcours parcoursHH = null;
					try
					{
						parcoursHH = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"), null, ((new WDChaineA("TableName = '")).opPlus(v_pTableName).opPlus("' AND HH_LocalRecID = ")).opPlus(v_pHH_IDnum).getString(), true); //$NON-NLS-1$ //$NON-NLS-2$
						while(parcoursHH.testParcours())
							vWD_RecordFound.setValeur(true);
					}
					finally
					{
						if(parcoursHH != null)
							parcoursHH.finParcours();
					}
				}
			}
			else if(vWD_Method.opEgal(2))
			{		
				//SQL query method
				WDObjet vWD_FUCK_DS=new WDSourceDonnees("FUCK_DS");//$NON-NLS-1$
				if(!WDAPIHF.hExecuteRequeteSQL(vWD_FUCK_DS, (((((new WDChaineA("SELECT * FROM CRM_SyncTable WHERE  TableName = '")).opPlus(v_pTableName)).opPlus("' ")).opPlus(vWD_QueryString)).opPlus(" LIMIT 1")).getString()).getBoolean()) //$NON-NLS-1$ //$NON-NLS-2$ 
					WDAPIDialogue.erreur((new WDChaineA("Error while initializing the query\r\n")).opPlus(WDAPIHF.hErreurInfo()).getString());  //$NON-NLS-1$
				else
				{		
					WDAPIHF.hLitPremier(vWD_FUCK_DS);
					if(!WDAPIHF.hEnDehors(vWD_FUCK_DS).getBoolean())
					{
						//Record exists: keep its ID
						vWD_Result_ID__CRM_SyncTableID.setValeur(vWD_FUCK_DS.get("CRM_SyncTableID"));  //$NON-NLS-1$
						
						vWD_RecordFound.setValeur(true);  
					}
				}
				
				//If the LocalRecID didn't lead to a result, then try looking for the HH_LocalRecID
				if(vWD_RecordFound.opEgal(false))
				{
					vWD_QueryString.setValeur((new WDChaineA(" AND HH_LocalRecID = ")).opPlus(v_pHH_IDnum));  //$NON-NLS-1$
					
					if(!WDAPIHF.hExecuteRequeteSQL(vWD_FUCK_DS, (((((new WDChaineA("SELECT * FROM CRM_SyncTable WHERE  TableName = '")).opPlus(v_pTableName)).opPlus("' ")).opPlus(vWD_QueryString)).opPlus(" LIMIT 1")).getString()).getBoolean()) //$NON-NLS-1$ //$NON-NLS-2$ 
						WDAPIDialogue.erreur((new WDChaineA("Error while initializing the query\r\n")).opPlus(WDAPIHF.hErreurInfo()).getString());  //$NON-NLS-1$
					else
					{		
						WDAPIHF.hLitPremier(vWD_FUCK_DS);
						if(!WDAPIHF.hEnDehors(vWD_FUCK_DS).getBoolean())
						{
							//Record exists: keep its ID
							vWD_Result_ID__CRM_SyncTableID.setValeur(vWD_FUCK_DS.get("CRM_SyncTableID"));  //$NON-NLS-1$
						}
					}
				}
			}
			
			return vWD_Result_ID__CRM_SyncTableID;
		}
		finally
		{
			finExecProcGlobale();
		}
	}




										///////////////////////////////////////
										//	LoadTicketStatusValues
	public static void fWD_loadTicketStatusValues()
	{
		initExecProcGlobale("LoadTicketStatusValues"); //$NON-NLS-1$
		try
		{
			WDAPIVM.variableRAZ(GWDPMyWork.ms_Project.vWD_ID__TicketsStatusID_TO_StatusSubCode);
			IWDParcours parcours = null ;
			try
			{
				parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus"), WDAPIHF.getRubriqueSansCasseNiAccent("id__bocompanyid"), GWDPMyWork.ms_Project.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoCompanyID, 1, true); //$NON-NLS-1$ //$NON-NLS-2$
				while(parcours.testParcours())
					GWDPMyWork.ms_Project.vWD_ID__TicketsStatusID_TO_StatusSubCode.get(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("id__ticketsstatusid")).setValeur(WDAPIHF.getFichierSansCasseNiAccent("ticketsstatus").getRubriqueSansCasseNiAccent("statussubcode"));  //$NON-NLS-1$ //$NON-NLS-2$
			}
			finally
			{
				if(parcours != null)
					parcours.finParcours();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}




										///////////////////////////////////////
										//	GetIdsOfRecord
	/**
	 * @return result array
	 */
	public static WDObjet fWD_getIdsOfRecord(WDObjet vWD_ResultID_AND_HHID, WDObjet vWD_ToSearchTableName, WDObjet vWD_ToSearchFieldName, WDObjet vWD_ToRetreiveFieldName, WDObjet vWD_RecIDnum, WDObjet vWD_HH_IDnum)
	{
		initExecProcGlobale("GetIdsOfRecord"); //$NON-NLS-1$
		try
		{
			// Déclaration des variables et paramètres locaux
			WDObjet vWD_QueryString=new WDChaineA();
			WDObjet vWD_GetID_DS=new WDSourceDonnees();
			WDObjet v_pResultID_AND_HHID=WDParametre.traiterParametreTableau(vWD_ResultID_AND_HHID,1,false,new int[]{2},19,null);
			WDObjet v_pTableName=WDParametre.traiterParametre(vWD_ToSearchTableName,2,true,0);
			WDObjet v_pSearchFieldName=WDParametre.traiterParametre(vWD_ToSearchFieldName,3,true,0);
			WDObjet v_pRetreiveFieldName=WDParametre.traiterParametre(vWD_ToRetreiveFieldName,4,true,0);
			WDObjet v_pRecIDnum=WDParametre.traiterParametre(vWD_RecIDnum,5,true,0);
			WDObjet v_pHH_IDnum=WDParametre.traiterParametre(vWD_HH_IDnum,6,true,0);

			
			
			vWD_QueryString.setValeur(""); //$NON-NLS-1$
			
			//Search on the HH_ field when no record ID is given
			if(v_pRecIDnum.opEgal(0))
				vWD_QueryString.setValeur((new WDChaineA("HH_")).opPlus(v_pSearchFieldName).opPlus(" = ").opPlus(v_pHH_IDnum)); //$NON-NLS-1$ //$NON-NLS-2$
			else
				vWD_QueryString.setValeur(v_pSearchFieldName.opPlus(" = ").opPlus(v_pRecIDnum)); //$NON-NLS-1$

			((WDSourceDonnees)vWD_GetID_DS).setNomSource("GetID_DS"); //$NON-NLS-1$
			if(!WDAPIHF.hExecuteRequeteSQL(vWD_GetID_DS, (((((new WDChaineA("SELECT * FROM ")).opPlus(v_pTableName)).opPlus(" WHERE  ")).opPlus(vWD_QueryString)).opPlus(" LIMIT 1")).getString()).getBoolean()) //$NON-NLS-1$ //$NON-NLS-2$ 
				WDAPIDialogue.erreur((new WDChaineA("Error while initializing the query\r\n")).opPlus(WDAPIHF.hErreurInfo()).getString());  //$NON-NLS-1$
			else
			{	
				WDAPIHF.hLitPremier(vWD_GetID_DS);
				
				if(!WDAPIHF.hEnDehors(vWD_GetID_DS).getBoolean())
				{
					try
					{
						v_pResultID_AND_HHID.get(1).setValeur(WDIndirection.get((new WDChaineA("GetID_DS.")).opPlus(v_pRetreiveFieldName).getString()));  //$NON-NLS-1$
						v_pResultID_AND_HHID.get(2).setValeur(WDIndirection.get((new WDChaineA("GetID_DS.HH_")).opPlus(v_pRetreiveFieldName).getString()));  //$NON-NLS-1$
					}
					catch(WDException exception)
					{
						// Getting the ID failed!
						// Quiet error handling
					}
					finally
					{
						WDException.reset();
					}
				}
			}
			
			return v_pResultID_AND_HHID;
		}
		finally
		{
			finExecProcGlobale();
		}
	}




}
