/*
 * Startup activity: it reads the project and splash class names from its own manifest meta-data,
 * builds both by reflection, shows the splash layout and posts the rest to the main handler. The
 * posted task creates the project, runs initProjet(), opens the first window if there is one,
 * calls apresPremiereFenetre() and finishes, so the launcher leaves only after the first window is
 * opened.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.threads.MainHandler;

/**
 * The launcher activity: shows the splash screen, creates the project, runs its
 * initialisation, opens its first window and ends. The manifest names the project class and
 * the splash screen class in the activity's meta-data "projet" and "splash".
 */
public class WDLanceur extends Activity
{
	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		// Registers the tracker before any window opens, so the activities opened next are
		// followed.
		ActivityTracker.getCurrentActivity();
		final Bundle meta;
		try
		{
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			meta = info.metaData;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Thrown only when this component is not found in its own package; wrapped because
			// onCreate cannot throw a checked exception.
			throw new IllegalStateException(e);
		}
		setContentView(creerSplash((IWDSplashScreen) creer(meta.getString("splash"))));
		// The project starts once the splash screen is shown
		MainHandler.getMainHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				WDProjet projet = (WDProjet) creer(meta.getString("projet"));
				projet.initProjet();
				WDFenetre premiere = projet.getPremiereFenetre();
				if (premiere != null)
				{
					WDAPIFenetre.ouvreSoeur(premiere);
				}
				projet.apresPremiereFenetre();
				finish();
			}
		});
	}

	/**
	 * Needs a class with a public no-argument constructor; any reflective failure, including a
	 * constructor that throws, becomes an IllegalStateException that names the class.
	 */
	private static Object creer(String classe)
	{
		try
		{
			return Class.forName(classe).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot create " + classe, e);
		}
	}

	// Logo, application name, version, loading message and animation on the splash colours
	private LinearLayout creerSplash(IWDSplashScreen splash)
	{
		LinearLayout ecran = new LinearLayout(this);
		ecran.setOrientation(LinearLayout.VERTICAL);
		ecran.setGravity(Gravity.CENTER);
		// Bits 16-23 are taken as red, 8-15 as green and 0-7 as blue: 0x336699 gives rgb(0x33,
		// 0x66, 0x99), always opaque.
		ecran.setBackgroundColor(Color.rgb((splash.getCouleurFond() >> 16) & 0xFF, (splash.getCouleurFond() >> 8) & 0xFF, splash.getCouleurFond() & 0xFF));
		int couleur = Color.rgb((splash.getCouleurLibelle() >> 16) & 0xFF, (splash.getCouleurLibelle() >> 8) & 0xFF, splash.getCouleurLibelle() & 0xFF);
		ImageView logo = new ImageView(this);
		logo.setImageResource(splash.getIdLogo());
		ecran.addView(logo);
		// String resource ids, shown top to bottom in this order below the logo.
		int[] textes = {splash.getIdNomApplication(), splash.getIdInfoVersion(), splash.getIdMessageChargement()};
		for (int id : textes)
		{
			TextView texte = new TextView(this);
			texte.setText(id);
			texte.setTextColor(couleur);
			texte.setGravity(Gravity.CENTER);
			ecran.addView(texte);
		}
		if (splash.isAvecAnimationChargement())
		{
			ecran.addView(new ProgressBar(this));
		}
		return ecran;
	}
}
