/*
 * Lists the work-hour entries of the ticket in edit as rows of a looper; each row shows a
 * formatted start–end period and the entry's description. declarerGlobale walks WorkHoursArray of
 * CurrentTicketInEdit, skips the entries flagged IsDeleted and appends one row for each remaining
 * entry. fWD_dateTimeText turns each stored date-time into readable text. The looper's two
 * attributes bind each row value to a label, so the values passed when a row is added must follow
 * the order in which the attributes are added.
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
 * IW_TD_WorkHours: the work hours of the ticket in edit (start, end, description).
 */
public class GWDFIIW_TD_WorkHours extends WDFenetreInterne
{
	/**
	 * The work hours: Period and Description shown.
	 */
	public GWDLOOP_WorkHours mWD_LOOP_WorkHours;
	class GWDLOOP_WorkHours extends WDZoneRepetee
	{
		/**
		 * Created as a field initialiser before mWD_STC_Period exists; the link to that label is
		 * made only in initialiserObjet, which initialiserSousObjets calls after every field of
		 * the looper is set, so the label is not null by then.
		 */
		public GWDPeriod mWD_Period = new GWDPeriod();
		class GWDPeriod extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("Period");
				setChampAssocie(mWD_STC_Period);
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

		public GWDSTC_Period mWD_STC_Period = new GWDSTC_Period();
		class GWDSTC_Period extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(GWDFIIW_TD_WorkHours.this.getWDFenetreInterneThis());
				setNom("STC_Period");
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
				setFenetreInterne(GWDFIIW_TD_WorkHours.this.getWDFenetreInterneThis());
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
			setFenetreInterne(GWDFIIW_TD_WorkHours.this.getWDFenetreInterneThis());
			// The row area is 319 by 45; the two labels end at 20 and 42 (2+18 and 22+20), so both
			// fit inside one row.
			setRectCompPrincipal(1, 1, 319, 45);
			setNom("LOOP_WorkHours");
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
			super.initialiserSousObjets();
			mWD_Period.initialiserObjet();
			// Period is added first and Description second, and zoneRepeteeAjouteLigne in
			// declarerGlobale passes its values in that same order.
			super.ajouterAttributZR(mWD_Period);
			mWD_Description.initialiserObjet();
			super.ajouterAttributZR(mWD_Description);
			mWD_STC_Period.initialiserObjet();
			super.ajouterChamp("STC_Period", mWD_STC_Period);
			mWD_STC_Description.initialiserObjet();
			super.ajouterChamp("STC_Description", mWD_STC_Description);
			creerAttributAuto();
		}
	}

	// fWD_dateTimeText: "DD-MM-YYYY HH:MM" of a date-time
	public WDObjet fWD_dateTimeText(WDObjet vWD_DateTime)
	{
		// Padding with 14 zeros keeps both substrings in range for short input: an 8-character
		// date-only value becomes 22 characters, its time part reads 000000 and shows as 00:00,
		// and even an empty value still yields the 14 characters needed.
		String dateHeure = vWD_DateTime.getString() + "00000000000000";
		// The first 8 characters are read as the date and characters 8 to 13 as the time; anything
		// beyond 14 characters, such as milliseconds, is dropped, and the HH:MM mask does not show
		// seconds.
		return WDAPIDate.dateVersChaine(new WDChaineA(dateHeure.substring(0, 8)), "DD-MM-YYYY").opPlus(" ").opPlus(WDAPIDate.heureVersChaine(new WDChaineA(dateHeure.substring(8, 14)), "HH:MM"));
	}

	public GWDFIIW_TD_WorkHours()
	{
	}

	@Override
	public void declarerGlobale(final WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// The work hours not deleted
		for (WDObjet vWD_i = new WDEntier(1); vWD_i.opInfEgal(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.getOccurrence()); vWD_i.opInc())
		{
			// The index is 1-based and runs to getOccurrence inclusive, so an empty array adds no
			// row; deleted entries stay in the array and are only passed over here.
			if (GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i).checkType(GWDCTicketWorkHoursStruct.class).mWD_IsDeleted.opEgal(false))
			{
				// Each call appends to whatever rows the looper already holds; the first value is
				// start text, " - " and end text, giving "DD-MM-YYYY HH:MM - DD-MM-YYYY HH:MM",
				// and the second is the entry's description.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_WorkHours, new WDObjet[] {fWD_dateTimeText(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i).checkType(GWDCTicketWorkHoursStruct.class).mWD_StartDateTime).opPlus(" - ").opPlus(fWD_dateTimeText(GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i).checkType(GWDCTicketWorkHoursStruct.class).mWD_EndDateTime)), GWDPMyWork.vWD_CurrentTicketInEdit.checkType(GWDCTicketStruct.class).mWD_WorkHoursArray.get(vWD_i).checkType(GWDCTicketWorkHoursStruct.class).mWD_Description.getValeur()});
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
		mWD_LOOP_WorkHours = new GWDLOOP_WorkHours();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("IW_TD_WorkHours");
		super.setTailleInitiale(320, 436);
		super.setCouleurFond(-1);
		activerEcoute();
		// The looper starts at 0,0 with the page's full size of 320 by 436, so it is the only
		// visible content of this page.
		mWD_LOOP_WorkHours.initialiserObjet();
		super.ajouter("LOOP_WorkHours", mWD_LOOP_WorkHours);
		super.terminerInitialisation();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
}
