/*
 * Gets the device's position for the language. gpsRecuperePosition wraps getPosition, which checks
 * the fine-location permission and picks the GPS provider when it is on, the network one
 * otherwise. It then asks once for a current fix and blocks until the fix arrives or the wait runs
 * out. A found position becomes a WDGeoPosition and clears ErreurDetectee. Any GeoException is
 * reported, sets ErreurDetectee and yields an empty WDGeoPosition.
 */
package fr.pcsoft.wdjava.api;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDApplicationException;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * GPS functions of the language, on Android's LocationManager. geo.location.LocationTracker
 * does this work but cannot serve (its static initialiser fails on hidden strings): it is done
 * here the same way. A failure sets ErreurDetectee and is the current error (ErreurInfo).
 */
public class WDAPIGPS
{
	// Error code of GeoException when the location permission is missing
	private static final int ERREUR_PERMISSION = 690010;
	// Longest wait for a new position, in seconds
	private static final int ATTENTE_POSITION = 30;

	// GPSRécupèrePosition: the device's current position
	public static WDObjet gpsRecuperePosition()
	{
		try
		{
			WDGeoPosition position = new WDGeoPosition(getPosition());
			WDObjet.ErreurDetectee.setValeur(false);
			return position;
		}
		catch (GeoException e)
		{
			WDErreurManager.reportError(e);
			WDObjet.ErreurDetectee.setValeur(true);
			return new WDGeoPosition();
		}
	}

	// A new position from the GPS when it is on, else from the network; the last one known when
	// none comes in time
	private static Location getPosition() throws GeoException
	{
		try
		{
			// A refused permission comes out as a GeoException with code ERREUR_PERMISSION, so the
			// caller's single catch handles it like the other failures.
			WDAppManager.checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
		}
		catch (WDApplicationException e)
		{
			throw new GeoException(ERREUR_PERMISSION, e.getMessage());
		}
		LocationManager lm = (LocationManager) WDAppManager.getContext().getSystemService(Context.LOCATION_SERVICE);
		// The network provider is chosen only when GPS is off, so the check below fails only when
		// both providers are disabled.
		String fournisseur = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		if (!lm.isProviderEnabled(fournisseur))
		{
			throw new GeoException("The location provider is disabled: " + fournisseur);
		}
		// The one-slot array and the latch let the callback hand its fix back to this blocked
		// thread; the latch's countDown/await gives the reader a view of the write.
		final Location[] nouvelle = new Location[1];
		final CountDownLatch fin = new CountDownLatch(1);
		// With Runnable::run as executor the consumer runs on whatever thread delivers the fix.
		// The cancellation signal is null, so the request is not cancelled when the wait below
		// gives up.
		lm.getCurrentLocation(fournisseur, null, Runnable::run, location ->
		{
			nouvelle[0] = location;
			fin.countDown();
		});
		try
		{
			// The boolean result of await is ignored: a timeout shows up as nouvelle[0] still
			// being null.
			fin.await(ATTENTE_POSITION, TimeUnit.SECONDS);
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag and goes on to the fallback below instead of failing.
			Thread.currentThread().interrupt();
		}
		// Uses the provider's cached fix when no new one arrived, whether from a timeout, an
		// interrupt or a null delivery.
		Location position = nouvelle[0] != null ? nouvelle[0] : lm.getLastKnownLocation(fournisseur);
		if (position == null)
		{
			throw new GeoException("No position is known");
		}
		return position;
	}
}
