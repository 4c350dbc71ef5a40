/*
 * Shows the events of the ticket in edit in a looper, each row holding the date-time and the
 * description, and lets the user add an event by typing text and pressing a button.
 * declarerGlobale fills the looper once from the EventsArray of the shared
 * GWDPMyWork.vWD_CurrentTicketInEdit and skips events marked deleted. A button tap appends a new
 * event to that same array, marks the ticket changed and adds a matching row, so the array and the
 * looper stay in step without a reload. fWD_dateTimeText gives both paths the same shown date-time
 * form.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * IW_TD_Events: the events of the ticket in edit (date and description); EDT_NewEvent and
 * BTN_AddEvent add one, which the window saves with the ticket.
 */
public class GWDFIIW_TD_Events extends WDFenetreInterne
{
	/**
	 * The events: EventDateTime and EventDescription shown.
	 */
	public GWDLOOP_Events mWD_LOOP_Events;
	class GWDLOOP_Events extends WDZoneRepetee
	{
		public GWDEventDateTime mWD_EventDateTime = new GWDEventDateTime();
		class GWDEventDateTime extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("EventDateTime");
				setChampAssocie(mWD_STC_EventDateTime);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDEventDescription mWD_EventDescription = new GWDEventDescription();
		class GWDEventDescription extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("EventDescription");
				setChampAssocie(mWD_STC_EventDescription);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDSTC_EventDateTime mWD_STC_EventDateTime = new GWDSTC_EventDateTime();
		class GWDSTC_EventDateTime extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_TD_Events.this.getWDFenetreInterneThis());
				setNom("STC_EventDateTime");
				setType(3);
				setLibelle("");
				setPositionInitiale(5, 2);
				setTailleInitiale(310, 18);
				setVisibleInitial(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 1), 3, 0, 8421504);
				terminerInitialisation();
			}
		}

		public GWDSTC_EventDescription mWD_STC_EventDescription = new GWDSTC_EventDescription();
		class GWDSTC_EventDescription extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_TD_Events.this.getWDFenetreInterneThis());
				setNom("STC_EventDescription");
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
			setFenetreInterne(GWDFIIW_TD_Events.this.getWDFenetreInterneThis());
			setRectCompPrincipal(1, 1, 319, 45);
			setNom("LOOP_Events");
			setType(30);
			setLibelle("");
			setPositionInitiale(0, 0);
			// The looper is 320 high, which leaves room below it for the entry field at y 326 and
			// the button at y 384.
			setTailleInitiale(320, 320);
			setVisibleInitial(true);
			setAncrageInitial(10, 1000, 1000, 1000, 1000);
			setCouleurCellule(16777215, 16777215, 0, 15717253);
			initialiserSousObjets();
			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_EventDateTime.initialiserObjet();
			super.ajouterAttributZR(mWD_EventDateTime);
			mWD_EventDescription.initialiserObjet();
			super.ajouterAttributZR(mWD_EventDescription);
			mWD_STC_EventDateTime.initialiserObjet();
			super.ajouterChamp("STC_EventDateTime", mWD_STC_EventDateTime);
			mWD_STC_EventDescription.initialiserObjet();
			super.ajouterChamp("STC_EventDescription", mWD_STC_EventDescription);
			creerAttributAuto();
		}
	}

	public GWDEDT_NewEvent mWD_EDT_NewEvent;
	class GWDEDT_NewEvent extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Events.this.getWDFenetreInterneThis());
			setNom("EDT_NewEvent");
			setType(2);
			// The caption is given in two languages through WDChaineMultilangue.
			setLibelle(WDChaineMultilangue.getString("New event", "Nieuwe gebeurtenis"));
			setPositionInitiale(8, 326);
			setTailleInitiale(304, 52);
			setVisibleInitial(true);
			setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9.000000, 0), 3, 0, 0);
			terminerInitialisation();
		}
	}

	public GWDBTN_AddEvent mWD_BTN_AddEvent;
	class GWDBTN_AddEvent extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_TD_Events.this.getWDFenetreInterneThis());
			setNom("BTN_AddEvent");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Add", "Toevoegen"));
			setPositionInitiale(80, 384);
			setTailleInitiale(160, 48);
			setVisibleInitial(true);
			setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9.000000, 0), 0, 8421504);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			terminerInitialisation();
		}

		// Adds the text typed as an event of the ticket
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Empty text adds nothing: no event, no row, and the ticket is not marked changed.
			if (mWD_EDT_NewEvent.getValeur().opEgal(""))
			{
				return;
			}
			// A new event (no IDs yet) marked as changed: saveTicket adds it to the ticket events
			WDObjet vWD_Event = new GWDCTicketEventStruct();
			vWD_Event.checkType(GWDCTicketEventStruct.class).mWD_DataChanged.setValeur(true);
			// The event is stamped with the user of the current session held in
			// GWDPMyWork.vWD_BoSession.
			vWD_Event.checkType(GWDCTicketEventStruct.class).mWD_ID__BoUserID.setValeur(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID);
			// The system date and time strings are joined into one string, and fWD_dateTimeText
			// later splits that string after its 8th character.
			vWD_Event.checkType(GWDCTicketEventStruct.class).mWD_EventDateTime.setValeur(WDAPIDate.dateSys().getString() + WDAPIDate.heureSys().getString());
			vWD_Event.checkType(GWDCTicketEventStruct.class).mWD_EventDescription.setValeur(mWD_EDT_NewEvent.getValeur());
			WDAPITableau.tableauAjoute(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray, vWD_Event);
			// The ticket's own DataChanged flag is separate from the event's flag, and both are
			// set.
			GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_DataChanged.setValeur(true);
			// The new row mirrors the array entry just added, with its time formatted the same way
			// as the rows loaded in declarerGlobale.
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Events, new WDObjet[] {fWD_dateTimeText(vWD_Event.checkType(GWDCTicketEventStruct.class).mWD_EventDateTime), vWD_Event.checkType(GWDCTicketEventStruct.class).mWD_EventDescription.getValeur()});
			// The field is cleared afterwards, so a second tap without new text returns early at
			// the empty check.
			mWD_EDT_NewEvent.setValeur("");
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	// fWD_dateTimeText: "DD-MM-YYYY HH:MM" of a date-time
	public WDObjet fWD_dateTimeText(WDObjet vWD_DateTime)
	{
		// Appending 14 zeros keeps both substring calls in range however short the input is. An
		// 8-character date alone gets time 000000 and so shows 00:00.
		String dateHeure = vWD_DateTime.getString() + "00000000000000";
		// Characters 0 to 7 are read as the date and characters 8 to 13 as the time; anything
		// after the 14th character is ignored.
		return WDAPIDate.dateVersChaine(new WDChaineA(dateHeure.substring(0, 8)), "DD-MM-YYYY").opPlus(" ").opPlus(WDAPIDate.heureVersChaine(new WDChaineA(dateHeure.substring(8, 14)), "HH:MM"));
	}

	public GWDFIIW_TD_Events()
	{
	}

	@Override
	public void declarerGlobale(final WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// The events not deleted
		for (WDObjet vWD_i = new WDEntier(1); vWD_i.opInfEgal(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.getOccurrence()); vWD_i.opInc())
		{
			// Only events with IsDeleted false get a row, so looper row numbers need not match
			// array indices.
			if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_IsDeleted.opEgal(false))
			{
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Events, new WDObjet[] {fWD_dateTimeText(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_EventDateTime), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_EventsArray.get(vWD_i).checkType(GWDCTicketEventStruct.class).mWD_EventDescription.getValeur()});
			}
		}
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		// All three controls must exist before initialiserObjet and declarerGlobale use them.
		mWD_LOOP_Events = new GWDLOOP_Events();
		mWD_EDT_NewEvent = new GWDEDT_NewEvent();
		mWD_BTN_AddEvent = new GWDBTN_AddEvent();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("IW_TD_Events");
		super.setTailleInitiale(320, 436);
		super.setCouleurFond(-1);
		activerEcoute();
		mWD_LOOP_Events.initialiserObjet();
		super.ajouter("LOOP_Events", mWD_LOOP_Events);
		mWD_EDT_NewEvent.initialiserObjet();
		super.ajouter("EDT_NewEvent", mWD_EDT_NewEvent);
		mWD_BTN_AddEvent.initialiserObjet();
		super.ajouter("BTN_AddEvent", mWD_BTN_AddEvent);
		super.terminerInitialisation();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
}
