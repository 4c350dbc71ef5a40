/*
 * Shows a fixed 300 by 150 wait window with two empty labels above a progress bar, each placed at
 * an absolute position. creerChamps builds the three fields and initialiserObjet then sets each
 * one up and registers it under its name. The labels start blank and the bar starts hidden, so
 * nothing appears in them until other code sets their text or shows the bar.
 */
package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.jauge.WDJauge;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * WIN_Progress: what a long job is doing (fWD_showProgress fills and closes it): a header, an
 * information text and a progress bar.
 */
public class GWDFWIN_Progress extends WDFenetre
{
	/**
	 * Activity entry point that gives the platform the window object held in
	 * GWDPMyWork.ms_Project, so the activity and the rest of the program work on the same field
	 * objects.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_Progress;
		}
	}

	public GWDSTC_Hdr mWD_STC_Hdr;
	public GWDSTC_Info mWD_STC_Info;
	public GWDPROGBAR_Progress mWD_PROGBAR_Progress;

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		// The fields are only constructed here; initialiserObjet dereferences all three, so this
		// has to run first or those calls fail on a null field.
		mWD_STC_Hdr = new GWDSTC_Hdr();
		mWD_STC_Info = new GWDSTC_Info();
		mWD_PROGBAR_Progress = new GWDPROGBAR_Progress();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("WIN_Progress");
		super.setType(1);
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(300, 150);
		super.setTitre(WDChaineMultilangue.getString("Please wait", "Even geduld"));
		super.setVisibleInitial(true);
		// Each child is set up before it is added under its name, and terminerInitialisation runs
		// only after all three are registered.
		activerEcoute();
		mWD_STC_Hdr.initialiserObjet();
		super.ajouter("STC_Hdr", mWD_STC_Hdr);
		mWD_STC_Info.initialiserObjet();
		super.ajouter("STC_Info", mWD_STC_Info);
		mWD_PROGBAR_Progress.initialiserObjet();
		super.ajouter("PROGBAR_Progress", mWD_PROGBAR_Progress);
		super.terminerInitialisation();
	}

	class GWDSTC_Hdr extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Ties the label to the enclosing window object, reached through GWDFWIN_Progress.this
			// because this class is an inner class.
			super.setFenetre(GWDFWIN_Progress.this.getWDFenetreThis());
			super.setNom("STC_Hdr");
			super.setType(3);
			super.setLibelle("");
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(284, 30);
			super.setVisibleInitial(true);
			super.setCadrageHorizontal(0);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -10., 1), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDSTC_Info extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Progress.this.getWDFenetreThis());
			super.setNom("STC_Info");
			super.setType(3);
			super.setLibelle("");
			super.setPositionInitiale(8, 42);
			super.setTailleInitiale(284, 60);
			super.setVisibleInitial(true);
			super.setCadrageHorizontal(0);
			// Same style call as the header, with a smaller size value and 0 instead of 1 as the
			// third font argument.
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -6., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDPROGBAR_Progress extends WDJauge
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Progress.this.getWDFenetreThis());
			super.setNom("PROGBAR_Progress");
			super.setType(6);
			super.setPositionInitiale(8, 110);
			super.setTailleInitiale(284, 24);
			// Unlike both labels, the bar starts hidden, so it appears only once code makes it
			// visible.
			super.setVisibleInitial(false);
			super.terminerInitialisation();
		}
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public int getModeActionBar()
	{
		return 0;
	}

	@Override
	public boolean isMaximisee()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}
}
