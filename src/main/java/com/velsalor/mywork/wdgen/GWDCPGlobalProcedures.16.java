package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZip;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCPGlobalProcedures extends WDCollProcAndroid
{
	public static WDObjet fWD_createDataBackup(WDObjet vWD_ZipName, WDObjet vWD_SendDbAlso)
	{
		initExecProcGlobale("CreateDataBackup");
		try
		{
			WDObjet vWD_ZipFileName_ = new WDChaineA();
			WDObjet vWD_DBFileList = new WDChaineA();
			WDObjet vWD_ZipToFolder = new WDChaineA();
			WDObjet vWD_ResAddDir = new WDEntier();
			WDObjet vWD_ResCreateZip = new WDEntier();

			vWD_ZipName = WDParametre.traiterParametre(vWD_ZipName,1,true,19);
			vWD_SendDbAlso = WDParametre.traiterParametre(vWD_SendDbAlso,2,true,0);

			try {
				fWD_addDebugText((new WDChaineA("Database/files backup (Send database also: ")).opPlus(vWD_SendDbAlso).opPlus(") initiated"), (new WDBooleen(true)), (new WDBooleen(false)), (new WDBooleen(false)), (new WDEntier(100)), (new WDChaineA("VARIOUS")));

				vWD_ZipFileName_.setValeur("-1");
				if (GWDPMyWork.ms_Project.vWD_HourGlass_TRUE.opEgal(false)){
					fWD_setHourGlass((new WDBooleen(true)));
				}
				// Close all open data files before archiving
				vWD_DBFileList.setValeur(WDAPIHF.hListeFichier((new WDEntier(256))));
				IWDParcours parcours26 = null;
				try {
					WDObjet vWD_File = new WDChaineA();
					parcours26 = WDParcoursSousChaine.pourTout(vWD_File,null, null,vWD_DBFileList,"\r\n",2);
					while (parcours26.testParcours()){
						WDAPIHF.hFerme((WDObjet)parcours26.getVariableParcours());
					}
				} finally {
					if (parcours26 != null) parcours26.finParcours();
				}
				vWD_ZipToFolder.setValeur(WDAPIChaine.completeRep(GWDPMyWork.ms_Project.vWD_RootSDPath.opPlus((new WDChaineA("Backups"))).getString()));
				WDAPIFichier.fRepCree((vWD_ZipToFolder).getString());
				// For MW1_Backup, the MAC address and the license user name are put into the file name
				if (vWD_ZipName.opEgal("MW1_Backup")){
					WDObjet vWD_File_LIcenseName = new WDChaineA();
					vWD_File_LIcenseName.setValeur(WDAPIChaine.majuscule(GWDPMyWork.ms_Project.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_UserName));
					if (vWD_File_LIcenseName.opEgal("")){
						vWD_File_LIcenseName.setValeur(fWD_getSetting((new WDEntier(1)), (new WDChaineA("LastBo_UserName"))));
					}
					//Set Mac-Address to the file name
					vWD_ZipFileName_.setValeur(vWD_ZipToFolder.opPlus(vWD_ZipName).opPlus("_").opPlus(WDAPIDate.dateSys()).opPlus(WDAPIChaine.gauche(WDAPIDate.heureSys(),8)).opPlus("__").opPlus(WDAPIChaine.majuscule(WDAPIChaine.remplace(fWD_getMacAddress(),(new WDChaineA(":")),(new WDChaineA(""))))).opPlus((new WDChaineOptionnelle(" "))).opPlus(vWD_File_LIcenseName).opPlus(".zip"));
				} else{
					vWD_ZipFileName_.setValeur(vWD_ZipToFolder.opPlus(vWD_ZipName).opPlus("_").opPlus(WDAPIDate.dateSys()).opPlus(WDAPIChaine.gauche(WDAPIDate.heureSys(),8)).opPlus(".zip"));
				}
				vWD_ResCreateZip.setValeur(WDAPIZip.zipCree((vWD_ZipName).getString(),(vWD_ZipFileName_).getString()));
				if (vWD_ResCreateZip.opEgal(0)){
					WDObjet vWD_AndroidSDDataDatabseLocation_SETTINGS = new WDChaineA();
					WDObjet vWD_AndroidSDDataDatabseLocation = new WDChaineA();
					WDObjet vWD_FileList = new WDChaineA();
					WDObjet vWD_ToBackupFiles = new WDChaineA();
					WDObjet vWD_STRUCT_BoSessionFile = new WDChaineA();
					WDObjet vWD_STRUCT_BoSessionData = new WDBuffer();
					// Add the db files and the log files to the archive, not the apk
					vWD_AndroidSDDataDatabseLocation_SETTINGS.setValeur(GWDPMyWork.ms_Project.vWD_RootSDPath); //Location of _INFO_.txt
					vWD_AndroidSDDataDatabseLocation.setValeur(WDAPIChaine.completeRep(WDAPIChaine.completeRep(GWDPMyWork.ms_Project.vWD_AndroidSDDataLocation.getString()).opPlus((new WDChaineA("Database"))).getString()));
					vWD_FileList.setValeur(vWD_FileList.opPlus((new WDChaineOptionnelle("\r\n")).opPlus(GWDPMyWork.ms_Project.vWD_RootSDPath.opPlus((new WDChaineA("_INFO_.txt"))))));

					IWDParcours parcours27 = null;
					try {
						WDObjet vWD_DbName = WDParcoursFactory.creerVariableParcours(GWDPMyWork.ms_Project.vWD_DbFileNames);
						parcours27 = WDParcoursFactory.pourTout(GWDPMyWork.ms_Project.vWD_DbFileNames,vWD_DbName,null,null,null,0,2);
						while (parcours27.testParcours()){
							WDObjet selectorValue = null;
							// MainSettings and Settings are located in the root SD path
							selectorValue = parcours27.getVariableParcours();
							if (selectorValue.opEgal("MainSettings") || selectorValue.opEgal("Settings")){
								vWD_ToBackupFiles.setValeur(WDAPIFichier.fListeFichier((vWD_AndroidSDDataDatabseLocation_SETTINGS.opPlus(parcours27.getVariableParcours()).opPlus((new WDChaineA(".*")))).getString()));
							} else{
								vWD_ToBackupFiles.setValeur(WDAPIFichier.fListeFichier((vWD_AndroidSDDataDatabseLocation.opPlus(parcours27.getVariableParcours()).opPlus((new WDChaineA(".*")))).getString()));
							}
							IWDParcours parcours28 = null;
							try {
								WDObjet vWD_ToBackupfile = new WDChaineA();
								parcours28 = WDParcoursSousChaine.pourTout(vWD_ToBackupfile,null, null,vWD_ToBackupFiles,"\r\n",2);
								while (parcours28.testParcours()){
									if (!vWD_FileList.opEgal("") && !WDAPIFichier.fExtraitChemin((parcours28.getVariableParcours()).getString(),12).opEgal("Settings.png")){
										vWD_FileList.setValeur(vWD_FileList.opPlus((new WDChaineOptionnelle("\r\n")).opPlus(parcours28.getVariableParcours())));
									}
								}
							} finally {
								if (parcours28 != null) parcours28.finParcours();
							}
						}
					} finally {
						if (parcours27 != null) parcours27.finParcours();
					}
					try {
						vWD_STRUCT_BoSessionFile.setValeur(GWDPMyWork.ms_Project.vWD_RootSDPath.opPlus((new WDChaineA("STRUCT_BoSession.xml"))));
						WDAPISerialise.serialise(GWDPMyWork.ms_Project.vWD_BoSession,vWD_STRUCT_BoSessionData, 512);
						WDAPIFichier.fSauveTexte((vWD_STRUCT_BoSessionFile).getString(),(vWD_STRUCT_BoSessionData));
						vWD_FileList.setValeur(vWD_FileList.<WDObjet>opPlus((new WDChaineA("\r\n")).opPlus(vWD_STRUCT_BoSessionFile)));
					} catch (WDException e) {
						fWD_addDebugText(((((new WDChaineA("Error with STRUCT_BoSession.xml!\r\n")).opPlus(WDAPIVM.exceptionInfo())).opPlus((new WDChaineOptionnelle("\r\n")))).opPlus(WDAPIVM.erreurInfo())), (new WDBooleen(true)), (new WDBooleen(true)), (new WDBooleen(false)), (new WDEntier(9001)), (new WDChaineA("CreateDataBackup")));
					} finally {
						WDException.reset();
					}
					WDObjet vWD_ToZipFiles = new WDTableauSimple(1,new int[]{0},0,19);
					WDAPITableau.chaineVersTableau((vWD_FileList), (vWD_ToZipFiles), (new WDChaineA("\r\n")).getString());

					WDObjet vWD_FilesAlreadyAdded = new WDTableauAssociatif(0,(new WDChaineU("")),19,0,1);
					IWDParcours parcours29 = null;
					try {
						WDObjet vWD_ToZipFile = WDParcoursFactory.creerVariableParcours(vWD_ToZipFiles);
						parcours29 = WDParcoursFactory.pourTout(vWD_ToZipFiles,vWD_ToZipFile,null,null,null,0,2);
						while (parcours29.testParcours()){
							if (!vWD_FilesAlreadyAdded.get((WDObjet)parcours29.getVariableParcours()).opEgal(true) && !(parcours29.getVariableParcours().opEgal("") | parcours29.getVariableParcours().opEgal("\u0004"))){

								if (!WDAPIChaine.chaineFinitPar((parcours29.getVariableParcours()),(new WDChaineA("MyWork.apk"))).getBoolean() && (!vWD_SendDbAlso.opEgal(false) || (!WDAPIChaine.chaineFinitPar((parcours29.getVariableParcours()),(new WDChaineA(".fic"))).getBoolean() && !WDAPIChaine.chaineFinitPar((parcours29.getVariableParcours()),(new WDChaineA(".ndx"))).getBoolean() && !WDAPIChaine.chaineFinitPar((parcours29.getVariableParcours()),(new WDChaineA(".mmo"))).getBoolean()))){
									if (WDAPIFichier.fFichierExiste((parcours29.getVariableParcours()).getString()).opEgal(true)){
										if (WDAPITableau.tableauCherche(GWDPMyWork.ms_Project.vWD_DbFileNames,2,new WDObjet[]{WDAPIFichier.fExtraitChemin((parcours29.getVariableParcours()).getString(),4)}).opDiff(-1)){
											if (WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin((parcours29.getVariableParcours()).getString(),8)).opEgal(".FIC")){
												vWD_ResAddDir.setValeur(WDAPIZip.zipAjouteFichier((vWD_ZipName).getString(),(parcours29.getVariableParcours()).getString(),(new WDEntier(0))));	// Add the file to the zip archive without storing the pathname
											} else if (WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin((parcours29.getVariableParcours()).getString(),8)).opEgal(".NDX")){
												vWD_ResAddDir.setValeur(WDAPIZip.zipAjouteFichier((vWD_ZipName).getString(),(parcours29.getVariableParcours()).getString(),(new WDEntier(0))));	// Add the file to the zip archive without storing the pathname
											} else if (WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin((parcours29.getVariableParcours()).getString(),8)).opEgal(".MMO")){
												vWD_ResAddDir.setValeur(WDAPIZip.zipAjouteFichier((vWD_ZipName).getString(),(parcours29.getVariableParcours()).getString(),(new WDEntier(0))));	// Add the file to the zip archive without storing the pathname
											} else{
												vWD_ResAddDir.setValeur(WDAPIZip.zipAjouteFichier((vWD_ZipName).getString(),(parcours29.getVariableParcours()).getString(),WDAPIFichier.fRepParent(GWDPMyWork.ms_Project.vWD_RootSDPath.getString())));	// Add the file to the zip archive storing the pathname
											}
										} else{
											vWD_ResAddDir.setValeur(WDAPIZip.zipAjouteFichier((vWD_ZipName).getString(),(parcours29.getVariableParcours()).getString(),WDAPIFichier.fRepParent(GWDPMyWork.ms_Project.vWD_RootSDPath.getString())));	// Add the file to the zip archive storing the pathname
										}
										if (vWD_ResAddDir.opEgal(0)){
											vWD_FilesAlreadyAdded.get(parcours29.getVariableParcours()).setValeur((new WDBooleen(true)));
										}
									} else{
										fWD_addDebugText(((((new WDChaineA("Error adding '")).opPlus(parcours29.getVariableParcours())).opPlus("', the file doesn't exist!")).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo())).opPlus((new WDChaineOptionnelle("\r\n"))).opPlus(WDAPIVM.erreurInfo()), (new WDBooleen(true)), (new WDBooleen(false)), (new WDBooleen(false)), (new WDEntier(9001)), (new WDChaineA("CreateDataBackup")));
									}
									WDAPIVM.multitache(-1);
								}
							}
						}
					} finally {
						if (parcours29 != null) parcours29.finParcours();
					}
					WDAPIZip.zipAjouteRepertoire((vWD_ZipName).getString(),(GWDPMyWork.ms_Project.vWD_LogFilesDir).getString(),WDAPIFichier.fRepParent(WDAPIFichier.fRepDonnees().getString()).getBoolean());
				} else{
					fWD_addDebugText(((new WDChaineA("Error with creating backup!\r\n")).opPlus(WDAPIZip.zipMsgErreur((vWD_ResCreateZip).getInt()))), (new WDBooleen(true)), (new WDBooleen(true)), (new WDBooleen(false)), (new WDEntier(999)), (new WDChaineA("CreateDataBackup")));
				}
				if (vWD_ResAddDir.opDiff(0)){
					WDAPIDialogue.erreur((WDAPIZip.zipMsgErreur((vWD_ResAddDir).getInt())).getString());
					fWD_writeLog((new WDChaineA("Backup error: ")).opPlus(WDAPIZip.zipMsgErreur((vWD_ResAddDir).getInt())), (new WDEntier(900)));
					vWD_ZipFileName_.setValeur("-1");
				}
				try {
					WDAPIZip.zipFerme((vWD_ZipName).getString());
				} catch (WDException e) {
					fWD_addDebugText(((((new WDChaineA("Error with creating backup!\r\n")).opPlus(WDAPIVM.exceptionInfo())).opPlus((new WDChaineOptionnelle("\r\n")))).opPlus(WDAPIVM.erreurInfo())), (new WDBooleen(true)), (new WDBooleen(true)), (new WDBooleen(false)), (new WDEntier(9001)), (new WDChaineA("CreateDataBackup")));
					if (GWDPMyWork.ms_Project.vWD_HourGlass_TRUE.opEgal(true)){
						fWD_setHourGlass((new WDBooleen(false)));
					}
					return vWD_ZipFileName_;
				} finally {
					WDException.reset();
				}
				fWD_addDebugText((new WDChaineA("Database/files backup (Send database also: ")).opPlus(vWD_SendDbAlso).opPlus(") done..."), (new WDBooleen(true)), (new WDBooleen(false)), (new WDBooleen(false)), (new WDEntier(100)), (new WDChaineA("CreateDataBackup")));
				if (GWDPMyWork.ms_Project.vWD_HourGlass_TRUE.opEgal(true)){
					fWD_setHourGlass((new WDBooleen(false)));
				}
				return vWD_ZipFileName_;
			} catch (WDException e) {
				fWD_addDebugText(((((new WDChaineA("Error with creating backup!\r\n")).opPlus(WDAPIVM.exceptionInfo())).opPlus((new WDChaineOptionnelle("\r\n")))).opPlus(WDAPIVM.erreurInfo())), (new WDBooleen(true)), (new WDBooleen(true)), (new WDBooleen(false)), (new WDEntier(9001)), (new WDChaineA("CreateDataBackup")));
				WDAPIZip.zipFerme((vWD_ZipName).getString());
				if (GWDPMyWork.ms_Project.vWD_HourGlass_TRUE.opEgal(true)){
					fWD_setHourGlass((new WDBooleen(false)));
				}
				vWD_ZipFileName_.setValeur("-1");
				return vWD_ZipFileName_;
			}
		} finally {
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_createDataBackup()
	{
		return fWD_createDataBackup(new WDChaineA("MW1_Backup"), new WDBooleen(false));
	}
	public static WDObjet fWD_createDataBackup(WDObjet vWD_ZipName)
	{
		return fWD_createDataBackup(vWD_ZipName, new WDBooleen(false));
	}

}
