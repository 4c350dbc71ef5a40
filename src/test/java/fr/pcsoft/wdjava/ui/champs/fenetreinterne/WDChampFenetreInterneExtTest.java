/*
 * Checks that an internal-window control swaps pages by name. Adding names loads the first page,
 * and changing the source closes the old page and inits the new one. The view then shows the new
 * page's label, and a right swipe goes back and runs the control's page-change code. The page
 * classes log their init and close into a static journal, which the test compares as a whole.
 */
package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Internal windows swapped by name in a control, as WIN_TicketsDetails does with its IW_TD pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WDChampFenetreInterneExtTest
{
	// What the pages' code did, in order
	static final List<String> ms_journal = new ArrayList<String>();

	@Test
	public void uneFenetreInterneChangeeParSonNomLanceSonInit()
	{
		// The journal is static, so it is emptied before use.
		ms_journal.clear();
		WDFenetre hote = new GWDFWIN_Hote();
		WDChampFenetreInterneExt champ = new WDChampFenetreInterneExt()
		{
			@Override
			public void selectionLigne()
			{
				ms_journal.add("page change to " + getFenetreSource().getString());
			}
		};
		champ.setFenetre(hote);
		champ.activerEcouteurSelection();
		ViewGroup vue = (ViewGroup) champ.getVue(RuntimeEnvironment.getApplication());
		// The first name added becomes the source page and is initialised at once, as the
		// journal's first entry shows.
		WDAPIFenetreInterne.fiListeAjoute(champ, new WDChaineA("IW_Page1"));
		WDAPIFenetreInterne.fiListeAjoute(champ, new WDChaineA("IW_Page2"));
		assertEquals("IW_Page1", champ.getFenetreSource().getString());

		WDAPIFenetreInterne.changeFenetreSource(champ, new WDChaineA("IW_Page2"));
		// No page-change entry appears here: changing the source by code did not run
		// selectionLigne.
		assertEquals("[init IW_Page1, close IW_Page1, init IW_Page2]", ms_journal.toString());
		// The control shows the loaded page's controls
		ViewGroup page = (ViewGroup) vue.getChildAt(0);
		assertEquals("IW_Page2", ((TextView) page.getChildAt(0)).getText().toString());

		// A swipe to the right goes back to the previous page, its page-change code runs
		long t = SystemClock.uptimeMillis();
		// A drag from x 10 to 200 across 40 ms, with y nearly constant, reads as a swipe to the
		// right.
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 102, 0));
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 104, 0));
		assertEquals("IW_Page1", champ.getFenetreSource().getString());
		assertEquals("page change to IW_Page1", ms_journal.get(ms_journal.size() - 1));
	}
}

class GWDFWIN_Hote extends WDFenetre
{
}

// A page: a label with its name; its init and closing code write to the journal
class GWDFIIW_Page extends WDFenetreInterne
{
	private final String m_strNom;
	private WDLibelle m_libelle;

	GWDFIIW_Page(String nom)
	{
		m_strNom = nom;
	}

	@Override
	protected void creerChamps()
	{
		// creerChamps must run before initialiserObjet, which uses this label.
		m_libelle = new WDLibelle();
	}

	@Override
	public void initialiserObjet()
	{
		setNom(m_strNom);
		m_libelle.setLibelle(m_strNom);
		ajouter("STC_Nom", m_libelle);
	}

	@Override
	public void init()
	{
		WDChampFenetreInterneExtTest.ms_journal.add("init " + m_strNom);
	}

	@Override
	public void fermetureFenetre()
	{
		WDChampFenetreInterneExtTest.ms_journal.add("close " + m_strNom);
	}
}

class GWDFIIW_Page1 extends GWDFIIW_Page
{
	public GWDFIIW_Page1()
	{
		super("IW_Page1");
	}
}

class GWDFIIW_Page2 extends GWDFIIW_Page
{
	public GWDFIIW_Page2()
	{
		super("IW_Page2");
	}
}
