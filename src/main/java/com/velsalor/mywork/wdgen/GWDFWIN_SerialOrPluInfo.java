package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * WIN_SerialOrPluInfo (action 6 of WIN_Actions): the user types a serial number or a PLU and
 * asks the back office (fWD_getSerialOrPluInfo); the records found are shown, one a line.
 */
public class GWDFWIN_SerialOrPluInfo extends WDFenetre
{
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPMyWork.ms_Project.mWD_WIN_SerialOrPluInfo;
		}
	}

	public GWDEDT_ToSearch mWD_EDT_ToSearch;
	public GWDBTN_SearchSerial mWD_BTN_SearchSerial;
	public GWDBTN_SearchPlu mWD_BTN_SearchPlu;
	public GWDSTC_Result mWD_STC_Result;

	/**
	 * Procedure : SearchNow. Asks for the serial (bySerial) or PLU (byPlu) info of the text typed
	 * and shows the answer.
	 */
	public void fWD_searchNow(WDObjet vWD_BySerial, WDObjet vWD_ByPlu)
	{
		if (GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_CurrentSessionKey.opEgal(""))
		{
			GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures_Webservice", "fWD_getSessionKey");
		}
		WDObjet vWD_Answer = GWDFWIN_Login.appelProcedure("GWDCPGlobalProcedures_Webservice", "fWD_getSerialOrPluInfo", vWD_BySerial, vWD_ByPlu, new WDEntier(30),
			new WDChaineA(vWD_BySerial.getBoolean() ? mWD_EDT_ToSearch.getString() : ""), new WDChaineA(vWD_ByPlu.getBoolean() ? mWD_EDT_ToSearch.getString() : ""));
		mWD_STC_Result.setValeur(fWD_answerText(vWD_Answer));
	}

	/**
	 * Procedure : AnswerText. The text of the answer of fWD_getSerialOrPluInfo: one line per record
	 * of GetSerialOrPluInfoResult with the values of its elements; a boolean answer (error or
	 * offline) or no record gives "Nothing found".
	 */
	public static WDObjet fWD_answerText(WDObjet vWD_Answer)
	{
		StringBuilder vWD_Text = new StringBuilder();
		if (!(vWD_Answer instanceof WDBooleen))
		{
			WDObjet vWD_Result = vWD_Answer.get("GetSerialOrPluInfoResult");
			IWDParcours vWD_Records = WDParcoursFactory.pourTout(vWD_Result, WDParcoursFactory.creerVariableParcours(vWD_Result), null, null, null, 0, 2);
			try
			{
				while (vWD_Records.testParcours())
				{
					StringBuilder vWD_Line = new StringBuilder();
					IWDParcours vWD_Values = WDParcoursFactory.pourTout(vWD_Records.getVariableParcours(), WDParcoursFactory.creerVariableParcours(vWD_Records.getVariableParcours()), null, null, null, 0, 2);
					try
					{
						while (vWD_Values.testParcours())
						{
							if (vWD_Values.getVariableParcours().getString().length() > 0)
							{
								vWD_Line.append(vWD_Line.length() > 0 ? " - " : "").append(vWD_Values.getVariableParcours().getString());
							}
						}
					}
					finally
					{
						vWD_Values.finParcours();
					}
					if (vWD_Line.length() > 0)
					{
						vWD_Text.append(vWD_Text.length() > 0 ? "\r\n" : "").append(vWD_Line);
					}
				}
			}
			finally
			{
				vWD_Records.finParcours();
			}
		}
		return new WDChaineA(vWD_Text.length() > 0 ? vWD_Text.toString() : WDChaineMultilangue.getString("Nothing found", "Niets gevonden"));
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_EDT_ToSearch = new GWDEDT_ToSearch();
		mWD_BTN_SearchSerial = new GWDBTN_SearchSerial();
		mWD_BTN_SearchPlu = new GWDBTN_SearchPlu();
		mWD_STC_Result = new GWDSTC_Result();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("WIN_SerialOrPluInfo");
		super.setType(1);
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 399);
		super.setTitre(WDChaineMultilangue.getString(" Serial / PLU info", " Serienummer / PLU info"));
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_EDT_ToSearch.initialiserObjet();
		super.ajouter("EDT_ToSearch", mWD_EDT_ToSearch);
		mWD_BTN_SearchSerial.initialiserObjet();
		super.ajouter("BTN_SearchSerial", mWD_BTN_SearchSerial);
		mWD_BTN_SearchPlu.initialiserObjet();
		super.ajouter("BTN_SearchPlu", mWD_BTN_SearchPlu);
		mWD_STC_Result.initialiserObjet();
		super.ajouter("STC_Result", mWD_STC_Result);
		super.terminerInitialisation();
	}

	class GWDEDT_ToSearch extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_SerialOrPluInfo.this.getWDFenetreThis());
			super.setNom("EDT_ToSearch");
			super.setType(2);
			super.setLibelle(WDChaineMultilangue.getString("Serial number or PLU", "Serienummer of PLU"));
			super.setPositionInitiale(8, 4);
			super.setTailleInitiale(304, 52);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	class GWDBTN_SearchSerial extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_SerialOrPluInfo.this.getWDFenetreThis());
			super.setNom("BTN_SearchSerial");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("Serial", "Serienummer"));
			super.setPositionInitiale(8, 60);
			super.setTailleInitiale(150, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9., 0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		// Looks the text up as a serial number
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			fWD_searchNow(new WDBooleen(true), new WDBooleen(false));
		}
	}

	class GWDBTN_SearchPlu extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_SerialOrPluInfo.this.getWDFenetreThis());
			super.setNom("BTN_SearchPlu");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("PLU", "PLU"));
			super.setPositionInitiale(162, 60);
			super.setTailleInitiale(150, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(0, creerPolice_GEN("Droid Sans", -9., 0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 14540253, 6118749, 15132390, 4, 4, 1, 1));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		// Looks the text up as a PLU (code or name)
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			fWD_searchNow(new WDBooleen(false), new WDBooleen(true));
		}
	}

	class GWDSTC_Result extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_SerialOrPluInfo.this.getWDFenetreThis());
			super.setNom("STC_Result");
			super.setType(3);
			super.setLibelle("");
			super.setPositionInitiale(8, 116);
			super.setTailleInitiale(304, 276);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Droid Sans", -9., 0), 3, 0, 0);
			super.terminerInitialisation();
		}
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		return "170 ACTIVANDROID 4-HOLOLIGHT#WM";
	}
}
