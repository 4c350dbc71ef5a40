/*
 * Lists the signed-in user's planned routes from the local crm_plannedroute file and turns a tap
 * into the opening of that route's tickets. declarerGlobale walks the file with a filter and a
 * date order, adding one looper row per record. The three values of each row map by position onto
 * the ID, RouteDescription and NumberOfTickets attributes. On selection, the hidden ID goes into
 * the project-wide GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1 before WIN_TicketsList opens,
 * so that window finds the route through that variable and not through a parameter.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * WIN_Routes: the planned routes of the local files; a tap opens WIN_TicketsList for that route.
 */
public class GWDFWIN_Routes extends WDFenetre
{
	/**
	 * The routes: ID (hidden), RouteDescription (date and description) and NumberOfTickets shown.
	 */
	class GWDLOOP_Content extends WDZoneRepetee
	{
		/**
		 * Hidden attribute with no linked field; it only carries each row's route ID for
		 * selectionLigne to read.
		 */
		public GWDID mWD_ID = new GWDID();
		class GWDID extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("ID");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDRouteDescription mWD_RouteDescription = new GWDRouteDescription();
		class GWDRouteDescription extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("RouteDescription");
				// setChampAssocie is reached through initialiserSousObjets, after all field
				// initialisers of the looper have run, so the label field declared further down is
				// already built by then.
				setChampAssocie(mWD_STC_RouteDescription);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDNumberOfTickets mWD_NumberOfTickets = new GWDNumberOfTickets();
		class GWDNumberOfTickets extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("NumberOfTickets");
				setChampAssocie(mWD_STC_NumberOfTickets);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDSTC_RouteDescription mWD_STC_RouteDescription = new GWDSTC_RouteDescription();
		class GWDSTC_RouteDescription extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				setNom("STC_RouteDescription");
				setType(3);
				setLibelle("");
				setPositionInitiale(5, 13);
				setTailleInitiale(250, 20);
				setVisibleInitial(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 1), 3, 0, 8421504);
				terminerInitialisation();
			}
		}

		public GWDSTC_NumberOfTickets mWD_STC_NumberOfTickets = new GWDSTC_NumberOfTickets();
		class GWDSTC_NumberOfTickets extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				setNom("STC_NumberOfTickets");
				setType(3);
				setLibelle("");
				setPositionInitiale(260, 13);
				setTailleInitiale(55, 20);
				setVisibleInitial(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 0), 3, 0, 8421504);
				terminerInitialisation();
			}
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(1, 1, 319, 45);
			setNom("LOOP_Content");
			setType(30);
			setLibelle("");
			setPositionInitiale(0, 52);
			setTailleInitiale(320, 436);
			setVisibleInitial(true);
			setAncrageInitial(10, 1000, 1000, 1000, 1000);
			setCouleurCellule(16777215, 16777215, 0, 15717253);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_ID.initialiserObjet();
			// Attributes are added in the same order as the values passed to
			// zoneRepeteeAjouteLigne in declarerGlobale (ID, description, ticket count); changing
			// one order without the other shifts values into the wrong attributes.
			super.ajouterAttributZR(mWD_ID);
			mWD_RouteDescription.initialiserObjet();
			super.ajouterAttributZR(mWD_RouteDescription);
			mWD_NumberOfTickets.initialiserObjet();
			super.ajouterAttributZR(mWD_NumberOfTickets);
			mWD_STC_RouteDescription.initialiserObjet();
			super.ajouterChamp("STC_RouteDescription", mWD_STC_RouteDescription);
			mWD_STC_NumberOfTickets.initialiserObjet();
			super.ajouterChamp("STC_NumberOfTickets", mWD_STC_NumberOfTickets);
			creerAttributAuto();
		}

		public void selectionLigne()
		{
			super.selectionLigne();
			// WIN_TicketsList shows the tickets of this route (ticket type 1); WIN_RouteManageList reads the route ID
			GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1.setValeur(mWD_ID);
			// WIN_TicketsList takes 1 as its TicketType, meaning a route. Its declarerGlobale
			// fills the list from the shared ID at once, so the ID has to be set before this call.
			WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsList, new WDObjet[] {new WDEntier(1)});
		}

		public void activerEcoute()
		{
			// Only selection events are enabled, which is how a tap reaches selectionLigne.
			super.activerEcouteurSelection();
		}
	}

	public GWDLOOP_Content mWD_LOOP_Content;

	class GWDActionBar extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("ActionBar");
			setParamBoutonGauche(true, 1, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			setParamBoutonDroit(false, 0, WDChaineMultilangue.getString("", ""), WDChaineMultilangue.getString("", ""));
			setStyleActionBar(0, 15717253, false);
			terminerInitialisation();
		}
	}

	public GWDActionBar mWD_ActionBar;

	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_Routes;
		}
	}

	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// The user's planned routes not deleted, by date
		IWDParcours parcoursRoutes = null;
		try
		{
			// The filter is built by concatenation; for user 42 it is "ID__BoUserID = 42 AND
			// IsDeleted = 0". Records are sorted on planneddate, and the user ID is read from the
			// session struct each time the window declares its globals.
			parcoursRoutes = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute"), WDAPIHF.getRubriqueSansCasseNiAccent("planneddate"), new WDChaineA("ID__BoUserID = ").opPlus(GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_ID__BoUserID).opPlus(" AND IsDeleted = 0").getString(), true);
			// Each pass leaves the current record in the file buffer, so the field reads on the
			// next line return that record's values.
			while (parcoursRoutes.testParcours())
			{
				// Row values: the route ID, then the planned date formatted as DD-MM-YYYY followed
				// by a space and the description, then the ticket count turned into text by
				// appending it to an empty string.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new WDObjet[] {WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("id__crm_plannedrouteid").getValeur(), WDAPIDate.dateVersChaine(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("planneddate"), "DD-MM-YYYY").opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("routedescription")), new WDChaineA("").opPlus(WDAPIHF.getFichierSansCasseNiAccent("crm_plannedroute").getRubriqueSansCasseNiAccent("numberoftickets"))});
			}
		}
		finally
		{
			// The walk is ended whether the loop finishes or throws; parcoursRoutes stays null
			// only if pourTout itself fails, and in that case there is nothing to end.
			if (parcoursRoutes != null)
			{
				parcoursRoutes.finParcours();
			}
		}
	}

	public void activerEcoute()
	{
	}

	protected void creerChamps()
	{
		mWD_LOOP_Content = new GWDLOOP_Content();
		mWD_ActionBar = new GWDActionBar();
	}

	public void initialiserObjet()
	{
		setNom("WIN_Routes");
		setType(1);
		setCouleur(0);
		setCouleurFond(16777215);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 488);
		setTitre(WDChaineMultilangue.getString("Routes", "Routes"));
		setVisibleInitial(true);
		setPersistant(true);
		activerEcoute();
		mWD_LOOP_Content.initialiserObjet();
		super.ajouter("LOOP_Content", mWD_LOOP_Content);
		mWD_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ActionBar);
		super.terminerInitialisation();
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 1;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public String getNomGabarit()
	{
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}
}
