/*
 * Opens WIN_WorkOrder, builds the Android activity from the intent that Robolectric recorded, and
 * draws a horizontal stroke on the signature image with touch events. It then saves the image to a
 * temporary PNG, decodes it with BitmapFactory and checks one pixel on the stroke and one off it.
 * Native graphics mode is needed so the saved bitmap holds rendered pixels for getPixel to read.
 */
package com.velsalor.mywork.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;

/**
 * A line drawn with a finger on IW_Sign's image (in WIN_WorkOrder) and saved as PNG by
 * SignatureSave has the drawn pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GWDFIIW_SignTest
{
	/**
	 * JUnit creates the folder before each test and deletes it afterwards, so the PNG does not
	 * outlive the test.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Builds a MotionEvent with the same down and event time and meta state 0, and hands it to the
	 * view as a real touch would arrive.
	 */
	private static void toucher(View vue, int action, int x, int y)
	{
		long t = SystemClock.uptimeMillis();
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	@Test
	public void uneLigneTraceeEstDansLePngSauve() throws Exception
	{
		GWDPMyWork projet = new GWDPMyWork();
		projet.initProjet();
		// ouvreSoeur only records an Intent; the window's views exist once the next line builds
		// the activity from it.
		WDAPIFenetre.ouvreSoeur(projet.mWD_WIN_WorkOrder, new WDObjet[]{new WDBooleen(true)});
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Robolectric.buildActivity(GWDFWIN_WorkOrder.WDActiviteFenetre.class, intent).setup();

		View image = projet.mWD_IW_Sign.mWD_IMG_SIGNATURE.getVue();
		// Down at (20,50), move to (200,50), up there: a straight stroke along y = 50.
		toucher(image, MotionEvent.ACTION_DOWN, 20, 50);
		toucher(image, MotionEvent.ACTION_MOVE, 200, 50);
		toucher(image, MotionEvent.ACTION_UP, 200, 50);

		File png = new File(dossier.getRoot(), "signature.png");
		// The save reports success as a boolean, and the file must exist for readAllBytes below.
		assertTrue(projet.mWD_IW_Sign.fWD_signatureSave(new WDChaineA("PNG"), new WDChaineA(png.getPath())).getBoolean());
		byte[] octets = Files.readAllBytes(png.toPath());
		Bitmap signature = BitmapFactory.decodeByteArray(octets, 0, octets.length);
		// x = 110 is midway along the stroke ((20 + 200) / 2), so the pixel must be black.
		assertEquals(Color.BLACK, signature.getPixel(110, 50));
		// At y = 90, 40 px below the stroke, the pixel must be the white background.
		assertEquals(Color.WHITE, signature.getPixel(110, 90));
	}
}
