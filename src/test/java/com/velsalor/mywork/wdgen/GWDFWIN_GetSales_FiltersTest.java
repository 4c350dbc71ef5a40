/*
 * Presets the shared GetSales filter structure, opens WIN_GetSales_Filters and builds its
 * activity. It checks that the controls show the preset values, then edits one field through its
 * Android view, toggles the orders button and presses OK. The same structure object must then hold
 * the edited values, and the window must be closed with its activity finishing.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;

@RunWith(RobolectricTestRunner.class)
public class GWDFWIN_GetSales_FiltersTest
{
	// Opened as IW_AD_Sales' BTN_OrderFilter opens it (that page waits for the global procedures
	// to compile): it shows the filter options, OK stores the edited values and closes it
	@Test
	public void lesFiltresSAffichentEtSEnregistrent()
	{
		GWDPMyWork projet = new GWDPMyWork();
		// checkType returns the project-wide structure, so the window reads this object and OK
		// writes back into it, which is what the later asserts read.
		GWDCGetSales_FilterOptionsStruct filtres = GWDPMyWork.vWD_GetSales_FilterOptions.checkType(GWDCGetSales_FilterOptionsStruct.class);
		filtres.mWD__FilterLimitFromTo.setValeur(30);
		filtres.mWD_GetOrders.setValeur(false);
		// The date is never edited, so it must come back unchanged at the end.
		filtres.mWD__Filter_DateTill.setValeur("20990101");
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_GetSales_Filters, new WDObjet[]{new WDEntier(1)});
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The activity is kept so that isFinishing can be checked after OK.
		GWDFWIN_GetSales_Filters.WDActiviteFenetre activite = Robolectric.buildActivity(GWDFWIN_GetSales_Filters.WDActiviteFenetre.class, intent).setup().get();
		GWDFWIN_GetSales_Filters fenetre = projet.getWIN_GetSales_Filters();

		assertEquals("30", ((TextView) fenetre.mWD_EDT_LimitFromTo.getVue()).getText().toString());
		assertEquals("20990101", ((TextView) fenetre.mWD_EDT_DateTill.getVue()).getText().toString());
		// GetOrders was set to false above, so the button's label reads "Orders: no".
		assertEquals("Orders: no", ((TextView) fenetre.mWD_BTN_GetOrders.getVue()).getText().toString());

		((TextView) fenetre.mWD_EDT_LimitFromTo.getVue()).setText("50");
		// One tap turns GetOrders from false to true, as the assert on mWD_GetOrders shows.
		fenetre.mWD_BTN_GetOrders.getVue().performClick();
		fenetre.mWD_BTN_OK.getVue().performClick();
		assertEquals(50, filtres.mWD__FilterLimitFromTo.getInt());
		assertEquals(true, filtres.mWD_GetOrders.getBoolean());
		assertEquals("20990101", filtres.mWD__Filter_DateTill.getString());
		// 8 is the state value that the other tests here also read once a window has been closed.
		assertEquals(8, WDAPIFenetre.fenEtat(projet.mWD_WIN_GetSales_Filters).getInt());
		assertEquals(true, activite.isFinishing());
	}
}
