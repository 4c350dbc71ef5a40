/*
 * Shows the name, contact name and phone of the account of the ticket in edit as three stacked
 * labels, and lets a tap on the phone label start a call. creerChamps builds the label objects and
 * initialiserObjet sets each one up and adds it under its name. declarerGlobale then copies the
 * three values from the shared GWDPMyWork.vWD_CurrentTicketInEdit into the labels. The call reads
 * the phone from the ticket at the moment of the tap, not from the label.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * IW_TD_Account: the account of the ticket in edit (name, contact, phone).
 */
public class GWDFIIW_TD_Account extends WDFenetreInterne
{
	public GWDSTC_AccountName mWD_STC_AccountName;
	class GWDSTC_AccountName extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Account.this.getWDFenetreInterneThis());
			setNom("STC_AccountName");
			setType(3);
			setLibelle("");
			setPositionInitiale(8, 8);
			// The three labels are 24 high and sit 32 apart (y 8, 40, 72), which leaves a gap of 8
			// between them.
			setTailleInitiale(304, 24);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Arial", -9.000000, 1), 3, 0, 8421504);
			terminerInitialisation();
		}
	}

	public GWDSTC_AccountContactName mWD_STC_AccountContactName;
	class GWDSTC_AccountContactName extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Account.this.getWDFenetreInterneThis());
			setNom("STC_AccountContactName");
			setType(3);
			setLibelle("");
			setPositionInitiale(8, 40);
			setTailleInitiale(304, 24);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 0), 3, 0, 8421504);
			terminerInitialisation();
		}
	}

	public GWDSTC_AccountPhone mWD_STC_AccountPhone;
	class GWDSTC_AccountPhone extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Account.this.getWDFenetreInterneThis());
			setNom("STC_AccountPhone");
			setType(3);
			setLibelle("");
			setPositionInitiale(8, 72);
			setTailleInitiale(304, 24);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 0), 3, 0, 8421504);
			// Only this label calls activerEcoute, which turns on its click listener, so the name
			// and contact labels do not react to taps.
			activerEcoute();
			terminerInitialisation();
		}

		// A tap calls the account's phone number
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The number is read from the ticket in edit when the tap happens, so the call still
			// uses the ticket's value if the label text is changed elsewhere.
			GWDCPGlobalProcedures.fWD_doPhoneCall(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountPhone);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	public GWDFIIW_TD_Account()
	{
	}

	@Override
	public void declarerGlobale(final WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// The fields set by creerChamps must already exist here, or these calls fail on null.
		mWD_STC_AccountName.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountName);
		mWD_STC_AccountContactName.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountContactName);
		mWD_STC_AccountPhone.setValeur(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_AccountPhone);
	}

	/**
	 * Left empty: the window itself listens to nothing, and only STC_AccountPhone turns on a
	 * listener.
	 */
	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_STC_AccountName = new GWDSTC_AccountName();
		mWD_STC_AccountContactName = new GWDSTC_AccountContactName();
		mWD_STC_AccountPhone = new GWDSTC_AccountPhone();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("IW_TD_Account");
		super.setTailleInitiale(320, 436);
		super.setCouleurFond(-1);
		activerEcoute();
		// Each label is initialised before it is added, under the same name it gave itself in
		// setNom.
		mWD_STC_AccountName.initialiserObjet();
		super.ajouter("STC_AccountName", mWD_STC_AccountName);
		mWD_STC_AccountContactName.initialiserObjet();
		super.ajouter("STC_AccountContactName", mWD_STC_AccountContactName);
		mWD_STC_AccountPhone.initialiserObjet();
		super.ajouter("STC_AccountPhone", mWD_STC_AccountPhone);
		super.terminerInitialisation();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
}
