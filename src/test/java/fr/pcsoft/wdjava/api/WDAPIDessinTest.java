package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;

/**
 * A signature drawn with the code of IW_Sign's IMG_SIGNATURE (press: dDebutDessin and a point;
 * move: dLigne from the last point) and saved as PNG has the drawn pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WDAPIDessinTest
{
	@Rule
	public TemporaryFolder m_dossier = new TemporaryFolder();

	private int m_nX, m_nY;

	private static void toucher(View vue, int action, int x, int y)
	{
		long t = SystemClock.uptimeMillis();
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	@Test
	public void uneLigneTraceeSeRetrouveDansLePng() throws Exception
	{
		WDChampImage signature = new WDChampImage()
		{
			@Override
			public void appuiSurBoutonGauche()
			{
				WDAPIDessin.dDebutDessin(this, 1);
				m_nX = WDAPIDivers.sourisPosX().getInt();
				m_nY = WDAPIDivers.sourisPosY().getInt();
				WDAPIDessin.dLigne(m_nX, m_nY, m_nX, m_nY, 0, 4);
			}

			@Override
			public void survolSouris()
			{
				int x = WDAPIDivers.sourisPosX().getInt(), y = WDAPIDivers.sourisPosY().getInt();
				WDAPIDessin.dLigne(m_nX, m_nY, x, y, WDAPIDessin.rvb(255, 0, 0).getInt(), 4);
				m_nX = x;
				m_nY = y;
			}
		};
		signature.setTailleInitiale(238, 111);
		signature.activerEcouteurMouvement();
		View vue = signature.getVue(RuntimeEnvironment.getApplication());
		WDAPIDessin.dDebutDessin(signature, 0);
		toucher(vue, MotionEvent.ACTION_DOWN, 20, 50);
		toucher(vue, MotionEvent.ACTION_MOVE, 200, 50);
		toucher(vue, MotionEvent.ACTION_UP, 200, 50);

		File png = new File(m_dossier.getRoot(), "signature.png");
		assertTrue(WDAPIDessin.dSauveImagePNG(signature, png.getPath()).getBoolean());
		byte[] octets = Files.readAllBytes(png.toPath());
		assertEquals((byte) 0x89, octets[0]);
		Bitmap image = BitmapFactory.decodeByteArray(octets, 0, octets.length);
		assertEquals(Color.RED, image.getPixel(110, 50));
		assertEquals(Color.WHITE, image.getPixel(110, 90));
	}
}
