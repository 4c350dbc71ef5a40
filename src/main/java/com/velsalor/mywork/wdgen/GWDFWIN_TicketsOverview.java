/*
 * Lists the named ticket groups from the local ticketgroup file in a looper, and a tap opens
 * WIN_TicketsList for that group. declarerGlobale walks the file along its ID key and adds one row
 * per group, filling the looper attributes ID, GroupName and TotalTickets in that order. GroupName
 * and TotalTickets show through the two labels of a row, while ID is kept only for selectionLigne.
 * When a row is selected, selectionLigne stores that row's ID in a project-wide variable and then
 * opens WIN_TicketsList as a sister window with parameter 2. creerChamps must run before
 * initialiserObjet, because initialiserObjet initialises and adds the looper and action bar that
 * creerChamps builds.
 */
package com.velsalor.mywork.wdgen;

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
 * WIN_TicketsOverview: the ticket groups of the local files with their number of tickets; a tap
 * opens WIN_TicketsList for that group.
 */
public class GWDFWIN_TicketsOverview extends WDFenetre
{
	/**
	 * The groups: ID (hidden), GroupName and TotalTickets shown.
	 */
	class GWDLOOP_Content extends WDZoneRepetee
	{
		/**
		 * Holds the group key of each row and is bound to no control, unlike the two attributes
		 * below, so it is never displayed and only serves selectionLigne.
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

		/**
		 * Bound to the value of STC_GroupName, so setting this attribute for a row fills that
		 * row's label; TotalTickets works the same way with STC_TotalTickets.
		 */
		public GWDGroupName mWD_GroupName = new GWDGroupName();
		class GWDGroupName extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("GroupName");
				setChampAssocie(mWD_STC_GroupName);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		public GWDTotalTickets mWD_TotalTickets = new GWDTotalTickets();
		class GWDTotalTickets extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("TotalTickets");
				setChampAssocie(mWD_STC_TotalTickets);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				terminerInitialisation();
			}
		}

		/**
		 * The group name sits at x 5 with a width of 250, and the count label sits to its right at
		 * x 260, both inside a row rectangle 319 wide.
		 */
		public GWDSTC_GroupName mWD_STC_GroupName = new GWDSTC_GroupName();
		class GWDSTC_GroupName extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				setNom("STC_GroupName");
				setType(3);
				setLibelle("");
				setPositionInitiale(5, 13);
				setTailleInitiale(250, 20);
				setVisibleInitial(true);
				setStyleLibelle(0, -1, creerPolice_GEN("Arial", -8.000000, 1), 3, 0, 8421504);
				terminerInitialisation();
			}
		}

		public GWDSTC_TotalTickets mWD_STC_TotalTickets = new GWDSTC_TotalTickets();
		class GWDSTC_TotalTickets extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				setNom("STC_TotalTickets");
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
			// Turns on the selection listener; without it selectionLigne would never be called for
			// a tapped row.
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// The attributes are added as ID, GroupName, TotalTickets, and zoneRepeteeAjouteLigne
			// in declarerGlobale passes its values in this same order, so reordering either place
			// shifts the columns.
			mWD_ID.initialiserObjet();
			super.ajouterAttributZR(mWD_ID);
			mWD_GroupName.initialiserObjet();
			super.ajouterAttributZR(mWD_GroupName);
			mWD_TotalTickets.initialiserObjet();
			super.ajouterAttributZR(mWD_TotalTickets);
			mWD_STC_GroupName.initialiserObjet();
			super.ajouterChamp("STC_GroupName", mWD_STC_GroupName);
			mWD_STC_TotalTickets.initialiserObjet();
			super.ajouterChamp("STC_TotalTickets", mWD_STC_TotalTickets);
			creerAttributAuto();
		}

		public void selectionLigne()
		{
			super.selectionLigne();
			// WIN_TicketsList shows the tickets of this group (ticket type 2)
			GWDPMyWork.vWD_WIN_TicketsList_TicketTypeValue1.setValeur(mWD_ID);
			WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_TicketsList, new WDObjet[] {new WDEntier(2)});
		}

		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}
	}

	/**
	 * Created in creerChamps, set up in initialiserObjet and filled by declarerGlobale.
	 */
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
			// Returns the instance of this window held by the project.
			return GWDPMyWork.ms_Project.mWD_WIN_TicketsOverview;
		}
	}

	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// The ticket groups that have a name, with their number of tickets
		IWDParcours parcoursGroups = null;
		try
		{
			// Iterates ticketgroup along the id__ticketgroupid key; on each pass the fields read
			// below belong to the current record.
			parcoursGroups = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup"), WDAPIHF.getRubriqueSansCasseNiAccent("id__ticketgroupid"), true);
			while (parcoursGroups.testParcours())
			{
				// Groups with an empty name get no row, so a group named "" with 4 tickets is not
				// listed and cannot be tapped.
				if (WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").opDiff(""))
				{
					// TotalTickets is turned into text by appending it to an empty string, so a
					// count of 12 is added as "12".
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Content, new WDObjet[] {WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("id__ticketgroupid").getValeur(), WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("groupname").getValeur(), new WDChaineA("").opPlus(WDAPIHF.getFichierSansCasseNiAccent("ticketgroup").getRubriqueSansCasseNiAccent("totaltickets"))});
				}
			}
		}
		finally
		{
			// The iteration is ended even if adding a row throws; parcoursGroups stays null only
			// if pourTout itself failed.
			if (parcoursGroups != null)
			{
				parcoursGroups.finParcours();
			}
		}
	}

	public void activerEcoute()
	{
	}

	/**
	 * Builds the controls; initialiserObjet then initialises and adds them, so it has to run after
	 * this.
	 */
	protected void creerChamps()
	{
		mWD_LOOP_Content = new GWDLOOP_Content();
		mWD_ActionBar = new GWDActionBar();
	}

	public void initialiserObjet()
	{
		setNom("WIN_TicketsOverview");
		setType(1);
		setCouleur(0);
		setCouleurFond(16777215);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 488);
		setTitre(WDChaineMultilangue.getString("Tickets overview", "Overzicht tickets"));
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
