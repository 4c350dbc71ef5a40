/*
 * Builds a window, as generated code does, whose main menu holds one option shown in the action
 * bar. It then checks that the activity lists that option in its options menu and that choosing it
 * runs the option's code once. The activity always hands back the one static window.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import static org.junit.Assert.assertEquals;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

@RunWith(RobolectricTestRunner.class)
public class WDFenetreTest
{
	// A window with a menu option shown in the action bar, written as the generated windows are
	public static class FenetreMenu extends WDFenetre
	{
		static final FenetreMenu ms_fenetre = new FenetreMenu();
		int m_nSelections;

		public static class WDActiviteFenetre extends WDActivite
		{
			@Override
			protected WDFenetre getFenetre()
			{
				return ms_fenetre;
			}
		}

		class Menu extends WDMenuPrincipal
		{
			class Sync extends WDOptionMenu
			{
				Sync()
				{
					super(true, true);
				}

				@Override
				public void selectionOptionMenu()
				{
					m_nSelections++;
				}
			}

			@Override
			public void initialiserSousObjets()
			{
				// The option's code bumps the outer window's counter, which the test reads through
				// ms_fenetre.
				Sync option = new Sync();
				option.setLibelle("Sync");
				option.setAffichageDansActionBar(true);
				ajouterMenu(option);
			}
		}

		@Override
		public void initialiserObjet()
		{
			setNom("WIN_Menu");
			Menu menu = new Menu();
			menu.initialiserSousObjets();
			ajouterMenuPrincipal(menu);
		}
	}

	@Test
	public void uneOptionDeLActionBarAppelleSonCode()
	{
		WDAPIFenetre.ouvreSoeur(FenetreMenu.ms_fenetre);
		FenetreMenu.WDActiviteFenetre activite = Robolectric.buildActivity(FenetreMenu.WDActiviteFenetre.class).setup().get();
		// A RoboMenu is filled by hand through onCreateOptionsMenu, in place of the menu Android
		// would pass the activity.
		RoboMenu menu = new RoboMenu(activite);
		activite.onCreateOptionsMenu(menu);
		MenuItem option = menu.getItem(0);
		assertEquals("Sync", option.getTitle());
		activite.onOptionsItemSelected(option);
		assertEquals(1, FenetreMenu.ms_fenetre.m_nSelections);
		// Closes the shared static window at the end, so it is not left open for later tests.
		WDAPIFenetre.ferme(FenetreMenu.ms_fenetre);
	}
}
