/*
 * Lists the maintenance contracts of the ticket in edit in a looper, with one row per contract.
 * The looper has two attributes, Contract and Description, and each is bound to the value of one
 * label in the row template. declarerGlobale walks the MaintenanceContractsArray of the shared
 * GWDPMyWork.vWD_CurrentTicketInEdit and adds one row per element. initialiserObjet and
 * declarerGlobale both use the looper that creerChamps creates, so creerChamps has to run before
 * either of them.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * IW_TD_Contracts: the valid maintenance contracts of the ticket's account.
 */
public class GWDFIIW_TD_Contracts extends WDFenetreInterne
{
	/**
	 * The contracts: Contract (number and reference) and Description (with the dates) shown.
	 */
	public GWDLOOP_Contracts mWD_LOOP_Contracts;
	class GWDLOOP_Contracts extends WDZoneRepetee
	{
		public GWDContract mWD_Contract = new GWDContract();
		class GWDContract extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Contract");
				// mWD_STC_Contract is a field declared further down. The binding still works
				// because this method runs from initialiserSousObjets, after all the row fields
				// have been built.
				setChampAssocie(mWD_STC_Contract);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDDescription mWD_Description = new GWDDescription();
		class GWDDescription extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Description");
				setChampAssocie(mWD_STC_Description);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDSTC_Contract mWD_STC_Contract = new GWDSTC_Contract();
		class GWDSTC_Contract extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_TD_Contracts.this.getWDFenetreInterneThis());
				setNom("STC_Contract");
				setType(3);
				setLibelle("");
				setPositionInitiale(5, 2);
				setTailleInitiale(310, 18);
				setVisibleInitial(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 1), 3, 0, 8421504);
				terminerInitialisation();
			}
		}

		public GWDSTC_Description mWD_STC_Description = new GWDSTC_Description();
		class GWDSTC_Description extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_TD_Contracts.this.getWDFenetreInterneThis());
				setNom("STC_Description");
				setType(3);
				setLibelle("");
				setPositionInitiale(5, 22);
				setTailleInitiale(310, 20);
				setVisibleInitial(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 0), 3, 0, 8421504);
				terminerInitialisation();
			}
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Contracts.this.getWDFenetreInterneThis());
			// The looper covers the whole 320 by 436 area that the outer initialiserObjet gives
			// the window.
			setRectCompPrincipal(1, 1, 319, 45);
			setNom("LOOP_Contracts");
			setType(30);
			setLibelle("");
			setPositionInitiale(0, 0);
			setTailleInitiale(320, 436);
			setVisibleInitial(true);
			setAncrageInitial(10, 1000, 1000, 1000, 1000);
			setCouleurCellule(16777215, 16777215, 0, 15717253);
			initialiserSousObjets();
			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			// Attributes are added before the labels, Contract before Description, and each row
			// passed to zoneRepeteeAjouteLigne gives its two values in that same order.
			super.initialiserSousObjets();
			mWD_Contract.initialiserObjet();
			super.ajouterAttributZR(mWD_Contract);
			mWD_Description.initialiserObjet();
			super.ajouterAttributZR(mWD_Description);
			mWD_STC_Contract.initialiserObjet();
			super.ajouterChamp("STC_Contract", mWD_STC_Contract);
			mWD_STC_Description.initialiserObjet();
			super.ajouterChamp("STC_Description", mWD_STC_Description);
			creerAttributAuto();
		}
	}

	public GWDFIIW_TD_Contracts()
	{
	}

	@Override
	public void declarerGlobale(final WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// The index starts at 1 and runs up to the element count inclusive. An empty array adds no
		// row, and three contracts add rows for elements 1, 2 and 3.
		for (WDObjet vWD_i = new WDEntier(1); vWD_i.opInfEgal(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray.getOccurrence()); vWD_i.opInc())
		{
			// The first value is the number, a space and the reference, so number 12 with
			// reference AB gives "12 AB". The second value is the description followed by both
			// dates as DD-MM-YYYY in brackets, joined by " - ". Each part starts from an empty
			// string, so every piece is concatenated as text. The element is fetched again from
			// the global ticket for every part.
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Contracts, new WDObjet[] {new WDChaineA("").opPlus(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray.get(vWD_i).checkType(GWDCMaintenanceContractStruct.class).mWD_ContractNumber).opPlus(" ").opPlus(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray.get(vWD_i).checkType(GWDCMaintenanceContractStruct.class).mWD_Reference), new WDChaineA("").opPlus(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray.get(vWD_i).checkType(GWDCMaintenanceContractStruct.class).mWD_Description).opPlus(" (").opPlus(WDAPIDate.dateVersChaine(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray.get(vWD_i).checkType(GWDCMaintenanceContractStruct.class).mWD_FromDate, "DD-MM-YYYY")).opPlus(" - ").opPlus(WDAPIDate.dateVersChaine(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_MaintenanceContractsArray.get(vWD_i).checkType(GWDCMaintenanceContractStruct.class).mWD_TillDate, "DD-MM-YYYY")).opPlus(")")});
		}
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		// This is the only child control, and initialiserObjet and declarerGlobale both rely on it
		// being created here first.
		mWD_LOOP_Contracts = new GWDLOOP_Contracts();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("IW_TD_Contracts");
		super.setTailleInitiale(320, 436);
		super.setCouleurFond(-1);
		activerEcoute();
		mWD_LOOP_Contracts.initialiserObjet();
		super.ajouter("LOOP_Contracts", mWD_LOOP_Contracts);
		super.terminerInitialisation();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
}
