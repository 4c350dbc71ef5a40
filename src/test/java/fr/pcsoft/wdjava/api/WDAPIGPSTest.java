/*
 * Checks that gpsRecuperePosition returns the position the GPS provider reports. The test grants
 * fine location permission, has Robolectric's location manager simulate a fix, and then reads the
 * WDGeoPosition back.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

@RunWith(RobolectricTestRunner.class)
public class WDAPIGPSTest
{
	@Test
	public void gpsRecuperePositionDonneLaPositionDuGPS()
	{
		Application app = RuntimeEnvironment.getApplication();
		// Granted before the call, since reading the GPS provider needs fine location permission
		// on Android.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location ici = new Location(LocationManager.GPS_PROVIDER);
		ici.setLatitude(51.5);
		ici.setLongitude(4.75);
		// The simulated fix becomes the location that the GPS provider reports to the code under
		// test.
		shadowOf(lm).simulateLocation(ici);

		WDGeoPosition position = (WDGeoPosition) WDAPIGPS.gpsRecuperePosition();
		// ErreurDetectee is a static flag; checking it before the coordinates makes a failed call
		// show up as an error rather than as wrong numbers.
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
		assertEquals(51.5, position.getLatitude(), 1e-9);
		assertEquals(4.75, position.getLongitude(), 1e-9);
	}
}
