/*
 * Fills a combo through the list API and checks its selection, stored value and shown value, both
 * when code selects a line and when its spinner does, counting how often the control's selection
 * code runs.
 */
package fr.pcsoft.wdjava.ui.champs.combo;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIListe;

/**
 * A combo filled as WIN_ChangeTicketStatus fills COMBO_StatusTypeID: texts with gLien values.
 */
@RunWith(RobolectricTestRunner.class)
public class WDComboTest
{
	private int m_nSelections;

	@Test
	public void laValeurSelectionneeEtSaValeurMemorisee()
	{
		WDCombo combo = new WDCombo()
		{
			@Override
			public void selectionLigne()
			{
				m_nSelections++;
			}
		};
		combo.activerEcouteurSelection();
		WDAPIListe.listeAjoute(combo, "<choose>");
		WDAPIListe.listeAjoute(combo, "ANNA" + WDAPIDessin.gLien("12"));
		WDAPIListe.listeAjoute(combo, "BOB" + WDAPIDessin.gLien("17"));
		WDAPIListe.listeSelectPlus(combo, new int[]{2});

		assertEquals(2, combo.getInt());
		assertEquals("12", combo.get(combo).getValeurMemorisee().getString());
		assertEquals("ANNA", combo.getValeurAffichee().getString());
		assertEquals(0, m_nSelections);

		// The user picks BOB on screen: the selection code runs
		Spinner liste = (Spinner) combo.getVue(RuntimeEnvironment.getApplication());
		liste.setSelection(2);
		// Runs the main looper's queued tasks so the spinner's choice has reached the control when
		// the counter is read.
		ShadowLooper.idleMainLooper();
		assertEquals(1, m_nSelections);
		assertEquals("17", combo.get(combo).getValeurMemorisee().getString());
	}
}
