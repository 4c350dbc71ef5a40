package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

class GWDCPGlobalProcedures extends WDCollProcAndroid
{
  			
  			public static void fWD_setSyncTable(WDObjet p_WDvWD_ToSetTableName,WDObjet p_WDvWD_IDnum,WDObjet p_WDvWD_HH_IDnum,WDObjet p_WDvWD_IsNew,WDObjet p_WDvWD_IsDeleted)
  			{
  				initExecProcGlobale("SetSyncTable");
  				try
  				{
  					WDObjet p_WDvWD_QueryString=new WDChaineA();
  					WDObjet p_WDvWD_RecordFound=new WDBooleen();
  					WDEntier p_WDvWD_Method__1=new WDEntier();
  					WDObjet p_WDvWD_ToSetTableName2=WDParametre.traiterParametre(p_WDvWD_ToSetTableName,1,true,0);
  					WDObjet p_WDvWD_IDnum3=WDParametre.traiterParametre(p_WDvWD_IDnum,2,true,8);
  					WDObjet p_WDvWD_HH_IDnum4=WDParametre.traiterParametre(p_WDvWD_HH_IDnum,3,true,8);
  					WDObjet p_WDvWD_IsNew5=WDParametre.traiterParametre(p_WDvWD_IsNew,4,true,0);
  					WDObjet p_WDvWD_IsDeleted6=WDParametre.traiterParametre(p_WDvWD_IsDeleted,5,true,0);
  					try
  					{
  						p_WDvWD_QueryString.setValeur("");
  						p_WDvWD_RecordFound.setValeur(false);
  						// With IsNew true no lookup is done, so RecordFound stays false and a new
  						// row is always added unless IsDeleted is also set.
  						if((p_WDvWD_IsNew5.opEgal(true))) {
  							if((p_WDvWD_ToSetTableName2.opEgal("Tickets"))
  								|| (p_WDvWD_ToSetTableName2.opEgal("TicketsLink"))
  								|| (p_WDvWD_ToSetTableName2.opEgal("TicketEvent"))) {
  								} else
  							{
  								} 
  						} else
  						{
  							// Lookup method: 1 scans the file, 2 runs an SQL query
  							p_WDvWD_Method__1.setValeur(2);
  							// An IDnum of 0 means there is no local ID, so the record is matched
  							// on HH_LocalRecID instead.
  							if((p_WDvWD_IDnum3.opEgal(0))) {
  								p_WDvWD_QueryString.setValeur(new WDChaineA(" AND HH_LocalRecID = ").opPlus(p_WDvWD_HH_IDnum4));
  							} else
  							{
  								p_WDvWD_QueryString.setValeur(new WDChaineA(" AND LocalRecID = ").opPlus(p_WDvWD_IDnum3));
  							} 
  							if((p_WDvWD_Method__1.opEgal(1))) {
  								// The table filter goes in front of the ID clause, for example
  								// "TableName = 'Tickets'  AND HH_LocalRecID = 7".
  								p_WDvWD_QueryString.setValeur(new WDChaineA("TableName = '").opPlus(p_WDvWD_ToSetTableName2).opPlus("' ").opPlus(p_WDvWD_QueryString));
  								IWDParcours wdParcours1=null;
  								try
  								{
  									wdParcours1=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),null,p_WDvWD_QueryString.getString(),true);
  									if(wdParcours1.testParcours())
  									{
  										p_WDvWD_RecordFound.setValeur(true);
  									} 
  								} finally
  								{
  									if(wdParcours1!=null) {
  										wdParcours1.finParcours();
  									} 
  								} 
  								// The second scan by HH_LocalRecID runs only when the first scan
  								// found nothing and an HH ID above 0 was given.
  								if((p_WDvWD_RecordFound.opEgal(false)
  									& p_WDvWD_HH_IDnum4.opSup(0))) {
  									if((p_WDvWD_HH_IDnum4.opSup(0))) {
  										IWDParcours wdParcours2=null;
  										try
  										{
  											wdParcours2=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),null,new WDChaineA("TableName = '").opPlus(p_WDvWD_ToSetTableName2).opPlus("' AND HH_LocalRecID = ").opPlus(p_WDvWD_HH_IDnum4).getString(),true);
  											while(wdParcours2.testParcours())
  											{
  												p_WDvWD_RecordFound.setValeur(true);
  											} 
  										} finally
  										{
  											if(wdParcours2!=null) {
  												wdParcours2.finParcours();
  											} 
  										} 
  									} 
  								} 
  							} else
  							{
  								if((p_WDvWD_Method__1.opEgal(2))) {
  									WDObjet p_WDvWD_FUCK_DS=new WDSourceDonnees("FUCK_DS");
  									// Example query: "SELECT * FROM CRM_SyncTable WHERE  TableName
  									// = 'Tickets'  AND LocalRecID = 12 LIMIT 1".
  									if(! WDAPIHF.hExecuteRequeteSQL(p_WDvWD_FUCK_DS,new WDChaineA("SELECT * FROM CRM_SyncTable WHERE  TableName = '").opPlus(p_WDvWD_ToSetTableName2).opPlus("' ").opPlus(p_WDvWD_QueryString).opPlus(" LIMIT 1").getString()).getBoolean()) {
  										WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
  									} else
  									{
  										WDAPIHF.hLitPremier(p_WDvWD_FUCK_DS);
  										if(! WDAPIHF.hEnDehors(p_WDvWD_FUCK_DS).getBoolean()) {
  											// The query only supplies the CRM_SyncTableID. Reading
  											// that ID again with hLitRecherche loads the row into
  											// the crm_synctable file buffer, and the later field
  											// writes and hModifie act on that buffer.
  											if((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),WDAPIHF.getRubriqueSansCasseNiAccent("crm_synctableid"),p_WDvWD_FUCK_DS.get("CRM_SyncTableID"),524288L).opEgal(true))) {
  												p_WDvWD_RecordFound.setValeur(true);
  											} 
  										} 
  									} 
  									// If the lookup by LocalRecID finds nothing, it is retried by
  									// HH_LocalRecID using the same data source.
  									if((p_WDvWD_RecordFound.opEgal(false))) {
  										p_WDvWD_QueryString.setValeur(new WDChaineA(" AND HH_LocalRecID = ").opPlus(p_WDvWD_HH_IDnum4));
  										if(! WDAPIHF.hExecuteRequeteSQL(p_WDvWD_FUCK_DS,new WDChaineA("SELECT * FROM CRM_SyncTable WHERE  TableName = '").opPlus(p_WDvWD_ToSetTableName2).opPlus("' ").opPlus(p_WDvWD_QueryString).opPlus(" LIMIT 1").getString()).getBoolean()) {
  											WDAPIDialogue.erreur(new WDChaineA("Error while initializing the query\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
  										} else
  										{
  											WDAPIHF.hLitPremier(p_WDvWD_FUCK_DS);
  											if(! WDAPIHF.hEnDehors(p_WDvWD_FUCK_DS).getBoolean()) {
  												if((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"),WDAPIHF.getRubriqueSansCasseNiAccent("crm_synctableid"),p_WDvWD_FUCK_DS.get("CRM_SyncTableID"),524288L).opEgal(true))) {
  													p_WDvWD_RecordFound.setValeur(true);
  												} 
  											} 
  										} 
  									} 
  								} 
  							} 
  						} 
  						// A missing record with IsDeleted set returns without writing anything, so
  						// deleting a record that was never tracked leaves no sync row behind.
  						if(p_WDvWD_RecordFound.opEgal(false)) {
  							if((p_WDvWD_IsDeleted6.opEgal(true))) {
  								return;
  							} 
  							// The buffer is cleared so that no field from a previously read row is
  							// carried into the new record.
  							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable"));
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("localrecid").setValeur(p_WDvWD_IDnum3);
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("hh_localrecid").setValeur(p_WDvWD_HH_IDnum4);
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("databasename").setValeur(GWDPMyWork.ms_Project.vWD_DefaultCRM_SyncTableDataBaseName);
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("tablename").setValeur(p_WDvWD_ToSetTableName2);
  							// The caller expected an existing row here, but a new one is still
  							// created after this warning.
  							if((p_WDvWD_IsNew5.opEgal(false))) {
  								WDAPIToast.toastAffiche(new WDChaineA("SetSyncTable: RECORD NOT FOUND!?").getString(),0,2,1);
  							} 
  						} else
  						{
  							if((p_WDvWD_IsDeleted6.opEgal(true))) {
  								// A deletion only sets the flag; the sync row itself is kept and
  								// written back.
  								WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("isdeleted").setValeur(true);
  							} 
  						} 
  						// The version is bumped only when no upload is pending. For example,
  						// version 4 with updatetoserver false becomes 5 and true; another call
  						// before the upload resets that flag and keeps 5.
  						if((WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").opEgal(false))) {
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("updatetoserver").setValeur(true);
  							WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").setValeur(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumber").opPlus(1));
  						} 
  						// The timestamp is refreshed on every call, even when the version number
  						// stays the same.
  						WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumberdatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
  						if((p_WDvWD_RecordFound.opEgal(false))) {
  							if((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))) {
  								WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error with saving sync version record! Some changes will not be synced!","Fout bij opslaan van sync versie record! Sommige wijzigingen zullen niet gesynct worden!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
  							} 
  						} else
  						{
  							if((WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("crm_synctable")).opEgal(false))) {
  								WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error with saving sync version record! Some changes will not be synced!","Fout bij opslaan van sync versie record! Sommige wijzigingen zullen niet gesynct worden!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
  							} 
  						} 
  					} catch(WDException e)
  					{
  						// Exceptions are logged with code 9001 and not rethrown, so the caller
  						// cannot tell the save failed.
  						fWD_addDebugText(new WDChaineA("EXCEPTION:\r\n").opPlus(WDAPIVM.exceptionInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIVM.erreurInfo()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(WDAPIHF.hErreurInfo()),new WDBooleen(true),new WDBooleen(true),new WDBooleen(false),new WDEntier(9001),new WDChaineA("SetSyncTable"));
  					} 
  				} finally
  				{
  					finExecProcGlobale();
  				} 
  			}
  		

  			
  			/**
  			 * IsNew and IsDeleted both default to false.
  			 */
  			public static void fWD_setSyncTable(WDObjet p_WDvWD_ToSetTableName,WDObjet p_WDvWD_IDnum,WDObjet p_WDvWD_HH_IDnum)
  			{
  				fWD_setSyncTable(p_WDvWD_ToSetTableName,p_WDvWD_IDnum,p_WDvWD_HH_IDnum,new WDBooleen(false),new WDBooleen(false));
  			}
		

  			
  			/**
  			 * IsDeleted defaults to false.
  			 */
  			public static void fWD_setSyncTable(WDObjet p_WDvWD_ToSetTableName,WDObjet p_WDvWD_IDnum,WDObjet p_WDvWD_HH_IDnum,WDObjet p_WDvWD_IsNew)
  			{
  				fWD_setSyncTable(p_WDvWD_ToSetTableName,p_WDvWD_IDnum,p_WDvWD_HH_IDnum,p_WDvWD_IsNew,new WDBooleen(false));
  			}
		
  			
  			/**
  			 * The first parameter goes into the FROM clause and the second inside MAX(). The
  			 * result is 0 if the query fails or returns no row.
  			 */
  			public static WDObjet fWD_findMaxID(WDObjet p_WDvWD_DatabaseName,WDObjet p_WDvWD_Column)
  			{
  				initExecProcGlobale("FindMaxID");
  				try
  				{
  					WDObjet p_WDvWD_MaxID=new WDEntier();
  					WDObjet p_WDvWD_Qry_FindRecord=new WDSourceDonnees();
  					WDObjet p_WDvWD_DatabaseName2=WDParametre.traiterParametre(p_WDvWD_DatabaseName,1,true,0);
  					WDObjet p_WDvWD_Column3=WDParametre.traiterParametre(p_WDvWD_Column,2,true,0);
  					
  					((WDSourceDonnees) p_WDvWD_Qry_FindRecord).setNomSource("Qry_FindRecord");
  					if(! WDAPIHF.hExecuteRequeteSQL(p_WDvWD_Qry_FindRecord,new WDChaineA("SELECT MAX(").opPlus(p_WDvWD_Column3).opPlus(") AS MaxColumnValue FROM ").opPlus(p_WDvWD_DatabaseName2).getString()).getBoolean()) {
  						WDAPIDialogue.erreur(new WDChaineA("Error initializing the query: ").opPlus(WDAPIHF.hErreurInfo()).getString());
  					} else
  					{
  						WDAPIHF.hLitPremier(p_WDvWD_Qry_FindRecord);
  						if(! WDAPIHF.hEnDehors(p_WDvWD_Qry_FindRecord).getBoolean()) {
  							p_WDvWD_MaxID.setValeur(p_WDvWD_Qry_FindRecord.get("MaxColumnValue"));
  						} 
  						// The query is released only when it ran; on failure there is nothing to
  						// cancel.
  						WDAPIHF.hAnnuleDeclaration(p_WDvWD_Qry_FindRecord);
  					} 
  					return (p_WDvWD_MaxID);
  				} finally
  				{
  					finExecProcGlobale();
  				} 
  			}
  		

  			
  			public static void fWD_sendBackup(WDObjet p_WDvWD_NotificationID)
  			{
  				initExecProcGlobale("SendBackup");
  				try
  				{
  					WDObjet p_WDvWD_NotificationID2=WDParametre.traiterParametre(p_WDvWD_NotificationID,1,true,0);
  					
  					GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDChaineMultilangue.getString("Are you sure you want to send the database? You need a internet connection. You only need to send the database if it's requested! Please notify that you send the database with this code: %1","Weet u zeker dat u de database wilt zenden? U heeft internet verbinding nodig. U hoeft alleen de database te zenden als hier om gevraagd wordt! Wilt u alstublieft de volgende code doorgeven als de database is verzonden: %1"));
  					// %1 in the message is replaced with the notification ID.
  					GWDPMyWork.ms_Project.vWD_ErrorBuildstring.setValeur(WDAPIChaine.chaineConstruit(GWDPMyWork.ms_Project.vWD_ErrorBuildstring,p_WDvWD_NotificationID2));
  					if((WDAPIDialogue.ouiNon(new WDEntier(0),new String[]{GWDPMyWork.ms_Project.vWD_ErrorBuildstring.getString()}).opEgal(true))) {
  						// The upload is named "_DB_" followed by the notification ID, for example
  						// "_DB_A17", so the sent database can be matched to the code the user
  						// reports.
  						fWD_sendDatabaseToServer(new WDChaineA("_DB_").opPlus(p_WDvWD_NotificationID2));
  					} 
  				} finally
  				{
  					finExecProcGlobale();
  				} 
  			}
  		
}
