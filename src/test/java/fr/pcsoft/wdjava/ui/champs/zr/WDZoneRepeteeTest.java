package fr.pcsoft.wdjava.ui.champs.zr;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velsalor.mywork.wdgen.GWDPMyWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * A looper shaped as WIN_Actions' LOOP_Content, filled as WIN_Actions.init fills it from the
 * project's six actions (WIN_Actions itself waits for the global procedures to compile).
 */
@RunWith(RobolectricTestRunner.class)
public class WDZoneRepeteeTest
{
	// The code of a row tap: keeps the ActionType of the selected row
	private final WDObjet m_actionChoisie = new WDEntier();

	private class Boucle extends WDZoneRepetee
	{
		final WDAttributZR m_type = attribut("ActionType", null);
		final WDChampImage m_image = new WDChampImage();
		final WDLibelle m_titre = new WDLibelle();
		final WDLibelle m_description = new WDLibelle();

		Boucle()
		{
			setRectCompPrincipal(1, 1, 319, 69);
			ajouterAttributZR(m_type);
			ajouterAttributZR(attribut("IMG", m_image));
			ajouterAttributZR(attribut("MainTitle", m_titre));
			ajouterAttributZR(attribut("SubTitle", m_description));
			ajouterChamp("STC_MainTitle", m_titre);
			ajouterChamp("STC_Description", m_description);
			ajouterChamp("IMG_Thumbnail", m_image);
			activerEcouteurSelection();
		}

		@Override
		public void selectionLigne()
		{
			m_actionChoisie.setValeur(m_type);
		}
	}

	private static WDAttributZR attribut(String nom, fr.pcsoft.wdjava.ui.champs.WDChamp champ)
	{
		WDAttributZR attribut = new WDAttributZR();
		attribut.setNom(nom);
		attribut.setChampAssocie(champ);
		attribut.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
		return attribut;
	}

	// The loop of WIN_Actions.init over the available actions (without its per-user filters)
	private static void remplir(WDZoneRepetee boucle, WDObjet actions)
	{
		WDObjet valeurs = WDParcoursFactory.creerVariableParcours(actions);
		WDChaineA type = new WDChaineA();
		IWDParcours parcours = WDParcoursFactory.pourTout(actions, valeurs, type, null, null, 0, 2);
		try
		{
			while (parcours.testParcours())
			{
				WDObjet entree = parcours.getVariableParcours();
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(boucle, new WDObjet[]{type, WDAPIChaine.extraitChaine(entree, 3, new WDChaineA("[#_NF_#]")),
					WDAPIChaine.extraitChaine(entree, 1, new WDChaineA("[#_NF_#]")), WDAPIChaine.extraitChaine(entree, 2, new WDChaineA("[#_NF_#]"))});
			}
		}
		finally
		{
			parcours.finParcours();
		}
	}

	@Test
	public void lesSixActionsSeRelisentParAttribut()
	{
		GWDPMyWork projet = new GWDPMyWork();
		projet.initProjet();
		Boucle boucle = new Boucle();
		remplir(boucle, projet.vWD_AvailableActions);

		assertEquals(6, boucle.getOccurrence().getInt());
		assertEquals("Routes", boucle.get(1).get("MainTitle").getString());
		assertEquals("Edit.png", boucle.get(5).get("IMG").getString());
		assertEquals(6, boucle.get(6).get("ActionType").getInt());
		assertEquals("Serial number or PLU info", boucle.get(6).get("SubTitle").getString());
	}

	@Test
	public void unTapSurUneLigneLaSelectionneEtLanceSonCode()
	{
		GWDPMyWork projet = new GWDPMyWork();
		projet.initProjet();
		Boucle boucle = new Boucle();
		ViewGroup vue = (ViewGroup) boucle.getVue(RuntimeEnvironment.getApplication());
		remplir(boucle, projet.vWD_AvailableActions);

		ViewGroup lignes = boucle.getVueLignes();
		ViewGroup ligne3 = (ViewGroup) lignes.getChildAt(2);
		assertEquals("New ticket", ((TextView) ligne3.getChildAt(0)).getText().toString());
		ligne3.performClick();

		assertEquals(3, boucle.getInt());
		assertEquals(3, m_actionChoisie.getInt());
		// A cell set through the row shows in its row
		boucle.get(3).get("MainTitle").setValeur("Changed");
		assertEquals("Changed", ((TextView) ((ViewGroup) lignes.getChildAt(2)).getChildAt(0)).getText().toString());
		assertEquals(vue, lignes.getParent());
	}
}
