/*
 * Starts the app under Robolectric with native graphics. The launcher activity is built, and the
 * activities it started are taken in turn from the application's queue. The login window is then
 * built from the second intent. A recursive walk collects the window's texts so the login fields
 * can be checked, and the drawn window is saved as a PNG for inspection.
 */
package fr.pcsoft.wdjava.ui.activite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the program (the README's start command runs this class): the launcher shows
 * the splash screen, creates the project and opens WIN_Login, whose texts are printed and whose
 * picture is saved as target/WIN_Login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemarrageTest
{
	// Texts (caption or hint) of the views of a window, in order
	private static void textes(View vue, List<String> textes)
	{
		// Only text views with a caption or a hint count, and a view with only a hint is listed as
		// its hint in brackets.
		if (vue instanceof TextView && (((TextView) vue).getText().length() > 0 || ((TextView) vue).getHint() != null))
		{
			TextView texte = (TextView) vue;
			textes.add(texte.getText().length() > 0 ? texte.getText().toString() : "[" + texte.getHint() + "]");
		}
		// Descends depth-first, so texts come out in the order of the view tree.
		if (vue instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++)
			{
				textes(((ViewGroup) vue).getChildAt(i), textes);
			}
		}
	}

	@Test
	public void leLanceurOuvreWinLoginAvecSesChamps() throws Exception
	{
		// setup takes the launcher through create, start and resume, during which it starts the
		// next activities.
		Robolectric.buildActivity(WDLanceur.class).setup();
		// On a first start the upgrade records a new version, so WIN_WhatsNew opens over WIN_Login
		Intent nouveautes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.velsalor.mywork.wdgen.GWDFWIN_WhatsNew$WDActiviteFenetre", nouveautes.getComponent().getClassName());
		// The queue hands out started intents in order, so the second one is the login window.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.velsalor.mywork.wdgen.GWDFWIN_Login$WDActiviteFenetre", intent.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// Building with the same intent gives the window what the launcher sent it.
		Activity fenetre = Robolectric.buildActivity(classe, intent).setup().get();

		List<String> textes = new ArrayList<String>();
		textes(fenetre.getWindow().getDecorView(), textes);
		System.out.println("Window " + fenetre.getTitle() + ": " + textes);
		// Brackets mark hints, so the three input fields match by hint and the button by caption,
		// and the list serves as the failure message.
		assertTrue(textes.toString(), textes.containsAll(List.of("[Company]", "[User name]", "[Password]", "Log in")));

		View ecran = fenetre.getWindow().getDecorView();
		// setup has laid out the decor view, so its width and height can size the bitmap.
		Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		// The path is relative, so the file lands in target under the working directory of the
		// run.
		File fichier = new File("target/WIN_Login.png");
		try (FileOutputStream sortie = new FileOutputStream(fichier))
		{
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		System.out.println("Picture: " + fichier.getAbsolutePath());
	}
}
