package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.database.b;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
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
			b rubriqueVersionNumberDateTime = WDAPIHF.getFichierSansCasseNiAccent("crm_synctable").getRubriqueSansCasseNiAccent("versionnumberdatetime");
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


}
