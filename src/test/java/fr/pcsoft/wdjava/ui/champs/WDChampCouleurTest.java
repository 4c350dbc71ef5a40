/*
 * One Robolectric test that compares the converted colour as an exact integer, alpha included.
 */
package fr.pcsoft.wdjava.ui.champs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The colours the windows set (language order 0xBBGGRR) reach the views as opaque Android ARGB,
 * through ui.color.WDColor.
 */
@RunWith(RobolectricTestRunner.class)
public class WDChampCouleurTest
{
	@Test
	public void couleurDuLangageVersAndroid()
	{
		// Read as BBGGRR, 0x00FF8000 is blue FF, green 80, red 00, which as opaque ARGB is
		// 0xFF0080FF.
		assertEquals(0xFF0080FF, WDChamp.versCouleurAndroid(0x00FF8000));
	}
}
