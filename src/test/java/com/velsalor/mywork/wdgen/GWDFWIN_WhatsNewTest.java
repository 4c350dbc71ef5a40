/*
 * Opens WIN_WhatsNew without a parameter, builds its activity, then finds the first WebView under
 * the decor view and checks the HTML last loaded into it through loadDataWithBaseURL.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIFenetre;

/**
 * WIN_WhatsNew opened without a parameter shows its built-in change log in its HTML control.
 */
@RunWith(RobolectricTestRunner.class)
public class GWDFWIN_WhatsNewTest
{
	/**
	 * Depth-first search that returns the first WebView found, or null when the tree holds none.
	 */
	private static WebView pageWeb(View vue)
	{
		if (vue instanceof WebView)
		{
			return (WebView) vue;
		}
		// The instanceof test runs on every pass, so a leaf view skips the loop and yields null.
		for (int i = 0; vue instanceof ViewGroup && i < ((ViewGroup) vue).getChildCount(); i++)
		{
			WebView trouvee = pageWeb(((ViewGroup) vue).getChildAt(i));
			if (trouvee != null)
			{
				return trouvee;
			}
		}
		return null;
	}

	@Test
	public void winWhatsNewMontreSonHtml()
	{
		new GWDPMyWork().initProjet();
		WDAPIFenetre.ouvreSoeur(GWDPMyWork.ms_Project.mWD_WIN_WhatsNew);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity activite = Robolectric.buildActivity(GWDFWIN_WhatsNew.WDActiviteFenetre.class, intent).setup().get();

		// If no WebView is found, shadowOf gets null and the test fails with an exception instead
		// of an assertion.
		String html = shadowOf(pageWeb(activite.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
		// The full HTML is the failure message, so a missing marker shows what was loaded.
		assertTrue(html, html.contains("1.1.263"));
	}
}
